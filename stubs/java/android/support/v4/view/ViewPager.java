/*
 * A stand-in for the Android Support Library (support-v4) classes that the pre-AndroidX slider and
 * calendar libraries call, written for this project.
 * The calendar's pager (BetterViewPager, CalendarPager) extends it;
 * the pager itself is AndroidX's ViewPager, and the overloads below take the support-v4 types the
 * calendar passes in.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    /** Page change callbacks; the methods are AndroidX's OnPageChangeListener ones. */
    public interface OnPageChangeListener extends androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    }

    /** Transforms each page while scrolling; the method is AndroidX's PageTransformer one. */
    public interface PageTransformer extends androidx.viewpager.widget.ViewPager.PageTransformer {
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, transformer);
    }
}
