package com.zenveren.mayonline.myan.app.models.agriculture;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of agriculture articles (posted/getMedaArticle) with the number of pages. The list is
 * null, not empty, when the JSON has no "Results" key.
 */
public class AgricultureModel {

    @Expose
    @SerializedName("TotalPages")
    private int totalPages;

    @Expose
    @SerializedName("Results")
    private ArrayList<AgricultureArticleModel> agricultureArticleModelList;

    public int getTotalPages() {
        return totalPages;
    }

    public ArrayList<AgricultureArticleModel> getAgricultureArticleModelList() {
        return agricultureArticleModelList;
    }
}
