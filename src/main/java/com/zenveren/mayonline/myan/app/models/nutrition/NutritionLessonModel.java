/*
 * Models one lesson as Gson reads it from JSON: a lesson id, a breakpoint number, and a title
 * under the key TitleInMyanmarUnicode. It is Parcelable: writeToParcel writes int, int, string,
 * and the Parcel constructor reads them back in that order.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NutritionLessonModel implements Parcelable {
    @Expose
    @SerializedName("LessonId")
    private int lessonId;
    /**
     * The JSON key is Breakpoint and the Java field is breakPoint. Only this annotation ties the
     * two spellings together.
     */
    @Expose
    @SerializedName("Breakpoint")
    private int breakPoint;
    @Expose
    @SerializedName("TitleInMyanmarUnicode")
    private String title;

    /**
     * Being the only declared constructor, it leaves the class without a no-argument constructor.
     * Its reads must follow the int, int, string order of writeToParcel.
     */
    protected NutritionLessonModel(Parcel in) {
        lessonId = in.readInt();
        breakPoint = in.readInt();
        title = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild a lesson, or an array of lessons, from a Parcel.
     */
    public static final Creator<NutritionLessonModel> CREATOR = new Creator<NutritionLessonModel>() {
        @Override
        public NutritionLessonModel createFromParcel(Parcel in) {
            return new NutritionLessonModel(in);
        }

        @Override
        public NutritionLessonModel[] newArray(int size) {
            return new NutritionLessonModel[size];
        }
    };

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getBreakPoint() {
        return breakPoint;
    }

    public void setBreakPoint(int breakPoint) {
        this.breakPoint = breakPoint;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "NutritionLessonModel{" +
                "lessonId=" + lessonId +
                ", breakPoint=" + breakPoint +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lessonId);
        dest.writeInt(breakPoint);
        dest.writeString(title);
    }
}
