/*
 * Exercises the caregiver list screen and the registration and learning-frequency screens it leads
 * to. Each test registers its own member phone number, opens the list, and checks both the UI and
 * the caregiver records that reached the backend, read back through storedCaregiver. Registration
 * returns to the list through startActivityForResult, and the test hands the result back itself
 * with pause, receiveResult and resume. Other tests cover the success dialog surviving recreation,
 * setting a learning time before the children are shown, and loading the list from the cache while
 * offline.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.dialog.STCRegistrationSuccessDialogFragment;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;
import stubs.backend.BackendStub;

/** Registering caregivers and setting the learning frequency, from the caregiver list. */
@RunWith(RobolectricTestRunner.class)
public class STCCaregiverListActivityTest {


    /**
     * Scans the records held under stc_caregivers and returns the first one whose PhNumber equals
     * phone. It returns null when nothing matches, and a caller's get on that null then throws a
     * NullPointerException.
     */
    private static JsonObject storedCaregiver(String phone) {
        for (JsonObject c : BackendStub.stored("stc_caregivers")) {
            if (phone.equals(c.get("PhNumber").getAsString())) return c;
        }
        return null;
    }

    @Test
    public void theSuccessMessageOutlastsARotation() {
        STCSteps.member("+959451000014");
        Activity list = STCSteps.caregiverList().get();
        MMButtonView add = list.findViewById(R.id.activity_stc_caregiver_list_btn_add_caregiver);
        // For a member with no caregivers, the add button is labelled with the main-caregiver
        // registration title; waiting for that label lets the list finish loading before the tap.
        TestSupport.waitFor(() -> list.getString(R.string.lbl_main_caregiver_registration_title).equals(add.getText().toString()));
        TestSupport.tap(add);
        // A controller is taken, not a bare activity, so that the form can be recreated below.
        ActivityController<STCCaregiverRegistrationActivity> form = STCSteps.nextController(list, STCCaregiverRegistrationActivity.class);
        ((Spinner) form.get().findViewById(R.id.activity_stc_cr_sp_gender)).setSelection(2);
        ((Spinner) form.get().findViewById(R.id.activity_stc_cr_sp_relation)).setSelection(2);
        TestSupport.waitFor(() -> true);
        TestSupport.tap(form.get().findViewById(R.id.activity_stc_cr_btn_create_caregiver));
        // Registration counts as succeeded once the dialog tagged STCCGRegSuccessDialog is in the
        // form's fragment manager.
        TestSupport.waitFor(() -> form.get().getSupportFragmentManager().findFragmentByTag("STCCGRegSuccessDialog") != null);

        // Recreating the form stands in for a configuration change such as a rotation. The dialog
        // must then be found again by the same tag in the new activity's fragment manager, and it
        // must still show the success text.
        form.recreate();
        STCRegistrationSuccessDialogFragment done = (STCRegistrationSuccessDialogFragment)
                form.get().getSupportFragmentManager().findFragmentByTag("STCCGRegSuccessDialog");
        assertEquals(list.getString(R.string.lbl_caregiver_registration_success),
                ((MMTextView) done.requireView().findViewById(R.id.dialog_stc_reg_success_tvMsg)).getMyanmarText().toString());
        TestSupport.tap(done.requireView().findViewById(R.id.dialog_stc_reg_success_btn_continue));
        // Continue dismisses the dialog, so the tag lookup then comes back null.
        TestSupport.waitFor(() -> form.get().getSupportFragmentManager().findFragmentByTag("STCCGRegSuccessDialog") == null);
    }

    @Test
    public void theFirstRegistrationIsTheMainCaregiverAndUpdatesTheMember() throws Exception {
        STCSteps.member("+959451000011");
        ActivityController<STCCaregiverListActivity> screen = STCSteps.caregiverList();
        Activity list = screen.get();
        RecyclerView rv = list.findViewById(R.id.activity_stc_caregiver_list_rv_caregivers);
        MMButtonView add = list.findViewById(R.id.activity_stc_caregiver_list_btn_add_caregiver);
        TestSupport.waitFor(() -> list.getString(R.string.lbl_main_caregiver_registration_title).equals(add.getText().toString()));

        TestSupport.tap(add);
        // The form was started for a result; the request is kept so that the same intent can be
        // fed back to the list further down.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        FragmentActivity form = (FragmentActivity) TestSupport.open(request.intent);
        ((Spinner) form.findViewById(R.id.activity_stc_cr_sp_gender)).setSelection(2);
        ((Spinner) form.findViewById(R.id.activity_stc_cr_sp_relation)).setSelection(2);
        TestSupport.waitFor(() -> true);
        TestSupport.tap(form.findViewById(R.id.activity_stc_cr_btn_create_caregiver));
        TestSupport.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("STCCGRegSuccessDialog") != null);

