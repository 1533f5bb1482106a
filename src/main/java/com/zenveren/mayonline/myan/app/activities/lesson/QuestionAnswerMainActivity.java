/*
 * Runs a lesson quiz as ViewPager pages over a static itemList loaded from QuizDbAccess, which the
 * pager adapter also reads. A disabled SeekBar shows progress. Its maximum is either the question
 * count or the "break_point" extra, and it moves forward through increaseChspProgress calls or
 * through points carried by BREAK_POINT broadcasts. A FAIL_QUESTION broadcast appends that
 * question again as a new page. Leaving through the home button asks for confirmation, then
 * deletes the member's activity record for the lesson and logs the quit.
 */
package com.zenveren.mayonline.myan.app.activities.lesson;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.QuestionAnswerPagerAdapter;
import com.zenveren.mayonline.myan.app.db.ActivityDbAccess;
import com.zenveren.mayonline.myan.app.db.QuizDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.QuestionModel;

import java.util.ArrayList;

public class QuestionAnswerMainActivity extends BaseActivity {
    private static final String TAG = "QuestionAnswerMainAct";
    /**
     * Public and static, so it can be reached from outside the activity. init replaces it with a
     * new list for each new instance.
     */
    public static ArrayList<QuestionModel> itemList;
    private QuizDbAccess quizDbAccess;
    private ViewPager viewPager;
    private QuestionAnswerPagerAdapter pagerAdapter;
    /**
     * total_point is the running sum of BREAK_POINT messages.
     */
    private int lesson_id,total_point=0;
    private ActivityDbAccess activityDbAccess;
    private SharePreferenceManager sharePreferenceManager;
    private SharePreferenceHelper sharePreferenceHelper;

    private String type;
    private LinearLayout mainLayout;
    private RelativeLayout emptyMainLayout;
    private SeekBar sb_break_point;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    /**
     * Set to true only between onResume and onPause, the same window in which the receivers are
     * registered.
     */
    public static boolean isActivityOpen;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        init();

        // type comes from the "quizzesType" extra and must be present. For these six types the
        // maximum is the question count at creation, so 10 questions give a maximum of 10. Pages
        // added later by failQuestionReceiver do not raise it.
        if (type.equals("TB") || type.equals("Malaria") ||
                type.equals("Diarrhea and Infectious") ||
                type.equals("Nutrition") ||
                type.equals("MCHN") ||
                type.equals("ChildProtection")) {

            sb_break_point.setMax(itemList.size());

        } else {
            // Without the extra, the maximum is 0.
            sb_break_point.setMax(getIntent().getIntExtra("break_point", 0));

        }

