/*
 * Tests the post-lesson quiz and its completion screen: scoring, sending the marks to the backend
 * stub, refreshing the list total, and the congratulations dialog. `readyForThePostQuiz` opens the
 * chapter list so the section rows exist, then writes chapter 1's modes as studying would leave
 * them, skipping the pre-quiz and study screens. `completeIntent` builds the completion screen's
 * launch intent directly, with the extras a finished post-quiz would pass. `sent` searches the
 * marks stored by the stub for one member, chapter 1 and one mark.
 */
package com.zenveren.mayonline.myan.app.activities.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.db.FinancialGameDbAccess;
import com.zenveren.mayonline.myan.app.models.financial.FinancialGameModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

/** A post-lesson quiz scored, its marks sent, and the congratulations for full marks. */
@RunWith(RobolectricTestRunner.class)
public class FinancialQuizzesActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** Signs in, opens the chapter list (which seeds the sections) and unlocks chapter 1's post-quiz as studying does. */
    private ActivityController<FinancialChapterListActivity> readyForThePostQuiz(String phone) {
        TestSupport.loggedIn(phone, true);
        ActivityController<FinancialChapterListActivity> list = Robolectric.buildActivity(FinancialChapterListActivity.class,
                new Intent(TestSupport.app(), FinancialChapterListActivity.class)).setup();
        FinancialChapterListActivity chapters = list.get();
        // Waiting for the rows and the marks means the list has finished its own setup before the
        // section rows are rewritten below.
        TestSupport.waitFor(() -> TestSupport.viewWithText(chapters.findViewById(R.id.financial_rv), "Planning") != null
                && TestSupport.shownText(chapters.findViewById(R.id.financial_tvMarks)).contains("မှတ်"));
        FinancialGameDbAccess sections = new FinancialGameDbAccess(TestSupport.app());
        // Sections 1 and 2 get mode 3 and section 3 gets mode 2, the same [3, 3, 2, 1] the detail
        // tests see right after studying.
        for (int section = 1; section <= 3; section++) {
            FinancialGameModel row = sections.getGameRecord(1, section);
            sections.updateGameRecord(new FinancialGameModel(row.getId(), 1, section, section == 3 ? 2 : 3));
        }
        return list;
    }

    private Intent completeIntent(int marks) {
        // Quizzes type 2 is the post-quiz, the value the detail screen puts in EXTRA_QUIZZES_TYPE
        // for the second quiz card; the completion screen is told it ends section 3 and that
        // section 4 follows.
        return new Intent(TestSupport.app(), FinancialQuizCompleteActivity.class)
                .putExtra("total_marks", marks).putExtra("quizzes_type", 2).putExtra("chapter_id", 1)
                .putExtra("now_section_id", 3).putExtra("next_section_id", 4);
    }

    private boolean sent(String phone, int marks) {
        // Matches on the stub's Memberphno, ChapterId and Mark fields.
        return BackendStub.stored("financial_marks").stream().anyMatch(m -> phone.equals(m.get("Memberphno").getAsString())
                && m.get("ChapterId").getAsInt() == 1 && m.get("Mark").getAsInt() == marks);
    }

    @Test
    public void postQuizScoresTheAnswersAndSendsTheMarks() {
        String phone = "+959420000906";
        ActivityController<FinancialChapterListActivity> list = readyForThePostQuiz(phone);
        FinancialChapterListActivity chapters = list.get();
        TestSupport.tapText(chapters.findViewById(R.id.financial_rv), "Planning your family budget");
        FinancialChapterDetailActivity detail = (FinancialChapterDetailActivity) TestSupport.open(TestSupport.nextStarted(chapters));
        TestSupport.waitFor(() -> detail.findViewById(R.id.fcd_card_view_layout).getVisibility() == View.VISIBLE);
        Intent started = FinancialChapterDetailActivityTest.open(detail, R.string.lbl_chapter_detail_quizzes_two);
        assertEquals(2, started.getIntExtra(FinancialQuizzesActivity.EXTRA_QUIZZES_TYPE, 0));

        FinancialQuizzesActivity quiz = Robolectric.buildActivity(FinancialQuizzesActivity.class, started).setup().get();
        FinancialChapterDetailActivityTest.answer(quiz, "လစဉ်");
        FinancialChapterDetailActivityTest.answer(quiz, "Under the mattress");
        Intent done = TestSupport.nextStarted(quiz);
        // These two answers are expected to score a total of 5000, which the quiz passes on to the
        // completion screen.
        assertEquals(5000, done.getIntExtra(FinancialQuizCompleteActivity.EXTRA_TOTAL_MARKS, 0));

        FinancialQuizCompleteActivity complete = Robolectric.buildActivity(FinancialQuizCompleteActivity.class, done)
                .setup().get();
        // The total is shown in the app's numerals, followed by further text.
        assertTrue(TestSupport.shownText(complete.findViewById(R.id.tv_fqcTotalMarks)).startsWith("၅၀၀၀"));
        TestSupport.tap(complete.findViewById(R.id.btn_fqcClose));
        TestSupport.waitFor(complete::isFinishing);
        // The marks are sent when the completion screen is closed.
        assertTrue(sent(phone, 5000));
        list.pause().resume(); // back on the chapter list: the new total, not the one cached before
        // The wait ends only when the label shows exactly the new total.
        TestSupport.waitFor(() -> "၅၀၀၀ မှတ်".equals(TestSupport.shownText(chapters.findViewById(R.id.financial_tvMarks))));
    }

    @Test
    public void fullMarksInEveryChapterBringTheCongratulations() {
        String phone = "+959420000907"; // already has the full 7500 of chapter 2
        readyForThePostQuiz(phone);
        FinancialQuizCompleteActivity complete = Robolectric.buildActivity(FinancialQuizCompleteActivity.class,
                completeIntent(7500)).setup().get();
        TestSupport.tap(complete.findViewById(R.id.btn_fqcClose));
        // The congratulations dialog is recognised by its btn_close view, since other dialogs may
        // have been shown before it.
        TestSupport.waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && shown.findViewById(R.id.btn_close) != null;
        });
        assertTrue(sent(phone, 7500));
        // While the congratulations dialog is showing, the completion screen stays open; it
        // finishes only when the dialog's close button is tapped.
        assertFalse(complete.isFinishing());
        Dialog congratulations = ShadowDialog.getLatestDialog();
        TestSupport.tap(congratulations.findViewById(R.id.btn_close));
        assertTrue(complete.isFinishing());
    }
}
