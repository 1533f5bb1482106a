/*
 * Drives a RecyclerView list that shows a nutrition header of four category tiles followed by news
 * feed article cards, built on BaseAdapter's header and item hooks. Each tile tap logs a KPI and
 * an analytics event, then opens NutritionActivity with that tile's keyword as the search key.
 * Each card holder binds one NewsFeedContent, drawing provider, text, image or video preview, like
 * state and counts. It turns taps into calls on the OnNewsFeedBtnClickedListener given through
 * setListener. Like, comment and share taps first run an elastic animation and act 400 ms later,
 * and the like tap changes the bound content's counts in place before notifying the listener. Save
 * taps write a copy of the article through the ContentResolver, while share taps are gated by a
 * share action stored through SharePreferenceHelper.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.nutrition.NutritionActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.db.NewsFeedSavePostDbAcccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ElasticActionHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SnackbarHelper;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContent;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContentSaveModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import mm.technomation.mmtext.MMTextView;

public class NutritionIntroAdapter extends BaseAdapter {

    /**
     * Used for image loading, resources and starting NutritionActivity; the constructor casts it
     * to Activity, so it must be one.
     */
    private Context context;
    /**
     * Taken once from the context; the save tap inserts saved posts through it.
     */
    private ContentResolver contentResolver;
    /**
     * When false, taps on the provider name row are ignored.
     */
    private boolean isFromFragmentNewsFeed;
    /**
     * Width in pixels used to give every card image a 16:9 height.
     */
    private int screenWidth;
    /**
     * Not set by the constructor; click handlers call it without a null check, so setListener must
     * run before the first tap reaches a card.
     */
    private OnNewsFeedBtnClickedListener listener;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    /**
     * Shared store for the share action: each card bind resets it to "initial", and share taps
     * proceed only while it reads "initial" or "complete".
     */
    private SharePreferenceHelper sharePreferenceHelper;

    /**
     * The context must be an Activity, because AnalyticsHelper is built from it by cast, which
     * throws ClassCastException otherwise. The list goes to BaseAdapter, and
     * onBindCustomViewHolder later casts its entries to NewsFeedContent.
     */
    public NutritionIntroAdapter(Context context, ArrayList<Pageable> itemsList,
                           boolean isFromFragmentNewsFeed, int screenWidth) {
        super(itemsList);
        this.context = context;
        this.isFromFragmentNewsFeed = isFromFragmentNewsFeed;
        this.screenWidth = screenWidth;

        contentResolver = context.getContentResolver();
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        analyticsHelper = new AnalyticsHelper((Activity) context);
        sharePreferenceHelper = new SharePreferenceHelper(context);
    }

    public void setListener(OnNewsFeedBtnClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates item_news_feed for article cards, handing each holder the adapter's context.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_feed, parent, false);
        return new NewsFeedHolder(view, context);
    }

    /**
     * Indexes getItemsList() with the given position and casts the entry to NewsFeedContent, so
     * every entry reached here must be that type.
     */
    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NewsFeedHolder) holder).bindNewsFeedContent((NewsFeedContent) getItemsList().get(position));
    }

    /**
     * Inflates the nutrition header layout that holds the four category tiles.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nutrition_intro_header, parent, false);
        return new NutritionIntroHeaderHolder(view);
    }

    /**
     * Rebinding reattaches the four tile click listeners; the header carries no per-position data.
     */
    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NutritionIntroHeaderHolder) holder).binNutritionIntro();
    }

    // NewsFeedHolder
    private class NewsFeedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Card holder for one NewsFeedContent; it is the click listener for every tappable region
         * and dispatches by view id. This is the same context object the adapter holds.
         */
        private Context context;
        private LinearLayout providerNameRow;
        private CircleImageView civLogo;
        private MMTextView tvProviderName, tvTitle, tvContent;
        private TextView btnFollow;
        private ImageView ivImage, ivPlayBtn, ivReactCount, ivCommentCount;
        private TextView tvReactCount, tvCommentCount;
        private RelativeLayout layoutPreviewImage;
        private ImageView ivLike;
        private AutofitTextView tvLike;
        /**
         * Set on each bind and read by every click handler, including the delayed ones, so a
         * handler acts on whatever item the holder shows at the moment it runs.
         */
        private NewsFeedContent content;

        /**
         * Looks up views once, wires clicks and fixes the image size; all of this is per holder,
         * not per item.
         */
        NewsFeedHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            CardView item = itemView.findViewById(R.id.item_news_feed);
            civLogo = itemView.findViewById(R.id.item_news_feed_civ_logo);
            tvProviderName = itemView.findViewById(R.id.item_news_feed_tv_provider_name);
            btnFollow = itemView.findViewById(R.id.item_news_feed_btn_follow);
            tvTitle = itemView.findViewById(R.id.item_news_feed_tv_title);
            tvContent = itemView.findViewById(R.id.item_news_feed_tv_content);
            ivImage = itemView.findViewById(R.id.item_news_feed_iv_image);
            layoutPreviewImage = itemView.findViewById(R.id.item_news_feed_layout_preview_image);
            ivPlayBtn = itemView.findViewById(R.id.item_news_feed_iv_play_btn);
            LinearLayout layoutCount = itemView.findViewById(R.id.item_news_feed_layout_count);
            ivReactCount = itemView.findViewById(R.id.item_news_feed_iv_react_count);
            tvReactCount = itemView.findViewById(R.id.item_news_feed_tv_react_count);
            ivCommentCount = itemView.findViewById(R.id.item_news_feed_iv_comment_count);
            tvCommentCount = itemView.findViewById(R.id.item_news_feed_tv_comment_count);
            LinearLayout layoutLike = itemView.findViewById(R.id.item_news_feed_layout_like);
            ivLike = itemView.findViewById(R.id.item_news_feed_iv_like);
            tvLike = itemView.findViewById(R.id.item_news_feed_tv_like);
            LinearLayout layoutComment = itemView.findViewById(R.id.item_news_feed_layout_comment);
            LinearLayout layoutShare = itemView.findViewById(R.id.item_news_feed_layout_share);
            MMTextView tvSave = itemView.findViewById(R.id.item_news_feed_tv_save);
            providerNameRow = itemView.findViewById(R.id.item_news_feed_layout_title);

            // The follow button is hidden for every card; updateFollowUI still sets its text and
            // colours on each bind.
            btnFollow.setVisibility(View.GONE);
            // All these regions route to onClick below, which switches on the view id.
            item.setOnClickListener(this);
            btnFollow.setOnClickListener(this);
            layoutCount.setOnClickListener(this);
            layoutLike.setOnClickListener(this);
            layoutComment.setOnClickListener(this);
            layoutShare.setOnClickListener(this);
            providerNameRow.setOnClickListener(this);
            layoutPreviewImage.setOnClickListener(this);

            // 16:9 height from the screen width with integer division, e.g. 1080 px gives 9720 /
            // 16 = 607 (607.5 truncated).
            int height = (screenWidth * 9) / 16;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, height);
            // New params replace the layout's own, so the BELOW rule is added again to keep the
            // image under the content text.
            params.addRule(RelativeLayout.BELOW, R.id.item_news_feed_tv_content);
            ivImage.setLayoutParams(params);

            // Save uses its own listener rather than the shared onClick switch.
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs a KPI and an analytics event keyed by the article's unique key before
                    // saving.
                    new KpiDetailCollectHelper(context).collectDetailKpi("NewsFeed", "Event",
                            "NewsFeed.Content.Save", content.getArticle().getUniqueKey());

                    analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content.Save",
                            content.getArticle().getUniqueKey(), "view_item");

                    // Copies article and provider fields into a save model; the follow flag and
                    // react type are captured as they stand at the time of the tap.
                    NewsFeedContentSaveModel saveModel = new NewsFeedContentSaveModel();
                    saveModel.setArticleId(content.getArticle().getUniqueKey());
                    saveModel.setCategoryName(content.getArticle().getCategoryName());
                    saveModel.setTitle(content.getArticle().getTitle());
                    saveModel.setContent(content.getArticle().getContent());
                    saveModel.setPhoto(content.getArticle().getPhoto());
                    saveModel.setCreateDate(content.getArticle().getCreateDate());
                    saveModel.setLikeCount(content.getArticle().getLikeCount());
                    saveModel.setUsefulCount(content.getArticle().getUsefulCount());
                    saveModel.setThankCount(content.getArticle().getThankCount());
                    saveModel.setProviderName(content.getProviderName());
                    saveModel.setProviderGUID(content.getProviderGUID());
                    saveModel.setProviderPhoto(content.getProviderPhoto());
                    saveModel.setReactType(content.getReactType());
                    saveModel.setArticleType(content.getArticle().getArticleType());
                    saveModel.setThumbnail(content.getArticle().getThumbnail());
                    saveModel.setVideoUrl(content.getArticle().getVideoUrl());
                    saveModel.setFollow(content.isFollow());
                    // Inserts the values built by NewsFeedSavePostDbAcccess into the save_post
                    // path of the app's sync content provider, then shows a snackbar.
                    contentResolver.insert(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/save_post"),
                            NewsFeedSavePostDbAcccess.addSavePostData(saveModel));
                    SnackbarHelper.showSnack(v, R.string.saved_post, R.color.success, R.color.color_white);
                }
            });
        }

        /**
         * Fills the card from content; each view that a branch may hide is set explicitly in every
         * branch, because recycled holders keep the visibility left by the previous item.
         */
        void bindNewsFeedContent(NewsFeedContent content) {
            this.content = content;

            // Resets the shared share action on every bind, which reopens share taps for all
            // cards.
            sharePreferenceHelper.setShareAction("initial");

            // A null or blank photo URL clears any Glide request still pending on the recycled
            // logo view, so an earlier load cannot replace the placeholder set next.
            if (content.getProviderPhoto() != null && !TextUtils.isEmpty(content.getProviderPhoto().trim())) {
                GlideApp.with(context)
                        .load(content.getProviderPhoto().trim())
                        .placeholder(R.drawable.placeholder_provider)
                        .error(R.drawable.placeholder_provider)
                        .into(civLogo);
            } else {
                GlideApp.with(context).clear(civLogo);
                civLogo.setImageResource(R.drawable.placeholder_provider);
            }
            civLogo.setBorderColor(ContextCompat.getColor(context, R.color.colorCircleImageViewBorder));
            tvProviderName.setMyanmarText(content.getProviderName());
            tvTitle.setMyanmarText(content.getArticle().getTitle());

            // Null or empty text hides the content view; otherwise it shows the text returned by
            // WordCountHelper rather than the full body.
            if (TextUtils.isEmpty(content.getArticle().getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setMyanmarText(WordCountHelper.getWordByCount10Space(content.getArticle().getContent()));
            }

            // The article type must be non-null, since a switch on a null String throws
            // NullPointerException. "Content" shows the photo, "Video" shows the thumbnail with a
            // play button, and any other type hides the whole preview area. In both named cases a
            // blank URL hides only the image, leaving the preview layout visible.
            switch (content.getArticle().getArticleType()) {
                case "Content":
                    layoutPreviewImage.setVisibility(View.VISIBLE);
                    ivPlayBtn.setVisibility(View.GONE);

                    if (content.getArticle().getPhoto() != null && !TextUtils.isEmpty(content.getArticle().getPhoto().trim())) {
                        ivImage.setVisibility(View.VISIBLE);
                        GlideApp.with(context)
                                .load(content.getArticle().getPhoto().trim())
                                .placeholder(R.drawable.placeholder_newsfeed)
                                .error(R.drawable.placeholder_newsfeed)
                                .into(ivImage);
                    } else {
                        ivImage.setVisibility(View.GONE);
                    }
                    break;

                case "Video":
                    layoutPreviewImage.setVisibility(View.VISIBLE);
                    ivPlayBtn.setVisibility(View.VISIBLE);

                    if (content.getArticle().getThumbnail() != null && !TextUtils.isEmpty(content.getArticle().getThumbnail().trim())) {
                        ivImage.setVisibility(View.VISIBLE);
                        GlideApp.with(context)
                                .load(content.getArticle().getThumbnail().trim())
                                .placeholder(R.drawable.placeholder_newsfeed)
                                .error(R.drawable.placeholder_newsfeed)
                                .into(ivImage);
                    } else {
                        ivImage.setVisibility(View.GONE);
                    }
                    break;
                default:
                    layoutPreviewImage.setVisibility(View.GONE);
                    break;
            }

            // Follow styling comes from the content's own flag.
            updateFollowUI(content.isFollow());

            // Any non-null react type draws the liked state, not only "like".
            if (content.getReactType() != null) {
                tvLike.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                ivLike.setImageResource(R.drawable.ic_liked);
            } else {
                tvLike.setTextColor(ContextCompat.getColor(context, R.color.colorBtnRespond));
                ivLike.setImageResource(R.drawable.ic_like);
            }

            // Counts are redrawn last, from the article's current numbers.
            updateReactCountUI();
            updateCommentCountUI();
        }

        /**
         * Dispatches card taps by view id; the save label has its own listener and never reaches
         * here. getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the holder is no
         * longer bound to a position.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_news_feed:
                    listener.onItemClicked(content, getAdapterPosition());
                    break;

                // Provider taps act only in the news feed context; the row background is changed
                // before the listener is called.
                case R.id.item_news_feed_layout_title:
                    if (isFromFragmentNewsFeed) {
                        providerNameRow.setBackgroundResource(R.drawable.provider_name_row_click);
                        listener.onArticleProviderClicked(content);
                    }
                    break;

                // The button is restyled for the opposite of content.isFollow(), and that same
                // requested state goes to the listener; the content's own flag is not changed
                // here.
                case R.id.item_news_feed_btn_follow:
                    updateFollowUI(!content.isFollow());
                    listener.onFollowBtnClicked(content.getProviderGUID(), !content.isFollow());
                    break;

                // Content previews behave like a card tap. Video previews need a non-empty video
                // URL, then log a KPI and an analytics event before handing the trimmed URL and
                // title to the listener. Other types do nothing here, and bind hides their preview
                // area.
                case R.id.item_news_feed_layout_preview_image:
                    switch (content.getArticle().getArticleType()) {
                        case "Content":
                            listener.onItemClicked(content, getAdapterPosition());
                            break;

                        case "Video":
                            if (!TextUtils.isEmpty(content.getArticle().getVideoUrl())) {
                                kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event",
                                        "NewsFeed.Content.Video", content.getArticle().getUniqueKey());

                                analyticsHelper.sendEvent("NewsFeedDetailScreen", "NewsFeed.Content.Video",
                                        content.getArticle().getUniqueKey(), "view_item");

                                listener.onVideoViewClicked(content.getArticle().getVideoUrl().trim(), content.getArticle().getTitle());
                            }
                            break;
                    }
                    break;

                // The Handler uses the current thread's looper, so the delayed toggle runs on the
                // UI thread after 400 ms, the same 400 passed to ElasticActionHelper.doAction.
                case R.id.item_news_feed_layout_like:
                    ElasticActionHelper.doAction(v, 400, 0.65f, 0.65f);
                    Handler likeHandler = new Handler();
                    likeHandler.postDelayed(new Runnable() {
                        public void run() {
                            // Toggle rule: a set react type is cleared, and the like count drops
                            // by one only when it was "like"; e.g. likeCount 5 with "like" becomes
                            // 4 and null, while a different react type is cleared with counts
                            // unchanged. No react type adds one like and sets "like", so 5 becomes
                            // 6.
                            if (content.getReactType() != null) {
                                if ("like".equals(content.getReactType())) {
                                    content.getArticle().setLikeCount(content.getArticle().getLikeCount() - 1);
                                }
                                content.setReactType(null);
                                tvLike.setTextColor(ContextCompat.getColor(context, R.color.colorBtnRespond));
                                ivLike.setImageResource(R.drawable.ic_like);
                            } else {
                                content.getArticle().setLikeCount(content.getArticle().getLikeCount() + 1);
                                content.setReactType("like");
                                tvLike.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                                ivLike.setImageResource(R.drawable.ic_liked);
                            }
                            // The content is changed in place and the count redrawn before the
                            // listener is told, so the listener receives the new state.
                            updateReactCountUI();
                            listener.onLikeBtnClicked(content);
                        }
                    }, 400);
                    break;

                // The count row and the comment button both open comments; isFromCount tells the
                // listener which one, and only the button waits for the animation.
                case R.id.item_news_feed_layout_count:
                    listener.onCommentBtnClicked(content.getArticle().getUniqueKey(), true, getAdapterPosition());
                    break;

                case R.id.item_news_feed_layout_comment:
                    ElasticActionHelper.doAction(v, 400, 0.65f, 0.65f);
                    Handler commentHandler = new Handler();
                    commentHandler.postDelayed(new Runnable() {
                        public void run() {
                            listener.onCommentBtnClicked(content.getArticle().getUniqueKey(), false, getAdapterPosition());
                        }
                    }, 400);
                    break;

                // Share proceeds only while the stored share action reads "initial" or "complete";
                // any other stored value blocks it until a bind resets it. getShareAction must not
                // return null here, since equals is called on its result.
                case R.id.item_news_feed_layout_share:
                    ElasticActionHelper.doAction(v, 400, 0.65f, 0.65f);
                    Handler shareHandler = new Handler();
                    shareHandler.postDelayed(new Runnable() {
                        public void run() {
                            if (sharePreferenceHelper.getShareAction().equals("initial") || sharePreferenceHelper.getShareAction().equals("complete"))
                                listener.onShareBtnClicked(content);
                        }
                    }, 400);
                    break;
            }
        }

        /**
         * Following shows white text on the following background; not following shows main-colour
         * text on the follow background.
         */
        private void updateFollowUI(boolean isFollow) {
            if (isFollow) {
                btnFollow.setText(context.getResources().getString(R.string.btn_following));
                btnFollow.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                btnFollow.setBackgroundResource(R.drawable.btn_following_background);
            } else {
                btnFollow.setText(context.getResources().getString(R.string.btn_follow));
                btnFollow.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                btnFollow.setBackgroundResource(R.drawable.btn_follow_background);
            }
        }

        /**
         * Sums like, useful and thank counts; e.g. 2 + 0 + 1 = 3 shows the react plural for 3,
         * while a total of zero or less hides both the icon and the text.
         */
        private void updateReactCountUI() {
            int reactCount = content.getArticle().getLikeCount() +
                    content.getArticle().getUsefulCount() +
                    content.getArticle().getThankCount();

            if (reactCount <= 0) {
                ivReactCount.setVisibility(View.GONE);
                tvReactCount.setVisibility(View.GONE);
            } else {
                ivReactCount.setVisibility(View.VISIBLE);
                tvReactCount.setVisibility(View.VISIBLE);
                tvReactCount.setText(context.getResources()
                        .getQuantityString(R.plurals.plural_react, reactCount, reactCount));
            }
        }

        /**
         * Same rule for comments: a count of zero or below hides the icon and text, any other
         * shows the plural string.
         */
        private void updateCommentCountUI() {
            int commentCount = content.getArticle().getCommentCount();

            if (commentCount <= 0) {
                ivCommentCount.setVisibility(View.GONE);
                tvCommentCount.setVisibility(View.GONE);
            } else {
                ivCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(context.getResources()
                        .getQuantityString(R.plurals.plural_comment, commentCount, commentCount));
            }
        }
    }

    // NutritionIntroHeaderHolder
    private class NutritionIntroHeaderHolder extends RecyclerView.ViewHolder {

        /**
         * The four category tiles of the header.
         */
        private RelativeLayout rlTypeOne, rlTypeTwo, rlTypeThree, rlTypeFour;

        NutritionIntroHeaderHolder(View view) {
            super(view);
            rlTypeOne = view.findViewById(R.id.ni_rl_type_one);
            rlTypeTwo = view.findViewById(R.id.ni_rl_type_two);
            rlTypeThree = view.findViewById(R.id.ni_rl_type_three);
            rlTypeFour = view.findViewById(R.id.ni_rl_type_four);
        }

        /**
         * Each tile reads its own keyword string resource, logs it under Nutrition.ChooseCategory
         * for both KPI and analytics, then opens the result screen with it. Listeners are replaced
         * on each bind.
         */
        void binNutritionIntro() {
            rlTypeOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String typeOne = context.getString(R.string.lbl_type_one_keyword);
                    kpiDetailCollectHelper.collectDetailKpi("Nutrition", "Event",
                            "Nutrition.ChooseCategory", typeOne);
                    analyticsHelper.sendEvent("NutritionScreen", "Nutrition.ChooseCategory",
                            typeOne, "search");
                    goToNutritionResult(typeOne);
                }
            });
            rlTypeTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String typeTwo = context.getString(R.string.lbl_type_two_keyword);
                    kpiDetailCollectHelper.collectDetailKpi("Nutrition", "Event",
                            "Nutrition.ChooseCategory", typeTwo);
                    analyticsHelper.sendEvent("NutritionScreen", "Nutrition.ChooseCategory",
                            typeTwo, "search");
                    goToNutritionResult(typeTwo);
                }
            });
            rlTypeThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String typeThree = context.getString(R.string.lbl_type_three_keyword);
                    kpiDetailCollectHelper.collectDetailKpi("Nutrition", "Event",
                            "Nutrition.ChooseCategory", typeThree);
                    analyticsHelper.sendEvent("NutritionScreen", "Nutrition.ChooseCategory",
                            typeThree, "search");
                    goToNutritionResult(typeThree);
                }
            });
            rlTypeFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String typeFour = context.getString(R.string.lbl_type_four_keyword);
                    kpiDetailCollectHelper.collectDetailKpi("Nutrition", "Event",
                            "Nutrition.ChooseCategory", typeFour);
                    analyticsHelper.sendEvent("NutritionScreen", "Nutrition.ChooseCategory",
                            typeFour, "search");
                    goToNutritionResult(typeFour);
                }
            });
        }

        /**
         * Starts NutritionActivity with the keyword under the "search_key" extra; starting from
         * this context works without FLAG_ACTIVITY_NEW_TASK because the constructor requires an
         * Activity.
         */
        private void goToNutritionResult(String searchKey) {
            Intent intent = new Intent(context, NutritionActivity.class);
            intent.putExtra("search_key", searchKey);
            context.startActivity(intent);
        }
    }

    // OnNewsFeedBtnClickedListener
    public interface OnNewsFeedBtnClickedListener {
        /**
         * Callbacks the host implements; each receives the bound content, or values read from it,
         * at the time of the tap.
         */
        void onArticleProviderClicked(NewsFeedContent content);

        /**
         * isFollowing is the state the user asked for, the negation of the content's flag at tap
         * time.
         */
        void onFollowBtnClicked(String providerGuid, boolean isFollowing);

        void onShareBtnClicked(NewsFeedContent content);

        /**
         * Sent for taps on the card body and on a "Content" preview; position comes from
         * getAdapterPosition.
         */
        void onItemClicked(NewsFeedContent content, int position);

        /**
         * Receives the video URL already trimmed, with the article title.
         */
        void onVideoViewClicked(String videoUrl, String title);

        /**
         * isFromCount is true for the count row and false for the comment button.
         */
        void onCommentBtnClicked(String articleGuid, boolean isFromCount, int position);

        /**
         * Called after the like toggle has already updated the content's react type and like
         * count.
         */
        void onLikeBtnClicked(NewsFeedContent content);
    }

}
