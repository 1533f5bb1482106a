/*
 * Shows a child's developmental screening result as a list. The result comes either from the
 * launching intent or, when none is passed, from an API call that returns up to three dated
 * results, which the user switches between with chips. onCreate runs initView, init, setupUI and
 * getResults in that order: init reads the extras and wires listeners onto views that initView
 * found, and getResults needs the adapter that setupUI creates. The isLoading flag is shared by
 * the request callback, the error dialog and the swipe listener so that a swipe does not start a
 * second request while one is pending.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCDevScrResultRVAdapter;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrActivityModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrResultModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrResultWrapperModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STCDevScrResultActivity extends BaseActivity {

    private static final String TAG = "STCDevScrResultAct";

    /**
     * Keys for the three parcelable extras that getNewIntent writes and init reads back.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrResultActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrResultActivity.child";
    private static final String EXTRA_RESULT = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrResultActivity.result";

    private SwipeRefreshLayout srlResults;
    private RecyclerView rvResults;
    private HorizontalScrollView dateScroll;
    private ChipGroup dateChipGroup;
    private Chip dateOneChip, dateTwoChip, dateThreeChip;
    private MMTextView tvEmptyData;

    private STCCaregiverModel caregiver;
    private STCChildModel child;
    /**
     * Non-null only when the caller passed a result in; getResults uses that to choose between
     * showing it directly and fetching from the API.
     */
    private STCDevScrResultModel resultModel;
    /**
     * Language code sent with the API request, set once in init from the stored language.
     */
    private int languageIdParam;
    private AppProgressDialog appProgressDialog;
    private ServiceHelper.ApiService service;
    private AnalyticsHelper analyticsHelper;

    private STCDevScrResultRVAdapter resultsRVAdapter;

    /**
     * True from the moment a request is enqueued until its response arrives or the error dialog
     * opens.
     */
    private boolean isLoading;

    /**
     * Flattened adapter rows for each date chip, filled by prepareData and shown by
     * onChipChoiceChanged.
     */
    private List<Object> dateOneList;
    private List<Object> dateTwoList;
    private List<Object> dateThreeList;

    /**
     * Passing a null resultModel makes the screen fetch the last results from the API instead of
     * showing a single given result.
     */
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child, STCDevScrResultModel resultModel) {
        Intent intent = new Intent(context, STCDevScrResultActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        intent.putExtra(EXTRA_RESULT, resultModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        init();
        setupUI();
        getResults();
    }

    private void initView() {
        srlResults = findViewById(R.id.activity_stc_dev_scr_result_srl);
        rvResults = findViewById(R.id.activity_stc_dev_scr_result_rv);
        dateScroll = findViewById(R.id.activity_stc_dev_scr_result_date_scroll);
        dateChipGroup = findViewById(R.id.activity_stc_dev_scr_result_date_chip_group);
        dateOneChip = findViewById(R.id.activity_stc_dev_scr_result_date_one_chip);
        dateTwoChip = findViewById(R.id.activity_stc_dev_scr_result_date_two_chip);
        dateThreeChip = findViewById(R.id.activity_stc_dev_scr_result_date_three_chip);
        tvEmptyData = findViewById(R.id.activity_stc_dev_scr_result_tv_empty);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        // Without extras, the three model fields stay null.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            caregiver = args.getParcelable(EXTRA_CAREGIVER);
            child = args.getParcelable(EXTRA_CHILD);
            resultModel = args.getParcelable(EXTRA_RESULT);
        }
        analyticsHelper = new AnalyticsHelper(this);
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        SharePreferenceManager sharedPreferenceManager = new SharePreferenceManager(this);
        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");

        // Maps the stored language name to a request code: "SakawKayin" gives 1, "PoeKayin" gives
        // 2, and any other value, including an unknown name, gives 3.
        switch (sharedPreferenceManager.getLanguage()) {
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

        String title = "STCDevSCRResult";
        String action = "Screen_View";
        String label = "STCDevSCRResult";
        // The ids are joined with no separator, so caregiver 5 and child 9 give "CgId:5ChildId:9".
        String customField = "CgId:" + caregiver.getId() + "ChildId:" + child.getId();
        kpiDetailCollectHelper.collectDetailKpi(title, action, label, customField);

        srlResults.setOnRefreshListener(this::onSwipedRefresh);
        dateChipGroup.setOnCheckedChangeListener(this::onChipChoiceChanged);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCDevSCRResultScreen");
    }

    private void setupUI() {
        srlResults.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        rvResults.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        resultsRVAdapter = new STCDevScrResultRVAdapter();
        resultsRVAdapter.setListener(this::goToActivityDetails);
        rvResults.setAdapter(resultsRVAdapter);
    }

    /**
     * In fetch mode, the screen checks connectivity first; with no connection it goes straight to
     * the retry dialog without calling the API.
     */
    private void getResults() {
        if (resultModel == null) {
            srlResults.setEnabled(true);

            if (MyConnectionDetector.isConnectingToInternet(this)) {
                appProgressDialog.show();
                isLoading = true;
                // The callback runs after the request completes, so the progress dialog and
                // isLoading stay set until one of its two methods runs.
                service.getLast3DevScrResults(child.getId(), languageIdParam).enqueue(new Callback<List<STCDevScrResultWrapperModel>>() {
                    @Override
                    public void onResponse(Call<List<STCDevScrResultWrapperModel>> call, Response<List<STCDevScrResultWrapperModel>> response) {
                        appProgressDialog.dismiss();
                        isLoading = false;

                        if (response.isSuccessful()) {
                            List<STCDevScrResultWrapperModel> respList = response.body();
                            if (respList != null) {
                                prepareData(respList);
                            } else {
                                // The bracketed suffix is appended to the dialog's fixed message,
                                // so the two failure kinds show different text.
                                showErrorDialog("\n[API response body is null!]");
                            }
                        } else {
                            showErrorDialog("\n[API response Fail!]");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<STCDevScrResultWrapperModel>> call, Throwable t) {
                        appProgressDialog.dismiss();
                        Log.e(TAG, "onFailure: getResults Fail! [" + t.getMessage() + "]");
                        // The throwable's message goes only to the log, and the dialog gets no
                        // suffix.
                        showErrorDialog("");
                    }
                });
            } else {
                showErrorDialog("");
            }

        } else {
            // A passed-in result has no dates to choose from, so swipe refresh and the chip row
            // are turned off and the single result fills the list.
            srlResults.setEnabled(false);
            dateScroll.setVisibility(View.GONE);
            resultsRVAdapter.addAllData(getDataList(resultModel));
        }
    }

    /**
     * Opens a non-cancelable warning dialog whose positive button reruns getResults, so failures
     * in fetch mode lead to a retry. Clearing isLoading here lets a later swipe start a new
     * request even if the callback never cleared it.
     */
    private void showErrorDialog(String append) {
        isLoading = false;
        ConfirmDialogHelper mConfirmDialogHelper = new ConfirmDialogHelper(this);
        mConfirmDialogHelper.setCancelable(false);
        mConfirmDialogHelper.showDialog(R.drawable.img_warning, null,
                "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b"
                        + append,
                "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a",
                null, false, false);
        mConfirmDialogHelper.getPositiveButton().setOnClickListener(v -> {
            mConfirmDialogHelper.dismissDialog();
            getResults();
        });
    }

    /**
     * An empty list only shows the empty-data text; the chips and lists stay as they were.
     */
    private void prepareData(List<STCDevScrResultWrapperModel> respList) {
        if (respList.isEmpty()) {
            tvEmptyData.setVisibility(View.VISIBLE);
        } else {
            tvEmptyData.setVisibility(View.GONE);
            dateScroll.setVisibility(View.VISIBLE);
            // Chips two and three are hidden first so that a refresh returning fewer results does
            // not leave chips from an earlier load visible.
            dateTwoChip.setVisibility(View.GONE);
            dateThreeChip.setVisibility(View.GONE);

            // Only indexes 0 to 2 fill chips, so a response of five results shows three chips,
            // taken in the order the API returned them.
            for (int i = 0; i < respList.size(); i++) {
                if (i == 0) {
                    dateOneChip.setText(respList.get(i).getDate());
                    dateOneList = getDataList(respList.get(i));
                    dateOneChip.setVisibility(View.VISIBLE);
                }
                if (i == 1) {
                    dateTwoChip.setText(respList.get(i).getDate());
                    dateTwoList = getDataList(respList.get(i));
                    dateTwoChip.setVisibility(View.VISIBLE);
                }
                if (i == 2) {
                    dateThreeChip.setText(respList.get(i).getDate());
                    dateThreeList = getDataList(respList.get(i));
                    dateThreeChip.setVisibility(View.VISIBLE);
                }
                if (i == 3) {
                    break;
                }
            }

            // Clearing before checking makes the checked chip change even when chip one was
            // already checked, so the listener fires and reloads dateOneList after a refresh.
            dateChipGroup.clearCheck();
            dateChipGroup.check(R.id.activity_stc_dev_scr_result_date_one_chip);
        }
    }

    /**
     * Copies the result, action and recommended activities into a fresh result model so that API
     * wrappers and a passed-in result share one flattening routine.
     */
    private List<Object> getDataList(STCDevScrResultWrapperModel wrapperModel) {
        STCDevScrResultModel resultModel = new STCDevScrResultModel();
        resultModel.setResult(wrapperModel.getResult());
        resultModel.setAction(wrapperModel.getAction());
        resultModel.setRecommendedActivities(wrapperModel.getRecommendedActivities());
        return getDataList(resultModel);
    }

    /**
     * Builds the adapter rows: the result model comes first, then, only if there are recommended
     * activities, a header string followed by each activity. For example, a result with two
     * activities gives four rows, and one with a null or empty activity list gives just the model.
     */
    private List<Object> getDataList(STCDevScrResultModel resultModel) {
        List<Object> dataList = new ArrayList<>();
        dataList.add(resultModel);  // data
        if (resultModel.getRecommendedActivities() != null && !resultModel.getRecommendedActivities().isEmpty()) {
            dataList.add("\u1021\u1000\u103c\u1036\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038"); // item_header
            dataList.addAll(resultModel.getRecommendedActivities());  // data
        }
        return dataList;
    }

    /**
     * Row taps from the adapter open the intervention screen for that activity, passing null as
     * the fourth argument.
     */
    private void goToActivityDetails(STCDevScrActivityModel activityModel) {
        startActivity(STCDevScrInterventionActivity.getNewIntent(this, caregiver, child, null, activityModel));
    }

    private void onSwipedRefresh() {
        // The swipe spinner is stopped at once because the progress dialog shows loading instead;
        // a swipe during a pending request does nothing else.
        srlResults.setRefreshing(false);
        if (isLoading) return;
        getResults();
    }

    /**
     * Any other id, such as the -1 reported after clearCheck, is ignored, so the list keeps its
     * rows until a chip is checked again.
     */
    private void onChipChoiceChanged(ChipGroup group, int checkedId) {
        if (checkedId == R.id.activity_stc_dev_scr_result_date_one_chip) {
            resultsRVAdapter.addAllData(dateOneList);
        } else if (checkedId == R.id.activity_stc_dev_scr_result_date_two_chip) {
            resultsRVAdapter.addAllData(dateTwoList);
        } else if (checkedId == R.id.activity_stc_dev_scr_result_date_three_chip) {
            resultsRVAdapter.addAllData(dateThreeList);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Layout that this activity's views are found in.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_dev_scr_result;
    }
}
