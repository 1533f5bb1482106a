/*
 * Full-screen pager over the same notice list as the grid screen. It opens at the position given
 * in the "current_index" extra, or the first page if that extra is absent. The pager adapter is
 * built only when the "notice" extra is 1, the same condition the grid screen uses.
 */
package com.zenveren.mayonline.myan.app.activities.usefulSection;

import android.os.Build;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.CwhNoticePhotoPagerAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CwhNoticeDataHelper;

public class CwhNoticeDetailActivity extends BaseActivity {

    private CwhNoticePhotoPagerAdapter cwhNoticePhotoPagerAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cwh_notice_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar colour is set only on API 21 and later, where Window.setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_black));
        }

        ViewPager vp_cwh_notice = (ViewPager) findViewById(R.id.pager);

        if (getIntent().getIntExtra("notice", 0) == 1) {
            cwhNoticePhotoPagerAdapter = new CwhNoticePhotoPagerAdapter(getSupportFragmentManager(), CwhNoticeDataHelper.getCwhNotice(), this);
        }

        vp_cwh_notice.setAdapter(cwhNoticePhotoPagerAdapter);
        // The start page is an index into the notice list.
        vp_cwh_notice.setCurrentItem(getIntent().getIntExtra("current_index", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new AnalyticsHelper is made on each resume, since this class keeps no field for one.
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);

        analyticsHelper.sendScreenName("CWH_NOTICE_DetailScreen");
    }
}
