/*
 * Responds to a broadcast by starting PushNotiDialogService when the app may draw overlays, or by
 * opening SystemWindowOnOffActivity when it may not. A partial wake lock tagged RECEIVER_NAME
 * spans the permission check and the start call.
 */
package com.zenveren.mayonline.myan.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.zenveren.mayonline.myan.app.activities.SystemWindowOnOffActivity;
import com.zenveren.mayonline.myan.app.services.PushNotiDialogService;

public class PushNotiBroadcastReceiver extends BroadcastReceiver {

    public static final String RECEIVER_NAME = "maymay:PushNotiBroadcastReceiver";
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context is stored for checkPermission, which reads it through the field.
        this.context = context;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, RECEIVER_NAME);
        wakeLock.acquire();

        if (checkPermission()) {
            Intent mintent = new Intent(context, PushNotiDialogService.class);
            // From Android O, starting a service from the background requires
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(mintent);
            } else {
                context.startService(mintent);
            }
        } else {
            Intent mainActivityIntent = new Intent(context,
                    SystemWindowOnOffActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when an activity is launched from outside an
            // activity context.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainActivityIntent);
        }
        wakeLock.release();

    }

    private boolean checkPermission() {
        // This is true on any version below M, because there overlay drawing needs no runtime
        // grant.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
