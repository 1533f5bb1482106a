package com.zenveren.mayonline.myan.app.models;

/**
 * One feeding guide picture, built in code by FeedingDataHelper and UserGuideDataHelper.
 */
public class FeedingPictureModel {

    /**
     * Drawable resource id of the picture.
     */
    private int picture;

    /**
     * Number of the section the picture belongs to; the detail screen is opened with it.
     */
    private int section;

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
