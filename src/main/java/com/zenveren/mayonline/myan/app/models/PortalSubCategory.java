/*
 * Carries one article entry under a portal sub-category, read from the JSON keys ArticleId,
 * Subcategory, ArticleName and Photo. It is passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel share one field order: id, sub-category name, article name,
 * photo. A new field must be added at the same position on both sides.
 */
package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PortalSubCategory implements Parcelable {
    /**
     * Each read must line up with the matching write in writeToParcel. A read out of place shifts
     * every later value.
     */
    protected PortalSubCategory(Parcel in) {
        id = in.readInt();
        subCategoryName = in.readString();
        articleName = in.readString();
        photo = in.readString();
    }

    /**
     * Builds an entry with no photo. photo stays null until setPhoto is called, and a null String
     * is written to and read back from a Parcel as null.
     */
    public PortalSubCategory(int id, String subCategoryName, String articleName) {
        this.id = id;
        this.subCategoryName = subCategoryName;
        this.articleName = articleName;
    }

    public static final Creator<PortalSubCategory> CREATOR = new Creator<PortalSubCategory>() {
        @Override
        public PortalSubCategory createFromParcel(Parcel in) {
            return new PortalSubCategory(in);
        }

        @Override
        public PortalSubCategory[] newArray(int size) {
            return new PortalSubCategory[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public String toString() {
        return "PortalSubCategory{" +
                "id=" + id +
                ", subCategoryName='" + subCategoryName + '\'' +
                ", articleName='" + articleName + '\'' +
                ", photo='" + photo + '\'' +
                '}';
    }

    /**
     * Bound to the JSON key ArticleId, so id holds the article's identifier.
     */
    @Expose
    @SerializedName("ArticleId")
    private int id;


    /**
     * The JSON key is Subcategory, with a lower-case c, and it must match that case exactly.
     */
    @Expose
    @SerializedName("Subcategory")
    private String subCategoryName;

    @Expose
    @SerializedName("ArticleName")
    private String articleName;


    @Expose
    @SerializedName("Photo")
    private String photo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(subCategoryName);
        dest.writeString(articleName);
        dest.writeString(photo);
    }
}
