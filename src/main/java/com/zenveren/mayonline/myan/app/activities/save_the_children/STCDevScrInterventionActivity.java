/*
 * Shows one development-screening activity's description and optional audio clip, and lets the
 * caregiver report that activity as done. The caregiver, child, domain and activity arrive as
 * parcelable extras, which init reads before the views are filled. Pressing Complete builds a
 * completion record and posts it through the API service, and the server's reply picks the next
 * step: open a question screen, swap in a new activity in place, open a result screen, or close
 * after marking the domain complete in stored preferences. Network or API failures open a dialog
 * whose positive button resends the same record, and isPlaying tracks the audio toggle across
 * taps, stops and completion.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.PlaySongHelper;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrActivityModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrAnsCompModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrMenuModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrResponseWrapperModel;

import java.util.List;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STCDevScrInterventionActivity extends BaseActivity {
    /**
     * Keys for the intent extras; getNewIntent writes them and init reads them back, so both sides
     * must use these same constants.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrInterventionActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrInterventionActivity.child";
    private static final String EXTRA_SELECTED_DOMAIN = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrInterventionActivity.selected_domain";
    private static final String EXTRA_ACTIVITY = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrInterventionActivity.activity";
    private static final String TAG = "STCDevScrIntervention";

    /**
     * selectedDomain may be null, which makes init hide the Complete button;
     * STCDevScrPlayedListActivity launches this screen that way.
     */
    public static Intent getNewIntent(
            Context context,
            STCCaregiverModel caregiver,
            STCChildModel child,
            STCDevScrMenuModel selectedDomain,
            STCDevScrActivityModel activity
    ) {
        Intent intent = new Intent(context, STCDevScrInterventionActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        intent.putExtra(EXTRA_SELECTED_DOMAIN, selectedDomain);
        intent.putExtra(EXTRA_ACTIVITY, activity);
        return intent;
    }

    private STCCaregiverModel caregiver;
    private STCChildModel child;
    private STCDevScrMenuModel selectedDomain;
    private STCDevScrActivityModel activityModel;
    private MMTextView tvDesc;
    private MMButtonView btnComplete;
    private RelativeLayout rlAudio;
    private AppCompatImageView ivSong;
    private ProgressBar pbSong;
    private PlaySongHelper playSongHelper;
    /**
     * True after playSong starts audio, so the next tap on the audio row stops it instead; reset
     * to false wherever media is stopped.
     */
    private boolean isPlaying = false;
    private ServiceHelper.ApiService service;
    private AppProgressDialog appProgressDialog;
    private STCCheckPointPref checkPointPref;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first because init sets visibility and listeners on those views;
        // passing false shows the description with a zero-length fade.
        initView();
        init();
        setupActivityText(false);
    }

    private void initView() {
        tvDesc = findViewById(R.id.activity_dev_scr_intervention_tv_desc);
        btnComplete = findViewById(R.id.activity_stc_dev_scr_intervention_btn_complete);
        rlAudio = findViewById(R.id.activity_stc_dev_scr_intervention_rl_audio);
        ivSong = findViewById(R.id.activity_stc_dev_scr_intervention_iv_song);
        pbSong = findViewById(R.id.activity_stc_dev_scr_intervention_pb_loading);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caregiver = bundle.getParcelable(EXTRA_CAREGIVER);
            child = bundle.getParcelable(EXTRA_CHILD);
            selectedDomain = bundle.getParcelable(EXTRA_SELECTED_DOMAIN);
            activityModel = bundle.getParcelable(EXTRA_ACTIVITY);
        }
        analyticsHelper = new AnalyticsHelper(this);
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        playSongHelper = new PlaySongHelper();
        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        // Supplies the transaction id that onCompleteBtnClicked puts into the completion record.
        checkPointPref = STCCheckPointPref.getInstance(this);
        kpiDetailCollectHelper.collectDetailKpi("STCDevSCRIntervention", "Screen_View", "STCDevSCRIntervention", "CgId:" + caregiver.getId() + "ChildId:" + child.getId());

        // With no domain there is nothing to mark complete, so the button is hidden and its
        // listener is never set.
        if (selectedDomain == null) {
            btnComplete.setVisibility(View.GONE);
        } else {
            btnComplete.setVisibility(View.VISIBLE);
            btnComplete.setOnClickListener(this::onCompleteBtnClicked);
        }

        // The audio row is visible only when the activity has a non-empty audio URL.
        refreshAudioRow();
        rlAudio.setOnClickListener(view -> {
            // Audio is streamed, so with no connection a tap only shows a toast; with a connection
            // it logs the event and toggles playback.
            if(MyConnectionDetector.isConnectingToInternet(getApplicationContext())==true){
                kpiDetailCollectHelper.collectDetailKpi("STCDevSCRIntervention", "Event", "PlayingAudio",
                        "ActivityId:" + activityModel.getId() + "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
                analyticsHelper.sendEvent("STCDevSCRInterventionScreen", "PlayingAudio", String.valueOf(activityModel.getId()), "view_item" );
                playSong(activityModel.getAudioUrl());
            }
            else{
                Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refreshAudioRow() {
        if (activityModel == null || TextUtils.isEmpty(activityModel.getAudioUrl())) {
            rlAudio.setVisibility(View.GONE);
        } else {
            rlAudio.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        analyticsHelper.sendScreenName("STCDevSCRInterventionScreen");
    }

    /**
     * Toggles playback: the first tap switches the icon on and starts streaming songPath, handing
     * the icon and progress bar to the helper; the next tap switches the icon off and stops media.
     */
    private void playSong(String songPath) {
        if (isPlaying) {
            isPlaying = false;
            ivSong.setImageResource(R.drawable.audio_off);
            playSongHelper.stopMedia();
        } else {
            isPlaying = true;
            ivSong.setImageResource(R.drawable.audio_on);
            playSongHelper.playStreamingSong(getApplicationContext(), songPath, ivSong, null, pbSong, null, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops audio once the screen is no longer visible and resets the toggle and icon, so the
        // next tap starts playback again.
        playSongHelper.stopMedia();
        isPlaying = false;
        ivSong.setImageResource(R.drawable.audio_off);
    }

    /**
     * Alpha runs from 1 to 0 and then repeats once in reverse, and the text is swapped in
     * onAnimationRepeat while the view is fully faded. With isAnimated true each half takes 200
     * ms, 400 ms in all; with false the duration is 0, so the text appears at once.
     */
    private void setupActivityText(boolean isAnimated) {
        AlphaAnimation anim = new AlphaAnimation(1, 0);
        anim.setDuration(isAnimated ? 200 : 0);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // TextUtils.isEmpty covers both null and an empty string, and either shows a dash;
                // otherwise the trimmed description is shown.
                if (TextUtils.isEmpty(activityModel.getDescription())) {
                    tvDesc.setMyanmarText("-");
                } else {
                    tvDesc.setMyanmarText(activityModel.getDescription().trim());
                }
            }
        });
        tvDesc.startAnimation(anim);
    }

    private void sendCompletion(STCDevScrAnsCompModel wantedToSend) {
        // Offline, the error dialog opens straight away so the user can retry; online, the
        // progress dialog stays up until Retrofit calls back.
        if(MyConnectionDetector.isConnectingToInternet(this)==true){
            appProgressDialog.show();
            service.sendDevScrAnsOrCompletion(wantedToSend).enqueue(new Callback<STCDevScrResponseWrapperModel>() {
                @Override
                public void onResponse(Call<STCDevScrResponseWrapperModel> call, Response<STCDevScrResponseWrapperModel> response) {
                    // Dismissed first on every outcome so the error dialog or the next screen
                    // isn't left under a spinner.
                    appProgressDialog.dismiss();
                    // A non-2xx status and a null body are both treated as failures, each with its
                    // own short note appended to the dialog message.
                    if(response.isSuccessful()){
                        STCDevScrResponseWrapperModel gotFromServer = response.body();
                        if (gotFromServer != null) {
                            prepareData(gotFromServer);
                        } else {
                            showErrorDialog(wantedToSend, "\n[API response body is null!]");
                        }
                    }
                    else{
                        showErrorDialog(wantedToSend, "\n[API response Fail!]");
                    }
                }

                @Override
                public void onFailure(Call<STCDevScrResponseWrapperModel> call, Throwable t) {
                    appProgressDialog.dismiss();
                    Log.e(TAG, "onFailure: sendCompletion Fail! [" + t.getMessage() + "]");
                    showErrorDialog(wantedToSend, "");
                }
            });
        }
        else{
            showErrorDialog(wantedToSend, "");
        }
    }

    private void showErrorDialog(STCDevScrAnsCompModel wantedToSend, String coreMsg) {
        // The dialog cannot be cancelled, so its positive button is the only way out; it dismisses
        // the dialog and resends the same record, and a further failure opens a fresh dialog.
        ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        confirmDialogHelper.setCancelable(false);
        confirmDialogHelper.showDialog(
                R.drawable.img_warning,
                null,
                "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b" + coreMsg,
                "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a",
                null,
                false,
                false
        );
        confirmDialogHelper.getPositiveButton().setOnClickListener(view -> {
            confirmDialogHelper.dismissDialog();
            sendCompletion(wantedToSend);
        });
    }

    /**
     * Checks the reply in a fixed order and acts on the first non-null part: question, then
     * activity, then result. A reply with none of the three still counts as completion of the
     * domain, which is saved before the screen closes.
     */
    private void prepareData(STCDevScrResponseWrapperModel gotFromServer) {
        if (gotFromServer.getQuestion() != null) {
            startActivity(STCDevScrQuestionActivity.getNewIntent(
                    this,
                    caregiver,
                    child,
                    selectedDomain,
                    gotFromServer.getQuestion()
            ));
            finish();
        } else if (gotFromServer.getActivity() != null) {
            // refreshAudioRow has to follow the reassignment because the new activity may or may
            // not carry an audio URL.
            activityModel = gotFromServer.getActivity();
            refreshAudioRow();
            setupActivityText(true);
        } else if (gotFromServer.getResult() != null) {
            saveCompletionOfSelectedDomain();
            startActivity(STCDevScrResultActivity.getNewIntent(
                    this,
                    caregiver,
                    child,
                    gotFromServer.getResult()
            ));
            finish();
        } else {
            saveCompletionOfSelectedDomain();
            finish();
        }
    }

    // Marks the selected domain as completed and unlocks the next one in the stored menu list
    private void saveCompletionOfSelectedDomain() {
        STCCheckPointPref pref = STCCheckPointPref.getInstance(this);
        // The whole menu list is stored as one JSON string under this key, so it is parsed, edited
        // in memory and written back as a whole.
        String stringPrefs = pref.getStringPrefs("DEV_SCR_MENU_LIST", "");
        List<STCDevScrMenuModel> all = new Gson().fromJson(stringPrefs, new TypeToken<List<STCDevScrMenuModel>>() {
        }.getType());

        // Items are matched by serial. For example, if the selected domain's serial is 3, the item
        // with serial 3 is marked completed and the item with serial 4, if any, is unlocked. If no
        // item has serial 3, nothing changes, but the list is still written back.
        all.stream()
                .filter(i -> i.getSerial() == selectedDomain.getSerial())
                .findFirst()
                .ifPresent(model -> {
                    model.setCompleted(true);
                    all.stream()
                            .filter(i -> i.getSerial() == selectedDomain.getSerial() + 1)
                            .findFirst()
                            .ifPresent(nextModel -> nextModel.setLocked(false));
                });

        pref.setStringPrefs("DEV_SCR_MENU_LIST", new Gson().toJson(all));
    }

    private void onCompleteBtnClicked(View view) {
        // With no activity loaded there is nothing to send, so the button only closes the screen.
        if (activityModel == null) {
            finish();
        } else {
            // Stops audio before sending, since a successful reply may move on to another screen
            // or replace the activity.
            playSongHelper.stopMedia();
            isPlaying = false;
            ivSong.setImageResource(R.drawable.audio_off);

            STCDevScrAnsCompModel model = new STCDevScrAnsCompModel();
            // The record carries the activity's question id and its own id with no answer text,
            // plus the caregiver, child and transaction ids.
            model.setQuestionId(activityModel.getQuestionID());
            model.setActivityId(activityModel.getId());
            model.setTransactionId(checkPointPref.getIntPrefs("DEV_SCR_TRANSACTION_ID"));
            model.setAnswerText(null);
            model.setCaregiverId(caregiver.getId());
            model.setChildId(child.getId());
            model.setCaregiverPhone(caregiver.getMemberPhoneNumber());

            Log.d(TAG, "onCompleteBtnClicked: " + model.toString());

            sendCompletion(model);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen without sending anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dev_scr_intervention;
    }
}
