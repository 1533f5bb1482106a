/*
 * Pairs one question string with one answer string. Gson can read them from the "question" and
 * "answer" keys, and the pair can pass between Android components as a Parcelable.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class STCLRJQAModel implements Parcelable {

    @Expose
    @SerializedName("question")
    private String question;

    @Expose
    @SerializedName("answer")
    private String answer;


    /**
     * This is the only constructor open to callers, and it takes both texts; the class declares no
     * no-argument constructor.
     */
    public STCLRJQAModel(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    /**
     * Reads question before answer, matching writeToParcel; either one comes back null if null was
     * written.
     */
    protected STCLRJQAModel(Parcel in) {
        question = in.readString();
        answer = in.readString();
    }

    /**
     * STCLRJQAWrapperModel uses this to rebuild each element of its question-answer list from a
     * parcel.
     */
    public static final Creator<STCLRJQAModel> CREATOR = new Creator<STCLRJQAModel>() {
        @Override
        public STCLRJQAModel createFromParcel(Parcel in) {
            return new STCLRJQAModel(in);
        }

        @Override
        public STCLRJQAModel[] newArray(int size) {
            return new STCLRJQAModel[size];
        }
    };

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(question);
        parcel.writeString(answer);
    }

    @Override
    public String toString() {
        return "STCLRJQAModel{" +
                "question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                '}';
    }
}
