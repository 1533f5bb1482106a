/*
 * Signs a user in by phone number, accepting only numbers that libphonenumber confirms as Myanmar
 * mobile numbers. The Enter key and the enter button both call doLogin. doLogin checks the text
 * against Android's phone pattern, parses it with region MM and classifies it. It then either
 * shows an error dialog or hands the E.164 form to SignInHelper and closes the screen. Every
 * attempt is logged to the KPI store and to analytics, and onDestroy writes the end time onto the
 * current KPI master session record.
 */
package com.zenveren.mayonline.myan.app.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.db.kpi.KpiMasterDbAccess;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SignInHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.kpi.KpiMasterModel;

import java.util.Calendar;

import mm.technomation.mmtext.MMEditText;

public class SignInActivity extends BaseActivity {

    private MMEditText edt_phone;
    private LinearLayout btnEnter;
    private SharePreferenceHelper sharePreferenceHelper;
    private KpiMasterDbAccess kpiMasterDbAccess;
    private MyDateFormat myDateFormat;
    private AlertDialogHelper alertDialogHelper;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    /**
     * Result codes of validateUsing_libphonenumber; doLogin branches on them, and only
     * PHONE_TYPE_VALID_MOBILE leads to sign-in.
     */
    private static final int PHONE_TYPE_INVALID = 0,
            PHONE_TYPE_VALID_MOBILE = 1,
            PHONE_TYPE_VALID_FIXED_LINE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(false);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        init();
        // Enter triggers a login on key-down only, so one press does not log in twice; returning
        // false lets the event carry on to the field.
        edt_phone.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                doLogin();
            }
            return false;
        });

        btnEnter.setOnClickListener(v -> doLogin());

        findViewById(R.id.tv_rerms).setOnClickListener(v -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://app-admin.example/TermsAndConditions/Index"));
            startActivity(i);
        });

        // The dialog's close button only dismisses it, leaving the typed number in place for
        // correction.
        alertDialogHelper.getBtnClose().setOnClickListener(v -> alertDialogHelper.dismissDialog());

        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully empty field grays the button; spaces alone still light it, though
                // doLogin trims them and then reports an empty number.
                if (s.toString().equals(""))
                    btnEnter.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btn_gray));
                else
                    btnEnter.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btn_active_main));
            }
        });
        // A screen-view KPI is recorded once per creation, while the analytics screen name is sent
        // in onResume instead.
        kpiDetailCollectHelper.collectDetailKpi("Entry", "Screen_View", "Entry", "");
    }

    private void doLogin() {
        String mobilePhone = edt_phone.getText().toString().trim();
        if (!TextUtils.isEmpty(mobilePhone)) {
            // Two checks run in turn: first Android's loose PHONE pattern, then libphonenumber,
            // which parses the text as a Myanmar (MM) number and classifies it.
            if (isValidPhoneNumber(mobilePhone)) {
                Phonenumber.PhoneNumber phone = parseString2PhoneNumber(mobilePhone);
                int on = validateUsing_libphonenumber(phone);
                switch (on) {
                    case PHONE_TYPE_INVALID:
                        alertDialogHelper.showDialog(R.drawable.connection_error, "\u101e\u1004\u103a\u1011\u100a\u103a\u1037\u101e\u103d\u1004\u103a\u1038\u101e\u1031\u102c \u1016\u102f\u1014\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a \u1019\u103e\u102c\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
                        break;
                    case PHONE_TYPE_VALID_FIXED_LINE:
                        alertDialogHelper.showDialog(R.drawable.connection_error, "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d mobile \u1016\u102f\u1014\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1000\u102d\u102f\u101e\u102c \u1011\u100a\u103a\u1037\u101e\u103d\u1004\u103a\u1038\u1015\u1031\u1038\u1015\u102b");
                        break;
                    case PHONE_TYPE_VALID_MOBILE:
                        // E.164 gives '+', the country code and the national number, so a local
                        // number typed with a leading 0 becomes '+95' followed by the digits
                        // without that 0.
                        String formatString = PhoneNumberUtil.getInstance().format(phone,
                                PhoneNumberUtil.PhoneNumberFormat.E164);
                        signIn(formatString);
                        break;
                }
            } else {
                alertDialogHelper.showDialog(R.drawable.connection_error, "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \u1019\u103e\u1014\u103a\u1000\u1014\u103a\u101e\u1031\u102c \u1016\u102f\u1014\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1000\u102d\u102f\u101e\u102c \u1011\u100a\u103a\u1037\u101e\u103d\u1004\u103a\u1038\u1015\u1031\u1038\u1015\u102b");
            }
        } else {
            alertDialogHelper.showDialog(R.drawable.connection_error, getString(R.string.txt_phone_error));
        }

        // The KPI detail and the analytics event are recorded for every attempt, valid or not, and
        // carry the trimmed text as typed.
        kpiDetailCollectHelper.collectDetailKpi("Entry", "Event",
                "Entry.EnterPhone", mobilePhone);
        analyticsHelper.sendEvent("Entry", "Entry.EnterPhone",
                mobilePhone, "select_content");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on each resume, so returning to this screen counts it again.
        analyticsHelper.sendScreenName("Entry");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_signin;
    }

    private void init() {

        analyticsHelper = new AnalyticsHelper(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        alertDialogHelper = new AlertDialogHelper(SignInActivity.this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

        ProgressDialog progressDialog = new ProgressDialog(this);
        // Setting Message
        progressDialog.setMessage("Loading ....");
        // Setting Cancelable
        progressDialog.setCancelable(false);
        edt_phone = (MMEditText) findViewById(R.id.edt_phone);
        btnEnter = (LinearLayout) findViewById(R.id.btn_enter);
        // Kept for onDestroy, which stamps the end of the KPI session.
        kpiMasterDbAccess = new KpiMasterDbAccess(this);
        myDateFormat = new MyDateFormat();
    }

    /**
     * The shared sign-in step (SignInHelper) opens the next screen. The sign-in screen is removed
     * so Back does not return to it.
     */
    private void signIn(String phoneNumber) {
        // The keyboard is hidden while this screen still owns the focused view, before finish
        // removes it.
        hideSoftKeyboard(SignInActivity.this);
        SignInHelper.signIn(this, phoneNumber);
        finish();
    }

    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    private boolean isValidPhoneNumber(CharSequence target) {
        return Patterns.PHONE.matcher(target).matches();
    }

    private Phonenumber.PhoneNumber parseString2PhoneNumber(String phone) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // Region MM applies only to numbers without a '+' country prefix; text that cannot be
            // parsed is logged and yields null.
            return phoneUtil.parse(phone, "MM");
        } catch (NumberParseException e) {
            Log.e("WPA", "validateUsing_libphonenumber(NumberParseException): fail", e);
        }
        return null;
    }

    /**
     * Null input, invalid numbers, and valid numbers of any type other than MOBILE or FIXED_LINE
     * (such as FIXED_LINE_OR_MOBILE) all come back as PHONE_TYPE_INVALID.
     */
    private int validateUsing_libphonenumber(Phonenumber.PhoneNumber phoneNumber) {
        int result = PHONE_TYPE_INVALID;
        if (null != phoneNumber) {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            if (phoneUtil.isValidNumber(phoneNumber)) {

                PhoneNumberUtil.PhoneNumberType type = phoneUtil.getNumberType(phoneNumber);
                if (PhoneNumberUtil.PhoneNumberType.MOBILE == type) {
                    result = PHONE_TYPE_VALID_MOBILE;

                } else if (PhoneNumberUtil.PhoneNumberType.FIXED_LINE == type) {
                    result = PHONE_TYPE_VALID_FIXED_LINE;
                }
            }
        } else {
            Log.e("WPA", "validateUsing_libphonenumber: (phoneNumber is null)");
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips the KPI update if either helper was never created.
        if (sharePreferenceHelper != null && kpiMasterDbAccess != null) {
            Log.d("WPA_KPI", "onDestroy(Sign in): Master Session ::: " + sharePreferenceHelper.getKpiMasterSession());
            // Finds the KPI master row for the session id kept in preferences and stamps its end
            // time; this stamp keeps the formatter's plain output without any 'T' replacement.
            KpiMasterModel kpiMasterModel = kpiMasterDbAccess.getKpiMasterBySessionId(sharePreferenceHelper.getKpiMasterSession());
            if (kpiMasterModel != null) {
                kpiMasterModel.setKpiMasterEndTime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));
                kpiMasterDbAccess.updateMember(kpiMasterModel);
                Log.d("WPA_KPI", "quit and save end time success (sign in)");
            } else {
                Log.d("WPA_KPI", "not update master end time (sign in) model is null");
            }
        }
    }
}
