/*
 * Models one chapter as Gson reads it from the JSON keys Id, Title, ChapterIcon and IntChapterId.
 * It adds a progress reference that callers set through setProgress. writeToParcel and the Parcel
 * constructor handle id, title, photoUrl and chapterId, in that order.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NutritionChapterModel implements Parcelable {

    @SerializedName("Id")
    private int id;
    @SerializedName("Title")
    private String title;
    /**
     * The Java field photoUrl is filled from the JSON key ChapterIcon.
     */
    @SerializedName("ChapterIcon")
    private String photoUrl;
    /**
     * The key IntChapterId, with a lowercase d, differs from the IntChapterID key in
     * CommitmentModel. Gson matches keys exactly, so each class needs its own spelling.
     */
    @SerializedName("IntChapterId")
    private int chapterId;

    /**
     * Has no SerializedName, so Gson would match it only to a JSON key named progress. Otherwise
     * it is filled through setProgress.
     */
    private NutritionProgressModel progress;

    /**
     * No-argument constructor for Gson or for callers that fill the fields with setters.
     */
    public NutritionChapterModel() {
    }

    /**
     * Reads int, string, string, int in the order that writeToParcel writes them.
     */
    protected NutritionChapterModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        photoUrl = in.readString();
        chapterId = in.readInt();
    }

    public static final Creator<NutritionChapterModel> CREATOR = new Creator<NutritionChapterModel>() {
        @Override
        public NutritionChapterModel createFromParcel(Parcel in) {
            return new NutritionChapterModel(in);
        }

        @Override
        public NutritionChapterModel[] newArray(int size) {
            return new NutritionChapterModel[size];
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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public NutritionProgressModel getProgress() {
        return progress;
    }

    public void setProgress(NutritionProgressModel progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "NutritionChapterModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", chapterId=" + chapterId +
                ", progress=" + progress +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(photoUrl);
        dest.writeInt(chapterId);
    }
}
