/*
 * Shows one fixed web page in a WebView, with pull-to-refresh, a retry view and back navigation
 * inside the page. loadWeb is called from onCreate, from the retry view and on refresh; it waits
 * 500 ms, then configures the WebView, loads webUrl and installs a client. The client keeps every
 * link inside the WebView and loads about:blank when the main page fails. onPageFinished treats a
 * blank or empty URL as a failure and shows the retry view in place of the page.
 */
package com.zenveren.mayonline.myan.app.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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

public class StoneStepActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CustomSwipeRefreshLayout.CanChildScrollUpCallback {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stone_step;
    }

    private final static String TAG = "StoneStepActivity";

    //Web Url
    private static final String webUrl = "http://stonestep.my/myanmar/index.html";

    /**
     * Loaded in place of a failed main page; isBlankPage checks for it to decide when the retry
     * view replaces the WebView.
     */
    private static final String BLANK_URL = "about:blank";

    // Swipe Refresh Layout
    private CustomSwipeRefreshLayout swipeRefreshLayout;

    private WebView webView;

    private ProgressBar progressBar;

    //No Internet layout
    private LinearLayout wvErrorLayout;

    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first because init and the delayed load both use them.
        bindViews();
        init();
        loadWeb();
    }

    /*
    * Bind View by id
    * */
    private void bindViews() {
        swipeRefreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.activity_referral_srl);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        wvErrorLayout = (LinearLayout) findViewById(R.id.retry_container);
    }


    private void init() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setCanChildScrollUpCallback(this);
        wvErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWeb();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The client is dropped and pending posts are removed before destroy, so a queued load or
        // a late page callback does not reach a destroyed WebView.
        webView.setWebViewClient(null);
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
        super.onDestroy();
    }

    private void loadWeb() {
        // Every call posts a new task, so each refresh or retry loads webUrl from the start and
        // installs a fresh client rather than reloading the current page.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(webUrl);
                webView.setHorizontalScrollBarEnabled(false);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        Log.d(TAG, "onPageStarted() called with: url = [" + url + "]");
                        progressBar.setVisibility(View.VISIBLE);
                        // Each new load shows the WebView and hides the retry view, which undoes
                        // any earlier failure state.
                        webView.setVisibility(View.VISIBLE);
                        wvErrorLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Log.d(TAG, "onPageFinished() called with: url = [" + url + "]");
                        // Example: after a main-page error loads about:blank, this hides the
                        // WebView and shows the retry view; a normal page URL does the reverse.
                        // The progress bar hides in both cases.
                        boolean isBlankPage = isBlankPage(url);

                        if (webView != null) webView.setVisibility(isBlankPage ? View.GONE : View.VISIBLE);

                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }

                        if (wvErrorLayout != null) wvErrorLayout.setVisibility(isBlankPage ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        Log.e(TAG, "onReceivedError: fail!");
                        // On API 23 and above, only an error for the main page URL swaps in the
                        // blank page. Errors for other resources are only logged. Below API 21,
                        // every error blanks the page.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Uri url = request.getUrl();
                            if (url != null) {
                                String urlString = url.toString();
                                if (!TextUtils.isEmpty(urlString)) {
                                    // The whole URL must match webUrl exactly, so a redirected or
                                    // changed main address is not treated as the main page.
                                    if (urlString.equals(webUrl)) {
                                        webView.loadUrl(BLANK_URL);
                                    }
                                }
                                Log.d(TAG, "onReceivedError: Falling URL -> getPath() : " + url.getPath() + " toString() : " + url.toString());
                            }
                        } else {
                            webView.loadUrl(BLANK_URL);
                        }
                    }

                    // Below API 23 only this overload is called; an error for the main page URL
                    // swaps in the blank page.
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        Log.e(TAG, "onReceivedError: fail! " + failingUrl);
                        // Calling equals on the constant gives false for a null failingUrl, so
                        // only the main page URL triggers the blank page.
                        if (webUrl.equals(failingUrl)) {
                            webView.loadUrl(BLANK_URL);
                        }
                    }
                });
            }
        }, 500);
    }

    private boolean isBlankPage(String url) {
        if (TextUtils.isEmpty(url) || url.equals(BLANK_URL)) return true;
        return false;
    }

    @Override
    public void onRefresh() {
        // Refresh items

        swipeRefreshLayout.setRefreshing(false);
        loadWeb();
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        // Pull-to-refresh starts only when the page is scrolled to the top; otherwise the gesture
        // scrolls the WebView.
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
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used by both the back key and the toolbar home button. It steps back through the web history
     * while there is any, and closes the screen only after that.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
