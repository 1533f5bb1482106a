/*
 * Drives one financial chapter through its real screens and checks that sections unlock in order.
 * setUp opens the chapter list, taps "Planning your family budget" and keeps the detail screen's
 * controller. The tests pause and resume it after each child screen, which makes the detail screen
 * reread its sections. `modes` reads each section's mode id from the local database. In the lists
 * asserted here a section moves from 1 to 2 to 3, and a card whose section is still 1 starts
 * nothing. `answer` and `open` are also used by the quiz tests.
 */
package com.zenveren.mayonline.myan.app.activities.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.db.FinancialGameDbAccess;
import com.zenveren.mayonline.myan.app.fragments.FinancialQAFragment;
import com.zenveren.mayonline.myan.app.models.financial.FinancialGameModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A financial chapter worked through in order: pre-quiz, study, post-quiz, summary. */
@RunWith(RobolectricTestRunner.class)
public class FinancialChapterDetailActivityTest {

    /**
     * Kept so the detail screen can be paused and resumed when a child screen closes, as a return
     * to it would do.
     */
    private ActivityController<FinancialChapterDetailActivity> controller;
    private FinancialChapterDetailActivity detail;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000905", true);
        FinancialChapterListActivity chapters = Robolectric.buildActivity(FinancialChapterListActivity.class,
                new Intent(TestSupport.app(), FinancialChapterListActivity.class)).setup().get();
        View list = chapters.findViewById(R.id.financial_rv);
        TestSupport.waitFor(() -> TestSupport.viewWithText(list, "Planning your family budget") != null);
        TestSupport.tapText(list, "Planning your family budget");
        controller = Robolectric.buildActivity(FinancialChapterDetailActivity.class, TestSupport.nextStarted(chapters)).setup();
        detail = controller.get();
        // The card layout becomes visible once the sections are loaded; tapping cards before that
        // would find no labels.
        TestSupport.waitFor(() -> detail.findViewById(R.id.fcd_card_view_layout).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns chapter `chapterId`'s section mode ids in database order; for example, a fresh
     * chapter 1 gives [2, 1, 1, 1].
     */
    static List<Integer> modes(int chapterId) {
        List<Integer> modes = new ArrayList<>();
        for (FinancialGameModel section : new FinancialGameDbAccess(TestSupport.app()).getRecordsByChapterId(chapterId)) {
            modes.add(section.getModeId());
        }
        return modes;
    }

    /** Picks the answer on the question page shown, answers and continues from a result dialog if one opens. */
    static void answer(FinancialQuizzesActivity quiz, String text) {
        // ViewPager keeps neighbouring pages attached, so the question fragment is chosen by the
        // page argument that matches the current item rather than by type alone; if none matches,
        // `page` stays null and the lookup below throws.
        int current = ((ViewPager) quiz.findViewById(R.id.fq_viewpager)).getCurrentItem();
        View page = null;
        for (Fragment f : quiz.getSupportFragmentManager().getFragments()) {
            if (f instanceof FinancialQAFragment && f.getArguments().getInt(FinancialQAFragment.EXTRA_CURRENT_PAGE) == current) {
                page = f.getView();
            }
        }
        View answer = page.findViewById(R.id.btn_fqaAnswer);
        // Checks that the answer button is gated until an option is chosen.
        assertFalse(answer.isEnabled()); // enabled once an answer is picked
        TestSupport.tapText(page.findViewById(R.id.rv_fqa), text);
        TestSupport.tap(answer);
        // Idling lets the answer's handling add the result dialog fragment before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment result = (DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag("FinancialQuizResultDialog");
        // The result dialog may not open; the continue button is tapped only when it does.
        if (result != null) {
            TestSupport.tap(result.getDialog().findViewById(R.id.btn_fqrdContinue));
        }
        // Letting the pager settle means the next call reads the new current item rather than the
        // old one.
        TestSupport.settle(quiz.findViewById(R.id.fq_viewpager));   // the next question slides in
    }

    /** Taps a section card by its word and returns the screen it starts, if any. */
    static Intent open(FinancialChapterDetailActivity detail, int word) {
        // Returns null when the tap starts no screen, as with a locked section.
        TestSupport.tapText(detail.findViewById(R.id.fcd_card_view_layout), detail.getString(word));
        return TestSupport.nextStarted(detail);
    }

    /**
     * Answers in the order given, opens the completion screen from the intent the quiz started,
     * closes it and waits until it finishes, then pauses and resumes the detail screen so its
     * cards reflect the new modes.
     */
    private void takeQuiz(Intent started, String... answers) {
        FinancialQuizzesActivity quiz = Robolectric.buildActivity(FinancialQuizzesActivity.class, started).setup().get();
        for (String text : answers) {
            answer(quiz, text);
        }
        FinancialQuizCompleteActivity complete = Robolectric.buildActivity(FinancialQuizCompleteActivity.class,
                TestSupport.nextStarted(quiz)).setup().get();
        TestSupport.tap(complete.findViewById(R.id.btn_fqcClose));
        TestSupport.waitFor(complete::isFinishing);
        controller.pause().resume();
    }

    @Test
    public void sectionsOpenInTurnAndClosingTheSummaryEndsTheChapter() {
        assertEquals(List.of(2, 1, 1, 1), modes(1));
        // At the start only the pre-quiz is open, so tapping Studying starts nothing.
        assertNull(open(detail, R.string.lbl_chapter_detail_studying));

        Intent preQuiz = open(detail, R.string.lbl_chapter_detail_quizzes_one);
        assertEquals(1, preQuiz.getIntExtra(FinancialQuizzesActivity.EXTRA_QUIZZES_TYPE, 0));
        // The pre-quiz has a single question; after it the pre-quiz reads 3 and studying becomes
        // 2.
        takeQuiz(preQuiz, "ရှိပါတယ်");
        assertEquals(List.of(3, 2, 1, 1), modes(1));

        // Opening the study card alone completes it and opens the post-quiz, before any post is
        // read.
        Intent study = open(detail, R.string.lbl_chapter_detail_studying);
        assertEquals(List.of(3, 3, 2, 1), modes(1));
        FinancialPostListActivity posts = Robolectric.buildActivity(FinancialPostListActivity.class, study).setup().get();
        TestSupport.tapText(posts.findViewById(R.id.rvFinancialPost), "Write down what comes in and goes out");
        FinancialPostDetailActivity post = Robolectric.buildActivity(FinancialPostDetailActivity.class,
                TestSupport.nextStarted(posts)).setup().get();
        assertEquals("Keep a small notebook for the family's money.", TestSupport.shownText(post.findViewById(R.id.fpd_tvDesc)));
        // The summary's post is not part of the study list.
        assertNull(TestSupport.viewWithText(posts.findViewById(R.id.rvFinancialPost), "Plan, record, review"));
        controller.pause().resume();

        // The summary stays locked until the post-quiz is done.
        assertNull(open(detail, R.string.lbl_chapter_detail_summary));
        takeQuiz(open(detail, R.string.lbl_chapter_detail_quizzes_two), "လစဉ်", "In a savings group");
        assertEquals(List.of(3, 3, 3, 2), modes(1));

        Intent summary = open(detail, R.string.lbl_chapter_detail_summary);
        assertEquals(List.of(3, 3, 3, 3), modes(1));
        FinancialPostListActivity summaryList = Robolectric.buildActivity(FinancialPostListActivity.class, summary)
                .setup().get();
        assertTrue(TestSupport.viewWithText(summaryList.findViewById(R.id.rvFinancialPost), "Plan, record, review") != null);
        summaryList.onBackPressed();
        // Backing out of the summary list and handing its result to the detail screen makes the
        // detail screen finish, which ends the chapter.
        TestSupport.deliverResult(detail, summary, summaryList);
        assertTrue(detail.isFinishing());
    }
}
