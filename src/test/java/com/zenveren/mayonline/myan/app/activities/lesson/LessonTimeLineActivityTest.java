/*
 * Robolectric tests of the two older lesson timelines. A staged member opens the timeline, and the
 * tests send the content setup broadcast by hand. They check that the progress overlay follows
 * that broadcast. They also check that a row tap gives a coming-soon toast while setup runs, and
 * starts LessonActivity once setup is done. The stub backend starts before each test, and each
 * test stages its member through TestSupport before the activity is built.
 */
package com.zenveren.mayonline.myan.app.activities.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older timeline screens, which wait for the bundled content to be set up. */
@RunWith(RobolectricTestRunner.class)
public class LessonTimeLineActivityTest {

    @Before
    public void setUp() {
        // Starts the stub backend before every test, ahead of any member staging or screen
        // building.
        TestSupport.startBackend();
    }

    /** What the content setup service broadcasts when it starts (0) and ends (1). */
    private static void setupState(int state) {
        // Sends the broadcast the timeline screens react to, with the state as the message extra.
        // The wait with an already-true condition only gives queued work a turn, so the receiver
        // has run before the caller checks the overlay.
        TestSupport.app().sendBroadcast(new Intent("com.zenveren.mayonline.myan.app.DB_SETUP")
                .putExtra("com.zenveren.mayonline.myan.app.DB_SETUP_MESSAGE", state));
        TestSupport.waitFor(() -> true);
    }

    private static void tap(ListView rows, int position) {
        rows.setSelection(position); // scrolled to: the list opens at the member's week
        // Only rows on screen exist as children, so the child index is the position minus the
        // first visible position. For position 2 with row 0 first visible, that is child 2. The
        // wait holds until that child is laid out.
        TestSupport.waitFor(() -> rows.getChildAt(position - rows.getFirstVisiblePosition()) != null);
        TestSupport.tap(rows.getChildAt(position - rows.getFirstVisiblePosition()).findViewById(R.id.tv_lesson_timeline));
    }

    @Test
    public void theTimelineWaitsForTheContentThenOpensTheWeeksLessons() {
        // 85 days is 12 weeks and a day, which makes week 12 the current row: two weeks ahead
        // gives 14, and 14 down to 5 gives ten rows.
        TestSupport.stage(TestSupport.loggedIn("+959420000421", true), "pregnant", 12 * 7 + 1);
        LessonTimeLineActivity screen = Robolectric.buildActivity(LessonTimeLineActivity.class,
                new Intent(TestSupport.app(), LessonTimeLineActivity.class).putExtra("type", "pregnant")).setup().get();
        ListView rows = screen.findViewById(R.id.lv_lesson_timeline);
        // two weeks ahead down to week 5; week 12 is the third row
        assertEquals(10, rows.getAdapter().getCount());

        // State 0 marks setup as started, so the overlay shows and the week's lessons are not
        // there yet. The tap on week 12 gives the toast instead of a launch.
        setupState(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_progress).getVisibility());
        tap(rows, 2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Pregnancy 12 weeks lessons will be available soon"));

        // Runs the real content setup. Once the overlay is gone, the same row tap starts
        // LessonActivity with 12 as its weekOrMonth extra.
        TestSupport.runContentSetup();
        TestSupport.waitFor(() -> screen.findViewById(R.id.rel_progress).getVisibility() == View.GONE);
        tap(rows, 2);
        Intent lesson = TestSupport.nextStarted(screen);
        assertEquals(LessonActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(12, lesson.getIntExtra("weekOrMonth", 0));
    }

    @Test
    public void aPregnancyOfOneWeekOpensAnEmptyTimeline() {
        // Seven days is week 1, so the range runs from week 3 down to week 5, which is empty, and
        // the adapter has no rows.
        TestSupport.stage(TestSupport.loggedIn("+959420000423", true), "pregnant", 7);
        LessonTimeLineActivity screen = Robolectric.buildActivity(LessonTimeLineActivity.class,
                new Intent(TestSupport.app(), LessonTimeLineActivity.class).putExtra("type", "pregnant")).setup().get();
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_lesson_timeline)).getAdapter().getCount());
    }

    @Test
    public void theGuestTimelineShowsWeeksTenToFiveAndWaitsLikewise() {
        // The guest screen is built with no type extra and no staging. Its six rows are weeks 10
        // to 5. The overlay is shown for state 0 and hidden again for state 1 without the real
        // setup running.
        TestSupport.loggedIn("+959420000422", true);
        GuestLessonTimelineActivity screen = Robolectric.buildActivity(GuestLessonTimelineActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.lv_lesson_timeline);
        assertEquals(6, rows.getAdapter().getCount());
        setupState(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_progress).getVisibility());
        setupState(1);
        assertEquals(View.GONE, screen.findViewById(R.id.rel_progress).getVisibility());
    }
}
