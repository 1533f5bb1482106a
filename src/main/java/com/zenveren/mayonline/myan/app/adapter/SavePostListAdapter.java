/*
 * Shows saved news-feed posts as cards with a provider logo, title, content text and an optional
 * image or video preview, on top of BaseAdapter. Each holder sizes its preview image once from the
 * screen width passed to the adapter. bindSavePost then fills the views and installs fresh click
 * listeners that capture the bound model. A tap on the card opens the saved-post detail screen. A
 * tap on the preview opens either that screen or the video player, depending on the article type.
 * A tap on the delete button passes the article id to the ClickSavePostDelete listener. Each
 * navigation also sends an event to the analytics and KPI helpers.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.SavePostDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContentSaveModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class SavePostListAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the screen width used only to give every preview image a 16:9 height. It is read
     * once, when each holder is created.
     */
    private int screenWidth;
    /**
     * This is set through setListener and called directly by the delete button, so it must be set
     * before a delete button can be tapped.
     */
    private ClickSavePostDelete listener;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    /**
     * The context must be an Activity, because it is cast for AnalyticsHelper and any other
     * Context type throws ClassCastException.
     */
    public SavePostListAdapter(Context context, ArrayList<Pageable> pageables, int screenWidth) {
        super(pageables);
        this.context = context;
        this.screenWidth = screenWidth;
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        analyticsHelper = new AnalyticsHelper((Activity) context);
    }

    public void setListener(ClickSavePostDelete listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save_post, parent, false);
        return new SavePostListAdapter.SavePostViewHolder(view);
    }

    /**
     * Items must be NewsFeedContentSaveModel instances, because the cast fails for any other
     * Pageable.
     */
    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SavePostListAdapter.SavePostViewHolder) holder).bindSavePost((NewsFeedContentSaveModel) getItemsList().get(position));
    }


    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Receives the article id of the saved post whose delete button was tapped. This adapter does
     * not remove the item itself, so removing it and refreshing the list are up to the
     * implementer.
     */
    public interface ClickSavePostDelete {
        void savePostDelete(String id);
    }


    private class SavePostViewHolder extends RecyclerView.ViewHolder {
        private CardView cv_savePost;
        private CircleImageView item_news_feed_civ_logo;
        private MMTextView item_news_feed_tv_provider_name;
        private MMTextView item_news_feed_tv_title;
        private MMTextView item_news_feed_tv_content;
        private ImageView item_news_feed_iv_image;
        private ImageView item_news_feed_btn_delete;
        private RelativeLayout layoutPreviewImage;
        private ImageView ivPlayBtn;

        SavePostViewHolder(View view) {
            super(view);
            cv_savePost = view.findViewById(R.id.cv_savepost);
            item_news_feed_civ_logo = view.findViewById(R.id.item_news_feed_civ_logo);
            item_news_feed_tv_provider_name = view.findViewById(R.id.item_news_feed_tv_provider_name);
            item_news_feed_tv_title = view.findViewById(R.id.item_news_feed_tv_title);
            item_news_feed_tv_content = view.findViewById(R.id.item_news_feed_tv_content);
            layoutPreviewImage = itemView.findViewById(R.id.item_news_feed_layout_preview_image);
            ivPlayBtn = itemView.findViewById(R.id.item_news_feed_iv_play_btn);
            item_news_feed_iv_image = view.findViewById(R.id.item_news_feed_iv_image);
            item_news_feed_btn_delete = view.findViewById(R.id.item_news_feed_btn_delete);
            //image layout height & width [16:9]
            int height = screenWidth * 9 / 16;
            // Multiplying before dividing keeps integer precision: a width of 1080 gives 1080 * 9
            // = 9720, and 9720 / 16 = 607 after truncation. These new LayoutParams replace any set
            // in the layout file, so the rule placing the image below the content text has to be
            // added again here.
            RelativeLayout.LayoutParams lpImageLayout = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
            );
            lpImageLayout.addRule(RelativeLayout.BELOW, R.id.item_news_feed_tv_content);
            item_news_feed_iv_image.setLayoutParams(lpImageLayout);
        }


        void bindSavePost(NewsFeedContentSaveModel newsFeedContentSaveModel) {
            item_news_feed_tv_provider_name.setMyanmarText(newsFeedContentSaveModel.getProviderName());
            item_news_feed_tv_title.setMyanmarText(newsFeedContentSaveModel.getTitle());

            // Visibility is set in both branches so a recycled holder does not keep the state of
            // an earlier row.
            if (TextUtils.isEmpty(newsFeedContentSaveModel.getContent())) {
                item_news_feed_tv_content.setVisibility(View.GONE);
            } else {
                item_news_feed_tv_content.setVisibility(View.VISIBLE);
                item_news_feed_tv_content.setMyanmarText(WordCountHelper.getWordByCount10Space(newsFeedContentSaveModel.getContent()));
            }
            // The null check must come first because trim is called on the value, and a string of
            // only spaces counts as missing. With no logo, the pending Glide load is cleared so an
            // earlier row's logo cannot arrive later and replace the placeholder.
            if (newsFeedContentSaveModel.getProviderPhoto() != null && !TextUtils.isEmpty(newsFeedContentSaveModel.getProviderPhoto().trim())) {
                GlideApp.with(context)
                        .load(newsFeedContentSaveModel.getProviderPhoto().trim())
                        .placeholder(R.drawable.placeholder_provider)
                        .error(R.drawable.placeholder_provider)
                        .into(item_news_feed_civ_logo);

            } else {
                GlideApp.with(context).clear(item_news_feed_civ_logo);
                item_news_feed_civ_logo.setImageResource(R.drawable.placeholder_provider);
            }
            // The border color is applied again on every bind, whichever logo branch ran.
            item_news_feed_civ_logo.setBorderColor(ContextCompat.getColor(context, R.color.colorCircleImageViewBorder));

            //Content & Video data
            if (!TextUtils.isEmpty(newsFeedContentSaveModel.getArticleType())) {
                switch (newsFeedContentSaveModel.getArticleType()) {
                    case "Content":
                        layoutPreviewImage.setVisibility(View.VISIBLE);
                        ivPlayBtn.setVisibility(View.GONE);
                        if (newsFeedContentSaveModel.getPhoto() != null && !TextUtils.isEmpty(newsFeedContentSaveModel.getPhoto().trim())) {
                            item_news_feed_iv_image.setVisibility(View.VISIBLE);
                            GlideApp.with(context)
                                    .load(newsFeedContentSaveModel.getPhoto().trim())
                                    .placeholder(R.drawable.placeholder_newsfeed)
                                    .error(R.drawable.placeholder_newsfeed)
                                    .into(item_news_feed_iv_image);
                        } else {
                            item_news_feed_iv_image.setVisibility(View.GONE);
                        }
                        break;
                    case "Video":
                        layoutPreviewImage.setVisibility(View.VISIBLE);
                        ivPlayBtn.setVisibility(View.VISIBLE);
                        if (newsFeedContentSaveModel.getThumbnail() != null && !TextUtils.isEmpty(newsFeedContentSaveModel.getThumbnail().trim())) {
                            item_news_feed_iv_image.setVisibility(View.VISIBLE);
                            GlideApp.with(context)
                                    .load(newsFeedContentSaveModel.getThumbnail().trim())
                                    .placeholder(R.drawable.placeholder_newsfeed)
                                    .error(R.drawable.placeholder_newsfeed)
                                    .into(item_news_feed_iv_image);
                        } else {
                            // A video without a thumbnail keeps its play button visible while the
                            // image itself is hidden.
                            item_news_feed_iv_image.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        // The play button and image keep whatever visibility an earlier row gave
                        // them, but hiding the container hides them too.
                        layoutPreviewImage.setVisibility(View.GONE);
                        break;
                }
            } else {
                layoutPreviewImage.setVisibility(View.VISIBLE);
                ivPlayBtn.setVisibility(View.GONE);
                if (newsFeedContentSaveModel.getPhoto() != null && !TextUtils.isEmpty(newsFeedContentSaveModel.getPhoto().trim())) {
                    item_news_feed_iv_image.setVisibility(View.VISIBLE);
                    GlideApp.with(context)
                            .load(newsFeedContentSaveModel.getPhoto().trim())
                            .placeholder(R.drawable.placeholder_newsfeed)
                            .error(R.drawable.placeholder_newsfeed)
                            .into(item_news_feed_iv_image);
                } else {
                    item_news_feed_iv_image.setVisibility(View.GONE);
                }
            }


            // Listeners are replaced on every bind because each anonymous class captures this
            // call's model. An earlier listener would act on the row this holder previously
            // showed.
            item_news_feed_btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.savePostDelete(newsFeedContentSaveModel.getArticleId());
                }
            });

            // A card tap always opens the detail screen, whatever the article type, and logs the
            // selection after the activity is started.
            cv_savePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SavePostDetailActivity.class);
                    // The saved model is sent whole under "savePostList", so the detail activity
                    // must read the same key.
                    intent.putExtra("savePostList", newsFeedContentSaveModel);
                    context.startActivity(intent);

                    analyticsHelper.sendEvent(  "SavePostScreen",
                            "Save_Post.Select",
                            newsFeedContentSaveModel.getArticleId(),
                            "view_item");
                    kpiDetailCollectHelper.collectDetailKpi("Save_Post",
                            "Event",
                            "Save_Post.Select",
                            newsFeedContentSaveModel.getArticleId()
                    );
                }
            });

            // The preview tap follows the same type split as the binding above. "Content" and a
            // null or empty type open the detail screen, "Video" opens the player, and any other
            // type does nothing because the switch has no default branch.
            layoutPreviewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(newsFeedContentSaveModel.getArticleType())) {
                        switch (newsFeedContentSaveModel.getArticleType()) {
                            case "Content":
                                Intent intent = new Intent(context, SavePostDetailActivity.class);
                                intent.putExtra("savePostList", newsFeedContentSaveModel);
                                context.startActivity(intent);

                                analyticsHelper.sendEvent(  "SavePostScreen",
                                        "Save_Post.Select",
                                        newsFeedContentSaveModel.getArticleId(),
                                        "view_item");
                                kpiDetailCollectHelper.collectDetailKpi("Save_Post",
                                        "Event",
                                        "Save_Post.Select",
                                        newsFeedContentSaveModel.getArticleId()
                                );
                                break;
                            case "Video":
                                // A video with no URL does nothing on tap. When a URL exists, the
                                // events are logged first, and the player gets the trimmed URL and
                                // the title under "video_url" and "video_title".
                                if (!TextUtils.isEmpty(newsFeedContentSaveModel.getVideoUrl())) {
                                    analyticsHelper.sendEvent(  "SavePostScreen",
                                            "Save_Post.Video",
                                            newsFeedContentSaveModel.getArticleId(),
                                            "view_item");
                                    kpiDetailCollectHelper.collectDetailKpi("Save_Post",
                                            "Event",
                                            "Save_Post.Video",
                                            newsFeedContentSaveModel.getArticleId()
                                    );
                                    Intent intent1 = new Intent(context, PlayerActivity.class);
                                    intent1.putExtra("video_url", newsFeedContentSaveModel.getVideoUrl().trim());
                                    intent1.putExtra("video_title", newsFeedContentSaveModel.getTitle());
                                    context.startActivity(intent1);
                                }
                                break;
                        }
                    } else {
                        Intent intent = new Intent(context, SavePostDetailActivity.class);
                        intent.putExtra("savePostList", newsFeedContentSaveModel);
                        context.startActivity(intent);
                        analyticsHelper.sendEvent(  "SavePostScreen",
                                "Save_Post.Select",
                                newsFeedContentSaveModel.getArticleId(),
                                "view_item");
                        kpiDetailCollectHelper.collectDetailKpi("Save_Post",
                                "Event",
                                "Save_Post.Select",
                                newsFeedContentSaveModel.getArticleId()
                        );
                    }
                }
            });

        }
    }

}
