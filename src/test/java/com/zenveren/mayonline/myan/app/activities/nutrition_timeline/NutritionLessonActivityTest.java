/*
 * Runs nutrition lesson quizzes end to end, from a chapter's detail screen through the lesson
 * pager, question pages and result dialogs to the completion screen. It then checks the posted
 * marks, the stored result and its sync flag. Helpers find fragments by their arguments (lesson
 * id, current page) because the fragment manager holds several pages at once. They idle the main
 * looper after taps so dialogs are attached before being looked up by tag. The offline test clears
 * the active network, then restores it and runs syncs.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterActivityTest;
import com.zenveren.mayonline.myan.app.db.NutritionQuizResultDbAccess;
import com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment;
import com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionChapterModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionProgressModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendStub;

/** A chapter's lesson quiz, its score posted and kept, and the offline score sent later. */
@RunWith(RobolectricTestRunner.class)
public class NutritionLessonActivityTest {

    private static final String PHONE = "+959420000302";

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.freshCacheHelper();
        TestSupport.loggedIn(PHONE, true);
    }

    /** The lesson screen, opened from the quiz card of the chapter screen the timeline opens. */
    private NutritionLessonActivity openLessons(Intent chapterIntent) {
        // Builds the detail screen, waits for its cards and taps enter on the quiz card at
        // position 3, which starts the lesson screen.
        NutritionChapterDetailActivity detail = Robolectric.buildActivity(NutritionChapterDetailActivity.class, chapterIntent)
                .setup().get();
        RecyclerView cards = detail.findViewById(R.id.activity_nutrition_timeline_detail_rvCategory);
        TestSupport.waitFor(() -> cards.getVisibility() == View.VISIBLE);
        TestSupport.tap(TestSupport.row(cards, 3).findViewById(R.id.item_nutrition_timeline_category_btnEnter));
        return Robolectric.buildActivity(NutritionLessonActivity.class, TestSupport.nextStarted(detail)).setup().get();
    }

    /** Taps Start on the page of this lesson. */
    private NutritionQuizActivity startQuiz(NutritionLessonActivity lessons, int lessonId) {
        return quizController(lessons, lessonId).get();
    }

    private ActivityController<NutritionQuizActivity> quizController(NutritionLessonActivity lessons, int lessonId) {
        for (Fragment f : lessons.getSupportFragmentManager().getFragments()) {
            // Every lesson fragment is checked and only the one whose lesson id matches gets its
            // Start tapped, so the next started intent is that lesson's quiz.
            if (f instanceof NutritionLessonFragment && f.getArguments().getInt(NutritionLessonFragment.EXTRA_LESSON_ID) == lessonId) {
                TestSupport.tap(f.getView().findViewById(R.id.fnl_tv_enter));
            }
        }
        // Returns the controller rather than the activity so a test can recreate the quiz.
        return Robolectric.buildActivity(NutritionQuizActivity.class, TestSupport.nextStarted(lessons)).setup();
    }

    /** The question page the quiz shows now. */
    private View question(NutritionQuizActivity quiz) {
        ViewPager pager = quiz.findViewById(R.id.nq_viewpager);
        // Settling the pager first makes getCurrentItem the page actually shown; the question
        // fragment whose page argument matches it is returned.
        TestSupport.settle(pager);
        int current = pager.getCurrentItem();
        for (Fragment f : quiz.getSupportFragmentManager().getFragments()) {
            if (f instanceof NutritionQAFragment && f.getArguments().getInt(NutritionQAFragment.EXTRA_CURRENT_PAGE) == current) {
                return f.getView();
            }
        }
        // If no question fragment has the current page, the test fails here.
        throw new AssertionError("no question page " + current);
    }

    /** Picks the answers of the question shown, answers it and continues from the result dialog. */
    private void answer(NutritionQuizActivity quiz, String... answers) {
        View page = question(quiz);
        // Answer is enabled only once an answer is picked
        assertFalse(page.findViewById(R.id.btn_nqaAnswer).isEnabled());
        // Each text is tapped in the answer list, so passing several texts picks several answers.
        for (String text : answers) {
            TestSupport.tapText(page.findViewById(R.id.rv_nqa), text);
        }
        TestSupport.tap(page.findViewById(R.id.btn_nqaAnswer));
        // Every answered question shows a result dialog that must be continued before the next
        // page appears.
        continueFrom(quiz, "NutritionQuizResultDialog", R.id.btn_nqrdContinue);
    }

    /** Pairs left and right items of the match question shown, then continues. */
    private void match(NutritionQuizActivity quiz, String... leftRight) {
        pair(quiz, leftRight);
        continueFrom(quiz, "NutritionMatchResultDialog", R.id.btn_dnmrContinue);
    }

    private void pair(NutritionQuizActivity quiz, String... leftRight) {
        View grid = question(quiz).findViewById(R.id.rv_nqa);
        for (String text : leftRight) {
            TestSupport.tapText(grid, text);
            // Idling after each tap applies that pick before the next item is tapped; items are
            // passed as left, right, left, right.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void continueFrom(NutritionQuizActivity quiz, String tag, int button) {
        // The first idle commits the dialog before the tag lookup; the second lets Continue move
        // to the next page or start the completion screen.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag(tag);
        TestSupport.tap(dialog.getDialog().findViewById(button));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the detail intent for a chapter with an empty progress row for this member and the
     * chapter's list position.
     */
    private Intent chapter(int id, String title, int position) {
        NutritionChapterModel chapter = new NutritionChapterModel();
        chapter.setChapterId(id);
        chapter.setTitle(title);
        NutritionProgressModel progress = new NutritionProgressModel();
        progress.setChapterId(id);
        progress.setMemberPhone(PHONE);
        return NutritionChapterDetailActivity.getNewIntent(TestSupport.app(), chapter, progress, position);
    }

    @Test
    public void quizScoreIsPostedAndKept() {
        NutritionChapterActivity timeline = (NutritionChapterActivity) Covid19ChapterActivityTest.fromTheDashboard("Nutrition");
        RecyclerView chapters = timeline.findViewById(R.id.activity_nutrition_timeline_rvTimeline);
        TestSupport.waitFor(() -> TestSupport.viewWithText(chapters, "Eating well in pregnancy") != null);
        String before = NutritionChapterActivityTest.marks(timeline);
        TestSupport.tapText(chapters, "Eating well in pregnancy");
        NutritionLessonActivity lessons = openLessons(TestSupport.nextStarted(timeline));

        NutritionQuizActivity quiz = startQuiz(lessons, 1);
        answer(quiz, "ပုံမှန်ထက် တစ်နပ်ပို");
        answer(quiz, "ဟင်းသီးဟင်းရွက် အစိမ်း");
        Intent done = TestSupport.nextStarted(quiz);
        // Both answers right give 20 marks; the -1 default would show a missing extra.
        assertEquals(20, done.getIntExtra(NutritionQuizCompleteActivity.EXTRA_TOTAL_MARKS, -1));

        NutritionQuizCompleteActivity complete = Robolectric.buildActivity(NutritionQuizCompleteActivity.class, done)
                .setup().get();
        assertEquals("၂၀ မှတ်", TestSupport.shownText(complete.findViewById(R.id.tv_anqcTotalMarks)));
        TestSupport.tap(complete.findViewById(R.id.btn_nqcClose));
        // The backend and DB checks below run only once the completion screen is finishing.
        TestSupport.waitFor(complete::isFinishing);

        // The stored mark must match member, lesson 1, chapter 1 and 20 marks.
        assertTrue(BackendStub.stored("nutrition_marks").stream().anyMatch(m -> PHONE.equals(m.get("Memberphno").getAsString())
                && m.get("LessonId").getAsInt() == 1 && m.get("ChapterId").getAsInt() == 1 && m.get("Mark").getAsInt() == 20));
        assertTrue(new NutritionQuizResultDbAccess(TestSupport.app()).getResultByLessonId(1, PHONE).isSyncToServer());
        // the timeline opened again shows the new marks, not the minute-old reply
        assertNotEquals(before, NutritionChapterActivityTest.marks((NutritionChapterActivity) Covid19ChapterActivityTest.fromTheDashboard("Nutrition")));
    }

    @Test
    public void theMatchAnswersOutlastARotation() {
        // Lesson 3 of chapter 2 starts with a Yes question and goes on to a match question.
        ActivityController<NutritionQuizActivity> quiz = quizController(openLessons(chapter(2, "Breastfeeding", 1)), 3);
        answer(quiz.get(), "Yes");
        pair(quiz.get(), "Egg", "Protein", "Spinach", "Iron");
        // The quiz is recreated after the pairs are made and before Continue, so the match result
        // dialog must be restored by the fragment manager.
        quiz.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment result = (DialogFragment) quiz.get().getSupportFragmentManager().findFragmentByTag("NutritionMatchResultDialog");
        RecyclerView answers = result.getDialog().findViewById(R.id.rv_dnmr);
        // The restored dialog still lists four entries.
        assertEquals(4, answers.getAdapter().getItemCount());
        TestSupport.tap(result.getDialog().findViewById(R.id.btn_dnmrContinue));
        shadowOf(Looper.getMainLooper()).idle();
        // Continue removes the dialog from the fragment manager.
        assertNull(quiz.get().getSupportFragmentManager().findFragmentByTag("NutritionMatchResultDialog"));
    }

    @Test
    public void matchingScoresOnlyTheRightPairs() {
        Intent chapterTwo = chapter(2, "Breastfeeding", 1);
        NutritionLessonActivity lessons = openLessons(chapterTwo);
        NutritionQuizActivity quiz = startQuiz(lessons, 3);
        answer(quiz, "Yes");
        // Yes and both pairs right give 20.
        match(quiz, "Egg", "Protein", "Spinach", "Iron");
        assertEquals(20, TestSupport.nextStarted(quiz).getIntExtra(NutritionQuizCompleteActivity.EXTRA_TOTAL_MARKS, -1));

        // a fresh lesson screen: extras are not parcelled here, so the first run's picked answers would stay picked
        lessons = openLessons(chapterTwo);
        // The second run keeps Yes but swaps the pairs, and the total drops from 20 to 10.
        quiz = startQuiz(lessons, 3);
        answer(quiz, "Yes");
        match(quiz, "Egg", "Iron", "Spinach", "Protein");
        assertEquals(10, TestSupport.nextStarted(quiz).getIntExtra(NutritionQuizCompleteActivity.EXTRA_TOTAL_MARKS, -1));
    }

    @Test
    public void scoreTakenOfflineIsKeptAndSentOnceOnline() {
        String before = NutritionChapterActivityTest.marks((NutritionChapterActivity) Covid19ChapterActivityTest.fromTheDashboard("Nutrition"));
        Intent done = new Intent(TestSupport.app(), NutritionQuizCompleteActivity.class)
                .putExtra(NutritionQuizCompleteActivity.EXTRA_TOTAL_MARKS, 10)
                .putExtra(NutritionQuizCompleteActivity.EXTRA_LESSON_ID, 2)
                .putExtra(NutritionQuizCompleteActivity.EXTRA_CHAPTER_ID, 2);
        ConnectivityManager connectivity = (ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept for restoring later; setting null makes the app see no
        // connection.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NutritionQuizCompleteActivity complete = Robolectric.buildActivity(NutritionQuizCompleteActivity.class, done)
                .setup().get();
        TestSupport.tap(complete.findViewById(R.id.btn_nqcClose));

        // Offline, Close still finishes the screen, keeps the result unsynced and posts nothing
        // for this member.
        assertTrue(complete.isFinishing());
        NutritionQuizResultDbAccess results = new NutritionQuizResultDbAccess(TestSupport.app());
        assertFalse(results.getResultByLessonId(2, PHONE).isSyncToServer());
        assertFalse(BackendStub.stored("nutrition_marks").stream().anyMatch(m -> PHONE.equals(m.get("Memberphno").getAsString())));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Restoring the network, broadcasting the change, idling and running syncs is the path
        // that sends the stored score.
        TestSupport.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.runSyncs();

        JsonObject sent = BackendStub.stored("nutrition_marks").stream()
                .filter(m -> PHONE.equals(m.get("Memberphno").getAsString())).findFirst().get();
        assertEquals(10, sent.get("Mark").getAsInt());
        assertEquals(2, sent.get("LessonId").getAsInt());
        assertTrue(results.getResultByLessonId(2, PHONE).isSyncToServer());
        // A timeline opened again shows marks that differ from those read before the quiz.
        assertNotEquals(before, NutritionChapterActivityTest.marks((NutritionChapterActivity) Covid19ChapterActivityTest.fromTheDashboard("Nutrition")));
    }
}
