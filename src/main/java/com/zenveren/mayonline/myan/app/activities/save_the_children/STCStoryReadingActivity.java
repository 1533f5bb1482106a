/*
 * Lists stories in a grid and opens a tapped story as a slideshow dialog, tagging usage records
 * with the caregiver and child passed in the launch intent. The story list, and each story's page
 * list, is read first from a cache file. It is fetched from the server only when that file gives
 * null, an empty list or a read error, and a successful fetch rewrites the file. Fetches are
 * asynchronous Retrofit calls whose callbacks switch between the progress bar, the grid and the
 * empty message. A slideshow that arrives after the activity state was saved is parked in
 * pendingStoryDetail and shown on the next onResume.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCStoryRVAdapter;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCStoryMusicModel;

import java.io.IOException;
import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the pull-to-refresh listener and the adapter's story-click listener, so both
 * gestures arrive in methods of this class.
 */
public class STCStoryReadingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, STCStoryRVAdapter.OnStoryClickedListener {

    /**
     * Key shared by getNewIntent, which writes the extra, and init, which reads it; both sides
     * must use this same constant.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCStoryReadingActivity.caregiver";

    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCStoryReadingActivity.child";

    private SwipeRefreshLayout swipeRefreshLayout;

    private ProgressBar progressLoading;

    private RecyclerView rvStory;

    private MMTextView tvEmpty;

    private ServiceHelper.ApiService serviceHelper;

    private AppProgressDialog appProgressDialog;

    /**
     * Read from the intent in init and dereferenced for every KPI record, so the activity must be
     * started with a non-null caregiver and child, as getNewIntent supplies.
     */
    private STCCaregiverModel caregiver;

    private STCChildModel child;

    private AnalyticsHelper analyticsHelper;

    private KpiDetailCollectHelper kpiDetailCollectHelper;

