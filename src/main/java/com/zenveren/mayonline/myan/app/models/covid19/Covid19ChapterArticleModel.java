package com.zenveren.mayonline.myan.app.models.covid19;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One article, video or tip of a chapter or e-module (the Articles, Videos and Tips arrays of
 * Covid19ChapterDetailWrapperModel). Filled by Gson and passed between screens as a Parcel.
 * Content type "video" plays the video URL with the thumbnail as its picture; other types show the
 * photos.
 */
public class Covid19ChapterArticleModel implements Parcelable {

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Description")
    private String description;

    /**
     * "video" or a photo type such as "photo". Callers switch on it, so it must not be null.
     */
    @Expose
    @SerializedName("ContentType")
    private String contentType;

    /**
     * Photo URLs of the item; the first one is its picture and the rest open in a slideshow.
     */
    @Expose
    @SerializedName("PhotoUrl")
    private ArrayList<String> photoUrl;

    @Expose
    @SerializedName("ThumbnailUrl")
    private String thumbnailUrl;

    @Expose
    @SerializedName("VideoUrl")
    private String videoUrl;

    /**
     * Reads in the order writeToParcel writes: id, title, description, content type, photo list,
     * thumbnail, video URL.
     */
    protected Covid19ChapterArticleModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        contentType = in.readString();
        photoUrl = in.createStringArrayList();
        thumbnailUrl = in.readString();
        videoUrl = in.readString();
    }

    public static final Creator<Covid19ChapterArticleModel> CREATOR = new Creator<Covid19ChapterArticleModel>() {
        @Override
        public Covid19ChapterArticleModel createFromParcel(Parcel in) {
            return new Covid19ChapterArticleModel(in);
        }

        @Override
        public Covid19ChapterArticleModel[] newArray(int size) {
            return new Covid19ChapterArticleModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContentType() {
        return contentType;
    }

    public ArrayList<String> getPhotoUrl() {
        return photoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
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
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(contentType);
        dest.writeStringList(photoUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(videoUrl);
    }
}
