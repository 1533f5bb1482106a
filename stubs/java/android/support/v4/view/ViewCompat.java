/*
 * A stand-in for the Android Support Library (support-v4) classes that the pre-AndroidX slider and
 * calendar libraries call, written for this project.
 * Static helpers the slider's pager calls, handed on to AndroidX's ViewCompat or, where that only
 * forwards, to the View itself.
 */
package android.support.v4.view;

import android.graphics.Paint;
import android.view.View;

public class ViewCompat {

    public static boolean canScrollHorizontally(View v, int direction) {
        return v.canScrollHorizontally(direction);
    }

    public static int getImportantForAccessibility(View view) {
        return androidx.core.view.ViewCompat.getImportantForAccessibility(view);
    }

    public static void setImportantForAccessibility(View view, int mode) {
        androidx.core.view.ViewCompat.setImportantForAccessibility(view, mode);
    }

    public static int getOverScrollMode(View v) {
        return v.getOverScrollMode();
    }

    public static void postInvalidateOnAnimation(View view) {
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
    }

    public static void postOnAnimation(View view, Runnable action) {
        androidx.core.view.ViewCompat.postOnAnimation(view, action);
    }

    public static void setAccessibilityDelegate(View v, AccessibilityDelegateCompat delegate) {
        androidx.core.view.ViewCompat.setAccessibilityDelegate(v, delegate);
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }
}
