/*
 * Describes one piece of a layout that is built at run time: a layout type, an image ratio and two
 * Android resource ids. It implements Parcelable so that instances can travel in a Bundle or an
 * Intent. writeToParcel and the Parcel constructor must read and write the fields in the same
 * order.
 */
package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicView implements Parcelable {

    /**
     * Constants for layoutType. The setter does not check against them, so any string is stored.
     */
    public static final String DV_DESC_TEXT = "DV_DESC_TEXT";
    public static final String DV_TITLE_TEXT = "DV_TITLE_TEXT";
    public static final String DV_SMALL_TEXT = "DV_SMALL_TEXT";
    public static final String DV_SUB_TITLE_TEXT = "DV_SUB_TITLE_TEXT";
    public static final String DV_IMAGE = "DV_IMAGE";
    public static final String DV_SPACER_VIEW = "DV_SPACER_VIEW";

    /**
     * Constants for imageRatio. The setter does not check against them either.
     */
    public static final String IR_4_3 = "IR_4_3";
    public static final String IR_16_9 = "IR_16_9";

    private String layoutType;
    private String imageRatio;
    /**
     * Resource ids stay 0 when unset. Code that uses them has to treat 0 as "no resource".
     */
    private int drawableResId;
    private int stringResId;

    public DynamicView() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: two strings, then two ints.
     * Changing the order on one side only mixes up the values.
     */
    protected DynamicView(Parcel in) {
        layoutType = in.readString();
        imageRatio = in.readString();
        drawableResId = in.readInt();
        stringResId = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays of them from a Parcel. It has to stay
     * public, static and named CREATOR.
     */
    public static final Creator<DynamicView> CREATOR = new Creator<DynamicView>() {
        @Override
        public DynamicView createFromParcel(Parcel in) {
            return new DynamicView(in);
        }

        @Override
        public DynamicView[] newArray(int size) {
            return new DynamicView[size];
        }
    };

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getImageRatio() {
        return imageRatio;
    }

    public void setImageRatio(String imageRatio) {
        this.imageRatio = imageRatio;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public int getStringResId() {
        return stringResId;
    }

    public void setStringResId(int stringResId) {
        this.stringResId = stringResId;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(layoutType);
        parcel.writeString(imageRatio);
        parcel.writeInt(drawableResId);
        parcel.writeInt(stringResId);
    }
}
