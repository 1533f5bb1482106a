package com.zenveren.mayonline.myan.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenveren.mayonline.myan.app.services.MQTTIntentService;

/**
 * Keep-alive for MQTT: MqttAlarmHelper's one-shot alarm lands here about 5 minutes after each
 * MQTTIntentService run and starts the service again; the service sets the next alarm itself.
 */
public class MQTTReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips starting a second MQTT service while one is still connecting.
        if (!MQTTIntentService.isConnecting) {
            Intent mintent = new Intent(context, MQTTIntentService.class);
            // From Android O the service calls startForeground in onCreate, so it is started as a
            // foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(mintent);
            } else {
                context.startService(mintent);
            }
        }
    }
}
