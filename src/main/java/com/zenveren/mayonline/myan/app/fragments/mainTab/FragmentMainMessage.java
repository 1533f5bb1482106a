/*
 * Shows the home-tab news feed in a RecyclerView whose rows live in itemList: a header row first,
 * then for each article an optional ad row, the article and an optional survey row, and at the end
 * a progress or retry footer. onCreateView builds the helpers and adapter in init, then fills the
 * list from the server through getSocialFeed, which also rewrites the NewsFeedSaved.json cache, or
 * from that cache when offline. Adapter button callbacks log analytics and open detail screens for
 * a result. onActivityResult merges changed likes, comments and follow state back by article
 * unique key, and resetFollowUnfollow spreads a follow change to every article and provider row of
 * the same provider. Sharing goes through the Facebook share dialog or ShareApi, using the
 * pendingAction state, and the insurance cards post to the server once the member has a name.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bolts.AppLinks;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.messageContent.GuestMessageContentActivity;
import com.zenveren.mayonline.myan.app.activities.messageContent.MessageContentActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.NewsFeedDetailActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.NewsFeedProviderDetailActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionChapterActivity;
import com.zenveren.mayonline.myan.app.activities.save_the_children.STCCaregiverListActivity;
import com.zenveren.mayonline.myan.app.activities.save_the_children.STCIntroActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.news_feed.NewsFeedRVAdapter;
import com.zenveren.mayonline.myan.app.customui.AutoScrollViewPager;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.DailyTodoDbAccess;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.db.UpdateCounterDbAccess;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.dialog.CommentDialog;
import com.zenveren.mayonline.myan.app.dialog.DailyTodoDialog;
import com.zenveren.mayonline.myan.app.dialog.FragmentUpdateDialog;
import com.zenveren.mayonline.myan.app.dialog.InsuranceInfoDialog;
import com.zenveren.mayonline.myan.app.dialog.RefQRCodeExplainDialog;
import com.zenveren.mayonline.myan.app.dialog.RequestNameDialog;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.dailyTodo.DailyTodo;
import com.zenveren.mayonline.myan.app.models.insurance.InsuranceModel;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedAds;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContent;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedProvider;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedSurveyRes;
import com.zenveren.mayonline.myan.app.models.news_feed.SocialFeedModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the swipe-refresh listener, the adapter's button listener and the click
 * listener of the QR card views, all wired up in init.
 */
public class FragmentMainMessage extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NewsFeedRVAdapter.OnNewsFeedBtnClickedListener, View.OnClickListener {

    private static final String TAG = "FragmentMainMessage";
    /**
     * The pendingAction enum name is saved under this key in onSaveInstanceState and turned back
     * into the enum with valueOf in onCreateView.
     */
    private final String PENDING_ACTION_BUNDLE_KEY = "com.zenveren.mayonline.myan.app.fragments.mainTabbarFragment.FragmentMainMessage:PendingAction";
    private AccountTypeDbAccess accountTypeDbAccess;
    private UpdateCounterDbAccess updateCounterDbAccess;
    private DailyTodoDbAccess dailyTodoDbAccess;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Row list for the feed. The same list is handed to newsFeedAdapter in init, and each change
     * made here is followed by a notify call for the positions it touched, so the order header,
     * rows, footer must be kept.
     */
    private ArrayList<Pageable> itemList;
    private NewsFeedRVAdapter newsFeedAdapter;
    private RecyclerView rvNewsFeed;
    /**
     * isLoadFromCache is true only while the rows came from the cache file, and onRefresh then
     * drops that file before fetching. isLoading is true from the start of getSocialFeed until a
     * response or failure, and onRefresh will not start a second request while it is set.
     */
    private boolean isLoadFromCache, isLoading;
    /**
     * Pregnancy week or baby month from getCurrentWeeksOrMonths, 0 for a normal account or an
     * unparsable date. It is sent with each feed request and compared again in onResume.
     */
    private int stage;
    /**
     * sessionId and userPhoneNumber are read from preferences once in init. userType is the value
     * from detectAccountType and is the "from" argument of the feed request.
     */
    private String sessionId, userType, userPhoneNumber;
    private ServiceHelper.ApiService service;
    private CardView cvQRCode;
    private AnalyticsHelper analyticsHelper;
    private MyDateHelper myDateHelper;
    private MyDateFormat myDateFormat;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AppProgressDialog appProgressDialog;

    /*For Facebook Share*/
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * These three request codes are told apart in onActivityResult. A result with any other code,
     * or with one of these codes but not RESULT_OK, goes to callbackManager for the Facebook share
     * dialog.
     */
    private static final int FROM_FACEBOOK_DIRECT_LINK_REQUEST_CODE = 4001;
    private static final int NEWSFEED_DETAIL_REQUEST_CODE = 1001;
    private static final int PROVIDER_DETAIL_REQUEST_CODE = 2001;
    /**
     * Set at the end of onCreateView from ShareDialog.canShow. It picks the dialog path in
     * postStatusUpdate and lets performPublish go ahead without an access token.
     */
    private boolean canPresentShareDialog;
    /**
     * POST_STATUS_UPDATE means a share is waiting. handlePendingAction resets this to NONE before
     * it acts, and postStatusUpdate may set it again when it can neither show the dialog nor use
     * ShareApi.
     */
    private FragmentMainMessage.PendingAction pendingAction = FragmentMainMessage.PendingAction.NONE;
    /**
     * Both are filled by onShareBtnClicked just before postStatusUpdate reads them. uniqueKey
     * becomes the guid value of the shared link.
     */
    private String newsFeedImageUrl = "", uniqueKey = "";

    private enum PendingAction {
        NONE,
        POST_STATUS_UPDATE
    }

    private MemberDbAccess memberDbAccess;
    private MemberModel memberModel;

    /**
     * Must be set through setListener before the adapter reports its view pager or cards, because
     * the three forwarding callbacks below call it without a null check.
     */
    private OnDetectAIAViewPager listener;

    public void setListener(OnDetectAIAViewPager listener) {
        this.listener = listener;
    }

    /**
     * Lets the host receive the auto-scroll pager and the two card views, with their like icon and
     * count, that are created inside adapter rows.
     */
    public interface OnDetectAIAViewPager {
        void onDetectViewPagerMove(AutoScrollViewPager viewPager);

        void onDetectCardOne(RelativeLayout relativeLayout, AppCompatImageView likeIv, int likeCount);

        void onDetectCardTwo(RelativeLayout relativeLayout, AppCompatImageView likeIv, int likeCount);
    }