        if (getIntent().getStringExtra("title") != null) {


            String title = getIntent().getStringExtra("title");

            // Shan titles go through a separate toolbar text setter.
            if ("Shan".equals(sharePreferenceManager.getLanguage())) {
                setupToolbarTextForShan(title);
            } else {
                setupToolbarText(title);
            }

        }






    }

    /**
     * The order matters. mainLayout and emptyMainLayout are found before getQuestionList, which
     * may hide them. itemList is filled before the adapter is built. sb_break_point is found
     * before onCreate sets its maximum.
     */
    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("quizzesType");
        }

        analyticsHelper = new AnalyticsHelper(this);

        quizDbAccess = new QuizDbAccess(this);
        activityDbAccess = new ActivityDbAccess(this);
        sharePreferenceManager = new SharePreferenceManager(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

        mainLayout = (LinearLayout) findViewById(R.id.main_qa_layout);
        emptyMainLayout = (RelativeLayout) findViewById(R.id.empty_main_layout);

        //get data from screens....
        lesson_id = getIntent().getIntExtra("lesson_id", 0);
        itemList = new ArrayList<>();
        getQuestionList(lesson_id);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        Log.i(TAG, "QuestionAnswerMainActivity : " + type + "::" + itemList.size());

        pagerAdapter = new QuestionAnswerPagerAdapter(getSupportFragmentManager(), itemList, getApplicationContext(), type);
        viewPager.setAdapter(pagerAdapter);

        sb_break_point = (SeekBar) findViewById(R.id.sb_break_point);

        // The bar only shows progress and cannot be dragged.
        sb_break_point.setEnabled(false);
    }

    /**
     * Smooth-scrolls to page index i.
     */
    public void moveNextPage(int i) {
        viewPager.setCurrentItem(i, true);
    }

    /**
     * progressPoint is a separate counter from total_point. Both write to the same SeekBar, so
     * whichever one updates last sets its position.
     */
    private int progressPoint = 0;

    public void increaseChspProgress() {
        ++progressPoint;
        sb_break_point.setProgress(progressPoint);

    }

    /**
     * The lesson must have at least one question, because itemList.get(0) is read straight away.
     * Only the first question is checked for text in the selected language. If that text is null,
     * the quiz layout is swapped for the empty layout. Languages not listed keep the quiz layout.
     */
    private void getQuestionList(int lesson_id) {
        itemList.addAll(quizDbAccess.getAllQuestionByLessonId(lesson_id));

        Log.d(TAG, "QUESTION_TYPE: "+itemList.get(0).getQuestionType());

        switch (sharePreferenceManager.getLanguage()) {
            case "Kachin":
                if (itemList.get(0).getQuestionInKaChin() == null) {
                    mainLayout.setVisibility(View.GONE);
                    emptyMainLayout.setVisibility(View.VISIBLE);
                }

                break;
            case "Rakhine":

                if (itemList.get(0).getQuestionInRaKhine() == null) {
                    mainLayout.setVisibility(View.GONE);
                    emptyMainLayout.setVisibility(View.VISIBLE);
                }


                break;
            case "SakawKayin":

                if (itemList.get(0).getQuestionInSagawKaren() == null) {
                    mainLayout.setVisibility(View.GONE);
                    emptyMainLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "Mon":
                if (itemList.get(0).getQuestionInMon() == null) {
                    mainLayout.setVisibility(View.GONE);
                    emptyMainLayout.setVisibility(View.VISIBLE);
                }

                break;
            case "Shan":

                if (itemList.get(0).getQuestionInShan() == null) {
                    mainLayout.setVisibility(View.GONE);
                    emptyMainLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "PoeKayin":
                if (itemList.get(0).getQuestionInPoeKaren() == null) {
                    mainLayout.setVisibility(View.GONE);
                    emptyMainLayout.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_question_answer_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case android.R.id.home: {
                // The exit dialog uses Shan, Kachin or default strings, chosen by the saved
                // language.
                final ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);



                switch (sharePreferenceManager.getLanguage()) {
                    case "Shan":
                        confirmDialogHelper.showDialog(R.drawable.game, getString(R.string.txt_lesson_exit_shan), getString(R.string.txt_lesson_exit_desc_shan),
                                getString(R.string.lbl_confirm_ok_shan),
                                getString(R.string.lbl_confirm_cancel_shan), true, false);
                        break;
                    case "Kachin":
                        confirmDialogHelper.showDialog(R.drawable.game, getString(R.string.txt_lesson_exit_kc), getString(R.string.txt_lesson_exit_desc_kc),
                                getString(R.string.lbl_confirm_ok_kc),
                                getString(R.string.lbl_confirm_cancel_kc), true, false);
                        break;
                    default:
                        confirmDialogHelper.showDialog(R.drawable.game, getString(R.string.txt_lesson_exit), getString(R.string.txt_lesson_exit_desc),
                                getString(R.string.lbl_confirm_ok),
                                getString(R.string.lbl_confirm_cancel), true, false);
                        break;
                }

                // The activity record is deleted before the screen closes. finish only schedules
                // closing, so the KPI and analytics calls after it still run.
                confirmDialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        activityDbAccess.deleteActivity(lesson_id, sharePreferenceHelper.getLoginMemberId());
                        confirmDialogHelper.dismissDialog();
                        finish();
                        kpiDetailCollectHelper.collectDetailKpi("QuestionAnswer", "Event", "QuestionAnswer.Quit", "LessonID=" + lesson_id);
                        analyticsHelper.sendEvent("QuestionAnswerScreen", "QuestionAnswerScreen.Quit ", "LessonID = " + lesson_id, "view_item");
                    }
                });

                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpen = true;
        IntentFilter mainFilter = new IntentFilter("com.zenveren.mayonline.myan.app.BREAK_POINT");
        registerReceiver(mHandleReceiver, mainFilter);

        IntentFilter failFilter = new IntentFilter("com.zenveren.mayonline.myan.app.FAIL_QUESTION");
        registerReceiver(failQuestionReceiver, failFilter);




    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mHandleReceiver);
        unregisterReceiver(failQuestionReceiver);
        isActivityOpen = false;

    }


    /**
     * Each failed question id is looked up and appended as a new last page. A question that fails
     * more than once is appended once for each broadcast.
     */
    private final BroadcastReceiver failQuestionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                int id = bundle.getInt("com.zenveren.mayonline.myan.app.FAIL_QUESTION_ID");
                itemList.add(quizDbAccess.getQuestionByQuestionId(id));
                pagerAdapter.notifyDataSetChanged();
            }
        }
    };
    //broadcast
    private final BroadcastReceiver mHandleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Each message is added to the total. For example, messages 2 and then 3 set the
            // progress to 5, and the SeekBar clamps that value to its maximum.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                int message = bundle.getInt("com.zenveren.mayonline.myan.app.BREAK_POINT.MESSAGE");
                total_point += message;
                sb_break_point.setProgress(total_point);


            }
        }
    };


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_question_answer_main;
    }

}
