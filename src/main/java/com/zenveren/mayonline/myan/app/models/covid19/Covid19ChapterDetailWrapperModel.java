/*
 * Groups the content Gson reads for one chapter: three lists of Covid19ChapterArticleModel under
 * the "Articles", "Videos" and "Tips" keys, and one Covid19ChapterQuizModel under "quiz". It has
 * no logic of its own. Callers read and replace each part through its getters and setters, and the
 * class is declared Parcelable.
 */
package com.zenveren.mayonline.myan.app.models.covid19;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Covid19ChapterDetailWrapperModel implements Parcelable {

    /**
     * All three lists share one element type, so only the key an item was read from tells an
     * article from a video or a tip. Any list is null when its key is absent.
     */
    @Expose
    @SerializedName("Articles")
    private ArrayList<Covid19ChapterArticleModel> covid19Articles;

    @Expose
    @SerializedName("Videos")
    private ArrayList<Covid19ChapterArticleModel> covid19Video;

    @Expose
    @SerializedName("Tips")
    private ArrayList<Covid19ChapterArticleModel> covid19Tips;

    /**
     * This key is lowercase while the others are capitalised. Gson matches keys case-sensitively,
     * so it must stay "quiz" for the quiz to be read.
     */
    @Expose
    @SerializedName("quiz")
    private Covid19ChapterQuizModel covid19Quiz;

    /**
     * Protected, so code outside this package and its subclasses gets instances from Gson or
     * CREATOR rather than from new.
     */
    protected Covid19ChapterDetailWrapperModel() {
    }

    public ArrayList<Covid19ChapterArticleModel> getCovid19Tips() {
        return covid19Tips;
    }

    public void setCovid19Tips(ArrayList<Covid19ChapterArticleModel> covid19Tips) {
        this.covid19Tips = covid19Tips;
    }

    /**
     * Returns the stored list itself, so adding or removing items changes this object.
     */
    public ArrayList<Covid19ChapterArticleModel> getCovid19Articles() {
        return covid19Articles;
    }

    public void setCovid19Articles(ArrayList<Covid19ChapterArticleModel> covid19Articles) {
        this.covid19Articles = covid19Articles;
    }

    public ArrayList<Covid19ChapterArticleModel> getCovid19Video() {
        return covid19Video;
    }

    public void setCovid19Video(ArrayList<Covid19ChapterArticleModel> covid19Video) {
        this.covid19Video = covid19Video;
    }

    public Covid19ChapterQuizModel getCovid19Quiz() {
        return covid19Quiz;
    }

    public void setCovid19Quiz(Covid19ChapterQuizModel covid19Quiz) {
        this.covid19Quiz = covid19Quiz;
    }

    @Override
    public String toString() {
        // Concatenation prints each list and the quiz through their own toString methods, so a
        // large chapter gives a long string.
        return "Covid19ChapterDetailWrapperModel{" +
                "covid19Articles=" + covid19Articles +
                ", covid19Video=" + covid19Video +
                ", covid19Tips=" + covid19Tips +
                ", covid19Quiz=" + covid19Quiz +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Covid19ChapterDetailWrapperModel> CREATOR = new Creator<Covid19ChapterDetailWrapperModel>() {
        @Override
        public Covid19ChapterDetailWrapperModel createFromParcel(Parcel in) {
            return new Covid19ChapterDetailWrapperModel();
        }

        @Override
        public Covid19ChapterDetailWrapperModel[] newArray(int size) {
            return new Covid19ChapterDetailWrapperModel[size];
        }
    };
}
