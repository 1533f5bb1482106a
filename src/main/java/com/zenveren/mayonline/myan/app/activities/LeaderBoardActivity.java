/*
 * Shows a leaderboard web page in a WebView for the logged-in member, with pull-to-refresh and a
 * tap-to-retry error view. onCreate binds the views, builds the page address by appending the
 * stored member phone to a base address, records a screen-view KPI, then calls loadWeb. After a
 * 500 ms delay, loadWeb configures the WebView and installs a client that switches between the
 * progress bar, the page and the error layout. A failed main-page load navigates to about:blank,
 * and a page that finishes blank brings up the error layout. Swipe refresh and taps on the error
 * layout both call loadWeb again, while onDestroy sets a flag that the delayed load checks.
 */
package com.zenveren.mayonline.myan.app.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.customui.CustomSwipeRefreshLayout;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;

public class LeaderBoardActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        CustomSwipeRefreshLayout.CanChildScrollUpCallback {

    private static final String TAG = "LeaderBoardActivity";
    private CustomSwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private WebView webView;
    private LinearLayout wvErrorLayout;
    private String urlToLoad;
    /**
     * Set only in onDestroy, so a load still waiting in the handler returns without touching a
     * destroyed WebView.
     */
    private boolean destroyed;
    /**
     * Marker page: onReceivedError navigates here, and onPageFinished treats it as the signal to
     * show the error layout.
     */
    private static final String BLANK_URL = "about:blank";
    // the setting maymay.leaderboard_url points it at the stand-in in stubs/
    private static final String postUrl = System.getProperty("maymay.leaderboard_url", "https://leaderboard-admin.example/Achievement/leaderboard?memPhNo=");

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_leader_board;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText("Leader Board");
        // Views must be bound first because init sets listeners on swipeRefreshLayout and
        // wvErrorLayout.
        bindViews();
        // init must run before loadWeb, since the delayed runnable loads urlToLoad.
        init();
        loadWeb();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper helper = new AnalyticsHelper(this);
        helper.sendScreenName("LeaderBoardScreen");
    }

    @Override
    protected void onDestroy() {
        // The flag is raised before the WebView is destroyed, so a pending loadWeb runnable sees
        // it and does nothing.
        destroyed = true;
        // Removing the client first keeps page callbacks from changing views while loading stops
        // and the WebView is torn down.
        webView.setWebViewClient(null);
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }

    private void bindViews() {
        swipeRefreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.activity_leader_board_srl);
        webView = (WebView) findViewById(R.id.activity_leader_board_webView);
        progressBar = (ProgressBar) findViewById(R.id.activity_leader_board_progressBar);
        wvErrorLayout = findViewById(R.id.retry_container);
    }

    private void init() {

        String phone;
        SharePreferenceHelper helper = new SharePreferenceHelper(this);
        phone = helper.getLoginMemberPhone();

        // The phone is appended as-is: a phone of "123" gives an address ending in "memPhNo=123",
        // and a null phone becomes the text "null".
        urlToLoad = postUrl + phone;

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("Leader Board",
                "Screen_View",
                "Leader Board",
                ""
        );

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The refresh gesture only starts when canSwipeRefreshChildScrollUp reports that the page
        // is at its top.
        swipeRefreshLayout.setCanChildScrollUpCallback(this);

        wvErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadWeb();
            }
        });
    }

    private void loadWeb() {

        // The handler uses the calling thread's looper, so the runnable runs on the main thread
        // because every caller is a UI callback.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }

                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(urlToLoad);
                webView.setHorizontalScrollBarEnabled(false);
                // Each call installs a new client that replaces the previous one, so repeated
                // refreshes never stack callbacks.
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                        // Every link opens in this WebView instead of another app, and returning
                        // true marks the navigation as handled here.
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        Log.d(TAG, "onPageStarted() called with: url = [" + url + "]");

                        progressBar.setVisibility(View.VISIBLE);
                        // initially
                        webView.setVisibility(View.VISIBLE);
                        // Hides an error layout left over from an earlier failure while a retry
                        // loads.
                        wvErrorLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Log.d(TAG, "onPageFinished() called with: url = [" + url + "]");

                        // A blank or empty URL here means an error handler redirected the view, so
                        // the page is hidden and the retry layout is shown.
                        boolean isBlankPage = isBlankPage(url);

                        if (webView != null) {
                            webView.setVisibility(isBlankPage ? View.GONE : View.VISIBLE);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (wvErrorLayout != null) {
                            wvErrorLayout.setVisibility(isBlankPage ? View.VISIBLE : View.GONE);
                        }

                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        Log.e(TAG, "onReceivedError: fail!");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                            Uri uri = request.getUrl();
                            if (uri != null) {

                                String URLString = uri.toString();
                                if (!TextUtils.isEmpty(URLString)) {
                                    // Only a failure of the main leaderboard address leads to the
                                    // blank page, and the match must be exact. A failed image or
                                    // script request is only logged.
                                    if (URLString.equals(urlToLoad)) {
                                        // show the error layout via a blank page when the main page fails
                                        webView.loadUrl(BLANK_URL);
                                    }
                                }

                                Log.d(TAG, "onReceivedError: Falling URL -> getPath() : " + uri.getPath() + " toString() : " + uri.toString());

                            }
                        } else {
                            // On older platform versions, any reported error counts as a main-page
                            // failure.
                            webView.loadUrl(BLANK_URL);
                        }


                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        Log.e(TAG, "onReceivedError: fail!");
                        // This older callback gives only the failing URL, and every failure it
                        // reports leads to the blank page.
                        webView.loadUrl(BLANK_URL);
                    }
                });

            }
        }, 500);
    }

    private boolean isBlankPage(String url) {
        // A null or empty URL counts as blank, as does BLANK_URL itself.
        return TextUtils.isEmpty(url) || url.equals(BLANK_URL);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once, and onPageStarted shows the progress bar for the reload
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        loadWeb();
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {

        // A positive offset means the page is scrolled down, so a downward drag scrolls the
        // WebView instead of refreshing.
        return webView.getScrollY() > 0;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
