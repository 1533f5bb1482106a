/*
 * Lets each dialog subclass supply only a layout, a tag and a setup hook, while this base applies
 * shared behaviour. onCreate sets a custom style and turns off cancelling, onCreateView inflates
 * the subclass layout, and onViewCreated passes the new view to onViewReady. onStart widens the
 * dialog window to the full width and clears its background, and show opens the dialog under the
 * subclass tag.
 */
package com.zenveren.mayonline.myan.app.dialog.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zenveren.mayonline.myan.app.R;

public abstract class BaseDialogFragment extends DialogFragment {
    protected abstract int getLayoutResource();
    protected abstract void onViewReady(View view, Bundle savedInstanceState);
    public abstract String getFragmentTag();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomAlertDialog);
        // Back presses and taps outside do not close the dialog, so it closes only from code.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
    }

    /**
     * The window exists once the dialog has started, so its size and background are set here: the
     * width fills the parent, the height follows the content, and the clear background lets the
     * layout draw its own shape.
     */
    @Override
    public void onStart() {
        super.onStart();
        @Nullable Dialog dialog = getDialog();

        if (dialog != null) {
            @Nullable Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * A null manager is skipped, and any exception from the framework show is printed instead of
     * thrown, so a failed show leaves the caller running.
     */
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            try {
                super.show(fragmentManager, getFragmentTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
