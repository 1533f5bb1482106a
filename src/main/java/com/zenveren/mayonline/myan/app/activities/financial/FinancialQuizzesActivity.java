/*
 * Runs a quiz as a pager of question pages built from a parcelled quizzes model, with the type,
 * chapter and section ids passed on to the pager adapter. The question and answer lists are kept
 * in public static fields that init replaces. Public methods let other code move the pager, step
 * the progress bar and add to a running mark total held by this instance. Quiz type 1 leaves
 * straight away on back or up; other types ask for confirmation first.
 */
package com.zenveren.mayonline.myan.app.activities.financial;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.FinancialQAPagerAdapter;
import com.zenveren.mayonline.myan.app.customui.NonSwipeableViewPager;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.financial.FinancialAnswerModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialQuestionModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialQuizzesModel;

import java.util.ArrayList;

public class FinancialQuizzesActivity extends BaseActivity {

    /**
     * The type, chapter and section keys hold the same strings FinancialQuizCompleteActivity
     * reads.
     */
    public static final String EXTRA_QUIZZES = "quizzes";
    public static final String EXTRA_QUIZZES_TITLE = "quizzes_title";
    public static final String EXTRA_QUIZZES_TYPE = "quizzes_type";
    public static final String EXTRA_CHAPTER_ID = "chapter_id";
    public static final String EXTRA_NOW_SECTION_ID = "now_section_id";
    public static final String EXTRA_NEXT_SECTION_ID = "next_section_id";

    private ProgressBar fqProgressPoint;
    private NonSwipeableViewPager fqViewPager;

    /**
     * Read from the extras; Bundle.getInt gives 0 when the key is missing.
     */
    private int quizzesType;
    /**
     * progressPoint counts increaseProgress calls and totalMarks sums addTotalPoint arguments;
     * both start at 0 for each new instance.
     */
    private int progressPoint = 0, totalMarks = 0;
    /**
     * Static, so they are shared by all instances; when no model arrives they keep the lists of
     * the last quiz loaded.
     */
    public static ArrayList<FinancialQuestionModel> questionList = new ArrayList<>();
    public static ArrayList<FinancialAnswerModel> answerList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_financial_quizzes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);
        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("FinancialQuizzesScreen");
    }

    private void bindViews() {
        fqProgressPoint = findViewById(R.id.fq_ProgressPoint);
        fqViewPager = findViewById(R.id.fq_viewpager);
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            FinancialQuizzesModel quizzesModel = bundle.getParcelable(EXTRA_QUIZZES);
            String quizzesTitle = bundle.getString(EXTRA_QUIZZES_TITLE);
            quizzesType = bundle.getInt(EXTRA_QUIZZES_TYPE);
            int chapterId = bundle.getInt(EXTRA_CHAPTER_ID);
            int nowSectionId = bundle.getInt(EXTRA_NOW_SECTION_ID);
            int nextSectionId = bundle.getInt(EXTRA_NEXT_SECTION_ID);

            // Without a model no adapter is set and the toolbar title is not changed, but the KPI
            // event below is still collected.
            if (quizzesModel != null) {
                setupToolbarText(quizzesTitle);

                questionList = quizzesModel.getQuestionList();
                answerList = quizzesModel.getAnswerList();

                // The maximum equals the question count, so with 5 questions five increaseProgress
                // calls fill the bar.
                fqProgressPoint.setMax(questionList.size());
                fqProgressPoint.setProgress(progressPoint);

                // The adapter receives the quiz type and the chapter and section ids along with
                // the questions.
                FinancialQAPagerAdapter adapter = new FinancialQAPagerAdapter(getSupportFragmentManager(),
                        questionList, quizzesType, chapterId, nowSectionId, nextSectionId);
                fqViewPager.setAdapter(adapter);
            }
        }

        KpiDetailCollectHelper collectHelper = new KpiDetailCollectHelper(this);
        collectHelper.collectDetailKpi("FinancialQuizzes", "Screen_View", "FinancialQuizzes", "");
    }

    /**
     * Moves the pager to the given page index with animation.
     */
    public void moveNextQAPage(int nextItem) {
        fqViewPager.setCurrentItem(nextItem, true);
    }

    public void increaseProgress() {
        // Pre-increment, so the first call shows progress 1.
        int point = ++progressPoint;
        fqProgressPoint.setProgress(point);
    }

    public void addTotalPoint(int point) {
        // No bounds are checked; a negative point lowers the total.
        totalMarks = totalMarks + point;
    }

    /**
     * Returns the running sum built up by addTotalPoint.
     */
    public int getTotalPoint() {
        return totalMarks;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow is handled the same way as the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            if (quizzesType == 1) {
                finish();
            } else {
                processConfirm();
            }
            return false;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Type 1 leaves without confirmation.
        if (quizzesType == 1) {
            finish();
        } else {
            processConfirm();
        }
    }

    /**
     * Builds a new dialog on each call; its positive button dismisses the dialog and finishes the
     * activity.
     */
    private void processConfirm() {
        final ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(this);
        dialogHelper.showDialog(R.drawable.game, getString(R.string.txt_lesson_exit),
                getString(R.string.txt_financial_exit_desc), getString(R.string.lbl_confirm_ok),
                getString(R.string.lbl_confirm_cancel), true, false);
        dialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHelper.dismissDialog();
                finish();
            }
        });
    }
}
