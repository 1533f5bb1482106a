/*
 * Lists health articles fetched page by page from the service and filters them on the device by
 * the category picked in a spinner. Every fetched page is kept in allArticles, while articleList
 * holds only the rows the adapter shows, and those rows are rebuilt from allArticles whenever the
 * category changes. The paging state is shared through page, isLoading and isEnd. getArticles sets
 * isLoading and shows a progress footer, and its callback appends the results, advances page and,
 * through loadMoreIfShort, starts further fetches while the filtered list is too short to scroll.
 * Categories come from the service when online, and in every branch they are read back from the
 * local table before being shown.
 */
package com.zenveren.mayonline.myan.app.activities.gbv;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.covid19.Covid19CategoryActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.CategoryAdapter;
import com.zenveren.mayonline.myan.app.adapter.HealthArticleListAdapter;
import com.zenveren.mayonline.myan.app.db.ClearDbAccess;
import com.zenveren.mayonline.myan.app.db.HealthArticleCategoryDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.CategoryListModel;
import com.zenveren.mayonline.myan.app.models.CustomHealthArticleModel;
import com.zenveren.mayonline.myan.app.models.gbv.HealthArticleListModel;
import com.zenveren.mayonline.myan.app.models.gbv.HealthArticleModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gender-based violence articles (dashboard tile 20): the health articles of the chosen language,
 * page by page, narrowed to one category with the spinner. The categories are kept in the
 * health_article_category table for use offline.
 */
public class GbvActivity extends BaseActivity {

    private static final String TAG = "GbvActivity";
    /**
     * While a category shows fewer rows than this, further pages are fetched, since a short list
     * cannot be scrolled to load more.
     */
    private static final int MIN_VISIBLE_ARTICLES = 5;

    private CategoryAdapter categoryAdapter;
    private HealthArticleListAdapter articleAdapter;
    /**
     * The adapter's rows: the articles of the selected category and a footer while loading.
     */
    private ArrayList<Pageable> articleList;
    /**
     * Every article received so far, from all pages and all categories; the spinner filters this
     * list to rebuild the rows without fetching again.
     */
    private final ArrayList<HealthArticleModel> allArticles = new ArrayList<>();
    /**
     * null shows every category.
     */
    private String selectedCategory;

