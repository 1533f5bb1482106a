/*
 * Shows the COVID-19 categories as a grid. init must run first: it sets up the API client, the
 * helpers, the language id, the views and the adapter that getCategoryList uses. getCategoryList
 * clears the grid and asks the server for the categories in that language. On success a local
 * chapter tile is put first, followed by the server's categories. A failed request shows the retry
 * layout, which runs the whole request again. A tap is logged, then routed by id: the chapter tile
 * opens the chapter course and any other category opens its article list.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.covid19.Covid19CategoryAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19CategoryModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * COVID-19 dashboard (dashboard tile 37): the chapter course (Covid19ChapterActivity) first, then
 * the article categories of the server in the chosen language, each opening Covid19ArticleActivity.
 */
public class Covid19CategoryActivity extends BaseActivity {

    /**
     * The chapter course is a local tile with no server id; server categories start at 1.
     */
    private static final int CHAPTER_CATEGORY_ID = 0;

    /**
     * This is the list passed to the adapter, so each change here is followed by a notify call on
     * the adapter.
     */
    private ArrayList<Covid19CategoryModel> categoryList;
    private Covid19CategoryAdapter categoryAdapter;
    private View layoutRetry;
    private ProgressBar pgLoading;

    private ServiceHelper.ApiService service;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    /**
     * Computed once in init, so a language change made while this screen is open only takes effect
     * once it is created again.
     */
    private int serverLanguageId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_covid_title));
        // getCategoryList needs the views, adapter, service and language id that init sets, so it
        // must come after init.
        init();
        getCategoryList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("Covid19CategoryDashboardScreen");
    }

    private void init() {
        service = ServiceHelper.getClient(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        // The dashboard has no single item, so the detail value is empty.
        kpiDetailCollectHelper.collectDetailKpi("Covid19Dashboard", "Screen_View", "Covid19Dashboard", "");
        serverLanguageId = getServerLanguageId(new SharePreferenceManager(this).getLanguage());

        layoutRetry = findViewById(R.id.retry_layout);
        pgLoading = findViewById(R.id.progressBar);
        // A retry tap runs the full request again, and getCategoryList hides the retry layout
        // itself.
        layoutRetry.setOnClickListener(v -> getCategoryList());

        categoryList = new ArrayList<>();
        RecyclerView rvCategory = findViewById(R.id.activity_covid19_category_rv);
        rvCategory.setLayoutManager(new GridLayoutManager(this, RVSpanCountHelper.getSpanCount(getWindowManager())));
        // Clicks come back through onCategoryClicked, which does both the logging and the
        // navigation.
        categoryAdapter = new Covid19CategoryAdapter(categoryList, this, this::onCategoryClicked);
        rvCategory.setAdapter(categoryAdapter);
    }

    /**
     * The language ids of the other COVID-19 screens (the server's article language ids, which
     * GbvActivity sends too); any other language is 3 (Myanmar).
     */
    public static int getServerLanguageId(String language) {
        // Worked cases: "Shan" gives 5, "Kayah" gives 9, and "shan" or any unlisted name gives 3,
        // because the match is case-sensitive.
        switch (language) {
            case "SakawKayin":
                return 1;
            case "PoeKayin":
                return 2;
            case "Mon":
                return 4;
            case "Shan":
                return 5;
            case "Kachin":
                return 6;
            case "Rakhine":
                return 7;
            case "Chin":
                return 8;
            case "Kayah":
                return 9;
            default:
                return 3;
        }
    }

    private void getCategoryList() {
        // Hiding the retry layout and showing the progress bar first gives a retry the same look
        // as the first load.
        layoutRetry.setVisibility(View.GONE);
        pgLoading.setVisibility(View.VISIBLE);
        // Clearing before each request keeps a retry from adding a second chapter tile and a
        // second copy of the server list.
        categoryList.clear();
        categoryAdapter.notifyDataSetChanged();

        // Retrofit on Android runs these callbacks on the main thread, so they can change the
        // views and the list directly.
        service.getCovid19CategoryList(serverLanguageId).enqueue(new Callback<ArrayList<Covid19CategoryModel>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<Covid19CategoryModel>> call, @NonNull Response<ArrayList<Covid19CategoryModel>> response) {
                pgLoading.setVisibility(View.GONE);
                // A non-2xx response leaves the grid empty and offers a retry.
                if (response.isSuccessful()) {
                    // The chapter tile is added only on success and before the server list, so it
                    // always comes first. It uses a null where the server categories have a value
                    // and a local drawable as its icon.
                    categoryList.add(new Covid19CategoryModel(CHAPTER_CATEGORY_ID,
                            getString(R.string.txt_covid_19_chapter_category), null, R.drawable.ic_covid));
                    // A successful response with no body still shows the chapter tile on its own.
                    if (response.body() != null) {
                        categoryList.addAll(response.body());
                    }
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    layoutRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<Covid19CategoryModel>> call, @NonNull Throwable t) {
                // Network errors and response conversion errors both end here and offer a retry.
                Log.e("Covid19CategoryActivity", "onFailure: ", t);
                pgLoading.setVisibility(View.GONE);
                layoutRetry.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onCategoryClicked(Covid19CategoryModel category) {
        kpiDetailCollectHelper.collectDetailKpi("Covid19Dashboard", "Event", "Covid19Dashboard.Category",
                String.valueOf(category.getId()));
        analyticsHelper.sendEvent("Covid19CategoryDashboardScreen", "Covid19Dashboard.Category",
                String.valueOf(category.getId()), "view_item");

        // Only the id decides the target, so any category with id 0 opens the chapter course.
        if (category.getId() == CHAPTER_CATEGORY_ID) {
            startActivity(new Intent(this, Covid19ChapterActivity.class));
        } else {
            Intent intent = new Intent(this, Covid19ArticleActivity.class);
            // The category name and id go out under Covid19ArticleActivity's own extra keys.
            intent.putExtra(Covid19ArticleActivity.EXTRA_COVID_19_CATEGORY_NAME, category.getCategoryName());
            intent.putExtra(Covid19ArticleActivity.EXTRA_COVID_19_CATEGORY_ID, category.getId());
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes this screen and returns to the screen that started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
