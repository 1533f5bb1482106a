/*
 * Shows one child's learning progress as star rows and three percentage bars, with chips that
 * switch between the child's age-range records. When the screen opens, it first uploads any
 * progress records saved in preferences under the child's key, and clears them once the server
 * answers 1. It then fetches the progress list from the API and writes the result to a cache file
 * for this child and language. With no connection it reads that cache file instead. prepareData
 * splits the list by age range and checks a chip, and the chip listener calls setupData to draw
 * the values; isLoading stops a swipe refresh from starting a second load.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCProgressModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCProgressPostModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen shows progress data of different learning levels with respect to
 * the Child's Age Range
 */
public class STCLearningProgressActivity extends BaseActivity {

    private static final String TAG = "STCLearningProgressAct";
    /**
     * Extra keys that getNewIntent writes and init reads back as parcelables; the two must match
     * or caregiver and child stay null.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningProgressActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningProgressActivity.child";

    private SwipeRefreshLayout swipeRefreshLayout;
    private CardView cvInternetInfo;

    private ImageView ivChildAvatar;
    private MMTextView tvChildName;
    private MMTextView tvChildAge;

    private LinearLayout topStarsLayout;
    private LinearLayout bottomStarsLayout;
    private HorizontalScrollView ageRangeChipGroupScroll;
    private ChipGroup ageRangeChipGroup;
    private Chip zeroToOneChip;
    private Chip oneToThreeChip;
    private Chip overThreeChip;
    private MMTextView tvLearningToolsPercent, tvLearningLabel;
    private ProgressBar pbLearningTools;
    private MMTextView tvCaringPercent;
    private ProgressBar pbCaring;
    private MMTextView tvWellBeingPercent;
    private ProgressBar pbWellBeing;

    private MMButtonView btnStart;

    private ServiceHelper.ApiService service;
    private STCCheckPointPref checkPointPref;
    /**
     * Preference key holding a JSON list of progress records not yet uploaded, built in init as
     * the child id followed by "_progress".
     */
    private String prefKey;
    private AppProgressDialog appProgressDialog;
    /**
     * Set to true in sendProgressData when the progress dialog is shown; set back to false when
     * the fetch responds or showErrorDialog runs. onSwipedRefresh ignores swipes while it is true.
     */
    private boolean isLoading;
    /**
     * Filled by prepareData only when the list has more than one record; each holds the first
     * record of its age range, or null when that range is absent.
     */
    private STCProgressModel zeroToOneProgress, oneToThreeProgress, overThreeProgress;
    private AnalyticsHelper analyticsHelper;

    private STCCaregiverModel caregiver;
    private STCChildModel child;

    /**
     * Derived from the saved language in init; sent to the progress API and also part of the cache
     * file name.
     */
    private int languageIdParam;

    //Default onCreate Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: init attaches listeners to views found by initView, setupUI reads the
        // child that init loads, and only then does sendProgressData start network work that fills
        // those views.
        super.onCreate(savedInstanceState);

