/*
 * Groups question-and-answer pairs under an age range and an integer tag from "materialOrGameTag";
 * Gson reads the list from the "ansModel" key. As a Parcelable it writes the two ints and then the
 * list. The parcel constructor reads them back in that order and rebuilds each pair through
 * STCLRJQAModel.CREATOR.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class STCLRJQAWrapperModel implements Parcelable {

    @Expose
    @SerializedName("AgeRange")
    private int ageRange;

    @Expose
    @SerializedName("materialOrGameTag")
    private int materialOrGameTag;

    @Expose
    @SerializedName("ansModel")
    private List<STCLRJQAModel> questionAnswerList;


    /**
     * Leaves both ints at 0 and the list null until they are set.
     */
    public STCLRJQAWrapperModel() {

    }

    /**
     * The two ints must be read before the list, exactly as writeToParcel writes them, or the list
     * size would be taken from the wrong bytes.
     */
    protected STCLRJQAWrapperModel(Parcel in) {
        ageRange = in.readInt();
        materialOrGameTag = in.readInt();
        questionAnswerList = in.createTypedArrayList(STCLRJQAModel.CREATOR);
    }

    public static final Creator<STCLRJQAWrapperModel> CREATOR = new Creator<STCLRJQAWrapperModel>() {
        @Override
        public STCLRJQAWrapperModel createFromParcel(Parcel in) {
            return new STCLRJQAWrapperModel(in);
        }

        @Override
        public STCLRJQAWrapperModel[] newArray(int size) {
            return new STCLRJQAWrapperModel[size];
        }
    };

    public int getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(int ageRange) {
        this.ageRange = ageRange;
    }

    public int getMaterialOrGameTag() {
        return materialOrGameTag;
    }

    public void setMaterialOrGameTag(int materialOrGameTag) {
        this.materialOrGameTag = materialOrGameTag;
    }

    public List<STCLRJQAModel> getQuestionAnswerList() {
        return questionAnswerList;
    }

    public void setQuestionAnswerList(List<STCLRJQAModel> questionAnswerList) {
        this.questionAnswerList = questionAnswerList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList stores the list size and then each pair's strings; a null list is stored as a
     * marker that reads back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ageRange);
        parcel.writeInt(materialOrGameTag);
        parcel.writeTypedList(questionAnswerList);
    }

    @Override
    public String toString() {
        return "STCLRJQAWrapperModel{" +
                "ageRange=" + ageRange +
                ", materialOrGameTag=" + materialOrGameTag +
                ", questionAnswerList=" + questionAnswerList +
                '}';
    }
}
