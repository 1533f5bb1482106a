/*
 * Lists the learning-record menus for one child, grouped into three age ranges that the user
 * switches between with chips, and opens the detail screen for a tapped menu. onCreate wires the
 * views, reads caregiver and child from the intent and picks a language id from the saved
 * preference. It then calls getRecordList, which fetches the child's question-answer records over
 * the network and caches them as JSON, or reads that cache when offline. prepareData splits the
 * records by age range and checks the chip for the child's range. The chip listener rebuilds the
 * menu through setupMenuList, which records selectedAgeRange for getQuestionAnswer to use on a
 * tap. Failures open a dialog whose button calls getRecordList again.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCMenuRVAdapter;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.MyConstant;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCLRJQAModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCLRJQAWrapperModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCMenuModel;

import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STCLearningRecordListActivity extends BaseActivity {
    private static final String TAG = "STCLearningRecordsAct";

    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningRecordListActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningRecordListActivity.child";


    private CardView cvInternetInfo;
    private HorizontalScrollView ageRangeChipGroupScroll;
    private ChipGroup ageRangeChipGroup;
    private Chip zeroToOneChip;
    private Chip oneToThreeChip;
    private Chip overThreeChip;
    private MMTextView tvEmptyData;
    private SwipeRefreshLayout srlRecordMenu;
    private RecyclerView rvRecordMenu;
    private MMTextView tvHeading;

    private STCCaregiverModel caregiver;
    private STCChildModel child;
    /**
     * The adapter was built around this instance. setupMenuList therefore clears and refills it in
     * place rather than assigning a new list.
     */
    private List<Object> recordMenuList;
    private STCMenuRVAdapter recordMenuRVAdapter;
    private ServiceHelper.ApiService service;
    private AppProgressDialog appProgressDialog;
    /**
     * True while a network request is in flight. It is cleared on any response or by
     * showErrorDialog, and onSwipedRefresh checks it to avoid starting a second request.
     */
    private boolean isLoading;
    /**
     * The language id sent to the API and used in the cache file name. It is set once in init.
     */
    private int languageIdParam;
    /**
     * The age range (1, 2 or 3) of the menu on screen. getQuestionAnswer uses it to pick which
     * group to search, so it must match the list setupMenuList last built.
     */
    private int selectedAgeRange;
    /**
     * These are filled by prepareData from a non-empty response and stay null until then.
     */
    private List<STCLRJQAWrapperModel> zeroToOneRecords;
    private List<STCLRJQAWrapperModel> oneToThreeRecords;
    private List<STCLRJQAWrapperModel> overThreeRecords;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child) {
        Intent intent = new Intent(context, STCLearningRecordListActivity.class);
        intent.putExtra(EXTRA_CHILD, child);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView must run first because init attaches listeners to the chip group and the
        // refresh layout. setupUI attaches the adapter created in init. getRecordList runs last so
        // that views and adapter exist when data arrives.
        init();
        setupUI();
        getRecordList();
    }

    private void initView() {
        tvHeading = findViewById(R.id.activity_stc_learning_record_list_tv_heading);
        cvInternetInfo = findViewById(R.id.activity_stc_learning_record_list_cv_internet_info);
        ageRangeChipGroupScroll = findViewById(R.id.activity_stc_learning_record_list_age_range_scroll);
        ageRangeChipGroup = findViewById(R.id.activity_stc_learning_record_list_age_range_chip_group);
        zeroToOneChip = findViewById(R.id.activity_stc_learning_record_list_zero_to_one_chip);
        oneToThreeChip = findViewById(R.id.activity_stc_learning_record_list_one_to_three_chip);
        overThreeChip = findViewById(R.id.activity_stc_learning_record_list_over_three_chip);
        tvEmptyData = findViewById(R.id.activity_stc_learning_record_list_tv_empty);
        srlRecordMenu = findViewById(R.id.activity_stc_learning_record_list_srl);
        rvRecordMenu = findViewById(R.id.activity_stc_learning_record_list_rv);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        // get data from intent
        Bundle args = getIntent().getExtras();
        if (args != null) {
            caregiver = args.getParcelable(EXTRA_CAREGIVER);
            child = args.getParcelable(EXTRA_CHILD);
        }

        recordMenuList = new ArrayList<>();
        recordMenuRVAdapter = new STCMenuRVAdapter(recordMenuList);
        SharePreferenceManager sharedPref = new SharePreferenceManager(this);
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        // The saved language name maps to the API's language id: SakawKayin gives 1, PoeKayin
        // gives 2, and anything else gives 3.
        switch (sharedPref.getLanguage()) {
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
        // Unlike on the detail screen, this screen-view KPI is logged once per creation, in init,
        // not on each resume.
        kpiDetailCollectHelper.collectDetailKpi(
                "STCLearningRecordList",
                "Screen_View",
                "STCLearningRecordList",
                "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
        ageRangeChipGroup.setOnCheckedChangeListener(this::onChipChoiceChanged);
        srlRecordMenu.setOnRefreshListener(this::onSwipedRefresh);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCLearningRecordListScreen");
    }

    private void setupUI() {
        tvHeading.setMyanmarText(getResources().getString(R.string.lbl_learning_record_title));
        mmtext.prepareViewGroup(this, ageRangeChipGroup, 1, true, true);
        srlRecordMenu.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        rvRecordMenu.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // A tap on a menu row calls goToRecordDetails with the tapped STCMenuModel.
        recordMenuRVAdapter.setListener(this::goToRecordDetails);
        rvRecordMenu.setAdapter(recordMenuRVAdapter);
    }

    private void getRecordList() {
        // Online, records come from the API and are cached. Offline, the info card is shown and
        // the cached copy for this child and language is used instead.
        if (MyConnectionDetector.isConnectingToInternet(this)) {
            cvInternetInfo.setVisibility(View.GONE);
            appProgressDialog.show();
            isLoading = true;
            service.getAllQuestionAnswerList(child.getId(), languageIdParam).enqueue(new Callback<List<STCLRJQAWrapperModel>>() {

                @Override
                public void onResponse(Call<List<STCLRJQAWrapperModel>> call, Response<List<STCLRJQAWrapperModel>> response) {
                    // The dialog is dismissed and loading is cleared before the status is checked,
                    // so every response path ends the loading state.
                    appProgressDialog.dismiss();
                    isLoading = false;
                    if (response.isSuccessful()) {
                        List<STCLRJQAWrapperModel> responseList = response.body();
                        if (responseList != null) {
                            // A failed cache write is only logged; the fetched data is still
                            // shown.
                            try {
                                // save response data into cache file
                                CacheHelper.getInstance(STCLearningRecordListActivity.this)
                                        .objectToFile(getCacheFileName(), responseList);
                                Log.i(TAG, "onResponse: successfully saved STC Record List cache file");
                            } catch (IOException e) {
                                Log.e(TAG, "onResponse: unable to save STC Record List cache file", e);
                            }

                            prepareData(responseList);
                        } else {
                            showErrorDialog("\n[API response body is null!]");
                        }
                    } else {
                        showErrorDialog("\n[API response Fail!]");
                    }
                }

                @Override
                public void onFailure(Call<List<STCLRJQAWrapperModel>> call, Throwable t) {
                    // isLoading is not reset here directly; showErrorDialog resets it.
                    appProgressDialog.dismiss();
                    Log.e(TAG, "onFailure: getRecordList Fail! [" + t.getMessage() + "]");
                    showErrorDialog("");
                }
            });
        } else {
            cvInternetInfo.setVisibility(View.VISIBLE);
            try {
                // attempt to read cache data
                TypeToken<List<STCLRJQAWrapperModel>> typeToken = new TypeToken<List<STCLRJQAWrapperModel>>() {
                };
                // The TypeToken carries the generic list type, so the cached JSON is read back as
                // a list of STCLRJQAWrapperModel.
                List<STCLRJQAWrapperModel> responseList = CacheHelper.getInstance(this).objectFromFile(getCacheFileName(), typeToken);
                // A null result leads to an error dialog instead of data.
                if (responseList != null) {
                    Log.i(TAG, "getRecordList: loaded from cache file.");
                    prepareData(responseList);
                } else {
                    Log.e(TAG, "getRecordList: cache file is null");
                    showErrorDialog("\n(\u1015\u1011\u1019\u1025\u102e\u1038\u1006\u102f\u1036\u1038\u1021\u1000\u103c\u102d\u1019\u103a \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u103a\u1037\u1015\u1031\u1038\u101b\u1014\u103a \u101c\u102d\u102f\u1021\u1015\u103a\u101e\u100a\u103a\u104b)");
                }
            } catch (IOException e) {
                Log.e(TAG, "getRecordList: unable to read cache file", e);
                showErrorDialog("\n[Read Cache data fail!]");
            }
        }
    }

    private String getCacheFileName() {
        // There is one cache file per child and language. For example, child id 42 with language
        // id 2 gives STCRecord_42_2.json, so the offline read finds what an online request with
        // the same parameters saved.
        return "STCRecord_" + child.getId() + "_" + languageIdParam + ".json";
    }

    private void showErrorDialog(String status) {
        // Clearing isLoading here lets a swipe refresh or the retry button start a new request
        // after any failure.
        isLoading = false;
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(this);
        // Back or an outside touch cannot dismiss this dialog. Its positive button closes it and
        // calls getRecordList again, which can open another dialog if the retry also fails.
        dialog.setCancelable(false);
        dialog.showDialog(R.drawable.img_warning, null, "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b" + status, "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a", null, false, false);
        dialog.getPositiveButton()
                .setOnClickListener(v -> {
                    dialog.dismissDialog();
                    getRecordList();
                });
    }

    private void prepareData(List<STCLRJQAWrapperModel> responseList) {
        // An empty list only shows the empty-data text. The chips, age groups and menu keep
        // whatever they held before.
        if (responseList.isEmpty()) {
            tvEmptyData.setVisibility(View.VISIBLE);
        } else {
            tvEmptyData.setVisibility(View.GONE);

            // group record data by age ranges (1,2,3)
            zeroToOneRecords = responseList.stream().filter(r -> r.getAgeRange() == 1).collect(Collectors.toList());
            oneToThreeRecords = responseList.stream().filter(r -> r.getAgeRange() == 2).collect(Collectors.toList());
            overThreeRecords = responseList.stream().filter(r -> r.getAgeRange() == 3).collect(Collectors.toList());

            // determine whether each age range group has data or not
            boolean hasZeroToOneData = hasData(zeroToOneRecords);
            boolean hasOneToThreeData = hasData(oneToThreeRecords);
            boolean hasOverThreeData = hasData(overThreeRecords);
            int totalAgeRangesWithData = 0;
            if (hasZeroToOneData) {
                zeroToOneChip.setVisibility(View.VISIBLE);
                totalAgeRangesWithData++;
            } else {
                zeroToOneChip.setVisibility(View.GONE);
            }
            if (hasOneToThreeData) {
                oneToThreeChip.setVisibility(View.VISIBLE);
                totalAgeRangesWithData++;
            } else {
                oneToThreeChip.setVisibility(View.GONE);
            }
            if (hasOverThreeData) {
                overThreeChip.setVisibility(View.VISIBLE);
                totalAgeRangesWithData++;
            } else {
                overThreeChip.setVisibility(View.GONE);
            }
            // The chip group is made visible only when more than one range has data. Otherwise its
            // visibility is left as it was.
            if (totalAgeRangesWithData > 1) ageRangeChipGroup.setVisibility(View.VISIBLE);

            // set menu recycler view items based on child's age
            int childAgeRange = child.getAgeRange();
            // check() fires the checked-change listener only when the selection actually changes,
            // so the current id is saved to detect a call that changed nothing.
            int previousCheckedId = ageRangeChipGroup.getCheckedChipId();
            switch (childAgeRange) {
                case 1:
                    ageRangeChipGroup.check(R.id.activity_stc_learning_record_list_zero_to_one_chip);
                    break;
                case 2:
                    ageRangeChipGroup.check(R.id.activity_stc_learning_record_list_one_to_three_chip);
                    break;
                case 3:
                    ageRangeChipGroup.check(R.id.activity_stc_learning_record_list_over_three_chip);
                    break;
            }
            // The same chip can still be checked after a refresh, or nothing was checked because
            // the child's range is outside 1 to 3. In either case the listener did not run, so it
            // is called here to rebuild the menu from the newly split records. An id of no chip
            // changes nothing.
            if (ageRangeChipGroup.getCheckedChipId() == previousCheckedId) onChipChoiceChanged(ageRangeChipGroup, previousCheckedId);

            // auto scroll age range chips to the end
            ageRangeChipGroupScroll.post(() -> ageRangeChipGroupScroll.fullScroll(View.FOCUS_RIGHT));
        }
    }

    private boolean hasData(List<STCLRJQAWrapperModel> ageRecords) {
        return ageRecords != null && !ageRecords.isEmpty();
    }

    /**
     * Builds one age range's menu by keeping only the predefined options whose id equals some
     * record's material-or-game tag, in the option list's order rather than the records' order.
     * For example, tags [5, 2] against options with ids 1, 2, 3 and 5 yield options 2 and 5. Range
     * 3 draws from four option lists joined in sequence.
     */
    private void setupMenuList(List<STCLRJQAWrapperModel> ageRecords, int ageRange) {
        // This is stored before the menu is built, so a later tap searches the same group the menu
        // came from.
        selectedAgeRange = ageRange;
        List<Object> menuList = new ArrayList<>();
        List<Integer> recordIdList = ageRecords.stream()
                .map(STCLRJQAWrapperModel::getMaterialOrGameTag)
                .collect(Collectors.toList());
        // A range other than 1 to 3 leaves the menu empty.
        switch (selectedAgeRange) {
            case 1:
                menuList.addAll(MyConstant.zeroToOneYearOptions.stream()
                        .filter(recordMenu -> recordIdList.stream().anyMatch(recordId -> recordId == recordMenu.getId()))
                        .collect(Collectors.toList()));
                break;
            case 2:
                menuList.addAll(MyConstant.oneToThreeYearsOptions.stream()
                        .filter(recordMenu -> recordIdList.stream().anyMatch(recordId -> recordId == recordMenu.getId()))
                        .collect(Collectors.toList()));
                break;
            case 3:
                menuList.addAll(Stream.of(MyConstant.gamesHand, MyConstant.gamesAboutWorld, MyConstant.gamesThinking, MyConstant.gamesEmotion)
                        .flatMap(Collection::stream)
                        .filter(recordMenu -> recordIdList.stream().anyMatch(recordId -> recordId == recordMenu.getId()))
                        .collect(Collectors.toList()));
                break;
        }
        recordMenuList.clear();
        recordMenuList.addAll(menuList);
        recordMenuRVAdapter.notifyDataSetChanged();
    }

    /**
     * Logs the tap to KPI and analytics, then opens the detail screen with only the
     * question-answer pairs of the record whose tag matches the tapped menu id.
     */
    private void goToRecordDetails(STCMenuModel menuModel) {
        kpiDetailCollectHelper.collectDetailKpi(
                "STCLearningRecordList",
                "Event",
                "LearningRecordDetail",
                "RecordMenuId:" + menuModel.getId() + "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
        analyticsHelper.sendEvent("STCLearningRecordListScreen", "LearningRecordDetail", String.valueOf(menuModel.getId()), "view_item");
        int menuId = menuModel.getId();
        ArrayList<STCLRJQAModel> filteredQuestionAnswerList = getQuestionAnswer(menuId);
        startActivity(STCLearningRecordDetailActivity.getNewIntent(this, caregiver, child, filteredQuestionAnswerList));
    }

    /**
     * Searches the group chosen by selectedAgeRange for the first record whose tag equals menuId
     * and copies that record's pairs into a new list. With no match or an unknown range, the list
     * is empty and the detail screen opens with nothing to show.
     */
    private ArrayList<STCLRJQAModel> getQuestionAnswer(int menuId) {
        ArrayList<STCLRJQAModel> filteredQuestionAnswerList = new ArrayList<>();
        List<STCLRJQAWrapperModel> ageRecords;
        switch (selectedAgeRange) {
            case 1:
                ageRecords = zeroToOneRecords;
                break;
            case 2:
                ageRecords = oneToThreeRecords;
                break;
            case 3:
                ageRecords = overThreeRecords;
                break;
            default:
                ageRecords = new ArrayList<>();
                break;
        }
        ageRecords.stream().filter(r -> r.getMaterialOrGameTag() == menuId)
                .findFirst().ifPresent(r -> filteredQuestionAnswerList.addAll(r.getQuestionAnswerList()));
        return filteredQuestionAnswerList;

    }

    /**
     * Maps the checked chip id to its record group and range number. Any other id, including none
     * checked, leaves the menu as it is.
     */
    private void onChipChoiceChanged(ChipGroup group, int checkedId) {
        if (checkedId == R.id.activity_stc_learning_record_list_zero_to_one_chip) {
            setupMenuList(zeroToOneRecords, 1);
        } else if (checkedId == R.id.activity_stc_learning_record_list_one_to_three_chip) {
            setupMenuList(oneToThreeRecords, 2);
        } else if (checkedId == R.id.activity_stc_learning_record_list_over_three_chip) {
            setupMenuList(overThreeRecords, 3);
        }
    }

    private void onSwipedRefresh() {
        // The swipe spinner is stopped at once because the progress dialog already shows loading.
        // A swipe made during a request is ignored rather than starting a second one.
        srlRecordMenu.setRefreshing(false);
        if (isLoading) return;
        getRecordList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_learning_record_list;
    }
}
