/*
 * Fills a grid with notice items from CwhNoticeDataHelper and sets the inner toolbar title, but
 * only when the launching intent's "notice" int extra is 1. Any other value, including a missing
 * extra read as 0, leaves the grid empty and the default title in place. The toolbar back arrow
 * closes the screen.
 */
package com.zenveren.mayonline.myan.app.activities.usefulSection;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.CwhNoticeAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CwhNoticeDataHelper;

public class CwhNoticeActivity extends BaseActivity {

    private CwhNoticeAdapter cwhNoticeAdapter;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cwh_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        // init creates the adapter, so it must run before getCwhNotice adds items to it.
        init();
        if (getIntent().getIntExtra("notice", 0) == 1) {
            getCwhNotice();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("VaccinationScreen");
    }

    private void init() {
        GridView gv_cwh_notice = (GridView) findViewById(R.id.gv_cwhNotice);
        cwhNoticeAdapter = new CwhNoticeAdapter(this, R.layout.item_cwh_notice);
        gv_cwh_notice.setAdapter(cwhNoticeAdapter);
        analyticsHelper = new AnalyticsHelper(this);
    }

    private void getCwhNotice() {
        // The title and the items are set together, so both appear only for the notice case.
        setupToolbarText(getString(R.string.txt_cwh_notice_inner_title));
        cwhNoticeAdapter.addAll(CwhNoticeDataHelper.getCwhNotice());
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
