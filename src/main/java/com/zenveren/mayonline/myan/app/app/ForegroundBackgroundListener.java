/*
 * Keeps one KPI master row per app session. ON_START creates or updates the row and ON_STOP stamps
 * its end time. The session id and master id are kept in SharePreferenceHelper, which is how the
 * stop callback finds the row that the start callback made. A logged-in start either creates a
 * master holding the member phone or, when a master was already flagged as created, adds the phone
 * to it. A logged-out start always creates a new master. Stop clears both created flags, so the
 * next start decides afresh.
 */
package com.zenveren.mayonline.myan.app.app;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.db.kpi.KpiMasterDbAccess;
import com.zenveren.mayonline.myan.app.helper.DeviceModelHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.kpi.KpiMasterModel;

import java.util.Calendar;
import java.util.UUID;

class ForegroundBackgroundListener implements LifecycleObserver {
    public static final String TAG = "AppLifeCycleListener";

    private Context context;
    private SharePreferenceHelper sharePreferenceHelper;
    private MyDateFormat myDateFormat;
    private KpiMasterDbAccess kpiMasterDbAccess;

    ForegroundBackgroundListener(Context context) {
        this.context = context;
        this.sharePreferenceHelper = new SharePreferenceHelper(context);
        this.myDateFormat = new MyDateFormat();
        this.kpiMasterDbAccess = new KpiMasterDbAccess(context);
    }

    /**
     * Runs on every ON_START of the observed lifecycle. The message is logged before, and
     * regardless of, any record being written.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void startSomething() {
        Log.i(TAG, "Master records created successfully in OnStart State");

        if (sharePreferenceHelper.isLogin()) {
            collectMasterKPI();
        } else {
            isNotLogin();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stopSomething() {
        Log.i(TAG, "Master records ended in OnStop State");

        // Login state is not checked here, so guest and member sessions are both closed by the
        // session id stored at start.
        updateKpiRecords();

    }

    //system recognized master session id with memberPhone attached
    private void collectMasterKPI() {
        // && binds tighter than ||, so a new master is made when neither flag is set, or when no
        // row exists for the stored master id. Example: isMasterCreated true, fromService false
        // and the row present make both sides false, so the phone is attached to the existing row.
        if (!sharePreferenceHelper.isMasterCreated() && !sharePreferenceHelper.isMasterCreatedFromService() || kpiMasterDbAccess.isMasterRecordNotExist(sharePreferenceHelper.getKpiMasterId())) {
            //current has no master and no master exist
            Log.d("WPA_KPI", "create master in main app");

            // The new session id is saved before the model is built because both the model and the
            // id lookup below read it back from preferences.
            sharePreferenceHelper.setKpiMasterSession(UUID.randomUUID().toString());
            KpiMasterModel kpiMasterModel = new KpiMasterModel();
            kpiMasterModel.setKpiMasterSessionId(sharePreferenceHelper.getKpiMasterSession());
            kpiMasterModel.setKpiMasterMemberPhone(sharePreferenceHelper.getLoginMemberPhone());
            kpiMasterModel.setKpiMasterAppVersion(context.getString(R.string.txt_version_num));
            kpiMasterModel.setKpiMasterStartTime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));
            // An empty or all-space device string becomes "Unknown". Otherwise the trimmed value
            // is stored.
            kpiMasterModel.setKpiMasterDeviceModel(TextUtils.isEmpty(DeviceModelHelper.getDeviceInfo().trim()) ? "Unknown" : DeviceModelHelper.getDeviceInfo().trim());

            //save to master
            kpiMasterDbAccess.addKpiMaster(kpiMasterModel);
            //update master id in sp
            sharePreferenceHelper.setKpiMasterId(kpiMasterDbAccess.getKpiMasterBySessionId(sharePreferenceHelper.getKpiMasterSession()).getKpiMasterId());
        } else {
            //current has a master (splash or service)
            KpiMasterModel kpiMasterModel = kpiMasterDbAccess.getKpiMasterBySessionId(sharePreferenceHelper.getKpiMasterSession());
            // The row is found by session id, not master id. If nothing matches, the branch only
            // logs and no phone is written.
            if (kpiMasterModel != null) {
                Log.d("WPA_KPI", "Add Phone Number to currently created Master");
                kpiMasterModel.setKpiMasterMemberPhone(sharePreferenceHelper.getLoginMemberPhone());
                kpiMasterDbAccess.updateMember(kpiMasterModel);
            } else {
                Log.d("WPA_KPI", "kpi master model from DB by mater session id is null");
            }
        }
    }

    /**
     * Unlike the logged-in path, this one makes a new master on every start, whatever the flags
     * say.
     */
    private void isNotLogin() {
        sharePreferenceHelper.setKpiMasterSession(UUID.randomUUID().toString());
        KpiMasterModel kpiMasterModel = new KpiMasterModel();
        kpiMasterModel.setKpiMasterSessionId(sharePreferenceHelper.getKpiMasterSession());
        // Stores the four-letter text "null", not a null reference, so the phone column always
        // holds a string.
        kpiMasterModel.setKpiMasterMemberPhone("null");
        kpiMasterModel.setKpiMasterAppVersion(context.getString(R.string.txt_version_num));
        kpiMasterModel.setKpiMasterStartTime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));
        kpiMasterModel.setKpiMasterDeviceModel(TextUtils.isEmpty(DeviceModelHelper.getDeviceInfo().trim()) ? "Unknown" : DeviceModelHelper.getDeviceInfo().trim());

        //save to master
        kpiMasterDbAccess.addKpiMaster(kpiMasterModel);
        //update master id in sp
        sharePreferenceHelper.setKpiMasterId(kpiMasterDbAccess.getKpiMasterBySessionId(sharePreferenceHelper.getKpiMasterSession()).getKpiMasterId());
        // Only this path sets the flag. updateKpiRecords clears it again at the next stop.
        sharePreferenceHelper.setMasterCreated(true);
    }

    private void updateKpiRecords() {
        if (sharePreferenceHelper != null && kpiMasterDbAccess != null) {
            Log.d("WPA_KPI", "onDestroy(main app): Master Session ::: " + sharePreferenceHelper.getKpiMasterSession());
            //master end kpi
            KpiMasterModel kpiMasterModel = kpiMasterDbAccess.getKpiMasterBySessionId(sharePreferenceHelper.getKpiMasterSession());
            // When no row matches the session id, no end time is written, but the flags below are
            // still reset.
            if (kpiMasterModel != null) {
                //update m_end_time
                kpiMasterModel.setKpiMasterEndTime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));
                // The same updateMember call that attaches a phone at start is used here to save
                // the end time.
                kpiMasterDbAccess.updateMember(kpiMasterModel);
                Log.d("WPA_KPI", "quit and save end time success (main app) ");
            } else {
                Log.d("WPA_KPI", "not update master end time (main app) model is null");
            }

            //reset flag to no master yet
            sharePreferenceHelper.setMasterCreated(false);
            // With both flags false, the next logged-in start makes a new master unless a flag is
            // set again before it.
            sharePreferenceHelper.setMasterCreatedFromService(false);
            Log.d("WPA_KPI", "onDestroy(MainApp): reset to no master created (both splash and service)");
        }
    }
}
