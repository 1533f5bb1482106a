package com.zenveren.mayonline.myan.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.provider.Settings;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;

/**
 * Opened by the four reminder receivers when the app may not draw over other apps, which their
 * pop-up services need. The button opens the system page for that permission; once it is granted
 * this screen closes itself, and the next alarm shows its pop-up.
 */
public class SystemWindowOnOffActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_system_window_on_off;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_system_window_title));

        findViewById(R.id.activity_system_window_on_off_btn_allow).setOnClickListener(v -> {
            // The page is only needed, and only exists, from Android M; before that the
            // permission comes with the install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("SystemWindowOnOffScreen");
        // Same check as the receivers: on return from the settings page a granted permission
        // closes this screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            finish();
        }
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
