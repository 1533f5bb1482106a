/*
 * Describes one chapter entry with its title, numeric ID and icon string, filled by Gson from the
 * "Title", "Id" and "ChapterIcon" keys. The Parcel constructor and writeToParcel carry the three
 * fields as string, int, string, so the object can travel between Android components.
 */
package com.zenveren.mayonline.myan.app.models.covid19;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Covid19ChapterModel implements Parcelable {

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Id")
    private int chapterId;

    /**
     * Has a getter but no setter, so once Gson or the parcel fills it, outside code cannot change
     * it.
     */
    @Expose
    @SerializedName("ChapterIcon")
    private String chapterIcon;

    /**
     * Reads the title first and the ID second, mirroring writeToParcel. Reordering either side
     * would misread the stream and put values in the wrong fields.
     */
    protected Covid19ChapterModel(Parcel in) {
        title = in.readString();
        chapterId = in.readInt();
        chapterIcon = in.readString();
    }

    public static final Creator<Covid19ChapterModel> CREATOR = new Creator<Covid19ChapterModel>() {
        @Override
        public Covid19ChapterModel createFromParcel(Parcel in) {
            return new Covid19ChapterModel(in);
        }

        @Override
        public Covid19ChapterModel[] newArray(int size) {
            return new Covid19ChapterModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(chapterId);
        dest.writeString(chapterIcon);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterIcon() {
        return chapterIcon;
    }

}
