/*
 * Checks the notification switch in settings against the alarms recorded by Robolectric's
 * ShadowAlarmManager. Opening settings goes through MainAppActivity, which already schedules the
 * reminders. The first test therefore reads four times before touching the switch, then toggles it
 * off and on, checking the scheduled alarms and the stored isNotificationSetup flag each time. The
 * second test turns reminders off and relaunches the main screen, showing that the stored flag
 * decides whether alarms come back.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Set;
import java.util.TreeSet;

/** The one switch that starts and stops the four daily reminders. */
@RunWith(RobolectricTestRunner.class)
public class NotificationOnOffActivityTest {

    /**
     * Shadow of the app's AlarmManager, bound in setUp after login, once per test.
     */
    private ShadowAlarmManager alarms;
    private SharePreferenceHelper prefs;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000022", true);
        alarms = shadowOf((AlarmManager) TestSupport.app().getSystemService(Context.ALARM_SERVICE));
        prefs = new SharePreferenceHelper(TestSupport.app());
    }

    /** The hours and minutes of the scheduled alarms, e.g. "10:30". */
    private Set<String> reminderTimes() {
        // A TreeSet drops duplicate times and sorts them, so the comparison ignores alarm order
        // and repeats.
        Set<String> times = new TreeSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Read in the default time zone; an alarm due at 7:00 gives "07:00", since hours and
            // minutes are padded to two digits.
            times.add(String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        }
        return times;
    }

    @Test
    public void switchStopsAndRestartsTheFourReminders() {
        SettingActivity settings = SettingActivityTest.openSettings();
        assertEquals(Set.of("07:00", "10:30", "12:00", "18:00"), reminderTimes());
        // Row 1 of the settings menu opens this screen.
        NotificationOnOffActivity screen = (NotificationOnOffActivity) SettingActivityTest.openRow(settings, 1);
        SwitchCompat reminders = screen.findViewById(R.id.sw_notification_on_off);
        assertTrue(reminders.isChecked());

        TestSupport.tap(reminders);
        // Turning the switch off must cancel every scheduled alarm, not just some of them.
        assertTrue(reminderTimes().isEmpty());
        assertFalse(prefs.isNotificationSetup());

        TestSupport.tap(reminders);
        assertEquals(Set.of("07:00", "10:30", "12:00", "18:00"), reminderTimes());
        assertTrue(prefs.isNotificationSetup());
    }

    @Test
    public void remindersTurnedOffStayOffWhenTheAppStartsAgain() {
        NotificationOnOffActivity screen = (NotificationOnOffActivity) SettingActivityTest.openRow(
                SettingActivityTest.openSettings(), 1);
        TestSupport.tap(screen.findViewById(R.id.sw_notification_on_off));

        // A fresh main screen must not schedule the reminders again while the flag is off.
        Robolectric.buildActivity(MainAppActivity.class).setup();
        assertTrue(reminderTimes().isEmpty());
        // The new screen takes its switch state from the stored flag.
        screen = Robolectric.buildActivity(NotificationOnOffActivity.class).setup().get();
        assertFalse(((SwitchCompat) screen.findViewById(R.id.sw_notification_on_off)).isChecked());
    }
}
