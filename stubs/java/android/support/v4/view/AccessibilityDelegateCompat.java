/*
 * A stand-in for the Android Support Library (support-v4) classes that the pre-AndroidX slider and
 * calendar libraries call, written for this project.
 * The slider's pager extends it; it is AndroidX's AccessibilityDelegateCompat,
 * with the node-info callback also offered with the support-v4 node type the slider overrides.
 */
package android.support.v4.view;

import android.view.View;

public class AccessibilityDelegateCompat extends androidx.core.view.AccessibilityDelegateCompat {

    public AccessibilityDelegateCompat() {
        super();
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host,
            androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
        onInitializeAccessibilityNodeInfo(host,
                new android.support.v4.view.accessibility.AccessibilityNodeInfoCompat(info.unwrap()));
    }

    public void onInitializeAccessibilityNodeInfo(View host,
            android.support.v4.view.accessibility.AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
    }
}
