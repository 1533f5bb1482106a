/*
 * Decides where the app goes on launch, after setting up background work. onCreate sets up sync
 * and the alarm and preference helpers. It then either builds a delayed route task or marks that
 * it must wait for the database setup service. onResume and onPause register and unregister the
 * setup receiver and post or cancel the route task, so routing starts only while the screen is in
 * the foreground. initProcess is reached from the task, the receiver or onResume; it clears stale
 * login data through logout, then opens exactly one next screen and finishes this one.
 */
package com.zenveren.mayonline.myan.app.activities;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.auth.LoginActivity;
import com.zenveren.mayonline.myan.app.activities.userType.LoginUserInfoCollectActivity;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.AdsSplashHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CovidAlarmHelper;
import com.zenveren.mayonline.myan.app.helper.MessageAlertAlarmHelper;
import com.zenveren.mayonline.myan.app.helper.PushNotiAlarmHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.ShweMayMayAlarmHelper;
import com.zenveren.mayonline.myan.app.job.NetworkChangeJob;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

public class SplashActivity extends BaseActivity {
    private LinearLayout linear_loading;
    private MemberDbAccess memberDbAccess;
    private AccountTypeDbAccess accountTypeDbAccess;
    private SharePreferenceHelper sharePreferenceHelper;
    private SharePreferenceManager sharePreferenceManager;
    private MessageAlertAlarmHelper messageAlertAlarmHelper;
    private String chooseLanguage;
    private CovidAlarmHelper covidAlarmHelper;
    private PushNotiAlarmHelper pushNotiAlarmHelper;
    private ShweMayMayAlarmHelper shweMayMayAlarmHelper;
    /**
     * Built with the activity on the main thread, so routeRunnable runs there; onPause removes it
     * so routing never starts while the screen is hidden.
     */
    private final Handler routeHandler = new Handler();
    /**
     * Non-null only while a route is pending. It sets itself to null before routing, so later
     * onResume and onPause calls neither repost nor cancel it.
     */
    private Runnable routeRunnable;
    /**
     * True when the setup service was running in onCreate and no route has happened since.
     * onResume routes if the service has stopped while this is still set, which covers a finish
     * broadcast missed while paused.
     */
    private boolean waitingForDbSetup;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sync account and automatic sync are set up on every launch, before any routing decision.
        SyncUtils.CreateSyncAccount(this);
        SyncUtils.enableAutoSync();
        SyncUtils.setStickySync();

        sharePreferenceHelper = new SharePreferenceHelper(this);
        sharePreferenceManager = new SharePreferenceManager(this);
        memberDbAccess = new MemberDbAccess(this);
        accountTypeDbAccess = new AccountTypeDbAccess(this);

        linear_loading = (LinearLayout) findViewById(R.id.linear_loading);

        messageAlertAlarmHelper = new MessageAlertAlarmHelper(this);
        covidAlarmHelper = new CovidAlarmHelper(this);
        pushNotiAlarmHelper = new PushNotiAlarmHelper(this);
        shweMayMayAlarmHelper = new ShweMayMayAlarmHelper(this);

        AdsSplashHelper adsSplashHelper = new AdsSplashHelper(this);
        // A stored id of 0 means none was ever saved. A fixed id is then stored and the covid
        // alarm started, so this runs once as long as the stored id stays non-zero.
        if (sharePreferenceHelper.getCovidMessageId() == 0) {
            sharePreferenceHelper.setCovidMessageId(1463);
            covidAlarmHelper.startAlarm();
        }