        initView();
        init();
        setupUI();
        sendProgressData();
    }

    //Builds an intent carrying the caregiver and child data
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child) {
        // Both models are stored as parcelable extras under the keys that init reads, so callers
        // must pass the pair this screen needs.
        Intent i = new Intent(context, STCLearningProgressActivity.class);
        i.putExtra(EXTRA_CAREGIVER, caregiver);
        i.putExtra(EXTRA_CHILD, child);
        return i;
    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.activity_stc_learning_progress_srl);
        cvInternetInfo = findViewById(R.id.activity_stc_learning_progress_cv_internet_info);

        ivChildAvatar = findViewById(R.id.activity_stc_learning_progress_iv_child_avatar);
        tvChildName = findViewById(R.id.activity_stc_learning_progress_tv_child_name);
        tvChildAge = findViewById(R.id.activity_stc_learning_progress_tv_child_age);

        topStarsLayout = findViewById(R.id.activity_stc_learning_progress_top_star_layout);
        bottomStarsLayout = findViewById(R.id.activity_stc_learning_progress_bottom_star_layout);

        ageRangeChipGroupScroll = findViewById(R.id.activity_stc_learning_progress_age_range_scroll);
        ageRangeChipGroup = findViewById(R.id.activity_stc_learning_progress_age_range_chip_group);
        zeroToOneChip = findViewById(R.id.activity_stc_learning_progress_zero_to_one_chip);
        oneToThreeChip = findViewById(R.id.activity_stc_learning_progress_one_to_three_chip);
        overThreeChip = findViewById(R.id.activity_stc_learning_progress_over_three_chip);

        tvLearningToolsPercent = findViewById(R.id.activity_stc_learning_progress_tv_learning_tools_percent);
        tvLearningLabel = findViewById(R.id.activity_stc_learning_progress_lbl_learning_tools);
        pbLearningTools = findViewById(R.id.activity_stc_learning_progress_pb_learning_tools);

        tvCaringPercent = findViewById(R.id.activity_stc_learning_progress_tv_caring_percent);
        pbCaring = findViewById(R.id.activity_stc_learning_progress_pb_caring);

        tvWellBeingPercent = findViewById(R.id.activity_stc_learning_progress_tv_well_being_percent);
        pbWellBeing = findViewById(R.id.activity_stc_learning_progress_pb_well_being);

        btnStart = findViewById(R.id.activity_stc_learning_progress_btn_start);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        // With no extras, caregiver and child keep their null defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caregiver = extras.getParcelable(EXTRA_CAREGIVER);
            child = extras.getParcelable(EXTRA_CHILD);
        }

        SharePreferenceManager manager = new SharePreferenceManager(this);
        analyticsHelper = new AnalyticsHelper(this);

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        // "SakawKayin" maps to 1, "PoeKayin" maps to 2, and every other value, including an
        // unexpected one, maps to 3.
        switch (manager.getLanguage()) {
            case "SakawKayin":
                languageIdParam = 1;
                break;
            case "PoeKayin":
                languageIdParam = 2;
                break;
            default:
                languageIdParam = 3;
                break;
        }

        //Log screen view KPI
        kpiDetailCollectHelper.collectDetailKpi("STCLearningProgress", "Screen_View", "STCLearningProgress", "CgId:"+caregiver.getId() + "ChildId:" + child.getId());


        checkPointPref = STCCheckPointPref.getInstance(this);
        // For example, child id 42 gives the key "42_progress"; the upload in sendProgressData
        // reads and clears this same key.
        prefKey = child.getId() + "_progress";

        swipeRefreshLayout.setOnRefreshListener(this::onSwipedRefresh);

        // prepareData checks a chip from code, which also fires this listener, so the first
        // drawing of stars and percentages comes from here.
        ageRangeChipGroup.setOnCheckedChangeListener(this::onChipChoiceChanged);

        // Opens the learning screen for the same caregiver and child.
        btnStart.setOnClickListener(v -> startActivity(STCLearningActivity.getNewIntent(this, caregiver, child)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCLearningProgressScreen");
    }

    private void setupUI() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));

        // The gender check ignores case; an empty or any other value falls back to the boy image.
        if (!TextUtils.isEmpty(child.getGender()) && child.getGender().equalsIgnoreCase("Female")) {
            ivChildAvatar.setImageResource(R.drawable.img_stc_girl);
        } else {
            ivChildAvatar.setImageResource(R.drawable.img_stc_boy);
        }
        tvChildName.setMyanmarText(child.getName());
        tvChildAge.setMyanmarText(child.getBabyAgeInMMText());

        mmtext.prepareViewGroup(this, ageRangeChipGroup, 1, true, true);

        // An age range of 3 selects the over-three label; setupData makes the same choice again
        // for whichever record is on screen.
        if (child.getAgeRange()==3)
        {
            tvLearningLabel.setMyanmarText(getResources().getString(R.string.lbl_learning_tools_progress_title_over_three_years));
        } else {
            tvLearningLabel.setMyanmarText(getResources().getString(R.string.lbl_learning_tools_progress_title));
        }

    }

    private void sendProgressData() {

        // Online, pending local records are uploaded first and the fetch runs afterwards; offline,
        // the cached list is shown and no upload or progress dialog happens.
        if (MyConnectionDetector.isConnectingToInternet(this)) {

            cvInternetInfo.setVisibility(View.GONE);

            appProgressDialog.show();
            isLoading = true;

            List<STCProgressPostModel> progressList = getLocalSavedProgressList();
            // Nothing pending, so the upload is skipped and the fetch starts at once.
            if (progressList.isEmpty()) {
                getProgressData(false);
            } else {

                // The upload answers with an Integer, and only the exact value 1 counts as
                // accepted.
                Call<Integer> call = service.sendSTCProgress(progressList);
                call.enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        if (response.isSuccessful()) {
                            Integer result = response.body();
                            // A null body or any value other than 1 leaves the saved list in
                            // place, so the same records are sent again on the next load or
                            // refresh.
                            if (result != null && result == 1) {
                                //Sent successfully, so replace the locally saved progress list with an empty list
                                checkPointPref.setStringPrefs(prefKey, new Gson().toJson(new ArrayList<STCProgressPostModel>()));
                            } else {
                                Toast.makeText(STCLearningProgressActivity.this, "Send Fail! [Result is null or not 1]", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(STCLearningProgressActivity.this, "Send Fail! [Response is not success]", Toast.LENGTH_SHORT).show();
                        }

                        // The fetch runs whatever the upload result, so the screen still loads
                        // after a failed send.
                        getProgressData(false);
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                        Toast.makeText(STCLearningProgressActivity.this, "Send Fail! onFailure: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                        // Records stay saved after a network failure and are retried on the next
                        // call to sendProgressData.
                        getProgressData(false);
                    }
                });
            }
        } else {
            Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
            cvInternetInfo.setVisibility(View.VISIBLE);

            // This path never shows the dialog or sets isLoading, so a swipe refresh is accepted
            // right away.
            getProgressData(true);
        }
    }

    /**
     * Loads progress data either from the cache file or from the API;
     * data returned by the API is saved to the cache file.
     *
     * @param fromCache true to read from the cache file instead of calling the API
     */
    private void getProgressData(boolean fromCache) {
        //Read From Cache
        if (fromCache) {
            try {
                // The file name includes the language id, so after a language change the cache
                // read here is a different file and may not exist yet.
                List<STCProgressModel> progressList = CacheHelper.getInstance(this).objectFromFile(getCacheFileName(), new TypeToken<List<STCProgressModel>>() {
                });
                if (progressList != null) {
                    Log.i(TAG, "getProgressData: loaded from cache file.");
                    prepareData(progressList);
                } else {
                    Log.e(TAG, "getProgressData: cache file is null");
                    // A null list from the cache file leads to the error dialog with an extra note
                    // appended to the fixed message; its positive button then tries the API.
                    showErrorDialog("\n(\u1015\u1011\u1019\u1025\u102e\u1038\u1006\u102f\u1036\u1038\u1021\u1000\u103c\u102d\u1019\u103a \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u103a\u1037\u1015\u1031\u1038\u101b\u1014\u103a \u101c\u102d\u102f\u1021\u1015\u103a\u101e\u100a\u103a\u104b)");
                }
            } catch (IOException e) {
                Log.e(TAG, "getProgressData: unable to read cache file", e);
                showErrorDialog("\n[Read Cache data fail!]");
            }
        } else {
            //API call; a reply kept by the HTTP cache would miss the progress just sent
            ServiceHelper.removeFromCache("savetheChildren/getActivityProgress");
            // Progress is requested for this child in the chosen language, matching the cache file
            // it will be saved under.
            Call<List<STCProgressModel>> call = service.getAllSTCProgress(child.getId(), languageIdParam);
            call.enqueue(new Callback<List<STCProgressModel>>() {
                @Override
                public void onResponse(Call<List<STCProgressModel>> call, Response<List<STCProgressModel>> response) {
                    // The dialog is dismissed and isLoading cleared before the body is examined,
                    // so both the success path and the error-dialog path end the loading state.
                    appProgressDialog.dismiss();
                    isLoading = false;
                    if (response.isSuccessful()) {
                        List<STCProgressModel> list = response.body();
                        if (list != null) {
                            try {
                                //Save Cache file
                                CacheHelper.getInstance(STCLearningProgressActivity.this).objectToFile(getCacheFileName(), list);
                                Log.i(TAG, "onResponse: successfully saved STC Progress List cache file");
                            } catch (IOException e) {
                                Log.e(TAG, "onResponse: unable to save STC Progress List cache file", e);
                            }
                            prepareData(list);
                        } else {
                            showErrorDialog("\n[API response body is null!]");
                        }
                    } else {
                        showErrorDialog("\n[API response Fail!]");
                    }
                }

                @Override
                public void onFailure(Call<List<STCProgressModel>> call, Throwable t) {
                    // isLoading is not cleared here; showErrorDialog clears it on the next line.
                    appProgressDialog.dismiss();
                    Log.e(TAG, "onFailure: getProgressData Fail! [" + t.getMessage() + "]");
                    showErrorDialog("");
                }
            });
        }
    }

    private String getCacheFileName() {
        // For example, child id 42 with languageIdParam 2 gives "STCProgress_42_2.json".
        return "STCProgress_" + child.getId() + "_" + languageIdParam + ".json";
    }

    /**
     * The dialog cannot be cancelled, so the user must press its positive button, which retries
     * the API fetch.
     */
    private void showErrorDialog(String errorMessage) {
        isLoading = false;

        ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        confirmDialogHelper.setCancelable(false);

        confirmDialogHelper.showDialog(R.drawable.img_warning,
                null,
                "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b" + errorMessage,
                "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a",
                null,
                false,
                false);

        // The retry goes straight to getProgressData(false): it skips the connectivity check and
        // the upload, and does not show the progress dialog again.
        confirmDialogHelper.getPositiveButton().setOnClickListener(v -> {
            confirmDialogHelper.dismissDialog();
            getProgressData(false);
        });
    }

    /**
     * prepare data for all age range
     * Data can be used for UI with respect to selected age range
     *
     * @param changedData progress list of the child
     */
    private void prepareData(@NonNull List<STCProgressModel> changedData) {
        // An empty list returns at once, so the previous stars, bars and chips stay as they were.
        if (changedData.isEmpty()) {
            return;
        }

        // A single record is drawn directly without changing the chips or their checked state.
        if (changedData.size() == 1) {
            STCProgressModel progress = changedData.get(0);
            setupData(progress);
        } else {
            // If the list holds several records with the same age range, only the first one found
            // is used.
            zeroToOneProgress = changedData.stream().filter(
                    item -> item.getAgeRange() == 1).findFirst().orElse(null);

            oneToThreeProgress = changedData.stream().filter(
                    item -> item.getAgeRange() == 2).findFirst().orElse(null);

            overThreeProgress = changedData.stream().filter(
                    item -> item.getAgeRange() == 3).findFirst().orElse(null);

            // Each chip is shown only when its age range has a record, so the user can pick only
            // ranges that have data.
            ageRangeChipGroup.setVisibility(View.VISIBLE);

            if (zeroToOneProgress != null) {
                zeroToOneChip.setVisibility(View.VISIBLE);
            } else {
                zeroToOneChip.setVisibility(View.GONE);
            }
            if (oneToThreeProgress != null) {
                oneToThreeChip.setVisibility(View.VISIBLE);
            } else {
                oneToThreeChip.setVisibility(View.GONE);
            }
            if (overThreeProgress != null) {
                overThreeChip.setVisibility(View.VISIBLE);
            } else {
                overThreeChip.setVisibility(View.GONE);
            }

            // Clearing first turns the following check into a change even when the same chip was
            // already checked, so the listener redraws from the new records. The clear itself
            // reports NO_ID, which onChipChoiceChanged ignores.
            ageRangeChipGroup.clearCheck();
            // The child's own age range picks the chip. Any value other than 1, 2 or 3 leaves no
            // chip checked and nothing drawn. A checked chip whose record is null draws nothing,
            // because setupData returns on null.
            switch (child.getAgeRange()) {
                case 1:
                    ageRangeChipGroup.check(R.id.activity_stc_learning_progress_zero_to_one_chip);
                    break;
                case 2:
                    ageRangeChipGroup.check(R.id.activity_stc_learning_progress_one_to_three_chip);
                    break;
                case 3:
                    ageRangeChipGroup.check(R.id.activity_stc_learning_progress_over_three_chip);
                    break;
            }

            // Posting waits until the chips are laid out, so the scroll can reach the rightmost
            // visible chip.
            ageRangeChipGroupScroll.post(() -> ageRangeChipGroupScroll.fullScroll(View.FOCUS_RIGHT));
        }
    }

    /**
     * Draws one age-range record: stars in two rows, the matching learning label, and three
     * rounded percentages, each shown as Myanmar digits and set on its progress bar.
     */
    private void setupData(STCProgressModel changedData) {
        if (changedData == null) {
            return;
        }

        // Both rows are emptied first; without this, each chip switch would add more stars beside
        // the old ones.
        topStarsLayout.removeAllViews();
        bottomStarsLayout.removeAllViews();

        //Stars step wise
        int noOfStars = changedData.getNoOfStars();
        // From 1 to 4 stars, all of them go in the top row. From 5 to 8, four go on top and the
        // rest below, so 6 gives 4 and 2. A count of 0, a negative count or more than 8 draws no
        // stars.
        if (noOfStars > 0 && noOfStars < 5) {
            for (int i = 1; i <= noOfStars; i++) {
                ImageView starIv = getStarImageView();
                topStarsLayout.addView(starIv);
            }
        } else if (noOfStars > 4 && noOfStars < 9) {
            for (int i = 1; i <= 4; i++) {
                ImageView starIv = getStarImageView();
                topStarsLayout.addView(starIv);
            }
            for (int i = 1; i <= noOfStars - 4; i++) {
                ImageView starIv = getStarImageView();
                bottomStarsLayout.addView(starIv);
            }
        }
        Log.d(TAG, "setupData(*): " + noOfStars);

        if (changedData.getAgeRange()==3)
        {
            tvLearningLabel.setMyanmarText(getResources().getString(R.string.lbl_learning_tools_progress_title_over_three_years));
        } else {
            tvLearningLabel.setMyanmarText(getResources().getString(R.string.lbl_learning_tools_progress_title));
        }

        // Multiplying by 100.0 makes this a double division before rounding; for example, 3
        // completed of 7 gives 42.857, which rounds to 43.
        int learningToolsPercent = (int) Math.round(changedData.getMaterialOrGameCompleted() * 100.0 / changedData.getMaterialOrGameTotal());
        tvLearningToolsPercent.setMyanmarText(NumConvertHelper.getMyanmarNum(learningToolsPercent) + "%");
        pbLearningTools.setProgress(learningToolsPercent);

        int caringPercent = (int) Math.round(changedData.getSecretArticleCompleted() * 100.0 / changedData.getSecretArticleTotal());
        tvCaringPercent.setMyanmarText(NumConvertHelper.getMyanmarNum(caringPercent) + "%");
        pbCaring.setProgress(caringPercent);

        int wellBeingPercent = (int) Math.round(changedData.getWellBeingArticleCompleted() * 100.0 / changedData.getWellBeingArticleTotal());
        tvWellBeingPercent.setMyanmarText(NumConvertHelper.getMyanmarNum(wellBeingPercent) + "%");
        pbWellBeing.setProgress(wellBeingPercent);

        Log.d(TAG, "setupData(%): " + learningToolsPercent + " : " + caringPercent + " : " + wellBeingPercent);
    }

    /**
     * Returns a new list that is empty when the key is absent; after a successful upload the
     * stored value is an empty JSON array, which also yields an empty list.
     */
    private List<STCProgressPostModel> getLocalSavedProgressList() {
        List<STCProgressPostModel> progressList = new ArrayList<>();

        if (checkPointPref.contains(prefKey)) {
            progressList.addAll(new Gson().fromJson(checkPointPref.getStringPrefs(prefKey, ""),
                    new TypeToken<List<STCProgressPostModel>>() {
                    }.getType()));
        }
        return progressList;
    }

    private ImageView getStarImageView() {
        // Converts 18 dp to pixels for the current screen; at a density of 2.0 this is 36 px, used
        // for both width and height.
        int finalDimen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());

        ImageView starIv = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(finalDimen, finalDimen);
        starIv.setLayoutParams(layoutParams);
        starIv.setImageResource(R.drawable.img_star);
        // FIT_XY stretches the star image to fill the square exactly.
        starIv.setScaleType(ImageView.ScaleType.FIT_XY);
        return starIv;
    }

    /**
     * The swipe spinner is hidden at once, and the app's progress dialog shows the load instead; a
     * swipe during a load does nothing.
     */
    private void onSwipedRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        if (isLoading) {
            return;
        }

        sendProgressData();

    }

    /**
     * Maps the checked chip id to its stored record. NO_ID, which comes from clearCheck, matches
     * no branch.
     */
    private void onChipChoiceChanged(ChipGroup group, @IdRes int checkedId) {
        if (checkedId == R.id.activity_stc_learning_progress_zero_to_one_chip) {
            setupData(zeroToOneProgress);
        } else if (checkedId == R.id.activity_stc_learning_progress_one_to_three_chip) {
            setupData(oneToThreeProgress);
        } else if (checkedId == R.id.activity_stc_learning_progress_over_three_chip) {
            setupData(overThreeProgress);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_learning_progress;
    }
}
