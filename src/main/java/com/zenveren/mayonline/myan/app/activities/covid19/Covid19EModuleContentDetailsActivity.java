/*
 * Shows one e-module item: a tip, article or video passed in as a single parcelable extra. init
 * reads the item, picks the analytics names for its type and calls setupData to fill the image,
 * photo count, title and description. A tap on the image opens either a photo slideshow or the
 * video player, depending on the type. Every resume logs a screen view through the two tracking
 * helpers, which init creates.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterArticleModel;

import mm.technomation.mmtext.MMTextView;

public class Covid19EModuleContentDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The key is written by getNewIntent and read back in init.
     */
    private static final String EXTRA_E_MODULE_CONTENT = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19EModuleContentDetailsActivity.extra_e_module_content";

    private ImageView ivPlayBtn;
    private ImageView ivPhoto;
    private MMTextView tvPhotoCount;
    private MMTextView tvTitle;
    private MMTextView tvDesc;

    private Covid19ChapterArticleModel mContent;

    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private String screenNameAzure;
    private String contentTypeFA;
    private String screenNameFA;

    /**
     * The list screen calls this only for items whose description is non-empty.
     */
    public static Intent getNewIntent(Context context, Covid19ChapterArticleModel content) {
        Intent intent = new Intent(context, Covid19EModuleContentDetailsActivity.class);
        intent.putExtra(EXTRA_E_MODULE_CONTENT, content);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must come first, because init calls setupData, which writes to the bound
        // views, and then sets ivPhoto's listener.
        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume logs a view under the names init chose, including on return from the player
        // or the slideshow.
        collectScreenViewKPI();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_e_module_content_details;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // init registers only ivPhoto with this listener, so this check admits just image taps.
        if (v == ivPhoto) {
            if (mContent != null) {
                // Tips and articles open the slideshow when they have photos. A video logs a Play
                // event here, because this class's playVideo logs nothing, and then plays. Other
                // types do nothing.
                switch (mContent.getContentType()) {
                    case "tips":
                    case "content":
                        if (mContent.getPhotoUrl() != null && !mContent.getPhotoUrl().isEmpty()) {
                            kpiDetailCollectHelper.collectDetailKpi(
                                    screenNameAzure,
                                    "Event",
                                    screenNameAzure + ".Photo",
                                    String.valueOf(mContent.getId()));
                            analyticsHelper.sendEvent(screenNameFA,
                                    contentTypeFA + ".Photo",
                                    String.valueOf(mContent.getId()),
                                    "view_item");
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            SlideshowDialogFragment newFragment = SlideshowDialogFragment.
                                    newInstance(mContent.getPhotoUrl(), 0, false, false, null);
                            newFragment.show(ft, "slideshow");
                        }
                        break;
                    case "video":
                        kpiDetailCollectHelper.collectDetailKpi(
                                screenNameAzure,
                                "Event",
                                screenNameAzure + ".Play",
                                String.valueOf(mContent.getId()));
                        analyticsHelper.sendEvent(screenNameFA,
                                contentTypeFA + ".Play",
                                String.valueOf(mContent.getId()),
                                "view_item");
                        playVideo(mContent.getVideoUrl(), mContent.getTitle());
                        break;
                }
            }
        }
    }

    private void bindViews() {
        ivPhoto = findViewById(R.id.activity_covid19_e_module_content_details_ivPhoto);
        tvPhotoCount = findViewById(R.id.activity_covid19_e_module_content_details_tvPhotoCount);
        tvTitle = findViewById(R.id.activity_covid19_e_module_content_details_tvTitle);
        tvDesc = findViewById(R.id.activity_covid19_e_module_content_details_tvDesc);
        ivPlayBtn = findViewById(R.id.activity_covid19_e_module_content_details_ivPlayBtn);
    }

    private void init() {
        setupToolbar(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the extras or the item are missing, setupData is skipped and the views keep
            // whatever the layout gives them.
            mContent = extras.getParcelable(EXTRA_E_MODULE_CONTENT);

            if (mContent != null) {
                setupToolbarText(mContent.getTitle());

                // Picks the names by content type; an unknown type falls to the generic detail
                // names.
                switch (mContent.getContentType()) {
                    case "tips":
                        screenNameAzure = "Covid19EModuleTipDetail";
                        screenNameFA = "Covid19EModuleTipDetailScreen";
                        contentTypeFA = "Covid19EModuleTipDetail";
                        break;
                    case "video":
                        screenNameAzure = "Covid19EModuleVideoDetail";
                        screenNameFA = "Covid19EModuleVideoDetailScreen";
                        contentTypeFA = "Covid19EModuleVideoDetail";
                        break;
                    case "content":
                        screenNameAzure = "Covid19EModuleArticleDetail";
                        screenNameFA = "Covid19EModuleArticleDetailScreen";
                        contentTypeFA = "Covid19EModuleArticleDetail";
                        break;
                    default:
                        screenNameAzure = "Covid19EModuleContentDetail";
                        screenNameFA = "Covid19EModuleContentDetailScreen";
                        contentTypeFA = "Covid19EModuleContentDetail";
                        break;
                }
                setupData();
            }

        }
        // The listener and both helpers are set whether or not an item arrived.
        ivPhoto.setOnClickListener(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
    }

    private void collectScreenViewKPI() {
        kpiDetailCollectHelper.collectDetailKpi(
                screenNameAzure,
                "Screen_View",
                screenNameAzure,
                "");
        analyticsHelper.sendScreenName(screenNameFA);
    }

    private void setupData() {
        // imageUrl stays empty and photoCount stays 0 unless a case below sets them. Both values
        // decide what is shown further down.
        String imageUrl = "";
        int photoCount = 0;
        switch (mContent.getContentType()) {
            case "tips":
            case "content":
                if (mContent.getPhotoUrl() != null && !mContent.getPhotoUrl().isEmpty()) {
                    imageUrl = mContent.getPhotoUrl().get(0);
                    // photoCount counts the photos beyond the first, which is shown here. For
                    // three URLs the first loads into ivPhoto and the count is 2; with a single
                    // URL the count is 0.
                    photoCount = mContent.getPhotoUrl().size() - 1;
                }
                ivPlayBtn.setVisibility(View.GONE);
                break;
            case "video":
                // A video shows its thumbnail with the play button visible, and its photo count
                // stays 0.
                imageUrl = mContent.getThumbnailUrl();
                ivPlayBtn.setVisibility(View.VISIBLE);
                break;
            default:
                ivPlayBtn.setVisibility(View.GONE);
                break;
        }

        // Glide loads the image asynchronously and shows the placeholder both while loading and on
        // error. With no URL the image view is hidden, which also removes the only tap target for
        // the slideshow or the video.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideApp.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(ivPhoto);
        } else {
            ivPhoto.setVisibility(View.GONE);
        }

        // The label is made visible only for a non-zero count; otherwise it keeps its layout
        // visibility. The number goes through NumConvertHelper.getMyanmarNum before being
        // formatted into the string resource.
        if (photoCount != 0) {
            tvPhotoCount.setVisibility(View.VISIBLE);
            tvPhotoCount.setText(getString(R.string.lbl_extra_photo_count, NumConvertHelper.getMyanmarNum(photoCount)));
        }

        // An empty or null title or description becomes "", so setMyanmarText always receives a
        // non-null string.
        tvTitle.setMyanmarText(TextUtils.isEmpty(mContent.getTitle()) ? "" : mContent.getTitle());
        tvDesc.setMyanmarText(TextUtils.isEmpty(mContent.getDescription()) ? "" : mContent.getDescription());
    }

    private void playVideo(String videoUrl, String videoTitle) {
        // An empty or null URL shows a toast instead of starting the player.
        if (!TextUtils.isEmpty(videoUrl)) {
            Intent intent = new Intent(Covid19EModuleContentDetailsActivity.this, PlayerActivity.class);
            intent.putExtra("video_url", videoUrl.trim());
            intent.putExtra("video_title", videoTitle);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Video url is null!", Toast.LENGTH_SHORT).show();
        }
    }
}
