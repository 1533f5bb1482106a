/*
 * Describes one survey question in the news feed, mapped from JSON by Gson and passed between
 * components as a Parcelable. A question has an integer code, its text and a list of
 * NewsFeedSurveyAns answer options. It implements the feed adapter's PageableNewsFeedSurvey type.
 * The Parcel constructor and writeToParcel move the three fields in the same order.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.adapter.news_feed.NewsFeedRVAdapter;

import java.util.List;

public class NewsFeedSurvey implements NewsFeedRVAdapter.PageableNewsFeedSurvey, Parcelable {

    @SerializedName("QuestionCode")
    @Expose
    private int questionCode;
    @SerializedName("Question")
    @Expose
    private String question;
    /**
     * Filled from the JSON array under AnswerModel; it stays null when that key is absent.
     */
    @SerializedName("AnswerModel")
    @Expose
    private List<NewsFeedSurveyAns> newsFeedSurveyAnsList;

    public NewsFeedSurvey() {
    }

    /**
     * createTypedArrayList rebuilds each answer with NewsFeedSurveyAns.CREATOR. It yields null
     * when a null list was written, so a null list and an empty list stay distinct after the round
     * trip.
     */
    protected NewsFeedSurvey(Parcel in) {
        questionCode = in.readInt();
        question = in.readString();
        newsFeedSurveyAnsList = in.createTypedArrayList(NewsFeedSurveyAns.CREATOR);
    }

    public static final Creator<NewsFeedSurvey> CREATOR = new Creator<NewsFeedSurvey>() {
        @Override
        public NewsFeedSurvey createFromParcel(Parcel in) {
            return new NewsFeedSurvey(in);
        }

        @Override
        public NewsFeedSurvey[] newArray(int size) {
            return new NewsFeedSurvey[size];
        }
    };

    public int getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(int questionCode) {
        this.questionCode = questionCode;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<NewsFeedSurveyAns> getNewsFeedSurveyAnsList() {
        return newsFeedSurveyAnsList;
    }

    public void setNewsFeedSurveyAnsList(List<NewsFeedSurveyAns> newsFeedSurveyAnsList) {
        this.newsFeedSurveyAnsList = newsFeedSurveyAnsList;
    }

    @Override
    public String toString() {
        return "NewsFeedSurvey{" +
                "questionCode=" + questionCode +
                ", question='" + question + '\'' +
                ", newsFeedSurveyAnsList=" + newsFeedSurveyAnsList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionCode);
        dest.writeString(question);
        // writeTypedList stores no class name per item, so every element is read back as a plain
        // NewsFeedSurveyAns.
        dest.writeTypedList(newsFeedSurveyAnsList);
    }
}
