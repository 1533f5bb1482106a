/*
 * Live search screen for the news feed. Typing into etSearch is debounced by a Timer; after 500 ms
 * without changes the text is trimmed, converted from Zawgyi to Unicode when detected, and either
 * sent to the search API or, when empty, answered with the dashboard fragment. A successful
 * response swaps in a SearchResultFragment. updateUI moves the screen between three states:
 * offline/error layout, progress bar, and fragment container. Responses are dropped once the
 * activity has stopped, and also when the keyword has changed since the request was sent.
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.fragments.mainTab.SearchDashboardFragment;
import com.zenveren.mayonline.myan.app.fragments.mainTab.SearchResultFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.news_feed.SearchResultModel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {
    public static final String TAG = "SearchActivity";

    // Set between onStart and onStop; late network callbacks are ignored otherwise
    private static boolean active = false;

    private MMEditText etSearch;
    /**
     * Latest trimmed, Unicode query; network callbacks compare against it, and the offline layout
     * retries with it.
     */
    private String searchKeyword = "";
    private FrameLayout fragmentContainer;
    private ProgressBar progressLoading;
    private LinearLayout offlineLayout;
    private ServiceHelper.ApiService service;
    private String userPhone = "";
    private Toolbar toolbar;
    private ImageView btnClose;
    /**
     * Replaced on every keystroke, because a java.util.Timer cannot schedule new tasks once
     * cancelled.
     */
    private Timer searchTimer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("");
            ab.setDisplayHomeAsUpEnabled(true);
        }
        etSearch.requestFocus();
        // Together with requestFocus, opens the soft keyboard on the search field when the screen
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        triggerViewListener();
        // Initial content before anything is typed; the empty-query path later restores the same
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_search_fragment_container, new SearchDashboardFragment()).commit();
        updateUI(false, false, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("NewsFeedSearchScreen");
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        etSearch = findViewById(R.id.et_search);
        btnClose = findViewById(R.id.btn_close);
        fragmentContainer = findViewById(R.id.activity_search_fragment_container);
        progressLoading = findViewById(R.id.activity_search_progress_bar);
        offlineLayout = findViewById(R.id.activity_search_offline_layout);
        // Sent with every search request alongside the keyword.
        userPhone = new SharePreferenceHelper(this).getLoginMemberPhone();
        service = ServiceHelper.getClient(this);

        // Screen-view KPI with an empty id, since no article is involved.
        new KpiDetailCollectHelper(this).collectDetailKpi("NewsFeedSearch", "Screen_View", "NewsFeedSearch", "");
    }

    private void triggerViewListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Search only once typing has paused for 500 ms
                searchTimer.cancel();
                searchTimer = new Timer();
                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's background thread; view updates and
                        // fragment transactions have to be posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, editable.toString());
                                // Reads the live Editable when the timer fires, so the latest text
                                // is used; input of only spaces trims to empty and shows the
                                // dashboard.
                                searchKeyword = editable.toString().trim();
                                // The server therefore always receives Unicode text, whichever
                                // Myanmar encoding was typed.
                                if (MyanmarZawgyiConverter.isZawgyiEncoded(searchKeyword)) {
                                    searchKeyword = Rabbit.zg2uni(searchKeyword);
                                }
                                if (MyConnectionDetector.isConnectingToInternet(SearchActivity.this)) {
                                    if (!TextUtils.isEmpty(searchKeyword)) {
                                        getSearchResultFromServer(searchKeyword, userPhone);
                                    } else {
                                        // commitAllowingStateLoss because the timer can fire after
                                        // the activity state is saved, when a plain commit would
                                        // throw IllegalStateException.
                                        getSupportFragmentManager().beginTransaction().replace(R.id.activity_search_fragment_container, new SearchDashboardFragment()).commitAllowingStateLoss();
                                        updateUI(false, false, true);
                                    }
                                } else {
                                    // Offline state; tapping the offline layout retries with the
                                    // saved keyword.
                                    updateUI(true, false, false);
                                }
                            }
                        });
                    }
                }, 500);
                // Unlike the search itself, the close button updates on every keystroke without
                // waiting for the delay.
                if (TextUtils.isEmpty(editable)) {
                    btnClose.setVisibility(View.GONE);
                } else {
                    btnClose.setVisibility(View.VISIBLE);
                }
            }
        });
        btnClose.setOnClickListener(v -> {
            // Clearing the text triggers afterTextChanged, which after the delay restores the
            // dashboard.
            etSearch.setText("");
        });
        offlineLayout.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(searchKeyword)) {
                getSearchResultFromServer(searchKeyword, userPhone);
            }
        });
    }

    /**
     * The searchKeyword parameter holds the query this request was sent for; the field holds the
     * newest one, which is why callbacks compare the two.
     */
    private void getSearchResultFromServer(String searchKeyword, String userPhone) {
        updateUI(false, true, false);
        service.getSearchResult(searchKeyword, userPhone).enqueue(new Callback<ArrayList<SearchResultModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SearchResultModel>> call, Response<ArrayList<SearchResultModel>> response) {
                if (!active) {
                    Log.d(TAG, "onResponse: getSearchResultFromServer (NOT ACTIVE)");
                    return;
                }
                // Example: "abc" is sent, the user then types "abcd"; when the "abc" response
                // arrives the field is "abcd", so the stale result is dropped.
                if (!searchKeyword.equals(SearchActivity.this.searchKeyword)) {
                    return;
                }
                if (response.isSuccessful()) {
                    ArrayList<SearchResultModel> searchResultList = response.body();
                    if (searchResultList != null) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.activity_search_fragment_container, SearchResultFragment.newInstance(searchResultList, searchKeyword)).commit();
                        // The progress bar stays visible for 300 ms after the result fragment is
                        // swapped in, then the container is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateUI(false, false, true);
                            }
                        }, 300);
                    } else {
                        // A null body is treated like an HTTP error: the offline layout is shown
                        // and a tap retries.
                        updateUI(true, false, false);
                    }
                } else {
                    updateUI(true, false, false);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SearchResultModel>> call, Throwable t) {
                if (!active) {
                    Log.d(TAG, "onFailure: getSearchResultFromServer (NOT ACTIVE)");
                    return;
                }
                if (!searchKeyword.equals(SearchActivity.this.searchKeyword)) {
                    return;
                }
                Log.e(TAG, "onFailure: ", t);
                updateUI(true, false, false);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending debounced search so it cannot run after the activity is destroyed.
        searchTimer.cancel();
        super.onDestroy();
        // Deletes these three cached files each time the screen is destroyed, so the next search
        // screen does not find them.
        CacheHelper.getInstance(this).deleteFile("SearchSugProvTempSaved.json");
        CacheHelper.getInstance(this).deleteFile("SearchSugKWTempSaved.json");
        CacheHelper.getInstance(this).deleteFile("SearchSugArcTempSaved.json");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // toggleSoftInput flips the keyboard's current state rather than hiding it outright,
            // before the screen closes.
            toggleKeyboard();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Each flag independently shows or removes one view; every call in this class passes exactly
     * one true, so one state is visible at a time.
     */
    private void updateUI(boolean isOffline, boolean isLoading, boolean isSuccess) {
        offlineLayout.setVisibility(isOffline ? View.VISIBLE : View.GONE);
        progressLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        fragmentContainer.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }
}
