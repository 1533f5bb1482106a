/*
 * Checks that firing the push-message alarm on a Thursday puts up an overlay with that day's
 * header and message, adds one inbox row and posts a notification that opens the message detail.
 * The test logs a member in, runs content setup, grants overlay drawing, shifts the clock zone and
 * schedules the alarm. Reminders then fires the alarm at PushNotiBroadcastReceiver and builds the
 * service that the receiver started.
 */
package com.zenveren.mayonline.myan.app.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.helper.PushNotiAlarmHelper;
import com.zenveren.mayonline.myan.app.receivers.PushNotiBroadcastReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.DayOfWeek;
import java.util.List;
import java.util.TimeZone;

/** The daily 07:00 push-message pop-up. */
@RunWith(RobolectricTestRunner.class)
public class PushNotiDialogServiceTest {

    @After
    public void realClock() {
        // Reminders.onDay replaced the JVM-wide default zone, and null restores the system one so
        // the shifted day does not leak into later tests.
        TimeZone.setDefault(null);
    }

    @Test
    public void theMorningAlarmShowsTodaysMessageAndItsNotificationOpensTheDetail() {
        TestSupport.loggedIn("+959420000047", true);
        TestSupport.runContentSetup();
        // Makes Settings.canDrawOverlays report true, so the service sees overlay permission as
        // granted.
        ShadowSettings.setCanDrawOverlays(true);
        Reminders.onDay(DayOfWeek.THURSDAY);
        new PushNotiAlarmHelper(TestSupport.app()).startAlarm();

        Reminders.fireAlarm(PushNotiBroadcastReceiver.class);
        // Returns null if the receiver started no service, and that would fail at the overlays
        // call below.
        PushNotiDialogService service = Reminders.runStarted(PushNotiDialogService.class);

        View overlay = Reminders.overlays(service).get(0);
        assertEquals("မြေယာစာရွက်စာတမ်း", Reminders.text(overlay, R.id.tv_header));
        assertEquals("မြေယာ ဝယ်ယူရောင်းချသည့်အခါ စာချုပ်ကို စာဖြင့် ချုပ်ဆိုပြီး မိတ္တူကို သိမ်းထားပါ။",
                Reminders.text(overlay, R.id.tv_message));
        // Exactly one row, of type Push, titled with the heading that the notification's extra
        // also carries.
        assertEquals(List.of("Push|မြေယာအခွင့်အရေး|မြေယာစာရွက်စာတမ်း"), Reminders.inbox());
        // The notification is looked up under id 3333, and getSavedIntent unwraps its
        // PendingIntent.
        Intent opens = shadowOf(Reminders.notification(3333).contentIntent).getSavedIntent();
        assertEquals(MainAppActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("GoToMsgDetail", opens.getAction());
        assertEquals("မြေယာအခွင့်အရေး", opens.getStringExtra("heading"));
        assertEquals("1", opens.getStringExtra("dbId"));

        // The overlay's Open starts the same GoToMsgDetail route directly.
        TestSupport.tapText(overlay, "Open");
        Intent entered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("GoToMsgDetail", entered.getAction());
        assertEquals("မြေယာအခွင့်အရေး", entered.getStringExtra("heading"));
    }
}
