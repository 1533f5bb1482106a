/*
 * Tests the six-row screening menu on the child's menu. Domains are answered one after another,
 * each done domain shows a check mark, and the last domain ends on the results screen. A no answer
 * leads to an activity screen, which the test completes before checking the domain's mark. The
 * screening helper is shared with the result and play-plan tests. The second test checks that a
 * later domain stays locked until the one before it is done, and that opening the screen again
 * clears all progress.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Development screening by domain, the domains opening in order. */
@RunWith(RobolectricTestRunner.class)
public class STCDevelopmentScreeningActivityTest {

    /**
     * Opens the screening screen from child menu row 1 and returns the controller, so callers can
     * drive pause, resume and destroy.
     */
    static ActivityController<STCDevelopmentScreeningActivity> screening(Activity childMenu) {
        return STCSteps.nextController(STCSteps.menu(childMenu, R.id.activity_stc_main_menu_rv, 1), STCDevelopmentScreeningActivity.class);
    }

    private static String question(Activity screen) {
        return STCSteps.text(screen.findViewById(R.id.activity_stc_dev_scr_question_tv_question));
    }

    private static void answer(Activity screen, int choice) {
        TestSupport.tap(screen.findViewById(choice));
        TestSupport.tap(screen.findViewById(R.id.activity_stc_dev_scr_question_btn_continue));
    }

    /**
     * A domain counts as done when its row's check icon is visible.
     */
    private static boolean done(RecyclerView domains, int position) {
        return STCSteps.row(domains, position).findViewById(R.id.item_stc_dev_scr_iv_checked).getVisibility() == View.VISIBLE;
    }

    /** Answers a one-question domain and waits for its screen to close. */
    private static Activity oneQuestionDomain(ActivityController<STCDevelopmentScreeningActivity> screening, int position, String asked) {
        // The list is looked up on each call from the controller's current activity, because
        // callers reuse one controller across several domains.
        RecyclerView rv = screening.get().findViewById(R.id.activity_stc_dev_scr_rv);
        Activity q = STCSteps.next(STCSteps.tap(screening.get(), rv, position), STCDevScrQuestionActivity.class);
        TestSupport.waitFor(() -> question(q).contains(asked));
        answer(q, R.id.activity_stc_dev_scr_question_rdo_btn_yes);
        // The wait ends once the single yes answer has finished the screen; that screen is
        // returned so the caller can check what it started next.
        TestSupport.waitFor(q::isFinishing);
        return q;
    }

    @Test
    public void eachDomainIsAnsweredInTurnAndTheLastGivesTheResult() {
        STCSteps.member("+959451000091");
        STCSteps.family("+959451000091", "Ma Moe", 10);
        ActivityController<STCDevelopmentScreeningActivity> screening = screening(STCSteps.childMenu());
        RecyclerView rv = screening.get().findViewById(R.id.activity_stc_dev_scr_rv);
        // The menu holds six rows, though only the first four domains are answered here.
        assertEquals(6, rv.getAdapter().getItemCount());

        Activity q = STCSteps.next(STCSteps.tap(screening.get(), rv, 0), STCDevScrQuestionActivity.class);
        TestSupport.waitFor(() -> question(q).contains("sit without support"));
        answer(q, R.id.activity_stc_dev_scr_question_rdo_btn_yes);
        // The same question screen moves on to the domain's second question instead of finishing.
        TestSupport.waitFor(() -> question(q).contains("small object"));
        answer(q, R.id.activity_stc_dev_scr_question_rdo_btn_no);
        // Answering no starts the activity screen and finishes the question screen.
        Activity activity = STCSteps.next(q, STCDevScrInterventionActivity.class);
        assertTrue(q.isFinishing());
        TestSupport.waitFor(() -> STCSteps.text(activity.findViewById(R.id.activity_dev_scr_intervention_tv_desc)).contains("soft food"));
        TestSupport.tap(activity.findViewById(R.id.activity_stc_dev_scr_intervention_btn_complete));
        TestSupport.waitFor(activity::isFinishing);
        // After each domain the menu is paused and resumed before its check mark or the next row
        // is used.
        screening.pause().resume();
        assertTrue(done(rv, 0));

        // A yes to a middle domain starts no further screen.
        assertNull(TestSupport.nextStarted(oneQuestionDomain(screening, 1, "two words")));
        screening.pause().resume();
        assertNull(TestSupport.nextStarted(oneQuestionDomain(screening, 2, "toy you hide")));
        screening.pause().resume();
        assertTrue(done(rv, 1) && done(rv, 2));
        // The last domain, row 3, leads straight to the results. With one no among the five
        // answers, the summary reads Mostly on track and row 2 is the activity for that no.
        Activity result = STCSteps.next(oneQuestionDomain(screening, 3, "bye-bye"), STCDevScrResultActivity.class);
        RecyclerView rows = result.findViewById(R.id.activity_stc_dev_scr_result_rv);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(STCSteps.text(STCSteps.row(rows, 0)).contains("Mostly on track"));
        assertTrue(STCSteps.text(STCSteps.row(rows, 2)).contains("soft food"));
    }

    @Test
    public void aLaterDomainStaysClosedUntilTheOneBeforeIsDoneAndLeavingStartsOver() {
        STCSteps.member("+959451000092");
        STCSteps.family("+959451000092", "Ma Lay", 10);
        Activity menu = STCSteps.childMenu();
        ActivityController<STCDevelopmentScreeningActivity> screening = screening(menu);
        RecyclerView rv = screening.get().findViewById(R.id.activity_stc_dev_scr_rv);

        // Tapping row 1 before row 0 is done shows a dialog and starts no screen.
        STCSteps.tap(screening.get(), rv, 1);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(TestSupport.nextStarted(screening.get()));

        Activity q = STCSteps.next(STCSteps.tap(screening.get(), rv, 0), STCDevScrQuestionActivity.class);
        TestSupport.waitFor(() -> question(q).contains("sit without support"));
        answer(q, R.id.activity_stc_dev_scr_question_rdo_btn_yes);
        TestSupport.waitFor(() -> question(q).contains("small object"));
        // Both answers are yes, so no activity screen comes in between and the question screen
        // simply finishes.
        answer(q, R.id.activity_stc_dev_scr_question_rdo_btn_yes);
        TestSupport.waitFor(q::isFinishing);
        screening.pause().resume();
        // With row 0 done, row 1 now opens its questions.
        STCSteps.next(STCSteps.tap(screening.get(), rv, 1), STCDevScrQuestionActivity.class);

        // Destroying the screen and opening it again from the same menu must lose all progress:
        // row 0 unchecked, and row 1 locked again.
        screening.pause().stop().destroy();
        ActivityController<STCDevelopmentScreeningActivity> again = screening(menu);
        RecyclerView fresh = again.get().findViewById(R.id.activity_stc_dev_scr_rv);
        assertEquals(View.GONE, STCSteps.row(fresh, 0).findViewById(R.id.item_stc_dev_scr_iv_checked).getVisibility());
        STCSteps.tap(again.get(), fresh, 1);
        assertNull(TestSupport.nextStarted(again.get()));
    }
}
