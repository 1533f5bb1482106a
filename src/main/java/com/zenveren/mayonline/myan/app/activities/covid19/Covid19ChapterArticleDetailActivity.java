/*
 * Displays one COVID-19 chapter article received as a parcelable extra, either as photo content or
 * as a playable video. onCreate has to run bindViews and initialize first, because setToolbarText
 * and setupData use the article, the views and the preference manager assigned there. The content
 * type chooses the branch. Non-video content shows the first photo with a count of the remaining
 * ones, and tapping it opens a slideshow. Video content shows a thumbnail and a play button that
 * logs the view and launches the player. In both cases the title and description views are hidden
 * when their text is empty.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterArticleModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class Covid19ChapterArticleDetailActivity extends BaseActivity {
    /**
     * The list screen puts the tapped model under this key.
     */
    public static final String EXTRA_COVID19_ARTICLE = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterArticleDetailActivity.covid19ChapterArticle";

    private ImageView ivPhoto, playBtn;
    private MMTextView tvTitle, tvDesc, tvPhotoCount;
    /**
     * It is read only for the chosen language, which decides how the toolbar text is set.
     */
    private SharePreferenceManager sharePreferenceManager;

    private Covid19ChapterArticleModel article;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        initialize();
        setToolbarText();
        setupData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("Covid19ChapterArticleDetailScreen");
    }

    private void bindViews() {
        ivPhoto = findViewById(R.id.activity_covid_19_chapter_article_detail_ivPhoto);
        tvTitle = findViewById(R.id.activity_covid_19_chapter_article_detail_tvTitle);
        tvDesc = findViewById(R.id.activity_covid_19_chapter_article_detail_tvDesc);
        tvPhotoCount = findViewById(R.id.activity_covid_19_chapter_article_tv_count);
        playBtn = findViewById(R.id.covid_19_video_iv_play_btn);
    }

    private void initialize() {
        setupToolbar(true);

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            article = extras.getParcelable(EXTRA_COVID19_ARTICLE);
        }

        sharePreferenceManager = new SharePreferenceManager(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterArticleDetail", "Screen_View", "Covid19ChapterArticleDetail", "");
    }

    private void setToolbarText() {
        // Switching on a String requires a non-null value; a null language throws
        // NullPointerException at the switch.
        String language = sharePreferenceManager.getLanguage();
        String title = article.getTitle();
        // Five named languages each get their own toolbar setter; any other value falls through to
        // the plain setupToolbarText.
        switch (language) {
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
        // The comparison is an exact, case-sensitive equals, so any content type other than
        // "video" takes the photo branch. getContentType must not return null.
        if (!article.getContentType().equals("video")) {
            playBtn.setVisibility(View.GONE);
            ArrayList<String> photos = article.getPhotoUrl();
            if (null != photos && !photos.isEmpty()) {
                // the first photo is shown, the rest are counted
                int photoCount = photos.size() - 1;
                // For example, three photos give photoCount 2, and the badge shows "2+" in Myanmar
                // digits; a single photo gives 0, and the badge is hidden.
                if (photoCount != 0) {
                    tvPhotoCount.setMyanmarText(NumConvertHelper.getMyanmarNum(photoCount) + "+");
                    mmtext.prepareView(this, tvPhotoCount, 1, true, true);
                    tvPhotoCount.setVisibility(View.VISIBLE);
                } else
                    tvPhotoCount.setVisibility(View.GONE);
                // Only the first URL is loaded into the header image; the placeholder is shown
                // both while it loads and if loading fails.
                GlideApp.with(this).load(article.getPhotoUrl().get(0)).placeholder(R.drawable.placeholder_newsfeed).error(R.drawable.placeholder_newsfeed).into(ivPhoto);

            }
            // The listener is attached for all non-video content. It opens the slideshow at index
            // 0 with the full list, including the photo already shown, and does nothing when the
            // list is null.
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != article.getPhotoUrl()) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance(article.getPhotoUrl(), 0, false, false, null);
                        newFragment.show(ft, "slideshow");
                    }

                }
            });
        } else {
            // The video branch loads the thumbnail URL instead of the photo list and leaves
            // tvPhotoCount's visibility as the layout sets it.
            GlideApp.with(this).load(article.getThumbnailUrl()).placeholder(R.drawable.placeholder_newsfeed).error(R.drawable.placeholder_newsfeed).into(ivPhoto);
            playBtn.setVisibility(View.VISIBLE);

            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both events are logged before the player starts, using the article id as the
                    // value.
                    kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterArticleDetail", "Event", "Covid19ChapterVideo.Video", String.valueOf(article.getId()));
                    analyticsHelper.sendEvent("Covid19ChapterArticleDetailScreen", "Covid19ChapterVideo.Video", String.valueOf(article.getId()), "view_item");
                    Intent i = new Intent(getApplicationContext(), PlayerActivity.class);
                    // PlayerActivity has to read these extras under the same literal keys,
                    // "video_url" and "video_title".
                    i.putExtra("video_url", article.getVideoUrl());
                    i.putExtra("video_title", article.getTitle());
                    startActivity(i);
                }
            });
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing title hides the view instead of
        // showing blank space.
        if (TextUtils.isEmpty(article.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setMyanmarText(article.getTitle());
            // The same prepareView call follows each setMyanmarText in this screen, so the title,
            // description and photo count are all rendered the same way.
            mmtext.prepareView(this, tvTitle, 1, true, true);
        }

        // The description follows the same rule: hidden when null or empty, and otherwise shown
        // and rendered like the title.
        if (TextUtils.isEmpty(article.getDescription())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);

            tvDesc.setMyanmarText(article.getDescription());
            mmtext.prepareView(this, tvDesc, 1, true, true);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The screen finishes on the up button, but it returns false, so the event is reported
            // as not consumed even though the screen closes.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_chapter_article_detail;
    }
}
