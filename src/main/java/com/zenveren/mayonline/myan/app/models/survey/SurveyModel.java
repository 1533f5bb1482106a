/*
 * Represents one survey question received from JSON: its id, a question type code, the question
 * text and its answer options as SurveyAns items. Two more fields, time and isAnswered, carry no
 * JSON annotation and are kept alongside the question. The whole object is written to and rebuilt
 * from a Parcel, including the nested answers and their selection flags, and it also implements
 * Pageable.
 */
package com.zenveren.mayonline.myan.app.models.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

import java.util.ArrayList;
import java.util.List;

public class SurveyModel implements Parcelable, Pageable {
    /**
     * Codes expected in questionType. The setter accepts any int, so a value outside 1 to 5 is
     * stored unchanged and matches none of these constants.
     */
    public static final int QT_SINGLE_CHOICE = 1;
    public static final int QT_MULTIPLE_CHOICE = 2;
    public static final int QT_DATE = 3;
    public static final int QT_NUMERIC = 4;
    public static final int QT_FREE_TEXT = 5;

    public static final Parcelable.Creator<SurveyModel> CREATOR = new Parcelable.Creator<SurveyModel>() {
        @Override
        public SurveyModel createFromParcel(Parcel source) {
            return new SurveyModel(source);
        }

        @Override
        public SurveyModel[] newArray(int size) {
            return new SurveyModel[size];
        }
    };

    @SerializedName("ID")
    private int questionID;

    @SerializedName("QuestionType")
    private int questionType;

    @SerializedName("Question")
    private String question;

    /**
     * The JSON key SurveyAns holds an array of answer objects. The list stays null when the key is
     * absent, until setSurveyAnsList or the Parcel constructor supplies one.
     */
    @SerializedName("SurveyAns")
    private List<SurveyAns> surveyAnsList;
    private long time;
    private boolean isAnswered;

    public SurveyModel() {
    }

    /**
     * Reads the id, type, text, answer list, time and answered flag in the same order
     * writeToParcel writes them.
     */
    protected SurveyModel(Parcel in) {
        this.questionID = in.readInt();
        this.questionType = in.readInt();
        this.question = in.readString();
        this.surveyAnsList = new ArrayList<>();
        // writeList stores each SurveyAns as a Parcelable, so reading back needs SurveyAns's class
        // loader to find its CREATOR. The answers are rebuilt as new SurveyAns objects in a fresh
        // ArrayList.
        in.readList(this.surveyAnsList, SurveyAns.class.getClassLoader());
        this.time = in.readLong();
        this.isAnswered = in.readByte() != 0;
    }

    public int getQuestionID() {
        return questionID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<SurveyAns> getSurveyAnsList() {
        return surveyAnsList;
    }

    public void setSurveyAnsList(List<SurveyAns> surveyAnsList) {
        this.surveyAnsList = surveyAnsList;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    @Override
    public String toString() {
        return "SurveyModel{" +
                "questionID=" + questionID +
                ", questionType=" + questionType +
                ", question='" + question + '\'' +
                ", surveyAnsList=" + surveyAnsList +
                ", time=" + time +
                ", isAnswered=" + isAnswered +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.questionID);
        dest.writeInt(this.questionType);
        dest.writeString(this.question);
        dest.writeList(this.surveyAnsList);
        dest.writeLong(this.time);
        dest.writeByte(this.isAnswered ? (byte) 1 : (byte) 0);
    }
}
