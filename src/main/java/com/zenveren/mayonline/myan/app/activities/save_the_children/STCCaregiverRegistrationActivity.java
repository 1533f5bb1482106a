/*
 * Collects a caregiver's name, birthday, gender and relation to a child, validates them, and posts
 * them as an STCCaregiverModel to the server through the Retrofit ApiService. onCreate binds the
 * views, reads the main-caregiver flag from the launching intent, loads the logged-in member from
 * the local database, and then fills the screen. In main-caregiver mode the name comes from that
 * member and the birthday field is prefilled from the member's stored date of birth. Spinner and
 * date-picker callbacks store choices in fields, and the create button runs every validator, which
 * copies those fields into the shared caregiver model; for a main caregiver the member record is
 * also updated locally and a member sync is triggered before the post. A successful post shows a
 * dialog that returns RESULT_OK and closes, while a failed one shows a dialog whose button retries
 * the same post.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.CustomSpinnerAdapter;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.dialog.STCRegistrationSuccessDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SnackbarHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers either the main caregiver or another caregiver. It is its own click, date-set and
 * spinner-selection listener, so each callback dispatches on the view or parent id.
 */
public class STCCaregiverRegistrationActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener,
        AdapterView.OnItemSelectedListener {
    private static final String TAG = "STCCaregiverRegAct";
    /**
     * Intent extra key for the boolean mode flag. getNewIntent writes it and init reads it, with
     * false as the fallback.
     */
    private static final String EXTRA_IS_MAIN_CAREGIVER =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCCaregiverRegistrationActivity.is_main_caregiver";

    private CoordinatorLayout mainLayout;
    private MMTextView tvHeading, lblBirthdayError, lblGenderError, lblRelationError, lblNameError;
    private MMEditText etName;
    private MMButtonView btnCreateCaregiver;
    private ConstraintLayout layoutName;
    private Spinner spGender, spRelation;
    private CardView cvBirthday;
    private MMTextView tvBirthday;
    /**
     * True when registering the main caregiver, which hides the name input and takes the name and
     * the initial birthday from the logged-in member. It is set in init before setupUIAndData
     * reads it.
     */
    private boolean isMainCaregiver;
    private AnalyticsHelper analyticsHelper;
    private AppProgressDialog appProgressDialog;
    private ServiceHelper.ApiService service;
    /**
     * Built in init and filled piece by piece: the phone number in init, the type in
     * setupUIAndData, and the name, dob, gender and relation by the validators. The same instance
     * is posted, and posted again on retry.
     */
    private STCCaregiverModel caregiverModel;
    private MemberDbAccess memberDbAccess;
    /**
     * Logged-in member loaded in init. It supplies the main caregiver's name and birthday and is
     * rewritten by updateMainMemberInfo.
     */
    private MemberModel memberModel;
    private MyDateFormat myDateFormat;
    /**
     * English values chosen by spinner position in onItemSelected. Null means there is no valid
     * choice, which the validators reject.
     */
    private String selectedGender, selectedRelation;
    /**
     * Null until the member birthday parses or a date is picked. It is also passed back to the
     * picker as its starting date.
     */
    private Date selectedBirthday;

    /**
     * Builds the launch intent and fixes the mode; a launch without this extra runs in
     * other-caregiver mode.
     */
    public static Intent getNewIntent(Context packageContext, boolean isMainCaregiver) {
        Intent intent = new Intent(packageContext, STCCaregiverRegistrationActivity.class);
        intent.putExtra(EXTRA_IS_MAIN_CAREGIVER, isMainCaregiver);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_caregiver_registration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here: init attaches listeners to the views found by initView, and
        // setupUIAndData reads the flag, the member and the date formatter that init sets up.
        initView();
        init();
        setupUIAndData();
    }

    private void initView() {
        mainLayout = findViewById(R.id.activity_stc_cr_main_layout);
        tvHeading = findViewById(R.id.activity_stc_cr_tv_heading);
        layoutName = findViewById(R.id.activity_stc_cr_name_layout);
        etName = findViewById(R.id.activity_stc_cr_et_name);
        lblNameError = findViewById(R.id.activity_stc_cr_lbl_name_error);
        cvBirthday = findViewById(R.id.activity_stc_cr_cv_birthday);
        tvBirthday = findViewById(R.id.activity_stc_cr_tv_birthday);
        lblBirthdayError = findViewById(R.id.activity_stc_cr_lbl_birthday_error);
        spGender = findViewById(R.id.activity_stc_cr_sp_gender);
        lblGenderError = findViewById(R.id.activity_stc_cr_lbl_gender_error);
        spRelation = findViewById(R.id.activity_stc_cr_sp_relation);
        lblRelationError = findViewById(R.id.activity_stc_cr_lbl_relation_error);
        btnCreateCaregiver = findViewById(R.id.activity_stc_cr_btn_create_caregiver);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");
        
        Bundle extras = getIntent().getExtras();
        // With no extras the flag keeps its default of false, so the screen falls back to
        // other-caregiver mode.
        if (extras != null) {
            isMainCaregiver = extras.getBoolean(EXTRA_IS_MAIN_CAREGIVER, false);
        }

        analyticsHelper = new AnalyticsHelper(this);
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("STCCareGiverRegistration",
                "Screen_View", "STCCareGiverRegistration",
                "");
        service = ServiceHelper.getClient(this);

        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");

        memberDbAccess = new MemberDbAccess(this);
        myDateFormat = new MyDateFormat();
        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(this);
        // The member id stored at login selects which local member record this screen reads and
        // may later update.
        memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
        caregiverModel = new STCCaregiverModel();
        caregiverModel.setMemberPhoneNumber(sharePreferenceHelper.getLoginMemberPhone());

        // listener
        cvBirthday.setOnClickListener(this);
        btnCreateCaregiver.setOnClickListener(this);
        spGender.setOnItemSelectedListener(this);
        spRelation.setOnItemSelectedListener(this);

        // The live name check is added only in other-caregiver mode, where the name field is
        // visible.
        if (!isMainCaregiver) {
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Hides the error on every edit. afterTextChanged then shows it again only
                    // when the trimmed text ends up empty, so a name made only of spaces still
                    // shows the error.
                    lblNameError.setVisibility(View.GONE);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String letters = etName.getText().toString().trim();
                    if (TextUtils.isEmpty(letters)) {
                        lblNameError.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCCareGiverRegistrationScreen");
    }

    private void setupUIAndData() {
        if (isMainCaregiver) {
            tvHeading.setMyanmarText(getResources().getString(R.string.lbl_main_caregiver_registration_title));
            layoutName.setVisibility(View.GONE);
            // get main caregiver
            try {
                // get member date of birth
                Date birthDate = myDateFormat.DATE_FORMAT_YMD_HMS.parse(memberModel.getMemberDateOfBirth().replace("T", " "));
                if (birthDate != null) {
                    tvBirthday.setText(myDateFormat.DATE_FORMAT_DMY.format(birthDate));
                    selectedBirthday = birthDate;
                } else {
                    Log.e(TAG, "setupUI: birthDate is null!");
                }

            } catch (ParseException e) {
                Log.e(TAG, "setupUI: birthday parse fail!", e);
            }

            // caregiver type
            caregiverModel.setType("MainCaregiver");
        } else {
            tvHeading.setMyanmarText(getResources().getString(R.string.lbl_other_caregiver_registration_title));
            layoutName.setVisibility(View.VISIBLE);

            // caregiver type
            caregiverModel.setType("OtherCaregiver");
        }

        // setup gender spinner
        CustomSpinnerAdapter genderSpAdapter = new CustomSpinnerAdapter(this, R.layout.spinner_item_layout);
        // The adapter is attached first and then filled from the string array. onItemSelected maps
        // positions in these arrays to fixed English values, so the array order must match the
        // switch cases there.
        spGender.setAdapter(genderSpAdapter);
        genderSpAdapter.addAll(getResources().getStringArray(R.array.gender_array));

        // setup relation spinner
        CustomSpinnerAdapter relationSpAdapter = new CustomSpinnerAdapter(this, R.layout.spinner_item_layout);
        spRelation.setAdapter(relationSpAdapter);
        relationSpAdapter.addAll(getResources().getStringArray(R.array.relation_array));
    }

    private void showDatePickerDialog(Date defDate) {
        // Upper bound of the picker: the same day twelve years ago, so no chosen birthday is less
        // than twelve years back. This is also the default when no date has been chosen yet.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.add(Calendar.YEAR, -12);

        Calendar minCalendar = Calendar.getInstance();
        // Lower bound of the picker: the same day ninety years ago.
        minCalendar.add(Calendar.YEAR, -90);

        Calendar defCalendar;
        if (defDate == null) {
            defCalendar = currentCalendar;
        } else {
            // A previously chosen or prefilled birthday reopens the picker on that date instead of
            // the default.
            defCalendar = Calendar.getInstance();
            defCalendar.setTime(defDate);
        }

        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(defCalendar.get(Calendar.YEAR), defCalendar.get(Calendar.MONTH), defCalendar.get(Calendar.DAY_OF_MONTH))
                .maxDate(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH))
                .minDate(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH));

        DatePickerDialog pickerDialog = builder.build();

        pickerDialog.show();
    }

    /**
     * @return true only if all input values are valid<br/>
     * and set value to Model. <br/>
     * Otherwise, show warning msg and return false.
     */
    private boolean isInputsValid() {
        // Uses the non-short-circuit & so that every validator runs. All missing-field error
        // labels show at once, and every valid field is written into caregiverModel even when an
        // earlier check fails.
        return (isNameValid())
                & (isBirthdayValid())
                & (isGenderValid())
                & (isRelationValid());
    }

    /**
     * set name to caregiverModel if its valid!
     *
     * @return true only if input name is valid!
     */
    private boolean isNameValid() {
        // For a main caregiver, the name always comes from the member record and the name field is
        // ignored.
        if (isMainCaregiver) {
            // if 'isMainCaregiver', use Member Name
            caregiverModel.setName(memberModel.getMemberName());
            return true;
        } else {
            // check input name
            String letters = etName.getText().toString().trim();
            if (TextUtils.isEmpty(letters)) {
                // if input name is empty -> show error_message
                lblNameError.setVisibility(View.VISIBLE);
                return false;
            } else {
                // if it is Zawgyi encoded, change to Unicode
                if (MyanmarZawgyiConverter.isZawgyiEncoded(letters)) {
                    letters = Rabbit.zg2uni(letters);
                }

                // set name to model
                caregiverModel.setName(letters);
                return true;
            }
        }
    }

    /**
     * set birthday to caregiverModel if its valid!
     *
     * @return true only if input birthday is valid!
     */
    private boolean isBirthdayValid() {
        if (selectedBirthday == null) {
            // show error_message
            lblBirthdayError.setVisibility(View.VISIBLE);
            return false;
        } else {
            // set birthday
            caregiverModel.setDob(myDateFormat.DATE_FORMAT_YMD_HMS.format(selectedBirthday).replace(" ", "T"));
            return true;
        }
    }


    /**
     * set gender to caregiverModel if its valid!
     *
     * @return true only if input gender is valid!
     */
    private boolean isGenderValid() {
        if (TextUtils.isEmpty(selectedGender)) {
            // show error_message
            lblGenderError.setVisibility(View.VISIBLE);
            return false;
        } else {
            // set gender to caregiverModel
            caregiverModel.setGender(selectedGender);
            return true;
        }
    }

    /**
     * set relation to caregiverModel if its valid!
     *
     * @return true only if input relation is valid!
     */
    private boolean isRelationValid() {
        if (TextUtils.isEmpty(selectedRelation)) {
            // show error_message
            lblRelationError.setVisibility(View.VISIBLE);
            return false;

        } else {
            // set relation to model
            caregiverModel.setRelationWithChild(selectedRelation);
            return true;
        }
    }

    private void updateMainMemberInfo() {
        // Only the date part of the birthday is kept, and the time is written as T00:00:00.
        memberModel.setMemberDateOfBirth(myDateFormat.DATE_FORMAT_YMD.format(selectedBirthday) + "T00:00:00");

        // This runs only after isInputsValid succeeds, so selectedGender is non-null and is either
        // "Male" or "Female". Those values map to gender codes 1 and 2 and to the whoRU values
        // shown.
        switch (selectedGender) {
            case "Male":
                memberModel.setMemberGender(String.valueOf(1));
                memberModel.setWhoRU("man");
                break;

            case "Female":
                memberModel.setMemberGender(String.valueOf(2));
                memberModel.setWhoRU("woman");
                break;
        }

        // set sync date
        String currentSyncDate = myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime());
        // The modified date is set to the current time in the same "T"-separated form.
        memberModel.setModifiedDate(currentSyncDate.replace(" ", "T"));

        // update memberModel in DB
        memberDbAccess.updateMember(memberModel);

        // trigger sync
        SyncUtils.TriggerMemberUpdateSync();
    }

    private void postCaregiverToServer() {
        // Both callbacks dismiss the progress dialog before showing any result dialog.
        appProgressDialog.show();
        service.postSTCCaregiver(caregiverModel)
                .enqueue(new Callback<STCCaregiverModel>() {
                    @Override
                    public void onResponse(Call<STCCaregiverModel> call, Response<STCCaregiverModel> response) {
                        appProgressDialog.dismiss();

                        // Success needs both a successful status and a non-null body. The other
                        // two outcomes here append a bracketed note to the error message, while
                        // onFailure appends nothing.
                        if (response.isSuccessful()) {
                            STCCaregiverModel postModel = response.body();
                            if (postModel != null) {
                                Log.d(TAG, "onResponse: " + postModel.toString());
                                showSuccessDialog();
                            } else {
                                showErrorDialog("\n[API response body is null!]");
                            }

                        } else {
                            showErrorDialog("\n[API response Fail!]");
                        }
                    }

                    @Override
                    public void onFailure(Call<STCCaregiverModel> call, Throwable t) {
                        appProgressDialog.dismiss();
                        Log.e(TAG, "onFailure: postCaregiverToServer Fail! [" + t.getMessage() + "]");
                        showErrorDialog("");
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow closes the screen without setting a result.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showSuccessDialog() {
        // The lambda sets RESULT_OK and finishes the screen, which tells the launching screen that
        // a caregiver was created.
        STCRegistrationSuccessDialogFragment successDialogFragment = new STCRegistrationSuccessDialogFragment(
                getResources().getString(R.string.lbl_caregiver_registration_success),
                () -> {
                    // set returnResult
                    setResult(Activity.RESULT_OK);

                    // finished this Activity
                    finish();
                });
        successDialogFragment.show(getSupportFragmentManager());
    }

    private void showErrorDialog(String responseErrorMsg) {
        ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        // The dialog is not cancelable, so its positive button, which retries, is the way forward.
        confirmDialogHelper.setCancelable(false);
        confirmDialogHelper.showDialog(R.drawable.img_warning, null,
                "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b"
                        + responseErrorMsg,
                "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a",
                null,
                false,
                false);

        // A retry posts the same caregiverModel again. The member update done in onClick is not
        // repeated.
        confirmDialogHelper.getPositiveButton()
                .setOnClickListener(v -> {
                    confirmDialogHelper.dismissDialog();
                    postCaregiverToServer();
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The birthday card reopens the picker on the current selection, or on the
        // twelve-years-ago default when nothing is set.
        if (id == R.id.activity_stc_cr_cv_birthday) {
            showDatePickerDialog(selectedBirthday);

        } else if (id == R.id.activity_stc_cr_btn_create_caregiver) {
            // Validation must run first because it is what copies the inputs into caregiverModel.
            // Posting without it would send a model with unset fields.
            if (isInputsValid()) {
                // update main member info
                if (isMainCaregiver) {
                    // The local member update runs only in main-caregiver mode, because only there
                    // does the member's own record describe this caregiver.
                    updateMainMemberInfo();
                }

                // post to server -> STC Caregiver Api
                Log.d(TAG, "onClick [Continue Btn]: " + caregiverModel.toString());
                postCaregiverToServer();
            } else {
                SnackbarHelper.showSnack(mainLayout, R.string.lbl_required_child_info_error,
                        R.color.warning, R.color.color_white);
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so one is added. For example, year Y with month index 0 and
        // day 5 builds "5/1/Y", which the DMY formatter then parses and formats again for display.
        String selectedDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        try {
            // parse to Date
            Date parsedDate = myDateFormat.DATE_FORMAT_DMY.parse(selectedDate);
            if (parsedDate != null) {
                // set selected date to display
                tvBirthday.setText(myDateFormat.DATE_FORMAT_DMY.format(parsedDate));
                selectedBirthday = parsedDate;
            }

        } catch (ParseException e) {
            Log.e(TAG, "onDateSet: date parse fail!", e);
        }

        // The error label is hidden even when parsing fails; in that case selectedBirthday keeps
        // its earlier value.
        lblBirthdayError.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int parentId = parent.getId();
        if (parentId == R.id.activity_stc_cr_sp_gender) {
            // Position 0, or any unmapped position, clears the choice and returns early, so the
            // error label keeps its current state. For example, position 2 gives "Female" and
            // hides the label.
            switch (position) {
                case 1:
                    selectedGender = "Male";
                    break;

                case 2:
                    selectedGender = "Female";
                    break;

                default:
                    selectedGender = null;
                    return;
            }
            lblGenderError.setVisibility(View.GONE);

        } else if (parentId == R.id.activity_stc_cr_sp_relation) {
            // Positions 1 to 9 map to fixed relation values in array order. Any other position
            // clears the choice and returns without hiding the error label.
            switch (position) {
                case 1:
                    selectedRelation = "Father";
                    break;

                case 2:
                    selectedRelation = "Mother";
                    break;

                case 3:
                    selectedRelation = "Brother";
                    break;

                case 4:
                    selectedRelation = "Sister";
                    break;

                case 5:
                    selectedRelation = "Uncle";
                    break;

                case 6:
                    selectedRelation = "Aunt";
                    break;

                case 7:
                    selectedRelation = "Grandfather";
                    break;

                case 8:
                    selectedRelation = "Grandmother";
                    break;

                case 9:
                    selectedRelation = "Others";
                    break;

                default:
                    selectedRelation = null;
                    return;
            }
            lblRelationError.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is cleared here, so the last choice stays in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
