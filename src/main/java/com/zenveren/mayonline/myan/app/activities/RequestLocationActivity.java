/*
 * Lets a user pick a state and township before entering the app, then saves that choice along with
 * the stage and user type passed in by the caller. getNewIntent packs the caller's values and init
 * unpacks them. The location card opens DoctorLocationActivity for a result, and onActivityResult
 * stores the picked names and enables Continue. Continue maps the stage to a user type, writes
 * every choice onto the logged-in member's database row, triggers a member sync, marks the
 * user-data popup as shown and restarts into MainAppActivity as a fresh task.
 */
package com.zenveren.mayonline.myan.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.doctorLocator.DoctorLocationActivity;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.util.Calendar;

import mm.technomation.mmtext.MMTextView;

public class RequestLocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; getNewIntent writes them and init reads them back, so both sides must use
     * these same constants.
     */
    private static final String EXTRA_USER_TYPE = "com.zenveren.mayonline.myan.app.activities.RequestLocationActivity.user_type";
    private static final String EXTRA_USER_STAGE = "com.zenveren.mayonline.myan.app.activities.RequestLocationActivity.user_stage";
    private LinearLayout btnContinue;
    private RelativeLayout btnBack;
    private CardView pickLocationCard;
    private MMTextView tvLocation;
    private SharePreferenceHelper sharePreferenceHelper;
    private MemberDbAccess memberDbAccess;
    /**
     * State and township start as empty strings, so Continue is refused until a location comes
     * back; selectedUserType and selectedStage come from the launch extras, and userType is only
     * derived when Continue is pressed.
     */
    private String selectedState = "",selectedTownship =""
            ,selectedUserType,userType,selectedStage;
    /**
     * Request code for the location picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQ_CODE_LOCATION = 12001;
    private MyDateFormat myDateFormat;
    private Animation bounceAnim;

    /**
     * Both values are needed later: the stage derives userType and becomes the member's stage, and
     * the user type decides the gender written in syncMemberUpdate.
     */
    public static Intent getNewIntent(String userType, String stage, Context context) {
        Intent intent = new Intent(context, RequestLocationActivity.class);
        intent.putExtra(EXTRA_USER_TYPE, userType);
        intent.putExtra(EXTRA_USER_STAGE, stage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before init attaches click listeners to them.
        bindViews();
        init();
        // The bounce animation is built here, before any picker result can replay it on the
        // Continue button.
        setupBtnBounceAnim();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The default branch, though written first, runs only for ids not matched below, which
        // here is the location card; it opens the picker and waits for its result.
        switch (v.getId()) {
            default:
                intent = new Intent(this, DoctorLocationActivity.class);
                intent.putExtra("isFromDoctorLocatorSearch",false);
                startActivityForResult(intent, REQ_CODE_LOCATION);
                break;
            case R.id.activity_request_location_btnContinue:
                // Both parts of the location must be set; otherwise only a toast is shown and
                // nothing is saved.
                if (!TextUtils.isEmpty(selectedState) &&
                        !TextUtils.isEmpty(selectedTownship)) {
                    // Derive the user type from the chosen stage
                    switch (selectedStage){
                        case "parent":
                            userType = "babyborn";
                            break;
                        case "pregnant":
                            userType = "pregnant";
                            break;
                        default:
                            userType = "other";
                            break;
                    }
                    // The member is saved before navigating, because goToMainActivity clears this
                    // task.
                    syncMemberUpdate();
                    sharePreferenceHelper.setUserDataPopupShown(true);
                    goToMainActivity();
                }else {
                    Toast.makeText(this, "Please select your location!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_request_location_btnBack:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_LOCATION) {
            if (resultCode == RESULT_OK) {
                // A successful pick replaces both values, shows them joined by a space, and lights
                // up Continue with a bounce.
                selectedState = data.getStringExtra("state_text");
                selectedTownship = data.getStringExtra("township_text");

                tvLocation.setMyanmarText(selectedState+" "+selectedTownship);
                btnContinue.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_active_main));
                btnContinue.startAnimation(bounceAnim);
            } else {
                // When the picker is cancelled, an earlier complete choice is kept and shown
                // again; without one, both values are reset to empty and the hint text and gray
                // button come back.
                if (!TextUtils.isEmpty(selectedState) && !TextUtils.isEmpty(selectedTownship)) {
                    tvLocation.setMyanmarText(selectedState + " " + selectedTownship);
                    btnContinue.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_active_main));
                    btnContinue.startAnimation(bounceAnim);
                } else {
                    selectedState = "";
                    selectedTownship = "";
                    tvLocation.setMyanmarText(getResources().getString(R.string.hint_state_township));
                    btnContinue.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_gray));
                }
            }
        }
    }

    private void bindViews() {
        btnContinue = (LinearLayout)findViewById(R.id.activity_request_location_btnContinue);
        btnBack = (RelativeLayout)findViewById(R.id.activity_request_location_btnBack);
        pickLocationCard = (CardView)findViewById(R.id.activity_request_location_pickLocationCard);
        tvLocation = (MMTextView)findViewById(R.id.activity_request_location_tvLocation);
    }

    private void init() {
        sharePreferenceHelper = new SharePreferenceHelper(RequestLocationActivity.this);
        memberDbAccess = new MemberDbAccess(RequestLocationActivity.this);
        myDateFormat = new MyDateFormat();
        btnContinue.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        pickLocationCard.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedUserType = bundle.getString(EXTRA_USER_TYPE);
            selectedStage = bundle.getString(EXTRA_USER_STAGE);
        }
    }

    private void setupBtnBounceAnim(){
        bounceAnim = AnimationUtils.loadAnimation(this, R.anim.button_bounce);
        // The same animation instance, with this custom interpolator, is replayed on each
        // successful pick.
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        bounceAnim.setInterpolator(interpolator);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_request_location;
    }

    private void goToMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainAppActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this screen and the earlier ones, so Back from
        // the main screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void syncMemberUpdate() {
        // Loads the logged-in member by the id kept in preferences, edits that model in place, and
        // writes it back.
        MemberModel memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
        memberModel.setWhoRU(selectedUserType);
        // Gender codes: 1 = man, 2 = woman
        switch (selectedUserType) {
            case "man":
                memberModel.setMemberGender(String.valueOf(1));
                break;
            case "woman":
                memberModel.setMemberGender(String.valueOf(2));
                break;
        }

        memberModel.setStage(selectedStage);
        memberModel.setState(selectedState);
        memberModel.setTownship(selectedTownship);
        // Both LatPat fields are cleared to empty strings on every save from this screen.
        memberModel.setLatPatState("");
        memberModel.setLatPatWearDate("");
        memberModel.setUserType(userType);
        // The space between date and time in the formatted stamp is replaced with 'T', so a "date
        // time" stamp becomes "dateTtime".
        memberModel.setModifiedDate(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
        memberDbAccess.updateMember(memberModel);
        // The sync is triggered only after the local row has been updated.
        SyncUtils.TriggerMemberUpdateSync();
    }
}
