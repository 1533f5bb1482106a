/*
 * Shows the user guide pictures from UserGuideDataHelper in a swipeable pager, using the feeding
 * guide's layout and pager adapter, and reports the screen name each time it resumes.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.FeedingPhotoPagerAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.UserGuideDataHelper;

/**
 * The user guide pictures of UserGuideDataHelper in a swipe pager, shown like the feeding guide
 * pages (FeedingDetailActivity).
 */
public class UserGuideActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        // The feeding detail layout is reused because it provides the ViewPager with the id pager
        // that onCreate looks up.
        return R.layout.activity_feeding_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager vpUserGuide = findViewById(R.id.pager);
        // Paging goes through the support FragmentManager, so the adapter serves pages as
        // fragments.
        vpUserGuide.setAdapter(new FeedingPhotoPagerAdapter(getSupportFragmentManager(),
                UserGuideDataHelper.getUserGuideData(), this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning to this screen counts as a new view.
        new AnalyticsHelper(this).sendScreenName("UserGuideScreen");
    }
}
