/*
 * Tests the child list reached by tapping the first caregiver, the child registration form it
 * opens for a result, and the age range given to each listed child. Caregivers and children are
 * set up by posting straight to the API. Each result is then checked in the UI and in the records
 * BackendStub stored. The age test reads the child model that each row tap puts in the started
 * intent under CHILD_EXTRA, instead of opening the next screen.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.dialog.STCRegistrationSuccessDialogFragment;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

/** Register a child and select it, from the caregiver list; the child's age range. */
@RunWith(RobolectricTestRunner.class)
public class STCChildListActivityTest {

    /**
     * Extra key under which a tapped child row passes its STCChildModel to the next screen; it is
     * STCDIRecommendationsActivity's full class name followed by .child, and it must equal the key
     * that screen reads.
     */
    private static final String CHILD_EXTRA =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDIRecommendationsActivity.child";

    /**
     * Opens a fresh caregiver list, waits for at least one caregiver and taps the first. The
     * caregivers posted in these tests carry LearningTime, so the tap reaches the child list.
     */
    private static Activity childList() {
        Activity caregivers = STCSteps.caregiverList().get();
        RecyclerView rv = caregivers.findViewById(R.id.activity_stc_caregiver_list_rv_caregivers);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return STCSteps.next(STCSteps.tap(caregivers, rv, 0), STCChildListActivity.class);
    }

    @Test
    public void aRegisteredChildIsListedAndOpensItsMenu() {
        STCSteps.member("+959451000021");
        STCSteps.post("savetheChildren/addSTCMember", "{\"PhNumber\":\"+959451000021\",\"Name\":\"Daw Hla\",\"Type\":\"MainCaregiver\","
                + "\"Gender\":\"Female\",\"RelationWithChild\":\"Mother\",\"DOB\":\"1990-04-12T00:00:00\",\"LearningTime\":1}");
        Activity list = childList();
        RecyclerView rv = list.findViewById(R.id.activity_stc_child_list_rv_children);
        // The add button being shown is the sign that the child list has loaded.
        TestSupport.waitFor(() -> list.findViewById(R.id.activity_stc_child_list_btn_add_child).isShown());

        TestSupport.tap(list.findViewById(R.id.activity_stc_child_list_btn_add_child));
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        FragmentActivity form = (FragmentActivity) TestSupport.open(request.intent);
        ((EditText) form.findViewById(R.id.item_stc_child_reg_et_name)).setText("Ma Su");
        TestSupport.tap(form.findViewById(R.id.item_stc_child_reg_cv_birthday));
        // The birthday picker is confirmed with its positive button, keeping its preselected date.
        TestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ((Spinner) form.findViewById(R.id.item_stc_child_reg_sp_gender)).setSelection(2);
        // With pre-born set to yes, gestational-age position 10 is expected to post as GAge 32.
        TestSupport.tap(form.findViewById(R.id.item_stc_child_reg_rdo_btn_pre_born_yes));
        ((Spinner) form.findViewById(R.id.item_stc_child_reg_sp_gestational_age)).setSelection(10);
        TestSupport.waitFor(() -> true);
        TestSupport.tap(form.findViewById(R.id.activity_stc_child_reg_btn_create_child));
        TestSupport.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("STCCGRegSuccessDialog") != null);

        // The loop keeps the last record for this phone, so if there were several, the latest one
        // is the one checked.
        JsonObject posted = null;
        for (JsonObject c : BackendStub.stored("stc_children")) {
            if ("+959451000021".equals(c.get("PhNumber").getAsString())) posted = c;
        }
        assertEquals("Ma Su", posted.get("Name").getAsString());
        assertEquals("Female", posted.get("Gender").getAsString());
        assertTrue(posted.get("IsPreborn").getAsBoolean());
        assertEquals(32, posted.get("GAge").getAsInt());

        TestSupport.tap(((STCRegistrationSuccessDialogFragment) form.getSupportFragmentManager().findFragmentByTag("STCCGRegSuccessDialog"))
                .requireView().findViewById(R.id.dialog_stc_reg_success_btn_continue));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The result is delivered by hand as in the caregiver tests, and the list is then expected
        // to show the new child.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(STCSteps.text(STCSteps.row(rv, 0)).contains("Ma Su"));

        // Tapping the child passes through the recommendations screen before the child's main
        // menu, whose heading names the child.
        Activity recommendations = STCSteps.next(STCSteps.tap(list, rv, 0), STCDIRecommendationsActivity.class);
        TestSupport.tap(recommendations.findViewById(R.id.activity_stc_dir_btn_continue));
        Activity menu = STCSteps.next(recommendations, STCMainMenuActivity.class);
        assertTrue(STCSteps.text(menu.findViewById(R.id.activity_stc_main_menu_tv_heading)).contains("Ma Su"));
    }

    @Test
    public void theAgeRangeFollowsTheBirthDate() {
        STCSteps.member("+959451000022");
        JsonObject cg = STCSteps.post("savetheChildren/addSTCMember", "{\"PhNumber\":\"+959451000022\",\"Name\":\"Daw Hla\","
                + "\"Type\":\"MainCaregiver\",\"LearningTime\":1}");
        // The expected ranges below are 1, 2, 2 and 3, so the boundaries lie between 11 and 13
        // months and between 35 and 37 months of age.
        int[] months = {11, 13, 35, 37};
        for (int m : months) {
            // Member_stcID is copied from the caregiver the API returned, which ties each child to
            // that caregiver.
            STCSteps.post("savetheChildren/addSTCChild", "{\"Member_stcID\":" + cg.get("Member_stcID") + ",\"PhNumber\":\"+959451000022\","
                    + "\"Name\":\"Child " + m + "\",\"DOB\":\"" + STCSteps.monthsAgo(m) + "\",\"IsPreborn\":false}");
        }
        Activity list = childList();
        RecyclerView rv = list.findViewById(R.id.activity_stc_child_list_rv_children);
        // The rows are expected in posting order, and the index-based checks below rely on it.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 4);
        int[] expected = {1, 2, 2, 3};
        for (int i = 0; i < 4; i++) {
            // The started intent is read instead of opening the screen, so all four rows are
            // checked on the same list.
            STCSteps.tap(list, rv, i);
            STCChildModel child = TestSupport.nextStarted(list).getParcelableExtra(CHILD_EXTRA);
            assertEquals("Child " + months[i], child.getName());
            // For example, the child born 13 months ago is row 1 and must have age range 2; the
            // child's name is the failure message.
            assertEquals(child.getName(), expected[i], child.getAgeRange());
        }
    }
}
