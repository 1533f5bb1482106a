/*
 * Shows the screening menu for one caregiver and child, and sends each tap to a question flow, a
 * result screen or a play-plan screen. The menu list is cached as JSON in a checkpoint preference.
 * On each resume the list is read back from that cache if it exists. Otherwise it is built from
 * the shared constant list plus two fixed entries and then stored. Tapping an open type-1 domain
 * fetches its first question over the network, and for domain id 3001 the returned transaction id
 * is saved as a checkpoint too. Both checkpoint keys are cleared when the activity is created and
 * again when it is destroyed, so they last for one visit only.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCDevScrMenuRVAdapter;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.MyConstant;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrMenuModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrQuestionModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STCDevelopmentScreeningActivity extends BaseActivity {
    private static final String TAG = "STCDevScrActivity";
    /**
     * Extra keys are prefixed with the full class name to keep them distinct from other
     * activities' extra keys.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevelopmentScreeningActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevelopmentScreeningActivity.child";
    /**
     * Keys in STCCheckPointPref: the menu key holds the Gson JSON of the current menu models, and
     * the transaction key is written only after the first question of domain 3001 loads.
     */
    private static final String CHECK_POINT_DEV_SCR_MENU_LIST = "DEV_SCR_MENU_LIST";
    private static final String CHECK_POINT_DEV_SCR_TRANSACTION_ID = "DEV_SCR_TRANSACTION_ID";

    private RecyclerView rvMenus;

    private ServiceHelper.ApiService service;
    private STCCheckPointPref checkPointPref;
    private AppProgressDialog appProgressDialog;
    private STCDevScrMenuRVAdapter menusRVAdapter;
    private AnalyticsHelper analyticsHelper;

    private STCCaregiverModel caregiver;
    private STCChildModel child;
    /**
     * Menu item last tapped. It is a field because the async callback and the retry button in
     * showErrorDialog both read it after goToScreenDetails has returned.
     */
    private STCDevScrMenuModel selectedDomain;
    /**
     * Language code sent with the first-question request, set once in init from the saved
     * language.
     */
    private int languageIdParam;

    /**
     * Both models should be supplied, because init reads caregiver.getId() and child.getId()
     * without a null check.
     */
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child) {
        Intent intent = new Intent(context, STCDevelopmentScreeningActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_development_screening;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        // Runs after init because it needs checkPointPref, and before the first onResume, so the
        // first menu load rebuilds the list from constants instead of reusing a cache left by an
        // earlier visit.
        clearDevScrCheckPoint();
        setupUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up any change made to the cached menu list while this
        // screen was in the background.
        getMenuList();
        analyticsHelper.sendScreenName("STCDevelopmentScreeningScreen");
    }

    @Override
    protected void onDestroy() {
        // Clearing here means the next visit starts with a fresh menu list and no leftover
        // transaction id.
        clearDevScrCheckPoint();
        super.onDestroy();
    }

    private void initView() {
        rvMenus = findViewById(R.id.activity_stc_dev_scr_rv);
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
        analyticsHelper = new AnalyticsHelper(this);
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        SharePreferenceManager preferenceManager = new SharePreferenceManager(this);
        checkPointPref = STCCheckPointPref.getInstance(this);
        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");

        // Maps the saved language name to the request's language id: SakawKayin gives 1, PoeKayin
        // gives 2, and any other name gives 3.
        switch (preferenceManager.getLanguage()) {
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
        // The detail string joins both ids with no separator; for example, caregiver 12 and child
        // 34 give "CgId:12ChildId:34".
        kpiDetailCollectHelper.collectDetailKpi("STCDevelopmentScreening", "Screen_View", "STCDevelopmentScreening", "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
    }

    private void setupUI() {
        rvMenus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvMenus.setNestedScrollingEnabled(false);
        menusRVAdapter = new STCDevScrMenuRVAdapter(this);
        // The adapter reports the tapped position, and goToScreenDetails uses it to look the menu
        // model up again.
        menusRVAdapter.setListener(this::goToScreenDetails);
        rvMenus.setAdapter(menusRVAdapter);
    }

    private void getMenuList() {
        List<STCDevScrMenuModel> menuModelList;
        // A cached list takes priority over the constants, so whatever state was stored in that
        // JSON is what the adapter shows.
        if (checkPointPref.contains(CHECK_POINT_DEV_SCR_MENU_LIST)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<STCDevScrMenuModel>>() {
            }.getType();
            menuModelList = gson.fromJson(checkPointPref.getStringPrefs(CHECK_POINT_DEV_SCR_MENU_LIST, ""), type);
        } else {
            // Copies the shared constant list so that appending the two extra entries leaves
            // MyConstant.devScrMenus unchanged.
            menuModelList = new ArrayList<>(MyConstant.devScrMenus);
            // The fourth argument, 2 here and 3 below, matches the result and play-plan cases in
            // goToScreenDetails.
            menuModelList.add(new STCDevScrMenuModel(1, R.drawable.img_stc_dev_scr_result_menu, "ရလဒ်များ", 2, false, false, -1));
            menuModelList.add(new STCDevScrMenuModel(2, R.drawable.img_stc_dev_scr_play_plan_menu, "\u101b\u1004\u103a\u101e\u103d\u1031\u1038\u1014\u103e\u1004\u103a\u1037\u1021\u1010\u1030 \u1000\u1005\u102c\u1038\u1001\u103c\u1004\u103a\u1038\u1021\u1005\u102e\u1021\u1005\u1025\u103a", 3, false, false, -1));
            Gson gson = new Gson();
            // Storing the built list means later resumes during this visit read it back instead of
            // rebuilding it.
            checkPointPref.setStringPrefs(CHECK_POINT_DEV_SCR_MENU_LIST, gson.toJson(menuModelList));
        }
        menusRVAdapter.addAllMenus(menuModelList);
    }

    private void goToScreenDetails(int position) {
        selectedDomain = menusRVAdapter.getMenu(position);
        // Locked or completed domains are not opened. A cancelable dialog with a fixed message and
        // a single dismiss button is shown instead.
        if (selectedDomain.isLocked() || selectedDomain.isCompleted()) {
            ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(this);
            confirmDialog.setCancelable(true);
            confirmDialog.showDialog(R.drawable.game, null, "\u1000\u101c\u1031\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1000\u103c\u102e\u1038\u1011\u103d\u102c\u1038\u1019\u103e\u102f\u1021\u1001\u103c\u1031\u1021\u1014\u1031\u1000\u102d\u102f \u101e\u102d\u101b\u103e\u102d\u1014\u102d\u102f\u1004\u103a\u101b\u1014\u103a (\u1041) \u101b\u102f\u1015\u103a\u1015\u102d\u102f\u1004\u103a\u1038 (\u1042) \u1006\u1000\u103a\u101e\u103d\u101a\u103a\u1015\u103c\u1031\u102c\u1006\u102d\u102f\u1001\u103c\u1004\u103a\u1038/\u1018\u102c\u101e\u102c\u1005\u1000\u102c\u1038 (\u1043) \u1015\u103c\u103f\u1014\u102c\u1016\u103c\u1031\u101b\u103e\u1004\u103a\u1038\u1001\u103c\u1004\u103a\u1038/\u101e\u102d\u1019\u103e\u102f \u1014\u103e\u1004\u1037\u103a (\u1044) \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f \u101f\u1030\u101e\u1031\u102c \u1014\u101a\u103a\u1015\u101a\u103a (\u1044) \u1001\u102f\u1000\u102d\u102f \u1021\u1005\u1025\u103a\u101c\u102d\u102f\u1000\u103a \u1005\u1005\u103a\u1006\u1031\u1038\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b", "ပိတ်မည်", null, false, false);
            confirmDialog.getPositiveButton().setOnClickListener(v -> confirmDialog.dismissDialog());
        } else {
            // A type other than 1, 2 or 3 matches no case and the tap does nothing.
            switch (selectedDomain.getType()) {
                case 1:
                    getDevScrFirstQuestion();
                    break;
                case 2:
                    startActivity(STCDevScrResultActivity.getNewIntent(this, caregiver, child, null));
                    break;
                case 3:
                    startActivity(STCDevScrBabyPlayPlanActivity.getNewIntent(this, caregiver, child));
                    break;
            }
        }
    }

    /**
     * Needs selectedDomain to be set. It is called from goToScreenDetails and again from the retry
     * button in showErrorDialog, which reuses the last selected domain.
     */
    private void getDevScrFirstQuestion() {
        if (MyConnectionDetector.isConnectingToInternet(this)) {
            // Both callbacks dismiss the progress dialog, so every outcome of the call closes it.
            appProgressDialog.show();
            service.getDevScrFirstQuestion(selectedDomain.getId(), child.getId(), languageIdParam)
                    .enqueue(new Callback<STCDevScrQuestionModel>() {
                        @Override
                        public void onResponse(@NonNull Call<STCDevScrQuestionModel> call, @NonNull Response<STCDevScrQuestionModel> response) {
                            appProgressDialog.dismiss();
                            if (response.isSuccessful()) {
                                STCDevScrQuestionModel devScrQuestionModel = response.body();
                                if (devScrQuestionModel != null) {
                                    // Only domain 3001 saves the transaction id from its first
                                    // question; other domains open the question screen without
                                    // touching that checkpoint.
                                    if (selectedDomain.getId() == 3001) {
                                        checkPointPref.setIntPrefs(CHECK_POINT_DEV_SCR_TRANSACTION_ID, devScrQuestionModel.getTransactionID());
                                    }
                                    startActivity(STCDevScrQuestionActivity.getNewIntent(STCDevelopmentScreeningActivity.this, caregiver, child, selectedDomain, devScrQuestionModel));
                                } else {
                                    // An empty body and a failed HTTP status each append a
                                    // different bracketed tag after a newline, so the two cases
                                    // can be told apart in the same dialog.
                                    showErrorDialog("\n[API response body is null!]");
                                }
                            } else {
                                showErrorDialog("\n[API response Fail!]");
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<STCDevScrQuestionModel> call, @NonNull Throwable t) {
                            appProgressDialog.dismiss();
                            Log.e(TAG, "onFailure: getDevScrFirstQuestion Fail! [" + t.getMessage() + "]");
                            // Network failures are logged with the exception message, but the
                            // dialog gets no extra detail.
                            showErrorDialog("");
                        }
                    });
        } else {
            // When offline the service is not called at all; the same retry dialog is shown
            // straight away.
            showErrorDialog("");
        }
    }

    /**
     * Builds a non-cancelable dialog whose only button dismisses it and calls
     * getDevScrFirstQuestion again, so the way out of the dialog is another attempt.
     */
    private void showErrorDialog(String error) {
        ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(this);
        confirmDialog.setCancelable(false);
        confirmDialog.showDialog(R.drawable.img_warning, null, "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b" + error, "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a", null, false, false);
        confirmDialog.getPositiveButton().setOnClickListener(v -> {
            confirmDialog.dismissDialog();
            getDevScrFirstQuestion();
        });
    }

    /**
     * Removing the menu key forces the next getMenuList to rebuild the list from constants, and
     * removing the transaction key drops any id saved for domain 3001.
     */
    private void clearDevScrCheckPoint() {
        checkPointPref.remove(CHECK_POINT_DEV_SCR_TRANSACTION_ID);
        checkPointPref.remove(CHECK_POINT_DEV_SCR_MENU_LIST);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes this screen, and returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
