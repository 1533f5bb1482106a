/*
 * On a broadcast, starts ShweMayMayDialogService to show its dialog if overlay drawing is
 * permitted, and otherwise sends the user to SystemWindowOnOffActivity. A partial wake lock,
 * tagged with RECEIVER_NAME, is held from before the permission check until after the start call.
 */
package com.zenveren.mayonline.myan.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.zenveren.mayonline.myan.app.activities.SystemWindowOnOffActivity;
import com.zenveren.mayonline.myan.app.services.ShweMayMayDialogService;

public class ShweMayMayBroadcastReceiver extends BroadcastReceiver {

    public static final String RECEIVER_NAME = "maymay:ShweMayMayBroadcastReceiver";
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        // checkPermission relies on this field, so it is assigned first.
        this.context = context;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, RECEIVER_NAME);
        wakeLock.acquire();

        if (checkPermission()) {
            Intent mintent = new Intent(context, ShweMayMayDialogService.class);
            // Android O and above require startForegroundService for a service started while the
            // app may be in the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(mintent);
            } else {
                context.startService(mintent);
            }
        } else {
            Intent mainActivityIntent = new Intent(context,
                    SystemWindowOnOffActivity.class);
            // NEW_TASK lets a receiver, which has no activity task of its own, open the activity.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainActivityIntent);
        }

        wakeLock.release();

    }

    private boolean checkPermission() {
        // On versions before M the overlay permission comes with installation, so this check
        // succeeds.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

}
