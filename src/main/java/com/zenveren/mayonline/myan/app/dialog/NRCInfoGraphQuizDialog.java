/*
 * Shows a dialog that cannot be cancelled, with an answer tip passed through newInstance and a
 * Continue button. The label strings and font depend on the language saved in preferences.
 * bindViews sets the fixed labels for that language and keeps the preference manager for init.
 * init then shows the tip in the Shan font when the saved language is "Shan", and through the
 * Myanmar text setter otherwise. Continue dismisses the dialog and then calls the listener given
 * to setListener.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class NRCInfoGraphQuizDialog extends DialogFragment {

    private static final String ARG_PARAM1 = "param1";
    private MMButtonView btnContinue;
    private MMTextView tvAnswerTip;
    private SharePreferenceManager sharePreferenceManager;

    /**
     * Must be set through setListener before Continue is pressed; it is called after the dismiss.
     */
    private DialogContinueBtnClick listener;
    private String answerTip;

    public interface DialogContinueBtnClick {
        void onClickBtnContinue();
    }

    public static NRCInfoGraphQuizDialog newInstance(String answerTip) {
        NRCInfoGraphQuizDialog fragment = new NRCInfoGraphQuizDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, answerTip);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(NRCInfoGraphQuizDialog.DialogContinueBtnClick listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog_Style);
        setCancelable(false);

        // init calls isEmpty on this value, so newInstance needs a non-null tip.
        answerTip = getArguments().getString(ARG_PARAM1);
    }

    //region : Override Method
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_nrc_info_graph_quiz, container, false);
        bindViews(view);
        init();
        return view;
    }
    //endregion

    //region : Init Method
    private void bindViews(View view) {
        MMTextView tvAnswerTipText = view.findViewById(R.id.tv_answer_tip_text);
        tvAnswerTip = view.findViewById(R.id.tv_answer_tip);
        btnContinue = view.findViewById(R.id.btn_nrc_quiz_continue);

        // Created here because the label switch needs it, and init reuses it for the tip's font
        // choice.
        sharePreferenceManager = new SharePreferenceManager(getContext());

        // A switch on a String throws NullPointerException if getLanguage returns null. Any
        // unmatched language falls through to the default labels.
        switch (sharePreferenceManager.getLanguage()) {
            case "Kachin":
                tvAnswerTipText.setMyanmarText("sang lang ai lam ");
                btnContinue.setMyanmarText(" shawng de matut sa na");
                break;
            case "Shan":
                // Shan text uses plain setText plus the Shan typeface instead of setMyanmarText,
                // and the button gets the same typeface.
                tvAnswerTipText.setText("\u1076\u1031\u1083\u1088\u101e\u1015\u103a\u1038\u101c\u1085\u1004\u103a\u1038");
                tvAnswerTipText.setTypeface(CustomFontsHelper.shanFonts(getContext()));
                btnContinue.setText("\u1075\u1082\u103a\u1062\u1087\u1010\u1062\u1004\u103a\u1038\u107c\u1083\u1088");
                btnContinue.setTypeface(CustomFontsHelper.shanFonts(getContext()));
                break;
            case "TaAung":
                tvAnswerTipText.setMyanmarText("\u1002\u103c\u100a\u103a \u1015\u1039\u101c\u102b\u1004\u103a");
                btnContinue.setMyanmarText("\u1012\u102e\u1006\u102e\u102f\u1015\u103a\u101c\u102c\u103a ; \u101b\u1021\u102c\u1010\u103a");
                break;
            default:
                tvAnswerTipText.setMyanmarText("\u101b\u103e\u1004\u103a\u1038\u101c\u1004\u103a\u1038\u1001\u103b\u1000\u103a");
                btnContinue.setMyanmarText("\u101b\u103e\u1031\u1037\u1006\u1000\u103a\u101e\u103d\u102c\u1038\u1019\u100a\u103a");
                break;
        }
    }

    private void init() {
        // An empty tip leaves the tip view as the layout defines it.
        if (!answerTip.isEmpty()) {

            if (sharePreferenceManager.getLanguage().equals("Shan")) {
                tvAnswerTip.setText(answerTip);
                tvAnswerTip.setTypeface(CustomFontsHelper.shanFonts(getContext()));
            } else{
                tvAnswerTip.setMyanmarText(answerTip);
            }

        }

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the callback happens after
                // the dialog has closed.
                dismiss();
                listener.onClickBtnContinue();
            }
        });
    }
    //endregion

}
