/*
 * Shows one nutrition article passed in through the launching intent. onCreate binds the views,
 * then reads the parcelable article and logs a KPI screen view. It then sets up the toolbar and
 * the photo tap, and fills in the photo, title and description. The article field is set once in
 * initialize and read by every later step, so that call order must hold. Each content view is
 * hidden when its text or photo URL is empty, and onResume reports the screen name to analytics
 * every time the screen comes back to the foreground.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionArticleModel;

import mm.technomation.mmtext.MMTextView;

public class NutritionArticleDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key under which the caller puts the parcelable NutritionArticleModel.
     */
    public static final String EXTRA_NUTRITION_ARTICLE =
            "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionArticleDetailActivity.nutrition_article";

    private Toolbar toolbar;
    private MMTextView tvToolbarTitle;
    private ImageView ivPhoto;
    private MMTextView tvTitle;
    private MMTextView tvDesc;
    private NutritionArticleModel article;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_article_detail);

        // Views are bound first, and initialize runs before setupToolbar and setupData because
        // both of them read article.
        bindViews();
        initialize();
        setupToolbar();
        setupData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("NutritionArticleDetailScreen");
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        tvToolbarTitle = findViewById(R.id.toolbar_title);
        ivPhoto = findViewById(R.id.activity_nutrition_article_detail_ivPhoto);
        tvTitle = findViewById(R.id.activity_nutrition_article_detail_tvTitle);
        tvDesc = findViewById(R.id.activity_nutrition_article_detail_tvDesc);
    }

    private void initialize() {
        // With no extras article stays null, and the toolbar title then falls back to an empty
        // string.
        final Bundle b = getIntent().getExtras();
        if (b != null) {
            article = b.getParcelable(EXTRA_NUTRITION_ARTICLE);
        }

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("NutritionArticleDetail", "Screen_View", "NutritionArticleDetail", "");
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The default action bar title is cleared so that only the custom toolbar_title view
            // shows the article title.
            getSupportActionBar().setTitle("");

            tvToolbarTitle.setMyanmarText(article != null ? article.getTitle() : "");
        }


        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo URL is read from article at tap time and handed to the full-image
                // dialog.
                ImageDetailsDialog imageDetailsDialog = ImageDetailsDialog.newInstance(article.getPhotoUrl());
                imageDetailsDialog.show(getSupportFragmentManager(), imageDetailsDialog.getClass().getName());
            }
        });
    }

    private void setupData() {
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the image
        // view instead of starting a load.
        if (TextUtils.isEmpty(article.getPhotoUrl())) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            ivPhoto.setVisibility(View.VISIBLE);
            // Glide shows the newsfeed placeholder while loading and the same drawable if the load
            // fails.
            GlideApp.with(this)
                    .load(article.getPhotoUrl())
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(ivPhoto);
        }

        if (TextUtils.isEmpty(article.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setMyanmarText(article.getTitle());
        }

        if (TextUtils.isEmpty(article.getDescription())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setMyanmarText(article.getDescription());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen without setting any result.
            finish();
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
