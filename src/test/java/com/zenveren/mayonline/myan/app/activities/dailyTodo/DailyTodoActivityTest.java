/*
 * Robolectric tests for the daily to-do screen as the member reaches it from the main screen. Each
 * test starts the backend and logs a member in, then goes through the launch dialogs in order: the
 * location question has to be dismissed before the daily prompt can be tapped, and `shown` waits
 * for each dialog fragment before it is touched. The tests then check the tick icons drawn for the
 * recorded to-dos, which screens the cards start, and the result left when the user backs out.
 */
package com.zenveren.mayonline.myan.app.activities.dailyTodo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.lesson.LessonGameActivity;
import com.zenveren.mayonline.myan.app.activities.referral.ReferralActivity;
import com.zenveren.mayonline.myan.app.dialog.DailyTodoDialog;
import com.zenveren.mayonline.myan.app.dialog.RequestLocationAgreementDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


/** Today's to-do screen, opened from the main screen's daily prompt. */
@RunWith(RobolectricTestRunner.class)
public class DailyTodoActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959427000501", true);
    }

    /**
     * Polls until a fragment of the requested type is attached to the main screen, then returns
     * the first match; without the wait, `findFirst().get()` would throw on an empty stream while
     * the dialog is still pending.
     */
    private static <T> T shown(MainAppActivity main, Class<T> type) {
        TestSupport.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The app's start, the location question answered, then "Open" on the daily prompt. */
    private DailyTodoActivity openFromThePrompt() {
        MainAppActivity main = (MainAppActivity) TestSupport.launch();
        TestSupport.tapText(shown(main, RequestLocationAgreementDialog.class).requireView(), "Not agree");
        TestSupport.tap(shown(main, DailyTodoDialog.class).requireView().findViewById(R.id.imgv_open));
        // The prompt starts the to-do screen for a result, so it is read from the
        // started-for-result queue and its request code is pinned at 24 before the recorded intent
        // is opened as a live activity.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(24, started.requestCode);
        return (DailyTodoActivity) TestSupport.open(started.intent);
    }

    /**
     * Asks Robolectric's drawable shadow which resource id the ImageView's drawable was created
     * from, so the tests compare resource ids rather than bitmaps.
     */
    private static int icon(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachOfTodaysToDosShowsItsTick() {
        // Seeds two of today's to-do records before the screen opens; the assertions below pin
        // what each one draws, with ReadNewsFeed at 0 drawing the tick and PlayLesson at 1 keeping
        // the lesson card's own icon.
        TestSupport.dailyTodo("PlayLesson", 1);
        TestSupport.dailyTodo("ReadNewsFeed", 0);
        DailyTodoActivity screen = openFromThePrompt();
        // the prompt's own button recorded today's app opening
        assertEquals(R.drawable.todo_complete, icon(screen, R.id.dailyTodo_ivAppOpen));
        assertEquals(R.drawable.todo_lesson, icon(screen, R.id.dailyTodo_ivPlayLesson));
        assertEquals(R.drawable.todo_complete, icon(screen, R.id.dailyTodo_ivArticleRead));
        // No share record is seeded, so the share card keeps its own icon.
        assertEquals(R.drawable.todo_share, icon(screen, R.id.dailyTodo_ivArticleShare));
    }

    @Test
    public void theLessonAndReferralCardsOpenTheirScreensAndBackReturnsNothing() {
        DailyTodoActivity screen = openFromThePrompt();
        TestSupport.tapText(screen.getWindow().getDecorView(), "Play a lesson now");
        // `getNextStartedActivity` removes the intent it returns, so the referral check below sees
        // only the start caused by the second tap.
        assertEquals(LessonGameActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        TestSupport.tapText(screen.getWindow().getDecorView(), "Invite a friend");
        assertEquals(ReferralActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the toolbar's up arrow
        TestSupport.tap(((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTouchables().get(0));
        assertTrue(screen.isFinishing());
        // Leaving by the up arrow sets no result, so the main screen receives RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
