package com.zenveren.mayonline.myan.app.models.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of FAQ entries (FAQ/getByCategory, FAQ/getByType). The caller stops paging at an empty
 * page, so the JSON must carry "Results", even if empty; a missing key leaves it null.
 */
public class FaqResultModel {

    @Expose
    @SerializedName("Results")
    private ArrayList<FaqModel> results;

    public ArrayList<FaqModel> getResults() {
        return results;
    }
}
