/*
 * Shows a single agriculture article passed in as a Parcelable intent extra: its photo, title and
 * content, with the title also in the toolbar. onCreate binds views first, then reads the model
 * and records a screen-view KPI, then sets up the toolbar and the photo click, and finally fills
 * the views. This order matters because the later steps read both the views and the model. Tapping
 * the photo opens ImageDetailsDialog for that photo.
 */
package com.zenveren.mayonline.myan.app.activities.agriculture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.agriculture.AgricultureArticleModel;

import mm.technomation.mmtext.MMTextView;

public class AgricultureArticleDetailActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView ivPhoto;
    private MMTextView tvToolbarTitle, tvTitle, tvDesc;

    private AgricultureArticleModel agricultureArticleModel;

    /**
     * Key under which AgricultureArticleActivity puts the article model.
     */
    public static final String EXTRA_AGRICULTURE_ARTICLE_DETAIL = "com.zenveren.mayonline.myan.app.activities.agriculture.AgricultureDetailActivity.agriculture_article_detail";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agriculture_detail);
        bindViews();
        initialize();
        setUpToolbar();
        setupData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new AnalyticsHelper is created on every resume to report the screen name.
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("AgricultureArticleDetailScreen");
    }

    private void setupData() {

        // Each field is hidden when TextUtils.isEmpty reports it null or empty, so a missing
        // photo, title or content leaves no blank space.
        if (TextUtils.isEmpty(agricultureArticleModel.getArticlePhoto())) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            ivPhoto.setVisibility(View.VISIBLE);
            // Glide shows the newsfeed placeholder while loading and keeps it if the load fails.
            GlideApp.with(this)
                    .load(agricultureArticleModel.getArticlePhoto())
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(ivPhoto);
        }

        if (TextUtils.isEmpty(agricultureArticleModel.getArticleTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            // Title and content go through setMyanmarText of the MMTextView rather than setText.
            tvTitle.setMyanmarText(agricultureArticleModel.getArticleTitle());
        }

        if (TextUtils.isEmpty(agricultureArticleModel.getArticleContent())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setMyanmarText(agricultureArticleModel.getArticleContent());
        }

    }

    private void initialize() {

        // The model read here is used by every later setup step, including the KPI call just
        // below.
        agricultureArticleModel = getIntent().getParcelableExtra(EXTRA_AGRICULTURE_ARTICLE_DETAIL);
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("AgricultureArticleDetail", "Screen_View", "AgricultureArticleDetail",
                String.valueOf(agricultureArticleModel.getCategoryUniqueKey()));
    }

    private void setUpToolbar() {

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The default action bar title is blanked so only the custom toolbar text view shows
            // the article title.
            getSupportActionBar().setTitle("");
            tvToolbarTitle.setMyanmarText(agricultureArticleModel != null ? agricultureArticleModel.getArticleTitle() : "");
        }

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageDetailsDialog imagePreviewBSFragment = ImageDetailsDialog.newInstance(agricultureArticleModel.getArticlePhoto());
                // The dialog is tagged with its class name in the fragment manager.
                imagePreviewBSFragment.show(getSupportFragmentManager(), imagePreviewBSFragment.getClass().getName());
            }
        });
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        tvToolbarTitle = findViewById(R.id.toolbar_title);
        ivPhoto = findViewById(R.id.activity_agriculture_detail_ivPhoto);
        tvTitle = findViewById(R.id.activity_agriculture_detail_tvTitle);
        tvDesc = findViewById(R.id.activity_agriculture_detail_tvDesc);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
