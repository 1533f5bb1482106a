/*
 * Fills a grid with feeding items for one of four sections, chosen by the "section" int extra.
 * Each section brings its own toolbar title string and item list from FeedingDataHelper. A value
 * outside 1 to 4, or a missing extra read as 0, leaves the grid empty and the title unchanged.
 */
package com.zenveren.mayonline.myan.app.activities.usefulSection;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.FeedingAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.FeedingDataHelper;

public class FeedingActivity extends BaseActivity {

    private FeedingAdapter feedingAdapter;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_feeding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        // init must come first, because the section loaders add to the adapter it creates.
        init();
        // Each branch reads the extra again, but the value does not change, so at most one loader
        // runs. For example, section 3 calls getFeeding3 and sets the txt_feeding_3 title.
        if (getIntent().getIntExtra("section", 0) == 1) {
            getFeeding1();
        } else if (getIntent().getIntExtra("section", 0) == 2) {
            getFeeding2();
        } else if (getIntent().getIntExtra("section", 0) == 3) {
            getFeeding3();
        } else if (getIntent().getIntExtra("section", 0) == 4) {
            getFeeding4();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("FeedingScreen");
    }

    private void init() {
        GridView gv_feeding = (GridView) findViewById(R.id.gv_feeding);
        feedingAdapter = new FeedingAdapter(this, R.layout.feeding_item);
        gv_feeding.setAdapter(feedingAdapter);
        analyticsHelper = new AnalyticsHelper(this);
    }

    /**
     * The four loaders differ only in the title string and the FeedingDataHelper method; each sets
     * the title, then adds that section's items.
     */
    private void getFeeding1() {
        setupToolbarText(getString(R.string.txt_feeding_1));
        feedingAdapter.addAll(FeedingDataHelper.getFeeding1());
    }

    private void getFeeding2() {
        setupToolbarText(getString(R.string.txt_feeding_2));
        feedingAdapter.addAll(FeedingDataHelper.getFeeding2());
    }

    private void getFeeding3() {
        setupToolbarText(getString(R.string.txt_feeding_3));
        feedingAdapter.addAll(FeedingDataHelper.getFeeding3());
    }

    private void getFeeding4() {
        setupToolbarText(getString(R.string.txt_feeding_4));
        feedingAdapter.addAll(FeedingDataHelper.getFeeding4());
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
