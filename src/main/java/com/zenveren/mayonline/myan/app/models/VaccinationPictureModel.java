package com.zenveren.mayonline.myan.app.models;

/**
 * One vaccination guide picture, built in code by VaccinationDataHelper.
 */
public class VaccinationPictureModel {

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
