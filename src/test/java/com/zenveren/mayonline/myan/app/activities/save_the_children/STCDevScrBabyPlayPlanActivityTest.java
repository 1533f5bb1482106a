/*
 * Checks the baby play plan opened from the last screening-menu row, after a screening has already
 * been recorded for the child through the helper in STCDevScrResultActivityTest. The plan is
 * expected to list two domains. Each domain opens its played list, and from there an activity
 * screen.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.MyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The baby play plan, from the screening menu. */
@RunWith(RobolectricTestRunner.class)
public class STCDevScrBabyPlayPlanActivityTest {

    @Test
    public void theDomainsToPlayListTheirActivities() throws Exception {
        STCSteps.member("+959451000111");
        int child = STCSteps.family("+959451000111", "Ma Wai", 10);
        // Answers 2 and 4 are no, and the plan is then expected to hold two domains.
        STCDevScrResultActivityTest.screened(child, "1", "2", "1", "2", "1");
        Activity screening = STCDevelopmentScreeningActivityTest.screening(STCSteps.childMenu()).get();
        // Row 5, the last of the six screening rows, opens the plan.
        Activity plan = STCSteps.next(STCSteps.tap(screening, screening.findViewById(R.id.activity_stc_dev_scr_rv), 5),
                STCDevScrBabyPlayPlanActivity.class);
        RecyclerView domains = plan.findViewById(R.id.activity_stc_dev_scr_baby_play_plan_rv);
        TestSupport.waitFor(() -> domains.getAdapter().getItemCount() == 2);
        // physical development (3001) first, then social development (3003), in the screening's order
        String physical = MyConstant.devScrMenus.get(0).getTitle();
        String first = STCSteps.text(STCSteps.row(domains, 0));
        assertTrue(first + " / " + physical, first.contains(physical));

        Activity social = STCSteps.next(STCSteps.tap(plan, domains, 1), STCDevScrPlayedListActivity.class);
        RecyclerView socialActivities = social.findViewById(R.id.activity_stc_dev_scr_played_list_rv);
        // There is no wait here; the played list is expected to have its row as soon as it is
        // created.
        assertEquals(1, socialActivities.getAdapter().getItemCount());
        assertTrue(STCSteps.text(STCSteps.row(socialActivities, 0)).contains("Wave and say bye-bye"));

        // The plan is still live after opening the social list, so its first row can be tapped
        // directly.
        Activity played = STCSteps.next(STCSteps.tap(plan, domains, 0), STCDevScrPlayedListActivity.class);
        assertTrue(STCSteps.text(played.findViewById(R.id.activity_stc_dev_scr_played_list_tv_heading)).contains(physical));
        RecyclerView activities = played.findViewById(R.id.activity_stc_dev_scr_played_list_rv);
        assertEquals(1, activities.getAdapter().getItemCount());
        Activity activity = STCSteps.next(STCSteps.tap(played, activities, 0), STCDevScrInterventionActivity.class);
        TestSupport.waitFor(() -> STCSteps.text(activity.findViewById(R.id.activity_dev_scr_intervention_tv_desc)).contains("soft food"));
        // Opened from the plan, the activity screen hides its complete button.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_stc_dev_scr_intervention_btn_complete).getVisibility());
    }
}
