/*
 * Covers the IPA notification list for one member. A plain notification opens the shared
 * push-message detail screen with its text, photo and PDF link. A survey notification opens an
 * in-app question dialog, and the answer chosen there is sent to the backend. setUp opens the list
 * and waits for a known title, so both tests start with the rows loaded; survey results are read
 * from the stub by this member's phone.
 */
package com.zenveren.mayonline.myan.app.activities.ipa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.CustomPushNotiMessageDetailActivity;
import com.zenveren.mayonline.myan.app.dialog.InAppSurveyQuestionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/** IPA notifications and the IPA survey, from the dashboard's IPA tile. */
@RunWith(RobolectricTestRunner.class)
public class IPANotificationListActivityTest {

    /**
     * One phone both logs the member in and picks out this member's survey result among the stored
     * ones.
     */
    private static final String PHONE = "+95943002002";
    private IPANotificationListActivity list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn(PHONE, true);
        list = (IPANotificationListActivity) TestSupport.open(new Intent(TestSupport.app(), IPANotificationListActivity.class));
        rows = list.findViewById(R.id.ipa_notification_rv);
        // The rows arrive after the screen opens, so setUp waits for a known notification title.
        TestSupport.waitFor(() -> TestSupport.viewWithText(rows, "Vitamin A day") != null);
    }

    @Test
    public void aNotificationOpensInFullWithItsPhotoAndPdf() {
        // another member's notification is not listed
        assertNull(TestSupport.viewWithText(rows, "Your test result is ready"));
        TestSupport.tapText(rows, "Vitamin A day");
        Intent started = TestSupport.nextStarted(list);
        assertEquals(CustomPushNotiMessageDetailActivity.class.getName(), started.getComponent().getClassName());
        // The extras mark the message as a push of the ipa group; photo and link are checked only
        // by their endings, leaving the address prefix open.
        assertEquals("Push", started.getStringExtra("type"));
        assertEquals("ipa", started.getStringExtra("group"));
        assertEquals("Vitamin A day", started.getStringExtra("title"));
        assertEquals("Children 6 months to 5 years get free vitamin A at the health centre on Friday.", started.getStringExtra("message"));
        assertTrue(started.getStringExtra("photo").endsWith("/media/vitamin-a.png"));
        assertTrue(started.getStringExtra("link").endsWith("/media/vitamin-a.pdf"));
        CustomPushNotiMessageDetailActivity detail = (CustomPushNotiMessageDetailActivity) TestSupport.open(started);
        assertEquals("Vitamin A day", TestSupport.shownText(detail.findViewById(R.id.tv_detail_title)));
        // The detail shows the PDF link as text, the same string the intent carried.
        assertEquals(started.getStringExtra("link"), TestSupport.shownText(detail.findViewById(R.id.tv_detail_pdf_link)));
    }

    @Test
    public void aSurveyOpensItsQuestionsAndTheAnswerIsSent() {
        TestSupport.tapText(rows, "Antenatal care visits");
        // The survey dialog is found by its class name used as the fragment tag, once it has been
        // added.
        TestSupport.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag(InAppSurveyQuestionDialog.class.getName()) != null);
        InAppSurveyQuestionDialog dialog = (InAppSurveyQuestionDialog) list.getSupportFragmentManager()
                .findFragmentByTag(InAppSurveyQuestionDialog.class.getName());
        // Running pending main-thread work lets the dialog fill its views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("How many antenatal visits have you had?",
                ((TextView) dialog.getDialog().findViewById(R.id.dialog_survey_question_tv_question)).getText().toString());

        RecyclerView answers = dialog.getDialog().findViewById(R.id.dialog_survey_question_rv_answer);
        // Row 2 is the third answer offered; the stored result later names answer 813.
        TestSupport.tap(TestSupport.row(answers, 2).findViewById(R.id.item_dialog_survey_question_tv_answer));
        TestSupport.tapText(dialog.getDialog().findViewById(R.id.dialog_survey_question_btn_answer), "Answer");
        shadowOf(Looper.getMainLooper()).idle();
        // Pending main-thread work and syncs are run before the stub is read, so the stored result
        // can be checked right away.
        TestSupport.runSyncs();
        JsonObject sent = BackendStub.stored("survey_results").stream()
                .filter(r -> PHONE.equals(r.get("UserPhoneNo").getAsString())).findFirst().get();
        assertEquals(8, sent.get("SurveyID").getAsInt());
        assertEquals(81, sent.get("QuestionID").getAsInt());
        // AnswerID is stored as an array, and its first element is the chosen answer.
        assertEquals(813, sent.getAsJsonArray("AnswerID").get(0).getAsInt());
    }
}
