/*
 * Carries one screening question as Gson reads it from JSON, together with the transaction id of
 * the screening it belongs to. It has no setters, so values come only from JSON or from a Parcel,
 * and a reply without a TransactionID key leaves transactionID at 0. The Parcel constructor and
 * writeToParcel share one order (int, string, string, int), so a question handed between screens
 * rebuilds unchanged.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A development screening question (C4CDPlus_STC/getDevelopmentScreeningQuestion, and "question"
 * of each answer reply). The first question of a screening carries the transaction id that later
 * answers send back.
 */
public class STCDevScrQuestionModel implements Parcelable {

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("Question")
    private String question;

    @Expose
    @SerializedName("AudioUrl")
    private String audioUrl;

    @Expose
    @SerializedName("TransactionID")
    private int transactionID;


    public STCDevScrQuestionModel() {

    }

    /**
     * Must mirror writeToParcel: id, question, audioUrl, transactionID. Reordering only one side
     * reads a string where an int was written.
     */
    protected STCDevScrQuestionModel(Parcel in) {
        id = in.readInt();
        question = in.readString();
        audioUrl = in.readString();
        transactionID = in.readInt();
    }

    /**
     * Android uses this field by name to rebuild the question from a Parcel.
     */
    public static final Creator<STCDevScrQuestionModel> CREATOR = new Creator<STCDevScrQuestionModel>() {
        @Override
        public STCDevScrQuestionModel createFromParcel(Parcel in) {
            return new STCDevScrQuestionModel(in);
        }

        @Override
        public STCDevScrQuestionModel[] newArray(int size) {
            return new STCDevScrQuestionModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getTransactionID() {
        return transactionID;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the model holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(question);
        parcel.writeString(audioUrl);
        parcel.writeInt(transactionID);
    }

    @Override
    public String toString() {
        return "STCDevScrQuestionModel{" +
                "id=" + id +
                ", question='" + question + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", transactionID=" + transactionID +
                '}';
    }
}
