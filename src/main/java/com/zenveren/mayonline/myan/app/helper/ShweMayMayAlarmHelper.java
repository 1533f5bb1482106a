/*
 * Schedules and cancels a repeating wake-up alarm that broadcasts to ShweMayMayBroadcastReceiver.
 * The constructor builds the AlarmManager and one PendingIntent, which startAlarm registers and
 * stopAlarm cancels. Cancelling matches only because both methods use that same PendingIntent.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenveren.mayonline.myan.app.receivers.ShweMayMayBroadcastReceiver;

import java.util.Calendar;

public class ShweMayMayAlarmHelper {

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    public ShweMayMayAlarmHelper(Context context) {
        Intent intent = new Intent(context, ShweMayMayBroadcastReceiver.class);
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 4444 plus this receiver intent identify the PendingIntent. Calling
        // startAlarm again replaces the earlier schedule instead of adding a second alarm.
        alarmIntent = PendingIntent.getBroadcast(context, 4444, intent, 0);
    }

    public void startAlarm() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Targets 12:00:00 today, or tomorrow if noon has already passed. Later alarms repeat
        // roughly daily, since inexact alarms may drift.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH, 1);

        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    public void stopAlarm() {
        alarmMgr.cancel(alarmIntent);
    }
}
