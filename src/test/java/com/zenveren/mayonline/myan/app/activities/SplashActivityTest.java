package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.auth.LoginActivity;
import com.zenveren.mayonline.myan.app.activities.userType.LoginUserInfoCollectActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** K1: the launcher routes by login, profile and language. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = TestSupport.nextStarted(splash)) != null
                && next[0].getComponent() != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void freshInstallAsksForTheLanguage() {
        assertEquals(LanguageChooseActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void languageChosenButLoggedOutGoesToLogin() {
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Myanmar");
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void loggedInWithoutProfileCollectsIt() {
        TestSupport.loggedIn("+959420000001", false);
        assertEquals(LoginUserInfoCollectActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void loggedInWithProfileOpensTheMainScreen() {
        TestSupport.loggedIn("+959420000001", true);
        assertEquals(MainAppActivity.class.getName(), routeFromSplash());
    }
}
