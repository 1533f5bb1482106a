/*
 * Opens the HLP more-learning screen, taps the first picture set and checks the images handed to
 * its slideshow, read through slideshow() from NRCFeatureListActivityTest.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The more-learning picture sets. */
@RunWith(RobolectricTestRunner.class)
public class NRCMoreLearningActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000403", true);
    }

    @Test
    public void pictureSetOpensInASlideshow() {
        Activity hlp = NRCActivityTest.openHlp();
        Activity learning = NRCActivityTest.tap(hlp, R.id.rv_hlp_dashboard_menu, hlp.getString(R.string.txt_nrc_more_learning_title));
        assertEquals(NRCMoreLearningActivity.class, learning.getClass());
        TestSupport.tapText(learning.findViewById(R.id.rv_nrc_more_learning), learning.getString(R.string.txt_ml_hlp_one));
        List<String> images = NRCFeatureListActivityTest.slideshow(learning);
        // There are 38 images, yet the last is the resource numbered 40, so the set skips two
        // numbers; the first and last URLs are checked at positions 0 and 37.
        assertEquals(38, images.size());
        assertEquals(learning.getString(R.string.url_hlp_ml_one_1), images.get(0));
        assertEquals(learning.getString(R.string.url_hlp_ml_one_40), images.get(37));
    }
}
