/*
 * Receives a progress summary from JSON through Gson: an age range, a star count and three
 * completed/total pairs for materials or games, secret articles and wellbeing articles. Each field
 * is bound to a JSON key by @SerializedName, and a key that is missing leaves its int at 0. The
 * class only stores the numbers, and no setter checks that a completed count stays at or below its
 * total.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class STCProgressModel {

    @SerializedName(value = "AgeRange")
    @Expose
    private int ageRange;

    /**
     * Bound to the key NumOfStar rather than to the field name, so the Java field can be renamed,
     * but the annotation value must match the incoming key exactly.
     */
    @SerializedName(value = "NumOfStar")
    @Expose
    private int noOfStars;

    /**
     * Completed and total come in as separate keys, so a caller showing a share such as 3 of 8
     * must read both fields and handle a total of 0 itself.
     */
    @SerializedName(value = "MaterialOrGameCompleted")
    @Expose
    private int materialOrGameCompleted;

    @SerializedName(value = "MaterialOrGameTotal")
    @Expose
    private int materialOrGameTotal;

    @SerializedName(value = "SecretArticleCompleted")
    @Expose
    private int secretArticleCompleted;

    @SerializedName(value = "SecretArticleTotal")
    @Expose
    private int secretArticleTotal;

    /**
     * The Java names spell WellBeing with a capital B while the keys use Wellbeing; for JSON, only
     * the annotation value matters.
     */
    @SerializedName(value = "WellbeingArticleCompleted")
    @Expose
    private int wellBeingArticleCompleted;

    @SerializedName(value = "WellbeingArticleTotal")
    @Expose
    private int wellBeingArticleTotal;

    public int getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(int ageRange) {
        this.ageRange = ageRange;
    }

    public int getNoOfStars() {
        return noOfStars;
    }

    public void setNoOfStars(int noOfStars) {
        this.noOfStars = noOfStars;
    }

    public int getMaterialOrGameCompleted() {
        return materialOrGameCompleted;
    }

    public void setMaterialOrGameCompleted(int materialOrGameCompleted) {
        this.materialOrGameCompleted = materialOrGameCompleted;
    }

    public int getMaterialOrGameTotal() {
        return materialOrGameTotal;
    }

    public void setMaterialOrGameTotal(int materialOrGameTotal) {
        this.materialOrGameTotal = materialOrGameTotal;
    }

    public int getSecretArticleCompleted() {
        return secretArticleCompleted;
    }

    public void setSecretArticleCompleted(int secretArticleCompleted) {
        this.secretArticleCompleted = secretArticleCompleted;
    }

    public int getSecretArticleTotal() {
        return secretArticleTotal;
    }

    public void setSecretArticleTotal(int secretArticleTotal) {
        this.secretArticleTotal = secretArticleTotal;
    }

    public int getWellBeingArticleCompleted() {
        return wellBeingArticleCompleted;
    }

    public void setWellBeingArticleCompleted(int wellBeingArticleCompleted) {
        this.wellBeingArticleCompleted = wellBeingArticleCompleted;
    }

    public int getWellBeingArticleTotal() {
        return wellBeingArticleTotal;
    }

    public void setWellBeingArticleTotal(int wellBeingArticleTotal) {
        this.wellBeingArticleTotal = wellBeingArticleTotal;
    }

    @Override
    public String toString() {
        return "STCProgressModel{" +
                "ageRange=" + ageRange +
                ", noOfStars=" + noOfStars +
                ", materialOrGameCompleted=" + materialOrGameCompleted +
                ", materialOrGameTotal=" + materialOrGameTotal +
                ", secretArticleCompleted=" + secretArticleCompleted +
                ", secretArticleTotal=" + secretArticleTotal +
                ", wellBeingArticleCompleted=" + wellBeingArticleCompleted +
                ", wellBeingArticleTotal=" + wellBeingArticleTotal +
                '}';
    }
}
