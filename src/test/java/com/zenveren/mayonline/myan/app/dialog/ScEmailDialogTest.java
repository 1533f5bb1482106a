/*
 * Robolectric tests for the SC portal's e-mail dialog. setUp signs a member in, opens the portal
 * on one category and waits until its grid shows the "Infant feeding" set. The helpers then tap a
 * mail button, find the dialog by the tag equal to ScEmailDialog's class name, type an address,
 * tap send, and look the request up among the rows the backend stub stored. A send counts as done
 * only when the stored request exists, the dialog is gone and the latest toast reports success.
 */
package com.zenveren.mayonline.myan.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.portal.SCPortalActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** E-mailing the PDFs of one Save the Children article or of its whole category. */
@RunWith(RobolectricTestRunner.class)
public class ScEmailDialogTest {

    /**
     * Set by setUp. Every helper reads fragments and views from this activity, so none of them
     * works before setUp has run.
     */
    private SCPortalActivity portal;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.freshCacheHelper();
        TestSupport.loggedIn("+95943003003", true);
        // The portal is opened on the category named by the lbl_sc_two string, and the tests read
        // that category's grid.
        portal = (SCPortalActivity) TestSupport.open(
                SCPortalActivity.getNewIntent(TestSupport.app(), TestSupport.app().getString(R.string.lbl_sc_two)));
        RecyclerView grid = portal.findViewById(R.id.rvSubCategory);
        // Waiting for this text ensures row 0 exists before mailArticle taps it.
        TestSupport.waitFor(() -> TestSupport.viewWithText(grid, "Infant feeding") != null);
    }

    /** Taps the mail button of the grid's "Infant feeding" set and returns the dialog's view. */
    private View mailArticle() {
        RecyclerView grid = portal.findViewById(R.id.rvSubCategory);
        // The test relies on row 0 being the "Infant feeding" set, because the article request
        // must later name its counselling cards.
        TestSupport.tap(TestSupport.row(grid, 0).findViewById(R.id.item_sc_btnSendEmail));
        return shown();
    }

    private View shown() {
        // Showing a DialogFragment commits its transaction later, so the tag lookup is retried
        // until it finds the dialog. requireView would throw if the dialog had no view yet.
        TestSupport.waitFor(() -> portal.getSupportFragmentManager().findFragmentByTag(ScEmailDialog.class.getName()) != null);
        return portal.getSupportFragmentManager().findFragmentByTag(ScEmailDialog.class.getName()).requireView();
    }

    private void send(View dialog, String email) {
        ((EditText) dialog.findViewById(R.id.dialog_sc_et_mail)).setText(email);
        TestSupport.tap(dialog.findViewById(R.id.dialog_sc_btn_send));
    }

    private JsonObject request(String email) {
        // Returns the first stored row whose "email" member equals the address, or null if there
        // is none. A stored row without an "email" member would make get() return null and fail
        // here.
        return BackendStub.stored("email_requests").stream().filter(r -> email.equals(r.get("email").getAsString()))
                .findFirst().orElse(null);
    }

    private void sent(String email) {
        // The wait needs both the stored request and the dismissed dialog. Checking the request
        // alone could pass while the dialog is still closing, and then the next shown() would find
        // the old dialog.
        TestSupport.waitFor(() -> request(email) != null
                && portal.getSupportFragmentManager().findFragmentByTag(ScEmailDialog.class.getName()) == null);
        // Only the latest toast is read, so this check must come before anything else raises a
        // toast.
        assertEquals("Email sent successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anArticleAndAWholeCategoryAreMailed() {
        // The first half mails a single article through row 0's button.
        send(mailArticle(), "hla.article03@example.com");
        sent("hla.article03@example.com");
        JsonObject article = request("hla.article03@example.com");
        assertEquals("article", article.get("kind").getAsString());
        assertEquals("Infant feeding counselling cards", article.get("name").getAsString());

        // "Send all" opens a new dialog for the whole category. sent() has already waited for the
        // first dialog to go, so shown() finds the new one.
        TestSupport.tapText(portal.getWindow().getDecorView(), "Send all");
        send(shown(), "hla.category03@example.com");
        sent("hla.category03@example.com");
        JsonObject category = request("hla.category03@example.com");
        assertEquals("category", category.get("kind").getAsString());
        assertEquals("SC two", category.get("name").getAsString());
    }

    @Test
    public void aMalformedAddressIsRefusedAndARememberedOneIsKept() {
        View dialog = mailArticle();
        // The malformed address has no dot after the @. The dialog must refuse it with a toast and
        // stay open, so the same view is reused below.
        send(dialog, "daw.hla@mail");
        assertEquals("Please enter validate email", ShadowToast.getTextOfLatestToast());
        assertTrue(portal.getSupportFragmentManager().findFragmentByTag(ScEmailDialog.class.getName()).isVisible());

        // Ticking the save box makes the next valid send store its address in
        // SharePreferenceManager.
        TestSupport.tap(dialog.findViewById(R.id.cb_sc_save));
        send(dialog, "daw.hla03@example.com");
        sent("daw.hla03@example.com");
        // the stand-in would take "daw.hla@mail"; the app never sent it
        assertEquals(null, request("daw.hla@mail"));
        // The saved address is the valid one from the second send, not the refused one.
        assertEquals("daw.hla03@example.com", new SharePreferenceManager(TestSupport.app()).getScEmail());
        // the next dialog starts with the remembered address
        assertEquals("daw.hla03@example.com", ((EditText) mailArticle().findViewById(R.id.dialog_sc_et_mail)).getText().toString());
    }
}