    /**
     * Page list waiting to be shown because the fragment state was already saved when it arrived;
     * only the latest one is kept, since each deferral overwrites it.
     */
    private ArrayList<String> pendingStoryDetail;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_story_reading;
    }

    /**
     * Builds the launch intent with caregiver and child as Parcelable extras, which init reads
     * back with getParcelable.
     */
    public static Intent getNewIntent(Context context,
                                      STCCaregiverModel caregiver,
                                      STCChildModel child) {
        Intent intent = new Intent(context, STCStoryReadingActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // initView must run before init, because init configures rvStory, and both must run before
        // any data loading touches the views.
        initView();

        init();

        setupSwipeRefreshLayout();

        // A cached list with at least one entry is shown without a network call; a null or empty
        // list, or an IOException while reading, falls back to getStoryList.
        try {
            ArrayList<STCStoryMusicModel> stcStoryMusicModels = CacheHelper.getInstance(this)
                    .objectFromFile("STCStoryList.json",
                            new TypeToken<ArrayList<STCStoryMusicModel>>() {
                            });
            if (stcStoryMusicModels != null &&
                    !stcStoryMusicModels.isEmpty()) {
                addStoryData(stcStoryMusicModels);
            } else {
                getStoryList();
            }
        } catch (IOException e) {
            Log.e("hein", "init: unable to read catch file", e);
            getStoryList();
        }

    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.activity_stc_story_reading_srl);
        rvStory = findViewById(R.id.activity_stc_story_reading_rv);
        progressLoading = findViewById(R.id.activity_stc_story_reading_pb);
        tvEmpty = findViewById(R.id.activity_stc_story_tv_empty);
    }

    private void init() {

        setupToolbar(true);

        setupToolbarText("");

        Bundle extras = getIntent().getExtras();

        // When the intent carries no extras, both fields stay null.
        if (extras != null) {
            caregiver = extras.getParcelable(EXTRA_CAREGIVER);
            child = extras.getParcelable(EXTRA_CHILD);
        }

        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");

        analyticsHelper = new AnalyticsHelper(this);

        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

        serviceHelper = ServiceHelper.getClient(this);
        int spanCount = RVSpanCountHelper.getSpanCount(getWindowManager());
        rvStory.setLayoutManager(new GridLayoutManager(this, spanCount));
        rvStory.setHasFixedSize(true);
        rvStory.setNestedScrollingEnabled(false);

        // The detail string joins the ids with no separator, e.g. caregiver 12 and child 7 give
        // "CgId:12ChildId:7".
        kpiDetailCollectHelper.collectDetailKpi("STCStoryLearning",
                "Screen_View",
                "STCStoryLearning",
                ("CgId:") + caregiver.getId() + ("ChildId:") + child.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCStoryLearningScreen");
        // The field is cleared before the replay, so a replay that is deferred again is stored
        // afresh, and one that is shown is not shown again on a later resume.
        if (pendingStoryDetail != null) {
            ArrayList<String> pending = pendingStoryDetail;
            pendingStoryDetail = null;
            goToStoryDetail(pending);
        }
    }

    /**
     * Hides the grid and shows the spinner, then queues the request; every outcome is settled in
     * the callback, which runs after this method has returned.
     */
    private void getStoryList() {

        progressLoading.setVisibility(View.VISIBLE);
        rvStory.setVisibility(View.GONE);

        serviceHelper.getAllBookOrSongList(1)
                .enqueue(new Callback<ArrayList<STCStoryMusicModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<ArrayList<STCStoryMusicModel>> call,
                                           @NonNull Response<ArrayList<STCStoryMusicModel>> response) {
                        // The grid is made visible before the body is checked, and an empty body
                        // reverses that through handleFailure, so a success with an empty list
                        // ends on the empty message.
                        if (response.isSuccessful()) {
                            progressLoading.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.GONE);
                            rvStory.setVisibility(View.VISIBLE);
                            ArrayList<STCStoryMusicModel> stcStoryMusicModelList = response.body();
                            if (stcStoryMusicModelList == null ||
                                    stcStoryMusicModelList.isEmpty()) {
                                handleFailure();
                            } else {
                                addStoryData(stcStoryMusicModelList);

                                // The old file is deleted before the write, so if the write
                                // throws, no cache is left and the next onCreate fetches again
                                // rather than showing the earlier list.
                                CacheHelper.getInstance(STCStoryReadingActivity.this)
                                        .deleteFile("STCStoryList.json");
                                try {
                                    CacheHelper.getInstance(STCStoryReadingActivity.this)
                                            .objectToFile("STCStoryList.json", stcStoryMusicModelList);
                                } catch (IOException e) {
                                    Log.e("hein", "onResponse: unable to save cache files", e);
                                }
                            }
                        } else {
                            // Any non-success status code is treated like an empty result.
                            handleFailure();
                        }
                    }


                    @Override
                    public void onFailure(@NonNull Call<ArrayList<STCStoryMusicModel>> call,
                                          @NonNull Throwable t) {
                        handleFailure();
                        t.printStackTrace();
                    }

                    // Also hides a grid already filled, for example from cache, so a failed
                    // pull-to-refresh replaces the shown stories with the empty message.
                    private void handleFailure() {
                        progressLoading.setVisibility(View.GONE);
                        rvStory.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Builds a new adapter for each list and swaps it in, so earlier items are replaced rather
     * than merged.
     */
    private void addStoryData(ArrayList<STCStoryMusicModel> stcStoryMusicModelList) {
        STCStoryRVAdapter stcStoryRVAdapter = new STCStoryRVAdapter(this, stcStoryMusicModelList);
        stcStoryRVAdapter.setListener(this);
        rvStory.setAdapter(stcStoryRVAdapter);
    }

    private void setupSwipeRefreshLayout() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(
                    ContextCompat.getColor(this, R.color.color_main_press)
            );
            swipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The swipe indicator is stopped as soon as the request is queued, not when it finishes;
     * progressLoading shows the wait instead.
     */
    @Override
    public void onRefresh() {
        getStoryList();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each book has its own cache file, e.g. bookId 5 reads and writes STCStoryDetail_5.json; a
     * non-empty cached page list opens at once, and anything else triggers a fetch.
     */
    @Override
    public void onMainCardItem(int bookId) {

        ArrayList<String> stcStoryDetailModelList = null;

        try {
            stcStoryDetailModelList = CacheHelper.getInstance(this)
                    .objectFromFile("STCStoryDetail_" + bookId + ".json",
                            new TypeToken<ArrayList<String>>() {
                            });
            if (stcStoryDetailModelList != null &&
                    !stcStoryDetailModelList.isEmpty()) {
                goToStoryDetail(stcStoryDetailModelList);
            } else {
                getStoryDetailList(bookId);
            }
        } catch (IOException e) {
            Log.e("hein", "init: unable to read catch file", e);
            getStoryDetailList(bookId);
        }


        // Both records are sent on every tap, whether the pages came from cache or are still being
        // fetched, and even if that fetch later fails. Example detail string:
        // "BookId:5CgId:12ChildId:7".
        kpiDetailCollectHelper.collectDetailKpi("STCStoryLearning",
                "Event",
                "STCStoryReadingDetail",
                ("BookId:") + bookId + ("CgId:") + caregiver.getId() + ("ChildId:") + child.getId());
        analyticsHelper.sendEvent("STCStoryLearningScreen",
                "STCStoryReadingDetail",
                String.valueOf(bookId),
                "view_item");
    }

    /**
     * The progress dialog is shown here and dismissed on every callback path: success, empty body,
     * error status and network failure.
     */
    private void getStoryDetailList(int bookId) {

        appProgressDialog.show();

        serviceHelper.getDetailStory(bookId).enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<String>> call,
                                   @NonNull Response<ArrayList<String>> response) {
                if (response.isSuccessful()) {

                    appProgressDialog.dismiss();

                    ArrayList<String> stcStoryDetailModelList = response.body();
                    if (stcStoryDetailModelList != null &&
                            !stcStoryDetailModelList.isEmpty()) {
                        // The slideshow opens before the cache write, so a failed write only loses
                        // the cached copy and does not affect what is displayed.
                        goToStoryDetail(stcStoryDetailModelList);
                        CacheHelper.getInstance(STCStoryReadingActivity.this)
                                .deleteFile("STCStoryDetail_" + bookId + ".json");
                        try {
                            CacheHelper.getInstance(STCStoryReadingActivity.this)
                                    .objectToFile("STCStoryDetail_" + bookId + ".json", stcStoryDetailModelList);
                        } catch (IOException e) {
                            Log.e("hein", "onResponse: unable to save cache files", e);
                        }
                    } else {
                        appProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Story detail is empty", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An error status closes the dialog without any message to the user.
                    appProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<String>> call,
                                  @NonNull Throwable t) {
                t.printStackTrace();
                appProgressDialog.dismiss();
            }
        });
    }

    /**
     * After onSaveInstanceState, isStateSaved returns true, and showing a dialog fragment then
     * would throw IllegalStateException, so the list is kept for onResume instead.
     */
    private void goToStoryDetail(ArrayList<String> stcStoryDetailModelList) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            pendingStoryDetail = stcStoryDetailModelList;
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance(stcStoryDetailModelList, 0, true, false, null);
        newFragment.show(fragmentTransaction, "slideshow");
    }
}
