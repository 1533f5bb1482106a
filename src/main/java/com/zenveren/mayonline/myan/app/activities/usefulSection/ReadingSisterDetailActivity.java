/*
 * Pages through the full reading-sister image list, starting at the "current_index" extra, or 0
 * when absent. It takes its list from the same helper method as the grid screen.
 */
package com.zenveren.mayonline.myan.app.activities.usefulSection;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.ReadingSisterPhotoPagerAdapter;
import com.zenveren.mayonline.myan.app.helper.ReadingSisterHelper;

public class ReadingSisterDetailActivity extends BaseActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reading_sister_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewPager vp_reading_sister = (ViewPager) findViewById(R.id.pager);

        ReadingSisterPhotoPagerAdapter readingSisterPhotoPagerAdapter = new ReadingSisterPhotoPagerAdapter(getSupportFragmentManager(), ReadingSisterHelper.getReadingSisterAllImager(), this);

        vp_reading_sister.setAdapter(readingSisterPhotoPagerAdapter);
        // The start page is an index into the full image list.
        vp_reading_sister.setCurrentItem(getIntent().getIntExtra("current_index", 0));

    }
}
