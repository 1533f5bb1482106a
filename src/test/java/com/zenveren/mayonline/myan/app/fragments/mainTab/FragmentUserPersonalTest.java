/*
 * Checks the personal tab, the last tab of the main screen, with a member logged in. Achievements,
 * member fields and notification counts are written to the local database and shared preferences
 * before the screen opens. openPersonal goes through the splash screen, builds the main screen
 * from the intent the splash started, selects the last tab and waits for its fragment. It keeps
 * the controller and the activity in fields, so that next and the lifecycle calls act on that
 * screen. next returns the class of the activity a tap started, or null, and the tests compare
 * these names with the screens they expect.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.LeaderBoardActivity;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.PersonalNotificationActivity;
import com.zenveren.mayonline.myan.app.activities.SplashActivity;
import com.zenveren.mayonline.myan.app.activities.lesson.LessonGameActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.FollowProvidersActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.SavePostActivity;
import com.zenveren.mayonline.myan.app.activities.referral.ReferralActivity;
import com.zenveren.mayonline.myan.app.activities.setting.ProfileActivity;
import com.zenveren.mayonline.myan.app.db.AchievementDbAccess;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.dialog.RequestNameDialog;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.AchievementModel;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

/** The personal tab. */
@RunWith(RobolectricTestRunner.class)
public class FragmentUserPersonalTest {

