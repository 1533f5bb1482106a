/*
 * Covers the settings screen: opening it from the main screen's action, the screen each menu row
 * opens, the referral QR code that fails without the native library "keys", and a profile edit
 * with its sync to the test backend. It also covers the location consent switch, the user guide
 * pages and logout. The other settings tests share openSettings and openRow and reach their
 * screens by row position, so they depend on the row order checked here. Most tests sign in with
 * PHONE; the logout test uses its own member with an account type.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.auth.LoginActivity;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.AccountTypeModel;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mm.technomation.mmtext.MMEditText;

/** The settings menu: its rows, the profile, the location consent, the user guide, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Shared by several tests; setUp only starts the backend, and each test signs in itself.
     */
    private static final String PHONE = "+959420000021";

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** A signed-in, onboarded member with an account type, as the onboarding leaves one. */
    public static MemberModel pregnantMember(String phone) {
        MemberModel member = TestSupport.loggedIn(phone, true);
        // The account type row is written straight to the local database under the member's id.
        AccountTypeModel type = new AccountTypeModel();
        type.setAccountId(member.getMemberId());
        type.setAccountType("pregnant");
        type.setLmpDate("01/06/2026");
        type.setBabyBirthday("");
        new AccountTypeDbAccess(TestSupport.app()).setUpAccountType(type);
        return member;
    }

    /** The main screen's settings action, as the member taps it. */
    static SettingActivity openSettings() {
        // A full main screen is built and resumed each time, so its own start-up work runs before
        // settings open.
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.action_setting));
        // nextStarted reads the intent the tap started, and open turns it into the running screen.
        return (SettingActivity) TestSupport.open(TestSupport.nextStarted(main));
    }

    /** Taps the title of the settings row at this position and opens the screen it starts. */
    static Activity openRow(SettingActivity settings, int position) {
        // The tap goes to the row's title view rather than the row itself.
        TestSupport.tap(TestSupport.row(settings.findViewById(R.id.activity_setting_rv_menu), position).findViewById(R.id.tv_title));
        return TestSupport.open(TestSupport.nextStarted(settings));
    }

    @Test
    public void eachMenuRowOpensItsScreen() {
        TestSupport.loggedIn(PHONE, true);
        SettingActivity settings = openSettings();
        RecyclerView menu = settings.findViewById(R.id.activity_setting_rv_menu);
        List<String> opened = new ArrayList<>();
        // The last row is not tapped; the six screens expected below mean the menu has seven rows.
        for (int i = 0; i < menu.getAdapter().getItemCount() - 1; i++) {
            TestSupport.tap(TestSupport.row(menu, i).findViewById(R.id.tv_title));
            // Short class names are relative to the app package, hence the leading dot.
            opened.add(TestSupport.nextStarted(settings).getComponent().getShortClassName());
        }
        assertEquals(List.of(".activities.setting.ProfileActivity", ".activities.setting.NotificationOnOffActivity",
                ".activities.setting.HealthPortalAgentListActivity", ".activities.setting.RequestLocationOnOffActivity",
                ".activities.setting.SettingLanguageChooseActivity", ".activities.setting.UserGuideActivity"), opened);
        // the referral QR code needs the signing key of the native library "keys", absent here
        assertEquals(View.GONE, settings.findViewById(R.id.activity_setting_layout_qr_code).getVisibility());
    }

    /** From the home tab's QR card: the member's own code stops at the signing key of the native library "keys". */
    @Test
    public void ownReferralCodeStopsAtTheMissingSigningKey() {
        TestSupport.loggedIn("+95943005020", true);
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        // The QR card is found by its text; the explaining dialog then shows up by its fragment
        // tag after a delay.
        TestSupport.tapText(main.findViewById(R.id.fragment_main_message_qr_code_card), "Your referral QR code");
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("RefQRCodeExplainDialog") != null);
        TestSupport.tapText(main.getSupportFragmentManager().findFragmentByTag("RefQRCodeExplainDialog").requireView(),
                "View my QR code");
        // The dialog's "View my QR code" button starts the settings screen.
        SettingActivity settings = (SettingActivity) TestSupport.open(TestSupport.nextStarted(main));

        assertEquals(View.GONE, settings.findViewById(R.id.activity_setting_layout_qr_code).getVisibility());
        // the failure the screen logs: the class loading the native library "keys" fails on the signing step
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SettingActivity");
        // The last entry under the screen's tag is the failure being checked.
        ShadowLog.LogItem failure = logs.get(logs.size() - 1);
        assertEquals("showReferralQRCode: no signing key", failure.msg);
        // UnsatisfiedLinkError the first time in a process, NoClassDefFoundError naming it after
        assertTrue(failure.throwable instanceof LinkageError);
        StringBuilder chain = new StringBuilder();
        // Each cause's toString is appended, so the message can be searched along the whole chain.
        for (Throwable t = failure.throwable; t != null; t = t.getCause()) chain.append(t);
        assertTrue(chain.toString(), chain.toString().contains("UnsatisfiedLinkError: no keys in java.library.path"));
        // The stack must pass through the signing method, which shows where the failure arose.
        assertTrue(Arrays.stream(failure.throwable.getStackTrace())
                .anyMatch(e -> e.getMethodName().equals("createQRCodeWithLogoAndDigitalSignature")));
    }

    @Test
    public void profileSaveStoresTheMemberAndSyncsIt() {
        MemberModel member = TestSupport.loggedIn(PHONE, true);
        ProfileActivity profile = (ProfileActivity) openRow(openSettings(), 0);
        ((MMEditText) profile.findViewById(R.id.activity_profile_edt_name)).setText("Daw Khin May");
        ((RadioGroup) profile.findViewById(R.id.activity_profile_rg_gender)).check(R.id.activity_profile_rb_woman);
        // Save is tapped after both fields are set.
        TestSupport.tap(profile.findViewById(R.id.activity_profile_btn_save));

        assertTrue(profile.isFinishing());
        MemberModel saved = new MemberDbAccess(TestSupport.app()).getMemberById(member.getMemberId());
        assertEquals("Daw Khin May", saved.getMemberName());
        // The woman radio button is stored as gender "2".
        assertEquals("2", saved.getMemberGender());
        // The local save alone does not reach the backend; the sync run sends it.
        TestSupport.runSyncs();
        // storedMember reads the record the backend holds for this phone.
        JsonObject sent = TestSupport.storedMember(PHONE);
        assertEquals("Daw Khin May", sent.get("MemberName").getAsString());
        assertEquals("2", sent.get("MemberGender").getAsString());
    }

    @Test
    public void locationSwitchStoresTheConsentAndAsksForThePermission() {
        TestSupport.loggedIn(PHONE, true);
        SharePreferenceHelper prefs = new SharePreferenceHelper(TestSupport.app());
        // Consent is cleared first, so the switch starts off.
        prefs.setLocationAgreement(false);
        RequestLocationOnOffActivity location = (RequestLocationOnOffActivity) openRow(openSettings(), 3);
        SwitchCompat consent = location.findViewById(R.id.sw_location_on_off);
        assertFalse(consent.isChecked());

        TestSupport.tap(consent);
        assertTrue(prefs.isLocationAgree());
        // Turning consent on must also request at least one permission.
        assertTrue(shadowOf(location).getLastRequestedPermission().requestedPermissions.length > 0);
        TestSupport.tap(consent);
        // Turning the switch off clears the consent again.
        assertFalse(prefs.isLocationAgree());
    }

    @Test
    public void userGuideShowsItsPictures() {
        TestSupport.loggedIn(PHONE, true);
        UserGuideActivity guide = (UserGuideActivity) openRow(openSettings(), 5);
        // The guide pager has seven pages.
        assertEquals(7, ((ViewPager) guide.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void logoutForgetsTheMemberAndTheNextLaunchAsksForTheLogin() {
        MemberModel member = pregnantMember("+959420001001");
        // Settings is opened straight from an intent, without the main screen.
        Activity settings = TestSupport.open(new Intent(TestSupport.app(), SettingActivity.class));
        TestSupport.tapText(settings.findViewById(R.id.activity_setting_rv_menu), "Log out");
        // Logout asks for confirmation, and the OK image confirms it.
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.imgv_ok));

        assertTrue(settings.isFinishing());
        assertFalse(new SharePreferenceHelper(TestSupport.app()).isLogin());
        // The member's account type is removed as well as the login flag.
        assertFalse(new AccountTypeDbAccess(TestSupport.app()).isAccountTypeSetup(member.getMemberId()));
        // A fresh launch now lands on LoginActivity.
        assertTrue(TestSupport.launch() instanceof LoginActivity);
    }
}
