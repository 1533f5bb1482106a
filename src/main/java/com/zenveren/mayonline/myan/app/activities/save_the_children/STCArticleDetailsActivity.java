/*
 * Shows one article passed in through intent extras (title, photo and description), with an
 * optional streamed audio clip, and records analytics, KPI events and a local reading-progress
 * entry. getNewIntent packs the caregiver, child, type and article. onCreate then runs initView,
 * init and setupData in that order, because init reads the extras that setupData renders and binds
 * listeners to the views that initView looked up. A type of 1 or 2 picks the parenting or
 * well-being event names and progress kind; any other value sends no events and saves nothing.
 * onStop writes progress to shared preferences as a JSON list keyed by child id, then stops the
 * audio.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.PlaySongHelper;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCArticleModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCProgressPostModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class STCArticleDetailsActivity extends BaseActivity {

    /**
     * The keys are prefixed with the fully qualified class name, so these extras cannot collide
     * with keys used by other activities.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCArticleDetailsActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCArticleDetailsActivity.child";
    private static final String EXTRA_TYPE = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCArticleDetailsActivity.type";
    private static final String EXTRA_ARTICLE = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCArticleDetailsActivity.article";

    private STCCaregiverModel caregiver;
    private STCChildModel child;
    private STCArticleModel article;
    /**
     * Holds 1 or 2 for the handled article kinds; if the extra is absent it keeps the getInt
     * default of 0.
     */
    private int type;
    private MMTextView tvTitle;
    private ImageView ivPhoto;
    private MMTextView tvDesc;
    private RelativeLayout rlAudio;
    private AppCompatImageView ivSong;
    private ProgressBar pbSong;
    /**
     * Tracks the play/stop toggle; onStop resets it along with the icon.
     */
    private boolean isPlaying = false;
    private PlaySongHelper playSongHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    /**
     * The models go in as Parcelables, matching the getParcelable reads in init. For a type of 1
     * or 2, caregiver and child must be non-null, because onResume, the audio click and
     * saveProgressInLocal build strings from their ids.
     */
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child, int type, STCArticleModel article) {
        Intent intent = new Intent(context, STCArticleDetailsActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ARTICLE, article);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before init, since init attaches listeners to rlAudio and ivPhoto.
        initView();
        init();
        setupData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_article_details;
    }

    @Override
    protected void onStop() {
        // Runs on every stop, but the duplicate check inside adds an entry only once per article,
        // so repeated stops do not grow the stored list.
        saveProgressInLocal();
        // Stopping the stream and restoring the off icon means the next tap, after the user
        // returns, starts playback instead of stopping it.
        playSongHelper.stopMedia();
        isPlaying = false;
        ivSong.setImageResource(R.drawable.audio_off);
        super.onStop();

    }

    private void initView() {
        ivPhoto = findViewById(R.id.activity_stc_article_details_iv_photo);
        tvTitle = findViewById(R.id.activity_stc_article_details_tv_title);
        tvDesc = findViewById(R.id.activity_stc_article_details_tv_desc);
        rlAudio = findViewById(R.id.activity_stc_dev_scr_article_details_rl_audio);
        ivSong = findViewById(R.id.activity_stc_dev_scr_article_details_iv_song);
        pbSong = findViewById(R.id.activity_stc_dev_scr_article_details_pb_loading);

    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        Bundle bundle = getIntent().getExtras();
        // Without extras every model stays null and type stays 0.
        if (bundle != null) {
            caregiver = bundle.getParcelable(EXTRA_CAREGIVER);
            child = bundle.getParcelable(EXTRA_CHILD);
            type = bundle.getInt(EXTRA_TYPE);
            article = bundle.getParcelable(EXTRA_ARTICLE);
        }

        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        playSongHelper = new PlaySongHelper();

        // The audio row is shown only when the article has a non-empty audio URL; otherwise it is
        // removed from the layout.
        if(article!=null && !TextUtils.isEmpty(article.getAudioUrl())){
            rlAudio.setVisibility(View.VISIBLE);
            rlAudio.setOnClickListener(v->{
                // Connectivity is checked before any event is logged; when offline, only the toast
                // is shown.
                if (MyConnectionDetector.isConnectingToInternet(getApplicationContext())) {

                    // The events fire on every tap, including a tap that stops playback, because
                    // playSong toggles rather than only starting.
                    switch (type){
                        case 1:
                            kpiDetailCollectHelper.collectDetailKpi(
                                    "STCParentingArticleDetail",
                                    "Event",
                                    "PlayingAudio",
                                    "ArticleId:" + article.getId() + "CgId:" + caregiver.getId() + "ChildId:" + child.getId()
                            );
                            analyticsHelper.sendEvent(
                                    "STCParentingArticleDetailScreen",
                                    "PlayingAudio",
                                    String.valueOf(article.getId()),
                                    "view_item"
                            );
                            break;
                        case 2:
                            kpiDetailCollectHelper.collectDetailKpi(
                                    "STCWellBeingArticleDetail",
                                    "Event",
                                    "PlayingAudio",
                                    "ArticleId:" + article.getId() + "CgId:" + caregiver.getId() + "ChildId:" + child.getId()
                            );
                            analyticsHelper.sendEvent(
                                    "STCWellBeingArticleDetail",
                                    "PlayingAudio",
                                    String.valueOf(article.getId()),
                                    "view_item"
                            );
                            break;
                    }
                    playSong(article.getAudioUrl());
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            rlAudio.setVisibility(View.GONE);
        }

        ivPhoto.setOnClickListener(this::onPhotoClicked);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because this runs in onResume, a screen view is logged each time the activity comes back
        // to the foreground, not just once.
        switch (type){
            case 1:
                analyticsHelper.sendScreenName("STCParentingArticleDetailScreen");
                kpiDetailCollectHelper.collectDetailKpi(
                        "STCParentingArticleDetail",
                        "Screen_View",
                        "STCParentingArticleDetail",
                        "CgId:" + caregiver.getId() + "ChildId:" + child.getId()
                );
                break;
            case 2:
                analyticsHelper.sendScreenName("STCWellBeingArticleDetailScreen");
                kpiDetailCollectHelper.collectDetailKpi(
                        "STCWellBeingArticleDetail",
                        "Screen_View",
                        "STCWellBeingArticleDetail",
                        "CgId:" + caregiver.getId() + "ChildId:" + child.getId()
                );
                break;
        }
    }

    /**
     * Toggles playback. When playing, it stops the helper and shows the off icon. Otherwise it
     * shows the on icon and passes the URL, icon view and progress bar to the streaming helper,
     * with null for the remaining arguments.
     */
    private void playSong(String song) {

        if (isPlaying) {
            isPlaying = false;
            ivSong.setImageResource(R.drawable.audio_off);
            playSongHelper.stopMedia();

        } else {
            isPlaying = true;
            ivSong.setImageResource(R.drawable.audio_on);
            playSongHelper.playStreamingSong(getApplicationContext(), song, ivSong, null, pbSong, null, null);
        }
    }

    private void setupData() {
        tvTitle.setMyanmarText(article.getTitle());
        // The photo URL is trimmed, so getPhotoUrl must not return null. The placeholder shows
        // while the image loads and also when loading fails.
        GlideApp.with(this)
                .load(article.getPhotoUrl().trim())
                .placeholder(R.drawable.placeholder_newsfeed)
                .error(R.drawable.placeholder_newsfeed)
                .into(ivPhoto);
        tvDesc.setMyanmarText(article.getDescription());
    }

    private void onPhotoClicked(View view) {
        // Opens the full-screen image only for a non-blank URL, so a URL of just spaces does
        // nothing. The dialog's class name serves as its fragment tag.
        if (!TextUtils.isEmpty(article.getPhotoUrl().trim())) {
            ImageDetailsDialog imageDetailsDialog = ImageDetailsDialog.newInstance(article.getPhotoUrl().trim());
            imageDetailsDialog.show(getSupportFragmentManager(), imageDetailsDialog.getClass().getName());
        }
    }

    private void saveProgressInLocal() {
        STCCheckPointPref checkPointPref = STCCheckPointPref.getInstance(this);
        // One key per child: for child id 42 this gives "42_progress". The list it holds collects
        // entries for every article that child has opened.
        String keyProgress = child.getId() + "_progress";
        List<STCProgressPostModel> progressList = new ArrayList<>();

        // Stored entries are loaded first and appended to, so rewriting the key keeps earlier
        // progress.
        if (checkPointPref.contains(keyProgress)) {
            progressList.addAll(new Gson().fromJson(
                    checkPointPref.getStringPrefs(keyProgress, ""),
                    new TypeToken<List<STCProgressPostModel>>() {
                    }.getType()
            ));
        }

        // Matches on id equality; if the stored list already has tagOrContentId 17 and this
        // article's id is 17, nothing is written.
        boolean isExist = progressList
                .stream()
                .anyMatch(data -> data.getTagOrContentId() == article.getId());

        if (!isExist) {
            // Progress kind: parenting articles are 2, well-being articles are 3
            int kindCode = 0;
            // Type 1 gives 2 and type 2 gives 3; any other type leaves 0, so no entry is added and
            // the preference is left untouched.
            switch (type) {
                case 1:
                    kindCode = 2;
                    break;
                case 2:
                    kindCode = 3;
                    break;
            }

            if (kindCode != 0) {
                progressList.add(
                        new STCProgressPostModel(
                                caregiver.getId(),
                                child.getId(),
                                article.getId(),
                                child.getAgeRange(),
                                kindCode,
                                caregiver.getMemberPhoneNumber()
                        )
                );

                // The whole list is serialized again and replaces the previous value under the
                // same key.
                checkPointPref.setStringPrefs(keyProgress, new Gson().toJson(progressList));
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow enabled by setupToolbar(true) closes the screen, and onStop then
        // saves progress.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
