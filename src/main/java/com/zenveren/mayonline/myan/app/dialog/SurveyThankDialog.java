/*
 * Shows a thank-you dialog that can be closed only through its close text, which notifies an
 * optional listener before dismissing.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMTextView;

public class SurveyThankDialog extends DialogFragment implements View.OnClickListener {

    private MMTextView btnClose;
    private OnSurveyThankDialogListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialogStyle);
        // Back presses and outside touches don't close it, so the close text is the user's way
        // out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_thank_survey, container);
        init(view);
        return view;
    }

    private void init(View view) {
        this.btnClose = view.findViewById(R.id.dialog_thank_survey_btn_close);
        this.btnClose.setOnClickListener(this);
    }

    /**
     * Set by the caller after creating the dialog; it is a plain field and not stored in the
     * arguments.
     */
    public void setListener(OnSurveyThankDialogListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnClose){
            // The listener set through setListener is not kept across recreation, so a missing
            // one is skipped. The listener runs before the dismiss.
            if (listener != null) {
                listener.onCloseClicked();
            }
            SurveyThankDialog.this.dismiss();
        }
    }

    public interface OnSurveyThankDialogListener {
        void onCloseClicked();
    }
}
