/*
 * An AlertDialog that shows an indeterminate spinner and an optional message, centred on a
 * transparent window. Back press cannot close it. The message and the spinner colour can be set
 * before or after showing: they are kept in fields, applied in onCreate, and applied at once if
 * the dialog is already visible. show ignores repeat calls and prints any exception instead of
 * throwing it.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMTextView;

public class AppProgressDialog extends AlertDialog {

    private static final String TAG = "AppProgressDialog";
    private String message;
    /**
     * A colour resource id, not a colour value; initProgress resolves it with
     * ContextCompat.getColor.
     */
    private int progressColor = R.color.color_accent;

    public AppProgressDialog(Context context) {
        super(context);
    }

    protected AppProgressDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected AppProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // The transparent background leaves only the layout's own content visible around the
            // spinner.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }

        // The content view must be set before initMessage and initProgress, which look up their
        // views inside it.
        setContentView(R.layout.layout_progress);

        setCancelable(false);

        initMessage();
        initProgress();
    }

    @Override
    public void setMessage(CharSequence message) {
        Log.d(TAG, "setMessage() called with: message = [" + message + "]");
        this.message = message.toString();

        // Before onCreate the views do not exist yet, so the value is only stored here and applied
        // when the dialog is created.
        if (isShowing()) {
            initMessage();
        }
    }

    @Override
    public void show() {
        try {
            // Repeat calls while visible do nothing; any exception from showing is printed and
            // swallowed, so callers never see it.
            if (!isShowing()) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;

        if (isShowing()) {
            initProgress();
        }
    }

    private void initMessage() {
        Log.d(TAG, "initMessage() called");
        MMTextView title = findViewById(R.id.progress_tvTitle);

        // An empty or unset message leaves the layout's default title text unchanged.
        if (title != null && !TextUtils.isEmpty(message)) {
            Log.d(TAG, "initMessage: Setting Dialog Title");
            title.setMyanmarText(message);
        }
    }

    private void initProgress() {
        Log.d(TAG, "initProgress() called");
        ProgressBar progress = findViewById(R.id.progress_pbProgress);

        if (progress != null) {
            Log.d(TAG, "initProgress: Initializing progress");
            progress.setIndeterminate(true);
            int color = ContextCompat.getColor(getContext(), progressColor);
            Drawable progressDrawable = progress.getIndeterminateDrawable();
            // SRC_IN tints the spinner drawable with the resolved colour while keeping its shape.
            progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
