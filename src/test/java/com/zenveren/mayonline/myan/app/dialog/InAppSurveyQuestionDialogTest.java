/*
 * Walks the news feed's survey question by question against BackendStub and checks which answers
 * reach the backend. openFeed signs a new member in, opens the feed tab and waits for the welcome
 * dialog; startSurvey taps into the first question. choose, answer and question act on the current
 * question dialog, idling the main looper after each tap so the next question is shown before it
 * is read. sent() runs pending syncs first, so answers held locally are pushed before the backend
 * rows are read.
 */
package com.zenveren.mayonline.myan.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentNewsFeed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;

/** The in-app survey the news feed offers, question by question. */
@RunWith(RobolectricTestRunner.class)
public class InAppSurveyQuestionDialogTest {

    private MainAppActivity main;
    /**
     * Set by openFeed and used by sent() to keep only this member's rows.
     */
    private String phone;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** Opens the feed tab for a new member and returns the welcome dialog it offers. */
    private SurveyWelcomeDialog openFeed(String phone) {
        this.phone = phone;
        TestSupport.loggedIn(phone, true);
        main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        TestSupport.mainTab(main, "News Feed");
        FragmentNewsFeed feed = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentNewsFeed) feed = (FragmentNewsFeed) f;
        }
        // Copied into a final local so the lambda below can capture it.
        FragmentNewsFeed tab = feed;
        TestSupport.waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("SurveyWelcomeDialog") != null);
        return (SurveyWelcomeDialog) tab.getChildFragmentManager().findFragmentByTag("SurveyWelcomeDialog");
    }

    private InAppSurveyQuestionDialog startSurvey(String phone) {
        TestSupport.tapText(openFeed(phone).getDialog().getWindow().getDecorView(), "Take the survey");
        shadowOf(Looper.getMainLooper()).idle();
        // The question dialog is added to the activity's manager under its class name, not to the
        // feed's child manager.
        return (InAppSurveyQuestionDialog) main.getSupportFragmentManager().findFragmentByTag(InAppSurveyQuestionDialog.class.getName());
    }

    private static String question(DialogFragment dialog) {
        return ((TextView) dialog.getDialog().findViewById(R.id.dialog_survey_question_tv_question)).getText().toString();
    }

    private static void choose(DialogFragment dialog, int... positions) {
        RecyclerView answers = dialog.getDialog().findViewById(R.id.dialog_survey_question_rv_answer);
        for (int position : positions) {
            // An idle follows each tap, so a second tap on the same position sees the effect of
            // the first.
            TestSupport.tap(TestSupport.row(answers, position).findViewById(R.id.item_dialog_survey_question_tv_answer));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void answer(DialogFragment dialog) {
        TestSupport.tapText(dialog.getDialog().getWindow().getDecorView(), "Answer");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-in received for this member: question id -> answer ids or text. */
    private List<String> sent() {
        TestSupport.runSyncs();
        List<String> sent = new ArrayList<>();
        for (JsonObject row : BackendStub.stored("survey_results")) {
            if (!phone.equals(row.get("UserPhoneNo").getAsString())) continue;
            // Each row becomes "survey/question:" followed by answer ids separated by spaces, or
            // the written text, then trimmed; SurveyID 7, QuestionID 72 and AnswerID [721, 722]
            // give "7/72:721 722".
            StringBuilder s = new StringBuilder(row.get("SurveyID").getAsInt() + "/" + row.get("QuestionID").getAsInt() + ":");
            // A missing or JSON-null AnswerID or Result adds nothing to the line.
            if (row.has("AnswerID") && !row.get("AnswerID").isJsonNull()) {
                for (JsonElement id : row.getAsJsonArray("AnswerID")) s.append(id.getAsInt()).append(' ');
            }
            if (row.has("Result") && !row.get("Result").isJsonNull()) s.append(row.get("Result").getAsString());
            sent.add(s.toString().trim());
        }
        return sent;
    }

    @Test
    public void theFeedsSurveyIsAnsweredToTheEndAndSent() {
        InAppSurveyQuestionDialog dialog = startSurvey("+959420001501");
        assertEquals("How often do you read the news feed?", question(dialog));
        choose(dialog, 0);
        answer(dialog);
        assertEquals("Which topics do you want more of?", question(dialog));
        choose(dialog, 0, 1);
        answer(dialog);
        assertEquals("Anything else you want to tell us?", question(dialog));
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_survey_question_et_answer)).setText("More recipes");
        answer(dialog);

        SurveyThankDialog thanks = (SurveyThankDialog) dialog.getChildFragmentManager().findFragmentByTag(SurveyThankDialog.class.getName());
        TestSupport.tapText(thanks.getDialog().getWindow().getDecorView(), "Close");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(InAppSurveyQuestionDialog.class.getName()));
        // Rows come in the order they were stored: one id for the first question, two ids from
        // positions 0 and 1, then the written text.
        assertEquals(List.of("7/71:711", "7/72:721 722", "7/73:More recipes"), sent());
    }

    @Test
    public void anAnswerLeadsToTheQuestionItNames() {
        InAppSurveyQuestionDialog dialog = startSurvey("+959420001502");
        // "Rarely" skips the topics question
        choose(dialog, 2);
        answer(dialog);
        assertEquals("Anything else you want to tell us?", question(dialog));
        // Only the first question's answer has been sent at this point.
        assertEquals(List.of("7/71:713"), sent());
    }

    /** A day of the month shown in the calendar (the library's DayView). */
    private static View day(View root, String number) {
        // A day matches by simple class name, enabled state and exact text, so "15" matches only
        // an enabled day showing that number.
        if (root.getClass().getSimpleName().equals("DayView") && root.isEnabled()
                && ((TextView) root).getText().toString().equals(number)) return root;
        // Searches children depth-first and returns the first match found; null when none matches.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = day(((android.view.ViewGroup) root).getChildAt(i), number);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aDateQuestionTakesTheDayPickedInTheCalendar() {
        InAppSurveyQuestionDialog dialog = startSurvey("+959420001505");
        // "Every week" leads to the date question
        choose(dialog, 1);
        answer(dialog);
        assertEquals("When did you last see a health worker?", question(dialog));
        View calendar = dialog.getDialog().findViewById(R.id.dialog_survey_question_mcv_date_picker);
        assertEquals(View.VISIBLE, calendar.getVisibility());
        // Answering before a day is picked leaves the date question in place.
        answer(dialog);
        assertEquals("When did you last see a health worker?", question(dialog));

        // Waits until the calendar has drawn an enabled day 15 before tapping it.
        TestSupport.waitFor(() -> day(calendar, "15") != null);
        TestSupport.tap(day(calendar, "15"));
        answer(dialog);
        assertNotNull(dialog.getChildFragmentManager().findFragmentByTag(SurveyThankDialog.class.getName()));
        java.util.Calendar today = java.util.Calendar.getInstance();
        // The expected date takes the current year and month, adding 1 because Calendar months
        // start at 0, and is not zero-padded, so a month index of 1 gives "2"; this assumes the
        // calendar opens on the current month.
        assertEquals(List.of("7/71:712", "7/74:" + today.get(java.util.Calendar.YEAR) + "-" + (today.get(java.util.Calendar.MONTH) + 1) + "-15"), sent());
    }

    @Test
    public void nothingChosenOrWrittenKeepsTheQuestionAndSendsNothing() {
        InAppSurveyQuestionDialog dialog = startSurvey("+959420001503");
        // With nothing chosen, answering stays on the first question.
        answer(dialog);
        assertEquals("How often do you read the news feed?", question(dialog));
        // a second tap on a multiple-choice answer takes it back
        choose(dialog, 0);
        answer(dialog);
        // On the multiple-choice topics question, tapping position 1 twice leaves nothing chosen,
        // so answering stays on that question.
        choose(dialog, 1, 1);
        answer(dialog);
        assertEquals("Which topics do you want more of?", question(dialog));
        choose(dialog, 2);
        answer(dialog);
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_survey_question_et_answer)).setText("   ");
        // Whitespace-only text counts as empty, so the last question stays and nothing is sent for
        // it.
        answer(dialog);
        assertEquals("Anything else you want to tell us?", question(dialog));
        // Only the two questions actually answered appear.
        assertEquals(List.of("7/71:711", "7/72:723"), sent());
    }

    @Test
    public void closingTheWelcomeOpensNoQuestions() {
        SurveyWelcomeDialog welcome = openFeed("+959420001504");
        TestSupport.tapText(welcome.getDialog().getWindow().getDecorView(), "Not now");
        shadowOf(Looper.getMainLooper()).idle();
        // "Not now" removes the welcome dialog.
        assertFalse(welcome.isAdded());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(InAppSurveyQuestionDialog.class.getName()));
        // sent() still runs the syncs, so an empty list shows that nothing was even held to send.
        assertTrue(sent().isEmpty());
    }
}
