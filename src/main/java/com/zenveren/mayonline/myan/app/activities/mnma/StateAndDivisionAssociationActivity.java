/*
 * Lists state and division associations from a paged web-service call and appends ten-item pages
 * to a RecyclerView as the user scrolls. getSDAssociationList is the only fetch path. It is called
 * from onCreate, the endless-scroll listener, swipe-to-refresh and the retry footer, and it reads
 * and advances the shared page counter. isLoading keeps a second request from starting while one
 * is pending, and isEnd stops scroll-driven fetches once a page comes back empty. The backing list
 * holds data items plus footer rows (progress or retry), and the adapter is notified of each
 * change by position.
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
import com.zenveren.mayonline.myan.app.adapter.SDAssociationAdapter;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.models.OrganizationResultModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StateAndDivisionAssociationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ServiceHelper.ApiService service;
    private ArrayList<Pageable> sdAssociationList;
    /**
     * isLoading is true from the start of a fetch until its callback runs; isEnd is recomputed on
     * each successful page and is true when that page held no results.
     */
    private boolean isLoading, isEnd;
    private LinearLayout sdAssociation_EmptyView;
    private SDAssociationAdapter sdAssociationAdapter;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Next page to request, counted from 1; it is advanced only after a successful response with a
     * body, so a failed page is requested again on retry.
     */
    private int page = 1;
    private int total_pages = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_state_division_association;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        init();
        getSDAssociationList();
    }

    private void getSDAssociationList() {
        // Set before the call is enqueued so that scroll and refresh events arriving in the
        // meantime do not start a second request.
        isLoading = true;
        // The swipe spinner is hidden at once; the progress footer appended next shows loading
        // instead.
        swipe_refresh_layout.setRefreshing(false);
        sdAssociationList.add(new BaseAdapter.ProgressFooter());
        // Notifies only the footer's own position, the last index, so the rows already shown are
        // left untouched.
        sdAssociationAdapter.notifyItemInserted(sdAssociationList.size() - 1);
        // Requests ten items per page; page is read here, so later changes to the field do not
        // affect this request.
        Call<OrganizationResultModel> sd_associateCall = service.getStateAndDivisionAssociations(page, 10);
        sd_associateCall.enqueue(new Callback<OrganizationResultModel>() {
            @Override
            public void onResponse(Call<OrganizationResultModel> call, Response<OrganizationResultModel> response) {
                // A non-2xx HTTP status goes to handleFailure just like a network error, and both
                // end with a retry footer.
                if (response.isSuccessful()) {
                    isLoading = false;
                    // The progress footer is removed before new items are appended so that it does
                    // not sit between old and new rows.
                    sdAssociationAdapter.clearFooter();
                    OrganizationResultModel organizationResultModel = response.body();
                    if (null != organizationResultModel) {

                        total_pages = organizationResultModel.getTotalPages();

                        // The empty view is shown only when the server reports zero pages, because
                        // page starts at 1 and the first branch cannot match 0. With total_pages 3
                        // and page 1 the last branch hides it, and with total_pages 0 the middle
                        // branch shows it.
                        if (page == total_pages) {
                            sdAssociation_EmptyView.setVisibility(View.GONE);
                        } else if (total_pages == 0) {
                            sdAssociation_EmptyView.setVisibility(View.VISIBLE);
                        } else {
                            sdAssociation_EmptyView.setVisibility(View.GONE);
                        }
                        Log.d("CMA", "OrganizationResult" + organizationResultModel.getResults());
                        // Only an empty page marks the end, so a full last page leaves isEnd false
                        // until one more fetch returns nothing.
                        isEnd = organizationResultModel.getResults().isEmpty();
                        // The start index is captured before addAll so that the range notice
                        // points at the new rows: with 20 rows already shown, a ten-item page
                        // fills positions 20 to 29.
                        int insertStart = sdAssociationList.size();
                        sdAssociationList.addAll(organizationResultModel.getResults());
                        sdAssociationAdapter.notifyItemRangeInserted(insertStart, organizationResultModel.getResults().size());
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

            // Shared by both failure paths. It swaps the progress footer for a retry footer whose
            // callback calls getSDAssociationList again with the same page, because page was not
            // advanced.
            private void handleFailure() {
                sdAssociationAdapter.clearFooter();
                sdAssociationList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getSDAssociationList();
                    }
                }));
                sdAssociationAdapter.notifyItemInserted(sdAssociationList.size() - 1);
            }
        });
    }


    private void init() {
        sdAssociation_EmptyView = (LinearLayout) findViewById(R.id.sdAssociation_EmptyView);
        service = ServiceHelper.getClient(this);
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipe_refresh_layout.setOnRefreshListener(this);

        RecyclerView rv_srk_association_list = (RecyclerView) findViewById(R.id.rv_SD_Assonciation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_srk_association_list.setLayoutManager(layoutManager);
        sdAssociationList = new ArrayList<>();
        sdAssociationAdapter = new SDAssociationAdapter(sdAssociationList, this);
        rv_srk_association_list.setAdapter(sdAssociationAdapter);
        // The listener's own page argument is not used; requests always take the activity's page
        // field.
        rv_srk_association_list.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // A scroll to the bottom fetches only when no request is pending and the last page
                // has not come back empty.
                if (!isLoading && !isEnd) {
                    getSDAssociationList();
                } else if (isEnd) {
                    Log.d("CMA", "No more data!");
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // During a pending fetch the refresh is dropped and only its spinner is stopped, which
        // keeps the in-flight response from being appended after a reset.
        if (!isLoading) {
            page = 1;
            // Clearing the list and notifying the whole data set drops every row, footers
            // included, before page 1 is requested again.
            sdAssociationList.clear();
            sdAssociationAdapter.notifyDataSetChanged();
            getSDAssociationList();
        } else {
            swipe_refresh_layout.setRefreshing(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
