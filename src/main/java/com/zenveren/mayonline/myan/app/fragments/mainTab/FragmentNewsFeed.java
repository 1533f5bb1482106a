/*
 * Shows a paged social feed in a RecyclerView and keeps it in step with the account's type and
 * stage, the detail screens it opens, and Facebook sharing. The list starts with a lesson card.
 * Each page from getSocialFeed adds, for every article, an optional ad before it and an optional
 * survey after it, then a provider card after any non-empty page. Offline, onCreateView rebuilds
 * the list from up to five cached page files instead. Pull-to-refresh, a profile change seen in
 * onResume and the endless scroll listener all clear or extend the same itemList the adapter
 * holds, with page_count and feedRequestId deciding which page is asked for and which reply may
 * land. Results from detail and provider screens patch items by article unique key, and
 * resetFollowUnfollow spreads a follow change to every article and provider card of that provider.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.lesson.LessonGameActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.NewsFeedDetailActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.NewsFeedProviderDetailActivity;
import com.zenveren.mayonline.myan.app.activities.nutrition.NutritionIntroActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.news_feed.NewsFeedRVAdapter;
import com.zenveren.mayonline.myan.app.customui.AutoScrollViewPager;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.UpdateCounterDbAccess;
import com.zenveren.mayonline.myan.app.dialog.CommentDialog;
import com.zenveren.mayonline.myan.app.dialog.SurveyWelcomeDialog;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.news_feed.InAppSurveyModel;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedAds;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContent;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedProvider;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedSurveyRes;
import com.zenveren.mayonline.myan.app.models.news_feed.SocialFeedModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.Activity.RESULT_OK;

/**
 * Acts as the refresh listener, as the adapter's button listener (set in init) and as the host
 * activity's tab listener, so init needs the host to be a MainAppActivity.
 */
public class FragmentNewsFeed extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NewsFeedRVAdapter.OnNewsFeedBtnClickedListener, MainAppActivity.OnTabListener {

    private static final String TAG = "FragmentNewsFeed";
    /**
     * These request codes route returning screens in onActivityResult; a result with any other
     * code is handed to the Facebook callbackManager.
     */
    private static final int NEWSFEED_DETAIL_REQUEST_CODE = 1001;
    private static final int PROVIDER_DETAIL_REQUEST_CODE = 2001;
    private static final int FROM_FACEBOOK_DIRECT_LINK_REQUEST_CODE = 4001;

    /**
     * Retrofit API built in init and used only by getSocialFeed.
     */
    private ServiceHelper.ApiService service;

    /**
     * Weeks of pregnancy, months of baby age, or 0 for a normal account; onResume compares it with
     * a fresh value to detect a profile change.
     */
    private int stage;
    /**
     * Account type as sent to the API, where "pregnant" has already been mapped to "pregnancy" by
     * detectAccountType.
     */
    private String userType;
    private String userPhoneNumber;
    private String sessionId;

    /**
     * Ten items are asked for per request. page_count is the next page to fetch: it starts at 1,
     * goes up after each reply with a body, and offline it goes up once per cache file read, so
     * with three cached files the next request asks for page 4.
     */
    private static final int pageSize = 10;
    private int page_count = 1;
    // Numbers each feed request so that only the latest one updates the list.
    private int feedRequestId;

    /**
     * Set while a request is in flight and cleared by a matching reply; onLoadMore and onRefresh
     * do not start a new request while it is set.
     */
    private boolean isLoading;
    /**
     * Becomes true when a page comes back with no contents, after which onLoadMore stops asking
     * for more.
     */
    private boolean isEnd;

    private boolean _isLoaded = false;

    //for saved feature
    private boolean isLoadFromCache;

    /**
     * Gives the login member id, phone, KPI session and share-action state used across the class.
     */
    private SharePreferenceHelper sharePreferenceHelper;
    private UpdateCounterDbAccess updateCounterDbAccess;
    private AccountTypeDbAccess accountTypeDbAccess;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private MyDateHelper myDateHelper;
    private MyDateFormat myDateFormat;

    //region Share data
    // -----share data code ------//
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * Bundle key under which onSaveInstanceState stores pendingAction's name and onCreateView
     * reads it back.
     */
    private final String PENDING_ACTION_BUNDLE_KEY = "com.zenveren.mayonline.myan.app.FragmentNewsFeed:PendingAction";
    /**
     * POST_STATUS_UPDATE marks a share that could not be shown yet; NONE means nothing waits.
     */
    private enum PendingAction {
        NONE,
        POST_STATUS_UPDATE
    }

    /**
     * Set to POST_STATUS_UPDATE by performPublish and by postStatusUpdate when neither the dialog
     * nor ShareApi can be used, and reset to NONE by handlePendingAction.
     */
    private PendingAction pendingAction = PendingAction.NONE;
    /**
     * Filled at the end of onCreateView; performPublish and postStatusUpdate use it to pick the
     * share dialog over ShareApi.
     */
    private boolean canPresentShareDialog; //save share necessary data
    /**
     * Written by onShareBtnClicked from the article's photo or thumbnail and read by
     * postStatusUpdate.
     */
    private String newsFeedImageUrl = ""; //save share necessary data
    /**
     * Article key of the item being shared; postStatusUpdate builds the shared link from it.
     */
    private String uniqueKey = ""; //save share necessary data
    /**
     * Once set, no later page reply shows the survey welcome dialog for this fragment instance.
     */
    private boolean oneTimeSurveyDialog = false; //flag for turn on/off survey welcome dialog
    /**
     * True only between onResume and onPause, so the survey dialog is only offered while the
     * fragment is resumed.
     */
    private boolean isActive = false; //flag for checking activity alive for show dialog
    //endregion

    public FragmentNewsFeed() {
        // Required empty public constructor
    }

