package com.zenveren.mayonline.myan.app.models.agriculture;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One agriculture sub-category tile from posted/getMedaArticleCategory. Its category guid and
 * sub-category id select the article list.
 */
public class AgricultureCategoryModel {

    @Expose
    @SerializedName("CategoryGuid")
    private String categoryGuid;

    @Expose
    @SerializedName("SubCategoryID")
    private int subCategoryID;

    @Expose
    @SerializedName("SubCategoryName")
    private String subCategoryName;

    /**
     * Icon URL; the adapter trims it, so it must not be null.
     */
    @Expose
    @SerializedName("PhotoUrl")
    private String photoUrl;

    public String getCategoryGuid() {
        return categoryGuid;
    }

    public int getSubCategoryID() {
        return subCategoryID;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
