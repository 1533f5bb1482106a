package com.zenveren.mayonline.myan.app.models.pre_school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of PreSchool/getall. Results is null, not empty, when the JSON has no "Results" key.
 */
public class PreSchoolListModel {

    @SerializedName("TotalPages")
    @Expose
    private int totalPages;

    @SerializedName("Results")
    @Expose
    private ArrayList<PreSchoolModel> results;

    public int getTotalPages() {
        return totalPages;
    }

    public ArrayList<PreSchoolModel> getResults() {
        return results;
    }
}
