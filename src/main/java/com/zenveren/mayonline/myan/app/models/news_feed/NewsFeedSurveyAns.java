/*
 * One answer option of a survey question: an integer code and its text. It is filled from the JSON
 * keys AnswerCode and Answer and parcelled as an int followed by a string.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsFeedSurveyAns implements Parcelable {

    @SerializedName("AnswerCode")
    @Expose
    private int answerCode;
    @SerializedName("Answer")
    @Expose
    private String answer;

    public NewsFeedSurveyAns() {
    }

    /**
     * This int-then-string order mirrors writeToParcel. Swapping either side breaks decoding of
     * the answer lists inside NewsFeedSurvey, which also use this class's CREATOR.
     */
    protected NewsFeedSurveyAns(Parcel in) {
        answerCode = in.readInt();
        answer = in.readString();
    }

    /**
     * NewsFeedSurvey references this to rebuild its answer list from a Parcel.
     */
    public static final Creator<NewsFeedSurveyAns> CREATOR = new Creator<NewsFeedSurveyAns>() {
        @Override
        public NewsFeedSurveyAns createFromParcel(Parcel in) {
            return new NewsFeedSurveyAns(in);
        }

        @Override
        public NewsFeedSurveyAns[] newArray(int size) {
            return new NewsFeedSurveyAns[size];
        }
    };

    public int getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(int answerCode) {
        this.answerCode = answerCode;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public String toString() {
        return "NewsFeedSurveyAns{" +
                "answerCode=" + answerCode +
                ", answer='" + answer + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(answerCode);
        dest.writeString(answer);
    }
}
