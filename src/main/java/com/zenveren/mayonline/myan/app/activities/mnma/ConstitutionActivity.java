/*
 * Shows a paged, pull-to-refresh list of constitution entries that are fetched from the service
 * ten at a time. onCreate sets up the views, service and adapter through init and then asks for
 * the first page. Later pages are requested by the endless scroll listener, and onRefresh starts
 * again from page one. Each request appends a progress footer, and the callback replaces it with
 * the fetched items or with a retry footer that repeats the same request. The page counter,
 * isLoading and isEnd are shared by these paths: isLoading blocks overlapping requests, and isEnd
 * stops scrolling from asking for more.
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
import com.zenveren.mayonline.myan.app.adapter.ConstitutionAdapter;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.models.OrganizationResultModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConstitutionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Next page to request, starting at 1; it only moves forward after a successful response with
     * a body, so a failed page is requested again on retry.
     */
    private int page = 1;
    /**
     * Total page count from the latest response; only used to decide whether the empty view shows.
     */
    private int total_pages = 0;

    private SwipeRefreshLayout swipe_refresh_layout;
    private LinearLayout constitutionEmptyView;
    private ArrayList<Pageable> constitutionList;
    private ConstitutionAdapter constitutionAdapter;
    /**
     * isLoading is true while a request is in flight; isEnd becomes true once a page comes back
     * with no results.
     */
    private boolean isLoading, isEnd;
    private ServiceHelper.ApiService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        // init has to run first because the request uses the service, list, adapter and refresh
        // layout that it creates.
        init();
        getConstitutionList();
    }

    private void getConstitutionList() {

        isLoading = true;
        // The pull spinner is hidden at once, and the footer row shows progress instead.
        swipe_refresh_layout.setRefreshing(false);
        constitutionList.add(new BaseAdapter.ProgressFooter());
        // The footer is the last element, so its index is size - 1.
        constitutionAdapter.notifyItemInserted(constitutionList.size() - 1);

        Call<OrganizationResultModel> call = service.getConstitution(page, 10);
        call.enqueue(new Callback<OrganizationResultModel>() {
            @Override
            public void onResponse(Call<OrganizationResultModel> call, Response<OrganizationResultModel> response) {

                if (response.isSuccessful()) {

                    isLoading = false;
                    // The progress footer is removed before new items are added, so they follow
                    // the existing items and not the footer.
                    constitutionAdapter.clearFooter();
                    OrganizationResultModel model = response.body();
                    if (model != null) {

                        total_pages = model.getTotalPages();

                        // Example: with total_pages 0 and page 1, the first test fails and the
                        // second shows the empty view; with total_pages 3 and page 1 or 3, it
                        // stays hidden.
                        if (page == total_pages) {
                            constitutionEmptyView.setVisibility(View.GONE);

                        } else if (total_pages == 0) {

                            constitutionEmptyView.setVisibility(View.VISIBLE);

                        } else {
                            constitutionEmptyView.setVisibility(View.GONE);

                        }

                        Log.d("CMA", "OrganizationResult" + model.getResults());
                        // Only an empty page sets isEnd. A short last page does not, so the next
                        // load-more gets an empty page and sets it then.
                        isEnd = model.getResults().isEmpty();
                        // The size is recorded before addAll so the range notification covers just
                        // the new rows; e.g. 10 existing + 10 new notifies positions 10 to 19.
                        int start = constitutionList.size();
                        constitutionList.addAll(model.getResults());
                        constitutionAdapter.notifyItemRangeInserted(start, constitutionList.size() - start);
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

            // Handles both a non-success HTTP status and a network failure: the progress footer is
            // dropped and a tappable retry footer is added at the end.
            private void handleFailure() {
                constitutionAdapter.clearFooter();
                constitutionList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retries with the unchanged page number.
                        getConstitutionList();
                    }
                }));
                constitutionAdapter.notifyItemInserted(constitutionList.size() - 1);
            }

        });
    }

    private void init() {
        constitutionEmptyView = (LinearLayout) findViewById(R.id.constitution_EmptyView);
        service = ServiceHelper.getClient(this);
        swipe_refresh_layout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipe_refresh_layout.setOnRefreshListener(this);
        RecyclerView rvNewsFeed  = (RecyclerView)findViewById(R.id.rv_constitution);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvNewsFeed.setLayoutManager(linearLayoutManager);
        constitutionList = new ArrayList<>();
        constitutionAdapter = new ConstitutionAdapter(constitutionList,ConstitutionActivity.this);
        rvNewsFeed.setAdapter(constitutionAdapter);
        // The listener's own page argument is ignored; the activity's page field decides what is
        // fetched.
        rvNewsFeed.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                if (!isLoading && !isEnd) {

                    getConstitutionList();

                } else if (isEnd) {

                    Log.d("CMA", "No more data!");

                }
            }
        });
    }

    @Override
    public void onRefresh() {

        // A pull during a load is ignored apart from stopping the spinner, which prevents a second
        // concurrent request.
        if (!isLoading) {

            // Resets to the first page and empties the list, telling the adapter about the full
            // change before the new request adds its footer.
            page = 1;
            constitutionList.clear();
            constitutionAdapter.notifyDataSetChanged();
            getConstitutionList();

        } else {

            swipe_refresh_layout.setRefreshing(false);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The toolbar's up arrow closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_constitution;
    }

}
