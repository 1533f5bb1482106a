/*
 * Shows one playing activity passed in through intent extras: its title, GIF, description,
 * filtered skills, dia text and optional streamed audio. onCreate must run initView, init and
 * setupData in that order, because init wires listeners onto bound views and setupData reads the
 * playingModel that init loads from the extras. Tapping complete marks this activity's checkpoint
 * done in local preferences and unlocks the next priority. If every checkpoint is then complete
 * and this is the last activity, it records the material or game tag as completed and posts
 * progress to the server. It then fetches LRJ questions and opens either the journal screen or the
 * learning progress screen. isPlaying and the ivSong icon are shared by playSong, onStop and
 * onCompleteClicked, and each of them keeps the two in step.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.PlaySongHelper;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCheckPoint;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCLRJQuestionModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCPlayingModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCProgressPostModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCSkillModel;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STCPlayingActivity extends BaseActivity {

    private static final String TAG = "STCPlayingAct";
    /**
     * Each extra key is prefixed with the fully qualified class name, so it cannot clash with
     * other extras in the same Intent; getNewIntent writes and init reads through these same
     * constants.
     */
    private static final String EXTRA_CAREGIVER =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCPlayingActivity" + ".caregiver";
    private static final String EXTRA_CHILD =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCPlayingActivity" + ".child";
    private static final String EXTRA_PLAYING =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCPlayingActivity" + ".playing";
    private static final String EXTRA_SKILL_TAGS =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCPlayingActivity" + ".skill_tags";
    private static final String EXTRA_MATERIAL_GAME_TAG =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCPlayingActivity" + ".material_game_tag";
    private static final String EXTRA_IS_LAST_ACTIVITY =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCPlayingActivity" + ".is_last_activity";

    private MMTextView tvTitle;
    private MMTextView tvHeading;
    private ImageView ivGif;
    private ProgressBar gifLoadingProgress;
    private MMTextView tvDesc;
    private MMTextView tvSkillOne;
    private MMTextView tvSkillTwo;
    private MMTextView tvDia;
    private MMButtonView btnComplete;

    /**
     * Gates the server flow: progress is posted only when this is true and every checkpoint in the
     * list is completed. It stays false when the extra is absent.
     */
    private boolean isLastActivity;
    private STCCaregiverModel caregiver;
    private STCCheckPointPref checkPointPref;
    private STCChildModel child;
    private AppProgressDialog appProgressDialog;
    /**
     * Tags that choose which skills setupData shows; null or empty means all skills of the playing
     * model are shown.
     */
    private ArrayList<Integer> selectedSkillTags;
    private STCPlayingModel playingModel;
    /**
     * Used in the checkpoint preference key, as an entry in the completed list, in the progress
     * post and in the LRJ question request. It defaults to 0 when the extra is missing.
     */
    private int materialOrGameTag;
    private ServiceHelper.ApiService service;
    /**
     * Set in init from the saved language: 1, 2 or 3.
     */
    private int languageIdParam;

    private RelativeLayout rlAudio;
    private PlaySongHelper playSongHelper;
    private AppCompatImageView ivSong;
    /**
     * Local toggle state for the audio row. onStop and onCompleteClicked force it back to false
     * together with the off icon, so the next tap always starts playback.
     */
    private boolean isPlaying = false;
    private ProgressBar pbSong;
    private AnalyticsHelper analyticsHelper;

    /**
     * The three models are read back with getParcelable, so they must be Parcelable.
     * selectedSkillTags may be null, which later means no skill filtering.
     */
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child,
                                      STCPlayingModel playingModel, ArrayList<Integer> selectedSkillTags,
                                      int materialOrGameTag, boolean isLastActivity) {
        Intent intent = new Intent(context, STCPlayingActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        intent.putExtra(EXTRA_PLAYING, playingModel);
        intent.putIntegerArrayListExtra(EXTRA_SKILL_TAGS, selectedSkillTags);
        intent.putExtra(EXTRA_MATERIAL_GAME_TAG, materialOrGameTag);
        intent.putExtra(EXTRA_IS_LAST_ACTIVITY, isLastActivity);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_playing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        setupData();
    }

    private void initView() {
        tvTitle = findViewById(R.id.activity_stc_playing_tv_title);
        tvHeading = findViewById(R.id.activity_stc_playing_tv_heading);
        ivGif = findViewById(R.id.activity_stc_playing_iv_gif);
        gifLoadingProgress = findViewById(R.id.activity_stc_playing_gif_loading);
        tvDesc = findViewById(R.id.activity_stc_playing_tv_description);
        tvSkillOne = findViewById(R.id.activity_stc_playing_tv_skill_one);
        tvSkillTwo = findViewById(R.id.activity_stc_playing_tv_skill_two);
        tvDia = findViewById(R.id.activity_stc_playing_tv_dia);
        btnComplete = findViewById(R.id.activity_stc_playing_btn_complete);
        rlAudio = findViewById(R.id.activity_stc_playing_rl_audio);
        ivSong = findViewById(R.id.activity_stc_playing_iv_song);
        pbSong = findViewById(R.id.activity_stc_playing_pb_loading);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        // With no extras, every model field stays null, the tag stays 0 and isLastActivity stays
        // false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caregiver = bundle.getParcelable(EXTRA_CAREGIVER);
            child = bundle.getParcelable(EXTRA_CHILD);
            playingModel = bundle.getParcelable(EXTRA_PLAYING);
            selectedSkillTags = bundle.getIntegerArrayList(EXTRA_SKILL_TAGS);
            materialOrGameTag = bundle.getInt(EXTRA_MATERIAL_GAME_TAG);
            isLastActivity = bundle.getBoolean(EXTRA_IS_LAST_ACTIVITY, false);
        }

        checkPointPref = STCCheckPointPref.getInstance(this);
        analyticsHelper = new AnalyticsHelper(this);
        KpiDetailCollectHelper kpiHelper = new KpiDetailCollectHelper(this);
        SharePreferenceManager sharePreferenceManager = new SharePreferenceManager(this);
        playSongHelper = new PlaySongHelper();

        service = ServiceHelper.getClient(this);

        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");

        // Language id sent with the LRJ question request
        String language = sharePreferenceManager.getLanguage();
        // The saved language maps to the request id: "SakawKayin" gives 1, "PoeKayin" gives 2, and
        // any other value, such as a third language, gives 3.
        switch (language) {
            case "SakawKayin":
                languageIdParam = 1;
                break;

            case "PoeKayin":
                languageIdParam = 2;
                break;

            default:
                languageIdParam = 3;
                break;
        }
        //region Screen View
        String contentType = "STCPlaying";
        String event = "Screen_View";
        String screen = "STCPlaying";
        // The parts are joined with no separator, so caregiver 12 and child 34 give
        // "CgId:12ChildId:34".
        String paras = "CgId:" + caregiver.getId() + "ChildId:" + child.getId();
        kpiHelper.collectDetailKpi(contentType, event, screen, paras);
        //endregion

        if (playingModel != null && !TextUtils.isEmpty(playingModel.getAudioUrl())) {
            rlAudio.setVisibility(View.VISIBLE);
            rlAudio.setOnClickListener(view -> {
                if (MyConnectionDetector.isConnectingToInternet(getApplicationContext())) {
                    //region Play PlayingAudio
                    String contentTypeAudio = "STCPlaying";
                    String events = "Event";
                    String screenPlayingAudio = "PlayingAudio";
                    String paraPlayingAudio = "PlayingId:" + playingModel.getId() +
                            "CgId:" + caregiver.getId()
                            + "ChildId:" + child.getId();
                    kpiHelper.collectDetailKpi(contentTypeAudio, events, screenPlayingAudio, paraPlayingAudio);
                    analyticsHelper.sendEvent("STCPlaying", "PlayingAudio",
                            String.valueOf(playingModel.getId()), "view_item");
                    //endregion

                    playSong(playingModel.getAudioUrl());
                } else
                    Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            });
        } else
            rlAudio.setVisibility(View.GONE);

        btnComplete.setOnClickListener(this::onCompleteClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCPlayingScreen");
    }

    /**
     * Toggles playback. The first tap streams the URL and hands ivSong and pbSong to the helper;
     * the next tap stops it. The icon changes before the helper call, so it reflects the new state
     * at once.
     */
    private void playSong(String url) {
        if (isPlaying) {
            isPlaying = false;
            ivSong.setImageResource(R.drawable.audio_off);
            playSongHelper.stopMedia();
        } else {
            isPlaying = true;
            ivSong.setImageResource(R.drawable.audio_on);
            playSongHelper.playStreamingSong(getApplicationContext(), url, ivSong, null, pbSong,
                    null, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        playSongHelper.stopMedia();
        isPlaying = false;
        ivSong.setImageResource(R.drawable.audio_off);
    }

    /**
     * Fills the views from playingModel, which must already have been set by init. Optional parts
     * (heading, GIF, description, skills, dia) are filled only when their value is non-empty, so
     * their layout defaults stay otherwise.
     */
    private void setupData() {
        // The title is fixed escaped text followed by the priority in parentheses, converted with
        // getMyanmarNum. Priority 3, for example, shows that converted digit.
        tvTitle.setMyanmarText("\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a ("
                + NumConvertHelper.getMyanmarNum(playingModel.getPriority()) + ")");

        if (!TextUtils.isEmpty(playingModel.getTitle()))
            tvHeading.setMyanmarText(playingModel.getTitle());

        // The spinner shows until the listener hides it. On failure, the image and the spinner are
        // both hidden, so nothing is left on screen.
        if (!TextUtils.isEmpty(playingModel.getGifURL())) {
            gifLoadingProgress.setVisibility(View.VISIBLE);

            ivGif.setVisibility(View.VISIBLE);
            int cornerRadius = getResources().getDimensionPixelSize(R.dimen.rounded_corners);
            GlideApp.with(this)
                    .asGif()
                    .load(playingModel.getGifURL())
                    .transform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners(cornerRadius)))
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<GifDrawable> target, boolean isFirstResource) {
                            ivGif.setVisibility(View.GONE);
                            gifLoadingProgress.setVisibility(View.GONE);
                            // Returning false lets Glide go on with its default handling of the
                            // failed request.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model,
                                                       Target<GifDrawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            gifLoadingProgress.setVisibility(View.GONE);
                            // Returning false lets Glide set the GIF on ivGif itself.
                            return false;
                        }
                    })
                    .into(ivGif);
        }

        if (!TextUtils.isEmpty(playingModel.getDescription()))
            tvDesc.setMyanmarText(playingModel.getDescription());

        // Skills are gathered per selected tag, in tag order. A skill carrying several selected
        // tags is added once per tag. For example, tags [1,2] with skill A tagged [1,2] and skill
        // B tagged [2] give [A, A, B].
        if (playingModel.getSkills() != null && !playingModel.getSkills().isEmpty()) {
            List<STCSkillModel> skills = new ArrayList<>();
            if (selectedSkillTags != null && !selectedSkillTags.isEmpty()) {
                for (Integer tag : selectedSkillTags) {
                    playingModel.getSkills().stream()
                            .filter(skill -> skill.getTags().contains(tag)).forEach(skills::add);
                }
            } else
                skills.addAll(playingModel.getSkills());

            // The repeats are the same instances from getSkills, so distinct collapses [A, A, B]
            // to [A, B] and keeps first-seen order.
            skills = skills.stream().distinct().collect(Collectors.toList());

            if (!skills.isEmpty()) {
                // Only a list of exactly two shows both rows. A list of one, or of three or more,
                // shows just the first skill, so a third skill is never displayed.
                if (skills.size() == 2) {
                    tvSkillOne.setText(getSkillText(skills.get(0)));
                    tvSkillTwo.setText(getSkillText(skills.get(1)));
                    tvSkillTwo.setVisibility(View.VISIBLE);
                } else
                    tvSkillOne.setText(getSkillText(skills.get(0)));

                tvSkillOne.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(playingModel.getDia())) {
            tvDia.setMyanmarText(playingModel.getDia());
            tvDia.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds "title - desc", using an empty string for a missing part, and colours only the title.
     * The span end is the length of the processed title, which matches the start of the
     * concatenated string because both use the same processed text.
     */
    private SpannableString getSkillText(STCSkillModel model) {
        String title = mmtext.processText(TextUtils.isEmpty(model.getTitle()) ? "" :
                model.getTitle(), 1, true, true);
        String desc = mmtext.processText(TextUtils.isEmpty(model.getDescription()) ? "" :
                model.getDescription(), 1, true, true);

        SpannableString spannable = new SpannableString(title + " - " + desc);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_stc_skill_title));
        spannable.setSpan(colorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Stops audio first, so playback cannot outlive the finish or the screen change that follows.
     */
    private void onCompleteClicked(View view) {
        playSongHelper.stopMedia();
        isPlaying = false;
        ivSong.setImageResource(R.drawable.audio_off);

        //region Check/Save checkpoint data to local
        String listKey = materialOrGameTag + "_" + child.getAgeRange() + "_" + child.getId();
        String checkPointString = checkPointPref.getStringPrefs(listKey, "");
        List<STCCheckPoint> checkPointList = new Gson().fromJson(checkPointString,
                new TypeToken<List<STCCheckPoint>>() {
                }.getType());

        // Marks the checkpoint with this priority completed, then unlocks the one at priority plus
        // 1. Completing priority 3 unlocks 4. The highest priority has no successor, so nothing is
        // unlocked, and if no priority matches, the list is saved unchanged.
        checkPointList.stream().filter(item -> item.getPriority() == playingModel.getPriority())
                .findFirst().ifPresent(model -> {
            model.setCompleted(true);
            checkPointList.stream().filter(item -> item.getPriority() == playingModel.getPriority() + 1)
                    .findFirst().ifPresent(current -> current.setLocked(false));
        });

        // The whole list is rewritten under the same key, so the completed and unlocked flags
        // persist for the selection screen.
        String jsonData = new Gson().toJson(checkPointList);
        checkPointPref.setStringPrefs(listKey, jsonData);
        //endregion

        if (checkPointList.stream().allMatch(STCCheckPoint::isCompleted) && isLastActivity) {
            saveMaterialOrGameCompleted();
            sendProgressCompletedData();
        } else
            finish();
    }

    /**
     * Keeps a JSON list of completed material or game tags under "childId_ageRange", a different
     * key from the checkpoint list. A tag is added only once, so with [1] stored, tag 2 gives
     * [1,2], while tag 1 again leaves [1].
     */
    private void saveMaterialOrGameCompleted() {
        String listKey = child.getId() + "_" + child.getAgeRange();
        List<Integer> completedData = checkPointPref.contains(listKey) ?
                new Gson().fromJson(checkPointPref.getStringPrefs(listKey, ""),
                        new TypeToken<List<Integer>>() {
                        }.getType()) : new ArrayList<>();
        // Gson returns null for an empty stored string; in that case nothing is written.
        if (completedData != null) {
            if (!completedData.contains(materialOrGameTag))
                completedData.add(materialOrGameTag);

            String dataString = new Gson().toJson(completedData);
            checkPointPref.setStringPrefs(listKey, dataString);
        }
    }

    /**
     * When offline, the error dialog shows without the progress dialog. The dialog's retry button
     * calls this method again, so the offline check is repeated on every retry.
     */
    private void sendProgressCompletedData() {
        if (MyConnectionDetector.isConnectingToInternet(this)) {
            appProgressDialog.show();

            final STCProgressPostModel postData = new STCProgressPostModel(caregiver.getId(),
                    child.getId(), materialOrGameTag, child.getAgeRange(), 1,
                    caregiver.getMemberPhoneNumber());
            // The endpoint takes a list, so the single post is wrapped in a one-element list.
            ArrayList<STCProgressPostModel> progressList = new ArrayList<>(Collections.singletonList(postData));

            service.sendSTCProgress(progressList).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    // Success needs both an HTTP success and a body of exactly 1. The progress
                    // dialog then stays up while the LRJ request runs and is dismissed in that
                    // request's callbacks.
                    if (response.isSuccessful()) {
                        Integer result = response.body();
                        if (result != null && result == 1) {
                            getLRJQuestionList();
                        } else {
                            appProgressDialog.dismiss();
                            showErrorDialog("\nSend Fail! [Result is null or not 1]");
                        }
                    } else {
                        appProgressDialog.dismiss();
                        showErrorDialog("\nSend Fail! [Response is not success]");
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    appProgressDialog.dismiss();
                    Log.e(TAG, "onFailure: sendProgressList Fail! [" + t.getMessage() + "]");
                    showErrorDialog("");
                }
            });
        } else
            showErrorDialog("");
    }

    /**
     * Second step of the chain, called only after the progress post succeeds. Both callbacks
     * dismiss the dialog first, whatever the outcome.
     */
    private void getLRJQuestionList() {
        service.getAllLRJQuestions(materialOrGameTag, child.getAgeRange(),
                languageIdParam).enqueue(new Callback<ArrayList<STCLRJQuestionModel>>() {
            @Override
            public void onResponse(Call<ArrayList<STCLRJQuestionModel>> call,
                                   Response<ArrayList<STCLRJQuestionModel>> response) {
                appProgressDialog.dismiss();

                if (response.isSuccessful()) {
                    ArrayList<STCLRJQuestionModel> questionList = response.body();
                    // Only a null body is an error; an empty list is valid and routes to the
                    // learning progress screen.
                    if (questionList != null)
                        goToLRJScreen(questionList);
                    else
                        showErrorDialog("\nGet LRJ Fail! [ResponseBody is null]");
                } else
                    showErrorDialog("\nGet LRJ Fail! [Response is not success]");
            }

            @Override
            public void onFailure(Call<ArrayList<STCLRJQuestionModel>> call, Throwable t) {
                appProgressDialog.dismiss();
                Log.e(TAG, "onFailure: getLRJQuestionList Fail! [" + t.getMessage() + "]");
                showErrorDialog("");
            }
        });
    }

    /**
     * Appends the error detail to a fixed message. The dialog cannot be cancelled, so the user
     * must press retry. Retry always restarts from sendProgressCompletedData, so a failed LRJ
     * fetch also re-posts the progress before fetching again.
     */
    private void showErrorDialog(String error) {
        ConfirmDialogHelper helper = new ConfirmDialogHelper(this);
        helper.setCancelable(false);

        final String message = "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b" +
                " \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b" + error;

        helper.showDialog(R.drawable.img_warning, null, message,
                "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a", null, false, false);
        helper.getPositiveButton().setOnClickListener(view -> {
            helper.dismissDialog();
            sendProgressCompletedData();
        });
    }

    /**
     * With no questions, it goes straight to learning progress with FLAG_ACTIVITY_CLEAR_TOP, so an
     * existing instance of that screen is brought forward with the activities above it cleared.
     * Otherwise it opens the journal with the questions. This activity is not finished in either
     * branch.
     */
    private void goToLRJScreen(ArrayList<STCLRJQuestionModel> questionList) {
        if (questionList.isEmpty()) {
            Intent learningProgressIntent = STCLearningProgressActivity.getNewIntent(
                    this, caregiver, child);
            learningProgressIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(learningProgressIntent);
        } else {
            Intent journalIntent = STCLearningReflectionJournalActivity.getNewIntent(
                    this, caregiver, child, questionList);
            startActivity(journalIntent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up button finishes without touching checkpoints, so leaving this way never
        // records completion.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
