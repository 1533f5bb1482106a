/*
 * A stand-in for the Android Support Library (support-v4) classes that the pre-AndroidX slider and
 * calendar libraries call, written for this project.
 * The slider pager's saved state implements it; its methods are AndroidX's
 * ParcelableCompatCreatorCallbacks ones.
 */
package android.support.v4.os;

public interface ParcelableCompatCreatorCallbacks<T> extends androidx.core.os.ParcelableCompatCreatorCallbacks<T> {
}
