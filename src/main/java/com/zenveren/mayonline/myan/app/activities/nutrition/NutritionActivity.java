/*
 * Lists nutrition items fetched page by page from the API, with keyword search, pull-to-refresh
 * and a retry row on failure. getNutritionList is the single loading path: it marks a request in
 * flight, shows a progress footer, and enqueues a call whose response appends results and advances
 * page_count. onCreate, the search button, swipe refresh and the endless-scroll listener all drive
 * it, sharing isLoading, page_count, total_pages and keyword. Search and refresh clear the list
 * and reset paging before requesting page 1, and only the latest call's callback may change that
 * state.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.NutritionAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.NutritionModel;
import com.zenveren.mayonline.myan.app.models.NutritionResultModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NutritionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private NutritionAdapter nutritionAdapter;
    private ServiceHelper.ApiService service;
    private ArrayList<Pageable> nutritionList;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True from the start of a request until the latest call's callback runs; while it is true,
     * refresh and scroll loading are blocked.
     */
    private boolean isLoading;
    /**
     * Next page to request; it advances only after a successful response that has a body.
     */
    private int page_count = 1;
    /**
     * Page total reported by the last response. It stays 0 until then, which keeps the scroll
     * listener from loading more pages.
     */
    private int total_pages = 0;
    /**
     * The most recent page request. Responses to any older request are ignored.
     */
    private Call<NutritionResultModel> currentCall;

    private MMEditText editTextSearch;
    /**
     * Sent with every request; the search button replaces it with the search box text.
     */
    private String keyword = "";
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nutrition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        init();

        Intent intent = getIntent();
        if(intent!=null){
            // getStringExtra returns null when the extra is absent, so the first request may carry
            // a null keyword.
            keyword = intent.getStringExtra("search_key");
        }
        // Needs init to have run first, since the request uses swipeRefreshLayout, the adapter and
        // the list.
        getNutritionList(page_count, keyword);
        clickImageSearchView();
        analyticsHelper.sendScreenName("NutritionScreen");
    }

    private void clickImageSearchView() {
        ImageView imgBtnSearchView = findViewById(R.id.imgv_search);
        if(imgBtnSearchView!=null){
            imgBtnSearchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = editTextSearch.getText().toString();
                    // Zawgyi-encoded input is converted to Unicode, so the keyword logged and sent
                    // is Unicode either way.
                    boolean isEncoded = MyanmarZawgyiConverter.isZawgyiEncoded(str);
                    if(isEncoded){
                        // zawgyi
                        keyword = Rabbit.zg2uni(editTextSearch.getText().toString());
                    }else{
                        // unicode
                        keyword = editTextSearch.getText().toString();
                    }
                    // send kpi
                    kpiDetailCollectHelper.collectDetailKpi("Nutrition", "Event", "Nutrition.Searchvalue", keyword);
                    // send analytics
                    analyticsHelper.sendEvent("NutritionScreen", "Nutrition.Searchvalue", keyword, "search");
                    // reload data from server
                    nutritionList.clear();
                    nutritionAdapter.notifyDataSetChanged();

                    // Resetting total_pages to 0 stops onLoadMore until the new first page reports
                    // its total. The new request also replaces currentCall, so a reply still
                    // pending for the old keyword is ignored.
                    page_count = 1;
                    total_pages = 0;
                    getNutritionList(page_count, keyword);
                }
            });
        }
    }

    private void init() {

        service= ServiceHelper.getClient(this);

        swipeRefreshLayout = findViewById(R.id.nutrition_swipe_refresh_layout);
        if(swipeRefreshLayout!=null){
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

        editTextSearch = findViewById(R.id.edittext_search);
        RecyclerView recyclerView = findViewById(R.id.recyclerNutrition);
        nutritionList = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        if(recyclerView!=null){
            recyclerView.setLayoutManager(mLayoutManager);
            nutritionAdapter = new NutritionAdapter(this, nutritionList);
            recyclerView.setAdapter(nutritionAdapter);

            // The listener's own page argument is ignored; page_count decides. For example, if the
            // first response reports 3 pages, page_count becomes 2, scrolling loads pages 2 and 3,
            // then page_count is 4, and 4 <= 3 fails, so loading stops.
            recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    if (!isLoading && page_count <= total_pages) {
                        getNutritionList(page_count,keyword);
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // A refresh during a load only hides the spinner; otherwise it clears the list and
        // restarts from page 1.
        if (!isLoading) {
            nutritionList.clear();
            nutritionAdapter.notifyDataSetChanged();
            page_count = 1;
            total_pages = 0;
            getNutritionList(1,keyword);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void getNutritionList(final int pageCount, String keyword){
        // The swipe spinner is hidden at once and the progress footer appended below shows the
        // load instead. Calling clearFooter first keeps a retry row or an earlier footer from
        // stacking under the new one.
        isLoading = true;
        swipeRefreshLayout.setRefreshing(false);
        nutritionAdapter.clearFooter();
        nutritionList.add(new BaseAdapter.ProgressFooter());
        nutritionAdapter.notifyItemInserted(nutritionList.size() - 1);

        // Storing the call as currentCall makes it the only one whose callbacks act.
        Call<NutritionResultModel> call= service.getNutritionList(pageCount, keyword);
        currentCall = call;
        call.enqueue(new Callback<NutritionResultModel>() {
            @Override
            public void onResponse(Call<NutritionResultModel> call, Response<NutritionResultModel> response) {
                if (call != currentCall) {
                    return;
                }
                // loading completed
                isLoading=false;

                // remove ProgressFooter
                nutritionAdapter.clearFooter();

                if(response.isSuccessful()){
                    NutritionResultModel resultModel=response.body();
                    if(resultModel!=null){
                        // A successful response with a null body adds nothing, shows no footer,
                        // and leaves page_count unchanged.
                        total_pages = resultModel.getTotalPages();
                        if(page_count==total_pages){
                            nutritionAdapter.clearFooter();
                        }
                        for (NutritionModel nutritionModel : resultModel.getResults()) {
                            nutritionList.add(nutritionModel);
                            nutritionAdapter.notifyItemInserted(nutritionList.size() - 1);
                        }
                        // The field page_count is advanced, not the pageCount argument, so each
                        // successful page, retried or not, moves paging forward by one.
                        page_count++;
                    }

                }else{
                    // failure
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<NutritionResultModel> call, Throwable t) {
                if (call != currentCall) {
                    return;
                }
                isLoading=false;

                handleFailure();
            }

            // Swaps the footer for a retry row. Retrying requests the same pageCount with this
            // request's keyword parameter, not the field's current value.
            private void handleFailure(){
                nutritionAdapter.clearFooter();

                nutritionList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getNutritionList(pageCount,keyword);
                    }
                }));
                nutritionAdapter.notifyItemInserted(nutritionList.size() - 1);
            }
        });
    }
}
