/*
 * Robolectric tests for PersonalNotificationActivity, reached from the personal tab of
 * MainAppActivity. Rows are written directly into the notification content provider and the survey
 * question table. The inbox is expected to merge both sources, newest first. Tests cover opening a
 * push, read and unread colours, long-press deletion from either table, the empty view, and
 * answering a survey, which uploads the answer and marks it answered. Another test checks the
 * badge, which sums three stored unread counts and is cleared by visiting the inbox. The static
 * helpers are not private, so other tests in the package can seed, open and read the inbox the
 * same way.
 */
package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.db.NotificationDbAccess;
import com.zenveren.mayonline.myan.app.db.SurveyQuestionDbAccess;
import com.zenveren.mayonline.myan.app.dialog.FragmentConfirmDialog;
import com.zenveren.mayonline.myan.app.dialog.SurveyQuestionDialog;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.NotificationModel;
import com.zenveren.mayonline.myan.app.models.survey.SurveyAns;
import com.zenveren.mayonline.myan.app.models.survey.SurveyModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;
import stubs.backend.BackendStub;

/** The in-app inbox of notifications and pushed survey questions, and its counts. */
@RunWith(RobolectricTestRunner.class)
public class PersonalNotificationActivityTest {

    /**
     * Rows are inserted and queried through this URI; the URI an insert returns ends in the new
     * row's id.
     */
    static final Uri NOTIFICATIONS = Uri.parse("content://com.zenveren.mayonline.myan.app.sync/notification");
    private static final String PHONE = "+959420000027";
    /**
     * JUnit makes a new instance for each test, so now is fixed within a test and the offsets
     * below give a set order.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn(PHONE, true);
    }

    /** Stores a notification row as the reminder services and the version receiver do; returns its id. */
    public static String addNotification(String type, String title, String body, long time, String state) {
        NotificationModel row = new NotificationModel();
        row.setNotificationType(type);
        row.setNotificationTitle(title);
        row.setNotificationBody(body);
        row.setNotificationDescription(body + " (more)");
        // The time is stored as a string of milliseconds.
        row.setNotificationTime(String.valueOf(time));
        row.setNotificationState(state);
        // The values come from NotificationDbAccess.addNotificationData, and the id is the last
        // path segment of the returned URI.
        return TestSupport.app().getContentResolver()
                .insert(NOTIFICATIONS, NotificationDbAccess.addNotificationData(row)).getLastPathSegment();
    }

    /** Stores a pushed question as MQTTIntentService does. */
    private void addSurvey(int id, String question, long time) {
        SurveyModel survey = new SurveyModel();
        survey.setQuestionID(id);
        // Question type 1 with answers 71 "Yes" and 72 "No"; the answering test expects 71 to be
        // sent for "Yes".
        survey.setQuestionType(1);
        survey.setQuestion(question);
        List<SurveyAns> answers = new ArrayList<>();
        answers.add(new SurveyAns(71, "Yes"));
        answers.add(new SurveyAns(72, "No"));
        survey.setSurveyAnsList(answers);
        survey.setTime(time);
        new SurveyQuestionDbAccess(TestSupport.app()).addSurveyQuestion(survey);
    }

