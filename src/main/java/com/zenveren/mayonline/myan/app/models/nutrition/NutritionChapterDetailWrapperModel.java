/*
 * Groups what Gson parses for one chapter detail: a key message and a list of articles, both
 * NutritionArticleModel, plus a video wrapper and a quiz wrapper. Each field maps to its JSON key
 * through SerializedName and carries Expose, so a Gson that excludes unexposed fields still fills
 * all four. The getters return the stored references directly, so a caller that edits the returned
 * list edits this object's list.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NutritionChapterDetailWrapperModel implements Parcelable {
    /**
     * The JSON key keyMessage holds a single article object, not a list, so its value must be a
     * JSON object.
     */
    @Expose
    @SerializedName("keyMessage")
    private NutritionArticleModel nutritionKeyMessage;

    /**
     * The JSON key Article maps to a list. If the key is absent, Gson leaves this field null
     * rather than empty, so callers should check for null before iterating.
     */
    @Expose
    @SerializedName("Article")
    private ArrayList<NutritionArticleModel> nutritionArticleList;

    @Expose
    @SerializedName("Video")
    private NutritionVideoWrapperModel nutritionVideoWrapperModel;

    @Expose
    @SerializedName("Quiz")
    private NutritionQuizWrapperModel nutritionQuizWrapperModel;

    protected NutritionChapterDetailWrapperModel(Parcel in) {
    }

    public static final Creator<NutritionChapterDetailWrapperModel> CREATOR = new Creator<NutritionChapterDetailWrapperModel>() {
        @Override
        public NutritionChapterDetailWrapperModel createFromParcel(Parcel in) {
            return new NutritionChapterDetailWrapperModel(in);
        }

        @Override
        public NutritionChapterDetailWrapperModel[] newArray(int size) {
            return new NutritionChapterDetailWrapperModel[size];
        }
    };

    public NutritionArticleModel getNutritionKeyMessage() {
        return nutritionKeyMessage;
    }

    public void setNutritionKeyMessage(NutritionArticleModel nutritionKeyMessage) {
        this.nutritionKeyMessage = nutritionKeyMessage;
    }

    public ArrayList<NutritionArticleModel> getNutritionArticleList() {
        return nutritionArticleList;
    }

    public void setNutritionArticleList(ArrayList<NutritionArticleModel> nutritionArticleList) {
        this.nutritionArticleList = nutritionArticleList;
    }

    public NutritionVideoWrapperModel getNutritionVideoWrapperModel() {
        return nutritionVideoWrapperModel;
    }

    public void setNutritionVideoWrapperModel(NutritionVideoWrapperModel nutritionVideoWrapperModel) {
        this.nutritionVideoWrapperModel = nutritionVideoWrapperModel;
    }

    public NutritionQuizWrapperModel getNutritionQuizWrapperModel() {
        return nutritionQuizWrapperModel;
    }

    public void setNutritionQuizWrapperModel(NutritionQuizWrapperModel nutritionQuizWrapperModel) {
        this.nutritionQuizWrapperModel = nutritionQuizWrapperModel;
    }

    /**
     * Builds its text by calling toString on each nested model and on the list. ArrayList's
     * toString in turn prints each article through its own toString.
     */
    @Override
    public String toString() {
        return "NutritionChapterDetailWrapperModel{" +
                "nutritionKeyMessage=" + nutritionKeyMessage +
                ", nutritionArticleList=" + nutritionArticleList +
                ", nutritionVideoWrapperModel=" + nutritionVideoWrapperModel +
                ", nutritionQuizWrapperModel=" + nutritionQuizWrapperModel +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
