/*
 * Shows, for one child, the play domains recorded on up to three recent dates, and opens the
 * activities of a chosen domain. On creation it reads the caregiver and child from the intent,
 * finds the views, wires the adapter, then requests the dated play plans through a Retrofit call.
 * The response sets the date chips and stores each date's domain list in its own field. Checking a
 * chip rebuilds the shown menus from those lists, and tapping a menu gathers that domain's
 * activities for the checked date. The isLoading flag is shared by the request, the error dialog
 * and swipe-to-refresh so that only one request runs at a time.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCMenuRVAdapter;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.MyConstant;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrPlayPlanModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrPlayPlanWrapperModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCMenuModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STCDevScrBabyPlayPlanActivity extends BaseActivity {

    /**
     * Both keys are written by getNewIntent and read back in init, so the two places must keep
     * using the same constants.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrBabyPlayPlanActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrBabyPlayPlanActivity.child";
    private static final String TAG = "STCDevScrPlayPlanAct";
    private SwipeRefreshLayout srlPlayedMenu;
    private RecyclerView rvPlayedMenu;
    private STCCaregiverModel caregiver;
    private STCChildModel child;
    private STCMenuRVAdapter playedMenuRVAdapter;
    /**
     * Passed to the adapter in init; updateMenuDataList clears and refills this same instance,
     * then notifies the adapter, so the reference is never replaced.
     */
    private List<Object> playedMenuList;
    private AppProgressDialog appProgressDialog;
    /**
     * True from the start of a request until its response arrives or showErrorDialog runs;
     * onSwipedRefresh checks it to avoid starting a second request.
     */
    private boolean isLoading;
    private AnalyticsHelper analyticsHelper;
    private ServiceHelper.ApiService service;
    private int languageIdParam;
    private HorizontalScrollView dateScroll;
    private ChipGroup dateChipGroup;
    private Chip dateOneChip, dateTwoChip, dateThreeChip;
    /**
     * Domain lists for the first, second and third response entries, in chip order; each stays
     * null until prepareData assigns it.
     */
    private List<STCDevScrPlayPlanModel> dateOnePlayedData, dateTwoPlayedData, dateThreePlayedData;
    private MMTextView tvEmptyData;

    /**
     * Callers must pass a non-null caregiver and child, because init and getPlayedData call getId
     * on both without a check.
     */
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child) {
        Intent intent = new Intent(context, STCDevScrBabyPlayPlanActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_dev_scr_baby_play_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        setupUI();
        getPlayedData();
    }

    private void initView() {
        srlPlayedMenu = findViewById(R.id.activity_stc_dev_scr_baby_play_plan_srl);
        rvPlayedMenu = findViewById(R.id.activity_stc_dev_scr_baby_play_plan_rv);
        dateScroll = findViewById(R.id.activity_stc_dev_scr_baby_play_plan_date_scroll);
        dateChipGroup = findViewById(R.id.activity_stc_dev_scr_baby_play_plan_date_chip_group);
        dateOneChip = findViewById(R.id.activity_stc_dev_scr_baby_play_plan_date_one_chip);
        dateTwoChip = findViewById(R.id.activity_stc_dev_scr_baby_play_plan_date_two_chip);
        dateThreeChip = findViewById(R.id.activity_stc_dev_scr_baby_play_plan_date_three_chip);
        tvEmptyData = findViewById(R.id.activity_stc_dev_scr_baby_play_plan_tv_empty);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        // Without extras, caregiver and child stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caregiver = extras.getParcelable(EXTRA_CAREGIVER);
            child = extras.getParcelable(EXTRA_CHILD);
        }

        playedMenuList = new ArrayList<>();
        playedMenuRVAdapter = new STCMenuRVAdapter(playedMenuList);
        analyticsHelper = new AnalyticsHelper(this);
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        // The language id sent with every request is fixed at 3 here.
        languageIdParam = 3;

        // The ids are joined with no separator, so caregiver 5 and child 9 give "CgId:5ChildId:9".
        kpiDetailCollectHelper.collectDetailKpi("STCDevSCRBabyPlayPlan", "Screen_View", "STCDevSCRBabyPlayPlan",
                "CgId:" + caregiver.getId() + "ChildId:" + child.getId());

        srlPlayedMenu.setOnRefreshListener(this::onSwipedRefresh);
        dateChipGroup.setOnCheckedChangeListener(this::onChipChoiceChanged);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCDevSCRBabyPlayPlanScreen");
    }

    private void setupUI() {
        //Setup SwipeRefreshLayout
        srlPlayedMenu.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        //Setup RecyclerView
        rvPlayedMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Tapping a row hands that row's STCMenuModel to goToPlayedDetails.
        playedMenuRVAdapter.setListener(this::goToPlayedDetails);
        rvPlayedMenu.setAdapter(playedMenuRVAdapter);
    }

    private void getPlayedData() {
        // When offline, no request is made and isLoading is left unchanged; the error dialog's
        // button retries the check.
        if (MyConnectionDetector.isConnectingToInternet(this)) {
            appProgressDialog.show();
            isLoading = true;

            Call<List<STCDevScrPlayPlanWrapperModel>> call = service.getLast3DevScrPlayPlans(child.getId(), languageIdParam);
            call.enqueue(new Callback<List<STCDevScrPlayPlanWrapperModel>>() {
                @Override
                public void onResponse(Call<List<STCDevScrPlayPlanWrapperModel>> call, Response<List<STCDevScrPlayPlanWrapperModel>> response) {
                    // The progress dialog is dismissed before branching, so it closes on success
                    // and on both error paths.
                    appProgressDialog.dismiss();
                    isLoading = false;
                    if (response.isSuccessful()) {
                        // A successful status can still carry a null body, which is treated as an
                        // error rather than as empty data.
                        final List<STCDevScrPlayPlanWrapperModel> playPlanWrapperModels = response.body();
                        if (playPlanWrapperModels != null) {
                            prepareData(playPlanWrapperModels);
                        } else {
                            showErrorDialog("\n[API response body is null!]");
                        }
                    } else {
                        showErrorDialog("\n[API response Fail!]");
                    }
                }

                @Override
                public void onFailure(Call<List<STCDevScrPlayPlanWrapperModel>> call, Throwable t) {
                    appProgressDialog.dismiss();
                    // isLoading is not cleared here, because showErrorDialog resets it.
                    Log.e(TAG, "onFailure: getPlayedData Fail! [" + t.getMessage() + "]");
                    showErrorDialog("");
                }
            });
        } else {
            showErrorDialog("");
        }
    }

    /**
     * The tag is appended to the fixed message, and the dialog cannot be cancelled, so the user
     * leaves it only through the button. That button calls getPlayedData again, so repeated
     * failures show a fresh dialog each time.
     */
    private void showErrorDialog(String tag) {
        isLoading = false;
        ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        confirmDialogHelper.setCancelable(false);
        confirmDialogHelper.showDialog(R.drawable.img_warning, null,
                "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b" + tag,
                "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a", null, false, false);
        confirmDialogHelper.getPositiveButton().setOnClickListener(view -> {
            confirmDialogHelper.dismissDialog();
            getPlayedData();
        });
    }

    /**
     * An empty response only shows the empty text and returns, so the chips and menu list keep
     * whatever an earlier load put there.
     */
    private void prepareData(List<STCDevScrPlayPlanWrapperModel> data) {
        if (data.isEmpty()) {
            tvEmptyData.setVisibility(View.VISIBLE);
            return;
        }
        tvEmptyData.setVisibility(View.GONE);
        dateScroll.setVisibility(View.VISIBLE);
        // Only the first three entries are used, one per chip. Chips two and three are hidden
        // first so a refresh with fewer dates does not leave old ones, and the loop stops at
        // index 3, so further entries are ignored.
        dateTwoChip.setVisibility(View.GONE);
        dateThreeChip.setVisibility(View.GONE);
        // With two entries, for example, i = 0 and i = 1 fill and show chips one and two, and chip
        // three stays hidden.
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                dateOneChip.setText(data.get(i).getDate());
                dateOnePlayedData = data.get(i).getPlayedDomains();
                dateOneChip.setVisibility(View.VISIBLE);
            }
            if (i == 1) {
                dateTwoChip.setText(data.get(i).getDate());
                dateTwoPlayedData = data.get(i).getPlayedDomains();
                dateTwoChip.setVisibility(View.VISIBLE);
            }
            if (i == 2) {
                dateThreeChip.setText(data.get(i).getDate());
                dateThreePlayedData = data.get(i).getPlayedDomains();
                dateThreeChip.setVisibility(View.VISIBLE);
            }
            if (i == 3) {
                break;
            }
        }
        // Checking the first chip runs onChipChoiceChanged, which fills the menu list. If the
        // first chip is already checked no callback fires, so the list is filled here directly.
        if (dateChipGroup.getCheckedChipId() == R.id.activity_stc_dev_scr_baby_play_plan_date_one_chip) {
            updateMenuDataList(dateOnePlayedData);
        } else {
            dateChipGroup.check(R.id.activity_stc_dev_scr_baby_play_plan_date_one_chip);
        }
    }

    /**
     * Looks in the checked date's list for the first domain whose tag equals the menu id, and
     * copies that domain's activities. If no chip is checked, the list is null or no domain
     * matches, a toast is shown instead of opening the list screen.
     */
    private void goToPlayedDetails(final STCMenuModel menu) {
        final int checkedChipId = dateChipGroup.getCheckedChipId();
        // A raw ArrayList, so getActivities items are added without a type check and passed as
        // they are to STCDevScrPlayedListActivity.
        final ArrayList activitiesToPass = new ArrayList<>();
        if (checkedChipId == R.id.activity_stc_dev_scr_baby_play_plan_date_one_chip && dateOnePlayedData != null) {
            dateOnePlayedData.stream()
                    .filter(it -> it.getDomainTag() == menu.getId())
                    .findFirst()
                    .ifPresent(it -> activitiesToPass.addAll(it.getActivities()));
        } else if (checkedChipId == R.id.activity_stc_dev_scr_baby_play_plan_date_two_chip && dateTwoPlayedData != null) {
            dateTwoPlayedData.stream()
                    .filter(it -> it.getDomainTag() == menu.getId())
                    .findFirst()
                    .ifPresent(it -> activitiesToPass.addAll(it.getActivities()));
        } else if (checkedChipId == R.id.activity_stc_dev_scr_baby_play_plan_date_three_chip && dateThreePlayedData != null) {
            dateThreePlayedData.stream()
                    .filter(it -> it.getDomainTag() == menu.getId())
                    .findFirst()
                    .ifPresent(it -> activitiesToPass.addAll(it.getActivities()));
        }
        if (activitiesToPass.isEmpty()) {
            Toast.makeText(this, "No Played Activities Found!", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(STCDevScrPlayedListActivity.getNewIntent(this, caregiver, child, menu.getTitle(), activitiesToPass));
        }
    }

    /**
     * The swipe spinner is stopped at once because the progress dialog shows loading instead.
     * While a request is pending, the swipe does nothing.
     */
    private void onSwipedRefresh() {
        srlPlayedMenu.setRefreshing(false);
        if (isLoading) {
            return;
        }
        getPlayedData();
    }

    /**
     * data must be non-null because it is streamed directly. The result follows the order of
     * MyConstant.devScrMenus, not the response order, and each menu appears at most once even when
     * a tag repeats. For example, tags [5, 2, 5] with menus 1 to 6 give menus 2 and 5, each copied
     * into a new STCMenuModel.
     */
    private void updateMenuDataList(final List<STCDevScrPlayPlanModel> data) {
        playedMenuList.clear();
        List<Integer> playedDomainTags = data.stream()
                .map(STCDevScrPlayPlanModel::getDomainTag)
                .collect(java.util.stream.Collectors.toList());
        List<STCMenuModel> menusToAdd = MyConstant.devScrMenus.stream()
                .filter(it -> playedDomainTags.stream().anyMatch(playedDomainTag -> playedDomainTag.intValue() == it.getId()))
                .map(it -> new STCMenuModel(it.getId(), it.getTitle(), it.getLogoResId()))
                .collect(java.util.stream.Collectors.toList());
        playedMenuList.addAll(menusToAdd);
        playedMenuRVAdapter.notifyDataSetChanged();
    }

    /**
     * When the group reports no checked chip (View.NO_ID), no branch matches and the menu list
     * keeps its current items.
     */
    private void onChipChoiceChanged(final ChipGroup group, final int checkedId) {
        if (checkedId == R.id.activity_stc_dev_scr_baby_play_plan_date_one_chip) {
            updateMenuDataList(dateOnePlayedData);
        } else if (checkedId == R.id.activity_stc_dev_scr_baby_play_plan_date_two_chip) {
            updateMenuDataList(dateTwoPlayedData);
        } else if (checkedId == R.id.activity_stc_dev_scr_baby_play_plan_date_three_chip) {
            updateMenuDataList(dateThreePlayedData);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled by setupToolbar(true), closes this screen. Other items
        // go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else return super.onOptionsItemSelected(item);
    }
}
