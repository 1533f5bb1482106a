/*
 * Shows a two-button confirmation dialog in the alert style. Cancel only closes it, while Open
 * notifies the listener through onOpenClicked and then closes it.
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

public class RequestOpenLocationDialog extends DialogFragment implements View.OnClickListener {

    private MMTextView btnCancel;
    private MMTextView btnOpen;
    private OnRequestOpenLocationDialogListener listener;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_request_open_location, container );
        init(view);
        return view;
    }

    private void init(View view) {
        btnCancel = (MMTextView) view.findViewById(R.id.dialog_request_open_location_btn_cancel);
        btnOpen = (MMTextView) view.findViewById(R.id.dialog_request_open_location_btn_open);
        btnCancel.setOnClickListener(this);
        btnOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this fragment as their click listener, so they are told apart by
        // identity.
        if (v == btnCancel) {
            dismiss();
        }else if(v == btnOpen){
            // Requires a listener set through setListener before Open is tapped; the listener runs
            // before dismiss.
            listener.onOpenClicked();
            dismiss();
        }
    }


    public void setListener(OnRequestOpenLocationDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the Open choice only; Cancel reports nothing.
     */
    public interface OnRequestOpenLocationDialogListener {
        void onOpenClicked();
    }

}
