/*
 * Models the summary record of one symptom as Gson maps it from JSON. It holds an integer
 * SymptomId, a name and a brief each in English, Myanmar Unicode and Myanmar Zawgyi variants, a
 * picture string, an access-time string and an Active flag. Every field is a plain get/set pair
 * with no validation or conversion, so choosing which language variant to show is left to callers.
 * It implements Pageable and carries the same SymptomId key name that SymptomDetail entries hold.
 */
package com.zenveren.mayonline.myan.app.models.sympton;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class SymptomMaster implements Pageable {

    @SerializedName("SymptomId")
    @Expose
    private int symptomId;

    @SerializedName("NameInEnglish")
    @Expose
    private String nameInEnglish;

    @SerializedName("NameInMyanmarUnicode")
    @Expose
    private String nameInMyanmarUnicode;

    @SerializedName("NameInMyanmarZawgyi")
    @Expose
    private String nameInMyanmarZawgyi;

    @SerializedName("BriefInEnglish")
    @Expose
    private String briefInEnglish;

    @SerializedName("BriefInMyanmarUnicode")
    @Expose
    private String briefInMyanmarUnicode;

    @SerializedName("BriefInMyanmarZawgyi")
    @Expose
    private String briefInMyanmarZawgyi;

    @SerializedName("Picture")
    @Expose
    private String picture;

    @SerializedName("Accesstime")
    @Expose
    private String accessTime;

    @SerializedName("Active")
    @Expose
    private boolean active;

    public int getSymptomId() {
        return symptomId;
    }

    public void setSymptomId(int symptomId) {
        this.symptomId = symptomId;
    }

    public String getNameInEnglish() {
        return nameInEnglish;
    }

    public void setNameInEnglish(String nameInEnglish) {
        this.nameInEnglish = nameInEnglish;
    }

    public String getNameInMyanmarUnicode() {
        return nameInMyanmarUnicode;
    }

    public void setNameInMyanmarUnicode(String nameInMyanmarUnicode) {
        this.nameInMyanmarUnicode = nameInMyanmarUnicode;
    }

    public String getNameInMyanmarZawgyi() {
        return nameInMyanmarZawgyi;
    }

    public void setNameInMyanmarZawgyi(String nameInMyanmarZawgyi) {
        this.nameInMyanmarZawgyi = nameInMyanmarZawgyi;
    }

    public String getBriefInEnglish() {
        return briefInEnglish;
    }

    public void setBriefInEnglish(String briefInEnglish) {
        this.briefInEnglish = briefInEnglish;
    }

    public String getBriefInMyanmarUnicode() {
        return briefInMyanmarUnicode;
    }

    public void setBriefInMyanmarUnicode(String briefInMyanmarUnicode) {
        this.briefInMyanmarUnicode = briefInMyanmarUnicode;
    }

    public String getBriefInMyanmarZawgyi() {
        return briefInMyanmarZawgyi;
    }

    public void setBriefInMyanmarZawgyi(String briefInMyanmarZawgyi) {
        this.briefInMyanmarZawgyi = briefInMyanmarZawgyi;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Lists all ten fields, quoting the strings and leaving the int and boolean unquoted, for
     * example symptomId=5 and active=true.
     */
    @Override
    public String toString() {
        return "SymptomMaster{" +
                "symptomId=" + symptomId +
                ", nameInEnglish='" + nameInEnglish + '\'' +
                ", nameInMyanmarUnicode='" + nameInMyanmarUnicode + '\'' +
                ", nameInMyanmarZawgyi='" + nameInMyanmarZawgyi + '\'' +
                ", briefInEnglish='" + briefInEnglish + '\'' +
                ", briefInMyanmarUnicode='" + briefInMyanmarUnicode + '\'' +
                ", briefInMyanmarZawgyi='" + briefInMyanmarZawgyi + '\'' +
                ", picture='" + picture + '\'' +
                ", accessTime='" + accessTime + '\'' +
                ", active=" + active +
                '}';
    }
}
