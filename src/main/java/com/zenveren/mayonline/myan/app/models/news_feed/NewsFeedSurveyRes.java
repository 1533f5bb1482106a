/*
 * Pairs a question code and an answer code with a user phone string, mapped from JSON and
 * parcelled in that order. Its QuestionCode and AnswerCode keys match those used by NewsFeedSurvey
 * and NewsFeedSurveyAns. The same code values can therefore be carried over from a question and
 * one of its options.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsFeedSurveyRes implements Parcelable {

    @SerializedName("QuestionCode")
    @Expose
    private int questionCode;
    @SerializedName("AnswerCode")
    @Expose
    private int answerCode;
    /**
     * The JSON key is UserPhoneno while the Java name is userPhone. Renaming the field is
     * harmless, but the annotation value must keep matching the payload.
     */
    @SerializedName("UserPhoneno")
    @Expose
    private String userPhone;

    public NewsFeedSurveyRes() {
    }

    /**
     * Two ints then one string, the exact order writeToParcel uses.
     */
    protected NewsFeedSurveyRes(Parcel in) {
        questionCode = in.readInt();
        answerCode = in.readInt();
        userPhone = in.readString();
    }

    public static final Creator<NewsFeedSurveyRes> CREATOR = new Creator<NewsFeedSurveyRes>() {
        @Override
        public NewsFeedSurveyRes createFromParcel(Parcel in) {
            return new NewsFeedSurveyRes(in);
        }

        @Override
        public NewsFeedSurveyRes[] newArray(int size) {
            return new NewsFeedSurveyRes[size];
        }
    };

    public int getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(int questionCode) {
        this.questionCode = questionCode;
    }

    public int getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(int answerCode) {
        this.answerCode = answerCode;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    @Override
    public String toString() {
        // The phone string appears in full in this text, so logging the object prints it.
        return "NewsFeedSurveyRes{" +
                "questionCode=" + questionCode +
                ", answerCode=" + answerCode +
                ", userPhone='" + userPhone + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionCode);
        dest.writeInt(answerCode);
        dest.writeString(userPhone);
    }
}
