/*
 * Holds one category entry that is built in code through its four-argument constructor, since the
 * class has no Gson annotations. The entry has an int named imageUrl, a type string, a button
 * title and a completion flag. It is Parcelable: the four fields are written and read in the same
 * order, so an entry can be passed between Android components. Setters let callers change any
 * field afterwards, for example to mark an entry complete.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

public class NutritionChapterDetailCategoryModel implements Parcelable {

    /**
     * Holds an int, which is parcelled with writeInt and readInt rather than as a string.
     */
    private int imageUrl;
    private String type;
    private String btnTitle;
    private boolean isComplete;

    public NutritionChapterDetailCategoryModel(int imageUrl, String type, String btnTitle, boolean isComplete) {
        this.imageUrl = imageUrl;
        this.type = type;
        this.btnTitle = btnTitle;
        this.isComplete = isComplete;
    }

    protected NutritionChapterDetailCategoryModel(Parcel in) {
        imageUrl = in.readInt();
        type = in.readString();
        btnTitle = in.readString();
        // A nonzero byte reads back as true, matching the 1 written for a complete entry.
        isComplete = in.readByte() != 0;
    }

    public static final Creator<NutritionChapterDetailCategoryModel> CREATOR = new Creator<NutritionChapterDetailCategoryModel>() {
        @Override
        public NutritionChapterDetailCategoryModel createFromParcel(Parcel in) {
            return new NutritionChapterDetailCategoryModel(in);
        }

        @Override
        public NutritionChapterDetailCategoryModel[] newArray(int size) {
            return new NutritionChapterDetailCategoryModel[size];
        }
    };

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    @Override
    public String toString() {
        return "NutritionChapterDetailCategoryModel{" +
                "imageUrl=" + imageUrl +
                ", type='" + type + '\'' +
                ", btnTitle='" + btnTitle + '\'' +
                ", isComplete=" + isComplete +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is int, string, string, byte, and it must match the reads in the
        // Parcel constructor.
        dest.writeInt(imageUrl);
        dest.writeString(type);
        dest.writeString(btnTitle);
        dest.writeByte((byte) (isComplete ? 1 : 0));
    }
}
