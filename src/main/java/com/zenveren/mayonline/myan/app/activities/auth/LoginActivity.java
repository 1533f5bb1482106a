/*
 * Collects a phone number, checks it against the platform phone pattern and then libphonenumber,
 * and asks the auth service for an OTP code only for numbers classified as mobile. A successful
 * request opens OtpCodeActivity with the number in E.164 form. onCreate binds the views and then
 * runs init, which builds the helpers and attaches the listeners. The Enter key and the login
 * button both call doLogin, which either shows an error dialog or calls signIn for the network
 * request. KPI and analytics events are recorded when the screen is created, on each login
 * attempt, and when the activity is destroyed, where the end time of the KPI master session is
 * stamped.
 */
package com.zenveren.mayonline.myan.app.activities.auth;

import android.content.Context;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.db.kpi.KpiMasterDbAccess;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.AppSignatureHashHelper;
import com.zenveren.mayonline.myan.app.helper.AuthServiceHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.AuthModel;
import com.zenveren.mayonline.myan.app.models.kpi.KpiMasterModel;
import com.zenveren.mayonline.myan.app.services.MQTTIntentService;

import java.util.Calendar;

import mm.technomation.mmtext.MMEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private MMEditText edtPhone;
    private LinearLayout llBtnGetOpt;
    private AppSignatureHashHelper appSignatureHashHelper;
    private AuthServiceHelper.AuthApiService service;
    private AppProgressDialog appProgressDialog;
    private AlertDialogHelper alertDialogHelper;
    private SharePreferenceHelper sharePreferenceHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    private KpiMasterDbAccess kpiMasterDbAccess;
    private MyDateFormat myDateFormat;

    /**
     * Result codes of validateUsing_libphonenumber that doLogin switches on; only
     * PHONE_TYPE_VALID_MOBILE leads to an OTP request.
     */
    private static final int PHONE_TYPE_VALID_MOBILE = 1;
    private static final int PHONE_TYPE_VALID_FIXED_LINE = 2;
    private static final int PHONE_TYPE_INVALID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // bindViews must run before init, because init attaches listeners to edtPhone and
        // llBtnGetOpt and would get null views otherwise.
        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back from another screen reports this screen again;
        // analyticsHelper is created in init during onCreate, which always runs before onResume.
        analyticsHelper.sendScreenName("Entry");
    }

    private void bindViews() {
        edtPhone = findViewById(R.id.edt_login_phone);
        llBtnGetOpt = findViewById(R.id.btn_login);
    }

    private void init() {
        appSignatureHashHelper = new AppSignatureHashHelper(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);

        service = AuthServiceHelper.getAuthApiService();
        alertDialogHelper = new AlertDialogHelper(this);
        analyticsHelper = new AnalyticsHelper(this);

        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);


        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        kpiMasterDbAccess = new KpiMasterDbAccess(this);
        myDateFormat = new MyDateFormat();

        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only the button background follows the input; the button stays clickable when
                // the field is empty, and doLogin handles that case with an error dialog.
                if (s.toString().equals("")){
                    llBtnGetOpt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btn_gray));
                } else {
                    llBtnGetOpt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btn_active_main));
                }
            }
        });

        edtPhone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN keeps one Enter press from calling doLogin twice, once for
                // the press and once for the release.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        dismissKeyboard();
                        doLogin();
                    }
                }
                return false;
            }
        });

        llBtnGetOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard();
                doLogin();
            }
        });

        // Opens the terms page in whichever app handles a VIEW intent for that address.
        findViewById(R.id.tv_login_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent termsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-admin.example/TermsAndConditions/Index"));

                startActivity(termsIntent);

            }
        });

        // The close button is wired once here and then serves every error dialog that doLogin
        // shows through the same helper.
        alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogHelper.dismissDialog();
            }
        });

        // Records a screen view each time init runs, that is, on every onCreate.
        kpiDetailCollectHelper.collectDetailKpi("Entry","Screen_View","Entry","");
    }

    private void doLogin() {

        // Trimmed so surrounding spaces do not fail the pattern check; formatPhone stays empty
        // unless a mobile number is formatted, and that decides which value the events at the end
        // report.
        String phone = edtPhone.getText().toString().trim();
        String formatPhone = "";

        if (!TextUtils.isEmpty(phone)) {

            // Two stages: Patterns.PHONE is a loose check of the raw text's shape, and then
            // libphonenumber parses the number and classifies it.
            if (isValidPhoneNumber(phone)) {
                Phonenumber.PhoneNumber phoneNumber;

                phoneNumber = parseString2PhoneNumber(phone); /* parse string to Phonenumber.PhoneNumber */
                // parseString2PhoneNumber returns null when parsing fails, and
                // validateUsing_libphonenumber maps null to PHONE_TYPE_INVALID, so no null reaches
                // format.
                int validMobile = validateUsing_libphonenumber(phoneNumber);

                switch (validMobile) {
                    case PHONE_TYPE_VALID_MOBILE:
                        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

                        // E.164 is a plus sign, the country code and the national digits without a
                        // trunk prefix, so the same number typed in national or international form
                        // sends one identical string.
                        formatPhone = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);

                        signIn(formatPhone);
                        break;

                    // A valid fixed-line number gets a dialog with a fixed message and no request
                    // is made.
                    case PHONE_TYPE_VALID_FIXED_LINE:
                        alertDialogHelper.showDialog(R.drawable.connection_error, "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d mobile \u1016\u102f\u1014\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1000\u102d\u102f\u101e\u102c \u1011\u100a\u103a\u1037\u101e\u103d\u1004\u103a\u1038\u1015\u1031\u1038\u1015\u102b");
                        break;
                    // This case also covers a failed parse and valid numbers of any type other
                    // than mobile or fixed line.
                    case PHONE_TYPE_INVALID:

                        alertDialogHelper.showDialog(R.drawable.connection_error, "\u101e\u1004\u103a\u1011\u100a\u103a\u1037\u101e\u103d\u1004\u103a\u1038\u101e\u1031\u102c \u1016\u102f\u1014\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a \u1019\u103e\u102c\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a");

                        break;
                }
            } else {
                alertDialogHelper.showDialog(R.drawable.connection_error, "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \u1019\u103e\u1014\u103a\u1000\u1014\u103a\u101e\u1031\u102c \u1016\u102f\u1014\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1000\u102d\u102f\u101e\u102c \u1011\u100a\u103a\u1037\u101e\u103d\u1004\u103a\u1038\u1015\u1031\u1038\u1015\u102b");
            }

        } else {
            alertDialogHelper.showDialog(R.drawable.connection_error, getString(R.string.txt_phone_error));
        }

        // Runs on every attempt, valid or not: the events carry the E.164 number when one was
        // produced, and otherwise the trimmed raw input, which may be empty.
        kpiDetailCollectHelper.collectDetailKpi("Entry","Event","Entry.EnterPhone",(TextUtils.isEmpty(formatPhone)) ? phone:formatPhone);
        analyticsHelper.sendEvent("Entry","Entry.EnterPhone",!TextUtils.isEmpty(formatPhone) ? formatPhone : phone,"login");

    }

    private void signIn(final String getPhone) {
        String getSignature = "";

        // The MQTT service is started only when the device is online and the service's static
        // isConnecting flag is false, so repeated attempts do not start it again while it is
        // connecting.
        if (MyConnectionDetector.isConnectingToInternet(LoginActivity.this) && !MQTTIntentService.isConnecting) {
            this.startService(new Intent(LoginActivity.this, MQTTIntentService.class));
        }

        // Shown before the asynchronous call and dismissed in both onResponse and onFailure, so
        // every way the call can end closes it.
        appProgressDialog.show();

        // The first app signature hash is sent along with the phone; when the helper finds none, a
        // fixed fallback string is sent instead.
        if (appSignatureHashHelper.getAppSignatures().isEmpty()) {
            getSignature = "+08vipGCiEt";
        } else {
            getSignature = appSignatureHashHelper.getAppSignatures().get(0);
        }

        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so they can update dialogs and start activities directly.
        service.getOtpCode(getPhone, getSignature).enqueue(new Callback<AuthModel>() {
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                appProgressDialog.dismiss();
                if (response.isSuccessful()) {

                    AuthModel model = response.body();
                    // Success needs an HTTP success, a non-null body and a code equal to "002";
                    // TextUtils.equals returns false for a null code instead of throwing. The
                    // E.164 phone is passed on under the extra key getPhone.
                    if (model != null && TextUtils.equals(model.getCode(), "002")) {
                        Intent otpIntent = new Intent(getApplicationContext(), OtpCodeActivity.class);
                        otpIntent.putExtra("getPhone", getPhone);
                        startActivity(otpIntent);
                    } else {
                        Toast.makeText(LoginActivity.this, "OTP code request failed.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A non-2xx status shows the same toast as a rejected body, so the user cannot
                    // tell the two apart.
                    Toast.makeText(LoginActivity.this, "OTP code request failed.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                appProgressDialog.dismiss();
                Toast.makeText(LoginActivity.this, "OTP code request failed.", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    private boolean isValidPhoneNumber(CharSequence target) {
        // matches requires the whole string to fit the pattern, not only part of it.
        return Patterns.PHONE.matcher(target).matches();
    }

    private void dismissKeyboard() {

        InputMethodManager imm;

        // Gets the input method manager through the edit text's context; does nothing if the view
        // has not been bound.
        if (edtPhone != null) {
            imm = (InputMethodManager) (edtPhone.getContext())
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * helper method for validate phone number
     *
     * @param phoneNumber phoneNumber
     * @return int int
     */
    private int validateUsing_libphonenumber(Phonenumber.PhoneNumber phoneNumber) {

        if (phoneNumber == null) {
            // unable to parse phone number string
            Log.e("WPA", "validateUsing_libphonenumber: (phoneNumber is null)");
            return PHONE_TYPE_INVALID;

        } else {
            // phone number was parsed
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // getNumberType is only asked for numbers that libphonenumber already accepts as valid
            // for their region.
            if (phoneUtil.isValidNumber(phoneNumber)) {

                PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(phoneNumber);
                // getNumberType can also return FIXED_LINE_OR_MOBILE or other types; each of those
                // falls to the last branch and counts as invalid.
                if (PhoneNumberUtil.PhoneNumberType.MOBILE == numberType)
                    return PHONE_TYPE_VALID_MOBILE;
                else if (PhoneNumberUtil.PhoneNumberType.FIXED_LINE == numberType)
                    return PHONE_TYPE_VALID_FIXED_LINE;
                else
                    return PHONE_TYPE_INVALID;
            } else {
                return PHONE_TYPE_INVALID;
            }
        }
    }

    /**
     * parse string to {@link Phonenumber.PhoneNumber}
     *
     * @param phoneStr phoneStr
     * @return {@link Phonenumber.PhoneNumber}
     */
    private Phonenumber.PhoneNumber parseString2PhoneNumber(String phoneStr) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber withOutCC = null;
        try {
            // The default region MM is used only when the text has no leading plus sign; input
            // that starts with a plus sign and a country code is parsed under that code instead.
            // On NumberParseException the method logs the error and returns null.
            withOutCC = phoneUtil.parse(phoneStr, "MM");
        } catch (NumberParseException e) {
            Log.e("WPA", "validateUsing_libphonenumber(NumberParseException): fail", e);
        }
        return withOutCC;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both fields are set in init; the check covers an activity destroyed before init set
        // them.
        if (sharePreferenceHelper != null && kpiMasterDbAccess != null) {
            Log.d("WPA_KPI", "onDestroy(Sign in): Master Session ::: " + sharePreferenceHelper.getKpiMasterSession());

            // The session id stored in preferences selects the KPI master record; if none matches,
            // nothing is written.
            KpiMasterModel masterModel = kpiMasterDbAccess.getKpiMasterBySessionId(sharePreferenceHelper.getKpiMasterSession());

            if (masterModel != null) {

                // Stamps the current time as a string in the DATE_FORMAT_YMD_HMS pattern, and
                // updateMember then saves it, so the session ends when this screen is destroyed.
                masterModel.setKpiMasterEndTime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));

                kpiMasterDbAccess.updateMember(masterModel);

                Log.d("WPA_KPI", "quit and save end time success (sign in)");

            } else {
                Log.d("WPA_KPI", "not update master end time (sign in) model is null");
            }
        }


    }
}
