/*
 * A stand-in for the Android Support Library (support-v4) classes that the pre-AndroidX slider and
 * calendar libraries call, written for this project.
 * The slider's and the calendar's adapters extend it and
 * their pagers call it with the support-v4 descriptors; all of its work is AndroidX's PagerAdapter.
 */
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public PagerAdapter() {
        super();
    }
}
