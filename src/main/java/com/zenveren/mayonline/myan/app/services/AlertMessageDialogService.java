/*
 * Displays a full-screen overlay window carrying a health message, but only when the current day
 * is Monday, Wednesday or Friday; on other days the service stops without showing anything.
 * onCreate builds the overlay and its click handlers through init. onStartCommand then picks the
 * content from the logged-in member's account type: none gives the day's general push message,
 * "pregnant" a message chosen by pregnancy week, and "babyborn" one chosen by baby age in months.
 * Each message found is stored as an unread notification row through a content provider, counted
 * in preferences, announced by local broadcast and posted as a system notification. Close, enter
 * and ad taps remove the overlay and stop the service.
 */
package com.zenveren.mayonline.myan.app.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.lesson.QuestionAnswerMainActivity;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.MessageContentDbAccess;
import com.zenveren.mayonline.myan.app.db.NotificationDbAccess;
import com.zenveren.mayonline.myan.app.db.PushNotiDbAccess;
import com.zenveren.mayonline.myan.app.db.kpi.KpiMasterDbAccess;
import com.zenveren.mayonline.myan.app.helper.AdsAlertHelper;
import com.zenveren.mayonline.myan.app.helper.DeviceModelHelper;
import com.zenveren.mayonline.myan.app.helper.ForegroundServiceNotiHelper;
import com.zenveren.mayonline.myan.app.helper.MMFontHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.PlaySongHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.AlertMessageModel;
import com.zenveren.mayonline.myan.app.models.NotificationModel;
import com.zenveren.mayonline.myan.app.models.PushNotiModel;
import com.zenveren.mayonline.myan.app.models.kpi.KpiMasterModel;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.Rabbit;

/**
 * Runs as a started service that no client can bind to; AdsAlertHelper reports ad taps to it
 * through adClickListener.
 */
public class AlertMessageDialogService extends Service implements AdsAlertHelper.OnClickAd {
    /**
     * Overlay window settings, built once in init; the window type depends on the Android version.
     */
    private WindowManager.LayoutParams params;
    private WindowManager manager;
    private View view;
    private Context context;
    private PushNotiDbAccess pushNotiDbAccess;
    private MessageContentDbAccess messageContentDbAccess;
    private AccountTypeDbAccess accountTypeDbAccess;
    private SharePreferenceHelper sharePreferenceHelper;
    private FirebaseAnalytics mFirebaseAnalytics;
    private PushNotiModel pushNotiModel;
    private AlertMessageModel model;
    private ContentResolver contentResolver;
    private KpiMasterDbAccess kpiMasterDbAccess;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private MyDateFormat myDateFormat;
    private NotificationModel notificationModel;
    private MyDateHelper myDateHelper;
    /**
     * Row id of the push notification row inserted by getPushNotiMessageByDay, parsed from the
     * returned Uri. updateState marks that row read, and the push system notification carries it
     * as dbId. It stays 0 until such an insert returns a Uri.
     */
    private long id;
    /**
     * Pregnancy week computed in onStartCommand. If the LMP date fails to parse, it keeps its
     * previous value, which is 0 on first use.
     */
    private int numbersOfWeeks;
    private int alertNotificationCount = 0;
    private MMTextView tv_header, tv_title, tv_message, tvClose;
    private LinearLayout tvEnter;
    /**
     * Set by init from MMFontHelper. When it equals mm_zawgyi, notification texts pass through
     * Rabbit.uni2zg before posting.
     */
    private String deviceMMFont = "";
    private PlaySongHelper playSongHelper;
    private AdsAlertHelper adsAlertHelper;
    private ProgressBar pgLoading;
    private ImageView imgSong;
    private RelativeLayout rlMainVoice;
    /**
     * Toggle state for the audio button: playSong starts streaming when this is false and stops
     * when it is true.
     */
    private boolean isPlaying = false;
    private SharePreferenceManager sharePreferenceManager;

