/*
 * A stand-in for the Android Support Library (support-v4) classes that the pre-AndroidX slider and
 * calendar libraries call, written for this project.
 * The node the slider's accessibility delegate fills in: AndroidX's
 * AccessibilityNodeInfoCompat around the framework node.
 */
package android.support.v4.view.accessibility;

public class AccessibilityNodeInfoCompat extends androidx.core.view.accessibility.AccessibilityNodeInfoCompat {

    public AccessibilityNodeInfoCompat(Object info) {
        super(info);
    }
}
