/*
 * Lets the user pick one of four stages and then routes to the next step; the icons and titles
 * come from one of three stage sets, chosen by the user type in the launching intent. Tapping a
 * stage image swaps in its selected icon, shows its check mark and records selectedStage. Continue
 * reads that value and either opens a pregnancy or birth-date screen for a result, or goes
 * straight to the location screen. onActivityResult forwards to that same location screen when
 * those screens return OK, carrying the same user type and stage.
 */
package com.zenveren.mayonline.myan.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.models.UserStage;

import mm.technomation.mmtext.MMTextView;

public class BabyStageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These request codes let onActivityResult tell the two sub-screens' results apart from any
     * others; both lead to the same next step on RESULT_OK.
     */
    private static final int REQ_CODE_PREGNANCY_INFO = 9001;
    private static final int REQ_CODE_BABY_BIRTH_DATE = 9002;

    /**
     * Stage keys are stored in selectedStage and passed on to RequestLocationActivity; pregnant
     * and parent each get an extra screen before that.
     */
    public static final String STAGE_PREGNANT = "pregnant";
    public static final String STAGE_PARENT = "parent";
    public static final String STAGE_PLANNER = "planner";
    public static final String STAGE_HELPER = "helper";

    private static final String EXTRA_USER_TYPE = "com.zenveren.mayonline.myan.app.activities.BabyStageActivity.user_type";

    private ImageView ivPregnant, ivParent, ivPlanner, ivHelper;
    private ImageView ivCheckedPregnant, ivCheckedParent, ivCheckedPlanner, ivCheckedHelper;
    private MMTextView tvPregnant, tvParent, tvPlanner, tvHelper;
    private LinearLayout btnContinue;
    private RelativeLayout btnBack;
    private Animation bounceAnim;

    /**
     * Null until a stage image is tapped; Continue refuses to proceed while it is empty.
     */
    private String selectedStage;

    /**
     * Read from the launching intent in init and null when the extra is absent; then no stage set
     * is applied, and selected icons fall back to a generic drawable.
     */
    private String selectedUserType;

    /**
     * Each stage set must hold four entries in the order pregnant, parent, planner, helper,
     * because setupUIData and getSelectedImageResId index them 0 to 3 against the four image
     * views.
     */
    private UserStage[] womanStages = {
            new UserStage(R.drawable.ic_pregnancy_woman_unselect,
                    R.drawable.ic_pregnancy_woman_selected,
                    "ကိုယ်ဝန်ဆောင်မိခင်"),
            new UserStage(R.drawable.ic_woman_baby_unselect,
                    R.drawable.ic_woman_baby_selected,
                    "ကလေးမိခင်"),
            new UserStage(R.drawable.ic_thinkingmother_unselect,
                    R.drawable.ic_thinkingmother_selected,
                    "ကလေးယူရန်စဉ်းစားသူ"),
            new UserStage(R.drawable.ic_volunteer_woman_unselect,
                    R.drawable.ic_volunteer_woman_selected,
                    "အားပေးကူညီသူ")
    };

    private UserStage[] manStages = {
            new UserStage(R.drawable.ic_father_unselect,
                    R.drawable.ic_father_selected,
                    "အဖေဖြစ်တော့မည့််သူ".replace("ည့််", "ည့်")),
            new UserStage(R.drawable.ic_fatherwithbaby_unselect,
                    R.drawable.ic_fatherwithbaby_selected,
                    "ကလေးဖခင်"),
            new UserStage(R.drawable.ic_thinkingfather_unselect,
                    R.drawable.ic_thinkingfather_selected,
                    "ကလေးယူရန်စဉ်းစားသူ"),
            new UserStage(R.drawable.ic_volunteerman_unselect,
                    R.drawable.ic_volunteerman_selected,
                    "အားပေးကူညီသူ")
    };

    private UserStage[] coupleStages = {
            new UserStage(R.drawable.ic_parent_unselect,
                    R.drawable.ic_parent_selected,
                    "မိဘဖြစ်ကြတော့မည့််သူ"),
            new UserStage(R.drawable.ic_family_unselect,
                    R.drawable.ic_family_selected,
                    "ကလေးမိဘ"),
            new UserStage(R.drawable.ic_parentthinking_unselect,
                    R.drawable.ic_parentthinking_selected,
                    "ကလေးယူရန်စဉ်းစားသူ"),
            new UserStage(R.drawable.ic_all_unselect,
                    R.drawable.ic_all_selected,
                    "အားပေးကူညီသူ")
    };

    /**
     * Callers should pass "couple", "man" or "woman"; any other value leaves the layout's own
     * icons and titles in place.
     */
    public static Intent getNewIntent(String userType, Context context) {
        Intent intent = new Intent(context, BabyStageActivity.class);
        intent.putExtra(EXTRA_USER_TYPE, userType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before init attaches listeners, and init reads the user type before
        // setupUI uses it to pick a stage set; super.onCreate has already set the content view, so
        // findViewById works here.
        bindViews();
        init();
        setupBtnBounceAnim();
        setupUI();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_baby_stage;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_baby_stage_btnContinue:
                if (TextUtils.isEmpty(selectedStage)) {
                    Toast.makeText(this, "Please select one!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Pregnant and parent first collect extra data for a result and return early;
                // planner and helper go straight to the location screen.
                switch (selectedStage) {
                    case STAGE_PREGNANT:
                        Intent intent = new Intent(this, PregnancyInfoActivity.class);
                        startActivityForResult(intent, REQ_CODE_PREGNANCY_INFO);
                        return;
                    case STAGE_PARENT:
                        Intent intent2 = new Intent(this, BabyBirthDayActivity.class);
                        startActivityForResult(intent2, REQ_CODE_BABY_BIRTH_DATE);
                        return;
                    default:
                        startActivity(RequestLocationActivity.getNewIntent(selectedUserType, selectedStage, this));
                        break;
                }
                break;
            case R.id.activity_baby_stage_btnBack:
                finish();
                break;
            // Any other clicked view is one of the four stage images, the only other views given
            // this listener in init; choosing one marks Continue active and bounces it as a cue.
            default:
                btnContinue.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_active_main));
                btnContinue.startAnimation(bounceAnim);
                updateUI(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out, leaves the user on this screen
        // with the selection intact.
        if ((requestCode == REQ_CODE_PREGNANCY_INFO ||
                requestCode == REQ_CODE_BABY_BIRTH_DATE) &&
                resultCode == RESULT_OK) {
            startActivity(RequestLocationActivity.getNewIntent(selectedUserType, selectedStage, this));
        }
    }

    private void bindViews() {
        ivPregnant = findViewById(R.id.activity_baby_stage_ivPregnant);
        tvPregnant = findViewById(R.id.activity_baby_stage_lblPregnant);
        ivCheckedPregnant = findViewById(R.id.activity_baby_stage_ivCheckPregnant);
        ivParent = findViewById(R.id.activity_baby_stage_ivParent);
        tvParent = findViewById(R.id.activity_baby_stage_lblParent);
        ivCheckedParent = findViewById(R.id.activity_baby_stage_ivCheckParent);
        ivPlanner = findViewById(R.id.activity_baby_stage_ivPlanner);
        tvPlanner = findViewById(R.id.activity_baby_stage_lblPlanner);
        ivCheckedPlanner = findViewById(R.id.activity_baby_stage_ivCheckPlanner);
        ivHelper = findViewById(R.id.activity_baby_stage_ivHelper);
        tvHelper = findViewById(R.id.activity_baby_stage_lblHelper);
        ivCheckedHelper = findViewById(R.id.activity_baby_stage_ivCheckHelper);
        btnContinue = findViewById(R.id.activity_baby_stage_btnContinue);
        btnBack = findViewById(R.id.activity_baby_stage_btnBack);
    }

    private void init() {
        ivPregnant.setOnClickListener(this);
        ivParent.setOnClickListener(this);
        ivPlanner.setOnClickListener(this);
        ivHelper.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedUserType = bundle.getString(EXTRA_USER_TYPE);
        }
    }

    private void setupBtnBounceAnim() {
        bounceAnim = AnimationUtils.loadAnimation(this, R.anim.button_bounce);
        // This replaces the interpolator from the button_bounce resource, so the animation's
        // timing comes from BounceInterpolator rather than the XML.
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        bounceAnim.setInterpolator(interpolator);
    }

    private void setupUI() {
        if (!TextUtils.isEmpty(selectedUserType)) {
            // An unmatched or empty user type leaves the unselected icons and titles from the
            // layout untouched.
            switch (selectedUserType) {
                case "couple":
                    setupUIData(coupleStages);
                    break;
                case "man":
                    setupUIData(manStages);
                    break;

                case "woman":
                    setupUIData(womanStages);
                    break;

            }
        }
    }

    /**
     * Applies each entry's unselected icon and title; the selected icon is set later, per tap,
     * through getSelectedImageResId.
     */
    private void setupUIData(UserStage[] stage) {
        ivPregnant.setImageResource(stage[0].getImageResId());
        tvPregnant.setMyanmarText(stage[0].getTitle());

        ivParent.setImageResource(stage[1].getImageResId());
        tvParent.setMyanmarText(stage[1].getTitle());

        ivPlanner.setImageResource(stage[2].getImageResId());
        tvPlanner.setMyanmarText(stage[2].getTitle());

        ivHelper.setImageResource(stage[3].getImageResId());
        tvHelper.setMyanmarText(stage[3].getTitle());
    }

    private void updateUI(View view) {

        ImageView[] imageViews = new ImageView[]{
                ivCheckedPregnant,
                ivCheckedParent,
                ivCheckedPlanner,
                ivCheckedHelper
        };

        // Hides every check mark first, so only the tapped stage shows one afterward.
        for (ImageView imageView : imageViews) {
            imageView.setVisibility(View.GONE);
        }


        // reset
        setupUI();

        // Re-running setupUI above restores every unselected icon, so the previous pick loses its
        // selected look before the new one is set. For example, tapping parent after pregnant puts
        // the pregnant icon back to unselected, shows only the parent check mark and sets
        // selectedStage to "parent".
        switch (view.getId()) {
            case R.id.activity_baby_stage_ivPregnant:
                ivCheckedPregnant.setVisibility(View.VISIBLE);
                ivPregnant.setImageResource(getSelectedImageResId(0));
                selectedStage = STAGE_PREGNANT;
                break;
            case R.id.activity_baby_stage_ivParent:
                ivCheckedParent.setVisibility(View.VISIBLE);
                ivParent.setImageResource(getSelectedImageResId(1));
                selectedStage = STAGE_PARENT;
                break;
            case R.id.activity_baby_stage_ivPlanner:
                ivCheckedPlanner.setVisibility(View.VISIBLE);
                ivPlanner.setImageResource(getSelectedImageResId(2));
                selectedStage = STAGE_PLANNER;
                break;
            case R.id.activity_baby_stage_ivHelper:
                ivCheckedHelper.setVisibility(View.VISIBLE);
                ivHelper.setImageResource(getSelectedImageResId(3));
                selectedStage = STAGE_HELPER;
                break;
        }
    }

    /**
     * Looks up the selected icon at the same position in the stage set that matches
     * selectedUserType, so position 2 for "man" gives the thinking-father selected icon. With no
     * user type or an unknown one it returns other_user.
     */
    private int getSelectedImageResId(int pos) {
        if (!TextUtils.isEmpty(selectedUserType)) {
            switch (selectedUserType) {
                case "couple":
                    return coupleStages[pos].getSelectedImageResId();
                case "man":
                    return manStages[pos].getSelectedImageResId();
                case "woman":
                    return womanStages[pos].getSelectedImageResId();
            }
        }
        return R.drawable.other_user;
    }
}
