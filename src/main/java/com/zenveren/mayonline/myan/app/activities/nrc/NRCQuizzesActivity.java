/*
 * Shows a swipeable pager of quiz lessons for one category, named by a label passed in the
 * launching intent. init turns that label into a category key, loads that category's lessons
 * through QuizDbAccess and hands them to LessonPagerAdapter. It then moves the pager past lessons
 * the logged-in member already has an achievement for. onResume sets the toolbar title, logo and
 * subtitle from the key and the saved language, so a language picked from the options menu shows
 * on return. bindViews must run before init, and init before onResume, because each reads fields
 * the earlier step sets.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.setting.SettingLanguageChooseActivity;
import com.zenveren.mayonline.myan.app.adapter.LessonPagerAdapter;
import com.zenveren.mayonline.myan.app.db.AchievementDbAccess;
import com.zenveren.mayonline.myan.app.db.QuizDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.LessonModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class NRCQuizzesActivity extends BaseActivity {
    /**
     * Filled by getLessonList before the adapter is built, and passed to LessonPagerAdapter as its
     * list of pages.
     */
    private ArrayList<LessonModel> lessonList;
    private ViewPager pager;
    private MMTextView tv_week_or_month;
    private QuizDbAccess quizDbAccess;
    private SharePreferenceManager sharePreferenceManager;

    private ImageView lessonLogo;
    /**
     * Intent extra key under which getNewIntent stores the category label that init reads back.
     */
    private static final String EXTRA_TYPE = "com.zenveren.mayonline.myan.app.activities.nrc.NRCQuizzesActivity.type";
    /**
     * Category key: the intent label, replaced by a fixed key when it matches one of the known
     * string resources. onResume switches on it.
     */
    private String type;

    /**
     * Masks screenLayout down to its size bits, so large and xlarge screens count as tablets and
     * small or normal ones do not.
     */
    public static boolean isTablet(Context context){
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Builds the launch intent. nrcType is the display label that init maps to a category key.
     */
    public static Intent getNewIntent(Context context, String nrcType) {
        Intent intent = new Intent(context, NRCQuizzesActivity.class);
        intent.putExtra(EXTRA_TYPE, nrcType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class is expected to inflate getLayoutResource here, so views can be looked up
        // only after this call.
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        bindViews();
        init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nrc_quizzes;
    }

    private void bindViews() {
        tv_week_or_month = (MMTextView) findViewById(R.id.tv_week_or_month);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    private void init() {
        // Created before anything else in init because onResume and onOptionsItemSelected both
        // read it.
        sharePreferenceManager=new SharePreferenceManager(this);
        lessonLogo=(ImageView)findViewById(R.id.extend_lesson_logo);
        Bundle extras = getIntent().getExtras();
        // Without extras, type stays null and getLessonList loads nothing.
        if (extras != null) {
            type = extras.getString(EXTRA_TYPE);
            Log.i("dana", "init: "+type);
            // Labels are compared with string resources, so the match depends on the current
            // locale's resource values. A label matching none of them, such as "LCD" or "HLP", is
            // kept unchanged and used directly as the query key and switch value.
            if (type.equals(getString(R.string.lbl_chsp_one))) {
                type = "Malaria";
            } else if (type.equals(getString(R.string.lbl_chsp_five))) {
                type = "TB";
            } else if (type.equals(getString(R.string.lbl_chsp_four_type))) {
                type = "Diarrhea and Infectious";
            } else if (type.equals(getString(R.string.lbl_chsp_seven))) {
                type = "Nutrition";
            } else if (type.equals(getString(R.string.lbl_wv_seven_type_one))) {
                type = "MCHN";
            } else if (type.equals(getString(R.string.lbl_wv_seven_type_two))) {
                type = "ChildProtection";
            }
        }
        setupToolbar(true);
        // Logs a KPI screen view on each onCreate. onResume also sends a screen name to analytics,
        // so each visit is reported both ways.
        new KpiDetailCollectHelper(this).collectDetailKpi("NRC_Quizzes", "Screen_View", "NRC Quizzes", "");

        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(this);
        AchievementDbAccess achievementDbAccess = new AchievementDbAccess(this);

        quizDbAccess = new QuizDbAccess(this);
        lessonList = new ArrayList<>();
        // Must run before the adapter is created, because the adapter receives lessonList as it
        // stands then.
        getLessonList();

        // setup adapter
        FragmentManager fragmentManager = getSupportFragmentManager();
        LessonPagerAdapter pagerAdapter = new LessonPagerAdapter(fragmentManager, lessonList,this,type);
        pager.setAdapter(pagerAdapter);
        // set offscreen page limit
        pager.setOffscreenPageLimit(2);
        // set page margin
        if(!isTablet(this)){
            // A negative margin makes neighbouring pages overlap the current one. On a 1080 px
            // wide phone this is 1080 / -4 = -270 px, and on a tablet of the same width 1080 / -2
            // = -540 px.
            pager.setPageMargin(getResources().getDisplayMetrics().widthPixels / -4);
        }else{
            pager.setPageMargin(getResources().getDisplayMetrics().widthPixels / -2);
        }

        // move to the lesson after the last one with an achievement
        for (int i = 0; i < lessonList.size(); i++) {
            // Queries the database once per lesson, so this loop runs as many queries as there are
            // lessons.
            if (achievementDbAccess.getAchievementByLessonId(lessonList.get(i).getLessonId(), sharePreferenceHelper.getLoginMemberId()) != null) {
                if (i < lessonList.size()) {
                    pager.setCurrentItem(i + 1);
                } else {
                    pager.setCurrentItem(i);
                }
            }
        }
    }

    private void getLessonList() {
        // An empty or null type leaves lessonList empty, and the pager then shows no pages.
        if (!TextUtils.isEmpty(type)) {
            Log.i("dana", "getLessonList: "+type);
            lessonList.addAll(quizDbAccess.getAllLessonForNRC(type));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // send screen name to analytics
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("NRC_QuizzesScreen");

        String language = sharePreferenceManager.getLanguage();

        // Default logo. The CHSP and WV cases below replace it, while LCD, HLP and unmatched keys
        // keep it.
        lessonLogo.setImageResource(R.drawable.nrc_quizz_logo);
        // Runs on every resume, so the title and subtitle follow a language changed in
        // SettingLanguageChooseActivity.
        switch (type) {
            case "LCD":
                lcdByLanguage(language);
                break;
            case "HLP":
                hlpByLanguage(language);
                break;
            case "Nutrition":
                // These fixed cases set the same Myanmar-text subtitle resource and CHSP logo.
                // Only the toolbar title differs between them.
                setupToolbarText(!TextUtils.isEmpty(type)?"\u1021\u102c\u101f\u102c\u101b":"");
                lessonLogo.setImageResource(R.drawable.ic_chsp);
                tv_week_or_month.setMyanmarText(getString(R.string.lbl_chsp));
                mmtext.prepareView(getApplicationContext(),tv_week_or_month,1,true,true);
                break;
            case "Diarrhea and Infectious":
                setupToolbarText(!TextUtils.isEmpty(type)?"\u1000\u1030\u1038\u1005\u1000\u103a\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u102c\u101b\u1031\u102c\u1002\u102b \u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038":"");
                lessonLogo.setImageResource(R.drawable.ic_chsp);
                tv_week_or_month.setMyanmarText(getString(R.string.lbl_chsp));
                mmtext.prepareView(getApplicationContext(),tv_week_or_month,1,true,true);
                break;
            case "TB":
                setupToolbarText(!TextUtils.isEmpty(type)?"\u1010\u102e\u1018\u102e\u101b\u1031\u102c\u1002\u102b \u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038":"");
                lessonLogo.setImageResource(R.drawable.ic_chsp);
                tv_week_or_month.setMyanmarText(getString(R.string.lbl_chsp));
                mmtext.prepareView(getApplicationContext(),tv_week_or_month,1,true,true);
                break;
            case "Malaria":
                setupToolbarText(!TextUtils.isEmpty(type)?"\u1004\u103e\u1000\u103a\u1016\u103b\u102c\u1038\u101b\u1031\u102c\u1002\u102b \u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038":"");
                lessonLogo.setImageResource(R.drawable.ic_chsp);
                tv_week_or_month.setMyanmarText(getString(R.string.lbl_chsp));
                mmtext.prepareView(getApplicationContext(),tv_week_or_month,1,true,true);
                break;
            case "MCHN":
                setupToolbarText(!TextUtils.isEmpty(type)?"\u1019\u102d\u1001\u1004\u103a\u1014\u103e\u1004\u1037\u103a \u1000\u101c\u1031\u1038\u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038":"");
                // The two WV keys use the WV logo and reuse their own label resources as the
                // subtitle.
                lessonLogo.setImageResource(R.drawable.ic_wv);
                tv_week_or_month.setMyanmarText(getString(R.string.lbl_wv_seven_type_one));
                mmtext.prepareView(getApplicationContext(),tv_week_or_month,1,true,true);
                break;
            case "ChildProtection":
                setupToolbarText(!TextUtils.isEmpty(type)?"\u1021\u102c\u101f\u102c\u101b\u1000\u101c\u1031\u1038\u101e\u1030\u1004\u101a\u103a\u1000\u102c\u1000\u103d\u101a\u103a\u1005\u1031\u102c\u1004\u1037\u103a\u101b\u103e\u1031\u102c\u1000\u103a\u101b\u1031\u1038":"");
                lessonLogo.setImageResource(R.drawable.ic_wv);
                tv_week_or_month.setMyanmarText(getString(R.string.lbl_wv_seven_type_two));
                mmtext.prepareView(getApplicationContext(),tv_week_or_month,1,true,true);
                break;
            default:
                // Any key not listed, including a label that init passed through unchanged, gets
                // the HLP titles.
                hlpByLanguage(language);
                break;
        }
    }

    /**
     * Picks the title and subtitle by language. Only "Kachin" and "Shan" are handled, and any
     * other value, including Myanmar, uses the default branch. The title is the category key plus
     * a language-specific suffix.
     */
    private void hlpByLanguage(String language){
        switch (language) {
            case "Kachin":
                setupToolbarText(!TextUtils.isEmpty(type)?type+ " Sharin lak jet ni":"");
                tv_week_or_month.setText(R.string.txt_hlp_title_kc_lesson);
                mmtext.prepareView(getApplicationContext(),tv_week_or_month,1,true,true);
                break;
            case "Shan":
                // The Shan branch uses the Shan toolbar setter and a Shan typeface instead of
                // running mmtext.prepareView.
                setupToolbarTextForShan(!TextUtils.isEmpty(type)?type+" \u1075\u107c\u103a\u1081\u1035\u107c\u103a\u1038":"");
                tv_week_or_month.setText(R.string.txt_hlp_title_shan_lesson);
                tv_week_or_month.setTypeface(CustomFontsHelper.shanFonts(getApplicationContext()));
                break;
            default:
                setupToolbarText(!TextUtils.isEmpty(type)?type+" \u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038":"");
                // Unlike the Kachin and Shan branches, this sets the subtitle from a literal
                // through setMyanmarText rather than from a string resource.
                tv_week_or_month.setMyanmarText("\u1021\u102d\u102f\u1038\u1021\u102d\u1019\u103a\u104a \u1019\u103c\u1031\u101a\u102c \u1014\u103e\u1004\u1037\u103a \u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1025\u1005\u1039\u1005\u102c \u1021\u1001\u103d\u1004\u1037\u103a\u1021\u101b\u1031\u1038\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u1037\u103a \u101e\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u101e\u1031\u102c \u101e\u1010\u1004\u103a\u1038\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038");
                mmtext.prepareView(getApplicationContext(),tv_week_or_month,1,true,true);
                break;
        }
    }

    /**
     * Works like hlpByLanguage but with the LCD string resources.
     */
    private void lcdByLanguage(String language){
        switch (language) {
            case "Kachin":
                setupToolbarText(!TextUtils.isEmpty(type)?type+ " Sharin lak jet ni":"");
                tv_week_or_month.setText(R.string.txt_lcd_title_kc_lesson);
                mmtext.prepareView(getApplicationContext(),tv_week_or_month,1,true,true);
                break;
            case "Shan":
                setupToolbarTextForShan(!TextUtils.isEmpty(type)?type+" \u1075\u107c\u103a\u1081\u1035\u107c\u103a\u1038":"");
                tv_week_or_month.setText(R.string.txt_lcd_title_shan_lesson);
                tv_week_or_month.setTypeface(CustomFontsHelper.shanFonts(getApplicationContext()));
                break;
            default:
                setupToolbarText(!TextUtils.isEmpty(type)?type+" \u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038":"");
                // Uses plain setText where the HLP default uses setMyanmarText, and then relies on
                // mmtext.prepareView alone.
                tv_week_or_month.setText("\u1014\u102d\u102f\u1004\u103a\u1004\u1036\u101e\u102c\u1038\u1014\u103e\u1004\u1037\u103a\u101e\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u101e\u1031\u102c \u1025\u1015\u1012\u1031\u1006\u102d\u102f\u1004\u103a\u101b\u102c \u1005\u102c\u101b\u103d\u1000\u103a\u1005\u102c\u1010\u1019\u103a\u1038\u1019\u103b\u102c\u1038");
                mmtext.prepareView(getApplicationContext(),tv_week_or_month,1,true,true);
                break;
        }
    }

    /**
     * Returning true makes the inflated menu_lesson items appear in the toolbar.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar's up arrow closes this screen and does not navigate to a parent activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_font) {
            // Of the ten language flags, only Myanmar, Shan and Kachin are set available, which
            // matches the three branches handled in hlpByLanguage and lcdByLanguage. They are
            // written before the chooser starts, so it can read them.
            sharePreferenceManager.setMyanmarLanguageAvailable(true);
            sharePreferenceManager.setPoeLanguageAvailable(false);
            sharePreferenceManager.setSakawLanguageAvailable(false);
            sharePreferenceManager.setMonLanguageAvailable(false);
            sharePreferenceManager.setShanLanguageAvailable(true);
            sharePreferenceManager.setRakhineLanguageAvailable(false);
            sharePreferenceManager.setKachinLanguageAvailable(true);
            sharePreferenceManager.setChinLanguageAvailable(false);
            sharePreferenceManager.setKayahLanguageAvailable(false);
            sharePreferenceManager.setTaaungLanguageAvailable(false);
            startActivity(new Intent(this, SettingLanguageChooseActivity.class));
            return true;
        }

        // Items handled by neither branch fall through to the base class.
        return super.onOptionsItemSelected(item);
    }
}
