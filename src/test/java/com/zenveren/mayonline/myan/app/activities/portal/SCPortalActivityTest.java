/*
 * Drives the portal screen through Robolectric. Each test opens the activity for a tile label,
 * waits for the named set to appear in the sub-category grid and taps it. It then inspects the
 * fragment that the tap added under the tag "slideshow" or "stories". setUp starts the backend
 * stub, resets the cache helper and logs in before any activity opens, so the grid is filled from
 * the stub before a set is tapped.
 */
package com.zenveren.mayonline.myan.app.activities.portal;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.customui.storiesprogressview.StoriesProgressView;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.dialog.StoriesDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Save the Children / SUN portal tile's sets, shown as a slideshow or as stories. */
@RunWith(RobolectricTestRunner.class)
public class SCPortalActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.freshCacheHelper();
        TestSupport.loggedIn("+95943003002", true);
    }

    /** The portal tab's Save the Children tile (DashboardPortalMenuAdapter), then a tap on one set. */
    private SCPortalActivity openSet(int tileLabel, String set) {
        // The tile label is resolved to its text, and that text is passed to getNewIntent in place
        // of the resource id.
        SCPortalActivity portal = (SCPortalActivity) TestSupport.open(
                SCPortalActivity.getNewIntent(TestSupport.app(), TestSupport.app().getString(tileLabel)));
        RecyclerView grid = portal.findViewById(R.id.rvSubCategory);
        // Waiting until a row with the set's text exists keeps the tap from racing the backend
        // reply that fills the grid.
        TestSupport.waitFor(() -> TestSupport.viewWithText(grid, set) != null);
        TestSupport.tapText(grid, set);
        return portal;
    }

    @Test
    public void aSetOpensAsASlideshowAndTheSunFlyerAsStories() {
        SCPortalActivity nutrition = openSet(R.string.lbl_sc_two, "Infant feeding");
        // The dialog is added after the tap rather than during it, so the test polls the fragment
        // manager for the "slideshow" tag before reading its view.
        TestSupport.waitFor(() -> nutrition.getSupportFragmentManager().findFragmentByTag("slideshow") != null);
        View slides = nutrition.getSupportFragmentManager().findFragmentByTag("slideshow").requireView();
        // "1 of 2" shows that the counter starts at the first card of a two-card set.
        assertEquals("1 of 2", TestSupport.shownText(slides.findViewById(R.id.lbl_count)));
        // the second card is a video: its page has the play button
        ((androidx.viewpager.widget.ViewPager) slides.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // After a jump to index 1 without animation, the video card's page must show its play
        // button.
        assertEquals(View.VISIBLE, slides.findViewById(R.id.fragment_image_slider_ivPlayBtn).getVisibility());

        // openSet starts a second activity instance for another tile, and the assertions below
        // read only that instance's fragment manager.
        SCPortalActivity sun = openSet(R.string.lbl_sc_five, "SUN CSA Flyer");
        TestSupport.waitFor(() -> sun.getSupportFragmentManager().findFragmentByTag("stories") != null);
        StoriesDialogFragment stories = (StoriesDialogFragment) sun.getSupportFragmentManager().findFragmentByTag("stories");
        StoriesProgressView progress = stories.requireView().findViewById(R.id.dialog_stories_progress_stories);
        // The progress view holds one child per story, so two children means the flyer set has two
        // stories.
        assertEquals(2, progress.getChildCount());
        // The stories set must not also open a slideshow in the same activity.
        assertEquals(null, sun.getSupportFragmentManager().findFragmentByTag("slideshow"));
    }
}
