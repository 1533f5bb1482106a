/*
 * Shows one COVID-19 chapter as a horizontal row of section cards (articles, videos, quiz, tips),
 * each of which opens its own screen. Chapter data comes from a per-chapter JSON cache file when
 * the stored COVID language matches the current one, and otherwise from the network. onCreate
 * binds views, reads the chapter extra, builds the adapter and resolves the language before it
 * loads, because loading needs all four. setupData and getCovid19ChapterDetailList both hand the
 * wrapper model to addDataProcessing, which keeps the section lists that onEnterBtnClicked later
 * puts into intents. updateUI switches between loading, retry and list views.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Context;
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
import com.zenveren.mayonline.myan.app.adapter.covid19.Covid19ChapterDetailAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterAnswerModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterArticleModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterDetailModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterDetailWrapperModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterQuestionModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the swipe-refresh listener and as the adapter's click listener, so pulling down and
 * tapping a card's button both land in this class.
 */
public class Covid19ChapterDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, Covid19ChapterDetailAdapter.Covid19ChapterDetailClickListener {
    /**
     * Intent extra key for the Parcelable chapter that init reads; setupData, the network call and
     * the card clicks all use that chapter's id or title.
     */
    public static final String EXTRA_Covid19_CHAPTER = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterDetailActivity.Covid19Chapter";
    public static final String TAG = "Covid19ChapterDetail";
    private RecyclerView rvCovidChapterDetail;
    private Toolbar toolbar;
    private MMTextView tvTitle;
    private Covid19ChapterDetailAdapter covid19ChapterDetailAdapter;
    /**
     * Card list shared with the adapter by reference; it is cleared before each reload because
     * addDataProcessing only appends.
     */
    private ArrayList<Covid19ChapterDetailModel> covid19ChapterDetailModels = new ArrayList<>();
    private ProgressBar loading;
    private LinearLayout retryLayout;
    private Covid19ChapterModel covid19ChapterModel;

    //serverLanguageId, 1 - SakawKayin, 2 - PoeKayin, 3 - default, 4 - Mon, 5 - Shan, 6 - Kachin, 7 - Rakhine, 8 - Chin, 9 - Kayah
    private int serverLanguageId = 3;
    /**
     * Per-language labels set once by getLanguageProcess; addDataProcessing copies them into the
     * cards, so they must be assigned before any data arrives.
     */
    private String articleText;
    private String videoText;
    private String quizText;
    private String tipText;
    private String readText;
    private String watchText;
    private String answerText;
    private ServiceHelper.ApiService service;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Section payloads kept from the last loaded wrapper so onEnterBtnClicked can pass them on; a
     * list stays null when its section had no card.
     */
    private ArrayList<Covid19ChapterArticleModel> covid19ChapterArticles;
    private ArrayList<Covid19ChapterArticleModel> covid19ChapterVideo;
    private ArrayList<Covid19ChapterQuestionModel> covid19ChapterQuestions;
    private ArrayList<Covid19ChapterAnswerModel> covid19ChapterAnswers;
    private ArrayList<Covid19ChapterArticleModel> covid19ChapterTips;

