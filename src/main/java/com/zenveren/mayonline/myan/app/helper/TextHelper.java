/*
 * Small static text utilities: one applies mmtext preparation to a TextView, and the other reads
 * an EditText's content without returning null.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import mm.technomation.mmtext.mmtext;

public class TextHelper {
    public static void setTypeface(Context context, TextView textView) {
        mmtext.prepareView(context, textView, 1, true, true);
    }

    /**
     * Returns the trimmed text, or "" when the EditText or its Editable is null. For example, "
     * abc " gives "abc".
     */
    public static String getEditTextContent(final EditText editText) {
        String result = "";
        if (editText != null) {
            final Editable editableText = editText.getText();
            if (editableText != null) {
                result = editableText.toString().trim();
            }
        }
        return result;
    }
}
