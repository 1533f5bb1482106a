/*
 * Shows an intro screen with a video in the user's saved language and a continue button. init
 * picks the video address from the saved language, logs a screen-view KPI and wires both buttons.
 * Continuing records that the intro was viewed, logs the event, opens the caregiver list and
 * finishes this activity. After setup, the screen asks the logged-in member for a name if the
 * local record has none, then saves it and starts a sync.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.dialog.RequestNameDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.util.Calendar;

import mm.technomation.mmtext.MMButtonView;

public class STCIntroActivity extends AppCompatActivity {
    /**
     * Default video address. init overwrites it in every language branch before any click can read
     * it.
     */
    private String introAudioUrl = "https://videos.example/media/intro.m4v";
    private ImageView ivPlay;
    private MMButtonView btnContinue;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Formatter used to stamp the member's modified date when a name is saved.
     */
    private MyDateFormat myDateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        // Runs after init because it uses sharePreferenceHelper and myDateFormat, which init
        // creates.
        showRequestNameDialogIfNeeded();
    }

    private void initView() {
        // The layout has to be set before the findViewById calls, or they return null.
        setContentView(R.layout.activity_stc_intro);
        ivPlay = findViewById(R.id.activity_stc_intro_iv_play);
        btnContinue = findViewById(R.id.activity_stc_intro_btn_continue);
    }

    private void init() {
        SharePreferenceManager manager = new SharePreferenceManager(this);
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        myDateFormat = new MyDateFormat();

        kpiDetailCollectHelper.collectDetailKpi("STCIntro", "Screen_View", "STCIntro", "");

        // Chooses the video by saved language name; any name other than the two Kayin variants
        // uses the default video.
        switch (manager.getLanguage()) {
            case "SakawKayin":
                introAudioUrl = "https://videos.example/media/intro_sakaw.m4v";
                break;
            case "PoeKayin":
                introAudioUrl = "https://videos.example/media/intro_poe.m4v";
                break;
            default:
                introAudioUrl = "https://videos.example/media/intro.m4v";
        }

        ivPlay.setOnClickListener(this::playIntroVideo);
        btnContinue.setOnClickListener(v -> {
            // Records that the intro was seen, then opens the caregiver list and finishes, so Back
            // does not return to this screen.
            sharePreferenceHelper.setStcIntroScreenViewed();
            kpiDetailCollectHelper.collectDetailKpi("STCIntro", "Event", "STCIntro.Continue", "");
            analyticsHelper.sendEvent("STCIntroScreen", "STCIntro.Continue", "", "view_item");
            startActivity(new Intent(this, STCCaregiverListActivity.class));
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCIntroScreen");
    }

    private void playIntroVideo(View view) {
        // Without a connection the player is not started, and a short toast is shown instead.
        if (MyConnectionDetector.isConnectingToInternet(this)) {
            Intent intent = new Intent(this, PlayerActivity.class);
            // Passes the language-specific address chosen in init under the video_url key.
            intent.putExtra("video_url", introAudioUrl);
            intent.putExtra("video_title", "\u101b\u1004\u103a\u101e\u103d\u1031\u1038\u1014\u103e\u1004\u103a\u1037\u1021\u1010\u1030 \u1005\u102c\u1016\u1010\u103a\u1000\u103c\u1019\u101a\u103a\u104a \u1000\u1005\u102c\u1038\u1000\u103c\u1019\u101a\u103a");
            startActivity(intent);
        } else {
            Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private void showRequestNameDialogIfNeeded() {
        MemberDbAccess memberDbAccess = new MemberDbAccess(this);
        MemberModel loginUser = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
        // Asks only when a local record exists for the logged-in id and its name is null or empty;
        // a missing record skips the dialog.
        if (loginUser != null && TextUtils.isEmpty(loginUser.getMemberName())) {
            RequestNameDialog requestNameDialog = RequestNameDialog.newInstance(false);
            requestNameDialog.setListener(name -> {
                loginUser.setMemberName(name);
                // The formatted timestamp has its space replaced with T, which joins the date and
                // time parts.
                loginUser.setModifiedDate(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
                memberDbAccess.updateMember(loginUser);
                // The record is saved locally first, and only then is the member update sync
                // triggered.
                SyncUtils.TriggerMemberUpdateSync();
            });
            requestNameDialog.show(getSupportFragmentManager(), requestNameDialog.getClass().getName());
        }
    }

}
