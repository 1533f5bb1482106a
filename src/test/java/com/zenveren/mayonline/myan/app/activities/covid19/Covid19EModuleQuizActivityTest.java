/*
 * Plays the first e-module's one-question quiz with a chosen answer and returns the marks its
 * complete screen shows. The quiz is reached through the e-module category helpers at tile 2, and
 * its first pager page is found by its switcher tag. The chosen answer is then picked, confirmed
 * and continued past the result dialog, after which the quiz finishes and starts the complete
 * screen. Both tests follow that same path and differ only in the answer row, so scoring is
 * checked on the device with no mark read back from the backend.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An e-module quiz, scored on the device. */
@RunWith(RobolectricTestRunner.class)
public class Covid19EModuleQuizActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000106", true);
        // Turned on before marksAfterAnswering launches the app, so the e-module tab exists. Both
        // cache files are cleared so the module loads from the backend.
        new SharePreferenceHelper(TestSupport.app()).setCovid19EModuleOnOff(true);
        CacheHelper.getInstance(TestSupport.app()).deleteFile("Covid19EModuleSaved.json");
        CacheHelper.getInstance(TestSupport.app()).deleteFile("Covid19EModuleSaved_2.json");
    }

    /** Answers the module's one question with the answer at this row and returns the marks the complete screen shows. */
    private static String marksAfterAnswering(int row) {
        Covid19EModuleCategoryActivity module = Covid19EModuleCategoryActivityTest.openFirstModule();
        RecyclerView tiles = Covid19EModuleCategoryActivityTest.tiles(module, 4);
        Covid19EModuleQuizActivity quiz = Robolectric.buildActivity(Covid19EModuleQuizActivity.class,
                Covid19EModuleCategoryActivityTest.enter(module, tiles, 2)).setup().get();

        // Page 0 of the quiz pager, found by the tag FragmentPagerAdapter gives its first page.
        String tag = "android:switcher:" + R.id.activity_covid19_e_module_quiz_viewpager + ":0";
        // Also waits for the page's view, because the answer list and button are read from it.
        TestSupport.waitFor(() -> quiz.getSupportFragmentManager().findFragmentByTag(tag) != null
                && quiz.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        Fragment page = quiz.getSupportFragmentManager().findFragmentByTag(tag);
        TestSupport.tap(TestSupport.row(page.getView().findViewById(R.id.rvAnswers), row)
                .findViewById(R.id.item_covid19_e_module_quiz_answer_tvAnswer));
        // The Answer button is tapped only after a row is picked, then the result dialog is
        // awaited.
        TestSupport.tap(page.getView().findViewById(R.id.btnAnswer));
        TestSupport.waitFor(() -> quiz.getSupportFragmentManager().findFragmentByTag("Covid19EModuleQuizResultDialog") != null
                && ((DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag("Covid19EModuleQuizResultDialog")).getDialog() != null);
        TestSupport.tap(((DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag("Covid19EModuleQuizResultDialog"))
                .getDialog().findViewById(R.id.btnContinue));

        // With a single question, Continue ends the quiz, and its finishing is awaited before the
        // complete screen's Intent is read.
        TestSupport.waitFor(quiz::isFinishing);
        Intent complete = TestSupport.nextStarted(quiz);
        assertEquals(Covid19EModuleQuizCompleteActivity.class.getName(), complete.getComponent().getClassName());
        Covid19EModuleQuizCompleteActivity done = Robolectric.buildActivity(Covid19EModuleQuizCompleteActivity.class, complete).setup().get();
        // The marks come back as the complete screen's plain TextView text, for the callers to
        // compare.
        return ((TextView) done.findViewById(R.id.tvTotalMarks)).getText().toString();
    }

    @Test
    public void theRightAnswerEarnsItsPoints() {
        // Row 0 is the right answer, and the whole marks text is compared.
        assertEquals("\u1041\u1040 marks", marksAfterAnswering(0));
    }

    @Test
    public void aWrongAnswerEarnsNothing() {
        // Row 1 is a wrong answer. Only the leading score text is checked, not the words after it.
        assertTrue(marksAfterAnswering(1).startsWith("\u1040 "));
    }
}
