/*
 * Shows a list of COVID-19 chapter articles handed over in the launching intent, and opens a
 * detail screen for whichever article is tapped. onCreate binds the views first, then reads the
 * title and list from the extras and chooses between the list and the empty-state layout, then
 * attaches the adapter. That order matters: init assigns the article list and both helpers, and
 * the adapter and its click listener use them. Each tap logs a KPI event and an analytics event
 * keyed by the article id, then forwards the model as a parcelable extra.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.covid19.Covid19ChapterArticleAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterArticleModel;

import java.util.ArrayList;

public class Covid19ChapterArticleActivity extends BaseActivity {
    /**
     * The caller supplies the toolbar title as a String under this key, and the articles as a
     * parcelable ArrayList under the next one.
     */
    public static final String EXTRA_TITLE = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterArticleActivity.title";
    public static final String EXTRA_ARTICLE = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterArticleActivity.article";

    private RecyclerView rvArticles;
    private LinearLayout llArticleEmpty;

    /**
     * This empty list is replaced in init by whatever the extras hold, which can be null when the
     * key is absent.
     */
    private ArrayList<Covid19ChapterArticleModel> articleList = new ArrayList<>();
    private String title;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        init();
        setupArticlesRV();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the detail screen reports this screen name
        // again.
        analyticsHelper.sendScreenName("Covid19ChapterArticleScreen");
    }

    private void bindViews() {
        rvArticles = findViewById(R.id.activity_covid_19_chapter_article_rvArticles);
        llArticleEmpty = findViewById(R.id.activity_covid_19_chapter_article_ll_empty);
    }

    private void init() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            title = extras.getString(EXTRA_TITLE);
            // getParcelableArrayList returns null for a missing key, so the list can be null here;
            // the check below and the adapter both receive that value.
            articleList = extras.getParcelableArrayList(EXTRA_ARTICLE);
        }

        setupToolbar(true);
        setupToolbarText(title);
        // When the list is null or empty, only the empty-state layout is made visible; rvArticles
        // keeps whatever visibility the layout gives it.
        if (articleList == null || articleList.isEmpty()) {
            llArticleEmpty.setVisibility(View.VISIBLE);
        } else {
            rvArticles.setVisibility(View.VISIBLE);
            llArticleEmpty.setVisibility(View.GONE);
        }

        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        // The screen-view KPI is recorded once per creation, while the analytics screen name is
        // sent on each resume.
        kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterArticle", "Screen_View", "Covid19ChapterArticle", "");
    }

    private void setupArticlesRV() {
        rvArticles.setLayoutManager(new LinearLayoutManager(this));
        Covid19ChapterArticleAdapter adapter = new Covid19ChapterArticleAdapter(this, articleList, new Covid19ChapterArticleAdapter.ArticleClickListener() {
            @Override
            public void onItemClicked(Covid19ChapterArticleModel model) {
                // The same stringified id goes to both the KPI log and the analytics event, so the
                // two records match.
                kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterArticle", "Event", "CovidChapterArticle.ArticleId", String.valueOf(model.getId()));
                analyticsHelper.sendEvent("Covid19ChapterArticleScreen", "CovidChapterArticle.ArticleId", String.valueOf(model.getId()), "view_item");
                Intent intent = new Intent(Covid19ChapterArticleActivity.this, Covid19ChapterArticleDetailActivity.class);
                intent.putExtra(Covid19ChapterArticleDetailActivity.EXTRA_COVID19_ARTICLE, model);
                startActivity(intent);
            }
        });
        rvArticles.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up button closes this screen and returns to whatever launched it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_chapter_article;
    }
}
