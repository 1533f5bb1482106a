/*
 * Walks a caregiver through one developmental screening question at a time for one child and one
 * selected domain, and posts each yes, no or not-sure answer to the service. The server's reply
 * decides what happens next: a new question is swapped into the same screen, an intervention
 * activity opens, a result screen opens, or the screen closes. onCreate must run initView, init,
 * setupUI and setupQuestion in that order, because init wires listeners onto the views and the
 * later steps read the models taken from the extras. The question and singleChoiceAnswerText
 * fields are shared by the radio listener, the continue handler and the response handler, and an
 * isPlaying flag ties the audio icon to playback. When a domain finishes, a JSON menu list in
 * preferences is rewritten to mark it complete and unlock the next domain.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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
import com.zenveren.mayonline.myan.app.helper.SnackbarHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrAnsCompModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrMenuModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrQuestionModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrResponseWrapperModel;


import java.util.List;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STCDevScrQuestionActivity extends BaseActivity {

    private static final String TAG = "STCDevScrQuestionAct";
    /**
     * Keys for the four parcelable extras that getNewIntent writes and init reads back; both sides
     * must use these same constants or the fields stay null.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrQuestionActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrQuestionActivity.child";
    private static final String EXTRA_SELECTED_DOMAIN = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrQuestionActivity.selected_domain";
    private static final String EXTRA_QUESTION = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCDevScrQuestionActivity.question";

    private ServiceHelper.ApiService service;
    private AppProgressDialog appProgressDialog;
    private STCCheckPointPref checkPointPref;

    private CoordinatorLayout mainLayout;
    private MMTextView tvHeading, tvQuestion;
    private MMButtonView btnContinue;
    private RadioGroup rdogAnswer;
    private RelativeLayout rlAudio;
    private AppCompatImageView ivSong;
    private ProgressBar pbSong;

    private STCCaregiverModel caregiver;
    private STCChildModel child;
    private STCDevScrMenuModel selectedDomain;
    private STCDevScrQuestionModel question;
    /**
     * Answer code sent to the server: "1" for the yes button, "2" for no, "3" for not sure, or
     * null when nothing is checked; only onCheckChanged writes it.
     */
    private String singleChoiceAnswerText;
    private PlaySongHelper playSongHelper;
    /**
     * Set by playSong and reset to false by onStop and onContinueClicked; updateAudioUI draws the
     * icon from it.
     */
    private boolean isPlaying=false;
    private AnalyticsHelper analyticsHelper;

    /**
     * Builds the launch intent for this screen so callers don't need to know the extra keys.
     */
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child,
                                      STCDevScrMenuModel selectedDomain, STCDevScrQuestionModel question) {
        Intent intent = new Intent(context, STCDevScrQuestionActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        intent.putExtra(EXTRA_SELECTED_DOMAIN, selectedDomain);
        intent.putExtra(EXTRA_QUESTION, question);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_dev_scr_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        setupUI();
        setupQuestion(false);
    }

    private void initView() {
        mainLayout = findViewById(R.id.activity_stc_dev_scr_question_main_layout);
        tvHeading = findViewById(R.id.activity_stc_dev_scr_question_tv_heading);
        tvQuestion = findViewById(R.id.activity_stc_dev_scr_question_tv_question);
        rdogAnswer = findViewById(R.id.activity_stc_dev_scr_question_rdo_gp_single_choice);
        btnContinue = findViewById(R.id.activity_stc_dev_scr_question_btn_continue);
        rlAudio=findViewById(R.id.activity_stc_dev_scr_question_rl_audio);
        ivSong=findViewById(R.id.activity_stc_dev_scr_question_iv_song);
        pbSong=findViewById(R.id.activity_stc_dev_scr_question_pb_loading);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");
        // With no extras the model fields stay null; a null question is handled by hiding the
        // audio row and by onContinueClicked closing the screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caregiver = bundle.getParcelable(EXTRA_CAREGIVER);
            child = bundle.getParcelable(EXTRA_CHILD);
            selectedDomain = bundle.getParcelable(EXTRA_SELECTED_DOMAIN);
            question = bundle.getParcelable(EXTRA_QUESTION);
        }

        analyticsHelper=new AnalyticsHelper(this);
         // Kept as a local so the audio click lambda below can capture it for its KPI event.
         KpiDetailCollectHelper kpiDetailCollectHelper=new KpiDetailCollectHelper(this);

        playSongHelper=new PlaySongHelper();
        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        checkPointPref=STCCheckPointPref.getInstance(this);


        //Record the screen view KPI
        kpiDetailCollectHelper.collectDetailKpi("STCDevSCRQuestion","Screen_View","STCDevSCRQuestion",
                "CgId:"+caregiver.getId()+"ChildId:"+child.getId());



        rdogAnswer.setOnCheckedChangeListener(this::onCheckChanged);
        btnContinue.setOnClickListener(this::onContinueClicked);

        // The audio row is shown only when the current question has a non-empty audio URL. The
        // click handler reads the question field, so after a swap it uses the current question's
        // URL.
        if (question != null) {
            rlAudio.setVisibility(TextUtils.isEmpty(question.getAudioUrl()) ? View.GONE : View.VISIBLE);
            // The click goes through only when a connection is detected, since the audio is
            // streamed from a URL; otherwise a toast is shown and nothing plays.
            rlAudio.setOnClickListener(v -> {
                if(MyConnectionDetector.isConnectingToInternet(getApplicationContext()))
                {    kpiDetailCollectHelper.collectDetailKpi("STCDevSCRQuestion","Event","PlayingAudio",
                        "QuestionId:"+question.getId()+"CgId:"+caregiver.getId()+"ChildId:"+child.getId());
                    analyticsHelper.sendEvent("STCDevSCRQuestionScreen","PlayingAudio",String.valueOf(question.getId()),"view_item");
                    playSong(question.getAudioUrl());
                }else {
                    Toast.makeText(getApplicationContext(),"Please Check Your Internet Connection.",Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            rlAudio.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCDevSCRQuestionScreen");

    }

    /**
     * Toggles playback: the first tap marks it playing, shows the on icon and starts streaming,
     * handing the icon and progress bar to the helper; the next tap stops it. For example, tap,
     * tap, tap gives play, stop, play.
     */
    private void  playSong(String songUrl){

        if(isPlaying)
        {
            isPlaying=false;
            ivSong.setImageResource(R.drawable.audio_off);

            playSongHelper.stopMedia();
        }else {
            isPlaying=true;
            ivSong.setImageResource(R.drawable.audio_on);
            playSongHelper.playStreamingSong(getApplicationContext(),songUrl,ivSong,null,pbSong,null,null);
        }
    }

    /**
     * Redraws only the icon from isPlaying; it does not start or stop any media.
     */
    private void updateAudioUI(){
        if(isPlaying){
            ivSong.setImageResource(R.drawable.audio_on);
        }else {
            ivSong.setImageResource(R.drawable.audio_off);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isPlaying=false;
        updateAudioUI();
        playSongHelper.stopMedia();
    }


    /**
     * The heading shows the selected domain's title, so selectedDomain must have been read from
     * the extras.
     */
    private void setupUI() {
        tvHeading.setMyanmarText(selectedDomain.getTitle());
    }

    /**
     * An alpha of 1 to 0, repeated once in reverse, fades the text out and back in; the text is
     * set in onAnimationRepeat, the moment the view is fully transparent. With animation each half
     * takes 200 ms, 400 ms in all; the first display passes false, so the duration is zero and the
     * text appears with no visible fade.
     */
    private void setupQuestion(boolean needAnimation) {

        AlphaAnimation fadeIn = new AlphaAnimation(1.0f, 0.0f);
        fadeIn.setDuration(needAnimation ? 200 : 00);

        // Swap in the question text while the view is faded out
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // A question with empty text shows "-"; otherwise the text is trimmed first.
                if (TextUtils.isEmpty(question.getQuestion())) tvQuestion.setMyanmarText("-");
                else tvQuestion.setMyanmarText(question.getQuestion().trim());
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        fadeIn.setRepeatCount(1);
        fadeIn.setRepeatMode(Animation.REVERSE);
        tvQuestion.startAnimation(fadeIn);
        // Clearing the group fires onCheckChanged with no checked id, which sets the answer to
        // null, so the previous answer can't be resent for the new question.
        rdogAnswer.clearCheck();
    }

    /**
     * Offline, this goes straight to the retry dialog. Online, the progress dialog is shown and is
     * dismissed first in both callbacks, before the result is handled.
     */
    private void sendAnswer(STCDevScrAnsCompModel model) {
        if (MyConnectionDetector.isConnectingToInternet(this)) {
            appProgressDialog.show();
            service.sendDevScrAnsOrCompletion(model).enqueue(new Callback<STCDevScrResponseWrapperModel>() {
                @Override
                public void onResponse(Call<STCDevScrResponseWrapperModel> call, Response<STCDevScrResponseWrapperModel> response) {
                    appProgressDialog.dismiss();
                    if (response.isSuccessful()) {
                        STCDevScrResponseWrapperModel wrapperModel = response.body();
                        if (wrapperModel != null)
                            prepareData(wrapperModel);
                        else {
                            // A successful status with no body is treated as a failure, and a
                            // bracketed note is added to the dialog text.
                            showErrorDialog(model, "\n[API response body is null!]");
                        }
                    } else {
                        showErrorDialog(model, "\n[API response Fail!]");
                    }
                }

                @Override
                public void onFailure(Call<STCDevScrResponseWrapperModel> call, Throwable t) {
                    appProgressDialog.dismiss();
                    // A transport failure is logged with its message, but the dialog gets no extra
                    // text.
                    Log.e(TAG, "onFailure: sendAnswer Fail! [" + t.getMessage() + "]");
                    showErrorDialog(model, "");
                }
            });
        }else showErrorDialog(model, "");
    }

    /**
     * Shows a non-cancelable warning with the given extra appended to the message. Its positive
     * button closes the dialog and calls sendAnswer again with the same model, so each failure
     * offers another retry of the identical request.
     */
    private void showErrorDialog(STCDevScrAnsCompModel model, String extra) {
        ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        confirmDialogHelper.setCancelable(false);
        confirmDialogHelper.showDialog(R.drawable.img_warning,
                null,
                "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b" + extra,
                "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a", null,
                false, false);
        confirmDialogHelper.getPositiveButton().setOnClickListener(v -> {
            confirmDialogHelper.dismissDialog();
            sendAnswer(model);
        });
    }

    /**
     * Reads the reply in a fixed order of precedence: question, then activity, then result, then
     * none. For example, a reply carrying both an activity and a result opens only the
     * intervention screen, and the domain is not marked complete.
     */
    private void prepareData(STCDevScrResponseWrapperModel wrapperModel) {
        if (wrapperModel.getQuestion() != null) {
            question = wrapperModel.getQuestion();
            rlAudio.setVisibility(TextUtils.isEmpty(question.getAudioUrl()) ? View.GONE : View.VISIBLE);
            // Audio visibility is updated before the text swap, because the new question may or
            // may not have an audio URL.
            setupQuestion(true);
        } else if (wrapperModel.getActivity() != null) {
            startActivity(STCDevScrInterventionActivity.getNewIntent(this, caregiver, child, selectedDomain, wrapperModel.getActivity()));
            finish();
        } else if (wrapperModel.getResult() != null) {
            // Completion is saved before the result screen opens, so the stored menu already shows
            // the domain as done.
            saveCompletionOfSelectedDomain();
            startActivity(STCDevScrResultActivity.getNewIntent(this, caregiver, child, wrapperModel.getResult()));
            finish();
        } else {
            // A reply with nothing in it also counts as domain completion, and then the screen
            // simply closes.
            saveCompletionOfSelectedDomain();
            finish();
        }
    }

    /**
     * Reads the stored menu list from JSON and marks the entry whose serial equals the selected
     * domain's serial as completed. Only when that entry is found, the entry with the next serial
     * is unlocked. For example, completing serial 2 unlocks serial 3, while a missing serial 2
     * leaves the list unchanged.
     */
    private void saveCompletionOfSelectedDomain() {
        STCCheckPointPref checkPointPref =
                STCCheckPointPref.getInstance(this);

        Gson gson = new Gson();
        List<STCDevScrMenuModel> menuList = gson.fromJson(
                checkPointPref.getStringPrefs("DEV_SCR_MENU_LIST", ""),
                new TypeToken<List<STCDevScrMenuModel>>() {
                }.getType()
        );

        menuList.stream().filter(stcDevScrMenuModel -> stcDevScrMenuModel.getSerial() == selectedDomain.getSerial())
                .findFirst().ifPresent(stcDevScrMenuModel -> {
            stcDevScrMenuModel.setCompleted(true);
            menuList.stream().filter(stcDevScrMenuModel1 -> stcDevScrMenuModel1.getSerial() == selectedDomain.getSerial() + 1)
                    .findFirst().ifPresent(stcDevScrMenuModel1 -> stcDevScrMenuModel1.setLocked(false));
        });

        // The whole list is written back under the same key, even when no entry matched.
        checkPointPref.setStringPrefs("DEV_SCR_MENU_LIST", new Gson().toJson(menuList));

    }

    /**
     * Maps the checked radio id to the answer code; any other id, including the cleared state,
     * gives null.
     */
    private void onCheckChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.activity_stc_dev_scr_question_rdo_btn_yes) {
            singleChoiceAnswerText = "1";
        } else if (i == R.id.activity_stc_dev_scr_question_rdo_btn_no) {
            singleChoiceAnswerText = "2";
        } else if (i == R.id.activity_stc_dev_scr_question_rdo_btn_not_sure) {
            singleChoiceAnswerText = "3";
        } else {
            singleChoiceAnswerText = null;
        }
    }

    private void onContinueClicked(View view) {
        // With no question loaded there is nothing to answer, so Continue just closes the screen.
        if (question == null) finish();
        else {
            // With no answer chosen, a warning snackbar asks for one and nothing is sent.
            if (TextUtils.isEmpty(singleChoiceAnswerText))
                SnackbarHelper.showSnack(mainLayout, R.string.lbl_stc_answer_required, R.color.warning, R.color.color_white);
            else {



                // Audio is stopped before sending, because a successful reply may swap the
                // question or leave this screen.
                isPlaying=false;
                updateAudioUI();
                playSongHelper.stopMedia();

                STCDevScrAnsCompModel model = new STCDevScrAnsCompModel();
                model.setQuestionId(question.getId());
                // This screen always sends activity id 0 together with the question id.
                model.setActivityId(0);
                // The transaction id comes from the shared check-point preferences, not from the
                // intent extras.
                model.setTransactionId(checkPointPref.getIntPrefs("DEV_SCR_TRANSACTION_ID"));
                model.setAnswerText(singleChoiceAnswerText);
                model.setCaregiverId(caregiver.getId());
                model.setChildId(child.getId());
                model.setCaregiverPhone(caregiver.getMemberPhoneNumber());
                Log.d(TAG, "onContinueClicked: " + model.toString());
                sendAnswer(model);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow closes this screen the same way the back action does.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
