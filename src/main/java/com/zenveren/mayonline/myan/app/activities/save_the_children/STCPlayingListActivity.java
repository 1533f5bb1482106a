/*
 * Shows the play activities for one child as a list, fetched from the server by tag, age range and
 * language id, or read from a local cache file when there is no connection. onCreate reads the
 * caregiver, child and menu options from the launching intent, works out the three query values,
 * wires up the adapter and then loads the list. Each loaded list is merged with per-child lock and
 * completion checkpoints kept in preferences, then sorted by priority before it reaches the
 * adapter. onResume repeats that merge so that checkpoint state stored while away is shown on
 * return, and tapping an item opens the playing screen.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCPlayingListRVAdapter;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCheckPoint;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCMenuModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCPlayingModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STCPlayingListActivity extends BaseActivity {

    // region Variable Declaration
    private static final String TAG = "STCPlayingListAct";

    /**
     * Keys carry the full class name so they cannot clash with other extras passed in the same
     * intent.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCPlayingListActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCPlayingListActivity.child";
    private static final String EXTRA_SELECTED_OPTION_ONE = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCPlayingListActivity.selectedOptionOne";
    private static final String EXTRA_SELECTED_OPTION_TWO = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCPlayingListActivity.selectedOptionTwo";

    private MMTextView tvHeading;
    private RecyclerView rvPlayingList;

    private ServiceHelper.ApiService service;
    private AnalyticsHelper analyticsHelper;
    private AppProgressDialog appProgressDialog;
    private STCCheckPointPref checkPointPref;

    private STCCaregiverModel caregiver;
    private STCChildModel child;
    private STCMenuModel selectedOptionOne;
    private STCMenuModel selectedOptionTwo;

    private STCPlayingListRVAdapter playingListRVAdapter;

    /**
     * These three values form the query, are part of the cache file name, and tagParam and
     * ageRangeParam also form the checkpoint key.
     */
    private int tagParam;
    private int ageRangeParam;
    private int languageIdParam;
    // endregion

    // region Activity Lifecycle
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child, STCMenuModel selectedOptionOne, STCMenuModel selectedOptionTwo) {
        // The models travel as Parcelables; selectedOptionTwo may be null, and goToPlayingScreen
        // checks for that.
        Intent intent = new Intent(context, STCPlayingListActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        intent.putExtra(EXTRA_SELECTED_OPTION_ONE, selectedOptionOne);
        intent.putExtra(EXTRA_SELECTED_OPTION_TWO, selectedOptionTwo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: setupUI uses the views from initView and the adapter from init, and
        // getPlayingList needs the service and query values that init sets.
        initView();
        init();
        setupUI();
        getPlayingList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume the request is usually still pending, so the list is empty and
        // nothing is redone; later resumes re-read checkpoints from preferences and re-sort.
        List<STCPlayingModel> playingList = playingListRVAdapter.getPlayingList();
        if (!playingList.isEmpty()) {
            prepareAndSetData(playingList);
        }
        analyticsHelper.sendScreenName("STCPlayingListScreen");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_playing_list;
    }
    // endregion

    // region Custom Function
    private void initView() {
        tvHeading = findViewById(R.id.activity_stc_playing_list_tv_heading);
        rvPlayingList = findViewById(R.id.activity_stc_playing_list_rv);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");
        // The child and option extras are required; without them child stays null and the
        // age-range check below fails.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caregiver = extras.getParcelable(EXTRA_CAREGIVER);
            child = extras.getParcelable(EXTRA_CHILD);
            selectedOptionOne = extras.getParcelable(EXTRA_SELECTED_OPTION_ONE);
            selectedOptionTwo = extras.getParcelable(EXTRA_SELECTED_OPTION_TWO);
        }

        SharePreferenceManager mSharePref = new SharePreferenceManager(this);
        analyticsHelper = new AnalyticsHelper(this);
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");

        // For age range 3 the tag comes from the second option, otherwise from the first; for
        // example, age range 3 with option two id 12 gives tagParam 12. setupUI uses the same rule
        // for the heading.
        if (child.getAgeRange() == 3) {
            tagParam = selectedOptionTwo.getId();
        } else {
            tagParam = selectedOptionOne.getId();
        }

        ageRangeParam = child.getAgeRange();
        // Maps the saved language name to the API's numeric id: SakawKayin gives 1, PoeKayin gives
        // 2, and any other value gives 3.
        switch (mSharePref.getLanguage()) {
            case "SakawKayin":
                languageIdParam = 1;
                break;
            case "PoeKayin":
                languageIdParam = 2;
                break;
            default:
                languageIdParam = 3;
        }
        // The ids are joined with no separator, for example caregiver 5 and child 9 give
        // "CgId:5ChildId:9".
        kpiDetailCollectHelper.collectDetailKpi("STCPlayingList", "Screen_View", "STCPlayingList", "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
        playingListRVAdapter = new STCPlayingListRVAdapter(this);
        checkPointPref = STCCheckPointPref.getInstance(this);
    }

    private void setupUI() {
        if (child.getAgeRange() == 3) {
            tvHeading.setMyanmarText(selectedOptionTwo.getTitle());
        } else {
            tvHeading.setMyanmarText(selectedOptionOne.getTitle());
        }
        rvPlayingList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter reports the tapped position, which goToPlayingScreen turns back into a
        // model.
        playingListRVAdapter.setListener(this::goToPlayingScreen);
        rvPlayingList.setAdapter(playingListRVAdapter);
    }

    private void goToPlayingScreen(int position) {
        STCPlayingModel playing = playingListRVAdapter.getPlaying(position);
        // True only for the final adapter index; with 5 items, position 4 is last.
        boolean isLast = (playingListRVAdapter.getItemCount() - 1) == position;

        // Without a second option there are no skill tags to pass, so null is sent.
        if (selectedOptionTwo == null) {
            startActivity(STCPlayingActivity.getNewIntent(this, caregiver, child, playing, null, tagParam, isLast));
        } else {
            startActivity(STCPlayingActivity.getNewIntent(this, caregiver, child, playing, selectedOptionTwo.getSkillTags(), tagParam, isLast));
        }
    }

    private void getPlayingList() {
        // Online loads always go to the server and refresh the cache; offline loads only read the
        // cache.
        if (MyConnectionDetector.isConnectingToInternet(this)) {
            appProgressDialog.show();
            service.getAllPlaying(tagParam, ageRangeParam, languageIdParam).enqueue(new Callback<List<STCPlayingModel>>() {
                @Override
                public void onResponse(Call<List<STCPlayingModel>> call, Response<List<STCPlayingModel>> response) {
                    // Dismissed before any branching so the progress dialog closes on every
                    // outcome.
                    appProgressDialog.dismiss();
                    if (response.isSuccessful()) {
                        List<STCPlayingModel> responseBody = response.body();
                        if (responseBody != null) {
                            try {
                                // A write failure is only logged; the fetched list is still shown.
                                CacheHelper.getInstance(STCPlayingListActivity.this).objectToFile(getCacheFileName(), responseBody);
                                Log.i(TAG, "onResponse: successfully saved STC Playing List cache file");
                            } catch (IOException e) {
                                Log.e(TAG, "onResponse: unable to save STC Playing List cache file", e);
                            }
                            prepareAndSetData(responseBody);
                        } else {
                            showErrorDialog("\n[API response body is null!]");
                        }
                    } else {
                        showErrorDialog("\n[API response Fail!]");
                    }
                }

                @Override
                public void onFailure(Call<List<STCPlayingModel>> call, Throwable t) {
                    appProgressDialog.dismiss();
                    Log.e(TAG, "onFailure: getPlayingList Fail! [" + t.getMessage() + "]");
                    // Any network failure shows the retry dialog with no extra detail.
                    showErrorDialog("");
                }
            });
        } else {
            try {
                // The TypeToken keeps the generic element type so the JSON is read back as a list
                // of STCPlayingModel.
                List<STCPlayingModel> playingList = CacheHelper.getInstance(this).objectFromFile(getCacheFileName(), new TypeToken<List<STCPlayingModel>>() {
                });
                // A null result means the cache held no list for this tag, age and language, so
                // the user is asked to connect instead.
                if (playingList != null) {
                    Log.i(TAG, "getPlayingList: loaded from cache file.");
                    prepareAndSetData(playingList);
                } else {
                    Log.e(TAG, "getPlayingList: cache file is null");
                    showErrorDialog("\n(\u1015\u1011\u1019\u1025\u102e\u1038\u1006\u102f\u1036\u1038\u1021\u1000\u103c\u102d\u1019\u103a \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u103a\u1037\u1015\u1031\u1038\u101b\u1014\u103a \u101c\u102d\u102f\u1021\u1015\u103a\u101e\u100a\u103a\u104b)");
                }
            } catch (IOException e) {
                Log.e(TAG, "getPlayingList: unable to read cache file", e);
                showErrorDialog("\n[Read Cache data fail!]");
            }
        }
    }

    private void prepareAndSetData(List<STCPlayingModel> playingList) {
        // Key is tag_ageRange_childId, for example tag 12, age 3, child 40 gives "12_3_40".
        // Language is not part of it, so progress is shared across languages for the same child.
        String checkPointKey = tagParam + "_" + ageRangeParam + "_" + child.getId();

        List<STCCheckPoint> checkPoints;

        // The first load for a key builds and stores checkpoints from the list's priorities. Later
        // loads reuse the stored ones, so an item whose priority has no checkpoint keeps the lock
        // state it arrived with.
        if (checkPointPref.contains(checkPointKey)) {
            checkPoints = getCheckPoints(checkPointKey);
        } else {
            checkPoints = createCheckPoints(checkPointKey, playingList.stream().map(STCPlayingModel::getPriority).collect(Collectors.toList()));
        }

        // peek sets each model's locked and completed flags in place from the first checkpoint
        // with the same priority; sorted then orders by ascending priority, and all elements pass
        // through peek before any are collected.
        List<STCPlayingModel> sortedList = playingList.stream()
                .peek(model -> checkPoints.stream().filter(point -> point.getPriority() == model.getPriority()).findFirst().ifPresent(point -> {
                    model.setLocked(point.isLocked());
                    model.setCompleted(point.isCompleted());
                }))
                .sorted(Comparator.comparingInt(STCPlayingModel::getPriority))
                .collect(Collectors.toList());
        playingListRVAdapter.addAllPlayingList(sortedList);
    }

    /**
     * For example tag 12, age 3, language 1 gives "STCPlayingList_12_3_1.json", one file per query
     * combination.
     */
    private String getCacheFileName() {
        return "STCPlayingList_" + tagParam + "_" + ageRangeParam + "_" + languageIdParam + ".json";
    }

    private void showErrorDialog(String errorMessage) {
        // Not cancelable, so only the retry button closes it.
        final ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(STCPlayingListActivity.this);
        confirmDialogHelper.setCancelable(false);
        confirmDialogHelper.showDialog(R.drawable.img_warning,
                null,
                "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b" + errorMessage,
                "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a",
                null,
                false,
                false);

        // Retry calls getPlayingList again, which checks the connection anew and may switch
        // between server and cache.
        confirmDialogHelper.getPositiveButton().setOnClickListener(v -> {
            confirmDialogHelper.dismissDialog();
            getPlayingList();
        });
    }

    /**
     * Builds one checkpoint per priority, none completed, and saves the list as JSON under the
     * given key so later loads find it.
     */
    private List<STCCheckPoint> createCheckPoints(String tag, List<Integer> priorities) {
        List<STCCheckPoint> checkPoints = new ArrayList<>();

        // Only the item with priority 1 starts unlocked
        for (Integer integer : priorities) {
            // For example priorities [1, 2, 3] give unlocked, locked, locked.
            checkPoints.add(new STCCheckPoint(integer, integer != 1, false));
        }

        Gson gson = new Gson();
        checkPointPref.setStringPrefs(tag, gson.toJson(checkPoints));

        return checkPoints;
    }

    /**
     * Only called after contains(tag) is true, so the empty default is not expected to be parsed.
     */
    private List<STCCheckPoint> getCheckPoints(String tag) {
        Gson gson = new Gson();
        return gson.fromJson(checkPointPref.getStringPrefs(tag, ""), new TypeToken<List<STCCheckPoint>>() {
        }.getType());
    }
    // endregion

    // region Callback Function
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen like back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    // endregion
}
