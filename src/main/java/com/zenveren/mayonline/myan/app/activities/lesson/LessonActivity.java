/*
 * Lets the user page through the lessons for one life stage. The stage comes from the intent's
 * "type" extra ("pregnant", "babyborn" or "single") and, for the first two, from the week or month
 * number in "weekOrMonth". init reads the type, loads the matching lessons from the local quiz
 * database into lessonList and hands that list to the pager adapter. onCreate then moves the pager
 * past lessons the logged-in member already holds an achievement for. onResume sets the header
 * image and caption for the same type, and the menu opens a font choice screen after recording
 * which languages it may offer.
 */
package com.zenveren.mayonline.myan.app.activities.lesson;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.setting.SettingLanguageChooseActivity;
import com.zenveren.mayonline.myan.app.adapter.LessonPagerAdapter;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.db.AchievementDbAccess;
import com.zenveren.mayonline.myan.app.db.QuizDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.LessonModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class LessonActivity extends BaseActivity {

    private String type;
    private AppCompatImageView imgLessonType;
    private MMTextView tv_week_or_month;
    private ImageView iv_pic;
    private ViewPager pager;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private SharePreferenceHelper sharePreferenceHelper;
    private SharePreferenceManager sharePreferenceManager;
    private AchievementDbAccess achievementDbAccess;
    private ArrayList<LessonModel> lessonList;
    private QuizDbAccess quizDbAccess;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_lesson;
    }

    /**
     * Large and extra-large screen size classes count as tablets; the masked size bits are
     * compared numerically against SCREENLAYOUT_SIZE_LARGE.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        init();
        // Each lesson with a saved achievement moves the pager to the page after it, and later
        // matches override earlier ones; with achievements on lessons 0 and 2 of five, the pager
        // ends on page 3.
        for(int i=0; i<lessonList.size(); i++) {
            if (achievementDbAccess.getAchievementByLessonId(lessonList.get(i).getLessonId(), sharePreferenceHelper.getLoginMemberId()) != null) {
                if (i < lessonList.size()) {
                    pager.setCurrentItem(i+1);
                } else {
                    pager.setCurrentItem(i);
                }
            }
        }

        kpiDetailCollectHelper.collectDetailKpi("LessonChoose", "Screen_View", "LessonChoose", "");
    }

    private void init() {
        // type must be set before getLessonList and onResume, which both switch on it; a null
        // extra would make those String switches throw NullPointerException.
        type = getIntent().getStringExtra("type");
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        sharePreferenceManager = new SharePreferenceManager(this);
        quizDbAccess = new QuizDbAccess(this);
        achievementDbAccess = new AchievementDbAccess(this);

        // The list is filled before the pager adapter is created, so the pager starts with every
        // loaded lesson.
        lessonList = new ArrayList<>();
        getLessonList();

        imgLessonType = findViewById(R.id.img_lesson_user_type);
        iv_pic = findViewById(R.id.imgv_pic);
        tv_week_or_month = findViewById(R.id.tv_week_or_month);

        pager = findViewById(R.id.pager);
        FragmentManager fragmentManager = getSupportFragmentManager();
        LessonPagerAdapter lessonPagerAdapter = new LessonPagerAdapter(fragmentManager, lessonList, this, type);
        pager.setAdapter(lessonPagerAdapter);
        // Keeps two pages on each side of the current one alive instead of the default one.
        pager.setOffscreenPageLimit(2);

        // A negative page margin makes neighbouring pages overlap the current one; on a
        // 1080-pixel-wide phone it is -270 pixels, while a tablet uses half the width, -540 at the
        // same width.
        if(!isTablet(this)) {
            pager.setPageMargin(getResources().getDisplayMetrics().widthPixels / -4);
        } else {
            pager.setPageMargin(getResources().getDisplayMetrics().widthPixels / -2);
        }
    }

    private void getLessonList() {
        // Any type other than the three cases leaves the list empty, and a missing weekOrMonth
        // extra falls back to 0.
        switch (type) {
            case "pregnant":
                int weekOrMonth = getIntent().getIntExtra("weekOrMonth", 0);
                lessonList.addAll(quizDbAccess.getAllLessonByPregnancyWeek(weekOrMonth));
                break;
            case "babyborn":
                int babyMonth = getIntent().getIntExtra("weekOrMonth", 0);
                lessonList.addAll(quizDbAccess.getAllLessonByBabyMonth(babyMonth));
                break;
            case "single":
                lessonList.addAll(quizDbAccess.getAllLessonBySingleWomen());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("LessonChooseScreen");

        // Header image and caption follow the same type as the lesson list, with numbers shown in
        // Myanmar digits through NumConvertHelper.
        switch (type) {
            case "pregnant":
                imgLessonType.setImageResource(R.drawable.img_lesson_pregnant);
                iv_pic.setImageResource(R.drawable.pregnant_woman);
                tv_week_or_month.setMyanmarText(getString(R.string.txt_pregnant) + " " + NumConvertHelper.getMyanmarNum(getIntent().getIntExtra("weekOrMonth", 0)) + " " + getResources().getString(R.string.txt_week));
                break;

            case "babyborn":
                imgLessonType.setImageResource(R.drawable.img_lesson_mother);
                GlideApp.with(getApplicationContext()).load(R.drawable.lesson_mother).into(iv_pic);
                // Month 0 means a newborn and gets its own caption instead of a numbered month.
                if (getIntent().getIntExtra("weekOrMonth", 0) == 0) {
                    tv_week_or_month.setMyanmarText(getResources().getString(R.string.txt_new_born));
                } else {
                    tv_week_or_month.setMyanmarText(getString(R.string.txt_baby) + " " + NumConvertHelper.getMyanmarNum(getIntent().getIntExtra("weekOrMonth", 0)) + " " + getResources().getString(R.string.txt_month));
                }
                break;

            case "single":
                imgLessonType.setImageResource(R.drawable.img_lesson_other);
                iv_pic.setImageResource(R.drawable.other);
                tv_week_or_month.setMyanmarText(getResources().getString(R.string.txt_single_woman));
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        final int id = menuItem.getItemId();
        switch (id) {
            case android.R.id.home :
                finish();
                return true;

            // Stores which languages the chooser may offer before opening it: Myanmar, Sakaw, Poe,
            // Mon, Shan and Kachin are enabled, and Rakhine, Chin, Kayah and Taaung are disabled.
            case R.id.action_font:
                sharePreferenceManager.setMyanmarLanguageAvailable(true);
                sharePreferenceManager.setSakawLanguageAvailable(true);
                sharePreferenceManager.setPoeLanguageAvailable(true);
                sharePreferenceManager.setMonLanguageAvailable(true);
                sharePreferenceManager.setShanLanguageAvailable(true);
                sharePreferenceManager.setKachinLanguageAvailable(true);
                sharePreferenceManager.setRakhineLanguageAvailable(false);
                sharePreferenceManager.setChinLanguageAvailable(false);
                sharePreferenceManager.setKayahLanguageAvailable(false);
                sharePreferenceManager.setTaaungLanguageAvailable(false);
                startActivity(new Intent(this, SettingLanguageChooseActivity.class));
                return true;
            default: return super.onOptionsItemSelected(menuItem);
        }

    }
}
