/*
 * Shows one nutrition chapter: its title, a completion counter and bar, a header photo, and a
 * horizontal list of four categories (key message, articles, videos, quiz). The chapter and its
 * progress arrive in the launching intent. The chapter content is read from a JSON cache file
 * keyed by chapter and language, or else fetched from the server and then written to that file.
 * Tapping a category opens its screen with lists taken from that content. When that screen returns
 * RESULT_OK, the matching progress flag is written to the local database and the counter and list
 * item are refreshed. Back or Up returns the caller's list position, and swipe-to-refresh deletes
 * the cache file and fetches again.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.NutritionChapterCategoryRVAdapter;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.db.ShweMayMayNutritionDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionAnswerModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionArticleModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionChapterDetailCategoryModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionChapterDetailWrapperModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionChapterModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionLessonModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionPictorialModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionProgressModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuestionModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as both the category adapter's tap listener and the swipe-to-refresh listener, so taps lead
 * to onEnterBtnClicked and swipes lead to onRefresh.
 */
public class NutritionChapterDetailActivity extends AppCompatActivity implements NutritionChapterCategoryRVAdapter.NutritionTimelineCategoryListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "NutritionChapterDetail";
    /**
     * Request codes for the four category screens. onActivityResult pairs each one with a progress
     * flag and an adapter position: 808 with key message at 0, 809 with article at 1, 901 with
     * video at 2, and 902 with quiz at 3.
     */
    private static final int REQ_CODE_NUTRITION_KEY_MESSAGE = 808;
    private static final int REQ_CODE_NUTRITION_ARTICLE = 809;
    private static final int REQ_CODE_NUTRITION_VIDEO = 901;
    private static final int REQ_CODE_NUTRITION_QUIZ = 902;

    /**
     * Keys for the chapter, its progress and the caller's list position, all read back in
     * initialize. EXTRA_RETURN_POSITION carries that same position back in the result set by
     * doHomeAndBackAction.
     */
    public static final String EXTRA_NUTRITION_CHAPTER = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionChapterDetailActivity.nutritionChapter";
    public static final String EXTRA_NUTRITION_PROGRESS = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionChapterDetailActivity.progress";
    public static final String EXTRA_POSITION = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionChapterDetailActivity.position";
    public static final String EXTRA_RETURN_POSITION = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionChapterDetailActivity.returnPosition";

    private Toolbar toolbar;
    private AppCompatImageView chapterDetailPhoto;
    private MMTextView tvTitle;
    private MMTextView tvCompleteState;
    private ProgressBar completeStateProgress;
    private RecyclerView rvCategory;

    private ServiceHelper.ApiService service;
    private NutritionChapterCategoryRVAdapter adapter;
    /**
     * Item list handed to the category adapter. setupData appends the four categories in a fixed
     * order (key message, article, video, quiz), and the positions 0 to 3 used in onActivityResult
     * rely on that order.
     */
    private List<NutritionChapterDetailCategoryModel> nutritionTimelineCategoryList = new ArrayList<>();
    private ShweMayMayNutritionDbAccess shweMayMayNutritionDbAccess;
    private NutritionChapterModel model;
    private NutritionProgressModel nutritionProgress;
    /**
     * Position of this chapter in the caller's list, taken from the intent. It is not used here
     * except to be echoed back on exit.
     */
    private int position;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    /**
     * Login phone number; together with the chapter id it selects the progress row that
     * onActivityResult reads and updates.
     */
    private String phoneNumber;
    /**
     * Member role sent with the detail request. It stays null when no member row matches the
     * stored login id.
     */
    private String userType;
    /**
     * Language id sent to the server and embedded in the cache file name. getLanguageProcess
     * overwrites this initial 3 before setupData or any network load runs.
     */
    private int serverLanguageId = 3;
    /**
     * Content lists filled by addDataProcessing and passed to the category screens. They stay null
     * until cached or fetched chapter content has been processed.
     */
    private ArrayList<NutritionArticleModel> nutritionArticleList;
    private ArrayList<NutritionArticleModel> nutritionVideoList;
    private ArrayList<NutritionPictorialModel> pictorialEssaysList;
    private ArrayList<NutritionLessonModel> nutritionLessonList;
    private ArrayList<NutritionQuestionModel> nutritionQuestionList;
    private ArrayList<NutritionAnswerModel> nutritionAnswerList;
    /**
     * Localized labels chosen in getLanguageProcess. completeText is prefixed to the formatted
     * count; readText, watchText and answerText label the category buttons.
     */
    private String keyText;
    private String articleText;
    private String videoText;
    private String quizText;
    private String completeText;
    private String readText;
    private String watchText;
    private String answerText;
    /**
     * The swipe gesture calls onRefresh; getNutritionChapterDetailList turns this spinner off at
     * once and shows the separate progressBar instead.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private LinearLayout retryLayout;
    private MMTextView tvRetryText;

    private SharePreferenceManager sharePreferenceManager;
    private AnalyticsHelper analyticsHelper;

    /**
     * Builds the launching intent. The chapter and progress are stored as parcelables that
     * initialize reads back with getParcelable, and position is echoed back on exit.
     */
    public static Intent getNewIntent(Context context, NutritionChapterModel nutritionChapter, NutritionProgressModel progress, int position) {
        Intent intent = new Intent(context, NutritionChapterDetailActivity.class);
        intent.putExtra(EXTRA_NUTRITION_CHAPTER, nutritionChapter);
        intent.putExtra(EXTRA_NUTRITION_PROGRESS, progress);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    /**
     * Key message of the most recently processed content. onEnterBtnClicked reads its id for the
     * events and passes it to the key message screen.
     */
    private NutritionArticleModel nutritionKeyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_timeline_detail);
        // The order of these calls matters. Views must be bound before initialize attaches
        // listeners. getLanguageProcess must set serverLanguageId and the labels before setupData
        // builds the cache path and the category items. setupCategoryRV must create the adapter
        // that setupData later notifies.
        bindViews();
        initialize();
        setupToolbar();
        getLanguageProcess();
        setupCategoryRV();
        setupData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from a category screen reports the screen name again.
        analyticsHelper.sendScreenName("NutritionChapterDetailScreen");
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        chapterDetailPhoto = findViewById(R.id.activity_nutrition_timeline_detail_iv);
        tvTitle = findViewById(R.id.activity_nutrition_timeline_detail_tvTitle);
        tvCompleteState = findViewById(R.id.activity_nutrition_timeline_detail_tvCompleteState);
        completeStateProgress = findViewById(R.id.activity_nutrition_timeline_detail_pbCompleteState);
        rvCategory = findViewById(R.id.activity_nutrition_timeline_detail_rvCategory);
        swipeRefreshLayout = findViewById(R.id.nutrition_detail_swipe_refresh_layout);
        progressBar = findViewById(R.id.progressBar);
        retryLayout = findViewById(R.id.retry_layout);
        tvRetryText = findViewById(R.id.retry_text);
    }

    private void initialize() {
        // Without extras, model and nutritionProgress stay null and setupData draws nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            model = bundle.getParcelable(EXTRA_NUTRITION_CHAPTER);
            nutritionProgress = bundle.getParcelable(EXTRA_NUTRITION_PROGRESS);
            position = bundle.getInt(EXTRA_POSITION);
        }

        service = ServiceHelper.getClient(this);

        SharePreferenceHelper preferenceHelper = new SharePreferenceHelper(this);
        MemberDbAccess memberDbAccess = new MemberDbAccess(this);
        phoneNumber = preferenceHelper.getLoginMemberPhone();
        // The member is looked up by the stored login id, and only its role is kept.
        MemberModel member = memberDbAccess.getMemberById(preferenceHelper.getLoginMemberId());
        if (member != null) {
            userType = member.getWhoRU();
        }

        shweMayMayNutritionDbAccess = new ShweMayMayNutritionDbAccess(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

        analyticsHelper = new AnalyticsHelper(this);
        sharePreferenceManager = new SharePreferenceManager(this);

        swipeRefreshLayout.setOnRefreshListener(this);

        // Retry reuses the network load, which first hides the retry view and shows the progress
        // bar.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNutritionChapterDetailList();
            }
        });

        // Records a screen-view KPI once per creation, unlike the analytics screen name, which is
        // sent on each resume.
        kpiDetailCollectHelper.collectDetailKpi(TAG, "Screen_View", TAG, "");
    }

    private void setupToolbar() {
        // The action bar title is blanked so that only the title text view shows the chapter name.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    private void getLanguageProcess() {

        String retryEn;
        String language = sharePreferenceManager.getLanguage();
        // Java matches case labels regardless of where default is written, so any language without
        // its own case takes the default branch. Several branches share language id 3 and
        // therefore send the same server request and use the same cache file.
        switch (language) {

            default:
                serverLanguageId = 3;
                keyText = "\u1021\u1013\u102d\u1000\u101c\u1031\u1037\u101c\u102c\u101b\u1014\u103a";
                articleText = "\u1021\u102c\u101f\u102c\u101b\u1006\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u1038\u1019\u103b\u102c\u1038";
                videoText = "\u1021\u102c\u101f\u102c\u101b\u1017\u102e\u1012\u102e\u101a\u102d\u102f\u1019\u103b\u102c\u1038";
                quizText = "\u1021\u102c\u101f\u102c\u101b\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1019\u103b\u102c\u1038";
                completeText = "\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1019\u103e\u102f ";
                readText = "\u1016\u1010\u103a\u1019\u100a\u103a";
                watchText = "\u1000\u103c\u100a\u1037\u103a\u1019\u100a\u103a";
                answerText = "\u1016\u103c\u1031\u1019\u100a\u103a";
                retryEn = "\u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b";
                break;
            case "Rakhine":
                serverLanguageId = 7;
                keyText = "\u1021\u1013\u102d\u1000\u101c\u102d\u101c\u102c\u101b\u1014\u103a";
                articleText = "\u1021\u102c\u101f\u102c\u101b\u1006\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u1038\u1010\u102d";
                videoText = "\u1021\u102c\u101f\u102c\u101b\u1017\u102e\u1012\u102e\u101a\u102d\u102f\u1010\u102d";
                quizText = "\u1021\u102c\u101f\u102c\u101b\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1010\u102d";
                completeText = "\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1019\u1030 ";
                readText = "\u1016\u1010\u103a\u1019\u1031";
                watchText = "\u1000\u103c\u100a\u1037\u103a\u1019\u1031";
                answerText = "\u1016\u103c\u1031\u1019\u1031";
                retryEn = "\u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u102e\u1038\u1015\u102b";
                break;
            case "Kachin":
                serverLanguageId = 3;
                keyText = "madung hka ja na lam";
                articleText = "ngun lu sha ga shagawp ni";
                videoText = "ngun lu sha video ni";
                quizText = "ngun lu sha nyan chyam ni";
                completeText = "ngut kre ai lam ";
                readText = "Hti Na";
                watchText = "Htai na";
                answerText = "Yu na";
                retryEn = "Nang na  gan hkau matu mahkai lam(internet connection) hpe jep u";
                break;
            case "SakawKayin":
                serverLanguageId = 3;
                keyText = "\u1010\u1062\u103a\u1003\u102f\u1011\u1036\u1063\u103a\u101e\u1037\u1063\u103a\u100a\u102b\u101c\u1062 \u1010\u1062\u103a\u1021\u1019\u102d\u1062\u103a\u1015\u103e\u1062\u103a";
                articleText = "\u101c\u1062\u1021\u1014\u1037\u1062\u103a\u1002\u1036\u1062\u103a\u1014\u1037\u1062\u103a\u1018\u102b\u1021\u1002\u102e\u1062\u103a \u1010\u1062\u103a\u1000\u103d\u1032\u1038\u1016\u1038\u1011\u102e";
                videoText = "\u101c\u1062\u1021\u1014\u1037\u1062\u103a\u1002\u1036\u1062\u103a\u1014\u1037\u1062\u103a\u1018\u102b\u1021\u1002\u102e\u1062\u103a \u1018\u1036\u1062\u103a\u1012\u1036\u1062\u103a\u1021\u102d\u1063\u103a (\u1010\u1062\u103a\u1002\u102e\u1064\u1019\u1030)";
                quizText = "\u101c\u1062\u1021\u1014\u1037\u1062\u103a\u1002\u1036\u1062\u103a\u1014\u1037\u1062\u103a\u1018\u102b\u1021\u1002\u102e\u1062\u103a \u1010\u1062\u103a\u101e\u1036\u1000\u103d\u1062\u103a\u1005\u1036\u1038\u1006\u1062\u101e\u1037\u1010\u1016\u1063\u103a";
                completeText = "\u1010\u1062\u103a\u1019\u1064\u101d\u1036\u1064\u1000\u1037\u1064\u1010\u1062\u103a ";
                readText = "\u1015\u1000\u1016\u1038\u1021\u102e\u1064";
                watchText = "\u1015\u1000\u1000\u103d\u1062\u103a\u1021\u102e\u1064";
                answerText = "\u1015\u1000\u1005\u1036\u1038\u1006\u1062\u1021\u102e\u1064";
                retryEn = "\u1019\u1064\u1000\u103d\u1062\u103a \u1014 \u1021\u1037\u1011\u1062\u1063\u103a\u1014\u1032\u1038 \u1021\u1000\u103d\u102e\u1064 \u1014\u1037\u1063\u103a \u1010\u1014\u1037\u1063\u103a";
                break;
            case "Mon":
                serverLanguageId = 3;
                keyText = "\u1010\u105a\u103a\u1019\u1039\u1012\u1038\u101c\u1039\u105a\u1010\u103a\u1021\u1013\u102d\u1000\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
                articleText = "\u101c\u102d\u1000\u103a\u101e\u1000\u1031\u1036\u1010\u1032\u1019\u1006\u1031\u105a\u103a\u1005\u1015\u103a\u1000\u1035\u102f\u1005\u105e\u1021\u102c\u101f\u102c\u101b\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
                videoText = "\u101b\u102f\u1015\u103a\u1002\u1019\u103b\u102d\u102f\u105a\u103a\u101e\u103d\u1000\u103a\u1005\u105e\u1021\u102c\u101f\u102c\u101b\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
                quizText = "\u1005\u1019\u103a\u1025\u102c\u100f\u103a\u101e\u103d\u1000\u103a\u1005\u105e\u1021\u102c\u101f\u102c\u101b\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
                completeText = "\u1019\u1010\u102f\u1032\u1012\u103e\u103a\u1021\u102c ";
                readText = "\u1012\u1038\u1017\u103e\u103a";
                watchText = "\u1012\u1038\u101b\u1036\u105a\u103a";
                answerText = "\u1012\u1038\u101e\u103d\u101f\u103a";
                retryEn = "\u1005\u105f\u1033\u1005\u105f\u1010\u103a\u101c\u102c\u105a\u103a\u1021\u1031\u1014\u103a\u1010\u102c\u1014\u1031\u1010\u103a\u1007\u1000\u102f\u100a\u102d";
                break;
            case "Shan":
                serverLanguageId = 3;
                keyText = "\u1076\u1031\u1083\u1088\u101c\u1035\u1015\u103a\u1088\u1081\u1035\u107c\u103a\u1038\u1022\u1019\u103a\u101c\u1019\u103a\u1087\u101c\u103d\u1004\u103a\u1088";
                articleText = "\u101c\u103d\u107c\u103a\u1089\u1075\u1082\u103a\u1062\u1019\u103a\u1038\u1022\u1083\u1087\u1081\u1083\u1087\u101b \u1010\u1062\u1004\u103a\u1038\u101c\u1062\u1086";
                videoText = "\u1076\u1085\u1015\u103a\u1038\u1081\u1062\u1004\u103a\u1088\u1010\u1030\u1004\u103a\u1089 \u1022\u1083\u1087\u1081\u1083\u1087\u101b";
                quizText = "\u1022\u1083\u1087\u1081\u1083\u1087\u101b \u1076\u1031\u1083\u1088\u101c\u1015\u103a\u1038";
                completeText = "\u101a\u101d\u103a\u1089\u1075\u1082\u103a\u1062\u1087\u101a\u101d\u103a\u1089 ";
                readText = "\u1022\u1062\u107c\u103a\u1087";
                watchText = "\u1010\u1030\u107a\u103a\u1038";
                answerText = "\u1010\u103d\u1015\u103a\u1087";
                retryEn = "\u1010\u1030\u107a\u103a\u1038\u1076\u102d\u102f\u107c\u103a\u1038\u1010\u1062\u1004\u103a\u1038\u101d\u1086\u1038\u1076\u103d\u1004\u103a\u1022\u102d\u107c\u103a\u1087\u1010\u1083\u1087\u107c\u1085\u1010\u103a\u1087 \u101e\u1030";
                break;
            case "Kayah":
                serverLanguageId = 9;
                keyText = "\ua91c\ua91f\ua922\ua929\ua915\ua91f\ua922\ua928\ua92d\ua91e\ua922\ua927\ua911\ua922\ua929\ua92d \ua912\ua91f\ua922\ua927\ua92c\ua91a\ua924\ua92c\ua90b\ua925\ua90b\ua91b\ua922\ua929\ua92c\ua91b\ua922\ua929\ua92d";
                articleText = "\ua912\ua91f\ua922\ua927\ua92c\ua91a\ua924\ua92c \ua919\ua922\ua927\ua92c\ua90a\ua91b\ua922\ua914\ua922 \ua91f\ua922\ua92c\ua91a\ua922\ua911\ua922\ua929\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
                videoText = "\ua922\ua92c\ua91f\ua922\ua92c\ua91a\ua922\ua911\ua922\ua929\ua92d \ua920\ua924\ua92c\ua918\ua924\ua92c\ua91b\ua925\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
                quizText = "\ua912\ua91f\ua922\ua927\ua92c\ua90f\ua922\ua928\ua92c\ua918\ua91b\ua922\ua92d\ua917\ua91b\ua922 \ua922\ua92c\ua91f\ua922\ua92c\ua91a\ua922 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c\ua911\ua922\ua929\ua92d";
                completeText = "\ua912\ua91f\ua922\ua927\ua92c\ua917\ua91f\ua922\ua929\ua92c\ua913\ua90c\ua923\ua92d\ua91f\ua922\ua92a ";
                readText = "\ua91f\ua923\ua917\ua91b\ua922, ";
                watchText = "\ua919\ua922\ua917\ua925\ua92d\ua917\ua91b\ua922";
                answerText = "\ua91f\ua922\ua929\ua90f\ua922\ua926\ua92c\ua917\ua91b\ua922, ";
                retryEn = "\ua917\ua91b\ua922 \ua912\ua91f\ua922\ua92d\ua912\ua91f\ua922\ua929\ua92c\ua914\ua91f\ua924 \ua90b\ua91b\ua922\ua929\ua92d\ua91e\ua91b\ua922 \ua914\ua91f\ua922\ua927\ua92c \ua922\ua929\ua92c\ua912\ua922\ua92c\ua914\ua922\ua927 \ua90a\ua922\ua92a\ua92c\ua914\ua922\ua927\ua92c\ua90f\ua91b\ua922\ua929\ua92c \ua914\ua90c\ua923\ua92c\ua91c\ua922\ua929\ua92f";
                break;
            case "Chin":
                serverLanguageId = 8;
                keyText = "A biapi cawn ding";
                articleText = "Eidin kong capar pawl";
                videoText = "Eidin kong video pawl";
                quizText = "Eidin kong thluakleh biahalnak pawl";
                completeText = "Dih nak ";
                readText = "Rel kaduh";
                watchText = "Zoh kaduh";
                answerText = "Phit kaduh ";
                retryEn = "Internet line kha check";
                break;
            case "PoeKayin":
                serverLanguageId = 3;
                keyText = "\u1019\u103a\u102f\u105c\u1000\u103b\u101d\u103a\u101e\u105e\u102c\u1037\u1021\u103a\u102f\u1010\u103a\u102f\u1001\u102e";
                articleText = "\u1021\u102c\u101f\u102c\u101b \u101c\u102d\u1000\u103a\u101e\u102c\u1011\u102d\u1004\u103a\u108b\u101c\u103a\u102f\u1016\u1038";
                videoText = "\u1021\u102c\u101f\u102c\u101b \u1017\u1031\u101d\u103a\u100d\u1031\u101d\u103a\u101a\u102d\u102f\u101d\u103a\u101c\u103a\u102f\u1016\u1038";
                quizText = "\u1021\u102c\u101f\u102c\u101b\u101c\u102f\u1004\u103a\u108b\u1025\u102c\u100f\u103a\u101c\u103a\u102f\u1016\u1038";
                completeText = "\u1006\u103a\u102f\u101f\u103e\u1036\u1004\u103a\u1000\u1032 ";
                readText = "\u1019\u103a\u102f\u1015\u101d\u103a\u108b";
                watchText = "\u1019\u103a\u102f\u101a\u1031\u102c\u101d\u103a\u108b";
                answerText = "\u1019\u103a\u102f\u1010\u1004\u103a";
                retryEn = "\u100f\u103a\u102f\u101d\u1031\u1037 \u1021\u1031\u1014\u103a\u1010\u102c\u100f\u101a\u103a\u1037 \u1000\u1036\u1004\u103a\u100f\u101a\u103a\u101a\u103e\u1031\u1014\u103a\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1006\u105f\u102d\u102f\u101d\u103a\u101a\u1031\u102c\u101d\u103a\u108b\u105c\u1038\u101c\u102c\u108b\u1021\u103a\u102f";
                break;
        }
        // Only the retry text is applied here. The other labels are used later, by setupData and
        // updateProgressUI.
        tvRetryText.setMyanmarText(retryEn);
        mmtext.prepareView(this, tvRetryText, 1, true, true);
    }

    private void setupCategoryRV() {
        // Horizontal list of the four categories; taps come back to onEnterBtnClicked through this
        // activity.
        rvCategory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new NutritionChapterCategoryRVAdapter(this, nutritionTimelineCategoryList);
        adapter.setListener(this);
        rvCategory.setAdapter(adapter);
    }

    private void setupData() {
        if (model != null) {
            tvTitle.setMyanmarText(model.getTitle());
            // Shows a zero count first; updateProgressUI below replaces it with the real count
            // from nutritionProgress.
            tvCompleteState.setMyanmarText(completeText + getString(R.string.lbl_complete_state, NumConvertHelper.getMyanmarNum(0)));
            completeStateProgress.setProgress(0);

            try {
                CacheHelper myCacheHelper = CacheHelper.getInstance(NutritionChapterDetailActivity.this);
                // One cache file per chapter and language; for example, chapter id 12 with
                // language id 7 gives NutritionDetail_12_7.json. The same name is rebuilt in the
                // network callback and in onRefresh.
                String path = "NutritionDetail_" + this.model.getChapterId() + "_" + serverLanguageId + ".json";
                // Reads synchronously. A null result falls through to the network load, and an
                // IOException does the same after it is logged.
                NutritionChapterDetailWrapperModel modelWrapper = myCacheHelper.objectFromFile(path, new TypeToken<NutritionChapterDetailWrapperModel>() {
                });
                if (modelWrapper != null) {
                    // addDataProcessing finishes the activity when the cached content has no key
                    // message.
                    addDataProcessing(modelWrapper);
                } else {
                    // Get the nutrition data from server
                    getNutritionChapterDetailList();
                }
            } catch (IOException e) {
                Log.e(TAG, "init: unable to read catch file", e);
                getNutritionChapterDetailList();
            }
            // Runs whether the content came from the cache or is still loading, because the count
            // comes from the intent's progress, not from the content.
            updateProgressUI();

            // Add Key Message item
            nutritionTimelineCategoryList.add(new NutritionChapterDetailCategoryModel(R.drawable.img_key_message, keyText, readText, nutritionProgress.isCompleteKeyMessage()));
            // Add Article item
            nutritionTimelineCategoryList.add(new NutritionChapterDetailCategoryModel(R.drawable.img_nutrition_article, articleText, readText, nutritionProgress.isCompleteArticle()));
            // Add Video item
            nutritionTimelineCategoryList.add(new NutritionChapterDetailCategoryModel(R.drawable.img_nutrition_video, videoText, watchText, nutritionProgress.isCompleteVideo()));
            // Add Quiz item
            nutritionTimelineCategoryList.add(new NutritionChapterDetailCategoryModel(R.drawable.img_nutrition_game, quizText, answerText, nutritionProgress.isCompleteQuiz()));

            // The items are appended after the adapter was created, so the adapter must be told
            // that its data changed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts the four completion flags and shows both the count and a percentage. For example,
     * three done gives 3 / 4.0 * 100 = 75, one done gives 25, and none gives 0.
     */
    private void updateProgressUI() {
        int completeCount = 0;
        if (nutritionProgress.isCompleteKeyMessage()) {
            completeCount++;
        }
        if (nutritionProgress.isCompleteArticle()) {
            completeCount++;
        }
        if (nutritionProgress.isCompleteVideo()) {
            completeCount++;
        }
        if (nutritionProgress.isCompleteQuiz()) {
            completeCount++;
        }

        // NumConvertHelper formats the count before it is placed into the lbl_complete_state
        // string after the localized prefix.
        tvCompleteState.setMyanmarText(completeText + getString(R.string.lbl_complete_state, NumConvertHelper.getMyanmarNum(completeCount)));
        completeStateProgress.setProgress((int) (((double) completeCount / 4.0) * 100));
    }

    /**
     * Loads chapter content from the network. It clears the swipe spinner at once because the
     * separate progress bar shows the loading state.
     */
    private void getNutritionChapterDetailList() {
        swipeRefreshLayout.setRefreshing(false);

        // Shows only the progress bar, hiding both the retry view and the list.
        updateUI(false, true, false);

        // The request is asynchronous, so its callback runs after setupData has already added the
        // category items and updated the progress header.
        service.getNutritionChapterDetail(userType, model.getChapterId(), serverLanguageId)
                .enqueue(new Callback<NutritionChapterDetailWrapperModel>() {
                    @Override
                    public void onResponse(@NonNull Call<NutritionChapterDetailWrapperModel> call, @NonNull Response<NutritionChapterDetailWrapperModel> response) {
                        // The list is shown first, then swapped for the retry view if the HTTP
                        // status is not a success. A successful response with a null body also
                        // shows the retry view.
                        updateUI(false, false, true);
                        if (!response.isSuccessful()) {
                            updateUI(true, false, false);
                            return;
                        }
                        NutritionChapterDetailWrapperModel model = response.body();
                        if (model != null) {
                            addDataProcessing(model);

                            // The cache is rewritten only when the response has a key message.
                            // Otherwise addDataProcessing has already finished the activity, and
                            // the earlier file is left in place.
                            if (model.getNutritionKeyMessage() != null) {
                                CacheHelper myCacheHelper = CacheHelper.getInstance(NutritionChapterDetailActivity.this);
                                // Removes the earlier file for this chapter and language before
                                // the new response is written under the same name.
                                myCacheHelper.deleteFile("NutritionDetail_" + NutritionChapterDetailActivity.this.model.getChapterId() + "_" + serverLanguageId + ".json");

                                // Save the response to the cache file
                                try {
                                    CacheHelper cacheHelper = CacheHelper.getInstance(NutritionChapterDetailActivity.this);
                                    cacheHelper.objectToFile("NutritionDetail_" + NutritionChapterDetailActivity.this.model.getChapterId() + "_" + serverLanguageId + ".json", model);
                                } catch (IOException e) {
                                    // A save failure is only logged; the content already processed
                                    // above stays in the fields.
                                    Log.e(TAG, "onResponse: unable to save cache files", e);
                                }
                            }
                        } else {
                            updateUI(true, false, false);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<NutritionChapterDetailWrapperModel> call, @NonNull Throwable t) {
                        // A network or conversion failure shows only the retry view, and tapping
                        // it calls this method again.
                        t.printStackTrace();
                        updateUI(true, false, false);
                    }
                });
    }


    /**
     * Receives chapter content from either the cache or the server. With a key message, it loads
     * the header photo and copies out the article, video, pictorial, lesson, question and answer
     * lists for the category screens. Without one, it shows a toast and finishes the activity.
     */
    private void addDataProcessing(NutritionChapterDetailWrapperModel nutritionChapterDetailWrapperModel) {
        if (nutritionChapterDetailWrapperModel.getNutritionKeyMessage() != null) {
            nutritionKeyModel = nutritionChapterDetailWrapperModel.getNutritionKeyMessage();
            if (!TextUtils.isEmpty(nutritionKeyModel.getPhotoUrl())) {
                // Glide is bound to the application context, so this request follows the
                // application's lifecycle rather than this activity's.
                GlideApp
                        .with(getApplicationContext())
                        .load(nutritionKeyModel.getPhotoUrl())
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(chapterDetailPhoto);
            } else {
                // With no photo URL, the placeholder drawable itself is loaded, so the header
                // shows the placeholder instead of any earlier image.
                GlideApp
                        .with(getApplicationContext())
                        .load(R.drawable.placeholder_newsfeed)
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(chapterDetailPhoto);
            }

            nutritionArticleList = nutritionChapterDetailWrapperModel.getNutritionArticleList();
            // Videos and pictorial essays come from one nested wrapper; lessons, questions and
            // answers come from another.
            nutritionVideoList = nutritionChapterDetailWrapperModel.getNutritionVideoWrapperModel().getNutritionVideoList();
            pictorialEssaysList = nutritionChapterDetailWrapperModel.getNutritionVideoWrapperModel().getPictorialEssaysList();
            nutritionLessonList = nutritionChapterDetailWrapperModel.getNutritionQuizWrapperModel().getNutritionLessonList();
            nutritionQuestionList = nutritionChapterDetailWrapperModel.getNutritionQuizWrapperModel().getNutritionQuestionList();
            nutritionAnswerList = nutritionChapterDetailWrapperModel.getNutritionQuizWrapperModel().getNutritionAnswerList();

        } else {
            Toast.makeText(NutritionChapterDetailActivity.this, "Nutrition chapter data is empty", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onEnterBtnClicked(NutritionChapterDetailCategoryModel categoryModel) {
        Intent intent;
        switch (categoryModel.getImageUrl()) {
            case R.drawable.img_key_message:
                // Only the key message events carry an id; the other three branches send an empty
                // label.
                kpiDetailCollectHelper.collectDetailKpi(TAG, "Event", TAG + ".KeyMessage", String.valueOf(nutritionKeyModel.getId()));
                analyticsHelper.sendEvent("NutritionChapterDetailScreen", TAG + ".KeyMessage", String.valueOf(nutritionKeyModel.getId()), "view_item");
                intent = new Intent(this, NutritionKeyMessageActivity.class);
                // Each screen gets the chapter title under its own class-qualified key, along with
                // the content lists loaded in addDataProcessing.
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionKeyMessageActivity.title", model.getTitle());
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionKeyMessageActivity.keyMessage", nutritionKeyModel);
                startActivityForResult(intent, REQ_CODE_NUTRITION_KEY_MESSAGE);
                break;
            case R.drawable.img_nutrition_article:
                kpiDetailCollectHelper.collectDetailKpi(TAG, "Event", TAG + ".Article", "");
                analyticsHelper.sendEvent("NutritionChapterDetailScreen", TAG + ".Article", "", "view_item");
                intent = new Intent(this, NutritionArticleActivity.class);
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionArticleActivity.title", model.getTitle());
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionArticleActivity.article", nutritionArticleList);
                startActivityForResult(intent, REQ_CODE_NUTRITION_ARTICLE);
                break;
            case R.drawable.img_nutrition_video:
                kpiDetailCollectHelper.collectDetailKpi(TAG, "Event", TAG + ".Video", "");
                analyticsHelper.sendEvent("NutritionChapterDetailScreen", TAG + ".Video", "", "view_item");
                intent = new Intent(this, NutritionVideoActivity.class);
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionVideoActivity.title", model.getTitle());
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionVideoActivity.video", nutritionVideoList);
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionVideoActivity.pictorial", pictorialEssaysList);
                startActivityForResult(intent, REQ_CODE_NUTRITION_VIDEO);
                break;
            case R.drawable.img_nutrition_game:
                kpiDetailCollectHelper.collectDetailKpi(TAG, "Event", TAG + ".Quiz", "");
                analyticsHelper.sendEvent("NutritionChapterDetailScreen", TAG + ".Quiz", "", "view_item");
                intent = new Intent(this, NutritionLessonActivity.class);
                // The quiz screen also gets the chapter id and photo URL, in addition to the
                // lesson, question and answer lists.
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.chapter_id", model.getChapterId());
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.logo", model.getPhotoUrl());
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.lesson", nutritionLessonList);
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.question", nutritionQuestionList);
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.answer", nutritionAnswerList);
                startActivityForResult(intent, REQ_CODE_NUTRITION_QUIZ);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NutritionProgressModel model_ = shweMayMayNutritionDbAccess.getProgress(model.getChapterId(), phoneNumber);
        if (model_ != null) {
            if (requestCode == REQ_CODE_NUTRITION_KEY_MESSAGE && resultCode == RESULT_OK) {
                model_.setCompleteKeyMessage(true);
                shweMayMayNutritionDbAccess.updateProgress(model_);
                // The second argument is the adapter position, following the order in which
                // setupData added the items.
                updateUI(model_, 0);
            } else if (requestCode == REQ_CODE_NUTRITION_ARTICLE && resultCode == RESULT_OK) {
                model_.setCompleteArticle(true);
                shweMayMayNutritionDbAccess.updateProgress(model_);
                updateUI(model_, 1);
            } else if (requestCode == REQ_CODE_NUTRITION_VIDEO && resultCode == RESULT_OK) {
                model_.setCompleteVideo(true);
                shweMayMayNutritionDbAccess.updateProgress(model_);
                updateUI(model_, 2);
            } else if (requestCode == REQ_CODE_NUTRITION_QUIZ && resultCode == RESULT_OK) {
                model_.setCompleteQuiz(true);
                shweMayMayNutritionDbAccess.updateProgress(model_);
                updateUI(model_, 3);
            }
        }
    }

    /**
     * Replaces the held progress with the freshly stored row, attaches it to the chapter model,
     * recounts the header, and marks the list item at position_ complete. This overloads the
     * visibility-only updateUI further down.
     */
    private void updateUI(NutritionProgressModel model_, int position_) {
        nutritionProgress = model_;
        model.setProgress(nutritionProgress);
        updateProgressUI();

        // This local name hides the chapter field only within this method; the chapter model was
        // already updated above.
        NutritionChapterDetailCategoryModel model = adapter.getItem(position_);
        if (model != null) {
            model.setComplete(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow takes the same exit as Back, so the caller gets the position result either
        // way.
        if (item.getItemId() == android.R.id.home) {
            doHomeAndBackAction();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        doHomeAndBackAction();
    }

    /**
     * Returns RESULT_OK with the position from the launching intent, whether or not any category
     * was completed on this visit.
     */
    private void doHomeAndBackAction() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RETURN_POSITION, position);
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Sets each of the three views to visible or gone independently. Every caller in this class
     * passes exactly one true, for example (false, true, false) while loading.
     */
    private void updateUI(boolean showRetry, boolean showProgress, boolean showList) {
        retryLayout.setVisibility(showRetry ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        rvCategory.setVisibility(showList ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        // Deletes this chapter's cache file for the current language before reloading. As a
        // result, a later launch asks the server again unless this fetch saves new content.
        CacheHelper myCacheHelper = CacheHelper.getInstance(NutritionChapterDetailActivity.this);
        myCacheHelper.deleteFile("NutritionDetail_" + model.getChapterId() + "_" + serverLanguageId + ".json");
        getNutritionChapterDetailList();
    }
}
