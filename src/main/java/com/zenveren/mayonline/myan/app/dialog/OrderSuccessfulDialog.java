/*
 * Shows a non-cancelable order confirmation dialog with a single close button that just dismisses
 * it; nothing is passed back to the code that opened it.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMButtonView;

public class OrderSuccessfulDialog extends DialogFragment {

    private MMButtonView btnClose;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Style);
        // Back presses and outside touches are ignored, so btnClose is the only way out.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_successful, container,false);
        bindViews(view);
        init();
        return view;
    }

    private void bindViews(View view) {

        btnClose = view.findViewById(R.id.dos_btn_close);
    }

    /**
     * Attaches the click handler after bindViews has found the button, because onCreateView calls
     * the two in that order.
     */
    private void init() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
