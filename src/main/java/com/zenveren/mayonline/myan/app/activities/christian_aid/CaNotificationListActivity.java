/*
 * Shows a paged list of notifications fetched from the API service for the fixed category
 * "Christian Aid", using a language id chosen from the saved language preference. Each page is
 * requested by getAllCaNotificationList, which runs at creation, from the endless scroll listener,
 * from a retry footer after a failure, and on pull-to-refresh. The fields isLoading, page and
 * totalPages are shared between these triggers and the Retrofit callback. The scroll and refresh
 * triggers check isLoading so they do not start a request while one is pending. The list is shared
 * with the adapter, so each change to it is followed by a matching notify call.
 */
package com.zenveren.mayonline.myan.app.activities.christian_aid;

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
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.CaNotificationAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.christian_aid.CaNotificationWrapperModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CaNotificationListActivity extends BaseActivity

    implements SwipeRefreshLayout.OnRefreshListener{

    private RecyclerView rvCaNotification;
    private LinearLayout llCaEmpty;
    private ArrayList<Pageable> caNotificationList;
    private CaNotificationAdapter caNotificationAdapter;
    private SwipeRefreshLayout srlCa;

    private ServiceHelper.ApiService service;
    private SharePreferenceManager sharePreferenceManager;

    /**
     * True from the moment a request is sent until its callback handles the result; the scroll
     * listener and onRefresh read it to avoid overlapping requests.
     */
    private boolean isLoading;
    /**
     * Next page to request, starting at 1; it advances only after a successful response with a
     * body, so a failed page is requested again on retry.
     */
    private int page = 1;
    /**
     * Page count from the last response; it stays 0 until the first response arrives, and the
     * scroll listener treats 0 as not yet known.
     */
    private int totalPages = 0;

    /**
     * Language id sent with every request; getLanguageProcess sets it and falls back to 3.
     */
    private int serverLanguageId = 3;

    private AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first because it creates the preference manager that getLanguageProcess
        // reads, and the service, adapter and list that the fetch uses.
        init();
        getLanguageProcess();
        getAllCaNotificationList();
    }

    private void init(){
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_ca_list_title));

        rvCaNotification = findViewById(R.id.ca_notification_rv);
        llCaEmpty = findViewById(R.id.ca_ll_empty);
        srlCa = findViewById(R.id.ca_swipe_refresh_layout);
        if(srlCa != null){
            srlCa.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
            srlCa.setOnRefreshListener(this);
        }

        service = ServiceHelper.getClient(this);
        analyticsHelper = new AnalyticsHelper(this);

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        sharePreferenceManager = new SharePreferenceManager(this);

        caNotificationList = new ArrayList<>();

        caNotificationAdapter = new CaNotificationAdapter(this, caNotificationList);
        rvCaNotification.setLayoutManager(new LinearLayoutManager(this));
        rvCaNotification.setAdapter(caNotificationAdapter);
        // The onLoadMore parameter named page shadows the field, so the condition below reads the
        // activity's page through the outer instance.
        rvCaNotification.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) rvCaNotification.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Example: with totalPages 3, page becomes 4 after the third page loads and 4 <= 3
                // fails, so scrolling stops requesting; while totalPages is still 0, loading is
                // allowed.
                if (!isLoading && (totalPages == 0 || CaNotificationListActivity.this.page <= totalPages)) {
                    getAllCaNotificationList();
                }
            }
        });

        // Recorded once per creation of the screen, while the analytics screen name in onResume is
        // sent on every resume.
        kpiDetailCollectHelper.collectDetailKpi(
                "ChristianAidNotification",
                "Screen_View",
                "ChristianAidNotification",
                "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("ChristianAidNotificationScreen");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ca_notification_list;
    }

    private void getLanguageProcess(){
        String getText = sharePreferenceManager.getLanguage();

        // Maps the saved language name to a server id: "Shan" gives 5, "Kachin" gives 6, and any
        // other value gives 3. onRefresh runs this again, so a changed preference takes effect.
        switch (getText){
            case "Shan":
                serverLanguageId = 5;
                break;

            case "Kachin":
                serverLanguageId = 6;
                break;

            default:
                serverLanguageId = 3;
        }
    }

    private void getAllCaNotificationList(){
        // Set before the request is queued so scroll and refresh events during the request are
        // ignored.
        isLoading = true;
        // Hides the pull-to-refresh spinner; the progress footer appended next shows the loading
        // state instead.
        srlCa.setRefreshing(false);
        caNotificationList.add(new BaseAdapter.ProgressFooter());
        caNotificationAdapter.notifyItemInserted(caNotificationList.size() - 1);

        // The request carries the current page; the callback advances page only once the result
        // has been added.
        service.getAllCaNotificationList(serverLanguageId, "Christian Aid", page).enqueue(new Callback<CaNotificationWrapperModel>() {
            @Override
            public void onResponse(Call<CaNotificationWrapperModel> call, Response<CaNotificationWrapperModel> response) {
                if (response.isSuccessful()){
                    isLoading = false;
                    // The progress footer is cleared before new items are appended, so insertStart
                    // below points just past the last real item.
                    caNotificationAdapter.clearFooter();

                    CaNotificationWrapperModel caWrapperModel = response.body();
                    if (caWrapperModel!= null){
                        // Only the first page chooses between the empty view and the list; later
                        // pages never change that choice.
                        if (page == 1){
                            if (caWrapperModel.getCaNotificationModelArrayList().isEmpty()){
                                llCaEmpty.setVisibility(View.VISIBLE);
                                rvCaNotification.setVisibility(View.INVISIBLE);
                            }else {
                                llCaEmpty.setVisibility(View.GONE);
                                rvCaNotification.setVisibility(View.VISIBLE);
                            }
                        }
                        totalPages = caWrapperModel.getTotalPages();
                        if (page == totalPages){
                            caNotificationAdapter.clearFooter();
                        }
                        // Example: with 20 items shown and 10 received, insertStart is 20 and the
                        // range 20 to 29 is reported to the adapter.
                        int insertStart = caNotificationList.size();
                        caNotificationList.addAll(caWrapperModel.getCaNotificationModelArrayList());
                        caNotificationAdapter.notifyItemRangeInserted(insertStart, caWrapperModel.getCaNotificationModelArrayList().size());
                        // A successful response with a null body leaves page unchanged and adds no
                        // retry footer.
                        page++;
                    }
                }else {
                    // HTTP error statuses take the same path as network failures.
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<CaNotificationWrapperModel> call, Throwable t) {
                handleFailure();
            }

            private void handleFailure(){
                isLoading = false;
                caNotificationAdapter.clearFooter();
                // The retry footer calls the fetch again with the unchanged page, so the failed
                // page is requested again.
                caNotificationList.add(new BaseAdapter.RetryFooter(() -> getAllCaNotificationList()));
                caNotificationAdapter.notifyItemInserted(caNotificationList.size() - 1);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRefresh() {
        // A refresh while a request is pending only hides the spinner; otherwise the list restarts
        // from page 1 after re-reading the language.
        if (!isLoading) {
            page = 1;
            caNotificationList.clear();
            // Every row, footer included, was removed, so the whole data set is reported as
            // changed.
            caNotificationAdapter.notifyDataSetChanged();
            getLanguageProcess();
            getAllCaNotificationList();
        } else {
            srlCa.setRefreshing(false);
        }
    }
}
