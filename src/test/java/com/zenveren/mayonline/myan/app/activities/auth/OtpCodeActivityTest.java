/*
 * Robolectric test of the SMS-code step. The login test's helpers send a code for a number, then a
 * different six-digit code is typed and verified. A wrong code must bring up the dialog, start no
 * screen, leave the member logged out and keep the sent code on the backend.
 */
package com.zenveren.mayonline.myan.app.activities.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

/** The second sign-in step: the SMS code is checked by the server. */
@RunWith(RobolectricTestRunner.class)
public class OtpCodeActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Myanmar");
        // Sending the code needs a signed package, so setup reuses the login test's signature
        // helper.
        LoginActivityTest.installedSigned();
    }

    @Test
    public void aWrongCodeIsRefused() {
        Activity code = TestSupport.open(LoginActivityTest.submit(TestSupport.launch(), "09 420 000 311"));
        String sent = BackendStub.lastCodeFor("+959420000311");
        ((EditText) code.findViewById(R.id.activity_otp_code_edt_code)).setText(sent.equals("000000") ? "111111" : "000000");
        TestSupport.tapText(code.getWindow().getDecorView(), "Verify");
        // The wait ends once the latest dialog has a close button, so the verify result has come
        // back before the checks.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_close) != null);

        assertNull(TestSupport.nextStarted(code));
        assertFalse(new SharePreferenceHelper(TestSupport.app()).isLogin());
        assertNotNull(BackendStub.lastCodeFor("+959420000311"));   // the right code still stands
    }
}
