/*
 * Holds the short form of a doctor entry (id, name, main specialty and title), which Gson binds to
 * the same four JSON keys that PsiDoctorDetailModel uses for those values.
 */
package com.zenveren.mayonline.myan.app.models.doctor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class PsiDoctorModel implements Pageable{

    @Expose
    @SerializedName("PSIDoctorId")
    private int PsiDoctorId;

    @Expose
    @SerializedName("DoctorName")
    private String DoctorName;

    @Expose
    @SerializedName("MainSpecialty")
    private String MainSpecialty;

    @Expose
    @SerializedName("Title")
    private String Title;

    public int getPsiDoctorId() {
        return PsiDoctorId;
    }

    public void setPsiDoctorId(int psiDoctorId) {
        PsiDoctorId = psiDoctorId;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public String getMainSpecialty() {
        return MainSpecialty;
    }

    public void setMainSpecialty(String mainSpecialty) {
        MainSpecialty = mainSpecialty;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
