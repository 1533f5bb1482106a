/*
 * Shows the outcome of one nutrition quiz answer in a non-cancelable dialog: a right or wrong
 * image, a status line, the mark, a tip and a Continue button, with texts chosen by the language
 * key saved in shared preferences. newInstance packs the result into the arguments, and onCreate
 * copies them into fields. onCreateView then binds the views, sets the localized texts and applies
 * the result. setLocalTextWithLanguage must come before init, because it fills rightText and
 * wrongText, which init writes into the status line.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import java.util.Objects;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class NutritionQuizResultDialog extends DialogFragment {

    private AppCompatImageView ivStatusImage;
    private MMTextView tvStatus,tvMark,tvTip;
    private MMButtonView btnContinue;

    /**
     * These four values are copied from the arguments in onCreate, so a recreated dialog gets them
     * back from its arguments.
     */
    private boolean answerStatus;
    private String answerMark;
    private String answerType;
    private String answerTip;

    /**
     * Bundle keys shared by newInstance and onCreate: param1 holds the status, param2 the mark,
     * param3 the type and param4 the tip.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    public interface DialogContinueBtnClick {
        void onClickBtnContinue();
    }

    /**
     * Kept only as a plain field and not in the arguments, so a recreated dialog has no listener
     * until setListener is called again.
     */
    private DialogContinueBtnClick listener;
    private MMTextView tvExplain;

    /**
     * Every language branch in setLocalTextWithLanguage assigns both of these, and init reads them
     * afterwards to fill the status line.
     */
    private String rightText, wrongText;
    private SharePreferenceManager sharePreferenceManager;



    public void setListener(DialogContinueBtnClick listener) {
        this.listener = listener;
    }

    /**
     * onCreate reads all four values back from the arguments, so the dialog must be created here
     * and not through the bare constructor. A status of true means a right answer, the mark and
     * tip are shown as given, and a type of "2" hides the status line.
     */
    public static NutritionQuizResultDialog newInstance(boolean status, String mark, String type, String tip) {
        NutritionQuizResultDialog fragment = new NutritionQuizResultDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1,status);
        args.putString(ARG_PARAM2,mark);
        args.putString(ARG_PARAM3,type);
        args.putString(ARG_PARAM4,tip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Style);
        // Not cancelable, so back presses and outside touches do nothing, and Continue is the only
        // way to close it.
        setCancelable(false);

        // Reading the values here means they are ready before onCreateView binds and fills any
        // view.
        answerStatus = getArguments().getBoolean(ARG_PARAM1);
        answerMark = getArguments().getString(ARG_PARAM2);
        answerType = getArguments().getString(ARG_PARAM3);
        answerTip = getArguments().getString(ARG_PARAM4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nutrition_quiz_result_dialog, container,false);

        bindViews(view);
        setLocalTextWithLanguage();
        init();
        return view;
    }

    private void bindViews(View view) {
        ivStatusImage = view.findViewById(R.id.iv_nqrdStatusImage);
        tvStatus = view.findViewById(R.id.tv_nqrdStatus);
        tvMark = view.findViewById(R.id.tv_nqrdPoint);
        tvTip = view.findViewById(R.id.tv_nqaTip);
        tvExplain = view.findViewById(R.id.tv_nqaExplain);
        btnContinue = view.findViewById(R.id.btn_nqrdContinue);
        sharePreferenceManager = new SharePreferenceManager(view.getContext());
    }

    private void init() {
        // Type "2" hides only the status line, while the image, mark and tip are still shown; any
        // other type shows the status line.
        if (answerType.equals("2")){
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }
        // true selects the right-answer image and rightText, and false selects the wrong-answer
        // image and wrongText. The mark is written the same way in both branches.
        if (answerStatus) {
            ivStatusImage.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()),R.drawable.img_nq_answer_right));
            tvStatus.setMyanmarText(rightText);
            tvMark.setMyanmarText(answerMark);
        } else {
            ivStatusImage.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()),R.drawable.img_nq_answer_wrong));
            tvStatus.setMyanmarText(wrongText);
            tvMark.setMyanmarText(answerMark);
        }
        // The tip is shown whatever the status is.
        tvTip.setMyanmarText(answerTip);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the listener is told after that.
                dismiss();
                listener.onClickBtnContinue();
            }
        });
    }

    /**
     * Chooses five texts by an exact, case-sensitive match on the stored language key, and any
     * unlisted key takes the default branch. explainText keeps its initial value in the Rakhine
     * and default branches. Every branch sets btnText, rightText and wrongText. Only the
     * explanation and button texts are applied here; the right and wrong texts wait for init.
     */
    private void setLocalTextWithLanguage() {
        String locale = sharePreferenceManager.getLanguage();
        String explainText = "\u101b\u103e\u1004\u103a\u1038\u101c\u1004\u103a\u1038\u1001\u103b\u1000\u103a";
        String btnText = "";
        switch (locale) {
            case "Kachin":
                explainText = "sang lang ai lam ";
                btnText = " shawng de matut sa na";
                rightText = "mahtai jaw ai";
                wrongText = "mahtai shut ai";
                break;

            case "Mon":
                explainText = "\u1010\u105a\u103a\u101e\u1031\u102c\u105a\u103a\u1000\u101c\u1038";
                btnText = "\u1006\u1000\u103a\u1021\u102c\u1015\u1060\u1014\u103a\u100f\u1031\u102b\u105a\u103a";
                rightText = "\u101e\u103d\u101f\u103a\u100d\u102c\u1036\u1019\u1036\u105a\u103a\u101b";
                wrongText = "\u101e\u103d\u101f\u103a\u1017\u1060\u1031\u1010\u103a\u1019\u1036\u105a\u103a\u101b";
                break;

            case "Rakhine":
                btnText = "\u101b\u103e\u1031\u1037\u1006\u1000\u103a\u101c\u102c\u1038\u1019\u1031";
                rightText = "\u1021\u1016\u103c\u1031\u1019\u103e\u1014\u103a\u1015\u102b\u101b\u1031";
                wrongText = "\u1021\u1016\u103c\u1031\u1019\u103e\u102c\u1038\u1015\u102b\u101b\u1031";
                break;

            case "SakawKayin":
                explainText = "\u1010\u1062\u103a\u1015\u102c\u103a\u1016\u103b\u102b\u101b\u103e\u1032\u1010\u1062\u103a";
                btnText = "\u1000\u101c\u1032\u1064 \u1006\u1030\u100a\u102b";
                rightText = "\u1010\u1062\u103a\u1005\u1036\u1038\u1006\u1062\u1010\u1062\u103a\u1014\u1037\u1063\u103a \u1019\u1064\u1018\u1063\u103a";
                wrongText = "\u1010\u1062\u103a\u1005\u1036\u1038\u1006\u1062\u1010\u1062\u103a\u1014\u1037\u1063\u103a \u1000\u1019\u1063\u103a";
                break;

            case "Shan":
                explainText = "\u1076\u1031\u1083\u1088\u101e\u1015\u103a\u1038\u101c\u1085\u1004\u103a\u1038";
                btnText = "\u1075\u1082\u103a\u1062\u1087\u1010\u1062\u1004\u103a\u1038\u107c\u1083\u1088";
                rightText = "\u1076\u1031\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u1011\u102f\u1075\u103a\u1087";
                wrongText = "\u1076\u1031\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u1022\u1019\u103a\u1087\u1011\u102f\u1075\u103a\u1087";
                break;

            case "Chin":
                explainText = "Fianter nak";
                btnText = "Hmai kal nak";
                rightText = "A phi na hman";
                wrongText = "A phi na palh";
                break;

            case "Kayah":
                explainText = "\ua912\ua91f\ua922\ua927\ua92c\ua91f\ua922\ua929\ua90f\ua925\ua92c\ua91c\ua91f\ua90c\ua923\ua92d";
                btnText = "\ua921\ua91b\ua923\ua915\ua91f\ua925\ua918\ua923\ua911\ua922\ua929\ua92d";
                rightText = "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua91f\ua922\ua927\ua92c \ua922\ua92c\ua912\ua925\ua92d \ua915\ua91a\ua922\ua927\ua92f";
                wrongText = "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua91f\ua922\ua927\ua92c \ua922\ua92c\ua912\ua925\ua92d \ua912\ua925\ua92c\ua92f";
                break;

            case "PoeKayin":
                explainText = "\u1006\u103a\u102f\u1000\u1060\u103a\u102f\u1006\u102d\u1004\u103a\u1037";
                btnText = "\u1019\u103a\u102f\u101c\u1031\u101d\u103a\u1011\u102f\u1002\u103a\u101c\u103a\u102f\u101a\u102c\u1037\u100d\u102c\u103a";
                rightText = "\u1021\u103a\u102f\u1010\u1004\u103a\u1010\u101d\u103a\u1006\u1031\u101d\u103a\u108b\u101c\u103e\u103a";
                wrongText = "\u1021\u103a\u102f\u1010\u1004\u103a\u1010\u103a\u102f\u1016\u1060\u1038\u1006\u1031\u101d\u103a\u108b\u101c\u103e\u103a";
                break;

            default:
                btnText = "\u101b\u103e\u1031\u1037\u1006\u1000\u103a\u101e\u103d\u102c\u1038\u1019\u100a\u103a";
                rightText = "\u1021\u1016\u103c\u1031\u1019\u103e\u1014\u103a\u1015\u102b\u101e\u100a\u103a";
                wrongText = "\u1021\u1016\u103c\u1031\u1019\u103e\u102c\u1038\u1015\u102b\u101e\u100a\u103a";
                break;
        }
        tvExplain.setMyanmarText(explainText);
        btnContinue.setMyanmarText(btnText);
    }
}
