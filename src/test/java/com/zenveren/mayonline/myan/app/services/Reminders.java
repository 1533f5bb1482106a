package com.zenveren.mayonline.myan.app.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.zenveren.mayonline.myan.app.TestSupport;

import mm.technomation.mmtext.MMTextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Steps the reminder tests share: the device's day, the system's alarm and service hand-off, what is shown. */
final class Reminders {

    private Reminders() {
    }

    /**
     * Sets the device's clock zone so that it is about noon on the given day of the week (the day
     * the pop-ups look at); TimeZone.setDefault(null) gives the real one back.
     */
    static void onDay(DayOfWeek day) {
        Instant now = Instant.now();
        LocalDate target = now.atZone(ZoneOffset.UTC).toLocalDate().with(TemporalAdjusters.nextOrSame(day));
        long offset = target.atTime(12, 0).toEpochSecond(ZoneOffset.UTC) * 1000 - now.toEpochMilli();
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
    }

    /** Fires the scheduled alarm aimed at the receiver, as the alarm manager does when it is due. */
    static void fireAlarm(Class<? extends BroadcastReceiver> receiver) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) TestSupport.app().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent target = shadowOf(alarm.operation).getSavedIntent();
            if (target.getComponent() != null && receiver.getName().equals(target.getComponent().getClassName())) {
                alarms.fireAlarm(alarm);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    /** Creates and starts the service the app asked for, as the system would, or returns null if none was asked for. */
    static <T extends Service> T runStarted(Class<T> service) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                T started = Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return started;
            }
        }
        return null;
    }

    /** The views the service has put on screen as overlays. */
    static List<View> overlays(Service service) {
        List<View> overlays = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(v);
            }
        }
        return overlays;
    }

    /** A text on the overlay, in Unicode as the app set it. */
    static String text(View overlay, int id) {
        return ((MMTextView) overlay.findViewById(id)).getMyanmarText().toString();
    }

    static Notification notification(int id) {
        return shadowOf((NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** The inbox rows (notification table): "type|title|body" each. */
    static List<String> inbox() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = TestSupport.app().getContentResolver().query(
                Uri.parse("content://com.zenveren.mayonline.myan.app.sync/notification"), null, null, null, "id")) {
            while (c.moveToNext()) {
                rows.add(c.getString(c.getColumnIndexOrThrow("type")) + "|" + c.getString(c.getColumnIndexOrThrow("title"))
                        + "|" + c.getString(c.getColumnIndexOrThrow("body")));
            }
        }
        return rows;
    }
}
