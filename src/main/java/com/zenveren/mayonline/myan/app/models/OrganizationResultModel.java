package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of organization entries with the number of pages. Results is null, not empty, when the
 * JSON has no "Results" key.
 */
public class OrganizationResultModel {

    @SerializedName("TotalPages")
    @Expose
    private int totalPages;

    @SerializedName("Results")
    @Expose
    private ArrayList<OrganizationModel> results;

    public int getTotalPages() {
        return totalPages;
    }

    public ArrayList<OrganizationModel> getResults() {
        return results;
    }
}
