/*
 * Represents one answer option of a financial quiz, filled by Gson from JSON and passed between
 * Android components as a Parcelable. Besides the server fields it keeps isSelected, a flag with
 * no JSON key that records selection state through setSelected. The Parcel constructor and
 * writeToParcel both handle all eight fields in one shared order, so the selection survives
 * parcelling.
 */
package com.zenveren.mayonline.myan.app.models.financial;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinancialAnswerModel implements Parcelable {

    @Expose
    @SerializedName("AnswerId")
    private int answerId;

    @Expose
    @SerializedName("QuestionId")
    private int questionId;

    /**
     * Read from JSON keys ending in InUnicode, so answer and tip hold the Unicode text as the
     * server sends it.
     */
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
     * If the JSON has no "IsRight" key, this stays false.
     */
    @Expose
    @SerializedName("IsRight")
    private boolean isRight;

    @Expose
    @SerializedName("Photo")
    private String answerPhoto;

    private boolean isSelected;

    /**
     * Reads in writeToParcel's order: two ints, two strings, an int, a byte, a string, a byte. A
     * mismatch shifts every later field.
     */
    protected FinancialAnswerModel(Parcel in) {
        answerId = in.readInt();
        questionId = in.readInt();
        answer = in.readString();
        tip = in.readString();
        point = in.readInt();
        isRight = in.readByte() != 0;
        answerPhoto = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<FinancialAnswerModel> CREATOR = new Creator<FinancialAnswerModel>() {
        @Override
        public FinancialAnswerModel createFromParcel(Parcel in) {
            return new FinancialAnswerModel(in);
        }

        @Override
        public FinancialAnswerModel[] newArray(int size) {
            return new FinancialAnswerModel[size];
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

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public String getAnswerPhoto() {
        return answerPhoto;
    }

    public void setAnswerPhoto(String answerPhoto) {
        this.answerPhoto = answerPhoto;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "FinancialAnswerModel{" +
                "answerId=" + answerId +
                ", questionId=" + questionId +
                ", answer='" + answer + '\'' +
                ", name='" + tip + '\'' +
                ", point=" + point +
                ", isRight=" + isRight +
                ", answerPhoto='" + answerPhoto + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes isSelected last, after the JSON-backed fields, so a restored answer keeps its
     * selection state.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(answerId);
        dest.writeInt(questionId);
        dest.writeString(answer);
        dest.writeString(tip);
        dest.writeInt(point);
        dest.writeByte((byte) (isRight ? 1 : 0));
        dest.writeString(answerPhoto);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
