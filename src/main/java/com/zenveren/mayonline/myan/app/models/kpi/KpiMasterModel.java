/*
 * Top-level record of one tracked session, serialized by Gson with explicit JSON keys: session id,
 * start and end times, app version, the user's phone number, device model and a Log list of action
 * entries. The actions nest as KpiDetailPostModel objects, so one instance carries a whole
 * session's activity in a single payload. Getters and setters pass references straight through,
 * with no copying or validation.
 */
package com.zenveren.mayonline.myan.app.models.kpi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KpiMasterModel {
    /**
     * Serialized under the key LogID; the Java name and the JSON name differ, and only the
     * annotation decides the key.
     */
    @SerializedName("LogID")
    @Expose
    private int KpiMasterId;
    @SerializedName("SessionID")
    @Expose
    private String KpiMasterSessionId;
    @SerializedName("StartTime")
    @Expose
    private String KpiMasterStartTime;
    @SerializedName("EndTime")
    @Expose
    private String KpiMasterEndTime;
    @SerializedName("AppVersion")
    @Expose
    private String KpiMasterAppVersion;
    /**
     * The JSON key is UserPhoneno while the Java field says MemberPhone; renaming the Java field
     * leaves the payload unchanged, but editing the annotation does not.
     */
    @SerializedName("UserPhoneno")
    @Expose
    private String KpiMasterMemberPhone;
    @SerializedName("DeviceModel")
    @Expose
    private String KpiMasterDeviceModel;
    /**
     * The list object itself is stored and returned, so entries added through getLog() change this
     * record; a null list stays null, and Gson omits null fields unless configured to serialize
     * nulls.
     */
    @SerializedName("Log")
    @Expose
    private ArrayList<KpiDetailPostModel> log;

    public int getKpiMasterId() {
        return KpiMasterId;
    }

    public void setKpiMasterId(int kpiMasterId) {
        KpiMasterId = kpiMasterId;
    }

    public String getKpiMasterSessionId() {
        return KpiMasterSessionId;
    }

    public void setKpiMasterSessionId(String sessionId) {
        KpiMasterSessionId = sessionId;
    }

    public String getKpiMasterStartTime() {
        return KpiMasterStartTime;
    }

    public void setKpiMasterStartTime(String startTime) {
        KpiMasterStartTime = startTime;
    }

    public String getKpiMasterEndTime() {
        return KpiMasterEndTime;
    }

    public void setKpiMasterEndTime(String endTime) {
        KpiMasterEndTime = endTime;
    }

    public String getKpiMasterAppVersion() {
        return KpiMasterAppVersion;
    }

    public void setKpiMasterAppVersion(String appVersion) {
        KpiMasterAppVersion = appVersion;
    }

    public String getKpiMasterMemberPhone() {
        return KpiMasterMemberPhone;
    }

    public void setKpiMasterMemberPhone(String memberPhone) {
        KpiMasterMemberPhone = memberPhone;
    }

    public String getKpiMasterDeviceModel() {
        return KpiMasterDeviceModel;
    }

    public void setKpiMasterDeviceModel(String deviceModel) {
        KpiMasterDeviceModel = deviceModel;
    }

    public ArrayList<KpiDetailPostModel> getLog() {
        return log;
    }

    public void setLog(ArrayList<KpiDetailPostModel> log) {
        this.log = log;
    }

    @Override
    public String toString() {
        // Log is rendered through ArrayList's toString, which prints each entry using
        // KpiDetailPostModel's own toString.
        return "KpiMasterModel{" +
                "KpiMasterId=" + KpiMasterId +
                ", KpiMasterSessionId='" + KpiMasterSessionId + '\'' +
                ", KpiMasterStartTime='" + KpiMasterStartTime + '\'' +
                ", KpiMasterEndTime='" + KpiMasterEndTime + '\'' +
                ", KpiMasterAppVersion='" + KpiMasterAppVersion + '\'' +
                ", KpiMasterMemberPhone='" + KpiMasterMemberPhone + '\'' +
                ", KpiMasterDeviceModel='" + KpiMasterDeviceModel + '\'' +
                ", Log=" + log +
                '}';
    }
}
