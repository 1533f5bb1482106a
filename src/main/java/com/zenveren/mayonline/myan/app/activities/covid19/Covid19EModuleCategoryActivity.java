/*
 * Shows one COVID-19 e-module as a grid of up to four category tiles (articles, videos, quiz,
 * tips) and opens the matching content or quiz screen when a tile is tapped. On creation it reads
 * the module passed through getNewIntent, builds the empty grid, then fetches the module's
 * details: online it calls the API and writes the result to a per-chapter JSON cache file, and
 * offline it reads that file instead. Whichever source succeeds fills mModuleDetails, from which
 * setupModuleDetailsData adds a tile only for each non-empty section, and the getters copy
 * sections out for the next screen. The isLoading and isLoadFromCache flags are shared by the
 * fetch, the footer helpers and pull-to-refresh, which deletes a cached copy once the network is
 * back and reloads from scratch.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.covid19.Covid19EModuleCategoryRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterAnswerModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterArticleModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterDetailWrapperModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterQuestionModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19EModuleCategory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Covid19EModuleCategoryActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Key under which getNewIntent stores the parcelable module and init reads it back, so both
     * sides must use this same constant.
     */
    private static final String EXTRA_E_MODULE = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19EModuleCategoryActivity.extra_e_module";
    private static final String TAG = "Covid19EModuleCatAct";

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rvEModuleCategories;
    private ViewGroup loadingProgress;
    private ViewGroup retryContainer;

    private Covid19EModuleCategoryRVAdapter mCategoriesRVAdapter;

    /**
     * Backing list handed to the adapter by reference in setupRecyclerView, so it is changed in
     * place and followed by notify calls rather than replaced; an adapter position is an index
     * into this list.
     */
    private List<Covid19EModuleCategory> mCategories;
    private ServiceHelper.ApiService mService;
    /**
     * Module passed in by the intent; its chapter id keys the API request, the cache file name and
     * the analytics labels, and it is read without null checks in getModuleDetails, so the intent
     * must carry it.
     */
    private Covid19ChapterModel mEModule;
    /**
     * Details from the last successful load, network or cache; null until then, which every getter
     * checks before copying a section.
     */
    private Covid19ChapterDetailWrapperModel mModuleDetails;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    /**
     * True from showLoading until clearFooter runs, so onRefresh can ignore pulls while a request
     * is in flight.
     */
    private boolean isLoading;
    /**
     * True only while the shown details came from the cache file; onRefresh uses it to decide
     * whether that file should be deleted.
     */
    private boolean isLoadFromCache;

    public static Intent getNewIntent(Context context, Covid19ChapterModel eModuleModel) {
        Intent intent = new Intent(context, Covid19EModuleCategoryActivity.class);
        intent.putExtra(EXTRA_E_MODULE, eModuleModel);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_e_module_category;
    }

    /**
     * Order matters: views are bound before init and the setup methods use them, and init and
     * setupRecyclerView run before getModuleDetails because the fetch needs mService and mEModule
     * and its result is added to mCategories and notified to the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();

        init();
        setupSwipeRefreshLayout();
        setupRecyclerView();
        getModuleDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a content or quiz screen is counted as another
        // screen view.
        collectScreenViewKPI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindViews() {
        mSwipeRefreshLayout = findViewById(R.id.activity_covid19_e_module_category_srl);
        rvEModuleCategories = findViewById(R.id.rvEModuleCategories);
        loadingProgress = findViewById(R.id.loadingProgress);
        retryContainer = findViewById(R.id.retryContainer);
    }

    private void init() {
        setupToolbar(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mEModule = extras.getParcelable(EXTRA_E_MODULE);
        }
        // The toolbar title is replaced only when the module has a non-empty title; otherwise the
        // default set by setupToolbar stays.
        if (mEModule != null && !TextUtils.isEmpty(mEModule.getTitle())) {
            setupToolbarText(mEModule.getTitle());
        }

        retryContainer.setOnClickListener(this);

        mService = ServiceHelper.getClient(this);

        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
    }

    private void collectScreenViewKPI() {
        kpiDetailCollectHelper.collectDetailKpi("Covid19EModuleDetails",
                "Screen_View", "Covid19EModuleDetails", "");
        analyticsHelper.sendScreenName("Covid19EModuleDetailsScreen");
    }

    private void setupSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
    }

    private void setupRecyclerView() {
        // The column count comes from the window size, so the grid width adapts to the device.
        int SPAN_COUNT = RVSpanCountHelper.getSpanCount(getWindowManager());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
        rvEModuleCategories.setLayoutManager(gridLayoutManager);

        mCategoriesRVAdapter = new Covid19EModuleCategoryRVAdapter();
        mCategoriesRVAdapter.setListener(new Covid19EModuleCategoryRVAdapter.OnCovid19EModuleCategoryListener() {
            @Override
            public void onItemClicked(int position) {
                // Switches on the category id rather than the position because tiles for empty
                // sections are skipped: with no videos, the quiz tile sits at position 1 but keeps
                // id 3. The ids must match those assigned in setupModuleDetailsData; any other id
                // does nothing.
                switch (mCategories.get(position).getId()) {
                    case 1:
                        kpiDetailCollectHelper.collectDetailKpi("Covid19EModuleDetails",
                                "Event",
                                "Covid19EModuleDetails.Articles",
                                String.valueOf(mEModule.getChapterId()));
                        analyticsHelper.sendEvent("Covid19EModuleDetailsScreen",
                                "Covid19EModuleDetails.Articles",
                                String.valueOf(mEModule.getChapterId()),
                                "view_item");
                        startActivity(Covid19EModuleContentActivity.getNewIntent(
                                Covid19EModuleCategoryActivity.this, "content", getArticles()));
                        break;
                    case 2:
                        kpiDetailCollectHelper.collectDetailKpi("Covid19EModuleDetails",
                                "Event",
                                "Covid19EModuleDetails.Videos",
                                String.valueOf(mEModule.getChapterId()));
                        analyticsHelper.sendEvent("Covid19EModuleDetailsScreen",
                                "Covid19EModuleDetails.Videos",
                                String.valueOf(mEModule.getChapterId()),
                                "view_item");
                        startActivity(Covid19EModuleContentActivity.getNewIntent(
                                Covid19EModuleCategoryActivity.this, "video", getVideos()));
                        break;
                    case 3:
                        kpiDetailCollectHelper.collectDetailKpi("Covid19EModuleDetails",
                                "Event",
                                "Covid19EModuleDetails.Quizzes",
                                String.valueOf(mEModule.getChapterId()));
                        analyticsHelper.sendEvent("Covid19EModuleDetailsScreen",
                                "Covid19EModuleDetails.Quizzes",
                                String.valueOf(mEModule.getChapterId()),
                                "view_item");
                        // The quiz screen receives questions and answers as separate lists plus
                        // the chapter id, unlike the other three categories, which share the
                        // content screen with a type string.
                        startActivity(Covid19EModuleQuizActivity.getNewIntent(
                                Covid19EModuleCategoryActivity.this, getQuestions(),
                                getAnswers(), mEModule.getChapterId()));
                        break;
                    case 4:
                        kpiDetailCollectHelper.collectDetailKpi("Covid19EModuleDetails",
                                "Event",
                                "Covid19EModuleDetails.Tips",
                                String.valueOf(mEModule.getChapterId()));
                        analyticsHelper.sendEvent("Covid19EModuleDetailsScreen",
                                "Covid19EModuleDetails.Tips",
                                String.valueOf(mEModule.getChapterId()),
                                "view_item");
                        startActivity(Covid19EModuleContentActivity.getNewIntent(
                                Covid19EModuleCategoryActivity.this, "tips", getTips()));
                        break;
                }
            }
        });
        rvEModuleCategories.setAdapter(mCategoriesRVAdapter);

        // The list is created after the listener is set, and it stays empty until a load adds
        // tiles, so no click can arrive before items exist.
        mCategories = new ArrayList<>();
        mCategoriesRVAdapter.setCategories(mCategories);
    }

    /**
     * Online, only the network is tried, and a network failure shows the retry footer instead of
     * falling back to the cache; the cache file is read only when there is no connection.
     */
    private void getModuleDetails() {
        if (MyConnectionDetector.isConnectingToInternet(Covid19EModuleCategoryActivity.this)) {
            showLoading();
            // Reset before a network load so that fresh data is not later treated as cached by
            // onRefresh.
            isLoadFromCache = false;
            mService.getCovid19ChapterOrEModuleDetail(3, mEModule.getChapterId()).enqueue(new Callback<Covid19ChapterDetailWrapperModel>() {
                @Override
                public void onResponse(Call<Covid19ChapterDetailWrapperModel> call, Response<Covid19ChapterDetailWrapperModel> response) {
                    // Hides the spinner for every response; the failure path then shows the retry
                    // footer.
                    clearFooter();
                    if (response.isSuccessful()) {
                        mModuleDetails = response.body();
                        if (mModuleDetails != null) {
                            // Each successful response overwrites the chapter's cache file; a
                            // write failure is only logged and the data is still shown.
                            try {
                                CacheHelper.getInstance(Covid19EModuleCategoryActivity.this).objectToFile(
                                        "Covid19EModuleSaved_" + mEModule.getChapterId() + ".json", mModuleDetails);
                                Log.i(TAG, "onResponse: successfully saved E-Module details cache file");
                            } catch (IOException e) {
                                Log.e(TAG, "onResponse: unable to save module detail cache file", e);
                            }
                            setupModuleDetailsData();
                        }
                    } else {
                        handleFailure();
                    }
                }

                @Override
                public void onFailure(Call<Covid19ChapterDetailWrapperModel> call, Throwable t) {
                    Log.e(TAG, "Covid-19 E-module Details Failure", t);
                    handleFailure();
                }

                private void handleFailure() {
                    showErrorRetry();
                }
            });
        } else {
            try {
                // The TypeToken supplies the target type for reading the JSON back; for chapter id
                // 7 the file is "Covid19EModuleSaved_7.json", the same name written after a
                // network load.
                Covid19ChapterDetailWrapperModel module = CacheHelper.getInstance(Covid19EModuleCategoryActivity.this)
                        .objectFromFile("Covid19EModuleSaved_" + mEModule.getChapterId() + ".json",
                                new TypeToken<Covid19ChapterDetailWrapperModel>() {
                                });
                // A null result is handled like a read failure and shows the retry footer.
                if (module != null) {
                    mModuleDetails = module;
                    Log.i(TAG, "getModuleDetails: loaded from cache file.");
                    isLoadFromCache = true;
                    setupModuleDetailsData();
                } else {
                    Log.e(TAG, "getModuleDetails: cache file is null");
                    showErrorRetry();
                }
            } catch (IOException e) {
                Log.e(TAG, "getModuleDetails: unable to read cache file", e);
                showErrorRetry();
                isLoadFromCache = false;
            }
        }
    }

    /**
     * Appends tiles rather than replacing them, so callers must start from an empty list, as
     * onRefresh ensures. Example: from an empty list with articles and quiz questions present, ids
     * 1 and 3 are added and notifyItemRangeInserted(0, 2) is sent; with every section empty the
     * count is 0.
     */
    private void setupModuleDetailsData() {
        int startPosition = mCategories.size();
        if (mModuleDetails.getCovid19Articles() != null
                && !mModuleDetails.getCovid19Articles().isEmpty()) {
            mCategories.add(new Covid19EModuleCategory(
                    1, R.drawable.img_covid19_e_module_articles,
                    "ဆောင်းပါးများ"));
        }
        if (mModuleDetails.getCovid19Video() != null
                && !mModuleDetails.getCovid19Video().isEmpty()) {
            mCategories.add(new Covid19EModuleCategory(
                    2, R.drawable.img_covid19_e_module_videos,
                    "ဗွီဒီယိုများ"));
        }
        // The quiz tile depends on the question list only, so getAnswers may still hand the quiz
        // screen an empty list.
        if (mModuleDetails.getCovid19Quiz() != null
                && mModuleDetails.getCovid19Quiz().getCovid19Questions() != null
                && !mModuleDetails.getCovid19Quiz().getCovid19Questions().isEmpty()) {
            mCategories.add(new Covid19EModuleCategory(
                    3, R.drawable.img_covid19_e_module_quizzes,
                    "ဉာဏ်စမ်းမေးခွန်းများ"));
        }
        if (mModuleDetails.getCovid19Tips() != null
                && !mModuleDetails.getCovid19Tips().isEmpty()) {
            mCategories.add(new Covid19EModuleCategory(
                    4, R.drawable.img_covid19_e_module_tips,
                    "မှတ်သားရန်များ"));
        }
        mCategoriesRVAdapter.notifyItemRangeInserted(startPosition, mCategories.size() - startPosition);
    }

    /**
     * Each getter builds a new list on every call and returns it empty when the details or the
     * section are missing, so callers always receive a non-null list; the elements are the same
     * objects held by mModuleDetails.
     */
    private ArrayList<Covid19ChapterArticleModel> getArticles() {
        ArrayList<Covid19ChapterArticleModel> articles = new ArrayList<>();
        if (mModuleDetails != null && mModuleDetails.getCovid19Articles() != null
                && !mModuleDetails.getCovid19Articles().isEmpty()) {
            articles.addAll(mModuleDetails.getCovid19Articles());
        }
        return articles;
    }

    private ArrayList<Covid19ChapterArticleModel> getVideos() {
        ArrayList<Covid19ChapterArticleModel> videos = new ArrayList<>();
        if (mModuleDetails != null && mModuleDetails.getCovid19Video() != null
                && !mModuleDetails.getCovid19Video().isEmpty()) {
            videos.addAll(mModuleDetails.getCovid19Video());
        }
        return videos;
    }

    private ArrayList<Covid19ChapterArticleModel> getTips() {
        ArrayList<Covid19ChapterArticleModel> tips = new ArrayList<>();
        if (mModuleDetails != null && mModuleDetails.getCovid19Tips() != null
                && !mModuleDetails.getCovid19Tips().isEmpty()) {
            tips.addAll(mModuleDetails.getCovid19Tips());
        }
        return tips;
    }

    private ArrayList<Covid19ChapterQuestionModel> getQuestions() {
        ArrayList<Covid19ChapterQuestionModel> questions = new ArrayList<>();
        if (mModuleDetails != null && mModuleDetails.getCovid19Quiz() != null && mModuleDetails.getCovid19Quiz().getCovid19Questions() != null
                && !mModuleDetails.getCovid19Quiz().getCovid19Questions().isEmpty()) {
            questions.addAll(mModuleDetails.getCovid19Quiz().getCovid19Questions());
        }
        return questions;
    }

    private ArrayList<Covid19ChapterAnswerModel> getAnswers() {
        ArrayList<Covid19ChapterAnswerModel> answers = new ArrayList<>();
        if (mModuleDetails != null && mModuleDetails.getCovid19Quiz() != null && mModuleDetails.getCovid19Quiz().getCovid19Answers() != null
                && !mModuleDetails.getCovid19Quiz().getCovid19Answers().isEmpty()) {
            answers.addAll(mModuleDetails.getCovid19Quiz().getCovid19Answers());
        }
        return answers;
    }

    /**
     * Clears the footer first so the spinner and the retry footer are never visible together.
     */
    private void showLoading() {
        clearFooter();
        isLoading = true;
        loadingProgress.setVisibility(View.VISIBLE);
    }

    private void showErrorRetry() {
        clearFooter();
        retryContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Also resets isLoading, and every response path calls it, so pull-to-refresh is accepted
     * again once a request ends.
     */
    private void clearFooter() {
        isLoading = false;
        loadingProgress.setVisibility(View.GONE);
        retryContainer.setVisibility(View.GONE);
    }

    /**
     * The swipe indicator is dismissed immediately because progress is shown by loadingProgress
     * instead; pulls during a load are ignored.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        if (isLoading) return;

        // The cache file is deleted only when cached data is shown and a connection is now
        // available, so the reload goes to the network; an offline refresh keeps the file and
        // reads it again.
        if (isLoadFromCache && MyConnectionDetector.isConnectingToInternet(Covid19EModuleCategoryActivity.this)) {
            CacheHelper.getInstance(this).deleteFile(
                    "Covid19EModuleSaved_" + mEModule.getChapterId() + ".json");
            Log.i(TAG, "onRefresh: Delete Module Details cache file");
            isLoadFromCache = false;
        }

        // The list must be emptied before reloading because setupModuleDetailsData appends;
        // notifyDataSetChanged covers the removal of every item at once.
        mCategories.clear();
        mCategoriesRVAdapter.notifyDataSetChanged();
        getModuleDetails();
    }

    @Override
    public void onClick(View v) {
        // Only the retry footer registers this activity as its click listener, so a tap retries
        // the same load path chosen by the current connection state.
        switch (v.getId()) {
            case R.id.retryContainer:
                getModuleDetails();
                break;
        }
    }

}
