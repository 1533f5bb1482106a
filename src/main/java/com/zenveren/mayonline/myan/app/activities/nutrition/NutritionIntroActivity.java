/*
 * Shows a paged, pull-to-refresh list of articles for one fixed content provider, loading ten
 * items per Retrofit request and appending them after a header row. Taps on an item open a detail
 * screen, play a video, like, comment or share, and each of these except the video player also
 * records an analytics and KPI event. Edits returned from the detail screen, likes and
 * comment-count changes update rows in place and are collected in changeItemList, which goBack
 * hands to the caller. The fields itemList, isLoading, isEnd and page are shared by the first
 * load, endless scrolling, refresh and retry. Facebook sharing keeps a pendingAction that survives
 * recreation and marks its progress in preferences as "running" and then "complete".
 */
package com.zenveren.mayonline.myan.app.activities.nutrition;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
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
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.NewsFeedDetailActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.NutritionIntroAdapter;
import com.zenveren.mayonline.myan.app.dialog.CommentDialog;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContent;
import com.zenveren.mayonline.myan.app.models.news_feed.SocialFeedModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own refresh listener and as the adapter's button listener, so every row action lands
 * in the override methods below.
 */
public class NutritionIntroActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        NutritionIntroAdapter.OnNewsFeedBtnClickedListener {

    private SwipeRefreshLayout swipe_refresh_layout;
    private RecyclerView rvNutritionIntro;
    private NutritionIntroAdapter nutritionIntroAdapter;
    /**
     * Backs the adapter directly. Index 0 is a RecyclerHeader and content starts at index 1, so
     * adapter positions and list indexes are the same. While a load is running or has failed, a
     * progress or retry footer sits at the end.
     */
    private ArrayList<Pageable> itemList;

    /** The nutrition content provider whose feed this screen shows; the news feed opens it for that provider. */
    public static final String PROVIDER_GUID = "bc74dab3-2008-4314-a59a-7292f3c55590";
    /**
     * Set to PROVIDER_GUID in init. It is the key sent with every request and is returned to the
     * caller as "ProviderGUID".
     */
    private String uniqueKey;
    private ServiceHelper.ApiService service;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * userPhone is read from preferences once in init. articleUinqueKey keeps the key of the
     * article most recently chosen for sharing, and postStatusUpdate reads it later.
     */
    private String userPhone="",articleUinqueKey="";
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    /**
     * isLoading is true from the start of a request until its response or failure. isEnd becomes
     * true when a page comes back with no contents. Together they gate onLoadMore, and isLoading
     * alone also blocks onRefresh.
     */
    private boolean isLoading,isEnd;
    /**
     * Number of the next page to request, starting at 1. It only advances after a successful
     * response with a body, so a failed page is asked for again with the same number.
     */
    private int page =1;


    //  Intent request code
    private static final int PROVIDER_NEWSFEED_DETAIL_REQUEST_CODE = 1009;

    /**
     * Contents changed on this screen, kept one entry per content as decided by equals, and
     * returned to the caller in goBack.
     */
    private ArrayList<NewsFeedContent> changeItemList = new ArrayList<>();

    //  Facebook Sdk
    private PendingAction pendingAction = PendingAction.NONE;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private String newsFeedImageUrl="";
    /**
     * Worked out once in init and used both to allow publishing without an access token and to
     * choose the share dialog path.
     */
    private boolean canPresentShareDialog;
    /**
     * Bundle key under which onSaveInstanceState stores pendingAction's name so init can restore
     * it after recreation.
     */
    private final String PENDING_ACTION_BUNDLE_KEY =
            "com.zenveren.mayonline.myan.app.activities.nutrition.NutritionIntroActivity:PendingAction";

    private enum PendingAction {
        NONE,
        POST_STATUS_UPDATE
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nutrition_intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        bindViews();
        init(savedInstanceState);
    }

    /**
     * Must run before init, because init configures both of these views.
     */
    private void bindViews(){
        swipe_refresh_layout = findViewById(R.id.ni_swipe_refresh_layout);
        rvNutritionIntro = findViewById(R.id.rvNutritionIntro);
    }

