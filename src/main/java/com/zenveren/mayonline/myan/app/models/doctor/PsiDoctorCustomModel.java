package com.zenveren.mayonline.myan.app.models.doctor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of doctors from psiDoctor/search, in the paging shape of the other list replies. Nothing
 * in the app calls that endpoint yet, so no accessor is defined; Gson still fills the fields.
 */
public class PsiDoctorCustomModel {

    @Expose
    @SerializedName("TotalPages")
    private int totalPages;

    @Expose
    @SerializedName("Results")
    private ArrayList<PsiDoctorModel> results;

    public int getTotalPages() {
        return totalPages;
    }

    public ArrayList<PsiDoctorModel> getResults() {
        return results;
    }
}
