/*
 * Checks that ads brought in by the ads sync reach three screens: the splash activity's banner,
 * the overlay window that CovidMessageDialogService adds, and the guest lesson timeline. setUp
 * starts the backend stub, logs a member in, and asks for the ads sync and runs it, so the ads are
 * stored before any screen is built. Each test then builds its screen through Robolectric and
 * reads the ad title with title. The click tests read the link from the next activity started on
 * the application.
 */
package com.zenveren.mayonline.myan.app.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.SplashActivity;
import com.zenveren.mayonline.myan.app.activities.lesson.GuestLessonTimelineActivity;
import com.zenveren.mayonline.myan.app.services.CovidMessageDialogService;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import mm.technomation.mmtext.MMTextView;

/** The sponsored ads the ads sync brings, on the splash screen, the pop-ups and the lesson timeline. */
@RunWith(RobolectricTestRunner.class)
public class AdsSplashHelperTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000055", true);
        // the ads sync, as a network change asks for it
        SyncUtils.TriggerAdsSync();
        // TriggerAdsSync only asks for the sync, and runSyncs carries it out here; without this
        // step the screens built later would find no ads.
        TestSupport.runSyncs();
    }

    private static String title(View screen) {
        // Searches the whole tree under the given view for tv_ads_title, casts it to MMTextView
        // and compares what getMyanmarText returns. Callers pass a window's decor view or the
        // pop-up's root view.
        return ((MMTextView) screen.findViewById(R.id.tv_ads_title)).getMyanmarText().toString();
    }

    @Test
    public void theSplashShowsTheSplashAdAndItsClickOpensTheLink() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        View banner = splash.findViewById(R.id.linear_ads_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The splash's ad is "Antenatal care week", while the timeline shows "Doctor hotline", so
        // each screen picks its own ad from the same synced set.
        assertEquals("Antenatal care week", title(splash.getWindow().getDecorView()));
        TestSupport.tapText(banner, "Antenatal care week");
        // getNextStartedActivity hands back, and removes, the next recorded start on the
        // application, so the ad's click is expected to be an ACTION_VIEW on its link.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.facebook.com/examplepage/", opened.getDataString());
    }

    @Test
    public void aPopUpShowsTheAlertAdAndItsClickClosesThePopUpForTheLink() {
        TestSupport.runContentSetup();
        // Without overlay permission the service would have no reason to add a window, and the
        // pop-up lookup below would find no view.
        ShadowSettings.setCanDrawOverlays(true);
        // startCommand(0, 1) runs onStartCommand once, with no flags and start id 1, which is when
        // the service adds its pop-up.
        CovidMessageDialogService service = Robolectric.buildService(CovidMessageDialogService.class).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(android.content.Context.WINDOW_SERVICE));
        // The pop-up is taken as the last view added to the shadow window manager.
        View popUp = windows.getViews().get(windows.getViews().size() - 1);

        assertEquals("Vaccination day", title(popUp));
        TestSupport.tapText(popUp.findViewById(R.id.linear_ads_banner), "Vaccination day");

        // Tapping the ad removes the pop-up from the window manager, and the link is then opened
        // as with the splash ad.
        assertEquals(false, windows.getViews().contains(popUp));
        assertEquals("https://www.facebook.com/examplepage/",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void theLessonTimelineShowsABannerAd() {
        GuestLessonTimelineActivity timeline = Robolectric.buildActivity(GuestLessonTimelineActivity.class).setup().get();

        assertEquals(View.VISIBLE, timeline.findViewById(R.id.linear_ads_banner).getVisibility());
        assertEquals("Doctor hotline", title(timeline.getWindow().getDecorView()));
    }
}
