/*
 * Shows the member row from MemberDbAccess and lets the user edit it. selectedBirthday,
 * selectedState and selectedTownship hold the pending edits between the date picker, the location
 * picker result and saving. saveProfile writes the edited fields back into the same MemberModel
 * object, updates the local database, triggers the member sync and closes the screen. Anything
 * left unset keeps its stored value, except state and township, which are always written back.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.doctorLocator.DoctorLocationActivity;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

/**
 * Shows and edits the logged-in member's profile: name, gender, birthday and state with township,
 * the fields MemberDbAccess.isAllNecessaryProfileInfoFilled asks for. Save writes the member and
 * syncs it.
 */
public class ProfileActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    private static final String TAG = "ProfileActivity";
    /**
     * Matched in onActivityResult to pick out the location picker's reply.
     */
    private static final int REQ_CODE_LOCATION = 44445;

    private MMEditText edtName;
    private RadioGroup rgGender;
    private MMTextView tvBirthday, tvLocation;

    private MemberDbAccess memberDbAccess;
    private MemberModel memberModel;
    private MyDateFormat myDateFormat;
    private AnalyticsHelper analyticsHelper;

    /**
     * The birthday as shown, dd/MM/yyyy; stored as yyyy-MM-ddT00:00:00. Empty until known.
     */
    private String selectedBirthday = "";
    /**
     * Start as the stored values, which may be null. saveProfile writes them back unchanged unless
     * a location was picked.
     */
    private String selectedState, selectedTownship;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.lbl_profile));
        bindViews();
        // bindViews must run before init, which attaches listeners to the views. showProfile needs
        // the memberModel and myDateFormat that init creates.
        init();
        showProfile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("ProfileScreen");
    }

    private void bindViews() {
        edtName = findViewById(R.id.activity_profile_edt_name);
        rgGender = findViewById(R.id.activity_profile_rg_gender);
        tvBirthday = findViewById(R.id.activity_profile_tv_birthday);
        tvLocation = findViewById(R.id.activity_profile_tv_location);
    }

    private void init() {
        memberDbAccess = new MemberDbAccess(this);
        // The member is loaded once by the login id. Every later method uses it without a null
        // check.
        memberModel = memberDbAccess.getMemberById(new SharePreferenceHelper(this).getLoginMemberId());
        myDateFormat = new MyDateFormat();
        analyticsHelper = new AnalyticsHelper(this);
        new KpiDetailCollectHelper(this).collectDetailKpi("Profile", "Screen_View", "Profile", "");

        tvBirthday.setOnClickListener(v -> showDatePickerDialog());
        tvLocation.setOnClickListener(v -> {
            Intent intent = new Intent(this, DoctorLocationActivity.class);
            // The picker opens in profile mode. Its reply carries state_text and township_text,
            // which onActivityResult reads.
            intent.putExtra("isFromDoctorLocatorSearch", false);
            startActivityForResult(intent, REQ_CODE_LOCATION);
        });
        findViewById(R.id.activity_profile_btn_save).setOnClickListener(v -> saveProfile());
    }

    private void showProfile() {
        MMTextView tvPhone = findViewById(R.id.activity_profile_tv_phone);
        tvPhone.setText(memberModel.getMemberPhoneNumber());
        edtName.setText(memberModel.getMemberName());

        // Gender codes: 1 = man, 2 = woman
        if ("1".equals(memberModel.getMemberGender())) {
            rgGender.check(R.id.activity_profile_rb_man);
        } else if ("2".equals(memberModel.getMemberGender())) {
            rgGender.check(R.id.activity_profile_rb_woman);
        }

        String dateOfBirth = memberModel.getMemberDateOfBirth();
        if (!TextUtils.isEmpty(dateOfBirth)) {
            try {
                // Stored as yyyy-MM-ddTHH:mm:ss; only the date part counts.
                selectedBirthday = myDateFormat.DATE_FORMAT_DMY.format(myDateFormat.DATE_FORMAT_YMD.parse(dateOfBirth));
                tvBirthday.setText(selectedBirthday);
            } catch (ParseException e) {
                Log.e(TAG, "showProfile: birthday parse fail!", e);
            }
        }

        selectedState = memberModel.getState();
        selectedTownship = memberModel.getTownship();
        // Shown only when both parts are present; the field otherwise keeps its layout text.
        if (!TextUtils.isEmpty(selectedState) && !TextUtils.isEmpty(selectedTownship)) {
            tvLocation.setMyanmarText(selectedState + " " + selectedTownship);
        }
    }

    /**
     * Opens on the chosen birthday, else 12 years back; the range is 12 to 90 years back, as at
     * sign-up (LoginUserInfoCollectActivity).
     */
    private void showDatePickerDialog() {
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.YEAR, -12);
        Calendar minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR, -90);
        Calendar defaultCal = Calendar.getInstance();
        // The picker opens on the latest allowed birthday, exactly 12 years before today, unless a
        // birthday is already chosen.
        defaultCal.setTime(maxCal.getTime());
        if (!TextUtils.isEmpty(selectedBirthday)) {
            try {
                defaultCal.setTime(myDateFormat.DATE_FORMAT_DMY.parse(selectedBirthday));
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
                .maxDate(maxCal.get(Calendar.YEAR), maxCal.get(Calendar.MONTH), maxCal.get(Calendar.DATE))
                .minDate(minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH), minCal.get(Calendar.DATE))
                .build()
                .show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set; the time of day left in the calendar is dropped by the
        // date-only format.
        calendar.set(year, monthOfYear, dayOfMonth);
        selectedBirthday = myDateFormat.DATE_FORMAT_DMY.format(calendar.getTime());
        tvBirthday.setText(selectedBirthday);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the location shown before.
        if (requestCode == REQ_CODE_LOCATION && resultCode == RESULT_OK) {
            // Read only on RESULT_OK, when the picker's reply intent carries both extras.
            selectedState = data.getStringExtra("state_text");
            selectedTownship = data.getStringExtra("township_text");
            tvLocation.setMyanmarText(selectedState + " " + selectedTownship);
        }
    }

    private void saveProfile() {
        String name = edtName.getText().toString().trim();
        // A Zawgyi-encoded name is converted to Unicode before it is stored.
        if (MyanmarZawgyiConverter.isZawgyiEncoded(name)) {
            name = Rabbit.zg2uni(name);
        }
        memberModel.setMemberName(name);

        // With neither button checked, the stored gender and whoRU stay as they were.
        int checkedGenderId = rgGender.getCheckedRadioButtonId();
        if (checkedGenderId == R.id.activity_profile_rb_man) {
            memberModel.setMemberGender("1");
            memberModel.setWhoRU("man");
        } else if (checkedGenderId == R.id.activity_profile_rb_woman) {
            memberModel.setMemberGender("2");
            memberModel.setWhoRU("woman");
        }

        // An empty birthday keeps the stored date. A chosen one is reformatted to year-month-day
        // with a midnight time appended.
        if (!TextUtils.isEmpty(selectedBirthday)) {
            try {
                Date birthday = myDateFormat.DATE_FORMAT_DMY.parse(selectedBirthday);
                memberModel.setMemberDateOfBirth(myDateFormat.DATE_FORMAT_YMD.format(birthday) + "T00:00:00");
            } catch (ParseException e) {
                Log.e(TAG, "saveProfile: birthday parse fail!", e);
            }
        }
        memberModel.setState(selectedState);
        memberModel.setTownship(selectedTownship);
        // The space between date and time is replaced by T, giving the same date-T-time form as
        // the stored birthday.
        memberModel.setModifiedDate(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));

        // The local row is written first, so the sync that follows sends the updated member.
        memberDbAccess.updateMember(memberModel);
        SyncUtils.TriggerMemberUpdateSync();

        analyticsHelper.sendEvent("ProfileScreen", "Profile.Save", "", "view_item");
        Toast.makeText(this, getString(R.string.txt_profile_saved), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
