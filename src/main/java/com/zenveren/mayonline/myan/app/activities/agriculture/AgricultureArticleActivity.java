/*
 * Shows a paged list of agriculture articles for one category GUID and sub-category ID taken from
 * the launching intent, fetched from ServiceHelper's API one page at a time. Each fetch appends a
 * progress footer to the list. The response then clears that footer and appends the articles, or
 * on failure adds a retry footer that calls the same fetch again. The scroll listener, the retry
 * footer and pull-to-refresh all go through getAllMedaArticleList, and the shared isLoading flag
 * keeps refresh and load-more from starting a second request while one is in flight. Tapping an
 * article opens AgricultureArticleDetailActivity with the article model as an extra.
 */
package com.zenveren.mayonline.myan.app.activities.agriculture;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.agriculture.AgricultureArticleAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.agriculture.AgricultureArticleModel;
import com.zenveren.mayonline.myan.app.models.agriculture.AgricultureModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgricultureArticleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView rvAgriculture;
    private LinearLayout llEmpty;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Intent extra keys read in init; the category dashboard screen fills all three when it starts
     * this activity.
     */
    public static final String EXTRA_AGRICULTURE_DASHBOARD_CATEGORY_GUID = "com.zenveren.mayonline.myan.app.activities.agriculture.AgricultureActivity.agriculture_dashboard_category_guid";
    public static final String EXTRA_AGRICULTURE_DASHBOARD_SUB_CATEGORY_ID = "com.zenveren.mayonline.myan.app.activities.agriculture.AgricultureActivity.agriculture_dashboard_sub_category_id";
    public static final String EXTRA_AGRICULTURE_DASHBOARD_SUB_CATEGORY_NAME = "com.zenveren.mayonline.myan.app.activities.agriculture.AgricultureActivity.agriculture_dashboard_sub_category_name";

    private AgricultureArticleAdapter agricultureArticleAdapter;
    /**
     * Backing list shared with the adapter, so every change here must be followed by a matching
     * notify call; it mixes articles with progress and retry footers, which is why its element
     * type is Pageable.
     */
    private ArrayList<Pageable> agricultureArticleModelList;
    /**
     * page is the next page to request and only advances after a successful response, so a retry
     * requests the same page again; totalPages stays 0 until the first response arrives.
     */
    private int page = 1, totalPages = 0, dashboardSubCategoryID;
    /**
     * True from the moment a request is queued until its success or failure path runs; refresh and
     * load-more are ignored while it is set.
     */
    private boolean isLoading;
    private ServiceHelper.ApiService service;
    private String categoryGuid;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_agriculture_article;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be bound, swipeRefreshLayout and service set up in init, and
        // the list and adapter created before the first fetch touches them.
        bindViews();
        init();
        setUpAgricultureList();
        getAllMedaArticleList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("AgricultureArticleScreen");
    }

    private void getAllMedaArticleList() {

        isLoading = true;
        // The pull-to-refresh spinner is hidden at once because the progress footer added next
        // shows loading instead.
        swipeRefreshLayout.setRefreshing(false);
        agricultureArticleModelList.add(new BaseAdapter.ProgressFooter());
        agricultureArticleAdapter.notifyItemInserted(agricultureArticleModelList.size() - 1);

        service.getAgricultureArticleList(categoryGuid, dashboardSubCategoryID, page).enqueue(new Callback<AgricultureModel>() {
            @Override
            public void onResponse(@NonNull Call<AgricultureModel> call, @NonNull Response<AgricultureModel> response) {
                if (response.isSuccessful()) {
                    isLoading = false;
                    agricultureArticleAdapter.clearFooter();
                    AgricultureModel agricultureModel = response.body();
                    if (agricultureModel != null) {
                        // The empty view is chosen only from the first page; for later pages an
                        // empty result just appends nothing.
                        if (page == 1) {
                            if (agricultureModel.getAgricultureArticleModelList().isEmpty()) {
                                llEmpty.setVisibility(View.VISIBLE);
                                rvAgriculture.setVisibility(View.INVISIBLE);
                            } else {
                                llEmpty.setVisibility(View.GONE);
                                rvAgriculture.setVisibility(View.VISIBLE);
                            }
                        }
                        totalPages = agricultureModel.getTotalPages();
                        if (page == totalPages) {
                            agricultureArticleAdapter.clearFooter();
                        }
                        // The range notification uses the size before addAll: with 10 items
                        // already shown and 10 articles received, insertStart is 10 and the count
                        // is 10.
                        int insertStart = agricultureArticleModelList.size();
                        agricultureArticleModelList.addAll(agricultureModel.getAgricultureArticleModelList());
                        agricultureArticleAdapter.notifyItemRangeInserted(insertStart, agricultureArticleModelList.size() - insertStart);
                        // Advances only here, so after the last page load-more sees page greater
                        // than totalPages; with 3 total pages, page becomes 4 after the third load
                        // and fetching stops.
                        page++;
                    }
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AgricultureModel> call, @NonNull Throwable t) {
                handleFailure();
            }

            // Shared by unsuccessful responses and network failures; page is left unchanged, so
            // the retry footer's callback requests the page that failed.
            private void handleFailure() {
                isLoading = false;
                agricultureArticleAdapter.clearFooter();
                agricultureArticleModelList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getAllMedaArticleList();
                    }
                }));
                agricultureArticleAdapter.notifyItemInserted(agricultureArticleModelList.size() - 1);
            }
        });
    }

    private void setUpAgricultureList() {

        agricultureArticleModelList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvAgriculture.setLayoutManager(llm);

        agricultureArticleAdapter = new AgricultureArticleAdapter(agricultureArticleModelList, this, new AgricultureArticleAdapter.AgricultureAdapterListener() {
            @Override
            public void onItemClicked(AgricultureArticleModel agricultureArticleModel) {
                // Records a KPI event and an analytics view_item event keyed by the article's
                // category unique key before opening the detail screen.
                kpiDetailCollectHelper.collectDetailKpi("AgricultureArticle", "Event", "AgricultureArticle.Article",
                        String.valueOf(agricultureArticleModel.getCategoryUniqueKey()));
                analyticsHelper.sendEvent("AgricultureArticleScreen", "Agriculture.Article", agricultureArticleModel.getCategoryUniqueKey(),
                        "view_item");

                Intent intent = new Intent(AgricultureArticleActivity.this, AgricultureArticleDetailActivity.class);
                // The detail activity reads this back with getParcelableExtra, so the model
                // travels as a Parcelable.
                intent.putExtra(AgricultureArticleDetailActivity.EXTRA_AGRICULTURE_ARTICLE_DETAIL, agricultureArticleModel);
                startActivity(intent);
            }
        });
        rvAgriculture.setAdapter(agricultureArticleAdapter);

        rvAgriculture.addOnScrollListener(new EndlessRecyclerViewScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                if (!isLoading && AgricultureArticleActivity.this.page <= totalPages)
                    getAllMedaArticleList();
            }
        });
    }

    private void bindViews() {
        rvAgriculture = findViewById(R.id.activity_agriculture_article_rv);
        llEmpty = findViewById(R.id.activity_agriculture_ll_empty);
    }

    private void init() {
        setupToolbar(true);
        String subCatName = getIntent().getStringExtra(EXTRA_AGRICULTURE_DASHBOARD_SUB_CATEGORY_NAME);
        // Falls back to 0 when the extra is absent.
        dashboardSubCategoryID = getIntent().getIntExtra(EXTRA_AGRICULTURE_DASHBOARD_SUB_CATEGORY_ID, 0);
        categoryGuid = getIntent().getStringExtra(EXTRA_AGRICULTURE_DASHBOARD_CATEGORY_GUID);
        setupToolbarText(subCatName);
        service = ServiceHelper.getClient(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);

        swipeRefreshLayout = findViewById(R.id.agriculture_article_swipe_refresh_layout);

        // The refresh layout is looked up here rather than in bindViews, and it is only wired if
        // the layout contains it.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
            swipeRefreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
        }

        // A screen-view KPI is recorded once per creation, with an empty detail value.
        kpiDetailCollectHelper.collectDetailKpi("AgricultureArticle", "Screen_View", "AgricultureArticle", "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 with an empty list; during an in-flight request it only
        // stops the spinner, so the running request is not duplicated.
        if (!this.isLoading) {
            page = 1;
            agricultureArticleModelList.clear();
            this.agricultureArticleAdapter.notifyDataSetChanged();
            getAllMedaArticleList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this activity.
        finish();
    }
}