    private ServiceHelper.ApiService service;
    private HealthArticleCategoryDbAccess healthArticleCategoryDbAccess;
    private AnalyticsHelper analyticsHelper;
    /**
     * Server id of the chosen language, looked up once in init and sent with every article
     * request.
     */
    private int serverLanguageId;
    /**
     * Next page to request, starting at 1; it advances only after a successful response, so a
     * failure leaves it on the page that failed.
     */
    private int page = 1;
    /**
     * True while an article request is in flight; it keeps the scroll listener and loadMoreIfShort
     * from starting a second request, and tells the spinner handler to put the progress footer
     * back.
     */
    private boolean isLoading;
    /**
     * Becomes true once the last page the server reports has been loaded; no page is requested
     * after that.
     */
    private boolean isEnd;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_gbv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_gbv_title2));
        init();
        getCategories();
        getArticles();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("HealthArticleScreen");
    }

    private void init() {
        service = ServiceHelper.getClient(this);
        healthArticleCategoryDbAccess = new HealthArticleCategoryDbAccess(this);
        analyticsHelper = new AnalyticsHelper(this);
        new KpiDetailCollectHelper(this).collectDetailKpi("HealthArticles", "Screen_View", "HealthArticles", "");
        // The stored language name is mapped to the numeric id the article service expects, using
        // the helper of Covid19CategoryActivity.
        serverLanguageId = Covid19CategoryActivity.getServerLanguageId(new SharePreferenceManager(this).getLanguage());

        Spinner spCategory = findViewById(R.id.activity_gbv_sp_category);
        categoryAdapter = new CategoryAdapter(this, R.layout.item_gbv_category);
        spCategory.setAdapter(categoryAdapter);
        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first row is "all categories".
                selectedCategory = position == 0 ? null : categoryAdapter.getItem(position).getCategoryName();
                // The rows are rebuilt from allArticles rather than fetched again, so a category
                // switch shows at once every page loaded so far.
                articleList.clear();
                showArticles(allArticles);
                // Clearing the rows also removed the progress footer, so it is added back when a
                // request is still running.
                if (isLoading) {
                    articleList.add(new BaseAdapter.ProgressFooter());
                }
                articleAdapter.notifyDataSetChanged();
                // A category with few matches may show fewer than MIN_VISIBLE_ARTICLES rows and
                // then cannot be scrolled to load more, so pages are fetched from here; for
                // example, 2 matching rows after page 1 of 3 start a fetch of page 2.
                loadMoreIfShort();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        articleList = new ArrayList<>();
        RecyclerView rvArticles = findViewById(R.id.activity_gbv_rv_articles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvArticles.setLayoutManager(layoutManager);
        articleAdapter = new HealthArticleListAdapter(this, articleList, getResources().getDisplayMetrics().widthPixels);
        rvArticles.setAdapter(articleAdapter);
        rvArticles.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The listener's own page count is ignored and the page field decides what is
                // fetched; the guard stops overlapping requests and requests past the last page.
                if (!isLoading && !isEnd) {
                    getArticles();
                }
            }
        });
    }

    /**
     * Online the categories are fetched and replace the stored ones; offline, and when the fetch
     * fails, the stored ones are shown.
     */
    private void getCategories() {
        if (!MyConnectionDetector.isConnectingToInternet(this)) {
            showCategories(healthArticleCategoryDbAccess.getAllHealthArticleCategoryList());
            return;
        }
        service.getCategoryList().enqueue(new Callback<ArrayList<CategoryListModel>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<CategoryListModel>> call, @NonNull Response<ArrayList<CategoryListModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // With a usable body the stored categories are removed before the new list is
                    // inserted, so old entries are not kept beside the new ones.
                    new ClearDbAccess(GbvActivity.this).removeHealthArticleCategory();
                    healthArticleCategoryDbAccess.addHealthArticleCategoryList(response.body());
                }
                // Reading back from the table also covers an unsuccessful response, which leaves
                // the stored categories as they were.
                showCategories(healthArticleCategoryDbAccess.getAllHealthArticleCategoryList());
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<CategoryListModel>> call, @NonNull Throwable t) {
                Log.e(TAG, "getCategories: fail", t);
                showCategories(healthArticleCategoryDbAccess.getAllHealthArticleCategoryList());
            }
        });
    }

    private void showCategories(List<CategoryListModel> categories) {
        // A made-up first entry stands for all categories; the spinner handler treats position 0
        // as no filter, so this entry must stay first.
        CategoryListModel allCategory = new CategoryListModel();
        allCategory.setCategoryName(getString(R.string.txt_gbv_all_categories));
        // Clearing first keeps repeated calls from stacking duplicate entries.
        categoryAdapter.clear();
        categoryAdapter.add(allCategory);
        categoryAdapter.addAll(categories);
    }

    private void getArticles() {
        // isLoading is set before the request is queued, so scroll events that arrive meanwhile do
        // not start another request.
        isLoading = true;
        // While loading, the footer is the last row; clearFooter removes it again on success and
        // on failure.
        articleList.add(new BaseAdapter.ProgressFooter());
        articleAdapter.notifyItemInserted(articleList.size() - 1);

        service.getAllHealthArticles(serverLanguageId, page).enqueue(new Callback<HealthArticleListModel>() {
            @Override
            public void onResponse(@NonNull Call<HealthArticleListModel> call, @NonNull Response<HealthArticleListModel> response) {
                HealthArticleListModel model = response.body();
                if (response.isSuccessful() && model != null) {
                    isLoading = false;
                    // The footer goes before the new rows are appended, so the articles follow the
                    // existing rows directly.
                    articleAdapter.clearFooter();
                    // The whole page is kept, while showArticles adds as rows only the articles
                    // that match the current category.
                    allArticles.addAll(model.getResults());
                    showArticles(model.getResults());
                    // A full refresh is used because the number of rows added depends on the
                    // filter and may be zero.
                    articleAdapter.notifyDataSetChanged();
                    // For example, with 3 total pages, loading page 3 sets isEnd; a reply that
                    // reports 0 pages ends the paging after page 1.
                    isEnd = page >= model.getTotalPages();
                    page++;
                    // This runs after page++ and after isLoading is cleared, so a chained request
                    // asks for the next page.
                    loadMoreIfShort();
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<HealthArticleListModel> call, @NonNull Throwable t) {
                Log.e(TAG, "getArticles: fail", t);
                handleFailure();
            }

            /**
             * The retry footer asks for the same page again.
             */
            private void handleFailure() {
                isLoading = false;
                // isLoading is cleared so the scroll listener, loadMoreIfShort and the spinner
                // handler no longer treat a request as running.
                articleAdapter.clearFooter();
                articleList.add(new BaseAdapter.RetryFooter(GbvActivity.this::getArticles));
                articleAdapter.notifyItemInserted(articleList.size() - 1);
            }
        });
    }

    /**
     * Adds the articles of the selected category as rows, without ads.
     */
    private void showArticles(List<HealthArticleModel> articles) {
        for (HealthArticleModel article : articles) {
            // The match is an exact name comparison made on the selection, so an article with no
            // category name appears only under all categories.
            if (selectedCategory == null || selectedCategory.equals(article.getCategoryName())) {
                articleList.add(new CustomHealthArticleModel(article, null));
            }
        }
    }

    private void loadMoreIfShort() {
        // With a request running or the last page reached, nothing is fetched, so an empty
        // category stops once every page has been loaded.
        if (!isLoading && !isEnd && articleList.size() < MIN_VISIBLE_ARTICLES) {
            getArticles();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
