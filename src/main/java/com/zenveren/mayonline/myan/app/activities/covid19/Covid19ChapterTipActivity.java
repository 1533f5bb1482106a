/*
 * Lists the tip articles of one chapter, taken from the launching intent, in a vertical
 * RecyclerView, or shows an empty layout when there are none. Tapping an article records a KPI
 * event and an analytics event, then opens the article detail screen with that article. onCreate
 * binds the views first, then reads the extras and creates the helpers, and builds the list last.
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

public class Covid19ChapterTipActivity extends BaseActivity {
    /**
     * Intent extra keys for the toolbar title and the parcelable list of tip articles.
     */
    public static final String EXTRA_TITLE = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterTipActivity.title";
    public static final String EXTRA_TIP = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterTipActivity.tip";

    private RecyclerView rvArticles;
    private LinearLayout llTipEmpty;

    private KpiDetailCollectHelper kpiDetailCollectHelper;

    private String title;
    /**
     * Starts as an empty list, but init replaces it with whatever the bundle holds under
     * EXTRA_TIP, which may be null.
     */
    private ArrayList<Covid19ChapterArticleModel> tipList = new ArrayList<>();
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_chapter_tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        init();
        setupArticlesRV();
    }

    /**
     * analyticsHelper is created in init during onCreate, which always runs before onResume, so it
     * is set here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("Covid19ChapterTipScreen");
    }

    private void bindViews() {
        rvArticles = (RecyclerView) findViewById(R.id.activity_covid_19_chapter_tip_rvArticles);
        llTipEmpty = (LinearLayout) findViewById(R.id.activity_covid_19_chapter_tip_ll_empty);
    }

    /**
     * Sets the toolbar from the title extra and chooses which layout to show. The RecyclerView is
     * made visible only when there is at least one tip; otherwise only the empty layout is shown.
     */
    private void init() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            title = bundle.getString(EXTRA_TITLE);
            tipList = bundle.getParcelableArrayList(EXTRA_TIP);
        }

        setupToolbar(true);
        setupToolbarText(title);

        if(tipList == null || tipList.isEmpty()){
            llTipEmpty.setVisibility(View.VISIBLE);
        }else {
            rvArticles.setVisibility(View.VISIBLE);
            llTipEmpty.setVisibility(View.GONE);
        }

        // Both helpers are kept in fields because the item-click listener in setupArticlesRV uses
        // them later.
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterTip","Screen_View","Covid19ChapterTip", "");
    }

    private void setupArticlesRV() {
        rvArticles.setLayoutManager(new LinearLayoutManager(this));
        // On each tap, the article id is sent as a string to both the KPI helper and analytics
        // before the detail screen starts.
        Covid19ChapterArticleAdapter adapter = new Covid19ChapterArticleAdapter(this, tipList, new Covid19ChapterArticleAdapter.ArticleClickListener() {
            @Override
            public void onItemClicked(Covid19ChapterArticleModel article) {
                kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterTip", "Event", "CovidChapterTip.TipId", String.valueOf(article.getId()));

                analyticsHelper.sendEvent("Covid19ChapterTipScreen", "CovidChapterTip.TipId", String.valueOf(article.getId()), "view_item");
                Intent intent = new Intent(Covid19ChapterTipActivity.this, Covid19ChapterArticleDetailActivity.class);
                // The article travels as an extra under this full key, which has to match the key
                // the detail activity reads.
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterArticleDetailActivity.covid19ChapterArticle", article);
                startActivity(intent);
            }
        });
        rvArticles.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes this screen at once, with no confirmation step.
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