    /**
     * Returns null, so the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {return null;}

    @Override
    public void onCreate() {
        super.onCreate();

        // On Android O and later the service enters the foreground first, under notification id 1.
        // A service started with startForegroundService has to do this promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, ForegroundServiceNotiHelper.getNotification(this));

        }

        // The application context outlives this service and is used for preferences, databases,
        // broadcasts and starting activities.
        context = getApplicationContext();

        // On any other day init never runs, so every field it sets stays null; onStartCommand
        // depends on that by checking accountTypeDbAccess before touching views. getDay reads the
        // clock again on each call.
        if (TextUtils.equals(getDay(), "MON") || TextUtils.equals(getDay(), "WED") || TextUtils.equals(getDay(), "FRI")) {

            // init must run before the listeners below, because it inflates the view and looks up
            // tvClose, tvEnter and rlMainVoice.
            init();

            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismiss logs a KPI detail and a Firebase VIEW_ITEM event. The alert id is
                    // added only when an alert model was loaded; the push path never sets model.
                    kpiDetailCollectHelper.collectDetailKpi("Notification", "Event", "Notification.Dismiss", "");

                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "NotificationScreen");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Notification.Dismiss");
                    if (model != null)
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(model.getAlertId()));
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
                    // Audio stops before the window is removed and the service stops, so playback
                    // does not outlive the overlay.
                    playSongHelper.stopMedia();
                    manager.removeView(AlertMessageDialogService.this.view);
                    stopSelf();

                }
            });

            tvEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Until the user data popup has been shown, Enter acts like Close, with no
                    // analytics and no navigation.
                    if (sharePreferenceHelper.isUserDataPopupShown()) {
                        kpiDetailCollectHelper.collectDetailKpi("Notification", "Event", "Notification.Enter", "");

                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "NotificationScreen");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Notification.Enter");
                        if (model != null)
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(model.getAlertId()));
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
                        // A missing account type means the overlay showed a general push message.
                        // In that case the row is marked read and MainAppActivity opens the
                        // message details through the GoToMsgDetail action; otherwise it opens the
                        // lesson screen through GoToLesson.
                        if (accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()) == null) {
                            // Uses the id of the push row inserted earlier in this service
                            // instance.
                            updateState();
                            //Go to app first then show details of Push message
                            Intent intent = new Intent(context, MainAppActivity.class);
                            intent.setAction("GoToMsgDetail");
                            if (pushNotiModel != null) {
                                intent.putExtra("heading", pushNotiModel.getHeading());
                                intent.putExtra("title", pushNotiModel.getTitle());
                                intent.putExtra("message", pushNotiModel.getNotification());
                            }
                            // NEW_TASK is needed because the start comes from a non-activity
                            // context; CLEAR_TASK drops the app's existing task so the activity
                            // opens fresh.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        } else {
                            //For Mom
                            Intent intent = new Intent(context, MainAppActivity.class);
                            intent.setAction("GoToLesson");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        }
                        playSongHelper.stopMedia();
                        manager.removeView(AlertMessageDialogService.this.view);
                        stopSelf();
                    } else {
                        //User data popup not shown yet, just close this popup
                        playSongHelper.stopMedia();
                        manager.removeView(AlertMessageDialogService.this.view);
                        stopSelf();
                    }
                }
            });

            rlMainVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Audio streams from a URL, so it is only tried while online. The language
                    // picks one of three audio URLs, and any other language does nothing. When
                    // offline, the icon turns to mute and playback stops.
                    if (MyConnectionDetector.isConnectingToInternet(getApplicationContext())) {

                        switch (sharePreferenceManager.getLanguage()) {
                            case "Kayah":
                                playSong(model.getKayahAudio());
                                break;
                            case "Chin":
                                playSong(model.getChinAudio());
                                break;
                            case "Rakhine":
                                playSong(model.getRahineAudio());
                                break;
                        }

                    } else {
                        imgSong.setImageResource(R.drawable.audio_mute);

                        isPlaying = false;
                        playSongHelper.stopMedia();
                    }
                }
            });
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // accountTypeDbAccess is non-null only if init ran in onCreate, so this check keeps
        // uninitialised views and helpers untouched. Every failed check below stops the service
        // without showing anything.
        if (accountTypeDbAccess != null && (TextUtils.equals(getDay(), "MON") || TextUtils.equals(getDay(), "WED") || TextUtils.equals(getDay(), "FRI"))) {

            //Skip while DbSetupIntentService is running
            if (!isMyServiceRunning()) {

                //Check user is Mom or Baby
                if (accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()) == null) {
                    // A member with no account type gets today's general push message. The voice
                    // button is hidden because this path sets no audio.
                    rlMainVoice.setVisibility(View.GONE);
                    showDialogPushNoti(getDay());
                    adsAlertHelper.showAlertAds();
                } else {
                    // Account type "pregnant" uses the weeks elapsed since the LMP date, parsed as
                    // day-month-year. Any account type other than pregnant or babyborn stops the
                    // service.
                    if (accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getAccountType().equals("pregnant")) {
                        try {
                            Date date = myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate());
                            // MyDateHelper converts the days between the LMP date and now into
                            // weeks, and that week number selects the message.
                            int numOfDays = myDateHelper.getNumOfDays(date, Calendar.getInstance().getTime());
                            numbersOfWeeks = myDateHelper.getNumOfWeeks(numOfDays);
                        } catch (ParseException e) {
                            Log.e("AlertBroadcastReceiver", "Error : " + e.getMessage());
                        }
                        showDialogForPregnantWoman(numbersOfWeeks);
                        adsAlertHelper.showAlertAds();
                    } else if (accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getAccountType().equals("babyborn")) {
                        // For babyborn, getAge returns a months value from the birthday, which is
                        // split into years and remaining months and recombined by getNumberOfMonth
                        // into the month number passed on. On a parse failure, months stays 0.
                        double months = 0;
                        try {
                            months = myDateHelper.getAge(Calendar.getInstance().getTime(), myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getBabyBirthday()));
                        } catch (ParseException e) {
                            Log.e("AlertBroadcastReceiver", "Error : " + e.getMessage());
                        }

                        int year = myDateHelper.getYearOfAge(months);
                        int remainder = myDateHelper.getMonthOfAge(months, year);
                        int numOfMonth = myDateHelper.getNumberOfMonth(year, remainder);
                        showDialogForBaby(numOfMonth);
                        adsAlertHelper.showAlertAds();
                    } else
                        stopSelf();
                }
            } else
                stopSelf();
        } else
            stopSelf();
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // never read here, so a null redelivery does not matter.
        return Service.START_STICKY;
    }

    private void init() {
        sharePreferenceHelper = new SharePreferenceHelper(context);
        sharePreferenceManager = new SharePreferenceManager(context);
        playSongHelper = new PlaySongHelper();

        // Inflated without a parent because this view becomes the root of a WindowManager window,
        // not part of an activity.
        view = LayoutInflater.from(this).inflate(R.layout.custom_alert_message_dialog, null);
        RelativeLayout relativeLayout = view.findViewById(R.id.main_layout);

        // The dialog body goes into main_layout through a ViewStub sized match_parent, so it fills
        // the outer layout. inflate replaces the stub with layout_alert_message_dialog.
        ViewStub stub = new ViewStub(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        stub.setLayoutParams(layoutParams);

        relativeLayout.addView(stub);

        stub.setLayoutResource(R.layout.layout_alert_message_dialog);
        stub.inflate();

        //Checking device default font is zawgyi or unicode
        deviceMMFont = MMFontHelper.checkDeviceMMFont(context, relativeLayout);


        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O onward and TYPE_PHONE before
        // it. FLAG_NOT_FOCUSABLE leaves key input with other windows, and TRANSLUCENT allows a
        // see-through background. Adding such a window needs the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        else
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

        manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // AdsAlertHelper gets the overlay view so it can place ads inside it; this service becomes
        // its click listener further down.
        adsAlertHelper = new AdsAlertHelper(view, context);

        pushNotiDbAccess = new PushNotiDbAccess(context);
        accountTypeDbAccess = new AccountTypeDbAccess(context);
        contentResolver = context.getContentResolver();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        myDateFormat = new MyDateFormat();
        myDateHelper = new MyDateHelper();
        // One NotificationModel is reused by both alert paths, while the push path builds its own.
        notificationModel = new NotificationModel();
        messageContentDbAccess = new MessageContentDbAccess(context);

        tv_header = view.findViewById(R.id.tv_header);
        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        tvClose = view.findViewById(R.id.btn_close);
        tvEnter = view.findViewById(R.id.btn_enter);

        //Audio
        pgLoading = view.findViewById(R.id.songLoading);
        imgSong = view.findViewById(R.id.img_song);
        rlMainVoice = view.findViewById(R.id.rlMainVoice);

        adsAlertHelper.setListener(this);


        kpiMasterDbAccess = new KpiMasterDbAccess(context);
        // Makes sure a KPI master session exists. When the stored master id has no row, a new
        // session UUID is stored and a master row is inserted with start time, app version, phone
        // and device model ("Unknown" when blank). The id read back by session becomes the stored
        // master id, and the flag tells onDestroy to write an end time.
        if (kpiMasterDbAccess.isMasterRecordNotExist(sharePreferenceHelper.getKpiMasterId())) {
            Log.d("WPA_KPI", "create master in alert message dialog service b/c of no master record in sqlite");
            sharePreferenceHelper.setKpiMasterSession(UUID.randomUUID().toString());
            KpiMasterModel kpiMasterModel = new KpiMasterModel();
            kpiMasterModel.setKpiMasterSessionId(sharePreferenceHelper.getKpiMasterSession());
            kpiMasterModel.setKpiMasterMemberPhone(sharePreferenceHelper.getLoginMemberPhone());
            kpiMasterModel.setKpiMasterAppVersion(getString(R.string.txt_version_num));
            kpiMasterModel.setKpiMasterStartTime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));
            kpiMasterModel.setKpiMasterDeviceModel((TextUtils.isEmpty(DeviceModelHelper.getDeviceInfo().trim())) ? "Unknown" : DeviceModelHelper.getDeviceInfo().trim());
            kpiMasterDbAccess.addKpiMaster(kpiMasterModel);
            sharePreferenceHelper.setKpiMasterId(kpiMasterDbAccess.getKpiMasterBySessionId(sharePreferenceHelper.getKpiMasterSession()).getKpiMasterId());
            sharePreferenceHelper.setMasterCreatedFromService(true);
        }

        // One Animation instance drives both buttons, so they bounce in step.
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_bounce);

        // Bounce effect for the close and enter buttons
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);

        tvClose.startAnimation(myAnim);
        tvEnter.startAnimation(myAnim);

        //KPI generated when user see notification
        kpiDetailCollectHelper.collectDetailKpi("Notification", "Screen_View", "Notification", "");
    }

    /**
     * Shows the overlay and fills it with the pregnancy message. If QuestionAnswerMainActivity
     * reports itself open, the service stops instead.
     */
    private void showDialogForPregnantWoman(int numberOfWeek) {
        if (!QuestionAnswerMainActivity.isActivityOpen) {
            // onStartCommand can run several times on one instance, and adding an already attached
            // view throws, so the view is added only when it has no parent.
            if (view.getParent() == null) {
                manager.addView(view, params);
            }
            getAlertMessageForPregnantWoman(numberOfWeek);
        } else
            stopSelf();
    }

