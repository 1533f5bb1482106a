/*
 * Groups two lists from one JSON response: items under "videoLists", typed as
 * NutritionArticleModel, and items under "pictorialEssays", typed as NutritionPictorialModel. Gson
 * fills both lists through the serialized names, and the class also implements Parcelable.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NutritionVideoWrapperModel implements Parcelable {

    /**
     * The JSON key "videoLists" feeds a list of NutritionArticleModel, so each video entry is
     * parsed with that class's field mappings; the list stays null when the key is absent.
     */
    @Expose
    @SerializedName("videoLists")
    private ArrayList<NutritionArticleModel> nutritionVideoList;

    @Expose
    @SerializedName("pictorialEssays")
    private ArrayList<NutritionPictorialModel> pictorialEssaysList;

    protected NutritionVideoWrapperModel(Parcel in) {
    }

    public static final Creator<NutritionVideoWrapperModel> CREATOR = new Creator<NutritionVideoWrapperModel>() {
        @Override
        public NutritionVideoWrapperModel createFromParcel(Parcel in) {
            return new NutritionVideoWrapperModel(in);
        }

        @Override
        public NutritionVideoWrapperModel[] newArray(int size) {
            return new NutritionVideoWrapperModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public ArrayList<NutritionArticleModel> getNutritionVideoList() {
        return nutritionVideoList;
    }

    public void setNutritionVideoList(ArrayList<NutritionArticleModel> nutritionVideoList) {
        this.nutritionVideoList = nutritionVideoList;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object.
     */
    public ArrayList<NutritionPictorialModel> getPictorialEssaysList() {
        return pictorialEssaysList;
    }

    public void setPictorialEssaysList(ArrayList<NutritionPictorialModel> pictorialEssaysList) {
        this.pictorialEssaysList = pictorialEssaysList;
    }

    /**
     * Prints both lists through ArrayList.toString, which formats the pictorial entries with
     * NutritionPictorialModel.toString.
     */
    @Override
    public String toString() {
        return "NutritionVideoWrapperModel{" +
                "nutritonVideoList=" + nutritionVideoList +
                ", pictorialEssaysList=" + pictorialEssaysList +
                '}';
    }
}
