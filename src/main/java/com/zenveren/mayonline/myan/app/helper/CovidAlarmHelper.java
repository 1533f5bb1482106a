/*
 * Schedules and cancels a roughly daily broadcast to CovidBroadcastReceiver at 18:00 through
 * AlarmManager. The constructor builds one PendingIntent that both startAlarm and stopAlarm use,
 * so stop cancels exactly what start registered.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenveren.mayonline.myan.app.receivers.CovidBroadcastReceiver;

import java.util.Calendar;

public class CovidAlarmHelper {

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    public CovidAlarmHelper(Context context){
        Intent i = new Intent(context, CovidBroadcastReceiver.class);
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmIntent = PendingIntent.getBroadcast(context, 2020, i, 0);
    }

    public void startAlarm(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 18); //fire daily at 6pm
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // If 18:00 today is now or already past, the first trigger moves to tomorrow. At 19:30 the
        // first alarm is at 18:00 the next day; at 09:00 it is the same day.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH, 1);

        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    public void stopAlarm(){
        alarmMgr.cancel(alarmIntent);
    }

}
