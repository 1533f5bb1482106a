/*
 * Lists financial posts passed in the launching intent under a toolbar title from the same intent.
 * The adapter reports item taps, which open the detail screen, and play taps, which open the video
 * player. When the title equals the summary label resource, leaving by the up arrow or the back
 * key sets RESULT_OK with a "result" extra of RESULT_CODE_SUMMARY so the calling screen can tell
 * the summary list was closed.
 */
package com.zenveren.mayonline.myan.app.activities.financial;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.adapter.FinancialPostRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.financial.FinancialPostModel;

import java.util.ArrayList;

public class FinancialPostListActivity extends BaseActivity implements FinancialPostRVAdapter.OnFinancialPostListener {

    public static final String EXTRA_POST_TITLE = "post_title";
    public static final String EXTRA_POST = "post";
    /**
     * This value travels in the "result" extra; the activity result code itself is RESULT_OK.
     */
    public static final int RESULT_CODE_SUMMARY = 3000;
    private RecyclerView rvFinancialPost;
    /**
     * Starts empty and is replaced by the extra's list when the intent carries a bundle.
     */
    private ArrayList<FinancialPostModel> financialPostList = new ArrayList<>();
    private String title;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_financial_post;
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
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("FinancialPostScreen");
    }

    private void bindViews() {
        rvFinancialPost = findViewById(R.id.rvFinancialPost);
    }

    private void init() {

        // Without extras the title stays null, which never matches the summary label below, and
        // the adapter gets the empty list.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(EXTRA_POST_TITLE);
            setupToolbarText(title);
            financialPostList = bundle.getParcelableArrayList(EXTRA_POST);
        }

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("FinancialPost", "Screen_View", "FinancialPost", "");

        rvFinancialPost.setLayoutManager(new LinearLayoutManager(this));
        FinancialPostRVAdapter adapter = new FinancialPostRVAdapter(financialPostList);
        // The adapter calls back onItemClicked and onPlayBtnClicked on this activity.
        adapter.setListener(this);
        rvFinancialPost.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                // TextUtils.equals treats a null title as unequal, so only the summary list
                // returns a result; other lists just finish with no result set.
                if (TextUtils.equals(title, getResources().getString(R.string.lbl_chapter_detail_summary))) {
                    Intent intent = new Intent();
                    intent.putExtra("result", RESULT_CODE_SUMMARY);
                    setResult(RESULT_OK, intent);
                    finish();
                } else
                    finish();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // The back key mirrors the up arrow so the summary result is sent either way; other titles
        // use the default back handling.
        if (TextUtils.equals(title, getResources().getString(R.string.lbl_chapter_detail_summary))) {
            Intent intent = new Intent();
            intent.putExtra("result", RESULT_CODE_SUMMARY);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onItemClicked(FinancialPostModel obj) {

        // The detail screen receives the tapped post as a Parcelable through its own intent
        // builder.
        startActivity(FinancialPostDetailActivity.getNewIntent(this, obj));
    }

    @Override
    public void onPlayBtnClicked(FinancialPostModel financialPost) {
        // Posts without a video URL ignore the play tap; an empty title falls back to the fixed
        // player title, and the URL is passed without trimming.
        if (TextUtils.isEmpty(financialPost.getVideoUrl()))
            return;

        String videoTitle = "";

        if (!TextUtils.isEmpty(financialPost.getTitle())) {
            videoTitle = financialPost.getTitle();
        } else {
            videoTitle = "Financial Video";
        }

        Intent videoIntent = new Intent(getApplicationContext(), PlayerActivity.class);
        videoIntent.putExtra("video_url", financialPost.getVideoUrl());
        videoIntent.putExtra("video_title", videoTitle);
        startActivity(videoIntent);
    }
}
