/*
 * On any broadcast it receives, if the user is logged in and the device has internet access,
 * starts MQTTIntentService unless that service's static isConnecting flag is set. It then requests
 * five syncs through SyncUtils. If either check fails, nothing happens.
 */
package com.zenveren.mayonline.myan.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.services.MQTTIntentService;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

public class NetworkConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharePreferenceHelper sp = new SharePreferenceHelper(context);
        if (sp.isLogin()){
            if (MyConnectionDetector.isConnectingToInternet(context)) {
                // isConnecting is static state on the service class, so it is visible here only
                // within the same process.
                if (!MQTTIntentService.isConnecting){
                    Intent mintent = new Intent(context, MQTTIntentService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(mintent);
                    } else {
                        context.startService(mintent);
                    }
                }

                // These five sync requests are made whether or not the service was started above.
                SyncUtils.TriggerVersionCheckSync();
                SyncUtils.TriggerKpiMasterDetailSync();
                SyncUtils.TriggerAdsSync();
                SyncUtils.triggerNutritionQuizResultSync();
                SyncUtils.triggerCommitmentSync();
            }
        }
    }
}
