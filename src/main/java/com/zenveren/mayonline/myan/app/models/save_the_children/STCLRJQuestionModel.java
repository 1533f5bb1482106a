/*
 * Holds one learning journal question as Gson reads it from JSON: its text, its audio, and two
 * codes that decide how it is answered. questionType chooses free text or a single choice, and
 * answerType picks the pair of choice labels. There are no setters, so values come only from JSON
 * or a Parcel. The Parcel constructor and writeToParcel keep one order: int, string, int, int,
 * string.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A learning reflection journal question (LearningQuestionSTC/getQuestionList). questionType 1 is
 * free text, 2 single choice; answerType picks the pair of choice labels (1 noticed/not noticed,
 * 2 will do/won't do, other Yes/No).
 */
public class STCLRJQuestionModel implements Parcelable {

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("QuestionText")
    private String questionText;

    @Expose
    @SerializedName("QuestionType")
    private int questionType;

    @Expose
    @SerializedName("AnswerType")
    private int answerType;

    @Expose
    @SerializedName("AudioUrl")
    private String audioUrl;


    public STCLRJQuestionModel() {

    }

    /**
     * Reads in writeToParcel's order; the two type codes sit between the strings, so moving a line
     * on one side misreads every field after it.
     */
    protected STCLRJQuestionModel(Parcel in) {
        id = in.readInt();
        questionText = in.readString();
        questionType = in.readInt();
        answerType = in.readInt();
        audioUrl = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild questions from a Parcel.
     */
    public static final Creator<STCLRJQuestionModel> CREATOR = new Creator<STCLRJQuestionModel>() {
        @Override
        public STCLRJQuestionModel createFromParcel(Parcel in) {
            return new STCLRJQuestionModel(in);
        }

        @Override
        public STCLRJQuestionModel[] newArray(int size) {
            return new STCLRJQuestionModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getQuestionText() {
        return questionText;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getAnswerType() {
        return answerType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors travel in the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(questionText);
        parcel.writeInt(questionType);
        parcel.writeInt(answerType);
        parcel.writeString(audioUrl);
    }
}
