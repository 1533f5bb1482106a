/*
 * Robolectric tests for the phone-only sign-in screen, run against the shared test backend with
 * Myanmar already chosen as the language. signIn types raw text into the phone field and taps
 * Enter. The tests then check which screen was started, which phone was saved as the logged-in
 * member, and what the local member store holds once the syncs have run.
 */
package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.userType.LoginUserInfoCollectActivity;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Phone-only sign-in; a known number gets its account back from the server. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Myanmar");
    }

    /**
     * Returns the screen right after the tap so the caller can inspect what it started; the text
     * goes in exactly as typed, spaces and leading 0 included.
     */
    private static Activity signIn(String typed) {
        Activity screen = TestSupport.open(new Intent(TestSupport.app(), SignInActivity.class));
        ((EditText) screen.findViewById(R.id.edt_phone)).setText(typed);
        TestSupport.tapText(screen.getWindow().getDecorView(), "Enter");
        return screen;
    }

    @Test
    public void aKnownNumberSignsInWithItsServerAccount() {
        // Typed with a leading 0 and spaces, the number is saved as +959250000001, with the 0
        // replaced by the +95 country code.
        Activity screen = signIn("09 250 000 001");
        assertEquals(LoginUserInfoCollectActivity.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
        assertEquals("+959250000001", new SharePreferenceHelper(TestSupport.app()).getLoginMemberPhone());

        // The name, township and pregnancy week come from the server account, so they are found
        // locally only after the syncs run.
        TestSupport.runSyncs();
        MemberModel member = new MemberDbAccess(TestSupport.app()).getMemberByPhone("+959250000001");
        assertEquals("Daw Hnin Wai", member.getMemberName());
        assertEquals("Hlaing", member.getTownship());
        assertEquals(20, member.getPregnancyWeek());
    }

    @Test
    public void aFixedLineNumberIsRefused() {
        // 01 375 123 is a fixed-line number: a dialog shows, no screen starts and no member is
        // stored under its +95 form.
        Activity screen = signIn("01 375 123");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(TestSupport.nextStarted(screen));
        assertNull(new MemberDbAccess(TestSupport.app()).getMemberByPhone("+951375123"));
    }
}
