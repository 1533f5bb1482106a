/*
 * Models one piece of chapter content as Gson reads it from JSON. It holds an id, title and
 * description, photo, video and thumbnail addresses, a content type, and the owning chapter in
 * both int and string form. The same class fills the keyMessage and Article entries of
 * NutritionChapterDetailWrapperModel. It is Parcelable: writeToParcel and the Parcel constructor
 * share one field order, so an article can be handed between Android components and rebuilt. Every
 * field carries Expose, so a Gson that excludes unexposed fields still reads and writes each one.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NutritionArticleModel implements Parcelable {

    @Expose
    @SerializedName("Id")
    private int id;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("PhotoUrl")
    private String photoUrl;
    @Expose
    @SerializedName("VideoUrl")
    private String videoUrl;
    @Expose
    @SerializedName("WhoAmI")
    private String whoAmI;
    @Expose
    @SerializedName("ContentType")
    private String contentType;
    /**
     * The JSON key is PhotoPEs in mixed case. Gson matches keys exactly, so a response spelled
     * photoPes would leave this field null.
     */
    @Expose
    @SerializedName("PhotoPEs")
    private String photoPes;
    /**
     * chapterId and stringChapterId come from separate JSON keys and are stored independently.
     * Nothing here keeps them in step, so one can be 3 while the other is null.
     */
    @Expose
    @SerializedName("ChapterId")
    private int chapterId;
    @Expose
    @SerializedName("stringChapterId")
    private String stringChapterId;
    @Expose
    @SerializedName("ThumbnailUrl")
    private String thumbnailUrl;

    /**
     * Reads eleven values in writeToParcel order: int id, seven strings, int chapterId, then two
     * strings. Inserting a field in one method but not the other would shift every later value.
     */
    protected NutritionArticleModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        photoUrl = in.readString();
        videoUrl = in.readString();
        whoAmI = in.readString();
        contentType = in.readString();
        photoPes = in.readString();
        chapterId = in.readInt();
        stringChapterId = in.readString();
        thumbnailUrl = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds an article, or an array of
     * articles, from a Parcel.
     */
    public static final Creator<NutritionArticleModel> CREATOR = new Creator<NutritionArticleModel>() {
        @Override
        public NutritionArticleModel createFromParcel(Parcel in) {
            return new NutritionArticleModel(in);
        }

        @Override
        public NutritionArticleModel[] newArray(int size) {
            return new NutritionArticleModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getWhoAmI() {
        return whoAmI;
    }

    public void setWhoAmI(String whoAmI) {
        this.whoAmI = whoAmI;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getPhotoPes() {
        return photoPes;
    }

    public void setPhotoPes(String photoPes) {
        this.photoPes = photoPes;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getStringChapterId() {
        return stringChapterId;
    }

    public void setStringChapterId(String stringChapterId) {
        this.stringChapterId = stringChapterId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String toString() {
        return "NutritionArticleModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", whoAmI='" + whoAmI + '\'' +
                ", contentType='" + contentType + '\'' +
                ", photoPes='" + photoPes + '\'' +
                ", chapterId=" + chapterId +
                ", stringChapterId='" + stringChapterId + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two int writes, id first and chapterId ninth, must line up with the two readInt calls in
     * the constructor. Strings may be null, and Parcel writes a null string and reads it back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(photoUrl);
        dest.writeString(videoUrl);
        dest.writeString(whoAmI);
        dest.writeString(contentType);
        dest.writeString(photoPes);
        dest.writeInt(chapterId);
        dest.writeString(stringChapterId);
        dest.writeString(thumbnailUrl);
    }
}
