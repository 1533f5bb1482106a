/*
 * Holds one answer option for a chapter question: its own ID, the ID of the question it belongs
 * to, the answer and tip text, a point value and whether it is correct. Gson fills it from the
 * Unicode-suffixed JSON keys. The Parcel constructor and writeToParcel move the same six fields
 * through a Parcel in one fixed order.
 */
package com.zenveren.mayonline.myan.app.models.covid19;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Covid19ChapterAnswerModel implements Parcelable {

    @Expose
    @SerializedName("AnswerId")
    private int answerId;

    /**
     * Read from the same "QuestionId" key as Covid19ChapterQuestionModel, which is how an answer
     * is matched to its question. Nothing here checks that such a question exists.
     */
    @Expose
    @SerializedName("QuestionId")
    private int questionId;

    @Expose
    @SerializedName("AnswerInUnicode")
    private String answer;

    @Expose
    @SerializedName("TipsInUnicode")
    private String tip;

    @Expose
    @SerializedName("Point")
    private int point;

    /**
     * A JSON true or false maps straight onto this field, and a missing key leaves it false.
     */
    @Expose
    @SerializedName("IsRight")
    private boolean isRight;

    /**
     * This is the only constructor, and it is protected, so code outside this package and its
     * subclasses gets instances from Gson or from unparcelling rather than from new.
     */
    protected Covid19ChapterAnswerModel(Parcel in) {
        answerId = in.readInt();
        questionId = in.readInt();
        answer = in.readString();
        tip = in.readString();
        point = in.readInt();
        // A boolean is rebuilt from a byte here. A written 1 gives 1 != 0, which is true, and a
        // written 0 gives false.
        isRight = in.readByte() != 0;
    }

    public static final Creator<Covid19ChapterAnswerModel> CREATOR = new Creator<Covid19ChapterAnswerModel>() {
        @Override
        public Covid19ChapterAnswerModel createFromParcel(Parcel in) {
            return new Covid19ChapterAnswerModel(in);
        }

        @Override
        public Covid19ChapterAnswerModel[] newArray(int size) {
            return new Covid19ChapterAnswerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(answerId);
        dest.writeInt(questionId);
        dest.writeString(answer);
        dest.writeString(tip);
        dest.writeInt(point);
        // Encodes the flag as 1 or 0 to pair with the byte read in the constructor. It must stay
        // last so the two methods keep the same order.
        dest.writeByte((byte) (isRight ? 1 : 0));
    }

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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * The getter is named after the field, isRight, so the matching setter is setRight.
     */
    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    @Override
    public String toString() {
        return "Covid19ChapterAnswerModel{" +
                "answerId=" + answerId +
                ", questionId=" + questionId +
                ", answer='" + answer + '\'' +
                ", tip='" + tip + '\'' +
                ", point=" + point +
                ", isRight=" + isRight +
                '}';
    }
}
