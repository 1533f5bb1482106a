/*
 * Holds one lesson of a chapter: its ID, a breakpoint value, and a title read from the Myanmar
 * Unicode title key. Gson fills it from JSON. The Parcel constructor and writeToParcel move the
 * three fields in the fixed order int, int, string.
 */
package com.zenveren.mayonline.myan.app.models.covid19;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Covid19ChapterLessonModel implements Parcelable {

    @Expose
    @SerializedName("LessonId")
    private int lessonId;

    /**
     * Mapped from the "Breakpoint" key, and left at 0 when the key is absent.
     */
    @Expose
    @SerializedName("Breakpoint")
    private int breakPoint;

    @Expose
    @SerializedName("TitleInMyanmarUnicode")
    private String title;

    /**
     * The only constructor. breakPoint is read second, between the ID and the title, to match
     * writeToParcel.
     */
    protected Covid19ChapterLessonModel(Parcel in) {
        lessonId = in.readInt();
        breakPoint = in.readInt();
        title = in.readString();
    }

    public static final Creator<Covid19ChapterLessonModel> CREATOR = new Creator<Covid19ChapterLessonModel>() {
        @Override
        public Covid19ChapterLessonModel createFromParcel(Parcel in) {
            return new Covid19ChapterLessonModel(in);
        }

        @Override
        public Covid19ChapterLessonModel[] newArray(int size) {
            return new Covid19ChapterLessonModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the layout the Parcel constructor reads, so any new field must be added
        // at the same position in both methods.
        dest.writeInt(lessonId);
        dest.writeInt(breakPoint);
        dest.writeString(title);
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Covid19ChapterLessonModel{" +
                "lessonId=" + lessonId +
                ", breakPoint=" + breakPoint +
                ", title='" + title + '\'' +
                '}';
    }
}
