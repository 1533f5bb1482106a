/*
 * Collects gender, state and township, and birthday during login, after first asking through
 * HealthOfficerDialogFragment whether the user is a health officer. The location comes back from
 * DoctorLocationActivity as an activity result, and the birthday comes from a spinner date-picker
 * callback. Each time one of these values changes, checkContinueBtnActive restyles and bounces the
 * continue button once all four strings are non-empty. collectData checks the values in the order
 * gender, location, birthday and bounces the label of the first one missing. Only when all are
 * present does it open LoginUserTypeCollectActivity with them.
 */
package com.zenveren.mayonline.myan.app.activities.userType;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.doctorLocator.DoctorLocationActivity;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.dialog.HealthOfficerDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class LoginUserInfoCollectActivity extends AppCompatActivity implements HealthOfficerDialogFragment.OnHealthOfficerDialogListener, DatePickerDialog.OnDateSetListener {

    private static final String TAG = "LoginUserInfoCollectAct";
    public static final String TYPE_MAN = "man";
    public static final String TYPE_WOMAN = "woman";

    /**
     * Request code for the location screen; onActivityResult matches on it.
     */
    private static final int REQ_CODE_LOCATION = 44444;

    /**
     * Set only through the dialog callback, and stays false until the dialog reports an answer.
     */
    private boolean isHealthOfficer;
    /**
     * An empty string means "not chosen yet". Every check uses TextUtils.isEmpty, which also
     * treats null as empty, and null can arrive from getStringExtra in onActivityResult.
     */
    private String selectedGender = "", selectedState = "", selectedTownship = "", selectedBirthday = "";

    private MyDateFormat myDateFormat;
    /**
     * textBounceAnim draws attention to the label of a missing field; buttonBounceAnim plays on
     * the continue button once it becomes active.
     */
    private Animation textBounceAnim, buttonBounceAnim;

    // UI
    // lblWhoRU
    private MMTextView lblWhoRU;
    private AppCompatImageView ivWoman, ivWomanChecked, ivMan, ivManChecked;

    // lblLocation
    private MMTextView lblLocation;
    private CardView locationCard;
    private MMTextView tvLocation;

    // lblBirthday
    private MMTextView lblBirthday;
    private CardView birthdayCard;
    private MMTextView tvBirthday;

    private LinearLayout btnContinue;
    private MMButtonView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_user_info_collect);

        // bindViews must run first, because init attaches click listeners to the views it looks
        // up.
        bindViews();
        init();

        // The dialog appears on every onCreate and again whenever btnBack is pressed.
        showHealthOfficerDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("LoginUserInfoCollectScreen");
    }

    private void bindViews() {
        lblWhoRU = findViewById(R.id.activity_login_user_info_collect_lblWhoRU);
        ivWoman = findViewById(R.id.activity_login_user_info_collect_ivWoman);
        ivWomanChecked = findViewById(R.id.activity_login_user_info_collect_ivCheckWoman);
        ivMan = findViewById(R.id.activity_login_user_info_collect_ivMan);
        ivManChecked = findViewById(R.id.activity_login_user_info_collect_ivCheckMan);
        lblLocation = findViewById(R.id.activity_login_user_info_collect_lblLocation);
        locationCard = findViewById(R.id.activity_login_user_info_collect_pickLocationCard);
        tvLocation = findViewById(R.id.activity_login_user_info_collect_tvLocation);
        lblBirthday = findViewById(R.id.activity_login_user_info_collect_lblBirthday);
        birthdayCard = findViewById(R.id.activity_login_user_info_collect_pickBirthdayCard);
        tvBirthday = findViewById(R.id.activity_login_user_info_collect_tvBirthday);

        btnContinue = findViewById(R.id.activity_login_user_info_collect_btnContinue);
        btnBack = findViewById(R.id.activity_login_user_info_collect_btnBack);
    }

    private void init() {
        myDateFormat = new MyDateFormat();
        textBounceAnim = AnimationUtils.loadAnimation(this, R.anim.text_bounce);
        textBounceAnim.setInterpolator(new BounceInterpolator(0.4, 20));
        buttonBounceAnim = AnimationUtils.loadAnimation(this, R.anim.button_bounce);
        buttonBounceAnim.setInterpolator(new BounceInterpolator(0.2, 20));

        ivWoman.setOnClickListener(v -> updateGender(TYPE_WOMAN));
        ivMan.setOnClickListener(v -> updateGender(TYPE_MAN));

        locationCard.setOnClickListener(v -> getLocation());
        // Passes the current birthday so the picker reopens on the date chosen last time.
        birthdayCard.setOnClickListener(v -> showDatePickerDialog(selectedBirthday));

        btnContinue.setOnClickListener(v -> collectData());
        // The back button re-asks the health-officer question instead of leaving the screen, and
        // the new answer overwrites isHealthOfficer through the callback.
        btnBack.setOnClickListener(v -> showHealthOfficerDialog());
    }

    private void showHealthOfficerDialog() {
        HealthOfficerDialogFragment healthOfficerDialogFragment = new HealthOfficerDialogFragment();
        healthOfficerDialogFragment.setListener(this);
        healthOfficerDialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void isHealthOfficer(boolean isHealthOfficer) {
        this.isHealthOfficer = isHealthOfficer;
    }

    /**
     * Both options are reset to the unselected look first, so only the chosen one ends up
     * highlighted. A type matching neither constant leaves both unselected but is still stored.
     */
    private void updateGender(String type) {
        ImageView[] imageViews = new ImageView[]{ivWomanChecked, ivManChecked};
        for (ImageView imageView : imageViews) {
            imageView.setVisibility(View.GONE);
        }
        ivWoman.setImageResource(R.drawable.ic_girl_unselect);
        ivMan.setImageResource(R.drawable.ic_boy_unselect);

        switch (type) {
            case TYPE_WOMAN:
                ivWoman.setImageResource(R.drawable.ic_girl_selected);
                ivWomanChecked.setVisibility(View.VISIBLE);
                break;
            case TYPE_MAN:
                ivMan.setImageResource(R.drawable.ic_boy_selected);
                ivManChecked.setVisibility(View.VISIBLE);
                break;
        }
        selectedGender = type;
        checkContinueBtnActive();
    }

    private void getLocation() {
        Intent intent = new Intent(LoginUserInfoCollectActivity.this, DoctorLocationActivity.class);
        intent.putExtra("isFromDoctorLocatorSearch", false);
        // The chosen state and township come back in onActivityResult under REQ_CODE_LOCATION.
        startActivityForResult(intent, REQ_CODE_LOCATION);
    }

    /**
     * The allowed range runs from today minus 90 years to today minus 12 years. For example, on 15
     * March of year Y the range is 15 March Y-90 to 15 March Y-12, and the picker opens on the
     * latest allowed date unless selectedDate parses.
     */
    private void showDatePickerDialog(String selectedDate) {
        Calendar currentCal = Calendar.getInstance();
        currentCal.add(Calendar.YEAR, -12);
        // defaultCal starts as the same object as currentCal. Below it is only reassigned to a new
        // Calendar, never changed in place, so maxDate still reads the 12-years-back date.
        Calendar defaultCal = currentCal;

        Calendar minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR, -90);

        if (!TextUtils.isEmpty(selectedDate)) {
            try {
                // selectedBirthday is always written in DATE_FORMAT_DMY by onDateSet, so parsing
                // it here gets the earlier choice back. A parse failure is logged, and the picker
                // falls back to the default date.
                Date date = myDateFormat.DATE_FORMAT_DMY.parse(selectedDate);
                if (date != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);

                    defaultCal = cal;
                }
            } catch (ParseException e) {
                Log.e(TAG, "showDatePickerDialog: selected date parse fail!", e);
            }
        }

        new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(defaultCal.get(Calendar.YEAR), defaultCal.get(Calendar.MONTH), defaultCal.get(Calendar.DATE))
                .maxDate(currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH), currentCal.get(Calendar.DATE))
                .minDate(minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH), minCal.get(Calendar.DATE))
                .build()
                .show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as Calendar.MONTH is, hence the +1. For example, 5, 0, 2000
        // becomes "5/1/2000".
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        try {
            Date dateSelected = myDateFormat.DATE_FORMAT_DMY.parse(date);
            if (dateSelected != null) {
                // Parsing and then formatting rewrites the raw string into DATE_FORMAT_DMY's own
                // pattern, which is the same form that is shown, stored and later parsed in
                // showDatePickerDialog.
                date = myDateFormat.DATE_FORMAT_DMY.format(dateSelected);

                tvBirthday.setText(date);
                selectedBirthday = date;
                checkContinueBtnActive();
            }
        } catch (ParseException e) {
            Log.e(TAG, "onDateSet: selected date parse fail!", e);
        }
    }

    /**
     * Only the first missing field, in the order gender, location, birthday, gets its label
     * bounced, so the user fixes one gap at a time.
     */
    private void collectData() {
        if (TextUtils.isEmpty(selectedGender)) {
            lblWhoRU.startAnimation(textBounceAnim);
        } else if (TextUtils.isEmpty(selectedState) || TextUtils.isEmpty(selectedTownship)) {
            lblLocation.startAnimation(textBounceAnim);
        } else if (TextUtils.isEmpty(selectedBirthday)) {
            lblBirthday.startAnimation(textBounceAnim);
        } else {
            // This activity is not finished here, so going back from the next screen returns to
            // this form with its values kept.
            startActivity(LoginUserTypeCollectActivity.getNewIntent(
                    this,
                    isHealthOfficer,
                    selectedGender,
                    selectedState,
                    selectedTownship,
                    selectedBirthday));
        }
    }

    /**
     * Only switches the button to the active look. Nothing here restores the inactive look, and
     * collectData checks the fields again on every press.
     */
    private void checkContinueBtnActive() {
        if (!TextUtils.isEmpty(selectedGender) &&
                !TextUtils.isEmpty(selectedState) &&
                !TextUtils.isEmpty(selectedTownship) &&
                !TextUtils.isEmpty(selectedBirthday)) {
            btnContinue.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_active_main));
            btnContinue.startAnimation(buttonBounceAnim);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_LOCATION:
                if (resultCode == RESULT_OK) {
                    // Either extra may come back null; the isEmpty checks elsewhere treat that the
                    // same as not chosen.
                    selectedState = data.getStringExtra("state_text");
                    selectedTownship = data.getStringExtra("township_text");

                    tvLocation.setMyanmarText(selectedState + " " + selectedTownship);
                } else { // cancel
                    // On cancel, a complete earlier choice is kept. If either part is empty, both
                    // are cleared and the hint text is shown again.
                    if (!TextUtils.isEmpty(selectedState) && !TextUtils.isEmpty(selectedTownship)) {
                        tvLocation.setMyanmarText(selectedState + " " + selectedTownship);
                    } else {
                        selectedState = "";
                        selectedTownship = "";
                        tvLocation.setMyanmarText(getResources().getString(R.string.hint_state_township));
                    }
                }

                // Runs for both outcomes, so a location that completes the form activates the
                // button whether it was just chosen or kept after a cancel.
                checkContinueBtnActive();
                break;
        }
    }
}
