/*
 * Shows one health article passed through intent extras: an optional photo, the title and the
 * body, with each text drawn in the font suited to the stored language. The video play button and
 * photo count of the shared layout are hidden, and tapping the photo opens it full size in a
 * dialog. A KPI view carrying the article id is recorded on creation, and a screen name is sent on
 * each resume.
 */
package com.zenveren.mayonline.myan.app.activities.gbv;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

/**
 * One health article of the GBV list, from the extras HealthArticleListAdapter sets; the photo
 * ("" when none) opens full size. Shares the article detail layout of the COVID-19 chapters.
 */
public class HealthArticleDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_chapter_article_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_gbv_title2));

        // The id defaults to 0 when the extra is absent and is used only in the KPI record.
        int articleId = getIntent().getIntExtra("h_article_id", 0);
        String photo = getIntent().getStringExtra("h_article_photo");
        new KpiDetailCollectHelper(this).collectDetailKpi("HealthArticles_Detail", "Screen_View",
                "HealthArticles_Detail", String.valueOf(articleId));

        ImageView ivPhoto = findViewById(R.id.activity_covid_19_chapter_article_detail_ivPhoto);
        findViewById(R.id.covid_19_video_iv_play_btn).setVisibility(View.GONE);
        findViewById(R.id.activity_covid_19_chapter_article_tv_count).setVisibility(View.GONE);
        // isEmpty covers both a missing extra (null) and "", and hides the image view in either
        // case.
        if (TextUtils.isEmpty(photo)) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            // The URL is trimmed before loading, and the same trimmed URL goes to the dialog, so
            // whitespace around the extra does not reach either of them.
            GlideApp.with(this).load(photo.trim()).placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed).into(ivPhoto);
            ivPhoto.setOnClickListener(v -> ImageDetailsDialog.newInstance(photo.trim())
                    .show(getSupportFragmentManager(), null));
        }

        // Title and content are read directly from extras; getStringExtra gives null for either
        // one when the caller left it out.
        showText(findViewById(R.id.activity_covid_19_chapter_article_detail_tvTitle), getIntent().getStringExtra("h_article_title"));
        showText(findViewById(R.id.activity_covid_19_chapter_article_detail_tvDesc), getIntent().getStringExtra("h_article_content"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("HealthArticleDetailScreen");
    }

    /**
     * As in the list: Mon, Shan and the Kayin scripts get their own font, the rest Myanmar text.
     */
    private void showText(MMTextView textView, String text) {
        Typeface typeface;
        // The language is read from preferences on each call, and the same value decides the font
        // for the title and for the body.
        switch (new SharePreferenceManager(this).getLanguage()) {
            case "Mon":
                typeface = CustomFontsHelper.monFonts(this);
                break;
            case "Shan":
                typeface = CustomFontsHelper.shanFonts(this);
                break;
            case "SakawKayin":
                typeface = CustomFontsHelper.saKawFonts(this);
                break;
            case "PoeKayin":
                typeface = CustomFontsHelper.poekayinwpFonts(this);
                break;
            default:
                // Every other language goes through the mmtext library, with setMyanmarText and
                // then prepareView, and the method returns before the plain-text path below.
                textView.setMyanmarText(text);
                mmtext.prepareView(this, textView, 1, true, true);
                return;
        }
        // Only the four named languages reach this point; they get plain text with their own
        // typeface.
        textView.setText(text);
        textView.setTypeface(typeface);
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