    /**
     * Maps the day to a message's serial slot: MON is 1, WED is 2 and FRI is 3. Any other day
     * falls back to 1, though callers only run on those three days.
     */
    private int getSerialTag() {
        int number = 1;
        switch (getDay()) {
            case "MON":
                number = 1;

                break;
            case "WED":
                number = 2;
                break;
            case "FRI":
                number = 3;
                break;
        }

        return number;
    }

    private void getAlertMessageForPregnantWoman(int numberOfWeek) {
        // Looks up the message for account type pregnant, the given week and today's slot; for
        // example, week 20 on a Wednesday asks for week 20, slot 2.
        model = messageContentDbAccess.getSerialMessageForPregnant("pregnant", numberOfWeek, getSerialTag());
        if (model != null) {
            // The voice button shows only for the three languages with audio, and only when that
            // language's audio URL is non-empty; every other language hides it.
            switch (sharePreferenceManager.getLanguage()) {
                case "Rakhine":

                    if (!TextUtils.isEmpty(model.getRahineAudio())){
                        rlMainVoice.setVisibility(View.VISIBLE);
                    }
                    else{
                        rlMainVoice.setVisibility(View.GONE);
                    }

                    break;
                case "Chin":
                    if (!TextUtils.isEmpty(model.getChinAudio())){
                        rlMainVoice.setVisibility(View.VISIBLE);
                    }
                    else{
                        rlMainVoice.setVisibility(View.GONE);
                    }
                    break;
                case "Kayah":
                    if (!TextUtils.isEmpty(model.getKayahAudio())){
                        rlMainVoice.setVisibility(View.VISIBLE);
                    }
                    else{
                        rlMainVoice.setVisibility(View.GONE);
                    }
                    break;
                default:
                    rlMainVoice.setVisibility(View.GONE);
                    break;
            }

            tv_message.setMyanmarText(model.getMessageInMyanmar());

            // The shown message is logged as an unread Alert notification through the sync content
            // provider.
            notificationModel.setNotificationTitle(getResources().getString(R.string.txt_notification_alert_title));
            notificationModel.setNotificationBody(model.getMessageInMyanmar());
            notificationModel.setNotificationTime(String.valueOf(System.currentTimeMillis()));
            notificationModel.setNotificationType("Alert");
            notificationModel.setNotificationState("unread");

            contentResolver.insert(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/notification"), NotificationDbAccess.addNotificationData(notificationModel));

            // The stored alert counter goes up by one (for example, 4 becomes 5), and the
            // broadcast carries only the increment 1, not the total.
            alertNotificationCount = sharePreferenceHelper.getNotificationCount("alertNotificationCount");
            sharePreferenceHelper.saveNotificationCount("alertNotificationCount", alertNotificationCount + 1);
            sendCountWithBroadCastReceiver(1);

            // sendNotification posts nothing until the user data popup has been shown.
            sendNotification(model.getMessageInMyanmar());
        } else {
            // When no message matches, a fixed built-in text is shown with no audio, no stored
            // notification and no counter change.
            rlMainVoice.setVisibility(View.GONE);
            tv_message.setMyanmarText("\u1019\u102e\u1038\u1016\u103d\u102c\u1038\u1001\u103b\u102d\u1014\u103a\u1021\u1010\u103d\u1004\u103a\u1038 \u101e\u1004\u103a\u1037\u1001\u1014\u1039\u1013\u102c\u1000\u102d\u102f\u101a\u103a\u101e\u100a\u103a \u1017\u102d\u102f\u1000\u103a\u1011\u1032\u1019\u103e \u1000\u101c\u1031\u1038\u1021\u102c\u1038 \u1011\u103d\u1000\u103a\u101c\u102c\u1014\u102d\u102f\u1004\u103a\u1005\u1031\u101b\u1014\u103a\u1021\u1010\u103d\u1000\u103a \u1019\u103d\u1031\u1038\u101c\u1019\u103a\u1038\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1021\u102c\u1038 \u1000\u103b\u101a\u103a\u1015\u103c\u1014\u103a\u1037\u101c\u102c\u1005\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u1019\u102e\u1038\u1016\u103d\u102c\u1038\u1001\u103b\u102d\u1014\u103a\u1021\u1010\u103d\u1004\u103a\u1038 \u1019\u102d\u1001\u1004\u103a\u1010\u103d\u1004\u103a \u1021\u1031\u102c\u1000\u103a\u1016\u1031\u102c\u103a\u1015\u103c\u1015\u102b \u101c\u1000\u1039\u1001\u100f\u102c\u1019\u103b\u102c\u1038\u101b\u103e\u102d\u1015\u102b\u1000 \u1000\u103b\u103d\u1019\u103a\u1038\u1000\u103b\u1004\u103a\u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038\u101d\u1014\u103a\u1011\u1019\u103a\u1038\u1019\u103b\u102c\u1038\u101b\u103e\u102d\u101e\u1031\u102c \u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038\u100c\u102c\u1014\u101e\u102d\u102f\u1037 \u1001\u103b\u1000\u103a\u1001\u103b\u1004\u103a\u1038\u101e\u103d\u102c\u1038\u1014\u102d\u102f\u1004\u103a\u101b\u1014\u103a\u1021\u1010\u103d\u1000\u103a \u1005\u102e\u1005\u1009\u103a\u1011\u102c\u1038\u1015\u102b\u104b (\u101b\u1031\u1019\u103d\u103e\u102c\u1015\u1031\u102b\u1000\u103a\u1015\u103c\u102e\u1038 \u1046\u1014\u102c\u101b\u102e\u1000\u103c\u102c\u101e\u100a\u103a\u1037 \u1010\u102d\u102f\u1004\u103a\u1021\u1031\u102c\u1004\u103a \u1017\u102d\u102f\u1000\u103a\u1019\u1014\u102c\u101c\u103b\u103e\u1004\u103a\u104a \u1017\u102d\u102f\u1000\u103a\u1014\u102c\u1001\u103c\u1004\u103a\u1038 \u1041\u1042\u1014\u102c\u101b\u102e\u1000\u103b\u1031\u102c\u103a\u101e\u100a\u103a\u1021\u1011\u102d \u1019\u1019\u103d\u1031\u1038\u101e\u1031\u1038\u101c\u103b\u103e\u1004\u103a\u104a \u1019\u103d\u1031\u1038\u1015\u103c\u102e\u1038 \u101e\u103d\u1031\u1038\u1006\u1004\u103a\u1038\u1019\u103b\u102c\u1038\u101c\u103b\u103e\u1004\u103a (\u101e\u102d\u102f\u1037) \u1045\u1019\u102d\u1014\u1005\u103a\u1021\u1010\u103d\u1004\u103a\u1038 \u1021\u1031\u102c\u1000\u103a\u1001\u1036\u1015\u1005\u1039\u1005\u100a\u103a\u1038/\u1021\u101d\u1010\u103a\u1010\u103d\u1004\u103a \u101e\u103d\u1031\u1038\u1019\u103b\u102c\u1038\u101b\u103d\u103e\u1032\u1014\u1005\u103a\u1014\u1031\u101c\u103b\u103e\u1004\u103a\u104a \u1000\u101c\u1031\u1038\u1011\u103d\u1000\u103a\u1015\u103c\u102e\u1038 \u1041\u1014\u102c\u101b\u102e\u1000\u103c\u102c\u101e\u100a\u103a\u1021\u1011\u102d \u1021\u1001\u103b\u1004\u103a\u1038\u1019\u1000\u103b\u101c\u103b\u103e\u1004\u103a)");
        }
    }

    /**
     * Toggles playback. A tap while playing stops the stream and shows the off icon; otherwise
     * streaming starts and the helper gets the icon and loading bar to update.
     */
    private void playSong(String url){
        if (isPlaying){
            isPlaying = false;
            imgSong.setImageResource(R.drawable.audio_off);

            playSongHelper.stopMedia();
        } else{
            isPlaying = true;
            imgSong.setImageResource(R.drawable.audio_on);
            playSongHelper.playStreamingSong(context, url, imgSong, null, pgLoading, null, null);
        }
    }


    /**
     * Same display rules as showDialogForPregnantWoman, with the message chosen by baby age in
     * months.
     */
    private void showDialogForBaby(int months) {
        if (!QuestionAnswerMainActivity.isActivityOpen) {
            if (view.getParent() == null) {
                manager.addView(view, params);
            }
            getAlertMessageForMom(months);
        } else
            stopSelf();
    }

    private void getAlertMessageForMom(int months) {
        // Same flow as the pregnancy lookup, keyed by babyborn, the month number and today's slot.
        model = messageContentDbAccess.getSerialMessageForBaby("babyborn", months, getSerialTag());
        if (model != null) {

            switch (sharePreferenceManager.getLanguage()) {
                case "Rakhine":

                    if (!TextUtils.isEmpty(model.getRahineAudio())){
                        rlMainVoice.setVisibility(View.VISIBLE);
                    }
                    else{
                        rlMainVoice.setVisibility(View.GONE);
                    }

                    break;
                case "Chin":
                    if (!TextUtils.isEmpty(model.getChinAudio())){
                        rlMainVoice.setVisibility(View.VISIBLE);
                    }
                    else{
                        rlMainVoice.setVisibility(View.GONE);
                    }
                    break;
                case "Kayah":
                    if (!TextUtils.isEmpty(model.getKayahAudio())){
                        rlMainVoice.setVisibility(View.VISIBLE);
                    }
                    else{
                        rlMainVoice.setVisibility(View.GONE);
                    }
                    break;
                default:
                    rlMainVoice.setVisibility(View.GONE);
                    break;
            }

            tv_message.setMyanmarText(model.getMessageInMyanmar());

            notificationModel.setNotificationTitle(getResources().getString(R.string.txt_notification_alert_title));
            notificationModel.setNotificationBody(model.getMessageInMyanmar());
            notificationModel.setNotificationTime(String.valueOf(System.currentTimeMillis()));
            notificationModel.setNotificationType("Alert");
            notificationModel.setNotificationState("unread");

            contentResolver.insert(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/notification"), NotificationDbAccess.addNotificationData(notificationModel));

            alertNotificationCount = sharePreferenceHelper.getNotificationCount("alertNotificationCount");
            sharePreferenceHelper.saveNotificationCount("alertNotificationCount", alertNotificationCount + 1);
            sendCountWithBroadCastReceiver(1);

            sendNotification(model.getMessageInMyanmar());
        } else {
            // Fallback text when no baby message matches; nothing is stored or counted.
            tv_message.setMyanmarText("\u1019\u102e\u1038\u1016\u103d\u102c\u1038\u1015\u103c\u102e\u1038\u1014\u1031\u102c\u1000\u103a\u101e\u1004\u103a\u101e\u100a\u103a \u1013\u1019\u1039\u1019\u1010\u102c\u1019\u103b\u102c\u1038\u101e\u1000\u1032\u1037\u101e\u102d\u102f\u1037 \u101e\u103d\u1031\u1038\u1021\u1019\u103b\u102c\u1038\u1000\u103c\u102e\u1038 \u1006\u1004\u103a\u1038\u1015\u102b\u101c\u102d\u1019\u103a\u1037\u1019\u100a\u103a\u104b \u1011\u102d\u102f\u1037\u1021\u1010\u103d\u1000\u103a \u1015\u103c\u1004\u103a\u1006\u1004\u103a\u1011\u102c\u1038\u1015\u102b\u104b \u1019\u103d\u1031\u1038\u1019\u103d\u1031\u1038\u1015\u103c\u102e\u1038\u1001\u103b\u1004\u103a\u1038 \u1000\u101c\u1031\u1038\u1000\u102d\u102f \u1014\u102d\u102f\u1037\u1001\u103b\u102d\u102f\u1010\u102d\u102f\u1000\u103a\u1000\u103b\u103d\u1031\u1038\u1001\u103c\u1004\u103a\u1038\u1016\u103c\u1004\u103a\u1037 \u101e\u103d\u1031\u1038\u1006\u1004\u103a\u1038\u1014\u100a\u103a\u1038\u101e\u103d\u102c\u1038\u1015\u102b\u101c\u102d\u1019\u103a\u1037\u1019\u100a\u103a\u104b");
        }
    }

    /**
     * Marks the notification row whose id equals the stored id as read, binding id as a string to
     * the "id = ?" clause.
     */
    private void updateState() {
        contentResolver.update(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/notification"), NotificationDbAccess.updateNotification("read"), "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Push path, with the same attach and QuestionAnswerMainActivity checks as the other show
     * methods.
     */
    private void showDialogPushNoti(String day) {
        if (!QuestionAnswerMainActivity.isActivityOpen) {
            if (view.getParent() == null) {
                manager.addView(view, params);
            }
            getPushNotiMessageByDay(day);
        } else
            stopSelf();
    }

    private void getPushNotiMessageByDay(String day) {
        // Fetches the General push message stored under the day code, for example WED.
        pushNotiModel = pushNotiDbAccess.getPushNotiByDay(day, "General");
        if (pushNotiModel != null) {
            tv_header.setMyanmarText(pushNotiModel.getHeading());
            // tv_title is made visible for push messages; the alert paths never set it.
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setMyanmarText(pushNotiModel.getTitle());
            tv_message.setMyanmarText(pushNotiModel.getNotification());

            NotificationModel notificationModel = new NotificationModel();
            notificationModel.setNotificationTitle(pushNotiModel.getHeading());
            notificationModel.setNotificationBody(pushNotiModel.getTitle());
            notificationModel.setNotificationDescription(pushNotiModel.getNotification());
            notificationModel.setNotificationTime(String.valueOf(System.currentTimeMillis()));
            notificationModel.setNotificationType("Push");
            notificationModel.setNotificationState("unread");

            // The insert returns the new row's Uri, whose last segment is the row id kept in id
            // for updateState and the dbId extra. A null Uri leaves id unchanged.
            Uri uri = contentResolver.insert(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/notification"), NotificationDbAccess.addNotificationData(notificationModel));
            if (uri != null)
                id = Long.parseLong(uri.getLastPathSegment());

            // The push count has its own preference key (for example, 2 becomes 3), yet the
            // broadcast still sends 1 under the alert action.
            int pushNotificationCount = sharePreferenceHelper.getNotificationCount("pushNotificationCount");
            sharePreferenceHelper.saveNotificationCount("pushNotificationCount", ++pushNotificationCount);
            sendCountWithBroadCastReceiver(1);

            // The overlay is shown either way, but the system notification only appears after the
            // user data popup has been shown.
            if (sharePreferenceHelper.isUserDataPopupShown())
                sendNotificationByPushNoti(pushNotiModel.getTitle(), pushNotiModel.getNotification());
        } else {
            // Fallback content when no push message exists for the day: a fixed header, title and
            // body, with nothing stored or counted.
            tv_title.setMyanmarText("လိုက်နာရန်");
            tv_header.setMyanmarText("ဝက်သက်ရောဂါအကြောင်း သိကောင်းစရာများ");
            tv_message.setMyanmarText("\u1017\u102e\u1010\u102c\u1021\u1031 \u1016\u103c\u100a\u1037\u103a\u1005\u103d\u1000\u103a\u1010\u102d\u102f\u1000\u103a\u1000\u103b\u103d\u1031\u1038\u1001\u103c\u1004\u103a\u1038 \u1021\u1015\u102b\u1021\u101d\u1004\u103a\u1011\u102d\u101b\u1031\u102c\u1000\u103a\u1005\u103d\u102c \u1015\u103c\u102f\u1005\u102f\u1000\u102f\u101e\u1019\u103e\u102f\u1015\u1031\u1038\u1001\u103c\u1004\u103a\u1038\u1016\u103c\u1004\u1037\u103a \u1015\u103c\u1004\u103a\u1038\u1011\u1014\u103a\u101e\u1031\u102c \u1014\u1031\u102c\u1000\u103a\u1006\u1000\u103a\u1010\u103d\u1032\u1006\u102d\u102f\u1038\u1000\u103b\u102d\u102f\u1038\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101c\u103b\u1031\u102c\u1037\u1001\u103b\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b");
        }
    }

    /**
     * Turns Calendar.DAY_OF_WEEK into the day codes used throughout, which also key push messages;
     * for example, Calendar.WEDNESDAY gives WED, and Thursday gives THURS. The empty string is
     * only a default that every Calendar day overrides.
     */
    private String getDay() {
        String dayOfTheWeek = "";
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        if (day == Calendar.MONDAY)
            dayOfTheWeek = "MON";
        else if (day == Calendar.TUESDAY)
            dayOfTheWeek = "TUE";
        else if (day == Calendar.WEDNESDAY)
            dayOfTheWeek = "WED";
        else if (day == Calendar.THURSDAY)
            dayOfTheWeek = "THURS";
        else if (day == Calendar.FRIDAY)
            dayOfTheWeek = "FRI";
        else if (day == Calendar.SATURDAY)
            dayOfTheWeek = "SAT";
        else if (day == Calendar.SUNDAY)
            dayOfTheWeek = "SUN";

        return dayOfTheWeek;
    }

    /**
     * Sends the in-process broadcast SendAlertNotificationCount with extra alertCount; every
     * caller here passes 1.
     */
    private void sendCountWithBroadCastReceiver(int count) {
        Intent intent = new Intent("SendAlertNotificationCount").putExtra("alertCount", count);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // init may not have run on this day, so each resource is null-checked before use.
        super.onDestroy();
        Log.d("AlertMgsDialogService", "Destroy");
        if (playSongHelper != null)
            playSongHelper.stopMedia();
        // Only a KPI master created by init gets its end time set here, looked up by the stored
        // session id.
        if (sharePreferenceHelper != null && kpiMasterDbAccess != null && sharePreferenceHelper.isMasterCreatedFromService()) {
            KpiMasterModel kpiMasterModel = kpiMasterDbAccess.getKpiMasterBySessionId(sharePreferenceHelper.getKpiMasterSession());
            if (kpiMasterModel != null) {
                kpiMasterModel.setKpiMasterEndTime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));
                kpiMasterDbAccess.updateMember(kpiMasterModel);
                Log.d("WPA_KPI", "onDestroy: update end time from AlertMgsDialogService");
            }
        }
    }

    /**
     * Scans running services for DbSetupIntentService by full class name and returns true if any
     * entry matches. On newer Android, getRunningServices returns only the caller's own services,
     * which still covers this app's service.
     */
    private boolean isMyServiceRunning() {
        boolean isRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if ("com.zenveren.mayonline.myan.app.services.DbSetupIntentService".equals(service.service.getClassName()))
                    isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * Posts the alert as system notification 9999, which opens the lesson screen when tapped.
     * Nothing is posted until the user data popup has been shown.
     */
    private void sendNotification(String message) {
        if (sharePreferenceHelper.isUserDataPopupShown()) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

            Intent intent = new Intent(context, MainAppActivity.class);
            intent.setAction("GoToLesson");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the
            // same code, so a tap delivers this intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            String channelId = getString(R.string.default_notification_channel_id);
            String title = context.getResources().getString(R.string.txt_notification_alert_title);

            // Title and body are converted with Rabbit.uni2zg only when the device font check
            // reported mm_zawgyi, matching how the device renders Myanmar text.
            if (deviceMMFont.equals("mm_zawgyi")) {
                title = Rabbit.uni2zg(title);
                message = Rabbit.uni2zg(message);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setColor(ContextCompat.getColor(context, R.color.color_main_press))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setContentText(message);

            notificationBuilder.setContentIntent(pendingIntent);

            if (notificationManager != null) {
                // Channels exist only from Android O on. Creating a channel that already exists
                // does not change its importance, so the first creation decides it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelId, "maymay", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                // Fixed id 9999 means a new alert replaces the previous alert but not the push
                // notification, which uses 8888.
                notificationManager.notify(9999, notificationBuilder.build());
            }
        }
    }

    /**
     * Posts the push notification, which opens message details with the heading, title, body and
     * row id as extras. It uses request code 2 and notification id 8888, so it neither shares a
     * PendingIntent with the alert nor replaces it. The caller checks the user data popup flag.
     */
    private void sendNotificationByPushNoti(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, MainAppActivity.class);
        intent.setAction("GoToMsgDetail");
        intent.putExtra("heading", pushNotiModel.getHeading());
        intent.putExtra("title", pushNotiModel.getTitle());
        intent.putExtra("message", pushNotiModel.getNotification());
        intent.putExtra("dbId", String.valueOf(id));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);

        if (deviceMMFont.equals("mm_zawgyi")) {
            title = Rabbit.uni2zg(title);
            message = Rabbit.uni2zg(message);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setColor(ContextCompat.getColor(context, R.color.color_main_press))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setContentText(message);

        notificationBuilder.setContentIntent(pendingIntent);

        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, "maymay", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            notificationManager.notify(8888, notificationBuilder.build());
        }

    }


    /**
     * Ad tap: the overlay is removed and the service stopped, then the ad URL opens in whatever
     * activity handles ACTION_VIEW. NEW_TASK is needed because the start comes from outside an
     * activity.
     */
    @Override
    public void adClickListener(String adUrl) {
        manager.removeView(view);
        stopSelf();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
