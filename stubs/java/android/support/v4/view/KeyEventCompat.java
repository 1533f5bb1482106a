/*
 * A stand-in for the Android Support Library (support-v4) classes that the pre-AndroidX slider and
 * calendar libraries call, written for this project.
 * Modifier checks of the slider's pager (arrow and tab keys), answered by KeyEvent itself.
 */
package android.support.v4.view;

import android.view.KeyEvent;

public class KeyEventCompat {

    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return event.hasModifiers(modifiers);
    }

    public static boolean hasNoModifiers(KeyEvent event) {
        return event.hasNoModifiers();
    }
}
