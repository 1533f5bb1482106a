/*
 * Lists the video items of one chapter, taken from the launching intent, in a vertical
 * RecyclerView, or shows an empty layout when there are none. The items use the same article model
 * and adapter as the tip list. A tap records a KPI event and an analytics event and then opens the
 * article detail screen. onCreate binds the views, reads the extras and creates the helpers, then
 * builds the list in that order.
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

public class Covid19ChapterVideoActivity extends BaseActivity {
    /**
     * Intent extra keys for the toolbar title and the parcelable list of video articles.
     */
    public static final String EXTRA_TITLE = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterVideoActivity.title";
    public static final String EXTRA_VIDEO = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterVideoActivity.video";

    private RecyclerView rvVideo;
    private LinearLayout llVideoEmpty;

    private KpiDetailCollectHelper kpiDetailCollectHelper;

    private String title;
    /**
     * Has no initial value, so it stays null when the intent has no extras; init's check treats
     * null the same as an empty list.
     */
    private ArrayList<Covid19ChapterArticleModel> videos;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_chapter_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView();
        init();
        setupVideoRV();
    }

    /**
     * The analytics helper used here is created in init, which onCreate runs before any onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("Covid19ChapterVideoScreen");
    }

    private void bindView() {
        rvVideo = (RecyclerView) findViewById(R.id.activity_covid_19_chapter_video_rvVideo);
        llVideoEmpty = (LinearLayout) findViewById(R.id.activity_covid_19_video_ll_empty);
    }

    /**
     * Shows the RecyclerView only when the list has items, and the empty layout otherwise. Both
     * helpers are stored in fields for the click listener. A screen-view KPI is recorded every
     * time this runs.
     */
    private void init() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            title = bundle.getString(EXTRA_TITLE);
            videos = bundle.getParcelableArrayList(EXTRA_VIDEO);
        }

        setupToolbar(true);
        setupToolbarText(title);

        if(videos == null || videos.isEmpty()){
            llVideoEmpty.setVisibility(View.VISIBLE);
        } else {
            rvVideo.setVisibility(View.VISIBLE);
            llVideoEmpty.setVisibility(View.GONE);
        }

        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterVideo","Screen_View","Covid19ChapterVideo", "");
    }

    private void setupVideoRV() {
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        // On each tap, the video's id is logged as a string to KPI and analytics, and then the
        // whole article is handed to the detail activity.
        Covid19ChapterArticleAdapter adapter = new Covid19ChapterArticleAdapter(this, videos, new Covid19ChapterArticleAdapter.ArticleClickListener() {
            @Override
            public void onItemClicked(Covid19ChapterArticleModel article) {
                kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterVideo","Event", "CovidChapterVideo.VideoId",String.valueOf(article.getId()));

                analyticsHelper.sendEvent("Covid19ChapterVideoScreen", "CovidChapterVideo.VideoId", String.valueOf(article.getId()), "view_item");

                Intent intent = new Intent(Covid19ChapterVideoActivity.this, Covid19ChapterArticleDetailActivity.class);
                // The key has to match the one the detail activity reads its article from.
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterArticleDetailActivity.covid19ChapterArticle", article);
                startActivity(intent);
            }
        });
        rvVideo.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes this screen directly, with no confirm dialog.
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
