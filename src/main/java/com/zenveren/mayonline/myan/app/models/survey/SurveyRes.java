/*
 * Carries a user's response to one survey question, exchanged as JSON through Gson and passed
 * between Android components as a Parcelable. It pairs the survey and question ids with a list of
 * chosen answer ids, a result string and the user's phone number.
 */
package com.zenveren.mayonline.myan.app.models.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SurveyRes implements Parcelable {
    public static final Parcelable.Creator<SurveyRes> CREATOR = new Parcelable.Creator<SurveyRes>() {
        @Override
        public SurveyRes createFromParcel(Parcel source) {
            return new SurveyRes(source);
        }

        @Override
        public SurveyRes[] newArray(int size) {
            return new SurveyRes[size];
        }
    };
    @SerializedName("SurveyID")
    private int surveyID;
    @SerializedName("QuestionID")
    private int questionID;
    /**
     * Although the key name is singular, AnswerID maps to a list, so the JSON value must be an
     * array such as [3, 7] rather than a bare number.
     */
    @SerializedName("AnswerID")
    private List<Integer> answerIDs;
    @SerializedName("Result")
    private String result;
    @SerializedName("UserPhoneNo")
    private String userPhoneNo;

    public SurveyRes() {
    }

    /**
     * The field order must mirror writeToParcel: surveyID, questionID, answerIDs, result,
     * userPhoneNo. After reading, answerIDs is always a new ArrayList.
     */
    protected SurveyRes(Parcel in) {
        this.surveyID = in.readInt();
        this.questionID = in.readInt();
        this.answerIDs = new ArrayList<Integer>();
        in.readList(this.answerIDs, Integer.class.getClassLoader());
        this.result = in.readString();
        this.userPhoneNo = in.readString();
    }

    public int getSurveyID() {
        return surveyID;
    }

    public void setSurveyID(int surveyID) {
        this.surveyID = surveyID;
    }

    public int getQuestionID() {
        return questionID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public List<Integer> getAnswerIDs() {
        return answerIDs;
    }

    public void setAnswerIDs(List<Integer> answerIDs) {
        this.answerIDs = answerIDs;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUserPhoneNo() {
        return userPhoneNo;
    }

    public void setUserPhoneNo(String userPhoneNo) {
        this.userPhoneNo = userPhoneNo;
    }

    @Override
    public String toString() {
        return "SurveyRes{" +
                "surveyID=" + surveyID +
                ", questionID=" + questionID +
                ", answerIDs=" + answerIDs +
                ", result='" + result + '\'' +
                ", userPhoneNo='" + userPhoneNo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList keeps element order, so the reader gets the answer ids back in the same sequence
     * as they were stored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.surveyID);
        dest.writeInt(this.questionID);
        dest.writeList(this.answerIDs);
        dest.writeString(this.result);
        dest.writeString(this.userPhoneNo);
    }
}
