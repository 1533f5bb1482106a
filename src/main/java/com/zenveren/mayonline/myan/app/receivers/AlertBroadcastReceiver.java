/*
 * Reacts to a broadcast by showing an alert dialog through AlertMessageDialogService if the app
 * may draw over other apps, and otherwise opens SystemWindowOnOffActivity. A partial wake lock is
 * held while onReceive checks the permission and starts one of the two.
 */
package com.zenveren.mayonline.myan.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.zenveren.mayonline.myan.app.activities.SystemWindowOnOffActivity;
import com.zenveren.mayonline.myan.app.services.AlertMessageDialogService;

public class AlertBroadcastReceiver extends BroadcastReceiver {

    public static final String RECEIVER_NAME = "maymay:AlertReceiver";
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because checkPermission takes no arguments but needs a context for the
        // overlay query.
        this.context = context;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, RECEIVER_NAME);
        wakeLock.acquire();

        if (checkPermission()) {
            Intent mintent = new Intent(context, AlertMessageDialogService.class);
            // From Android O a service started from the background must be started with
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(mintent);
            } else {
                context.startService(mintent);
            }
        } else {
            Intent mainActivityIntent = new Intent(context,
                    SystemWindowOnOffActivity.class);
            // This flag is needed because a receiver context is not an activity, so the activity
            // must open in a new task.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainActivityIntent);
        }
        wakeLock.release();
    }

    private boolean checkPermission() {
        // Below Android M the overlay permission is granted at install, so the check passes
        // without asking Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
