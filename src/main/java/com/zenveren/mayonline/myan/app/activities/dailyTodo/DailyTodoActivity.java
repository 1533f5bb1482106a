/*
 * Shows today's state of four daily tasks and links to lessons, the feed and referrals. Each
 * onResume asks DailyTodoDbAccess.getOnlyTodayTodo about four task keys. A task that is done gets
 * the shared complete icon; otherwise it keeps its own icon. The lesson and referral tiles open
 * other screens. The feed tile instead hands a result back to the caller and closes. The KPI
 * screen view is logged once in init, while the analytics screen name is sent on every resume.
 */
package com.zenveren.mayonline.myan.app.activities.dailyTodo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.lesson.LessonGameActivity;
import com.zenveren.mayonline.myan.app.activities.referral.ReferralActivity;
import com.zenveren.mayonline.myan.app.db.DailyTodoDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;

public class DailyTodoActivity extends BaseActivity {

    private LinearLayout llLesson, llFeed;
    private CardView cvReferral;

    private AppCompatImageView ivAppOpen;
    private AppCompatImageView ivPlayLesson;
    private AppCompatImageView ivArticleRead;
    private AppCompatImageView ivArticleShare;

    private DailyTodoDbAccess dailyTodoDbAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        bindViews();
        init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_daily_todo;
    }

    private void bindViews() {
        llLesson = findViewById(R.id.dailyTodo_llLesson);
        llFeed = findViewById(R.id.dailyTodo_llFeed);
        cvReferral = findViewById(R.id.dailyTodo_cvReferral);

        ivAppOpen = findViewById(R.id.dailyTodo_ivAppOpen);
        ivPlayLesson = findViewById(R.id.dailyTodo_ivPlayLesson);
        ivArticleRead = findViewById(R.id.dailyTodo_ivArticleRead);
        ivArticleShare = findViewById(R.id.dailyTodo_ivArticleShare);
    }

    private void init() {
        // The database access uses the application context and is kept for the repeated queries in
        // onResume.
        dailyTodoDbAccess = new DailyTodoDbAccess(getApplicationContext());
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("DailyTodo", "Screen_View", "DailyTodo", "");
        llLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays on the stack, so returning from the lesson runs onResume and
                // refreshes the icons.
                Intent intent = new Intent(getApplicationContext(), LessonGameActivity.class);
                startActivity(intent);
            }
        });
        llFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is opened here; the caller gets RESULT_OK with the int 24 under the key
                // "result", and then this screen closes.
                Intent intent = new Intent();
                intent.putExtra("result", 24);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        cvReferral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ReferralActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("DailyTodoScreen");
        // The flags are read on each resume rather than once in onCreate, so a task finished in a
        // launched screen shows as complete on return.
        boolean isAppOpen = dailyTodoDbAccess.getOnlyTodayTodo("AppOpen");
        boolean isPlayLesson = dailyTodoDbAccess.getOnlyTodayTodo("PlayLesson");
        boolean isReadArticle = dailyTodoDbAccess.getOnlyTodayTodo("ReadNewsFeed");
        boolean isShareArticle = dailyTodoDbAccess.getOnlyTodayTodo("ShareNewsFeed");
        if (isAppOpen)
            ivAppOpen.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.todo_complete));
        else
            ivAppOpen.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.todo_app_open));
        if (isPlayLesson)
            ivPlayLesson.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.todo_complete));
        else
            ivPlayLesson.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.todo_lesson));
        if (isReadArticle)
            ivArticleRead.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.todo_complete));
        else
            ivArticleRead.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.todo_article));
        if (isShareArticle)
            ivArticleShare.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.todo_complete));
        else
            ivArticleShare.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.todo_share));
    }

    //Back
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home finishes without calling setResult, so the caller gets RESULT_CANCELED, unlike
            // the feed tile's RESULT_OK.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
