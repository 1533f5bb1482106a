/*
 * Shows one saved news-feed item that arrives as a parcelable under the "savePostList" Intent
 * extra. onCreate runs init to bind views, size the detail image and register the preview click
 * listener, then getAllPostDetail loads the model and fills the screen, then logs a screen-view
 * KPI. The article type ("Content", "Video", empty or other) decides both which image is shown and
 * what a tap on the preview area opens: a full-size image dialog or PlayerActivity. The model
 * field is shared by the display code and the click listener.
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContentSaveModel;

import de.hdodenhof.circleimageview.CircleImageView;

import me.grantland.widget.AutofitHelper;

import mm.technomation.mmtext.MMTextView;

public class SavePostDetailActivity extends BaseActivity {

    private MMTextView toolbar_title;
    private CircleImageView civ_spd_logo;
    private MMTextView mtv_spd_provider_name;
    private MMTextView mtv_spd_title;
    private MMTextView mtv_spd_content;
    private ImageView iv_spd_detailImage;
    private AnalyticsHelper analyticsHelper;
    /**
     * Null until getAllPostDetail assigns it; the click listener set up in init reads it, so it
     * checks for null first.
     */
    private NewsFeedContentSaveModel newsFeedContentSaveModel;
    private RelativeLayout layoutPreviewImage;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private ImageView ivPlayBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getAllPostDetail();
        // Must stay after getAllPostDetail, because the article id comes from the model that call
        // loads.
        kpiDetailCollectHelper.collectDetailKpi("Save_Post", "Screen_View", "Save_Post.Detail", newsFeedContentSaveModel.getArticleId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("SavePostDetailScreen");
    }

    private void getAllPostDetail() {

        Intent intent = getIntent();
        // The launching Intent must carry this extra, since every line below calls getters on the
        // model without a null check.
        newsFeedContentSaveModel = intent.getParcelableExtra("savePostList");
        mtv_spd_title.setMyanmarText(newsFeedContentSaveModel.getTitle());
        mtv_spd_provider_name.setMyanmarText(newsFeedContentSaveModel.getProviderName());

        // TextUtils.isEmpty treats null and "" the same, so content that is missing or empty
        // removes the view from the layout rather than leaving a blank gap.
        if (TextUtils.isEmpty(newsFeedContentSaveModel.getContent())) {
            mtv_spd_content.setVisibility(View.GONE);
        } else {
            mtv_spd_content.setVisibility(View.VISIBLE);
            mtv_spd_content.setMyanmarText(newsFeedContentSaveModel.getContent());
        }

        toolbar_title.setMyanmarText(newsFeedContentSaveModel.getTitle());

        // Type picks the image source: "Content" shows the photo without a play icon, "Video"
        // shows the thumbnail with the play icon, any other non-empty type hides the whole preview
        // area, and a null or empty type falls back to the photo like "Content".
        if (!TextUtils.isEmpty(newsFeedContentSaveModel.getArticleType())) {
            switch (newsFeedContentSaveModel.getArticleType()) {
                case "Content":
                    ivPlayBtn.setVisibility(View.GONE);
                    // A photo URL of only spaces counts as absent after trim, so the image view is
                    // hidden instead of loading a blank address; the same trimmed value is what
                    // Glide loads.
                    if (newsFeedContentSaveModel.getPhoto() != null && !TextUtils.isEmpty(newsFeedContentSaveModel.getPhoto().trim())) {
                        iv_spd_detailImage.setVisibility(View.VISIBLE);
                        GlideApp.with(this).load(newsFeedContentSaveModel.getPhoto().trim()).placeholder(R.drawable.placeholder_newsfeed).error(R.drawable.placeholder_newsfeed).into(iv_spd_detailImage);
                    } else {
                        iv_spd_detailImage.setVisibility(View.GONE);
                    }
                    break;
                case "Video":
                    ivPlayBtn.setVisibility(View.VISIBLE);
                    if (newsFeedContentSaveModel.getThumbnail() != null && !TextUtils.isEmpty(newsFeedContentSaveModel.getThumbnail().trim())) {
                        iv_spd_detailImage.setVisibility(View.VISIBLE);
                        GlideApp.with(this).load(newsFeedContentSaveModel.getThumbnail().trim()).placeholder(R.drawable.placeholder_newsfeed).error(R.drawable.placeholder_newsfeed).into(iv_spd_detailImage);
                    } else {
                        iv_spd_detailImage.setVisibility(View.GONE);
                    }

                    break;
                default:
                    // Hiding the parent layout also hides the image and play icon inside it; the
                    // click listener does nothing for these types either.
                    layoutPreviewImage.setVisibility(View.GONE);
                    break;
            }
        }else {
            // In this branch the play icon keeps whatever visibility the layout gave it.
            if (newsFeedContentSaveModel.getPhoto() != null && !TextUtils.isEmpty(newsFeedContentSaveModel.getPhoto().trim())) {
                iv_spd_detailImage.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(newsFeedContentSaveModel.getPhoto().trim()).placeholder(R.drawable.placeholder_newsfeed).error(R.drawable.placeholder_newsfeed).into(iv_spd_detailImage);
            } else {
                iv_spd_detailImage.setVisibility(View.GONE);
            }
        }

        // With a provider photo the logo gets the themed border; without one it shows a plain
        // color resource with a transparent border.
        if (newsFeedContentSaveModel.getProviderPhoto() != null && !TextUtils.isEmpty(newsFeedContentSaveModel.getProviderPhoto().trim())) {
            GlideApp.with(this).load(newsFeedContentSaveModel.getProviderPhoto().trim()).placeholder(R.drawable.placeholder_newsfeed).error(R.drawable.placeholder_newsfeed).into(civ_spd_logo);
            civ_spd_logo.setBorderColor(ContextCompat.getColor(this, R.color.colorCircleImageViewBorder));
        } else {
            civ_spd_logo.setImageResource(R.color.sampleColor5);
            civ_spd_logo.setBorderColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }


    /**
     * Binds views and creates the helpers; must run before getAllPostDetail, which writes into
     * these fields.
     */
    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        civ_spd_logo = findViewById(R.id.civ_spd_logo);
        mtv_spd_provider_name = findViewById(R.id.mtv_spd_provider_name);
        mtv_spd_title = findViewById(R.id.mtv_spd_title);
        mtv_spd_content = findViewById(R.id.mtv_spd_content);
        layoutPreviewImage = findViewById(R.id.layout_preview_image);
        ivPlayBtn = findViewById(R.id.iv_play_btn);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        iv_spd_detailImage = findViewById(R.id.iv_spd_detailImage);

        // Detail image spans the screen width at a 16:9 ratio
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width_on_screen = size.x;
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
        // 1080*9/16 = 9720/16 = 607 (607.5 truncated), whereas 9/16 alone would be 0.
        int height_on_screen = width_on_screen*9/16;

        // New LayoutParams replace those from the layout file, so the BELOW rule is added again to
        // keep the image under the content text.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height_on_screen);
        layoutParam.addRule(RelativeLayout.BELOW, R.id.mtv_spd_content);
        iv_spd_detailImage.setLayoutParams(layoutParam);

        // The autofit library shrinks the provider name's text size so it fits the view.
        AutofitHelper.create(mtv_spd_provider_name);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Shows the up arrow; onOptionsItemSelected maps it to back.
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Follows the same type rules as the display code: "Content" needs a photo, "Video" needs
        // a video URL, and other types do nothing. Each accepted tap logs a KPI event and an
        // analytics event before opening the target.
        layoutPreviewImage.setOnClickListener(v -> {
            if (newsFeedContentSaveModel != null) {
                if (!TextUtils.isEmpty(newsFeedContentSaveModel.getArticleType())) {
                    switch (newsFeedContentSaveModel.getArticleType()) {
                        case "Content":
                            if (!TextUtils.isEmpty(newsFeedContentSaveModel.getPhoto())) {

                                kpiDetailCollectHelper.collectDetailKpi("Save_Post", "Event", "Save_Post.Detail.Image", newsFeedContentSaveModel.getArticleId());
                                analyticsHelper.sendEvent("SavePostDetailScreen", "Save_Post.Detail.Image", newsFeedContentSaveModel.getArticleId(), "view_item");

                                ImageDetailsDialog imageDetailsDialog = ImageDetailsDialog.newInstance(newsFeedContentSaveModel.getPhoto().trim());
                                imageDetailsDialog.show(getSupportFragmentManager(), imageDetailsDialog.getClass().getName());
                            }
                            break;
                        case "Video":
                            if (!TextUtils.isEmpty(newsFeedContentSaveModel.getVideoUrl())) {
                                kpiDetailCollectHelper.collectDetailKpi("Save_Post", "Event", "Save_Post.Detail.Video", newsFeedContentSaveModel.getArticleId());
                                analyticsHelper.sendEvent("SavePostDetailScreen", "Save_Post.Detail.Video", newsFeedContentSaveModel.getArticleId(), "view_item");

                                // The player receives the trimmed video URL and the title under
                                // the keys "video_url" and "video_title".
                                Intent nextIntent = new Intent(SavePostDetailActivity.this, PlayerActivity.class);
                                nextIntent.putExtra("video_url", newsFeedContentSaveModel.getVideoUrl().trim());
                                nextIntent.putExtra("video_title", newsFeedContentSaveModel.getTitle());
                                startActivity(nextIntent);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // An empty or null type is handled as "Content", matching the photo fallback
                    // used for display.
                    if (!TextUtils.isEmpty(newsFeedContentSaveModel.getPhoto())) {

                        kpiDetailCollectHelper.collectDetailKpi("Save_Post", "Event", "Save_Post.Detail.Image", newsFeedContentSaveModel.getArticleId());
                        analyticsHelper.sendEvent("SavePostDetailScreen", "Save_Post.Detail.Image", newsFeedContentSaveModel.getArticleId(), "view_item");

                        ImageDetailsDialog imageDetailsDialog = ImageDetailsDialog.newInstance(newsFeedContentSaveModel.getPhoto().trim());
                        imageDetailsDialog.show(getSupportFragmentManager(), imageDetailsDialog.getClass().getName());
                    }
                }
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow behaves exactly like the device back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_save_post_detail;
    }

}
