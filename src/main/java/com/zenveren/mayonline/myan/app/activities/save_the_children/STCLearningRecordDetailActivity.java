/*
 * Shows one learning record's question-and-answer pairs for a caregiver and child, in a vertical
 * RecyclerView with dividers between rows. The caller builds the launch intent with getNewIntent.
 * onCreate reads the caregiver, child and list back from the extras under the same keys, then
 * hands the list to the adapter. Each time the screen resumes it logs a KPI screen view tagged
 * with both ids and sends a screen name to analytics.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCLearningRecordDetailRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCLRJQAModel;

import java.util.ArrayList;

public class STCLearningRecordDetailActivity extends BaseActivity {

    /**
     * getNewIntent writes and init reads under these keys, so a key changed in only one place
     * leaves the matching field null.
     */
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningRecordDetailActivity.child";
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningRecordDetailActivity.caregiver";
    private static final String EXTRA_Q_A_LIST = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningRecordDetailActivity.question_answer_list";

    private RecyclerView rvQuestionAnswerList;

    private STCCaregiverModel caregiver;
    private STCChildModel child;
    private ArrayList<STCLRJQAModel> questionAnswerList;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child, ArrayList<STCLRJQAModel> questionAnswerList) {
        Intent intent = new Intent(context, STCLearningRecordDetailActivity.class);
        intent.putExtra(EXTRA_CHILD, child);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_Q_A_LIST, questionAnswerList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // init must come before setupData, because setupData passes the list read from the extras
        // to the adapter.
        init();
        setupData();
    }

    private void initView() {
        rvQuestionAnswerList = findViewById(R.id.activity_stc_learning_record_detail_rv);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        // get data from intent
        Bundle args = getIntent().getExtras();
        // With no extras, all three fields keep their null defaults.
        if (args != null) {
            caregiver = args.getParcelable(EXTRA_CAREGIVER);
            child = args.getParcelable(EXTRA_CHILD);
            questionAnswerList = args.getParcelableArrayList(EXTRA_Q_A_LIST);
        }
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so each return to the screen logs another
        // view. The detail string joins the ids with no separator, as CgId:<id>ChildId:<id>.
        kpiDetailCollectHelper.collectDetailKpi(
                "STCLearningRecordDetail",
                "Screen_View",
                "STCLearningRecordDetail",
                "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
        analyticsHelper.sendScreenName("STCLearningRecordDetailScreen");
    }

    private void setupData() {
        rvQuestionAnswerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        STCLearningRecordDetailRVAdapter adapter = new STCLearningRecordDetailRVAdapter();
        rvQuestionAnswerList.setAdapter(adapter);
        rvQuestionAnswerList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.addAllQuestionAnswerList(questionAnswerList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item closes this screen; every other item falls through to BaseActivity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_learning_record_detail;
    }
}
