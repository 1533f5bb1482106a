/*
 * Runs a multiple-page quiz for one nutrition lesson. onCreate sets up the toolbar, binds the
 * progress bar and pager, picks the exit-dialog text from the stored language, and then init reads
 * the chapter, lesson, questions and answers from the intent extras. The questions whose lesson id
 * matches are copied into the static shared list, which sizes the progress bar and feeds the pager
 * adapter together with the chapter id and the answer list. The public methods let other code turn
 * pages, step the progress bar and add up a score. Back and toolbar home both open a confirm
 * dialog, and only its positive button closes the screen.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.NutritionQAPagerAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionAnswerModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuestionModel;

import java.util.ArrayList;

public class NutritionQuizActivity extends BaseActivity {

    /**
     * Keys under which the caller must put the chapter id, lesson id, title, and the question and
     * answer lists; init reads them with these same constants, so the caller has to use them and
     * not the literal strings.
     */
    public static final String EXTRA_NUTRITION_CHAPTER_ID = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.chapterId",
            EXTRA_NUTRITION_LESSON_ID = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.lessonId",
            EXTRA_NUTRITION_LESSON_TITLE = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.lessonTitle",
            EXTRA_NUTRITION_QUESTION = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.question",
            EXTRA_NUTRITION_ANSWER = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.answer";

    /**
     * progressPoint is the step shown on the bar and starts at 0; totalMarks is the running sum
     * passed to addTotalPoint; both begin at 0 in each new instance.
     */
    private int chapterId, lessonId, progressPoint = 0, totalMarks = 0;
    private ProgressBar nqProgressPoint;
    private ViewPager nqViewPager;
    /**
     * Static, so one list is shared by every instance of this screen for the life of the process
     * and can be read without an instance. init replaces its contents with this lesson's questions.
     */
    public static ArrayList<NutritionQuestionModel> nutritionQuestionByLessonId = new ArrayList<>();
    /**
     * Every question handed in by the caller, possibly from several lessons; it stays null when
     * there are no extras, which makes init skip the pager setup.
     */
    private ArrayList<NutritionQuestionModel> nutritionQuestionList;
    /**
     * Passed to the adapter unfiltered, unlike the questions.
     */
    private ArrayList<NutritionAnswerModel> nutritionAnswerList;
    /**
     * The four dialog strings are set once in setLocalTextWithLanguage and read only in
     * doHomeAndBackAction.
     */
    private String dialogTitle;
    private String dialogDesc;
    private String dialogYes;
    private String dialogNo;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nutrition_quiz;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Toolbar
        setupToolbar(true);
        // bindViews has to run before init, because init writes to the progress bar and pager;
        // setLocalTextWithLanguage also runs here so the dialog text exists before any back press.
        bindViews();
        setLocalTextWithLanguage();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back to this screen reports it again.
        new AnalyticsHelper(this).sendScreenName("NutritionQuizScreen");
    }

    private void bindViews() {
        //Views
        nqProgressPoint = (ProgressBar) findViewById(R.id.nq_ProgressPoint);
        nqViewPager = (ViewPager) findViewById(R.id.nq_viewpager);
    }

    private void setLocalTextWithLanguage() {
        SharePreferenceManager sharePreferenceManager = new SharePreferenceManager(this);
        String language;
        language = sharePreferenceManager.getLanguage();
        // A switch on a String throws NullPointerException when the value is null, so getLanguage
        // must return a non-null value; matching is exact and case-sensitive.
        switch (language) {
            case "Mon":
                dialogTitle = "\u101e\u103d\u1000\u103a\u1002\u103d\u1036\u1010\u102d\u1010\u103a\u1002\u103e\u103a \u1001\u103b\u102d\u102f\u1010\u103a\u1015\u1060\u102d\u102f\u1010\u103a\u1019\u1036\u105a\u103a\u101b\u101f\u102c";
                dialogDesc = "\u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1012\u105e\u102b\u1032\u1019\u1005\u102d\u102f\u1015\u103a\u101c\u1040\u103a\u1002\u103e\u103a \u1021\u1001\u102d\u105a\u103a\u101c\u105f\u102f\u101f\u103a\u101f\u1031\u105a\u103a\u1010\u102d\u1010\u103a\u1011\u1031\u102c\u1036\u101b\u1031\u102c\u105a\u103a";
                dialogYes = "\u1010\u102d\u1010\u103a";
                dialogNo = "\u101f\u103d\u1036\u1010\u102d\u1010\u103a";
                break;
            case "Rakhine":
                dialogTitle = "\u1011\u103d\u1000\u103a\u1016\u102d\u102f\u1037\u101e\u1031\u1001\u103b\u102c\u101a\u102c\u101c\u102c\u1038";
                dialogDesc = "\u101c\u1000\u103a\u101f\u102d\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c \u1019 \u101c\u1010\u103a\u1010\u101c\u1031\u102c \u1011\u103d\u1000\u103a\u1001\u103d\u102c\u101b\u1014\u103a";
                dialogYes = "\u1011\u103d\u1000\u103a\u1019\u1031";
                dialogNo = "\u1019\u1011\u103d\u1000\u103a\u1015\u102b";
                break;
            case "Shan":
                dialogTitle = "\u1010\u1031\u1022\u103d\u1075\u103a\u1087\u1010\u1031\u1089\u101a\u101d\u103a\u1089\u1081\u102f\u1089";
                dialogDesc = "\u1022\u103d\u1075\u103a\u1075\u1082\u103a\u1062\u1087\u1010\u102e\u1088\u107c\u1083\u1088\u1010\u1031\u1083\u1088\u101c\u1035\u101d\u103a\u107c\u1086\u1089";
                dialogYes = "\u1022\u103d\u1075\u103a\u1087\u101a\u101d\u103a\u1089";
                dialogNo = "\u1022\u1019\u103a\u1087\u1015\u1086\u1087\u1022\u103d\u1075\u103a\u1087";
                break;
            case "Chin":
                dialogTitle = "Na chuak tak lai maw";
                dialogDesc = "A tu khan/lesson in chuak chung nak";
                dialogYes = "Ka chuak lai";
                dialogNo = "Ka chuak lai lo";
                break;
            case "Kachin":
                dialogTitle = "le na matu teng sai i";
                dialogDesc = "nga taw ai sharin ginlam kaw na ";
                dialogYes = "le na ";
                dialogNo = "N le ai";
                break;
            case "Kayah":
                dialogTitle = "\ua914\ua91f\ua922\ua927\ua92c \ua91e\ua922\ua927\ua910\ua91f\ua922\ua926 \ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua917\ua91f\ua922\ua914\ua91b\ua922\ua92d \ua91f\ua91f\ua922\ua927\ua92d";
                dialogDesc = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua90a\ua923\ua91a\ua922\ua929 \ua918\ua923 \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925 \ua91b\ua922\ua929\ua92d\ua912\ua923\ua92c\ua921\ua923\ua92c \ua922\ua92c\ua90a\ua922\ua928\ua92d";
                dialogYes = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c ";
                dialogNo = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua912\ua925\ua92c";
                break;
            case "PoeKayin":
                dialogTitle = "\u1019\u103a\u102f\u105c\u1038\u1010\u102c\u103a\u1011\u1004\u103a\u1038 \u1011\u102e\u1037\u1006\u102c\u101a\u102f\u1002\u103a\u101f\u103e\u1038";
                dialogDesc = "\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u105c\u102d\u102f\u101d\u103a\u100f\u102c\u1004\u103a\u1038\u1001\u102b\u1037\u101a\u102d\u102f\u101d\u103a\u100f\u103e\u103a \u1010\u102c\u103a\u1011\u1004\u103a\u1038\u101d\u102e\u108b\u101c\u102c\u108b\u100f\u1004\u103a\u108b\u1019\u1060\u102d\u1000\u103a";
                dialogYes = "\u1019\u103a\u102f\u1010\u102c\u103a\u1011\u1004\u103a\u1038";
                dialogNo = "\u1010\u102c\u103a\u1011\u1004\u103a\u1038\u1021\u1031\u1038";
                break;
            case "SakawKayin":
                dialogTitle = "\u1014\u1019\u1036\u1062\u103a\u1021\u1032\u1063\u103a\u1012\u102d\u1038 \u101f\u1038\u1011\u102e\u1063\u103a \u101c\u102e\u1064\u1010\u1036\u1062\u103a\u101c\u1036\u1027\u1064";
                dialogDesc = "\u101f\u1038\u1011\u102e\u1063\u103a \u1010\u1062\u103a\u1019\u1064\u101c\u102d\u101c\u1064 \u1001\u1032\u1021\u1036\u1064 \u1019\u102e\u1000\u1036\u1062\u103a\u1019\u102e\u1000\u102d\u102c\u103a";
                dialogYes = "\u101f\u1038\u1011\u102e\u1063\u103a\u1000\u103d\u1036\u102c\u103a";
                dialogNo = "\u1010\u101f\u1038\u1011\u102e\u1063\u103a\u1018\u1063\u103a";
                break;
            // Any other value, including an empty string, gets this default set.
            default:
                dialogTitle = "\u1011\u103d\u1000\u103a\u101b\u1014\u103a\u101e\u1031\u1001\u103b\u102c\u1015\u103c\u102e\u101c\u102c\u1038";
                dialogDesc = "\u101c\u1000\u103a\u101b\u103e\u102d\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c \u1019\u103e \u101c\u1010\u103a\u1010\u101c\u1031\u102c \u1011\u103d\u1000\u103a\u1001\u103d\u102c\u101b\u1014\u103a";
                dialogYes = "\u1011\u103d\u1000\u103a\u1019\u100a\u103a";
                dialogNo = "\u1019\u1011\u103d\u1000\u103a\u1015\u102b";
        }
    }

    private void init() {
        //get lesson id and chapter id, questions from previous page
        Bundle bundle = getIntent().getExtras();
        // Without extras the ids stay 0 and both lists stay null, so no adapter is set, but the
        // KPI event below is still recorded.
        if (bundle != null) {
            // getInt returns 0 when the key is absent, which would then match only questions whose
            // lesson id is 0.
            chapterId = bundle.getInt(EXTRA_NUTRITION_CHAPTER_ID);
            lessonId = bundle.getInt(EXTRA_NUTRITION_LESSON_ID);
            String lessonTitle = bundle.getString(EXTRA_NUTRITION_LESSON_TITLE);
            nutritionQuestionList = bundle.getParcelableArrayList(EXTRA_NUTRITION_QUESTION);
            nutritionAnswerList = bundle.getParcelableArrayList(EXTRA_NUTRITION_ANSWER);
            setupToolbarText(lessonTitle);
        }
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        // Recorded once per onCreate, separately from the screen name sent in onResume.
        kpiDetailCollectHelper.collectDetailKpi("NutritionQuiz", "Screen_View", "NutritionQuiz", "");
        if (nutritionQuestionList != null) {
            // The static list outlives earlier instances, so it is emptied first; otherwise an
            // earlier lesson's 5 questions plus this lesson's 3 would give 8.
            nutritionQuestionByLessonId.clear();
            for (NutritionQuestionModel nutritionQuestionDbModel : this.nutritionQuestionList) {
                // Example: 10 questions passed in with 4 of them for this lessonId leaves 4 in the
                // list, so the bar's max becomes 4.
                if (nutritionQuestionDbModel.getLessonId() == lessonId) {
                    nutritionQuestionByLessonId.add(nutritionQuestionDbModel);
                }
            }
            // progressPoint is still 0 here, so setting the progress before the max does not get
            // clamped by the old max.
            nqProgressPoint.setProgress(progressPoint);
            nqProgressPoint.setMax(nutritionQuestionByLessonId.size());

            // The adapter gets the chapter id, the filtered shared list and the full answer list.
            NutritionQAPagerAdapter nutritionUseFulPagerAdapter = new NutritionQAPagerAdapter(getSupportFragmentManager(), chapterId, nutritionQuestionByLessonId, nutritionAnswerList);
            nqViewPager.setAdapter(nutritionUseFulPagerAdapter);
        }
    }


    public void moveNextQAPage(int currentPosition) {
        // The argument is used as the index of the page to show, with a smooth scroll; ViewPager
        // clamps an index that lies outside the adapter's range.
        nqViewPager.setCurrentItem(currentPosition, true);
    }

    public void increaseProgress() {
        // Each call adds one; once the count passes the max set in init, ProgressBar keeps showing
        // a full bar, e.g. a 5th call with 4 questions shows 4 of 4 while progressPoint is 5.
        progressPoint += 1;
        nqProgressPoint.setProgress(progressPoint);
    }

    public void addTotalPoint(int point) {
        // Adds any int given, e.g. addTotalPoint(1) three times makes getTotalPoint return 3.
        totalMarks += point;
    }

    public int getTotalPoint() {
        return totalMarks;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            doHomeAndBackAction();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only the dialog's
        // positive button finishes it.
        doHomeAndBackAction();
    }

    private void doHomeAndBackAction() {
        final ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(this);
        // Colour and button styling are applied before showDialog so the dialog appears already
        // themed.
        confirmDialog.setHeaderBackgroundColor(R.color.nutrition_color);
        confirmDialog.setOkButtonBackground(R.drawable.btn_green);
        confirmDialog.showDialog(R.drawable.game_green, dialogTitle, dialogDesc, dialogYes, dialogNo, true, false);
        // The listener is attached after showDialog, so getPositiveButton is read once the dialog
        // has been built; a tap on the other button does nothing in this class.
        confirmDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish so its window is not left attached to an
                // activity that is being destroyed.
                confirmDialog.dismissDialog();
                NutritionQuizActivity.this.finish();
            }
        });
    }
}
