/*
 * Runs a chapter quiz, with one ViewPager page per question. It reads the questions, answers and
 * chapter id from the launching intent and gives them to a pager adapter. The pages call back
 * through the public methods to move to another page, advance the progress bar and add to a
 * running mark total. The saved language picks the toolbar title and the exit-dialog text. Both
 * the back key and the toolbar home button open a confirm dialog, and the activity finishes only
 * when the positive button is pressed.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.covid19.Covid19QuizPagerAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterAnswerModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterQuestionModel;

import java.util.ArrayList;

public class Covid19ChapterQuizActivity extends BaseActivity{

    /**
     * Static, so the list belongs to the class and not to one activity instance; init replaces it
     * whenever the intent carries question extras.
     */
    public static ArrayList<Covid19ChapterQuestionModel> questionModels;

    /**
     * Passed to the pager adapter together with the questions; this activity never reads it
     * directly.
     */
    private ArrayList<Covid19ChapterAnswerModel> answerModels;

    private ProgressBar quizProgressPoint;
    private ViewPager quizViewPager;
    private LinearLayout quizMainLayout;
    private RelativeLayout quizEmptyLayout;

    /**
     * Count of questions completed, shown on quizProgressPoint; starts at 0 for each new activity
     * and only increaseProgress changes it.
     */
    private int progressPoint = 0;
    /**
     * Running sum of the marks reported through addTotalPoint; nothing here resets it.
     */
    private int totalMarks = 0;
    /**
     * Stays 0 when the intent has no chapter-id extra, because Bundle.getInt returns 0 for a
     * missing key.
     */
    private int chapterId;

    /**
     * Intent extra keys that a caller must use when launching this screen; init reads all three
     * from the same bundle.
     */
    public static final String EXTRA_COVID_19_QUESTION = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizActivity.question";
    public static final String EXTRA_COVID_19_ANSWER = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizActivity.answer";
    public static final String EXTRA_COVID_19_CHAPTER_ID = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizActivity.chapterId";

    /**
     * Localised texts for the exit confirmation, filled by getLanguageProcess before any dialog
     * can open.
     */
    private String dialogTitle;
    private String dialogDesc;
    private String dialogYes;
    private String dialogNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        // Fills the dialog strings and sets the toolbar title. It runs after setupToolbar, so the
        // toolbar exists when its text is set.
        getLanguageProcess();

        // Views must be bound before init, because init sets progress and visibility on them.
        bindView();

        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("Covid19ChapterQuizScreen");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_chapter_quiz;
    }

    private void bindView(){
        quizProgressPoint = findViewById(R.id.covid_19_quiz_ProgressPoint);
        quizViewPager = findViewById(R.id.covid_19_quiz_viewpager);
        quizEmptyLayout = findViewById(R.id.empty_main_layout);
        quizMainLayout = findViewById(R.id.main_covid_19_quiz_layout);
    }

    /**
     * Reads the extras and chooses between the quiz view and the empty view. With 4 questions the
     * bar starts at 0 of 4 and the adapter gets 4 pages. With a null or empty list the main layout
     * is hidden and the empty layout is shown. The screen-view KPI is recorded in both cases.
     */
    private void init(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            questionModels = bundle.getParcelableArrayList(EXTRA_COVID_19_QUESTION);
            answerModels = bundle.getParcelableArrayList(EXTRA_COVID_19_ANSWER);
            chapterId = bundle.getInt(EXTRA_COVID_19_CHAPTER_ID);
        }

        if (questionModels != null && !questionModels.isEmpty()){
            quizProgressPoint.setProgress(progressPoint);
            // The bar's maximum equals the question count, so each increaseProgress call moves it
            // by one question.
            quizProgressPoint.setMax(questionModels.size());
            Covid19QuizPagerAdapter pagerAdapter = new Covid19QuizPagerAdapter(getSupportFragmentManager(), chapterId, questionModels, answerModels);
            quizViewPager.setAdapter(pagerAdapter);
            quizEmptyLayout.setVisibility(View.GONE);
        }else {
            quizMainLayout.setVisibility(View.GONE);
            quizEmptyLayout.setVisibility(View.VISIBLE);
        }
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterQuiz", "Screen_View", "Covid19ChapterQuiz", "");
    }

    /**
     * Maps the saved language name to the five UI strings. The language must be non-null, because
     * a switch on a null String throws NullPointerException. Any name not listed falls to the
     * default branch.
     */
    private void getLanguageProcess(){
        String screenTitle;

        SharePreferenceManager sharePreferenceManager = new SharePreferenceManager(this);
        String language = sharePreferenceManager.getLanguage();

        switch (language){
            case "Kachin":
                dialogTitle = "le na matu teng sai i";
                dialogDesc = "nga taw ai sharin ginlam kaw na ";
                dialogYes = "le na ";
                dialogNo =  "N le ai";
                screenTitle = "Sharin ginlam ni";
                break;
            case "Rakhine":
                dialogTitle = "\u1011\u103d\u1000\u103a\u1016\u102d\u102f\u1037\u101e\u1031\u1001\u103b\u102c\u101a\u102c\u101c\u102c\u1038";
                dialogDesc = "\u101c\u1000\u103a\u101f\u102d\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c \u1019 \u101c\u1010\u103a\u1010\u101c\u1031\u102c \u1011\u103d\u1000\u103a\u1001\u103d\u102c\u101b\u1014\u103a";
                dialogYes = "\u1011\u103d\u1000\u103a\u1019\u1031";
                dialogNo = "\u1019\u1011\u103d\u1000\u103a\u1015\u102b";
                screenTitle = "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u102d";
                break;
            case "SakawKayin":
                dialogTitle = "\u1014\u1019\u1036\u1062\u103a\u1021\u1032\u1063\u103a\u1012\u102d\u1038 \u101f\u1038\u1011\u102e\u1063\u103a \u101c\u102e\u1064\u1010\u1036\u1062\u103a\u101c\u1036\u1027\u1064";
                dialogDesc = "\u101f\u1038\u1011\u102e\u1063\u103a \u1010\u1062\u103a\u1019\u1064\u101c\u102d\u101c\u1064 \u1001\u1032\u1021\u1036\u1064 \u1019\u102e\u1000\u1036\u1062\u103a\u1019\u102e\u1000\u102d\u102c\u103a";
                dialogYes = "\u101f\u1038\u1011\u102e\u1063\u103a\u1000\u103d\u1036\u102c\u103a";
                dialogNo = "\u1010\u101f\u1038\u1011\u102e\u1063\u103a\u1018\u1063\u103a";
                screenTitle = "\u1010\u1062\u103a\u1019\u1064\u101c\u102d\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";
                break;
            case "Chin":
                dialogTitle = "Na chuak tak lai maw";
                dialogDesc = "A tu khan/lesson in chuak chung nak";
                dialogYes = "Ka chuak lai";
                dialogNo =  "Ka chuak lai lo";
                screenTitle = "Cawnding pawl";
                break;
            case "Kayah":
                dialogTitle = "\ua914\ua91f\ua922\ua927\ua92c \ua91e\ua922\ua927\ua910\ua91f\ua922\ua926 \ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua917\ua91f\ua922\ua914\ua91b\ua922\ua92d \ua91f\ua91f\ua922\ua927\ua92d";
                dialogDesc = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua90a\ua923\ua91a\ua922\ua929 \ua918\ua923 \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925 \ua91b\ua922\ua929\ua92d\ua912\ua923\ua92c\ua921\ua923\ua92c \ua922\ua92c\ua90a\ua922\ua928\ua92d";
                dialogYes = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c ";
                dialogNo = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua912\ua925\ua92c";
                screenTitle = " \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua911\ua922\ua929\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c ";
                break;
            case "PoeKayin":
                dialogTitle = "\u1019\u103a\u102f\u105c\u1038\u1010\u102c\u103a\u1011\u1004\u103a\u1038 \u1011\u102e\u1037\u1006\u102c\u101a\u102f\u1002\u103a\u101f\u103e\u1038";
                dialogDesc = "\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u105c\u102d\u102f\u101d\u103a\u100f\u102c\u1004\u103a\u1038\u1001\u102b\u1037\u101a\u102d\u102f\u101d\u103a\u100f\u103e\u103a \u1010\u102c\u103a\u1011\u1004\u103a\u1038\u101d\u102e\u108b\u101c\u102c\u108b\u100f\u1004\u103a\u108b\u1019\u1060\u102d\u1000\u103a";
                dialogYes = "\u1019\u103a\u102f\u1010\u102c\u103a\u1011\u1004\u103a\u1038";
                dialogNo = "\u1010\u102c\u103a\u1011\u1004\u103a\u1038\u1021\u1031\u1038";
                screenTitle = "\u1021\u103a\u102f\u101e\u1036\u1004\u103a\u1038\u1021\u103a\u102f\u100d\u1036\u1004\u103a\u1038\u101c\u103a\u102f\u1016\u1038";
                break;
            case "Mon":
                dialogTitle = "\u101e\u103d\u1000\u103a\u1002\u103d\u1036\u1010\u102d\u1010\u103a\u1002\u103e\u103a \u1001\u103b\u102d\u102f\u1010\u103a\u1015\u1060\u102d\u102f\u1010\u103a\u1019\u1036\u105a\u103a\u101b\u101f\u102c";
                dialogDesc = "\u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1012\u105e\u102b\u1032\u1019\u1005\u102d\u102f\u1015\u103a\u101c\u1040\u103a\u1002\u103e\u103a \u1021\u1001\u102d\u105a\u103a\u101c\u105f\u102f\u101f\u103a\u101f\u1031\u105a\u103a\u1010\u102d\u1010\u103a\u1011\u1031\u102c\u1036\u101b\u1031\u102c\u105a\u103a";
                dialogYes = "\u1010\u102d\u1010\u103a";
                dialogNo = "\u101f\u103d\u1036\u1010\u102d\u1010\u103a";
                screenTitle = "\u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
                break;
            case "Shan":
                dialogTitle = "\u1010\u1031\u1022\u103d\u1075\u103a\u1087\u1010\u1031\u1089\u101a\u101d\u103a\u1089\u1081\u102f\u1089";
                dialogDesc = "\u1022\u103d\u1075\u103a\u1075\u1082\u103a\u1062\u1087\u1010\u102e\u1088\u107c\u1083\u1088\u1010\u1031\u1083\u1088\u101c\u1035\u101d\u103a\u107c\u1086\u1089";
                dialogYes = "\u1022\u103d\u1075\u103a\u1087\u101a\u101d\u103a\u1089";
                dialogNo = "\u1022\u1019\u103a\u1087\u1015\u1086\u1087\u1022\u103d\u1075\u103a\u1087";
                screenTitle = "\u1015\u1030\u1010\u103a\u1087\u1081\u1035\u107c\u103a\u1038\u1010\u1062\u1004\u103a\u1038\u101c\u1062\u1086";
                break;
            default:
                dialogTitle = "\u1011\u103d\u1000\u103a\u101b\u1014\u103a\u101e\u1031\u1001\u103b\u102c\u1015\u103c\u102e\u101c\u102c\u1038";
                dialogDesc = "\u101c\u1000\u103a\u101b\u103e\u102d\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c \u1019\u103e \u101c\u1010\u103a\u1010\u101c\u1031\u102c \u1011\u103d\u1000\u103a\u1001\u103d\u102c\u101b\u1014\u103a";
                dialogYes = "\u1011\u103d\u1000\u103a\u1019\u100a\u103a";
                dialogNo =  "\u1019\u1011\u103d\u1000\u103a\u1015\u102b";
                screenTitle = "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038";
                break;
        }

        // All branches, including default, assign screenTitle, so the toolbar always gets a title.
        setupToolbarText(screenTitle);
    }

    /**
     * Position is a zero-based page index; true makes the ViewPager scroll to it with animation
     * instead of jumping.
     */
    public void moveNextQAPage(int position){
        quizViewPager.setCurrentItem(position, true);
    }

    /**
     * Adds one per call with no limit here; ProgressBar itself clamps the shown value to its
     * maximum. For example, five calls on a 4-question bar still display 4 of 4.
     */
    public void increaseProgress(){
        progressPoint = progressPoint +1;
        quizProgressPoint.setProgress(progressPoint);
    }

    /**
     * Marks accumulate in call order: calls with 1, 0 and 1 leave the total at 2.
     */
    public void addTotalPoint(int mark){
        totalMarks = totalMarks + mark;
    }

    public int getTotalPoint(){
        return totalMarks;
    }

    /**
     * The toolbar up arrow goes through the same confirm dialog as the back key, and returning
     * true consumes the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            doHomeAndBackAction();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super is not called, so the back key never closes the screen directly; only the dialog's
     * positive button does.
     */
    @Override
    public void onBackPressed() {
        doHomeAndBackAction();
    }

    /**
     * Builds and shows the exit confirmation with the localised strings. The click listener is
     * attached after showDialog and overrides the positive button, so that button dismisses the
     * dialog and then finishes. The negative button keeps whatever behaviour the helper gives it.
     */
    private void doHomeAndBackAction(){
        final ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(this);
        confirmDialog.setHeaderBackgroundColor(R.color.covid19_chapter_btn_color);
        confirmDialog.setOkButtonBackground(R.drawable.btn_covid19_quiz_round);
        confirmDialog.showDialog(R.drawable.game_green,
                dialogTitle,
                dialogDesc,
                dialogYes,
                dialogNo,
                true,
                false);

        confirmDialog.getPositiveButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismissDialog();
                        finish();
                    }
                }
        );
    }
}
