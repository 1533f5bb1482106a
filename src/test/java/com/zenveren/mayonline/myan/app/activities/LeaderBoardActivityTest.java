/*
 * Robolectric tests for the leaderboard web page, reached by opening the main screen's last tab
 * and tapping the personal fragment's Leaderboard entry. The first test checks the backend URL the
 * page loads. The second drives the page's WebViewClient callbacks by hand, first to stage a
 * failed load that swaps the page for a retry view and then to check that retry reloads the same
 * URL and brings the page back.
 */
package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentUserPersonal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.BackendStub;

/** The leaderboard page, opened from the personal tab's lesson banner. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {

    /**
     * The same number logs in and appears as the memPhNo query value, giving for example
     * "/Achievement/leaderboard?memPhNo=+959427000301".
     */
    private static final String PHONE = "+959427000301";

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private LeaderBoardActivity openFromThePersonalTab() {
        MainAppActivity main = (MainAppActivity) TestSupport.launch();
        TabLayout tabs = main.findViewById(R.id.activity_main_app_tab_layout);
        // The personal tab is the last one; after tapping it the pager is settled and the fragment
        // is waited for, since its view has to exist before it can be searched for the Leaderboard
        // text.
        TestSupport.tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
        TestSupport.settle(main.findViewById(R.id.activity_main_app_view_pager));
        TestSupport.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FragmentUserPersonal));
        TestSupport.tapText(main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentUserPersonal)
                .findFirst().get().requireView(), "Leaderboard");
        Intent next = TestSupport.nextStarted(main);
        assertEquals(LeaderBoardActivity.class.getName(), next.getComponent().getClassName());
        return (LeaderBoardActivity) TestSupport.open(next);
    }

    @Test
    public void theMembersLeaderboardPageIsLoadedFromTheBackend() {
        TestSupport.loggedIn(PHONE, true);
        LeaderBoardActivity board = openFromThePersonalTab();
        WebView page = board.findViewById(R.id.activity_leader_board_webView);
        // The URL is waited for rather than read at once, as the load may not have been issued
        // when the screen opens.
        TestSupport.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(BackendStub.baseUrl() + "/Achievement/leaderboard?memPhNo=" + PHONE, shadowOf(page).getLastLoadedUrl());
    }

    /**
     * A minimal request flagged as the main frame, so that the reported error counts as a failure
     * of the page itself and not of a sub-resource.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void aFailedPageShowsRetryAndRetryLoadsItAgain() {
        TestSupport.loggedIn(PHONE, true);
        LeaderBoardActivity board = openFromThePersonalTab();
        WebView page = board.findViewById(R.id.activity_leader_board_webView);
        // The client has to be installed before its callbacks can be called directly.
        TestSupport.waitFor(() -> shadowOf(page).getWebViewClient() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        // the engine reports the main page failed, then finishes the blank page the activity loads instead
        shadowOf(page).getWebViewClient().onReceivedError(page, mainFrame(url), null);
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());
        // Only the finish of the blank page makes the retry view appear and hides the web view.
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        View retry = board.findViewById(R.id.retry_container);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, page.getVisibility());

        TestSupport.tapText(retry, "Tap to try again");
        // Retry must reload the very URL that failed.
        TestSupport.waitFor(() -> url.equals(shadowOf(page).getLastLoadedUrl()));
        // Starting the reload is what hides the retry view again and shows the page.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
    }
}
