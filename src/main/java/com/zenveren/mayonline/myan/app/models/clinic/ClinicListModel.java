package com.zenveren.mayonline.myan.app.models.clinic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of clinics from clinic/getall with the number of pages. Results is null, not empty, when
 * the JSON has no "Results" key.
 */
public class ClinicListModel {

    @Expose
    @SerializedName("TotalPages")
    private int totalPages;

    @Expose
    @SerializedName("Results")
    private ArrayList<ClinicModel> results;

    public int getTotalPages() {
        return totalPages;
    }

    public ArrayList<ClinicModel> getResults() {
        return results;
    }
}
