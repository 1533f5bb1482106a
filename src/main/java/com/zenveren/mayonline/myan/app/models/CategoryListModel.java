/*
 * Carries a single category name that Gson reads from the JSON key "CategoryName". A missing key
 * leaves the name null.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryListModel {
    @Expose
    @SerializedName("CategoryName")
    private String CategoryName;

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }
}
