/*
 * Shape of one action entry as Gson serializes it inside a master record's Log list, with each
 * field mapped to an explicit JSON key. It omits the master id and session id of the stored detail
 * model, because the enclosing master record carries SessionID for the whole list.
 */
package com.zenveren.mayonline.myan.app.models.kpi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KpiDetailPostModel {
    @SerializedName("DetailID")
    @Expose
    private String DetailID;
    @SerializedName("ScreenName")
    @Expose
    private String ScreenName;
    @SerializedName("ActionType")
    @Expose
    private String ActionType;
    @SerializedName("ActionDescription")
    @Expose
    private String ActionDescription;
    @SerializedName("ActionTime")
    @Expose
    private String ActionTime;

    public String getDetailID() {
        return DetailID;
    }

    /**
     * Takes the id as a String, so a caller copying from the int id of the detail model must
     * convert it first.
     */
    public void setDetailID(String detailId) {
        DetailID = detailId;
    }

    public String getScreenName() {
        return ScreenName;
    }

    public void setScreenName(String screenName) {
        ScreenName = screenName;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        ActionType = actionType;
    }

    public String getActionDescription() {
        return ActionDescription;
    }

    public void setActionDescription(String actionDescription) {
        ActionDescription = actionDescription;
    }

    public String getActionTime() {
        return ActionTime;
    }

    public void setActionTime(String actionTime) {
        ActionTime = actionTime;
    }

    @Override
    public String toString() {
        return "KpiDetailPostModel{" +
                "DetailID='" + DetailID + '\'' +
                ", ScreenName='" + ScreenName + '\'' +
                ", ActionType='" + ActionType + '\'' +
                ", ActionDescription='" + ActionDescription + '\'' +
                ", ActionTime='" + ActionTime + '\'' +
                '}';
    }
}
