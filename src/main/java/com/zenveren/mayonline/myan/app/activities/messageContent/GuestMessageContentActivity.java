/*
 * Shows a scrolling list of stored messages for one of three audiences (pregnant, baby or single),
 * chosen by tapping one of three cards, with the single set loaded on start. Each card click
 * highlights the chosen card, rebuilds the shared message list from the database through one of
 * three loaders, attaches advertisements to messages whose serial tag is 1, records KPI and
 * analytics events, and rewrites which languages are marked available in shared preferences. When
 * a row's audio icon is tapped, the adapter calls back into the activity, which streams the clip
 * for the saved language and remembers the last-played row so its icons can be switched off later.
 * Playback is stopped whenever the activity pauses.
 */
package com.zenveren.mayonline.myan.app.activities.messageContent;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.setting.SettingLanguageChooseActivity;
import com.zenveren.mayonline.myan.app.adapter.MessageContentListAdapter;
import com.zenveren.mayonline.myan.app.db.MessageContentDbAccess;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.helper.AdsDataHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.DetailDescriptionHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.PlaySongHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.AdsModel;
import com.zenveren.mayonline.myan.app.models.AlertMessageModel;
import com.zenveren.mayonline.myan.app.models.CustomAlertMessageModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

/**
 * Implements the adapter's SongClickable callback, so taps on a row's header or body audio icon
 * reach this activity, and both routes end in the same playSong call.
 */
public class GuestMessageContentActivity extends BaseActivity implements MessageContentListAdapter.SongClickable {
    private MessageContentDbAccess messageContentDbAccess;
    private PlaySongHelper playSongHelper;
    private SharePreferenceManager sharePreferenceManager;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    /**
     * Handed to the adapter in init and afterwards only cleared and appended to in place, never
     * reassigned, with every change followed by a notify call on the adapter.
     */
    private ArrayList<Pageable> messagescontentList;

    private MessageContentListAdapter messageadapter;

    private CardView cvPregnant;
    private CardView cvBaby;
    private CardView cvSingle;
    private MMTextView tvPregnant;
    private MMTextView tvBaby;
    private MMTextView tvSingle;
    /**
     * Loaded once in onCreate; each loader hands these out in order to tagged messages, wrapping
     * back to the first.
     */
    private ArrayList<AdsModel> adsList;

    /**
     * Counts messages since the last tagged one; every loader resets it, and so does every message
     * with serial tag 1.
     */
    int adsPositionCount = 0;
    /**
     * Index in adsList of the next advertisement to hand out; each loader resets it to 0, so every
     * list starts again from the first ad.
     */
    int adsIndex = 0;
    /**
     * imgHead, imgBody and alertMessageModel hold the icons and model of the clip started most
     * recently; they stay null until the first play and are used to switch that row off before
     * another clip starts.
     */
    private ImageView imgHead;
    private ImageView imgBody;
    private CustomAlertMessageModel alertMessageModel;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_guest_message_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        // Must run first, because it creates sharePreferenceManager, the adapter and the database
        // access object that the following calls use.
        init();

        settingUpSingleAvailableLanguage();

        AdsDataHelper adsDataHelper = new AdsDataHelper(this);
        // Must be loaded before the first loader runs, because the loaders read adsList.size()
        // whenever a message has serial tag 1.
        adsList = adsDataHelper.getAllAdsData();

