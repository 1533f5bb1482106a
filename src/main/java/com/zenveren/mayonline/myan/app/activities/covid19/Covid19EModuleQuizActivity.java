/*
 * Runs a paged quiz for one module. getNewIntent packs the question list, the answer list and the
 * module id, and init reads them back. The two lists go to the pager adapter, and the question
 * count sets the progress bar's maximum. Public methods let code holding this activity turn pages,
 * step the bar and add to a running mark total. Back and toolbar home both open a confirm dialog,
 * and only its positive button logs a quit event and closes the screen.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.covid19.Covid19EModuleQAPagerAdapter;
import com.zenveren.mayonline.myan.app.customui.NonSwipeableViewPager;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterAnswerModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterQuestionModel;

import java.util.ArrayList;

public class Covid19EModuleQuizActivity extends BaseActivity {

    private static final String EXTRA_QUESTIONS = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19EModuleQuizActivity.extra_questions";
    private static final String EXTRA_ANSWERS = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19EModuleQuizActivity.extra_answers";
    private static final String EXTRA_MODULE_ID = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19EModuleQuizActivity.extra_module_id";

    /**
     * Filled from the intent in init and read by setupProgressBar and setupQAPager, so init must
     * run before both.
     */
    private ArrayList<Covid19ChapterQuestionModel> mQuestions;
    private ArrayList<Covid19ChapterAnswerModel> mAnswers;


    private ProgressBar mProgressBar;
    private NonSwipeableViewPager mNonSwipeableViewPager;

    /**
     * Number of steps the progress bar shows, starting at 0 and raised only by increaseProgress.
     */
    private int progressPoint = 0;
    /**
     * Running sum of marks, starting at 0 and changed only by addTotalPoint.
     */
    private int totalMarks = 0;
    private int moduleId = 0;

    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    public static Intent getNewIntent(Context context, ArrayList<Covid19ChapterQuestionModel> questions, ArrayList<Covid19ChapterAnswerModel> answers, int moduleId) {
        Intent intent = new Intent(context, Covid19EModuleQuizActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_QUESTIONS, questions);
        intent.putParcelableArrayListExtra(EXTRA_ANSWERS, answers);
        intent.putExtra(EXTRA_MODULE_ID, moduleId);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_e_module_quiz;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first because setupProgressBar and setupQAPager use them, and those two
        // need the lists that init reads.
        bindViews();
        init();
        setupProgressBar();
        setupQAPager();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on each resume, so coming back to this screen logs another screen view; the helpers
        // already exist because onCreate built them in init.
        collectScreenViewKPI();

    }

    private void bindViews() {
        mProgressBar = findViewById(R.id.activity_covid19_e_module_quiz_progressBar);
        mNonSwipeableViewPager = findViewById(R.id.activity_covid19_e_module_quiz_viewpager);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1019\u1031\u1038\u1001\u103d\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mQuestions = bundle.getParcelableArrayList(EXTRA_QUESTIONS);
            mAnswers = bundle.getParcelableArrayList(EXTRA_ANSWERS);
            // A missing module id falls back to 0, and that 0 then shows up in the quit event
            // label.
            moduleId = bundle.getInt(EXTRA_MODULE_ID, 0);
        }
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
    }

    private void collectScreenViewKPI() {
        kpiDetailCollectHelper.collectDetailKpi("Covid19EModuleQuizzes", "Screen_View", "Covid19EModuleQuizzes", "");
        analyticsHelper.sendScreenName("Covid19EModuleQuizzesScreen");

    }

    private void setupProgressBar() {
        mProgressBar.setProgress(progressPoint);
        // The maximum is the question count, so with 5 questions, five calls to increaseProgress
        // fill the bar.
        mProgressBar.setMax(mQuestions.size());
    }

    private void setupQAPager() {
        mNonSwipeableViewPager.setAdapter(new Covid19EModuleQAPagerAdapter(getSupportFragmentManager(), mQuestions, mAnswers));

    }

    public void moveNextQA(int position){
        // The position is an absolute page index, not an offset, and the change is animated.
        mNonSwipeableViewPager.setCurrentItem(position, true);
    }

    public void increaseProgress() {
        // The bar is not capped here; for example, after 3 calls with 5 questions it shows 3 of 5.
        progressPoint++;
        mProgressBar.setProgress(progressPoint);
    }

    public void addTotalPoint(int totalPoint) {
        // Values add up, so adding 2 and then 3 makes getTotalPoint return 5.
        totalMarks += totalPoint;
    }

    public int getTotalPoint() {
        return totalMarks;
    }

    public int getModuleId() {
        return moduleId;
    }

    //Back,Home
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                doHomeAndBackAction();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly and always goes through
        // the confirm dialog.
        doHomeAndBackAction();
    }

    private void doHomeAndBackAction() {
        ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        confirmDialogHelper.showDialog(R.drawable.game,
                getString(R.string.txt_lesson_exit),
                getString(R.string.txt_lesson_exit_desc),
                getString(R.string.lbl_confirm_ok),
                getString(R.string.lbl_confirm_cancel),
                true,
                false);
        // The listener is attached after showDialog to the button the helper returns; the cancel
        // side is left to the helper.
        confirmDialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quit is logged with the module id, for example "ModuleId=4", before the
                // dialog is dismissed and the activity finishes.
                kpiDetailCollectHelper.collectDetailKpi("Covid19EModuleQuizzes", "Event", "Covid19EModuleQuizzes.Quit", "ModuleId=" + moduleId);
                analyticsHelper.sendEvent("Covid19EModuleQuizzesScreen", "Covid19EModuleQuizzes.Quit", "ModuleId=" + moduleId, "select_content");
                confirmDialogHelper.dismissDialog();
                finish();
            }
        });
    }


}
