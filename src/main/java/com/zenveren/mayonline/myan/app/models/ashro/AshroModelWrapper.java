package com.zenveren.mayonline.myan.app.models.ashro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of medical/medandbuslist for one business: its products and its contact details. The
 * product list is null when the JSON has no "MedicalProduct" key, which the adapter shows as empty.
 */
public class AshroModelWrapper {

    @Expose
    @SerializedName("MedicalProduct")
    private ArrayList<MedicalProductModel> medicalProduct;

    @Expose
    @SerializedName("CompanyInfo")
    private CompanyInfoModel companyInfo;

    public ArrayList<MedicalProductModel> getMedicalProduct() {
        return medicalProduct;
    }

    public CompanyInfoModel getCompanyInfo() {
        return companyInfo;
    }
}
