/*
 * Checks that the ShweMayMay alarm yields a nutrition-tip overlay, one inbox row and a
 * notification only on a Sunday. setUp logs in, runs content setup, grants overlay drawing and
 * schedules the alarm before any test shifts the zone, so the alarm exists whatever the day. Each
 * test then moves the zone, fires the alarm at ShweMayMayBroadcastReceiver and builds the started
 * service through Reminders.
 */
package com.zenveren.mayonline.myan.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.helper.ShweMayMayAlarmHelper;
import com.zenveren.mayonline.myan.app.receivers.ShweMayMayBroadcastReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.DayOfWeek;
import java.util.List;
import java.util.TimeZone;

/** The Sunday noon nutrition tip. */
@RunWith(RobolectricTestRunner.class)
public class ShweMayMayDialogServiceTest {

    /**
     * Any of these three is accepted, so the test does not depend on which tip the service picks.
     */
    private static final List<String> NUTRITION_TIPS = List.of(
            "ကလေး၏ အစာထဲသို့ နေ့စဉ် ကြက်ဥ သို့မဟုတ် ငါးတစ်တုံး ထည့်ပေးပါ။",
            "ဟင်းချက်ရာတွင် အိုင်အိုဒင်းဆား သုံးပါ။",
            "အရောင်မျိုးစုံ အသီးအနှံများကို နေ့စဉ် စားပါ။");

    @Before
    public void setUp() {
        TestSupport.loggedIn("+959420000049", true);
        TestSupport.runContentSetup();
        ShadowSettings.setCanDrawOverlays(true);
        new ShweMayMayAlarmHelper(TestSupport.app()).startAlarm();
    }

    @After
    public void realClock() {
        // Undoes the change Reminders.onDay made to the JVM-wide default zone.
        TimeZone.setDefault(null);
    }

    @Test
    public void onSundayANutritionTipIsShownAndItsNotificationOpensIt() {
        Reminders.onDay(DayOfWeek.SUNDAY);

        Reminders.fireAlarm(ShweMayMayBroadcastReceiver.class);
        ShweMayMayDialogService service = Reminders.runStarted(ShweMayMayDialogService.class);

        // The tip is read once and reused, so the notification's message extra and the Open intent
        // must carry this exact text.
        String tip = Reminders.text(Reminders.overlays(service).get(0), R.id.tv_message);
        // Passing the tip as the failure message prints the unexpected text when the check fails.
        assertTrue(tip, NUTRITION_TIPS.contains(tip));
        assertEquals(1, Reminders.inbox().size());
        Intent opens = shadowOf(Reminders.notification(4444).contentIntent).getSavedIntent();
        assertEquals(MainAppActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("GoToShweMayMayDetail", opens.getAction());
        assertEquals(tip, opens.getStringExtra("message"));

        // the pop-up's Open leads to the same tip
        TestSupport.tapText(Reminders.overlays(service).get(0), "Open");
        Intent entered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("GoToShweMayMayDetail", entered.getAction());
        assertEquals(tip, entered.getStringExtra("message"));
        // No overlay is left after Open, so the tap also removes the pop-up from the window
        // manager.
        assertEquals(List.of(), Reminders.overlays(service));
    }

    @Test
    public void onOtherDaysNothingIsShown() {
        Reminders.onDay(DayOfWeek.MONDAY);

        Reminders.fireAlarm(ShweMayMayBroadcastReceiver.class);
        // runStarted must find a started service here, since overlays(null) would throw. On Monday
        // the service itself therefore runs and shows nothing.
        ShweMayMayDialogService service = Reminders.runStarted(ShweMayMayDialogService.class);

        assertEquals(List.of(), Reminders.overlays(service));
        assertEquals(List.of(), Reminders.inbox());
    }
}