        // While the db setup service is running, routing is left to dbSetupReceiver. Otherwise it
        // runs after a fixed 2500 ms delay while this screen is in the foreground.
        if (!isDbSetupServiceRunning()) {
            routeRunnable = new Runnable() {
                @Override
                public void run() {
                    routeRunnable = null;
                    initProcess();
                }
            };
        } else {
            waitingForDbSetup = true;
        }
        adsSplashHelper.showSplashAds();
        chooseLanguage = sharePreferenceManager.getLanguage();
        // initJob
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The preference flag makes the network-change job get scheduled only once; below API
            // 24 the check is skipped entirely.
            if (!sharePreferenceManager.isScheduleJob()) {
                Log.d("WPA_NC", "schedule!!!!!!!");
                NetworkChangeJob.scheduleNetworkChange();
                sharePreferenceManager.setScheduleJob();
            }
        }
    }

    private void initProcess() {
        // With no stored member, saved login data is cleared before the login check below.
        if (memberDbAccess.getAllMember().size() == 0) {
            logout();
        }
        if (sharePreferenceHelper.isLogin()) {
            // A pending forced logout is used up here: logout runs and the flag is reset, so it
            // happens once.
            if (sharePreferenceManager.needLogout()) {
                logout();
                sharePreferenceManager.setNeedLogout(false);
            }
        }
        // isLogin is read again rather than reused, so a logout done above can send the user to
        // the logged-out branch.
        if (sharePreferenceHelper.isLogin()) {
            // Logged-in users who have not yet seen the user-data prompt go to the info collection
            // screen, and the others go to the main screen. CLEAR_TASK with NEW_TASK drops this
            // splash and anything under it.
            if (sharePreferenceHelper.isUserDataPopupShown()) {
                Intent mainAppIntent = new Intent(getApplicationContext(), MainAppActivity.class);
                mainAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainAppIntent);
            } else {
                Intent userInfoCollectActivity = new Intent(getApplicationContext(), LoginUserInfoCollectActivity.class);
                userInfoCollectActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(userInfoCollectActivity);
            }
            finish();
        } else {
            // A logged-out user has no forced logout left to act on, so the flag is cleared. A
            // saved language skips the language chooser.
            sharePreferenceManager.setNeedLogout(false);
            if (!TextUtils.isEmpty(chooseLanguage)) {
                Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
                finish();
            } else {
                startActivity(new Intent(getApplicationContext(), LanguageChooseActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        }
    }

    private void logout() {
        // Runs before logoutSharePreference so that the member id and the notification flag are
        // still read from the saved preferences.
        if (accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())) {
            accountTypeDbAccess.deleteAccountType(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()));
        }
        // The four alarms are stopped only if notifications were set up.
        if(sharePreferenceHelper.isNotificationSetup()){
                    messageAlertAlarmHelper.stopAlarm();
                    covidAlarmHelper.stopAlarm();
                    pushNotiAlarmHelper.stopAlarm();
                    shweMayMayAlarmHelper.stopAlarm();

        }

        sharePreferenceHelper.logoutSharePreference();

    }

    private final BroadcastReceiver dbSetupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // A broadcast without extras is ignored. A missing result key reads as 0, the same as
            // the in-progress value, so it only shows the loading view. Any non-zero value clears
            // the wait flag and routes.
            if (bundle != null) {
                int result = bundle.getInt("com.zenveren.mayonline.myan.app.DB_SETUP_MESSAGE");
                if (result == 0) {
                    linear_loading.setVisibility(View.VISIBLE);
                } else {
                    waitingForDbSetup = false;
                    initProcess();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter broadcastFilter = new IntentFilter("com.zenveren.mayonline.myan.app.DB_SETUP");
        // Registered on every resume and unregistered in onPause, so setup broadcasts are handled
        // only while the screen is visible.
        registerReceiver(dbSetupReceiver, broadcastFilter);
        if (isDbSetupServiceRunning()) {
            linear_loading.setVisibility(View.VISIBLE);
        } else {
            linear_loading.setVisibility(View.GONE);
            // If setup finished while the screen was paused, its broadcast was missed, so routing
            // happens here instead.
            if (waitingForDbSetup) {
                waitingForDbSetup = false;
                initProcess();
            }
        }
        if (routeRunnable != null) {
            // A pause cancels the pending post, so each resume waits the whole delay again from
            // the start.
            routeHandler.postDelayed(routeRunnable, 2500);
        }

        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("SplashScreen");
    }


    @Override
    protected void onPause() {
        super.onPause();

        unregisterReceiver(dbSetupReceiver);
        if (routeRunnable != null) {
            routeHandler.removeCallbacks(routeRunnable);
        }
    }

    private boolean isDbSetupServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            // Integer.MAX_VALUE puts no limit on how many running services are listed. The setup
            // service is matched by its full class name, and a null ActivityManager counts as not
            // running.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if ("com.zenveren.mayonline.myan.app.services.DbSetupIntentService".equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
