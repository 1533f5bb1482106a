/*
 * Shows a module's quiz result. getNewIntent packs the total marks and the module id, and init
 * reads them, with 0 as the default for each. One finish event carrying both values goes to the
 * KPI helper and to analytics. The marks are then shown as text, and the close button just
 * finishes the screen.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class Covid19EModuleQuizCompleteActivity extends AppCompatActivity {

    private static final String EXTRA_TOTAL_MARKS = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19EModuleQuizCompleteActivity.total_marks";
    private static final String EXTRA_MODULE_ID = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19EModuleQuizCompleteActivity.module_id";

    private MMTextView tvTotalMarks;
    private MMButtonView btnClose;

    private int totalMarks = 0;
    private int moduleId = 0;

    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    public static Intent getNewIntent(Context context, int totalMarks, int moduleId) {
        Intent intent = new Intent(context, Covid19EModuleQuizCompleteActivity.class);
        intent.putExtra(EXTRA_TOTAL_MARKS, totalMarks);
        intent.putExtra(EXTRA_MODULE_ID, moduleId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class sets its own content view instead of supplying a layout resource.
        setContentView(R.layout.activity_covid_19_e_module_quiz_complete);
        // Views are bound before init because init attaches the close listener to btnClose.
        bindViews();
        init();
        // The finish event runs in onCreate, after init has built the helpers and read the extras,
        // so it is sent when the screen is created, not on each resume.
        collectKPI();
        setupData();

    }

    private void bindViews() {
        tvTotalMarks = findViewById(R.id.tvTotalMarks);
        btnClose = findViewById(R.id.btnClose);
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            totalMarks = bundle.getInt(EXTRA_TOTAL_MARKS, 0);
            moduleId = bundle.getInt(EXTRA_MODULE_ID, 0);
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
    }

    private void collectKPI() {
        // The label joins both values with a dot; for module 3 and 8 marks it reads
        // "ModuleId=3.TotalMarks=8".
        kpiDetailCollectHelper.collectDetailKpi("Covid19EModuleQuizzes", "Event", "Covid19EModuleQuizzes.Finish", "ModuleId=" + moduleId + "." + "TotalMarks=" + totalMarks);
        analyticsHelper.sendEvent("Covid19EModuleQuizzesScreen", "Covid19EModuleQuizzes.Finish", "ModuleId=" + moduleId + "." + "TotalMarks=" + totalMarks, "select_content");

    }

    private void setupData() {
        // The mark count goes through NumConvertHelper.getMyanmarNum, then a space and the
        // lbl_mark string follow, and the result is set with setMyanmarText.
        tvTotalMarks.setMyanmarText(NumConvertHelper.getMyanmarNum(totalMarks) + " " + getString(R.string.lbl_mark));
    }
}
