/*
 * Shows a child's name as a heading above a vertical list of six menu entries, and opens a
 * matching screen for the same caregiver and child when an entry is tapped. The caregiver and
 * child arrive as intent extras written by getNewIntent and read back in init, and every later
 * navigation and log call reuses them. onCreate runs initView, init and setupUI in that order
 * because setupUI needs both the bound views and the child read in init. Each tap starts the
 * target activity, then records a KPI event and an analytics event named after that entry. The
 * options menu closes the screen on home, or sets language availability flags and opens the
 * language chooser.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.setting.SettingLanguageChooseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCMenuRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCMenuModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class STCMainMenuActivity extends BaseActivity {

    /**
     * Key under which getNewIntent stores the caregiver and init reads it back, so both sides must
     * use this same constant.
     */
    private static final String EXTRA_CAREGIVER =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCMainMenuActivity.caregiver";
    private static final String EXTRA_CHILD =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCMainMenuActivity.child";

    private MMTextView tvHeading;
    private RecyclerView rvMenu;

    private SharePreferenceManager sharePreferenceManager;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    private STCCaregiverModel caregiver;
    private STCChildModel child;

    /**
     * Puts both models into the intent under the two keys above; init reads them with
     * getParcelable, so they must be stored as Parcelable values.
     */
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child) {
        Intent intent = new Intent(context, STCMainMenuActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: setupUI reads the views bound by initView and the child that init takes
        // from the extras.
        initView();
        init();
        setupUI();
    }

    private void initView() {
        tvHeading = findViewById(R.id.activity_stc_main_menu_tv_heading);
        rvMenu = findViewById(R.id.activity_stc_main_menu_rv);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        // If the intent carries no extras, caregiver and child keep their default null values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caregiver = bundle.getParcelable(EXTRA_CAREGIVER);
            child = bundle.getParcelable(EXTRA_CHILD);
        }

        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        sharePreferenceManager = new SharePreferenceManager(this);

        // Logged once per creation; the ids are joined with no separator, so caregiver 12 and
        // child 7 give "CgId:12ChildId:7".
        kpiDetailCollectHelper.collectDetailKpi(
                "STCMainMenu",
                "Screen_View",
                "STCMainMenu",

                "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including coming back from a sub-screen, unlike
        // the KPI screen view, which init logs once.
        analyticsHelper.sendScreenName("STCMainMenuScreen");
    }

    private void setupUI() {
        tvHeading.setMyanmarText(child.getName());
        // Vertical and not reversed, so entries appear top to bottom in the order getMenuList adds
        // them.
        rvMenu.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        STCMenuRVAdapter adapter = new STCMenuRVAdapter(getMenuList());
        // The adapter hands back the tapped STCMenuModel, and goToScreen picks the destination
        // from its id.
        adapter.setListener(this::goToScreen);
        rvMenu.setAdapter(adapter);
    }

    /**
     * The ids 1 to 6 given here are the values goToScreen switches on, so changing or adding an id
     * needs a matching case there; the list is typed as Object to match the adapter's constructor.
     */
    private List<Object> getMenuList() {
        List<Object> stcMenuList = new ArrayList<>();

        stcMenuList.add(new STCMenuModel(1, "လေ့လာသင်ယူမှုများ", R.drawable.img_stc_learning));
        stcMenuList.add(new STCMenuModel(2, "\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1010\u102d\u102f\u1038\u1010\u1000\u103a\u1019\u103e\u102f\u1005\u1005\u103a\u1006\u1031\u1038\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_development));
        stcMenuList.add(new STCMenuModel(3, "\u1015\u103c\u102f\u1005\u102f\u1015\u103b\u102d\u102f\u1038\u1011\u1031\u102c\u1004\u103a\u1001\u103c\u1004\u103a\u1038\u101c\u103b\u102d\u102f\u1037\u101d\u103e\u1000\u103a\u1001\u103b\u1000\u103a", R.drawable.img_stc_caring));
        stcMenuList.add(new STCMenuModel(4, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u104f \u101e\u102c\u101a\u102c\u101d\u1015\u103c\u1031\u102c\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_well_being));
        stcMenuList.add(new STCMenuModel(5, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u104f \u101c\u1031\u1037\u101c\u102c\u1019\u103e\u102f\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038", R.drawable.img_stc_learning_record));
        stcMenuList.add(new STCMenuModel(6, "ဆွေးနွေးကြမယ်", R.drawable.img_stc_discuss));

        return stcMenuList;
    }

    /**
     * Every case starts its activity first and then logs a KPI "Event" and an analytics
     * "view_item" with the same label, for example "STCMainMenu.LearningProgress" for id 1. An id
     * outside 1 to 6 matches no case, so nothing happens.
     */
    private void goToScreen(STCMenuModel menuModel) {
        switch (menuModel.getId()) {
            case 1:
                startActivity(STCLearningProgressActivity.getNewIntent(this, caregiver, child));
                kpiDetailCollectHelper.collectDetailKpi(
                        "STCMainMenu",
                        "Event",
                        "STCMainMenu.LearningProgress",
                        "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
                analyticsHelper.sendEvent("STCMainMenuScreen", "STCMainMenu.LearningProgress", "", "view_item");
                break;
            case 2:
                startActivity(STCDevelopmentScreeningActivity.getNewIntent(this, caregiver, child));
                kpiDetailCollectHelper.collectDetailKpi(
                        "STCMainMenu",
                        "Event",
                        "STCMainMenu.DevelopmentScreening",
                        "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
                analyticsHelper.sendEvent("STCMainMenuScreen", "STCMainMenu.DevelopmentScreening", "", "view_item");
                break;
            case 3:
                // Ids 3, 4 and 6 all open STCArticleListActivity and differ only in the last
                // argument, passed as 1, 2 and 3.
                startActivity(STCArticleListActivity.getNewIntent(this, caregiver, child, 1));
                kpiDetailCollectHelper.collectDetailKpi(
                        "STCMainMenu",
                        "Event",
                        "STCMainMenu.ParentingArticle",
                        "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
                analyticsHelper.sendEvent("STCMainMenuScreen", "STCMainMenu.ParentingArticle", "", "view_item");
                break;
            case 4:
                startActivity(STCArticleListActivity.getNewIntent(this, caregiver, child, 2));
                kpiDetailCollectHelper.collectDetailKpi(
                        "STCMainMenu",
                        "Event",
                        "STCMainMenu.WellBeingArticle",
                        "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
                analyticsHelper.sendEvent("STCMainMenuScreen", "STCMainMenu.WellBeingArticle", "", "view_item");
                break;
            case 5:
                startActivity(STCLearningRecordListActivity.getNewIntent(this, caregiver, child));
                kpiDetailCollectHelper.collectDetailKpi(
                        "STCMainMenu",
                        "Event",
                        "STCMainMenu.LearningRecordList",
                        "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
                analyticsHelper.sendEvent("STCMainMenuScreen", "STCMainMenu.LearningRecordList", "", "view_item");
                break;
            case 6:
                startActivity(STCArticleListActivity.getNewIntent(this, caregiver, child, 3));
                kpiDetailCollectHelper.collectDetailKpi(
                        "STCMainMenu",
                        "Event",
                        "STCMainMenu.DiscussionArticle",
                        "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
                analyticsHelper.sendEvent("STCMainMenuScreen", "STCMainMenu.DiscussionArticle", "", "view_item");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_lesson items appear in the toolbar.
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen and returns to the previous one in the back
        // stack.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_font) {

            // Font setting
            sharePreferenceManager.setMyanmarLanguageAvailable(true);
            // Together with the call just above, Myanmar, Poe and Sakaw are marked available and
            // the other seven languages unavailable. These flags are set before startActivity, so
            // they are in place when SettingLanguageChooseActivity opens.
            sharePreferenceManager.setPoeLanguageAvailable(true);
            sharePreferenceManager.setSakawLanguageAvailable(true);
            sharePreferenceManager.setMonLanguageAvailable(false);
            sharePreferenceManager.setShanLanguageAvailable(false);
            sharePreferenceManager.setRakhineLanguageAvailable(false);
            sharePreferenceManager.setKachinLanguageAvailable(false);
            sharePreferenceManager.setChinLanguageAvailable(false);
            sharePreferenceManager.setKayahLanguageAvailable(false);
            sharePreferenceManager.setTaaungLanguageAvailable(false);
            startActivity(new Intent(this, SettingLanguageChooseActivity.class));
            return true;
        }
        // Any other item is passed on to BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        // The ids bound in initView must exist in this layout.
        return R.layout.activity_stc_main_menu;
    }
}