    /**
     * Returns null when no row has the id, which the deletion test relies on; try-with-resources
     * closes the cursor.
     */
    public static String state(String id) {
        try (Cursor c = TestSupport.app().getContentResolver().query(NOTIFICATIONS, new String[]{"state"},
                "id = ?", new String[]{id}, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static MainAppActivity openMain() {
        return Robolectric.buildActivity(MainAppActivity.class).setup().get();
    }

    /** The personal tab's notifications entry, once the tab is tapped on the main screen. */
    static View notificationsEntry(MainAppActivity main) {
        // The tab is found by its localised label; the notifications entry is row 2 of the
        // personal menu.
        TestSupport.mainTab(main, main.getString(R.string.txt_tab_personal));
        RecyclerView menu = main.findViewById(R.id.fragment_user_personal_rvPersonal);
        return TestSupport.row(menu, 2);
    }

    /**
     * Callers pass the total of seeded notifications plus surveys, because the wait ends only when
     * the adapter holds exactly that many rows.
     */
    public static RecyclerView openInbox(int rows) {
        MainAppActivity main = openMain();
        TestSupport.tap(notificationsEntry(main));
        PersonalNotificationActivity inbox = (PersonalNotificationActivity) TestSupport.open(TestSupport.nextStarted(main));
        RecyclerView list = inbox.findViewById(R.id.notification_recycler_view);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    static String title(View row) {
        return ((MMTextView) row.findViewById(R.id.notification_message_title)).getMyanmarText().toString();
    }

    private static <T extends Fragment> T shown(RecyclerView list, Class<T> type) {
        FragmentActivity activity = (FragmentActivity) list.getContext();
        Object[] found = new Object[1];
        // A lambda cannot assign a local, so the one-slot array keeps the fragment found by the
        // same check that ends the wait.
        TestSupport.waitFor(() -> (found[0] = activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null)) != null);
        return type.cast(found[0]);
    }

    @Test
    public void inboxListsNotificationsAndSurveysNewestFirstAndOpensAPushInFull() {
        // Seeded 3, 2 and 1 seconds ago, so the survey is newest and the push oldest; newest first
        // puts them at rows 0, 1 and 2.
        String push = addNotification("Push", "Clinic day", "Antenatal visit on Monday", now - 3_000, "unread");
        addNotification("Alert", "Week 20", "Drink clean water", now - 2_000, "read");
        addSurvey(501, "Did you visit the clinic?", now - 1_000);

        RecyclerView list = openInbox(3);
        assertEquals("Did you visit the clinic?", title(TestSupport.row(list, 0)));
        assertEquals("Week 20", title(TestSupport.row(list, 1)));
        assertEquals("Clinic day", title(TestSupport.row(list, 2)));

        // Tapping the push starts the detail screen with the notification title as heading and the
        // body as title, and stores it as "read".
        TestSupport.tapText(list, "Clinic day");
        Intent detail = TestSupport.nextStarted((android.app.Activity) list.getContext());
        assertEquals(CustomPushNotiMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Clinic day", detail.getStringExtra("heading"));
        assertEquals("Antenatal visit on Monday", detail.getStringExtra("title"));
        assertEquals("read", state(push));
    }

    @Test
    public void unreadRowsStandOutUntilOpened() {
        String push = addNotification("Push", "Clinic day", "Antenatal visit on Monday", now - 3_000, "unread");
        addNotification("Alert", "Week 20", "Drink clean water", now - 2_000, "read");
        RecyclerView list = openInbox(2);
        // Unread times use color_main and read times use read_color; the unread push is row 1
        // because it is older.
        int main = ContextCompat.getColor(TestSupport.app(), R.color.color_main);
        int read = ContextCompat.getColor(TestSupport.app(), R.color.read_color);
        TextView pushTime = TestSupport.row(list, 1).findViewById(R.id.notification_message_time);
        assertEquals(main, pushTime.getCurrentTextColor());
        assertEquals(read, ((TextView) TestSupport.row(list, 0).findViewById(R.id.notification_message_time)).getCurrentTextColor());

        TestSupport.tapText(list, "Clinic day");

        // Waits, because the row is recoloured some time after the tap is handled.
        TestSupport.waitFor(() -> ((TextView) TestSupport.row(list, 1).findViewById(R.id.notification_message_time))
                .getCurrentTextColor() == read);
        assertEquals("read", state(push));
    }

    /** A press held at the centre of the shown view, through its window's root (TestSupport has only taps). */
    private static void longPress(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window position plus half the size gives the view's centre; dispatching through the root
        // view lets normal hit-testing reach the view.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The main looper is advanced past the long-press timeout, plus 100 ms, before the finger
        // is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressAndYesDeletesTheRowFromItsTable() {
        String push = addNotification("Push", "Clinic day", "Antenatal visit on Monday", now - 3_000, "unread");
        addNotification("Alert", "Week 20", "Drink clean water", now - 2_000, "read");
        addSurvey(503, "Did you sleep under a net?", now - 1_000);
        RecyclerView list = openInbox(3);

        // Row 2 is the oldest, the push; confirming deletes it from the provider, so state returns
        // null.
        longPress(TestSupport.row(list, 2).findViewById(R.id.notification_message_title));
        TestSupport.tap(shown(list, FragmentConfirmDialog.class).getView().findViewById(R.id.confirm_dialog_yes));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertNull(state(push));

        FragmentManager dialogs = ((FragmentActivity) list.getContext()).getSupportFragmentManager();
        // The first confirm dialog must be gone first, or shown could return it instead of the new
        // one.
        TestSupport.waitFor(() -> dialogs.getFragments().stream().noneMatch(f -> f instanceof FragmentConfirmDialog));
        // After the first deletion row 0 is the survey; deleting it removes the question from the
        // survey table and leaves "Week 20".
        longPress(TestSupport.row(list, 0).findViewById(R.id.notification_message_title));
        TestSupport.tap(shown(list, FragmentConfirmDialog.class).getView().findViewById(R.id.confirm_dialog_yes));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Week 20", title(TestSupport.row(list, 0)));
        assertNull(new SurveyQuestionDbAccess(TestSupport.app()).getSpecificSurveyQuestion(503));
    }

    @Test
    public void emptyInboxShowsTheEmptyView() {
        RecyclerView list = openInbox(0);
        // The empty view is a sibling of the list, found through the list's parent.
        View empty = ((View) list.getParent()).findViewById(R.id.fragment_notification_empty_view);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void answeringAPushedSurveySendsItAndMarksItAnswered() {
        addSurvey(502, "Did you take iron tablets today?", now - 1_000);
        RecyclerView list = openInbox(1);

        TestSupport.tapText(list, "Did you take iron tablets today?");
        SurveyQuestionDialog dialog = shown(list, SurveyQuestionDialog.class);
        View answer = dialog.getView().findViewById(R.id.dialog_survey_question_btn_answer);
        // Answering with no choice selected shows a toast and leaves the dialog open.
        TestSupport.tapText(answer, "Answer");   // no choice yet
        assertEquals("Please select at least one choice to continue.", ShadowToast.getTextOfLatestToast());
        RecyclerView choices = dialog.getView().findViewById(R.id.dialog_survey_question_rv_answer);
        TestSupport.tapText(choices, "Yes");
        TestSupport.tapText(answer, "Answer");
        TestSupport.waitFor(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing());

        // Uploads the answer; the stored result carries answer id 71 for "Yes" and the user's
        // phone.
        TestSupport.runSyncs();
        JsonObject sent = BackendStub.stored("survey_results").stream()
                .filter(r -> r.get("QuestionID").getAsInt() == 502).findFirst().get();
        assertEquals(71, sent.getAsJsonArray("AnswerID").get(0).getAsInt());
        assertEquals(PHONE, sent.get("UserPhoneNo").getAsString());
        assertTrue(new SurveyQuestionDbAccess(TestSupport.app()).getSpecificSurveyQuestion(502).isAnswered());
        int read = ContextCompat.getColor(TestSupport.app(), R.color.read_color);
        TestSupport.waitFor(() -> ((TextView) TestSupport.row(list, 0).findViewById(R.id.notification_message_time))
                .getCurrentTextColor() == read);
    }

    @Test
    public void badgeSumsTheUnreadCountsAndOpeningTheInboxClearsThem() {
        SharePreferenceHelper prefs = new SharePreferenceHelper(TestSupport.app());
        // Counts of 2, 1 and 1 give a badge of "4".
        prefs.saveNotificationCount("pushNotificationCount", 2);
        prefs.saveNotificationCount("alertNotificationCount", 1);
        prefs.saveNotificationCount("surveyNotificationCount", 1);
        ActivityController<MainAppActivity> main = Robolectric.buildActivity(MainAppActivity.class).setup();
        TextView counter = notificationsEntry(main.get()).findViewById(R.id.tv_counter);
        assertTrue(counter.isShown());
        assertEquals("4", counter.getText().toString());

        TestSupport.tap(notificationsEntry(main.get()));
        // Pausing and resuming stands in for coming back from the inbox; afterwards all three
        // counts are 0 and the badge is hidden.
        main.pause().resume();   // back from the inbox

        assertEquals(0, prefs.getNotificationCount("pushNotificationCount")
                + prefs.getNotificationCount("alertNotificationCount")
                + prefs.getNotificationCount("surveyNotificationCount"));
        TestSupport.waitFor(() -> !((TextView) notificationsEntry(main.get()).findViewById(R.id.tv_counter)).isShown());
    }
}
