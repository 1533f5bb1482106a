/*
 * Holds one symptom as Gson reads it from JSON: the "symptommaster" object binds to a single
 * SymptomMaster, and the "symptomdetail" array binds to a list of SymptomDetail entries.
 */
package com.zenveren.mayonline.myan.app.models.sympton;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Symptom {

    @SerializedName("symptommaster")
    @Expose
    private SymptomMaster symptomMaster;

    @SerializedName("symptomdetail")
    @Expose
    private List<SymptomDetail> symptomDetail = null;

    public SymptomMaster getSymptomMaster() {
        return symptomMaster;
    }

    public void setSymptomMaster(SymptomMaster symptomMaster) {
        this.symptomMaster = symptomMaster;
    }
    
    public List<SymptomDetail> getSymptomDetail() {
        return symptomDetail;
    }

    public void setSymptomDetail(List<SymptomDetail> symptomDetail) {
        this.symptomDetail = symptomDetail;
    }
    
    @Override
    public String toString() {
        return "Symptom{" +
                "symptomMaster=" + symptomMaster +
                ", symptomDetail=" + symptomDetail +
                '}';
    }
}
