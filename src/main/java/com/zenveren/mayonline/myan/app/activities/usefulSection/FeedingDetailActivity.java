/*
 * Swipeable photo pager over one feeding section. The section is chosen by the same "section"
 * extra the grid screen uses, so the pager holds the same list. It opens at the "current_index"
 * extra, or 0 when absent.
 */
package com.zenveren.mayonline.myan.app.activities.usefulSection;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.FeedingPhotoPagerAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.FeedingDataHelper;

public class FeedingDetailActivity extends BaseActivity {

    private FeedingPhotoPagerAdapter feedingPhotoPagerAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_feeding_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewPager vp_feeding = (ViewPager) findViewById(R.id.pager);

        // The section number picks which FeedingDataHelper list backs the pager. A value outside 1
        // to 4 builds no adapter.
        if (getIntent().getIntExtra("section", 0) == 1) {
            feedingPhotoPagerAdapter = new FeedingPhotoPagerAdapter(getSupportFragmentManager(), FeedingDataHelper.getFeeding1(), this);
        } else if (getIntent().getIntExtra("section", 0) == 2) {
            feedingPhotoPagerAdapter = new FeedingPhotoPagerAdapter(getSupportFragmentManager(), FeedingDataHelper.getFeeding2(), this);
        } else if (getIntent().getIntExtra("section", 0) == 3) {
            feedingPhotoPagerAdapter = new FeedingPhotoPagerAdapter(getSupportFragmentManager(), FeedingDataHelper.getFeeding3(), this);
        } else if (getIntent().getIntExtra("section", 0) == 4) {
            feedingPhotoPagerAdapter = new FeedingPhotoPagerAdapter(getSupportFragmentManager(), FeedingDataHelper.getFeeding4(), this);
        }

        vp_feeding.setAdapter(feedingPhotoPagerAdapter);
        // The start page is an index within the chosen section's list.
        vp_feeding.setCurrentItem(getIntent().getIntExtra("current_index", 0));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new AnalyticsHelper is made on each resume, since this class keeps no field for one.
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("FeedingDetailScreen");
    }

}
