/*
 * Robolectric test of the first launch: the language screen opens, keeps the chosen language in
 * shared preferences and hands over to the login screen.
 */
package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.auth.LoginActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first launch asks for the language, keeps it and goes on to the login. */
@RunWith(RobolectricTestRunner.class)
public class LanguageChooseActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void firstLaunchKeepsTheChosenLanguageAndOpensTheLogin() {
        Activity screen = TestSupport.launch();
        assertTrue(screen instanceof LanguageChooseActivity);
        TestSupport.tapText(screen.getWindow().getDecorView(), "Shan");
        // The choice has to be saved before the screen moves on, since it is read back from
        // preferences.
        assertEquals("Shan", new SharePreferenceManager(TestSupport.app()).getLanguage());
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
        // The language screen finishes itself, so going back from the login does not show it
        // again.
        assertTrue(screen.isFinishing());
    }
}
