/*
 * Handles a broadcast by starting CovidMessageDialogService, which shows its dialog, when overlay
 * drawing is allowed. Without that permission it opens SystemWindowOnOffActivity instead. A
 * partial wake lock named by RECEIVER_NAME is acquired before the choice and released after it.
 */
package com.zenveren.mayonline.myan.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.zenveren.mayonline.myan.app.activities.SystemWindowOnOffActivity;
import com.zenveren.mayonline.myan.app.services.CovidMessageDialogService;

public class CovidBroadcastReceiver extends BroadcastReceiver {

    public static final String RECEIVER_NAME = "maymay:CovidBroadcastReceiver";
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        // checkPermission reads this field, so it must be set before that call.
        this.context = context;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, RECEIVER_NAME);
        wakeLock.acquire();

        if (checkPermission()) {
            Intent mintent = new Intent(context, CovidMessageDialogService.class);
            // Android O and later reject a plain startService from the background, so
            // startForegroundService is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(mintent);
            } else {
                context.startService(mintent);
            }
        } else {
            Intent mainActivityIntent = new Intent(context,
                    SystemWindowOnOffActivity.class);
            // A new task is required because the activity is started from a receiver and not from
            // an activity.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainActivityIntent);
        }

        wakeLock.release();

    }

    private boolean checkPermission() {
        // On versions before M there is no runtime overlay permission, so this returns true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

}
