/*
 * Shows a recommendations page for a caregiver and child received from the launching intent, and
 * records a screen-view KPI tagged with both of their ids. The continue button passes the same two
 * models on to the main menu screen and closes this one, so back navigation does not return here.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;

import mm.technomation.mmtext.MMButtonView;

public class STCDIRecommendationsActivity extends BaseActivity {

    /**
     * The keys are qualified with the class name so they cannot clash with extras from other
     * screens, and getNewIntent and init use the same keys.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDIRecommendationsActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDIRecommendationsActivity.child";

    private MMButtonView btnContinue;
    private AnalyticsHelper analyticsHelper;


    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel childModel) {
        Intent i = new Intent(context, STCDIRecommendationsActivity.class);
        i.putExtra(EXTRA_CAREGIVER, caregiver);
        i.putExtra(EXTRA_CHILD, childModel);
        return i;
    }


    /* Lifecycle Methods */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
    }

    private void initView(){
        btnContinue = findViewById(R.id.activity_stc_dir_btn_continue);
    }

    /**
     * The KPI event and the continue listener are set up only when extras exist. Without extras,
     * the continue button has no action.
     */
    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        analyticsHelper = new AnalyticsHelper(this);
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            STCCaregiverModel caregiverModel = extras.getParcelable(EXTRA_CAREGIVER);
            STCChildModel childModel = extras.getParcelable(EXTRA_CHILD);

            //KPI collect : Screen lifecycle
            kpiDetailCollectHelper.collectDetailKpi("STCDIRecommendations",
                    "Screen_View",
                    "STCDIRecommendations",
                    "CgId:"+caregiverModel.getId()+"ChildId:"+childModel.getId()
                    );

            // set click listener
            btnContinue.setOnClickListener(v -> {
                // Both models are passed on unchanged. finish removes this screen from the back
                // stack once the main menu opens.
                startActivity(STCMainMenuActivity.getNewIntent(this, caregiverModel, childModel));
                finish();
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCDIRecommendationsScreen");
    }

    /* Implemented Methods */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: finish(); return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_d_i_recommendations;
    }
}
