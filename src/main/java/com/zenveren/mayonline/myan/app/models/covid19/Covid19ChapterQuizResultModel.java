/*
 * Carries one member's quiz score for a chapter and lesson, mapped by Gson to the JSON keys
 * "LinkID", "Type", "Memberphno", "Mark" and "LessonId", and passed between Android components as
 * a Parcelable. Callers build one with the no-arg constructor and setters. CREATOR rebuilds one
 * from a parcel through the Parcel constructor. writeToParcel and that constructor depend on the
 * same fixed field order.
 */
package com.zenveren.mayonline.myan.app.models.covid19;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Covid19ChapterQuizResultModel implements Parcelable{

    @Expose
    @SerializedName("LinkID")
    private int chapterId;

    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("Memberphno")
    private String memberPhoneNumber;

    @Expose
    @SerializedName("Mark")
    private int totalMarks;

    @Expose
    @SerializedName("LessonId")
    private int lessonId;

    /**
     * Reads int, string, string, int, int into chapterId, type, memberPhoneNumber, totalMarks and
     * lessonId, the exact sequence writeToParcel emits. Reading in any other order would shift
     * values into the wrong fields without raising an error.
     */
    public Covid19ChapterQuizResultModel(Parcel in) {
        chapterId = in.readInt();
        type = in.readString();
        memberPhoneNumber = in.readString();
        totalMarks = in.readInt();
        lessonId = in.readInt();
    }

    /**
     * Leaves every int at 0 and both strings null until the setters run. When serialized, the ints
     * go out as 0, while Gson's default settings leave the null strings out of the JSON.
     */
    public Covid19ChapterQuizResultModel() {
    }

    public static final Creator<Covid19ChapterQuizResultModel> CREATOR = new Creator<Covid19ChapterQuizResultModel>() {
        @Override
        public Covid19ChapterQuizResultModel createFromParcel(Parcel in) {
            return new Covid19ChapterQuizResultModel(in);
        }

        @Override
        public Covid19ChapterQuizResultModel[] newArray(int size) {
            return new Covid19ChapterQuizResultModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null: writeString records the null and readString returns null on
        // the receiving side.
        dest.writeInt(this.chapterId);
        dest.writeString(type);
        dest.writeString(memberPhoneNumber);
        dest.writeInt(totalMarks);
        dest.writeInt(lessonId);
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMemberPhoneNumber() {
        return memberPhoneNumber;
    }

    public void setMemberPhoneNumber(String memberPhoneNumber) {
        this.memberPhoneNumber = memberPhoneNumber;
    }

    /**
     * The score is stored as given, with no range check, so negative or oversized marks pass
     * through unchanged.
     */
    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public String toString() {
        return "Covid19ChapterQuizResultModel{" +
                "chapterId=" + chapterId +
                ", type='" + type + '\'' +
                ", memberPhoneNumber='" + memberPhoneNumber + '\'' +
                ", totalMarks=" + totalMarks +
                ", lessonId=" + lessonId +
                '}';
    }
}
