/*
 * Robolectric tests for a content provider's page opened from the feed: the page lists only that
 * provider's articles, and a follow or a like made there shows in the feed once the page's result
 * is handed back. openFeed logs a member in, builds MainAppActivity, finds the feed's RecyclerView
 * and waits for it to load; open turns a started intent into the page and waits for its list; back
 * presses back on the page and delivers its result to main. main and feed are set by openFeed and
 * must be set before back or the feed checks run.
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentNewsFeed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;

/** A content provider's page, opened from the feed, and what it hands back. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedProviderDetailActivityTest {

    /**
     * Guid of the provider shown as "Ministry of Health" in the stub data, compared with the
     * providerGUID extra and with the stored follow row.
     */
    private static final String MOH = "4f6a1c2e-8d3b-4e71-9a55-0c1d2e3f4a5b";

    private MainAppActivity main;
    private RecyclerView feed;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Walks every adapter position; a null row, or a row with no title view such as a provider
     * strip, adds nothing, so only article titles are collected.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = TestSupport.rowUnlessShorter(list, i);
            TextView t = r == null ? null : r.findViewById(R.id.item_news_feed_tv_title);
            if (t != null) titles.add(t.getText().toString());
        }
        return titles;
    }

    private void openFeed(String phone) {
        TestSupport.loggedIn(phone, true);
        main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        TestSupport.mainTab(main, "News Feed");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentNewsFeed) feed = f.getView().findViewById(R.id.fragment_news_feed_rv);
        }
        // Also waits until the last position reports a view type above 1; the first test then
        // searches from the end of the feed for the provider strip.
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 3 && feed.getAdapter().getItemViewType(feed.getAdapter().getItemCount() - 1) > 1);
    }

    private NewsFeedProviderDetailActivity open(Intent intent) {
        NewsFeedProviderDetailActivity page = (NewsFeedProviderDetailActivity) TestSupport.open(intent);
        RecyclerView list = page.findViewById(R.id.rv_newsfeed_provider_detail);
        // Same wait for the page's own list: at least one item, with the last position's view type
        // above 1.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) > 1);
        return page;
    }

    /**
     * The started intent is passed in because each test has already taken it from main's queue to
     * read its extras.
     */
    private void back(NewsFeedProviderDetailActivity page, Intent started) {
        page.onBackPressed();
        shadowOf(main).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String follow(View card) {
        return ((TextView) card.findViewById(R.id.item_news_feed_btn_follow)).getText().toString();
    }

    @Test
    public void theProvidersPageListsItsArticlesAndFollowingReachesTheFeed() {
        // The provider's page, opened from the provider strip, lists its three articles and not
        // another provider's; following there marks that provider's feed cards as followed, leaves
        // other cards alone, and is stored after syncing.
        openFeed("+959420002801");
        // the provider strip after the articles
        RecyclerView strip = null;
        // Searches backward from the last position and stops at the first row that contains the
        // strip's RecyclerView.
        for (int i = feed.getAdapter().getItemCount() - 1; strip == null; i--) {
            View r = TestSupport.rowUnlessShorter(feed, i);
            strip = r == null ? null : r.findViewById(R.id.item_news_feed_follower_rv);
        }
        View moh = null;
        // Scans the strip's rows from the start until the name matches.
        for (int i = 0; moh == null; i++) {
            View p = TestSupport.rowUnlessShorter(strip, i);
            if ("Ministry of Health".equals(((TextView) p.findViewById(R.id.subitem_news_feed_follower_tv_name)).getText().toString())) moh = p;
        }
        TestSupport.tap(moh.findViewById(R.id.subitem_news_feed_follower_tv_name));
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MOH, started.getStringExtra("providerGUID"));
        NewsFeedProviderDetailActivity page = open(started);

        RecyclerView list = page.findViewById(R.id.rv_newsfeed_provider_detail);
        List<String> titles = titles(list);
        // The list's text is the failure message, so a missing title shows what was listed.
        assertTrue(titles.toString(), titles.containsAll(List.of("Your baby's vaccination schedule", "Spacing your pregnancies", "Milk and water after two years")));
        assertFalse(titles.contains("Washing hands before cooking"));

        TextView button = page.findViewById(R.id.btn_provider_news_feed_detail_follow);
        TestSupport.tap(button);
        assertEquals(page.getString(R.string.btn_following), button.getText().toString());
        back(page, started);
        assertEquals(main.getString(R.string.btn_following), follow(TestSupport.newsCard(feed, "Spacing your pregnancies")));
        assertEquals(main.getString(R.string.btn_following), follow(TestSupport.newsCard(feed, "Your baby's vaccination schedule")));
        assertEquals(main.getString(R.string.btn_follow), follow(TestSupport.newsCard(feed, "Washing hands before cooking")));

        TestSupport.runSyncs();
        boolean stored = false;
        for (JsonObject f : BackendStub.stored("follows")) {
            // Both the member's phone and the provider guid must match in one row.
            stored |= f.get("userphone").getAsString().equals("+959420002801") && f.get("providerguid").getAsString().equals(MOH);
        }
        assertTrue(stored);
    }

    @Test
    public void aLikeOnTheProvidersPageIsHandedBackToTheFeed() {
        openFeed("+959420002802");
        TestSupport.tap(TestSupport.newsCard(feed, "Spacing your pregnancies").findViewById(R.id.item_news_feed_tv_provider_name));
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        NewsFeedProviderDetailActivity page = open(started);
        RecyclerView list = page.findViewById(R.id.rv_newsfeed_provider_detail);
        TextView count = TestSupport.newsCard(list, "Spacing your pregnancies").findViewById(R.id.item_news_feed_tv_react_count);
        // A hidden count label stands for 0; otherwise every run of non-digits is deleted and the
        // rest parsed, e.g. "a7b" gives 7.
        int before = count.getVisibility() == View.VISIBLE ? Integer.parseInt(count.getText().toString().replaceAll("\\D+", "")) : 0;

        TestSupport.tap(TestSupport.newsCard(list, "Spacing your pregnancies").findViewById(R.id.item_news_feed_tv_like));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        back(page, started);

        TextView shown = TestSupport.newsCard(feed, "Spacing your pregnancies").findViewById(R.id.item_news_feed_tv_react_count);
        // No visibility check here, since after the like the feed label must show a number.
        assertEquals(before + 1, Integer.parseInt(shown.getText().toString().replaceAll("\\D+", "")));
        // the provider page hides the follow button on its cards; the feed keeps it
        assertEquals(View.VISIBLE, TestSupport.newsCard(feed, "Spacing your pregnancies").findViewById(R.id.item_news_feed_btn_follow).getVisibility());
    }
}
