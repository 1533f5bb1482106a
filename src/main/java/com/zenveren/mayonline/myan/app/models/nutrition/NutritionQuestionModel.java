/*
 * Carries one quiz question as JSON delivers it: its id, the lesson it belongs to, a type string,
 * the question text read from the "QuestionInUnicode" key, and a photo string. Gson fills it
 * through the serialized names, and it travels between Android components as a Parcelable. Unlike
 * the other models in this package, its only declared constructor reads from a Parcel.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NutritionQuestionModel implements Parcelable {
    @Expose
    @SerializedName("QuestionId")
    private int questionId;

    @Expose
    @SerializedName("LessonId")
    private int lessonId;

    /**
     * A free-form string; nothing in this class limits which values it may hold.
     */
    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("QuestionInUnicode")
    private String question;

    @Expose
    @SerializedName("Photo")
    private String photo;

    /**
     * Reads two ints and then three strings, matching writeToParcel field for field; any of the
     * strings may be null, because readString returns null wherever writeString was given null.
     */
    protected NutritionQuestionModel(Parcel in) {
        questionId = in.readInt();
        lessonId = in.readInt();
        type = in.readString();
        question = in.readString();
        photo = in.readString();
    }

    public static final Creator<NutritionQuestionModel> CREATOR = new Creator<NutritionQuestionModel>() {
        @Override
        public NutritionQuestionModel createFromParcel(Parcel in) {
            return new NutritionQuestionModel(in);
        }

        @Override
        public NutritionQuestionModel[] newArray(int size) {
            return new NutritionQuestionModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeInt(lessonId);
        dest.writeString(type);
        dest.writeString(question);
        dest.writeString(photo);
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Quotes each string field, so a null type, question or photo prints as 'null'.
     */
    @Override
    public String toString() {
        return "NutritionQuestionModel{" +
                "questionId=" + questionId +
                ", lessonId=" + lessonId +
                ", type='" + type + '\'' +
                ", question='" + question + '\'' +
                ", photo='" + photo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
