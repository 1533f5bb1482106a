/*
 * Shows one COVID-19 article handed over in the launching intent. onCreate reads the article, logs
 * a screen-view KPI and sets the toolbar title from the article's category, using the script of
 * the chosen language. It then fills the views in setupData, which picks a branch by article type.
 * A video gets its thumbnail and a play button that logs the tap and starts PlayerActivity. Any
 * other type shows its photo, which opens ImageDetailsDialog, or hides the image when there is
 * none. Every step reads the article field, so it must be set before the other calls.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ArticleModel;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

/**
 * One COVID-19 news article from Covid19ArticleActivity, on the chapter article layout: a video
 * shows its thumbnail with a play button, a "Content" article its photo, which opens full size.
 */
public class Covid19ArticleDetailActivity extends BaseActivity {

    /**
     * The key is private, so the screen that starts this one must put the article under this exact
     * string.
     */
    private static final String EXTRA_COVID_19_ARTICLE_DETAIL = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ArticleActivity.covid_19_article_detail";

    /**
     * Set once in onCreate and read by the toolbar title, the views and both click listeners.
     */
    private Covid19ArticleModel article;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_chapter_article_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        // The intent must carry the article, because the very next KPI call and every later step
        // use it at once.
        article = getIntent().getParcelableExtra(EXTRA_COVID_19_ARTICLE_DETAIL);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        // Logged on each onCreate, so a recreated activity logs the screen view again.
        kpiDetailCollectHelper.collectDetailKpi("Covid19ArticleDetail", "Screen_View", "Covid19ArticleDetail", article.getCovid19UniqueKey());
        setToolbarText();
        setupData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back from the player counts as another screen view.
        analyticsHelper.sendScreenName("Covid19ArticleDetailScreen");
    }

    /**
     * Scripts with their own font get it; the others go through setupToolbarText.
     */
    private void setToolbarText() {
        // The toolbar shows the category name; the article's own title goes into the body text.
        String title = article.getCovid19CategoryName();
        // The match is exact and case-sensitive, so any language not listed, such as "Kachin",
        // takes the default branch.
        switch (new SharePreferenceManager(this).getLanguage()) {
            case "Kayah":
                setupToolbarTextForKayah(title);
                break;
            case "Mon":
                setupToolbarTextForMon(title);
                break;
            case "Shan":
                setupToolbarTextForShan(title);
                break;
            case "PoeKayin":
                setupToolbarTextForPoeKayin(title);
                break;
            case "SakawKayin":
                setupToolbarTextForSakawKayin(title);
                break;
            default:
                setupToolbarText(title);
                break;
        }
    }

    private void setupData() {
        ImageView ivPhoto = findViewById(R.id.activity_covid_19_chapter_article_detail_ivPhoto);
        ImageView playBtn = findViewById(R.id.covid_19_video_iv_play_btn);
        MMTextView tvTitle = findViewById(R.id.activity_covid_19_chapter_article_detail_tvTitle);
        MMTextView tvDesc = findViewById(R.id.activity_covid_19_chapter_article_detail_tvDesc);
        // The chapter layout's count view is not used for a single article, so it is hidden.
        findViewById(R.id.activity_covid_19_chapter_article_tv_count).setVisibility(View.GONE);

        // Calling equals on the constant lets a null article type fall into the else branch
        // instead of throwing.
        if (Covid19ArticleModel.VIDEO.equals(article.getCovid19ArticleType())) {
            // The placeholder shows while the thumbnail loads and stays if the load fails.
            GlideApp.with(this).load(article.getThumbnail()).placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed).into(ivPhoto);
            playBtn.setVisibility(View.VISIBLE);
            playBtn.setOnClickListener(v -> {
                // The tap is recorded in the KPI log and in analytics before the player starts.
                kpiDetailCollectHelper.collectDetailKpi("Covid19ArticleDetail", "Event", "Covid19ArticleDetail.Video", article.getCovid19UniqueKey());
                analyticsHelper.sendEvent("Covid19ArticleDetailScreen", "Covid19ArticleDetail.Video", article.getCovid19UniqueKey(), "view_item");
                Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                // PlayerActivity reads these two plain-string keys, and the URL is trimmed of
                // surrounding whitespace first.
                intent.putExtra("video_url", article.getCovid19ArticleVideoUrl().trim());
                intent.putExtra("video_title", article.getCovid19ArticleTitle());
                startActivity(intent);
            });
        } else {
            // This branch covers "Content" and every other non-video type, null included.
            playBtn.setVisibility(View.GONE);
            // TextUtils.isEmpty is true for both null and "", and either one collapses the image
            // view.
            if (TextUtils.isEmpty(article.getCovid19ArticlePhoto())) {
                ivPhoto.setVisibility(View.GONE);
            } else {
                GlideApp.with(this).load(article.getCovid19ArticlePhoto().trim()).placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed).into(ivPhoto);
                // The dialog gets the same trimmed URL that was loaded into the thumbnail.
                ivPhoto.setOnClickListener(v -> ImageDetailsDialog.newInstance(article.getCovid19ArticlePhoto().trim())
                        .show(getSupportFragmentManager(), null));
            }
        }

        // Title and content are filled in the same way for videos and photos.
        tvTitle.setMyanmarText(article.getCovid19ArticleTitle());
        mmtext.prepareView(this, tvTitle, 1, true, true);
        tvDesc.setMyanmarText(article.getCovid19ArticleContent());
        mmtext.prepareView(this, tvDesc, 1, true, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button finishes this screen, returning to whichever screen started
        // it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
