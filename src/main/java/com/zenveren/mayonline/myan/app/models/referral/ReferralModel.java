/*
 * Holds one referral record as Gson maps it to and from JSON, with each field bound to a JSON key
 * by @SerializedName. The getters and setters only copy values in and out, and toString lists all
 * ten fields.
 */
package com.zenveren.mayonline.myan.app.models.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralModel {

    /**
     * Boxed Boolean, unlike the primitive paid below, so it stays null when the JSON has no
     * "IsDeleted" key instead of defaulting to false.
     */
    @Expose
    @SerializedName("IsDeleted")
    private Boolean IsDeleted;
    @Expose
    @SerializedName("Accesstime")
    private String Accesstime;
    /**
     * Primitive int, so a missing "ReferId" key leaves it at 0.
     */
    @Expose
    @SerializedName("ReferId")
    private int ReferId;
    @Expose
    @SerializedName("ReferralPhoneNumber")
    private String ReferralPhoneNumber;
    @Expose
    @SerializedName("UserPhoneNumber")
    private String UserPhoneNumber;
    /**
     * Stored as a double, so amounts carry binary floating-point rounding; a value such as 0.1 is
     * not held exactly.
     */
    @Expose
    @SerializedName("Balance")
    private double Balance;
    @Expose
    @SerializedName("paid")
    private boolean paid;
    @Expose
    @SerializedName("Application")
    private String Application;
    @Expose
    @SerializedName("ReferDate")
    private String ReferDate;
    /**
     * The Java name differs from the JSON key: this field reads and writes the "IMEI" key. If the
     * JSON key changes, the annotation must change, not the field name.
     */
    @Expose
    @SerializedName("IMEI")
    private String androidId;

    public Boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(Boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public String getAccesstime() {
        return Accesstime;
    }

    public void setAccesstime(String Accesstime) {
        this.Accesstime = Accesstime;
    }

    public int getReferId() {
        return ReferId;
    }

    public void setReferId(int ReferId) {
        this.ReferId = ReferId;
    }

    public String getReferralPhoneNumber() {
        return ReferralPhoneNumber;
    }

    public void setReferralPhoneNumber(String ReferralPhoneNumber) {
        this.ReferralPhoneNumber = ReferralPhoneNumber;
    }

    public String getUserPhoneNumber() {
        return UserPhoneNumber;
    }

    public void setUserPhoneNumber(String UserPhoneNumber) {
        this.UserPhoneNumber = UserPhoneNumber;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double Balance) {
        this.Balance = Balance;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public String getApplication() {
        return Application;
    }

    public void setApplication(String Application) {
        this.Application = Application;
    }

    public String getReferDate() {
        return ReferDate;
    }

    public void setReferDate(String ReferDate) {
        this.ReferDate = ReferDate;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /**
     * Prints the fields in a different order from their declaration, starting with ReferId; null
     * values appear as the text "null".
     */
    @Override
    public String toString() {
        return "ReferralModel{" +
                "ReferId=" + ReferId +
                ", ReferralPhoneNumber='" + ReferralPhoneNumber + '\'' +
                ", UserPhoneNumber='" + UserPhoneNumber + '\'' +
                ", Balance=" + Balance +
                ", paid=" + paid +
                ", Application='" + Application + '\'' +
                ", ReferDate='" + ReferDate + '\'' +
                ", Accesstime='" + Accesstime + '\'' +
                ", IsDeleted=" + IsDeleted +
                ", androidId='" + androidId + '\'' +
                '}';
    }
}
