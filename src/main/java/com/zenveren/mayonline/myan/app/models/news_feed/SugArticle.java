/*
 * Holds an article suggestion with a key and a title, which Gson fills from UniqueKey and Title
 * and which travels inside a Parcel. It has no getters, so outside this class the two fields show
 * only through toString and the Parcel.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of SearchSuggestionModel "aritcle". No caller reads its fields yet; it only travels
 * inside SearchSuggestionModel's Parcel.
 */
public class SugArticle implements Parcelable {
    @SerializedName("UniqueKey")
    @Expose
    private String uniqueKey;
    @SerializedName("Title")
    @Expose
    private String title;

    public SugArticle() {
    }

    protected SugArticle(Parcel in) {
        // Reads the two strings in the order writeToParcel writes them; swapping either side would
        // swap the key and the title.
        uniqueKey = in.readString();
        title = in.readString();
    }

    public static final Creator<SugArticle> CREATOR = new Creator<SugArticle>() {
        @Override
        public SugArticle createFromParcel(Parcel in) {
            return new SugArticle(in);
        }

        @Override
        public SugArticle[] newArray(int size) {
            return new SugArticle[size];
        }
    };

    @Override
    public String toString() {
        return "SugArticle{" +
                "uniqueKey='" + uniqueKey + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueKey);
        dest.writeString(title);
    }
}