    private static final String PHONE = "+959427000201";
    private MemberModel member;
    private SharePreferenceHelper prefs;
    private ActivityController<MainAppActivity> controller;
    private MainAppActivity main;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        member = TestSupport.loggedIn(PHONE, true);
        prefs = new SharePreferenceHelper(TestSupport.app());
    }

    /** The personal tab of the main screen as the splash screen opens it. */
    private View openPersonal() {
        // The main screen is built from the splash's own started intent, so it starts as it would
        // when the app is launched.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash picks its next screen after setup, so this waits until it has started one.
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        controller = Robolectric.buildActivity(MainAppActivity.class, TestSupport.nextStarted(splash)).setup();
        main = controller.get();
        TabLayout tabs = main.findViewById(R.id.activity_main_app_tab_layout);
        // The personal tab is the last one, however many tabs there are.
        TestSupport.tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
        TestSupport.settle(main.findViewById(R.id.activity_main_app_view_pager));
        TestSupport.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FragmentUserPersonal));
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentUserPersonal)
                .findFirst().get().requireView();
    }

    private String next() {
        Intent started = shadowOf(main).getNextStartedActivity();
        // Gives null when the last tap started nothing, which the leaderboard test relies on.
        return started == null ? null : started.getComponent().getClassName();
    }

    /**
     * Stores one "single" lesson achievement for the logged-in member, with both the member id and
     * the phone.
     */
    private void achievement(int lessonId, int points) {
        AchievementModel lesson = new AchievementModel();
        lesson.setMemberId(member.getMemberId());
        lesson.setMemberPhoneNumber(PHONE);
        lesson.setLessonId(lessonId);
        lesson.setPoint(points);
        lesson.setType("single");
        new AchievementDbAccess(TestSupport.app()).addAchievement(lesson);
    }

    @Test
    public void personalPageShowsThePointsAndTheProfileAndContinuesLearning() {
        // Two lessons worth 30 and 20 points feed the score text checked below.
        achievement(5, 30);
        achievement(6, 20);
        // Gender "2" is expected to show the girl avatar drawable.
        member.setMemberGender("2");
        new MemberDbAccess(TestSupport.app()).updateMember(member);
        View page = openPersonal();
        // The score view is an MMTextView, so its Myanmar text is read rather than getText.
        assertEquals("+\u1045\u1040", ((MMTextView) page.findViewById(R.id.fragment_user_personal_tvScore)).getMyanmarText().toString());
        ImageView photo = page.findViewById(R.id.fragment_user_personal_ivPhoto);
        assertEquals(R.drawable.ic_girl_selected, shadowOf(photo.getDrawable()).getCreatedFromResId());

        // Both the "Continue learning" button and the photo open the lesson game.
        TestSupport.tapText(page, "Continue learning");
        assertEquals(LessonGameActivity.class.getName(), next());
        TestSupport.tap(photo);
        assertEquals(LessonGameActivity.class.getName(), next());
    }

    private List<String> tapEveryMenuItem(View page) {
        RecyclerView menu = page.findViewById(R.id.fragment_user_personal_rvPersonal);
        TestSupport.waitFor(() -> menu.getAdapter().getItemCount() > 0);
        List<String> opened = new ArrayList<>();
        // Taps each row's title in order and records the screen it started, or null, so the list
        // holds one entry per row.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            TestSupport.tap(TestSupport.row(menu, i).findViewById(R.id.tv_title));
            opened.add(next());
        }
        return opened;
    }

    @Test
    public void theMenuOpensItsScreensAndTheReferralOnlyWithItsPortal() {
        // Without the referral switch the menu has these five rows in this order.
        assertEquals(Arrays.asList(ProfileActivity.class.getName(), LessonGameActivity.class.getName(),
                PersonalNotificationActivity.class.getName(), FollowProvidersActivity.class.getName(),
                SavePostActivity.class.getName()), tapEveryMenuItem(openPersonal()));

        prefs.setReferralPortalOnOff(true);
        List<String> withReferral = tapEveryMenuItem(openPersonal());
        // With the switch on, the referral row is added last, as the sixth.
        assertEquals(6, withReferral.size());
        assertEquals(ReferralActivity.class.getName(), withReferral.get(5));
    }

    @Test
    public void theNotificationBadgeAddsTheCountsAndClearsWhenOpened() {
        // The badge shows push plus alert: 2 + 1 gives "3" on the notifications row at index 2.
        prefs.saveNotificationCount("pushNotificationCount", 2);
        prefs.saveNotificationCount("alertNotificationCount", 1);
        View page = openPersonal();
        RecyclerView menu = page.findViewById(R.id.fragment_user_personal_rvPersonal);
        View notifications = TestSupport.row(menu, 2);
        assertEquals(View.VISIBLE, notifications.findViewById(R.id.linear_badge).getVisibility());
        assertEquals("3", ((TextView) notifications.findViewById(R.id.tv_counter)).getText().toString());
        // Row 1 shows no badge.
        assertEquals(View.GONE, TestSupport.row(menu, 1).findViewById(R.id.linear_badge).getVisibility());
        // a pop-up service stores one more alert and tells the open page, which shows the new total
        prefs.saveNotificationCount("alertNotificationCount", 2);
        // The broadcast tells the open page to update. The stored alert count is now 2, and the
        // badge moves from 3 to 4.
        LocalBroadcastManager.getInstance(TestSupport.app()).sendBroadcast(new Intent("SendAlertNotificationCount").putExtra("alertCount", 1));
        TestSupport.waitFor(() -> "4".equals(((TextView) TestSupport.row(menu, 2).findViewById(R.id.tv_counter)).getText().toString()));

        TestSupport.tap(TestSupport.row(menu, 2).findViewById(R.id.tv_title));
        assertEquals(PersonalNotificationActivity.class.getName(), next());
        // Opening the notifications screen resets both the stored total and the push count to 0.
        assertEquals(0, prefs.getNotificationCount("total"));
        assertEquals(0, prefs.getNotificationCount("pushNotificationCount"));
        // Running the activity through stop and restart lets the page redraw, after which the
        // badge is hidden.
        controller.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> TestSupport.row(menu, 2).findViewById(R.id.linear_badge).getVisibility() == View.GONE);
    }

    @Test
    public void theLeaderboardAsksForANameFirst() {
        // With an empty name saved to the database, the leaderboard asks for a name first.
        member.setMemberName("");
        MemberDbAccess members = new MemberDbAccess(TestSupport.app());
        members.updateMember(member);
        View page = openPersonal();
        FragmentUserPersonal personal = (FragmentUserPersonal) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentUserPersonal).findFirst().get();
        TestSupport.tapText(page, "Leaderboard");
        // The name dialog is a child of the personal fragment, not of the activity.
        TestSupport.waitFor(() -> personal.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RequestNameDialog));
        // Takes the first child fragment, which here is the name dialog.
        View ask = personal.getChildFragmentManager().getFragments().get(0).requireView();
        // Nothing opens until a name is given.
        assertNull(next());
        ((EditText) ask.findViewById(R.id.dialog_request_name_et_name)).setText("Daw Aye");
        TestSupport.tapText(ask, "OK");
        assertEquals(LeaderBoardActivity.class.getName(), next());
        // The typed name is saved on the member row found by phone.
        assertEquals("Daw Aye", members.getMemberByPhone(PHONE).getMemberName());
    }
}
