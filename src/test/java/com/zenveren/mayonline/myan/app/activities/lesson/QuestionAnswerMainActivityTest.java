/*
 * Robolectric tests of a lesson quiz, reached as a member would: week 12's row on the game
 * timeline, the first lesson page's button, then QuestionAnswerMainActivity with lesson 1 and a
 * break point of 20. Helpers pick an answer on a pager page, confirm it and move on. The tests
 * then read the break-point seek bar, the dialog shown at the end, the activity, achievement and
 * daily to-do tables, and what the sync sends to the stub backend. Pages are found by pager
 * fragment tag, so each helper waits until that fragment has a view.
 */
package com.zenveren.mayonline.myan.app.activities.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.db.AchievementDbAccess;
import com.zenveren.mayonline.myan.app.db.ActivityDbAccess;
import com.zenveren.mayonline.myan.app.db.DailyTodoDbAccess;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.AchievementModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.BackendStub;

/** A lesson's quiz from the timeline: answers stored, break points, failed questions asked again, the achievement. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerMainActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private static int memberId() {
        // The signed-in member's id from preferences keys the database lookups below, together
        // with the lesson id.
        return new SharePreferenceHelper(TestSupport.app()).getLoginMemberId();
    }

    /** Week 12's first lesson, started from the timeline row and the lesson page as the member does. */
    private static QuestionAnswerMainActivity startWeekTwelveLesson(String phone) {
        // 86 days is 12 weeks and 2 days, so week 12 is the current week. Row 1 of this timeline
        // is the row for it, the same row the achievement test reads back at the end.
        LessonGameActivityTest.member(phone, "pregnant", 12 * 7 + 2);
        LessonGameActivity game = LessonGameActivityTest.open();
        RecyclerView timeline = LessonGameActivityTest.timeline(game, 9);
        TestSupport.tap(TestSupport.row(timeline, 1).findViewById(R.id.tv_lesson_timeline));
        LessonActivity lessons = Robolectric.buildActivity(LessonActivity.class, TestSupport.nextStarted(game)).setup().get();
        Fragment page = page(lessons, R.id.pager, 0);
        TestSupport.tap(page.getView().findViewById(R.id.btn_tv));
        Intent quiz = TestSupport.nextStarted(lessons);
        // These two asserts pin the extras the quiz is built from: lesson 1 and a break point of
        // 20.
        assertEquals(1, quiz.getIntExtra("lesson_id", 0));
        assertEquals(20, quiz.getIntExtra("break_point", 0));
        return Robolectric.buildActivity(QuestionAnswerMainActivity.class, quiz).setup().get();
    }

    private static Fragment page(androidx.fragment.app.FragmentActivity screen, int pager, int position) {
        // Fragments added by a FragmentPagerAdapter are tagged android:switcher:<pager
        // id>:<position>, so page 2 of a pager is found by that tag.
        String tag = "android:switcher:" + pager + ":" + position;
        // Waits for both the fragment and its view, since a page can be added before its view
        // exists.
        TestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Picks the answer at this row of the page's question and confirms it. */
    private static View answer(QuestionAnswerMainActivity quiz, int position, int row) {
        View view = page(quiz, R.id.view_pager, position).getView();
        View button = view.findViewById(R.id.btn_answer);
        assertFalse(button.isEnabled()); // enabled once an answer is picked
        ListView answers = view.findViewById(R.id.lv_answer);
        // Only visible list rows exist as children, so the row index is offset by the first
        // visible position before the answer text is tapped.
        TestSupport.tap(answers.getChildAt(row - answers.getFirstVisiblePosition()).findViewById(R.id.tv_answer));
        TestSupport.tap(button);
        // The always-true wait lets work posted by the confirm tap finish before the page is
        // handed back.
        TestSupport.waitFor(() -> true);
        return view;
    }

    private static void next(View page) {
        TestSupport.tap(page.findViewById(R.id.btn_continue));
        TestSupport.settle(page.getRootView().findViewById(R.id.view_pager));   // the next question slides in
    }

    private static int breakPointProgress(QuestionAnswerMainActivity quiz) {
        // The seek bar's progress is the points gained toward the break point. In these tests it
        // goes up by 10 for each right answer.
        return ((SeekBar) quiz.findViewById(R.id.sb_break_point)).getProgress();
    }

    @Test
    public void twoRightAnswersEarnTheLessonsAchievement() {
        String phone = "+959420000411";
        QuestionAnswerMainActivity quiz = startWeekTwelveLesson(phone);
        // The empty layout stays hidden because this lesson has questions in the current language,
        // unlike the Kachin case in the last test.
        assertEquals(View.GONE, quiz.findViewById(R.id.empty_main_layout).getVisibility());
        View first = answer(quiz, 0, 0);
        // A confirmed answer shows the tips card and stores one activity row for lesson 1 and this
        // member.
        assertEquals(View.VISIBLE, first.findViewById(R.id.cv_tips).getVisibility());
        assertEquals(1, new ActivityDbAccess(TestSupport.app()).getActivityByLessonId(1, memberId()).size());
        next(first);
        next(answer(quiz, 1, 0));
        // Two right answers at 10 each reach the break point of 20, and the result dialog appears.
        assertEquals(20, breakPointProgress(quiz));

        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // Finishing the dialog closes the quiz. The checks that follow show that the achievement
        // is stored with 20 points, type pregnant and week 12, that the stored answers for the
        // lesson are removed, and that today's PlayLesson to-do is marked.
        TestSupport.tap(result.findViewById(R.id.btn_finish));
        assertTrue(quiz.isFinishing());
        AchievementModel achievement = new AchievementDbAccess(TestSupport.app()).getAchievementByLessonId(1, memberId());
        assertEquals(20, achievement.getPoint());
        assertEquals("pregnant", achievement.getType());
        assertEquals(12, achievement.getWeek());
        assertTrue(new ActivityDbAccess(TestSupport.app()).getActivityByLessonId(1, memberId()).isEmpty());
        assertTrue(new DailyTodoDbAccess(TestSupport.app()).getOnlyTodayTodo("PlayLesson"));

        // After the syncs run, the stub holds exactly one achievement for this phone, with 20
        // points and lesson 1. Filtering by phone keeps other members' achievements out of the
        // count.
        TestSupport.runSyncs();
        List<JsonObject> sent = BackendStub.stored("achievements").stream()
                .filter(a -> a.has("MemberPhoneNumber") && phone.equals(a.get("MemberPhoneNumber").getAsString()))
                .collect(Collectors.toList());
        assertEquals(1, sent.size());
        assertEquals(20, sent.get(0).get("Point").getAsInt());
        assertEquals(1, sent.get(0).get("LessonId").getAsInt());

        // the timeline's week 12 row now counts the lesson and its points
        RecyclerView timeline = LessonGameActivityTest.timeline(LessonGameActivityTest.open(), 9);
        String progress = ((mm.technomation.mmtext.MMTextView) TestSupport.row(timeline, 1)
                .findViewById(R.id.tv_lesson_timeline)).getMyanmarText().toString();
        // The row text is passed as the assertion message, so a failure shows what the row read.
        assertTrue(progress, progress.contains("\u1041/\u1041") && progress.endsWith("\u1042\u1040"));
    }

    @Test
    public void aWrongAnswerIsAskedAgainAtTheEndAndScoresNothing() {
        QuestionAnswerMainActivity quiz = startWeekTwelveLesson("+959420000412");
        next(answer(quiz, 0, 0));
        // "False" is wrong: no points toward the break point, and the question comes back as a third page
        next(answer(quiz, 1, 1));
        // One right answer so far gives 10 of 20. The question list has grown from two entries to
        // three with the repeated question.
        assertEquals(10, breakPointProgress(quiz));
        // itemList is a static field of the activity, so it is read from the class rather than
        // from this screen.
        assertEquals(3, QuestionAnswerMainActivity.itemList.size());
        // Answering the repeated question right adds the missing 10, bringing progress to 20.
        next(answer(quiz, 2, 0));
        assertEquals(20, breakPointProgress(quiz));

        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_finish));
        // 10 for the first question, 0 for the wrong try, 10 for the second try
        assertEquals(20, new AchievementDbAccess(TestSupport.app()).getAchievementByLessonId(1, memberId()).getPoint());
    }

    @Test
    public void quittingClearsTheAnswersGiven() {
        QuestionAnswerMainActivity quiz = startWeekTwelveLesson("+959420000413");
        answer(quiz, 0, 0);
        assertEquals(1, new ActivityDbAccess(TestSupport.app()).getActivityByLessonId(1, memberId()).size());

        // The home menu item asks to quit through a dialog. Its OK button finishes the quiz and
        // deletes the answer stored for lesson 1.
        shadowOf(quiz).clickMenuItem(android.R.id.home);
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.imgv_ok));
        assertTrue(quiz.isFinishing());
        assertTrue(new ActivityDbAccess(TestSupport.app()).getActivityByLessonId(1, memberId()).isEmpty());
    }

    @Test
    public void aLessonNotInTheChosenLanguageShowsTheEmptyView() {
        LessonGameActivityTest.member("+959420000414", "pregnant", 12 * 7);
        // Kachin is chosen before the quiz is built. The intent is made by hand with the lesson id
        // and break point the lesson page sends, plus the quiz type and week. With no questions in
        // that language, the empty layout replaces the quiz layout.
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Kachin");
        Intent quiz = new Intent(TestSupport.app(), QuestionAnswerMainActivity.class)
                .putExtra("lesson_id", 1).putExtra("break_point", 20).putExtra("quizzesType", "pregnant").putExtra("weekOrMonth", 12);
        QuestionAnswerMainActivity screen = Robolectric.buildActivity(QuestionAnswerMainActivity.class, quiz).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_main_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.main_qa_layout).getVisibility());
    }
}
