/*
 * Exercises the reminder path from AlertBroadcastReceiver to AlertMessageDialogService. Each test
 * sets the weekday, stages the member, fires the alarm and runs the service the receiver started.
 * setUp logs a member in, seeds the bundled content, grants the overlay permission and arms the
 * alarm with MessageAlertAlarmHelper before any test fires it. Results are read from the service's
 * overlay views, the inbox rows, the notifications with ids 9999 (alert) and 8888 (push), and the
 * notification counters kept by SharePreferenceHelper. The last two tests cover the screen that
 * asks for the overlay permission and the four daily alarms MainAppActivity schedules.
 */
package com.zenveren.mayonline.myan.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.SystemWindowOnOffActivity;
import com.zenveren.mayonline.myan.app.helper.MessageAlertAlarmHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.receivers.AlertBroadcastReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

import java.time.DayOfWeek;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/** The Monday, Wednesday and Friday stage reminder pop-up. */
@RunWith(RobolectricTestRunner.class)
public class AlertMessageDialogServiceTest {

    /**
     * The member from loggedIn, which TestSupport.stage needs to put the member into a stage.
     */
    private MemberModel member;

    @Before
    public void setUp() {
        member = TestSupport.loggedIn("+959420000046", true);
        TestSupport.runContentSetup();
        ShadowSettings.setCanDrawOverlays(true);
        new MessageAlertAlarmHelper(TestSupport.app()).startAlarm();
    }

    @After
    public void realClock() {
        // setDefault(null) restores the JVM's own default zone, so a zone set during one test does
        // not carry into the next.
        TimeZone.setDefault(null);
    }

    /**
     * Fires the receiver's alarm, then runs the service that the receiver started; runStarted
     * gives null when no such service was started, as the permission test shows.
     */
    private AlertMessageDialogService fire() {
        Reminders.fireAlarm(AlertBroadcastReceiver.class);
        return Reminders.runStarted(AlertMessageDialogService.class);
    }

    @Test
    public void mondayShowsThePregnancyWeeksFirstMessageAndItsNotificationOpensTheLessons() {
        Reminders.onDay(DayOfWeek.MONDAY);
        // The stage day is written as weeks times 7 plus days: 12 * 7 + 3 = 87, the third day of
        // week 12.
        TestSupport.stage(member, "pregnant", 12 * 7 + 3);

        AlertMessageDialogService service = fire();

        List<View> overlays = Reminders.overlays(service);
        assertEquals(1, overlays.size());
        String message = "သွေးအားနည်းရောဂါ မဖြစ်စေရန် သံဓာတ်နှင့် ဖောလစ်အက်ဆစ် ဆေးပြားကို နေ့စဉ် တစ်လုံး သောက်ပါ။";
        assertEquals(message, Reminders.text(overlays.get(0), R.id.tv_message));
        // Each inbox entry reads "type|title|message". For an alert, the title is the string
        // resource txt_notification_alert_title and the message is the text shown in the pop-up.
        assertEquals(List.of("Alert|" + TestSupport.app().getString(R.string.txt_notification_alert_title) + "|" + message),
                Reminders.inbox());
        // One alert raises alertNotificationCount from 0 to 1.
        assertEquals(1, new SharePreferenceHelper(TestSupport.app()).getNotificationCount("alertNotificationCount"));
        Notification notification = Reminders.notification(9999);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainAppActivity.class.getName(), opens.getComponent().getClassName());
        // Both the notification and the pop-up's Open button lead to MainAppActivity with the
        // GoToLesson action.
        assertEquals("GoToLesson", opens.getAction());

