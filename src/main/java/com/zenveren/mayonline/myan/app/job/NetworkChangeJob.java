/*
 * Background job that runs periodically while a network connection is available. For a logged-in
 * user it starts the MQTT service unless a connection attempt is already under way, then triggers
 * several sync tasks. scheduleNetworkChange registers it under TAG, which MayMayJobCreator matches
 * in order to rebuild the job. The KPI master/detail sync is skipped while the app's process is in
 * the foreground.
 */
package com.zenveren.mayonline.myan.app.job;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.services.MQTTIntentService;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NetworkChangeJob extends Job {
    final static String TAG = "network_change_job_tag";

    public static void scheduleNetworkChange() {

        // Repeats every 15 minutes with a 5-minute flex window, and runs only when the device
        // reports a connected network.
        new JobRequest.Builder(NetworkChangeJob.TAG)
                .setPeriodic(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .build()
                .schedule();
    }

    @Override
    protected Result onRunJob(Params params) {
        Log.d(TAG, "onRunJob: Network Change detected!");
        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(getContext());
        if (sharePreferenceHelper.isLogin()) {
            Log.d(TAG, "onRunJob: run task!!!");

            // The static isConnecting flag stops a second service start from being requested while
            // a connection is in progress.
            if (!MQTTIntentService.isConnecting) {

                Intent service = new Intent(getContext(), MQTTIntentService.class);
                // From Android O on, this background start has to go through
                // startForegroundService; older versions use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getContext().startForegroundService(service);
                } else {
                    getContext().startService(service);
                }
            }

            SyncUtils.TriggerVersionCheckSync();
            if (!isAppInForeground()) {
                SyncUtils.TriggerKpiMasterDetailSync();

            }
            SyncUtils.TriggerAdsSync();
            SyncUtils.triggerNutritionQuizResultSync();
            SyncUtils.triggerCommitmentSync();

        }
        // Returns SUCCESS even for a logged-out user, so such a run is not treated as a failure.
        return Result.SUCCESS;
    }

    /**
     * Returns true only when a running process named after this package has foreground importance;
     * a null process list counts as not in the foreground.
     */
    private boolean isAppInForeground() {
        boolean isForeground = false;
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();

        if (procInfos == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
            if (processInfo.importance==ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName.equals(getContext().getPackageName())) {
                isForeground = true;
                Log.d(TAG, "App is running - Doesn't need to send KPI");
                break;
            }
        }
        return isForeground;
    }


}
