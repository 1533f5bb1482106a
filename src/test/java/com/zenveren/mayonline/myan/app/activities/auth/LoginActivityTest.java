package com.zenveren.mayonline.myan.app.activities.auth;

import static com.zenveren.mayonline.myan.app.TestSupport.app;
import static com.zenveren.mayonline.myan.app.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.userType.LoginUserInfoCollectActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

/** Log in with a phone number and an SMS code; the number rules of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        new SharePreferenceManager(app()).setLanguageChoose("Mon");
        installedSigned();
    }

    /** An installed app is signed (the login sends the SMS retriever hash of its certificate). */
    public static void installedSigned() {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .signatures = new Signature[]{new Signature("30820122")};
    }

    /** Types the number and taps the button. */
    static void type(Activity login, String typed) {
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(typed);
        TestSupport.tapText(login.getWindow().getDecorView(), "Get the SMS code");
    }

    /** Types an accepted number and returns the screen the app opens once the code is sent. */
    static Intent submit(Activity login, String typed) {
        type(login, typed);
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = nextStarted(login)) != null);
        return next[0];
    }

    /** Types the number, then the SMS code the server sent to it, and returns the screen the app opens next. */
    public static Intent signIn(Activity login, String typed, String phone) {
        Intent otp = submit(login, typed);
        assertEquals(OtpCodeActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(phone, otp.getStringExtra("getPhone"));

        Activity code = TestSupport.open(otp);
        ((EditText) code.findViewById(R.id.activity_otp_code_edt_code)).setText(BackendStub.lastCodeFor(phone));
        TestSupport.tapText(code.getWindow().getDecorView(), "Verify");
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = nextStarted(code)) != null);
        return next[0];
    }

    @Test
    public void phoneNumberAndSmsCodeSignInAndReachTheServer() {
        Intent next = signIn(TestSupport.launch(), "09 420 000 301", "+959420000301");
        assertEquals(LoginUserInfoCollectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("+959420000301", new SharePreferenceHelper(app()).getLoginMemberPhone());

        TestSupport.runSyncs();
        JsonObject member = TestSupport.storedMember("+959420000301");
        assertEquals("Mon", member.get("Dialect").getAsString());
        assertTrue(member.get("AgreeTermsAndConditions").getAsBoolean());
    }

    @Test
    public void onlyMobileNumbersGetACode() {
        Activity login = TestSupport.launch();
        type(login, "01 234 567");   // a Yangon fixed line
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(login));
        assertNull(BackendStub.lastCodeFor("+951234567"));
    }

    @Test
    public void anyWayOfWritingTheNumberGivesOneE164Number() {
        Activity login = TestSupport.launch();
        assertEquals("+959420000302", submit(login, "+95 9 420 000 302").getStringExtra("getPhone"));
        assertEquals("+959420000302", submit(login, "0942 0000302").getStringExtra("getPhone"));
    }
}
