/*
 * Holds one recorded user action as a plain bean: the screen, the kind of action, a free-text
 * description and the time it happened. KpiMasterId ties it to a parent record and SessionId ties
 * it to a session. It has no serialization annotations, unlike the post model sent in a master
 * record's log.
 */
package com.zenveren.mayonline.myan.app.models.kpi;

public class KpiDetailModel {
    /**
     * Numeric id of this detail row; the outgoing post model carries it as a String (DetailID)
     * instead.
     */
    private int KpiDetailId;
    /**
     * Links the action to its parent master record; the posted detail shape does not include it.
     */
    private int KpiMasterId;
    private String SessionId;
    private String ScreenName;
    private String ActionType;
    private String ActionDescription;
    /**
     * Kept as a String; nothing here parses or checks its format.
     */
    private String ActionTime;

    public int getKpiDetailId() {
        return KpiDetailId;
    }

    public void setKpiDetailId(int kpiDetailId) {
        KpiDetailId = kpiDetailId;
    }

    public int getKpiMasterId() {
        return KpiMasterId;
    }

    public void setKpiMasterId(int kpiMasterId) {
        KpiMasterId = kpiMasterId;
    }


    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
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
        return "KpiDetailModel{" +
                "KpiDetailId=" + KpiDetailId +
                ", KpiMasterId=" + KpiMasterId +
                ", SessionId='" + SessionId + '\'' +
                ", ScreenName='" + ScreenName + '\'' +
                ", ActionType='" + ActionType + '\'' +
                ", ActionDescription='" + ActionDescription + '\'' +
                ", ActionTime='" + ActionTime + '\'' +
                '}';
    }
}