        // the pop-up's Open leads to the lessons too
        TestSupport.tapText(overlays.get(0), "Open");
        assertEquals("GoToLesson", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void aWeekPastThePregnancyMessagesShowsTheGeneralTextAndStoresNothing() {
        Reminders.onDay(DayOfWeek.MONDAY);
        // 44 * 7 + 3 = 311 days is past the last week with pregnancy messages. A pop-up still
        // shows, but no inbox row and no 9999 notification are created.
        TestSupport.stage(member, "pregnant", 44 * 7 + 3);

        AlertMessageDialogService service = fire();

        assertEquals(1, Reminders.overlays(service).size());
        assertEquals(List.of(), Reminders.inbox());
        assertNull(Reminders.notification(9999));
    }

    @Test
    public void fridayForABabyShowsTheBabyMonthsThirdMessage() {
        Reminders.onDay(DayOfWeek.FRIDAY);
        TestSupport.stage(member, "babyborn", 198);

        AlertMessageDialogService service = fire();

        assertEquals("ကလေး၏ ဦးနှောက်ဖွံ့ဖြိုးစေရန် နေ့စဉ် စကားပြောပြီး ကစားပေးပါ။",
                Reminders.text(Reminders.overlays(service).get(0), R.id.tv_message));
        assertEquals("GoToLesson", shadowOf(Reminders.notification(9999).contentIntent).getSavedIntent().getAction());
    }

    @Test
    public void withoutAnAccountTypeTheDaysGeneralPushMessageIsShownAndOpensItsDetail() {
        // No stage is set here, so the member has no account type and the service falls back to
        // the day's General push message.
        Reminders.onDay(DayOfWeek.FRIDAY);

        AlertMessageDialogService service = fire();

        View overlay = Reminders.overlays(service).get(0);
        assertEquals("ကျန်းမာရေး အသိပညာ", Reminders.text(overlay, R.id.tv_header));
        assertEquals("ခြင်ထောင်", Reminders.text(overlay, R.id.tv_title));
        assertEquals(List.of("Push|ကျန်းမာရေး အသိပညာ|ခြင်ထောင်"), Reminders.inbox());
        assertEquals(1, new SharePreferenceHelper(TestSupport.app()).getNotificationCount("pushNotificationCount"));
        // Push messages use notification id 8888, and they raise pushNotificationCount rather than
        // the alert counter.
        Intent opens = shadowOf(Reminders.notification(8888).contentIntent).getSavedIntent();
        assertEquals("GoToMsgDetail", opens.getAction());
        assertEquals("ခြင်ထောင်", opens.getStringExtra("title"));
        // dbId carries the push message's database row id as a string, here "1".
        assertEquals("1", opens.getStringExtra("dbId"));

        TestSupport.tapText(overlay, "Open");
        Intent entered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("GoToMsgDetail", entered.getAction());
        assertEquals("ခြင်ထောင်", entered.getStringExtra("title"));
    }

    @Test
    public void onTuesdayNothingIsShown() {
        // Tuesday is not one of the reminder days, so even a staged member gets no overlay and no
        // inbox row.
        Reminders.onDay(DayOfWeek.TUESDAY);
        TestSupport.stage(member, "pregnant", 12 * 7 + 3);

        AlertMessageDialogService service = fire();

        assertEquals(List.of(), Reminders.overlays(service));
        assertEquals(List.of(), Reminders.inbox());
    }

    @Test
    public void withoutTheOverlayPermissionTheSwitchScreenAsksForItInstead() {
        Reminders.onDay(DayOfWeek.MONDAY);
        // This overrides the permission that setUp granted.
        ShadowSettings.setCanDrawOverlays(false);

        Reminders.fireAlarm(AlertBroadcastReceiver.class);

        // With no permission the receiver starts no service and opens SystemWindowOnOffActivity
        // instead.
        assertNull(Reminders.runStarted(AlertMessageDialogService.class));
        Intent asks = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemWindowOnOffActivity.class.getName(), asks.getComponent().getClassName());
        // The switch screen is built from the very intent the receiver sent.
        ActivityController<SystemWindowOnOffActivity> screen = Robolectric.buildActivity(SystemWindowOnOffActivity.class, asks).setup();
        TestSupport.tap(screen.get().findViewById(R.id.activity_system_window_on_off_btn_allow));
        Intent settings = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings page is asked for this app alone, through a "package:" URI carrying the
        // app's package name.
        assertEquals("package:com.zenveren.mayonline.myan.app", settings.getDataString());
        // back from the settings page with the permission granted, the screen closes
        ShadowSettings.setCanDrawOverlays(true);
        // The pause and resume stand for leaving to the settings page and coming back with the
        // permission granted.
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void theMainScreensFirstStartSetsTheFourDailyReminders() {
        TestSupport.startBackend();
        // Setting up MainAppActivity once is what schedules the daily alarms read below.
        Robolectric.buildActivity(MainAppActivity.class).setup();

        Map<String, String> due = new TreeMap<>();
        // Each alarm is keyed by its receiver's short class name, and duplicate receivers keep the
        // last alarm seen. The trigger time is read in the default zone, and the interval is
        // turned from milliseconds into hours, so 86,400,000 becomes 24.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) TestSupport.app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            due.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName(), String.format(Locale.US,
                    "%02d:%02d every %d h", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), alarm.interval / 3_600_000));
        }
        // Map.equals compares entries and ignores order, so the TreeMap matches Map.of.
        assertEquals(Map.of(".receivers.AlertBroadcastReceiver", "10:30 every 24 h",
                ".receivers.CovidBroadcastReceiver", "18:00 every 24 h",
                ".receivers.PushNotiBroadcastReceiver", "07:00 every 24 h",
                ".receivers.ShweMayMayBroadcastReceiver", "12:00 every 24 h"), due);
    }
}
