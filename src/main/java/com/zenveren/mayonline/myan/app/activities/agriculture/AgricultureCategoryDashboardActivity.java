/*
 * Lists agriculture article categories in a grid, loaded in one request from ServiceHelper's API,
 * and opens AgricultureArticleActivity for the tapped category. updateUI switches between three
 * states: loading spinner, retry layout and the refreshable list. setUpAgricultureList moves
 * through them, showing loading when the request starts, the list on success and the retry layout
 * on failure. The same loader runs on creation, on a tap of the retry layout and on
 * pull-to-refresh, and the isLoading flag keeps refresh from starting a second request. Category
 * taps record KPI and analytics events before passing the category's GUID, name and sub-category
 * ID on as extras.
 */
package com.zenveren.mayonline.myan.app.activities.agriculture;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.agriculture.AgricultureCategoryDashboardMenuAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.agriculture.AgricultureCategoryModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgricultureCategoryDashboardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private AgricultureCategoryDashboardMenuAdapter agricultureCategoryDashboardMenuAdapter;
    /**
     * Backing list of the adapter; every change here is followed by a notify call so the grid
     * stays in step.
     */
    private ArrayList<AgricultureCategoryModel> agricultureDashboardList;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set when a request starts and cleared by the success path or onFailure; onRefresh only stops
     * the spinner while it is set.
     */
    private boolean isLoading;
    private ServiceHelper.ApiService service;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private LinearLayout layoutRetry;
    private ProgressBar pgLoading;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_agriculture_dashboard;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before the loader because it finds the retry layout, progress bar, refresh
        // layout and service, and setUpRecyclerView must too, since it creates the list and
        // adapter.
        bindViews();
        init();
        setUpRecyclerView();
        setUpAgricultureList();

        // The retry layout reruns the whole category request.
        layoutRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUpAgricultureList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("AgricultureCategoryDashboardScreen");
    }

    /**
     * Each flag maps to one view: for example updateUI(false, true, false) shows only the progress
     * bar and hides both the retry layout and the list.
     */
    private void updateUI(boolean isError, boolean isLoading, boolean isSuccess) {
        layoutRetry.setVisibility(isError ? View.VISIBLE : View.GONE);
        pgLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }

    private void setUpAgricultureList() {
        isLoading = true;
        // The refresh spinner is stopped right away because the progress bar shows loading
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        updateUI(false, true, false);

        // Items from a previous load are dropped before the new request so a reload does not
        // append duplicates.
        if (!this.agricultureDashboardList.isEmpty()) {
            this.agricultureDashboardList.clear();
            agricultureCategoryDashboardMenuAdapter.notifyDataSetChanged();
        }

        service.getAgricultureArticleCategory().enqueue(new Callback<ArrayList<AgricultureCategoryModel>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<AgricultureCategoryModel>> call, @NonNull Response<ArrayList<AgricultureCategoryModel>> response) {
                if (response.isSuccessful()) {
                    isLoading = false;
                    updateUI(false, false, true);
                    List<AgricultureCategoryModel> dashboardList = response.body();
                    if (dashboardList != null) {
                        // Items are added one at a time, each with its own insert notification at
                        // the new last index.
                        for (AgricultureCategoryModel dashboard : dashboardList) {
                            agricultureDashboardList.add(dashboard);
                            Log.d("CategoryGuidDashboard", dashboard.getCategoryGuid());
                            agricultureCategoryDashboardMenuAdapter.notifyItemInserted(agricultureDashboardList.size() - 1);
                        }
                    }
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<AgricultureCategoryModel>> call, @NonNull Throwable t) {
                // A network failure clears isLoading and logs the throwable before showing the
                // retry layout.
                isLoading = false;
                Log.e("WPA", "onFailure: ", t);
                handleFailure();
            }

            // Shows only the retry layout; used for both unsuccessful responses and network
            // failures.
            private void handleFailure() {
                updateUI(true, false, false);
            }
        });
    }

    private void setUpRecyclerView() {

        agricultureDashboardList = new ArrayList<>();
        // The grid column count comes from RVSpanCountHelper, computed from the window manager.
        int spanCount = RVSpanCountHelper.getSpanCount(getWindowManager());
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        agricultureCategoryDashboardMenuAdapter = new AgricultureCategoryDashboardMenuAdapter(agricultureDashboardList, this, new AgricultureCategoryDashboardMenuAdapter.AgricultureCategoryClickListener() {
            @Override
            public void onItemClicked(AgricultureCategoryModel agricultureCategoryModel) {
                // The KPI and analytics events are keyed by the category's sub-category ID as a
                // string.
                kpiDetailCollectHelper.collectDetailKpi("AgricultureDashboard", "Event", "AgricultureDashboard.Category",
                        String.valueOf(agricultureCategoryModel.getSubCategoryID()));
                analyticsHelper.sendEvent("AgricultureCategoryDashboardScreen", "Agriculture.Category",
                        String.valueOf(agricultureCategoryModel.getSubCategoryID()), "view_item");

                Intent intent = new Intent(AgricultureCategoryDashboardActivity.this, AgricultureArticleActivity.class);
                // These three extras are what AgricultureArticleActivity's init reads; the ID is
                // put as an int, and that side reads it with getIntExtra defaulting to 0.
                intent.putExtra(AgricultureArticleActivity.EXTRA_AGRICULTURE_DASHBOARD_CATEGORY_GUID, agricultureCategoryModel.getCategoryGuid());
                intent.putExtra(AgricultureArticleActivity.EXTRA_AGRICULTURE_DASHBOARD_SUB_CATEGORY_NAME, agricultureCategoryModel.getSubCategoryName());
                intent.putExtra(AgricultureArticleActivity.EXTRA_AGRICULTURE_DASHBOARD_SUB_CATEGORY_ID, agricultureCategoryModel.getSubCategoryID());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(agricultureCategoryDashboardMenuAdapter);
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.activity_agriculture_dashboard_rv);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText(getResources().getString(R.string.txt_agriculture_title));

        layoutRetry = findViewById(R.id.retry_layout);
        pgLoading = findViewById(R.id.progressBar);

        swipeRefreshLayout = findViewById(R.id.agriculture_dashboard_swipe_refresh_layout);

        // Refresh colors and the listener are only set when the layout contains the refresh view.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
            swipeRefreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
        }

        service = ServiceHelper.getClient(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("AgricultureDashboard", "Screen_View", "AgricultureDashboard", "");
    }

    @Override
    public void onRefresh() {
        if (!this.isLoading) {
            // Clears and redraws the grid at once, so the list is already empty when the loader
            // checks it.
            this.agricultureDashboardList.clear();
            this.agricultureCategoryDashboardMenuAdapter.notifyDataSetChanged();
            setUpAgricultureList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
