/*
 * Shows a scrolling list of stored messages for the logged-in member, chosen by account type:
 * pregnancy messages by week since the last-period date, or baby messages by the baby's age in
 * months. onCreate relies on init having built the helpers, database access objects and adapter,
 * then loads the messages from the database and wraps each one in a CustomAlertMessageModel.
 * Messages tagged with serial tag 1 get an advertisement, cycling through the stored ads. Row taps
 * call back into playSong, which streams the audio for the selected language while remembering the
 * last played row so its icons can be reset. Leaving the screen stops playback in onPause.
 */
package com.zenveren.mayonline.myan.app.activities.messageContent;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.UserTypeActivity;
import com.zenveren.mayonline.myan.app.activities.setting.SettingLanguageChooseActivity;
import com.zenveren.mayonline.myan.app.adapter.MessageContentListAdapter;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.MessageContentDbAccess;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.helper.AdsDataHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.PlaySongHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.AdsModel;
import com.zenveren.mayonline.myan.app.models.AlertMessageModel;
import com.zenveren.mayonline.myan.app.models.CustomAlertMessageModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageContentActivity extends BaseActivity implements MessageContentListAdapter.SongClickable {

    private MessageContentListAdapter messageAdapter;
    private ArrayList<Pageable> messagesList;
    private SharePreferenceHelper sharePreferenceHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private PlaySongHelper playSongHelper;
    private MyDateFormat myDateFormat;
    private MessageContentDbAccess messageContentDbAccess;
    private AccountTypeDbAccess accountTypeDbAccess;
    private SharePreferenceManager sharePreferenceManager;
    private MyDateHelper myDateHelper;

    /**
     * The views and model of the last row passed to playSong, kept so the next call can put that
     * row back to its play icon and not-playing state.
     */
    private ImageView imgHead;
    private ImageView imgBody;
    private CustomAlertMessageModel alertMessageModel;

    /**
     * Reset to 0 on each serial-tag-1 message and incremented on every other message, so it counts
     * the messages since the last one that got an advertisement slot.
     */
    int adsPositionCount = 0;
    /**
     * Position in the ads list of the next advertisement to attach; wraps back to 0 after the last
     * ad is used.
     */
    int adsIndex = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);
        // init must run first because every helper, database access object, messagesList and the
        // adapter used below are created there.
        init();

        AdsDataHelper adsDataHelper = new AdsDataHelper(this);
        ArrayList<AdsModel> adsModelArrayList = adsDataHelper.getAllAdsData();


        // Without a stored account type there is nothing to pick messages by, so the user is sent
        // to UserTypeActivity instead; this activity is not finished and stays under it with an
        // empty list.
        if (accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())) {
            if (accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getAccountType().equals("pregnant")) {
                // Week count comes from getPregnancyWeeks, which gives 0 when the stored
                // last-period date cannot be parsed.
                List<AlertMessageModel> messageModelList = messageContentDbAccess.getMessageForPregnant("pregnant", getPregnancyWeeks());

                for (int i = 0; i < messageModelList.size(); i++) {
                    CustomAlertMessageModel alertMessageModel = new CustomAlertMessageModel();
                    alertMessageModel.setMessage(messageModelList.get(i));

                    // Ads cycle in order across serial-tag-1 messages. With 3 ads, adsIndex goes 0
                    // to 1 (ad 0), 1 to 2 (ad 1), then 2 equals size - 1, so ad 2 is used and
                    // adsIndex resets to 0. With a single ad, adsIndex 0 already equals size - 1,
                    // so ad 0 is reused every time. With no ads, the model is left without an
                    // advertisement set.
                    if (messageModelList.get(i).getSerialTag() == 1) {
                        adsPositionCount = 0;

                        if (adsModelArrayList.size() != 0) {
                            if (adsIndex == adsModelArrayList.size() - 1) {
                                adsIndex = adsModelArrayList.size();
                                alertMessageModel.setAdvertisement(adsModelArrayList.get(adsIndex - 1));
                                adsIndex = 0;

                            } else {
                                alertMessageModel.setAdvertisement(adsModelArrayList.get(adsIndex++));
                            }
                        }

                    } else {

                        adsPositionCount++;
                        // Any message not tagged 1 is given an explicit null advertisement.
                        alertMessageModel.setAdvertisement(null);
                    }

                    messagesList.add(alertMessageModel);
                    // The adapter holds the same messagesList instance, so it is refreshed after
                    // each add for the new row to appear.
                    messageAdapter.notifyDataSetChanged();
                }


                // Screen view and type choice are reported to both the KPI helper and analytics,
                // with "Pregnant" as the chosen type in this branch.
                kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage", "Screen_View", "WeeklyMessage", "");
                kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage", "Event", "WeeklyMessage.TypeChoose", "Pregnant");
                analyticsHelper.sendScreenName("WeeklyMessageScreen");
                analyticsHelper.sendEvent("WeeklyMessageScreen", "WeeklyMessage.TypeChoose", "Pregnant", "view_item");
            } else {
                // Any account type other than "pregnant" is treated as a born baby. The month
                // count comes from getBabyMonths, and the same ad cycling as the pregnant branch
                // is applied below.
                List<AlertMessageModel> babyMessageModelList = messageContentDbAccess.getMessageForBaby("babyborn", getBabyMonths());

                for (int i = 0; i < babyMessageModelList.size(); i++) {
                    CustomAlertMessageModel alertMessageModel = new CustomAlertMessageModel();
                    alertMessageModel.setMessage(babyMessageModelList.get(i));

                    if (babyMessageModelList.get(i).getSerialTag() == 1) {
                        adsPositionCount = 0;

                        if (adsModelArrayList.size() != 0) {
                            if (adsIndex == adsModelArrayList.size() - 1) {
                                adsIndex = adsModelArrayList.size();
                                alertMessageModel.setAdvertisement(adsModelArrayList.get(adsIndex - 1));
                                adsIndex = 0;

                            } else {
                                alertMessageModel.setAdvertisement(adsModelArrayList.get(adsIndex++));
                            }
                        }

                    } else {

                        adsPositionCount++;
                        alertMessageModel.setAdvertisement(null);
                    }

                    messagesList.add(alertMessageModel);
                    messageAdapter.notifyDataSetChanged();
                }

                kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage", "Screen_View", "WeeklyMessage", "");
                // Same reporting as the pregnant branch, but with "Mother" as the chosen type.
                kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage", "Event", "WeeklyMessage.TypeChoose", "Mother");
                analyticsHelper.sendScreenName("WeeklyMessageScreen");
                analyticsHelper.sendEvent("WeeklyMessageScreen", "WeeklyMessage.TypeChoose", "Mother", "view_item");
            }
        }else {
            startActivity(new Intent(getApplicationContext(), UserTypeActivity.class));
        }

        Log.e("hsm", messagesList.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the rows on return to the screen, for example after choosing another language,
        // since the rows can depend on the selected language.
        messageAdapter.notifyDataSetChanged();
    }

    private void init() {

        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        playSongHelper = new PlaySongHelper();
        sharePreferenceManager = new SharePreferenceManager(this);
        myDateHelper = new MyDateHelper();

        RecyclerView messageRecyclerView = (RecyclerView) findViewById(R.id.rv_message_content_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        messageRecyclerView.setLayoutManager(layoutManager);
        messagesList = new ArrayList<>();

        // The screen width in pixels is handed to the adapter, which receives it as a constructor
        // argument.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        messageAdapter = new MessageContentListAdapter(messagesList, width, this);
        messageRecyclerView.setAdapter(messageAdapter);
        // Row taps reach songHeaderListener and songBodyListener through this listener.
        messageAdapter.setListener(this);

        myDateFormat = new MyDateFormat();

        messageContentDbAccess = new MessageContentDbAccess(this);
        accountTypeDbAccess = new AccountTypeDbAccess(this);
    }

    /**
     * Parses the stored last-period date as day-month-year, counts the days from it to now, and
     * converts that into weeks with MyDateHelper. If parsing fails, the exception is reported to
     * analytics and logged, and 0 is returned.
     */
    private int getPregnancyWeeks() {

        int weekOfNumber = 0;
        try {
            Date lmpDate = myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate());
            Date currentDate = Calendar.getInstance().getTime();
            int numberOfDays = myDateHelper.getNumOfDays(lmpDate, currentDate);
            weekOfNumber = myDateHelper.getNumOfWeeks(numberOfDays);

        } catch (ParseException e) {
            analyticsHelper.sendException(e);
            Log.e("MessageContentActivity", "getPregnancyWeeksError: "+e.getMessage());
        }
        return weekOfNumber;
    }

    /**
     * Parses the baby's birthday as day-month-year and gets an age value from MyDateHelper, which
     * is then split into years and months and combined into a single month count. If parsing
     * fails, age stays 0 and that zero age still goes through the same conversion.
     */
    private int getBabyMonths() {
        double age = 0;
        try {
            Date currentDate = Calendar.getInstance().getTime();
            Date birthdayDate = myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getBabyBirthday());
            age = myDateHelper.getAge(currentDate,birthdayDate);

        } catch (ParseException e) {
            analyticsHelper.sendException(e);
            Log.e("MessageContentActivity", "getBabyMonthsError: "+e.getMessage());
        }
        int year =  myDateHelper.getYearOfAge(age);
         int month =myDateHelper.getMonthOfAge(age,year);
         return myDateHelper.getNumberOfMonth(year,month);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home button closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // Before opening the language chooser, the available-language flags are rewritten so that
        // the chooser only offers this screen's set.
        if (id == R.id.action_font) {
            settingUpPregnantAvailableLanguage();
            Intent i = new Intent(this, SettingLanguageChooseActivity.class);
            startActivity(i);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The header and body taps of a row behave the same way; both pass the row's views and model
     * to playSong.
     */
    @Override
    public void songHeaderListener(ImageView imgHead, ImageView imgBody, ProgressBar progressBarHead, ProgressBar progressBarBody, CustomAlertMessageModel alertMessageModel) {
        playSong(imgHead, imgBody, progressBarHead, progressBarBody, alertMessageModel);
    }

    @Override
    public void songBodyListener(ImageView imgHead, ImageView imgBody, ProgressBar progressBarHead, ProgressBar progressBarBody, CustomAlertMessageModel alertMessageModel) {
        playSong(imgHead, imgBody, progressBarHead, progressBarBody, alertMessageModel);
    }

    /**
     * Does nothing but show a connection dialog when offline. Otherwise it picks the audio for the
     * language saved in preferences. Only "Rakhine", "Chin" and "Kayah" have a case; any other
     * language skips the analytics and playback entirely.
     */
    private void playSong(ImageView imgHead, ImageView imgBody, ProgressBar progressBarHead, ProgressBar progressBarBody, CustomAlertMessageModel alertMessageModel) {
        if (MyConnectionDetector.isConnectingToInternet(getApplicationContext())) {
            switch (sharePreferenceManager.getLanguage()) {
                case "Rakhine":

                    analyticsHelper.sendEvent("WeeklyMessageScreen", "WeeklyMessage.RakhineAudio", "AlertId :" + alertMessageModel.getMessage().getAlertId(), "view_item");
                    kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage", "Event", "WeeklyMessage.RakhineAudio", "AlertId :" + alertMessageModel.getMessage().getAlertId());

                    // Before switching rows, the previously remembered row is set back to the play
                    // icon and marked not playing. On the first call the fields are still null, so
                    // this reset is skipped.
                    if (this.imgHead != null && this.imgBody != null && this.alertMessageModel != null) {

                        this.imgHead.setImageResource(R.drawable.ic_sound_play);
                        this.imgBody.setImageResource(R.drawable.ic_sound_play);
                        this.alertMessageModel.setPlaying(false);
                    }

                    // These must be stored before streaming starts so that a later tap on another
                    // row can reset this one.
                    this.imgHead = imgHead;
                    this.imgBody = imgBody;
                    this.alertMessageModel = alertMessageModel;
                    // Audio URL comes from the Rakhine field of the message, and the views and
                    // progress bars are handed over so the helper can show the row's progress and
                    // state.
                    playSongHelper.playStreamingSong(this, alertMessageModel.getMessage().getRahineAudio(), imgHead, imgBody, progressBarHead, progressBarBody, alertMessageModel);
                    break;

                // Same steps as the Rakhine case, using the Chin audio and Chin event names.
                case "Chin":

                    analyticsHelper.sendEvent("WeeklyMessageScreen", "WeeklyMessage.ChinAudio", "AlertId :" + alertMessageModel.getMessage().getAlertId(), "view_item");
                    kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage", "Event", "WeeklyMessage.ChinAudio", "AlertId :" + alertMessageModel.getMessage().getAlertId());

                    if (this.imgHead != null && this.imgBody != null && this.alertMessageModel != null) {

                        this.imgHead.setImageResource(R.drawable.ic_sound_play);
                        this.imgBody.setImageResource(R.drawable.ic_sound_play);
                        this.alertMessageModel.setPlaying(false);
                    }

                    this.imgHead = imgHead;
                    this.imgBody = imgBody;
                    this.alertMessageModel = alertMessageModel;
                    playSongHelper.playStreamingSong(this, alertMessageModel.getMessage().getChinAudio(), imgHead, imgBody, progressBarHead, progressBarBody, alertMessageModel);
                    break;

                // Same steps as the Rakhine case, using the Kayah audio and Kayah event names.
                case "Kayah":

                    analyticsHelper.sendEvent("WeeklyMessageScreen", "WeeklyMessage.KayahAudio", "AlertId :" + alertMessageModel.getMessage().getAlertId(), "view_item");
                    kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage", "Event", "WeeklyMessage.KayahAudio", "AlertId :" + alertMessageModel.getMessage().getAlertId());

                    if (this.imgHead != null && this.imgBody != null && this.alertMessageModel != null) {

                        this.imgHead.setImageResource(R.drawable.ic_sound_play);
                        this.imgBody.setImageResource(R.drawable.ic_sound_play);
                        this.alertMessageModel.setPlaying(false);
                    }

                    this.imgHead = imgHead;
                    this.imgBody = imgBody;
                    this.alertMessageModel = alertMessageModel;
                    playSongHelper.playStreamingSong(this, alertMessageModel.getMessage().getKayahAudio(), imgHead, imgBody, progressBarHead, progressBarBody, alertMessageModel);
                    break;
            }
        } else {
            connectionAlertDialog();
        }
    }

    private void connectionAlertDialog() {
        FragmentConnectionAlertDialog dialog = new FragmentConnectionAlertDialog();
        // Shown without a tag, so each offline tap adds another dialog.
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both stop calls run whenever the screen loses focus, so audio does not keep playing once
        // the user leaves the screen.
        playSongHelper.stop();
        playSongHelper.stopMedia();
    }

    /**
     * Enables five languages (Myanmar, Sakaw, Poe, Mon, Shan) and disables the other five in
     * shared preferences. Because these flags are written to preferences, they stay in effect for
     * later screens until something else rewrites them.
     */
    private void settingUpPregnantAvailableLanguage() {
        sharePreferenceManager.setMyanmarLanguageAvailable(true);
        sharePreferenceManager.setSakawLanguageAvailable(true);
        sharePreferenceManager.setPoeLanguageAvailable(true);
        sharePreferenceManager.setMonLanguageAvailable(true);
        sharePreferenceManager.setShanLanguageAvailable(true);
        sharePreferenceManager.setKachinLanguageAvailable(false);
        sharePreferenceManager.setRakhineLanguageAvailable(false);
        sharePreferenceManager.setChinLanguageAvailable(false);
        sharePreferenceManager.setKayahLanguageAvailable(false);
        sharePreferenceManager.setTaaungLanguageAvailable(false);
    }

}
