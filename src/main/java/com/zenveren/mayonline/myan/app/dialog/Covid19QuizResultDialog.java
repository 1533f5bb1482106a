/*
 * Shows the result of a quiz answer with labels in the language stored in preferences. newInstance
 * packs the status, mark, answer type and tip into the arguments, which onCreate reads back.
 * onCreateView then runs three steps in a fixed order. First, bindViews finds the views and
 * creates the preference manager. Next, setLocalTextWithLanguage uses that manager to pick the
 * right, wrong, explanation and Continue strings. Last, init applies the status colours and the
 * chosen right or wrong string. The dialog cannot be cancelled, so Continue, which dismisses and
 * then calls the listener, is the only way out.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import java.util.Objects;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class Covid19QuizResultDialog extends DialogFragment {

    /**
     * This is created in bindViews and is read only by setLocalTextWithLanguage, to get the stored
     * language code.
     */
    private SharePreferenceManager sharePreferenceManager;
    private FrameLayout flStatusMain;
    private AppCompatImageView ivStatusImage;
    private MMTextView tvStatus;
    private MMTextView tvMark;
    private MMTextView tvTip;
    private MMButtonView btnContinue;
    private MMTextView tvExplain;
    /**
     * These are filled by setLocalTextWithLanguage and read by init, so init has to run after it
     * or the status text would be set to null.
     */
    private String rightText;
    private String wrongText;

    /**
     * This is optional; when it is left null, Continue only dismisses the dialog.
     */
    private DialogContinueBtnClick listener;

    /**
     * The four keys hold, in order, the answer status, mark, answer type and tip.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private boolean answerStatus;
    private String answerMark;
    private String answerType;
    private String answerTip;


    public Covid19QuizResultDialog() {
        // Required empty public constructor
    }


    public static Covid19QuizResultDialog newInstance(boolean answerStatus, String answerMark, String answerType, String answerTip) {
        Covid19QuizResultDialog fragment = new Covid19QuizResultDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, answerStatus);
        args.putString(ARG_PARAM2, answerMark);
        args.putString(ARG_PARAM3, answerType);
        args.putString(ARG_PARAM4, answerTip);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(DialogContinueBtnClick listener) {
        this.listener = listener;
    }

    public interface DialogContinueBtnClick {
        void onClickBtnContinue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Style);
        setCancelable(false);

        // Without arguments the status stays false and the three strings stay null.
        if (getArguments() != null) {
            answerStatus = getArguments().getBoolean(ARG_PARAM1);
            answerMark = getArguments().getString(ARG_PARAM2);
            answerType = getArguments().getString(ARG_PARAM3);
            answerTip = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.covid_19_quiz_result_dialog, container, false);
        bindViews(rootView);
        // This must come after bindViews, which creates sharePreferenceManager and the views
        // written here. It must come before init, which reads rightText and wrongText.
        setLocalTextWithLanguage();
        init();

        return rootView;
    }

    private void bindViews(View rootView) {
        flStatusMain = rootView.findViewById(R.id.fl_covid_quiz_StatusMain);
        ivStatusImage = rootView.findViewById(R.id.iv_covid_quiz_StatusImage);
        tvStatus = rootView.findViewById(R.id.tv_covid_quiz_Status);
        tvMark = rootView.findViewById(R.id.tv_covid_quiz_Point);
        tvTip = rootView.findViewById(R.id.tv_covid_quiz_Tip);
        btnContinue = rootView.findViewById(R.id.btn_covid_quiz_Continue);
        tvExplain = rootView.findViewById(R.id.tv_covid_quiz_explain);
        sharePreferenceManager = new SharePreferenceManager(rootView.getContext());
    }

    private void setLocalTextWithLanguage() {

        // explain gets a value up front because the Rakhine and default cases never reassign it,
        // so those languages keep this text. continueText has no initial value, which the compiler
        // accepts only because every case, default included, assigns it.
        String explain = "\u101b\u103e\u1004\u103a\u1038\u101c\u1004\u103a\u1038\u1001\u103b\u1000\u103a";
        String continueText;
        String lang = sharePreferenceManager.getLanguage();

        // A switch on a String compares with equals, so the stored code must match a label
        // exactly. For example, "chin" in lower case falls through to default.
        switch (lang) {
            case "PoeKayin" :
                rightText = "\u1021\u103a\u102f\u1010\u1004\u103a\u1010\u101d\u103a\u1006\u1031\u101d\u103a\u108b\u101c\u103e\u103a";
                wrongText = "\u1021\u103a\u102f\u1010\u1004\u103a\u1010\u103a\u102f\u1016\u1060\u1038\u1006\u1031\u101d\u103a\u108b\u101c\u103e\u103a";
                explain = "\u1006\u103a\u102f\u1000\u1060\u103a\u102f\u1006\u102d\u1004\u103a\u1037";
                continueText = "\u1019\u103a\u102f\u101c\u1031\u101d\u103a\u1011\u102f\u1002\u103a\u101c\u103a\u102f\u101a\u102c\u1037\u100d\u102c\u103a";
                break;
            case "SakawKayin" :
                rightText = "\u1010\u1062\u103a\u1005\u1036\u1038\u1006\u1062\u1010\u1062\u103a\u1014\u1037\u1063\u103a \u1019\u1064\u1018\u1063\u103a";
                wrongText = "\u1010\u1062\u103a\u1005\u1036\u1038\u1006\u1062\u1010\u1062\u103a\u1014\u1037\u1063\u103a \u1000\u1019\u1063\u103a";
                explain = "\u1010\u1062\u103a\u1015\u102c\u103a\u1016\u103b\u102b\u101b\u103e\u1032\u1010\u1062\u103a";
                continueText = "\u1000\u101c\u1032\u1064 \u1006\u1030\u100a\u102b";
                break;
            case "Chin" :
                rightText = "A phi na hman";
                wrongText = "A phi na palh";
                explain = "Fianter nak";
                continueText = "Hmai kal nak";
                break;
            case "Kachin" :
                rightText = "mahtai jaw ai";
                wrongText = "mahtai shut ai";
                explain = "sang lang ai lam ";
                continueText = " shawng de matut sa na";
                break;
            case "Rakhine" :
                rightText = "\u1021\u1016\u103c\u1031\u1019\u103e\u1014\u103a\u1015\u102b\u101b\u1031";
                wrongText = "\u1021\u1016\u103c\u1031\u1019\u103e\u102c\u1038\u1015\u102b\u101b\u1031";
                continueText = "\u101b\u103e\u1031\u1037\u1006\u1000\u103a\u101c\u102c\u1038\u1019\u1031";
                break;
            case "Kayah" :
                rightText = "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua91f\ua922\ua927\ua92c \ua922\ua92c\ua912\ua925\ua92d \ua915\ua91a\ua922\ua927\ua92f";
                wrongText = "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua91f\ua922\ua927\ua92c \ua922\ua92c\ua912\ua925\ua92d \ua912\ua925\ua92c\ua92f";
                explain = "\ua912\ua91f\ua922\ua927\ua92c\ua91f\ua922\ua929\ua90f\ua925\ua92c\ua91c\ua91f\ua90c\ua923\ua92d";
                continueText = "\ua921\ua91b\ua923\ua915\ua91f\ua925\ua918\ua923\ua911\ua922\ua929\ua92d";
                break;
            case "Shan" :
                rightText = "\u1076\u1031\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u1011\u102f\u1075\u103a\u1087";
                wrongText = "\u1076\u1031\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u1022\u1019\u103a\u1087\u1011\u102f\u1075\u103a\u1087";
                explain = "\u1076\u1031\u1083\u1088\u101e\u1015\u103a\u1038\u101c\u1085\u1004\u103a\u1038";
                continueText = "\u1075\u1082\u103a\u1062\u1087\u1010\u1062\u1004\u103a\u1038\u107c\u1083\u1088";
                break;
            case "Mon" :
                rightText = "\u101e\u103d\u101f\u103a\u100d\u102c\u1036\u1019\u1036\u105a\u103a\u101b";
                wrongText = "\u101e\u103d\u101f\u103a\u1017\u1060\u1031\u1010\u103a\u1019\u1036\u105a\u103a\u101b";
                explain = "\u1010\u105a\u103a\u101e\u1031\u102c\u105a\u103a\u1000\u101c\u1038";
                continueText = "\u1006\u1000\u103a\u1021\u102c\u1015\u1060\u1014\u103a\u100f\u1031\u102b\u105a\u103a";
                break;
            // Any stored code that matches none of the labels above gets this set of strings.
            default:
                rightText = "\u1021\u1016\u103c\u1031\u1019\u103e\u1014\u103a\u1015\u102b\u101e\u100a\u103a";
                wrongText = "\u1021\u1016\u103c\u1031\u1019\u103e\u102c\u1038\u1015\u102b\u101e\u100a\u103a";
                continueText = "\u101b\u103e\u1031\u1037\u1006\u1000\u103a\u101e\u103d\u102c\u1038\u1019\u100a\u103a";
                break;
        }
        // Only the explanation heading and the Continue label are written here. The status text
        // waits for init, because which of the two strings to show depends on answerStatus.
        tvExplain.setMyanmarText(explain);
        btnContinue.setMyanmarText(continueText);

    }

    private void init() {

        // Multiple-choice answers don't show the status text
        if (answerType.equals("MCQ")) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }

        // True selects the right-answer background, image, rightText and success colour. False
        // selects the wrong-answer background, image, wrongText and red colour.
        if (answerStatus) {
            // Objects.requireNonNull throws NullPointerException when the fragment has no
            // activity, instead of passing null on to ContextCompat.
            flStatusMain.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.color_financial_right));
            ivStatusImage.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.img_financial_right));
            tvStatus.setMyanmarText(rightText);
            tvStatus.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.success));
        } else {
            flStatusMain.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.color_financial_wrong));
            ivStatusImage.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.img_financial_wrong));
            tvStatus.setMyanmarText(wrongText);
            tvStatus.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.color_delete_red));

        }

        // The mark and tip are shown exactly as passed in, with no fallback for empty or null
        // values.
        tvMark.setMyanmarText(answerMark);
        tvTip.setMyanmarText(answerTip);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, then hand control to the listener if one is set.
                dismiss();
                if (listener != null) {
                    listener.onClickBtnContinue();
                }
            }
        });
    }

}
