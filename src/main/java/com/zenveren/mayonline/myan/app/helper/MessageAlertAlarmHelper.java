/*
 * Schedules and cancels a daily wake-up broadcast to AlertBroadcastReceiver. Both methods act on
 * the PendingIntent built in the constructor, and since a matching request code and intent give an
 * equal PendingIntent, stopAlarm cancels what startAlarm set, even from another instance.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenveren.mayonline.myan.app.receivers.AlertBroadcastReceiver;

import java.util.Calendar;

public class MessageAlertAlarmHelper {
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    public MessageAlertAlarmHelper(Context context) {
        Intent intent = new Intent(context, AlertBroadcastReceiver.class);
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmIntent = PendingIntent.getBroadcast(context, 1024, intent, 0);
    }

    public void startAlarm() {
        // Targets 10:30 today, or tomorrow if that time has passed, and then repeats daily,
        // inexactly.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        // Milliseconds are not cleared, so the target keeps the current millisecond; at 11:00 the
        // 10:30 target has passed and moves one day ahead, while at 09:00 it stays today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH, 1);
        // Inexact repeating lets the system shift each delivery, so the alert may arrive later
        // than 10:30.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    public void stopAlarm() {
        alarmMgr.cancel(alarmIntent);
    }
}
