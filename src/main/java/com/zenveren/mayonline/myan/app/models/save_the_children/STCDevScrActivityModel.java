/*
 * Carries one recommended activity from the screening replies. Gson fills the four fields from
 * their JSON keys, and since there are no setters, the values come only from JSON or from a
 * Parcel. Screens pass it on as a Parcelable, so writeToParcel and the Parcel constructor must
 * keep the same order (id, questionID, description, audioUrl) or the rebuilt copy gets wrong
 * values.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A recommended play activity of the development screening ("c4cd", "rcmArticles", "C4CDPlus").
 * questionID is the screening question it answers, sent back with the completion.
 */
public class STCDevScrActivityModel implements Parcelable {

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("QuestionID")
    private int questionID;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("AudioUrl")
    private String audioUrl;


    public STCDevScrActivityModel() {

    }

    /**
     * Reads in the order writeToParcel writes, two ints then two strings; moving either string
     * ahead of the ints would misread the bytes.
     */
    protected STCDevScrActivityModel(Parcel in) {
        id = in.readInt();
        questionID = in.readInt();
        description = in.readString();
        audioUrl = in.readString();
    }

    /**
     * Android looks up this field by its name to rebuild single instances and arrays when the
     * model is read from a Parcel.
     */
    public static final Creator<STCDevScrActivityModel> CREATOR = new Creator<STCDevScrActivityModel>() {
        @Override
        public STCDevScrActivityModel createFromParcel(Parcel in) {
            return new STCDevScrActivityModel(in);
        }

        @Override
        public STCDevScrActivityModel[] newArray(int size) {
            return new STCDevScrActivityModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getQuestionID() {
        return questionID;
    }

    public String getDescription() {
        return description;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(questionID);
        parcel.writeString(description);
        parcel.writeString(audioUrl);
    }

    @Override
    public String toString() {
        return "STCDevScrActivityModel{" +
                "id=" + id +
                ", questionID=" + questionID +
                ", description='" + description + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                '}';
    }
}
