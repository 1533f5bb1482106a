/*
 * In-memory item built by code rather than parsed from JSON (it has no Gson annotations). It holds
 * an image int, a title and a search-keywords String, and it implements Parcelable so it can be
 * passed between Android components.
 */
package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenveren.mayonline.myan.app.helper.Pageable;

public class NutritionIntroModel implements Parcelable, Pageable {

    /**
     * drawableImage is kept as a raw int and passed through the parcel unchanged; nothing here
     * checks it.
     */
    private int     drawableImage;
    private String  title;
    private String  searchKeyWords;

    public NutritionIntroModel() {

    }

    public NutritionIntroModel(int drawableImage, String title, String searchKeyWords) {
        this.drawableImage = drawableImage;
        this.title = title;
        this.searchKeyWords = searchKeyWords;
    }

    /**
     * Reads in the same order writeToParcel writes: the int, then title, then searchKeyWords. If
     * only one side changes its order, the two Strings swap silently or the int is misread.
     */
    protected NutritionIntroModel(Parcel in) {
        drawableImage = in.readInt();
        title = in.readString();
        searchKeyWords = in.readString();
    }

    public static final Creator<NutritionIntroModel> CREATOR = new Creator<NutritionIntroModel>() {
        @Override
        public NutritionIntroModel createFromParcel(Parcel in) {
            return new NutritionIntroModel(in);
        }

        @Override
        public NutritionIntroModel[] newArray(int size) {
            return new NutritionIntroModel[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(drawableImage);
        dest.writeString(title);
        dest.writeString(searchKeyWords);
    }

    public int getDrawableImage() {
        return drawableImage;
    }

    public void setDrawableImage(int drawableImage) {
        this.drawableImage = drawableImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSearchKeyWords() {
        return searchKeyWords;
    }

    public void setSearchKeyWords(String searchKeyWords) {
        this.searchKeyWords = searchKeyWords;
    }

    /**
     * Prints the three fields in parcel order; null Strings show as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "NutritionIntroModel{" +
                "drawableImage=" + drawableImage +
                ", title='" + title + '\'' +
                ", searchKeyWords='" + searchKeyWords + '\'' +
                '}';
    }
}
