/*
 * Robolectric tests of the Save the Children intro screen. TestSupport and STCSteps open the
 * activities, tap views and hand back the activity each step starts. Every test seeds a member and
 * then takes one way in: the dashboard tile with an empty name, the main message card once the
 * intro flag is set, or the intro opened directly to try its video. The member database, shared
 * preferences and the stored-member record are shared state, so each check on them comes after the
 * step that writes it.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.dialog.RequestNameDialog;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentDashboard;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentMainMessage;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Save the Children intro, entered from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class STCIntroActivityTest {

    /** Taps the main screen's dashboard tab, then its Save the Children tile. */
    static Activity fromDashboard() {
        // Returns the main activity, not the intro, so callers pass it to STCSteps.next with the
        // intro class to reach the screen the tile opened.
        MainAppActivity main = (MainAppActivity) TestSupport.open(new Intent(TestSupport.app(), MainAppActivity.class));
        // The dashboard tab is picked by its shown label, and its fragment must exist before the
        // next line looks it up by class.
        TestSupport.mainTab(main, main.getString(R.string.txt_tab_dashboard));
        // The tile is found by its title text inside the dashboard's menu recycler view, so
        // reordering the tiles does not break this step.
        TestSupport.tapText(TestSupport.tab(main, FragmentDashboard.class).requireView().findViewById(R.id.rv_dashboard_menu),
                main.getString(R.string.txt_save_the_children_title));
        return main;
    }

    @Test
    public void firstVisitAsksTheNameThenContinueOpensTheCaregiverList() {
        // The same phone number keys the database read and the stored-member lookup further down.
        MemberModel member = STCSteps.member("+959451000001");
        // The test needs an empty name to reach the name dialog, and the update saves that name
        // before the dashboard is opened.
        member.setMemberName("");
        new MemberDbAccess(TestSupport.app()).updateMember(member);

        FragmentActivity intro = STCSteps.next(fromDashboard(), STCIntroActivity.class);
        // The dialog is looked up by its class name used as the fragment tag; a null result would
        // fail at requireView below.
        RequestNameDialog dialog = (RequestNameDialog) intro.getSupportFragmentManager()
                .findFragmentByTag(RequestNameDialog.class.getName());
        ((EditText) dialog.requireView().findViewById(R.id.dialog_request_name_et_name)).setText("Daw Khin");
        // The enter button is tapped by matching its label "OK".
        TestSupport.tapText(dialog.requireView().findViewById(R.id.dialog_request_name_btn_enter), "OK");
        // Pending syncs are run here, or the stored-member assertion would still see the old empty
        // name.
        TestSupport.runSyncs();
        assertEquals("Daw Khin", new MemberDbAccess(TestSupport.app()).getMemberByPhone("+959451000001").getMemberName());
        assertEquals("Daw Khin", TestSupport.storedMember("+959451000001").get("MemberName").getAsString());

        // Continue is what sets the intro-shown flag, opens the caregiver list and finishes the
        // intro, as the three checks after it confirm.
        TestSupport.tap(intro.findViewById(R.id.activity_stc_intro_btn_continue));
        assertTrue(new SharePreferenceHelper(TestSupport.app()).isSTCIntroScreenShown());
        STCSteps.next(intro, STCCaregiverListActivity.class);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void afterTheIntroTheHomeCardOpensTheCaregiverListDirectly() {
        STCSteps.member("+959451000002");
        // The intro flag is set before the main screen opens, so the card must skip the intro and
        // go straight to the list.
        new SharePreferenceHelper(TestSupport.app()).setStcIntroScreenViewed();
        MainAppActivity main = (MainAppActivity) TestSupport.open(new Intent(TestSupport.app(), MainAppActivity.class));
        // The handler on the main message fragment is called directly, not through a tap on its
        // card, by scanning every fragment the main screen holds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMainMessage) ((FragmentMainMessage) f).onSTCEnterBtnClicked();
        }
        STCSteps.next(main, STCCaregiverListActivity.class);
    }

    @Test
    public void theVideoFollowsTheLanguageAndNeedsTheInternet() {
        STCSteps.member("+959451000003");
        // The chosen language is saved before the intro opens, so the video address it builds
        // follows that language.
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("PoeKayin");
        Activity intro = TestSupport.open(new Intent(TestSupport.app(), STCIntroActivity.class));
        TestSupport.tap(intro.findViewById(R.id.activity_stc_intro_iv_play));
        // The player intent is checked by its target class and the "video_url" extra.
        Intent player = TestSupport.nextStarted(intro);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://videos.example/media/intro_poe.m4v", player.getStringExtra("video_url"));

        // With the network off, a second tap starts nothing and shows the no-connection toast
        // instead.
        STCSteps.offline();
        TestSupport.tap(intro.findViewById(R.id.activity_stc_intro_iv_play));
        assertNull(TestSupport.nextStarted(intro));
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        // The intro flag stays unset because Continue was never tapped in this test.
        assertFalse(new SharePreferenceHelper(TestSupport.app()).isSTCIntroScreenShown());
    }
}
