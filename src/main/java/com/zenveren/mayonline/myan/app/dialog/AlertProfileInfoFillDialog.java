/*
 * Asks the user whether to fill in profile information. Fill calls the registered listener and
 * then closes the dialog; Not Fill only closes it.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMTextView;

public class AlertProfileInfoFillDialog extends DialogFragment implements View.OnClickListener {

    private MMTextView btnFill, btnNotFill;
    private OnAlertProfileInfoFillDialogListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_alert_profile_info_fill, container);
        init(v);
        return v;
    }

    private void init(View view) {
        btnFill = view.findViewById(R.id.dialog_alert_profile_info_fill_btn_fill);
        btnNotFill = view.findViewById(R.id.dialog_alert_profile_info_fill_btn_not_fill);

        btnFill.setOnClickListener(this);
        btnNotFill.setOnClickListener(this);
    }

    /**
     * Must be set before the user can tap Fill, because onClick calls the listener without a null
     * check.
     */
    public void setListener(OnAlertProfileInfoFillDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // One handler serves both buttons, so the clicked view is compared by identity with each
        // button.
        if (v == btnFill) {
            listener.onFillClicked();
            dismiss();
        } else if (v == btnNotFill) {
            dismiss();
        }
    }

    /**
     * Implemented by the caller to react to the Fill choice; the dialog closes right after the
     * call.
     */
    public interface OnAlertProfileInfoFillDialogListener {
        void onFillClicked();
    }
}
