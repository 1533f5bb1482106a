/*
 * A stand-in for the Android Support Library (support-v4) classes that the pre-AndroidX slider and
 * calendar libraries call, written for this project.
 * The calendar's month adapter caches its months in it; it is AndroidX's SparseArrayCompat.
 */
package android.support.v4.util;

public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {

    public SparseArrayCompat() {
        super();
    }
}
