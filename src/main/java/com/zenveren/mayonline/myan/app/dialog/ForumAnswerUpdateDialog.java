/*
 * Lets the user edit the text of an existing forum answer and hands the trimmed new text back to
 * the host. newInstance stores the ForumAnswer as a Parcelable argument, and onCreate reads it.
 * onCreateView binds the views, pre-fills the text box, then attaches the watcher that toggles the
 * update button. The update button calls the host's OnUpdateForumAnswerListener before dismissing,
 * while cancel only dismisses.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.customui.EditTextTint;
import com.zenveren.mayonline.myan.app.helper.MyanmarTextHelper;
import com.zenveren.mayonline.myan.app.models.forum.ForumAnswer;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.Rabbit;

public class ForumAnswerUpdateDialog extends DialogFragment implements View.OnClickListener {

    private static final String ARG_FORUM_ANSWER = "forum_answer_obj_arg";

    private EditText etAnswer;
    private MMTextView btnCancel;
    private MMTextView btnUpdate;

    private ForumAnswer answer;
    private OnUpdateForumAnswerListener listener;

    public ForumAnswerUpdateDialog() {
        // empty constructor
    }

    public static ForumAnswerUpdateDialog newInstance(ForumAnswer answer) {
        ForumAnswerUpdateDialog dialog = new ForumAnswerUpdateDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FORUM_ANSWER, answer);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.EditTextDialogStyle);
        setCancelable(false);
        // Expected to be non-null when the dialog is created through newInstance, because init
        // reads answer.getAnswer() from it.
        this.answer = getArguments().getParcelable(ARG_FORUM_ANSWER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_forum_answer_update, container, false);
        init(rootView);
        // The watcher is attached after init has pre-filled the text, so that setText does not
        // trigger it, and the update button keeps its layout state until the first edit.
        triggerAnswerET();
        return rootView;
    }

    private void init(View rootView) {
        etAnswer = rootView.findViewById(R.id.dialog_forum_answer_update_et_answer);
        btnCancel = rootView.findViewById(R.id.dialog_forum_answer_update_btn_cancel);
        btnUpdate = rootView.findViewById(R.id.dialog_forum_answer_update_btn_update);

        // Focuses the text box and asks for the soft keyboard to be visible so typing can start at
        // once; the dialog and its window already exist while onCreateView runs.
        etAnswer.requestFocus();
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // If the cursor cannot be tinted, the error is only logged and the dialog keeps the
        // default color.
        try {
            EditTextTint.applyColor(
                    etAnswer,
                    ContextCompat.getColor(getContext(), R.color.color_accent),
                    getActivity()
            );
        } catch (EditTextTint.EditTextTintError e) {
            Log.e("WPA_COMMENT", "init(UpdateComment): unable to change cursor bubble color", e);
        }

        btnCancel.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);

        // An empty stored answer leaves the box empty. Otherwise the text is inserted as stored on
        // Unicode devices and passed through Rabbit.uni2zg on other devices, as decided by
        // MyanmarTextHelper.isUnicodeDevice.
        if (!answer.getAnswer().isEmpty()) {
            if (MyanmarTextHelper.isUnicodeDevice(getActivity())) {
                etAnswer.setText(answer.getAnswer());
            } else {
                etAnswer.setText(Rabbit.uni2zg(answer.getAnswer()));
            }
        }
    }

    private void triggerAnswerET() {
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables the update button and greys it out. Any text, even
                // whitespace only, enables it in the blue edit color.
                if (TextUtils.isEmpty(s)) {
                    btnUpdate.setEnabled(false);
                    btnUpdate.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text));
                } else {
                    btnUpdate.setEnabled(true);
                    btnUpdate.setTextColor(ContextCompat.getColor(getContext(), R.color.color_edit_blue));
                }
            }
        });
    }

    public void setListener(OnUpdateForumAnswerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnCancel) {
            dismiss();
        } else if (v == btnUpdate) {
            // The text is trimmed before it is handed over, e.g. "  new text " arrives as "new
            // text". Without a listener the dialog only closes.
            if (listener != null) listener.onUpdateClicked(etAnswer.getText().toString().trim());
            dismiss();
        }
    }

    public interface OnUpdateForumAnswerListener {
        void onUpdateClicked(String answer);
    }
}
