/*
 * A stand-in for the Android Support Library (support-v4) classes that the pre-AndroidX slider and
 * calendar libraries call, written for this project.
 * Builds the CREATOR of the slider pager's saved state, handed on to AndroidX's ParcelableCompat.
 */
package android.support.v4.os;

import android.os.Parcelable;

public class ParcelableCompat {

    public static <T> Parcelable.Creator<T> newCreator(ParcelableCompatCreatorCallbacks<T> callbacks) {
        return androidx.core.os.ParcelableCompat.newCreator(callbacks);
    }
}
