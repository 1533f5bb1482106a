/*
 * Checks the lesson timeline built for the member's stage: pregnant members get weeks, members
 * with a baby get months, and a member with no stage gets one single-woman row plus a contacts
 * menu item. Each test first sets up a member through member(), which logs in, may set a stage
 * begun some days ago and installs the bundled lessons. It then opens the screen and waits for an
 * exact timeline row count. Rows run from the next week or month down to the first one listed, and
 * a tap either starts LessonActivity or shows a toast when that lesson is not ready.
 */
package com.zenveren.mayonline.myan.app.activities.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import mm.technomation.mmtext.MMTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lesson timeline of LessonGameActivity (FragmentLesson) for a week, a month or a single woman. */
@RunWith(RobolectricTestRunner.class)
public class LessonGameActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** A member at this stage ("" for none) with the bundled lessons installed. */
    static void member(String phone, String type, int daysAgo) {
        MemberModel member = TestSupport.loggedIn(phone, true);
        // An empty type sets no stage, which is how the single-woman case is built.
        if (!type.isEmpty()) TestSupport.stage(member, type, daysAgo);
        TestSupport.runContentSetup();
    }

    static LessonGameActivity open() {
        return Robolectric.buildActivity(LessonGameActivity.class, new Intent(TestSupport.app(), LessonGameActivity.class)).setup().get();
    }

    static RecyclerView timeline(LessonGameActivity screen, int rows) {
        // The timeline view may appear only after the screen adds its fragment, so the lookup
        // waits for the view before waiting on the row count.
        TestSupport.waitFor(() -> screen.findViewById(R.id.rv_lesson_timeline) != null);
        RecyclerView list = screen.findViewById(R.id.rv_lesson_timeline);
        // The count must match exactly, so extra rows fail the wait just as missing ones do.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    static String number(RecyclerView list, int row) {
        // Returns the row's number as the custom view's Myanmar text, the same form as the
        // expected escapes in the tests.
        return ((MMTextView) TestSupport.row(list, row).findViewById(R.id.tv_week_or_month_num)).getMyanmarText().toString();
    }

    /** The toolbar's contact item, once the menu is built. */
    private static MenuItem contactMenu(LessonGameActivity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The menu is built after the screen is set up, so the contact item is waited for.
        TestSupport.waitFor(() -> toolbar.getMenu().findItem(R.id.action_contact) != null);
        return toolbar.getMenu().findItem(R.id.action_contact);
    }

    @Test
    public void aPregnantMemberPicksThisWeeksLesson() {
        // Twelve weeks and two days puts the member in week 12, so week 13 heads the list and week
        // 5 ends it: 13 down to 5 is nine rows.
        member("+959420000401", "pregnant", 12 * 7 + 2);
        LessonGameActivity screen = open();
        // next week first, down to week 5
        RecyclerView list = timeline(screen, 9);
        assertEquals("\u1041\u1043", number(list, 0));
        assertEquals("\u1045", number(list, 8));

        // Week 13's lesson is not yet available, so tapping row 0 only shows a toast.
        TestSupport.tap(TestSupport.row(list, 0).findViewById(R.id.tv_lesson_timeline));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Pregnancy 13 weeks lessons will be available soon"));
        // Row 1 is the current week, and tapping it starts LessonActivity with type pregnant and
        // week 12.
        TestSupport.tap(TestSupport.row(list, 1).findViewById(R.id.tv_lesson_timeline));
        Intent lesson = TestSupport.nextStarted(screen);
        assertEquals(LessonActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("pregnant", lesson.getStringExtra("type"));
        assertEquals(12, lesson.getIntExtra("weekOrMonth", 0));
        assertEquals("in_app", lesson.getStringExtra("in_app"));
    }

    @Test
    public void theTimelineRunsFromNextWeekOrMonthDownToItsStart() {
        // from week 40 on, no week ahead is offered
        member("+959420000402", "pregnant", 42 * 7);
        // At 42 weeks the list starts at week 42 itself, so week 42 down to week 5 gives 38 rows.
        RecyclerView late = timeline(open(), 38);
        assertEquals("\u1044\u1042", number(late, 0));

        // a baby of seven months: months 8 down to 0, the newborn row without a number
        member("+959420000403", "babyborn", 228);
        RecyclerView months = timeline(open(), 9);
        assertEquals("\u1048", number(months, 0));
        // Row 8 is the last of the nine rows, which is month 0.
        View newborn = TestSupport.row(months, 8);
        assertEquals(TestSupport.app().getString(R.string.txt_new_born),
                ((MMTextView) newborn.findViewById(R.id.tv_type)).getMyanmarText().toString());
        assertEquals(View.GONE, newborn.findViewById(R.id.tv_week_or_month_num).getVisibility());

        // before week 5 there is nothing to list yet
        member("+959420000404", "pregnant", 3 * 7);
        // Week 3 is below week 5, so the timeline must be empty.
        timeline(open(), 0);
    }

    @Test
    public void aSingleWomanHasOneRowAndTheHealthContacts() {
        // With no stage set, the member counts as a single woman.
        member("+959420000405", "", 0);
        LessonGameActivity screen = open();
        RecyclerView list = timeline(screen, 1);
        TestSupport.tap(TestSupport.row(list, 0).findViewById(R.id.tv_lesson_timeline));
        Intent lesson = TestSupport.nextStarted(screen);
        // The single row starts LessonActivity with type single.
        assertEquals("single", lesson.getStringExtra("type"));

        // With no stage the contact item is visible, and it starts the single-woman health
        // contacts screen.
        assertTrue(contactMenu(screen).isVisible());
        shadowOf(screen).clickMenuItem(R.id.action_contact);
        Intent contacts = TestSupport.nextStarted(screen);
        assertEquals(SingleWomanHealthContactActivity.class.getName(), contacts.getComponent().getClassName());
        SingleWomanHealthContactActivity contact = Robolectric.buildActivity(SingleWomanHealthContactActivity.class, contacts).setup().get();
        RecyclerView rows = contact.findViewById(R.id.activity_single_woman_health_contact_rvContact);
        // Six contact rows are expected right after setup, with no wait.
        assertEquals(6, rows.getAdapter().getItemCount());
    }

    @Test
    public void theContactMenuIsHiddenOnceTheStageIsSet() {
        member("+959420000406", "babyborn", 40);
        LessonGameActivity screen = open();
        // A baby stage, set 40 days ago, hides the contact item.
        assertFalse(contactMenu(screen).isVisible());
    }
}
