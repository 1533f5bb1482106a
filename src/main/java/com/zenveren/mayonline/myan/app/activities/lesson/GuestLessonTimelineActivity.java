/*
 * Shows a guest user a fixed timeline of pregnancy weeks 10 down to 5 in a ListView, scrolled to
 * week 10, with a banner ad. While the database setup service runs, a progress overlay covers the
 * screen. onResume checks whether that service is already running, then registers a receiver that
 * shows or hides the overlay from the service's broadcasts, and onPause unregisters it. init
 * creates the adapter and its items list, so it must run before getList.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.LessonTimelineAdapter;
import com.zenveren.mayonline.myan.app.helper.AdsBannerHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.models.LessonTimelineModel;

import java.util.ArrayList;

public class GuestLessonTimelineActivity extends BaseActivity {

    private RelativeLayout rel_progress;
    ServiceHelper.ApiService service;
    private ListView lv_lesson_timeline;
    private LessonTimelineAdapter adapter;
    private ArrayList<LessonTimelineModel> items;
    private AnalyticsHelper analyticsHelper;
    private AdsBannerHelper adsBannerHelper;
    /**
     * Result code 0 shows the overlay and any other value hides it; the broadcast must carry
     * extras, because getExtras() is dereferenced directly.
     */
    private final BroadcastReceiver dbSetupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int resultCode = intent.getExtras().getInt("com.zenveren.mayonline.myan.app.DB_SETUP_MESSAGE");
            if (resultCode == 0) {
                rel_progress.setVisibility(View.VISIBLE);
            } else {
                rel_progress.setVisibility(View.GONE);
            }
        }
    };
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_guest_lesson_timeline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        init();
        // Builds rows for weeks 10 down to 5 and selects week 10, which becomes the first row.
        getList(10, 5, "pregnant_woman",
                getResources().getString(R.string.txt_week_timeline), "pregnant", 10);
        adsBannerHelper.showBannerAds();
    }

    private void init() {
        analyticsHelper = new AnalyticsHelper(this);
        ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Loading ....");
        adsBannerHelper = new AdsBannerHelper(this);
        rel_progress = findViewById(R.id.rel_progress);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        service = ServiceHelper.getClient(this);
        items = new ArrayList<>();
        adapter = new LessonTimelineAdapter(items, this, "pregnant");
        lv_lesson_timeline = findViewById(R.id.lv_lesson_timeline);
        lv_lesson_timeline.setAdapter(adapter);
    }

    /**
     * Adds one model per number from max down to min inclusive, so max 10 and min 5 give six rows,
     * each labelled with its number in Myanmar digits. The row whose number equals selected is
     * scrolled into view; if none matches, row 0 is used, and if several match, the last one wins.
     */
    private void getList(int max, int min, String picture_type, String weeksOrMonth, String type, int selected) {
        LessonTimelineModel model;
        for(int i = max; i >= min ; i--) {
            model = new LessonTimelineModel();
            model.setWeekOrMonthText(weeksOrMonth);
            model.setWeeksOrMonthNum(i);
            model.setWeeksMonthDisplay(NumConvertHelper.getMyanmarNum(i));
            model.setPicture(picture_type);
            model.setType(type);
            items.add(model);
            adapter.notifyDataSetChanged();
        }

        int itemPos = 0;
        for (LessonTimelineModel item : items) {
            if (item.getWeeksOrMonthNum() == selected) {
                itemPos = items.indexOf(item);
            }
        }
        // An offset of half a row height places the chosen row that far below the top of the list;
        // a 120-pixel row gives a 60-pixel offset.
        lv_lesson_timeline.setSelectionFromTop(itemPos,getListViewItemHeight(lv_lesson_timeline)/2);

    }

    /**
     * Measures the first row with unconstrained specs to get its natural height; the adapter needs
     * at least one item, since position 0 is built directly.
     */
    private int getListViewItemHeight(ListView listView) {
        View listItem = listView.getAdapter().getView(0, null, listView);
        listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int listItemHeight = listItem.getMeasuredHeight();
        return listItemHeight;
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("GuestLessonTimelineScreen");

        adapter.notifyDataSetChanged();
        if (isMyServiceRunning()) {
            rel_progress.setVisibility(View.VISIBLE);
        } else {
            rel_progress.setVisibility(View.GONE);
        }
        // Registered on every resume and unregistered in onPause, so the receiver is active only
        // while the screen is in the foreground.
        IntentFilter intentFilter = new IntentFilter("com.zenveren.mayonline.myan.app.DB_SETUP");
        registerReceiver(dbSetupReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(dbSetupReceiver);
    }

    /**
     * Scans every running service, using Integer.MAX_VALUE as the limit, and matches the setup
     * service by its fully qualified class name.
     */
    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.zenveren.mayonline.myan.app.services.DbSetupIntentService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
