/*
 * Steps a caregiver through a list of journal questions passed in through the launching intent,
 * one question at a time, and sends each answer to the server before moving on. onCreate reads the
 * extras and then shows question zero through setupQuestionAnswer. The Continue button validates
 * the visible answer, builds an answer model and hands it to sendAnswer. Only a server response
 * advances questionIndex and shows the next question; a network failure or lack of connection
 * opens a retry dialog that resends the same request. Once the index reaches the question count,
 * the screen opens the learning progress activity.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.customui.CustomRadioButton;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.PlaySongHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SnackbarHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCLRJAnswerModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCLRJQuestionModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared state is questionIndex plus the last radio selection. Both are read by onContinueClicked
 * and changed by the radio listener and the network callback, all on the main thread.
 */
public class STCLearningReflectionJournalActivity extends BaseActivity {

    private static final String TAG = "STC_LRJ_Activity";
    /**
     * The extra keys are built from the class name so they are unlikely to clash with extras set
     * by other screens.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningReflectionJournalActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningReflectionJournalActivity.child";
    private static final String EXTRA_QUESTIONS = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningReflectionJournalActivity.questions";
    private ProgressBar pbSong;
    private STCCaregiverModel caregiver;
    private STCChildModel child;
    private AnalyticsHelper analyticsHelper;
    private AppProgressDialog appProgressDialog;
    /**
     * Position of the question on screen. Only the onResponse callback in sendAnswer increments
     * it, so a failed send keeps the user on the same question.
     */
    private int questionIndex = 0;
    /**
     * Stays 0 when no question list arrives, so getQuestionData returns null right away and the
     * screen goes straight to the progress activity.
     */
    private int numberOfQuestion = 0;
    private ArrayList<STCLRJQuestionModel> questionList;
    /**
     * Holds "1", "2" or "3" for the checked radio button, or null when nothing is checked.
     */
    private String singleChoiceAnswerText;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private ServiceHelper.ApiService service;
    private CoordinatorLayout mainLayout;
    private MMTextView tvQuestion;
    private RadioGroup rdogSingleChoice;
    private CustomRadioButton rdoYes, rdoNo, rdoNotSure;
    private CardView cvFreeText;
    private MMEditText etFreeText;
    private MMButtonView btnContinue;
    private RelativeLayout rlAudio;
    private AppCompatImageView ivSong;
    private PlaySongHelper playSongHelper;
    /**
     * Packs the caregiver, the child and the questions as parcelable extras, under the keys that
     * init reads back.
     */
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child, ArrayList<STCLRJQuestionModel
            > questionList) {
        Intent intent = new Intent(context, STCLearningReflectionJournalActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        intent.putParcelableArrayListExtra(EXTRA_QUESTIONS, questionList);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_learning_reflection_journal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        init();
        // Passing false gives a zero-length fade, so the first question text appears with no
        // visible animation.
        setupQuestionAnswer(false);
    }

    private void initView() {
        mainLayout = findViewById(R.id.activity_stc_learning_reflection_main_layout);
        tvQuestion = findViewById(R.id.activity_stc_learning_reflection_tv_question);
        rdogSingleChoice = findViewById(R.id.activity_stc_learning_reflection_rdo_gp_single_choice);
        rdoYes = findViewById(R.id.activity_stc_learning_reflection_rdo_btn_yes);
        rdoNo = findViewById(R.id.activity_stc_learning_reflection_rdo_btn_no);
        rdoNotSure = findViewById(R.id.activity_stc_learning_reflection_rdo_btn_do_not_know);
        cvFreeText = findViewById(R.id.activity_stc_learning_reflection_cv_free_text);
        etFreeText = findViewById(R.id.activity_stc_learning_reflection_et_free_text);
        btnContinue = findViewById(R.id.activity_stc_learning_reflection_btn_continue);
        rlAudio = findViewById(R.id.activity_stc_learning_reflection_rl_audio);
        ivSong = findViewById(R.id.activity_stc_learning_reflection_iv_song);
        pbSong = findViewById(R.id.activity_stc_learning_reflection_pb_loading);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");
        Bundle bundle = getIntent().getExtras();

        // Without extras, caregiver and child stay null even though the KPI call below reads their
        // ids.
        if (bundle != null) {
            caregiver = bundle.getParcelable(EXTRA_CAREGIVER);
            child = bundle.getParcelable(EXTRA_CHILD);
            questionList = bundle.getParcelableArrayList(EXTRA_QUESTIONS);
        }
        if (questionList != null) {
            numberOfQuestion = questionList.size();
        }

        playSongHelper = new PlaySongHelper();


        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");

        // Logs a screen-view KPI tagged with the caregiver and child ids, for example
        // "CgId:12ChildId:34".
        kpiDetailCollectHelper.collectDetailKpi("STCLearningReflectionJournal",
                "Screen_View", "STCLearningReflectionJournal", "CgId" + ":" +
                        "" + caregiver.getId() + "ChildId" + ":" + child.getId());

        // Listeners are attached after the fields are filled, because both handlers read
        // questionList, caregiver and child.
        rdogSingleChoice.setOnCheckedChangeListener(this::onCheckChanged);
        btnContinue.setOnClickListener(this::onContinueClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCLearningReflectionJournalScreen");
    }

    /**
     * Shows the question at questionIndex, or leaves for the progress screen when every question
     * has been answered. needDelay picks between a visible 200 ms fade and an instant text swap.
     */
    private void setupQuestionAnswer(boolean needDelay) {
        STCLRJQuestionModel question = getQuestionData();
        if (question != null) {
            // The fade runs from 1 to 0, then reverses once back to 1. With a 200 ms duration that
            // is 200 ms out and 200 ms in, 400 ms in total.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(needDelay ? 200 : 0);
            animation.setRepeatCount(1);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                // The text is changed at the reverse point, while the view is fully transparent,
                // so the old question fades out and the new one fades in.
                @Override
                public void onAnimationRepeat(Animation animation) {
                    tvQuestion.setMyanmarText(question.getQuestionText());
                }
            });

            // set audio
            if (!TextUtils.isEmpty(question.getAudioUrl())) {
                rlAudio.setVisibility(View.VISIBLE);
                rlAudio.setOnClickListener((v) -> {
                    // The internet check runs on every tap, not once per question, so connectivity
                    // is tested at the moment playback starts.
                    if (MyConnectionDetector.isConnectingToInternet(
                            this.getApplicationContext())) {
                        kpiDetailCollectHelper.collectDetailKpi("STCLearningReflectionJournal", "Event",
                                "PlayingAudio", "QuestionId:" + question.getId() +
                                        "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
                        analyticsHelper.sendEvent("STCLearningReflectionJournalScreen", "PlayingAudio", String.valueOf(question.getId()), "view_item");
                        playSong(question.getAudioUrl());
                    } else {
                        Toast.makeText(this.getApplicationContext(), "Please Check Your Internet " +
                                "Connection.", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                rlAudio.setVisibility(View.GONE);
            }

            tvQuestion.startAnimation(animation);
            // Type 1 shows an empty free-text box, type 2 shows the radio group, and any other
            // type hides both inputs.
            if (question.getQuestionType() == 1) {//Free Text
                etFreeText.setText("");

                cvFreeText.setVisibility(View.VISIBLE);
                rdogSingleChoice.setVisibility(View.GONE);
            } else if (question.getQuestionType() == 2) { //Single Choice
                setAnswerRadioBtnsText(question.getAnswerType());
                // RadioGroup.clearCheck reports -1 to onCheckChanged, which resets
                // singleChoiceAnswerText to null. A choice from the previous question therefore
                // cannot be submitted again.
                rdogSingleChoice.clearCheck();

                cvFreeText.setVisibility(View.GONE);
                rdogSingleChoice.setVisibility(View.VISIBLE);
            } else {
                cvFreeText.setVisibility(View.GONE);
                rdogSingleChoice.setVisibility(View.GONE);
            }
        } else {
            // After the last question, for example index 3 of a 3-question list, the progress
            // screen opens. CLEAR_TOP reuses an existing instance of it in the back stack, if
            // there is one.
            Intent intent = STCLearningProgressActivity.getNewIntent(this,
                    caregiver,
                    child);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Tracks whether audio was started, so that one tap on the audio row starts playback and the
     * next tap stops it.
     */
    private boolean isPlaying = false;
    /**
     * Toggles playback: stops the media if isPlaying is set, and otherwise streams the URL. The
     * icon is set before the stream is requested, and pbSong is passed to the helper.
     */
    private void playSong(String songUrl) {
        if (isPlaying){
            isPlaying = false;
            ivSong.setImageResource(R.drawable.audio_off);
            playSongHelper.stopMedia();
        } else {
            isPlaying = true;
            ivSong.setImageResource(R.drawable.audio_on);
            playSongHelper.playStreamingSong(getApplicationContext(),
                    songUrl, ivSong,null, pbSong,
                    null,
                    null);
        }
    }

    /**
     * Sets the audio icon from isPlaying. Callers clear the flag first, so the icon shows off
     * after playback is stopped.
     */
    private void updateAudioUI() {
        if (isPlaying) {
            ivSong.setImageResource(R.drawable.audio_on);
        } else {

            ivSong.setImageResource(R.drawable.audio_off);
        }
    }

    /**
     * Stops audio whenever the screen leaves the foreground and resets the flag, so the next tap
     * starts playback instead of stopping it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isPlaying = false;
        updateAudioUI();
        playSongHelper.stopMedia();
    }

    /**
     * Sets the labels of the first two radio buttons from the answer type: 1 and 2 select Myanmar
     * label pairs, and any other value uses "Yes" and "No". The third button's label is the same
     * for every type.
     */
    private void setAnswerRadioBtnsText(int answerType) {
        switch (answerType) {
            case 1:
                rdoYes.setMyanmarText("သတိပြုမိပါသည်");
                rdoNo.setMyanmarText("သတိမပြုမိပါ");
                break;
            case 2:
                rdoYes.setMyanmarText("လုပ်မည်");
                rdoNo.setMyanmarText("မလုပ်ပါ");
                break;
            default:
                rdoYes.setMyanmarText("Yes");
                rdoNo.setMyanmarText("No");
        }

        rdoNotSure.setMyanmarText("မသိပါ");
    }

    /**
     * Returns null once the index equals the question count. This is the only end-of-list signal
     * used by both setupQuestionAnswer and onContinueClicked.
     */
    private STCLRJQuestionModel getQuestionData() {
        if (questionIndex == numberOfQuestion) {
            return null;
        }
        return questionList.get(questionIndex);
    }

    /**
     * Maps the checked button's view id to the answer code sent to the server: yes is "1", no is
     * "2", not sure is "3". Any other id, including -1 from clearCheck, clears the answer.
     */
    private void onCheckChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.activity_stc_learning_reflection_rdo_btn_yes) {
            singleChoiceAnswerText = "1";
        } else if (i == R.id.activity_stc_learning_reflection_rdo_btn_no) {
            singleChoiceAnswerText = "2";
        } else if (i == R.id.activity_stc_learning_reflection_rdo_btn_do_not_know) {
            singleChoiceAnswerText = "3";
        } else {
            singleChoiceAnswerText = null;
        }
    }

    /**
     * Validates the input for the current question type and, when it is valid, stops audio and
     * sends the answer. An empty answer only shows a snackbar, and questionIndex stays where it
     * is.
     */
    private void onContinueClicked(View view) {
        STCLRJQuestionModel question = getQuestionData();
        if (question != null) {
            // For Free Text
            if (question.getQuestionType() == 1) {
                // Trimming means an answer made only of spaces counts as empty and is refused.
                String answerFreeText = etFreeText.getText().toString().trim();
                if (TextUtils.isEmpty(answerFreeText)) {
                    SnackbarHelper.showSnack(mainLayout, R.string.lbl_stc_answer_required, R.color.warning, R
                            .color.color_white);
                } else {
                    // Audio is stopped before sending because the next question's audio row
                    // replaces this one's.
                    isPlaying = false;
                    updateAudioUI();
                    playSongHelper.stopMedia();

                    //Convert zawgyiText to UnicodeText
                    if (MyanmarZawgyiConverter.isZawgyiEncoded(answerFreeText)) {
                        answerFreeText = Rabbit.zg2uni(answerFreeText);
                    }

                    // Both answer kinds use the same model. Only the answer text differs: typed
                    // text here, or a choice code from onCheckChanged.
                    STCLRJAnswerModel freeTextReq = new STCLRJAnswerModel();
                    freeTextReq.setQuestionId(question.getId());
                    freeTextReq.setAnswerText(answerFreeText);
                    freeTextReq.setCaregiverId(caregiver.getId());
                    freeTextReq.setChildId(child.getId());
                    freeTextReq.setPhoneNumber(caregiver.getMemberPhoneNumber());
                    Log.d(TAG, "onContinuedClick: FreeText: " + freeTextReq.toString());
                    sendAnswer(freeTextReq);
                }
            }
            //For Single Choice
            else if (question.getQuestionType() == 2) {
                if (TextUtils.isEmpty(singleChoiceAnswerText)) {
                    SnackbarHelper.showSnack(mainLayout, R.string.lbl_stc_answer_required, R
                            .color.warning, R.color.color_white);
                } else {
                    isPlaying = false;
                    updateAudioUI();
                    playSongHelper.stopMedia();

                    STCLRJAnswerModel singleChoiceReq = new STCLRJAnswerModel();
                    singleChoiceReq.setQuestionId(question.getId());
                    singleChoiceReq.setAnswerText(singleChoiceAnswerText);
                    singleChoiceReq.setCaregiverId(caregiver.getId());
                    singleChoiceReq.setChildId(child.getId());
                    singleChoiceReq.setPhoneNumber(caregiver.getMemberPhoneNumber());
                    Log.d(TAG, "onContinuedClick: SingleChoice: " + singleChoiceReq.toString());
                    sendAnswer(singleChoiceReq);
                }
            }
        } else {
            Toast.makeText(this, "STC LRJ Question is null!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the progress dialog and sends the answer through Retrofit's async enqueue, so the
     * callbacks run later on the main thread. Without a connection the retry dialog appears at
     * once and no request is made.
     */
    private void sendAnswer(STCLRJAnswerModel lrjAnswerReq) {
        if (MyConnectionDetector.isConnectingToInternet(this)) {
            appProgressDialog.show();
            service.sendLRJAnswer(lrjAnswerReq).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    appProgressDialog.dismiss();
                    // An HTTP error, or a body other than the integer 1, only shows a toast. The
                    // flow still moves on below.
                    if (response.isSuccessful()) {
                        Integer result = response.body();
                        if (result != null && result == 1) {
                            Log.i(TAG, "onResponse: Answer send success!");
                        } else {
                            Toast.makeText(STCLearningReflectionJournalActivity.this,
                                    "Send Fail! [Result is null or not 1]", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(STCLearningReflectionJournalActivity.this,
                                "Send Fail! [Response is not success]", Toast.LENGTH_SHORT).show();
                    }
                    //Move to the next question whatever the result
                    questionIndex++;
                    setupQuestionAnswer(true);
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    appProgressDialog.dismiss();
                    Log.e(TAG, "onFailure: sendAnswer Fail! [" + t.getMessage() + "]");
                    showErrorDialog(lrjAnswerReq);
                }
            });
        } else {
            showErrorDialog(lrjAnswerReq);
        }
    }

    /**
     * Shows a non-cancelable warning dialog whose only action retries the send. Each retry that
     * fails again opens a new dialog.
     */
    private void showErrorDialog(STCLRJAnswerModel retryReq) {
        ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        // Non-cancelable, so the user has to press the retry button to leave the dialog.
        confirmDialogHelper.setCancelable(false);
        confirmDialogHelper.showDialog(R.drawable.img_warning,
                null, "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b", "ပြန်လည်ကြိုးစားမည်", null,
                false, false);
        // The retry closes this dialog first, so the next failure, if any, starts from a clean
        // state.
        confirmDialogHelper.getPositiveButton().setOnClickListener((view) -> {
            confirmDialogHelper.dismissDialog();
            sendAnswer(retryReq);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes this screen without sending the current answer, and the
        // questions already sent stay on the server.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
