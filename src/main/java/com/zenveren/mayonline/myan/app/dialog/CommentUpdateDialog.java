/*
 * Edits the text of an existing comment in a dialog that cannot be cancelled. newInstance packs
 * the Comment into the arguments, onCreate unpacks it, and onCreateView builds the views, prefills
 * the field and attaches the text watcher. The Update button's enabled state follows the trimmed
 * field text, and a click hands that trimmed text to the listener registered through setListener
 * before closing. Cancel only closes the dialog and does not call the listener.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.customui.EditTextTint;
import com.zenveren.mayonline.myan.app.helper.MyanmarTextHelper;
import com.zenveren.mayonline.myan.app.models.news_feed.Comment;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.Rabbit;

public class CommentUpdateDialog
        extends DialogFragment
        implements View.OnClickListener {

    private static final String ARG_COMMENT = "comment_obj_arg";

    private EditText etComment;
    private MMTextView btnCancel;
    private MMTextView btnUpdate;

    private Comment comment;

    private OnUpdateCommentListener listener;

    public CommentUpdateDialog() {
    }

    /**
     * The Comment travels as a Parcelable in the arguments, so a fragment recreated by the
     * framework through the empty constructor still finds it in onCreate.
     */
    public static CommentUpdateDialog newInstance(Comment comment) {
        CommentUpdateDialog dialog = new CommentUpdateDialog();

        Bundle args = new Bundle();
        args.putParcelable(ARG_COMMENT, comment);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.EditTextDialogStyle);

        // Back presses and touches outside do not close the dialog, so only the Cancel and Update
        // buttons dismiss it.
        setCancelable(false);

        comment = getArguments().getParcelable(ARG_COMMENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_comment_update, container, false);

        init(rootView);
        // The watcher is attached after init has prefilled the field, so the prefill does not run
        // afterTextChanged. Until the user edits, Update keeps whatever enabled state the inflated
        // view has.
        triggerCommentET();

        return rootView;
    }

    private void init(View view) {
        etComment = view.findViewById(R.id.dialog_comment_update_et_comment);
        btnCancel = view.findViewById(R.id.dialog_comment_update_btn_cancel);
        btnUpdate = view.findViewById(R.id.dialog_comment_update_btn_update);

        etComment.requestFocus();

        // The focus request above and a visible soft input mode together open the keyboard on the
        // comment field when the dialog appears.
        if (getDialog().getWindow() != null) {
            getDialog()
                    .getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        try {
            // Recolours the cursor with the accent colour. If EditTextTint reports a failure, the
            // error is only logged and the dialog carries on with the default look.
            EditTextTint.applyColor(etComment, ContextCompat.getColor(getContext(), R.color.color_accent), getActivity());
        } catch (EditTextTint.EditTextTintError e) {
            Log.e("WPA_COMMENT", "init(UpdateComment): unable to change cursor bubble color", e);
        }

        btnCancel.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);

        // An empty comment leaves the field blank. Otherwise the stored text is shown unchanged on
        // devices that MyanmarTextHelper reports as Unicode, and is passed through Rabbit.uni2zg
        // on every other device.
        if (!comment.getText().isEmpty()) {
            if (MyanmarTextHelper.isUnicodeDevice(getActivity()))
                etComment.setText(comment.getText());
            else
                etComment.setText(Rabbit.uni2zg(comment.getText()));
        }
    }

    private void triggerCommentET() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before the check, so "  " keeps Update disabled, matching
                // the trimmed text that onClick sends.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    btnUpdate.setEnabled(false);
                    btnUpdate.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text));
                } else {
                    btnUpdate.setEnabled(true);
                    btnUpdate.setTextColor(ContextCompat.getColor(getContext(), R.color.color_edit_blue));
                }
            }
        });
    }

    public void setListener(OnUpdateCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        if (v == btnCancel) {

            dismiss();

        } else if (v == btnUpdate) {

            // The listener runs before dismiss and gets the trimmed text, so "  hi " arrives as
            // "hi". With no listener set, the dialog closes and nothing is reported.
            if (listener != null) listener.onUpdateClicked(etComment.getText().toString().trim());
            dismiss();

        }

    }

    /**
     * The interface is package-private, so only classes in this package can implement it and pass
     * it to setListener.
     */
    interface OnUpdateCommentListener {
        void onUpdateClicked(String text);
    }
}
