package com.zenveren.mayonline.myan.app.models;

/**
 * One choice on the user stage screen: its picture (drawable resource ids for the normal and the
 * selected look) and its caption.
 */
public class UserStage {

    private int imageResId;
    private int selectedImageResId;
    private String title;

    public UserStage(int imageResId, int selectedImageResId, String title) {
        this.imageResId = imageResId;
        this.selectedImageResId = selectedImageResId;
        this.title = title;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getSelectedImageResId() {
        return selectedImageResId;
    }

    public String getTitle() {
        return title;
    }
}
