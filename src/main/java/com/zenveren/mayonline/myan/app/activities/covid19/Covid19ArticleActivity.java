/*
 * Shows a paged list of articles for one category and opens a detail screen or a video player when
 * an item or its play button is tapped. The category name and id arrive as Intent extras. onCreate
 * binds the views, reads the extras and creates the helpers, then builds the list and adapter. It
 * then sets the toolbar title and the server language id from the saved language before requesting
 * page 1. getAllCovid19ArticleList fetches each page from creation, the scroll listener, a retry
 * footer or pull-to-refresh, and shares isLoading, page and totalPages with the Retrofit callback.
 * The activity owns the list and shares it with the adapter, so every change is paired with a
 * notify call.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Intent;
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
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.covid19.Covid19ArticleAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19Article;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ArticleModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Covid19ArticleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key under which the launching screen passes the category name; it is used as
     * the toolbar title.
     */
    public final static String EXTRA_COVID_19_CATEGORY_NAME = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ArticleActivity.covid_19_category_name";
    /**
     * Intent extra key for the category id sent with each request; if the extra is absent,
     * getIntExtra yields 0.
     */
    public final static String EXTRA_COVID_19_CATEGORY_ID = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ArticleActivity.covid_19_category_id";
    private RecyclerView rvCovid19;
    private Covid19ArticleAdapter covid19ArticleAdapter;
    private LinearLayout llEmpty;
    private String covid19CategoryName;
    private int covid19CategoryID;

    private ArrayList<Pageable> covid19ArticleArrayList;
    private SwipeRefreshLayout swipeRefreshLayout;

    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private SharePreferenceManager sharePreferenceManager;
    private ServiceHelper.ApiService service;

    /**
     * True while a request is pending; the scroll listener and onRefresh read it to avoid starting
     * another request.
     */
    private boolean isLoading;
    /**
     * Next page to request, starting at 1; it advances only after a successful response with a
     * body.
     */
    private int page = 1;
    /**
     * Page count from the last response, 0 before the first one arrives.
     */
    private int totalPages = 0;
    private int serverLanguageId = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bindViews supplies the RecyclerView that setUpRecyclerView configures.
        // init reads the category name, which getLanguageProcess puts in the toolbar, and creates
        // the service and swipe layout. setUpRecyclerView creates the list and adapter that the
        // fetch fills.
        bindViews();
        init();
        setUpRecyclerView();
        getLanguageProcess();
        getAllCovid19ArticleList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_article;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume; the KPI screen view in init is recorded only once per creation.
        analyticsHelper.sendScreenName("Covid19ArticleScreen");
    }

    private void getLanguageProcess(){
        String getText = sharePreferenceManager.getLanguage();

        // Sets both the toolbar title and the server language id: Shan 5, Kachin 6, PoeKayin 2,
        // SakawKayin 1, Kayah 9, Mon 4, Rakhine 7, Chin 8, and any other value 3. Shan, PoeKayin,
        // SakawKayin, Kayah and Mon each use their own toolbar setter; the rest use
        // setupToolbarText.
        switch (getText){
            case "Shan":
                setupToolbarTextForShan(covid19CategoryName);
                serverLanguageId = 5;
                break;

            case "Kachin":
                setupToolbarText(covid19CategoryName);
                serverLanguageId = 6;
                break;

            case "PoeKayin":
                setupToolbarTextForPoeKayin(covid19CategoryName);
                serverLanguageId = 2;
                break;

            case "SakawKayin":
                setupToolbarTextForSakawKayin(covid19CategoryName);
                serverLanguageId = 1;
                break;

            case "Kayah":
                setupToolbarTextForKayah(covid19CategoryName);
                serverLanguageId = 9;
                break;

            case "Mon":
                setupToolbarTextForMon(covid19CategoryName);
                serverLanguageId = 4;
                break;

            case "Rakhine":
                setupToolbarText(covid19CategoryName);
                serverLanguageId = 7;
                break;

            case "Chin":
                setupToolbarText(covid19CategoryName);
                serverLanguageId = 8;
                break;

            default:
                setupToolbarText(covid19CategoryName);
                serverLanguageId = 3;
        }
    }

    private void getAllCovid19ArticleList(){
        // Set before the request is queued so scroll and refresh events are ignored until the
        // callback runs.
        isLoading = true;
        swipeRefreshLayout.setRefreshing(false);
        // Appends a progress footer row; the spinner is hidden just above because this footer
        // shows the loading state.
        covid19ArticleArrayList.add(new BaseAdapter.ProgressFooter());
        covid19ArticleAdapter.notifyItemInserted(covid19ArticleArrayList.size() - 1);

        // The request carries the language id, the category id from the Intent and the current
        // page.
        service.getCovid19ArticleList(serverLanguageId, covid19CategoryID,  page).enqueue(new Callback<Covid19Article>() {
            @Override
            public void onResponse(Call<Covid19Article> call, Response<Covid19Article> response) {
                if (response.isSuccessful()){
                    isLoading = false;
                    // The progress footer is cleared before appending, so insertStart below is the
                    // index just past the last article.
                    covid19ArticleAdapter.clearFooter();

                    Covid19Article covid19Article = response.body();
                    if (covid19Article != null){
                        // Only the first page decides between the empty view and the list.
                        if (page == 1){
                            if (covid19Article.getCovid19ArticleModelArrayList().isEmpty()){
                                llEmpty.setVisibility(View.VISIBLE);
                                rvCovid19.setVisibility(View.INVISIBLE);
                            }else {
                                llEmpty.setVisibility(View.GONE);
                                rvCovid19.setVisibility(View.VISIBLE);
                            }
                        }
                        totalPages = covid19Article.getTotalPages();
                        if (page == totalPages){
                            covid19ArticleAdapter.clearFooter();
                        }

                        int insertStart = covid19ArticleArrayList.size();
                        covid19ArticleArrayList.addAll(covid19Article.getCovid19ArticleModelArrayList());
                        // The count is the growth of the list. Example: 15 rows before and 10
                        // articles added gives a range from 15 of length 10.
                        covid19ArticleAdapter.notifyItemRangeInserted(insertStart, covid19ArticleArrayList.size() - insertStart);
                        // A successful response with a null body leaves page unchanged and adds no
                        // retry footer.
                        page++;
                    }
                }else {
                    // HTTP error statuses are handled like network failures.
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<Covid19Article> call, Throwable t) {
                handleFailure();
            }

            private void handleFailure(){
                isLoading = false;
                covid19ArticleAdapter.clearFooter();
                // The retry footer re-runs the fetch with the unchanged page, so the failed page
                // is requested again.
                covid19ArticleArrayList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getAllCovid19ArticleList();
                    }
                }));
                covid19ArticleAdapter.notifyItemInserted(covid19ArticleArrayList.size() - 1);
            }
        });
    }

    private void setUpRecyclerView(){
        covid19ArticleArrayList = new ArrayList<>();
        rvCovid19.setLayoutManager(new LinearLayoutManager(this));
        // Both click handlers record a KPI event and an analytics event keyed by the article's
        // unique key before starting the next screen. The helpers they use are created in init,
        // which runs before any click can happen.
        covid19ArticleAdapter = new Covid19ArticleAdapter(covid19ArticleArrayList, this, new Covid19ArticleAdapter.Covid19ArticleClickListener() {
            @Override
            public void onArticleItemClicked(Covid19ArticleModel covid19ArticleModel) {
                kpiDetailCollectHelper.collectDetailKpi("Covid19Article","Event","Covid19Article.Content", covid19ArticleModel.getCovid19UniqueKey());
                analyticsHelper.sendEvent("Covid19ArticleScreen", "Covid19Article.Content", String.valueOf(covid19ArticleModel.getCovid19UniqueKey()),"view_item");

                Intent covid19ArticleDetail = new Intent(Covid19ArticleActivity.this, Covid19ArticleDetailActivity.class);
                // The whole article model is passed under this key, which the detail screen has to
                // read back.
                covid19ArticleDetail.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ArticleActivity.covid_19_article_detail", covid19ArticleModel);
                startActivity(covid19ArticleDetail);
            }

            @Override
            public void onVideoPlayBtnClicked(Covid19ArticleModel covid19ArticleModel) {
                kpiDetailCollectHelper.collectDetailKpi("Covid19Article","Event","Covid19Article.Video", covid19ArticleModel.getCovid19UniqueKey());
                analyticsHelper.sendEvent("Covid19ArticleScreen", "Covid19Article.Video", String.valueOf(covid19ArticleModel.getCovid19UniqueKey()),"view_item");

                Intent videoPlayer = new Intent(getApplicationContext(), PlayerActivity.class);
                // The video URL is trimmed before being handed to the player, along with the
                // article title.
                videoPlayer.putExtra("video_url", covid19ArticleModel.getCovid19ArticleVideoUrl().trim());
                videoPlayer.putExtra("video_title", covid19ArticleModel.getCovid19ArticleTitle());
                startActivity(videoPlayer);

            }
        });

        rvCovid19.setAdapter(covid19ArticleAdapter);

        rvCovid19.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) rvCovid19.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // There is no totalPages == 0 case here. Before the first response, 1 <= 0 fails,
                // so scrolling starts no request. With totalPages 2, page 2 is loaded and then 3
                // <= 2 stops further loads.
                if (!isLoading && Covid19ArticleActivity.this.page <= totalPages){
                    getAllCovid19ArticleList();
                }
            }
        });
    }

    private void init(){
        setupToolbar(true);
        sharePreferenceManager = new SharePreferenceManager(this);
        service = ServiceHelper.getClient(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);

        kpiDetailCollectHelper.collectDetailKpi("Covid19Article","Screen_View","Covid19Article", "");
        covid19CategoryName = getIntent().getStringExtra(EXTRA_COVID_19_CATEGORY_NAME);
        // Category id 0 is sent when the extra is missing.
        covid19CategoryID = getIntent().getIntExtra(EXTRA_COVID_19_CATEGORY_ID, 0);

        swipeRefreshLayout = findViewById(R.id.covid_19_article_swipe_refresh_layout);
        // Refresh handling is attached only when the layout contains the swipe refresh view.
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
            swipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    private void bindViews(){
        rvCovid19 = findViewById(R.id.activity_covid_19_article_rv);
        llEmpty = findViewById(R.id.activity_covid_19_article_ll_empty);
    }

    @Override
    public void onRefresh() {
        // A refresh while a request is pending only hides the spinner; otherwise the list is
        // cleared, reported as changed and reloaded from page 1.
        if (!isLoading){
            page = 1;
            covid19ArticleArrayList.clear();
            covid19ArticleAdapter.notifyDataSetChanged();
            // Re-reading the language here also sets the toolbar title again.
            getLanguageProcess();
            getAllCovid19ArticleList();
        }else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen by finishing it directly.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button also just finishes this screen.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
