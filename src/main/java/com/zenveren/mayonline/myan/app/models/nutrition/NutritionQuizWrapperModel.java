/*
 * Groups the three lists of a quiz response: lessons, questions and answers, which Gson reads from
 * the JSON keys "Lesson", "Question" and "Answers". Each list holds one of the other model types
 * from this package. The getters hand back the stored ArrayList itself, so any change a caller
 * makes to a returned list shows up in this object.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NutritionQuizWrapperModel implements Parcelable {

    /**
     * Stays null if the JSON lacks the "Lesson" key, because nothing here creates an empty list;
     * callers should check for null before iterating.
     */
    @Expose
    @SerializedName("Lesson")
    private ArrayList<NutritionLessonModel> nutritionLessonList;

    /**
     * Holds NutritionQuestionModel entries, each carrying its own lessonId; nothing here groups or
     * orders them by lesson.
     */
    @Expose
    @SerializedName("Question")
    private ArrayList<NutritionQuestionModel> nutritionQuestionList;

    @Expose
    @SerializedName("Answers")
    private ArrayList<NutritionAnswerModel> nutritionAnswerList;

    protected NutritionQuizWrapperModel(Parcel in) {
    }

    /**
     * Android uses createFromParcel and newArray to rebuild instances and typed arrays of this
     * class.
     */
    public static final Creator<NutritionQuizWrapperModel> CREATOR = new Creator<NutritionQuizWrapperModel>() {
        @Override
        public NutritionQuizWrapperModel createFromParcel(Parcel in) {
            return new NutritionQuizWrapperModel(in);
        }

        @Override
        public NutritionQuizWrapperModel[] newArray(int size) {
            return new NutritionQuizWrapperModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public ArrayList<NutritionLessonModel> getNutritionLessonList() {
        return nutritionLessonList;
    }

    public void setNutritionLessonList(ArrayList<NutritionLessonModel> nutritionLessonList) {
        this.nutritionLessonList = nutritionLessonList;
    }

    public ArrayList<NutritionQuestionModel> getNutritionQuestionList() {
        return nutritionQuestionList;
    }

    public void setNutritionQuestionList(ArrayList<NutritionQuestionModel> nutritionQuestionList) {
        this.nutritionQuestionList = nutritionQuestionList;
    }

    public ArrayList<NutritionAnswerModel> getNutritionAnswerList() {
        return nutritionAnswerList;
    }

    public void setNutritionAnswerList(ArrayList<NutritionAnswerModel> nutritionAnswerList) {
        this.nutritionAnswerList = nutritionAnswerList;
    }

    /**
     * Relies on ArrayList.toString, which calls toString on each element, so the output includes
     * every lesson, question and answer; a null list prints as "null".
     */
    @Override
    public String toString() {
        return "NutritionQuizWrapperModel{" +
                "nutritionLessonList=" + nutritionLessonList +
                ", nutritionQuestionList=" + nutritionQuestionList +
                ", nutritionAnswerList=" + nutritionAnswerList +
                '}';
    }
}
