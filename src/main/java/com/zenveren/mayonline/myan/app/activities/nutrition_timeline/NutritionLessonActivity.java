/*
 * Presents a chapter's lessons in a swipeable ViewPager, with a header showing the member's name
 * and a picture chosen by gender. onCreate sets up the toolbar and its language-specific text,
 * then binds the views. init then reads the chapter id, logo name and the lesson, question and
 * answer lists from the intent, and switches to the empty layout when needed. It also creates the
 * preference and quiz-result helpers, fills in the header and builds the pager. The pager opens on
 * the lesson after the last one the logged-in member has a stored quiz result for. On up or back,
 * RESULT_OK is set only when the number of stored results for the chapter equals the lesson count.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.NutritionLessonPagerAdapter;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.db.NutritionQuizResultDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionAnswerModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionLessonModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuestionModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuizResultModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class NutritionLessonActivity extends BaseActivity {

    /**
     * Extra keys for the lesson, question and answer lists, the chapter id and the logo name, all
     * of which are passed on to NutritionLessonPagerAdapter.
     */
    public static final String EXTRA_NUTRITION_LESSON =
            "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.lesson";

    public static final String EXTRA_NUTRITION_CHAPTER_ID =
            "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.chapter_id";

    public static final String EXTRA_NUTRITION_LOGO =
            "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.logo";

    public static final String EXTRA_NUTRITION_QUESTION =
            "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.question";

    public static final String EXTRA_NUTRITION_ANSWER =
            "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.answer";

    /**************************************
     * Class Variables
     *************************************/
    private ArrayList<NutritionLessonModel> nutritionLessonList;
    private ArrayList<NutritionQuestionModel> nutritionQuestionList;
    private ArrayList<NutritionAnswerModel> nutritionAnswerList;
    private SharePreferenceHelper sharePreferenceHelper;
    private NutritionQuizResultDbAccess nutritionQuizResultDbAccess;
    /**
     * Defaults to 0 when the extra is missing, since Bundle.getInt returns 0 for an absent key.
     */
    private int chapterId;
    private String logoName;


    /**************************************
     * UI Components
     *************************************/
    private LinearLayout llNutritionMain;
    private LinearLayout emptyLayout;
    private ViewPager nlViewPager;

    private MMTextView nlUserName;
    private AppCompatImageView nlUserPhoto;

     /**************************************
     * UI Events Handling
     *************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        getLanguageProcess();

        // bindViews must come before init, which switches layouts and fills views.
        bindViews();
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("NutritionLessonScreen");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nutrition_lesson;
    }

    /**
     * Chooses the toolbar text from the saved language name; any name not listed in the cases uses
     * the default branch.
     */
    private void getLanguageProcess(){
        String language = new SharePreferenceManager(NutritionLessonActivity.this).getLanguage();
        String text = "";
        switch (language)
        {
            case "Kachin":
                text = "Sharin ginlam ni";
                break;
            case "Rakhine":
                text = "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u102d";
                break;
            case "SakawKayin":
                text = "\u1010\u1062\u103a\u1019\u1064\u101c\u102d\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";
                break;
            case "Mon":
                text = "\u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
                break;
            case "Chin":
                text = "Cawnding pawl";
                break;
            case "Shan":
                text = "\u1015\u1030\u1010\u103a\u1087\u1081\u1035\u107c\u103a\u1038\u1010\u1062\u1004\u103a\u1038\u101c\u1062\u1086";
                break;
            case "Kayah":
                text = " \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua911\ua922\ua929\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c ";
                break;
            case "PoeKayin":
                text = "\u1021\u103a\u102f\u101e\u1036\u1004\u103a\u1038\u1021\u103a\u102f\u100d\u1036\u1004\u103a\u1038\u101c\u103a\u102f\u1016\u1038";
                break;
            default:
                text = "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038";
                break;
        }
        setupToolbarText(text);
    }

    /**************************************
     * UI Components Setup Methods
     *************************************/
    private void bindViews() {
        llNutritionMain = findViewById(R.id.anl_main_layout);
        nlViewPager = findViewById(R.id.anl_vp);
        nlUserName = findViewById(R.id.anl_tv_user_name);
        nlUserPhoto = findViewById(R.id.anl_iv_user);

        emptyLayout = findViewById(R.id.activity_nutrition_quiz_ll_empty);


    }


    private void init() {
        Bundle b = getIntent().getExtras();
        // Without extras the lists stay null and chapterId stays 0. The lesson list is used later
        // with no null check, so callers must always send EXTRA_NUTRITION_LESSON.
        if (b != null) {
            chapterId = b.getInt(EXTRA_NUTRITION_CHAPTER_ID);
            logoName = b.getString(EXTRA_NUTRITION_LOGO);
            nutritionLessonList = b.getParcelableArrayList(EXTRA_NUTRITION_LESSON);
            nutritionQuestionList = b.getParcelableArrayList(EXTRA_NUTRITION_QUESTION);
            nutritionAnswerList = b.getParcelableArrayList(EXTRA_NUTRITION_ANSWER);

            // An empty lesson list hides the main area and shows the empty layout instead; the
            // pager is still built, with an empty adapter.
            if (nutritionLessonList.isEmpty()) {
                llNutritionMain.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                llNutritionMain.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        }

        // These helpers are created before setupData and getNutritionLessons, which both read the
        // logged-in member through sharePreferenceHelper.
        sharePreferenceHelper = new SharePreferenceHelper(this);
        nutritionQuizResultDbAccess = new NutritionQuizResultDbAccess(this);

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("NutritionLesson", "Screen_View", "NutritionLesson", "");

        setupData();
        getNutritionLessons();
    }

    private void setupData() {
        MemberDbAccess dbAccess = new MemberDbAccess(this);
        // Looks up the member by the logged-in id; if no record is found, the header keeps its
        // layout defaults.
        MemberModel memberModel = dbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());

        if (memberModel != null) {
            //set gender
            String memberGender = memberModel.getMemberGender();
            if (!TextUtils.isEmpty(memberGender)) {
                // Gender code "1" picks the boy picture and "2" the girl picture; any other value
                // leaves the image unchanged.
                switch (memberGender) {
                    case "1": // male
                        nlUserPhoto.setImageResource(R.drawable.img_boy_green);
                        break;
                    case "2": // female
                        nlUserPhoto.setImageResource(R.drawable.img_girl_green);
                        break;
                }
            }

            //set name
            if (!TextUtils.isEmpty(memberModel.getMemberName())) {
                nlUserName.setMyanmarText(memberModel.getMemberName());
            }
        }
    }


    private void getNutritionLessons() {

        NutritionLessonPagerAdapter adapter
                = new NutritionLessonPagerAdapter(getSupportFragmentManager(), nutritionLessonList,logoName,chapterId, nutritionQuestionList, nutritionAnswerList);

        nlViewPager.setAdapter(adapter);
        // Keeps two pages alive on each side of the current one, so nearby lesson pages are not
        // rebuilt on every swipe.
        nlViewPager.setOffscreenPageLimit(2);

        //Check Tablet or not
        if (!(isTablet(this))) {
            // A negative page margin makes neighbouring pages overlap and peek in. A 1080 px wide
            // phone gets -270 px, and a 1600 px wide tablet gets -800 px.
            nlViewPager.setPageMargin(-(getResources().getDisplayMetrics().widthPixels / 4));
        } else
            nlViewPager.setPageMargin(-(getResources().getDisplayMetrics().widthPixels / 2));

        // Stored results are looked up by chapter id and the logged-in member's phone number.
        List<NutritionQuizResultModel> result
                = nutritionQuizResultDbAccess.getResultByChapterId(chapterId, sharePreferenceHelper.getLoginMemberPhone());

        int resultCount = 0;
        // For each lesson with a stored result, resultCount becomes the next index, or stays on
        // the last index when that lesson is the final one. The outer loop runs in order, so the
        // highest matching index wins: with 4 lessons and results at indexes 0 and 1 the pager
        // opens at 2, and with a result at index 3 it opens at 3.
        for (int i = 0 ; i < nutritionLessonList.size(); i++) {
            for (NutritionQuizResultModel item: result) {
                if (nutritionLessonList.get(i).getLessonId() == item.getLessonId()) {
                    resultCount = nutritionLessonList.size() - 1 == i ? i : i + 1;
                }
            }
        }
        // With no stored results resultCount stays 0, so the pager opens on the first lesson.
        nlViewPager.setCurrentItem(resultCount);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            doHomeAndBackAction();
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled like the up arrow; super is not called because doHomeAndBackAction
        // finishes the activity itself.
        doHomeAndBackAction();
    }

     /**************************************
     * Inner Utils
     *************************************/
    /**
     * @return whether layout size is tablet or not
     */
    public static boolean isTablet(Context context) {
        // Masks out the screen-size bits and compares them, so both large and xlarge layouts count
        // as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Stored results are checked at exit rather than at start, so results saved while this screen
     * was open are counted.
     */
    private void doHomeAndBackAction() {
        if (areAllAnswered()) {
            // When not every lesson has a result, no result is set and the caller gets the default
            // cancelled result.
            setResult(RESULT_OK);
        }
        finish();
    }

    private boolean areAllAnswered() {
        List<NutritionQuizResultModel> result = nutritionQuizResultDbAccess.getResultByChapterId(chapterId, sharePreferenceHelper.getLoginMemberPhone());
        // Compares counts only: 5 lessons with 5 stored results for the chapter count as all
        // answered, while 4 results do not.
        return nutritionLessonList.size() == result.size();
    }
}
