/*
 * Shows one news feed article in detail and lets the user follow its provider, like it, open
 * comments, save it locally and share it as a link through the Facebook share SDK. The article
 * comes either as a parcelable extra from the launching screen or, when a share-link key extra is
 * present, from a Retrofit request; setupContentData then draws it. Taps change the in-memory
 * content object and redraw the follow button and the react and comment counts, while server
 * updates go through SyncUtils and KPI and analytics events are logged. Sharing is gated by a
 * pending-action field and a share-action preference value that moves between "initial", "running"
 * and "complete". On back or up, goBack hands the changed content, change flags, the provider
 * screen's change list and the original list position back to the caller.
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.customui.CustomNestedScrollView;
import com.zenveren.mayonline.myan.app.db.DailyTodoDbAccess;
import com.zenveren.mayonline.myan.app.db.NewsFeedSavePostDbAcccess;
import com.zenveren.mayonline.myan.app.dialog.CommentDialog;
import com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ElasticActionHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SnackbarHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.dailyTodo.DailyTodo;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContent;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContentSaveModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFeedDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the provider detail screen; onActivityResult uses it to tell that screen's
     * results apart from share SDK results, which go to callbackManager instead.
     */
    private static final int PROVIDER_DETAIL_FROM_NEWSFEED_DETAIL_REQUEST_CODE = 3001;

    private Toolbar toolbar;
    private MMTextView toolbarText, tv_savePost;
    private CircleImageView civLogo;
    private MMTextView tvProviderName;
    private TextView btnFollow;
    private MMTextView tvTitle;
    private MMTextView tvContent;
    private RelativeLayout layoutPreviewImage;
    private ImageView ivImage;
    private ImageView ivPlayBtn;
    private LinearLayout layoutCount;
    private ImageView ivReactCount;
    private TextView tvReactCount;
    private ImageView ivCommentCount;
    private TextView tvCommentCount;
    private LinearLayout layoutLike;
    private ImageView ivLike;
    private AutofitTextView tvLike;
    private LinearLayout layoutComment;
    private LinearLayout layoutShare;
    private LinearLayout providerNameDetailRow;
    private ProgressBar progressBar;
    private CustomNestedScrollView mainScrollView;
    private LinearLayout offlineLayout;

    /**
     * The article on screen, set from the "NewsFeedObj" extra in onCreate or replaced by the
     * network response. Most handlers dereference it and its article without a null check, so they
     * expect it to be loaded before the user can tap.
     */
    private NewsFeedContent content;
    private MyDateHelper myDateHelper;
    private String userPhoneNumber;

    private ServiceHelper.ApiService service;
    private DailyTodoDbAccess dailyTodoDbAccess;

    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private SharePreferenceHelper sharePreferenceHelper;

    /**
     * Filled only when the provider detail screen returns RESULT_OK; goBack passes it on as is, so
     * it is null if that screen never returned successfully.
     */
    private ArrayList<NewsFeedContent> changeItemList;
    /**
     * isContentChanged is set by like and comment-count changes, and isFollowChanged by a follow
     * tap; both are reported back in goBack. isFromNewsFeedFragment comes from the extras and
     * decides whether the provider row opens the provider detail screen.
     */
    private boolean isContentChanged, isFollowChanged, isFromNewsFeedFragment;
    /**
     * Position of this article in the caller's list, echoed back in goBack; getInt yields 0 when
     * the extra is absent.
     */
    private int itemPosition;
    /**
     * Key from the "shareLinkKey" extra. When it is non-empty the article is fetched by key, and a
     * tap on the offline layout retries that fetch.
     */
    private String uniqueKeyFromFBShare;

    //FB Share
    private final String PENDING_ACTION_BUNDLE_KEY = "com.zenveren.mayonline.myan.app.activities.newsFeed.NewsFeedDetailActivity:PendingAction";
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Worked out once in onCreate; it decides both whether performPublish may run without an
     * access token and whether postStatusUpdate uses the share dialog.
     */
    private boolean canPresentShareDialog;
    /**
     * Consumed by handlePendingAction, which resets it to NONE before acting.
     */
    private PendingAction pendingAction = PendingAction.NONE;
    /**
     * These three share fields are filled by the share tap just before postStatusUpdate reads them
     * to build the link content.
     */
    private String newsFeedTitle = "";
    private String newsFeedContent = "";
    private String newsFeedImageUrl = "";

    private enum PendingAction {
        NONE,
        POST_STATUS_UPDATE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_feed_detail);

        // With no extras, content stays null and itemPosition stays 0; the share-link path in init
        // can still load the article.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            content = extras.getParcelable("NewsFeedObj");
            itemPosition = extras.getInt("ItemPosition");
            isFromNewsFeedFragment = extras.getBoolean("IsFromNewsFeedFragment");
        }

        //bind views
        bindViews();

        //init
        init();

        // FB Share
        callbackManager = CallbackManager.Factory.create();
        // The dialog's callbacks go through callbackManager, which receives the share activity's
        // result from the else branch of onActivityResult.
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);
        if (savedInstanceState != null) {
            // The name was written by onSaveInstanceState, so it maps back to one of the two
            // PendingAction constants.
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            pendingAction = PendingAction.valueOf(name);
        }
        // Checked for link content specifically, the only content type this screen shares.
        canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);

        //setup data
        if (content != null) {
            // Only the extra-supplied article is drawn here; the share-link path draws from its
            // network callback once the response arrives.
            setupContentData();
        }

        //collect kpi
        kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Screen_View", "", "");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning from the player, provider screen or share dialog
        // counts again.
        analyticsHelper.sendScreenName("NewsFeedDetailScreen");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the enum name is saved; onCreate turns it back with valueOf.
        outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful provider detail result is handled here. Every other result, including
        // a cancelled provider detail screen, is forwarded to the share SDK's callbackManager.
        if (requestCode == PROVIDER_DETAIL_FROM_NEWSFEED_DETAIL_REQUEST_CODE && resultCode == RESULT_OK) {
            changeItemList = data.getParcelableArrayListExtra("ReturnChangeItemList");
            boolean flag = data.getBooleanExtra("IsFollowChanged", false);
            boolean isFollow = data.getBooleanExtra("IsFollow", false);
            String providerGUID = data.getStringExtra("ProviderGUID");
            // Matches by article unique key and copies the react type, like count and comment
            // count into the shown content. For example, if the provider screen liked this article
            // and raised its like count from 4 to 5, the liked icon is drawn and the react count
            // redraws from 5 plus the useful and thank counts.
            for (NewsFeedContent nfc : changeItemList) {
                if (nfc.getArticle().getUniqueKey().equals(content.getArticle().getUniqueKey())) {
                    content.setReactType(nfc.getReactType());
                    if (content.getReactType() != null) {
                        tvLike.setTextColor(ContextCompat.getColor(this, R.color.color_main));
                        ivLike.setImageResource(R.drawable.ic_liked);
                    } else {
                        tvLike.setTextColor(ContextCompat.getColor(this, R.color.colorBtnRespond));
                        ivLike.setImageResource(R.drawable.ic_like);
                    }
                    content.getArticle().setLikeCount(nfc.getArticle().getLikeCount());
                    updateReactCountUI();

                    content.getArticle().setCommentCount(nfc.getArticle().getCommentCount());
                    updateCommentCountUI();
                }
            }

            // Follow state changes only when the provider screen reported a change and sent a
            // non-empty provider GUID; isFollowChanged is not set on this path.
            if (flag && !TextUtils.isEmpty(providerGUID)) {
                content.setFollow(isFollow);
                updateFollowUI(isFollow);
            }

        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Looks up every view by id; needs setContentView to have run first, or every lookup returns
     * null.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarText = findViewById(R.id.toolbar_title);
        tv_savePost = findViewById(R.id.activity_news_feed_detail_tv_save);
        civLogo = findViewById(R.id.activity_news_feed_detail_civ_logo);
        tvProviderName = findViewById(R.id.activity_news_feed_detail_tv_provider_name);
        btnFollow = findViewById(R.id.activity_news_feed_detail_btn_follow);
        tvTitle = findViewById(R.id.activity_news_feed_detail_tv_title);
        tvContent = findViewById(R.id.activity_news_feed_detail_tv_content);
        layoutPreviewImage = findViewById(R.id.activity_news_feed_detail_layout_preview_image);
        ivPlayBtn = findViewById(R.id.activity_news_feed_detail_iv_play_btn);
        ivImage = findViewById(R.id.activity_news_feed_detail_iv_image);
        layoutCount = findViewById(R.id.activity_news_feed_detail_layout_count);
        ivReactCount = findViewById(R.id.activity_news_feed_detail_iv_react_count);
        tvReactCount = findViewById(R.id.activity_news_feed_detail_tv_react_count);
        ivCommentCount = findViewById(R.id.activity_news_feed_detail_iv_comment_count);
        tvCommentCount = findViewById(R.id.activity_news_feed_detail_tv_comment_count);
        layoutLike = findViewById(R.id.activity_news_feed_detail_layout_like);
        ivLike = findViewById(R.id.activity_news_feed_detail_iv_like);
        tvLike = findViewById(R.id.activity_news_feed_detail_tv_like);
        layoutComment = findViewById(R.id.activity_news_feed_detail_layout_comment);
        layoutShare = findViewById(R.id.activity_news_feed_detail_layout_share);
        providerNameDetailRow = findViewById(R.id.activity_news_feed_detail_layout_title);
        progressBar = findViewById(R.id.activity_news_feed_detail_progress);
        mainScrollView = findViewById(R.id.activity_news_feed_detail_main_view);
        offlineLayout = findViewById(R.id.activity_news_feed_detail_offline_layout);
    }

    /**
     * Creates the helpers and API client, wires click listeners, sets up the toolbar, sizes the
     * preview image and, for share-link launches, starts the network load.
     */
    private void init() {
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        service = ServiceHelper.getClient(getApplicationContext());
        myDateHelper = new MyDateHelper();
        dailyTodoDbAccess = new DailyTodoDbAccess(this);

        // Resets the share state on each creation, because the share tap only proceeds when the
        // stored value is "initial" or "complete"; a leftover "running" would otherwise block
        // sharing.
        sharePreferenceHelper.setShareAction("initial");

        btnFollow.setOnClickListener(this);
        layoutPreviewImage.setOnClickListener(this);
        layoutCount.setOnClickListener(this);
        layoutLike.setOnClickListener(this);
        layoutComment.setOnClickListener(this);
        layoutShare.setOnClickListener(this);
        providerNameDetailRow.setOnClickListener(this);
        offlineLayout.setOnClickListener(this);

        // The logged-in member's phone number identifies the user for the detail request and for
        // the follow and react syncs.
        userPhoneNumber = new SharePreferenceHelper(this).getLoginMemberPhone();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Sets the image height to a 16:9 share of the screen width using integer division; for
        // example 1080 px wide gives 1080 * 9 / 16 = 607 px.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int imageSize = (size.x * 9) / 16;
        // New layout params replace the ones from the layout file, so the rule placing the image
        // below the content text has to be added again here.
        RelativeLayout.LayoutParams ivImageLayoutSizeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageSize);
        ivImageLayoutSizeParams.addRule(RelativeLayout.BELOW, R.id.activity_news_feed_detail_tv_content);
        ivImage.setLayoutParams(ivImageLayoutSizeParams);

        Intent intent = getIntent();
        if (intent != null) {
            uniqueKeyFromFBShare = intent.getStringExtra("shareLinkKey");
            // Online, the article is fetched by key. Offline, only the offline layout is shown;
            // tapping it calls the same fetch again.
            if (!TextUtils.isEmpty(uniqueKeyFromFBShare)) {
                if (MyConnectionDetector.isConnectingToInternet(getApplicationContext())) {
                    getNewFeedDetailData(uniqueKeyFromFBShare, userPhoneNumber);
                } else {
                    offlineLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    mainScrollView.setVisibility(View.GONE);
                }
            }
        }

        // Copies every article and provider field into a save model and inserts it through the
        // save_post content URI, then confirms with a snackbar. Each tap performs its own insert.
        tv_savePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content.Save", content.getArticle().getUniqueKey());
                analyticsHelper.sendEvent("NewsFeedDetailScreen", "NewsFeed.Content.Save", content.getArticle().getUniqueKey(), "view_item");

                NewsFeedContentSaveModel model = new NewsFeedContentSaveModel();
                model.setArticleId(content.getArticle().getUniqueKey());
                model.setCategoryName(content.getArticle().getCategoryName());
                model.setTitle(content.getArticle().getTitle());
                model.setContent(content.getArticle().getContent());
                model.setPhoto(content.getArticle().getPhoto());
                model.setCreateDate(content.getArticle().getCreateDate());
                model.setLikeCount(content.getArticle().getLikeCount());
                model.setUsefulCount(content.getArticle().getUsefulCount());
                model.setThankCount(content.getArticle().getThankCount());
                model.setProviderName(content.getProviderName());
                model.setProviderGUID(content.getProviderGUID());
                model.setProviderPhoto(content.getProviderPhoto());
                model.setReactType(content.getReactType());
                model.setArticleType(content.getArticle().getArticleType());
                model.setThumbnail(content.getArticle().getThumbnail());
                model.setVideoUrl(content.getArticle().getVideoUrl());
                model.setFollow(content.isFollow());

                getContentResolver().insert(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/save_post"),
                        NewsFeedSavePostDbAcccess.addSavePostData(model));

                SnackbarHelper.showSnack(view, R.string.saved_post, R.color.success, R.color.color_white);
            }
        });

    }

    /**
     * Hides the article and offline views and shows the spinner while the request runs. Retrofit
     * on Android delivers the callback on the main thread, so the views can be touched directly.
     */
    private void getNewFeedDetailData(String guid, String phNo) {

        mainScrollView.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        Call<NewsFeedContent> call = service.getNewsFeedDetail(guid, phNo);
        call.enqueue(new Callback<NewsFeedContent>() {
            @Override
            public void onResponse(Call<NewsFeedContent> call, Response<NewsFeedContent> response) {
                progressBar.setVisibility(View.GONE);
                // A successful response with a body is drawn. A null body, a non-2xx status or a
                // network failure shows the offline layout, whose tap retries the request.
                if (response.isSuccessful()) {
                    content = response.body();
                    if (content != null) {
                        mainScrollView.setVisibility(View.VISIBLE);
                        setupContentData();
                    } else {
                        offlineLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    offlineLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<NewsFeedContent> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
                offlineLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Draws the whole screen from content and expects content and its article to be non-null. The
     * article type must also be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    private void setupContentData() {

        toolbarText.setMyanmarText(content.getArticle().getTitle());

        // The photo URL is trimmed before both the emptiness check and the load, so a blank value
        // goes straight to the placeholder and Glide is never asked to load it.
        if (content.getProviderPhoto() != null && !TextUtils.isEmpty(content.getProviderPhoto().trim())) {
            GlideApp.with(this).load(content.getProviderPhoto().trim())
                    .placeholder(R.drawable.placeholder_provider)
                    .error(R.drawable.placeholder_provider)
                    .into(civLogo);
        } else {
            civLogo.setImageResource(R.drawable.placeholder_provider);
        }
        civLogo.setBorderColor(ContextCompat.getColor(this, R.color.colorCircleImageViewBorder));
        tvProviderName.setMyanmarText(content.getProviderName());

        tvTitle.setMyanmarText(content.getArticle().getTitle());

        // Null or empty body text removes the content view entirely instead of leaving an empty
        // gap.
        if (TextUtils.isEmpty(content.getArticle().getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setMyanmarText(content.getArticle().getContent());
        }

        // "Content" shows the photo with no play button, and "Video" shows the thumbnail with the
        // play overlay. Any other type hides the whole preview container, so its tap handler is
        // unreachable.
        switch (content.getArticle().getArticleType()) {

            case "Content":
                ivPlayBtn.setVisibility(View.GONE);
                if (content.getArticle().getPhoto() != null && !TextUtils.isEmpty(content.getArticle().getPhoto().trim())) {
                    ivImage.setVisibility(View.VISIBLE);
                    GlideApp.with(this).load(content.getArticle().getPhoto().trim())
                            .placeholder(R.drawable.placeholder_newsfeed)
                            .error(R.drawable.placeholder_newsfeed)
                            .into(ivImage);
                } else {
                    ivImage.setVisibility(View.GONE);
                }
                break;

            case "Video":
                ivPlayBtn.setVisibility(View.VISIBLE);
                if (content.getArticle().getThumbnail() != null && !TextUtils.isEmpty(content.getArticle().getThumbnail().trim())) {
                    ivImage.setVisibility(View.VISIBLE);
                    GlideApp.with(this).load(content.getArticle().getThumbnail().trim())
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

        // The follow button shows the content's flag as loaded.
        updateFollowUI(content.isFollow());

        // Any non-null react type, not only "like", draws the liked state.
        if (content.getReactType() != null) {
            tvLike.setTextColor(ContextCompat.getColor(this, R.color.color_main));
            ivLike.setImageResource(R.drawable.ic_liked);
        } else {
            tvLike.setTextColor(ContextCompat.getColor(this, R.color.colorBtnRespond));
            ivLike.setImageResource(R.drawable.ic_like);
        }

        updateReactCountUI();

        updateCommentCountUI();
    }

    // FB Share
    private void handlePendingAction() {
        // The value is read and then cleared before acting, so a POST_STATUS_UPDATE that
        // postStatusUpdate sets again in its fallback branch is not overwritten afterwards.
        PendingAction previouslyPendingAction = pendingAction;
        pendingAction = PendingAction.NONE;

        switch (previouslyPendingAction) {
            case NONE:
                break;
            case POST_STATUS_UPDATE:
                postStatusUpdate();
                break;
        }
    }

    private void onClickPostStatusUpdate() {
        // Marks the share as running so repeated share taps are ignored until a callback or a
        // fallback branch sets it back to "complete".
        sharePreferenceHelper.setShareAction("running");
        performPublish(canPresentShareDialog);
    }

    /**
     * Builds link content from the fields the share tap filled. It uses the share dialog when it
     * can be shown, shares directly through ShareApi when a profile exists and publish permission
     * is held, and otherwise stores the pending action and releases the share gate.
     */
    private void postStatusUpdate() {
        Profile profile = Profile.getCurrentProfile();
        // The shared link carries the article's unique key as its guid query value.
        String shareUrl = "https://www.sharelinks.example/Newsfeed/ArticleDetail?guid=" + content.getArticle().getUniqueKey();
        ShareLinkContent linkContent;

        // Without an image URL the link is shared with title, description and URL only; otherwise
        // the trimmed image URL is attached too.
        if (newsFeedImageUrl == null || newsFeedImageUrl.equals("")) {
            linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(newsFeedTitle)
                    .setContentDescription(newsFeedContent)
                    .setContentUrl(Uri.parse(shareUrl))
                    .build();
        } else {
            linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(newsFeedTitle)
                    .setContentDescription(newsFeedContent)
                    .setImageUrl(Uri.parse(newsFeedImageUrl.trim()))
                    .setContentUrl(Uri.parse(shareUrl))
                    .build();
        }

        if (canPresentShareDialog) {
            shareDialog.show(linkContent);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(linkContent, shareCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
            sharePreferenceHelper.setShareAction("complete");
        }
    }

    /**
     * True only when a current access token exists and its granted permissions include
     * "publish_actions".
     */
    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    /**
     * Proceeds when an access token exists or when the caller allows sharing without one, which
     * onClickPostStatusUpdate does whenever the share dialog can be shown. Otherwise the share
     * gate is released right away so the next tap is accepted.
     */
    private void performPublish(boolean allowNoToken) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null || allowNoToken) {
            // The pending value is set and consumed at once; handlePendingAction clears it and
            // calls postStatusUpdate.
            pendingAction = PendingAction.POST_STATUS_UPDATE;
            handlePendingAction();
        } else {
            sharePreferenceHelper.setShareAction("complete");
        }
    }

    /**
     * Each of the three outcomes sets the share action back to "complete", which re-enables the
     * share tap. Success shows an alert only when a post id is returned, cancel shows nothing, and
     * error shows the exception's message.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            Log.i("Facebook", "Success!");

            sharePreferenceHelper.setShareAction("complete");
            if (result.getPostId() != null) {
                String title = getString(R.string.success);
                String id = result.getPostId();
                String alertMessage = getString(R.string.successfully_posted_post, id);
                showResult(title, alertMessage);
            }
        }

        @Override
        public void onCancel() {
            sharePreferenceHelper.setShareAction("complete");
            Log.i("Facebook", "Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            sharePreferenceHelper.setShareAction("complete");
            Log.i("Facebook", String.format("Error: %s", error.toString()));
            String title = getString(R.string.error);
            String alertMessage = error.getMessage();
            showResult(title, alertMessage);
        }

        // Shows a dismiss-only alert; the OK button has no listener, so it just closes the dialog.
        private void showResult(String title, String alertMessage) {
            new AlertDialog.Builder(NewsFeedDetailActivity.this)
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Like, comment and share taps play an elastic
        // animation and act 400 ms later through a Handler on the main thread.
        switch (view.getId()) {
            case R.id.activity_news_feed_detail_btn_follow:
                // The button is redrawn from the negated flag first. The sync and the content flag
                // flip happen only when a provider GUID is present, while isFollowChanged is set
                // either way.
                isFollowChanged = true;
                updateFollowUI(!content.isFollow());
                if (content.getProviderGUID() != null && !TextUtils.isEmpty(content.getProviderGUID())) {
                    kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event",
                            "NewsFeed.Content.Follow", content.getProviderGUID());
                    analyticsHelper.sendEvent("NewsFeedDetailScreen", "NewsFeed.Content.Follow", content.getProviderGUID(), "view_item");
                    SyncUtils.triggerFollowUnfollowContentProviderSync(userPhoneNumber, content.getProviderGUID());
                    content.setFollow(!content.isFollow());
                } else {
                    Log.d("WPA", "NewsFeedDetailActivity ::: providerPhone is null or empty");
                }
                break;

            // "Content" opens the full photo in a dialog. "Video" starts the player with the
            // trimmed URL and title, but only when a video URL exists; other types do nothing
            // here.
            case R.id.activity_news_feed_detail_layout_preview_image: {
                switch (content.getArticle().getArticleType()) {
                    case "Content":
                        kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event",
                                "NewsFeed.Content.Image", content.getArticle().getUniqueKey());
                        analyticsHelper.sendEvent("NewsFeedDetailScreen", "NewsFeed.Content.Image", content.getArticle().getUniqueKey(), "view_item");
                        ImageDetailsDialog imageDetailsDialog = ImageDetailsDialog.newInstance(
                                content.getArticle().getPhoto());
                        imageDetailsDialog.show(getSupportFragmentManager(), imageDetailsDialog.getClass().getName());
                        break;

                    case "Video":
                        if (!TextUtils.isEmpty(content.getArticle().getVideoUrl())) {
                            kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event",
                                    "NewsFeed.Content.Video", content.getArticle().getUniqueKey());
                            analyticsHelper.sendEvent("NewsFeedDetailScreen", "NewsFeed.Content.Video", content.getArticle().getUniqueKey(), "view_item");
                            Intent intent = new Intent(this, PlayerActivity.class);
                            intent.putExtra("video_url", content.getArticle().getVideoUrl().trim());
                            intent.putExtra("video_title", content.getArticle().getTitle());
                            startActivity(intent);
                        }
                        break;
                }
                break;
            }

            case R.id.activity_news_feed_detail_layout_count:
                // The tag lookup keeps a second comment dialog from opening while one with the
                // "CommentDialog" tag is attached. This path passes true as the dialog's second
                // argument, and the comment button passes false.
                if (getSupportFragmentManager().findFragmentByTag("CommentDialog") == null) {
                    kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event",
                            "NewsFeed.Content.Comment", content.getArticle().getUniqueKey());
                    analyticsHelper.sendEvent("NewsFeedDetailScreen", "NewsFeed.Content.Comment", content.getArticle().getUniqueKey(), "view_item");
                    CommentDialog commentDialog = CommentDialog.newInstance(content.getArticle().getUniqueKey(), true);
                    commentDialog.setListener(new CommentDialog.OnCommentCountListener() {
                        @Override
                        public void increaseCommentCountBy1() {
                            isContentChanged = true;
                            content.getArticle().setCommentCount(content.getArticle().getCommentCount() + 1);
                            updateCommentCountUI();
                        }

                        @Override
                        public void decreaseCommentCountBy1() {
                            isContentChanged = true;
                            content.getArticle().setCommentCount(content.getArticle().getCommentCount() - 1);
                            updateCommentCountUI();
                        }
                    });
                    commentDialog.show(getSupportFragmentManager(), "CommentDialog");
                }
                break;

            case R.id.activity_news_feed_detail_layout_like:
                // The change flag is set at tap time, before the delayed toggle runs.
                isContentChanged = true;

                ElasticActionHelper.doAction(view, 400, 0.65f, 0.65f);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A non-null react type is removed, and the like count is lowered by one
                        // only when it was a like. Otherwise the tap adds a like and raises the
                        // count by one.
                        if (content.getReactType() != null) {
                            // For example, a "like" with a like count of 5 drops to 4; any other
                            // non-null react type is cleared with the count left unchanged.
                            if ("like".equals(content.getReactType())) {
                                content.getArticle().setLikeCount(content.getArticle().getLikeCount() - 1);
                            }
                            content.setReactType(null);
                            tvLike.setTextColor(ContextCompat.getColor(NewsFeedDetailActivity.this, R.color.colorBtnRespond));
                            ivLike.setImageResource(R.drawable.ic_like);
                        } else {
                            // For example, with no react and a like count of 0 the count becomes
                            // 1, and updateReactCountUI makes the react count views visible.
                            content.getArticle().setLikeCount(content.getArticle().getLikeCount() + 1);
                            content.setReactType("like");
                            tvLike.setTextColor(ContextCompat.getColor(NewsFeedDetailActivity.this, R.color.color_main));
                            ivLike.setImageResource(R.drawable.ic_liked);
                        }
                        updateReactCountUI();
                        // KPI, analytics and the react sync run only for a non-empty article key.
                        // The sync sends "like" whether the tap added or removed the react.
                        if (content.getArticle().getUniqueKey() != null && !TextUtils.isEmpty(content.getArticle().getUniqueKey())) {
                            kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event",
                                    "NewsFeed.Content.Like", content.getArticle().getUniqueKey());
                            analyticsHelper.sendEvent("NewsFeedDetailScreen", "NewsFeed.Content.Like", content.getArticle().getUniqueKey(), "view_item");
                            SyncUtils.triggerReactNewsFeedContentSync(userPhoneNumber, content.getArticle().getUniqueKey(),
                                    "like");
                        } else {
                            Log.d("WPA", "NewsFeedDetailActivity ::: onLikeBtnClicked ::: guid is null or empty ");
                        }
                    }
                }, 400);
                break;

            // Opens the same comment dialog as the count row, but after the 400 ms delay and with
            // false as the second argument. The tag check runs inside the delayed task.
            case R.id.activity_news_feed_detail_layout_comment: {
                ElasticActionHelper.doAction(view, 400, 0.65f, 0.65f);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getSupportFragmentManager().findFragmentByTag("CommentDialog") == null) {
                            kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event",
                                    "NewsFeed.Content.Comment", content.getArticle().getUniqueKey());
                            analyticsHelper.sendEvent("NewsFeedDetailScreen", "NewsFeed.Content.Comment", content.getArticle().getUniqueKey(), "view_item");
                            CommentDialog commentDialog = CommentDialog.newInstance(content.getArticle().getUniqueKey(), false);
                            commentDialog.setListener(new CommentDialog.OnCommentCountListener() {
                                @Override
                                public void increaseCommentCountBy1() {
                                    isContentChanged = true;
                                    content.getArticle().setCommentCount(content.getArticle().getCommentCount() + 1);
                                    updateCommentCountUI();
                                }

                                @Override
                                public void decreaseCommentCountBy1() {
                                    isContentChanged = true;
                                    content.getArticle().setCommentCount(content.getArticle().getCommentCount() - 1);
                                    updateCommentCountUI();
                                }
                            });
                            commentDialog.show(getSupportFragmentManager(), "CommentDialog");
                        }
                    }
                }, 400);
                break;
            }

            case R.id.activity_news_feed_detail_layout_share: {
                // Records today's "ShareNewsFeed" task at most once a day, before the connectivity
                // check, so an offline tap still records it.
                if (!dailyTodoDbAccess.getOnlyTodayTodo("ShareNewsFeed")) {
                    DailyTodo dailyTodo = new DailyTodo();
                    dailyTodo.setTask("ShareNewsFeed");
                    dailyTodo.setDate(myDateHelper.getNowDate());
                    dailyTodoDbAccess.addDailyTodo(dailyTodo);
                }
                ElasticActionHelper.doAction(view, 400, 0.65f, 0.65f);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event",
                                "NewsFeed.Content.Share", content.getArticle().getUniqueKey());
                        analyticsHelper.sendEvent("NewsFeedDetailScreen", "NewsFeed.Content.Share", content.getArticle().getUniqueKey(), "share");

                        // The share fields are refreshed from the article on each tap. For types
                        // other than "Content" and "Video" the image URL keeps its previous value,
                        // which starts as an empty string.
                        newsFeedTitle = content.getArticle().getTitle();
                        newsFeedContent = content.getArticle().getContent();
                        if (content.getArticle().getArticleType().equals("Content")) {
                            newsFeedImageUrl = content.getArticle().getPhoto();
                        } else if (content.getArticle().getArticleType().equals("Video")) {
                            newsFeedImageUrl = content.getArticle().getThumbnail();
                        }

                        if (MyConnectionDetector.isConnectingToInternet(getApplicationContext())) {
                            // Any stored value other than "initial" or "complete", such as
                            // "running", makes this tap do nothing.
                            if (sharePreferenceHelper.getShareAction().equals("initial") ||
                                    sharePreferenceHelper.getShareAction().equals("complete")) {
                                onClickPostStatusUpdate();
                            }
                        } else {
                            connectionAlertDialog();
                        }
                    }
                }, 400);
                break;
            }

            case R.id.activity_news_feed_detail_layout_title:
                // Opens the provider screen only for launches from the news feed fragment. The
                // result comes back through onActivityResult under
                // PROVIDER_DETAIL_FROM_NEWSFEED_DETAIL_REQUEST_CODE.
                if (isFromNewsFeedFragment) {
                    providerNameDetailRow.setBackgroundResource(R.drawable.provider_name_row_click);
                    Intent intent = new Intent(getApplication(), NewsFeedProviderDetailActivity.class);
                    intent.putExtra("providerGUID", content.getProviderGUID());
                    intent.putExtra("providerPhoto", content.getProviderPhoto());
                    intent.putExtra("providerName", content.getProviderName());
                    intent.putExtra("providerFollowOrNot", content.isFollow());
                    startActivityForResult(intent, PROVIDER_DETAIL_FROM_NEWSFEED_DETAIL_REQUEST_CODE);
                }
                break;

            case R.id.activity_news_feed_detail_offline_layout:
                // The offline layout retries only for share-link launches; for other launches the
                // tap does nothing.
                if (!TextUtils.isEmpty(uniqueKeyFromFBShare)) {
                    getNewFeedDetailData(uniqueKeyFromFBShare, userPhoneNumber);
                }
                break;
        }
    }

    /**
     * Shows the connection alert fragment without a tag, so repeated offline taps can stack more
     * than one.
     */
    private void connectionAlertDialog() {
        FragmentConnectionAlertDialog fragmentConnectionAlertDialog = new FragmentConnectionAlertDialog();
        fragmentConnectionAlertDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Only redraws the button's text, colour and background; callers keep content's follow flag in
     * step themselves.
     */
    private void updateFollowUI(boolean isFollow) {
        if (isFollow) {
            btnFollow.setText(getResources().getString(R.string.btn_following));
            btnFollow.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            btnFollow.setBackgroundResource(R.drawable.btn_following_background);
        } else {
            btnFollow.setText(getResources().getString(R.string.btn_follow));
            btnFollow.setTextColor(ContextCompat.getColor(this, R.color.color_main));
            btnFollow.setBackgroundResource(R.drawable.btn_follow_background);
        }
    }

    /**
     * The badge shows the sum of like, useful and thank counts. For example 2 + 1 + 0 = 3 gives
     * the plural text for 3, and a sum of zero or less hides both views.
     */
    private void updateReactCountUI() {
        int likeCount = content.getArticle().getLikeCount();
        int usefulCount = content.getArticle().getUsefulCount();
        int thankCount = content.getArticle().getThankCount();
        int reactCount = likeCount + usefulCount + thankCount;
        if (reactCount <= 0) {
            ivReactCount.setVisibility(View.GONE);
            tvReactCount.setVisibility(View.GONE);
        } else {
            ivReactCount.setVisibility(View.VISIBLE);
            tvReactCount.setVisibility(View.VISIBLE);
            tvReactCount.setText(getResources().getQuantityString(R.plurals.plural_react,
                    reactCount, reactCount));
        }
    }

    /**
     * Zero or a negative count hides the icon and text; a positive count shows them with the
     * plural string for that number.
     */
    private void updateCommentCountUI() {
        int commentCount = content.getArticle().getCommentCount();

        if (commentCount <= 0) {
            ivCommentCount.setVisibility(View.GONE);
            tvCommentCount.setVisibility(View.GONE);
        } else {
            ivCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(getResources().getQuantityString(R.plurals.plural_comment,
                    commentCount, commentCount));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through goBack, so the caller gets the same result as from
        // the back button.
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Returns RESULT_OK on every exit with the current content, the change flags, the provider
     * screen's list and the original position. Content may be null if a share-link load never
     * succeeded, and the list is null unless the provider screen returned one.
     */
    private void goBack() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("NewsFeedReturnObj", content);
        returnIntent.putExtra("IsContentChanged", isContentChanged);
        returnIntent.putExtra("ChangeItemList", changeItemList);
        returnIntent.putExtra("IsFollowChanged", isFollowChanged);
        returnIntent.putExtra("ItemPositionReturn", itemPosition);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

}
