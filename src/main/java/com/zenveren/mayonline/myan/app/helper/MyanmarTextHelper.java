/*
 * Checks whether the device draws U+1000 U+1039 U+1000 at the same width as U+1000 alone, by
 * measuring a throwaway text view with each string in turn.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class MyanmarTextHelper {
    public static boolean isUnicodeDevice(Context context) {
        AppCompatTextView appCompatTextView = new AppCompatTextView(context);
        appCompatTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        appCompatTextView.setText("\u1000");
        appCompatTextView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int singleWordWidth = appCompatTextView.getMeasuredWidth();

        appCompatTextView.setText("\u1000\u1039\u1000");
        appCompatTextView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int compoundWordWidth = appCompatTextView.getMeasuredWidth();

        // Equal widths mean the renderer merged the sequence into a single stacked cluster, which
        // is reported as true.
        return singleWordWidth == compoundWordWidth;
    }
}
