/*
 * Displays one NRCArticleModel received as a Parcelable extra under EXTRA_NRC_ARTICLE_DETAIL. The
 * extra is required, since its id is read straight away. The first photo is loaded into the header
 * with a count of the remaining photos over it, and tapping the header opens every photo in a
 * slideshow that starts from the first. The title also becomes the toolbar text, and the text is
 * drawn with the Shan font or as Myanmar text depending on the stored language.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCArticleModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

/**
 * One NRC article from NRCArticleAdapter: its first photo with the count of the others (all open
 * in a slideshow), the title and the full text. Shares the article detail layout of the COVID-19
 * chapters.
 */
public class NRCArticleDetailActivity extends BaseActivity {

    private static final String EXTRA_NRC_ARTICLE_DETAIL = "com.zenveren.mayonline.myan.app.activities.nrc.NRCArticleDetailActivity.nrc_article_detail";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_chapter_article_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        // The article must be present, because getId is called on it right away.
        NRCArticleModel article = getIntent().getParcelableExtra(EXTRA_NRC_ARTICLE_DETAIL);
        new KpiDetailCollectHelper(this).collectDetailKpi("NRC_Article", "Screen_View", "NRC_Article.Detail",
                String.valueOf(article.getId()));

        ImageView ivPhoto = findViewById(R.id.activity_covid_19_chapter_article_detail_ivPhoto);
        MMTextView tvPhotoCount = findViewById(R.id.activity_covid_19_chapter_article_tv_count);
        // The layout is shared with the COVID-19 video article, so its play button is always
        // hidden here.
        findViewById(R.id.covid_19_video_iv_play_btn).setVisibility(View.GONE);
        ArrayList<String> photos = article.getPhotoList();
        // A null photo list and an empty one both hide the image and the count.
        if (photos != null && !photos.isEmpty()) {
            GlideApp.with(this).load(photos.get(0)).placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed).into(ivPhoto);
            if (photos.size() > 1) {
                // The count leaves out the photo already shown; 4 photos give the Myanmar numeral
                // for 3 followed by "+".
                tvPhotoCount.setMyanmarText(NumConvertHelper.getMyanmarNum(photos.size() - 1) + "+");
            } else {
                tvPhotoCount.setVisibility(View.GONE);
            }
            // The slideshow gets the whole list and starts at index 0, the photo already on
            // screen.
            ivPhoto.setOnClickListener(v -> SlideshowDialogFragment.newInstance(photos, 0, false, false, null)
                    .show(getSupportFragmentManager().beginTransaction(), "slideshow"));
        } else {
            ivPhoto.setVisibility(View.GONE);
            tvPhotoCount.setVisibility(View.GONE);
        }

        MMTextView tvTitle = findViewById(R.id.activity_covid_19_chapter_article_detail_tvTitle);
        MMTextView tvDesc = findViewById(R.id.activity_covid_19_chapter_article_detail_tvDesc);
        // As in the article list: Shan text keeps its own font, the rest is Myanmar text.
        if (new SharePreferenceManager(this).getLanguage().equals("Shan")) {
            setupToolbarTextForShan(article.getTitle());
            tvTitle.setText(article.getTitle());
            tvTitle.setTypeface(CustomFontsHelper.shanFonts(this));
            tvDesc.setText(article.getDescription());
            tvDesc.setTypeface(CustomFontsHelper.shanFonts(this));
        } else {
            // Outside Shan the article title goes to the normal toolbar, and both texts go through
            // setMyanmarText without a typeface set here.
            setupToolbarText(article.getTitle());
            tvTitle.setMyanmarText(article.getTitle());
            tvDesc.setMyanmarText(article.getDescription());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("NRC_ArticleDetailScreen");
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
