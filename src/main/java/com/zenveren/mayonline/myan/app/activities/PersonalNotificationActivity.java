package com.zenveren.mayonline.myan.app.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.fragments.FragmentNotification;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;

/**
 * Hosts the in-app notification inbox (FragmentNotification), opened from the personal tab menu.
 */
public class PersonalNotificationActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_personal_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_tab_noitfication));

        // A re-created activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_personal_notification_container, new FragmentNotification())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("InAppNotificationScreen");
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
