/*
 * Opens the LCD video list and taps the second video by its title string. It checks that the
 * started intent targets the news-feed player and carries that video's URL in the video_url extra.
 * The player itself is never opened.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The NRC videos. */
@RunWith(RobolectricTestRunner.class)
public class NRCVideoActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000404", true);
    }

    @Test
    public void videoOpensInThePlayer() {
        Activity lcd = NRCActivityTest.openLcd();
        Activity videos = NRCActivityTest.tap(lcd, R.id.rv_lcd_dashboard_menu, lcd.getString(R.string.txt_nrc_video_title));
        assertEquals(NRCVideoActivity.class, videos.getClass());
        TestSupport.tapText(videos.findViewById(R.id.rv_nrc_video), videos.getString(R.string.nrc_video_two_title));
        Intent player = TestSupport.nextStarted(videos);
        assertEquals("com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity", player.getComponent().getClassName());
        // The expected URL comes from the same string resource the screen uses, so the test still
        // holds if that resource changes.
        assertEquals(videos.getString(R.string.nrc_video_two_video_url), player.getStringExtra("video_url"));
    }
}
