/*
 * Shows long-duration Material snackbars with caller-chosen background and text colours, and runs
 * the message text through mmtext.prepareView. Both methods take resource ids, not literal strings
 * or colour values, and resolve them with the view's context. showSnackAction also styles the
 * action label in bold and starts the given Activity when the label is tapped.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.mmtext;

public class SnackbarHelper {

    /**
     * text is a string resource id, id is the background colour resource and color is the message
     * text colour resource.
     */
    public static void showSnack(View view, int text, int id, int color) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setBackgroundColor(ContextCompat.getColor(view.getContext(), id));
        TextView snackBarText = layout.findViewById(R.id.snackbar_text);
        snackBarText.setTextColor(ContextCompat.getColor(view.getContext(), color));
        // Adds 5dp of extra line spacing, converted to pixels for the screen density, with
        // multiplier 1 so only the added space changes; on a 3x density screen that is 15px.
        snackBarText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, view.getContext().getResources().getDisplayMetrics()), 1);
        mmtext.prepareView(view.getContext(), snackBarText, 1, true, true);
        snackbar.show();
    }

    public static void showSnackAction(View view, int text, int id, int color, int actionText, int actionColor, Context context, Class<? extends Activity> classN) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setBackgroundColor(ContextCompat.getColor(view.getContext(), id));
        TextView snackBarText = layout.findViewById(R.id.snackbar_text);
        snackBarText.setTextColor(ContextCompat.getColor(view.getContext(), color));
        snackBarText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, view.getContext().getResources().getDisplayMetrics()), 1);
        mmtext.prepareView(view.getContext(), snackBarText, 1, true, true);
        // The action label is styled separately from the message, with its own colour, bold face
        // and mmtext preparation.
        TextView snackActionText = layout.findViewById(R.id.snackbar_action);
        snackActionText.setTextColor(ContextCompat.getColor(view.getContext(), actionColor));
        snackActionText.setTypeface(Typeface.DEFAULT_BOLD);
        mmtext.prepareView(view.getContext(), snackActionText, 1, true, true);
        // Starts classN with the passed context, not the view's, and builds a new Intent on each
        // tap.
        snackbar.setAction(actionText, v -> context.startActivity(new Intent(context, classN)));
        snackbar.show();
    }
}
