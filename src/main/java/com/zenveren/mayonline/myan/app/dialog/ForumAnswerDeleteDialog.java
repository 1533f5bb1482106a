/*
 * Asks the user to confirm deleting a forum answer, using cancel and delete buttons that both
 * close the dialog. The host registers an OnForumAnswerDeleteDialogListener through setListener,
 * and only the delete button reports to it.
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

public class ForumAnswerDeleteDialog extends DialogFragment implements View.OnClickListener {

    private MMTextView btnCancel;
    private MMTextView btnDelete;

    private OnForumAnswerDeleteDialogListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the two-argument inflate, whose attachToRoot is true whenever container is
        // non-null, so the view is then added to container.
        View rootView = inflater.inflate(R.layout.dialog_forum_answer_delete, container);
        init(rootView);
        return rootView;
    }

    private void init(View rootView) {

        btnCancel = rootView.findViewById(R.id.dialog_forum_answer_delete_btn_cancel);
        btnDelete = rootView.findViewById(R.id.dialog_forum_answer_delete_btn_delete);

        btnCancel.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    public void setListener(OnForumAnswerDeleteDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // One handler serves both buttons and tells them apart by comparing the clicked view with
        // the bound fields.
        if (v == btnCancel) {
            dismiss();
        } else if (v == btnDelete) {
            // The listener is called before dismiss. It is not restored after re-creation, so a
            // missing listener is skipped and the dialog only closes.
            if (listener != null) {
                listener.onDeleteClicked();
            }
            dismiss();
        }
    }

    public interface OnForumAnswerDeleteDialogListener {
        void onDeleteClicked();
    }
}
