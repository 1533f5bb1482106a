/*
 * Schedules a daily wake-up broadcast to PushNotiBroadcastReceiver at 7:00 local time, and cancels
 * it. The constructor builds the single PendingIntent that both methods use, so stopAlarm cancels
 * the same alarm that startAlarm set.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenveren.mayonline.myan.app.receivers.PushNotiBroadcastReceiver;

import java.util.Calendar;

public class PushNotiAlarmHelper {
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    public PushNotiAlarmHelper(Context context) {
        Intent intent = new Intent(context, PushNotiBroadcastReceiver.class);
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The fixed request code 2048 and the same explicit intent let a new helper instance
        // rebuild an equal PendingIntent and cancel an alarm set by another instance.
        alarmIntent = PendingIntent.getBroadcast(context, 2048, intent, 0);
    }

    /**
     * If 7:00 has already passed today, the first alarm is set for 7:00 tomorrow.
     */
    public void startAlarm() {
        Calendar _setCalenderData = Calendar.getInstance();
        _setCalenderData.setTimeInMillis(System.currentTimeMillis());
        _setCalenderData.set(Calendar.HOUR_OF_DAY, 7);
        _setCalenderData.set(Calendar.MINUTE, 0);
        _setCalenderData.set(Calendar.SECOND, 0);
        // The <= check moves exactly 7:00:00 to tomorrow as well, and the milliseconds are those
        // of the current time. At 8:30 the first alarm is 7:00 the next day; at 6:45 it is 7:00
        // today.
        if (_setCalenderData.getTimeInMillis() <= System.currentTimeMillis()) _setCalenderData.add(Calendar.DAY_OF_MONTH, 1);
        // Repeats roughly once a day, starting at 7:00.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, _setCalenderData.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    public void stopAlarm() {
        alarmMgr.cancel(alarmIntent);
    }
}
