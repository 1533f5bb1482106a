/*
 * Shows one news provider's article feed as a paged, pull-to-refresh list with a follow button,
 * and hands the changes made here back to the screen that opened it. onCreate reads the provider
 * from the intent extras, init wires the views, helpers and adapter, and
 * getNewsFeedProviderDetails loads pages of 10 into the shared itemList, putting a progress or
 * retry footer at its end. Tapping an item opens NewsFeedDetailActivity for a result that replaces
 * that row. Likes, comment counts and detail results collect in changeItemList, which goBack
 * returns together with the follow state. Sharing goes through the Facebook SDK, using
 * pendingAction and a stored share-action flag of "running" or "complete".
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.news_feed.NewsFeedRVAdapter;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.customui.AutoScrollViewPager;
import com.zenveren.mayonline.myan.app.dialog.CommentDialog;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.MMFontHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedAds;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContent;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedProvider;
import com.zenveren.mayonline.myan.app.models.news_feed.SocialFeedModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the refresh listener, as the listener for every adapter button callback, and as the
 * click listener for the follow button, which onClick handles alone.
 */
public class NewsFeedProviderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NewsFeedRVAdapter.OnNewsFeedBtnClickedListener, View.OnClickListener {

    /**
     * Lets onActivityResult tell results from the detail screen apart from the results it passes
     * on to the Facebook callback manager.
     */
    private static final int PROVIDER_NEWSFEED_DETAIL_REQUEST_CODE = 1002;
    /**
     * Bundle key under which the name of pendingAction is saved in onSaveInstanceState and read
     * back in onCreate.
     */
    private final String PENDING_ACTION_BUNDLE_KEY = "com.zenveren.mayonline.myan.app.activities.newsFeed.NewsFeedProviderDetailActivity:PendingAction";
    /**
     * Keep their "" defaults only when the intent has no extras; a missing key in a present bundle
     * gives null, which is why later code checks for null before emptiness.
     */
    private String providerPhoto = "", providerName = "", uniqueKey = "";
    /**
     * isFollow is the current follow state shown on the button; isFollowChanged becomes true on
     * the first follow change and is never cleared, so goBack can report it.
     */
    private boolean isFollow, isFollowChanged;

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private CircleImageView activity_news_feed_provider_detail_civ_logo;
    private MMTextView activity_news_feed_provider_detail_tv_title;
    private Button btn_provider_news_feed_detail_follow;
    private SwipeRefreshLayout swipe_refresh_layout;
    private RecyclerView rv_newsfeed_provider_detail;
    /**
     * isLoading blocks overlapping requests from scrolling or refresh; isEnd becomes true when a
     * page comes back with no contents.
     */
    private boolean isLoading, isEnd;
    private String userPhone = "";
    private String articleUniqueKey = "";
    /**
     * Number of the next page to request; it starts at 1 and only rises after a response with a
     * body.
     */
    private int page = 1;
    private NewsFeedRVAdapter newsFeedAdapter;
    /**
     * The same list instance is handed to the adapter in init, so every change to it needs a
     * matching notify call.
     */
    private ArrayList<Pageable> itemList;
    private LinearLayoutManager linearLayoutManager;
    private ServiceHelper.ApiService service;
    private String deviceMMFont = "";
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private SharePreferenceHelper sharePreferenceHelper;

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private PendingAction pendingAction = PendingAction.NONE;
    /**
     * Worked out once in onCreate; it also stands in as allowNoToken for performPublish.
     */
    private boolean canPresentShareDialog;
    /**
     * Set from the shared item's photo or thumbnail before each share.
     */
    private String newsFeedImageUrl = "";

    /**
     * Items changed on this screen, each kept once by equals, returned to the caller by goBack.
     */
    private ArrayList<NewsFeedContent> changeItemList = new ArrayList<>();