    private void init(Bundle savedInstanceState){
        uniqueKey = PROVIDER_GUID;
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        service = ServiceHelper.getClient(this);

        sharePreferenceHelper = new SharePreferenceHelper(this.getApplication());

        analyticsHelper.sendScreenName("NutritionScreen");

        //  KPI
        kpiDetailCollectHelper.collectDetailKpi(
                "Nutrition",
                "Screen_View",
                "Nutrition",
                "");
        userPhone = sharePreferenceHelper.getLoginMemberPhone();

        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipe_refresh_layout.setOnRefreshListener(this);

        // The screen width in pixels, taken from the default display, is passed to the adapter as
        // delta.
        Display display = getWindowManager().getDefaultDisplay();
        Point rc = new Point();
        display.getSize(rc);
        final int delta = rc.x;

        itemList = new ArrayList<>();
        // The header is added before any content so that content positions start at 1.
        itemList.add(new BaseAdapter.RecyclerHeader(null));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvNutritionIntro.setLayoutManager(linearLayoutManager);
        nutritionIntroAdapter = new NutritionIntroAdapter(this, itemList,false,delta);
        rvNutritionIntro.setAdapter(nutritionIntroAdapter);
        nutritionIntroAdapter.setListener(this);

        // Starts page 1 right away. Later pages come from the scroll listener, which relies on the
        // activity's page field and ignores its own page argument.
        getNewsFeedProviderDetails(userPhone, uniqueKey);

        rvNutritionIntro.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Skips loading while a request is in flight or once an empty page has marked the
                // end. This keeps repeated scroll events from sending duplicate requests.
                if (!isLoading && !isEnd) {
                    getNewsFeedProviderDetails(userPhone, uniqueKey);

                } else if(isEnd) {
                    Log.d("WPA", "No More Data");
                }
            }
        });

        //  Initialize Facebook Sdk
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Routes share dialog results to shareCallback, which works only because onActivityResult
        // passes non-detail results on to callbackManager.
        shareDialog.registerCallback(
                callbackManager,
                shareCallback);

        // onSaveInstanceState always writes this key, so a bundle saved by this activity holds a
        // valid enum name. PendingAction.valueOf throws on a null or unknown name.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            pendingAction = PendingAction.valueOf(name);
        }

        canPresentShareDialog = ShareDialog.canShow(
                ShareLinkContent.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
    }

    /**
     * Shows a progress footer and then fetches the current page asynchronously. On success the
     * contents are appended one row at a time; on failure the footer becomes a retry button.
     */
    private void getNewsFeedProviderDetails(String userPhone, String uniqueKey){
        isLoading=true;
        // Hides the swipe spinner, because the progress footer shows loading instead.
        swipe_refresh_layout.setRefreshing(false);
        // Clears any existing footer before the progress footer is appended, so a retry footer
        // left by a failed call is not stacked under the new one.
        nutritionIntroAdapter.clearFooter();
        itemList.add(new BaseAdapter.ProgressFooter());
        nutritionIntroAdapter.notifyItemInserted(itemList.size() - 1);
        // Asks for ten items of the current page. For example, after two full successful pages
        // page is 3 and the list holds the header plus 20 items.
        service.getNewsFeedProviderDetails(uniqueKey, userPhone,page,10).enqueue(new Callback<SocialFeedModel>() {
            @Override
            public void onResponse(Call<SocialFeedModel> call, Response<SocialFeedModel> response) {
                isLoading=false;
                nutritionIntroAdapter.clearFooter();
                if (response.isSuccessful()) {
                    SocialFeedModel providerFeedModel = response.body();

                    if (providerFeedModel != null) {
                        List<NewsFeedContent> newsFeedContents = providerFeedModel.getContents();

                        // An empty page stops further scroll loading until a refresh resets the
                        // state.
                        isEnd = newsFeedContents.isEmpty();

                        for (NewsFeedContent content : newsFeedContents) {
                            itemList.add(content);
                            nutritionIntroAdapter.notifyItemInserted(itemList.size() - 1);
                        }

                        page++;
                    }
                } else {
                    // Non-2xx responses get the same retry footer as network failures, and page is
                    // left unchanged.
                    handleFailure();

                }
            }

            @Override
            public void onFailure(Call<SocialFeedModel> call, Throwable t) {
                isLoading=false;
                handleFailure();
            }

            // The retry footer's callback calls the same loader again. Because page was not
            // advanced, the retry requests the same page.
            private void handleFailure() {
                nutritionIntroAdapter.clearFooter();
                itemList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getNewsFeedProviderDetails(userPhone, uniqueKey);
                    }
                }));
                nutritionIntroAdapter.notifyItemInserted(itemList.size() - 1);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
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
     * Both the home button and back go through here, so the caller always receives RESULT_OK with
     * the changed contents and the provider key.
     */
    private void goBack()
    {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("ReturnChangeItemList",changeItemList);
        intent.putExtra("ProviderGUID",uniqueKey);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Ignored while a load is in flight, apart from hiding the spinner. Otherwise it drops the
     * cached provider-articles response so the reload is fresh.
     */
    @Override
    public void onRefresh() {
        if(!isLoading) {
            // Refresh Data
            ServiceHelper.removeFromCache("newsfeed/providerarticles");
            // Resets page, clears the list and puts the header back before reloading page 1, so
            // positions again start at 1.
            page=1;
            itemList.clear();
            itemList.add(new BaseAdapter.RecyclerHeader(null));
            nutritionIntroAdapter.notifyDataSetChanged();
            getNewsFeedProviderDetails(userPhone, uniqueKey);
        }
        else
        {
            swipe_refresh_layout.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only detail-screen results with RESULT_OK are handled here. Every other result,
        // including a cancelled detail screen, is passed to the Facebook callbackManager.
        if(requestCode == PROVIDER_NEWSFEED_DETAIL_REQUEST_CODE && resultCode == RESULT_OK){
            NewsFeedContent newsFeedContent = data.getParcelableExtra("NewsFeedReturnObj");

            boolean isContentChanged = data.getBooleanExtra("IsContentChanged",false);
            // -1 is the default when no position was returned, and it causes the result to be
            // ignored.
            int itemPosition = data.getIntExtra("ItemPositionReturn",-1);

            if(newsFeedContent != null && itemPosition != -1){
                // itemList.set throws if the returned position is beyond the current list, for
                // example after a refresh shortened it. The exception is only logged and the
                // result is dropped.
                try {
                    itemList.set(itemPosition, newsFeedContent);
                    nutritionIntroAdapter.notifyItemChanged(itemPosition);

                    if (isContentChanged) addContentToChangeItemList(newsFeedContent);
                } catch (Exception e){
                    Log.e("WPA", "onActivityResult: ", e);
                }

            }
        } else {
            //  Facebook callback
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onArticleProviderClicked(NewsFeedContent newsFeedContent) {

    }

    /**
     * The adapter position is sent to the detail screen and comes back as "ItemPositionReturn",
     * which onActivityResult uses to replace that row.
     */
    @Override
    public void onItemClicked(NewsFeedContent newsFeedContent, int position) {
        kpiDetailCollectHelper.collectDetailKpi(
                "ProviderDetail",
                "Event",
                "ProviderDetailNewsFeed.Content",
                newsFeedContent.getArticle().getUniqueKey());

        analyticsHelper.sendEvent("ProviderDetailScreen",
                "ProviderDetailNewsFeed.Content",
                newsFeedContent.getArticle().getUniqueKey(),
                "view_item");

        Log.d("WPA", "onItemClicked: PD ::: " + newsFeedContent.toString());

        Intent intent = new Intent(this, NewsFeedDetailActivity.class);
        intent.putExtra("NewsFeedObj", newsFeedContent);
        intent.putExtra("ItemPosition", position);
        intent.putExtra("IsFromNewsFeedFragment", false);

        startActivityForResult(intent, PROVIDER_NEWSFEED_DETAIL_REQUEST_CODE);

    }

    /**
     * Only acts when the article key is non-empty. It records the content as changed, logs the
     * like, and asks SyncUtils to sync a "like" reaction for this user and article.
     */
    @Override
    public void onLikeBtnClicked(NewsFeedContent newsFeedContent) {
        if(newsFeedContent != null && !TextUtils.isEmpty(newsFeedContent.getArticle().getUniqueKey())){
            addContentToChangeItemList(newsFeedContent);

            kpiDetailCollectHelper.collectDetailKpi(
                    "ProviderDetail",
                    "Event",
                    "ProviderDetailNewsFeed.Content.Like",
                    newsFeedContent.getArticle().getUniqueKey());

            analyticsHelper.sendEvent("ProviderDetailScreen",
                    "ProviderDetailNewsFeed.Content.Like",
                    newsFeedContent.getArticle().getUniqueKey(),
                    "view_item");

            SyncUtils.triggerReactNewsFeedContentSync(userPhone, newsFeedContent.getArticle().getUniqueKey(), "like");
        } else {
            Log.d("WPA", "onLikeBtnClicked ::: guid is null or empty ");
        }
    }

    @Override
    public void onCommentBtnClicked(String articleGuid, boolean iscommentaccable, int position) {

        // The tag lookup stops a second comment dialog from opening if the button is tapped again
        // while one is showing.
        if (getSupportFragmentManager().findFragmentByTag("CommentDialog") == null) {
            kpiDetailCollectHelper.collectDetailKpi(
                    "ProviderDetail",
                    "Event",
                    "ProviderDetailNewsFeed.Content.Comment",
                    articleGuid);

            analyticsHelper.sendEvent("ProviderDetailScreen",
                    "ProviderDetailNewsFeed.Content.Comment",
                    articleGuid,
                    "view_item");

            CommentDialog commentDialog = CommentDialog.newInstance(articleGuid, iscommentaccable);
            // The listener captures this row's position, so each comment added or deleted in the
            // dialog adjusts the count of that row.
            commentDialog.setListener(new CommentDialog.OnCommentCountListener() {
                @Override
                public void increaseCommentCountBy1() {
                    //  Increase Comment Count
                    calculateCommentCount(position, true);
                }

                @Override
                public void decreaseCommentCountBy1() {
                    //  Decrease Comment Count
                    calculateCommentCount(position, false);
                }
            });
            commentDialog.show(getSupportFragmentManager(), "CommentDialog");
        }
    }

    /**
     * Adds or subtracts one from the comment count of the content at the given position, for
     * example 4 becomes 5 on increase, then refreshes the row and records the content as changed.
     * Positions holding a header or footer fail the instanceof check and are left alone.
     */
    private void calculateCommentCount(int contentPosition, boolean isIncrease){
        if (itemList.get(contentPosition) instanceof NewsFeedContent){
            NewsFeedContent newsFeedContent = (NewsFeedContent) itemList.get(contentPosition);
            if (isIncrease){
                //  Increase
                newsFeedContent.getArticle().setCommentCount(newsFeedContent.getArticle().getCommentCount() + 1);
            } else {
                //  Decrease
                newsFeedContent.getArticle().setCommentCount(newsFeedContent.getArticle().getCommentCount() - 1);
            }

            itemList.set(contentPosition, newsFeedContent);
            nutritionIntroAdapter.notifyItemChanged(contentPosition);
            addContentToChangeItemList(newsFeedContent);
        }
    }

    /**
     * Records share events and keeps the article key for the link. Sharing only starts when a
     * connection is detected; otherwise a connection alert is shown.
     */
    @Override
    public void onShareBtnClicked(NewsFeedContent newsFeedContent) {
        kpiDetailCollectHelper.collectDetailKpi(
                "ProviderDetail",
                "Event",
                "ProviderDetailNewsFeed.Content.Share",
                newsFeedContent.getArticle().getUniqueKey());

        analyticsHelper.sendEvent("ProviderDetailScreen",
                "ProviderDetailNewsFeed.Content.Share",
                newsFeedContent.getArticle().getUniqueKey(),
                "share");

        // The image comes from the photo for "Content" articles and from the thumbnail for "Video"
        // articles. Any other type keeps the previous value of newsFeedImageUrl.
        if (newsFeedContent.getArticle().getArticleType().equals("Content")) {
            newsFeedImageUrl = newsFeedContent.getArticle().getPhoto();
        }else if (newsFeedContent.getArticle().getArticleType().equals("Video")){
            newsFeedImageUrl = newsFeedContent.getArticle().getThumbnail();
        }
        articleUinqueKey = newsFeedContent.getArticle().getUniqueKey();
        if (MyConnectionDetector.isConnectingToInternet(this)) {
            // Marks the share as running. shareCallback and the fallback branches of
            // postStatusUpdate and performPublish set it back to "complete".
            sharePreferenceHelper.setShareAction("running");
            onClickPostStatusUpdate();
        } else {
            connectionAlertDialog();
        }

    }

    private void connectionAlertDialog(){
        FragmentConnectionAlertDialog alert = new FragmentConnectionAlertDialog();
        alert.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onVideoViewClicked(String videoUrl, String videoTitle) {
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("video_title", videoTitle);
        startActivity(intent);
    }

    @Override
    public void onFollowBtnClicked(String providerUniqueKey, boolean isFollowed) {

    }

    /**
     * Replaces every entry equal to the given content, or appends it if none is equal. Iterating
     * over a copy leaves the list being changed out of the loop. For example, with [A, B], an
     * updated B replaces index 1, while a new C is appended to give three entries.
     */
    private void addContentToChangeItemList(NewsFeedContent newsFeedContent){
        ArrayList<NewsFeedContent> feedContentArrayList = new ArrayList<>(changeItemList);

        boolean isChanged = false;
        for (int i = 0; i < feedContentArrayList.size(); i ++){
            if (feedContentArrayList.get(i).equals(newsFeedContent)) {
                changeItemList.set(i, newsFeedContent);
                isChanged = true;
            }
        }
        if (isChanged == false) changeItemList.add(newsFeedContent);
    }

    //  Facebook share
    private void handlePendingAction() {
        // pendingAction is cleared before acting, so a share that cannot proceed has to set
        // POST_STATUS_UPDATE again itself, as postStatusUpdate does.
        PendingAction previouslyPendingAction = pendingAction;
        // These actions may re-set pendingAction if they are still pending, but we assume they
        // will succeed.
        pendingAction = PendingAction.NONE;
        switch (previouslyPendingAction) {
            case NONE:
                break;
            case POST_STATUS_UPDATE:
                postStatusUpdate();
                break;
        }
    }

    /**
     * All three outcomes set the share action to "complete"; only errors and successes that return
     * a post id show a dialog.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            sharePreferenceHelper.setShareAction("complete");
            Log.i("Facebook","Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            sharePreferenceHelper.setShareAction("complete");
            Log.i("Facebook", String.format("Error: %s", error.toString()));
            String title = getString(R.string.error);
            String alertMessage = error.getMessage();
            showResult(title, alertMessage);
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            Log.i("Facebook", "Success!");
            sharePreferenceHelper.setShareAction("complete");
            // Some successful shares return no post id, and in that case no dialog is shown.
            if (result.getPostId() != null) {
                String title = getString(R.string.success);
                String id = result.getPostId();
                String alertMessage = getString(R.string.successfully_posted_post, id);
                showResult(title, alertMessage);
            }
        }

        private void showResult(String title, String alertMessage) {
            new AlertDialog.Builder(NutritionIntroActivity.this).setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null).show();
        }
    };

    /**
     * Passes canPresentShareDialog as allowNoToken, so publishing may go ahead without an access
     * token when the share dialog can be shown.
     */
    private void onClickPostStatusUpdate() {
        performPublish(canPresentShareDialog);
    }

    /**
     * Builds a link to the article from articleUinqueKey. It prefers the share dialog, falls back
     * to a direct ShareApi post when a profile and publish permission exist, and otherwise leaves
     * the action pending and marks the share complete.
     */
    private void postStatusUpdate() {
        Profile profile = Profile.getCurrentProfile();
        String link = "https://www.newsapp.example/Newsfeed/ArticleDetail?guid="+articleUinqueKey;
        ShareLinkContent content;
        if(newsFeedImageUrl!=null && !newsFeedImageUrl.equals(""))
            content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link))
                .build();
        else content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link))
                .build();
        if (canPresentShareDialog) {
            shareDialog.show(content);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(content, shareCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
            sharePreferenceHelper.setShareAction("complete");
        }
    }

    private boolean hasPublishPermission() {
        AccessToken accessToken = com.facebook.AccessToken.getCurrentAccessToken();
        // True only when there is a current token and its granted permissions include
        // "publish_actions".
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    /**
     * Goes ahead when a token exists or the share dialog is allowed. Otherwise nothing is shared
     * and the share action is set back to "complete".
     */
    private void performPublish(boolean allowNoToken) {
        AccessToken accessToken = com.facebook.AccessToken.getCurrentAccessToken();
        if (accessToken != null || allowNoToken) {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
            handlePendingAction();
        } else {
            sharePreferenceHelper.setShareAction("complete");
        }
    }
}
