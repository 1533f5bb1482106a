/*
 * Shows a searchable, pull-to-refresh list of symptom master entries that is loaded from the API
 * service, or from the JSON cache file when the device is offline. onCreate calls init to build
 * the views and an adapter over the shared symptomMasterList, then either fetches or reads the
 * cache. getSymptomMasterData appends the results, rewrites the cache and switches between retry,
 * loading and list views through updateUI. isLoading stops a pull-to-refresh from starting a
 * second request while one is running, and onRefresh empties the list before refetching because
 * responses only append. Search text is passed to the adapter's filter and reported to KPI and
 * analytics.
 */
package com.zenveren.mayonline.myan.app.activities.sympton;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.SymptomListRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.sympton.SymptomMasterListModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SymptonsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private MMEditText etSearch;

    private LinearLayout layoutRetry;
    private ProgressBar pgLoading;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AnalyticsHelper analyticsHelper;

    private SymptomListRVAdapter symptomListRVAdapter;
    private List<SymptomMasterListModel> symptomMasterList;
    /**
     * True from the start of getSymptomMasterData until its callback runs, whether the request
     * succeeds or fails; onRefresh reads it to ignore pulls during a fetch.
     */
    private boolean isLoading;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);
        // Must run before any load, because both the fetch and the cache branch use the list,
        // adapter and views created in init.
        init();

        if (MyConnectionDetector.isConnectingToInternet(this)) {
            getSymptomMasterData();
        } else {
            List<SymptomMasterListModel> savedList = null;
            try {
                savedList = CacheHelper.getInstance(this).objectFromFile(
                        "SymptomMasterListSaved.json",
                        new TypeToken<ArrayList<SymptomMasterListModel>>() {
                        }
                );
                // A missing or empty cache still leads to a fetch even when offline; if that fetch
                // fails, handleFailure shows the retry layout.
                if (savedList == null || savedList.isEmpty()) {
                    getSymptomMasterData();
                } else {
                    // Cached rows go into the same list the adapter holds, so a full
                    // notifyDataSetChanged is needed for them to appear.
                    symptomMasterList.addAll(savedList);
                    symptomListRVAdapter.notifyDataSetChanged();
                }
            } catch (IOException e) {
                // An unreadable cache is logged and treated like an empty one.
                Log.e("WPA_SYMPTOM", "onCreate: unable to read catch file", e);
                getSymptomMasterData();
            }
        }

        layoutRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSymptomMasterData();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so typing "abc" filters and reports three times, with "a",
                // "ab" and "abc".
                symptomListRVAdapter.getFilter().filter(s);
                kpiDetailCollectHelper.collectDetailKpi("Symptoms", "Event", "Symptoms.Search", s.toString());
                analyticsHelper.sendEvent("SymptonsScreen", "Symptoms.Search", s.toString(), "search");

            }
        });

        // Recorded once per creation, while the analytics screen name is sent on every resume.
        kpiDetailCollectHelper.collectDetailKpi("Symptoms", "Screen_View", "Symptoms", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("SymptonsScreen");
    }

    public void init() {
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        symptomMasterList = new ArrayList<>();

        etSearch = findViewById(R.id.edittext_search);
        layoutRetry = findViewById(R.id.retry_layout);
        pgLoading = findViewById(R.id.progressBar);
        swipeRefreshLayout = findViewById(R.id.symptom_master_swipe_to_refresh);
        RecyclerView rvSymptomMaster = findViewById(R.id.rv_symptom_master_list);

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);

        rvSymptomMaster.setLayoutManager(new LinearLayoutManager(this));
        rvSymptomMaster.setHasFixedSize(true);
        // The adapter keeps this same list instance, so every later add or clear on
        // symptomMasterList must be followed by a notify call.
        symptomListRVAdapter = new SymptomListRVAdapter(this, symptomMasterList);
        rvSymptomMaster.setAdapter(symptomListRVAdapter);
    }

    private void getSymptomMasterData() {
        isLoading = true;
        // The pull-to-refresh spinner is stopped because the separate ProgressBar shows the
        // loading state instead.
        swipeRefreshLayout.setRefreshing(false);
        updateUI(false, true, false);

        ServiceHelper.getClient(this)
                .getSymptomMasterList()
                .enqueue(new Callback<List<SymptomMasterListModel>>() {
                    @Override
                    public void onResponse(Call<List<SymptomMasterListModel>> call, Response<List<SymptomMasterListModel>> response) {
                        isLoading = false;
                        // Any response, even an unsuccessful one, first shows the list;
                        // handleFailure then replaces it with the retry layout.
                        updateUI(false, false, true);

                        if (response.isSuccessful()) {
                            List<SymptomMasterListModel> symptomMasters = response.body();
                            if (symptomMasters != null) {
                                for (SymptomMasterListModel d : symptomMasters) {
                                    symptomMasterList.add(d);
                                    // Each item is announced at its new last index; for example,
                                    // the third item added to an empty list is inserted at
                                    // position 2.
                                    symptomListRVAdapter.notifyItemInserted(symptomMasterList.size() - 1);
                                }
                            }

                            try {
                                // The whole current list is written to the cache after every
                                // successful response, including one with a null body.
                                CacheHelper.getInstance(SymptonsActivity.this)
                                        .objectToFile("SymptomMasterListSaved.json", symptomMasterList);
                            } catch (IOException e) {
                                Log.e("WPA_SYMPTOM", "onResponse: unable to save cache files", e);
                            }
                        } else {
                            handleFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SymptomMasterListModel>> call, Throwable t) {
                        isLoading = false;
                        Log.e("WPA", "onFailure: ", t);
                        handleFailure();
                    }

                    // Shows only the retry layout, hiding both the progress bar and the list.
                    private void handleFailure() {
                        updateUI(true, false, false);
                    }
                });

    }

    @Override
    public void onRefresh() {
        // A pull during a running fetch does nothing except stop the spinner.
        if (isLoading) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Cleared first because onResponse appends, so refetching without clearing would show
        // every entry twice.
        symptomMasterList.clear();
        symptomListRVAdapter.notifyDataSetChanged();
        getSymptomMasterData();
    }

    /**
     * Each flag drives one view; GONE is used so that hidden views take up no layout space.
     */
    private void updateUI(boolean showRetry, boolean showLoading, boolean isSuccess) {

        layoutRetry.setVisibility(showRetry ? View.VISIBLE : View.GONE);
        pgLoading.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_symptons;
    }
}
