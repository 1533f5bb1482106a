/*
 * Shows a connection alert as a dialog fragment with no title bar, using its own layout, and
 * closes it when the close button is pressed.
 */
package com.zenveren.mayonline.myan.app.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMButtonView;

public class FragmentConnectionAlertDialog extends DialogFragment {

    private MMButtonView btnClose;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog=super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before the content is set, so the title bar is
        // removed here when the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_connection_alert_dialog, container, false);
        btnClose=view.findViewById(R.id.btnClose);
        // The close handler is attached as soon as the button is found. dismiss removes the
        // fragment and its dialog.
        clickDismissDialog();
        return view;
    }

    private void clickDismissDialog() {

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
