/*
 * Shows an explanation dialog with two buttons that share one click handler: the close icon
 * dismisses it, and the view-QR-code button starts SettingActivity and then dismisses it. onCreate
 * never turns cancel off, so back presses and outside touches also close the dialog.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.setting.SettingActivity;

import mm.technomation.mmtext.MMButtonView;

public class RefQRCodeExplainDialog extends DialogFragment implements View.OnClickListener {

    private ImageView btnClose;
    private MMButtonView btnViewQRCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ref_qr_code_explain, container);
        init(view);

        return view;
    }

    private void init(View view) {
        btnClose = view.findViewById(R.id.dialog_ref_qr_code_explain_btn_close);
        btnViewQRCode = view.findViewById(R.id.dialog_ref_qr_code_explain_btn_view_qr_code);

        btnClose.setOnClickListener(this);
        btnViewQRCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two buttons are told apart by comparing view identity with the bound fields, and a
        // click from any other view does nothing.
        if(v == btnClose) {
            dismiss();

        } else if(v == btnViewQRCode) {
            // The activity starts from the host activity before the dismiss is requested.
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);

            dismiss();
        }
    }
}
