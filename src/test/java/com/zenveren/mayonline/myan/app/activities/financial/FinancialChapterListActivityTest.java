/*
 * Tests for the financial chapter list: the total marks label, the advice banner chosen by point
 * band, and opening a chapter's detail screen. `openAs` logs a member in and builds a fresh list,
 * then waits until both the marks label and the chapter rows have loaded. `advice` returns the
 * banner's message, or null when the banner is hidden. Each member's backend marks are given next
 * to its call.
 */
package com.zenveren.mayonline.myan.app.activities.financial;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.db.FinancialGameDbAccess;
import com.zenveren.mayonline.myan.app.models.financial.FinancialGameModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The financial chapters with the member's total marks and the advice for its point band. */
@RunWith(RobolectricTestRunner.class)
public class FinancialChapterListActivityTest {

    /**
     * Replaced on every `openAs` call, so `advice` always reads the most recently opened list.
     */
    private FinancialChapterListActivity chapters;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** Opens the list as the dashboard does for this member and waits for the marks. */
    private void openAs(String phone) {
        TestSupport.loggedIn(phone, true);
        chapters = Robolectric.buildActivity(FinancialChapterListActivity.class,
                new Intent(TestSupport.app(), FinancialChapterListActivity.class)).setup().get();
        View marks = chapters.findViewById(R.id.financial_tvMarks);
        // The marks label gains its unit word only once the marks arrive; the chapter row is
        // waited for as well, so both loads are finished before anything is checked.
        TestSupport.waitFor(() -> TestSupport.shownText(marks).contains("မှတ်")
                && TestSupport.viewWithText(chapters.findViewById(R.id.financial_rv), "Saving for your baby's birth") != null);
    }

    private String advice() {
        View banner = chapters.findViewById(R.id.financial_llSuggestionMain);
        return banner.getVisibility() == View.VISIBLE
                ? TestSupport.shownText(chapters.findViewById(R.id.financial_tvSuggestionMessage)) : null;
    }

    @Test
    public void chaptersShowWithTotalMarksAndOpenTheirSections() {
        openAs("+959420000903"); // best marks 2500 and 999 at the stand-in
        // The label shows the sum of the member's best marks in the app's numerals, and that total
        // falls in the fifth advice band.
        assertEquals("၃၄၉၉ မှတ်", TestSupport.shownText(chapters.findViewById(R.id.financial_tvMarks)));
        assertEquals(chapters.getString(R.string.lbl_chapter_suggestion_five), advice());
        List<Integer> modes = new ArrayList<>();
        // Opening the list seeds chapter 2's sections the way a fresh chapter starts, with the
        // first section open and the rest locked.
        for (FinancialGameModel section : new FinancialGameDbAccess(TestSupport.app()).getRecordsByChapterId(2)) {
            modes.add(section.getModeId());
        }
        assertEquals(List.of(2, 1, 1, 1), modes);

        RecyclerView list = chapters.findViewById(R.id.financial_rv);
        TestSupport.tapText(list, "Saving for your baby's birth");
        Intent detail = TestSupport.nextStarted(chapters);
        assertEquals(FinancialChapterDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The chapter id travels as an extra; this second chapter carries 2.
        assertEquals(2, detail.getIntExtra(FinancialChapterDetailActivity.EXTRA_CHAPTER, 0));
    }

    @Test
    public void adviceFollowsThePointBand() {
        // 999 gets no banner and 1000 gets the first advice, so the lowest band starts at 1000.
        openAs("+959420000901"); // 999
        assertEquals(null, advice());
        openAs("+959420000902"); // 1000
        assertEquals(chapters.getString(R.string.lbl_chapter_suggestion_one), advice());
        openAs("+959420000904"); // 7000
        assertEquals(chapters.getString(R.string.lbl_chapter_suggestion_seven), advice());
    }
}
