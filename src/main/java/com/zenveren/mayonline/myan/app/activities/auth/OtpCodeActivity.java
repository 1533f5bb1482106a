/*
 * Verifies the SMS code for the phone number passed in the intent and, on a match, signs the
 * member in. The phone and the helpers are set up in init, and verifyCode and its Retrofit
 * callbacks use them. An empty or all-blank code is rejected locally before any request. A reply
 * whose code matches CODE_VERIFIED ends the login. A non-matching reply and a network failure each
 * show their own error message.
 */
package com.zenveren.mayonline.myan.app.activities.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.AuthServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SignInHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.AuthModel;

import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second login step: the user types the SMS code sent to the "getPhone" number (E.164, from
 * LoginActivity). A verified code signs the member in exactly as the phone-only sign-in does.
 */
public class OtpCodeActivity extends BaseActivity {

    /**
     * Code of a verifyCodemaymay reply for a matching code; the request step answers "002".
     */
    private static final String CODE_VERIFIED = "001";

    private MMEditText edtCode;
    private LinearLayout btnVerify;
    /**
     * Read once in init; it is both displayed and sent with the code and the analytics events.
     */
    private String phone;

    private AuthServiceHelper.AuthApiService service;
    private AppProgressDialog appProgressDialog;
    private AlertDialogHelper alertDialogHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_otp_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run first, because init attaches listeners to edtCode and btnVerify.
        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // analyticsHelper is created in init from onCreate, which always runs before onResume, so
        // it is set here.
        analyticsHelper.sendScreenName("OtpCodeScreen");
    }

    private void bindViews() {
        edtCode = findViewById(R.id.activity_otp_code_edt_code);
        btnVerify = findViewById(R.id.activity_otp_code_btn_verify);
    }

    private void init() {
        phone = getIntent().getStringExtra("getPhone");
        MMTextView tvPhone = findViewById(R.id.activity_otp_code_tv_phone);
        tvPhone.setText(phone);

        service = AuthServiceHelper.getAuthApiService();
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        alertDialogHelper = new AlertDialogHelper(this);
        // One dialog helper serves every error on this screen, and its close button only dismisses
        // it.
        alertDialogHelper.getBtnClose().setOnClickListener(v -> alertDialogHelper.dismissDialog());
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);

        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only changes the look of the button; it stays clickable while gray. The
                // text is not trimmed here, so "  " turns the button active, but verifyCode trims
                // it to "" and shows the error.
                btnVerify.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                        s.toString().equals("") ? R.drawable.btn_gray : R.drawable.btn_active_main));
            }
        });
        btnVerify.setOnClickListener(v -> verifyCode());

        // Logged once per creation, while the analytics screen name is sent on every resume.
        kpiDetailCollectHelper.collectDetailKpi("OtpCode", "Screen_View", "OtpCode", "");
    }

    private void verifyCode() {
        String code = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            alertDialogHelper.showDialog(R.drawable.connection_error, getString(R.string.txt_otp_code_error));
            return;
        }
        // Both events are sent before the request, so they count attempts rather than successful
        // verifications.
        kpiDetailCollectHelper.collectDetailKpi("OtpCode", "Event", "OtpCode.Verify", phone);
        analyticsHelper.sendEvent("OtpCodeScreen", "OtpCode.Verify", phone, "login");

        // Both callbacks dismiss this dialog first, so it never stays up after an answer or a
        // failure.
        appProgressDialog.show();
        service.sendOtpCode(phone, code).enqueue(new Callback<AuthModel>() {
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                appProgressDialog.dismiss();
                AuthModel model = response.body();
                // TextUtils.equals tolerates a null code. A non-2xx status, an empty body or any
                // other code, such as "002", falls to the same error as empty input.
                if (response.isSuccessful() && model != null && TextUtils.equals(model.getCode(), CODE_VERIFIED)) {
                    SignInHelper.signIn(OtpCodeActivity.this, phone);
                    // Back from the next screen returns to neither login step.
                    finishAffinity();
                } else {
                    alertDialogHelper.showDialog(R.drawable.connection_error, getString(R.string.txt_otp_code_error));
                }
            }

            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                appProgressDialog.dismiss();
                // Transport failures get a different message from a rejected code, so the user can
                // tell a network problem from a wrong code.
                alertDialogHelper.showDialog(R.drawable.connection_error, getString(R.string.txt_otp_code_fail));
                t.printStackTrace();
            }
        });
    }
}