    public FragmentMainMessage() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs in onCreate, before any view exists. The detail screen it may open only needs the
        // attached activity, and its result is merged later once itemList is filled.
        checkFacebookShareLink();
    }

    /**
     * Reads an app link from the hosting activity's intent: the launch intent, or a newer one that
     * MainAppActivity.onNewIntent sets before calling this. The article key is the text after the
     * first '='. For "...?guid=abc" the key is "abc", and "a=b=c" gives "b".
     */
    public void checkFacebookShareLink() {
        // Facebook Code
        Uri targetUri = AppLinks.getTargetUrl(requireActivity().getIntent());
        // A null target means the intent carries no app-link data, and nothing is opened.
        if (targetUri != null) {
            String targetUriString = targetUri.toString();
            Log.i(TAG, "checkFacebookShareLink: " + targetUriString);
            // The link must start with the fixed app-link prefix and be longer than it. The bare
            // prefix alone opens nothing.
            if (targetUriString.startsWith("https://fb.me/YOUR_APP_LINK_ID") && !targetUriString.equals("https://fb.me/YOUR_APP_LINK_ID")) {
                // A link with no '=' splits into one element, so the length check below rejects it
                // and no screen opens.
                String[] linkParts = targetUriString.split("=");
                if (linkParts.length > 1) {
                    String newsFeedKey = linkParts[1];
                    Intent intent = new Intent(requireActivity(), NewsFeedDetailActivity.class);
                    intent.putExtra("shareLinkKey", newsFeedKey);
                    startActivityForResult(intent, FROM_FACEBOOK_DIRECT_LINK_REQUEST_CODE);
                }
            }

            // for custom url link
            try {
                // This check runs for every target URI, whatever the first branch did. A string
                // java.net.URL cannot parse throws MalformedURLException, which is only printed.
                URL url = new URL(targetUri.toString());
                Log.i(TAG, "checkFacebookShareLink: " + url.toString());
                // TextUtils.equals compares the host exactly and copes with a null host, so
                // another subdomain or a host-less URL does not match.
                if (TextUtils.equals(url.getHost(), "www.newsfeed-app.example")) {
                    String[] linkParts = targetUriString.split("=");
                    if (linkParts.length > 1) {
                        String newsFeedKey = linkParts[1];
                        Intent intent = new Intent(requireActivity(), NewsFeedDetailActivity.class);
                        intent.putExtra("shareLinkKey", newsFeedKey);
                        // The detail screen's answer comes back under
                        // FROM_FACEBOOK_DIRECT_LINK_REQUEST_CODE and replaces every row with the
                        // same article key.
                        startActivityForResult(intent, FROM_FACEBOOK_DIRECT_LINK_REQUEST_CODE);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View showDetailView = inflater.inflate(R.layout.fragment_main_message, container, false);
        // init has to run first. It creates service, the preference and database helpers, itemList
        // and newsFeedAdapter, which every later step here uses.
        init(showDetailView);
        // The callback manager receives the share dialog's results forwarded from the last branch
        // of onActivityResult and passes them to shareCallback.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);

        // On re-creation this restores a share that was still waiting, using the name written by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            pendingAction = PendingAction.valueOf(name);
        }

        // These values are kept so that onResume can tell when the account type or stage has
        // changed since the feed was loaded.
        userType = detectAccountType();
        stage = getCurrentWeeksOrMonths();
        // The header is added to the empty list here, so it sits at position 0 before any cached
        // or fetched rows.
        setupMainHeader();
        // Online: the version check runs alongside a fresh request for page index 0, and the rows
        // are marked as not coming from the cache.
        if (MyConnectionDetector.isConnectingToInternet(requireActivity())) {
            checkVersion(requireActivity().getString(R.string.txt_version_num));
            getSocialFeed(userType, stage, 0);
            isLoadFromCache = false;
        } else {
            // Offline: reads the list that the last successful getSocialFeed wrote. The TypeToken
            // carries the full generic type ArrayList<NewsFeedContent> for the reader.
            try {
                ArrayList<NewsFeedContent> newsFeedSavedList = CacheHelper.getInstance(requireActivity())
                        .objectFromFile("NewsFeedSaved.json", new TypeToken<ArrayList<NewsFeedContent>>() {
                        });
                if (newsFeedSavedList != null && !newsFeedSavedList.isEmpty()) {
                    isLoadFromCache = true;
                    // Flattens each cached article into up to three rows. Example: article A with
                    // an ad and article B with a survey give header, adA, A, B, surveyB, so
                    // itemList holds 5 rows.
                    for (int i = 0; i < newsFeedSavedList.size(); i++) {
                        /*Add AIA Ads*/
                        if (newsFeedSavedList.get(i).getAds() != null) {
                            itemList.add(newsFeedSavedList.get(i).getAds());
                            newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                        }
                        itemList.add(newsFeedSavedList.get(i));
                        newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                        if (newsFeedSavedList.get(i).getSurvey() != null) {
                            itemList.add(newsFeedSavedList.get(i).getSurvey());
                            newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                        }
                    }
                    newsFeedAdapter.notifyItemInserted(itemList.size());
                } else {
                    // With no usable cache it still tries the network. If that request fails,
                    // handleFailure leaves a retry footer in place of the progress footer.
                    getSocialFeed(userType, stage, 0);
                }
            } catch (IOException e) {
                Log.e(TAG, "onCreate: unable to read cache file", e);
                getSocialFeed(userType, stage, 0);
                isLoadFromCache = false;
            }
        }

        // Decides whether postStatusUpdate can use the share dialog or has to fall back to
        // ShareApi or a pending action.
        canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);

        return showDetailView;
    }

    /**
     * Used by onShareBtnClicked when there is no connection.
     */
    private void connectionAlertDialog() {
        FragmentConnectionAlertDialog dialog = new FragmentConnectionAlertDialog();
        dialog.show(requireActivity().getSupportFragmentManager(), null);
    }

    /**
     * Maps getAccountType's "pregnant" to "pregnancy" and leaves "babyborn" and "normal" as they
     * are. Each call goes through getAccountType and so repeats its database side effect.
     */
    private String detectAccountType() {
        String accountType = getAccountType();
        switch (accountType) {
            case "pregnant":
                accountType = "pregnancy";
                break;
            case "babyborn":
                accountType = "babyborn";
                break;
            case "normal":
                accountType = "normal";
                break;
            default:
                break;
        }

        return accountType;
    }

    @Override
    public void onResume() {
        super.onResume();
        /*Detect Account Type update and refresh*/
        if (!userType.equals(detectAccountType()) || stage != getCurrentWeeksOrMonths()) {
            Log.d(TAG, "onResume(FragmentMainMessage) ::: " + userType + " ::: " + detectAccountType() + " ::: " + stage + " ::: " + getCurrentWeeksOrMonths());
            // Reached when the account type or stage differs from the values the feed was built
            // with. The list is emptied, the header re-added and page 0 fetched for the new
            // values.
            itemList.clear();
            newsFeedAdapter.notifyDataSetChanged();
            userType = detectAccountType();
            stage = getCurrentWeeksOrMonths();
            setupMainHeader();
            getSocialFeed(userType, stage, 0);
        }

        // Rebinds row 0, which is the header in every path that fills the list, on each resume.
        if (itemList != null && !itemList.isEmpty()) {
            newsFeedAdapter.notifyItemChanged(0);
        }

        // Each of the four daily tasks is looked up for today only.
        boolean isAppOpen = dailyTodoDbAccess.getOnlyTodayTodo("AppOpen");
        boolean isPlayLesson = dailyTodoDbAccess.getOnlyTodayTodo("PlayLesson");
        boolean isReadNewsFeed = dailyTodoDbAccess.getOnlyTodayTodo("ReadNewsFeed");
        boolean isShareNewsFeed = dailyTodoDbAccess.getOnlyTodayTodo("ShareNewsFeed");

        // With all four done, the completion dialog is shown once. The preference flag blocks it
        // on later resumes, and it is cleared below as soon as any of the four is not done today,
        // so the next full completion shows it again.
        if (isAppOpen && isPlayLesson && isReadNewsFeed && isShareNewsFeed) {
            Log.i(TAG, "onResume: Complete Daily Todo");
            // The flag is set before the dialog is shown, so a quick second resume cannot show it
            // twice.
            if (!sharePreferenceHelper.isCompleteDialog()) {
                sharePreferenceHelper.setCompleteDialog(true);
                DailyTodoDialog dailyTodoDialog = DailyTodoDialog.newInstance(1);
                dailyTodoDialog.show(requireActivity().getSupportFragmentManager(), null);
            }
        } else {
            Log.i(TAG, "onResume: Incomplete Daily Todo");
            sharePreferenceHelper.setCompleteDialog(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the QR card and its close button, both registered in init, reach this method.
        switch (v.getId()) {
            case R.id.fragment_main_message_qr_code_card:
                RefQRCodeExplainDialog refQRCodeExplainDialog = new RefQRCodeExplainDialog();
                refQRCodeExplainDialog.setCancelable(false);
                refQRCodeExplainDialog.show(requireActivity().getSupportFragmentManager(), "RefQRCodeExplainDialog");
                break;

            case R.id.fragment_main_message_btnQRCodeClose:
                // The card is hidden for the life of this view. Nothing in this class makes it
                // visible again.
                cvQRCode.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    /**
     * The order matters here. Preferences are read before sessionId and userPhoneNumber are used,
     * and the adapter is built over the fresh itemList with the screen width.
     */
    private void init(View v) {
        service = ServiceHelper.getClient(requireActivity());
        sharePreferenceHelper = new SharePreferenceHelper(requireActivity());
        userPhoneNumber = sharePreferenceHelper.getLoginMemberPhone();
        sessionId = sharePreferenceHelper.getKpiMasterSession();
        updateCounterDbAccess = new UpdateCounterDbAccess(requireActivity());
        accountTypeDbAccess = new AccountTypeDbAccess(requireActivity());
        dailyTodoDbAccess = new DailyTodoDbAccess(requireActivity());
        analyticsHelper = new AnalyticsHelper(requireActivity());
        kpiDetailCollectHelper = new KpiDetailCollectHelper(requireActivity());
        myDateHelper = new MyDateHelper();
        myDateFormat = new MyDateFormat();
        swipeRefreshLayout = v.findViewById(R.id.main_message_swipe_to_refresh);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);
        // memberModel is loaded once here for the logged-in member id and later used by
        // postInsurance and the name dialog.
        memberDbAccess = new MemberDbAccess(FacebookSdk.getApplicationContext());
        memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
        cvQRCode = v.findViewById(R.id.fragment_main_message_qr_code_card);
        cvQRCode.setOnClickListener(this);
        ImageView ivQRCodeCancel = v.findViewById(R.id.fragment_main_message_btnQRCodeClose);
        ivQRCodeCancel.setOnClickListener(this);
        appProgressDialog = new AppProgressDialog(requireActivity());
        appProgressDialog.setMessage("Loading...");

        rvNewsFeed = v.findViewById(R.id.fragment_main_message_rvNewsFeed);

        // The width in pixels of the default display is passed to the adapter.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        itemList = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
        rvNewsFeed.setLayoutManager(mLayoutManager);
        newsFeedAdapter = new NewsFeedRVAdapter(itemList, requireActivity(), true, width);
        rvNewsFeed.setAdapter(newsFeedAdapter);
        newsFeedAdapter.setListener(this);

        // When online at start-up, daily tasks from earlier days are uploaded. sendDailyTodoList
        // deletes them only after a "Success" reply.
        if (MyConnectionDetector.isConnectingToInternet(requireActivity())) {
            if (dailyTodoDbAccess.getBeforeTodayList().size() > 0) {
                sendDailyTodoList(dailyTodoDbAccess.getBeforeTodayList());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written so that onCreateView can restore a share that is still waiting.
        outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + " ::: " + resultCode);
        // The news detail result carries two things: a list of articles whose reactions changed,
        // which are merged by key, and the opened article itself, which replaces the row at its
        // returned position.
        if (requestCode == NEWSFEED_DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            /*NewsFeed Detail changed items to NewsFeed Adapter*/
            ArrayList<NewsFeedContent> listChangeNewsFeed = data.getParcelableArrayListExtra("ChangeItemList");
            // An empty or missing change list skips straight to the single returned article.
            if (listChangeNewsFeed != null && !listChangeNewsFeed.isEmpty()) {
                // Matching runs over a snapshot while the writes go to itemList. Both hold the
                // same objects at the same indices, so index i points at the same row in both.
                List<Pageable> itemListFinal = new ArrayList<>(itemList);
                try {
                    /*Need To Change Reaction, Like, Comment*/
                    for (NewsFeedContent newsFeedContent : listChangeNewsFeed) {
                        for (int i = 0; i < itemListFinal.size(); i++) {
                            if (itemListFinal.get(i) instanceof NewsFeedContent) {
                                // Rows match by article unique key, and only react type, like
                                // count and comment count are copied. Every row with that key is
                                // updated, not just the first.
                                if (((NewsFeedContent) (itemListFinal.get(i))).getArticle().getUniqueKey().equals(newsFeedContent.getArticle().getUniqueKey())) {
                                    ((NewsFeedContent) (itemList.get(i))).setReactType(newsFeedContent.getReactType());
                                    ((NewsFeedContent) (itemList.get(i))).getArticle().setLikeCount(newsFeedContent.getArticle().getLikeCount());
                                    ((NewsFeedContent) (itemList.get(i))).getArticle().setCommentCount(newsFeedContent.getArticle().getCommentCount());
                                    // need to change only like icon, like count and comment count
                                    newsFeedAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception stops the rest of this merge and is only logged.
                    Log.e(TAG, "onActivityResult: PROVIDER_DETAIL_REQUEST_CODE", e);
                }
            }
            /*NewsFeed to NewsFeed Adapter*/
            NewsFeedContent newsFeed = data.getParcelableExtra("NewsFeedReturnObj");
            // -1 is the default when no position came back, and then no row is replaced. A
            // position outside itemList throws in set, which is caught and logged below.
            int position = data.getIntExtra("ItemPositionReturn", -1);
            if (newsFeed != null && position != -1) {
                try {
                    /*NewsFeed to NewsFeed*/
                    itemList.set(position, newsFeed);
                    // The returned article's follow flag is then applied to every row of the same
                    // provider.
                    newsFeedAdapter.notifyItemChanged(position);
                    // follow value into provider adapter
                    resetFollowUnfollow(newsFeed.getProviderGUID(), newsFeed.isFollow());
                } catch (Exception e) {
                    Log.e(TAG, "onActivityResult: NEWSFEED_DETAIL_REQUEST_CODE", e);
                }
            }
        } else if (requestCode == PROVIDER_DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            /*Provider Detail to NewsFeed Detail Adapter*/
            ArrayList<NewsFeedContent> listReturnNewsFeed = data.getParcelableArrayListExtra("ReturnChangeItemList");
            // follow change value from data
            boolean isFollowChange = data.getBooleanExtra("IsFollowChanged", false);
            // IsFollow is the new follow state. It is applied only when IsFollowChanged is true
            // and a provider GUID is present.
            boolean isChangeFollow = data.getBooleanExtra("IsFollow", false);
            String changeFollowProviderGuid = data.getStringExtra("ProviderGUID");

            // Snapshot used for matching while whole objects are swapped into itemList at the same
            // index.
            List<Pageable> itemListFinal = new ArrayList<>(itemList);
            if (listReturnNewsFeed != null && !listReturnNewsFeed.isEmpty()) {
                try {
                    /*Need To Change Reaction, Like, Comment*/
                    for (NewsFeedContent newsFeedContent : listReturnNewsFeed) {
                        for (int i = 0; i < itemListFinal.size(); i++) {
                            if (itemListFinal.get(i) instanceof NewsFeedContent) {
                                // Unlike the news detail branch, the matching row is replaced by
                                // the returned object as a whole.
                                if (((NewsFeedContent) (itemListFinal.get(i))).getArticle().getUniqueKey().equals(newsFeedContent.getArticle().getUniqueKey())) {
                                    itemList.set(i, newsFeedContent);
                                    newsFeedAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onActivityResult: PROVIDER_DETAIL_REQUEST_CODE", e);
                }
            }

            /*Provider Detail to Provider Adapter Follow Unfollow Change*/
            if (isFollowChange && !TextUtils.isEmpty(changeFollowProviderGuid)) {
                // The follow change reported by the provider screen is spread to article rows and
                // provider rows of that provider.
                resetFollowUnfollow(changeFollowProviderGuid, isChangeFollow);
            }

        } else if (requestCode == FROM_FACEBOOK_DIRECT_LINK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The direct-link detail returns one article. Every row with its key is replaced.
            NewsFeedContent newsFeedContent = data.getParcelableExtra("NewsFeedReturnObj");
            boolean isFollowChanged = data.getBooleanExtra("IsFollowChanged", false);
            if (newsFeedContent != null) {
                try {
                    // This loop walks itemList directly, which is fine because it only replaces
                    // elements and never adds or removes them.
                    for (int i = 0; i < itemList.size(); i++) {
                        if (itemList.get(i) instanceof NewsFeedContent) {
                            if (newsFeedContent.getArticle().getUniqueKey().equals(((NewsFeedContent) itemList.get(i)).getArticle().getUniqueKey())) {
                                itemList.set(i, newsFeedContent);
                                newsFeedAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onActivityResult: FROM_FACEBOOK_DIRECT_LINK_REQUEST_CODE", e);
                }
                // follow unfollow
                if (isFollowChanged && !TextUtils.isEmpty(newsFeedContent.getProviderGUID())) {
                    // Follow state is spread only when the detail screen reports it changed and
                    // the article has a provider GUID.
                    resetFollowUnfollow(newsFeedContent.getProviderGUID(), newsFeedContent.isFollow());
                }
            }
        } else {
            // Handles every other request code, and non-OK results of the three codes above, so
            // the Facebook share dialog's outcome reaches shareCallback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Callers either clear itemList first (onResume, onRefresh) or call this on the fresh empty
     * list (onCreateView), so the header always lands at position 0.
     */
    private void setupMainHeader() {
        /*Adding HeaderType for this HeaderAdapter's Reference*/
        itemList.add(new BaseAdapter.RecyclerHeader(null));
        newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
    }

    /**
     * The server answers whether an update exists for the given version text. The answer is stored
     * in preferences and ignored once the activity is gone or finishing.
     */
    private void checkVersion(String currentVersion) {
        Call<Boolean> versionNameCall = service.isVersionUpdateAvailable(currentVersion);

        // enqueue runs the request off the main thread and delivers the callbacks later, so the
        // fragment may be detached by then, which is what the activity check guards against.
        versionNameCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (response.isSuccessful() && response.body() != null) {
                        boolean isVersionUpdate = response.body();
                        Log.i(TAG, "onResponse: " + isVersionUpdate);
                        // Only a successful reply with a non-null body changes the stored status.
                        // Failures leave the previous value.
                        sharePreferenceHelper.setVersionStatus(isVersionUpdate);
                    }
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "onFailure: Version Check Api Call Failure");
            }
        });
    }

    /**
     * Posts the given task list to the server. The local rows are deleted only when the reply body
     * is exactly "Success".
     */
    private void sendDailyTodoList(ArrayList<DailyTodo> dailyTodoArrayList) {
        Call<String> dailyTodoSend = service.postDailyTodo(dailyTodoArrayList);

        dailyTodoSend.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (response.isSuccessful()) {

                        String todoResponse = response.body();

                        if (TextUtils.equals(todoResponse, "Success")) {

                            // The earlier-day list is queried again when the reply arrives and
                            // each row is deleted by id, so the rows deleted are those present at
                            // that moment.
                            for (DailyTodo dailyTodo : dailyTodoDbAccess.getBeforeTodayList()) {
                                dailyTodoDbAccess.deleteDailyTodo(dailyTodo.getId());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "onFailure: Send Daily Todo Api Call Failure");
            }
        });
    }

    /**
     * Loads one feed page for the account type "from", the stage and a page index (0 on first load
     * or account change, 1 from onRefresh). The other two request values, 1 and 4, are passed
     * unchanged.
     */
    private void getSocialFeed(final String from, final int stage, final int index) {
        Log.d(TAG, "getSocialFeeds ::: " + userPhoneNumber + " ::: " + sessionId + " ::: " + from + " ::: " + stage + " ::: " + index);
        // Set before the request so that onRefresh cannot start a second one. It is cleared in
        // onResponse, and also in onFailure.
        isLoading = true;

        // The pull spinner stops at once. The progress footer shows loading from here on.
        swipeRefreshLayout.setRefreshing(false);
        newsFeedAdapter.clearFooter();
        // clearFooter first, so there is never more than one progress or retry footer at the end.
        itemList.add(new BaseAdapter.ProgressFooter());
        // The insert notification is posted to the RecyclerView's queue instead of being called
        // directly, so it runs on a later pass of the main thread.
        rvNewsFeed.post(new Runnable() {
            @Override
            public void run() {
                newsFeedAdapter.notifyItemInserted(itemList.size());
            }
        });

        Call<SocialFeedModel> socialFeedCall = service.getSocialFeeds(userPhoneNumber, sessionId, 1, 4, from, stage, index);
        socialFeedCall.enqueue(new Callback<SocialFeedModel>() {
            @Override
            public void onResponse(Call<SocialFeedModel> call, Response<SocialFeedModel> response) {
                /*If Fragment was destroyed when asking response, then ignore*/
                if (getActivity() != null && !getActivity().isFinishing()) {

                    // The progress footer is removed before the page rows are added, so the new
                    // rows append right after the existing ones.
                    isLoading = false;
                    newsFeedAdapter.clearFooter();
                    if (response.isSuccessful()) {

                        SocialFeedModel socialResponse = response.body();
                        if (socialResponse != null) {
                            List<NewsFeedContent> newsFeedSavedList = socialResponse.getContents();
                            try {
                                // The cache file is overwritten with this page's articles alone. A
                                // later offline start shows exactly the last page that loaded.
                                CacheHelper.getInstance(requireActivity()).objectToFile("NewsFeedSaved.json", newsFeedSavedList);
                            } catch (IOException e) {
                                Log.e(TAG, "onResponse: unable to save cache files", e);
                            }

                            // Same flattening as the cached path: an optional ad before each
                            // article and an optional survey after it.
                            for (int i = 0; i < newsFeedSavedList.size(); i++) {
                                /*Add AIA Ads*/
                                if (newsFeedSavedList.get(i).getAds() != null) {
                                    itemList.add(newsFeedSavedList.get(i).getAds());
                                    newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                                }
                                itemList.add(newsFeedSavedList.get(i));
                                newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                                if (newsFeedSavedList.get(i).getSurvey() != null) {
                                    itemList.add(newsFeedSavedList.get(i).getSurvey());
                                    newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
                                }
                            }
                        }
                    } else {
                        // A non-2xx reply is treated like a network failure and ends with a retry
                        // footer.
                        handleFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<SocialFeedModel> call, Throwable t) {
                Log.e(TAG, "SocialFeed Failure", t);
                // On failure isLoading is cleared so that a pull to refresh can start a new
                // request.
                isLoading = false;
                handleFailure();
            }

            // Replaces whatever footer is present with a retry footer.
            private void handleFailure() {
                newsFeedAdapter.clearFooter();
                itemList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // The retry repeats the same account type, stage and index that failed,
                        // and starts again with a fresh progress footer.
                        getSocialFeed(from, stage, index);
                    }
                }));
                newsFeedAdapter.notifyItemInserted(itemList.size() - 1);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Three cases. Cached rows with a connection: drop the cache and rebuild from page 1. No
        // load running: rebuild from page 1. A load still running: just stop the spinner. Example:
        // started offline from cache, then reconnected, a pull takes the first branch.
        Log.d(TAG, "onRefresh: isLoadFromCache ::: " + isLoadFromCache + " isLoading ::: " + isLoading);

        if (isLoadFromCache && MyConnectionDetector.isConnectingToInternet(requireActivity())) {
            CacheHelper.getInstance(requireActivity()).deleteFile("NewsFeedSaved.json");
            itemList.clear();
            newsFeedAdapter.notifyDataSetChanged();
            setupMainHeader();
            getSocialFeed(userType, stage, 1);
            isLoadFromCache = false;
        } else if (!isLoading) {
            // Clearing and re-adding the header keeps position 0 as the header before page 1 is
            // fetched.
            itemList.clear();
            newsFeedAdapter.notifyDataSetChanged();
            setupMainHeader();
            getSocialFeed(userType, stage, 1);
        } else {
            // A request is already in flight, so no second request starts. Only the spinner is
            // stopped.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns "pregnant" when the stored type is "pregnant", "babyborn" for any other stored type,
     * and "normal" when no type is set up.
     */
    private String getAccountType() {
        String accountType = "";
        if (accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())) {
            if (accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getAccountType().equals("pregnant")) {
                accountType = "pregnant";
                // Each call with a set-up account deletes the "lesson" update counter. This
                // repeats every time detectAccountType or getCurrentWeeksOrMonths runs, including
                // the comparisons in onResume.
                updateCounterDbAccess.deleteUpdateCounterByFeature("lesson");
            } else {
                accountType = "babyborn";
                updateCounterDbAccess.deleteUpdateCounterByFeature("lesson");
            }
        } else {
            accountType = "normal";

        }
        return accountType;
    }

    /**
     * Gives weeks for "pregnant", months for "babyborn" and 0 for any other type.
     */
    private int getCurrentWeeksOrMonths() {
        String accountType = getAccountType();
        int weeksOrMonths = 0;
        switch (accountType) {
            case "pregnant":
                weeksOrMonths = getPregnancyWeeks();
                break;
            case "babyborn":
                weeksOrMonths = getBabyMonths();
                break;
            default:
                break;
        }
        return weeksOrMonths;
    }

    private int getPregnancyWeeks() {
        int weeks = 0;
        try {
            // The stored LMP date is parsed with DATE_FORMAT_DMY, the days up to now are counted,
            // and the result is turned into weeks. A parse failure is reported to analytics and
            // gives 0.
            Date firstDateTime = myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate());
            Date lastDateTime = Calendar.getInstance().getTime();
            weeks = myDateHelper.getNumOfWeeks(myDateHelper.getNumOfDays(firstDateTime, lastDateTime));

        } catch (ParseException pe) {
            analyticsHelper.sendException(pe);
            Log.e(TAG, "getPregnancyWeeksError: " + pe.getMessage());
        }
        return weeks;
    }

    /**
     * Computes the baby's age from now and the parsed birthday, splits it into whole years and
     * remaining months, and combines those into one month count through the helper.
     */
    private int getBabyMonths() {
        int margrate = 0;
        double allMonthAge = 0;

        try {
            Date first = Calendar.getInstance().getTime();
            Date last = myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getBabyBirthday());
            // getAge receives the current date first and the birthday second.
            allMonthAge = myDateHelper.getAge(first, last);
        } catch (ParseException pe) {
            analyticsHelper.sendException(pe);
            Log.e(TAG, "getBabyMonthsError: " + pe.getMessage());
        }

        // When parsing failed, allMonthAge stays 0 and still goes through the three helpers, so
        // the result is whatever they give for an age of 0.
        int finalAge = myDateHelper.getYearOfAge(allMonthAge);
        int finalMonthAge = myDateHelper.getMonthOfAge(allMonthAge, finalAge);
        margrate = myDateHelper.getNumberOfMonth(finalAge, finalMonthAge);
        return margrate;
    }

    private void handlePendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        // Reset before acting, so postStatusUpdate can mark the action pending again when it can
        // neither show the dialog nor share directly.
        pendingAction = PendingAction.NONE;

        switch (previouslyPendingAction) {
            case NONE:
                break;
            case POST_STATUS_UPDATE:
                postStatusUpdate();
                break;
            default:
                break;
        }
    }


    /*Facebook Share Data*/
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        // Every outcome of the share sets the share action to "complete", closing the "running"
        // state that onShareBtnClicked set. A success dialog appears only when the result carries
        // a post id.
        @Override
        public void onSuccess(Sharer.Result result) {
            Log.i(TAG, "Facebook Success!");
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
            Log.i(TAG, "Facebook Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            sharePreferenceHelper.setShareAction("complete");
            Log.i(TAG, String.format("Facebook Error: %s", error.toString()));
            String title = getString(R.string.error);
            String alertMessage = error.getMessage();
            showResult(title, alertMessage);
        }

        // Uses requireActivity, so it needs the fragment to still be attached when the share
        // result arrives.
        private void showResult(String title, String alertMessage) {
            new AlertDialog.Builder(requireActivity())
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };

    /**
     * Passes canPresentShareDialog as allowNoToken, so a user without a Facebook login can still
     * share when the dialog is available.
     */
    private void onClickPostStatusUpdate() {
        performPublish(canPresentShareDialog);
    }

    private void postStatusUpdate() {
        Profile profile = Profile.getCurrentProfile();

        // For key abc the link ends in ?guid=abc. When such a link opens the app on this host,
        // checkFacebookShareLink splits at '=' and gets abc back.
        String contentUrl = "https://www.newsfeed-app.example/Newsfeed/ArticleDetail?guid=" + uniqueKey;
        ShareLinkContent linkContent;
        if (newsFeedImageUrl != null && !newsFeedImageUrl.equals("")) {
            linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(contentUrl))
                    .build();
        } else {
            linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(contentUrl))
                    .build();
        }

        // Tried in this order: the share dialog, then a direct ShareApi post when there is a
        // profile and "publish_actions" is granted, and otherwise the action stays pending.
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
        // True only when a current token exists and lists "publish_actions" among its permissions.
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    private void performPublish(boolean allowNoToken) {
        // With neither an access token nor a usable dialog, nothing is shared and nothing becomes
        // pending.
        if (AccessToken.getCurrentAccessToken() != null || allowNoToken) {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
            handlePendingAction();
        }
    }

    /**
     * Logs the view and opens the detail screen with the article and its row position. The reply
     * under NEWSFEED_DETAIL_REQUEST_CODE uses that position to replace the row.
     */
    @Override
    public void onItemClicked(NewsFeedContent newsFeedContent, int position) {
        kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content", newsFeedContent.getArticle().getUniqueKey());
        analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content", newsFeedContent.getArticle().getUniqueKey(), "view_item");
        Intent intent = new Intent(requireActivity(), NewsFeedDetailActivity.class);
        intent.putExtra("NewsFeedObj", newsFeedContent);
        intent.putExtra("ItemPosition", position);
        intent.putExtra("IsFromNewsFeedFragment", true);
        startActivityForResult(intent, NEWSFEED_DETAIL_REQUEST_CODE);
    }

    @Override
    public void onFollowBtnClicked(String providerGUID, boolean isFollow) {
        // A missing provider GUID is only logged. Otherwise the change is synced in the background
        // and the adapter's isFollow value is applied locally to every row of that provider.
        if (providerGUID == null || TextUtils.isEmpty(providerGUID)) {
            Log.d(TAG, "providerGUID is null or empty");
        } else {
            kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content.Follow", providerGUID);
            analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content.Follow", providerGUID, "view_item");
            SyncUtils.triggerFollowUnfollowContentProviderSync(userPhoneNumber, providerGUID);
            resetFollowUnfollow(providerGUID, isFollow);
        }
    }

    @Override
    public void onLikeBtnClicked(NewsFeedContent newsFeedContent) {
        // Only logs and queues the "like" sync. This method changes nothing in itemList.
        if (newsFeedContent != null && !TextUtils.isEmpty(newsFeedContent.getArticle().getUniqueKey())) {
            kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content.Like", newsFeedContent.getArticle().getUniqueKey());
            analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content.Like", newsFeedContent.getArticle().getUniqueKey(), "view_item");
            SyncUtils.triggerReactNewsFeedContentSync(userPhoneNumber, newsFeedContent.getArticle().getUniqueKey(), "like");
        }
    }

    @Override
    public void onCommentBtnClicked(String uniqueKey, boolean isComment, final int position) {
        // Skips the click while a CommentDialog is already showing in the child fragment manager,
        // so a double tap does not stack two dialogs.
        if (getChildFragmentManager().findFragmentByTag("CommentDialog") == null) {
            kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content.Comment", uniqueKey);
            analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content.Comment", uniqueKey, "view_item");
            CommentDialog commentDialog = CommentDialog.newInstance(uniqueKey, isComment);
            // The dialog reports each added or removed comment, and the count of the row at the
            // position captured here changes by one.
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

    private void calculateCommentCount(int position, boolean isIncrease) {
        // Changes the count only when that position still holds an article. Example: a count of 5
        // with two increments and one decrement ends at 6.
        if (itemList.get(position) instanceof NewsFeedContent) {
            NewsFeedContent newsFeed = ((NewsFeedContent) itemList.get(position));
            if (isIncrease) {
                newsFeed.getArticle().setCommentCount(newsFeed.getArticle().getCommentCount() + 1);
            } else {
                newsFeed.getArticle().setCommentCount(newsFeed.getArticle().getCommentCount() - 1);
            }

            // Puts back the same object, so the main effect is the rebind through
            // notifyItemChanged.
            itemList.set(position, newsFeed);
            newsFeedAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Records which article is being shared, then starts the share flow when online, or shows the
     * connection dialog when offline.
     */
    @Override
    public void onShareBtnClicked(NewsFeedContent newsFeedContent) {
        kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content.Share", newsFeedContent.getArticle().getUniqueKey());
        analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content.Share", newsFeedContent.getArticle().getUniqueKey(), "share");
        // The image comes from the photo for "Content" articles and from the thumbnail for "Video"
        // articles. Any other type keeps the previous article's value.
        if (newsFeedContent.getArticle().getArticleType().equals("Content")) {
            newsFeedImageUrl = newsFeedContent.getArticle().getPhoto();
        } else if (newsFeedContent.getArticle().getArticleType().equals("Video")) {
            newsFeedImageUrl = newsFeedContent.getArticle().getThumbnail();
        }
        uniqueKey = newsFeedContent.getArticle().getUniqueKey();
        if (MyConnectionDetector.isConnectingToInternet(requireActivity())) {
            // Marks the share as running. shareCallback sets it back to "complete" on success,
            // cancel or error.
            sharePreferenceHelper.setShareAction("running");
            onClickPostStatusUpdate();
        } else {
            connectionAlertDialog();
        }
    }

    @Override
    public void onProviderFollowBtnClicked(String providerGUID, boolean isFollow) {
        // Same sync and local update as onFollowBtnClicked, for the provider strip, but without
        // the analytics events.
        if (providerGUID == null || TextUtils.isEmpty(providerGUID)) {
            Log.d(TAG, "providerGUID is null or empty in provider horizontal RV");
        } else {
            SyncUtils.triggerFollowUnfollowContentProviderSync(userPhoneNumber, providerGUID);
            // need to change corresponding item in rv
            resetFollowUnfollow(providerGUID, isFollow);
        }
    }

    /**
     * Opens the provider screen with its id, photo, name and follow state. The reply under
     * PROVIDER_DETAIL_REQUEST_CODE updates rows and follow state.
     */
    @Override
    public void onProviderClicked(NewsFeedProvider newsFeedProvider, boolean isFollow) {
        kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.ProviderCard", newsFeedProvider.getUniqueKey());
        analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.ProviderCard", newsFeedProvider.getUniqueKey(), "view_item");
        Intent intent = new Intent(requireActivity(), NewsFeedProviderDetailActivity.class);
        intent.putExtra("providerGUID", newsFeedProvider.getUniqueKey());
        intent.putExtra("providerPhoto", newsFeedProvider.getProviderPhoto());
        intent.putExtra("providerName", newsFeedProvider.getName());
        intent.putExtra("providerFollowOrNot", isFollow);
        startActivityForResult(intent, PROVIDER_DETAIL_REQUEST_CODE);
    }

    /**
     * Same provider screen, with the values taken from the article row instead of a provider card.
     */
    @Override
    public void onArticleProviderClicked(NewsFeedContent newsFeedContent) {
        kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content.ProviderName", newsFeedContent.getProviderGUID());
        analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.ProviderName", newsFeedContent.getProviderGUID(), "view_item");
        Intent intent = new Intent(requireActivity(), NewsFeedProviderDetailActivity.class);
        intent.putExtra("providerGUID", newsFeedContent.getProviderGUID());
        intent.putExtra("providerPhoto", newsFeedContent.getProviderPhoto());
        intent.putExtra("providerName", newsFeedContent.getProviderName());
        intent.putExtra("providerFollowOrNot", newsFeedContent.isFollow());
        startActivityForResult(intent, PROVIDER_DETAIL_REQUEST_CODE);
    }

    @Override
    public void onNutritionEnterBtnClicked() {
        startActivity(new Intent(requireActivity(), NutritionChapterActivity.class));
    }

    @Override
    public void onMessageDetailBtnClicked() {
        // Members with a set-up account type get MessageContentActivity. Everyone else gets
        // GuestMessageContentActivity.
        startActivity(accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId()) ? new Intent(requireActivity(), MessageContentActivity.class) : new Intent(requireActivity(), GuestMessageContentActivity.class));
    }

    @Override
    public void onVersionCheckMainClicked() {
        new FragmentUpdateDialog().show(requireActivity().getSupportFragmentManager(), null);
    }

    @Override
    public void onADsDetailClicked(NewsFeedAds newsFeedAds) {
        // The click is logged even when the ad has no link. String.valueOf turns the key into text
        // whatever its type.
        if (newsFeedAds != null) {
            kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Ad.ClickedThrough", String.valueOf(newsFeedAds.getUniqueKey()));
            analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Ad.ClickedThrough", String.valueOf(newsFeedAds.getUniqueKey()), "view_item");
            // An ad without a link, or with a link nothing can open, is ignored.
            if (TextUtils.isEmpty(newsFeedAds.getWebOrFBLink())) return;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(newsFeedAds.getWebOrFBLink()));
            // FLAG_ACTIVITY_NEW_TASK opens the link in its own task. When no app can handle it,
            // ActivityNotFoundException is caught and only logged.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "onADsDetailClicked: no app to open link", e);
            }
        }
    }

    @Override
    public void onVideoViewClicked(String videoLink, String videoTitle) {
        Intent intent = new Intent(requireActivity(), PlayerActivity.class);
        intent.putExtra("video_url", videoLink);
        intent.putExtra("video_title", videoTitle);
        startActivity(intent);
    }

    @Override
    public void onNewsFeedSurveyAnswered(final int questionCode, final int answerCode, final int position) {
        // Waits 300 ms on the main thread before syncing the answer and removing the survey row,
        // using the position captured when the answer was given.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NewsFeedSurveyRes newsFeedSurveyRes = new NewsFeedSurveyRes();
                newsFeedSurveyRes.setQuestionCode(questionCode);
                newsFeedSurveyRes.setAnswerCode(answerCode);
                newsFeedSurveyRes.setUserPhone(userPhoneNumber);
                SyncUtils.triggerNewsFeedSurveyRespondSync(newsFeedSurveyRes);

                itemList.remove(position);
                newsFeedAdapter.notifyItemRemoved(position);
            }
        }, 300);
    }

    @Override
    public void onAIACardClicked(int type) {
        // The clicked card type goes unchanged into the InsuranceModel request.
        postInsurance(type);
    }

    @Override
    public void onShareAIAViewPager(AutoScrollViewPager viewPager) {
        // This and the next two callbacks only forward to the host listener set through
        // setListener.
        listener.onDetectViewPagerMove(viewPager);
    }

    @Override
    public void onDetectAIACardOne(RelativeLayout relativeLayout, AppCompatImageView likeIv, int likeCount) {
        listener.onDetectCardOne(relativeLayout, likeIv, likeCount);
    }

    @Override
    public void onDetectAIACardTwo(RelativeLayout relativeLayout, AppCompatImageView likeIv, int likeCount) {
        listener.onDetectCardTwo(relativeLayout, likeIv, likeCount);
    }

    @Override
    public void onMOHSDialBtnClick() {
        // ACTION_CALL places the call directly and needs CALL_PHONE. Without it, the permission is
        // requested with code 1 and nothing is dialed, so after granting, the next tap places the
        // call.
        if (checkPermission()) {
            String CONTACT_NUM = "2019";
            Intent i = new Intent(Intent.ACTION_CALL);
            i.setData(Uri.parse("tel:" + CONTACT_NUM));
            startActivity(i);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    @Override
    public void onSTCEnterBtnClicked() {
        // The intro screen is opened until isSTCIntroScreenShown returns true, and after that the
        // caregiver list is opened directly.
        if (sharePreferenceHelper.isSTCIntroScreenShown()) {
            startActivity(new Intent(requireActivity(), STCCaregiverListActivity.class));
        } else {
            startActivity(new Intent(requireActivity(), STCIntroActivity.class));
        }
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }


    /*Follow Unfollow Reset*/
    private void resetFollowUnfollow(String providerGuid, boolean isFollow) {
        // Handles two kinds of rows. Article rows match on getProviderGUID. Provider rows hold a
        // list of providers, and each one whose key matches gets the new follow flag.
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i) instanceof NewsFeedContent) {
                NewsFeedContent newsFeedContent = (NewsFeedContent) itemList.get(i);
                // Example: with articles from providers P and Q and a strip holding P, following P
                // updates both P articles and the P entry in the strip, and leaves Q alone.
                if (newsFeedContent.getProviderGUID().equals(providerGuid)) {
                    newsFeedContent.setFollow(isFollow);
                    newsFeedAdapter.notifyItemChanged(i);
                }
            } else if (itemList.get(i) instanceof NewsFeedRVAdapter.Provider) {
                NewsFeedRVAdapter.Provider provider = (NewsFeedRVAdapter.Provider) itemList.get(i);
                // getProviderData is cast to List<NewsFeedProvider>, so changes made here modify
                // the provider objects held by that row.
                List<NewsFeedProvider> providerList = (List<NewsFeedProvider>) provider.getProviderData();
                for (int j = 0; j < providerList.size(); j++) {
                    if (providerList.get(j).getUniqueKey().equals(providerGuid)) {
                        providerList.get(j).setFollow(isFollow);
                        // When the adapter exposes the nested provider adapter, only entry j is
                        // rebound. Otherwise the whole provider row i is rebound.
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

    /*Insurance*/
    private void postInsurance(final int type) {
        // Three outcomes: offline shows the connection dialog, a missing name opens the name
        // dialog, and otherwise the request is posted behind the progress dialog.
        if (MyConnectionDetector.isConnectingToInternet(FacebookSdk.getApplicationContext())) {
            // checkName is true when the member exists but has an empty name. The name dialog then
            // saves a name and calls postInsurance again.
            if (!checkName()) {
                appProgressDialog.show();
                // The request carries the member's phone number, name and the card type.
                InsuranceModel postInsurance = new InsuranceModel(memberModel.getMemberPhoneNumber(), memberModel.getMemberName(), type);
                Call<InsuranceModel> insuranceCall = service.postInsurance(postInsurance);
                insuranceCall.enqueue(new Callback<InsuranceModel>() {
                    @Override
                    public void onResponse(Call<InsuranceModel> call, Response<InsuranceModel> response) {
                        // The progress dialog is dismissed first in both callbacks, so it never
                        // stays open after the request ends.
                        appProgressDialog.dismiss();
                        if (response.isSuccessful()) {
                            InsuranceModel insuranceModel = response.body();
                            if (insuranceModel != null) {
                                // A successful reply with a body shows the info dialog with the
                                // server's isNew flag. Other replies only close the progress
                                // dialog.
                                InsuranceInfoDialog dialog = InsuranceInfoDialog.newInstance(insuranceModel.isNew());
                                dialog.show(getChildFragmentManager(), dialog.getTag());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InsuranceModel> call, Throwable t) {
                        appProgressDialog.dismiss();
                        t.printStackTrace();
                        Toast.makeText(getContext(), "Make appointment failed.", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                showRequestNameDialog(type);
            }
        } else {
            FragmentConnectionAlertDialog dialog = new FragmentConnectionAlertDialog();
            dialog.show(getChildFragmentManager(), dialog.getTag());
        }
    }

    /**
     * True only when a member record is loaded and its name is empty.
     */
    private boolean checkName() {
        return memberModel != null && TextUtils.isEmpty(memberModel.getMemberName());
    }

    private void showRequestNameDialog(final int type) {
        RequestNameDialog dialog = RequestNameDialog.newInstance(false);
        dialog.setListener(new RequestNameDialog.OnRequestNameDialogListener() {
            @Override
            public void onEnterClicked(String name) {
                // If the entered name is empty, checkName stays true and the next postInsurance
                // opens this dialog again.
                memberModel.setMemberName(name);
                /*Update Modified Date*/
                memberModel.setModifiedDate(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
                // The modified date is written in DATE_FORMAT_YMD_HMS form with the space between
                // date and time replaced by 'T'. The member is saved locally before the sync is
                // triggered.
                memberDbAccess.updateMember(memberModel);
                SyncUtils.TriggerMemberUpdateSync();
                // Retries the request now that the member has a name.
                postInsurance(type);
            }
        });
        dialog.show(getChildFragmentManager(), dialog.getClass().getName());
    }
}
