/*
 * Lists clinics page by page with an optional search keyword. getAllClinic requests page
 * page_count with the current keyword and shows a progress footer while loading. It then appends
 * the results and advances page_count, and the endless-scroll listener calls it again until
 * page_count passes total_pages. A debounced text watcher and the swipe gesture both go through
 * onRefresh, which resets to page 1 and clears the list. isLoading stops requests from
 * overlapping: a search typed during a load sets searchPending, and the load's callback replays
 * the refresh once it finishes.
 */
package com.zenveren.mayonline.myan.app.activities.hospital;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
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
import com.zenveren.mayonline.myan.app.adapter.ClinicListAdapter;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.clinic.ClinicListModel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClinicListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipe_refresh_layout;
    private RecyclerView clinicRecycler;
    private ArrayList<Pageable> itemList;
    private ClinicListAdapter clinicListAdapter;
    /**
     * The next page to request, starting at 1. It advances only after a successful page with a
     * body.
     */
    private int page_count = 1;
    /**
     * 0 until the first response, so onLoadMore cannot request anything before the first page
     * arrives.
     */
    private int total_pages = 0;
    /**
     * True from the start of getAllClinic until its callback runs. It blocks load-more and
     * refresh, so only one request is in flight.
     */
    private boolean isLoading;
    /**
     * Set when a search fires during a load. runPendingSearch consumes it when that load ends.
     */
    private boolean searchPending;
    // The search timer is replaced on every edit. A cancelled Timer cannot schedule again, so a
    // new one is made each time, and only text left unchanged for 500 ms triggers a search.
    private Timer searchTimer = new Timer();
    private LinearLayout llEmptyView;
    private MMEditText etClinicSearch;
    private ServiceHelper.ApiService service;
    /**
     * An empty string means no filter. It is sent with every page request, so later pages keep the
     * same search.
     */
    private String searchKeyword = "";
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AlertDialogHelper alertDialogHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_clinic_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        init();
        setupClinicSearch();
        getAllClinic();
        kpiDetailCollectHelper.collectDetailKpi("Hospitals",
                "Screen_View", "Hospitals", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("HospitalsScreen");
    }

    private void init() {
        kpiDetailCollectHelper = new KpiDetailCollectHelper(ClinicListActivity.this);
        llEmptyView = (LinearLayout) findViewById(R.id.activity_clinic_list_empty_view);
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipe_refresh_layout.setOnRefreshListener(this);

        alertDialogHelper = new AlertDialogHelper(ClinicListActivity.this);
        analyticsHelper = new AnalyticsHelper(ClinicListActivity.this);

        service = ServiceHelper.getClient(ClinicListActivity.this);

        etClinicSearch = (MMEditText) findViewById(R.id.et_clinic_search);

        clinicRecycler = (RecyclerView) findViewById(R.id.rv_clinic_list);

        itemList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        clinicRecycler.setLayoutManager(linearLayoutManager);
        clinicListAdapter = new ClinicListAdapter(itemList, ClinicListActivity.this);
        clinicRecycler.setAdapter(clinicListAdapter);
        clinicRecycler.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Example: with total_pages 3, loading page 3 moves page_count to 4. The check 4
                // <= 3 then fails, and scrolling stops requesting.
                if (!isLoading && page_count <= total_pages) {
                    getAllClinic();
                }
            }
        });

        // The dialog's close button only dismisses the dialog.
        alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogHelper.dismissDialog();
            }
        });
    }

    private void setupClinicSearch() {

        etClinicSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

                // Debounce: search only after typing pauses for 500 ms
                searchTimer.cancel();
                searchTimer = new Timer();
                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // A TimerTask runs on the Timer's own thread, so the keyword update and
                        // the refresh are posted to the UI thread, where the list and views are
                        // touched.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Trimming turns whitespace-only text into empty, which lists all
                                // clinics. Non-empty text in Zawgyi encoding is converted to
                                // Unicode before it is sent.
                                searchKeyword = s.toString().trim();
                                if (!TextUtils.isEmpty(searchKeyword)) {
                                    if (MyanmarZawgyiConverter.isZawgyiEncoded(searchKeyword)) {
                                        searchKeyword = Rabbit.zg2uni(searchKeyword);
                                    }
                                }

                                // If a load is in flight, the refresh is deferred until that
                                // load ends.
                                searchPending = isLoading;
                                // During a load, onRefresh only stops the swipe spinner, and the
                                // actual refresh comes later from runPendingSearch.
                                onRefresh();
                            }
                        });
                    }
                }, 500L);
            }
        });
    }

    private void getAllClinic() {

        isLoading = true;
        // The swipe spinner is stopped because the progress footer now shows the loading state.
        swipe_refresh_layout.setRefreshing(false);

        // The footer is appended as the last item, so a progress row appears below the current
        // results.
        itemList.add(new BaseAdapter.ProgressFooter());
        clinicListAdapter.notifyItemInserted(itemList.size() - 1);
        service.getAllClinicList(page_count, searchKeyword).enqueue(new Callback<ClinicListModel>() {
            @Override
            public void onResponse(Call<ClinicListModel> call, Response<ClinicListModel> response) {
                if (response.isSuccessful()) {
                    isLoading = false;
                    clinicListAdapter.clearFooter();
                    ClinicListModel data = response.body();
                    if (data != null) {
                        // The empty view is decided only on page 1. An empty later page leaves the
                        // list as it is.
                        if (page_count == 1) {
                            if (data.getResults().isEmpty()) {
                                clinicRecycler.setVisibility(View.INVISIBLE);
                                llEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                clinicRecycler.setVisibility(View.VISIBLE);
                                llEmptyView.setVisibility(View.GONE);
                            }
                        }
                        // Updated on every response, so the load-more limit follows the current
                        // keyword's page count.
                        total_pages = data.getTotalPages();
                        if (page_count == total_pages) {
                            clinicListAdapter.clearFooter();
                        }
                        // New results start at the size read after the footer is cleared, and only
                        // that inserted range is notified.
                        int start = itemList.size();
                        itemList.addAll(data.getResults());
                        clinicListAdapter.notifyItemRangeInserted(start, data.getResults().size());
                        // Example: after page 1 loads, page_count becomes 2, so the next load-more
                        // asks for page 2.
                        page_count++;
                    }

                } else {
                    isLoading = false;
                    handleFailure();
                }
                // Runs after isLoading has been set false on every path, so a refresh held back by
                // a search can go ahead.
                runPendingSearch();
            }

            @Override
            public void onFailure(Call<ClinicListModel> call, Throwable t) {
                isLoading = false;
                handleFailure();
                runPendingSearch();
            }

            // Swaps the progress footer for a retry footer. Its retry calls getAllClinic with the
            // same page_count and keyword, because page_count did not advance.
            private void handleFailure() {
                clinicListAdapter.clearFooter();
                itemList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getAllClinic();
                    }
                }));
                clinicListAdapter.notifyItemInserted(itemList.size() - 1);
            }
        });

    }

    /**
     * Replays a refresh held back during a load, and resets the flag first so it runs only once.
     */
    private void runPendingSearch() {
        if (searchPending) {
            searchPending = false;
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a scheduled search from running after the activity is destroyed.
        searchTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_clinic_list, menu);
        return true;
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
        // A swipe during a load is dropped and only its spinner is stopped. A search during a load
        // is replayed later through searchPending.
        if (!isLoading) {
            // The page is reset before the list is cleared, so the fetch restarts from page 1 with
            // the current keyword.
            page_count = 1;
            itemList.clear();
            clinicListAdapter.notifyDataSetChanged();
            getAllClinic();
        } else {
            swipe_refresh_layout.setRefreshing(false);
        }
    }
}
