/*
 * Holds one quiz question with its id, photo, answer type and question text, filled by Gson and
 * parcelled as part of a FinancialQuizzesModel question list.
 */
package com.zenveren.mayonline.myan.app.models.financial;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinancialQuestionModel implements Parcelable {

    @Expose
    @SerializedName("QuestionId")
    private int questionId;

    @Expose
    @SerializedName("Photo")
    private String photoUrl;

    /**
     * The JSON key "Type" is stored as answerType. It is kept as a raw string, so any value the
     * server sends is accepted.
     */
    @Expose
    @SerializedName("Type")
    private String answerType;

    /**
     * Mapped from "QuestionInUnicode", the Unicode text of the question.
     */
    @Expose
    @SerializedName("QuestionInUnicode")
    private String question;

    /**
     * There is no public constructor, so only Gson and the Parcel path create instances; with no
     * no-arg constructor available, Gson allocates the object without calling one.
     */
    protected FinancialQuestionModel(Parcel in) {
        questionId = in.readInt();
        photoUrl = in.readString();
        answerType = in.readString();
        question = in.readString();
    }

    public static final Creator<FinancialQuestionModel> CREATOR = new Creator<FinancialQuestionModel>() {
        @Override
        public FinancialQuestionModel createFromParcel(Parcel in) {
            return new FinancialQuestionModel(in);
        }

        @Override
        public FinancialQuestionModel[] newArray(int size) {
            return new FinancialQuestionModel[size];
        }
    };

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public String toString() {
        return "FinancialQuestionModel{" +
                "questionId=" + questionId +
                ", photoUrl='" + photoUrl + '\'' +
                ", answerType='" + answerType + '\'' +
                ", question='" + question + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes an int and then three strings; the constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeString(photoUrl);
        dest.writeString(answerType);
        dest.writeString(question);
    }
}
