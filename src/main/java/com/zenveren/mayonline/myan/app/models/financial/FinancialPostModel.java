/*
 * Describes one post with title, description, content type, post type, photo URL and video URL
 * strings, mapped from JSON by Gson and passed between Android components as a Parcelable. It can
 * also be built directly through the seven-argument constructor, which takes the fields in the
 * same order the parcel uses. FinancialChapterModel holds a list of these and parcels them through
 * CREATOR.
 */
package com.zenveren.mayonline.myan.app.models.financial;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinancialPostModel implements Parcelable {

    public static final String CONTENT = "content";
    public static final String VIDEO = "video";

    @Expose
    @SerializedName("Id")
    private int postId;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Description")
    private String description;

    /**
     * contentType and postType are separate free-form strings; neither the constructor nor the
     * setters check them against any set of values.
     */
    @Expose
    @SerializedName("ContentType")
    private String contentType;

    @Expose
    @SerializedName("PhotoUrl")
    private String photoUrl;

    /**
     * videoUrl and photoUrl stay null when their JSON keys are absent, and a null value passes
     * through the parcel as null.
     */
    @Expose
    @SerializedName("VideoUrl")
    private String videoUrl;

    @Expose
    @SerializedName("PostType")
    private String postType;

    /**
     * Builds a post in code without Gson; the arguments are stored as given, with no null or empty
     * checks.
     */
    public FinancialPostModel(int postId, String title, String description, String contentType, String photoUrl, String videoUrl, String postType) {
        this.postId = postId;
        this.title = title;
        this.description = description;
        this.contentType = contentType;
        this.photoUrl = photoUrl;
        this.videoUrl = videoUrl;
        this.postType = postType;
    }

    /**
     * Reads the int id and then six strings in the order writeToParcel wrote them, which is also
     * the public constructor's argument order.
     */
    protected FinancialPostModel(Parcel in) {
        postId = in.readInt();
        title = in.readString();
        description = in.readString();
        contentType = in.readString();
        photoUrl = in.readString();
        videoUrl = in.readString();
        postType = in.readString();
    }

    /**
     * FinancialChapterModel's createTypedArrayList uses this to rebuild each entry of its post
     * list.
     */
    public static final Creator<FinancialPostModel> CREATOR = new Creator<FinancialPostModel>() {
        @Override
        public FinancialPostModel createFromParcel(Parcel in) {
            return new FinancialPostModel(in);
        }

        @Override
        public FinancialPostModel[] newArray(int size) {
            return new FinancialPostModel[size];
        }
    };

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    @Override
    public String toString() {
        return "FinancialPostModel{" +
                "postId=" + postId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", contentType='" + contentType + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", postType='" + postType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no class name or marker, only the raw fields, so the reader must already know the
     * type; createTypedArrayList supplies it through CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(postId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(contentType);
        dest.writeString(photoUrl);
        dest.writeString(videoUrl);
        dest.writeString(postType);
    }
}
