/*
 * Fills a grid with every image from ReadingSisterHelper under a fixed toolbar title, using no
 * intent extras. ReadingSisterDetailActivity shows the same helper list in a pager. The toolbar
 * back arrow closes the screen.
 */
package com.zenveren.mayonline.myan.app.activities.usefulSection;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.ReadingsisterAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ReadingSisterHelper;

public class ReadingSisterActivity extends BaseActivity {

    private ReadingsisterAdapter readingsisterAdapter;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reading_sister;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        // init creates the adapter, so it must run before getReadingSisterImage adds to it.
        init();
        getReadingSisterImage();

    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("ReadingSisterScreen");
    }

    private void init() {
        GridView gv_reading_sister = (GridView) findViewById(R.id.gv_reading_sister);
        readingsisterAdapter = new ReadingsisterAdapter(this, R.layout.item_reading_sister);
        gv_reading_sister.setAdapter(readingsisterAdapter);
        analyticsHelper = new AnalyticsHelper(this);
    }

    private void getReadingSisterImage() {
        // The title is a fixed Unicode-escaped literal rather than a string resource, so it does
        // not change with the app's locale settings.
        setupToolbarText("\u100a\u102e\u1019\u101c\u1031\u1038\u1016\u1010\u103a\u1016\u102d\u102f\u1037");
        // Adds the full image list to the adapter at once, with no paging.
        readingsisterAdapter.addAll(ReadingSisterHelper.getReadingSisterAllImager());
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
