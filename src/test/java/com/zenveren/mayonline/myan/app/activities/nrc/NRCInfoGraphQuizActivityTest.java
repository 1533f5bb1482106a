/*
 * Drives the self-check quizzes reached from the LCD quiz menu. Each page answers one question,
 * picked out by its id. Depending on the answer, the pager slides on, a tip dialog appears, or
 * NRCInfoGraphQuizCompleteActivity starts with the result extras. The tests share the quiz field,
 * which start() sets again on each call. They check the page reached after each answer, the
 * mid-quiz tip, the verdict colour and texts, and the list of answers picked for a question that
 * takes several.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment;
import com.zenveren.mayonline.myan.app.models.nrc.NRCInfoGraphQuizAnswerModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The citizenship and birth-certificate self-checks: a decision tree and its verdicts. */
@RunWith(RobolectricTestRunner.class)
public class NRCInfoGraphQuizActivityTest {

    /**
     * The two answer labels that answer() taps by their text.
     */
    private static final String YES = "ဟုတ်ကဲ့", NO = "မဟုတ်ပါ";

    /**
     * The quiz under test; start() sets it and every helper below reads it.
     */
    private NRCInfoGraphQuizActivity quiz;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000405", true);
    }

    /** Opens the self-check listed under this title on the LCD quiz menu. */
    private void start(String title) {
        // Each call navigates afresh from the NRC entry, so one test can start a second quiz after
        // an earlier one has ended.
        Activity lcd = NRCActivityTest.openLcd();
        Activity checks = NRCActivityTest.tap(lcd, R.id.rv_lcd_dashboard_menu, lcd.getString(R.string.txt_nrc_quiz_menu));
        quiz = (NRCInfoGraphQuizActivity) NRCActivityTest.tap(checks, R.id.rv_nrc_info, title);
    }

    /**
     * Pager index, counted from 0; after a first answer that leads on, it is 1.
     */
    private int page() {
        return ((ViewPager) quiz.findViewById(R.id.nrc_info_graph_quiz_viewpager)).getCurrentItem();
    }

    /** Picks the answer on the page of this question and presses the answer button. */
    private void answer(int questionId, String... texts) {
        // Stays null if no fragment carries this question id, and then the findViewById below
        // throws a NullPointerException.
        View page = null;
        for (Fragment f : quiz.getSupportFragmentManager().getFragments()) {
            // Pages are matched by the EXTRA_QUESTION_ID argument, not by position, because ids
            // differ per quiz: 1 to 3 in the citizen check, 13 and 14 in the birth check, 21 in
            // the documents check.
            if (f instanceof NRCInfoGraphQuizFragment
                    && f.getArguments().getInt(NRCInfoGraphQuizFragment.EXTRA_QUESTION_ID) == questionId) {
                page = f.getView();
            }
        }
        View button = page.findViewById(R.id.btn_nrc_info_graph_quiz_answer);
        assertFalse(button.isEnabled()); // enabled once an answer is picked
        // Several texts pick several answers on one page, as the documents check does with two.
        for (String text : texts) {
            TestSupport.tapText(page.findViewById(R.id.rv_nrc_info_graph_quiz), text);
        }
        // The press may slide to the next page, show the tip dialog or start the result screen;
        // slide() runs after it in every case.
        TestSupport.tap(button);
        slide();
    }

    /** Lets the pager slide to the next question: Robolectric draws no frames, so it ends the slide here. */
    private void slide() {
        TestSupport.settle(quiz.findViewById(R.id.nrc_info_graph_quiz_viewpager));
    }

    private Activity verdict() {
        return TestSupport.open(TestSupport.nextStarted(quiz));
    }

    @Test
    public void citizenCheckFollowsTheAnswersToItsVerdict() {
        start(TestSupport.app().getString(R.string.txt_nrc_lcd_info_graph_quiz_title));
        answer(1, NO);
        assertEquals(1, page());
        answer(2, YES);
        // The tip dialog follows YES at question 2; the pager reaches page 2 only after its
        // Continue button is tapped and the pager settles again.
        DialogFragment tip = (DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag("NRCInfoGraphQuizDialog");
        assertEquals("မိဘတစ်ပါးသာ နိုင်ငံသားဖြစ်လျှင် ကျန်မိဘ၏ အခြေအနေက ဆုံးဖြတ်ပါသည်။",
                TestSupport.shownText(tip.getDialog().findViewById(R.id.tv_answer_tip)));
        TestSupport.tap(tip.getDialog().findViewById(R.id.btn_nrc_quiz_continue));
        slide();
        assertEquals(2, page());
        answer(3, NO);

        // Question 3 is the last on this branch, and NO ends it with a Yellow result.
        Intent result = TestSupport.nextStarted(quiz);
        assertEquals("Yellow", result.getStringExtra(NRCInfoGraphQuizCompleteActivity.EXTRA_RESULT_TYPE));
        Activity done = TestSupport.open(result);
        assertEquals("သင်သည် နိုင်ငံသားပြုခွင့်ရသူ အဖြစ် လျှောက်ထားနိုင်ပါသည်။", TestSupport.shownText(done.findViewById(R.id.tv_answer)));
        // This verdict has no tip, so the tip view is gone; after YES at question 1 below, it is
        // visible.
        assertEquals(View.GONE, done.findViewById(R.id.tv_answer_tip).getVisibility());
    }

    @Test
    public void eachBranchEndsInItsOwnVerdict() {
        start(TestSupport.app().getString(R.string.txt_nrc_lcd_info_graph_quiz_title));
        // YES at question 1 ends the quiz at once, with no second page.
        answer(1, YES);
        Activity done = verdict();
        assertEquals("သင်သည် မွေးရာပါ နိုင်ငံသား ဖြစ်ပါသည်။", TestSupport.shownText(done.findViewById(R.id.tv_answer)));
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_answer_tip).getVisibility());

        start(TestSupport.app().getString(R.string.txt_nrc_lcd_info_graph_quiz_title));
        answer(1, NO);
        answer(2, NO);
        Intent result = TestSupport.nextStarted(quiz);
        assertEquals("Pink", result.getStringExtra(NRCInfoGraphQuizCompleteActivity.EXTRA_RESULT_TYPE));
        // NO then NO gives Pink, and the tip extra is present but empty rather than missing.
        assertEquals("", result.getStringExtra(NRCInfoGraphQuizCompleteActivity.EXTRA_ANSWER_TIP));
    }

    @Test
    public void birthCheckPagesByItsOwnQuestionIdsAndShowsOnlyTheAdvice() {
        // The birth check is chosen by its literal list title, not by a string resource.
        start("မွေးစာရင်းဆိုသည်မှာ");
        // Its ids start at 13, yet page() still counts from 0, so this first answer moves it to
        // index 1.
        answer(13, NO);
        assertEquals(1, page());
        answer(14, YES);
        Activity done = verdict();
        // Here the verdict text is hidden and only the advice in the tip view shows.
        assertEquals(View.GONE, done.findViewById(R.id.tv_answer).getVisibility());
        assertEquals("ကျန်းမာရေးဌာနတွင် နောက်ကျ မွေးစာရင်း မှတ်ပုံတင်ရန် လျှောက်ထားပါ။",
                TestSupport.shownText(done.findViewById(R.id.tv_answer_tip)));
    }

    @Test
    public void documentsCheckHandsOverEveryChosenAnswer() {
        // The documents check is listed under the citizen-law article title string.
        start(TestSupport.app().getString(R.string.txt_nrc_lcd_citizen_law_article_title));
        answer(21, "မွေးစာရင်း", "အိမ်ထောင်စုစာရင်း");
        ArrayList<NRCInfoGraphQuizAnswerModel> chosen = TestSupport.nextStarted(quiz)
                .getParcelableArrayListExtra(NRCInfoGraphQuizCompleteActivity.EXTRA_ANSWER_LIST);
        assertEquals(2, chosen.size());
        // The two picks arrive as answers 11 and 12, in that order.
        assertTrue(chosen.get(0).getAnswerId() == 11 && chosen.get(1).getAnswerId() == 12);
    }
}
