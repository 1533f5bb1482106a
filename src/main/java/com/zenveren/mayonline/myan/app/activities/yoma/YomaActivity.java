/*
 * A static information screen that records a KPI screen view when created and sends its analytics
 * screen name on each resume. Its apply button records a KPI event and an analytics event, then
 * hands the form address to whichever app handles web links.
 */
package com.zenveren.mayonline.myan.app.activities.yoma;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;

/**
 * The partner bank's smart account service, opened from the first slide of the home feed banner:
 * what the account offers, and a button to the same application form as the second slide.
 */
public class YomaActivity extends BaseActivity {

    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_yoma;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_yoma_title));

        // Both helpers are kept in fields because the click lambda and onResume use them after
        // onCreate returns.
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        // Runs in onCreate, so each time the activity is recreated counts as another view.
        kpiDetailCollectHelper.collectDetailKpi("YomaService", "Screen_View", "YomaService", "");

        findViewById(R.id.activity_yoma_btn_apply).setOnClickListener(v -> {
            kpiDetailCollectHelper.collectDetailKpi("YomaService", "Event", "YomaService.Apply", "");
            analyticsHelper.sendEvent("YomaServiceScreen", "YomaService.Apply", "", "view_item");
            // The form opens outside the app, and this screen stays on the back stack underneath
            // it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://applysmart.yomabank.com/application-form")));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("YomaServiceScreen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
