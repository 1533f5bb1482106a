/*
 * Asks the user to agree or not agree in a non-cancelable dialog whose two text buttons share one
 * click handler. Each button first reports the choice to the listener given through setListener,
 * then dismisses the dialog, so the caller hears the answer before the dialog closes.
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

public class RequestLocationAgreementDialog extends DialogFragment implements View.OnClickListener {

    private MMTextView btnNotAgree, btnAgree;

    /**
     * setListener must be called before either button can be tapped, because onClick calls this
     * field without a null check.
     */
    private OnRequestLocationAgreementDialogListener listener;

    public void setListener(OnRequestLocationAgreementDialogListener listener) {
        this.listener = listener;
    }

    public interface OnRequestLocationAgreementDialogListener {
        void onNotAgreeClicked();
        void onAgreeClicked();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialogStyle);
        // Not cancelable, so a back press or an outside touch cannot close it without an answer;
        // only the two buttons' handlers dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_request_location_agreement, container);
        init(view);
        return view;
    }

    private void init(View view) {
        btnNotAgree = view.findViewById(R.id.dialog_request_location_agreement_btn_not_agree);
        btnAgree = view.findViewById(R.id.dialog_request_location_agreement_btn_agree);

        btnNotAgree.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // In both branches the listener is told first and the dialog is dismissed afterwards.
        if(v == btnNotAgree) {
            listener.onNotAgreeClicked();
            dismiss();

        } else if(v == btnAgree) {
            listener.onAgreeClicked();
            dismiss();
        }
    }
}
