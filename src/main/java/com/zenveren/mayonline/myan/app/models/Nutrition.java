/*
 * Gson-mapped record for one nutrition article with a single Title and Body, unlike
 * NutritionModel, which carries separate English and Myanmar versions and implements Parcelable.
 * Missing keys leave NutritionId at 0, both booleans false and the Strings null.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nutrition {

    /**
     * Title, Body, Credit and Accesstime are stored as received, so Accesstime stays a raw string
     * and nothing here parses it.
     */
    @SerializedName("NutritionId")
    @Expose
    private int NutritionId;

    @SerializedName("Title")
    @Expose
    private String Title;

    @SerializedName("Body")
    @Expose
    private String Body;

    @SerializedName("Credit")
    @Expose
    private String Credit;

    @SerializedName("Accesstime")
    @Expose
    private String Accesstime;

    @SerializedName("Active")
    @Expose
    private boolean Active;

    @SerializedName("IsDeleted")
    @Expose
    private boolean IsDeleted;

    public int getNutritionId() {
        return NutritionId;
    }

    public void setNutritionId(int nutritionId) {
        NutritionId = nutritionId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String credit) {
        Credit = credit;
    }

    public String getAccesstime() {
        return Accesstime;
    }

    public void setAccesstime(String accesstime) {
        Accesstime = accesstime;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    /**
     * The setter is named setIsDeleted while the getter is isDeleted. Gson writes the field
     * directly, so neither name affects parsing.
     */
    public void setIsDeleted(boolean deleted) {
        IsDeleted = deleted;
    }
}
