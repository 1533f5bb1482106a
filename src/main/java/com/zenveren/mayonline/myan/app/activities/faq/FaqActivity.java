/*
 * Shows a pull-to-refresh, endlessly scrolling list of FAQ entries fetched page by page from the
 * API service, ten per page. getFaqList is the single loader. onCreate, onRefresh (after a reset),
 * the scroll listener and the retry footer all call it. The shared flags isLoading and isEnd gate
 * those triggers, so only one request runs at a time and scrolling stops fetching once a page
 * comes back empty. faqList is the adapter's backing list, so each change to it is followed by a
 * matching adapter notify call.
 */
package com.zenveren.mayonline.myan.app.activities.faq;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.FaqAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.faq.FaqResultModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Backing list handed to FaqAdapter; holds FAQ results plus a trailing progress or retry
     * footer while one is shown.
     */
    private ArrayList<Pageable> faqList;
    private FaqAdapter faqAdapter;
    private SwipeRefreshLayout swipe_refresh_layout;
    private ServiceHelper.ApiService service;
    /**
     * Next page to request, starting at 1; advanced only after a successful response with a body,
     * so a retry re-requests the same page.
     */
    private int page_count = 1;
    /**
     * True from the moment a request is enqueued until its callback runs; blocks overlapping
     * loads.
     */
    private boolean isLoading;
    /**
     * Set when a page returns no results; the scroll listener then stops loading.
     */
    private boolean isEnd;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_faq;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        init();
        getFaqList();
        kpiDetailCollectHelper.collectDetailKpi("FAQ","Screen_View","FAQ","");
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("FAQScreen");
    }

    @Override
    public void onRefresh() {
        // A refresh during a load is ignored and the spinner hidden at once, so the list is not
        // cleared under a running request.
        if (!isLoading) {
            // Reset to the first page and empty the list so the reload starts from scratch.
            page_count = 1;
            faqList.clear();
            faqAdapter.notifyDataSetChanged();
            getFaqList();
        } else {
            swipe_refresh_layout.setRefreshing(false);
        }
    }

    private void init() {
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipe_refresh_layout.setOnRefreshListener(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        service = ServiceHelper.getClient(this);
        RecyclerView rv_faq = findViewById(R.id.rv_faq);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_faq.setLayoutManager(linearLayoutManager);
        faqList = new ArrayList<>();
        faqAdapter = new FaqAdapter(faqList, this, "FaqActivity");
        rv_faq.setAdapter(faqAdapter);
        // Requests the next page when the listener's near-end callback fires; its page and count
        // arguments are ignored because page_count tracks paging.
        rv_faq.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!isLoading && !isEnd)
                    getFaqList();
                else if (isEnd)
                    Log.d("FaqActivity", "No more data!");
            }
        });
        analyticsHelper = new AnalyticsHelper(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getFaqList() {
        // Set before enqueueing so scroll and refresh triggers that arrive while waiting do
        // nothing.
        isLoading = true;
        // The list's own footer shows progress, so the swipe spinner is hidden right away.
        swipe_refresh_layout.setRefreshing(false);
        // Progress footer sits at the end of the list while the request runs.
        faqList.add(new BaseAdapter.ProgressFooter());
        faqAdapter.notifyItemInserted(faqList.size() - 1);
        // Asks for page page_count with a page size of 10 under a fixed category string; Retrofit
        // on Android delivers these callbacks on the main thread, so they can touch the adapter
        // directly.
        service.getFAQByCategory("MayMay", page_count, 10).enqueue(new Callback<FaqResultModel>() {
            @Override
            public void onResponse(Call<FaqResultModel> call, Response<FaqResultModel> response) {
                if (response.isSuccessful()) {
                    isLoading = false;
                    faqAdapter.clearFooter();
                    FaqResultModel model = response.body();
                    if (model != null) {
                        // New results are appended after the items already shown.
                        faqList.addAll(model.getResults());
                        // Only an empty page marks the end; a page shorter than ten does not.
                        isEnd = model.getResults().isEmpty();
                        // Range start is the size before appending; e.g. with 10 items already
                        // shown and 10 new ones the list holds 20, so the insert starts at
                        // position 10 with count 10.
                        faqAdapter.notifyItemRangeInserted(faqList.size() - model.getResults().size(), model.getResults().size());
                        page_count++;
                    }
                } else {
                    isLoading = false;
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<FaqResultModel> call, Throwable t) {
                isLoading = false;
                handleFailure();
            }

            // Shared by HTTP error responses and network failures: swaps the progress footer for a
            // retry footer whose callback re-runs getFaqList with the unchanged page_count.
            private void handleFailure() {
                faqAdapter.clearFooter();
                faqList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getFaqList();
                    }
                }));
                faqAdapter.notifyItemInserted(faqList.size() - 1);
            }
        });
    }
}
