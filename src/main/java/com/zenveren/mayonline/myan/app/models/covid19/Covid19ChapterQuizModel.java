/*
 * Holds one chapter's quiz content as three lists (lessons, questions and answers), which Gson
 * fills from the JSON keys "Lesson", "Question" and "Answers". The class also travels between
 * Android components as a Parcelable. CREATOR rebuilds an instance by reading the three lists in
 * the same order writeToParcel wrote them, so those two methods must always change together. The
 * getters return the stored lists themselves, not copies, so any caller that changes a list
 * changes it for every other holder.
 */
package com.zenveren.mayonline.myan.app.models.covid19;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Covid19ChapterQuizModel implements Parcelable {

    @Expose
    @SerializedName("Lesson")
    private ArrayList<Covid19ChapterLessonModel> covid19Lesson;

    @Expose
    @SerializedName("Question")
    private ArrayList<Covid19ChapterQuestionModel> covid19Questions;

    @Expose
    @SerializedName("Answers")
    private ArrayList<Covid19ChapterAnswerModel> covid19Answers;

    /**
     * Reads lessons, then questions, then answers, and each element type's CREATOR rebuilds its
     * items. A list that was written as null comes back as null rather than as an empty list.
     */
    protected Covid19ChapterQuizModel(Parcel in) {
        covid19Lesson = in.createTypedArrayList(Covid19ChapterLessonModel.CREATOR);
        covid19Questions = in.createTypedArrayList(Covid19ChapterQuestionModel.CREATOR);
        covid19Answers = in.createTypedArrayList(Covid19ChapterAnswerModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order the same as the constructor's. Swapping two lines here would feed one
        // list's bytes to another type's CREATOR on read.
        dest.writeTypedList(covid19Lesson);
        dest.writeTypedList(covid19Questions);
        dest.writeTypedList(covid19Answers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Covid19ChapterQuizModel> CREATOR = new Creator<Covid19ChapterQuizModel>() {
        @Override
        public Covid19ChapterQuizModel createFromParcel(Parcel in) {
            return new Covid19ChapterQuizModel(in);
        }

        @Override
        public Covid19ChapterQuizModel[] newArray(int size) {
            return new Covid19ChapterQuizModel[size];
        }
    };

    public ArrayList<Covid19ChapterQuestionModel> getCovid19Questions() {
        return covid19Questions;
    }

    public ArrayList<Covid19ChapterAnswerModel> getCovid19Answers() {
        return covid19Answers;
    }

    @Override
    public String toString() {
        return "Covid19ChapterQuizModel{" +
                "covid19Lesson=" + covid19Lesson +
                ", covid19Questions=" + covid19Questions +
                ", covid19Answers=" + covid19Answers +
                '}';
    }
}
