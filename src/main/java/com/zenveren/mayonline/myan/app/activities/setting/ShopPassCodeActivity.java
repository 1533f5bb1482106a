/*
 * Asks for a shop passcode and checks it with the server before opening PortalOnOffActivity. The
 * shop comes from the shopModel parcel extra, and init checks connectivity once: it either wires
 * the enter button or hides the passcode panel and shows the connection panel. A non-empty entry
 * hides the keyboard, shows mainLoadingDialog and calls checkOwnerPassword asynchronously. A true
 * state stores the returned shop id and moves on, while a false state clears the field and shows a
 * toast. A failed call, an error status or an empty body each clear the field, dismiss the dialog
 * and restore the passcode panel.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.dialog.MainLoadingDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MMFontHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.OwnerShopModel;
import com.zenveren.mayonline.myan.app.models.ShopModel;

import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopPassCodeActivity extends AppCompatActivity {

    private RelativeLayout rlMain;
    private MMEditText etPassword;
    private LinearLayout btnEnter;
    private LinearLayout llShopPasscode;
    private LinearLayout llShopPasscodeConnection;

    /**
     * Font tag detected in init, which showToastMyanmar compares with mm_zawgyi. It stays empty
     * until init runs.
     */
    private String deviceMMFont = "";

    private MainLoadingDialog mainLoadingDialog;

    private ServiceHelper.ApiService serviceHelper;
    private SharePreferenceManager sharePreferenceManager;

    /**
     * Shop passed in by the caller. It stays null if the intent lacks the extra, and
     * callPasswordConfirm reads its id without a check.
     */
    private ShopModel shopModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and later the layout extends under the status bar, which is made transparent
        // so the content shows through it.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // draw the layout behind a transparent status bar
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
        setContentView(R.layout.activity_shop_passcode);
        // bindViews must run first, because init uses rlMain and the panels it looks up.
        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("ShopPasscodeScreen");
    }

    private void bindViews() {
        rlMain = (RelativeLayout) findViewById(R.id.aspMain);
        etPassword = (MMEditText) findViewById(R.id.edt_shopPwd);
        btnEnter = (LinearLayout) findViewById(R.id.btn_enter);
        llShopPasscode = (LinearLayout) findViewById(R.id.ll_shopPassCode);
        llShopPasscodeConnection = (LinearLayout) findViewById(R.id.ll_shopPassCodeConnection);
    }

    private void init() {

        deviceMMFont = MMFontHelper.checkDeviceMMFont(getApplicationContext(), rlMain);
        mainLoadingDialog = new MainLoadingDialog();
        serviceHelper = ServiceHelper.getClient(this);
        sharePreferenceManager = new SharePreferenceManager(this);
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("Shop Passcode", "Screen_View", "Shop Passcode", "");

        Intent intent = getIntent();
        if (intent != null) {
            shopModel = intent.getParcelableExtra("shopModel");
        }

        // Connectivity is checked only here. If the device is offline at start, the enter button
        // never gets a listener, and coming back online does not change that until the activity is
        // recreated.
        if (MyConnectionDetector.isConnectingToInternet(ShopPassCodeActivity.this)) {
            llShopPasscodeConnection.setVisibility(View.GONE);
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // TextUtils.isEmpty treats only zero-length text as empty, so a passcode made
                    // of spaces is still sent to the server.
                    if (!TextUtils.isEmpty(etPassword.getText().toString())) {
                        dismissSoftKeyboard();
                        callPasswordConfirm(etPassword.getText().toString());
                    } else {
                        showToastMyanmar(getString(R.string.lbl_toast_message_one));
                    }
                }
            });
        } else {
            llShopPasscode.setVisibility(View.GONE);
            llShopPasscodeConnection.setVisibility(View.VISIBLE);
        }

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only changes the button background. The click handler does its own empty
                // check, so tapping the gray button shows the toast.
                if (s.toString().equals("")) {
                    btnEnter.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btn_gray));
                } else {
                    btnEnter.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btn_active_main));
                }
            }
        });

    }

    /**
     * Shows the loading dialog, then sends the shop id and the entered passcode. The callback runs
     * later on the main thread, and every branch dismisses the dialog.
     */
    private void callPasswordConfirm(String pwd) {
            /*
            show progress bar
             */

        mainLoadingDialog.show(getSupportFragmentManager(), null);

        /*
        call service
         */
        serviceHelper.checkOwnerPassword(shopModel.getShopId(), pwd)
                .enqueue(new Callback<OwnerShopModel>() {
                    @Override
                    public void onResponse(Call<OwnerShopModel> call, Response<OwnerShopModel> response) {
                        // HTTP success alone is not enough: the body must be non-null and
                        // isState() true before the shop id is saved.
                        if (response.isSuccessful()) {
                            /* dismiss progress bar*/
                            dismissLoadingDialog();
                            OwnerShopModel ownerShopModel = response.body();
                            if (ownerShopModel != null) {
                                if (ownerShopModel.isState()) {
                                    // The shop id stored here is the one in the response, not the
                                    // one sent from shopModel.
                                    sharePreferenceManager.setShopId(ownerShopModel.getShopId());
                                    showToastMyanmar(getString(R.string.lbl_toast_message_four));

                                    Intent portalIntent = new Intent(ShopPassCodeActivity.this, PortalOnOffActivity.class);
                                    startActivity(portalIntent);
                                    // finish removes this screen, so pressing back in
                                    // PortalOnOffActivity does not return to the passcode prompt.
                                    finish();
                                } else {
                                    dismissLoadingDialog();
                                    etPassword.setText("");
                                    showToastMyanmar(getString(R.string.lbl_toast_message_three));
                                }
                            } else {
                                // An empty body is handled the same way as an error status or a
                                // network failure below. The field is cleared and a fixed English
                                // toast is shown without going through showToastMyanmar. Then the
                                // dialog is hidden and the passcode panel is made visible.
                                etPassword.setText("");
                                Toast.makeText(ShopPassCodeActivity.this, "Something Wrong.Try Again!", Toast.LENGTH_SHORT).show();
                                dismissLoadingDialog();
                                llShopPasscode.setVisibility(View.VISIBLE);
                                llShopPasscodeConnection.setVisibility(View.GONE);
                            }
                        } else {
                            etPassword.setText("");
                            Toast.makeText(ShopPassCodeActivity.this, "Something Wrong.Try Again!", Toast.LENGTH_SHORT).show();
                            dismissLoadingDialog();
                            llShopPasscode.setVisibility(View.VISIBLE);
                            llShopPasscodeConnection.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<OwnerShopModel> call, Throwable t) {
                        etPassword.setText("");
                        Toast.makeText(ShopPassCodeActivity.this, "Something Wrong.Try Again!", Toast.LENGTH_SHORT).show();
                        dismissLoadingDialog();
                        llShopPasscode.setVisibility(View.VISIBLE);
                        llShopPasscodeConnection.setVisibility(View.GONE);
                    }
                });

    }

    private void dismissLoadingDialog() {
        // isAdded keeps this from dismissing a dialog that is not attached.
        // dismissAllowingStateLoss lets the dismissal run even if the callback arrives after the
        // activity has saved its state.
        if (mainLoadingDialog.isAdded()) {
            mainLoadingDialog.dismissAllowingStateLoss();
        }
    }

    public void dismissSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to hide against, so the keyboard is left
        // as it is.
        if (view != null && inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    private void showToastMyanmar(String text) {
        // Text goes through Rabbit.uni2zg only when the detected font is mm_zawgyi; for any other
        // value it is shown unchanged.
        if (deviceMMFont.equals("mm_zawgyi")) {
            text = Rabbit.uni2zg(text);
        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
