/*
 * Stores one detail record for a user action. collectDetailKpi stamps the current time, attaches
 * the master id read from shared preferences, and saves the record through the database accessor.
 * A record is saved only after both the master session and the master id have been set up in
 * preferences. If either is missing, the action is dropped and only a log line remains, so the
 * master setup has to run first.
 */
package com.zenveren.mayonline.myan.app.helper.kpi;

import android.content.Context;
import android.util.Log;

import com.zenveren.mayonline.myan.app.db.kpi.KpiDetailDbAccess;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.kpi.KpiDetailModel;

import java.util.Calendar;

public class KpiDetailCollectHelper {

    private final KpiDetailDbAccess kpiDetailDbAccess;
    private final SharePreferenceHelper sharePreferenceHelper;
    private final MyDateFormat myDateFormat;

    /**
     * Each instance builds its own database accessor, preference helper and date formatter from
     * the given context; nothing is shared between instances.
     */
    public KpiDetailCollectHelper(Context context) {
        kpiDetailDbAccess = new KpiDetailDbAccess(context);
        sharePreferenceHelper = new SharePreferenceHelper(context);
        myDateFormat=new MyDateFormat();
    }

    public void collectDetailKpi(String screenName, String actionButtonName, String webLinkUrl, String sessionID) {
        Log.d("WPA_KPI_MD", "collectDetailKpi: " + screenName + "\n-" + actionButtonName + "\n-" + webLinkUrl + "\n-" + sessionID);
        // Both preference checks must pass; otherwise no model is built and nothing reaches the
        // database.
        if (sharePreferenceHelper.isKpiMasterSessionSetup() && sharePreferenceHelper.isKpiMasterIdSetup()) {
            KpiDetailModel kpiDetailModel = new KpiDetailModel();
            kpiDetailModel.setKpiMasterId(sharePreferenceHelper.getKpiMasterId());
            kpiDetailModel.setSessionId(sessionID);
            kpiDetailModel.setScreenName(screenName);
            kpiDetailModel.setActionType(actionButtonName);
            kpiDetailModel.setActionDescription(webLinkUrl);
            // The action time is the device's local clock at the moment of the call, formatted
            // with DATE_FORMAT_YMD_HMS into a string.
            kpiDetailModel.setActionTime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));
            kpiDetailDbAccess.addKpiDetail(kpiDetailModel);
            Log.d("WPA_KPI", "collectDetailKpi: " + kpiDetailModel.toString());
        } else {
            Log.d("WPA_KPI", "not save detail kpi (KpiDetailCollectorHelper.java)");
        }
    }
}
