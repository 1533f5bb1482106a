/*
 * Shows the closing screen of an NRC info-graph quiz and logs the user's answers when that screen
 * is closed. onCreate binds the views and fills the fixed labels and dialog strings for the stored
 * language. init then reads the intent extras. A "TOF" quiz shows one answer and an optional tip
 * on a background picked by the result colour. An "MCQ" quiz hides the answer area and keeps the
 * parcelled answer list. The close button logs events through saveDataToServer and then finishes,
 * while Back goes through a confirm dialog.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.nrc.NRCInfoGraphQuizAnswerModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

/**
 * Callers start this activity with the EXTRA_ keys below, and EXTRA_QUIZ_TYPE must be present
 * because both init and saveDataToServer call equals on it.
 */
public class NRCInfoGraphQuizCompleteActivity extends AppCompatActivity {
    public static final String EXTRA_QUIZ_TYPE = "quiz_type";
    public static final String EXTRA_ANSWER = "answer";
    /**
     * This extra is read with getIntExtra and a default of 0, so when it is missing the answer is
     * logged as AnswerId=0.
     */
    public static final String EXTRA_ANSWER_ID = "answerId";
    public static final String EXTRA_ANSWER_TIP = "answer_tip";
    public static final String EXTRA_RESULT_TYPE = "result_type";
    public static final String EXTRA_INFO_TYPE = "info_type";
    public static final String EXTRA_ANSWER_LIST = "answer_list";
    private RelativeLayout relativeLayout;
    private MMTextView tvText1, fqcMessage, tvAnswerLabel, tvAnswer, tvAnswerTipText, tvAnswerTip;
    private AppCompatImageView ivProfile, ivCompletedLine;
    /**
     * setLocalTextWithLanguage fills dialogTitle, dialogYes and dialogNo, and doHomeAndBackAction
     * reads them later.
     */
    private String quizType, dialogTitle, dialogYes, dialogNo;
    /**
     * Set only for TOF quizzes, so that saveDataToServer can log it when the screen closes.
     */
    private int answerId;
    private MMButtonView btnClose;
    /**
     * Set only in the MCQ branch of init; saveDataToServer loops over it.
     */
    private ArrayList<NRCInfoGraphQuizAnswerModel> userAnswerList;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private SharePreferenceManager sharePreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nrc_info_graph_quiz_complete);

        // The order matters: the two calls after bindViews write to the views it looks up, and
        // init also creates the analytics helper that onResume uses.
        bindViews();
        setLocalTextWithLanguage();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // analyticsHelper exists here because init creates it during onCreate, which runs before
        // onResume.
        analyticsHelper.sendScreenName("NRCInfoGraphQuizCompleteScreen");
    }

    /**
     * Sets the theme and content from the intent's quiz type, records a screen-view KPI, sets the
     * profile image, and wires the close button. Any quiz type other than TOF or MCQ leaves the
     * layout's defaults in place.
     */
    private void init() {
        sharePreferenceManager = new SharePreferenceManager(this);
        if (getIntent() != null) {

            quizType = getIntent().getStringExtra(EXTRA_QUIZ_TYPE);
            if (quizType.equals("TOF")) {
                String answer = getIntent().getStringExtra(EXTRA_ANSWER);
                answerId = getIntent().getIntExtra(EXTRA_ANSWER_ID, 0);
                String answerTip = getIntent().getStringExtra(EXTRA_ANSWER_TIP);

                String resultType = getIntent().getStringExtra(EXTRA_RESULT_TYPE);
                String infoType = getIntent().getStringExtra(EXTRA_INFO_TYPE);

                // An empty tip picks the no-tip layout with the Pink or Yellow theme. Any other
                // value takes the tip branch with Blue or Green. This includes a missing extra,
                // because TextUtils.equals(null, "") is false.
                if (TextUtils.equals(answerTip, "")) {
                    // A resultType that matches neither colour in its branch keeps the layout's
                    // default background and button text colour.
                    if (TextUtils.equals(resultType, "Pink")) {
                        relativeLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nrc_pink));
                        btnClose.setTextColor(getResources().getColor(R.color.color_pink_light_text_color));
                    }else if (TextUtils.equals(resultType, "Yellow")) {
                        Log.d("COLOR", String.valueOf(resultType));
                        relativeLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nrc_yellow));
                        btnClose.setTextColor(getResources().getColor(R.color.sampleColor4));
                    }

                    // For Shan the text is set as plain text with the Shan typeface. Every other
                    // language goes through setMyanmarText.
                    if (sharePreferenceManager.getLanguage().equals("Shan")){
                        tvAnswer.setText(answer);
                        tvAnswer.setTypeface(CustomFontsHelper.shanFonts(this));
                    }else {
                        tvAnswer.setMyanmarText(answer);
                    }

                    // There is no tip to show, so both the tip heading and the tip text are
                    // hidden.
                    tvAnswerTipText.setVisibility(View.GONE);
                    tvAnswerTip.setVisibility(View.GONE);
                }
                else {
                    if (TextUtils.equals(resultType, "Blue")) {
                        relativeLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nrc_blue));
                        btnClose.setTextColor(getResources().getColor(R.color.colorAdsDetail));
                    }else if (TextUtils.equals(resultType, "Green")) {
                        relativeLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nrc_green));
                        btnClose.setTextColor(getResources().getColor(R.color.color_green_press));
                    }

                    if (sharePreferenceManager.getLanguage().equals("Shan")){
                        tvAnswer.setText(answer);
                        tvAnswer.setTypeface(CustomFontsHelper.shanFonts(this));

                        tvAnswerTip.setText(answerTip);
                        tvAnswerTip.setTypeface(CustomFontsHelper.shanFonts(this));
                    }else {
                        tvAnswer.setMyanmarText(answer);
                        tvAnswerTip.setMyanmarText(answerTip);
                    }

                    tvAnswerTipText.setVisibility(View.VISIBLE);

                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.text_bounce);
                    // Use custom animation interpolator to achieve the bounce effect
                    animation.setInterpolator(new BounceInterpolator(0.4, 20.0));
                    // The bounce animation on the answer runs only when a tip is shown.
                    tvAnswer.startAnimation(animation);

                }

                // For the Birth info type, the answer label and the answer are hidden after being
                // filled. Only the colour theme and any tip area stay on screen.
                if(infoType.equals("Birth")){
                    tvAnswerLabel.setVisibility(View.GONE);
                    tvAnswer.setVisibility(View.GONE);
                }

            }
            else if (quizType.equals("MCQ")) {
                // Holds the parcelled answers so that each one can be logged on close.
                userAnswerList = getIntent().getParcelableArrayListExtra(EXTRA_ANSWER_LIST);

                // An MCQ result shows no single answer, so every answer and tip view and the
                // completed line are hidden, and the pink theme is always used.
                tvAnswerLabel.setVisibility(View.GONE);
                tvAnswer.setVisibility(View.GONE);
                tvAnswerTipText.setVisibility(View.GONE);
                tvAnswerTip.setVisibility(View.GONE);
                ivCompletedLine.setVisibility(View.GONE);

                relativeLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nrc_pink));
                btnClose.setTextColor(getResources().getColor(R.color.color_pink_light_text_color));

            }
        }

        // These helpers are created after the quiz branches. The close-button handler and onResume
        // can use them only because init has already returned by then.
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("NRCInfoGraphQuizComplete", "Screen_View", "NRCInfoGraphQuizComplete", "");

        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(this);
        MemberDbAccess dbAccess = new MemberDbAccess(this);
        // Looks up the logged-in member in the local database. If no member is found, or whoRU is
        // empty, the layout's default profile image stays.
        MemberModel memberModel = dbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
        if (memberModel != null) {
            String who = memberModel.getWhoRU();
            if (!TextUtils.isEmpty(who)) {
                // Values other than "man" and "woman" match no case and leave the image unchanged.
                switch (who) {
                    case "man":
                        ivProfile.setImageResource(R.drawable.ic_boy_unselect);
                        break;
                    case "woman":
                        ivProfile.setImageResource(R.drawable.ic_girl_unselect);
                        break;
                }
            }
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Events are sent before finish, while quizType, answerId and userAnswerList are
                // still held by this activity.
                saveDataToServer();
                finish();
            }
        });
    }

    /**
     * Sends each finish event to both the KPI collector and analytics. A TOF quiz sends one pair
     * with answerId. An MCQ quiz sends one pair per list entry, so three selected answers give
     * three KPI records and three analytics events. Any other quiz type sends nothing.
     */
    private void saveDataToServer() {
        if (quizType.equals("TOF")) {
            kpiDetailCollectHelper.collectDetailKpi("NRCInfoGraphQuizComplete", "Event", "NRCInfoGraphQuizComplete.Finish", "AnswerId=" + answerId);
            analyticsHelper.sendEvent("NRCInfoGraphQuizCompleteScreen", "NRCInfoGraphQuizCompleteScreen.Finish", "Answer=" + answerId, "view_item");
        }
        else if (quizType.equals("MCQ")) {
            // Uses the list that init's MCQ branch stored.
            for (NRCInfoGraphQuizAnswerModel mcqQuizList : userAnswerList) {
                kpiDetailCollectHelper.collectDetailKpi("NRCInfoGraphQuizComplete", "Event", "NRCInfoGraphQuizComplete.Finish", "AnswerId=" + mcqQuizList.getAnswerId());
                analyticsHelper.sendEvent("NRCInfoGraphQuizCompleteScreen", "NRCInfoGraphQuizCompleteScreen.Finish", "Answer=" + mcqQuizList.getAnswerId(), "view_item");
                Log.d("Selected List", String.valueOf(mcqQuizList.getAnswerText()));
            }
        }
    }

    /**
     * Must run after setContentView, and each cast assumes the layout gives that id the matching
     * view type.
     */
    private void bindViews() {
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_nrc_info_graph_quiz_complete);

        tvText1 = (MMTextView) findViewById(R.id.nrc_quiz_complete_tv1);
        fqcMessage = (MMTextView) findViewById(R.id.fqc_message);
        tvAnswerLabel = (MMTextView) findViewById(R.id.tv_answer_label);
        tvAnswer = (MMTextView) findViewById(R.id.tv_answer);
        tvAnswerTipText = (MMTextView) findViewById(R.id.tv_answer_tip_text);
        tvAnswerTip = (MMTextView) findViewById(R.id.tv_answer_tip);
        ivProfile = (AppCompatImageView) findViewById(R.id.iv_nrc_info_graph_quiz_complete_profile);
        ivCompletedLine = (AppCompatImageView) findViewById(R.id.iv_quiz_completed_line);

        btnClose = (MMButtonView) findViewById(R.id.btn_quiz_close);
    }

    /**
     * Chooses the label texts and the confirm-dialog strings from the language saved in
     * preferences. The default branch sets only the heading and the dialog strings, so the other
     * labels keep the text from the layout.
     */
    private void setLocalTextWithLanguage(){
        String language = new SharePreferenceManager(this).getLanguage();
        // Shan text again uses setText with the Shan typeface, the same as in init; TaAung and
        // Kachin use setMyanmarText.
        switch (language) {
            case "TaAung":
                tvText1.setMyanmarText("\u101b\u103b\u1036\u1014\u103a \u100a\u103e\u102d\u102f ; \u1010\u102d\u1030 ; \u1002\u102f\u1004\u103a\u1019\u102e\u1021\u1031\u1037");

                fqcMessage.setMyanmarText("\u1001\u102d\u1030\u100a\u103a\u1019\u102e  \u1015\u1039\u101c\u102b\u1014\u103a\u1012\u1032 ; \u100a\u102c\u1001\u102d\u1030\u100a\u103a \u1012\u102e\u1014\u103a\u101b\u102c\u103a\u1037 \u100a\u103e\u102d\u102f ; \u100a\u103e\u102d\u102f ; \u1019\u102e\u1021\u1031\u1037");

                tvAnswerLabel.setMyanmarText("\u1000\u1031\u102f\u102c\u103a\u1019\u103a \u1001\u102d\u1030\u100a\u103a \u1015\u103a\u102f\u1014\u103a \u1015\u1039\u101c\u102b\u1014\u103a \u1019\u102e\u1012\u102e\u1014\u103a.");

                tvAnswerTipText.setMyanmarText("\u1002\u103c\u100a\u103a \u1015\u1039\u101c\u102b\u1004\u103a");

                btnClose.setMyanmarText("\u1012\u102e\u101c\u1031\u1038 ; \u101a\u102c\u1037\u103a (\u1012\u102e\u1011\u103d\u101a\u102c\u1037\u103a)");

                dialogTitle = "\u1006\u1031\u1001\u103b\u102c\u1000\u1031\u102c \u1019\u102e\u1012\u102e\u101c\u100a\u103a\u101c\u1031";
                dialogYes = "\u1012\u102e\u101c\u1031\u1038 ; \u101a\u102c\u1037\u103a (\u1012\u102e\u1011\u103d\u101a\u102c\u1037\u103a)";
                dialogNo = "\u1000\u102c\u101c\u1031 ; \u1005\u102d (\u1000\u102c\u1011\u103d\u1005\u102d)";
                break;

            case "Kachin":
                tvText1.setMyanmarText("arawng la ga ai ");

                fqcMessage.setMyanmarText("Htai ya ai majaw chyeju kaba sai.");

                tvAnswerLabel.setMyanmarText("Nang htai ai lam hte maren");

                tvAnswerTipText.setMyanmarText("sang lang ai lam ");

                btnClose.setMyanmarText("le na ");

                dialogTitle = "le na matu teng sai i";
                dialogYes = "le na ";
                dialogNo = "N le ai";
                break;

            case "Shan":
                tvText1.setText("\u101a\u102d\u1004\u103a\u1038\u101c\u102e\u1078\u103d\u1019\u103a\u1038");
                tvText1.setTypeface(CustomFontsHelper.shanFonts(this));

                fqcMessage.setText("\u1004\u102d\u107c\u103a\u1038\u1078\u1030\u1019\u103a\u1038\u1010\u103d\u107c\u103a\u1088\u1010\u1083\u1087\u1031\u1076\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u1076\u1083\u1088\u104b ");
                fqcMessage.setTypeface(CustomFontsHelper.shanFonts(this));

                tvAnswerLabel.setText("\u1078\u103d\u1019\u103a\u1038\u101c\u1030\u107a\u103a\u1088\u1031\u1076\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u101e\u1030\u1031\u101e");
                tvAnswerLabel.setTypeface(CustomFontsHelper.shanFonts(this));

                tvAnswerTipText.setText("\u1076\u1031\u1083\u1088\u101e\u1015\u103a\u1038\u101c\u1085\u1004\u103a\u1038");
                tvAnswerTipText.setTypeface(CustomFontsHelper.shanFonts(this));

                btnClose.setText("\u1022\u103d\u1075\u103a\u1087\u101a\u101d\u103a\u1089");
                btnClose.setTypeface(CustomFontsHelper.shanFonts(this));

                dialogTitle = "\u1010\u1031\u1022\u103d\u1075\u103a\u1087\u1010\u1031\u1089\u101a\u101d\u103a\u1089\u1081\u102f\u1089";
                dialogYes = "\u1022\u103d\u1075\u103a\u1087\u101a\u101d\u103a\u1089";
                dialogNo = "\u1022\u1019\u103a\u1087\u1015\u1086\u1087\u1022\u103d\u1075\u103a\u1087";
                break;

            default:
                tvText1.setMyanmarText("ဂုဏ်ယူပါတယ်");
                dialogTitle = "ထွက်ရန်သေချာပြီလား";
                dialogYes = "ထွက်မည်";
                dialogNo = "မထွက်ပါ";
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. It opens the confirm dialog and, unlike the
        // close button, logs no events.
        doHomeAndBackAction();
    }

    public void doHomeAndBackAction() {

        // Only the positive button gets a listener here; it dismisses the dialog and finishes the
        // activity.
        final ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(this);
        confirmDialog.setHeaderBackgroundColor(R.color.colorTabSelected);
        confirmDialog.setOkButtonBackground(R.drawable.btn_pink);
        confirmDialog.showDialog(R.drawable.game, dialogTitle, "", dialogYes, dialogNo, true, false);
        confirmDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismissDialog();
                finish();
            }
        });
    }

}
