/*
 * Shows the screen reached after a nutrition lesson's quiz is finished. It reads the total marks
 * and the lesson and chapter ids from the launching Intent, fills every label with text for the
 * stored language, and picks a profile image from the logged-in member's record. The close button
 * posts the result with Retrofit when a network is present, or skips the request when offline.
 * Either way, saveNutritionResult then inserts or updates the local row for this lesson and phone,
 * and its sync flag records whether the server accepted the result. The activity finishes after
 * that. Back presses ask for confirmation and leave without saving anything.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.db.NutritionQuizResultDbAccess;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuizResultModel;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The three EXTRA_ keys are the contract with whatever starts this activity; any extra left out is
 * read as 0 in init.
 */
public class NutritionQuizCompleteActivity extends AppCompatActivity {
    public static final String EXTRA_TOTAL_MARKS = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionQuizCompleteActivity.totalMarks";
    public static final String EXTRA_LESSON_ID = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionQuizCompleteActivity.lessonId";
    public static final String EXTRA_CHAPTER_ID = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionQuizCompleteActivity.chapterId";
    private MMButtonView btnClose;
    private AppCompatImageView ivProfile;
    private MMTextView tvTotalMarks, tvWarningMessage, tvText1, tvText2, tvText3;
    /**
     * Set once in init from the Intent and read unchanged by both sendNutritionResult and
     * saveNutritionResult, so the posted result and the stored result always carry the same
     * values.
     */
    private int totalMarks, lessonId, chapterId;
    private NutritionQuizResultDbAccess nutritionQuizResultDbAccess;
    /**
     * phone comes from the login preferences in init. markText and the four dialog strings are
     * filled only by setLocalTextWithLanguage, which must run before init appends markText and
     * before any back press shows the dialog.
     */
    private String phone, markText, dialogTitle, dialogDesc, dialogYes, dialogNo;
    /**
     * Retrofit API client from ServiceHelper, created in init and used only to post the quiz
     * result.
     */
    private ServiceHelper.ApiService service;
    /**
     * Blocks the screen while the result request is in flight; it is shown in sendNutritionResult
     * and dismissed in both callbacks.
     */
    private AppProgressDialog appProgressDialog;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_quiz_complete);

        // The order matters: setLocalTextWithLanguage writes into views that bindViews has just
        // looked up, and init builds the marks label from markText, which would still be null if
        // init ran first.
        bindViews();
        setLocalTextWithLanguage();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // analyticsHelper is assigned in init, and onCreate always runs before onResume, so it is
        // set by the time this line runs. The screen name is sent on every resume, while the KPI
        // screen view in init is recorded once per creation.
        analyticsHelper.sendScreenName("NutritionQuizCompleteScreen");
    }

    /**
     * Looks up every view that later methods write to; the ids must exist in
     * activity_nutrition_quiz_complete or the later setMyanmarText calls would fail on a null
     * view.
     */
    private void bindViews() {
        btnClose = findViewById(R.id.btn_nqcClose);
        ivProfile = findViewById(R.id.iv_nqcProfile);
        tvTotalMarks = findViewById(R.id.tv_anqcTotalMarks);
        tvWarningMessage = findViewById(R.id.tv_warning_message);
        tvText1 = findViewById(R.id.nutrition_quiz_complete_text_1);
        tvText2 = findViewById(R.id.nutrition_quiz_complete_text_2);
        tvText3 = findViewById(R.id.nutrition_quiz_complete_text_3);

    }

    /**
     * Picks the label, button, mark-suffix and dialog strings by the language saved in
     * preferences. Every case sets the same ten values, so no field is left null whichever branch
     * runs. Switching on a String throws NullPointerException when the value is null, so
     * getLanguage must return a non-null value.
     */
    private void setLocalTextWithLanguage() {
        SharePreferenceManager manager = new SharePreferenceManager(this);
        String language = manager.getLanguage();
        switch (language) {
            case "Kachin":
                // The romanized cases pass plain literals, and the other cases pass
                // Unicode-escaped strings. setMyanmarText receives either form in the same way.
                tvText1.setMyanmarText("arawng la ga ai ");
                tvText2.setMyanmarText("Nang sharin ginlam langai ngut kre mat sai");
                tvText3.setMyanmarText("lu ai masat yawng hpawn");
                tvWarningMessage.setMyanmarText("Nang lu tawn da ai masat tup hkrak hpe chye lu na matu lamu gan hkau( internet) hpaw da na matu ra nga ai");
                btnClose.setMyanmarText("lu ai masat ni zing tawn na");
                // markText is appended directly after the converted number in init, so each
                // language's value carries its own leading space.
                markText = " masat  ";
                dialogTitle = "le na matu teng sai i";
                dialogDesc = "nga taw ai sharin ginlam kaw na ";
                dialogYes = "le na ";
                dialogNo = "N le ai";
                break;
            case "Rakhine":
                tvText1.setMyanmarText("\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u101b\u1031");
                tvText2.setMyanmarText("\u101e\u1004\u103a \u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c \u1010\u1005\u103a\u1001\u102f\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u101c\u102c\u1038\u1015\u102b\u101a\u102c");
                tvText3.setMyanmarText("\u101b\u1019\u103e\u1010\u103a\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038");
                // The embedded \n escapes split this warning across several lines in the view, as
                // in the default case.
                tvWarningMessage.setMyanmarText("\u101e\u1004\u103a \u101b\u101f\u102d\u1011\u102c\u1038\u101b\u1031 \u101b\u1019\u103e\u1010\u103a \u1021\u1010\u102d\u1021\u1000\u103b\u1000\u102d\u102f \n\u101e\u102d\u101f\u102d\u1016\u102d\u102f\u1037\u1021\u1010\u103d\u1000\u103a \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u1037\u103a\u1011\u102c\u1038\u1015\u102e\u1038\u1016\u102d\u102f\u1037 \n\u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101b\u1031");
                btnClose.setMyanmarText("\u101b\u1019\u103e\u1010\u103a\u1010\u102d\u101e\u102d\u1019\u103a\u1038\u1006\u100a\u103a\u1038\u1019\u1031");
                markText = " \u1019\u103e\u1010\u103a";
                dialogTitle = "\u1011\u103d\u1000\u103a\u1016\u102d\u102f\u1037\u101e\u1031\u1001\u103b\u102c\u101a\u102c\u101c\u102c\u1038";
                dialogDesc = "\u101c\u1000\u103a\u101f\u102d\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c \u1019 \u101c\u1010\u103a\u1010\u101c\u1031\u102c \u1011\u103d\u1000\u103a\u1001\u103d\u102c\u101b\u1014\u103a";
                dialogYes = "\u1011\u103d\u1000\u103a\u1019\u1031";
                dialogNo = "\u1019\u1011\u103d\u1000\u103a\u1015\u102b";
                break;
            case "SakawKayin":
                tvText1.setMyanmarText("\u1000\u1010\u102d\u1064 \u1012\u102d\u1063\u103a\u1015\u1010\u103c\u1062\u1064\u1018\u1063\u103a\u1014\u1064");
                tvText2.setMyanmarText("\u1010\u1062\u103a\u1019\u1064\u101c\u102d \u1019\u1064\u1000\u1010\u1062\u1062\u103a \u101d\u1036 \u1010\u1001\u102b\u101c\u1036");
                tvText3.setMyanmarText("\u1001\u1032\u101c\u1062\u102c\u103a\u1015\u102c\u103a\u1016\u103e\u102d\u1063\u103a \u1021\u1019\u1038");
                tvWarningMessage.setMyanmarText("\u1021\u102e\u1038\u1011\u102e\u1063\u103a\u1012\u1036\u102c\u103a\u1003\u1038 \u1021\u1037\u1011\u1062\u1063\u103a\u1014\u1032\u1038\u101c\u1062 \u1014\u1000\u101e\u1037\u1063\u103a\u100a\u102b \u1014\u1021\u1019\u1038 \u101c\u102e\u1064\u1010\u1036\u1062\u103a\u101c\u102e\u1064\u1006\u1032\u1038");
                btnClose.setMyanmarText("\u1015\u102c\u103a\u1016\u103e\u102d\u1063\u103a\u1015\u102c\u103a\u1010\u1036\u1064 \u1021\u1019\u1038");
                markText = " \u1019\u1038";
                dialogTitle = "\u1014\u1019\u1036\u1062\u103a\u1021\u1032\u1063\u103a\u1012\u102d\u1038 \u101f\u1038\u1011\u102e\u1063\u103a \u101c\u102e\u1064\u1010\u1036\u1062\u103a\u101c\u1036\u1027\u1064";
                dialogDesc = "\u101f\u1038\u1011\u102e\u1063\u103a \u1010\u1062\u103a\u1019\u1064\u101c\u102d\u101c\u1064 \u1001\u1032\u1021\u1036\u1064 \u1019\u102e\u1000\u1036\u1062\u103a\u1019\u102e\u1000\u102d\u102c\u103a";
                dialogYes = "\u101f\u1038\u1011\u102e\u1063\u103a\u1000\u103d\u1036\u102c\u103a";
                dialogNo = "\u1010\u101f\u1038\u1011\u102e\u1063\u103a\u1018\u1063\u103a";
                break;
            case "Mon":
                tvText1.setMyanmarText("\u1000\u1031\u1010\u103a\u1002\u102f\u100f\u103a\u1005\u101b\u102c\u1032\u1000\u103d\u1031\u1036\u101b");
                tvText2.setMyanmarText("\u1019\u105e\u1038\u1010\u102f\u1032 \u1012\u103e\u103a\u1021\u102c \u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1019\u103d\u1032\u101b");
                tvText3.setMyanmarText("\u1021\u1015\u1036\u105a\u103a\u1002\u103d\u1036\u1005\u105f\u1010\u103a");
                tvWarningMessage.setMyanmarText("\u101e\u103d\u1000\u103a\u1002\u103d\u1036\u1010\u102e\u1005\u105f\u1010\u103a\u1019\u105e\u1038\u100d\u102c\u1036\u100d\u102c\u1036\u1015\u103c\u1015\u103c\u1002\u103e\u103a \u1019\u1039\u1012\u1038\u1015\u1036\u1000\u103a\u101c\u1040\u103a\u101c\u102c\u105a\u103a\u1021\u1031\u1014\u103a\u1010\u102c\u1014\u1031\u1010\u103a\u1011\u1031\u1000\u103a\u101b\u104b");
                btnClose.setMyanmarText("\u1005\u105f\u1010\u103a\u1019\u1002\u103d\u1036\u101c\u1040\u103a\u1002\u103e\u103a \u1000\u101c\u1031\u105a\u103a\u101e\u102e\u1000\u1031\u1010\u103a\u1015\u1060\u1014\u103a\u101b\u1031\u102c\u105a\u103a");
                markText = " \u1005\u105f\u1010\u103a";
                dialogTitle = "\u101e\u103d\u1000\u103a\u1002\u103d\u1036\u1010\u102d\u1010\u103a\u1002\u103e\u103a \u1001\u103b\u102d\u102f\u1010\u103a\u1015\u1060\u102d\u102f\u1010\u103a\u1019\u1036\u105a\u103a\u101b\u101f\u102c";
                dialogDesc = "\u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1012\u105e\u102b\u1032\u1019\u1005\u102d\u102f\u1015\u103a\u101c\u1040\u103a\u1002\u103e\u103a \u1021\u1001\u102d\u105a\u103a\u101c\u105f\u102f\u101f\u103a\u101f\u1031\u105a\u103a\u1010\u102d\u1010\u103a\u1011\u1031\u102c\u1036\u101b\u1031\u102c\u105a\u103a";
                dialogYes = "\u1010\u102d\u1010\u103a";
                dialogNo = "\u101f\u103d\u1036\u1010\u102d\u1010\u103a";
                break;
            case "Chin":
                tvText1.setMyanmarText("Kan in lomhpi");
                tvText2.setMyanmarText("Khan/lesson pakhat na lim/dih");
                tvText3.setMyanmarText("Na hmak hmuhmi dihlak fonh");
                tvWarningMessage.setMyanmarText("Na hmak hmuhmi dik tein theih nak ding caah internet on a hau.");
                btnClose.setMyanmarText("Hmak hmuhmi fimtawl nak");
                markText = " Hmak ";
                dialogTitle = "Na chuak tak lai maw";
                dialogDesc = "A tu khan/lesson in chuak chung nak";
                dialogYes = "Ka chuak lai";
                dialogNo = "Ka chuak lai lo";
                break;
            case "Shan":
                tvText1.setMyanmarText("\u101a\u102d\u1004\u103a\u1038\u101c\u102e\u1078\u103d\u1019\u103a\u1038");
                tvText2.setMyanmarText("\u1081\u1035\u1010\u103a\u1038\u101a\u101d\u103a\u1089\u1075\u1082\u103a\u1062\u1087\u1076\u1031\u1083\u1088\u107c\u102d\u102f\u1004\u103a\u1088");
                tvText3.setMyanmarText("\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088\u1010\u1062\u1004\u103a\u1038\u101e\u1035\u1004\u103a\u1088");
                tvWarningMessage.setMyanmarText("\u107c\u1004\u103a\u1087\u1081\u1082\u103a\u1088\u1010\u1031\u101c\u1086\u1088\u1081\u1030\u1089\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088\u1010\u1062\u1004\u103a\u1038\u101e\u1035\u1004\u103a\u1088 \u107d\u1030\u107a\u103a\u1087\u1015\u107c\u103a\u1022\u102d\u107c\u103a\u1087\u1010\u1083\u1087\u107c\u1035\u1010\u103a\u1087");
                btnClose.setMyanmarText("\u1075\u1035\u1015\u103a\u1038\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088\u101d\u1086\u1089");
                markText = " \u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
                dialogTitle = "\u1010\u1031\u1022\u103d\u1075\u103a\u1087\u1010\u1031\u1089\u101a\u101d\u103a\u1089\u1081\u102f\u1089";
                dialogDesc = "\u1022\u103d\u1075\u103a\u1075\u1082\u103a\u1062\u1087\u1010\u102e\u1088\u107c\u1083\u1088\u1010\u1031\u1083\u1088\u101c\u1035\u101d\u103a\u107c\u1086\u1089";
                dialogYes = "\u1022\u103d\u1075\u103a\u1087\u101a\u101d\u103a\u1089";
                dialogNo = "\u1022\u1019\u103a\u1087\u1015\u1086\u1087\u1022\u103d\u1075\u103a\u1087";
                break;
            case "Kayah":
                // This case spells every string with escapes like the others. Only the characters
                // differ, and the same ten fields are set.
                tvText1.setMyanmarText("\ua91e\ua922\ua927\ua90a\ua91a\ua91f\ua922\ua926\ua92d\ua91e\ua922\ua927\ua91c\ua91f\ua922\ua92a\ua92d\ua91c\ua922\ua92d");
                tvText2.setMyanmarText("\ua914\ua91f\ua922\ua927\ua92c \ua924\ua92c\ua91e\ua91d\ua925 \ua913\ua90c\ua923\ua92d\ua90a\ua91b\ua922\ua92d\ua91f\ua922\ua92a \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua912\ua91f\ua922\ua92d \ua912\ua923\ua92c\ua921\ua923\ua92c \ua91f\ua922\ua92a\ua92f");
                tvText3.setMyanmarText("\ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua91c\ua91f\ua922\ua92a\ua92d\ua915\ua91c\ua924\ua92d \ua91b\ua922\ua929\ua92d");
                tvWarningMessage.setMyanmarText("\ua91e\ua91b\ua922\ua916\ua922\ua928 \ua914\ua91f\ua922\ua927\ua92c \ua90a\ua91f\ua922\ua926 \ua91e\ua922\ua927\ua911\ua922\ua929\ua92d \ua914\ua922 \ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua91c\ua91f\ua922\ua92a\ua92d\ua915\ua91c\ua924\ua92d \ua919\ua922\ua912\ua922\ua929\ua92d \ua914\ua90c\ua923\ua92c \ua922\ua92c\ua911\ua922\ua929\ua92d \ua914\ua91f\ua922\ua927\ua92c \ua912\ua925\ua92d\ua919\ua922\ua927\ua92c \ua919\ua922\ua917\ua925\ua92d\ua925\ua92c\ua914\ua91f\ua924 \ua914\ua91f\ua922\ua927\ua92c \ua922\ua929\ua92c\ua912\ua922\ua92c\ua914\ua922\ua927 \ua914\ua90c\ua923\ua92c\ua92f");
                btnClose.setMyanmarText("\ua918\ua91b\ua922\ua92c\ua925\ua92c\ua918\ua91d\ua925\ua91a\ua91b\ua922 \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c");
                markText = " \ua912\ua925\ua92d\ua914\ua91f\ua924";
                dialogTitle = "\ua914\ua91f\ua922\ua927\ua92c \ua91e\ua922\ua927\ua910\ua91f\ua922\ua926 \ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua917\ua91f\ua922\ua914\ua91b\ua922\ua92d \ua91f\ua91f\ua922\ua927\ua92d";
                dialogDesc = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua90a\ua923\ua91a\ua922\ua929 \ua918\ua923 \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925 \ua91b\ua922\ua929\ua92d\ua912\ua923\ua92c\ua921\ua923\ua92c \ua922\ua92c\ua90a\ua922\ua928\ua92d";
                dialogYes = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c ";
                dialogNo = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua912\ua925\ua92c";
                break;
            case "PoeKayin":
                tvText1.setMyanmarText("\u1011\u102d\u102f\u1004\u103a\u101e\u102c\u1037\u105c\u1038\u1006\u1031\u101d\u103a");
                tvText2.setMyanmarText("\u100f\u103a\u102f\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u101f\u103e\u1036\u1004\u103a\u1000\u1032\u1001\u103d\u102d\u1000\u103a \u101c\u103a\u102f\u1019\u102d\u1004\u103a\u101a\u102f\u1002\u103a");
                tvText3.setMyanmarText("\u100f\u1031\u101d\u103a\u108b\u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u1015\u1039\u1000\u102f\u1036");
                tvWarningMessage.setMyanmarText("\u100f\u103a\u102f\u100f\u1031\u101d\u103a\u108b\u101d\u101a\u103a\u1021\u103e\u103a\u101d\u1031\u1037 \u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u1021\u103a\u102f\u1011\u102c\u1021\u103a\u102f\u1011\u103b\u102c\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u105c\u1031\u1037\u1019\u103a\u102f\u101e\u103e\u103a\u1031\u101a\u102c\u1037\u101e\u102d\u102f\u101d\u103a\u1021\u103a\u102f\u101f\u103e\u1004\u103a\u108b \u1019\u103a\u102f\u105c\u1038\u1015\u102f\u1002\u103a\u1011\u1004\u103a\u1038\u1021\u1031\u1014\u103a\u1010\u102c\u100f\u101a\u103a\u1037\u101e\u102e\u1038 \u1010\u102d\u1000\u103a\u105c\u1038\u101d\u1031\u1037\u1006\u1031\u101d\u103a\u108b\u101f\u103e\u101d\u103a\u108b");
                btnClose.setMyanmarText("\u100f\u1031\u101d\u103a\u108b\u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u101c\u103a\u102f\u1016\u1038 \u1019\u103a\u102f\u101e\u102d\u1004\u103a\u1037\u1001\u103a\u102f\u105c\u102d\u102f\u101d\u103a\u1001\u103d\u102d\u1000\u103a\u101c\u103e\u103a");
                markText = " \u100f\u102c\u1004\u103a\u1038 ";
                dialogTitle = "\u1019\u103a\u102f\u105c\u1038\u1010\u102c\u103a\u1011\u1004\u103a\u1038 \u1011\u102e\u1037\u1006\u102c\u101a\u102f\u1002\u103a\u101f\u103e\u1038";
                dialogDesc = "\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u105c\u102d\u102f\u101d\u103a\u100f\u102c\u1004\u103a\u1038\u1001\u102b\u1037\u101a\u102d\u102f\u101d\u103a\u100f\u103e\u103a \u1010\u102c\u103a\u1011\u1004\u103a\u1038\u101d\u102e\u108b\u101c\u102c\u108b\u100f\u1004\u103a\u108b\u1019\u1060\u102d\u1000\u103a";
                dialogYes = "\u1019\u103a\u102f\u1010\u102c\u103a\u1011\u1004\u103a\u1038";
                dialogNo = "\u1010\u102c\u103a\u1011\u1004\u103a\u1038\u1021\u1031\u1038";
                break;
            // Catches any language value not listed above, including whatever the app uses as its
            // base language, so an unexpected preference value still fills every field.
            default:
                tvText1.setMyanmarText("ဂုဏ်ယူပါတယ်");
                tvText2.setMyanmarText("သင် သင်ခန်းစာ တစ်ခု ပြီးမြောက်သွားပါပြီ");
                tvText3.setMyanmarText("ရမှတ်စုစုပေါင်း");
                tvWarningMessage.setMyanmarText("\u101e\u1004\u103a \u101b\u101b\u103e\u102d\u1011\u102c\u1038\u1010\u1032\u1037 \u101b\u1019\u103e\u1010\u103a\u1021\u1010\u102d\u1021\u1000\u103b\u1000\u102d\u102f\n\u101e\u102d\u101b\u103e\u102d\u101b\u1014\u103a\u1021\u1010\u103d\u1000\u103a \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u1037\u103a\u1011\u102c\u1038\u1015\u1031\u1038\u1016\u102d\u102f\u1037\n \u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u1010\u101a\u103a\u1014\u1031\u102c\u103a\u104b");
                btnClose.setMyanmarText("ရမှတ်များသိမ်းဆည်းမည်");
                markText = " \u1019\u103e\u1010\u103a";
                dialogTitle = "ထွက်ရန်သေချာပြီလား";
                dialogDesc = "လက်ရှိသင်ခန်းစာ မှ လတ်တလော ထွက်ခွာရန်";
                dialogYes = "ထွက်မည်";
                dialogNo = "မထွက်ပါ";
                break;
        }
    }

    /**
     * Builds the helpers, reads the Intent, shows the marks and the profile image, starts the
     * warning animation and wires the close button. The member lookup may return null, and that
     * case is checked before the image is chosen.
     */
    private void init() {
        SharePreferenceHelper helper = new SharePreferenceHelper(this);
        MemberDbAccess memberDbAccess = new MemberDbAccess(this);
        MemberModel memberModel = memberDbAccess.getMemberById(helper.getLoginMemberId());

        appProgressDialog = new AppProgressDialog(this);
        // This progress message is a fixed English string; it is not chosen by the language
        // switch.
        appProgressDialog.setMessage("Loading...");
        service = ServiceHelper.getClient(this);
        nutritionQuizResultDbAccess = new NutritionQuizResultDbAccess(this);
        phone = helper.getLoginMemberPhone();

        // When there is no Intent, the three ints stay at their field default of 0 and the marks
        // label is never set.
        Intent intent = getIntent();
        if (intent != null) {
            totalMarks = intent.getIntExtra(EXTRA_TOTAL_MARKS, 0);
            lessonId = intent.getIntExtra(EXTRA_LESSON_ID, 0);
            chapterId = intent.getIntExtra(EXTRA_CHAPTER_ID, 0);
            // NumConvertHelper converts the integer before the localized suffix is added. For
            // example, totalMarks 8 becomes the converter's form of 8 followed by markText. A
            // missing extra shows the converted 0.
            String marks = NumConvertHelper.getMyanmarNum(totalMarks) + markText;
            tvTotalMarks.setMyanmarText(marks);
        }

        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        // Records a screen view once per onCreate, tagged with the screen name and an empty
        // detail.
        kpiDetailCollectHelper.collectDetailKpi("NutritionQuizComplete", "Screen_View", "NutritionQuizComplete", "");

        // Only the exact values "man" and "woman" change the image. A null member, an empty value
        // or any other value keeps the image set in the layout.
        if (memberModel != null) {
            String gender = memberModel.getWhoRU();
            if (!TextUtils.isEmpty(gender)) {
                switch (gender) {
                    case "man":
                        ivProfile.setImageResource(R.drawable.img_boy_green);
                        break;
                    case "woman":
                        ivProfile.setImageResource(R.drawable.img_girl_green);
                        break;
                    default:
                        break;
                }
            }
        }

        // The bounce animation on the warning message starts once, when the screen is built, and
        // does not repeat on resume.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.text_bounce);
        final BounceInterpolator interpolator = new BounceInterpolator(0.4, 20.0);
        animation.setInterpolator(interpolator);
        tvWarningMessage.startAnimation(animation);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the KPI event and the analytics event carry the lesson id in the form
                // "LessonId=5" before the save path is chosen.
                kpiDetailCollectHelper.collectDetailKpi("NutritionQuizComplete", "Event", "NutritionQuizComplete.Finish", "LessonId=" + lessonId);
                analyticsHelper.sendEvent("NutritionQuizCompleteScreen", "NutritionQuizCompleteScreen.Finish", "LessonId=" + lessonId, "view_item");

                // This only checks that a connection is present. If the server is unreachable or
                // rejects the post, the callbacks still save the result as unsynced.
                boolean isInternetConnected = MyConnectionDetector.isConnectingToInternet(getApplicationContext());
                if (isInternetConnected) { // has internet
                    sendNutritionResult();
                } else { // no internet
                    // Offline path: no request is made. The result is stored with the sync flag
                    // false, and the screen closes at once.
                    saveNutritionResult(false);
                    finish();
                }
            }
        });

    }

    /**
     * Posts chapter, lesson, marks and phone, the same four values that saveNutritionResult
     * stores. The activity stays open behind the progress dialog until a callback finishes it.
     */
    private void sendNutritionResult() {
        appProgressDialog.show();
        NutritionQuizResultModel model = new NutritionQuizResultModel();
        model.setChapterId(chapterId);
        model.setLessonId(lessonId);
        model.setTotalMarks(totalMarks);
        model.setMemberPhoneNumber(phone);

        // enqueue returns immediately. On Android, Retrofit delivers these callbacks on the main
        // thread, so dismissing the dialog and calling finish inside them touches the UI safely.
        Call<NutritionQuizResultModel> call = service.postNutritionResult(model);
        call.enqueue(new Callback<NutritionQuizResultModel>() {
            @Override
            public void onResponse(Call<NutritionQuizResultModel> call, Response<NutritionQuizResultModel> response) {
                // The dialog is dismissed before finish in both callbacks so it does not outlive
                // the activity's window.
                appProgressDialog.dismiss();
                // The timeline's marks and rank are cached for a minute; its next load must fetch
                // them again to show the marks just sent.
                if (response.isSuccessful()) {
                    ServiceHelper.removeFromCache("NutritionChapter/GetBymemPhNoOMSN");
                }
                // only mark as synced when the server accepted the result
                saveNutritionResult(response.isSuccessful());
                // finish is reached for every response, including HTTP error codes. The only
                // difference between outcomes is the sync flag saved just above.
                finish();
            }

            @Override
            public void onFailure(Call<NutritionQuizResultModel> call, Throwable t) {
                // Covers failures where no response arrived, such as a network or I/O error. The
                // result is kept locally as unsynced, and the screen closes as on an unsuccessful
                // response.
                t.printStackTrace();
                appProgressDialog.dismiss();
                saveNutritionResult(false);
                finish();
            }
        });
    }

    /**
     * Upserts one row per lesson and phone pair. For example, finishing lesson 5 offline with 6
     * marks adds a row with marks 6 and sync false. Retaking it online with 9 marks accepted
     * updates that same row to marks 9 and sync true. Each save overwrites the stored marks, even
     * with a lower score.
     */
    private void saveNutritionResult(boolean isSuccess) {
        NutritionQuizResultModel nutritionQuizResultModel = nutritionQuizResultDbAccess.getResultByLessonId(lessonId, phone);
        // No stored row exists for this lesson and phone yet, so a new one is built with all five
        // values.
        if (nutritionQuizResultModel == null) {
            NutritionQuizResultModel resultModel = new NutritionQuizResultModel();
            resultModel.setChapterId(chapterId);
            resultModel.setLessonId(lessonId);
            resultModel.setMemberPhoneNumber(phone);
            resultModel.setTotalMarks(totalMarks);
            resultModel.setSyncToServer(isSuccess);
            nutritionQuizResultDbAccess.addNutritionQuizResult(resultModel);
        } else {
            nutritionQuizResultModel.setTotalMarks(totalMarks);
            nutritionQuizResultModel.setSyncToServer(isSuccess);
            nutritionQuizResultDbAccess.updateNutritionQuizResult(nutritionQuizResultModel);
        }
    }

    /**
     * super.onBackPressed is not called, so back alone never closes the screen. The dialog uses
     * the localized strings set in setLocalTextWithLanguage.
     */
    @Override
    public void onBackPressed() {
        final ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(this);
        dialogHelper.setHeaderBackgroundColor(R.color.nutrition_color);
        dialogHelper.setOkButtonBackground(R.drawable.btn_green);
        dialogHelper.showDialog(R.drawable.game_green, dialogTitle, dialogDesc, dialogYes, dialogNo, true, false);

        // Only the positive button is given a listener here; the other button is left to
        // ConfirmDialogHelper's own handling.
        dialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window does not remain after the
                // activity closes. This path never calls saveNutritionResult, so leaving by back
                // stores nothing for this quiz completion.
                dialogHelper.dismissDialog();
                finish();
            }
        });
    }
}
