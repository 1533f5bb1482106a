/*
 * Checks the evening COVID-19 tip. The splash activity's first start sets the serial and the
 * alarm, and nextTip fires CovidBroadcastReceiver, runs the service and reads the message in its
 * newest overlay. Each run shows the stored serial's message and then stores the next id: the
 * first tip comes from 1463, and 1464 is stored afterwards. The second test sets the id to 1466
 * and reads three tips, showing message 1466, then 1463 again, then 1464.
 */
package com.zenveren.mayonline.myan.app.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.SplashActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.receivers.CovidBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

/** The daily 18:00 COVID-19 tip, in its serial order from message 1463. */
@RunWith(RobolectricTestRunner.class)
public class CovidMessageDialogServiceTest {

    /**
     * prefs holds the serial that the service reads and advances.
     */
    private SharePreferenceHelper prefs;
    /**
     * overlay is the last pop-up read by nextTip, kept so a test can tap its Open button.
     */
    private View overlay;

    @Before
    public void setUp() {
        TestSupport.loggedIn("+959420000048", true);
        TestSupport.runContentSetup();
        ShadowSettings.setCanDrawOverlays(true);
        prefs = new SharePreferenceHelper(TestSupport.app());
    }

    private String nextTip() {
        Reminders.fireAlarm(CovidBroadcastReceiver.class);
        CovidMessageDialogService service = Reminders.runStarted(CovidMessageDialogService.class);
        // each evening's pop-up is the newest overlay on screen
        List<View> overlays = Reminders.overlays(service);
        // Clears the recorded service starts so each call sees only the start its own alarm
        // caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // Earlier evenings' pop-ups stay in the list, so the newest is taken from the end.
        overlay = overlays.get(overlays.size() - 1);
        return Reminders.text(overlay, R.id.tv_message);
    }

    @Test
    public void theFirstStartSetsTheEveningAlarmWhichShowsTheFirstTipAndOpensItsDetail() {
        // the first launch starts the serial at 1463 and sets the alarm
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals("ဆပ်ပြာနှင့် ရေဖြင့် အနည်းဆုံး စက္ကန့် ၂၀ ကြာအောင် မကြာခဏ လက်ဆေးပါ။", nextTip());
        assertEquals(1464, prefs.getCovidMessageId());
        // A tip is counted under the same alertNotificationCount as the stage reminders.
        assertEquals(1, prefs.getNotificationCount("alertNotificationCount"));
        // COVID tips use notification id 2020, and the notification carries the tip text as the
        // "message" extra.
        Intent opens = shadowOf(Reminders.notification(2020).contentIntent).getSavedIntent();
        assertEquals(MainAppActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("GoToCovidDetail", opens.getAction());
        assertEquals("ဆပ်ပြာနှင့် ရေဖြင့် အနည်းဆုံး စက္ကန့် ၂၀ ကြာအောင် မကြာခဏ လက်ဆေးပါ။", opens.getStringExtra("message"));

        // the pop-up's Open leads to the same detail
        TestSupport.tapText(overlay, "Open");
        Intent entered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainAppActivity.class.getName(), entered.getComponent().getClassName());
        assertEquals("GoToCovidDetail", entered.getAction());
    }

    @Test
    public void afterTheLastTipTheSerialWrapsToTheFirstOne() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The id is set after the splash has run, so the splash's start at 1463 does not overwrite
        // it.
        prefs.setCovidMessageId(1466);

        assertEquals("ဖျားခြင်း၊ ချောင်းဆိုးခြင်းနှင့် အသက်ရှူခက်ခြင်း ရှိလျှင် ကျန်းမာရေးဌာနသို့ ဖုန်းဆက်ပါ။", nextTip());
        assertEquals("ဆပ်ပြာနှင့် ရေဖြင့် အနည်းဆုံး စက္ကန့် ၂၀ ကြာအောင် မကြာခဏ လက်ဆေးပါ။", nextTip());
        assertEquals("အပြင်ထွက်လျှင် နှာခေါင်းစည်း တပ်ပြီး အခြားသူများနှင့် နှစ်မီတာ ခွာနေပါ။", nextTip());
    }
}
