/*
 * Schedules a single wake-up broadcast to MQTTReceiver 300 seconds ahead; it does not repeat, so
 * startAlarm must be called again for each next one.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenveren.mayonline.myan.app.receivers.MQTTReceiver;

import java.util.Calendar;

public class MqttAlarmHelper {
    private static final int keepAliveSeconds = 60 * 5;
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    public MqttAlarmHelper(Context context) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MQTTReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(context, 3333, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void startAlarm() {
        Calendar calendar = Calendar.getInstance();
        // A later startAlarm with the same PendingIntent replaces the pending alarm instead of
        // adding one, moving it to five minutes after that call.
        calendar.add(Calendar.SECOND, keepAliveSeconds);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
    }

    public void stopAlarm() {
        alarmMgr.cancel(alarmIntent);
    }
}
