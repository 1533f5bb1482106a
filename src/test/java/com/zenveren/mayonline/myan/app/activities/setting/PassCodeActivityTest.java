/*
 * Checks the local passcodes that guard each programme portal in the portal agents list. The
 * helpers walk settings to the list and open a row's PassCodeActivity. They enter digits by
 * sending touch events at computed key centres of PassCodeView, so keys are reached by position on
 * the one view. The tests check that only a portal's own code starts PortalOnOffActivity, carrying
 * the same portal as "PassCodeData". They also check that flipping the switch restarts the main
 * screen with a portal tab.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.customui.passcodeview.PassCodeView;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** A programme portal is switched on behind its local passcode. */
@RunWith(RobolectricTestRunner.class)
public class PassCodeActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000023", true);
    }

    /** Settings, then "Portal agents". */
    static HealthPortalAgentListActivity openPortalList() {
        return (HealthPortalAgentListActivity) SettingActivityTest.openRow(SettingActivityTest.openSettings(), 2);
    }

    static PassCodeActivity openPassCode(HealthPortalAgentListActivity list, int position) {
        TestSupport.tap(TestSupport.row(list.findViewById(R.id.rv_portal), position).findViewById(R.id.tv_item_portal));
        return (PassCodeActivity) TestSupport.open(TestSupport.nextStarted(list));
    }

    /** Taps the digits on the view's number pad (1-9 in rows of three, 0 under 8). */
    static void type(PassCodeView pad, String digits) {
        float density = pad.getResources().getDisplayMetrics().density;
        // The keys start 80 dp below the top of the view; the rest of the height is split into
        // four rows and the width into three columns.
        float top = 80 * density;
        float keyWidth = pad.getWidth() / 3f;
        float keyHeight = (pad.getHeight() - top) / 4f;
        for (char c : digits.toCharArray()) {
            // The digits '1' to '9' map to keys 0 to 8, and '0' maps to key 10, which sits in the
            // middle column of the fourth row (10 % 3 = 1, 10 / 3 = 3).
            int key = c == '0' ? 10 : c - '1';
            float x = (key % 3 + 0.5f) * keyWidth;
            // For example, '5' gives key 4, which is column 1 and row 1, so x = 1.5 keyWidth and y
            // = top + 1.5 keyHeight.
            float y = top + (key / 3 + 0.5f) * keyHeight;
            long now = SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            // A down and an up at the same point and time make one tap per digit.
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void rightCodeOpensTheSwitchThatShowsThePortalTab() {
        PassCodeActivity passCode = openPassCode(openPortalList(), 1); // CHSP
        type(passCode.findViewById(R.id.passCodeView), "1915");
        // The right code finishes the screen at once, with no polling.
        assertTrue(passCode.isFinishing());
        PortalOnOffActivity onOff = (PortalOnOffActivity) TestSupport.open(TestSupport.nextStarted(passCode));

        TestSupport.tap(onOff.findViewById(R.id.mySwitch));

        assertTrue(new SharePreferenceHelper(TestSupport.app()).isChspOn());
        Intent restart = TestSupport.nextStarted(onOff);
        // The flags must match exactly: the main screen starts a fresh task and the old one is
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        MainAppActivity main = (MainAppActivity) TestSupport.open(restart);
        ViewPager tabs = main.findViewById(R.id.activity_main_app_view_pager);
        assertEquals(main.getString(R.string.txt_tab_portal), tabs.getAdapter().getPageTitle(3));
    }

    @Test
    public void eachPortalTakesOnlyItsOwnCode() {
        // Maps each portal id to its code; the codes are strings so "0719" keeps its leading zero.
        Map<Integer, String> codes = new LinkedHashMap<>();
        codes.put(1111, "1948");
        codes.put(2222, "1915");
        codes.put(3333, "1300");
        codes.put(4444, "0719");
        codes.put(5555, "1400");
        codes.put(6666, "1600");
        codes.put(8888, "1922");
        codes.put(9999, "1800");
        HealthPortalAgentListActivity list = openPortalList();
        RecyclerView rows = list.findViewById(R.id.rv_portal);
        int checked = 0;
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            TestSupport.tap(TestSupport.row(rows, position).findViewById(R.id.tv_item_portal));
            Intent next = TestSupport.nextStarted(list);
            if (!next.getComponent().getClassName().equals(PassCodeActivity.class.getName())) {
                continue; // the shop owner's entry has no local code
            }
            int id = ((MainMenuModel) next.getParcelableExtra("PortalData")).getId();
            PassCodeActivity passCode = (PassCodeActivity) TestSupport.open(next);
            PassCodeView pad = passCode.findViewById(R.id.passCodeView);
            // Every other portal's code is typed first. The pad must accept a fresh attempt after
            // each wrong code, or the right code typed last would not open the switch.
            for (String other : codes.values()) {
                if (!other.equals(codes.get(id))) {
                    type(pad, other);
                }
            }
            // The message names the portal id, so a failing row is easy to tell apart.
            assertNull("portal " + id, TestSupport.nextStarted(passCode));
            assertFalse(passCode.isFinishing());

            type(pad, codes.get(id));
            // The switch screen gets the same portal as "PassCodeData".
            MainMenuModel passed = TestSupport.nextStarted(passCode).getParcelableExtra("PassCodeData");
            assertEquals(id, passed.getId());
            checked++;
        }
        // All eight codes must have been checked, so the list must have eight rows that open a
        // passcode screen.
        assertEquals(codes.size(), checked);
    }
}
