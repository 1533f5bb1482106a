/*
 * Lets a user register a child for the caregiver passed in through the launching intent, then
 * posts that child to the server. onCreate must run initView, init and setupUIAndData in that
 * order, because init needs the found views and setupUIAndData relies on the listeners that init
 * registers. The name, birthday, gender, preterm and gestational-age inputs are kept in fields or
 * written straight into childModel. The screen shows a corrected age in months whenever both a
 * birthday and a gestational age are known. On submit, the validators copy the inputs into
 * childModel and it is sent with Retrofit. Success returns RESULT_OK to the caller, and a failure
 * shows a dialog whose button retries the same request.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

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
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.CustomSpinnerAdapter;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.dialog.STCRegistrationSuccessDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SnackbarHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STCChildRegistrationActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener {
    private static final String TAG = "STCChildrenRegAct";

    /**
     * The intent key is qualified with the full class name so it cannot clash with extras from
     * other screens.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCChildRegistrationActivity.caregiver";

    private CoordinatorLayout mainLayout;
    private MMTextView lblNameError, lblBirthdayError, lblGenderError, lblGestationalAgeError, tvBirthday, tvCorrectedAge;
    private MMEditText etName;
    private RadioGroup rdogPreBorn;
    private Spinner spGender, spGestationalAge;
    private ConstraintLayout layoutPreBornAge;
    private MMButtonView btnCreateChild;
    private CardView birthdayCard;

    /**
     * These stay null or 0 until the user picks a value, and the validators treat null or 0 as a
     * missing input.
     */
    private Date selectedBirthday;
    private int selectedGestationalAge;
    private String selectedGender;

    private STCCaregiverModel caregiver;
    /**
     * This is the request body. Its id and phone are set in init, and the validators fill in the
     * remaining fields just before posting.
     */
    private STCChildModel childModel;

    private MyDateFormat myDateFormat;
    private AnalyticsHelper analyticsHelper;
    private ServiceHelper.ApiService service;
    private AppProgressDialog appProgressDialog;


    /**
     * Builds the intent that launches this screen; init reads the caregiver back out of it with
     * the same key.
     */
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver) {
        Intent i = new Intent(context, STCChildRegistrationActivity.class);
        i.putExtra(EXTRA_CAREGIVER, caregiver);
        return i;
    }


    /* Lifecycle Methods */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        setupUIAndData();
    }

    private void initView(){
        mainLayout = findViewById(R.id.activity_stc_child_reg_main_layout);

        lblNameError = findViewById(R.id.item_stc_child_reg_lbl_name_error);
        etName = findViewById(R.id.item_stc_child_reg_et_name);
        birthdayCard = findViewById(R.id.item_stc_child_reg_cv_birthday);
        lblBirthdayError = findViewById(R.id.item_stc_child_reg_lbl_birthday_error);
        tvBirthday = findViewById(R.id.item_stc_child_reg_tv_birthday);
        spGender = findViewById(R.id.item_stc_child_reg_sp_gender);
        lblGenderError = findViewById(R.id.item_stc_child_reg_lbl_gender_error);
        rdogPreBorn = findViewById(R.id.item_stc_child_reg_rdo_gp_pre_born);
        layoutPreBornAge = findViewById(R.id.item_stc_child_reg_pre_born_age_layout);
        lblGestationalAgeError = findViewById(R.id.item_stc_child_reg_lbl_gestational_age_error);
        spGestationalAge = findViewById(R.id.item_stc_child_reg_sp_gestational_age);
        btnCreateChild = findViewById(R.id.activity_stc_child_reg_btn_create_child);
        tvCorrectedAge = findViewById(R.id.item_stc_child_reg_tv_correct_age);
    }

    /**
     * Reads the caregiver and creates the helpers. Every view field must already be found here,
     * because the listeners registered below use them.
     */
    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            caregiver = extras.getParcelable(EXTRA_CAREGIVER);
        }

        analyticsHelper = new AnalyticsHelper(this);
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        myDateFormat = new MyDateFormat();
        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(this);

        // setup data and event
        childModel = new STCChildModel();
        // The caregiver's id links the new child to that caregiver on the server.
        childModel.setMemberSTCId(caregiver.getId());
        childModel.setMemberPhoneNumber(sharePreferenceHelper.getLoginMemberPhone());

        //KPI collect : Screen lifecycle
        kpiDetailCollectHelper.collectDetailKpi("STCChildRegistration",
                "Screen_View",
                "STCChildRegistration", "");

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The error is hidden on each edit and shown again after the edit only if the
                // trimmed text is empty, so typing spaces alone still leaves the error visible.
                lblNameError.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(etName.getText().toString().trim()))
                    lblNameError.setVisibility(View.VISIBLE);
            }
        });

        // Choosing "no" clears the stored gestational age and resets the spinner and the
        // corrected-age label, so a value picked earlier is not submitted with a term birth.
        rdogPreBorn.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.item_stc_child_reg_rdo_btn_pre_born_yes) {
                childModel.setPreBorn(true);
                layoutPreBornAge.setVisibility(View.VISIBLE);

            } else if (checkedId == R.id.item_stc_child_reg_rdo_btn_pre_born_no){
                childModel.setPreBorn(false);
                childModel.setGestationalAge(0);
                spGestationalAge.setSelection(0);
                tvCorrectedAge.setText(getResources().getString(R.string.lbl_empty_correct_age));
                layoutPreBornAge.setVisibility(View.GONE);
            }
        });
        spGender.setOnItemSelectedListener(this);
        spGestationalAge.setOnItemSelectedListener(this);

        // set click listener
        birthdayCard.setOnClickListener(this);
        btnCreateChild.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCChildRegistrationScreen");
    }

    /**
     * check fires the checked-change listener set in init, so the preterm layout's visibility
     * starts out matching the model's flag.
     */
    private void setupUIAndData() {
        if(childModel.isPreBorn()){
            rdogPreBorn.check(R.id.item_stc_child_reg_rdo_btn_pre_born_yes);
        } else {
            rdogPreBorn.check(R.id.item_stc_child_reg_rdo_btn_pre_born_no);
        }

        // The adapter is attached first and filled afterwards. Position 0 of each array acts as
        // the "nothing chosen" entry, as the position handling in onItemSelected expects.
        CustomSpinnerAdapter genderAdapter = new CustomSpinnerAdapter(this, R.layout.spinner_item_layout);
        spGender.setAdapter(genderAdapter);
        genderAdapter.addAll(getResources().getStringArray(R.array.gender_array));

        CustomSpinnerAdapter gestationalAgeAdapter = new CustomSpinnerAdapter(this, R.layout.spinner_item_layout);
        spGestationalAge.setAdapter(gestationalAgeAdapter);
        gestationalAgeAdapter.addAll(getResources().getStringArray(R.array.ga_array));
    }

    /**
     * The picker allows dates from six years before today up to today. It opens on the earlier
     * selection, or on today if no birthday has been chosen yet.
     */
    private void showDatePickerDialog(Date selectDate) {

        Calendar currentDate = Calendar.getInstance();

        Calendar maxDate = Calendar.getInstance();
        // Despite its name, this calendar is passed as the minimum date: today minus six years.
        maxDate.add(Calendar.YEAR, -6);

        Calendar selectedCalendar;
        if(selectDate == null ){
            selectedCalendar = currentDate;
        } else {
            selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTime(selectDate);
        }

        new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DATE))
                .maxDate(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE))
                .minDate(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DATE))
                .build()
                .show();
    }

    /**
     * Works out corrected age as the time since birth, minus the days the child was born before 40
     * weeks, expressed in 30-day months. Example: 30 weeks is 210 days, and 280 − 210 = 70. For a
     * birthday 100 days ago, 100 − 70 = 30 days, and 30 / 30.0 gives 1.0, shown as 1. A child
     * younger than the missing days gets a negative value.
     */
    private void calculateCorrectedAge() {
        if (selectedBirthday == null ){
            SnackbarHelper.showSnack(mainLayout, R.string.lbl_need_birthday_error, R.color.warning, R.color.color_white);
            return;
        } else if(selectedGestationalAge == 0) {
            // With no gestational age chosen there is nothing to correct, so the label is left as
            // it is.
            return;
        }

        // 1.)Get difference between current  and birthdate
        Date currentDate = new Date();
        long diff = currentDate.getTime() - selectedBirthday.getTime();
        // Integer division truncates, so a partial day does not count toward the age.
        int differenceInDays = (int) (diff / (1000 * 60 * 60 * 24));
        Log.d(TAG, "calculateCorrectedAge: Step 1 >>> " + differenceInDays);

        // 2.) Conversion between selected gestational age in weeks and days
        int gestationalAgeInDays  = selectedGestationalAge * 7;
        Log.d(TAG, "calculateCorrectedAge: Step 2 >>> " + gestationalAgeInDays);

        //3.) Get expected days
        int expectedDays = 40 * 7;
        Log.d(TAG, "calculateCorrectedAge: Step 3 >>> " + expectedDays);

        // 4.) Get days remaining to full term
        int duration = expectedDays - gestationalAgeInDays;
        Log.d(TAG, "calculateCorrectedAge: Step 4 >>> " + duration);

        // 5.) Get difference in days
        int correctedDiffInDays = differenceInDays - duration;
        Log.d(TAG, "calculateCorrectedAge: Step 5 >>> " + correctedDiffInDays);

        // 6.) Convert days to months
        double daysInMonth = 30.0;
        double correctedAge = correctedDiffInDays / daysInMonth;
        Log.d(TAG, "calculateCorrectedAge: Step 6 >>> " + correctedAge);

        // Using the US symbols guarantees a '.' decimal separator, so Float.parseFloat can read
        // the result back in any device locale. The "#.##" pattern keeps at most two decimals.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        float floatCorrectedAge = 0;
        try {
            // If parsing fails, the age stays at 0 and 0 is displayed.
            floatCorrectedAge = Float.parseFloat(df.format(correctedAge));
        } catch (Exception e) {
            Log.e(TAG, "calculateCorrectedAge: Float parsing error", e);
        }
        String correctedAgeText = NumConvertHelper.getMyanmarNum(floatCorrectedAge) + "  လ";
        tvCorrectedAge.setMyanmarText(correctedAgeText);
    }

    /**
     * The non-short-circuit & makes all four validators run. This way every missing field shows
     * its error label, and every valid field is copied into childModel in a single pass.
     */
    private boolean isInputsValid() {
        return isNameValid() & isBirthdayValid() & isGenderValid() & isGestationalAgeValid();
    }

    private boolean isNameValid() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            lblNameError.setVisibility(View.VISIBLE);
            return false;
        } else {
            // A name typed in Zawgyi encoding is converted to Unicode before it is stored in the
            // model.
            if(MyanmarZawgyiConverter.isZawgyiEncoded(name)) {
                name = Rabbit.zg2uni(name);
            }
            childModel.setName(name);
            return true;
        }
    }

    private boolean isBirthdayValid() {
        if (selectedBirthday == null) {
            lblBirthdayError.setVisibility(View.VISIBLE);
            return false;
        } else {
            // The birthday is formatted with the date-time pattern, and any space in the result is
            // replaced with 'T' to give a date-time string joined by T.
            String dateStr = myDateFormat.DATE_FORMAT_YMD_HMS.format(selectedBirthday).replace(" ", "T");
            childModel.setDob(dateStr);
            return true;
        }
    }

    private boolean isGenderValid() {
        if(TextUtils.isEmpty(selectedGender)){
            lblGenderError.setVisibility(View.VISIBLE);
            return false;
        } else {
            childModel.setGender(selectedGender);
        }
        return true;
    }

    private boolean isGestationalAgeValid() {
        // no need to validate
        if(!childModel.isPreBorn()) return true;

        if (selectedGestationalAge == 0) {
            lblGestationalAgeError.setVisibility(View.VISIBLE);
            return false;
        } else {
            childModel.setGestationalAge(selectedGestationalAge);
        }
        return true;
    }

    /**
     * The progress dialog is dismissed in both callbacks, so it closes whether the request
     * succeeds, is rejected or fails to reach the server.
     */
    private void postChildToServer() {
        appProgressDialog.show();
        service.postSTCChild(childModel).enqueue(new Callback<STCChildModel>() {
            @Override
            public void onResponse(Call<STCChildModel> call, Response<STCChildModel> response) {
                appProgressDialog.dismiss();
                // A successful HTTP status with an empty body is still treated as an error.
                if (response.isSuccessful()) {
                    STCChildModel responseModel = response.body();
                    if (responseModel != null) {
                        Log.d(TAG, "onResponse: " + responseModel.toString());
                        showSuccessDialog();
                    } else {
                        String error = "\n[API response body is null!]";
                        showErrorDialog(error);
                    }
                } else {
                    String error = "\n[API response Fail!]";
                    showErrorDialog(error);
                }
            }

            @Override
            public void onFailure(Call<STCChildModel> call, Throwable t) {
                appProgressDialog.dismiss();
                Log.e(TAG, "onFailure: postChildToServer Fail! [" + t.getMessage() + "]");
                // A network failure adds no suffix, so only the base message is shown and the
                // throwable is only logged.
                String error = "";
                showErrorDialog(error);
            }
        });

    }

    private void showSuccessDialog() {
        // Closing the success dialog returns RESULT_OK and finishes, so the caller can tell that a
        // child was added.
        STCRegistrationSuccessDialogFragment dialog = new STCRegistrationSuccessDialogFragment(getResources().getString(R.string.lbl_child_registration_success), () -> {
            setResult(RESULT_OK);
            finish();
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * The dialog cannot be cancelled, so the user has to press retry, which sends the same
     * childModel again.
     */
    private void showErrorDialog(String error) {
        ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        confirmDialogHelper.setCancelable(false);
        confirmDialogHelper.showDialog(R.drawable.img_warning, null, "ဆာဗာနှင့်ချိတ်ဆက်ရာတွင် ပြသနာရှိနေပါသည်။ သင်၏အင်တာနက်ကွန်နက်ရှင်ကို စစ်ဆေးပါ။"+error, "ပြန်လည်ကြိုးစားမည်", null, false, false);
        confirmDialogHelper.getPositiveButton().setOnClickListener(v -> {
            confirmDialogHelper.dismissDialog();
            postChildToServer();
        });
    }

    /* Implemented Methods */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: finish(); return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_children_registration;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_stc_child_reg_cv_birthday) {
            showDatePickerDialog(selectedBirthday);
        } else if (id == R.id.activity_stc_child_reg_btn_create_child) {
            // Validation fills in childModel, so it must come before the post.
            if(isInputsValid()) {
                Log.d(TAG, "onClick [Continue Btn]: " + childModel.toString());
                postChildToServer();
            } else {
                SnackbarHelper.showSnack(mainLayout, R.string.lbl_required_child_info_error, R.color.warning, R.color.color_white);
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so 1 is added to build a day/month/year string for
        // DATE_FORMAT_DMY to parse.
        String dateStr = dayOfMonth + "/" + (monthOfYear+1) + "/" + year;
        try{
            Date date = myDateFormat.DATE_FORMAT_DMY.parse(dateStr);
            if (date != null){
                tvBirthday.setText(myDateFormat.DATE_FORMAT_DMY.format(date));
                selectedBirthday = date;
                // calculate corrected age
                calculateCorrectedAge();
            }
        }catch (ParseException e) {
            Log.e(TAG, "onDateSet: date parse fail!", e);
        }
        // The birthday error is hidden even if parsing failed, in which case selectedBirthday
        // keeps its previous value.
        lblBirthdayError.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int parentId = parent.getId();
        if (parentId == R.id.item_stc_child_reg_sp_gender) {

            // Position 0 is the placeholder entry. It clears the gender and returns early, so the
            // gender error stays as it was.
            switch (position) {
                case 1:
                    selectedGender = "Male";
                    break;
                case 2:
                    selectedGender = "Female";
                    break;
                default: selectedGender = null;
                    return;
            }
            lblGenderError.setVisibility(View.GONE);
        } else if (parentId == R.id.item_stc_child_reg_sp_gestational_age) {
            if (position == 0) {
                selectedGestationalAge = 0;
                tvCorrectedAge.setMyanmarText(getResources().getString(R.string.lbl_empty_correct_age));
            }else {
                // spinner position 1 maps to 23 weeks
                selectedGestationalAge = position + 22;
                calculateCorrectedAge();
                lblGestationalAgeError.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