        // Gender and relation follow the two spinner selections at position 2; the name and birth
        // date are not entered anywhere in this test.
        JsonObject posted = storedCaregiver("+959451000011");
        assertEquals("MainCaregiver", posted.get("Type").getAsString());
        assertEquals("Daw Hla", posted.get("Name").getAsString());
        // The birth date is posted as an ISO date with a midnight time part.
        assertEquals("1990-04-12T00:00:00", posted.get("DOB").getAsString());
        assertEquals("Female", posted.get("Gender").getAsString());
        assertEquals("Mother", posted.get("RelationWithChild").getAsString());
        // Registering the main caregiver also rewrites the local member record, here to gender 2
        // and WhoRU woman.
        MemberModel member = new MemberDbAccess(TestSupport.app()).getMemberByPhone("+959451000011");
        assertEquals("2", member.getMemberGender());
        assertEquals("woman", member.getWhoRU());
        // runSyncs runs before the backend member is checked, because the local change is expected
        // to reach the stored WhoAmI only after a sync.
        TestSupport.runSyncs();
        assertEquals("woman", TestSupport.storedMember("+959451000011").get("WhoAmI").getAsString());

        STCRegistrationSuccessDialogFragment done = (STCRegistrationSuccessDialogFragment)
                form.getSupportFragmentManager().findFragmentByTag("STCCGRegSuccessDialog");
        TestSupport.tap(done.requireView().findViewById(R.id.dialog_stc_reg_success_btn_continue));
        // Continue finishes the form with RESULT_OK.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Robolectric does not deliver activity results on its own. The list is paused, handed the
        // result for the saved request intent, and resumed, which mirrors the lifecycle around
        // onActivityResult.
        screen.pause();
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, null);
        screen.resume();
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(STCSteps.text(STCSteps.row(rv, 0)).contains("Daw Hla"));
        // Once a caregiver is listed, the add button switches to the other-caregiver title.
        assertEquals(list.getString(R.string.lbl_other_caregiver_registration_title), add.getText().toString());
    }

    @Test
    public void aCaregiverWithoutLearningTimeSetsItThenSeesTheChildren() throws Exception {
        STCSteps.member("+959451000012");
        // The caregiver is created directly through the API with no LearningTime, so tapping it
        // must lead to the frequency screen first.
        STCSteps.post("savetheChildren/addSTCMember", "{\"PhNumber\":\"+959451000012\",\"Name\":\"U Ba\",\"Type\":\"MainCaregiver\","
                + "\"Gender\":\"Male\",\"RelationWithChild\":\"Father\",\"DOB\":\"1985-01-01T00:00:00\"}");
        ActivityController<STCCaregiverListActivity> screen = STCSteps.caregiverList();
        Activity list = screen.get();
        RecyclerView rv = list.findViewById(R.id.activity_stc_caregiver_list_rv_caregivers);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        Activity frequency = STCSteps.next(STCSteps.tap(list, rv, 0), STCLearningFrequencyActivity.class);
        // The three-times option is expected to be saved as LearningTime 3.
        TestSupport.tap(frequency.findViewById(R.id.activity_stc_learning_freq_rdo_btn_three_times));
        TestSupport.tap(frequency.findViewById(R.id.activity_stc_learning_freq_btn_continue));
        STCSteps.next(frequency, STCChildListActivity.class);
        // The frequency screen finishes itself after starting the child list.
        assertTrue(frequency.isFinishing());

        assertEquals(3, storedCaregiver("+959451000012").get("LearningTime").getAsInt());
        // The cached STCCaregivers.json is read back through a Gson TypeToken so that the generic
        // list type survives erasure; its first entry must carry the same frequency.
        List<STCCaregiverModel> cached = CacheHelper.getInstance(TestSupport.app())
                .objectFromFile("STCCaregivers.json", new TypeToken<List<STCCaregiverModel>>() {
                });
        assertEquals(3, cached.get(0).getLearningFrequency());

        // back on the list, the caregiver goes straight to the children
        screen.pause().resume();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        STCSteps.next(STCSteps.tap(list, rv, 0), STCChildListActivity.class);
    }

    @Test
    public void offlineTheListComesFromTheCache() {
        STCSteps.member("+959451000013");
        // The first, online load is expected to leave behind the cache that the offline screen
        // reads.
        STCSteps.family("+959451000013", "Ma Aye", 5);
        Activity online = STCSteps.caregiverList().get();
        RecyclerView rv = online.<RecyclerView>findViewById(R.id.activity_stc_caregiver_list_rv_caregivers);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        // After going offline, a new list screen must show the same row, with the count asserted
        // without waiting, and tapping it must still reach the child list.
        STCSteps.offline();
        Activity offline = STCSteps.caregiverList().get();
        RecyclerView cached = offline.findViewById(R.id.activity_stc_caregiver_list_rv_caregivers);
        assertEquals(1, cached.getAdapter().getItemCount());
        STCSteps.next(STCSteps.tap(offline, cached, 0), STCChildListActivity.class);
    }
}
