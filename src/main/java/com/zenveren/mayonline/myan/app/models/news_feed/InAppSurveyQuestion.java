package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One question of an in-app survey. questionType 1 and 2 are single and multiple choice, 3 is a
 * date, anything else free text. questionOrder 1 marks the first question; later ones are reached
 * through the answers' NextQuestion ids.
 */
public class InAppSurveyQuestion implements Parcelable {
    @SerializedName("QuestionID")
    @Expose
    private int questionId;
    @SerializedName("Question")
    @Expose
    private String question;
    @SerializedName("QuestionType")
    @Expose
    private int questionType;
    @SerializedName("QuestionOrder")
    @Expose
    private int questionOrder;
    /**
     * For a text question the first answer's text is the hint, and every answer's NextQuestion is
     * followed the same way.
     */
    @SerializedName("Answers")
    @Expose
    private ArrayList<InAppSurveyAns> inAppSurveyAnsList;

    public InAppSurveyQuestion() {
    }

    /**
     * Order is int, String, int, int, then the typed answer list, as in writeToParcel.
     */
    protected InAppSurveyQuestion(Parcel in) {
        questionId = in.readInt();
        question = in.readString();
        questionType = in.readInt();
        questionOrder = in.readInt();
        inAppSurveyAnsList = in.createTypedArrayList(InAppSurveyAns.CREATOR);
    }

    public static final Creator<InAppSurveyQuestion> CREATOR = new Creator<InAppSurveyQuestion>() {
        @Override
        public InAppSurveyQuestion createFromParcel(Parcel in) {
            return new InAppSurveyQuestion(in);
        }

        @Override
        public InAppSurveyQuestion[] newArray(int size) {
            return new InAppSurveyQuestion[size];
        }
    };

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getQuestionOrder() {
        return questionOrder;
    }

    public ArrayList<InAppSurveyAns> getInAppSurveyAnsList() {
        return inAppSurveyAnsList;
    }

    @Override
    public String toString() {
        return "InAppSurveyQuestion{" +
                "questionId=" + questionId +
                ", question='" + question + '\'' +
                ", questionType=" + questionType +
                ", questionOrder=" + questionOrder +
                ", inAppSurveyAnsList=" + inAppSurveyAnsList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeString(question);
        dest.writeInt(questionType);
        dest.writeInt(questionOrder);
        dest.writeTypedList(inAppSurveyAnsList);
    }
}
