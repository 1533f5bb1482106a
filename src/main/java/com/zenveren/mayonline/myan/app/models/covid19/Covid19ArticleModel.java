/*
 * Represents a single article item from the paged results. Gson maps it from JSON keys such as
 * "UniqueKey", "Title" and "VideoUrl", and it is flattened into an Android Parcel so it can be
 * passed between components. writeToParcel and the Parcel constructor walk the same ten fields in
 * the same order, and CREATOR is the hook the platform uses to rebuild instances from that stream.
 * The two public constants hold the strings "Content" and "Video". It is also typed as Pageable.
 */
package com.zenveren.mayonline.myan.app.models.covid19;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class Covid19ArticleModel implements Parcelable , Pageable {

    public static final String CONTENT = "Content";
    public static final String VIDEO = "Video";

    @Expose
    @SerializedName("UniqueKey")
    private String covid19UniqueKey;

    /**
     * Primitive ints stay 0 when the key is absent, so a real 0 cannot be told apart from a
     * missing ID.
     */
    @Expose
    @SerializedName("CategoryID")
    private int covid19CategoryID;

    @Expose
    @SerializedName("SubCategoryID")
    private int covid19SubCategoryID;

    @Expose
    @SerializedName("CategoryName")
    private String covid19CategoryName;

    @Expose
    @SerializedName("Title")
    private String covid19ArticleTitle;

    @Expose
    @SerializedName("Content")
    private String covid19ArticleContent;

    @Expose
    @SerializedName("Photo")
    private String covid19ArticlePhoto;

    @Expose
    @SerializedName("ArticleType")
    private String covid19ArticleType;

    /**
     * Unlike the other fields its name has no covid19 prefix, but it is parcelled like the rest,
     * between the article type and the video URL.
     */
    @Expose
    @SerializedName("Thumbnail")
    private String thumbnail;

    @Expose
    @SerializedName("VideoUrl")
    private String covid19ArticleVideoUrl;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Gson can use this no-argument constructor to create an instance before filling its fields
     * from JSON.
     */
    public Covid19ArticleModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one string, two ints, then
     * seven strings. A Parcel carries no field names, so any change to one method must be mirrored
     * in the other. Otherwise values shift into the wrong fields; for example, the category ID
     * would end up in the subcategory ID.
     */
    protected Covid19ArticleModel(Parcel in) {
        covid19UniqueKey = in.readString();
        covid19CategoryID = in.readInt();
        covid19SubCategoryID = in.readInt();
        covid19CategoryName = in.readString();
        covid19ArticleTitle = in.readString();
        covid19ArticleContent = in.readString();
        covid19ArticlePhoto = in.readString();
        covid19ArticleType = in.readString();
        thumbnail = in.readString();
        covid19ArticleVideoUrl = in.readString();
    }

    /**
     * The platform finds this field by name when unparcelling, so it must stay public static final
     * and be named CREATOR.
     */
    public static final Creator<Covid19ArticleModel> CREATOR = new Creator<Covid19ArticleModel>() {
        @Override
        public Covid19ArticleModel createFromParcel(Parcel in) {
            return new Covid19ArticleModel(in);
        }

        @Override
        public Covid19ArticleModel[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for the platform to
            // fill.
            return new Covid19ArticleModel[size];
        }
    };

    public String getCovid19UniqueKey() {
        return covid19UniqueKey;
    }

    public void setCovid19UniqueKey(String covid19UniqueKey) {
        this.covid19UniqueKey = covid19UniqueKey;
    }

    public int getCovid19CategoryID() {
        return covid19CategoryID;
    }

    public void setCovid19CategoryID(int covid19CategoryID) {
        this.covid19CategoryID = covid19CategoryID;
    }

    public int getCovid19SubCategoryID() {
        return covid19SubCategoryID;
    }

    public void setCovid19SubCategoryID(int covid19SubCategoryID) {
        this.covid19SubCategoryID = covid19SubCategoryID;
    }

    public String getCovid19CategoryName() {
        return covid19CategoryName;
    }

    public void setCovid19CategoryName(String covid19CategoryName) {
        this.covid19CategoryName = covid19CategoryName;
    }

    public String getCovid19ArticleTitle() {
        return covid19ArticleTitle;
    }

    public void setCovid19ArticleTitle(String covid19ArticleTitle) {
        this.covid19ArticleTitle = covid19ArticleTitle;
    }

    public String getCovid19ArticleContent() {
        return covid19ArticleContent;
    }

    public void setCovid19ArticleContent(String covid19ArticleContent) {
        this.covid19ArticleContent = covid19ArticleContent;
    }

    public String getCovid19ArticlePhoto() {
        return covid19ArticlePhoto;
    }

    public void setCovid19ArticlePhoto(String covid19ArticlePhoto) {
        this.covid19ArticlePhoto = covid19ArticlePhoto;
    }

    public String getCovid19ArticleType() {
        return covid19ArticleType;
    }

    public void setCovid19ArticleType(String covid19ArticleType) {
        this.covid19ArticleType = covid19ArticleType;
    }

    public String getCovid19ArticleVideoUrl() {
        return covid19ArticleVideoUrl;
    }

    public void setCovid19ArticleVideoUrl(String covid19ArticleVideoUrl) {
        this.covid19ArticleVideoUrl = covid19ArticleVideoUrl;
    }

    /**
     * Includes the full article content string, so logging an instance can produce very long
     * output.
     */
    @Override
    public String toString() {
        return "Covid19ArticleModel{" +
                "covid19UniqueKey='" + covid19UniqueKey + '\'' +
                ", covid19CategoryID=" + covid19CategoryID +
                ", covid19SubCategoryID=" + covid19SubCategoryID +
                ", covid19CategoryName='" + covid19CategoryName + '\'' +
                ", covid19ArticleTitle='" + covid19ArticleTitle + '\'' +
                ", covid19ArticleContent='" + covid19ArticleContent + '\'' +
                ", covid19ArticlePhoto='" + covid19ArticlePhoto + '\'' +
                ", covid19ArticleType='" + covid19ArticleType + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", covid19ArticleVideoUrl='" + covid19ArticleVideoUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout the Parcel constructor reads back. writeString
        // accepts null and the matching readString returns null, so fields missing from the JSON
        // survive the round trip as null.
        dest.writeString(covid19UniqueKey);
        dest.writeInt(covid19CategoryID);
        dest.writeInt(covid19SubCategoryID);
        dest.writeString(covid19CategoryName);
        dest.writeString(covid19ArticleTitle);
        dest.writeString(covid19ArticleContent);
        dest.writeString(covid19ArticlePhoto);
        dest.writeString(covid19ArticleType);
        dest.writeString(thumbnail);
        dest.writeString(covid19ArticleVideoUrl);
    }
}