    /**
     * All three outcomes set the stored share action to "complete", so the flag set to "running"
     * in onShareBtnClicked is cleared whatever the result.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            sharePreferenceHelper.setShareAction("complete");
            Log.i("Facebook", "Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            sharePreferenceHelper.setShareAction("complete");
            String title = getString(R.string.error);
            String alertMessage = error.getMessage();
            Log.i("Facebook", String.format("Error: %s", error.toString()));
            showResult(title, alertMessage);
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            Log.i("Facebook", "Success!");
            sharePreferenceHelper.setShareAction("complete");
            // A success with no post id is only logged; no dialog is shown.
            if (result.getPostId() != null) {
                String title = getString(R.string.success);
                String id = result.getPostId();
                String alertMessage = getString(R.string.successfully_posted_post, id);
                showResult(title, alertMessage);
            }
        }

        private void showResult(String title, String alertMessage) {
            new AlertDialog.Builder(NewsFeedProviderDetailActivity.this)
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras the provider fields keep their "" defaults and isFollow stays false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            providerPhoto = bundle.getString("providerPhoto");
            providerName = bundle.getString("providerName");
            isFollow = bundle.getBoolean("providerFollowOrNot");
            uniqueKey = bundle.getString("providerGUID");
        }
        // init assigns the views, helpers, adapter and deviceMMFont, so it must run before any of
        // them is used below.
        init();

        // A null or blank photo URL gets a solid colour instead of a Glide load.
        if (providerPhoto != null && !TextUtils.isEmpty(providerPhoto.trim())) {
            GlideApp.with(this).load(providerPhoto)
                    .placeholder(R.drawable.placeholder_provider)
                    .error(R.drawable.placeholder_provider)
                    .into(activity_news_feed_provider_detail_civ_logo);
        } else {
            activity_news_feed_provider_detail_civ_logo.setImageResource(R.color.sampleColor1);
        }

        activity_news_feed_provider_detail_tv_title.setMyanmarText(providerName);
        resetFollowUnfollowUI(isFollow);

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // The collapsing toolbar takes plain text, so on a Zawgyi device the name is converted
        // with Rabbit.uni2zg here, while the MMTextView above gets it through setMyanmarText.
        if (deviceMMFont.equals("mm_zawgyi")) {
            collapsingToolbar.setTitle(Rabbit.uni2zg(providerName));
        } else {
            collapsingToolbar.setTitle(providerName);
        }

        // A transparent expanded title means toolbar text appears only once the header has
        // collapsed.
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // The callback fires only if callbackManager is fed activity results, which
        // onActivityResult does for every result that is not a detail result.
        shareDialog.registerCallback(callbackManager, shareCallback);
        // The saved string is always written by pendingAction.name(), so valueOf gets a valid
        // constant.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            pendingAction = PendingAction.valueOf(name);
        }

        canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);

        // Loads the first page; page is still 1 here.
        getNewsFeedProviderDetails(userPhone, uniqueKey);

        // The listener's own page argument is ignored; the page field drives the request, and
        // nothing loads while a request runs or after an empty page.
        rv_newsfeed_provider_detail.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!isLoading && !isEnd) {
                    getNewsFeedProviderDetails(userPhone, uniqueKey);
                } else if (isEnd) {
                    Log.d("WPA", "No More Data");
                }
            }
        });

        kpiDetailCollectHelper.collectDetailKpi("ProviderDetail",
                "Screen_View",
                "ProviderDetail",
                "");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_news_feed_provider_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("ProviderDetailScreen");
    }

    private void init() {
        CoordinatorLayout layout = findViewById(R.id.main_content);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        toolbar = findViewById(R.id.toolbar);
        btn_provider_news_feed_detail_follow = findViewById(R.id.btn_provider_news_feed_detail_follow);
        activity_news_feed_provider_detail_civ_logo = findViewById(R.id.activity_news_feed_provider_detail_civ_logo);
        activity_news_feed_provider_detail_tv_title = findViewById(R.id.activity_news_feed_provider_detail_tv_title);
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        service = ServiceHelper.getClient(this);
        sharePreferenceHelper = new SharePreferenceHelper(getApplication());
        userPhone = sharePreferenceHelper.getLoginMemberPhone();
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        // The spinner colour is set here, and onRefresh is reached through the listener set on the
        // next line.
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(this,R.color.color_main_press));
        swipe_refresh_layout.setOnRefreshListener(this);
        deviceMMFont = MMFontHelper.checkDeviceMMFont(getApplicationContext(), layout);

        // The screen width in pixels is handed to the adapter's constructor.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int displayWidth = size.x;

        itemList = new ArrayList<>();
        rv_newsfeed_provider_detail = findViewById(R.id.rv_newsfeed_provider_detail);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_newsfeed_provider_detail.setLayoutManager(linearLayoutManager);
        // The adapter gets the same itemList, so rows added in getNewsFeedProviderDetails show
        // once notified.
        newsFeedAdapter = new NewsFeedRVAdapter(itemList, this, false, displayWidth);
        rv_newsfeed_provider_detail.setAdapter(newsFeedAdapter);
        newsFeedAdapter.setListener(this);
        btn_provider_news_feed_detail_follow.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity still knows about a share that was put off.
        outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultCodeData) {
        super.onActivityResult(requestCode, resultCode, resultCodeData);
        // Only successful detail results are handled here. Cancelled detail results fall to the
        // else branch.
        if (requestCode == PROVIDER_NEWSFEED_DETAIL_REQUEST_CODE && resultCode == RESULT_OK) {
            NewsFeedContent showDetailObj = resultCodeData.getParcelableExtra("NewsFeedReturnObj");
            boolean isContentChanged = resultCodeData.getBooleanExtra("IsContentChanged", false);
            boolean isFollowChanged = resultCodeData.getBooleanExtra("IsFollowChanged", false);
            // -1 means no position came back, and then the result is dropped.
            int itemPosition = resultCodeData.getIntExtra("ItemPositionReturn", -1);
            if (showDetailObj != null && itemPosition != -1) {
                // ArrayList.set throws if the position no longer exists, for example after a
                // refresh emptied the list while the detail screen was open; the exception is
                // logged and the result dropped.
                try {
                    itemList.set(itemPosition, showDetailObj);
                    newsFeedAdapter.notifyItemChanged(itemPosition);
                    if (isContentChanged) {
                        addContentToChangeItemList(showDetailObj);
                    }
                    // A follow change made in the detail screen updates every content row and the
                    // button here, and is flagged for the caller.
                    if (isFollowChanged) {
                        this.isFollowChanged = true;
                        this.isFollow = showDetailObj.isFollow();
                        resetFollowUnfollow(showDetailObj.isFollow());
                        resetFollowUnfollowUI(showDetailObj.isFollow());
                    }
                } catch (Exception e) {
                    Log.e("WPA", "onActivityResult: ", e);
                }
            }

        } else {
            // Other results belong to the Facebook share flow
            callbackManager.onActivityResult(requestCode, resultCode, resultCodeData);
        }
    }

    private void getNewsFeedProviderDetails(String userPhone, String providerKey) {
        // Set before the request so that scrolling and onRefresh do not start a second one.
        isLoading = true;
        swipe_refresh_layout.setRefreshing(false);
        // Any old footer goes first, then a progress footer is appended; for example 10 rows and a
        // retry footer become 10 rows and a progress footer at index 10.
        newsFeedAdapter.clearFooter();
        this.itemList.add(new BaseAdapter.ProgressFooter());
        newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
        // Requests page `page` with 10 items for this provider and user.
        Call<SocialFeedModel> call = this.service.getNewsFeedProviderDetails(providerKey, userPhone, page, 10);
        call.enqueue(new Callback<SocialFeedModel>() {
            @Override
            public void onResponse(Call<SocialFeedModel> call, Response<SocialFeedModel> response) {
                isLoading = false;
                // The progress footer goes before new rows are appended, so content never follows
                // it.
                newsFeedAdapter.clearFooter();
                if (response.isSuccessful()) {
                    SocialFeedModel model = response.body();
                    if (model != null) {
                        List<NewsFeedContent> contents = model.getContents();
                        // An empty page stops further scroll loads; any non-empty page allows them
                        // again.
                        if (contents.isEmpty()) {
                            isEnd = true;
                        } else {
                            isEnd = false;
                        }
                        // An item's ad is inserted just before it; three items where only the
                        // second has an ad append four rows.
                        for (NewsFeedContent parentObj : contents) {
                            if (parentObj.getAds() != null) {
                                itemList.add(parentObj.getAds());
                                newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                            }
                            itemList.add(parentObj);
                            newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                        }
                        // page advances only when a body arrived; a successful response with a
                        // null body leaves page unchanged and shows no footer.
                        page++;
                    }
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<SocialFeedModel> call, Throwable t) {
                isLoading = false;
                // A network failure shows the same retry footer as an unsuccessful response.
                handleFailure();
            }

            // Replaces the progress footer with a retry footer
            private void handleFailure() {
                newsFeedAdapter.clearFooter();
                itemList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // page was not incremented on failure, so a retry asks for the same page
                        // again.
                        getNewsFeedProviderDetails(userPhone, providerKey);
                    }
                }));
                newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
     * Both the up button and back come here, so the caller always gets RESULT_OK with the changed
     * items, the follow flag, the provider key and the follow state.
     */
    private void goBack() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("ReturnChangeItemList", changeItemList);
        intent.putExtra("IsFollowChanged", isFollowChanged);
        intent.putExtra("ProviderGUID", uniqueKey);
        intent.putExtra("IsFollow", isFollow);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh during a load only stops the spinner; otherwise it clears the cached
        // provider-articles response, restarts at page 1 and empties the list before loading.
        if (!isLoading) {
            ServiceHelper.removeFromCache("newsfeed/providerarticles");
            page = 1;
            itemList.clear();
            newsFeedAdapter.notifyDataSetChanged();
            getNewsFeedProviderDetails(userPhone, uniqueKey);
        } else {
            swipe_refresh_layout.setRefreshing(false);
        }
    }
    private void handlePendingAction() {
        // pendingAction is reset before acting, so postStatusUpdate can set it again when it
        // cannot share.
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
        // Passing canPresentShareDialog as allowNoToken lets the share dialog run without a
        // logged-in Facebook token.
        performPublish(PendingAction.POST_STATUS_UPDATE, canPresentShareDialog);
    }

    private void postStatusUpdate() {
        Profile profile = Profile.getCurrentProfile();
        ShareLinkContent linkContent;

        // The link shared is built from articleUniqueKey, which onShareBtnClicked sets just before
        // sharing.
        String url = "https://www.articles.example/Newsfeed/ArticleDetail?guid=" + articleUniqueKey;

        if (newsFeedImageUrl != null && !newsFeedImageUrl.equals("")) {

            linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build();

        } else {
            linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build();
        }
        // The share dialog comes first; without it, a direct ShareApi share needs a current
        // profile and publish permission; otherwise the action is stored as pending and the share
        // flag is set to "complete", since no callback will come.
        if (canPresentShareDialog) {
            shareDialog.show(linkContent);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(linkContent, shareCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
            sharePreferenceHelper.setShareAction("complete");
        }
    }

    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // False when there is no current token or it lacks that permission.
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    private void performPublish(PendingAction action, boolean allowNoToken) {
        // With no token and no dialog, no share is tried and the flag is set to "complete" at
        // once.
        if (AccessToken.getCurrentAccessToken() != null || allowNoToken) {
            pendingAction = action;
            handlePendingAction();
        } else {
            sharePreferenceHelper.setShareAction("complete");
        }
    }

    @Override
    public void onItemClicked(NewsFeedContent obj, int position) {
        // Each item tap is recorded for both KPI and analytics under the article's unique key
        // before the detail screen opens.
        kpiDetailCollectHelper.collectDetailKpi("ProviderDetail",
                "Event",
                "ProviderDetailNewsFeed.Content",
                obj.getArticle().getUniqueKey());
        analyticsHelper.sendEvent("ProviderDetailScreen",
                "ProviderDetailNewsFeed.Content",
                obj.getArticle().getUniqueKey(),
                "view_item");
        Log.d("WPA", "onItemClicked: PD ::: " + obj.toString());

        Intent i = new Intent(this, NewsFeedDetailActivity.class);
        i.putExtra("NewsFeedObj", obj);
        // The row position goes along so that the returned object can replace the same row in
        // onActivityResult.
        i.putExtra("ItemPosition", position);
        i.putExtra("IsFromNewsFeedFragment", false);
        startActivityForResult(i, PROVIDER_NEWSFEED_DETAIL_REQUEST_CODE);
    }

    @Override
    public void onArticleProviderClicked(NewsFeedContent obj) {

    }

    @Override
    public void onProviderClicked(NewsFeedProvider objProvider, boolean isFollow) {

    }

    @Override
    public void onFollowBtnClicked(String providerKey, boolean addAsFollow) {

    }

    @Override
    public void onProviderFollowBtnClicked(String providerKey, boolean addAsFollow) {

    }

    @Override
    public void onVersionCheckMainClicked() {

    }

    @Override
    public void onMOHSDialBtnClick() {

    }

    @Override
    public void onSTCEnterBtnClicked() {

    }

    @Override
    public void onNutritionEnterBtnClicked() {

    }

    @Override
    public void onMessageDetailBtnClicked() {

    }

    private void resetFollowUnfollow(boolean isFollow) {
        // Only content rows get the new follow flag; ad and footer rows are skipped but still
        // counted in the index passed to notifyItemChanged.
        for (int x = 0; x < itemList.size(); x++) {
            if (itemList.get(x) instanceof NewsFeedContent) {
                ((NewsFeedContent) itemList.get(x)).setFollow(isFollow);
                newsFeedAdapter.notifyItemChanged(x);
            }
        }
    }

    @Override
    public void onLikeBtnClicked(NewsFeedContent obj) {
        // The article's unique key must be non-empty; when it is, the item is recorded as changed
        // and a "like" sync is triggered for it.
        if (obj != null && !TextUtils.isEmpty(obj.getArticle().getUniqueKey())) {
            addContentToChangeItemList(obj);
            kpiDetailCollectHelper.collectDetailKpi("ProviderDetail",
                    "Event",
                    "ProviderDetailNewsFeed.Content.Like",
                    obj.getArticle().getUniqueKey());
            analyticsHelper.sendEvent("ProviderDetailScreen",
                    "ProviderDetailNewsFeed.Content.Like",
                    obj.getArticle().getUniqueKey(),
                    "view_item");
            SyncUtils.triggerReactNewsFeedContentSync(userPhone, obj.getArticle().getUniqueKey(), "like");
        } else {
            Log.d("WPA", "onLikeBtnClicked ::: guid is null or empty " );
        }
    }

    /**
     * Matches by equals and replaces every matching entry with obj, adding it only when none
     * matched; for [A, B] and an obj equal to B, index 1 is replaced and the size stays 2.
     */
    private void addContentToChangeItemList(NewsFeedContent obj) {
        boolean exists = false;
        // The loop reads a copy, so replacing entries in changeItemList does not disturb it.
        ArrayList<NewsFeedContent> cloneList = new ArrayList<>(changeItemList);
        for (int x = 0; x < cloneList.size(); x++) {
            if (cloneList.get(x).equals(obj)) {
                changeItemList.set(x, obj);
                exists = true;
            }
        }
        if (!exists) {
            changeItemList.add(obj);
        }
    }

    @Override
    public void onCommentBtnClicked(String articleGUID, boolean enableCommentPostState, final int position) {
        // The tag lookup keeps a second comment dialog from opening while one is already shown.
        if (getSupportFragmentManager().findFragmentByTag("CommentDialog") == null) {
            kpiDetailCollectHelper.collectDetailKpi("ProviderDetail",
                    "Event",
                    "ProviderDetailNewsFeed.Content.Comment",
                    articleGUID);
            analyticsHelper.sendEvent("ProviderDetailScreen",
                    "ProviderDetailNewsFeed.Content.Comment",
                    articleGUID,
                    "view_item");
            CommentDialog commentDialog = CommentDialog.newInstance(articleGUID, enableCommentPostState);
            // The row position is captured so that each comment added or deleted in the dialog
            // adjusts the count on that row.
            commentDialog.setListener(new CommentDialog.OnCommentCountListener() {
                @Override
                public void increaseCommentCountBy1() {
                    calculateCommentCount(position, true);
                }

                @Override
                public void decreaseCommentCountBy1() {
                    calculateCommentCount(position, false);
                }
            });
            commentDialog.show(getSupportFragmentManager(), "CommentDialog");
        }
    }

    /**
     * Only a content row at that position is changed; a count of 4 becomes 5 on plus or 3 on
     * minus, the row is redrawn and the item recorded as changed.
     */
    private void calculateCommentCount(int position, boolean isPlus) {
        if (itemList.get(position) instanceof NewsFeedContent) {
            NewsFeedContent obj = (NewsFeedContent) itemList.get(position);
            if (isPlus) {
                obj.getArticle().setCommentCount(obj.getArticle().getCommentCount() + 1);
            } else {
                obj.getArticle().setCommentCount(obj.getArticle().getCommentCount() - 1);
            }
            itemList.set(position, obj);
            newsFeedAdapter.notifyItemChanged(position);
            addContentToChangeItemList(obj);
        }
    }

    @Override
    public void onShareBtnClicked(NewsFeedContent obj) {
        kpiDetailCollectHelper.collectDetailKpi("ProviderDetail",
                "Event",
                "ProviderDetailNewsFeed.Content.Share",
                obj.getArticle().getUniqueKey());
        analyticsHelper.sendEvent("ProviderDetailScreen",
                "ProviderDetailNewsFeed.Content.Share",
                obj.getArticle().getUniqueKey(),
                "share");

        // "Content" articles share their photo and "Video" articles their thumbnail; any other
        // type keeps the URL left from the previous share.
        if (obj.getArticle().getArticleType().equals("Content")) {
            newsFeedImageUrl = obj.getArticle().getPhoto();
        } else if (obj.getArticle().getArticleType().equals("Video")) {
            newsFeedImageUrl = obj.getArticle().getThumbnail();
        }
        articleUniqueKey = obj.getArticle().getUniqueKey();
        // Offline shows the connection alert and leaves the share flag untouched.
        boolean isOnline = MyConnectionDetector.isConnectingToInternet(this);

        if (isOnline) {
            // Marked "running" until the share callback sets "complete", or reset at once when no
            // share starts.
            sharePreferenceHelper.setShareAction("running");
            onClickPostStatusUpdate();
        } else {
            connectionAlertDialog();
        }
    }

    @Override
    public void onADsDetailClicked(NewsFeedAds obj) {
        if (obj != null) {
            kpiDetailCollectHelper.collectDetailKpi("ProviderDetail",
                    "Event",
                    "ProviderDetailNewsFeed.Ad.ClickedThrough",
                    String.valueOf(obj.getUniqueKey()));
            analyticsHelper.sendEvent("ProviderDetailScreen",
                    "ProviderDetailNewsFeed.Ad.ClickedThrough",
                    String.valueOf(obj.getUniqueKey()),
                    "view_item");
            // An ad without a link, or with a link nothing can open, is ignored.
            if (TextUtils.isEmpty(obj.getWebOrFBLink())) return;
            // FLAG_ACTIVITY_NEW_TASK lets the link open in another app as a new task.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(obj.getWebOrFBLink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("WPA", "onADsDetailClicked: no app to open link", e);
            }
        }
    }

    @Override
    public void onNewsFeedSurveyAnswered(int position, int questionGUID, int answerGUID) {

    }

    @Override
    public void onVideoViewClicked(String videoUrl, String videoTitle) {

        // Hands the video URL and title to PlayerActivity unchanged.
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("video_title", videoTitle);
        startActivity(intent);
    }

    @Override
    public void onShareAIAViewPager(AutoScrollViewPager viewPager) {

    }

    @Override
    public void onAIACardClicked(int eventId) {

    }

    @Override
    public void onDetectAIACardOne(RelativeLayout rlAIACardBg, AppCompatImageView ivIcon, int eventId) {

    }

    @Override
    public void onDetectAIACardTwo(RelativeLayout rlAIACardBg, AppCompatImageView ivIcon, int eventId) {

    }

    private void connectionAlertDialog() {
        // Shown with no tag, so repeated offline taps can stack several alerts.
        new FragmentConnectionAlertDialog().show(getSupportFragmentManager(), null);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_provider_news_feed_detail_follow) {
            // A null or empty provider key only logs, leaving the follow state as it is.
            if (uniqueKey != null && !TextUtils.isEmpty(uniqueKey)) {
                isFollowChanged = true;
                kpiDetailCollectHelper.collectDetailKpi("ProviderDetail",
                        "Event",
                        "ProviderDetailNewsFeed.Content.Follow",
                        uniqueKey);
                analyticsHelper.sendEvent("ProviderDetailScreen",
                        "ProviderDetailNewsFeed.Content.Follow",
                        uniqueKey,
                        "view_item");
                // The state flips locally before the sync, which gets only the phone and provider
                // key, not the new state; the rows and button then follow it.
                isFollow = !isFollow;
                SyncUtils.triggerFollowUnfollowContentProviderSync(userPhone, uniqueKey);
                resetFollowUnfollow(isFollow);
                resetFollowUnfollowUI(isFollow);
            } else {
                Log.d("WPA", "providerGUID is null or empty");
            }
        }
    }

    /**
     * The button text is the only place the follow state is shown.
     */
    private void resetFollowUnfollowUI(boolean isFollow) {
        if (isFollow) {
            btn_provider_news_feed_detail_follow.setText(getString(R.string.btn_following));
        } else {
            btn_provider_news_feed_detail_follow.setText(getString(R.string.btn_follow));
        }
    }

    /**
     * NONE means no share is waiting; POST_STATUS_UPDATE makes handlePendingAction call
     * postStatusUpdate.
     */
    private enum PendingAction {
        NONE,
        POST_STATUS_UPDATE
    }
}
