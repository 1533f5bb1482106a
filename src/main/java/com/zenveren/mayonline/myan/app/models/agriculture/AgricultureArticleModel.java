package com.zenveren.mayonline.myan.app.models.agriculture;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

/**
 * One agriculture article of a page from posted/getMedaArticle. Gson fills it from JSON, and the
 * list hands it to the detail screen as a Parcel.
 */
public class AgricultureArticleModel implements Pageable, Parcelable {

    /**
     * Unique key of the article, used as its id in analytics.
     */
    @Expose
    @SerializedName("UniqueKey")
    private String categoryUniqueKey;

    @Expose
    @SerializedName("Title")
    private String articleTitle;

    @Expose
    @SerializedName("Content")
    private String articleContent;

    @Expose
    @SerializedName("Photo")
    private String articlePhoto;

    /**
     * Reads the four strings in the order writeToParcel writes them.
     */
    protected AgricultureArticleModel(Parcel in) {
        categoryUniqueKey = in.readString();
        articleTitle = in.readString();
        articleContent = in.readString();
        articlePhoto = in.readString();
    }

    public static final Creator<AgricultureArticleModel> CREATOR = new Creator<AgricultureArticleModel>() {
        @Override
        public AgricultureArticleModel createFromParcel(Parcel in) {
            return new AgricultureArticleModel(in);
        }

        @Override
        public AgricultureArticleModel[] newArray(int size) {
            return new AgricultureArticleModel[size];
        }
    };

    public String getCategoryUniqueKey() {
        return categoryUniqueKey;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public String getArticlePhoto() {
        return articlePhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryUniqueKey);
        dest.writeString(articleTitle);
        dest.writeString(articleContent);
        dest.writeString(articlePhoto);
    }
}
