/*
 * Shows the signed-in member's personal tab: a total score, a profile image picked by gender, a
 * continue-learning button and a grid of personal menu entries, one of which carries a
 * notification badge. onCreateView binds the views, then init builds the helpers, reads three
 * stored notification counts, sums them into totalCount and fills the menu list, so the badge
 * entry starts with that sum. onResume rereads score and photo from the database each time the tab
 * comes back. Between onStart and onStop two local broadcast receivers are registered; either one
 * rereads the stored counts into the badge entry held in model3, and tapping that entry zeroes all
 * counts before opening the notification screen.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.LeaderBoardActivity;
import com.zenveren.mayonline.myan.app.activities.PersonalNotificationActivity;
import com.zenveren.mayonline.myan.app.activities.lesson.LessonGameActivity;
import com.zenveren.mayonline.myan.app.adapter.PersonalMenuAdapter;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.db.AchievementDbAccess;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.dialog.RequestNameDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.util.ArrayList;
import java.util.Calendar;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

/**
 * Handles clicks on its own button and images, and the notification entry click that
 * PersonalMenuAdapter reports through its listener.
 */
public class FragmentUserPersonal extends Fragment implements View.OnClickListener, PersonalMenuAdapter.OnPersonalNotificationListener {

    private MMTextView tvTotalScore;
    private MMButtonView btnContinueLearning;
    private ImageView ivLessonBg;
    private ImageView ivProfile;
    private RecyclerView rvPersonal;
    private ArrayList<MainMenuModel> personalMenuList;
    private Animation bounceAnim;
    private PersonalMenuAdapter adapter;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Sum of the push, alert and survey counts, recomputed by addingNotificationCount and copied
     * into the badge entry.
     */
    private int totalCount = 0;
    private ReceivePushNotificationCount receivePushNotificationCount;
    private ReceiveAlertNotificationCount receiveAlertNotificationCount;
    private int pushNotificationCount;
    private int alertNotificationCount;
    private int surveyNotificationCount;
    /**
     * The notification entry of the menu, kept so its badge count can change without rebuilding
     * the list; it is only set by setupPersonalMenu, which the badge refresh and the click handler
     * rely on having run.
     */
    private MainMenuModel model3;
    private MyDateFormat myDateFormat;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_personal, container, false);
        // bindViews must run first, because init attaches click listeners and the adapter to the
        // views it finds.
        bindViews(view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Score and photo are reread on every resume rather than once in init, so changes made
        // while the tab was away show up; the final notify redraws the menu so a badge count set
        // while paused is displayed.
        setupTotalScore();
        setupProfilePhoto();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The bounce plays each time this fragment becomes the visible page, not only on first
        // display.
        if (menuVisible) {
            btnContinueLearning.startAnimation(bounceAnim);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The button and the profile image both open the lesson game; only the lesson
            // background image opens the leaderboard.
            case R.id.fragment_user_personal_btnContinueLearning:
            case R.id.fragment_user_personal_ivPhoto:
                goToLesson();
                break;
            case R.id.fragment_user_personal_ivLessonBG:
                goToLeaderBoard();
                break;
        }
    }

    /* ***************************************** METHODS ***************************************** */

    private void bindViews(View view) {
        tvTotalScore = view.findViewById(R.id.fragment_user_personal_tvScore);
        btnContinueLearning = view.findViewById(R.id.fragment_user_personal_btnContinueLearning);
        ivLessonBg = view.findViewById(R.id.fragment_user_personal_ivLessonBG);
        ivProfile = view.findViewById(R.id.fragment_user_personal_ivPhoto);
        rvPersonal = view.findViewById(R.id.fragment_user_personal_rvPersonal);
    }

    private void init() {
        ivLessonBg.setOnClickListener(this);
        ivProfile.setOnClickListener(this);
        btnContinueLearning.setOnClickListener(this);
        analyticsHelper = new AnalyticsHelper(requireActivity());
        kpiDetailCollectHelper = new KpiDetailCollectHelper(requireActivity());
        sharePreferenceHelper = new SharePreferenceHelper(requireActivity());
        receivePushNotificationCount = new ReceivePushNotificationCount();
        receiveAlertNotificationCount = new ReceiveAlertNotificationCount();
        myDateFormat = new MyDateFormat();

        // Stored counts are read when the view is created, and again by the receivers below, which
        // refresh the badge when a service has stored a new count.
        pushNotificationCount = sharePreferenceHelper.getNotificationCount("pushNotificationCount");
        alertNotificationCount = sharePreferenceHelper.getNotificationCount("alertNotificationCount");
        surveyNotificationCount = sharePreferenceHelper.getNotificationCount("surveyNotificationCount");
        addingNotificationCount();
        bounceAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.button_bounce);
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        bounceAnim.setInterpolator(interpolator);

        personalMenuList = new ArrayList<>();
        // The column count is derived from the window, so the grid width follows the screen.
        int spanCount = RVSpanCountHelper.getSpanCount(requireActivity().getWindowManager());
        rvPersonal.setLayoutManager(new GridLayoutManager(requireActivity(), spanCount));
        adapter = new PersonalMenuAdapter(personalMenuList, requireActivity());
        rvPersonal.setAdapter(adapter);
        // The grid does not start nested scrolling itself, leaving scrolling to any scrolling
        // parent.
        rvPersonal.setNestedScrollingEnabled(false);
        adapter.setListener(this);
        setupPersonalMenu();
    }

    /**
     * Also saves the sum under "total" so the stored total matches the badge; e.g. push 2, alert
     * 1, survey 0 gives totalCount 3 and "total" = 3.
     */
    private void addingNotificationCount() {
        totalCount = 0;
        int totalCounts = pushNotificationCount + alertNotificationCount + surveyNotificationCount;
        totalCount = totalCounts;
        sharePreferenceHelper.saveNotificationCount("total", totalCounts);
    }

    /**
     * Called from either receiver: rereads all three counts, sums them, writes the sum into the
     * badge entry and redraws the whole grid.
     */
    private void refreshNotificationBadge() {
        pushNotificationCount = sharePreferenceHelper.getNotificationCount("pushNotificationCount");
        alertNotificationCount = sharePreferenceHelper.getNotificationCount("alertNotificationCount");
        surveyNotificationCount = sharePreferenceHelper.getNotificationCount("surveyNotificationCount");
        addingNotificationCount();
        model3.setCount(totalCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Gender "1" shows the boy icon and "2" the girl icon; any other value, an empty value or no
     * stored member leaves the image unchanged.
     */
    private void setupProfilePhoto() {
        MemberDbAccess memberDbAccess = new MemberDbAccess(requireActivity());
        MemberModel memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
        if (memberModel != null) {
            String memberGender = memberModel.getMemberGender();
            if (!TextUtils.isEmpty(memberGender)) {
                switch (memberGender) {
                    case "1":
                        ivProfile.setImageResource(R.drawable.ic_boy_selected);
                        break;
                    case "2":
                        ivProfile.setImageResource(R.drawable.ic_girl_selected);
                        break;
                }
            }
        }
    }

    private void setupTotalScore() {
        AchievementDbAccess achievementDbAccess = new AchievementDbAccess(requireActivity());
        int totalPoints = achievementDbAccess.getTotalPointsByMemberPhoneNumber(sharePreferenceHelper.getLoginMemberPhone());
        // The points are turned into Myanmar digits and prefixed with "+", so 25 points display as
        // "+" followed by the Myanmar numerals for 25.
        tvTotalScore.setMyanmarText("+" + NumConvertHelper.getMyanmarNum(totalPoints));
    }

    private void goToLesson() {
        Intent intent = new Intent(requireActivity(), LessonGameActivity.class);
        startActivity(intent);
    }

    /**
     * Nothing happens when no member record is found. A member without a name is first asked for
     * one in a dialog; only after a name is entered does the same analytics and leaderboard launch
     * run as in the named branch.
     */
    private void goToLeaderBoard() {
        MemberDbAccess memberDbAccess = new MemberDbAccess(requireActivity());
        final MemberModel memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
        if (memberModel != null) {
            if (TextUtils.isEmpty(memberModel.getMemberName())) {
                RequestNameDialog dialog = RequestNameDialog.newInstance(true);
                dialog.setListener(new RequestNameDialog.OnRequestNameDialogListener() {
                    @Override
                    public void onEnterClicked(String userName) {
                        memberModel.setMemberName(userName);
                        // Every space in the formatted timestamp is replaced by "T", joining date
                        // and time into one token.
                        memberModel.setModifiedDate(myDateFormat.DATE_FORMAT_YMD_HMS
                                .format(Calendar.getInstance().getTime()).replace(" ", "T"));
                        memberDbAccess.updateMember(memberModel);
                        SyncUtils.TriggerMemberUpdateSync();
                        kpiDetailCollectHelper.collectDetailKpi("UserPersonal", "Event", "UserPersonal.LeaderBoardClicked", sharePreferenceHelper.getLoginMemberPhone());
                        analyticsHelper.sendEvent("UserPersonalScreen", "UserPersonal.LeaderBoardClicked", sharePreferenceHelper.getLoginMemberPhone(), "view_item");
                        startActivity(new Intent(requireActivity(), LeaderBoardActivity.class));
                    }
                });
                // The child fragment manager ties the dialog to this fragment rather than to the
                // host activity.
                dialog.show(getChildFragmentManager(), dialog.getClass().getName());
            } else {
                kpiDetailCollectHelper.collectDetailKpi("UserPersonal", "Event", "UserPersonal.LeaderBoardClicked", sharePreferenceHelper.getLoginMemberPhone());
                analyticsHelper.sendEvent("UserPersonalScreen", "UserPersonal.LeaderBoardClicked", sharePreferenceHelper.getLoginMemberPhone(), "view_item");
                Intent intent = new Intent(requireActivity(), LeaderBoardActivity.class);
                startActivity(intent);
            }
        }
    }

    private void setupPersonalMenu() {
        // The list is cleared and the adapter told before entries are re-added, so the adapter's
        // count never runs ahead of the list; on the first call the list is empty and this is
        // skipped.
        if (!personalMenuList.isEmpty()) {
            personalMenuList.clear();
            adapter.notifyDataSetChanged();
        }

        MainMenuModel model1 = new MainMenuModel();
        model1.setId(1);
        model1.setTitle(getResources().getString(R.string.lbl_profile));
        model1.setIcon(R.drawable.ic_profile);
        personalMenuList.add(model1);

        MainMenuModel model = new MainMenuModel();
        model.setId(2);
        model.setTitle(getResources().getString(R.string.lbl_quiz_question));
        model.setIcon(R.drawable.ic_quizz);
        personalMenuList.add(model);

        model3 = new MainMenuModel();
        model3.setId(3);
        model3.setTitle(getResources().getString(R.string.lbl_notification));
        model3.setIcon(R.drawable.ic_noti);
        // The badge starts with the totalCount summed in init just before this method is called.
        model3.setCount(totalCount);
        personalMenuList.add(model3);

        MainMenuModel model2 = new MainMenuModel();
        model2.setId(4);
        model2.setTitle(getResources().getString(R.string.lbl_following_provider));
        model2.setIcon(R.drawable.ic_follower);
        personalMenuList.add(model2);

        MainMenuModel model4 = new MainMenuModel();
        model4.setId(5);
        model4.setTitle(getResources().getString(R.string.txt_save_post_title));
        model4.setIcon(R.drawable.ic_savefile);
        personalMenuList.add(model4);

        // The referral entry, id 6, is added only while the stored preference says the referral
        // portal is on, so the menu holds five or six entries.
        if (sharePreferenceHelper.isReferralPortalOn()){
            MainMenuModel model5 = new MainMenuModel();
            model5.setId(6);
            model5.setTitle(getResources().getString(R.string.txt_referral_text));
            model5.setIcon(R.drawable.ic_referal);
            personalMenuList.add(model5);
        }

        // The whole list is reported as inserted from position 0, which matches because it was
        // emptied above.
        adapter.notifyItemRangeInserted(0, personalMenuList.size());
    }

    /* ***************************************** BROADCAST RECEIVER ***************************************** */

    private class ReceivePushNotificationCount extends BroadcastReceiver{
        /**
         * The sender stores the new count before broadcasting, so the badge is read from there.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshNotificationBadge();
        }
    }

    private class ReceiveAlertNotificationCount extends BroadcastReceiver{
        /**
         * The sender stores the new count before broadcasting, so the badge is read from there.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshNotificationBadge();
        }
    }

    /* ***************************************** LIFE CYCLE ***************************************** */

    @Override
    public void onStart() {
        super.onStart();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SendPushNotificationCount");
        // Both receivers are registered with the same process-wide manager that onStop unregisters
        // from, so badge updates arrive only while the fragment is started.
        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).registerReceiver(receivePushNotificationCount, intentFilter);

        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("SendAlertNotificationCount");
        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).registerReceiver(receiveAlertNotificationCount, intentFilter1);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here balances the registration in onStart, so the receivers stop calling
        // into the fragment once it is stopped.
        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).unregisterReceiver(receivePushNotificationCount);
        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).unregisterReceiver(receiveAlertNotificationCount);
    }

    @Override
    public void onPersonalNotificationItemClicked() {
        // The badge entry and all four stored counts are zeroed before the notification screen
        // opens; the cleared badge is redrawn by onResume's notify when the user returns.
        model3.setCount(0);
        sharePreferenceHelper.saveNotificationCount("total", 0);
        sharePreferenceHelper.saveNotificationCount("pushNotificationCount", 0);
        sharePreferenceHelper.saveNotificationCount("alertNotificationCount", 0);
        sharePreferenceHelper.saveNotificationCount("surveyNotificationCount", 0);
        startActivity(new Intent(requireActivity(), PersonalNotificationActivity.class));
    }
}
