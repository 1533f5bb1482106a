/*
 * Robolectric tests for the launcher's routing. Each test first sets preferences or stored
 * members. routeFromSplash then builds and runs SplashActivity and waits until it has started an
 * intent with a component, returning that class name. The route depends on whether a language is
 * chosen, whether a member is logged in and has a profile, and whether a logout is pending. The
 * logout and stale-login cases also check that the state behind them was cleared.
 */
package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.auth.LoginActivity;
import com.zenveren.mayonline.myan.app.activities.setting.SettingActivityTest;
import com.zenveren.mayonline.myan.app.activities.userType.LoginUserInfoCollectActivity;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher routes by login, profile and language; a pending logout is done first. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The route is not taken at once, so the wait polls; the one-element array lets the lambda
     * keep the last started intent, and an intent without a component is not accepted as the
     * route.
     */
    private String routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = TestSupport.nextStarted(splash)) != null
                && next[0].getComponent() != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void freshInstallAsksForTheLanguage() {
        // With nothing stored, the language screen comes first.
        assertEquals(LanguageChooseActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void languageChosenButLoggedOutGoesToLogin() {
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Myanmar");
        // A chosen language without a login goes to the login screen.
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

    @Test
    public void aPendingLogoutIsCarriedOutBeforeRouting() {
        // The member comes from the settings test's helper; after routing, the login, this
        // member's account type and the pending flag itself must all be cleared.
        MemberModel member = SettingActivityTest.pregnantMember("+959420000003");
        new SharePreferenceManager(TestSupport.app()).setNeedLogout(true);
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
        assertFalse(new SharePreferenceHelper(TestSupport.app()).isLogin());
        assertFalse(new AccountTypeDbAccess(TestSupport.app()).isAccountTypeSetup(member.getMemberId()));
        assertFalse(new SharePreferenceManager(TestSupport.app()).needLogout());
    }

    @Test
    public void aLoginWithNoMemberStoredIsDropped() {
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Myanmar");
        // A login is recorded for a phone with no member stored behind it; the splash drops that
        // login and routes to the login screen.
        new SharePreferenceHelper(TestSupport.app()).setLoginSharePreference(1, "+959420000004");
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
        assertFalse(new SharePreferenceHelper(TestSupport.app()).isLogin());
    }
}