    /**
     * Feed list view; its adapter holds the same itemList object, so every change to itemList must
     * be followed by a notify call on newsFeedAdapter.
     */
    private RecyclerView rvNewsFeed;
    private NewsFeedRVAdapter newsFeedAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Calls onLoadMore as the user nears the end; reset after each full reload so paging starts
     * fresh.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Mixed feed rows: the lesson card, articles, ads, surveys, provider cards and a progress or
     * retry footer, all behind the Pageable type.
     */
    private ArrayList<Pageable> itemList;

    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init runs first because it creates the service, helpers, itemList, adapter and scroll
        // listener that every later step uses.
        View view = inflater.inflate(R.layout.fragment_news_feed, container, false);

        //init passing data
        init(view);

        //region Share data
        //start share data code
        callbackManager = CallbackManager.Factory.create();
        // Bound to this fragment so the dialog's result comes back through onActivityResult and on
        // to callbackManager, which calls shareCallback.
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);

        // The stored string always comes from pendingAction.name() in onSaveInstanceState, so
        // valueOf maps it back to the same constant.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            pendingAction = PendingAction.valueOf(name);
        }
        //endregion

        userType = detectAccountType();
        // userType and stage are fixed here and sent with every feed request until onResume sees
        // them change.
        stage = getCurrentWeeksOrMonths();

        //add header card
        setupNewsFeedHeader();

        // Online, page 1 is requested at once with isRefresh 0; offline, the cached pages are read
        // instead.
        if (MyConnectionDetector.isConnectingToInternet(requireActivity())) {
            getSocialFeed(userType, stage, 0);
            isLoadFromCache = false;
        } else {
            //read catch document here
            try {
                // Collects cached pages NewsFeedSaved_1 to NewsFeedSaved_5 in order, stopping at
                // the first one missing or empty; each file read moves page_count on by one. With
                // files 1 and 2 present and 3 absent, two pages are shown and page_count ends at
                // 3.
                ArrayList<NewsFeedContent> getNewsFeedData_1 = new ArrayList<>();
                ArrayList<NewsFeedContent> getNewsFeedData;

                getNewsFeedData = CacheHelper.getInstance(requireActivity()).objectFromFile("NewsFeedSaved_" + page_count + ".json", new TypeToken<ArrayList<NewsFeedContent>>(){});
                if (getNewsFeedData != null && !getNewsFeedData.isEmpty()) {
                    page_count++;
                    getNewsFeedData_1.addAll(getNewsFeedData);

                    getNewsFeedData = CacheHelper.getInstance(requireActivity()).objectFromFile("NewsFeedSaved_" + page_count + ".json", new TypeToken<ArrayList<NewsFeedContent>>(){});
                    if (getNewsFeedData != null && !getNewsFeedData.isEmpty()) {
                        page_count++;
                        getNewsFeedData_1.addAll(getNewsFeedData);

                        getNewsFeedData = CacheHelper.getInstance(requireActivity()).objectFromFile("NewsFeedSaved_" + page_count + ".json", new TypeToken<ArrayList<NewsFeedContent>>(){});
                        if (getNewsFeedData != null && !getNewsFeedData.isEmpty()) {
                            page_count++;
                            getNewsFeedData_1.addAll(getNewsFeedData);

                            getNewsFeedData = CacheHelper.getInstance(requireActivity()).objectFromFile("NewsFeedSaved_" + page_count + ".json", new TypeToken<ArrayList<NewsFeedContent>>(){});
                            if (getNewsFeedData != null && !getNewsFeedData.isEmpty()) {
                                page_count++;
                                getNewsFeedData_1.addAll(getNewsFeedData);

                                getNewsFeedData = CacheHelper.getInstance(requireActivity()).objectFromFile("NewsFeedSaved_" + page_count + ".json", new TypeToken<ArrayList<NewsFeedContent>>(){});
                                if (getNewsFeedData != null && !getNewsFeedData.isEmpty()) {
                                    page_count++;
                                    getNewsFeedData_1.addAll(getNewsFeedData);
                                }
                            }
                        }
                    }
                }

                // Nothing cached, so the first page is requested from the network anyway.
                if (getNewsFeedData_1.isEmpty()) {
                    getSocialFeed(userType, stage, 0);
                } else {
                    // Marks the list as cache-built so onRefresh, once online, deletes the cache
                    // files and reloads from page 1.
                    isLoadFromCache = true;
                    // Same row expansion as in onResponse: ad, article, then survey. Only the
                    // article contents are cached, so no provider cards appear here.
                    for (int i = 0; i < getNewsFeedData_1.size(); i++) {
                        if (getNewsFeedData_1.get(i).getAds() != null) {
                            itemList.add(getNewsFeedData_1.get(i).getAds());
                            newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                        }
                        itemList.add(getNewsFeedData_1.get(i));
                        newsFeedAdapter.notifyItemInserted(itemList.size() - 1);

                        if (getNewsFeedData_1.get(i).getSurvey() != null) {
                            itemList.add(getNewsFeedData_1.get(i).getSurvey());
                            newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                        }
                    }
                }
            } catch (IOException e) {
                // A read error drops the pages gathered so far and asks the network for page
                // page_count instead.
                Log.e(TAG, "onCreate: unable to read catch file", e);
                getSocialFeed(userType, stage,0);
            }
        }

        // Attached after the first load has been set off, so later scrolling pulls the next pages
        // through onLoadMore.
        rvNewsFeed.addOnScrollListener(scrollListener);

        //region Share data
        // ---- Share data code --------//
        // Can we present the share dialog for regular links?
        canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
        //endregion

        return view;
    }

    /**
     * Appends the lesson card; every caller clears itemList first or calls it on an empty list, so
     * the card sits at position 0.
     */
    private void setupNewsFeedHeader() {
        itemList.add(new NewsFeedRVAdapter.LessonCard(new NewsFeedRVAdapter.OnLessonCardListener() {
            @Override
            public void onLessonCardTapped() {
                // The label uses the raw account type, not the API form: a pregnant account at 12
                // weeks gives "12 weeks", a baby of 5 months gives "5 months", a normal account an
                // empty label.
                String accountType = getAccountType();
                String label = "";
                switch (accountType) {
                    case "babyborn":
                        label = getBabyMonths() + " months";
                        break;
                    case "pregnant":
                        label = getPregnancyWeeks() + " weeks";
                        break;
                }

                //analytics
                analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Quiz", label, "view_item");

                //KPI
                kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Quiz", label);

                // The tap is logged to analytics and KPI before the lesson game opens.
                Intent intent = new Intent(requireActivity(), LessonGameActivity.class);
                startActivity(intent);
            }
        }));

        newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
    }

    /**
     * Shown by onShareBtnClicked when there is no connection.
     */
    private void connectionAlertDialog() {
        FragmentConnectionAlertDialog fragmentConnectionAlertDialog = new FragmentConnectionAlertDialog();
        fragmentConnectionAlertDialog.show(requireActivity().getSupportFragmentManager(), null);
    }

    /**
     * Only "pregnant" is changed, to "pregnancy", for the feed API; "normal" and "babyborn" pass
     * through unchanged.
     */
    private String detectAccountType() {
        String type = getAccountType();
        switch (type) {
            case "normal":
                break;
            case "babyborn":
                break;
            case "pregnant":
                type = "pregnancy";
                break;
        }
        return type;
    }

    /**
     * Each resume checks whether the account type or stage has moved since the feed was built, for
     * example a baby going from 5 to 6 months, and if so rebuilds the feed from page 1.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onResume() {
        super.onResume();
        //flag for survey
        isActive = true;

        //detect user profile update
        if( !userType.equals(detectAccountType()) || stage != getCurrentWeeksOrMonths()) {
            Log.d(TAG, "onResume(FragmentNewsFeed) ::: " + userType + " ::: " + detectAccountType() + " ::: " + stage + " ::: " + getCurrentWeeksOrMonths());
            // Page count, list, adapter and scroll listener are reset together; leaving any one
            // out would mix pages from the old and new profile.
            page_count = 1;//start page count from first page

            itemList.clear();
            newsFeedAdapter.notifyDataSetChanged();
            scrollListener.reset();

            // The new values are stored before the request so later pages, retries and the next
            // resume check use them.
            userType = detectAccountType();
            stage = getCurrentWeeksOrMonths();

            setupNewsFeedHeader();
            getSocialFeed(userType, stage, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //flag for survey
        isActive = false;
    }

    /**
     * Creates every helper and view this fragment needs; itemList is created before the adapter
     * because the adapter is given that same list.
     */
    private void init(View view) {
        //Service helper for server communication
        service = ServiceHelper.getClient(requireActivity());

        //get user phone num from share preference helper
        sharePreferenceHelper = new SharePreferenceHelper(requireActivity());
        userPhoneNumber = sharePreferenceHelper.getLoginMemberPhone();
        sessionId = sharePreferenceHelper.getKpiMasterSession();

        //DB access for update counter
        updateCounterDbAccess = new UpdateCounterDbAccess(requireActivity());

        //DB access for account type
        accountTypeDbAccess = new AccountTypeDbAccess(requireActivity());

        //init analytics
        analyticsHelper = new AnalyticsHelper(requireActivity());

        //init KPI analytics
        kpiDetailCollectHelper = new KpiDetailCollectHelper(requireActivity());

        //init date helper
        myDateHelper = new MyDateHelper();
        myDateFormat = new MyDateFormat();

        //SRL ui
        swipeRefreshLayout = view.findViewById(R.id.fragment_news_feed_srl);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);

        //rv ui
        rvNewsFeed = view.findViewById(R.id.fragment_news_feed_rv);
        // Screen width in pixels, passed to the adapter for sizing its rows.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        itemList = new ArrayList<>();
        LinearLayoutManager newsFeedLayoutManager = new LinearLayoutManager(requireActivity());
        rvNewsFeed.setLayoutManager(newsFeedLayoutManager);
        newsFeedAdapter = new NewsFeedRVAdapter(itemList, requireActivity(), true, width);
        rvNewsFeed.setAdapter(newsFeedAdapter);
        // The page number the listener supplies is not used; getSocialFeed always asks for
        // page_count.
        scrollListener = new EndlessRecyclerViewScrollListener(newsFeedLayoutManager) {
            @SuppressLint("LongLogTag")
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                Log.d(TAG, "onLoadMore ::: " + isLoading + " ::: " + isEnd);
                // Skips the call while a request is in flight or after an empty page has set
                // isEnd.
                if (!isLoading && !isEnd) {
                    getSocialFeed(userType, stage, 0);
                } else {
                    if (isEnd) Log.d(TAG, "No More Data");
                }
            }
        };
        // Adapter taps on likes, comments, shares, providers, ads, videos and surveys reach this
        // fragment's listener methods.
        newsFeedAdapter.setListener(this);

        //pass this view related listener to main activity
        ((MainAppActivity) requireActivity()).setListener(this);
    }

    //region Share data
    //---Share data FB code
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps a waiting share across recreation; onCreateView restores it.
        outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -- Receive result from detail screens
        Log.d(TAG, "onActivityResult: " + requestCode + " ::: " + resultCode);
        if (requestCode == NEWSFEED_DETAIL_REQUEST_CODE && resultCode == RESULT_OK) {
            // Articles whose reaction or counts changed in the detail screen; only react type,
            // like count and comment count are copied onto the existing objects.
            ArrayList<NewsFeedContent> changeItemList = data.getParcelableArrayListExtra("ChangeItemList");

            if (changeItemList != null && !changeItemList.isEmpty()) {
                // Loops over a copy; indexes line up with itemList because nothing is added or
                // removed inside the loop.
                ArrayList<Pageable> copyOfItemList = new ArrayList<>(itemList);

                try {
                    for (NewsFeedContent getItem : changeItemList) {
                        for (int i = 0; i < copyOfItemList.size(); i++) {
                            // Matching is by article unique key, so the same article shown at more
                            // than one position is updated everywhere.
                            if (copyOfItemList.get(i) instanceof NewsFeedContent && ((NewsFeedContent) copyOfItemList.get(i)).getArticle().getUniqueKey().equals(getItem.getArticle().getUniqueKey())) {
                                NewsFeedContent newsFeedContent = (NewsFeedContent) itemList.get(i);
                                newsFeedContent.setReactType(getItem.getReactType());
                                newsFeedContent.getArticle().setLikeCount(getItem.getArticle().getLikeCount());
                                newsFeedContent.getArticle().setCommentCount(getItem.getArticle().getCommentCount());
                                newsFeedAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onActivityResult: PROVIDER_DETAIL_REQUEST_CODE", e);
                }

            }

            // The returned article replaces the row at the position passed as ItemPosition in
            // onItemClicked; a missing position comes back as -1 and is skipped.
            NewsFeedContent getNewsFeedData = data.getParcelableExtra("NewsFeedReturnObj");
            int clickedPosition = data.getIntExtra("ItemPositionReturn", -1);

            if (getNewsFeedData != null && clickedPosition != -1) {
                try {
                    itemList.set(clickedPosition, getNewsFeedData);
                    newsFeedAdapter.notifyItemChanged(clickedPosition);
                    // The follow state from the detail screen is then spread to every row of the
                    // same provider.
                    resetFollowUnfollow(getNewsFeedData.getProviderGUID(), getNewsFeedData.isFollow());
                } catch (Exception e) {
                    Log.e(TAG, "onActivityResult: NEWSFEED_DETAIL_REQUEST_CODE", e);
                }
            }
        } else if (requestCode == PROVIDER_DETAIL_REQUEST_CODE && resultCode == RESULT_OK) {
            // The provider screen returns whole replacement articles plus whether and how the
            // follow state of its provider changed.
            ArrayList<NewsFeedContent> changeItemList = data.getParcelableArrayListExtra("ReturnChangeItemList");
            boolean isFollowChanged = data.getBooleanExtra("IsFollowChanged", false);
            boolean isFollow = data.getBooleanExtra("IsFollow", false);
            String guid = data.getStringExtra("ProviderGUID");
            ArrayList<Pageable> copyOfItemList = new ArrayList<>(itemList);

            if (changeItemList != null && !changeItemList.isEmpty()) {
                try {
                    for (NewsFeedContent getItem : changeItemList) {
                        for (int i = 0; i < copyOfItemList.size(); i++) {
                            if (copyOfItemList.get(i) instanceof NewsFeedContent && ((NewsFeedContent) copyOfItemList.get(i)).getArticle().getUniqueKey().equals(getItem.getArticle().getUniqueKey())) {
                                // Unlike the detail-screen case, the whole object is replaced, not
                                // just its counts.
                                itemList.set(i, getItem);
                                newsFeedAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onActivityResult: PROVIDER_DETAIL_REQUEST_CODE", e);
                }
            }

            //unfollow feature from provider detail screen
            if (isFollowChanged && !TextUtils.isEmpty(guid)) {
                // Only applied when the screen reports a change and names a provider.
                resetFollowUnfollow(guid, isFollow);
            }
        } else if (requestCode == FROM_FACEBOOK_DIRECT_LINK_REQUEST_CODE && resultCode == RESULT_OK) {
            // The returned article replaces every row with the same key; the IsFollowChanged extra
            // only says whether to spread the article's own follow value.
            NewsFeedContent getReturnArticle = data.getParcelableExtra("NewsFeedReturnObj");
            boolean isFollow = data.getBooleanExtra("IsFollowChanged", false);

            if (getReturnArticle != null) {
                try {
                    for (int j = 0; j < itemList.size(); j++) {
                        if (itemList.get(j) instanceof NewsFeedContent && getReturnArticle.getArticle().getUniqueKey().equals(((NewsFeedContent) itemList.get(j)).getArticle().getUniqueKey())) {
                            itemList.set(j, getReturnArticle);
                            newsFeedAdapter.notifyItemChanged(j);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onActivityResult: FROM_FACEBOOK_DIRECT_LINK_REQUEST_CODE", e);
                }

                //follow state changed in the opened article screen
                if (isFollow && !TextUtils.isEmpty(getReturnArticle.getProviderGUID())) {
                    resetFollowUnfollow(getReturnArticle.getProviderGUID(), getReturnArticle.isFollow());
                }
            }
        } else {
            // Passes results for the share dialog to the Facebook SDK.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    //endregion

    @SuppressLint("LongLogTag")
    private void getSocialFeed(String userType, int stage, int isRefresh) {
        // Requests page page_count of the feed for the given type and stage and appends it;
        // isRefresh is 1 from pull-to-refresh and 0 otherwise, and is kept for a retry.
        Log.d(TAG, "getSocialFeeds ::: " + page_count + " ::: " + pageSize + " ::: " + userType + " ::: " + stage + " ::: " + isRefresh);

        isLoading = true;
        // Each call bumps feedRequestId, so a reply whose id is no longer the latest is dropped.
        // If a reload starts while request 3 is in flight, request 4 takes over and reply 3
        // changes nothing.
        final int requestId = ++feedRequestId;
        // The spinner stops as soon as the request starts; the progress footer shows loading
        // instead.
        swipeRefreshLayout.setRefreshing(false);//stop refresh layout spin progress bar
        // Any old progress or retry footer is removed before a fresh progress footer is added at
        // the end.
        newsFeedAdapter.clearFooter();
        itemList.add(new BaseAdapter.ProgressFooter());

        rvNewsFeed.post(new Runnable() {
            @Override
            public void run() {
                newsFeedAdapter.notifyItemInserted(itemList.size());
            }
        });

        service.getSocialFeeds(userPhoneNumber, sessionId, page_count, pageSize, userType, stage, isRefresh).enqueue(new Callback<SocialFeedModel>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<SocialFeedModel> call, Response<SocialFeedModel> response) {
                // Drops the reply once the fragment has no activity or it is finishing, since
                // requireActivity below would fail.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (requestId != feedRequestId) return;

                // The footer is cleared before new rows go in so articles append after the last
                // real row.
                isLoading = false;
                newsFeedAdapter.clearFooter();

                if (response.isSuccessful()) {
                    SocialFeedModel socialFeedModel = response.body();
                    // A successful reply with no body leaves the list and page_count as they are.
                    if (socialFeedModel != null) {
                        List<NewsFeedContent> responseData = socialFeedModel.getContents();

                        //turn on/off switch
                        isEnd = responseData.isEmpty();

                        // Only pages 1 to 5 are written, matching the five files onCreateView
                        // reads and onRefresh deletes; a new reply overwrites the file for that
                        // page.
                        if (page_count <= 5) {
                            //region Save Feed Content for off-line
                            //for off-line showing
                            try {
                                CacheHelper.getInstance(requireActivity()).objectToFile("NewsFeedSaved_" + page_count + ".json", responseData);
                            } catch (IOException e) {
                                Log.e(TAG, "onResponse: unable to save cache files", e);
                            }
                            //endregion
                        }

                        InAppSurveyModel inAppSurveyModel = socialFeedModel.getInAppSurvey();
                        // The survey welcome dialog appears at most once, and only while resumed.
                        if (inAppSurveyModel != null && !oneTimeSurveyDialog && isActive) {
                            oneTimeSurveyDialog = true;

                            SurveyWelcomeDialog surveyWelcomeDialog = SurveyWelcomeDialog.newInstance(inAppSurveyModel);
                            surveyWelcomeDialog.show(getChildFragmentManager(), "SurveyWelcomeDialog");
                        }

//                        Here loops for add ads
                        for (int i = 0; i < responseData.size(); i++) {
                            // Same expansion as the offline path: ad before the article, survey
                            // after it.
                            if (responseData.get(i).getAds() != null) {
                                itemList.add(responseData.get(i).getAds());//add ads
                                newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                            }
                            itemList.add(responseData.get(i)); //add data
                            newsFeedAdapter.notifyItemInserted(itemList.size() - 1);

                            if (responseData.get(i).getSurvey() != null) {
                                itemList.add(responseData.get(i).getSurvey()); //add survey
                                newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                            }
                        }

//                        Provider card
                        if (!responseData.isEmpty()) {
                            // Each non-empty page ends with a provider card built from that
                            // reply's provider list.
                            List<NewsFeedProvider> providerList = socialFeedModel.getProviders();
                            itemList.add(new NewsFeedRVAdapter.Provider(providerList));
                            newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                        }

                        // Also advances after an empty page, though isEnd then stops onLoadMore
                        // from asking for it.
                        page_count++;//increase page count every time
                    }

                } else {
                    // A non-2xx reply is treated like a network failure.
                    handleFailure();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<SocialFeedModel> call, Throwable t) {
                Log.e(TAG, "SocialFeed Failure", t);
                // Failures of replaced requests are logged but leave the list alone.
                if (requestId != feedRequestId) return;

                handleFailure();
            }

            // Replaces the footer with a retry footer. userType, stage and isRefresh here are
            // getSocialFeed's parameters, so a retry repeats the same request, and page_count was
            // not advanced, so it asks for the same page.
            private void handleFailure() {
                newsFeedAdapter.clearFooter();

                itemList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getSocialFeed(userType, stage, isRefresh);
                    }
                }));

                newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
            }
        });
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onRefresh() {
        // When the list came from cache and the device is now online, all five cache files are
        // deleted and the feed is reloaded from page 1.
        if( isLoadFromCache && MyConnectionDetector.isConnectingToInternet(requireActivity()) ) {
            //delete all catch document
            CacheHelper.getInstance(requireActivity()).deleteFile("NewsFeedSaved_" + 1 + ".json");
            CacheHelper.getInstance(requireActivity()).deleteFile("NewsFeedSaved_" + 2 + ".json");
            CacheHelper.getInstance(requireActivity()).deleteFile("NewsFeedSaved_" + 3 + ".json");
            CacheHelper.getInstance(requireActivity()).deleteFile("NewsFeedSaved_" + 4 + ".json");
            CacheHelper.getInstance(requireActivity()).deleteFile("NewsFeedSaved_" + 5 + ".json");

            page_count = 1;//start page count from first page

            itemList.clear();
            newsFeedAdapter.notifyDataSetChanged();
            scrollListener.reset();

            setupNewsFeedHeader();
            // isRefresh 1 tells the API this is a pull-to-refresh.
            getSocialFeed(userType, stage, 1);

            isLoadFromCache = false;
        } else {
            // A refresh during a load is refused and only the spinner is stopped, so a reload
            // never overlaps an in-flight page.
            if (!isLoading) {
                //reset data
                page_count = 1;//start page count from first page
                itemList.clear();
                newsFeedAdapter.notifyDataSetChanged();
                scrollListener.reset();

                setupNewsFeedHeader();
                getSocialFeed(userType, stage, 1);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && !_isLoaded) {
            _isLoaded = true;
        }
    }

    //type: pregnant, babyborn, normal
    private String getAccountType() {
        // An account with a set-up type is "pregnant" only for that exact value and "babyborn" for
        // any other; without one it is "normal". Each call with a set-up type also deletes the
        // "lesson" update counters, so this is not a pure read.
        if (accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())) {
            String currentType = accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getAccountType();

            if (currentType.equals("pregnant")) {
                updateCounterDbAccess.deleteUpdateCounterByFeature("lesson");
                return "pregnant";
            }

            updateCounterDbAccess.deleteUpdateCounterByFeature("lesson");
            return "babyborn";
        }
        return "normal";
    }

    /**
     * Gives the stage sent to the API: pregnancy weeks, baby months, or 0 for a normal account.
     */
    private int getCurrentWeeksOrMonths() {
        String currentType = getAccountType();

        switch (currentType) {
            case "pregnant":
                return getPregnancyWeeks();
            case "babyborn":
                return getBabyMonths();
        }

        return 0;
    }

    /**
     * Parses the stored LMP date in day-month-year form, counts days to now and converts them to
     * weeks with the date helper; a parse error is reported and gives 0.
     */
    private int getPregnancyWeeks() {
        int currentWeeks;
        Date currentDate = Calendar.getInstance().getTime();
        try {
            String lmpDate = accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate();
            Date lastMensPeriodDate = myDateFormat.DATE_FORMAT_DMY.parse(lmpDate);

            int numOfDays = myDateHelper.getNumOfDays(lastMensPeriodDate, currentDate);
            currentWeeks = myDateHelper.getNumOfWeeks(numOfDays);
        } catch (ParseException e) {
            analyticsHelper.sendException(e);
            currentWeeks = 0;

            Log.e(TAG, "getPregnancyWeeksError: " + e.getMessage());
        }

        return currentWeeks;
    }

    /**
     * Parses the stored birthday in day-month-year form and turns the age into years and months,
     * then into a month count; a parse error leaves the age at 0, which still goes through the
     * helpers.
     */
    private int getBabyMonths() {
        int currentMonths;
        Date currentDate = Calendar.getInstance().getTime();
        double getAge = 0;

        try {
            String babyBDay = accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getBabyBirthday();
            Date birthday = myDateFormat.DATE_FORMAT_DMY.parse(babyBDay);

            getAge = myDateHelper.getAge(currentDate, birthday);
        } catch (ParseException e) {
            analyticsHelper.sendException(e);

            Log.e(TAG, "getBabyMonthsError: " + e.getMessage());
        }

        //get current: year and months
        int getAgeYear = myDateHelper.getYearOfAge(getAge);
        int getAgeMonths = myDateHelper.getMonthOfAge(getAge, getAgeYear);
        currentMonths = myDateHelper.getNumberOfMonth(getAgeYear, getAgeMonths);

        return currentMonths;
    }

    //region Share data
    //---Share data Facebook code
    private void handlePendingAction() {
        // The pending flag is cleared before acting, so postStatusUpdate can set it again if the
        // share still cannot be shown.
        PendingAction previouslyPendingAction = pendingAction;
        // These actions may re-set pendingAction if they are still pending, but we assume they
        // will succeed.
        pendingAction = PendingAction.NONE;

        if (previouslyPendingAction == PendingAction.POST_STATUS_UPDATE) {
            postStatusUpdate();
        }
    }

    private void onClickPostStatusUpdate() {
        // Passing canPresentShareDialog lets a share go ahead without an access token when the
        // dialog can show.
        performPublish(canPresentShareDialog);
    }

    @SuppressLint("LongLogTag")
    private void postStatusUpdate() {
        // The link content holds only the article link built from uniqueKey. The dialog is
        // preferred; without it, ShareApi is used when there is a profile and publish permission;
        // otherwise the share stays pending.
        Profile profile = Profile.getCurrentProfile();
        String url_1 = "https://www.newsfeed-app.example/Newsfeed/ArticleDetail?guid=" + uniqueKey;
        ShareLinkContent linkContent;
        if (newsFeedImageUrl != null && !newsFeedImageUrl.equals("")) {
            linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url_1))
                    .build();
        } else {
            linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url_1))
                    .build();
        }

        if (canPresentShareDialog) {
            shareDialog.show(linkContent);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(linkContent, shareCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
    }

    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // True only with a current token that lists the publish_actions permission.
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    private void performPublish(boolean allowNoToken) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Does nothing when there is no token and the dialog cannot be shown.
        if (accessToken != null || allowNoToken) {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
            handlePendingAction();
        }
    }

    /**
     * Every outcome sets the share action to "complete", closing the "running" state set in
     * onShareBtnClicked.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @SuppressLint("LongLogTag")
        @Override
        public void onSuccess(Sharer.Result result) {
            Log.i(TAG, "Facebook Success!");
            sharePreferenceHelper.setShareAction("complete");

            // A result dialog is shown only when Facebook returns a post id.
            if (result.getPostId() != null) {
                String title = getString(R.string.success);
                String id = result.getPostId();
                String alertMessage = getString(R.string.successfully_posted_post, id);
                showResult(title, alertMessage);
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onCancel() {
            sharePreferenceHelper.setShareAction("complete");
            Log.i(TAG, "Facebook Canceled");
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onError(FacebookException error) {
            sharePreferenceHelper.setShareAction("complete");
            Log.i(TAG, String.format("Facebook Error: %s", error.toString()));
            String errorMessage = error.getMessage();
            String title = getString(R.string.error);
            showResult(title, errorMessage);
        }

        // Uses requireActivity, so it needs the fragment to be attached when the callback fires.
        private void showResult(String title, String alertMessage) {
            new AlertDialog.Builder(requireActivity())
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };
    //endregion

    @SuppressLint("LongLogTag")
    @Override
    public void onItemClicked(NewsFeedContent newsFeedContent, int clickedPosition) {
        //KPI
        kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content", newsFeedContent.getArticle().getUniqueKey());

        //analytics
        analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content", newsFeedContent.getArticle().getUniqueKey(), "view_item");

        // The clicked position travels as ItemPosition and comes back as ItemPositionReturn, which
        // onActivityResult uses to replace that row.
        Intent intent = new Intent(requireActivity(), NewsFeedDetailActivity.class);
        intent.putExtra("NewsFeedObj", newsFeedContent);
        intent.putExtra("ItemPosition", clickedPosition);
        intent.putExtra("IsFromNewsFeedFragment", true);
        startActivityForResult(intent, NEWSFEED_DETAIL_REQUEST_CODE);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onFollowBtnClicked(String providerGUID, boolean isFollow) {
        // Tracks, syncs the follow change, then updates every visible row of that provider at
        // once.
        if (providerGUID != null && !TextUtils.isEmpty(providerGUID)) {
            //KPI
            kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content.Follow", providerGUID);

            //analytics
            analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content.Follow", providerGUID, "view_item");

            //Sync follow unfollow data
            SyncUtils.triggerFollowUnfollowContentProviderSync(userPhoneNumber, providerGUID);
            //update follow state of shown items
            resetFollowUnfollow(providerGUID, isFollow);
        } else {
            Log.d(TAG, "providerGUID is null or empty");
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onLikeBtnClicked(NewsFeedContent newsFeedContent) {
        // Only tracks and syncs the reaction; no visible count is changed here.
        if (newsFeedContent != null && !TextUtils.isEmpty(newsFeedContent.getArticle().getUniqueKey())) {
            //KPI
            kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content.Like", newsFeedContent.getArticle().getUniqueKey());

            //analytics
            analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content.Like", newsFeedContent.getArticle().getUniqueKey(), "view_item");

            //Sync data only
            SyncUtils.triggerReactNewsFeedContentSync(userPhoneNumber, newsFeedContent.getArticle().getUniqueKey(), "like");
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCommentBtnClicked(String uniqueKey, boolean isCommentAllow, final int position) {
        // The tag check keeps a second tap from opening another comment dialog.
        if (getChildFragmentManager().findFragmentByTag("CommentDialog") == null) {
            //KPI
            kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content.Comment", uniqueKey);

            //analytics
            analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content.Comment", uniqueKey, "view_item");

            CommentDialog commentDialog = CommentDialog.newInstance(uniqueKey, isCommentAllow);
            // The dialog reports each added or removed comment, and the row at the captured
            // position is updated by one each time.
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
            commentDialog.show(getChildFragmentManager(), "CommentDialog");
        }
    }

    /**
     * Changes the comment count of the article at position by one, for example 4 to 5 on a new
     * comment; rows that are not articles are ignored.
     */
    private void calculateCommentCount(int position, boolean isIncrease) {
        if (itemList.get(position) instanceof NewsFeedContent) {
            NewsFeedContent newsFeedContent = (NewsFeedContent) itemList.get(position);

            if (isIncrease) { //increase when user submit commenting action
                newsFeedContent.getArticle().setCommentCount(newsFeedContent.getArticle().getCommentCount() + 1);
            } else { //decrease when user close commenting action
                newsFeedContent.getArticle().setCommentCount(newsFeedContent.getArticle().getCommentCount() - 1);
            }

            // The same object is set back and the row redrawn so the new count shows.
            itemList.set(position, newsFeedContent);
            newsFeedAdapter.notifyItemChanged(position);
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onShareBtnClicked(NewsFeedContent newsFeedContent) {
        //KPI
        kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content.Share", newsFeedContent.getArticle().getUniqueKey());

        //analytics
        analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content.Share", newsFeedContent.getArticle().getUniqueKey(), "view_item");

        // Content articles share their photo and Video articles their thumbnail; any other type
        // keeps the previous image url.
        if (newsFeedContent.getArticle().getArticleType().equals("Content")) {
            newsFeedImageUrl = newsFeedContent.getArticle().getPhoto();
        } else if (newsFeedContent.getArticle().getArticleType().equals("Video")) {
            newsFeedImageUrl = newsFeedContent.getArticle().getThumbnail();
        }

        uniqueKey = newsFeedContent.getArticle().getUniqueKey();

        // Offline, a connection alert is shown instead, and the share action stays as it was.
        if (MyConnectionDetector.isConnectingToInternet(requireActivity())) {
            sharePreferenceHelper.setShareAction("running");
            onClickPostStatusUpdate();
        } else {
            connectionAlertDialog();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onProviderFollowBtnClicked(String providerGUID, boolean isFollow) {
        // Same as onFollowBtnClicked for the provider strip, but without KPI or analytics events.
        if (providerGUID != null && !TextUtils.isEmpty(providerGUID)) {
            //Sync follow unfollow data
            SyncUtils.triggerFollowUnfollowContentProviderSync(userPhoneNumber, providerGUID);
            //update follow state of shown items
            resetFollowUnfollow(providerGUID, isFollow);
        } else {
            Log.d(TAG, "providerGUID is null or empty in provider horizontal RV");
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onProviderClicked(NewsFeedProvider newsFeedProvider, boolean isFollowed) {
        //KPI
        kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.ProviderCard", newsFeedProvider.getUniqueKey());

        //analytics
        analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.ProviderCard", newsFeedProvider.getUniqueKey(), "view_item");

        // providerScreen chooses the nutrition page or the general provider page from the provider
        // key.
        Intent intent = new Intent(requireActivity(), providerScreen(newsFeedProvider.getUniqueKey()));
        intent.putExtra("providerGUID", newsFeedProvider.getUniqueKey());
        intent.putExtra("providerPhoto", newsFeedProvider.getProviderPhoto());
        intent.putExtra("providerName", newsFeedProvider.getName());
        intent.putExtra("providerFollowOrNot", isFollowed);
        startActivityForResult(intent, PROVIDER_DETAIL_REQUEST_CODE);
    }

    /** The nutrition provider has its own page; every other provider opens the general one. */
    private static Class<?> providerScreen(String providerGuid) {
        return NutritionIntroActivity.PROVIDER_GUID.equals(providerGuid) ? NutritionIntroActivity.class : NewsFeedProviderDetailActivity.class;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onArticleProviderClicked(NewsFeedContent newsFeedContent) {
        //KPI
        kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content.ProviderName", newsFeedContent.getProviderGUID());

        //analytics
        analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.ProviderName", newsFeedContent.getProviderGUID(), "view_item");

        // Opened for the article's provider, with the article's follow state, and handled on
        // return like a provider card tap.
        Intent intent = new Intent(requireActivity(), providerScreen(newsFeedContent.getProviderGUID()));
        intent.putExtra("providerGUID", newsFeedContent.getProviderGUID());
        intent.putExtra("providerPhoto", newsFeedContent.getProviderPhoto());
        intent.putExtra("providerName", newsFeedContent.getProviderName());
        intent.putExtra("providerFollowOrNot", newsFeedContent.isFollow());
        startActivityForResult(intent, PROVIDER_DETAIL_REQUEST_CODE);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onADsDetailClicked(NewsFeedAds newsFeedAds) {
        // A null ad is ignored before any tracking is sent.
        if (newsFeedAds != null) {
            //KPI
            kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Ad.ClickedThrough", String.valueOf(newsFeedAds.getUniqueKey()));

            //analytics
            analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Ad.ClickedThrough", String.valueOf(newsFeedAds.getUniqueKey()), "view_item");

            // The ad link is opened as a new task with ACTION_VIEW. An ad without a link, or with
            // a link nothing can open, is ignored.
            String webLink = newsFeedAds.getWebOrFBLink();
            if (TextUtils.isEmpty(webLink)) return;
            Intent webLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webLink));
            webLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(webLinkIntent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "onADsDetailClicked: no app to open link", e);
            }
        }
    }

    @Override
    public void onVideoViewClicked(String videoUrl, String videoTitle) {
        // Plays the video in a separate player screen; nothing is returned to this fragment.
        Intent intent = new Intent(requireActivity(), PlayerActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("video_title", videoTitle);
        startActivity(intent);
    }

    @Override
    public void onNewsFeedSurveyAnswered(final int questionCode, final int selectedAnswerCode, final int position) {

        //simulate button feedback delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //sync post api
                NewsFeedSurveyRes newsFeedSurveyRes = new NewsFeedSurveyRes();
                // After the 300 ms delay the answer is synced and the survey row removed.
                newsFeedSurveyRes.setQuestionCode(questionCode);
                newsFeedSurveyRes.setAnswerCode(selectedAnswerCode);
                newsFeedSurveyRes.setUserPhone(userPhoneNumber);

                SyncUtils.triggerNewsFeedSurveyRespondSync(newsFeedSurveyRes);

                //delete from currently item list
                itemList.remove(position);
                // Removes the row at the position captured when the answer was tapped.
                newsFeedAdapter.notifyItemRemoved(position);

            }
        }, 300);

    }

    /**
     * Walks the whole list: articles of the provider get the new follow flag and are redrawn; in
     * provider cards the matching entry is updated and redrawn through the inner provider adapter
     * if the adapter has one, else the whole card row is redrawn.
     */
    private void resetFollowUnfollow(String providerGUID, boolean isFollow) {
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i) instanceof NewsFeedContent) {
                NewsFeedContent newsFeedContent = (NewsFeedContent) itemList.get(i);
                if (newsFeedContent.getProviderGUID().equals(providerGUID)) {
                    newsFeedContent.setFollow(isFollow);
                    newsFeedAdapter.notifyItemChanged(i);
                }
            } else if (itemList.get(i) instanceof NewsFeedRVAdapter.Provider) {
                // The provider list is changed in place, so the card's own data holds the new
                // follow state.
                List<NewsFeedProvider> providers = (ArrayList<NewsFeedProvider>) ((NewsFeedRVAdapter.Provider) itemList.get(i)).getProviderData();
                for (int j = 0; j < providers.size(); j++) {
                    if (providers.get(j).getUniqueKey().equals(providerGUID)) {
                        providers.get(j).setFollow(isFollow);
                        if (newsFeedAdapter.getProviderAdapter() != null) {
                            newsFeedAdapter.getProviderAdapter().notifyItemChanged(j);
                        } else {
                            newsFeedAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * This and the following callbacks have empty bodies here, so the adapter's calls to them
     * change nothing on this screen.
     */
    @Override
    public void onShareAIAViewPager(AutoScrollViewPager aiaShareViewPager) {

    }

    @Override
    public void onAIACardClicked(int position) {

    }

    @Override
    public void onDetectAIACardOne(RelativeLayout viewAIAExpand, AppCompatImageView aiaUpDown, int position) {

    }

    @Override
    public void onDetectAIACardTwo(RelativeLayout viewSTCExpand, AppCompatImageView stcUpDown, int position) {

    }

    @Override
    public void onNutritionEnterBtnClicked() {

    }

    @Override
    public void onMOHSDialBtnClick() {

    }

    @Override
    public void onSTCEnterBtnClicked() {

    }

    @Override
    public void onMessageDetailBtnClicked() {

    }

    @Override
    public void onVersionCheckMainClicked() {

    }

    @Override
    public void onTabReselected(int position) {
        // Reselecting tab 1 scrolls the feed back to the top, but only when the adapter has rows.
        if (position == 1) {
            if (newsFeedAdapter != null && newsFeedAdapter.getItemCount() != 0) {
                rvNewsFeed.smoothScrollToPosition(0);
            }
        }
    }

}
