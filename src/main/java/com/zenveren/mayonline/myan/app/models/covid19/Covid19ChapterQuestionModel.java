/*
 * Holds one chapter quiz question: its ID, the ID of the lesson it belongs to, a type string and
 * the question text from the Unicode key. Gson fills it from JSON. The Parcel constructor and
 * writeToParcel move the four fields as int, int, string, string.
 */
package com.zenveren.mayonline.myan.app.models.covid19;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Covid19ChapterQuestionModel implements Parcelable {

    /**
     * Covid19ChapterAnswerModel reads a field from the same "QuestionId" key, which is how answers
     * can be matched to this question.
     */
    @Expose
    @SerializedName("QuestionId")
    private int questionId;

    /**
     * Read from the same "LessonId" key as Covid19ChapterLessonModel, and 0 when absent.
     */
    @Expose
    @SerializedName("LessonId")
    private int lessonId;

    /**
     * A free-form string from the JSON; nothing in this class limits its values.
     */
    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("QuestionInUnicode")
    private String question;

    /**
     * Both ints come first, then both strings, mirroring writeToParcel. Because the two leading
     * fields are both ints, swapping them would silently exchange the question and lesson IDs
     * instead of failing.
     */
    protected Covid19ChapterQuestionModel(Parcel in) {
        questionId = in.readInt();
        lessonId = in.readInt();
        type = in.readString();
        question = in.readString();
    }

    public static final Creator<Covid19ChapterQuestionModel> CREATOR = new Creator<Covid19ChapterQuestionModel>() {
        @Override
        public Covid19ChapterQuestionModel createFromParcel(Parcel in) {
            return new Covid19ChapterQuestionModel(in);
        }

        @Override
        public Covid19ChapterQuestionModel[] newArray(int size) {
            return new Covid19ChapterQuestionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeInt(lessonId);
        dest.writeString(type);
        dest.writeString(question);
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public String toString() {
        return "Covid19ChapterQuestionModel{" +
                "questionId=" + questionId +
                ", lessonId=" + lessonId +
                ", type='" + type + '\'' +
                ", question='" + question + '\'' +
                '}';
    }
}
