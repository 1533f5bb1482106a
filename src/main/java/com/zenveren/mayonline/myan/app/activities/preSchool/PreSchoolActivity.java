/*
 * Shows a paged, searchable list of preschools from the API in a RecyclerView with
 * pull-to-refresh. getAllPreSchool asks for page page_count with searchKeyword and puts a progress
 * footer at the end of itemList. A success appends the results and advances page_count, and
 * total_pages from the response limits endless-scroll loading; a failure puts a retry footer in
 * the list instead. Typing restarts a 500 ms timer, and the search it fires resets the list to
 * page 1 through onRefresh. isLoading stops requests from overlapping, and searchPending holds
 * back a search that fires mid-load until runPendingSearch runs after that load ends.
 */
package com.zenveren.mayonline.myan.app.activities.preSchool;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.zenveren.mayonline.myan.app.adapter.PreSchoolListAdapter;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.pre_school.PreSchoolListModel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreSchoolActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /*
     * UI Elements
     * */
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView preSchoolRv;
    private MMEditText etPreSchoolSearch;
    private LinearLayout llEmptyView;

    /*
     * Local variables
     * */
    private boolean isLoading;
    /**
     * Set when a debounced search fires during a load, and read and cleared by runPendingSearch
     * once that load's response or failure arrives.
     */
    private boolean searchPending;
    /**
     * Same list the adapter displays; progress and retry footer rows are mixed in with results, so
     * every change needs a matching notify call.
     */
    private ArrayList<Pageable> itemList;
    private PreSchoolListAdapter preSchoolListAdapter;
    /**
     * Next page to request, starting at 1; onRefresh resets it to 1, and only a successful
     * response with a non-null body increments it.
     */
    private int page_count = 1;
    /**
     * Stays 0 until the first response, so onLoadMore cannot start a request before the initial
     * load from init finishes.
     */
    private int total_pages = 0;
    private AlertDialogHelper alertDialogHelper;
    private ServiceHelper.ApiService service;
    private String searchKeyword = "";
    /**
     * Replaced on every keystroke, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer searchTimer = new Timer();


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pre_school;
    }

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
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("PreSchoolScreen");
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops any debounced search still waiting, so it cannot touch the views after
        // the activity is gone.
        searchTimer.cancel();
        super.onDestroy();
    }

    private void bindViews(){
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        preSchoolRv = findViewById(R.id.rv_preschool_list);
        etPreSchoolSearch = findViewById(R.id.et_pre_school_search);
        llEmptyView = findViewById(R.id.activity_school_list_empty_view);
    }

    private void init(){
        alertDialogHelper = new AlertDialogHelper(this);
        service = ServiceHelper.getClient(this);

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("Preschool", "Screen_View", "PreSchool", "");

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);

        itemList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        preSchoolRv.setLayoutManager(layoutManager);
        preSchoolListAdapter = new PreSchoolListAdapter(itemList, this);
        preSchoolRv.setAdapter(preSchoolListAdapter);

        preSchoolRv.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Example: once page 3 of 3 has loaded, page_count is 4, which is greater than
                // total_pages, so scrolling requests nothing more.
                if (!isLoading && page_count <= total_pages)
                    getAllPreSchool();
            }
        });

        alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogHelper.dismissDialog();
            }
        });

        setupPreSchoolSearch();
        getAllPreSchool();

    }

    private void setupPreSchoolSearch() {

        etPreSchoolSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //do nothing
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Typing "abc" quickly schedules three tasks, but each keystroke cancels the
                // previous one, so only the last runs, 500 ms after the final keystroke.
                searchTimer.cancel();
                searchTimer = new Timer();
                searchTimer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {

                                // TimerTask runs on the timer's own thread, and fields, views and
                                // the adapter must be updated on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        searchKeyword = s.toString().trim();
                                        // Zawgyi-encoded input is converted to Unicode before it
                                        // is sent as the query; an empty keyword is sent
                                        // unchanged.
                                        if (!TextUtils.isEmpty(searchKeyword) && MyanmarZawgyiConverter.isZawgyiEncoded(searchKeyword)){
                                            searchKeyword = Rabbit.zg2uni(searchKeyword);
                                        }
                                        // If a page is still loading, the refresh is deferred
                                        // until that load ends.
                                        searchPending = isLoading;
                                        onRefresh();
                                    }
                                });

                            }
                        },500);
            }
        });
    }

    private void getAllPreSchool(){
        isLoading=true;
        // The progress footer shows loading from here on, so the pull-to-refresh spinner is
        // stopped.
        swipeRefreshLayout.setRefreshing(false);
        itemList.add(new BaseAdapter.ProgressFooter());
        preSchoolListAdapter.notifyItemInserted(itemList.size() - 1);

        Call<PreSchoolListModel> call = service.getAllPreSchoolList(page_count, searchKeyword);

        call.enqueue(new Callback<PreSchoolListModel>() {
            @Override
            public void onResponse(Call<PreSchoolListModel> call, Response<PreSchoolListModel> response) {
                if (response.isSuccessful()) {
                    isLoading = false;
                    // The progress footer is removed before results are appended after it.
                    preSchoolListAdapter.clearFooter();

                    PreSchoolListModel preSchoolListModel = response.body();

                    if(preSchoolListModel!=null) {

                        // The empty view and the list swap visibility only on the first page;
                        // later pages never hide the list.
                        if (page_count == 1) {
                            if (preSchoolListModel.getResults().isEmpty()) {
                                llEmptyView.setVisibility(View.VISIBLE);
                                preSchoolRv.setVisibility(View.INVISIBLE);
                            } else {
                                llEmptyView.setVisibility(View.GONE);
                                preSchoolRv.setVisibility(View.VISIBLE);
                            }
                        }

                        total_pages = preSchoolListModel.getTotalPages();

                        if (page_count == total_pages) {
                            preSchoolListAdapter.clearFooter();
                        }

                        itemList.addAll(preSchoolListModel.getResults());
                        // The start index is the size after adding minus the number added; 20
                        // existing rows plus 10 results gives start 20, count 10.
                        preSchoolListAdapter.notifyItemRangeInserted(itemList.size() - preSchoolListModel.getResults().size(), preSchoolListModel.getResults().size());
                        page_count++;


                    }
                } else {
                    isLoading = false;
                    handleFailure();
                }
                // Runs after both branches, once isLoading is false, so a deferred search can now
                // clear the list and start its own request.
                runPendingSearch();
            }

            @Override
            public void onFailure(Call<PreSchoolListModel> call, Throwable t) {
                isLoading=false;
                handleFailure();
                runPendingSearch();
            }

            // page_count is unchanged after a failure, so a tap on the retry footer asks for the
            // same page again.
            private void handleFailure(){
                preSchoolListAdapter.clearFooter();
                itemList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getAllPreSchool();
                    }
                }));
                preSchoolListAdapter.notifyItemInserted(itemList.size() - 1);
            }
        });
    }

    private void runPendingSearch() {
        if (searchPending) {
            searchPending = false;
            onRefresh();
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

    @Override
    public void onRefresh() {
        // While a request is in flight, clearing itemList would lose rows its response appends to,
        // so only the spinner is stopped; a search that arrives during the load is run later by
        // runPendingSearch.
        if (!isLoading){
            page_count=1;
            // The list is cleared and notified before the request, so page 1 replaces the old rows
            // instead of being appended to them.
            itemList.clear();
            preSchoolListAdapter.notifyDataSetChanged();
            getAllPreSchool();
        }else
            swipeRefreshLayout.setRefreshing(false);
    }
}
