/*
 * Shows a timeline of lesson rows, by week for a pregnancy or by month for a baby, chosen by the
 * "type" intent extra. onCreate runs init first, which builds the helpers, views and an adapter
 * over the shared items list. It then works out the current week or month from the logged-in
 * member's stored date and calls getList, which fills items in descending order and scrolls the
 * list to the current row. While the activity is resumed, the DbSetupIntentService and its
 * DB_SETUP broadcasts decide whether the progress overlay is shown.
 */
package com.zenveren.mayonline.myan.app.activities.lesson;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.LessonTimelineAdapter;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.helper.AdsBannerHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.LessonTimelineModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LessonTimeLineActivity extends BaseActivity {


    private ListView lv_lesson_timeline;

    private LessonTimelineAdapter adapter;
    ServiceHelper.ApiService service;
    /**
     * The adapter reads this list directly, so getList appends to it and notifies the adapter. It
     * must be created in init before getList runs.
     */
    private ArrayList<LessonTimelineModel> items;
    private AnalyticsHelper analyticsHelper;
    private ImageView iv_lesson;
    private AdsBannerHelper adsBannerHelper;
    private SharePreferenceHelper sharePreferenceHelper;
    private AccountTypeDbAccess accountTypeDbAccess;
    private MyDateHelper myDateHelper;
    private MyDateFormat myDateFormat;
    private RelativeLayout rel_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        init();

        // The intent must carry a "type" extra. Any value other than "pregnant" shows the baby
        // timeline.
        if (getIntent().getStringExtra("type").equals("pregnant")) {
            //pregnant
            iv_lesson.setImageResource(R.drawable.pregnant_lesson);
            // Below week 40 the list starts two weeks ahead: at week 30 the rows run from 32 down
            // to 5. At week 40 or later it starts at the current week. Each getPregnancyWeeks call
            // reads and parses the stored date again.
            if(getPregnancyWeeks()<40) {
                getList(getPregnancyWeeks()+2, 5, "pregnant_woman", getResources().getString(R.string.txt_week_timeline),"pregnant",getPregnancyWeeks());
            }else{
                getList(getPregnancyWeeks(), 5, "pregnant_woman", getResources().getString(R.string.txt_week_timeline),"pregnant",getPregnancyWeeks());
            }
        } else {
            //mom
            iv_lesson.setImageResource(R.drawable.mom_lesson);

            // Below 36 months the list starts one month ahead: at month 10 the rows run from 11
            // down to 0. At 36 months or more it starts at the current month.
            if(getBabyMonths()<36) {
                getList(getBabyMonths()+1, 0, "baby", getResources().getString(R.string.txt_month_timeline), "babyborn",getBabyMonths());
            }else{
                getList(getBabyMonths(), 0, "baby", getResources().getString(R.string.txt_month_timeline), "babyborn",getBabyMonths());
            }
        }

        adsBannerHelper.showBannerAds();
    }

    /**
     * Parses the member's stored LMP date as day-month-year and counts the days from it to now.
     * myDateHelper then turns the days into whole weeks. Despite its name, lmpDate holds the
     * current time and date holds the parsed LMP value. If parsing fails, the error is reported
     * and the method returns 0.
     */
    private int getPregnancyWeeks() {
        Date date = null;
        Date lmpDate = null;
        int weeks = 0;

        try {
            date = myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate());
            lmpDate = Calendar.getInstance().getTime();

            int days = myDateHelper.getNumOfDays(date, lmpDate);
            weeks = myDateHelper.getNumOfWeeks(days);
        } catch (ParseException e) {
            analyticsHelper.sendException(e);
            Log.e("LessonTimeLineActivity","getPregnancyWeeksError: "+e.getMessage());
        }

        return weeks;
    }

    /**
     * Computes the baby's age in years as a double from the stored birthday. That value is split
     * into years and remaining months and then combined into a single month count. If parsing
     * fails, ageInYears stays 0.0 and the three helper calls still run on that value.
     */
    private int getBabyMonths() {
        Date birthDate = null;
        Date currDate = null;


        double ageInYears = 0.0;

        try {
            currDate = Calendar.getInstance().getTime();
            birthDate = myDateFormat.DATE_FORMAT_DMY.parse ( accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getBabyBirthday());

            ageInYears = myDateHelper.getAge (currDate,birthDate);
        } catch (ParseException e) {
            analyticsHelper.sendException(e);
            Log.e("LessonTimeLineActivity","getBabyMonthsError: "+e.getMessage());
        }


        int year;
        int months;

        year = myDateHelper.getYearOfAge(ageInYears);
        months = myDateHelper.getMonthOfAge(ageInYears,year);
        return myDateHelper.getNumberOfMonth(year,months);
    }


    /**
     * Must run before getList and before onResume, because both use the adapter, the list view,
     * analyticsHelper and rel_progress that are set here.
     */
    private void init() {
        analyticsHelper = new AnalyticsHelper(this);
        ProgressDialog pDialog;
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Loading ....");
        adsBannerHelper = new AdsBannerHelper(this);
        iv_lesson = (ImageView) findViewById(R.id.imgv_lesson);
        rel_progress=(RelativeLayout)findViewById(R.id.rel_progress);
        //get screen width and height
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        //initialize the api
        service = ServiceHelper.getClient(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        accountTypeDbAccess = new AccountTypeDbAccess(this);
        myDateHelper = new MyDateHelper();
        myDateFormat = new MyDateFormat();


        items = new ArrayList<>();
        // The adapter gets the same "type" extra, so it can render rows for either timeline.
        adapter = new LessonTimelineAdapter(items, this, getIntent().getStringExtra("type"));
        lv_lesson_timeline = (ListView) findViewById(R.id.lv_lesson_timeline);
        lv_lesson_timeline.setAdapter(adapter);


    }


    /**
     * Adds one row for each number from countFrom down to countTo, both inclusive. For example, 32
     * down to 5 gives 28 rows, and nothing is added when countFrom is below countTo. Each row
     * holds the number, its Myanmar-numeral text, the label, the picture kind and the type.
     */
    private void getList(int countFrom, int countTo, String kind, String textKind, String type,int currentWeek) {
        for (int i = countFrom; i >= countTo; i--) {
            LessonTimelineModel item = new LessonTimelineModel();
            item.setWeekOrMonthText(textKind);
            item.setWeeksOrMonthNum(i);
            item.setWeeksMonthDisplay(NumConvertHelper.getMyanmarNum(i));
            item.setPicture(kind);
            item.setType(type);
            items.add(item);
            adapter.notifyDataSetChanged();
        }



        //set selection
        int correctItem=0;
        // Row numbers are unique and descending, so the match sits at index countFrom minus
        // currentWeek: 32 and 30 give index 2. If no row matches, the selection stays at row 0.
        for (LessonTimelineModel item: items) {

            if(item.getWeeksOrMonthNum()==currentWeek){
                correctItem=  items.indexOf(item);
            }

        }

        // Puts the selected row half a row height below the top of the list.
        lv_lesson_timeline.setSelectionFromTop(correctItem, getListViewItemHeight(lv_lesson_timeline) / 2);
    }



    /**
     * Method to find the individual list item height
     *
     * @param listView - the listview
     * @return - item height
     */
    private int getListViewItemHeight(ListView listView) {
        // Builds and measures a fresh row 0 with unspecified constraints to get its natural
        // height. An empty adapter gives a height of 0.
        if (listView.getAdapter().getCount() == 0) {
            return 0;
        }
        View view = listView.getAdapter().getView(0, null, listView);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int i = view.getMeasuredHeight();

        return i;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lesson_time_line, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A broadcast sent while the activity was paused is never received. The overlay is therefore
     * set from the live service check before the receiver is registered again.
     */
    @Override
    protected void onResume(){
        super.onResume();
        analyticsHelper.sendScreenName("LessonTimelineScreen");

        adapter.notifyDataSetChanged();
        if(isMyServiceRunning()){
            rel_progress.setVisibility(View.VISIBLE);
        }else{
            rel_progress.setVisibility(View.GONE);
        }

        IntentFilter filter = new IntentFilter("com.zenveren.mayonline.myan.app.DB_SETUP");
        // Registered here and unregistered in onPause, so the two calls always pair up.
        registerReceiver(dbSetupReceiver, filter);
    }

    @Override
    protected void onPause(){
        super.onPause();

        unregisterReceiver(dbSetupReceiver);
    }

    /**
     * A message of 0 shows the overlay and any other value hides it. A broadcast with no extras is
     * ignored.
     */
    private final BroadcastReceiver dbSetupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                int message = bundle.getInt("com.zenveren.mayonline.myan.app.DB_SETUP_MESSAGE");
                if(message==0){
                    rel_progress.setVisibility(View.VISIBLE);
                }else{
                    rel_progress.setVisibility(View.GONE);
                }

            }
        }
    };

    /**
     * Scans the running services and returns true as soon as one has the DbSetupIntentService
     * class name. A null ActivityManager counts as not running.
     */
    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if ("com.zenveren.mayonline.myan.app.services.DbSetupIntentService".equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_lesson_time_line;
    }


}
