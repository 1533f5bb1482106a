/*
 * Shows a paged list of NRC questions for one section, fetched ten at a time from the FAQ service
 * with the section type from the intent. The scroll listener, the pull-to-refresh handler and
 * getFaqList share page, isLoading and isEnd. Each fetch sets isLoading and appends a progress
 * footer, and its callback swaps the footer for the new rows or for a retry footer. A refresh
 * restarts from page 1 only when no request is in flight. The toolbar title is picked from the
 * stored language.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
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
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.faq.FaqResultModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * NRC questions of one section ("nrcType" extra: "LCD" or "HLP"), paged like FaqActivity. The
 * adapter and detail screen show them in the chosen language because of the "NRCFAQActivity" tag.
 */
public class NRCFAQActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The rows FaqAdapter shows: questions in load order, plus one progress or retry footer at the
     * end while a page loads or after a failure.
     */
    private ArrayList<Pageable> faqList;
    private FaqAdapter faqAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ServiceHelper.ApiService service;
    /**
     * Section type from the "nrcType" extra; it is sent with every request and with the KPI
     * record, and a missing extra leaves it null.
     */
    private String nrcType;
    /**
     * Next page to request, starting at 1; it advances only after a successful response.
     */
    private int page = 1;
    private boolean isLoading;
    /**
     * Set once a page comes back empty; only a refresh clears it.
     */
    private boolean isEnd;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_faq;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setToolbarText();
        init();
        getFaqList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("NRC_FaqScreen");
    }

    private void setToolbarText() {
        // Only Kachin, Shan and TaAung have their own titles, and Shan goes through the Shan
        // toolbar setup; every other language gets the default title.
        switch (new SharePreferenceManager(this).getLanguage()) {
            case "Kachin":
                setupToolbarText(getString(R.string.txt_nrc_faq_title_kc));
                break;
            case "Shan":
                setupToolbarTextForShan(getString(R.string.txt_nrc_faq_title_shan));
                break;
            case "TaAung":
                setupToolbarText(getString(R.string.txt_nrc_faq_title_taaung));
                break;
            default:
                setupToolbarText(getString(R.string.txt_nrc_faq_title));
                break;
        }
    }

    private void init() {
        nrcType = getIntent().getStringExtra("nrcType");
        new KpiDetailCollectHelper(this).collectDetailKpi("NRC_Faq", "Screen_View", "NRC_Faq", nrcType);
        service = ServiceHelper.getClient(this);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);

        RecyclerView rvFaq = findViewById(R.id.rv_faq);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvFaq.setLayoutManager(linearLayoutManager);
        faqList = new ArrayList<>();
        faqAdapter = new FaqAdapter(faqList, this, "NRCFAQActivity");
        rvFaq.setAdapter(faqAdapter);
        rvFaq.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The listener's page argument is ignored and the page field decides the request;
                // the guard stops overlapping fetches and fetches after the end.
                if (!isLoading && !isEnd) {
                    getFaqList();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // While a page is loading only the spinner stops, so the answer cannot land in a cleared list.
        if (!isLoading) {
            // page and isEnd are reset, so the first page loads again even after the end was
            // reached.
            page = 1;
            isEnd = false;
            faqList.clear();
            // The adapter is told right after the clear, so it holds no positions of the removed
            // rows.
            faqAdapter.notifyDataSetChanged();
            getFaqList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Ten questions a page of the "NRC" category, of this section's type; an empty page ends
     * the paging.
     */
    private void getFaqList() {
        isLoading = true;
        // The swipe spinner stops at once because the progress footer shows the load, including a
        // load started by a refresh.
        swipeRefreshLayout.setRefreshing(false);
        faqList.add(new BaseAdapter.ProgressFooter());
        faqAdapter.notifyItemInserted(faqList.size() - 1);

        service.getFAQByType("NRC", nrcType, page, 10).enqueue(new Callback<FaqResultModel>() {
            @Override
            public void onResponse(@NonNull Call<FaqResultModel> call, @NonNull Response<FaqResultModel> response) {
                FaqResultModel model = response.body();
                if (response.isSuccessful() && model != null) {
                    isLoading = false;
                    // The footer goes before appending, so the new rows follow the existing ones
                    // and the range below starts where the footer was.
                    faqAdapter.clearFooter();
                    faqList.addAll(model.getResults());
                    isEnd = model.getResults().isEmpty();
                    // The start is worked out after appending; with 10 rows shown, 10 more give a
                    // size of 20 and a range of 10 starting at 10, and an empty page inserts
                    // nothing.
                    faqAdapter.notifyItemRangeInserted(faqList.size() - model.getResults().size(), model.getResults().size());
                    // page also advances after the empty last page, but isEnd then blocks further
                    // requests until a refresh resets both.
                    page++;
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<FaqResultModel> call, @NonNull Throwable t) {
                Log.e("NRCFAQActivity", "getFaqList: fail", t);
                handleFailure();
            }

            /**
             * The retry footer asks for the same page again.
             */
            private void handleFailure() {
                // isLoading is cleared so the scroll listener and a refresh can act again; page is
                // left unchanged.
                isLoading = false;
                faqAdapter.clearFooter();
                faqList.add(new BaseAdapter.RetryFooter(NRCFAQActivity.this::getFaqList));
                faqAdapter.notifyItemInserted(faqList.size() - 1);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
