/*
 * Shows a registration success message and lets the user close it with Continue. The message
 * travels in the fragment arguments under the key "message", so a re-created instance still shows
 * the text. The listener lives only in a field, so it is the sole path by which the close reaches
 * the caller.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.View;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.dialog.base.BaseDialogFragment;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class STCRegistrationSuccessDialogFragment extends BaseDialogFragment {

    private static final String TAG = "STCCGRegSuccessDialog";

    private MMTextView tvMessage;
    private MMButtonView btnContinue;

    /**
     * Final, so it can only be assigned in a constructor; it is the only way the dismissal is
     * reported back.
     */
    private final OnRegistrationSuccessDialogListener listener;

    /**
     * Used when the system restores the dialog, e.g. after a rotation. The message comes back from
     * the arguments; the listener is not kept.
     */
    public STCRegistrationSuccessDialogFragment() {
        this.listener = null;
    }

    public STCRegistrationSuccessDialogFragment(String message, OnRegistrationSuccessDialogListener listener) {
        Bundle args = new Bundle();
        args.putString("message", message);
        setArguments(args);
        this.listener = listener;
    }

    /**
     * initView must run first, because init and setupData both use the views it looks up.
     */
    @Override
    protected void onViewReady(View root, Bundle savedInstanceState) {
        initView(root);
        init();
        setupData();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_stc_registration_success;
    }

    private void initView(View root) {
        tvMessage = root.findViewById(R.id.dialog_stc_reg_success_tvMsg);

        btnContinue = root.findViewById(R.id.dialog_stc_reg_success_btn_continue);
    }

    private void setupData() {
        // requireArguments throws when no arguments are set, so an instance made with the
        // no-argument constructor needs arguments supplied before its view is ready.
        tvMessage.setMyanmarText(requireArguments().getString("message"));
    }

    private void init() {
        btnContinue.setOnClickListener(view -> {
            // A restored dialog has no listener; Continue then only closes it.
            dismiss();
            if (listener != null) {
                // Called after dismiss has been requested, so the caller hears of the close only
                // after the dialog is on its way out.
                listener.dismissed();
            }
        });
    }

    public interface OnRegistrationSuccessDialogListener {
        void dismissed();
    }
}
