/*
 * Fetches a list of music items from the API and shows them in a vertical list, passing the
 * caregiver and child on to each row through STCMusicRVAdapter. The caregiver and child arrive as
 * intent extras from getNewIntent and are logged once as a KPI screen view. While a request runs,
 * the progress bar is shown and the list hidden. A successful response with items shows the list;
 * an error status, a null or empty body, or a failed call shows the empty message instead. Pulling
 * to refresh runs the same load again.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCMusicRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCStoryMusicModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the refresh listener so that setupSwipeRefreshLayout can register the activity
 * itself.
 */
public class STCMusicListeningActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String EXTRA_CAREGIVER =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCMusicListeningActivity.caregiver";
    private static final String EXTRA_CHILD =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCMusicListeningActivity.child";

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvMusic;
    private ProgressBar progressLoading;
    private MMTextView tvEmpty;

    private STCMusicRVAdapter stcMusicRVAdapter;

    private AnalyticsHelper analyticsHelper;
    /**
     * Retrofit service interface returned by ServiceHelper.getClient and used by getMusicList.
     */
    private ServiceHelper.ApiService serviceHelper;
    private STCCaregiverModel caregiver;
    private STCChildModel child;

    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child) {
        Intent intent = new Intent(context, STCMusicListeningActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        init();
        setupSwipeRefreshLayout();
        // The load runs after init because it needs serviceHelper and the bound views.
        getMusicList();
    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.activity_stc_music_listening_srl);
        rvMusic = findViewById(R.id.activity_stc_music_listening_rv);
        progressLoading = findViewById(R.id.activity_stc_music_listening_pb);
        tvEmpty = findViewById(R.id.activity_stc_music_listening_tv_empty);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caregiver = bundle.getParcelable(EXTRA_CAREGIVER);
            child = bundle.getParcelable(EXTRA_CHILD);
        }

        analyticsHelper = new AnalyticsHelper(this);
        // Kept as a local variable because it is used only for the screen-view log below.
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        serviceHelper = ServiceHelper.getClient(this);

        rvMusic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvMusic.setNestedScrollingEnabled(false);

        kpiDetailCollectHelper.collectDetailKpi(
                "STCMusicListening",
                "Screen_View",
                "STCMusicListening",
                "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCMusicListeningScreen");
    }

    private void getMusicList() {

        // tvEmpty is not hidden here, so an empty message from an earlier load stays visible until
        // the new response arrives.
        progressLoading.setVisibility(View.VISIBLE);
        rvMusic.setVisibility(View.GONE);

        Call<ArrayList<STCStoryMusicModel>> call = serviceHelper.getAllBookOrSongList(2);
        // enqueue returns at once, and on Android Retrofit delivers the callback on the main
        // thread, so the callback can change views directly.
        call.enqueue(new Callback<ArrayList<STCStoryMusicModel>>() {

            @Override
            public void onResponse(Call<ArrayList<STCStoryMusicModel>> call, Response<ArrayList<STCStoryMusicModel>> response) {
                if(response.isSuccessful()) {
                    // The success views are set before the body is checked; a null or empty body
                    // then overrides them through handleFailure.
                    progressLoading.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.GONE);
                    rvMusic.setVisibility(View.VISIBLE);

                    ArrayList<STCStoryMusicModel> stcStoryMusicModelArrayList = response.body();
                    // handle empty response
                    if (stcStoryMusicModelArrayList == null || stcStoryMusicModelArrayList.isEmpty()) {
                        handleFailure();
                    } else {
                        // A new adapter is built on every successful load and replaces the
                        // previous one, so a refresh rebuilds the whole list.
                        stcMusicRVAdapter = new STCMusicRVAdapter(STCMusicListeningActivity.this, caregiver, child, stcStoryMusicModelArrayList);
                        rvMusic.setAdapter(stcMusicRVAdapter);
                    }
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<STCStoryMusicModel>> call, Throwable t) {
                // Called for network or conversion errors, where no HTTP response is available.
                handleFailure();
                t.printStackTrace();
            }

            // Shared by three paths: a non-2xx status, a null or empty body, and onFailure. Each
            // path ends with only the empty message visible.
            private void handleFailure() {
                progressLoading.setVisibility(View.GONE);
                rvMusic.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }

        });
    }

    private void setupSwipeRefreshLayout() {
        // Guards against the layout having no view with this id.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
            swipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRefresh() {
        // getMusicList only starts the request, so the pull indicator is cleared right away and
        // progressLoading shows the ongoing load instead.
        getMusicList();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_music_listening;
    }
}
