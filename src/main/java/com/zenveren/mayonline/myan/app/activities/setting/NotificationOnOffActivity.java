/*
 * Offers one switch that starts or stops four alarm helpers together and stores the choice through
 * SharePreferenceHelper. The switch is set from the stored value before its listener is attached,
 * so opening the screen changes nothing. Each later toggle runs notificationOn or notificationOff,
 * which change all four alarms, save the new value and send an analytics event.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CovidAlarmHelper;
import com.zenveren.mayonline.myan.app.helper.DetailDescriptionHelper;
import com.zenveren.mayonline.myan.app.helper.MessageAlertAlarmHelper;
import com.zenveren.mayonline.myan.app.helper.PushNotiAlarmHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.ShweMayMayAlarmHelper;

public class NotificationOnOffActivity extends BaseActivity {

    private SwitchCompat swNotificationOnOff;
    private SharePreferenceHelper sharePreferenceHelper;
    private MessageAlertAlarmHelper messageAlertAlarmHelper;
    private CovidAlarmHelper covidAlarmHelper;
    private PushNotiAlarmHelper pushNotiAlarmHelper;
    private ShweMayMayAlarmHelper shweMayMayAlarmHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notification_on_off;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);

        init();
        if (sharePreferenceHelper.isNotificationSetup()) {
            swNotificationOnOff.setChecked(true);
        } else {
            swNotificationOnOff.setChecked(false);
        }

        // The listener is attached only after the initial setChecked, so restoring the saved state
        // neither starts nor stops alarms nor sends an event.
        swNotificationOnOff.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Reads the switch itself instead of the isChecked argument; inside this
                        // callback both hold the new state.
                        if (swNotificationOnOff.isChecked()) {

                            notificationOn();

                        } else {
                            notificationOff();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("NotificationOnOffScreen");
    }

    /**
     * Creates every helper used by the toggle handlers and onResume; it must run in onCreate
     * before the listener can fire.
     */
    private void init() {
        analyticsHelper=new AnalyticsHelper(this);
        swNotificationOnOff = findViewById(R.id.sw_notification_on_off);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        messageAlertAlarmHelper = new MessageAlertAlarmHelper(NotificationOnOffActivity.this);
        covidAlarmHelper = new CovidAlarmHelper(NotificationOnOffActivity.this);
        pushNotiAlarmHelper = new PushNotiAlarmHelper(NotificationOnOffActivity.this);
        shweMayMayAlarmHelper = new ShweMayMayAlarmHelper(NotificationOnOffActivity.this);
        DetailDescriptionHelper detailDesc = new DetailDescriptionHelper(NotificationOnOffActivity.this);

        detailDesc.showDescription(R.drawable.setting_card,
                null,
                getResources().getString(R.string.txt_noti_on_off_desc),
                getResources().getString(R.string.title_cardview_msg2),
                null);
    }

    /**
     * Starts all four alarms, then saves true so that isNotificationSetup reports notifications as
     * on the next time this screen opens; the event label is empty.
     */
    private void notificationOn() {
        messageAlertAlarmHelper.startAlarm();
        covidAlarmHelper.startAlarm();
        pushNotiAlarmHelper.startAlarm();
        shweMayMayAlarmHelper.startAlarm();
        sharePreferenceHelper.setNotificationSharePreference(true);
        analyticsHelper.sendEvent(
                "NotificationOnOffScreen",
                "NotificationOnClick",
                "","view_item");
    }

    /**
     * The exact reverse of notificationOn: stops the same four alarms and saves false.
     */
    private void notificationOff() {
        messageAlertAlarmHelper.stopAlarm();
        covidAlarmHelper.stopAlarm();
        pushNotiAlarmHelper.stopAlarm();
        shweMayMayAlarmHelper.stopAlarm();
        sharePreferenceHelper.setNotificationSharePreference(false);
        analyticsHelper.sendEvent(
                "NotificationOnOffScreen",
                "NotificationOffClick",
                "","view_item");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notification_on_off, menu);
        // Returning true lets Android display the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
