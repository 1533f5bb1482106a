/*
 * Shows one switch holding the stored location consent. A change is stored at once, logged to
 * analytics, and when switched on without the fine location permission, triggers a request for
 * fine and coarse location. Switching off only clears the consent.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.DetailDescriptionHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;

/**
 * One switch for the location consent first asked by MainAppActivity (RequestLocationAgreementDialog).
 * Turning it on also asks for the location permission; the main screen sends the location once a
 * day while the consent is on.
 */
public class RequestLocationOnOffActivity extends BaseActivity {

    /**
     * Request code for the location permission dialog. No result handler here looks at it.
     */
    private static final int REQ_CODE_LOCATION_PERMISSION = 1026;

    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_request_location_on_off;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_setting_location));

        analyticsHelper = new AnalyticsHelper(this);
        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(this);
        new DetailDescriptionHelper(this).showDescription(R.drawable.setting_card, null,
                getString(R.string.txt_location_on_off_desc), getString(R.string.title_cardview_msg2), null);

        SwitchCompat swLocationOnOff = findViewById(R.id.sw_location_on_off);
        // The stored state is shown before the listener is attached, so showing it stores nothing.
        swLocationOnOff.setChecked(sharePreferenceHelper.isLocationAgree());
        swLocationOnOff.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The consent is stored before any permission answer. A refusal does not turn the
            // switch or the stored consent back off.
            sharePreferenceHelper.setLocationAgreement(isChecked);
            analyticsHelper.sendEvent("RequestLocationOnOffScreen",
                    isChecked ? "LocationOnClick" : "LocationOffClick", "", "view_item");
            // Turning the switch off asks for nothing. Turning it on asks only when fine location
            // is not yet granted.
            if (isChecked && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, REQ_CODE_LOCATION_PERMISSION);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("RequestLocationOnOffScreen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
