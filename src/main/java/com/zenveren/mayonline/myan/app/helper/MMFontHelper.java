/*
 * Detects which Myanmar font encoding the device renders by measuring text in a hidden TextView
 * that is attached to the given parent only during the check.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MMFontHelper {
    public static final String UNICODE = "mm_unicode";
    public static final String ZAWGYI = "mm_zawgyi";

    /**
     * Equal widths for the one-code-point and three-code-point strings mean the renderer drew both
     * at one glyph's width, giving UNICODE; any difference gives ZAWGYI.
     */
    public static String checkDeviceMMFont(Context context, ViewGroup parent) {
        TextView testMessage = new TextView(context);
        testMessage.setVisibility(View.GONE);
        parent.addView(testMessage);

        testMessage.setText("\u1000");
        testMessage.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int oneUnicodeChar = testMessage.getMeasuredWidth();

        testMessage.setText("\u1000\u1039\u1000");
        testMessage.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int threeUnicodeChar = testMessage.getMeasuredWidth();

        parent.removeView(testMessage);
        return oneUnicodeChar == threeUnicodeChar ? UNICODE : ZAWGYI;
    }
}
