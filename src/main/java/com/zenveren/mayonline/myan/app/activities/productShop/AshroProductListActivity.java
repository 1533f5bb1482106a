/*
 * Loads and lists the products of one fixed menu from the shop service, with pull-to-refresh and a
 * retry layout for when loading fails. init checks connectivity first. When online it hides the
 * retry layouts and starts the request; when offline it shows the retry layout and hides the list.
 * getAshroProductList shows a loading dialog, and its callback either builds a new adapter from
 * the response body or falls back to the retry layout. The fixed menu id both selects what is
 * requested and picks which retry layout showRetryLayout shows.
 */
package com.zenveren.mayonline.myan.app.activities.productShop;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.AshroProductListRVAdapter;
import com.zenveren.mayonline.myan.app.dialog.MainLoadingDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.AshroServiceHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.ashro.AshroModelWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AshroProductListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String EXTRA_MENU_ID = "com.zenveren.mayonline.myan.app.activities.productShop.AshroProductListActivity.menuId";
    private SwipeRefreshLayout swipeRefreshLayout;
    private MainLoadingDialog mainLoadingDialog;
    private LinearLayout llRetryAshro, llRetryHillway;

    /**
     * A fixed menu id that is sent with the list request, passed to the adapter, and passed to
     * showRetryLayout, where 5 selects the ashro retry layout.
     */
    private final int menuID = 5;
    private RecyclerView rvProductList;
    private AshroProductListRVAdapter ashroProductListRVAdapter;
    private AshroModelWrapper ashroModelWrapper;
    private AshroServiceHelper.AshroApiService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String screenName = "AshroProductListScreen";
        // A new helper is created on every resume, because this screen keeps no field for it.
        new AnalyticsHelper(this).sendScreenName(screenName);
    }

    private void bindViews() {
        llRetryAshro = findViewById(R.id.aspl_retry_layout);
        llRetryHillway = findViewById(R.id.hillway_retry_layout);
        swipeRefreshLayout = findViewById(R.id.aspl_srl_main);
        rvProductList = findViewById(R.id.rv_ashro_product_list);
    }

    private void init() {
        mainLoadingDialog = new MainLoadingDialog();
        service = AshroServiceHelper.getApiService();
        swipeRefreshLayout.setOnRefreshListener(this);
        setupToolbarBgColor("#2E3482");
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_ashro));

        if (MyConnectionDetector.isConnectingToInternet(this)) {
            // 0 matches neither case in showRetryLayout, so both retry layouts are hidden.
            showRetryLayout(0);
            rvProductList.setVisibility(View.VISIBLE);
            getAshroProductList();
        } else {
            showRetryLayout(menuID);
            rvProductList.setVisibility(View.GONE);
        }

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(AshroProductListActivity.this);
        kpiDetailCollectHelper.collectDetailKpi("AshroProductList",
                "Screen_View",
                "AshroProductList", "");

        // The layout manager is attached after the request is enqueued. Retrofit delivers its
        // callbacks on the main thread after init returns, so the manager is in place before
        // setAdapter runs.
        rvProductList.setNestedScrollingEnabled(false);
        rvProductList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getAshroProductList() {
        mainLoadingDialog.show(getSupportFragmentManager(), null);
        service.getAshroProductList(menuID).enqueue(new Callback<AshroModelWrapper>() {
            @Override
            public void onResponse(Call<AshroModelWrapper> call, Response<AshroModelWrapper> response) {
                if (response.isSuccessful()) {
                    mainLoadingDialog.dismissAllowingStateLoss();
                    showRetryLayout(0);
                    rvProductList.setVisibility(View.VISIBLE);
                    // A new adapter is built on every successful load, replacing the previous list
                    // instead of merging into it.
                    ashroModelWrapper = response.body();
                    ashroProductListRVAdapter = new AshroProductListRVAdapter(
                            AshroProductListActivity.this,
                            ashroModelWrapper, menuID);
                    rvProductList.setAdapter(ashroProductListRVAdapter);
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<AshroModelWrapper> call, Throwable t) {
                t.printStackTrace();
                handleFailure();
            }

            // Shared by an error status and a network failure: it closes the dialog and swaps the
            // list for the ashro retry layout.
            private void handleFailure() {
                mainLoadingDialog.dismissAllowingStateLoss();
                showRetryLayout(menuID);
                rvProductList.setVisibility(View.GONE);
            }
        });
    }

    // menu id 5 shows the ashro retry layout, 6 the hillway one, anything else hides both
    private void showRetryLayout(int menuId) {
        switch (menuId) {
            case 5:
                llRetryHillway.setVisibility(View.GONE);
                llRetryAshro.setVisibility(View.VISIBLE);
                break;

            case 6:
                llRetryHillway.setVisibility(View.VISIBLE);
                llRetryAshro.setVisibility(View.GONE);
                break;

            default:
                llRetryAshro.setVisibility(View.GONE);
                llRetryHillway.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped right after the request is enqueued, so the loading
        // dialog shown by getAshroProductList is the only progress indicator while the request
        // runs.
        getAshroProductList();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ashro_product_list;
    }

}
