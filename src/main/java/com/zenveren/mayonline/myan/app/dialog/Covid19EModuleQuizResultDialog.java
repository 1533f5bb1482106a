/*
 * Shows the outcome of one quiz answer: a right or wrong banner, image and label chosen by the
 * answer status, the points, an explanation, and a bouncing Continue button. newInstance stores
 * the three values in the arguments, and onCreate reads them back. onCreateView binds the views,
 * fills them and builds the animation, which onResume then starts. The dialog cannot be cancelled,
 * so Continue is the only way out: it stops the animation, dismisses, then tells the listener.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class Covid19EModuleQuizResultDialog extends DialogFragment {
    private static final String ARG_ANSWER_STATUS = "com.zenveren.mayonline.myan.app.dialog.Covid19EModuleQuizResultDialog.answer_status";
    private static final String ARG_POINT = "com.zenveren.mayonline.myan.app.dialog.Covid19EModuleQuizResultDialog.point";
    private static final String ARG_EXPLANATION = "com.zenveren.mayonline.myan.app.dialog.Covid19EModuleQuizResultDialog.explanation";
    /**
     * This may stay null, in which case Continue still dismisses the dialog but notifies no one.
     */
    private OnDialogClickActionsListener mListener;
    private boolean mAnswerStatus;
    private String mPoint;
    private String mExplanation;
    private FrameLayout layoutAnswerStatus;
    private AppCompatImageView ivAnswerStatus;
    private MMTextView tvAnswerStatus;
    private MMTextView tvPoint;
    private MMTextView tvExplanation;
    private MMButtonView btnContinue;
    private Animation mBounceAnim;
    public Covid19EModuleQuizResultDialog() {
    }
    public static Covid19EModuleQuizResultDialog newInstance(boolean answerStatus, String point, String explanation) {
        Covid19EModuleQuizResultDialog fragment = new Covid19EModuleQuizResultDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ANSWER_STATUS, answerStatus);
        args.putString(ARG_POINT, point);
        args.putString(ARG_EXPLANATION, explanation);
        fragment.setArguments(args);
        return fragment;
    }
    public void setListener(OnDialogClickActionsListener listener) {
        mListener = listener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Style);
        setCancelable(false);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults. The status is false, so init draws the
        // wrong-answer branch, and the strings are null, which init shows as "" for the points and
        // "-" for the explanation.
        if (bundle != null) {
            mAnswerStatus = bundle.getBoolean(ARG_ANSWER_STATUS);
            mPoint = bundle.getString(ARG_POINT);
            mExplanation = bundle.getString(ARG_EXPLANATION);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_covid_19_e_moudle_quiz_result, container, false);
        bindViews(view);
        init();
        // The animation is built here because onResume, which runs after onCreateView, starts it
        // on btnContinue and relies on mBounceAnim already being set.
        setupBounceAnimation();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the bounce starts again each time the dialog returns to
        // the foreground.
        btnContinue.startAnimation(mBounceAnim);
    }
    private void bindViews(View view) {
        layoutAnswerStatus = view.findViewById(R.id.layoutAnswerStatus);
        ivAnswerStatus = view.findViewById(R.id.ivAnswerStatus);
        tvAnswerStatus = view.findViewById(R.id.tvAnswerStatus);
        tvPoint = view.findViewById(R.id.tvPoint);
        tvExplanation = view.findViewById(R.id.tvExplanation);
        btnContinue = view.findViewById(R.id.btnContinue);
    }
    private void init() {
        // True selects the right-answer background, image, label and success colour. False selects
        // the wrong-answer set. Both labels come from string resources.
        if (mAnswerStatus) {
            layoutAnswerStatus.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_financial_right));
            ivAnswerStatus.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.img_financial_right));
            tvAnswerStatus.setMyanmarText(getString(R.string.txt_correct));
            tvAnswerStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.success));
        } else {
            layoutAnswerStatus.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_financial_wrong));
            ivAnswerStatus.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.img_financial_wrong));
            tvAnswerStatus.setMyanmarText(getString(R.string.txt_answer_wrong));
            tvAnswerStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_delete_red));
        }
        // Empty or null points show as blank. An empty or null explanation shows "-" rather than
        // nothing.
        tvPoint.setMyanmarText(TextUtils.isEmpty(mPoint) ? "" : mPoint);
        tvExplanation.setMyanmarText(TextUtils.isEmpty(mExplanation) ? "-" : mExplanation);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The bounce is stopped before dismissing, and the listener is only called after
                // dismiss has been requested.
                btnContinue.clearAnimation();
                dismiss();
                if (mListener != null) mListener.onContinueBtnWasClicked();
            }
        });
    }
    private void setupBounceAnimation() {
        mBounceAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.button_bounce);
        // The custom BounceInterpolator, built from these two constants, replaces whatever
        // interpolator the loaded animation resource carried.
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        mBounceAnim.setInterpolator(interpolator);
    }
    public interface OnDialogClickActionsListener {
        void onContinueBtnWasClicked();
    }
}
