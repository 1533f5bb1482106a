/*
 * A stand-in for the Android Support Library (support-v4) classes that the pre-AndroidX slider and
 * calendar libraries call, written for this project.
 * The scroll record the slider's accessibility delegate fills in: AndroidX's
 * AccessibilityRecordCompat around a framework record.
 */
package android.support.v4.view.accessibility;

import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat extends androidx.core.view.accessibility.AccessibilityRecordCompat {

    public AccessibilityRecordCompat(Object record) {
        super(record);
    }

    public static AccessibilityRecordCompat obtain() {
        return new AccessibilityRecordCompat(AccessibilityRecord.obtain());
    }
}
