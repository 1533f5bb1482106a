/*
 * Lists the development-screening activities a child has already played, under a heading, and
 * reopens any of them on the intervention screen. Caregiver, child, heading text and the activity
 * list come in as intent extras written by getNewIntent and read in init. setupUIAndData then
 * fills the heading and a vertical RecyclerView. Tapping an item starts
 * STCDevScrInterventionActivity with a null domain, so that screen shows the activity and its
 * audio with no Complete button.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCDevScrResultRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrActivityModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class STCDevScrPlayedListActivity extends BaseActivity {

    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrPlayedListActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrPlayedListActivity.child";
    private static final String EXTRA_HEADING_TEXT = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrPlayedListActivity.heading_text";
    private static final String EXTRA_ACTIVITIES = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrPlayedListActivity.activities";

    /**
     * The activities go in as a parcelable array list, matching the getParcelableArrayList call in
     * init.
     */
    public static Intent getNewIntent(
            Context context,
            STCCaregiverModel caregiver,
            STCChildModel child,
            String headingText,
            ArrayList<STCDevScrActivityModel> toActivities
    ) {
        Intent intent = new Intent(context, STCDevScrPlayedListActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        intent.putExtra(EXTRA_HEADING_TEXT, headingText);
        intent.putExtra(EXTRA_ACTIVITIES, toActivities);
        return intent;
    }

    private STCCaregiverModel caregiver;
    private STCChildModel child;
    private String headingText;
    private ArrayList<STCDevScrActivityModel> activities;
    private MMTextView tvHeading;
    private RecyclerView rvPlayedList;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up first because setupUIAndData writes to both of them.
        initView();
        init();
        setupUIAndData();
    }

    private void initView() {
        tvHeading = findViewById(R.id.activity_stc_dev_scr_played_list_tv_heading);
        rvPlayedList = findViewById(R.id.activity_stc_dev_scr_played_list_rv);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            caregiver = bundle.getParcelable(EXTRA_CAREGIVER);
            child = bundle.getParcelable(EXTRA_CHILD);
            headingText = bundle.getString(EXTRA_HEADING_TEXT);
            activities = bundle.getParcelableArrayList(EXTRA_ACTIVITIES);
        }
        analyticsHelper = new AnalyticsHelper(this);
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        // Logs a screen-view KPI tagged with the caregiver and child ids.
        kpiDetailCollectHelper.collectDetailKpi("STCDevSCRPlayedList", "Screen_View", "STCDevSCRPlayedList", "CgId:"+caregiver.getId()+"ChildId:"+child.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();

        analyticsHelper.sendScreenName("STCDevSCRPlayedListScreen");
    }

    private void setupUIAndData() {
        // A null or empty heading falls back to the fixed text "Played Game".
        if (TextUtils.isEmpty(headingText)) {
            tvHeading.setMyanmarText("Played Game");
        } else {
            tvHeading.setMyanmarText(headingText);
        }

        rvPlayedList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        STCDevScrResultRVAdapter adapter = new STCDevScrResultRVAdapter();
        // Each item tap is routed to goToPlayedDetails with the tapped activity.
        adapter.setListener(this::goToPlayedDetails);
        rvPlayedList.setAdapter(adapter);

        // The adapter gets a new list holding the same items, so later changes to that list don't
        // alter the field; a null or empty list adds nothing.
        if (activities != null && !activities.isEmpty()) {
            adapter.addAllData(new ArrayList<>(activities));
        }
    }

    private void goToPlayedDetails(STCDevScrActivityModel fromActivity) {
        // The null domain makes the intervention screen hide its Complete button, so a played
        // activity can be read and its audio replayed but not submitted again.
        startActivity(STCDevScrInterventionActivity.getNewIntent(
                this,
                caregiver,
                child,
                null,
                fromActivity
        ));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the list and returns to the screen that opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_dev_scr_played_list;
    }
}
