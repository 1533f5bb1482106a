/*
 * Asks the user to confirm deleting a comment. Delete notifies the listener, if one is set, and
 * then closes the dialog; Cancel only closes it.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMTextView;

public class CommentDeleteDialog extends DialogFragment implements View.OnClickListener {

    private MMTextView btnCancel, btnDelete;
    private OnCommentDeleteDialogListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout supplies the two text views that act as Cancel and Delete buttons.
        View v = inflater.inflate(R.layout.dialog_comment_delete, container);
        init(v);
        return v;
    }

    private void init(View view) {
        btnCancel = view.findViewById(R.id.dialog_comment_delete_btn_cancel);
        btnDelete = view.findViewById(R.id.dialog_comment_delete_btn_delete);

        btnCancel.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    public void setListener(OnCommentDeleteDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // One handler serves both buttons, so the clicked view is compared by identity.
        if (v == btnCancel) {
            dismiss();
        } else if (v == btnDelete) {
            // Without a listener, Delete still closes the dialog but nothing is deleted.
            if (listener != null) {
                listener.onDeleteClicked();
            }
            dismiss();
        }
    }

    /**
     * Package-private, so only classes in this dialog package can implement it.
     */
    interface OnCommentDeleteDialogListener {
        void onDeleteClicked();
    }
}