        // Single is the default selection, matching the language setup done just above.
        getSingleMessage();
        // Each card click loads its list first and then rewrites language availability for that
        // audience.
        cvPregnant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPregnancyMessage();
                settingUpPregnantAvailableLanguage();
            }
        });
        cvBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBabyMessage();
                settingUpBabyAvailableLanguage();
            }
        });
        cvSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSingleMessage();
                settingUpSingleAvailableLanguage();
            }
        });
    }

    /**
     * Pregnant audience: Myanmar, Sakaw, Poe, Mon and Shan are marked available and the other five
     * are marked unavailable. All ten flags are written every time, so no value from a previous
     * selection survives.
     */
    private void settingUpPregnantAvailableLanguage() {
        //Enable
        sharePreferenceManager.setMyanmarLanguageAvailable(true);
        sharePreferenceManager.setSakawLanguageAvailable(true);
        sharePreferenceManager.setPoeLanguageAvailable(true);
        sharePreferenceManager.setMonLanguageAvailable(true);
        sharePreferenceManager.setShanLanguageAvailable(true);
        //Disable
        sharePreferenceManager.setKachinLanguageAvailable(false);
        sharePreferenceManager.setRakhineLanguageAvailable(false);
        sharePreferenceManager.setChinLanguageAvailable(false);
        sharePreferenceManager.setKayahLanguageAvailable(false);
        sharePreferenceManager.setTaaungLanguageAvailable(false);
    }

    /**
     * Writes the same ten flags with the same values as the pregnant setup.
     */
    private void settingUpBabyAvailableLanguage() {
        //Enable
        sharePreferenceManager.setMyanmarLanguageAvailable(true);
        sharePreferenceManager.setSakawLanguageAvailable(true);
        sharePreferenceManager.setPoeLanguageAvailable(true);
        sharePreferenceManager.setMonLanguageAvailable(true);
        sharePreferenceManager.setShanLanguageAvailable(true);
        //Disable
        sharePreferenceManager.setKachinLanguageAvailable(false);
        sharePreferenceManager.setRakhineLanguageAvailable(false);
        sharePreferenceManager.setChinLanguageAvailable(false);
        sharePreferenceManager.setKayahLanguageAvailable(false);
        sharePreferenceManager.setTaaungLanguageAvailable(false);
    }

    /**
     * Only Myanmar stays available; the nine other languages are switched off.
     */
    private void settingUpSingleAvailableLanguage() {
        //Enable
        sharePreferenceManager.setMyanmarLanguageAvailable(true);
        //Disable
        sharePreferenceManager.setSakawLanguageAvailable(false);
        sharePreferenceManager.setPoeLanguageAvailable(false);
        sharePreferenceManager.setMonLanguageAvailable(false);
        sharePreferenceManager.setShanLanguageAvailable(false);
        sharePreferenceManager.setKachinLanguageAvailable(false);
        sharePreferenceManager.setRakhineLanguageAvailable(false);
        sharePreferenceManager.setChinLanguageAvailable(false);
        sharePreferenceManager.setKayahLanguageAvailable(false);
        sharePreferenceManager.setTaaungLanguageAvailable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinds every row when the activity returns to the foreground, for example after the
        // language chooser opened from the options menu closes, so rows reflect anything that
        // changed while another screen was shown.
        messageadapter.notifyDataSetChanged();
    }

    private void init() {
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        sharePreferenceManager = new SharePreferenceManager(this);
        playSongHelper = new PlaySongHelper();
        cvPregnant = (CardView) findViewById(R.id.cv_pregnant);
        cvBaby = (CardView) findViewById(R.id.cv_baby);
        cvSingle = (CardView) findViewById(R.id.cv_single);
        tvPregnant = (MMTextView) findViewById(R.id.tv_pregnant);
        tvBaby = (MMTextView) findViewById(R.id.tv_baby);
        tvSingle = (MMTextView) findViewById(R.id.tv_single);
        RecyclerView recyclerView = findViewById(R.id.recycler_message_content_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        messagescontentList = new ArrayList<>();

        // The full display width in pixels is read once from the default display and passed to the
        // adapter's constructor.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        messageadapter = new MessageContentListAdapter(messagescontentList, width, this);
        recyclerView.setAdapter(messageadapter);
        // Registers this activity as the adapter's audio-tap listener; the taps arrive in
        // songHeaderListener and songBodyListener.
        messageadapter.setListener(this);

        new DetailDescriptionHelper(this);

        // Created last in init, but before any loader runs, because every loader queries through
        // it.
        messageContentDbAccess = new MessageContentDbAccess(this);
    }

    /**
     * Baby loader: highlights the baby card with the main color and white text, turns the other
     * two cards white with main-color text, then rebuilds the list.
     */
    private void getBabyMessage() {
        cvBaby.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_main));
        cvPregnant.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        cvSingle.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        tvBaby.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        tvPregnant.setTextColor(ContextCompat.getColor(this, R.color.color_main));
        tvSingle.setTextColor(ContextCompat.getColor(this, R.color.color_main));

        // The list is emptied and a full change is reported before anything is added, so the
        // adapter sees an empty list before the per-item insert notifications that follow refer to
        // positions 0, 1, 2 and so on.
        messagescontentList.clear();
        messageadapter.notifyDataSetChanged();
        // Resetting both counters makes ad rotation restart from the first advertisement every
        // time a card is chosen.
        adsPositionCount = 0;
        adsIndex = 0;

        messageadapter.clearFooter();

        // The category string and the number are passed to the database query exactly as given.
        List<AlertMessageModel> lsit = messageContentDbAccess.getMessageForBaby("babyborn", 12);

        for (int i = 0; i < lsit.size(); i++) {
            CustomAlertMessageModel obj = new CustomAlertMessageModel();
            obj.setMessage(lsit.get(i));

            // Only messages with serial tag 1 can carry an advertisement; every other message is
            // explicitly given a null one.
            if (lsit.get(i).getSerialTag() == 1) {
                adsPositionCount = 0;
                // With an empty ad list, a tagged message gets no setAdvertisement call at all.
                if (adsList.size() != 0)
                    if (adsIndex == adsList.size() - 1) {
                        // Worked example with three ads: tagged messages receive ad 0 (adsIndex
                        // becomes 1), ad 1 (adsIndex becomes 2), then, because adsIndex equals the
                        // last index 2, ad 2 with adsIndex wrapped to 0, and so on. With a single
                        // ad, every tagged message takes this branch and gets ad 0.
                        adsIndex = adsList.size();
                        obj.setAdvertisement(adsList.get(adsIndex - 1));
                        adsIndex = 0;
                    } else
                        obj.setAdvertisement(adsList.get(++adsIndex - 1));
            } else {
                adsPositionCount++;
                obj.setAdvertisement(null);
            }

            messagescontentList.add(obj);
            // Each appended row is announced individually at its new last position.
            messageadapter.notifyItemInserted(messagescontentList.size() - 1);
        }

        // Raw event
        // Weekly message event.
        kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage",
                "Screen_View",
                "WeeklyMessage",
                "");
        // baby TypeChoose
        kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage",
                "Event",
                "WeeklyMessage.TypeChoose",
                "Mother");
        // End raw event

        // Mother(Firebase Analytics)
        analyticsHelper.sendScreenName("WeeklyMessageScreen");
        // Sends the same screen view and TypeChoose event to analytics as the KPI records above;
        // for the baby selection both use the label "Mother".
        analyticsHelper.sendEvent("WeeklyMessageScreen",
                "WeeklyMessage.TypeChoose",
                "Mother",
                "view_item");
    }

    /**
     * Pregnant loader: same steps as the baby loader, but it highlights the pregnant card, queries
     * getMessageForPregnant with "pregnant" and 10, and logs the label "Pregnant".
     */
    private void getPregnancyMessage() {
        cvPregnant.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_main));
        cvBaby.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        cvSingle.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        tvPregnant.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        tvBaby.setTextColor(ContextCompat.getColor(this, R.color.color_main));
        tvSingle.setTextColor(ContextCompat.getColor(this, R.color.color_main));

        messagescontentList.clear();
        messageadapter.notifyDataSetChanged();
        adsPositionCount = 0;
        adsIndex = 0;

        messageadapter.clearFooter();

        // The category string and the number are passed to the query as given; the ad rotation
        // below starts from the first ad because adsIndex was reset above.
        List<AlertMessageModel> list = messageContentDbAccess.getMessageForPregnant("pregnant", 10);

        for (int i = 0; i < list.size(); i++) {
            CustomAlertMessageModel obj = new CustomAlertMessageModel();
            obj.setMessage(list.get(i));

            // Same rotation rule as the baby loader: tagged messages cycle through adsList in
            // order, and untagged ones get a null ad.
            if (list.get(i).getSerialTag() == 1) {
                adsPositionCount = 0;
                if (adsList.size() != 0)
                    if (adsIndex == adsList.size() - 1) {
                        adsIndex = adsList.size();
                        obj.setAdvertisement(adsList.get(adsIndex - 1));
                        adsIndex = 0;
                    } else
                        obj.setAdvertisement(adsList.get(++adsIndex - 1));
            } else {
                adsPositionCount++;
                obj.setAdvertisement(null);
            }

            messagescontentList.add(obj);
            messageadapter.notifyItemInserted(messagescontentList.size() - 1);
        }

        // Raw event
        // Weekly message event.
        kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage",
                "Screen_View",
                "WeeklyMessage",
                "");
        // Pregnant TypeChoose
        kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage",
                "Event",
                "WeeklyMessage.TypeChoose",
                "Pregnant");
        //End raw event--

        // Pregnant(Firebase Analytics)
        analyticsHelper.sendScreenName("WeeklyMessageScreen");
        analyticsHelper.sendEvent("WeeklyMessageScreen",
                "WeeklyMessage.TypeChoose",
                "Pregnant",
                "view_item");
    }

    /**
     * Single loader: same steps again, highlighting the single card and querying with only the
     * category string; it logs the label "Single".
     */
    private void getSingleMessage() {
        cvSingle.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_main));
        cvPregnant.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        cvBaby.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        tvSingle.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        tvPregnant.setTextColor(ContextCompat.getColor(this, R.color.color_main));
        tvBaby.setTextColor(ContextCompat.getColor(this, R.color.color_main));

        messagescontentList.clear();
        messageadapter.notifyDataSetChanged();
        adsPositionCount = 0;
        adsIndex = 0;

        messageadapter.clearFooter();

        List<AlertMessageModel> list = messageContentDbAccess.getMessageForSingle("single");
        for (int i = 0; i < list.size(); i++) {
            CustomAlertMessageModel obj = new CustomAlertMessageModel();
            obj.setMessage(list.get(i));

            // Same rotation rule: with three ads, tagged messages get ads 0, 1, 2, 0 and so on,
            // and an empty ad list leaves tagged messages without an advertisement call.
            if (list.get(i).getSerialTag() == 1) {
                adsPositionCount = 0;
                if (adsList.size() != 0)
                    if (adsIndex == adsList.size() - 1) {
                        adsIndex = adsList.size();
                        obj.setAdvertisement(adsList.get(adsIndex - 1));
                        adsIndex = 0;
                    } else
                        obj.setAdvertisement(adsList.get(++adsIndex - 1));
            } else {
                adsPositionCount++;
                obj.setAdvertisement(null);
            }

            messagescontentList.add(obj);
            messageadapter.notifyItemInserted(messagescontentList.size() - 1);
        }

        // Raw event
        // Weekly message event.
        kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage",
                "Screen_View",
                "WeeklyMessage",
                "");
        // Single TypeChoose
        kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage",
                "Event",
                "WeeklyMessage.TypeChoose",
                "Single");
        // End raw event

        // Single(Firebase Analytics)
        analyticsHelper.sendScreenName("WeeklyMessageScreen");
        analyticsHelper.sendEvent("WeeklyMessageScreen",
                "WeeklyMessage.TypeChoose",
                "Single",
                "view_item");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that supplies the font action handled below.
        getMenuInflater().inflate(R.menu.menu_message_content, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's home button closes this screen.
            case android.R.id.home:
                finish();
                return true;
            // Opens the language chooser; this case has no return, so control continues to
            // super.onOptionsItemSelected and its result is returned.
            case R.id.action_font:
                Intent intent = new Intent(GuestMessageContentActivity.this, SettingLanguageChooseActivity.class);
                startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Header icon taps and body icon taps (below) forward identical arguments to playSong.
     */
    @Override
    public void songHeaderListener(ImageView id_img, ImageView id_body, ProgressBar header, ProgressBar body, CustomAlertMessageModel alertMessageModel) {
        playSong(id_img, id_body, header, body, alertMessageModel);
    }

    @Override
    public void songBodyListener(ImageView id_img, ImageView id_body, ProgressBar header, ProgressBar body, CustomAlertMessageModel alertMessageModel) {
        playSong(id_img, id_body, header, body, alertMessageModel);
    }

    /**
     * Does nothing but show a dialog when offline. When online, it logs the tap, switches off the
     * previously playing row, remembers the new row and starts streaming the clip for the saved
     * language.
     */
    private void playSong(ImageView id_img,
                          ImageView id_body,
                          ProgressBar header,
                          ProgressBar body,
                          CustomAlertMessageModel alertMessageModel) {

        if (MyConnectionDetector.isConnectingToInternet(getApplicationContext())) {
            // Only "Chin", "Rakhine" and "Kayah" are handled. Any other saved language matches no
            // case, so nothing is logged, nothing plays and the previous row's icons are left as
            // they are.
            switch (sharePreferenceManager.getLanguage()) {
                case "Chin":
                    analyticsHelper.sendEvent("WeeklyMessageScreen",
                            "WeeklyMessage.ChinAudio",
                            "AlertId :" + alertMessageModel.getMessage().getAlertId(),
                            "view_item");

                    kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage",
                            "Event",
                            "WeeklyMessage.ChinAudio",
                            "AlertId :" + alertMessageModel.getMessage().getAlertId());

                    // All three fields are non-null only after a first play in this activity
                    // instance; that earlier row's icons are set to audio_off and its model marked
                    // not playing.
                    if (imgHead != null && imgBody != null && this.alertMessageModel != null) {
                        imgHead.setImageResource(R.drawable.audio_off);
                        imgBody.setImageResource(R.drawable.audio_off);
                        this.alertMessageModel.setPlaying(false);
                    }

                    // These fields are updated after the reset above, so the reset acts on the old
                    // row, and the next tap will switch off this one.
                    imgHead = id_img;
                    imgBody = id_body;
                    this.alertMessageModel = alertMessageModel;

                    // Streams the message's Chin audio, passing both icons and both progress bars
                    // along with the model so the helper can drive the row's controls.
                    playSongHelper.playStreamingSong(this,
                            alertMessageModel.getMessage().getChinAudio(),
                            id_img, id_body,
                            header, body,
                            alertMessageModel);

                    break;
                // Same sequence as the Chin case, logging RakhineAudio and streaming the value
                // from getRahineAudio.
                case "Rakhine":
                    analyticsHelper.sendEvent("WeeklyMessageScreen",
                            "WeeklyMessage.RakhineAudio",
                            "AlertId :" + alertMessageModel.getMessage().getAlertId(),
                            "view_item");

                    kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage",
                            "Event",
                            "WeeklyMessage.RakhineAudio",
                            "AlertId :" + alertMessageModel.getMessage().getAlertId());

                    if (imgHead != null && imgBody != null && this.alertMessageModel != null) {
                        imgHead.setImageResource(R.drawable.audio_off);
                        imgBody.setImageResource(R.drawable.audio_off);
                        this.alertMessageModel.setPlaying(false);
                    }

                    imgHead = id_img;
                    imgBody = id_body;
                    this.alertMessageModel = alertMessageModel;

                    playSongHelper.playStreamingSong(this,
                            alertMessageModel.getMessage().getRahineAudio(),
                            id_img, id_body,
                            header, body,
                            alertMessageModel);

                    break;
                // Same sequence again, logging KayahAudio and streaming the message's Kayah audio.
                case "Kayah":
                    analyticsHelper.sendEvent("WeeklyMessageScreen",
                            "WeeklyMessage.KayahAudio",
                            "AlertId :" + alertMessageModel.getMessage().getAlertId(),
                            "view_item");

                    kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage",
                            "Event",
                            "WeeklyMessage.KayahAudio",
                            "AlertId :" + alertMessageModel.getMessage().getAlertId());

                    if (imgHead != null && imgBody != null && this.alertMessageModel != null) {
                        imgHead.setImageResource(R.drawable.audio_off);
                        imgBody.setImageResource(R.drawable.audio_off);
                        this.alertMessageModel.setPlaying(false);
                    }

                    imgHead = id_img;
                    imgBody = id_body;
                    this.alertMessageModel = alertMessageModel;

                    playSongHelper.playStreamingSong(this,
                            alertMessageModel.getMessage().getKayahAudio(),
                            id_img, id_body,
                            header, body,
                            alertMessageModel);

                    break;
            }
        } else {
            // Without a connection, the tracked row and its icons are left untouched.
            connectionAlertDialog();
        }
    }

    private void connectionAlertDialog() {
        // The dialog is shown with a null tag through the support fragment manager.
        FragmentConnectionAlertDialog dialog = new FragmentConnectionAlertDialog();
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both stop calls run on every pause, so a streaming clip does not keep playing after the
        // activity leaves the foreground.
        playSongHelper.stop();
        playSongHelper.stopMedia();
    }
}