    private SharePreferenceManager sharePreferenceManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_chapter_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity presumably inflates getLayoutResource here, so bindView must run after
        // super.onCreate for findViewById to find the views.
        super.onCreate(savedInstanceState);
        // The order matters: init uses the bound views, setupData calls notifyDataSetChanged on
        // the adapter that setupRecyclerView creates, and it compares and labels with the values
        // getLanguageProcess sets.
        bindView();
        init();
        setupRecyclerView();
        getLanguageProcess();
        setupData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the screen name is reported again each time the user returns
        // from a section screen.
        analyticsHelper.sendScreenName("Covid19ChapterDetailScreen");
    }

    private void bindView() {
        rvCovidChapterDetail = findViewById(R.id.activity_covid_19_chapter_detail_rv);
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.activity_covid_19_chapter_detail_tvTitle);
        loading = findViewById(R.id.progressBar);
        retryLayout = findViewById(R.id.retry_layout);
        swipeRefreshLayout = findViewById(R.id.covid_chapter_detail_swipe_refresh);
    }

    private void init() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The toolbar title is blanked; the chapter title is shown in tvTitle instead.
            getSupportActionBar().setTitle("");
        }

        // Without extras covid19ChapterModel stays null, and the title is then not set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            covid19ChapterModel = bundle.getParcelable(EXTRA_Covid19_CHAPTER);
        }

        sharePreferenceManager = new SharePreferenceManager(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        service = ServiceHelper.getClient(this);

        // A pull-down calls onRefresh, which clears the cards and fetches from the network,
        // skipping the cache.
        swipeRefreshLayout.setOnRefreshListener(this);

        // Logged once per creation, unlike the analytics screen name, which is sent on each
        // resume.
        kpiDetailCollectHelper.collectDetailKpi(TAG,"Screen_View",TAG,"");

        // The retry view goes straight to the network, the same as a refresh.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCovid19ChapterDetailList();
            }
        });
    }

    private void setupRecyclerView() {
        // Horizontal layout, so the up to four section cards scroll sideways.
        rvCovidChapterDetail.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter gets the same list instance, so later changes to covid19ChapterDetailModels
        // only need a notify call.
        covid19ChapterDetailAdapter = new Covid19ChapterDetailAdapter(this, covid19ChapterDetailModels);
        covid19ChapterDetailAdapter.setListener(this);
        rvCovidChapterDetail.setAdapter(covid19ChapterDetailAdapter);
    }

    private void getLanguageProcess(){
        // Maps the stored language name to the id sent to the server and to that language's card
        // labels; a name that matches no case, including an unset one, falls to the default
        // branch.
        switch (sharePreferenceManager.getLanguage()){
            case "PoeKayin":
                serverLanguageId = 2;
                articleText = "\u1000\u102d\u102f\u101d\u103a\u1017\u1031\u101d\u103a\u1037-\u1041\u1049 \u101c\u102d\u1000\u103a\u101e\u102c\u1011\u102d\u1004\u103a\u108b\u101c\u103a\u102f\u1016\u1038";
                videoText = "\u1000\u102d\u102f\u101d\u103a\u1017\u1031\u101d\u103a\u1037-\u1041\u1049 \u1006\u103a\u102f\u101e\u103e\u103a\u1031\u101a\u102c\u1037\u1017\u101f\u102f\u101e\u102f\u1010 \u1006\u103a\u102f\u101f\u103e\u1004\u103a\u1019\u102d\u102f\u1004\u103a\u1037\u105c\u1031\u101d\u103a\u100d\u1031\u101d\u103a\u101a\u102d\u102f\u101d\u103a\u101c\u103a\u102f\u1016\u1038";
                quizText = "\u1000\u102d\u102f\u101d\u103a\u1017\u1031\u101d\u103a\u1037-\u1041\u1049 \u101c\u102f\u1004\u103a\u108b\u1025\u102c\u100f\u103a \u1006\u103a\u102f\u101e\u103e\u103a\u1031\u101a\u102c\u1037\u1017\u101f\u102f\u101e\u102f\u1010\u101c\u103a\u102f\u1016\u1038";
                tipText = "\u1011\u1036\u1004\u103a\u100f\u102c\u1004\u103a\u1038\u1016\u102b\u105c\u1038\u101c\u103a\u102f\u1016\u1038";
                readText = "\u1019\u103a\u102f\u1015\u101d\u103a\u108b";
                watchText = "\u1019\u103a\u102f\u101a\u1031\u102c\u101d\u103a\u108b";
                answerText = "\u1019\u103a\u102f\u1010\u1004\u103a";
                break;
            case "SakawKayin":
                serverLanguageId = 1;
                articleText = "\u1000\u102d\u1018\u1037\u1063\u103a\u1041\u1049\u1021\u1002\u1037\u1062\u103a\u1021\u1000\u103b\u102d\u1064\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";
                videoText = " \u1000\u102d\u1018\u1037\u1063\u103a\u1041\u1049\u1010\u1062\u103a\u101e\u1037\u1063\u103a\u100a\u102b\u1014\u1062\u103a\u1015\u1062\u103a\u1010\u1062\u103a\u1002\u102e\u1064\u1019\u1030\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";
                quizText = "\u1000\u102d\u1018\u1037\u1063\u103a\u1041\u1049\u1010\u1062\u103a\u1000\u1037\u1001\u103b\u102d\u1063\u103a\u1014\u1030\u1038\u1087 \u1010\u1062\u103a\u1014\u1062\u103a\u1015\u1062\u1062\u103a\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";
                tipText = "\u1010\u1062\u103a\u1010\u102d\u1062\u103a\u1014\u102e\u1063\u103a\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";
                readText = "\u1015\u1000\u1016\u1038\u1021\u102e\u1064";
                watchText = "\u1015\u1000\u1000\u103d\u1062\u103a\u1021\u102e\u1064";
                answerText = "\u1015\u1000\u1005\u1036\u1038\u1006\u1062\u1021\u102e\u1064";
                break;
            case "Mon":
                serverLanguageId = 4;
                articleText = "\u101c\u102d\u1000\u103a\u1015\u101b\u1031\u105a\u103a\u1006\u1031\u105a\u103a\u1005\u1015\u103a\u1000\u1035\u102f \u1002\u1040\u103a\u1017\u1031\u1010\u103a \u1041\u1049 \u1002\u1019\u1060\u102d\u102f\u105a\u103a ";
                videoText = "\u101b\u102f\u1015\u103a\u1002\u1019\u103b\u102d\u102f\u105a\u103a \u101e\u103d\u1000\u103a\u1017\u101f\u102f\u101e\u102f\u1010  \u1019\u1006\u1031\u105a\u103a\u1005\u102d\u102f\u1015\u103a\u1000\u1035\u102f \u101a\u1032\u1002\u1040\u103a\u1017\u1031\u1010\u103a \u1041\u1049 \u1002\u1019\u1060\u102d\u102f\u105a\u103a ";
                quizText = "\u1017\u101f\u102f\u101e\u102f\u1010\u101e\u1060\u102c\u1032\u1002\u1010\u1038\u1025\u102c\u100f\u103a \u1019\u1006\u1031\u105a\u103a\u1005\u102d\u102f\u1015\u103a\u1000\u1035\u102f \u1002\u1040\u103a\u1017\u1031\u1010\u103a \u1041\u1049 \u1002\u1019\u1060\u102d\u102f\u105a\u103a ";
                tipText = "\u1010\u105a\u103a\u101e\u1019\u1039\u1010\u102e\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
                readText = "\u1012\u1038\u1017\u103e\u103a";
                watchText = "\u1012\u1038\u101b\u1036\u105a\u103a";
                answerText = "\u1012\u1038\u101e\u103d\u101f\u103a";
                break;
            case "Shan":
                serverLanguageId = 5;
                articleText = "\u1015\u1030\u1010\u103a\u1087\u1075\u1082\u103a\u1062\u1019\u103a\u1038 \u1010\u1062\u1004\u103a\u1038\u1015\u1035\u107c\u103a \u1076\u1030\u101d\u103a\u1087\u101d\u102d\u1010\u103a\u1087";
                videoText = "\u1076\u1085\u1015\u103a\u1038\u1010\u1030\u1004\u103a\u1089\u107c\u102d\u1030\u1004\u103a \u1010\u1062\u1004\u103a\u1038\u1081\u1030\u1089\u1075\u1035\u101d\u103a\u1087\u101c\u1030\u107a\u103a\u1088 \u1010\u1062\u1004\u103a\u1038\u1015\u1035\u107c\u103a \u1076\u1030\u101d\u103a\u1087\u101d\u102d\u1010\u103a\u1087";
                quizText = "\u1076\u1030\u107c\u103a\u1038\u1081\u102f \u1010\u1062\u1004\u103a\u1038\u1081\u1030\u1089 \u1075\u1035\u101d\u103a\u101c\u1030\u107a\u103a\u1088 \u1010\u1062\u1004\u103a\u1038\u1015\u1035\u107c\u103a \u1076\u1030\u101d\u103a\u1087\u101d\u102d\u1010\u103a\u1087";
                tipText = "\u1076\u1031\u1083\u1088\u107d\u1062\u1004\u103a\u1089\u1010\u103d\u1004\u103a\u1038\u00a0";
                readText = "\u1022\u1062\u107c\u103a\u1087";
                watchText = "\u1010\u1030\u107a\u103a\u1038";
                answerText = "\u1010\u103d\u1015\u103a\u1087";
                break;
            case "Kachin":
                serverLanguageId = 6;
                articleText = "Covid \u2013 19 sumhpa laika  ni";
                videoText = "Covid- 19 hpaji hparat sumla hkrung ni";
                quizText = "Covid - 19  nyan chyam  hpaji hparat";
                tipText = "Matsing ra ai lam ni";
                readText = "Hti Na";
                watchText = "Htai na";
                answerText = "Yu na";
                break;
            case "Rakhine":
                serverLanguageId = 7;
                articleText = "\u1000\u102d\u102f\u1017\u1005\u103a - \u1041\u1049 \u1006\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u1038\u1010\u102d";
                videoText = "\u1000\u102d\u102f\u1017\u1005\u103a - \u1041\u1049 \u1017\u101f\u102f\u101e\u102f\u1010 \u1017\u102e\u1012\u102e\u101a\u102d\u102f\u1010\u102d";
                quizText = "\u1000\u102d\u102f\u1017\u1005\u103a - \u1041\u1049 \u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038 \u1017\u101f\u102f\u101e\u102f\u1010\u1010\u102d";
                tipText = "\u1019\u103e\u1010\u103a\u101e\u102c\u1038\u101b\u1014\u103a\u1019\u103b\u102c\u1038";
                readText = "\u1016\u1010\u103a\u1019\u1031";
                watchText = "\u1000\u103c\u100a\u1037\u103a\u1019\u1031";
                answerText = "\u1016\u103c\u1031\u1019\u1031";
                break;
            case "Chin":
                serverLanguageId = 8;
                articleText = "Covid-19 kong ca thluan pawl";
                videoText = "Covid-19 kong theihtlei video pawl";
                quizText = "Covid-19 kong biahalnak theihtlei pawl";
                tipText = "I Cinken/theih ding pawl";
                readText = "Rel kaduh";
                watchText = "Zoh kaduh";
                answerText = "Phit kaduh ";
                break;
            case "Kayah":
                serverLanguageId = 9;
                articleText = "\ua90a\ua925\ua92c\ua920\ua924-\ua901\ua909 \ua912\ua91f\ua922\ua927\ua92c\ua91a\ua922\ua92d\ua912\ua91f\ua922\ua92d \ua922\ua92c\ua91a\ua924\ua92c\ua922\ua92c\ua90a\ua91b\ua922\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
                videoText = "\ua90a\ua925\ua92c\ua920\ua924-\ua901\ua909 \ua922\ua92c\ua91a\ua924\ua92c\ua922\ua92c\ua90a\ua91b\ua922\ua92d \ua920\ua924\ua92c\ua918\ua924\ua92c\ua91b\ua925\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
                quizText = "\ua90a\ua925\ua92c\ua920\ua924-\ua901\ua909 \ua912\ua91f\ua922\ua927\ua92c\ua90f\ua922\ua928\ua92c\ua918\ua91b\ua922\ua92d \ua913\ua922\ua926\ua917\ua91b\ua922 \ua912\ua91f\ua922\ua927\ua92c\ua91a\ua924\ua92c\ua912\ua91f\ua922\ua927\ua92c\ua90a\ua91b\ua922\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
                tipText = "\ua91c\ua91f\ua922\ua929\ua912\ua91f\ua925\ua92d\ua917\ua922\ua92c\ua914\ua91f\ua924 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
                readText = "\ua91f\ua923\ua917\ua91b\ua922, ";
                watchText = "\ua919\ua922\ua917\ua925\ua92d\ua917\ua91b\ua922";
                answerText = "\ua91f\ua922\ua929\ua90f\ua922\ua926\ua92c\ua917\ua91b\ua922, ";
                break;
            // Default branch: id 3, as the field starts with, so an unmatched language behaves
            // like the starting state.
            default:
                serverLanguageId = 3;
                articleText = "\u1006\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u1038\u1019\u103b\u102c\u1038";
                videoText = "\u1017\u103d\u102e\u1012\u102e\u101a\u102d\u102f\u1019\u103b\u102c\u1038";
                quizText = "\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1019\u1031\u1038\u1001\u103d\u1014\u103a\u1038\u1019\u103b\u102c\u1038";
                tipText = "\u1019\u103e\u1010\u103a\u101e\u102c\u1038\u101b\u1014\u103a\u1019\u103b\u102c\u1038";
                readText = "\u1016\u1010\u103a\u1019\u100a\u103a";
                watchText = "\u1000\u103c\u100a\u1037\u103a\u1019\u100a\u103a";
                answerText = "\u1016\u103c\u1031\u1019\u100a\u103a";
                break;
        }

    }
    private void setupData() {
        // The title is set only when the chapter extra was present.
        if (covid19ChapterModel != null) {
            tvTitle.setMyanmarText(covid19ChapterModel.getTitle());
            mmtext.prepareView(this, tvTitle, 1, true, true);
        }

        // Clears any earlier cards before the list is filled again.
        if (!covid19ChapterDetailModels.isEmpty()) {
            covid19ChapterDetailModels.clear();
            covid19ChapterDetailAdapter.notifyDataSetChanged();
        }

        try {
            // The cache is trusted only if it was written for the current language. getCovidChoose
            // holds the id last recorded by setCovidChooseLanguage, which
            // getCovid19ChapterDetailList calls before each fetch. For example, with stored id 2
            // and current id 2 the file is read, and with stored id 2 and current id 5 it is
            // deleted and the network is used.
            if (serverLanguageId == sharePreferenceManager.getCovidChoose()){
                // The file name is keyed by chapter id only, for example chapter 7 gives
                // "Covid19ChapterDetail_7.json". It has no language part, which is why the
                // language check above guards it.
                Covid19ChapterDetailWrapperModel cachedData = CacheHelper.getInstance(this)
                        .objectFromFile("Covid19ChapterDetail_"+covid19ChapterModel.getChapterId()+".json", new TypeToken<Covid19ChapterDetailWrapperModel>() {});
                if (cachedData != null){
                    addDataProcessing(cachedData);
                }else {
                    getCovid19ChapterDetailList();
                }
            }else {
                // Drops this chapter's stale file for the other language before refetching.
                CacheHelper.getInstance(this).deleteFile("Covid19ChapterDetail_"+covid19ChapterModel.getChapterId()+".json");

                getCovid19ChapterDetailList();
            }
        } catch (IOException e) {
            // A file that cannot be read is treated like a miss and the data is fetched instead.
            Log.e(TAG, "init: unable to read catch file", e);
            getCovid19ChapterDetailList();
        }
    }

    /**
     * Builds a card for each section that has at least one item, in the fixed order article,
     * video, quiz, tip. Each card keeps a drawable id that onEnterBtnClicked later switches on.
     * For example, 3 articles, no videos, a quiz with 5 questions and empty tips give two cards:
     * article with readText, then quiz with answerText.
     */
    private void addDataProcessing(Covid19ChapterDetailWrapperModel covid19ChapterDetailWrapperModel) {
        // Both null and empty lists are skipped, so such a section gets no card and its field
        // keeps its earlier value.
        if (covid19ChapterDetailWrapperModel.getCovid19Articles() != null
                && covid19ChapterDetailWrapperModel.getCovid19Articles().size() > 0) {
            covid19ChapterArticles = covid19ChapterDetailWrapperModel.getCovid19Articles();
            covid19ChapterDetailModels.add(
                    new Covid19ChapterDetailModel(R.drawable.covid_ch_article, articleText, readText));
        }

        // Video items use the article model type, and their card uses the watch label.
        if (covid19ChapterDetailWrapperModel.getCovid19Video() != null
                && covid19ChapterDetailWrapperModel.getCovid19Video().size() > 0) {
            covid19ChapterVideo = covid19ChapterDetailWrapperModel.getCovid19Video();
            covid19ChapterDetailModels.add(
                    new Covid19ChapterDetailModel(R.drawable.covid_ch_video, videoText, watchText));
        }

        // The quiz card depends on the question count alone; answers are stored whatever they
        // hold.
        if (covid19ChapterDetailWrapperModel.getCovid19Quiz() != null
                && covid19ChapterDetailWrapperModel.getCovid19Quiz().getCovid19Questions().size() > 0) {
            covid19ChapterQuestions = covid19ChapterDetailWrapperModel.getCovid19Quiz().getCovid19Questions();
            covid19ChapterAnswers = covid19ChapterDetailWrapperModel.getCovid19Quiz().getCovid19Answers();
            covid19ChapterDetailModels.add(
                    new Covid19ChapterDetailModel(R.drawable.covid_ch_quiz, quizText, answerText));
        }

        // The tip card reuses readText as its button label.
        if (covid19ChapterDetailWrapperModel.getCovid19Tips() != null
                && covid19ChapterDetailWrapperModel.getCovid19Tips().size() > 0) {
            covid19ChapterTips = covid19ChapterDetailWrapperModel.getCovid19Tips();
            covid19ChapterDetailModels.add(
                    new Covid19ChapterDetailModel(R.drawable.covid_ch_tip, tipText, readText));
        }

        // A single notify after all the adds redraws the whole row.
        covid19ChapterDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Records the language of the COVID-19 caches. The chapter files are named by chapter alone, so
     * when the language changes all of them are dropped first.
     */
    static void setCovidChooseLanguage(Context context, SharePreferenceManager preferences, int languageId) {
        // Leaves files alone when the language is unchanged, so only a real switch empties the
        // chapter caches.
        if (preferences.getCovidChoose() != languageId) {
            // listFiles can return null, for example on an I/O error, which the check below
            // handles.
            File[] files = context.getCacheDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().startsWith("Covid19ChapterDetail_")) file.delete();
                }
            }
        }
        // Always stores the new id, so from then on setupData treats caches as belonging to this
        // language.
        preferences.setCovidChooseLanguage(languageId);
    }

    private void getCovid19ChapterDetailList() {
        // Stops the swipe spinner so the separate progress bar is the only loading sign.
        swipeRefreshLayout.setRefreshing(false);
        // Hides the retry view and the list while the request runs.
        updateUI(false, true, false);

        // Records the language before the request, which removes every chapter cache file with the
        // shared prefix if the language changed, so a file written after this matches the stored
        // id.
        setCovidChooseLanguage(this, sharePreferenceManager, serverLanguageId);

        // Asynchronous; Retrofit on Android delivers the callbacks on the main thread, where the
        // views are touched.
        service.getCovid19ChapterOrEModuleDetail(serverLanguageId, covid19ChapterModel.getChapterId()).enqueue(new Callback<Covid19ChapterDetailWrapperModel>() {
            @Override
            public void onResponse(Call<Covid19ChapterDetailWrapperModel> call, Response<Covid19ChapterDetailWrapperModel> response) {
                // Shows the list as soon as any response arrives; only an unsuccessful status
                // swaps it for the retry view below.
                updateUI(false, false, true);
                // Success means a 2xx status; other codes go to the else branch.
                if (response.isSuccessful()) {
                    Covid19ChapterDetailWrapperModel responseBody = response.body();

                    // A successful response with no body leaves the list shown with no new cards
                    // and writes no cache.
                    if (responseBody != null) {
                        addDataProcessing(responseBody);
                        // The old file is deleted before the new body is written, so the chapter's
                        // cache holds only this response.
                        CacheHelper.getInstance(Covid19ChapterDetailActivity.this).deleteFile("Covid19ChapterDetail_"+covid19ChapterModel.getChapterId()+".json");

                        try {
                            // A failed write is only logged; the cards are already shown, and the
                            // next visit fetches again.
                            CacheHelper.getInstance(Covid19ChapterDetailActivity.this)
                                    .objectToFile("Covid19ChapterDetail_"+covid19ChapterModel.getChapterId()+".json", responseBody);
                        } catch (IOException e) {
                            Log.e(TAG, "onResponse: unable to save cache files", e);
                        }
                    }
                }else {
                    // A non-2xx status hides the list and the progress bar and shows the retry
                    // view.
                    updateUI(true, false, false);
                }
            }

            @Override
            public void onFailure(Call<Covid19ChapterDetailWrapperModel> call, Throwable t) {
                t.printStackTrace();
                // Network or parse failure is handled the same as a bad status: only the retry
                // view stays visible.
                updateUI(true, false, false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, going back to the previous one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEnterBtnClicked(Covid19ChapterDetailModel item) {
        // The card's image id doubles as its section key. Drawable ids other than the four cases
        // are ignored, since the switch has no default.
        switch (item.getImageUrl()) {
            case R.drawable.covid_ch_article:
                analyticsHelper.sendEvent("Covid19ChapterArticleScreen","Covid19ChapterDetail.Article","","view_item");

                kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterArticle", "Event",
                        "Covid19ChapterDetail.Article","");

                // Passes the chapter title and the article list kept by addDataProcessing.
                Intent intent = new Intent(Covid19ChapterDetailActivity.this, Covid19ChapterArticleActivity.class);
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterArticleActivity.title", covid19ChapterModel.getTitle());
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterArticleActivity.article", covid19ChapterArticles);
                startActivity(intent);
                break;
            case R.drawable.covid_ch_video:
                analyticsHelper.sendEvent("Covid19ChapterVideoScreen","Covid19ChapterDetail.Video","","view_item");

                kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterVideo", "Event",
                        "Covid19ChapterDetail.Video","");

                Intent intentVideo = new Intent(Covid19ChapterDetailActivity.this, Covid19ChapterVideoActivity.class);
                intentVideo.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterVideoActivity.title", covid19ChapterModel.getTitle());
                intentVideo.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterVideoActivity.video", covid19ChapterVideo);
                startActivity(intentVideo);
                break;
            case R.drawable.covid_ch_quiz:
                analyticsHelper.sendEvent("Covid19ChapterQuizScreen","Covid19ChapterDetail.Quiz","","view_item");

                kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterQuiz", "Event",
                        "Covid19ChapterDetail.Quiz","");

                Intent intentQuiz = new Intent(Covid19ChapterDetailActivity.this, Covid19ChapterQuizActivity.class);
                // The quiz screen gets questions, answers and the chapter id rather than the
                // title.
                intentQuiz.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizActivity.question", covid19ChapterQuestions);
                intentQuiz.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizActivity.answer", covid19ChapterAnswers);
                intentQuiz.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizActivity.chapterId", covid19ChapterModel.getChapterId());
                startActivity(intentQuiz);
                break;
            case R.drawable.covid_ch_tip:
                analyticsHelper.sendEvent("Covid19ChapterTipScreen","Covid19ChapterDetail.Tip","","view_item");

                kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterTip", "Event",
                        "Covid19ChapterDetail.Tip","");

                Intent intentTip = new Intent(Covid19ChapterDetailActivity.this, Covid19ChapterTipActivity.class);
                intentTip.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterTipActivity.title", covid19ChapterModel.getTitle());
                intentTip.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterTipActivity.tip", covid19ChapterTips);
                startActivity(intentTip);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps addDataProcessing from appending a second set of cards after the
        // fetch.
        covid19ChapterDetailModels.clear();
        covid19ChapterDetailAdapter.notifyDataSetChanged();
        // A refresh always goes to the network and, once it succeeds, overwrites this chapter's
        // cache file.
        getCovid19ChapterDetailList();
    }

    /**
     * Each flag controls one view. Every caller in this class passes exactly one true: loading
     * (false, true, false), loaded (false, false, true) or retry (true, false, false).
     */
    private void updateUI(boolean isRetry, boolean isLoading, boolean isLoaded) {
        retryLayout.setVisibility(isRetry ? View.VISIBLE : View.GONE);
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        rvCovidChapterDetail.setVisibility(isLoaded ? View.VISIBLE : View.GONE);
    }
}
