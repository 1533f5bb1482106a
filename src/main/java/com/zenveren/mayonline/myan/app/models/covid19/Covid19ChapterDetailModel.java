/*
 * Carries three values for one chapter detail entry: an int held in imageUrl, plus title text and
 * button text. It has no Gson annotations and is created only through its public constructor or
 * from a Parcel. writeToParcel writes int, string, string in the order the Parcel constructor
 * reads them.
 */
package com.zenveren.mayonline.myan.app.models.covid19;

import android.os.Parcel;
import android.os.Parcelable;

public class Covid19ChapterDetailModel implements Parcelable {

    /**
     * This field is an int and is parcelled with writeInt and readInt. Changing its type means
     * changing both parcel methods and the constructor together.
     */
    private int imageUrl;
    private String tvTitle;
    private String btnTitle;

    public Covid19ChapterDetailModel(int imageUrl, String tvTitle, String btnTitle) {
        this.imageUrl = imageUrl;
        this.tvTitle = tvTitle;
        this.btnTitle = btnTitle;
    }

    /**
     * Must read in the same order writeToParcel writes. Swapping the two string reads would
     * silently swap the title and button text, with no error.
     */
    protected Covid19ChapterDetailModel(Parcel in) {
        imageUrl = in.readInt();
        tvTitle = in.readString();
        btnTitle = in.readString();
    }

    public static final Creator<Covid19ChapterDetailModel> CREATOR = new Creator<Covid19ChapterDetailModel>() {
        @Override
        public Covid19ChapterDetailModel createFromParcel(Parcel in) {
            return new Covid19ChapterDetailModel(in);
        }

        @Override
        public Covid19ChapterDetailModel[] newArray(int size) {
            return new Covid19ChapterDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageUrl);
        dest.writeString(tvTitle);
        dest.writeString(btnTitle);
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(String tvTitle) {
        this.tvTitle = tvTitle;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    @Override
    public String toString() {
        return "Covid19ChapterDetailModel{" +
                "imageUrl=" + imageUrl +
                ", tvTitle='" + tvTitle + '\'' +
                ", btnTitle='" + btnTitle + '\'' +
                '}';
    }
}
