/*
 * Models one quiz answer as Gson reads it from JSON: ids for its question and lesson, the answer
 * text, points, tips, a right-or-wrong flag, a photo, a match value and a side. Two more fields,
 * isSelected and correctStatus, have no JSON key and hold state set through their setters. The
 * class is Parcelable. writeToParcel writes all twelve fields, including the two local ones, and
 * the Parcel constructor reads them back in the same order, so selection state survives being
 * passed between Android components.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NutritionAnswerModel implements Parcelable {
    /**
     * Expose takes effect only when Gson is built to exclude fields without it. In that mode every
     * annotated field here is still read and written.
     */
    @Expose
    @SerializedName("AnswerId")
    private int answerId;
    @Expose
    @SerializedName("QuestionId")
    private int questionId;
    @Expose
    @SerializedName("LessonId")
    private int lessonId;
    @Expose
    @SerializedName("AnswerInUnicode")
    private String answer;
    @Expose
    @SerializedName("Point")
    private int point;
    @Expose
    @SerializedName("TipsInUnicode")
    private String tips;
    @Expose
    @SerializedName("IsRight")
    private boolean isRight;
    @Expose
    @SerializedName("Photo")
    private String photo;
    /**
     * Kept as an int rather than a boolean, and parcelled with writeInt and readInt.
     */
    @Expose
    @SerializedName("IsMatch")
    private int isMatch;
    @Expose
    @SerializedName("Side")
    private String side;
    /**
     * Without Expose or SerializedName, a Gson that excludes unexposed fields skips this field and
     * the next one. isSelected then stays false and correctStatus stays null after parsing.
     */
    private boolean isSelected;
    private String correctStatus;

    /**
     * This is the only declared constructor, so the class has no no-argument constructor for
     * callers.
     */
    protected NutritionAnswerModel(Parcel in) {
        answerId = in.readInt();
        questionId = in.readInt();
        lessonId = in.readInt();
        answer = in.readString();
        point = in.readInt();
        tips = in.readString();
        // A nonzero byte reads as true, matching the 1 or 0 written for isRight.
        isRight = in.readByte() != 0;
        photo = in.readString();
        isMatch = in.readInt();
        side = in.readString();
        isSelected = in.readByte() != 0;
        // correctStatus is read last because it is written last. A new field must be added at the
        // same position in both methods.
        correctStatus = in.readString();
    }

    public static final Creator<NutritionAnswerModel> CREATOR = new Creator<NutritionAnswerModel>() {
        @Override
        public NutritionAnswerModel createFromParcel(Parcel in) {
            return new NutritionAnswerModel(in);
        }

        @Override
        public NutritionAnswerModel[] newArray(int size) {
            return new NutritionAnswerModel[size];
        }
    };

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getIsMatch() {
        return isMatch;
    }

    public void setIsMatch(int isMatch) {
        this.isMatch = isMatch;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCorrectStatus() {
        return correctStatus;
    }

    public void setCorrectStatus(String correctStatus) {
        this.correctStatus = correctStatus;
    }

    @Override
    public String toString() {
        return "NutritionAnswerModel{" +
                "answerId=" + answerId +
                ", questionId=" + questionId +
                ", lessonId=" + lessonId +
                ", answer='" + answer + '\'' +
                ", point=" + point +
                ", tips='" + tips + '\'' +
                ", isRight=" + isRight +
                ", photo='" + photo + '\'' +
                ", isMatch=" + isMatch +
                ", side='" + side + '\'' +
                ", isSelected=" + isSelected +
                ", correctStatus='" + correctStatus + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and types here define the parcel layout: int, int, int, string, int, string, byte,
     * string, int, string, byte, string. The constructor reads this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(answerId);
        dest.writeInt(questionId);
        dest.writeInt(lessonId);
        dest.writeString(answer);
        dest.writeInt(point);
        dest.writeString(tips);
        dest.writeByte((byte) (isRight ? 1 : 0));
        dest.writeString(photo);
        dest.writeInt(isMatch);
        dest.writeString(side);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(correctStatus);
    }
}
