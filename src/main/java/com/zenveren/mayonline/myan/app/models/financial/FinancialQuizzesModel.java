/*
 * Groups a quiz's questions and answers as two separate lists, read by Gson from the "Question"
 * and "Answers" arrays and parcelled as typed lists. Answers are not nested under questions; each
 * FinancialAnswerModel carries its own questionId field, the same field name that
 * FinancialQuestionModel uses.
 */
package com.zenveren.mayonline.myan.app.models.financial;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FinancialQuizzesModel implements Parcelable {

    @Expose
    @SerializedName("Question")
    private ArrayList<FinancialQuestionModel> questionList;

    @Expose
    @SerializedName("Answers")
    private ArrayList<FinancialAnswerModel> answerList;

    /**
     * Reads questions before answers, matching writeToParcel; swapping the two would decode
     * question data with the answer CREATOR.
     */
    protected FinancialQuizzesModel(Parcel in) {
        questionList = in.createTypedArrayList(FinancialQuestionModel.CREATOR);
        answerList = in.createTypedArrayList(FinancialAnswerModel.CREATOR);
    }

    public static final Creator<FinancialQuizzesModel> CREATOR = new Creator<FinancialQuizzesModel>() {
        @Override
        public FinancialQuizzesModel createFromParcel(Parcel in) {
            return new FinancialQuizzesModel(in);
        }

        @Override
        public FinancialQuizzesModel[] newArray(int size) {
            return new FinancialQuizzesModel[size];
        }
    };

    public ArrayList<FinancialQuestionModel> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(ArrayList<FinancialQuestionModel> questionList) {
        this.questionList = questionList;
    }

    public ArrayList<FinancialAnswerModel> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(ArrayList<FinancialAnswerModel> answerList) {
        this.answerList = answerList;
    }

    @Override
    public String toString() {
        return "FinancialQuizzesModel{" +
                "questionList=" + questionList +
                ", answerList=" + answerList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList stores each list's size and then each element through its own writeToParcel.
     * A null list is written as -1 and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(questionList);
        dest.writeTypedList(answerList);
    }
}
