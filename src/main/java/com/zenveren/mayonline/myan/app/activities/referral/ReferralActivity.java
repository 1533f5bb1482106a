/*
 * Shows the member's referral details page in a WebView and lets the member scan a QR code to
 * register a referral. The page URL is a base URL with the stored login phone appended. Each load
 * is posted to a handler with a 500 ms delay, and the posted task configures the WebView and
 * attaches a client that drives the progress bar and the error layout. An error for the main page
 * swaps in about:blank, finishing on a blank page shows the error layout, and tapping that layout
 * loads again. Scanned QR text is split into a phone number, a device id and a signature, shown in
 * a form dialog and posted to the service; on success the page reloads and the server's message is
 * shown in a result dialog.
 */
package com.zenveren.mayonline.myan.app.activities.referral;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.customui.CustomSwipeRefreshLayout;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.referral.ReferralModel;
import com.zenveren.mayonline.myan.app.models.referral.ReferralResponseModel;

import java.util.Calendar;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Beside the refresh listener, the activity answers the custom layout's can-scroll-up query so
 * that a pull only refreshes when the page is at its top.
 */
public class ReferralActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        CustomSwipeRefreshLayout.CanChildScrollUpCallback {
    private static final String TAG = "ReferralActivity";
    // the setting maymay.referral_url points it at the stand-in in stubs/
    private static final String postUrl = System.getProperty("maymay.referral_url", "http://referral.example/Referral/ReferralDetail?referralpno=");
    /**
     * Serves both as the page loaded after a main-page error and as the marker isBlankPage checks
     * to decide that the error layout should show.
     */
    private static final String BLANK_URL = "about:blank";
    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout wvErrorLayout;
    private CustomSwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout llQRScan;
    /**
     * Set once in init; error callbacks compare failing URLs against it to tell a main-page
     * failure from a failed sub-resource.
     */
    private String urlToLoad;
    private SharePreferenceHelper sharePreferenceHelper;
    private ServiceHelper.ApiService service;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    private MyDateFormat myDateFormat;
    /**
     * Holds the elapsedRealtime of the last accepted send tap. It lives on the activity rather
     * than in a dialog, so the one-second guard spans every referral dialog opened here; starting
     * at 0 lets the first tap through.
     */
    private long lastSendBtnClickTime = 0;
    /**
     * The Handler is created on the thread that builds the activity, the main thread, so the
     * delayed load runs where views may be touched.
     */
    private final Handler loadHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);
        setupToolbarText("ညွန်းသူ");

        // bindViews must come before init, which sets urlToLoad and wires listeners on the bound
        // views, and both must precede loadWeb, which reads them; the KPI helper used below is
        // also created in init.
        bindViews();
        init();

        //Load Web After Bind and Init
        loadWeb();

        kpiDetailCollectHelper.collectDetailKpi("Referral","Screen_View","Referral","");
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("ReferralScreen");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_referral;
    }

    @Override
    protected void onDestroy() {
        // Pending delayed loads are removed first so that no queued task reaches the WebView after
        // destroy, and the client is detached so that no page callback fires into the closing
        // activity.
        loadHandler.removeCallbacksAndMessages(null);
        webView.setWebViewClient(null);
        webView.destroy();
        super.onDestroy();
    }

    private void bindViews() {
        swipeRefreshLayout = findViewById(R.id.activity_referral_srl);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        wvErrorLayout = findViewById(R.id.retry_container);
        llQRScan = findViewById(R.id.llQRCodeScan);
    }

    private void init() {
        kpiDetailCollectHelper=new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        service = ServiceHelper.getClient(this);
        myDateFormat = new MyDateFormat();

        urlToLoad = postUrl + sharePreferenceHelper.getLoginMemberPhone();
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The custom layout asks canSwipeRefreshChildScrollUp before starting a refresh gesture.
        swipeRefreshLayout.setCanChildScrollUpCallback(this);

        llQRScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
            }
        });
        // Tapping the error layout runs the same delayed load as the first open.
        wvErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWeb();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWeb() {

        // Each call queues its own task, so several quick calls (first open, retry tap, pull to
        // refresh, a successful referral) each load the page again. Settings and a fresh client
        // are reapplied every time.
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(urlToLoad);

                webView.setHorizontalScrollBarEnabled(false);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                        webView.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        Log.d(TAG, "onPageStarted() called with: url = [" + url + "]");
                        //Show progress loading
                        progressBar.setVisibility(View.VISIBLE);

                        //Hide Error Layout if Called Next
                        webView.setVisibility(View.VISIBLE);
                        wvErrorLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Log.d(TAG, "onPageFinished() called with: url = [" + url + "]");

                        // For example, after a main-page error the about:blank load finishes here
                        // with isBlankPage true, so the WebView is hidden and the error layout
                        // becomes visible; any other URL does the reverse.
                        final boolean isBlankPage = isBlankPage(url);

                        if (webView != null) {
                            webView.setVisibility(isBlankPage ? View.GONE : View.VISIBLE);
                        }

                        if (progressBar != null) {
                            //Hide progress loading
                            progressBar.setVisibility(View.GONE);
                        }

                        if (wvErrorLayout != null) {
                            wvErrorLayout.setVisibility(isBlankPage ? View.VISIBLE : View.GONE);
                        }
                    }

                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        Log.e(TAG, "onReceivedError: fail!");

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Uri url = request.getUrl();
                            if (url != null) {
                                String currentUrl = url.toString();
                                if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(urlToLoad)) {
                                    webView.loadUrl(BLANK_URL);
                                }

                                Log.d(TAG, "onReceivedError: Falling URL -> getPath() : " + url.getPath() + " toString() : " + url.toString());
                            }

                        } else {
                            // Load Blank Page
                            webView.loadUrl(BLANK_URL);
                        }
                    }

                    // Below API 23 only this overload is called; an error for the main page URL
                    // swaps in the blank page.
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        Log.e(TAG, "onReceivedError: fail! " + failingUrl);
                        if (urlToLoad.equals(failingUrl)) {
                            webView.loadUrl(BLANK_URL);
                        }
                    }
                });
            }
        }, 500);
    }

    private boolean isBlankPage(String url) {
        // A null URL counts as blank too, since TextUtils.isEmpty accepts null.
        return TextUtils.isEmpty(url) || url.equals(BLANK_URL);
    }

    /*--------------------------
     * SwipeRefreshLayout.OnRefreshListener method
     ---------------------------*/
    @Override
    public void onRefresh() {
        // The pull spinner is cleared at once; the WebView's own progress bar shows the reload.
        swipeRefreshLayout.setRefreshing(false);
        loadWeb();
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        // A positive vertical scroll offset means the page can still move up, so the pull scrolls
        // the page instead of refreshing; at offset 0 a refresh is allowed.
        return webView.getScrollY() > 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on its down event so that it steps through the WebView history
        // first, the same as the toolbar home arrow.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // Leaves the activity only once the WebView has no earlier page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    //****************Scan QRCode****************
    private void scan() {
        // Starts the scanner with a custom capture screen; its result comes back through
        // onActivityResult.
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.setCaptureActivity(BarcodeScannerActivity.class);
        scanIntegrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those go on to the superclass.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanningResult != null) {

            // Null contents mean the scan was cancelled; an empty string is reported separately as
            // a read failure.
            if (scanningResult.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();

            } else {

                String scanContent = scanningResult.getContents();
                if (!TextUtils.isEmpty(scanContent)) {

                    // The expected shape is phone, underscore, device id, then KKT, then
                    // signature. For example, "0911_abcKKTsig" splits into "0911_abc" and "sig",
                    // and then into "0911" and "abc". "0911_abcKKT" yields one part because split
                    // drops trailing empty strings, so it is rejected, as is any text with a
                    // second KKT or underscore.
                    if (scanContent.contains("KKT")) {
                        String[] contentArray = scanContent.split("KKT");
                        if (contentArray.length == 2) {
                            String mobileNoLabel = contentArray[0];
                            String signature = contentArray[1];

                            if (mobileNoLabel.contains("_")) {
                                String[] mobileNoArray = mobileNoLabel.split("_");
                                if (mobileNoArray.length == 2) {
                                    showReferralDialog(mobileNoArray[0], mobileNoArray[1], signature);
                                } else {
                                    Toast.makeText(this, "Invalid QR Code!", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(this, "Invalid QR Code!", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, "Invalid QR Code!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "Invalid QR Code!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Fail to read QR Code!", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a non-cancelable form showing the scanned phone and the member's own phone in
     * disabled fields. The ReferralModel is filled once when the dialog opens, so a send after a
     * failure resubmits exactly the same data and timestamps.
     */
    private void showReferralDialog(String phoneNumber, String androidId, final String signature) {
        final Dialog dialogReferral = new Dialog(this);
        dialogReferral.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogReferral.setContentView(R.layout.dialog_referral_form);

        if (dialogReferral.getWindow() != null) {
            dialogReferral.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogReferral.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Back presses and outside taps do not close the form; only the close button or a
        // successful send dismisses it.
        dialogReferral.setCancelable(false);

        final MMEditText edtUserPhone = dialogReferral.findViewById(R.id.edt_user_phone);
        final MMEditText edtReferralPhone = dialogReferral.findViewById(R.id.edt_referral_phone);
        final MMTextView lbl_error_message = dialogReferral.findViewById(R.id.lbl_error_message);

        final ProgressBar pbLoading = dialogReferral.findViewById(R.id.dialog_progressBar);
        final LinearLayout btn_send = dialogReferral.findViewById(R.id.btn_send);
        final MMButtonView btn_close = dialogReferral.findViewById(R.id.btn_close);

        edtUserPhone.setEnabled(false);
        edtReferralPhone.setEnabled(false);

        edtUserPhone.setText(phoneNumber);
        edtReferralPhone.setText(sharePreferenceHelper.getLoginMemberPhone());
        dialogReferral.show();

        final ReferralModel referralModel = new ReferralModel();
        referralModel.setReferralPhoneNumber(sharePreferenceHelper.getLoginMemberPhone());
        referralModel.setUserPhoneNumber(phoneNumber);
        referralModel.setBalance(0.0);
        referralModel.setPaid(false);
        referralModel.setApplication("maymay");
        // Refer date and access time come from two separate Calendar reads and can differ by the
        // time between them; the space in the formatted value is replaced by "T".
        referralModel.setReferDate(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
        referralModel.setAccesstime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
        referralModel.setAndroidId(androidId);
        referralModel.setIsDeleted(false);

        Log.d(TAG, "showReferralDialog: " + lastSendBtnClickTime);

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ignore repeated taps within one second
                if ((SystemClock.elapsedRealtime() - lastSendBtnClickTime) < 1000) {
                    return;
                }
                // The timestamp is recorded before the request starts, so taps during the request
                // are also held off for a second.
                lastSendBtnClickTime = SystemClock.elapsedRealtime();
                lbl_error_message.setVisibility(View.INVISIBLE);
                // Hiding both buttons while the request runs stops a second send, and
                // handleFailure brings them back.
                btn_close.setVisibility(View.GONE);
                btn_send.setVisibility(View.GONE);
                pbLoading.setVisibility(View.VISIBLE);

                // The scanned signature is sent as its own argument beside the model rather than
                // inside it.
                service.postReferralData(signature, referralModel).enqueue(new Callback<ReferralResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ReferralResponseModel> call, @NonNull Response<ReferralResponseModel> response) {
                        pbLoading.setVisibility(View.GONE);

                        if (response.isSuccessful()) {
                            final ReferralResponseModel referralResponseModel = response.body();

                            // On success the form closes, the referral page reloads and the
                            // server's reply is shown in a result dialog.
                            dialogReferral.dismiss();
                            loadWeb();
                            referralResultDialog(referralResponseModel); // show result(sucess,fail or any message from server)

                        } else {
                            Log.d(TAG, "onResponse: Not Success!");
                            handleFailure();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ReferralResponseModel> call, @NonNull Throwable t) {
                        pbLoading.setVisibility(View.GONE);
                        Log.e(TAG, "onFailure(post referral): Fail!", t);
                        handleFailure();
                    }

                    // Shows the error label and restores both buttons, so the member can resend
                    // the unchanged model or close the form.
                    private void handleFailure() {
                        lbl_error_message.setVisibility(View.VISIBLE);
                        btn_send.setVisibility(View.VISIBLE);
                        btn_close.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReferral.dismiss();
            }
        });

    }

    //show server resultinfo
    private void referralResultDialog(ReferralResponseModel model) {

        // The result dialog is also non-cancelable and closes only through its button; it shows
        // the message from the response body.
        final Dialog dialogReferralResult = new Dialog(this);
        dialogReferralResult.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogReferralResult.setContentView(R.layout.dialog_referal_message);

        if (dialogReferralResult.getWindow() != null) {
            dialogReferralResult.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogReferralResult.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialogReferralResult.setCancelable(false);

        final MMTextView dml_message = dialogReferralResult.findViewById(R.id.dml_message);
        final MMButtonView btn_message_close = dialogReferralResult.findViewById(R.id.btn_message_close);

        dml_message.setMyanmarText(model.getMessage());
        dialogReferralResult.show();

        btn_message_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogReferralResult.dismiss();
            }
        });
    }
}
