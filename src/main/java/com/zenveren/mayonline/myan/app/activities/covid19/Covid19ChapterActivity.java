/*
 * Shows a refreshable list of Covid-19 chapters for the user's chosen language and opens a detail
 * screen when a chapter is tapped. onCreate runs a fixed chain: it binds views and helpers,
 * attaches the adapter to the shared chapter list, turns the stored language name into a numeric
 * server id, and sets the header texts. It then fills the list from a JSON cache file or the
 * server. Every fetch clears the list, calls the API with that id, and rewrites the cache on
 * success. The three state views (retry, progress, list) are toggled together through updateUI,
 * and the empty layout is toggled separately.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.covid19.Covid19ChapterAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterModel;

import java.io.IOException;
import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Covid19ChapterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ProgressBar progressBar;
    private LinearLayout retryLayout;
    private RecyclerView rvCovidChapter;
    /**
     * Built once in init and reused by each fetch, whether it comes from the first load, the retry
     * tap or a swipe refresh.
     */
    private ServiceHelper.ApiService service;
    private SharePreferenceManager sharePreferenceManager;
    /**
     * The same list instance is handed to the adapter in setupRecyclerView. Each add or clear here
     * is followed by a notify call so the adapter stays in step.
     */
    private ArrayList<Covid19ChapterModel> covid19ChapterModels = new ArrayList<>();
    private Covid19ChapterAdapter covid19ChapterAdapter;
    /**
     * Server-side language id sent with the chapter request and compared against the cached
     * choice. It keeps 3 unless getLanguageProcess maps a known language name to another value.
     */
    private int serverLanguageId = 3;

    private Toolbar toolbar;
    private LinearLayout emptyLayout;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private MMTextView liftText, noticeText;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Used both as the log tag and as the screen name in KPI records.
     */
    public static final String TAG = "Covid19Chapter";

    @Override
    protected int getLayoutResource() {
        // bindView runs right after super.onCreate, so every id it looks up must come from this
        // layout.
        return R.layout.activity_covid19_chapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before init uses the toolbar and refresh layout.
        // The adapter must exist before setupData notifies it. serverLanguageId must be set before
        // setupData compares it with the cached choice.
        super.onCreate(savedInstanceState);
        bindView();
        init();
        setupRecyclerView();
        getLanguageProcess();
        setLocalTextWithLanguage(sharePreferenceManager.getLanguage());
        setupData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning from the detail screen counts again, while the KPI
        // screen view in init is recorded once per creation.
        analyticsHelper.sendScreenName("Covid19ChapterScreen");
    }

    /**
     * Each field set here is used without a null check later, so a missing id in the layout would
     * fail in init or in the first updateUI call.
     */
    private void bindView() {
        progressBar = findViewById(R.id.progressBar);
        retryLayout = findViewById(R.id.retry_layout);
        rvCovidChapter = findViewById(R.id.activity_covid_19_chapter_rv);
        toolbar = findViewById(R.id.toolbar);
        emptyLayout = findViewById(R.id.covid_19_chapter_ll_empty);
        liftText = findViewById(R.id.lift_text);
        noticeText = findViewById(R.id.notice_text);
        swipeRefreshLayout = findViewById(R.id.covid__chapter_swipe_refresh);
    }

    private void init() {
        // The toolbar becomes the action bar, so its up arrow arrives as android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        sharePreferenceManager = new SharePreferenceManager(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        // Helpers are created here because setupData, the click listener and the refresh callback
        // all use them after onCreate returns.
        service = ServiceHelper.getClient(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        kpiDetailCollectHelper.collectDetailKpi(TAG,"Screen_View","Covid19Chapter", "");
        // The retry layout is made visible only by updateUI after a failed or unsuccessful
        // request. Tapping it runs a full fetch again.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAllCovid19ChapterData();
            }
        });
    }

    private void setupRecyclerView() {
        // The list is measured with a vertical LinearLayoutManager and does not take part in
        // nested scrolling.
        rvCovidChapter.setNestedScrollingEnabled(false);
        rvCovidChapter.setLayoutManager(new LinearLayoutManager(this));
        covid19ChapterAdapter = new Covid19ChapterAdapter(covid19ChapterModels, Covid19ChapterActivity.this, new Covid19ChapterAdapter.Covid19ChapterClickListener() {
            @Override
            public void onChapterClicked(Covid19ChapterModel covid19ChapterModel) {
                // The chapter id is sent as a string to both analytics and KPI before the detail
                // screen is opened.
                analyticsHelper.sendEvent("Covid19ChapterScreen", "Covid19Chapter.Chapter",String.valueOf(covid19ChapterModel.getChapterId()), "view_item");
                kpiDetailCollectHelper.collectDetailKpi(TAG,"Event","Covid19Chapter.Chapter", String.valueOf(covid19ChapterModel.getChapterId()));
                Intent intent = new Intent(Covid19ChapterActivity.this, Covid19ChapterDetailActivity.class);
                // The chapter is passed whole as an extra under this fully qualified key, so the
                // detail screen must read the same key.
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterDetailActivity.Covid19Chapter", covid19ChapterModel);
                startActivity(intent);
            }
        });
        rvCovidChapter.setAdapter(covid19ChapterAdapter);

    }

    /**
     * Maps the stored language name to serverLanguageId. For example, "Mon" gives 4 and "Rakhine"
     * gives 7, while any unlisted name falls to the default and gives 3. The switch on a String
     * needs a non-null value from getLanguage.
     */
    private void getLanguageProcess() {
        switch (sharePreferenceManager.getLanguage()) {
            // The language names here match the named cases in setLocalTextWithLanguage. A new
            // language needs a case in both switches, or it gets id 3 and the default texts.
            case "Shan":
                serverLanguageId = 5;
                break;
            case "Mon":
                serverLanguageId = 4;
                break;
            case "Kayah":
                serverLanguageId = 9;
                break;
            case "SakawKayin":
                serverLanguageId = 1;
                break;
            case "PoeKayin":
                serverLanguageId = 2;
                break;
            case "Chin":
                serverLanguageId = 8;
                break;
            case "Kachin":
                serverLanguageId = 6;
                break;
            case "Rakhine":
                serverLanguageId = 7;
                break;
            default:
                serverLanguageId = 3;
                break;
        }
    }

    /**
     * Sets the two header texts for the given language name. Each case sets a text and then passes
     * that view to prepareView, always with the same arguments.
     */
    private void setLocalTextWithLanguage(String language) {
        switch (language) {
            case "Shan":
                liftText.setMyanmarText("\u107c\u1004\u103a\u1087\u1081\u1082\u103a\u1088\u1031\u1010\u1015\u1035\u107c\u103a\u101c\u103d\u1004\u103a\u1088\u1010\u1062\u1004\u103a\u1038 (LIFT) \u1022\u107c\u103a\u107c\u1086\u1089 \u1078\u103d\u1086\u1088\u1011\u1085\u1019\u103a \u101d\u1086\u1089\u1076\u1083\u1088\u1031\u1022\u1083\u1088 ");
                mmtext.prepareView(Covid19ChapterActivity.this, liftText, 1, true, true);
                noticeText.setMyanmarText("\u1010\u1030\u107a\u103a\u1038\u1076\u1062\u101d\u103a\u1087\u1019\u1082\u103a\u1087 \u1022\u107c\u103a\u1087\u1076\u1062\u101d\u103a\u1087\u1019\u1082\u103a\u1087 \u1075\u1035\u101d\u103a\u1087\u101c\u1030\u107a\u103a\u1088 \u1010\u1062\u1004\u103a\u1038\u1015\u1035\u107c\u103a\u1076\u1030\u101d\u103a\u1087\u101d\u102d\u1010\u103a\u1087 \u107d\u1030\u107a\u103a\u1087 \u1022\u102d\u107c\u103a\u1087\u1010\u1083\u1087\u107c\u1035\u1010\u103a\u1087 \u101a\u101d\u103a\u1089\u1078\u107c\u103a\u101c\u1030\u1004\u103a\u1038 \u1010\u1062\u1004\u103a\u1038\u1010\u1086\u1088 ");
                mmtext.prepareView(Covid19ChapterActivity.this, noticeText, 1, true, true);
                break;
            case "Kayah":
                liftText.setMyanmarText("\ua91c\ua91f\ua922\ua929\ua912\ua922\ua92c\ua91a\ua924\ua92c\ua913\ua91d\ua91f\ua925\ua92d\ua913\ua91b\ua922\ua92c \ua914\ua91f\ua924\ua918\ua91b\ua922\ua929 \ua912\ua91f\ua922\ua927\ua92c\ua91a\ua924\ua92c \ua91b\ua922\ua929\ua92d \ua922\ua92c\ua911\ua922\ua929\ua92d (LIFT) \ua912\ua922\ua92c\ua91a\ua924\ua92c\ua912\ua922\ua92c\ua91a\ua91b\ua922\ua92d \ua917\ua91f\ua922\ua929\ua92c\ua921\ua91d\ua91f\ua925 \ua914\ua91f\ua924\ua915\ua922\ua929\ua918\ua922\ua926\ua92c \ua915\ua91a\ua922\ua927\ua92f ");
                mmtext.prepareView(Covid19ChapterActivity.this, liftText, 1, true, true);
                noticeText.setMyanmarText("\ua91e\ua91b\ua922\ua916\ua922\ua928 \ua91c\ua91f\ua922\ua929\ua917\ua91b\ua922\ua915\ua91f\ua922\ua928\ua92d \ua91e\ua922\ua927\ua911\ua922\ua929\ua92d \ua922\ua927\ua913\ua91b\ua922\ua92c\ua915\ua91f\ua925 \ua90a\ua925\ua92c\ua920\ua924-\ua901\ua909 \ua912\ua91f\ua922\ua927\ua92c\ua90f\ua91d\ua924\ua912\ua91f\ua922\ua927\ua92c\ua90f\ua922\ua927\ua92d \ua922\ua92c\ua91a\ua924\ua92c\ua922\ua92c\ua90a\ua91b\ua922\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c \ua922\ua92c\ua911\ua922\ua929\ua92d \ua914\ua90c\ua923\ua92c \ua919\ua922\ua917\ua925\ua92d \ua922\ua929\ua92c\ua912\ua922\ua92c\ua914\ua922\ua927 \ua914\ua90c\ua923\ua92c\ua91a\ua922\ua92a \ua921\ua91d\ua924\ua92c\ua912\ua91f\ua922\ua92d\ua917\ua91b\ua922 \ua91c\ua922\ua928\ua92d \ua918\ua923 \ua922\ua92c\ua91c\ua91f\ua922\ua927\ua92d \ua914\ua90c\ua923\ua92c \ua915\ua922\ua92d \ua914\ua924\ua92f");
                mmtext.prepareView(Covid19ChapterActivity.this, noticeText, 1, true, true);
                break;
            case "SakawKayin":
                liftText.setMyanmarText("\u101c\u1062\u1010\u1062\u103a\u1002\u1037\u1062\u103a\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a\u1000\u1000\u1032\u1011\u102e\u1063\u103a\u1021\u1002\u102e\u1062\u103a (LIFT) \u1014\u1037\u1063\u103a\u1019\u1064\u1005\u1062\u1064\u101d\u1032\u1014\u1037\u1063\u103a\u101c\u102e\u1064.");
                mmtext.prepareView(Covid19ChapterActivity.this, liftText, 1, true, true);
                noticeText.setMyanmarText("\u1018\u1063\u103a\u1006\u1032\u101c\u1062\u1000\u102d\u1018\u1037\u1063\u103a\u1041\u1049\u1010\u1062\u103a\u1002\u1037\u1062\u103a\u1010\u1062\u103a\u1000\u103b\u102d\u1064\u1021 \u101e\u102e\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a\u1021\u1036\u1064\u1021\u101b\u1037\u1012\u102d\u1063\u103a\u101d\u1032\u101c\u1062\u1015\u1000\u1021\u102e\u1038\u1011\u102e\u1063\u103a\u1021\u1037\u1064\u1011\u1032\u1064\u1014\u1032\u1063\u103a\u1012\u102e\u1038\u101e\u102f\u1038\u101c\u102e\u1064\u1006\u1030\u1021\u1016\u102e\u101c\u1041\u103a\u101d\u1036\u1064\u1015\u1000\u1016\u1038\u1021\u102e\u1064\u1014\u1037\u1063\u103a\u101c\u102e\u1064.");
                mmtext.prepareView(Covid19ChapterActivity.this, noticeText, 1, true, true);
                break;
            case "PoeKayin":
                liftText.setMyanmarText("\u1021\u103a\u102f\u1010\u102d\u102f\u1004\u103a\u1021\u103a\u102f\u1016\u102b \u1006\u103a\u102f\u1000\u1032\u1011\u1004\u103a\u1038\u1021\u103a\u102f\u101f\u103e\u1004\u103a\u108b (LIFT) \u1001\u101d\u103a\u1037 \u1011\u1039\u105c\u102b\u105c\u102d\u102f\u101d\u103a\u1016\u103e\u103a\u1031\u1011\u101d\u1031\u1037 \u1021\u103a\u102f\u1010\u103a\u102f\u1001\u102e\u108b\u1006\u1031\u101d\u103a\u108b\u101c\u103e\u103a\u104b");
                mmtext.prepareView(Covid19ChapterActivity.this, liftText, 1, true, true);
                noticeText.setMyanmarText("\u105c\u1038\u1003\u103e\u102c\u101d\u1031\u1037\u100d\u1031 \u1000\u102d\u102f\u101d\u103a\u1017\u1031\u101d\u103a\u1037-\u1041\u1049 \u1006\u103a\u102f\u1015\u103c\u102d\u102f\u1004\u103a\u1037\u1021\u103a\u102f\u1011\u102e\u1038\u1021\u103a\u102f\u105c\u1060\u1032 \u1021\u103a\u102f\u101e\u1004\u103a\u1037\u101e\u101a\u103a\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1015\u101d\u103a\u108b\u101a\u1031\u102c\u101d\u103a\u108b\u105c\u1038\u101c\u102c\u108b\u101d\u1031\u1037 \u1015\u102f\u1002\u103a\u1011\u1004\u103a\u1038\u1021\u1031\u1014\u103a\u1010\u102c \u100f\u101a\u103a\u1037\u101f\u103e\u1036\u1004\u103a \u101e\u102f\u1002\u103a\u101a\u103e\u102f\u1002\u103a\u101c\u1004\u103a\u105c\u1038\u101c\u102c\u108b \u101c\u103a\u102f\u1021\u103a\u102f\u1016\u1004\u103a\u1037\u101c\u1038\u1001\u101d\u103a\u1037\u100f\u103e\u103a \u1010\u102d\u1000\u103a\u105c\u1038\u101d\u1031\u1037\u101c\u103e\u103a\u104b");
                mmtext.prepareView(Covid19ChapterActivity.this, noticeText, 1, true, true);
                break;
            case "Chin":
                liftText.setMyanmarText("Hi konglam a tlamtlin khawh nak hnga (\u00a0LIFT ) nih a biapi in bawmhnak a kan pek.\u00a0");
                mmtext.prepareView(Covid19ChapterActivity.this, liftText, 1, true, true);
                noticeText.setMyanmarText("Covid 19 he pehtlai in thawngpang thar pawl rel naduh ahcun internet ong law a tang ah hnuh/dok.");
                mmtext.prepareView(Covid19ChapterActivity.this, noticeText, 1, true, true);
                break;
            case "Kachin":
                liftText.setMyanmarText("NDai dawsang   byin tai wa na matu (LIFT) kaw na  madung garum shingtau ya taw ai re ");
                mmtext.prepareView(Covid19ChapterActivity.this, liftText, 1, true, true);
                noticeText.setMyanmarText("Covid  - 19 hte seng ai shi ga nnan ni hpe Hti na matu Ganhkau shiga  hpaw na lawu de agang ya na matu ra ai \u104b");
                mmtext.prepareView(Covid19ChapterActivity.this, noticeText, 1, true, true);
                break;
            case "Rakhine":
                liftText.setMyanmarText("\u1024\u1000\u100f\u1039\u100d\u1016\u103c\u1005\u103a\u1019\u103c\u1031\u102c\u1000\u103a\u101b\u102e\u1038\u1021\u1010\u103d\u1000\u103a (LIFT) \u1019\u103e \u1021\u1013\u102d\u1000\u1000\u1030\u100a\u102e\u1015\u1036\u1037\u1015\u102d\u102f\u1038 \u1015\u102e\u1038\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b");
                mmtext.prepareView(Covid19ChapterActivity.this, liftText, 1, true, true);
                noticeText.setMyanmarText("\u1000\u102d\u102f\u1017\u1005\u103a - \u1041\u1049 \u1014\u103e\u1004\u1037\u103a\u101e\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u101b\u1031 \u101e\u1010\u1004\u103a\u1038\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1021\u101e\u1005\u103a\u1010\u102d\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u1016\u102d\u102f\u1037 \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u1037\u103a\u1015\u103c\u102e\u1038\u1000\u1031 \u1021\u1031\u102c\u1000\u103a\u101e\u102d\u102f\u1037 \u1015\u103d\u1010\u103a\u1006\u103d\u1032\u1015\u102e\u1038\u1016\u102d\u102f\u1037\u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101b\u1031\u104b");
                mmtext.prepareView(Covid19ChapterActivity.this, noticeText, 1, true, true);
                break;
            case "Mon":
                liftText.setMyanmarText("\u1000\u100f\u1039\u100d\u100f\u1036 \u100a\u1036\u105a\u103a\u1002\u103d\u1036\u1012\u103e\u103a\u1002\u103e\u103a ( LIFT ) \u1021\u1013\u102d\u1000 \u1011\u1036\u1000\u103a\u1015\u105a\u103a\u101c\u1040\u103a\u101b\u104b");
                mmtext.prepareView(Covid19ChapterActivity.this, liftText, 1, true, true);
                noticeText.setMyanmarText("\u1015\u101b\u102d\u102f\u105a\u103a\u1010\u105f\u102d\u1010\u105f\u102d \u1019\u1006\u1031\u105a\u103a\u1005\u1015\u103a\u1000\u1035\u102f \u101a\u1032\u1002\u1040\u103a\u1017\u1031\u1010\u103a \u101e\u103d\u1000\u103a\u1002\u103d\u1036\u1017\u103e\u103a \u1000\u1031\u1010\u103a\u1019\u102c\u1014\u103a\u1002\u103e\u103a \u1015\u1036\u1000\u103a\u1021\u1031\u1014\u103a\u1010\u102c\u1014\u1031\u1010\u103a\u1010\u102f\u1032 \u1013\u1007\u1000\u103a\u1005\u1031\u103e\u103a\u101c\u1015\u102b\u103a \u101e\u105f\u1040\u103a \u1010\u1031\u1036\u100a\u102d\u104b ");
                mmtext.prepareView(Covid19ChapterActivity.this, noticeText, 1, true, true);
                break;
            // Reached for every name not matched above, so it also serves languages that have id 3
            // in getLanguageProcess.
            default:
                liftText.setMyanmarText("\u1024\u1000\u100f\u1039\u100d\u1016\u103c\u1005\u103a\u1019\u103c\u1031\u102c\u1000\u103a\u101b\u1031\u1038\u1021\u1010\u103d\u1000\u103a (LIFT) \u1019\u103e \u1021\u1013\u102d\u1000\u1000\u1030\u100a\u102e\u1015\u1036\u1037\u1015\u102d\u102f\u1038 \u1015\u1031\u1038\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b");
                mmtext.prepareView(Covid19ChapterActivity.this, liftText, 1, true, true);
                noticeText.setMyanmarText("\u1000\u102d\u102f\u1017\u1005\u103a - \u1041\u1049 \u1014\u103e\u1004\u1037\u103a\u101e\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u101e\u100a\u1037\u103a \u101e\u1010\u1004\u103a\u1038\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1021\u101e\u1005\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f\u1016\u1010\u103a\u101b\u103e\u102f\u1037\u101b\u1014\u103a \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u1037\u103a\u1015\u103c\u102e\u1038 \u1021\u1031\u102c\u1000\u103a\u101e\u102d\u102f\u1037 \u1015\u103d\u1010\u103a\u1006\u103d\u1032\u1015\u1031\u1038\u101b\u1014\u103a\u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101e\u100a\u103a\u104b");
                mmtext.prepareView(Covid19ChapterActivity.this, noticeText, 1, true, true);
                break;
        }
    }

    /**
     * The cached list is reused only when it was saved for the current server language. Otherwise
     * the file is removed and the list is fetched again. If the read throws, the error is logged
     * and the list is fetched from the server.
     */
    private void setupData() {
        try {
            if (serverLanguageId == sharePreferenceManager.getCovidChoose()) {
                // The TypeToken keeps the generic element type so the file can be read back as a
                // list of chapter models.
                ArrayList<Covid19ChapterModel> data = (ArrayList<Covid19ChapterModel>) CacheHelper.getInstance(getApplicationContext()).objectFromFile("Covid19ChapterSaved.json", new TypeToken<ArrayList<Covid19ChapterModel>>() {
                });
                // An empty or absent cache counts as a miss and leads to a network fetch instead
                // of an empty screen.
                if (data != null && !data.isEmpty()) {
                    // Cached items are appended one by one and each index is reported as inserted.
                    // No updateUI call is made on this path.
                    for (int i = 0; i < data.size(); i++) {
                        Covid19ChapterModel postData = data.get(i);
                        covid19ChapterModels.add(postData);
                        covid19ChapterAdapter.notifyItemInserted(covid19ChapterModels.size() - 1);
                    }
                } else {
                    getAllCovid19ChapterData();
                }
            } else {
                // A cache saved for a different language id is removed before fetching, so it
                // cannot be shown under the new language.
                CacheHelper.getInstance(this).deleteFile("Covid19ChapterSaved.json");
                getAllCovid19ChapterData();
            }
        } catch (IOException ex) {
            Log.e(TAG, "init: unable to read catch file", ex);
            getAllCovid19ChapterData();
        }
    }

    /**
     * Runs on the first load when the cache is missed, on a retry tap and on a swipe refresh. Each
     * call clears the list, sends one request and handles the result on the callback.
     */
    private void getAllCovid19ChapterData() {
        // The swipe spinner is stopped at once, and the progress bar shown by updateUI stands in
        // for it while the request runs.
        swipeRefreshLayout.setRefreshing(false);
        // Called before each fetch with the current serverLanguageId. setupData later reuses the
        // cache only when getCovidChoose() returns that same id.
        Covid19ChapterDetailActivity.setCovidChooseLanguage(this, sharePreferenceManager, serverLanguageId);
        emptyLayout.setVisibility(View.GONE);
        // After onRefresh this list is already empty, so the clear and notify here are skipped.
        if (!covid19ChapterModels.isEmpty()) {
            covid19ChapterModels.clear();
            covid19ChapterAdapter.notifyDataSetChanged();
        }
        // Loading state: the retry layout and the list are hidden and only the progress bar shows.
        updateUI(false, true, false);
        // The request carries the language id and the fixed category string "covid-19".
        service.getCovid19ChapterOrEModuleList(serverLanguageId,"covid-19").enqueue(new Callback<ArrayList<Covid19ChapterModel>>() {
            @Override
            public void onResponse(Call<ArrayList<Covid19ChapterModel>> call, Response<ArrayList<Covid19ChapterModel>> response) {
                // The loaded state is applied before the success check. An error response then
                // overrides it with the retry state.
                updateUI(false, false, true);
                if (response.isSuccessful()) {
                    ArrayList<Covid19ChapterModel> data = response.body();
                    if (data != null) {
                        // Rows are appended after the clear done before the request, so a response
                        // replaces the list and does not add to it.
                        for (Covid19ChapterModel postData : data) {
                            covid19ChapterModels.add(postData);
                            covid19ChapterAdapter.notifyItemInserted(covid19ChapterModels.size() - 1);
                        }
                        // The old file is deleted before the new list is written. If the write
                        // throws, the error is only logged and the rows already added stay on
                        // screen.
                        CacheHelper.getInstance(Covid19ChapterActivity.this).deleteFile("Covid19ChapterSaved.json");
                        try {
                            CacheHelper.getInstance(Covid19ChapterActivity.this).objectToFile("Covid19ChapterSaved.json", data);
                        } catch (IOException ex) {
                            Log.e(TAG, "onResponse: unable to save cache files", ex);
                        }
                    }
                } else {
                    updateUI(true, false, false);
                }
                // After an error response or a null body nothing was added, so the list is empty.
                // The empty layout is then shown, and on an error response it appears together
                // with the retry layout.
                if(covid19ChapterModels == null || covid19ChapterModels.isEmpty()){
                    emptyLayout.setVisibility(View.VISIBLE);
                    rvCovidChapter.setVisibility(View.GONE);
                }else {
                    emptyLayout.setVisibility(View.GONE);
                    rvCovidChapter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Covid19ChapterModel>> call, Throwable t) {
                t.printStackTrace();
                // On a transport failure the empty layout stays hidden, as set at the start of the
                // fetch, and only the retry layout shows.
                updateUI(true, false, false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in init closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Each flag drives exactly one view. For example, (true, false, false) shows retry and hides
     * the progress bar and the list. Callers pass at most one true flag, so at most one of the
     * three views is visible.
     */
    private void updateUI(boolean isNetworkError, boolean isLoading, boolean isDataLoaded) {
        retryLayout.setVisibility(isNetworkError ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        rvCovidChapter.setVisibility(isDataLoaded ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        // The clear happens here before the fetch, so the list empties at once when the user pulls
        // to refresh.
        covid19ChapterModels.clear();
        covid19ChapterAdapter.notifyDataSetChanged();
        getAllCovid19ChapterData();
    }
}
