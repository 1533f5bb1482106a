package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One breastfeeding campaign item, read by Gson from the bundled asset campaign/&lt;featureType&gt;.json
 * and handed to the detail screen as a Parcel. For content type "Content" the photo URL, and for
 * "Video" the thumbnail, hold a drawable resource name rather than a URL.
 */
public class CampaignContent implements Parcelable {

    @Expose
    @SerializedName("Id")
    private int id;

    /**
     * The feature the item belongs to, e.g. "1weekBF" or "FAQ_BF"; used in analytics keys.
     */
    @Expose
    @SerializedName("FeatureType")
    private String featureType;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Content")
    private String content;

    /**
     * "Content" or "Video"; callers trim it before matching.
     */
    @Expose
    @SerializedName("ContentType")
    private String contentType;

    @Expose
    @SerializedName("PhotoUrl")
    private String photoUrl;

    @Expose
    @SerializedName("Thumbnail")
    private String thumbnail;

    @Expose
    @SerializedName("VideoUrl")
    private String videoUrl;

    /**
     * Reads one int and seven strings in the order writeToParcel writes them.
     */
    protected CampaignContent(Parcel in) {
        id = in.readInt();
        featureType = in.readString();
        title = in.readString();
        content = in.readString();
        contentType = in.readString();
        photoUrl = in.readString();
        thumbnail = in.readString();
        videoUrl = in.readString();
    }

    public static final Creator<CampaignContent> CREATOR = new Creator<CampaignContent>() {
        @Override
        public CampaignContent createFromParcel(Parcel in) {
            return new CampaignContent(in);
        }

        @Override
        public CampaignContent[] newArray(int size) {
            return new CampaignContent[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getFeatureType() {
        return featureType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(featureType);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(contentType);
        dest.writeString(photoUrl);
        dest.writeString(thumbnail);
        dest.writeString(videoUrl);
    }
}
