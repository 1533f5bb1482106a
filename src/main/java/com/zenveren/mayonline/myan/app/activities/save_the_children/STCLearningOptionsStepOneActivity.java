/*
 * Runs the first screen of a two-step learning-options flow. It reads a caregiver and a child from
 * the intent extras and logs a KPI screen view. It then shows a heading and a vertical list of
 * options, both chosen by the child's age range. Tapping an option opens
 * STCLearningOptionsStepTwoActivity with the caregiver, the child and the tapped STCMenuModel.
 * onCreate must call initView, then init, then setupUI, because setupUI uses both the views and
 * the child that the first two set.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCMenuRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyConstant;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCMenuModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class STCLearningOptionsStepOneActivity extends BaseActivity {

    /**
     * Only getNewIntent writes these keys and only init reads them, so the two must keep using the
     * same constants.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningOptionsStepOneActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningOptionsStepOneActivity.child";

    private MMTextView tvHeading;
    private RecyclerView rvOptions;

    private STCCaregiverModel caregiver;
    private STCChildModel child;

    private AnalyticsHelper analyticsHelper;

    /**
     * Callers should start this screen through this factory: init expects both models under these
     * exact keys and reads them back with getParcelable.
     */
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child) {
        Intent intent = new Intent(context, STCLearningOptionsStepOneActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init has to run before setupUI because setupUI and getOptionList read the child that
        // init loads from the extras.
        initView();
        init();
        setupUI();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_learning_options_step_one;
    }

    private void initView() {
        tvHeading = (MMTextView) findViewById(R.id.activity_stc_learning_options_step_one_tv_heading);
        rvOptions = (RecyclerView) findViewById(R.id.activity_stc_learning_options_step_one_rv);
    }

    private void init() {
        // Turns on the toolbar's up button with an empty title; onOptionsItemSelected handles the
        // up press.
        setupToolbar(true);
        setupToolbarText("");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caregiver = bundle.getParcelable(EXTRA_CAREGIVER);
            child = bundle.getParcelable(EXTRA_CHILD);
        }

        analyticsHelper = new AnalyticsHelper(this);

        // The detail string joins the ids with no separator, so caregiver 5 and child 9 give
        // "CgId:5ChildId:9".
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("STCLearningOptionsStepOne", "Screen_View", "STCLearningOptionsStepOne",
                "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, not just on creation, so coming back from step two reports this
        // screen again.
        analyticsHelper.sendScreenName("STCLearningOptionsStepOneScreen");
    }

    private void setupUI() {
        // Only age range 3 gets the over-3 heading; every other value, including 1 and 2, gets the
        // under-3 heading.
        if (child.getAgeRange() == 3) {
            tvHeading.setMyanmarText(getResources().getString(R.string.lbl_learning_options_step_one_over_3_years_heading));
        } else {
            tvHeading.setMyanmarText(getResources().getString(R.string.lbl_learning_options_step_one_under_3_years_heading));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOptions.setLayoutManager(layoutManager);
        STCMenuRVAdapter rvAdapter = new STCMenuRVAdapter(getOptionList());
        // The listener receives the tapped STCMenuModel and passes it on to goToScreen.
        rvAdapter.setListener(this::goToScreen);
        rvOptions.setAdapter(rvAdapter);
    }

    /**
     * Copies the shared MyConstant list into a new list rather than handing the constant to the
     * adapter; an age range other than 1, 2 or 3 matches no case and leaves the screen empty.
     */
    private List<Object> getOptionList() {
        List<Object> list = new ArrayList<>();
        switch (child.getAgeRange()) {
            case 1:
                list.addAll(MyConstant.zeroToOneYearOptions);
                break;
            case 2:
                list.addAll(MyConstant.oneToThreeYearsOptions);
                break;
            case 3:
                list.addAll(MyConstant.over3YearsOptions);
                break;
        }
        return list;
    }

    private void goToScreen(STCMenuModel menuModel) {
        // The tapped item becomes step two's selectedOptionOne, whose id and title decide what
        // step two shows.
        startActivity(STCLearningOptionsStepTwoActivity.getNewIntent(this, caregiver, child, menuModel));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow just closes this screen; any other menu item falls through to
        // BaseActivity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
