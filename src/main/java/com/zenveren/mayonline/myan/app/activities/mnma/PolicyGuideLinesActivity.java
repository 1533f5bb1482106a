/*
 * Shows a paged, pull-to-refresh list of policy guideline entries that are fetched from the
 * service ten at a time. init builds the service, views, adapter and an endless scroll listener,
 * and onCreate then loads page one. Each request adds a progress footer, which the callback swaps
 * for new items or for a retry footer that re-runs the request. The page field, isLoading and
 * isEnd are shared between the initial load, scroll loading, retry and refresh: isLoading prevents
 * overlapping calls, and isEnd halts scroll loading after an empty page.
 */
package com.zenveren.mayonline.myan.app.activities.mnma;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.GuideLinePolicyAdapter;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.models.OrganizationResultModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PolicyGuideLinesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Next page to fetch; it only advances after a successful response with a body, so retries ask
     * for the same page again.
     */
    private int page = 1;
    private int total_pages = 0;

    private SwipeRefreshLayout swipe_refresh_layout;
    private LinearLayout guideline_EmptyView;
    private ArrayList<Pageable> guidelineList;
    private GuideLinePolicyAdapter guideLinePolicyAdapter;
    /**
     * isLoading covers the time a request is in flight; isEnd is set when a page returns no items.
     */
    private boolean isLoading, isEnd;
    private ServiceHelper.ApiService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        init();
        // Runs after init, since the request uses the list, adapter, service and refresh layout
        // created there.
        getPolicyGuideLineList();
    }

    private void getPolicyGuideLineList() {
        isLoading = true;
        // The pull spinner is stopped right away; the footer row indicates loading instead.
        swipe_refresh_layout.setRefreshing(false);
        guidelineList.add(new BaseAdapter.ProgressFooter());
        guideLinePolicyAdapter.notifyItemInserted(guidelineList.size() - 1);

        // Requests the current page with a page size of 10.
        Call<OrganizationResultModel> call = service.getPolicyGuidelines(page, 10);
        call.enqueue(new Callback<OrganizationResultModel>() {
            @Override
            public void onResponse(Call<OrganizationResultModel> call, Response<OrganizationResultModel> response) {
                if (response.isSuccessful()) {
                    isLoading = false;
                    // The footer goes first, so appended results follow the real items.
                    guideLinePolicyAdapter.clearFooter();
                    OrganizationResultModel model = response.body();
                    if (model != null) {

                        total_pages = model.getTotalPages();

                        // The empty view only appears when the service reports zero pages; page is
                        // at least 1, so the first test never matches that case.
                        if (page == total_pages) {
                            guideline_EmptyView.setVisibility(View.GONE);

                        } else if (total_pages == 0) {

                            guideline_EmptyView.setVisibility(View.VISIBLE);

                        } else {
                            guideline_EmptyView.setVisibility(View.GONE);

                        }

                        Log.d("CMA", "OrganizationResult" + model.getResults());
                        // Only an empty page ends loading; a partial last page leaves isEnd false
                        // until the following empty response.
                        isEnd = model.getResults().isEmpty();
                        int start = guidelineList.size();
                        guidelineList.addAll(model.getResults());
                        // The range starts at the list size taken before addAll and counts the
                        // results just added; e.g. 20 rows + 10 results notifies 20 to 29.
                        guideLinePolicyAdapter.notifyItemRangeInserted(start, model.getResults().size());
                        page++;
                    }

                } else {

                    isLoading = false;
                    handleFailure();

                }
            }

            @Override
            public void onFailure(Call<OrganizationResultModel> call, Throwable t) {
                isLoading = false;
                handleFailure();
            }

            // Shared by a non-success status and a network failure: removes the progress footer
            // and appends a retry footer.
            private void handleFailure() {
                guideLinePolicyAdapter.clearFooter();
                guidelineList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Re-requests with the same page value.
                        getPolicyGuideLineList();
                    }
                }));
                guideLinePolicyAdapter.notifyItemInserted(guidelineList.size() - 1);
            }

        });
    }

    private void init() {

        service = ServiceHelper.getClient(this);
        guideline_EmptyView = (LinearLayout) findViewById(R.id.guideline_EmptyView);
        swipe_refresh_layout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipe_refresh_layout.setOnRefreshListener(this);
        RecyclerView rvNewsFeed  = (RecyclerView)findViewById(R.id.rv_guideline);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvNewsFeed.setLayoutManager(linearLayoutManager);
        guidelineList = new ArrayList<>();
        guideLinePolicyAdapter = new GuideLinePolicyAdapter(guidelineList,PolicyGuideLinesActivity.this);
        rvNewsFeed.setAdapter(guideLinePolicyAdapter);
        rvNewsFeed.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                // The page argument of onLoadMore is unused; the page field drives the request.
                if (!isLoading && !isEnd) {

                    getPolicyGuideLineList();

                } else if (isEnd) {

                    Log.d("CMA", "No more data!");

                }
            }
        });

    }

    @Override
    public void onRefresh() {

        // A pull while loading only hides the spinner, which avoids a second parallel request.
        if (!isLoading) {

            // Starts over from page one on an empty list, with a full adapter refresh before
            // loading.
            page = 1;
            guidelineList.clear();
            guideLinePolicyAdapter.notifyDataSetChanged();
            getPolicyGuideLineList();

        } else {

            swipe_refresh_layout.setRefreshing(false);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The up arrow closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }



    @Override
    protected int getLayoutResource() {
        return R.layout.activity_policy_guide_lines;
    }

}
