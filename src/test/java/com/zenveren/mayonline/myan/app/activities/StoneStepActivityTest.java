/*
 * Robolectric tests for the web-view screen that shows the partner site. setUp opens the screen
 * for a logged-in member and makes the shadow web view report each load to its client at once. It
 * then waits until the home page has loaded and a client is installed, because the tests drive
 * that client directly. One test follows a link and uses the back key to walk the web view's
 * history until the screen finishes. The other feeds load errors to the client and checks the
 * switch between the page and the retry view.
 */
package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/** The partner site in its web view, back through its pages, retry after a failed load. No screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class StoneStepActivityTest {

    /**
     * The page the screen loads first and loads again on retry.
     */
    private static final String HOME = "http://stonestep.my/myanmar/index.html";
    private StoneStepActivity screen;
    private WebView web;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        TestSupport.loggedIn("+959420000030", true);
        screen = Robolectric.buildActivity(StoneStepActivity.class).setup().get();
        web = screen.findViewById(R.id.webView);
        shadow = shadowOf(web);
        // pages "load" at once and the client is told of each start and finish
        shadow.performSuccessfulPageLoadClientCallbacks();
        // Both conditions are awaited because each test calls the installed client, which must be
        // in place before they start.
        TestSupport.waitFor(() -> HOME.equals(shadow.getLastLoadedUrl()) && shadow.getWebViewClient() != null);
    }

    /**
     * Sends a back key-down as the system would; the result is whether the screen handled the key.
     */
    private static boolean back(StoneStepActivity screen) {
        return screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * A main-frame GET request for the given URL; only the URL differs between the error cases the
     * tests feed in.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void linksOpenInsideAndBackWalksThePagesBeforeLeaving() {
        WebViewClient client = shadow.getWebViewClient();
        shadow.pushEntryToHistory(HOME);   // the page history is the web engine's
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.retry_container).getVisibility());

        // A true result means the screen kept the link and loaded it in the same web view, as the
        // last loaded URL confirms.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://stonestep.my/myanmar/lessons.html"));
        assertEquals("http://stonestep.my/myanmar/lessons.html", shadow.getLastLoadedUrl());
        // History is pushed by hand to match the two loads, HOME then lessons.
        shadow.pushEntryToHistory("http://stonestep.my/myanmar/lessons.html");

        // With two entries the first back goes back one page through a single goBack call and
        // keeps the screen open; with one entry left the second back finishes it.
        back(screen);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        back(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedPageShowsRetryAndRetryLoadsItAgain() {
        WebViewClient client = shadow.getWebViewClient();
        client.onReceivedError(web, request("http://stonestep.my/myanmar/style.css"), null);
        assertEquals(HOME, shadow.getLastLoadedUrl());   // a failed part of the page changes nothing

        // A failure of HOME itself blanks the view with about:blank, and after a wait the page is
        // hidden and the retry container shown.
        client.onReceivedError(web, request(HOME), null);
        assertEquals("about:blank", shadow.getLastLoadedUrl());
        TestSupport.waitFor(() -> web.getVisibility() == View.GONE);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.retry_container).getVisibility());

        // Tapping the retry text loads HOME again.
        TestSupport.tapText(screen.findViewById(R.id.retry_container), "Tap to try again");
        TestSupport.waitFor(() -> HOME.equals(shadow.getLastLoadedUrl()));
    }
}
