/*
 * Opens the main screen with a logged-in member and follows the banner in the news feed's first
 * row to the partner bank's service screen, then to its apply button. The slider cycles on its
 * own, so the test stops it and pins slide 0 before looking for the page in view. The last check
 * is on the view intent for the application form, not on any page loading.
 */
package com.zenveren.mayonline.myan.app.activities.yoma;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentMainMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The partner bank's banner at the top of the home feed opens its service page. */
@RunWith(RobolectricTestRunner.class)
public class YomaActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void theBannersFirstSlideOpensTheServiceAndItsApplyButtonTheForm() {
        TestSupport.loggedIn("+959420001309", true);
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        RecyclerView list = TestSupport.tab(main, FragmentMainMessage.class).getView().findViewById(R.id.fragment_main_message_rvNewsFeed);
        // The banner sits in row 0 of the main message tab's news feed list.
        SliderLayout banner = TestSupport.row(list, 0).findViewById(R.id.item_main_header_yoma_vp);
        // Stopping the cycle first keeps the slider from leaving slide 0 while the looper is
        // idled.
        banner.stopAutoCycle();
        banner.setCurrentPosition(0, false);
        // Idling runs the pending layout so the pager's children have positions.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // the slide in view: the bank's smart account service
        ViewGroup pager = banner.findViewById(R.id.daimajia_slider_viewpager);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page in view is the child whose left edge equals the pager's scroll offset; e.g.
            // at scroll 0 it is the child at left 0.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) shown = pager.getChildAt(i);
        }
        TestSupport.tap(shown);
        Intent service = TestSupport.nextStarted(main);
        assertEquals(YomaActivity.class.getName(), service.getComponent().getClassName());

        YomaActivity yoma = (YomaActivity) TestSupport.open(service);
        // Apply opens no in-app form; it starts a view intent on the form's address.
        TestSupport.tap(yoma.findViewById(R.id.activity_yoma_btn_apply));
        Intent form = TestSupport.nextStarted(yoma);
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        assertEquals("https://applysmart.yomabank.com/application-form", form.getDataString());
    }
}
