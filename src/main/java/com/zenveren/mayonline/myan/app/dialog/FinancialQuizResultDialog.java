/*
 * Shows a non-cancelable result screen after a financial quiz answer, colored and worded by
 * whether the answer was right. newInstance packs the status, mark, answer type and tip into the
 * arguments, and onCreate copies them into fields. onCreateView binds the views and runs init to
 * render them. The host calls setListener before the user taps Continue, because that button
 * dismisses the dialog and then calls the listener.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;

import java.util.Objects;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class FinancialQuizResultDialog extends DialogFragment {
    /**
     * Callback the host implements to move on once the result has been shown.
     */
    public interface DialogContinueBtnClick {
        void onClickBtnContinue();
    }

    /**
     * Set through setListener and not kept in the arguments, so a dialog re-created by the
     * framework has no listener until the host sets it again.
     */
    private DialogContinueBtnClick listener;

    private FrameLayout flStatusMain;
    private AppCompatImageView ivStatusImage;
    private MMTextView tvStatus, tvMark, tvTip;
    private MMButtonView btnContinue;

    private boolean answerStatus;
    private String answerMark, answerType, answerTip;

    /**
     * Keys for the arguments Bundle: param1 is the correct/wrong flag, param2 the mark, param3 the
     * answer type and param4 the tip text.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    public FinancialQuizResultDialog() {

    }

    public static FinancialQuizResultDialog newInstance(boolean status, String point, String type, String desc) {
        FinancialQuizResultDialog financialQuizResultDialog = new FinancialQuizResultDialog();
        Bundle bundle = new Bundle();

        bundle.putBoolean(ARG_PARAM1, status);
        bundle.putString(ARG_PARAM2, point);
        bundle.putString(ARG_PARAM3, type);
        bundle.putString(ARG_PARAM4, desc);

        financialQuizResultDialog.setArguments(bundle);
        return financialQuizResultDialog;
    }

    public void setListener(DialogContinueBtnClick listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.Dialog_Style);
        setCancelable(false);

        // Without arguments the fields keep their defaults: false for the status and null for the
        // strings.
        if (getArguments() != null) {
            answerStatus = getArguments().getBoolean(ARG_PARAM1);
            answerMark = getArguments().getString(ARG_PARAM2);
            answerType = getArguments().getString(ARG_PARAM3);
            answerTip = getArguments().getString(ARG_PARAM4);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.financial_quiz_result_dialog, container, false);

        bindViews(rootView);

        init();
        return rootView;
    }

    private void bindViews(View rootView) {
        flStatusMain = rootView.findViewById(R.id.fl_fqrdStatusMain);
        ivStatusImage = rootView.findViewById(R.id.iv_fqrdStatusImage);

        tvStatus = rootView.findViewById(R.id.tv_fqrdStatus);
        tvMark = rootView.findViewById(R.id.tv_fqrdPoint);
        tvTip = rootView.findViewById(R.id.tv_fqaTip);

        btnContinue = rootView.findViewById(R.id.btn_fqrdContinue);
    }

    private void init() {

        // For answer type "MCQ" the correct/wrong label is hidden, and for any other type it is
        // shown; the match is case-sensitive, so "mcq" shows the label.
        if (answerType.equals("MCQ")){
            tvStatus.setVisibility(View.GONE);
        }else {
            tvStatus.setVisibility(View.VISIBLE);
        }

        // The two branches differ only in background color, image, label text and label color; the
        // mark and tip are shown the same way in both.
        if (answerStatus) {
            // Objects.requireNonNull makes a detached fragment fail here with a
            // NullPointerException instead of passing a null context on.
            flStatusMain.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.color_financial_right));
            ivStatusImage.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.img_financial_right));
            tvStatus.setMyanmarText(getString(R.string.txt_correct));
            tvStatus.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.success));

            tvMark.setMyanmarText(answerMark);

            tvTip.setMyanmarText(answerTip);

        } else {
            flStatusMain.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.color_financial_wrong));
            ivStatusImage.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.img_financial_wrong));
            tvStatus.setMyanmarText(getString(R.string.txt_answer_wrong));
            tvStatus.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.color_delete_red));
            tvMark.setMyanmarText(answerMark);

            tvTip.setMyanmarText(answerTip);
        }

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs before the callback, so the host reacts after the dialog has
                // started closing.
                dismiss();
                listener.onClickBtnContinue();
            }
        });
    }
}
