/*
 * Describes one category: its ID, name and remote icon URL from JSON, plus a local drawable
 * resource ID that has no JSON mapping. Instances are built either by the four-argument
 * constructor or from a Parcel. writeToParcel writes the same four fields in the order the Parcel
 * constructor reads them: int, string, string, int.
 */
package com.zenveren.mayonline.myan.app.models.covid19;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Covid19CategoryModel implements Parcelable {

    @Expose
    @SerializedName("ID")
    private int id;

    @Expose
    @SerializedName("CategoryName")
    private String categoryName;

    @Expose
    @SerializedName("IconURL")
    private String iconUrl;

    private int iconDrawable;

    /**
     * There is no no-argument constructor, so this is how callers create a category that carries a
     * drawable.
     */
    public Covid19CategoryModel(int id, String categoryName, String iconUrl, int iconDrawable) {
        this.id = id;
        this.categoryName = categoryName;
        this.iconUrl = iconUrl;
        this.iconDrawable = iconDrawable;
    }

    /**
     * The order must stay int, string, string, int to match writeToParcel, or every later field is
     * read from the wrong position.
     */
    protected Covid19CategoryModel(Parcel in) {
        id = in.readInt();
        categoryName = in.readString();
        iconUrl = in.readString();
        iconDrawable = in.readInt();
    }

    public static final Creator<Covid19CategoryModel> CREATOR = new Creator<Covid19CategoryModel>() {
        @Override
        public Covid19CategoryModel createFromParcel(Parcel in) {
            return new Covid19CategoryModel(in);
        }

        @Override
        public Covid19CategoryModel[] newArray(int size) {
            return new Covid19CategoryModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(categoryName);
        dest.writeString(iconUrl);
        dest.writeInt(iconDrawable);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Unlike the other fields it has no setter, so its value is fixed once the object is
     * constructed or unparcelled.
     */
    public int getIconDrawable() {
        return iconDrawable;
    }

    @Override
    public String toString() {
        return "Covid19CategoryModel{" +
                "id=" + id +
                ", categoryName='" + categoryName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", iconDrawable=" + iconDrawable +
                '}';
    }
}
