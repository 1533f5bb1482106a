/*
 * Holds one answer option of a survey question: an id and a text mapped from the JSON keys
 * AnswerID and Answer, plus an isSelected flag that no annotation ties to a JSON key. Because it
 * is Parcelable, the selection state travels with the option when it is passed between Android
 * components.
 */
package com.zenveren.mayonline.myan.app.models.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SurveyAns implements Parcelable {
    public static final Parcelable.Creator<SurveyAns> CREATOR = new Parcelable.Creator<SurveyAns>() {
        @Override
        public SurveyAns createFromParcel(Parcel source) {
            return new SurveyAns(source);
        }

        @Override
        public SurveyAns[] newArray(int size) {
            return new SurveyAns[size];
        }
    };
    @SerializedName("AnswerID")
    private int answerID;
    @SerializedName("Answer")
    private String answer;
    /**
     * Starts false for instances built by either public constructor, and setSelected changes it.
     */
    private boolean isSelected;

    public SurveyAns() {
    }

    public SurveyAns(int answerID, String answer) {
        this.answerID = answerID;
        this.answer = answer;
    }

    protected SurveyAns(Parcel in) {
        this.answerID = in.readInt();
        this.answer = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false. Any non-zero byte reads back
        // as true.
        this.isSelected = in.readByte() != 0;
    }

    public int getAnswerID() {
        return answerID;
    }

    public void setAnswerID(int answerID) {
        this.answerID = answerID;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "SurveyAns{" +
                "answerID=" + answerID +
                ", answer='" + answer + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.answerID);
        dest.writeString(this.answer);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }
}
