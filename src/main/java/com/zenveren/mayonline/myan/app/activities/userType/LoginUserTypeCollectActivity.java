/*
 * Collects the user's stage on the shared baby-stage layout and then completes onboarding.
 * onCreate binds the four stage images and check marks, reads the values passed through
 * getNewIntent into fields, and draws the stages for the gender. Each tap on a stage image stores
 * that stage's key in selectedStage and redraws the stages. Continue either opens the pregnancy or
 * birthday screen for a result, or goes straight to finishOnboarding, and a RESULT_OK from either
 * screen also leads there. finishOnboarding loads the logged-in member, copies the collected
 * values onto it, saves it, triggers a sync and restarts the task at the main screen.
 */
package com.zenveren.mayonline.myan.app.activities.userType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BabyBirthDayActivity;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.PregnancyInfoActivity;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.UserStage;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.text.ParseException;
import java.util.Calendar;

import mm.technomation.mmtext.MMTextView;

/**
 * Last onboarding step after LoginUserInfoCollectActivity: the user picks a stage for the chosen
 * gender, as on BabyStageActivity. Pregnant and parent first fill their pregnancy or birthday
 * screen. Then all collected data is written to the member, synced, and the main screen opens.
 */
public class LoginUserTypeCollectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag, used only when the birthday fails to parse in finishOnboarding.
     */
    private static final String TAG = "LoginUserTypeCollectAct";

    /**
     * onActivityResult checks these codes to tell which child screen returned, so the two must
     * differ.
     */
    private static final int REQ_CODE_PREGNANCY_INFO = 9101;
    private static final int REQ_CODE_BABY_BIRTH_DATE = 9102;

    /**
     * Extra keys include the full class name so they cannot clash with other extras; getNewIntent
     * writes them and init reads them back.
     */
    private static final String EXTRA_IS_HEALTH_OFFICER = "com.zenveren.mayonline.myan.app.activities.userType.LoginUserTypeCollectActivity.is_health_officer";
    private static final String EXTRA_GENDER = "com.zenveren.mayonline.myan.app.activities.userType.LoginUserTypeCollectActivity.gender";
    private static final String EXTRA_STATE = "com.zenveren.mayonline.myan.app.activities.userType.LoginUserTypeCollectActivity.state";
    private static final String EXTRA_TOWNSHIP = "com.zenveren.mayonline.myan.app.activities.userType.LoginUserTypeCollectActivity.township";
    private static final String EXTRA_BIRTHDAY = "com.zenveren.mayonline.myan.app.activities.userType.LoginUserTypeCollectActivity.birthday";

    /**
     * Stage keys, the same as BabyStageActivity's and in the same order as the stage arrays.
     */
    private static final String[] STAGES = {"pregnant", "parent", "planner", "helper"};

    /**
     * Women's pictures and titles in STAGES order: index 0 pregnant, 1 parent, 2 planner, 3
     * helper. Each entry holds an unselected and a selected drawable.
     */
    private final UserStage[] womanStages = {
            new UserStage(R.drawable.ic_pregnancy_woman_unselect, R.drawable.ic_pregnancy_woman_selected,
                    "\u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u102d\u1001\u1004\u103a"),
            new UserStage(R.drawable.ic_woman_baby_unselect, R.drawable.ic_woman_baby_selected,
                    "\u1000\u101c\u1031\u1038\u1019\u102d\u1001\u1004\u103a"),
            new UserStage(R.drawable.ic_thinkingmother_unselect, R.drawable.ic_thinkingmother_selected,
                    "\u1000\u101c\u1031\u1038\u101a\u1030\u101b\u1014\u103a\u1005\u1009\u103a\u1038\u1005\u102c\u1038\u101e\u1030"),
            new UserStage(R.drawable.ic_volunteer_woman_unselect, R.drawable.ic_volunteer_woman_selected,
                    "\u1021\u102c\u1038\u1015\u1031\u1038\u1000\u1030\u100a\u102e\u101e\u1030")
    };

    /**
     * Men's set in the same index order; setupStages picks one of the two arrays by gender.
     */
    private final UserStage[] manStages = {
            new UserStage(R.drawable.ic_father_unselect, R.drawable.ic_father_selected,
                    "\u1021\u1016\u1031\u1016\u103c\u1005\u103a\u1010\u1031\u102c\u1037\u1019\u100a\u1037\u103a\u101e\u1030"),
            new UserStage(R.drawable.ic_fatherwithbaby_unselect, R.drawable.ic_fatherwithbaby_selected,
                    "\u1000\u101c\u1031\u1038\u1016\u1001\u1004\u103a"),
            new UserStage(R.drawable.ic_thinkingfather_unselect, R.drawable.ic_thinkingfather_selected,
                    "\u1000\u101c\u1031\u1038\u101a\u1030\u101b\u1014\u103a\u1005\u1009\u103a\u1038\u1005\u102c\u1038\u101e\u1030"),
            new UserStage(R.drawable.ic_volunteerman_unselect, R.drawable.ic_volunteerman_selected,
                    "\u1021\u102c\u1038\u1015\u1031\u1038\u1000\u1030\u100a\u102e\u101e\u1030")
    };

    /**
     * Both arrays follow STAGES order, so index i in ivStages, ivCheckedStages, STAGES and stages
     * always refers to the same stage.
     */
    private ImageView[] ivStages;
    private ImageView[] ivCheckedStages;
    private LinearLayout btnContinue;
    private Animation bounceAnim;

    /**
     * selectedStage is null until a stage image is tapped and then holds one of the STAGES keys.
     */
    private UserStage[] stages;
    private String selectedStage;

    /**
     * These fields keep their defaults, false and null, when the activity starts without extras.
     */
    private boolean isHealthOfficer;
    private String gender, state, township, birthday;

    private SharePreferenceHelper sharePreferenceHelper;
    private MemberDbAccess memberDbAccess;
    private MyDateFormat myDateFormat;

    /**
     * gender is LoginUserInfoCollectActivity.TYPE_MAN or TYPE_WOMAN; birthday is dd/MM/yyyy.
     */
    public static Intent getNewIntent(Context context, boolean isHealthOfficer, String gender,
                                      String state, String township, String birthday) {
        // Every value from the previous step travels in the intent, because none of it is stored
        // until finishOnboarding runs.
        Intent intent = new Intent(context, LoginUserTypeCollectActivity.class);
        intent.putExtra(EXTRA_IS_HEALTH_OFFICER, isHealthOfficer);
        intent.putExtra(EXTRA_GENDER, gender);
        intent.putExtra(EXTRA_STATE, state);
        intent.putExtra(EXTRA_TOWNSHIP, township);
        intent.putExtra(EXTRA_BIRTHDAY, birthday);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        // Reuses the baby-stage layout, so every view id below belongs to that layout.
        return R.layout.activity_baby_stage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: init sets listeners on the views that bindViews finds, and
        // setupStages needs both ivStages and the gender that init reads.
        bindViews();
        init();
        setupStages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including each return from the pregnancy or birthday screen.
        new AnalyticsHelper(this).sendScreenName("LoginUserTypeCollectScreen");
    }

    private void bindViews() {
        ivStages = new ImageView[]{
                findViewById(R.id.activity_baby_stage_ivPregnant),
                findViewById(R.id.activity_baby_stage_ivParent),
                findViewById(R.id.activity_baby_stage_ivPlanner),
                findViewById(R.id.activity_baby_stage_ivHelper)};
        ivCheckedStages = new ImageView[]{
                findViewById(R.id.activity_baby_stage_ivCheckPregnant),
                findViewById(R.id.activity_baby_stage_ivCheckParent),
                findViewById(R.id.activity_baby_stage_ivCheckPlanner),
                findViewById(R.id.activity_baby_stage_ivCheckHelper)};
        btnContinue = findViewById(R.id.activity_baby_stage_btnContinue);
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isHealthOfficer = bundle.getBoolean(EXTRA_IS_HEALTH_OFFICER);
            gender = bundle.getString(EXTRA_GENDER);
            state = bundle.getString(EXTRA_STATE);
            township = bundle.getString(EXTRA_TOWNSHIP);
            birthday = bundle.getString(EXTRA_BIRTHDAY);
        }
        sharePreferenceHelper = new SharePreferenceHelper(this);
        memberDbAccess = new MemberDbAccess(this);
        myDateFormat = new MyDateFormat();

        bounceAnim = AnimationUtils.loadAnimation(this, R.anim.button_bounce);
        // The custom interpolator replaces the animation's own, so the continue button bounces
        // each time a stage is picked.
        bounceAnim.setInterpolator(new BounceInterpolator(0.2, 20));

        // All four images share this activity as their listener; onClick tells them apart by
        // object identity.
        for (ImageView ivStage : ivStages) {
            ivStage.setOnClickListener(this);
        }
        btnContinue.setOnClickListener(this);
        findViewById(R.id.activity_baby_stage_btnBack).setOnClickListener(this);
    }

    /**
     * Shows the four unselected stages of the gender; the selected one gets its selected image
     * and check mark.
     */
    private void setupStages() {
        // Any gender other than TYPE_MAN, including null, gets the women's stages.
        stages = LoginUserInfoCollectActivity.TYPE_MAN.equals(gender) ? manStages : womanStages;
        // Labels in STAGES order, matching the image arrays.
        MMTextView[] tvStages = {
                findViewById(R.id.activity_baby_stage_lblPregnant),
                findViewById(R.id.activity_baby_stage_lblParent),
                findViewById(R.id.activity_baby_stage_lblPlanner),
                findViewById(R.id.activity_baby_stage_lblHelper)};
        for (int i = 0; i < stages.length; i++) {
            // On the first draw selectedStage is null, equals returns false for every key, and no
            // stage shows as selected.
            boolean isSelected = STAGES[i].equals(selectedStage);
            ivStages[i].setImageResource(isSelected ? stages[i].getSelectedImageResId() : stages[i].getImageResId());
            ivCheckedStages[i].setVisibility(isSelected ? View.VISIBLE : View.GONE);
            tvStages[i].setMyanmarText(stages[i].getTitle());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_baby_stage_btnBack) {
            finish();
        } else if (id == R.id.activity_baby_stage_btnContinue) {
            // Tapping continue before any stage is picked only shows a toast.
            if (TextUtils.isEmpty(selectedStage)) {
                Toast.makeText(this, "Please select one!", Toast.LENGTH_SHORT).show();
            } else if (selectedStage.equals("pregnant")) {
                startActivityForResult(new Intent(this, PregnancyInfoActivity.class), REQ_CODE_PREGNANCY_INFO);
            } else if (selectedStage.equals("parent")) {
                startActivityForResult(new Intent(this, BabyBirthDayActivity.class), REQ_CODE_BABY_BIRTH_DATE);
            } else {
                finishOnboarding();
            }
        } else {
            // One of the four stage images.
            for (int i = 0; i < ivStages.length; i++) {
                // Matches by reference; at most one image can match, so the loop needs no break.
                if (ivStages[i] == view) {
                    selectedStage = STAGES[i];
                }
            }
            // Redraws all four stages, so the earlier selection loses its selected image and check
            // mark.
            setupStages();
            // The button takes its active look only after the first pick and keeps it afterwards.
            btnContinue.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_active_main));
            btnContinue.startAnimation(bounceAnim);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pregnancy or birthday screen leaves the user here to choose again.
        if ((requestCode == REQ_CODE_PREGNANCY_INFO || requestCode == REQ_CODE_BABY_BIRTH_DATE)
                && resultCode == RESULT_OK) {
            finishOnboarding();
        }
    }

    /**
     * Writes everything collected since login to the member (read fresh, since the pregnancy and
     * birthday screens update it too), syncs it, marks the user data as collected and opens the
     * main screen on a cleared task.
     */
    private void finishOnboarding() {
        // The login member id from preferences selects the row; the model is changed in place and
        // written back by updateMember below.
        MemberModel memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
        // whoRU stores the gender constant itself, while memberGender below stores its numeric
        // code.
        memberModel.setWhoRU(gender);
        // Gender codes: 1 = man, 2 = woman
        memberModel.setMemberGender(LoginUserInfoCollectActivity.TYPE_MAN.equals(gender) ? "1" : "2");
        try {
            // The dd/MM/yyyy birthday is parsed, reformatted with DATE_FORMAT_YMD, and given a
            // midnight time part. If parsing fails, the error is only logged, the stored date of
            // birth stays as it was, and onboarding goes on.
            memberModel.setMemberDateOfBirth(myDateFormat.DATE_FORMAT_YMD.format(
                    myDateFormat.DATE_FORMAT_DMY.parse(birthday)) + "T00:00:00");
        } catch (ParseException e) {
            Log.e(TAG, "finishOnboarding: birthday parse fail!", e);
        }
        memberModel.setState(state);
        memberModel.setTownship(township);
        memberModel.setStage(selectedStage);
        // Maps stage to user type: parent gives "babyborn", pregnant gives "pregnant", and planner
        // and helper both give "other".
        switch (selectedStage) {
            case "parent":
                memberModel.setUserType("babyborn");
                break;
            case "pregnant":
                memberModel.setUserType("pregnant");
                break;
            default:
                memberModel.setUserType("other");
                break;
        }
        memberModel.setHealthOfficer(isHealthOfficer);
        // Current time in DATE_FORMAT_YMD_HMS, with every space replaced by "T" to match the
        // date-of-birth style.
        memberModel.setModifiedDate(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
        memberDbAccess.updateMember(memberModel);
        // The member is saved locally first, so the sync that follows works from the updated row.
        SyncUtils.TriggerMemberUpdateSync();

        // Marks the user-data popup as shown, so it is not offered again after onboarding.
        sharePreferenceHelper.setUserDataPopupShown(true);

        Intent intent = new Intent(getApplicationContext(), MainAppActivity.class);
        // CLEAR_TASK with NEW_TASK removes this screen and the rest of the onboarding back stack,
        // so Back from the main screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
