/*
 * Records a quiz mark that a member earned for a lesson within a chapter. Gson maps chapterId,
 * lessonId, totalMarks and memberPhoneNumber to the keys "ChapterId", "LessonId", "Mark" and
 * "Memberphno", while id and isSyncToServer carry no annotations. The whole object, including
 * those two fields, is copied through a Parcel in a fixed order: four ints, a string, then one
 * byte for the sync flag.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NutritionQuizResultModel implements Parcelable {
    private int id;

    @Expose
    @SerializedName("ChapterId")
    private int chapterId;

    @Expose
    @SerializedName("LessonId")
    private int lessonId;

    /**
     * The field name totalMarks maps to the JSON key "Mark", so JSON such as {"Mark": 7} sets
     * totalMarks to 7.
     */
    @Expose
    @SerializedName("Mark")
    private int totalMarks;

    @Expose
    @SerializedName("Memberphno")
    private String memberPhoneNumber;

    private boolean isSyncToServer;

    public NutritionQuizResultModel() {
    }

    /**
     * The read order must match writeToParcel: id, chapterId, lessonId, totalMarks,
     * memberPhoneNumber, and then the sync byte, where any nonzero byte means true.
     */
    protected NutritionQuizResultModel(Parcel in) {
        id = in.readInt();
        chapterId = in.readInt();
        lessonId = in.readInt();
        totalMarks = in.readInt();
        memberPhoneNumber = in.readString();
        isSyncToServer = in.readByte() != 0;
    }

    public static final Creator<NutritionQuizResultModel> CREATOR = new Creator<NutritionQuizResultModel>() {
        @Override
        public NutritionQuizResultModel createFromParcel(Parcel in) {
            return new NutritionQuizResultModel(in);
        }

        @Override
        public NutritionQuizResultModel[] newArray(int size) {
            return new NutritionQuizResultModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(chapterId);
        dest.writeInt(lessonId);
        dest.writeInt(totalMarks);
        dest.writeString(memberPhoneNumber);
        dest.writeByte((byte) (isSyncToServer ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    public String getMemberPhoneNumber() {
        return memberPhoneNumber;
    }

    public void setMemberPhoneNumber(String memberPhoneNumber) {
        this.memberPhoneNumber = memberPhoneNumber;
    }

    public boolean isSyncToServer() {
        return isSyncToServer;
    }

    public void setSyncToServer(boolean syncToServer) {
        isSyncToServer = syncToServer;
    }

    @Override
    public String toString() {
        return "NutritionQuizResultModel{" +
                "id=" + id +
                ", chapterId=" + chapterId +
                ", lessonId=" + lessonId +
                ", totalMarks=" + totalMarks +
                ", memberPhoneNumber='" + memberPhoneNumber + '\'' +
                ", isSyncToServer=" + isSyncToServer +
                '}';
    }
}
