/*
 * Shows a member's nutrition chapter timeline, their total mark and grade, and a commitment card,
 * with labels and server requests in the language stored in preferences. onCreate binds views,
 * creates helpers, applies the language, builds the list, and then either restores chapters and
 * commitments from two JSON cache files or fetches them. A fetch runs as a chain: chapters first,
 * then commitments, then the mark and rank request. A chapter with no progress object gets a
 * warning dialog; one with progress opens a detail screen, whose result reloads progress from the
 * local database, unlocks the next chapter when all four parts are done and rewrites the cache.
 * Swipe refresh, the retry view and a language change each reload the data.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.setting.SettingLanguageChooseActivity;
import com.zenveren.mayonline.myan.app.adapter.NutritionChapterRVAdapter;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.db.ShweMayMayNutritionDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.nutrition.CommitmentModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionChapterModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionMarkRankModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionProgressModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the commitment card, as the adapter's timeline listener and
 * as the swipe refresh listener, so all three user entry points land in methods of this class.
 */
public class NutritionChapterActivity extends AppCompatActivity
    implements View.OnClickListener, NutritionChapterRVAdapter.NutritionChapterListener,
    SwipeRefreshLayout.OnRefreshListener {

  /**
   * Used as the log tag and also passed as the screen argument of every KPI call, so changing it
   * changes the recorded KPI values.
   */
  public static final String TAG = "NutritionChapter";
  /**
   * Request code for the chapter detail screen; onActivityResult matches it to reload that
   * chapter's progress and redraw its item.
   */
  private static final int REQ_CODE_NUTRITION_CHAPTER_DETAILS = 3248;

  private Toolbar toolbar;
  private ImageView ivAvatar;
  private MMTextView tvUsername, tvTotalMarks, tvLevel, tvMarkText, tvStageText, tvCommitmentText,
      tvLabelText, tvLiftText, tvRetryText;
  private CardView cvCommitment;
  private RecyclerView rvTimeline;
  private SwipeRefreshLayout swipeRefreshLayout;
  private LinearLayout retryLayout;
  private ProgressBar progressBar;
  /**
   * Loading animations shown in place of tvTotalMarks and tvLevel while the rank request runs.
   */
  private LottieAnimationView markLoading, levelLoading;

  private SharePreferenceHelper sharePreferenceHelper;
  private NutritionChapterRVAdapter adapter;
  private ShweMayMayNutritionDbAccess shweMayMayNutritionDbAccess;
  /**
   * Holds the chosen language name, the language id the cache files were saved under, the latest
   * opened chapter id and the language availability flags.
   */
  private SharePreferenceManager sharePreferenceManager;
  private KpiDetailCollectHelper kpiDetailCollectHelper;
  private AnalyticsHelper analyticsHelper;
  /**
   * Backing list for the timeline. The code below only clears, fills and mutates it in place and
   * then notifies the adapter; its size is also sent with the rank request.
   */
  private ArrayList<NutritionChapterModel> nutritionChapterModelList;
  /**
   * Commitments from the last successful request or from the cache. It stays null until one of
   * them supplies a list, and it is what the commitment card passes on.
   */
  private ArrayList<CommitmentModel> getCommitmentModelList;
  /**
   * Login member phone, read once in initialize; it keys every progress row read or written here.
   */
  private String phoneNumber;
  /**
   * Per-language texts set by getLanguageProcess: mark is appended after the total mark, and the
   * three alert texts fill the locked chapter dialog.
   */
  private String alertTitle, alertDescription, alertClose, mark;
  /**
   * Language id sent with every request and compared with the id stored for the cache; every
   * branch of getLanguageProcess overwrites this starting value.
   */
  private int serverLanguageId = 3;
  /**
   * Request code for the language chooser opened from the menu; onActivityResult matches it.
   */
  private int NUTRITION_CHAPTER_ACTIVITY_CODE = 1111;

  /**
   * One client shared by the chapter, commitment and rank requests.
   */
  private ServiceHelper.ApiService service;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The list must exist before setupTimelineRV builds the adapter from it.
    nutritionChapterModelList = new ArrayList<>();
    setContentView(R.layout.activity_nutrition_timeline);
    bindViews();
    // initialize creates sharePreferenceManager, which getLanguageProcess reads. It also registers
    // listeners on views, so bindViews has to find those views first.
    initialize();
    // The language must be applied before setupData, because setupData compares serverLanguageId
    // with the cached language and getUserRank appends mark.
    getLanguageProcess();
    setupToolbar();
    setupTimelineRV();
    // Runs last because it may call adapter.notifyDataSetChanged and updateChapter, which both
    // need the adapter.
    setupData();
  }

  @Override protected void onResume() {
    super.onResume();
    // Sent on every resume, including returns from the detail, chooser and commitment screens, not
    // only when the screen first appears.
    analyticsHelper.sendScreenName("NutritionChapterScreen");
  }

  /**
   * Every id used here must exist in activity_nutrition_timeline; the tv*Text fields are the
   * labels that getLanguageProcess rewrites for each language.
   */
  private void bindViews() {
    toolbar = findViewById(R.id.toolbar);
    ivAvatar = findViewById(R.id.activity_nutrition_timeline_ivAvatar);
    tvUsername = findViewById(R.id.activity_nutrition_timeline_tvUserName);
    tvTotalMarks = findViewById(R.id.activity_nutrition_timeline_tvTotalMarks);
    markLoading = findViewById(R.id.activity_nutrition_timeline_markLoading);
    tvLevel = findViewById(R.id.activity_nutrition_timeline_tvLevel);
    levelLoading = findViewById(R.id.activity_nutrition_timeline_levelLoading);
    cvCommitment = findViewById(R.id.activity_nutrition_timeline_cvCommitment);
    rvTimeline = findViewById(R.id.activity_nutrition_timeline_rvTimeline);
    swipeRefreshLayout = findViewById(R.id.nutrition_swipe_refresh_layout);
    progressBar = findViewById(R.id.progressBar);
    retryLayout = findViewById(R.id.retry_layout);
    tvMarkText = findViewById(R.id.textView8);
    tvStageText = findViewById(R.id.textView12);
    tvCommitmentText = findViewById(R.id.nutrition_commitment_text);
    tvLabelText = findViewById(R.id.lbl_timeline);
    tvLiftText = findViewById(R.id.nutrition_lift_text);
    tvRetryText = findViewById(R.id.retry_text);
  }

  private void initialize() {
    sharePreferenceManager = new SharePreferenceManager(this);
    sharePreferenceHelper = new SharePreferenceHelper(this);
    // Built before any request is made, since setupData may start one right away.
    service = ServiceHelper.getClient(this);
    shweMayMayNutritionDbAccess = new ShweMayMayNutritionDbAccess(this);
    cvCommitment.setOnClickListener(this);
    phoneNumber = sharePreferenceHelper.getLoginMemberPhone();
    kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
    analyticsHelper = new AnalyticsHelper(this);
    swipeRefreshLayout.setOnRefreshListener(this);
    // The retry view reruns only the chapter request; on success that request chains the
    // commitment and rank requests itself.
    retryLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getNutritionChapterList();
      }
    });

    // Recorded once per creation, unlike the analytics screen name, which is sent on every resume.
    kpiDetailCollectHelper.collectDetailKpi(TAG, "Screen_View", TAG, "");
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // The title is cleared; the up arrow is handled in onOptionsItemSelected, which finishes the
      // screen.
      getSupportActionBar().setTitle("");
    }
  }

  /**
   * Chooses the server language id, the mark suffix, the alert texts and the six labels from the
   * stored language name. The stored value must not be null, because a switch on a null String
   * throws NullPointerException; any other unmatched name falls into default. Several cases share
   * default's id, so moving between those languages changes only the texts, and the cached
   * chapters still match the stored id.
   */
  private void getLanguageProcess() {
    switch (sharePreferenceManager.getLanguage()) {
      // Each case sets a label's text and then calls mmtext.prepareView on that same view. A new
      // label needs both calls in every case; otherwise a refresh after a language change leaves
      // the text of the previous language on it.
      case "Rakhine":
        // This case has its own id, distinct from default's, so choosing it makes setupData drop
        // cache files saved under another id.
        serverLanguageId = 7;
        mark = " မှတ်";
        alertTitle = "\u101e\u1010\u102d\u1015\u102e\u1038\u1001\u103b\u1000\u103a";
        alertDescription =
            "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u1005\u103a\u1001\u102f\u1005\u102e\u101f\u102d \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1021\u101b\u102c\u1010\u102d\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u1037 \u104a \u1016\u103c\u1031\u1006\u102d\u102f\u1015\u103c\u102e\u1038\u1019\u101b\u102c \u1021\u1001\u103c\u102c\u1038\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u102d\u1000\u102d\u102f \u1040\u1004\u103a\u101b\u1031\u102c\u1000\u103a\u1014\u102d\u102f\u1004\u103a\u1019\u1031\u104b";
        alertClose = "\u1015\u102d\u1010\u103a\u1019\u1031";

        tvMarkText.setMyanmarText("ဉာဏ်စမ်း\nရမှတ်တိ");
        mmtext.prepareView(this, tvMarkText, 1, true, true);
        tvStageText.setMyanmarText("\u1021\u102c\u101f\u102c\u101b\u1017\u101f\u102f\u101e\u102f\u1010\n\u1021\u1006\u1004\u1037\u103a\u1010\u102d");
        mmtext.prepareView(this, tvStageText, 1, true, true);
        tvCommitmentText.setMyanmarText("ကတိပြု လုပ်ဆောင်ချက်တိ");
        mmtext.prepareView(this, tvCommitmentText, 1, true, true);
        tvLabelText.setMyanmarText("\u1016\u1010\u103a\u101b\u1014\u103a\u104a \u1019\u103e\u1010\u103a\u101b\u1014\u103a\u104a \u101c\u102d\u101c\u102c\u101b\u1014\u103a\u1010\u102d");
        mmtext.prepareView(this, tvLabelText, 1, true, true);
        tvLiftText.setMyanmarText("\u1024\u1021\u102c\u101f\u102c\u101b\u1000\u100f\u1039\u100d\u1000\u102d\u102f LIFT \u1019 \u1000\u1030\u100a\u102e\u1015\u1036\u1037\u1015\u102d\u102f\u1038\u1015\u102e\u1038\u1015\u102b\u101b\u1031\u104b");
        mmtext.prepareView(this, tvLiftText, 1, true, true);
        tvRetryText.setMyanmarText("\u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u102e\u1038\u1015\u102b");
        mmtext.prepareView(this, tvRetryText, 1, true, true);

        break;
      case "Chin":
        serverLanguageId = 8;
        mark = " Hmak ";
        alertTitle = "Ralrin peknak";
        alertDescription = "Cawnnak/lesson pakhat cio I ai telmi konglam pawl na rel/phit dih hnu lawng ah a dang khan ah na kal kho lai.";
        alertClose = "Ka phih lai";

        tvMarkText.setMyanmarText("Thluakleh hmak hmuh mipawl");
        mmtext.prepareView(this, tvMarkText, 1, true, true);
        tvStageText.setMyanmarText("Eidin kong \ntheihtlei ");
        mmtext.prepareView(this, tvStageText, 1, true, true);
        tvCommitmentText.setMyanmarText("Tuahser ding pawl");
        mmtext.prepareView(this, tvCommitmentText, 1, true, true);
        tvLabelText.setMyanmarText("Rel ding, cinken ding, cawnding pawl");
        mmtext.prepareView(this, tvLabelText, 1, true, true);
        tvLiftText.setMyanmarText("Hi eidin kong lam pawl caah hin LIFT nih a kan bomh");
        mmtext.prepareView(this, tvLiftText, 1, true, true);
        tvRetryText.setMyanmarText("Internet line kha check");
        mmtext.prepareView(this, tvRetryText, 1, true, true);

        break;
      // This case uses the same id as default, so the server gets the same language id and only
      // the texts shown here differ.
      case "SakawKayin":
        serverLanguageId = 3;
        mark = " \u1019\u1038";
        alertTitle = "\u1010\u1062\u103a\u101f\u1037\u1063\u103a\u1015\u101c\u102e\u1062\u103a";
        alertDescription =
            "\u1010\u1062\u103a\u1019\u1064\u101c\u102d \u1010\u1001\u102b\u1018\u1063\u103a\u1010\u1001\u102b \u1021\u1010\u1062\u103a\u1002\u1037\u1062\u103a\u1010\u1062\u103a\u1000\u103b\u102d\u1064 \u1016\u1038\u1012\u102e\u1038 \u1005\u1036\u1038\u1006\u1032 \u1019\u1036\u101d\u1036\u1064\u1012\u102e\u1038  \u1014\u102f\u102c\u103a\u101c\u102e\u1064\u1006\u1030 \u1010\u1062\u103a\u1019\u1064\u101c\u102d\u1021\u1002\u102f\u1064\u1021\u1002\u1064 \u101e\u1037\u1014\u1037\u1063\u103a\u101c\u102e\u1064";
        alertClose = "\u1019\u1064\u1000\u1010\u1062\u1062\u103a";

        tvMarkText.setMyanmarText("\u1021\u1019\u1038 \u1019\u1064\u1014\u1037\u1063\u103a\u101c\u1062 \n\u1010\u1062\u103a\u1006\u1036\u1038\u1006\u1062\u1010\u1062\u103a");
        mmtext.prepareView(this, tvMarkText, 1, true, true);
        tvStageText.setMyanmarText(
            "\u1010\u1062\u103a\u1021\u1015\u1010\u102e\u1062\u103a\u101c\u1062 \u1010\u1062\u103a\u101e\u1037\u100a\u102b\u1014\u1062\u103a\u1015\u1062\u1062\u103a\u101c\u1062\u1021\u1014\u1037\u1062\u103a\u1002\u1036\u1062\u103a\u1014\u1037\u1062\u103a\u1018\u102b"
        );
        mmtext.prepareView(this, tvStageText, 1, true, true);
        tvCommitmentText.setMyanmarText("\u1010\u1062\u103a\u1021\u1062\u1063\u103a\u101c\u102e\u1064\u1021\u102e\u101c\u102e\u1064 \u1010\u1062\u103a\u1016\u1036\u1038\u1010\u1062\u103a\u1019\u1064\u101e\u1037\u1010\u1016\u1063\u103a");
        mmtext.prepareView(this, tvCommitmentText, 1, true, true);
        tvLabelText.setMyanmarText("\u1010\u1062\u103a\u1019\u1064\u101c\u102d\u101c\u1062 \u1000\u1018\u1063\u103a\u1016\u1038, \u1010\u102d\u1062\u103a\u1014\u102e\u1063\u103a\u1016\u1036\u1038\u1003\u102c\u103a, \u1003\u102f\u1011\u1036\u1063\u103a\u101e\u1037\u1063\u103a\u100a\u102b \u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a");
        mmtext.prepareView(this, tvLabelText, 1, true, true);
        tvLiftText.setMyanmarText(
            "\u1010\u1062\u103a\u101e\u1030\u1038\u1000\u103b\u1032\u1064 \u1006\u102e\u1063\u103a\u1011\u103d\u1032\u1019\u1064\u1005\u1062\u1064\u1010\u1062\u103a\u1014\u1037\u1063\u103a \u1019\u1037\u1064\u101d\u1032 LIFT \u1014\u1037\u1063\u103a\u101c\u102e\u1064"
        );
        mmtext.prepareView(this, tvLiftText, 1, true, true);
        tvRetryText.setMyanmarText("\u1019\u1064\u1000\u103d\u1062\u103a \u1014 \u1021\u1037\u1011\u1062\u1063\u103a\u1014\u1032\u1038 \u1021\u1000\u103d\u102e\u1064 \u1014\u1037\u1063\u103a \u1010\u1014\u1037\u1063\u103a");
        mmtext.prepareView(this, tvRetryText, 1, true, true);

        break;
      case "Mon":
        serverLanguageId = 3;
        mark = " \u1005\u105f\u1010\u103a";
        alertTitle = "\u1010\u105a\u103a\u1000\u1035\u102f\u101e\u1010\u102d";
        alertDescription =
            "\u1015\u101b\u1030\u1015\u101b\u102c \u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1019\u103d\u1032\u1019\u103d\u1032\u1010\u1021\u103a\u1002\u103e\u103a \u1017\u103e\u103a\u101c\u1039\u105a\u1010\u103a\u104a \u101e\u103d\u101f\u103a\u1010\u102f\u1032\u1019\u103e \u101f\u1031\u105a\u103a \u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1010\u105e\u101f\u103a\u101f\u103a\u1010\u1021\u103a\u1002\u103e\u103a \u101c\u102f\u1015\u103a\u1017\u1035\u102f\u1002\u103d\u1036\u101b\u104b";
        alertClose = "\u1000\u105f\u102c\u1010\u103a\u101b\u1031\u102c\u105a\u103a\u104b ";

        tvMarkText.setMyanmarText("\u1002\u103d\u1036\u1005\u105f\u1010\u103a\u101e\u103d\u1000\u103a\u101e\u105f\u102c\u1014\u103a\u101e\u103d\u101f\u103a\u1005\u1019\u103a\u1025\u102c\u100f\u103a");
        mmtext.prepareView(this, tvMarkText, 1, true, true);
        tvStageText.setMyanmarText(
            "\u1017\u101f\u102f\u101e\u102f\u101e\u103d\u1000\u103a\u1005\u105e\n\u1021\u102c\u101f\u102c\u101b"
        );
        mmtext.prepareView(this, tvStageText, 1, true, true);
        tvCommitmentText.setMyanmarText("\u1010\u105a\u103a\u1019\u1039\u1012\u1038\u1000\u1031\u1010\u103a\u1000\u1010\u102d\u1000\u1040\u1010\u103a\u1002\u1019\u1060\u102d\u102f\u105a\u103a");
        mmtext.prepareView(this, tvCommitmentText, 1, true, true);
        tvLabelText.setMyanmarText("\u101e\u103d\u1000\u103a\u1002\u103d\u1036 \u1017\u103e\u103a\u104a \u101e\u1019\u1039\u1010\u102e\u104a \u101c\u1039\u105a\u1010\u103a \u1002\u1019\u1060\u102d\u102f\u105a\u103a");
        mmtext.prepareView(this, tvLabelText, 1, true, true);
        tvLiftText.setMyanmarText(
            "\u1000\u100f\u1039\u100d\u100f\u1036 \u1002\u103d\u1036\u1000\u1039\u1010\u1035\u102f\u1012\u103e\u103a\u1000\u1060\u102f\u105a\u103a\u1019\u102c\u1014\u103a\u1002\u103e\u103a \u1014\u1030\u1000\u1035\u102f LIFT\n\u1021\u1011\u102d\u1000\u1011\u1036\u1000\u103a\u1015\u105a\u103a\u101b\u102e\u102f\u1017\u105a\u103a\u101c\u1040\u103a\u101b\u104b"
        );
        mmtext.prepareView(this, tvLiftText, 1, true, true);
        tvRetryText.setMyanmarText("\u1005\u105f\u1033\u1005\u105f\u1010\u103a\u101c\u102c\u105a\u103a\u1021\u1031\u1014\u103a\u1010\u102c\u1014\u1031\u1010\u103a\u1007\u1000\u102f\u100a\u102d");
        mmtext.prepareView(this, tvRetryText, 1, true, true);

        break;
      case "Shan":
        serverLanguageId = 3;
        mark = " \u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
        alertTitle = "\u1076\u1031\u1083\u1088\u107d\u1062\u1004\u103a\u1089";
        alertDescription =
            "\u1022\u1062\u107c\u103a\u1087\u1081\u1030\u101d\u103a\u1076\u1031\u1083\u1088\u1075\u1030\u1088\u1010\u103d\u107c\u103a\u1088\u101e\u1031\u101a\u101d\u103a\u1089\u101c\u1084\u1088 \u1078\u1004\u103a\u1087\u1078\u1062\u1004\u103a\u1088\u1076\u101d\u103a\u1088\u1010\u103d\u1015\u103a\u1088\u101c\u1086\u1088\u1011\u1085\u1004\u103a\u1088\u107c\u102d\u102f\u1004\u103a\u1088\u1010\u103d\u107c\u103a\u1088";
        alertClose = "\u1010\u1031\u1022\u103d\u1075\u103a\u1087";

        tvMarkText.setMyanmarText("\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088\u101c\u1015\u103a\u1038\u1022\u107c\u103a\u101c\u1086\u1088");
        mmtext.prepareView(this, tvMarkText, 1, true, true);
        tvStageText.setMyanmarText(
            "\u101c\u103d\u1004\u103a\u1088\u1081\u1030\u1089\u1019\u102d\u1030\u107c\u103a\u107c\u1004\u103a\u1087\u1010\u1062\u1004\u103a\u1038\u1081\u1030\u1089\u1022\u1083\u1087\u1081\u102f\u1087\u101b"
        );
        mmtext.prepareView(this, tvStageText, 1, true, true);
        tvCommitmentText.setMyanmarText("\u101c\u103d\u1004\u103a\u1088\u1081\u1035\u1010\u103a\u1038\u101e\u1062\u1004\u103a\u1088\u1078\u103d\u1019\u103a\u1038\u1076\u1031\u1083\u1088\u1019\u107c\u103a\u1088\u1075\u1085\u107c\u103a\u1087");
        mmtext.prepareView(this, tvCommitmentText, 1, true, true);
        tvLabelText.setMyanmarText("\u1076\u1031\u1083\u1088\u1022\u1062\u107c\u103a\u1087\u104a \u1076\u1031\u1083\u1088\u1010\u103d\u1004\u103a\u1038\u104a \u1076\u1031\u1083\u1088\u101c\u1035\u1015\u103a\u1088\u1081\u1035\u107c\u103a\u1038");
        mmtext.prepareView(this, tvLabelText, 1, true, true);
        tvLiftText.setMyanmarText(
            "\u101c\u103d\u1004\u103a\u1088\u1010\u1062\u1004\u103a\u1038 \u1022\u1083\u1087\u1081\u1083\u1087\u101b \u1022\u107c\u103a\u107c\u1086\u1089 LIFT \u1078\u103d\u1086\u1088\u1011\u1085\u1019\u103a\u101d\u1086\u1089\u1076\u1083\u1088\u1022\u1031\u1083\u1088\u104b"
        );
        mmtext.prepareView(this, tvLiftText, 1, true, true);
        tvRetryText.setMyanmarText("\u1010\u1030\u107a\u103a\u1038\u1076\u102d\u102f\u107c\u103a\u1038\u1010\u1062\u1004\u103a\u1038\u101d\u1086\u1038\u1076\u103d\u1004\u103a\u1022\u102d\u107c\u103a\u1087\u1010\u1083\u1087\u107c\u1085\u1010\u103a\u1087 \u101e\u1030");
        mmtext.prepareView(this, tvRetryText, 1, true, true);

        break;
      case "Kachin":
        serverLanguageId = 3;
        mark = " masat  ";
        alertTitle = "sa di jaw ai lam";
        alertDescription =
            "sharin ginlam langai hta nga ai ginlam ni hpe hti/htai ngut na she laga sharin ginlam ni de shang lu na re.";
        alertClose = "pat na";

        tvMarkText.setMyanmarText("Nyan chyam lu \n" + " ai masat ni");
        mmtext.prepareView(this, tvMarkText, 1, true, true);
        tvStageText.setMyanmarText(
            "Ngun lu sha chye ging chye mai ai lam ni"
        );
        mmtext.prepareView(this, tvStageText, 1, true, true);
        tvCommitmentText.setMyanmarText("ga sadi tawn galaw ai lam ni");
        mmtext.prepareView(this, tvCommitmentText, 1, true, true);
        tvLabelText.setMyanmarText("hti na,matsing na,hka ja ai lam");
        mmtext.prepareView(this, tvLabelText, 1, true, true);
        tvLiftText.setMyanmarText(
            "ndai ngun lu sha daw hpe LIFT kaw na garum madi shadaw da ya ai re."
        );
        mmtext.prepareView(this, tvLiftText, 1, true, true);
        tvRetryText.setMyanmarText("Nang na  gan hkau matu mahkai lam(internet connection) hpe jep u");
        mmtext.prepareView(this, tvRetryText, 1, true, true);

        break;
      // Kayah gets its own id as well. It builds the six labels as local strings first and then
      // applies them in the same text-then-prepareView pairs as the other cases.
      case "Kayah":
        serverLanguageId = 9;
        mark = " \ua912\ua925\ua92d\ua914\ua91f\ua924";
        alertTitle = "\ua912\ua91f\ua922\ua927\ua92c\ua918\ua91b\ua922\ua929\ua91e\ua922\ua927\ua914\ua91f\ua922\ua929";
        alertDescription =
            "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua925\ua92d\ua919\ua922\ua927\ua92c \ua91f\ua923\ua917\ua91b\ua922 \ua91f\ua922\ua929\ua90f\ua922\ua926\ua92c\ua917\ua91b\ua922 \ua913\ua90c\ua923\ua92d\ua91f\ua922\ua92a \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua912\ua91f\ua922\ua92d \ua915\ua91d\ua91f\ua925\ua92d\ua912\ua923\ua92c\ua921\ua923\ua92c \ua912\ua922\ua926\ua917\ua922\ua92c \ua914\ua91f\ua922\ua927\ua92c \ua90a\ua91f\ua922\ua926 \ua914\ua91f\ua90c\ua923\ua92d\ua917\ua91b\ua922 \ua921\ua91f\ua91b\ua922\ua915\ua91f\ua925 \ua918\ua923 \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua912\ua91f\ua922\ua92d \ua918\ua923 \ua922\ua92c\ua91a\ua91f\ua90c\ua923\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c \ua915\ua922\ua92d\ua92f";
        alertClose = "\ua917\ua91f\ua922\ua929\ua92c\ua919\ua924 \ua91f\ua922\ua92a\ua92f";

        String markText = "\ua912\ua91f\ua922\ua927\ua92c\ua90f\ua922\ua928\ua92c\ua918\ua91b\ua922\ua92d\ua917\ua91b\ua922 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c \ua922\ua92c\ua911\ua922\ua929\ua92d \ua922\ua92c\ua917\ua922 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
        String stageText = "\ua922\ua92c\ua91f\ua922\ua92c\ua91a\ua922\ua911\ua922\ua929\ua92d \n" + "\ua912\ua91f\ua922\ua927\ua92c\ua91e\ua922\ua927\ua911\ua922\ua929\ua92d \ua922\ua92c\ua912\ua91f\ua925 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
        String commitmentText = "\ua912\ua91f\ua922\ua927\ua92c\ua922\ua92a\ua91c\ua91f\ua91b\ua922\ua92c \ua912\ua91f\ua922\ua927\ua92c\ua916\ua91b\ua922\ua929\ua912\ua91f\ua922\ua927\ua92c\ua917\ua91f\ua922\ua929\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
        String labelText =
            "\ua912\ua91f\ua922\ua927\ua92c\ua91f\ua923, \ua912\ua91f\ua922\ua927\ua92c\ua912\ua925\ua92d\ua914\ua91f\ua924, \ua912\ua91f\ua922\ua927\ua92c\ua915\ua91f\ua922\ua928\ua92d\ua91e\ua922\ua927\ua911\ua922\ua929\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
        String liftText =
            "\ua912\ua91f\ua922\ua927\ua92c\ua912\ua922\ua92c\ua91a\ua924\ua92c \ua922\ua92c\ua91f\ua922\ua92c\ua91a\ua922 \ua91b\ua922\ua929\ua92d\ua922\ua92c\ua911\ua922\ua929\ua92d LIFT \ua912\ua922\ua92c\ua91a\ua924\ua92c \ua917\ua91f\ua922\ua929\ua92c\ua921\ua91d\ua91f\ua925 \ua915\ua922\ua929";
        String retryText = "\ua917\ua91b\ua922 \ua912\ua91f\ua922\ua92d\ua912\ua91f\ua922\ua929\ua92c\ua914\ua91f\ua924 \ua90b\ua91b\ua922\ua929\ua92d\ua91e\ua91b\ua922 \ua914\ua91f\ua922\ua927\ua92c \ua922\ua929\ua92c\ua912\ua922\ua92c\ua914\ua922\ua927 \ua90a\ua922\ua92a\ua92c\ua914\ua922\ua927\ua92c\ua90f\ua91b\ua922\ua929\ua92c \ua914\ua90c\ua923\ua92c\ua91c\ua922\ua929\ua92f";

        tvMarkText.setMyanmarText(markText);
        mmtext.prepareView(this, tvMarkText, 1, true, true);
        tvStageText.setMyanmarText(stageText);
        mmtext.prepareView(this, tvStageText, 1, true, true);
        tvCommitmentText.setMyanmarText(commitmentText);
        mmtext.prepareView(this, tvCommitmentText, 1, true, true);
        tvLabelText.setMyanmarText(labelText);
        mmtext.prepareView(this, tvLabelText, 1, true, true);
        tvLiftText.setMyanmarText(liftText);
        mmtext.prepareView(this, tvLiftText, 1, true, true);
        tvRetryText.setMyanmarText(retryText);
        mmtext.prepareView(this, tvRetryText, 1, true, true);
        break;
      case "PoeKayin":
        serverLanguageId = 3;
        mark = " \u100f\u102c\u1004\u103a\u1038 ";
        alertTitle = "\u1006\u103a\u102f\u1016\u103e\u103a\u1031\u101e\u1039\u1010\u102c\u103a";
        alertDescription =
            "\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u1021\u103a\u102f\u100d\u1036\u1004\u103a\u101c\u103a\u102f\u101f\u103e\u102c\u101f\u103e\u102c\u1021\u103e\u103a \u1021\u103a\u102f\u101f\u103e\u102c\u1004\u103a\u108b\u1021\u103a\u102f\u1016\u1060\u1036\u1004\u103a\u101c\u103a\u102f\u1016\u1038\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1015\u101d\u103a\u108b\u101a\u1031\u102c\u101d\u103a\u108b\u100d\u102d\u102f\u101d\u103a\u1005\u1032\u1021\u1031\u101f\u103e\u1036\u1004\u103a\u1019\u102c\u108b \u101c\u103a\u102f\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u1021\u103a\u102f\u100d\u1036\u1004\u103a\u1021\u103a\u102f\u101f\u103e\u1030\u1037\u101f\u103e\u102c\u1021\u102d\u102f\u101d\u103a \u1014\u102f\u1000\u103a\u101c\u1004\u103a\u1011\u1036\u1004\u103a\u1011\u102c\u1004\u103a\u1019\u103a\u102f\u1000\u1032\u101c\u103e\u103a\u104b";
        alertClose = "\u1019\u103a\u102f\u1001\u102b\u105c\u102b\u103a\u101c\u103e\u103a";
        tvMarkText.setMyanmarText("\u101c\u102f\u1004\u103a\u108b\u1025\u102c\u100f\u103a\u100f\u1031\u101d\u103a\u108b\u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u101c\u103a\u102f\u1016\u1038");
        mmtext.prepareView(this, tvMarkText, 1, true, true);
        tvStageText.setMyanmarText("\u1021\u102c\u101f\u102c\u101b\u1017\u101f\u102f\u101e\u102f\u1010\u1021\u103a\u102f\u1006\u1004\u103a\u1037\u101c\u103a\u102f\u1016\u1038");
        mmtext.prepareView(this, tvStageText, 1, true, true);
        tvCommitmentText.setMyanmarText("\u1006\u103a\u102f\u1019\u102c\u101c \u1006\u103a\u102f\u1010\u102f\u1004\u103a\u108b\u1015\u102b\u1004\u103a\u101c\u103a\u102f\u1016\u1038");
        mmtext.prepareView(this, tvCommitmentText, 1, true, true);
        tvLabelText.setMyanmarText("\u1019\u103a\u102f\u1015\u101d\u103a\u108b\u104a \u1019\u103a\u102f\u1011\u1036\u1004\u103a\u100f\u102c\u1004\u103a\u1038\u104a \u1019\u103a\u102f\u1000\u103b\u101d\u103a\u101e\u105e\u102c\u1037\u101c\u103a\u102f\u1016\u1038");
        mmtext.prepareView(this, tvLabelText, 1, true, true);
        tvLiftText.setMyanmarText(
            "\u1021\u103a\u102f\u1010\u102d\u102f\u1004\u103a\u1021\u102c\u101f\u102c\u101b\u1021\u103a\u102f\u1016\u102b\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a LIFT \u1001\u101d\u103a\u1037\u1011\u1039\u105c\u102b\u105c\u102d\u102f\u101d\u103a\u1016\u103e\u103a\u1031\u101d\u1031\u1037 \u1006\u1031\u101d\u103a\u108b\u101c\u103e\u103a");
        mmtext.prepareView(this, tvLiftText, 1, true, true);
        tvRetryText.setMyanmarText(
            "\u100f\u103a\u102f\u101d\u1031\u1037 \u1021\u1031\u1014\u103a\u1010\u102c\u100f\u101a\u103a\u1037 \u1000\u1036\u1004\u103a\u100f\u101a\u103a\u101a\u103e\u1031\u1014\u103a\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1006\u105f\u102d\u102f\u101d\u103a\u101a\u1031\u102c\u101d\u103a\u108b\u105c\u1038\u101c\u102c\u108b\u1021\u103a\u102f");
        mmtext.prepareView(this, tvRetryText, 1, true, true);
        break;
      // Reached for any name not listed above, including an empty one.
      default:
        serverLanguageId = 3;
        mark = " မှတ်";
        alertTitle = "သတိပေးချက်";
        alertDescription =
            "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u1005\u103a\u1001\u102f\u1005\u102e\u101b\u103e\u102d\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1021\u101b\u102c\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u104a \u1016\u103c\u1031\u1006\u102d\u102f\u1015\u103c\u102e\u1038\u1019\u103e\u101e\u102c\u101c\u103b\u103e\u1004\u103a \u1021\u1001\u103c\u102c\u1038\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038\u101e\u102d\u102f\u1037 \u101d\u1004\u103a\u101b\u1031\u102c\u1000\u103a\u1014\u102d\u102f\u1004\u103a\u1019\u100a\u103a\u104b";
        alertClose = "ပိတ်မည်";

        tvMarkText.setMyanmarText("ဉာဏ်စမ်း\nရမှတ်များ");
        mmtext.prepareView(this, tvMarkText, 1, true, true);
        tvStageText.setMyanmarText("\u1021\u102c\u101f\u102c\u101b\u1017\u101f\u102f\u101e\u102f\u1010\n\u1021\u1006\u1004\u1037\u103a\u1019\u103b\u102c\u1038");
        mmtext.prepareView(this, tvStageText, 1, true, true);
        tvCommitmentText.setMyanmarText("ကတိပြု လုပ်ဆောင်ချက်များ");
        mmtext.prepareView(this, tvCommitmentText, 1, true, true);
        tvLabelText.setMyanmarText("ဖတ်ရန်၊ မှတ်ရန်၊ လေ့လာရန်များ");
        mmtext.prepareView(this, tvLabelText, 1, true, true);
        tvLiftText.setMyanmarText("\u1024\u1021\u102c\u101f\u102c\u101b\u1000\u100f\u1039\u100d\u1000\u102d\u102f\nLIFT \u1019\u103e\u1000\u1030\u100a\u102e\u1015\u1036\u1037\u1015\u102d\u102f\u1038\u1015\u1031\u1038\u1015\u102b\u101e\u100a\u103a\u104b");
        mmtext.prepareView(this, tvLiftText, 1, true, true);
        tvRetryText.setMyanmarText("\u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b");
        mmtext.prepareView(this, tvRetryText, 1, true, true);
        break;
    }
  }

  /**
   * The adapter is built from nutritionChapterModelList once; later loads refill that list in
   * place instead of replacing the field.
   */
  private void setupTimelineRV() {
    rvTimeline.setLayoutManager(new LinearLayoutManager(this));
    adapter = new NutritionChapterRVAdapter(nutritionChapterModelList);
    // Routes item taps to onTimelineItemClicked.
    adapter.setListener(this);
    rvTimeline.setAdapter(adapter);
  }


  /**
   * Fetches the chapters for serverLanguageId, rebuilds the timeline and its lock state, saves the
   * chapter cache, and then starts the commitment request, which in turn starts the rank request.
   */
  private void getNutritionChapterList() {
    // Stops the swipe spinner at once; the progress bar shown by updateUI marks the load instead.
    swipeRefreshLayout.setRefreshing(false);
    // Records which language the cache files belong to. setupData compares it with
    // serverLanguageId to decide whether the cached chapters may be reused. Files saved for another
    // language are removed first, so the tag never covers data of a different language.
    if (serverLanguageId != sharePreferenceManager.getNutritionChoose()) {
      CacheHelper.getInstance(this).deleteFile("NutritionChapterSaved.json");
      CacheHelper.getInstance(this).deleteFile("CommitmentSaved.json");
    }
    // Stored before the request is sent, so the cache check in setupData uses this id even when
    // the request fails.
    sharePreferenceManager.setNutritionChooseLanguage(serverLanguageId);
    // Shows only the progress bar until a response or failure arrives.
    updateUI(false, true, false);
    service.getNutritionChapterList(serverLanguageId)
        .enqueue(new Callback<ArrayList<NutritionChapterModel>>() {
          @Override
          public void onResponse(Call<ArrayList<NutritionChapterModel>> call,
              Response<ArrayList<NutritionChapterModel>> response) {
            // Any HTTP response first shows the list; a non-successful one then switches to the
            // retry view below.
            updateUI(false, false, true);
            if (response.isSuccessful()) {
              ArrayList<NutritionChapterModel> nutritionChapterModels = response.body();
              if (nutritionChapterModels != null) {
                // Sorts by ascending chapter id, so ids 3, 1, 2 become 1, 2, 3. The unlocking loop
                // below depends on this order: each fully done chapter unlocks the next id, and
                // the highest of those ends up stored as the latest opened chapter.
                Collections.sort(nutritionChapterModels, new Comparator<NutritionChapterModel>() {
                  @Override
                  public int compare(NutritionChapterModel o1, NutritionChapterModel o2) {
                    int x = o1.getChapterId();
                    int y = o2.getChapterId();
                    // Compares without subtracting, so large or negative ids cannot overflow the
                    // result.
                    return (x < y) ? -1 : ((x == y) ? 0 : 1);
                  }
                });

                // The shown list is cleared only after a body has arrived, so on this path a
                // failed request keeps the chapters already listed.
                nutritionChapterModelList.clear();
                for (NutritionChapterModel nutritionChapterModel : nutritionChapterModels) {
                  // Adds an empty progress row for chapters new to this member before the model is
                  // listed, so every chapter in the response has a row before the lookups below
                  // run.
                  prepareChapters(nutritionChapterModel.getChapterId());
                  nutritionChapterModelList.add(nutritionChapterModel);
                }
                // If no latest chapter is stored (0), or chapter 1 is stored, only chapter 1 is
                // unlocked. Every other chapter keeps a null progress and is treated as locked in
                // onTimelineItemClicked.
                if (sharePreferenceManager.getOpenLatestChapterId() == 0) {
                  updateChapter(1);
                } else if (sharePreferenceManager.getOpenLatestChapterId() == 1) {
                  updateChapter(1);
                } else {
                  // Otherwise the lock state is rebuilt from the database. A chapter with any part
                  // done gets its progress, and one with all four parts done unlocks the next id.
                  // Example with chapters 1 to 3, chapter 1 fully done and chapter 2 partly done:
                  // chapters 1 and 2 get progress, chapter 3 stays locked, and 2 is stored as the
                  // latest opened chapter.
                  for (NutritionChapterModel nutritionChapterModel : nutritionChapterModels) {
                    NutritionProgressModel nutritionProgressModel =
                        shweMayMayNutritionDbAccess.getProgress(nutritionChapterModel.getChapterId(),
                            phoneNumber);
                    if (nutritionProgressModel.isCompleteKeyMessage()
                        || nutritionProgressModel.isCompleteArticle() ||
                        nutritionProgressModel.isCompleteVideo()
                        || nutritionProgressModel.isCompleteQuiz()) {
                      nutritionChapterModel.setProgress(nutritionProgressModel);
                    }
                    if (nutritionProgressModel.isCompleteKeyMessage()
                        && nutritionProgressModel.isCompleteArticle()
                        && nutritionProgressModel.isCompleteVideo()
                        && nutritionProgressModel.isCompleteQuiz()) {
                      // updateChapter searches nutritionChapterModelList, which holds these same
                      // model objects, so the next chapter is unlocked even though this loop walks
                      // the response list.
                      updateChapter(nutritionChapterModel.getChapterId() + 1);
                    }
                  }
                }

                // The chapter cache is replaced only after the lock state is set, using the sorted
                // response list.
                CacheHelper.getInstance(NutritionChapterActivity.this)
                    .deleteFile("NutritionChapterSaved.json");
                try {
                  CacheHelper.getInstance(NutritionChapterActivity.this)
                      .objectToFile("NutritionChapterSaved.json", nutritionChapterModels);
                } catch (IOException e) {
                  Log.e(TAG, "onResponse: unable to save cache files", e);
                }
                // Commitments are requested only after a successful chapter load; the rank request
                // follows from there. The request is asynchronous, so the list is redrawn below
                // without waiting for it.
                getCommitmentData();
                adapter.notifyDataSetChanged();
              }
            } else {
              // A non-successful status shows the retry view. A successful response with a null
              // body leaves the list view showing, unchanged.
              updateUI(true, false, false);
            }
          }

          @Override
          public void onFailure(Call<ArrayList<NutritionChapterModel>> call, Throwable t) {
            t.printStackTrace();
            // A network failure hides the list and shows the retry view; tapping that view calls
            // this method again.
            updateUI(true, false, false);
          }
        });
  }


  /**
   * Fetches the commitments for serverLanguageId, keeps them for the commitment card, replaces
   * their cache file, and then requests the rank.
   */
  private void getCommitmentData() {
    service.getCommitmentList(serverLanguageId)
        .enqueue(new Callback<ArrayList<CommitmentModel>>() {
          @Override
          public void onResponse(Call<ArrayList<CommitmentModel>> call,
              Response<ArrayList<CommitmentModel>> response) {
            if (response.isSuccessful()) {
              // The field takes the body even when it is null; only a non-null list is cached and
              // followed by the rank request.
              getCommitmentModelList = response.body();
              if (getCommitmentModelList != null) {
                CacheHelper.getInstance(NutritionChapterActivity.this)
                    .deleteFile("CommitmentSaved.json");
                try {
                  CacheHelper.getInstance(NutritionChapterActivity.this)
                      .objectToFile("CommitmentSaved.json", getCommitmentModelList);
                } catch (IOException e) {
                  Log.e(TAG, "onResponse: unable to save cache files", e);
                }
                // On this path the rank is requested after both chapters and commitments have
                // loaded, so nutritionChapterModelList.size() already counts the new chapters.
                getUserRank();
              }
            }
          }

          @Override
          public void onFailure(Call<ArrayList<CommitmentModel>> call, Throwable t) {
            // A failure here leaves the loaded chapters in place and skips the rank request, so
            // the mark and level keep whatever they showed before.
            t.printStackTrace();
          }
        });
  }

  /**
   * Fills the member header from the local member table. It then loads the timeline from the cache
   * when the cache was saved under the current language id, and from the server otherwise.
   */
  private void setupData() {
    MemberModel memberModel =
        new MemberDbAccess(this).getMemberById(sharePreferenceHelper.getLoginMemberId());
    if (memberModel != null) {
      // Gender "1" picks the boy avatar and "2" the girl avatar; any other value keeps the image
      // set in the layout.
      if (!TextUtils.isEmpty(memberModel.getMemberGender())) {
        switch (memberModel.getMemberGender()) {
          case "1":
            ivAvatar.setImageResource(R.drawable.img_boy_green);
            break;
          case "2":
            ivAvatar.setImageResource(R.drawable.img_girl_green);
            break;
        }
      }
      if (!TextUtils.isEmpty(memberModel.getMemberName())) {
        tvUsername.setMyanmarText(memberModel.getMemberName());
      }
    }

    try {
      // The cache is used only when the stored choice equals the id that getLanguageProcess just
      // set.
      if (serverLanguageId == sharePreferenceManager.getNutritionChoose()) {
        ArrayList<NutritionChapterModel> nutritionSaved =
            CacheHelper.getInstance(this).objectFromFile("NutritionChapterSaved.json",
                new TypeToken<ArrayList<NutritionChapterModel>>() {
                });
        ArrayList<CommitmentModel> commitmentSaved =
            CacheHelper.getInstance(this).objectFromFile("CommitmentSaved.json",
                new TypeToken<ArrayList<CommitmentModel>>() {
                });

        // Both files must hold at least one item; if either is missing, null or empty, everything
        // is fetched from the server again.
        if ((nutritionSaved == null || nutritionSaved.isEmpty()) || (commitmentSaved == null
            || commitmentSaved.isEmpty())) {
          getNutritionChapterList();
        } else {
          // Restored chapters are added to the same list the adapter was built from.
          nutritionChapterModelList.addAll(nutritionSaved);
          getCommitmentModelList = commitmentSaved;
          // Only the stored latest chapter has its progress reapplied from the database here;
          // updateChapter changes nothing when that id is not among the cached chapters. updateUI
          // is not called on this path, so the three state views keep their layout visibility.
          if (sharePreferenceManager.getOpenLatestChapterId() != 0) {
            updateChapter(sharePreferenceManager.getOpenLatestChapterId());
          }

          adapter.notifyDataSetChanged();
          // The rank is still fetched from the server even when the timeline comes from the cache.
          getUserRank();
        }
      }
      else {
        // A different language id means the files belong to another language, so both are removed
        // before the fetch.
        CacheHelper.getInstance(this).deleteFile("NutritionChapterSaved.json");
        CacheHelper.getInstance(this).deleteFile("CommitmentSaved.json");
        getNutritionChapterList();
      }
    } catch (IOException e) {
      // A read error falls back to the network load.
      Log.e(TAG, "init: unable to read catch file", e);
      getNutritionChapterList();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The up arrow closes the screen.
      finish();
      return false;
    }
    if (item.getItemId() == R.id.action_font) {
      // Writes ten language availability flags to preferences, four of them true, right before the
      // chooser is opened.
      sharePreferenceManager.setMyanmarLanguageAvailable(true);
      sharePreferenceManager.setPoeLanguageAvailable(false);
      sharePreferenceManager.setSakawLanguageAvailable(false);
      sharePreferenceManager.setMonLanguageAvailable(false);
      sharePreferenceManager.setShanLanguageAvailable(false);
      sharePreferenceManager.setRakhineLanguageAvailable(true);
      sharePreferenceManager.setKachinLanguageAvailable(false);
      sharePreferenceManager.setChinLanguageAvailable(true);
      sharePreferenceManager.setKayahLanguageAvailable(true);
      sharePreferenceManager.setTaaungLanguageAvailable(false);
      Intent fontActivityIntent =
          new Intent(NutritionChapterActivity.this, SettingLanguageChooseActivity.class);
      // The chooser's result arrives in onActivityResult with NUTRITION_CHAPTER_ACTIVITY_CODE; a
      // checkLanguage extra of 1 triggers a full reload.
      startActivityForResult(fontActivityIntent, NUTRITION_CHAPTER_ACTIVITY_CODE);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onClick(View v) {
    // Only the commitment card is registered with this listener, in initialize.
    switch (v.getId()) {
      case R.id.activity_nutrition_timeline_cvCommitment:
        kpiDetailCollectHelper.collectDetailKpi(TAG, "Event", "NutritionChapter.Commitment", "");
        analyticsHelper.sendEvent("NutritionChapterScreen", "NutritionChapter.Commitment","","view_item");

        Intent commitmentIntent = new Intent(this, CommitmentListActivity.class);
        // Passes the commitment list as last loaded; it is null if neither the cache nor the
        // commitment request has supplied one yet.
        commitmentIntent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.commitment",
            getCommitmentModelList);
        startActivity(commitmentIntent);
        break;
    }
  }

  /**
   * A null progress on the model marks the chapter as locked, because getNutritionChapterList and
   * updateChapter set progress only on chapters the member can reach. A tap on a null model does
   * nothing.
   */
  @Override public void onTimelineItemClicked(NutritionChapterModel nutritionChapterModel,
      int position) {
    if (nutritionChapterModel != null) {
      if (nutritionChapterModel.getProgress() == null) {
        // Chapter is still locked: tell the user to finish the earlier chapters first
        final ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        // Uses the per-language alert texts from getLanguageProcess; the only button just
        // dismisses the dialog.
        confirmDialogHelper.setHeaderBackgroundColor(R.color.nutrition_color);
        confirmDialogHelper.setOkButtonBackground(R.drawable.btn_green);
        confirmDialogHelper.showDialog(R.drawable.game_green, alertTitle, alertDescription,
            alertClose, null, false, false);
        confirmDialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            confirmDialogHelper.dismissDialog();
          }
        });
      } else {
        // The KPI event records getId, while the analytics event below records getChapterId.
        kpiDetailCollectHelper.collectDetailKpi(TAG, "Event", "NutritionChapter.Chapter",
            String.valueOf(nutritionChapterModel.getId()));
        analyticsHelper.sendEvent("NutritionChapterScreen", "NutritionChapter.Chapter",String.valueOf(nutritionChapterModel.getChapterId()),"view_item");

        // position is sent along and read back in onActivityResult to find and redraw the same
        // item.
        startActivityForResult(
            NutritionChapterDetailActivity.getNewIntent(this, nutritionChapterModel,
                nutritionChapterModel.getProgress(), position), REQ_CODE_NUTRITION_CHAPTER_DETAILS);
      }
    }
  }

  @Override public void onRefresh() {
    // Swipe refresh does a full reload, the same as a language change.
    dataRefreshProcess();
  }


  /**
   * Inserts an all-false progress row for this chapter and member only when none exists. Reloading
   * the chapters therefore keeps recorded progress, and a repeated chapter id adds no second row.
   */
  private void prepareChapters(int chapterId) {
    if (shweMayMayNutritionDbAccess.isNotExit(chapterId, phoneNumber)) {
      NutritionProgressModel nutritionProgressModel = new NutritionProgressModel();
      nutritionProgressModel.setChapterId(chapterId);
      nutritionProgressModel.setMemberPhone(phoneNumber);
      nutritionProgressModel.setCompleteKeyMessage(false);
      nutritionProgressModel.setCompleteArticle(false);
      nutritionProgressModel.setCompleteVideo(false);
      nutritionProgressModel.setCompleteQuiz(false);
      nutritionProgressModel.setCommit(false);
      nutritionProgressModel.setSyncToServer(false);

      shweMayMayNutritionDbAccess.addProgress(nutritionProgressModel);
    }
  }


  /**
   * Unlocks one chapter. If chapterId is in the timeline and the member has a progress row for it,
   * the chapter gets that progress and chapterId becomes the stored latest opened chapter. An id
   * with no matching chapter, such as 6 after chapter 5 of a five-chapter list is finished,
   * changes nothing but still redraws the whole list.
   */
  private void updateChapter(int chapterId) {
    List<Integer> progressChapterIds =
        shweMayMayNutritionDbAccess.getAllProgressChapterId(phoneNumber);
    for (NutritionChapterModel nutritionChapterModel : nutritionChapterModelList) {
      if (chapterId == nutritionChapterModel.getChapterId()) {
        // A chapter without a database row stays locked even when its id matches.
        if (progressChapterIds.contains(nutritionChapterModel.getChapterId())) {
          nutritionChapterModel.setProgress(
              shweMayMayNutritionDbAccess.getProgress(nutritionChapterModel.getChapterId(),
                  phoneNumber));
          sharePreferenceManager.setOpenLatestChapterId(chapterId);
        }
      }
    }

    adapter.notifyDataSetChanged();
  }


  /**
   * Shows loading animations in place of the mark and level, then asks for the member's mark and
   * grade, sending the chapter count currently in the list and the language id.
   */
  private void getUserRank() {

    tvTotalMarks.setVisibility(View.INVISIBLE);
    tvLevel.setVisibility(View.INVISIBLE);
    markLoading.setVisibility(View.VISIBLE);
    levelLoading.setVisibility(View.VISIBLE);
    service.getNutritionMarkRank(sharePreferenceHelper.getLoginMemberPhone(),
        nutritionChapterModelList.size(), serverLanguageId)
        .enqueue(new Callback<NutritionMarkRankModel>() {
          @Override public void onResponse(Call<NutritionMarkRankModel> call,
              Response<NutritionMarkRankModel> response) {
            if (response.isSuccessful()) {
              NutritionMarkRankModel nutritionMarkRankModel = response.body();
              // Only a successful response hides the loaders; on failure or a non-successful
              // status the animations keep running and the values stay hidden.
              markLoading.setVisibility(View.INVISIBLE);
              levelLoading.setVisibility(View.INVISIBLE);
              tvTotalMarks.setVisibility(View.VISIBLE);
              tvLevel.setVisibility(View.VISIBLE);
              if (nutritionMarkRankModel != null) {
                // A zero mark together with a zero grade is shown as dashes. Otherwise both
                // numbers are converted by NumConvertHelper and the mark gets the language suffix,
                // so a mark of 45 shows as the converted 45 followed by mark.
                if (nutritionMarkRankModel.getTotalMark() == 0
                    && nutritionMarkRankModel.getGrade() == 0) {
                  tvTotalMarks.setMyanmarText("---");
                  tvLevel.setMyanmarText("---");
                } else {
                  tvTotalMarks.setMyanmarText(
                      NumConvertHelper.getMyanmarNum(nutritionMarkRankModel.getTotalMark()) + mark);
                  tvLevel.setMyanmarText(
                      NumConvertHelper.getMyanmarNum(nutritionMarkRankModel.getGrade()));
                }
              }
            }
          }

          @Override public void onFailure(Call<NutritionMarkRankModel> call, Throwable t) {
            t.printStackTrace();
          }
        });
  }

  /**
   * Each caller passes exactly one true flag, so one of the retry view, progress bar or list is
   * visible and the other two are GONE.
   */
  private void updateUI(boolean error, boolean progress, boolean success) {
    retryLayout.setVisibility(error ? View.VISIBLE : View.GONE);
    progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
    rvTimeline.setVisibility(success ? View.VISIBLE : View.GONE);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_lesson, menu);
    // Returning true makes the inflated menu appear.
    return true;
  }

  /**
   * Handles two results: a closed chapter detail screen and the language chooser.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQ_CODE_NUTRITION_CHAPTER_DETAILS && resultCode == RESULT_OK
        && data != null) {
      // -1 is the default when the extra is absent, and then nothing is updated.
      int position = data.getIntExtra(
          "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionChapterDetailActivity.returnPosition", -1);
      if (position != -1) {
        NutritionChapterModel nutritionChapterModel = adapter.getItem(position);
        if (nutritionChapterModel != null) {
          // Reloads this chapter's progress from the database and redraws only that item.
          NutritionProgressModel nutritionProgressModel =
              shweMayMayNutritionDbAccess.getProgress(nutritionChapterModel.getChapterId(),
                  phoneNumber);
          nutritionChapterModel.setProgress(nutritionProgressModel);
          adapter.notifyItemChanged(position, nutritionChapterModel);
          // The chapter cache is rewritten from the whole in-memory list, so a later start from
          // the cache sees the same chapters and progress objects.
          CacheHelper.getInstance(this).deleteFile("NutritionChapterSaved.json");
          try {
            CacheHelper.getInstance(NutritionChapterActivity.this)
                .objectToFile("NutritionChapterSaved.json", nutritionChapterModelList);
          } catch (IOException e) {
            Log.e(TAG, "onResponse: unable to save cache files", e);
          }

          // Finishing all parts unlocks the next chapter id; the rank is refreshed either way.
          if (shweMayMayNutritionDbAccess.isAllComplete(nutritionChapterModel.getChapterId(),
              phoneNumber)) {
            updateChapter(nutritionChapterModel.getChapterId() + 1);
          }
          getUserRank();
        }
      }
    }
    if (requestCode == NUTRITION_CHAPTER_ACTIVITY_CODE && resultCode == RESULT_OK && data != null){

      // A reload happens only when the chooser returns checkLanguage 1; a missing extra reads as
      // 0.
      int getResultData = data.getIntExtra("checkLanguage",0);
     if (getResultData == 1) {
       dataRefreshProcess();
     }
    }
  }

  private void dataRefreshProcess() {
    // Clears the list and redraws it first, so items from the previous load are not shown while
    // the new request runs.
    nutritionChapterModelList.clear();
    adapter.notifyDataSetChanged();
    // Must run before getNutritionChapterList, because that call compares and stores
    // serverLanguageId and the labels should match the new language.
    getLanguageProcess();
    getNutritionChapterList();
  }
}
