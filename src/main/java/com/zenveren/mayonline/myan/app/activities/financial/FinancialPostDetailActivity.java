/*
 * Shows one financial post passed in the launching intent: its title, description and photo, plus
 * a play button for video posts that opens the player. getNewIntent packs the post under a private
 * key and init reads it back with getParcelable under the same key. BaseActivity supplies the
 * layout through getLayoutResource and the toolbar helpers used in onCreate. videoTitle is filled
 * in init and read later by the play button's click listener.
 */
package com.zenveren.mayonline.myan.app.activities.financial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.financial.FinancialPostModel;

import mm.technomation.mmtext.MMTextView;

public class FinancialPostDetailActivity extends BaseActivity {

    private static final String EXTRA_FINANCIAL_POST_OBJ = "extra_financial_post_obj";
    String videoTitle = "";
    private AppCompatImageView ivPhoto;
    private AppCompatImageView ivPlayBtn;
    private MMTextView tvTitle;
    private MMTextView tvDesc;

    private FinancialPostModel financialPostModel;

    /**
     * Callers should build the launch intent here so the extra key matches the one init reads.
     */
    public static Intent getNewIntent(Context context, FinancialPostModel model) {

        Intent intent = new Intent(context, FinancialPostDetailActivity.class);
        intent.putExtra(EXTRA_FINANCIAL_POST_OBJ, model);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_financial_post_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText("အသေးစိတ်ဖတ်ရှုရန်");
        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("FinancialPostDetailScreen");
    }

    private void bindViews() {
        ivPhoto = findViewById(R.id.fpd_ivPhoto);
        ivPlayBtn = findViewById(R.id.fpd_ivPlayBtn);
        tvTitle = findViewById(R.id.fpd_tvTitle);
        tvDesc = findViewById(R.id.fpd_tvDesc);
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            financialPostModel = bundle.getParcelable(EXTRA_FINANCIAL_POST_OBJ);
            if (financialPostModel != null) {
                // An empty title or description hides its view rather than showing blank space.
                if (!TextUtils.isEmpty(financialPostModel.getTitle()))
                    tvTitle.setMyanmarText(financialPostModel.getTitle());
                else
                    tvTitle.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(financialPostModel.getDescription()))
                    tvDesc.setMyanmarText(financialPostModel.getDescription());
                else
                    tvDesc.setVisibility(View.GONE);

                // The photo URL is trimmed before loading, and a failed load falls back to the
                // placeholder; with no URL the placeholder drawable itself is loaded into the
                // view.
                if (!TextUtils.isEmpty(financialPostModel.getPhotoUrl())) {
                    GlideApp.with(getApplicationContext())
                            .load(financialPostModel.getPhotoUrl().trim())
                            .placeholder(R.drawable.placeholder_newsfeed)
                            .error(R.drawable.placeholder_newsfeed)
                            .into(ivPhoto);
                } else {
                    GlideApp.with(getApplicationContext())
                            .load(R.drawable.placeholder_newsfeed)
                            .placeholder(R.drawable.placeholder_newsfeed)
                            .error(R.drawable.placeholder_newsfeed)
                            .into(ivPhoto);
                }

                // "content" hides the play button and "video" shows it; any other type leaves the
                // layout's default visibility.
                if (TextUtils.equals(financialPostModel.getContentType(), "content")) {
                    ivPlayBtn.setVisibility(View.GONE);
                } else if (TextUtils.equals(financialPostModel.getContentType(), "video")) {
                    ivPlayBtn.setVisibility(View.VISIBLE);
                }

                // The post title is used when it is not empty. Otherwise the player gets the fixed
                // fallback title.
                if (!TextUtils.isEmpty(financialPostModel.getTitle()))
                    videoTitle = financialPostModel.getTitle();
                else
                    videoTitle = "Financial Video";

            }

        }
        // This screen-view KPI event is logged even when the intent carries no post.
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("FinancialPostDetail", "Screen_View", "FinancialPostDetail", "");

        ivPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when the post has no video URL; otherwise the trimmed URL and
                // the title chosen in init go to the player.
                if (TextUtils.isEmpty(financialPostModel.getVideoUrl()))
                    return;

                Intent playVideoPlayerIntent = new Intent(getApplicationContext(), PlayerActivity.class);
                playVideoPlayerIntent.putExtra("video_url", financialPostModel.getVideoUrl().trim());
                playVideoPlayerIntent.putExtra("video_title", videoTitle);
                startActivity(playVideoPlayerIntent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen; returning false here does not stop the finish.
                finish();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
