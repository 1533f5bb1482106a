/*
 * Opens the referral screen for the login phone and covers two paths: the WebView loading the
 * referral detail page, and scanning a friend's code. scan taps the scan text and checks that
 * BarcodeScannerActivity was started. It then feeds back a result, OK with the scanned text or
 * CANCELED with an empty intent when the text is null, and idles the main looper so the result is
 * handled. referralOf looks up the stub's "referrals" store by UserPhoneNumber and returns null
 * when nothing matches.
 */
package com.zenveren.mayonline.myan.app.activities.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubs.backend.BackendStub;

/** My referrals page, and a friend's referral QR scanned, confirmed and recorded. */
@RunWith(RobolectricTestRunner.class)
public class ReferralActivityTest {

    private static final String ME = "+95943005010";
    private ReferralActivity referral;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn(ME, true);
        // as the dashboard tile, the personal menu and the daily to-do card start it
        referral = (ReferralActivity) TestSupport.open(new Intent(TestSupport.app(), ReferralActivity.class));
    }

    /** Taps scan and hands back what the scanner read. */
    private void scan(String text) {
        TestSupport.tapText(referral.getWindow().getDecorView(), "Scan a friend's QR code");
        Intent scanner = TestSupport.nextStarted(referral);
        assertEquals(BarcodeScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // FragmentShopTest.scanned builds the intent that carries the read text; a null text
        // stands for a cancelled scan.
        shadowOf(referral).receiveResult(scanner, text == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                text == null ? new Intent() : FragmentShopTest.scanned(text));
        // Idling runs the queued result handling before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject referralOf(String phone) {
        for (JsonObject r : BackendStub.stored("referrals")) {
            if (phone.equals(r.get("UserPhoneNumber").getAsString())) return r;
        }
        // A null result lets a test assert that nothing was recorded for a phone.
        return null;
    }

    @Test
    public void aFriendsCodeIsConfirmedRecordedWithItsSignatureAndTheReplyShown() throws IOException {
        WebView page = referral.findViewById(R.id.webView);
        // The page URL is the stub's base URL plus the detail path, with the login phone as
        // referralpno.
        String url = BackendStub.baseUrl() + "/Referral/ReferralDetail?referralpno=" + ME;
        TestSupport.waitFor(() -> url.equals(shadowOf(page).getLastLoadedUrl()));

        // The asserts below show how the code splits: the friend's phone comes before "_", the
        // stored IMEI value runs from there up to "KKT", and the stored Signature is the text
        // after "KKT".
        scan("+95943005011_9774d56d682e549cKKTc2lnbmVkLWJ5LWZyaWVuZA==");
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("+95943005011", TestSupport.shownText(form.findViewById(R.id.edt_user_phone)));
        // The referral phone field is prefilled with the login phone, not with the scanned one.
        assertEquals(ME, TestSupport.shownText(form.findViewById(R.id.edt_referral_phone)));
        // the send button ignores taps within a second of the last one, counted from the device's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.tap(form.findViewById(R.id.btn_send));

        // The form has closed once the latest dialog is a different one, which is the reply dialog
        // read below.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != form);
        JsonObject sent = referralOf("+95943005011");
        assertEquals("c2lnbmVkLWJ5LWZyaWVuZA==", sent.get("Signature").getAsString());
        assertEquals(ME, sent.get("ReferralPhoneNumber").getAsString());
        assertEquals("9774d56d682e549c", sent.get("IMEI").getAsString());
        assertEquals("Referral successful.",
                TestSupport.shownText(ShadowDialog.getLatestDialog().findViewById(R.id.dml_message)));
        // the page the app loads lists the friend
        try (InputStream in = new URL(url).openStream()) {
            // The page is fetched from the stub and must now hold a table cell with the friend's
            // phone.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<td>+95943005011</td>"));
        }
    }

    @Test
    public void aCodeWithoutSignatureOrPhonePartIsRefusedAndACancelledScanSaysSo() {
        // The four codes break the format in different ways: no "KKT" part, no "_" separator,
        // nothing after "KKT", and a second "_".
        for (String code : new String[]{"+95943005012_9774d56d682e549c", "+95943005012KKTc2ln", "+95943005012_9774KKT",
                "+95943005012_a_bKKTc2ln"}) {
            scan(code);
            // The code is passed as the assert message so that a failure names the code that got
            // through.
            assertEquals(code, "Invalid QR Code!", ShadowToast.getTextOfLatestToast());
        }
        scan(null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        // No dialog was shown, so none of the codes opened the form.
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing was recorded for the phone used in the refused codes.
        assertNull(referralOf("+95943005012"));
    }
}
