/*
 * Checks which portal flags survive when portals are switched on and off, using
 * PassCodeActivityTest's path each time: settings, the portal list row, its code, then the switch.
 * Each flip returns the intent that restarts the main screen, and tabTitle opens it to read a page
 * title. The referral portal's flag is kept apart from the others, while turning on one programme
 * portal clears the one enabled before.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.customui.passcodeview.PassCodeView;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The portal switches: one programme portal (or the shop) on at a time, the referral portal apart. */
@RunWith(RobolectricTestRunner.class)
public class PortalOnOffActivityTest {

    private SharePreferenceHelper prefs;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000024", true);
        prefs = new SharePreferenceHelper(TestSupport.app());
    }

    /** Settings, portal agents, the row at this position, its code, then the switch flipped; returns the restart. */
    private Intent flip(int position, String code) {
        // Each flip opens a fresh settings screen, so the calls share nothing but the stored
        // flags.
        PassCodeActivity passCode = PassCodeActivityTest.openPassCode(PassCodeActivityTest.openPortalList(), position);
        PassCodeView pad = passCode.findViewById(R.id.passCodeView);
        PassCodeActivityTest.type(pad, code);
        PortalOnOffActivity onOff = (PortalOnOffActivity) TestSupport.open(TestSupport.nextStarted(passCode));
        TestSupport.tap(onOff.findViewById(R.id.mySwitch));
        // Returns the restart intent; callers that only need the flags ignore it.
        return TestSupport.nextStarted(onOff);
    }

    private static CharSequence tabTitle(Intent restart, int position) {
        MainAppActivity main = (MainAppActivity) TestSupport.open(restart);
        // Page 3 is where the enabled portal's tab appears.
        return ((ViewPager) main.findViewById(R.id.activity_main_app_view_pager)).getAdapter().getPageTitle(position);
    }

    @Test
    public void turningAPortalOnTurnsTheOtherOffButNotTheReferralPortal() {
        flip(2, "1300");   // WWA on
        flip(8, "1800");   // referral on
        assertTrue(prefs.isWwaOn());
        assertTrue(prefs.isReferralPortalOn());

        Intent restart = flip(7, "1922");   // COVID-19 e-module on

        assertTrue(prefs.isCovid19EModuleOn());
        assertFalse(prefs.isWwaOn());
        // Turning on another programme portal leaves the referral portal on.
        assertTrue(prefs.isReferralPortalOn());
        assertEquals(TestSupport.app().getString(R.string.lbl_covid_19_e_module), tabTitle(restart, 3));
    }

    @Test
    public void turningTheReferralPortalOffLeavesTheOtherPortalOn() {
        flip(0, "1948");   // MNMA on
        flip(8, "1800");   // referral on

        // Flipping the same row again turns its portal off.
        flip(8, "1800");   // referral off

        assertFalse(prefs.isReferralPortalOn());
        assertTrue(prefs.isMNMAOn());
    }

    @Test
    public void turningThePortalOffRemovesItsTab() {
        flip(4, "1400");   // WV on
        Intent restart = flip(4, "1400");   // WV off

        assertFalse(prefs.isWvOn());
        // With no programme portal on, page 3 falls back to the personal tab.
        assertEquals(TestSupport.app().getString(R.string.txt_tab_personal), tabTitle(restart, 3));
    }
}
