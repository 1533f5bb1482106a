/*
 * Robolectric tests that open an article from the main screen's news feed and check what the
 * article screen does: a like, a follow, the zoomed photo, saving, video playback, the share link,
 * and opening by link while offline. Most tests log a member in and call openFromFeed, which
 * builds MainAppActivity, finds the feed's RecyclerView, taps a card and opens the intent that tap
 * started for a result. The fields main and feed are set by openFromFeed and read afterwards by
 * back and by the checks on feed cards, so openFromFeed must come first in any test that uses
 * them. After a change on the article screen, back hands that screen's result to main by hand; the
 * test then checks the feed card and, after runSyncs, the rows the backend stub stored.
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

/** An article opened from the feed, its reactions, and what goes back to the feed. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedDetailActivityTest {

    /**
     * Set by openFromFeed; back reads its shadow to take the started intent and to deliver the
     * article screen's result.
     */
    private MainAppActivity main;
    private RecyclerView feed;

    /**
     * Starts the backend stub before each test, ahead of any screen that loads from it.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** Opens the feed, taps the article's card and opens the screen the tap asks for. */
    private NewsFeedDetailActivity openFromFeed(String title) {
        // setup() takes the activity through create, start and resume, so its views and tabs exist
        // before the News Feed tab is chosen.
        main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        TestSupport.mainTab(main, "News Feed");
        // The feed fragment is picked by type from the fragments the manager holds; if more than
        // one matched, the last would win.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentNewsFeed) feed = f.getView().findViewById(R.id.fragment_news_feed_rv);
        }
        // Waits for more than three items, so the titled cards the tests look for have been bound.
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 3);
        TestSupport.tap(TestSupport.newsCard(feed, title).findViewById(R.id.item_news_feed_tv_title));
        // peek leaves the intent in main's queue of started-for-result activities, so back can
        // take that same intent later and route the result to it.
        return (NewsFeedDetailActivity) TestSupport.open(shadowOf(main).peekNextStartedActivityForResult().intent);
    }

    /** Presses back on the detail screen and hands its result to the main screen. */
    private Intent back(Activity detail) {
        // Takes the entry openFromFeed only peeked, so receiveResult below answers the request
        // main actually made.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        // Back on the article screen is expected to set its result and finish; the next assert
        // guards that.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Robolectric does not pass a result between activities by itself; receiveResult calls
        // main's result handling with the code and intent the article screen set.
        shadowOf(main).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Runs the work the result handler posted, so feed cards are updated before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(detail).getResultIntent();
    }

    /**
     * Reads a count label by deleting every run of non-digits and parsing what is left, e.g.
     * "a12b" gives 12; a label that is not VISIBLE counts as 0, so an article without reactions
     * starts at 0. Visible text with no digits would make parseInt throw.
     */
    private static int count(TextView view) {
        return view.getVisibility() == View.VISIBLE ? Integer.parseInt(view.getText().toString().replaceAll("\\D+", "")) : 0;
    }

    @Test
    public void aLikeInTheArticleIsSyncedAndShownInTheFeed() {
        TestSupport.loggedIn("+959420002601", true);
        NewsFeedDetailActivity detail = openFromFeed("Washing hands before cooking");
        assertEquals("Washing hands before cooking", ((TextView) detail.findViewById(R.id.activity_news_feed_detail_tv_title)).getText().toString());
        int before = count(detail.findViewById(R.id.activity_news_feed_detail_tv_react_count));

        TestSupport.tap(detail.findViewById(R.id.activity_news_feed_detail_tv_like));
        // Advances the main looper clock by half a second so delayed work posted by the tap runs
        // before the count is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(before + 1, count(detail.findViewById(R.id.activity_news_feed_detail_tv_react_count)));
        Intent result = back(detail);
        assertTrue(result.getBooleanExtra("IsContentChanged", false));

        // The feed card reads before + 1 only because back delivered the article screen's result
        // to main.
        assertEquals(before + 1, count(TestSupport.newsCard(feed, "Washing hands before cooking").findViewById(R.id.item_news_feed_tv_react_count)));
        // runSyncs is what pushes the like to the backend stub; before it the stored rows are not
        // checked.
        TestSupport.runSyncs();
        boolean stored = false;
        for (com.google.gson.JsonObject r : stubs.backend.BackendStub.stored("reacts")) {
            // |= keeps stored true once any row matches both the phone and the guid, so extra rows
            // from other tests do not matter.
            stored |= r.get("userphone").getAsString().equals("+959420002601") && r.get("guid").getAsString().equals("a1f0c3d2-0004-4b5e-9a10-444444444444");
        }
        assertTrue(stored);
    }

    @Test
    public void followInTheArticleFollowsTheProviderAllOverTheFeed() {
        TestSupport.loggedIn("+959420002603", true);
        NewsFeedDetailActivity detail = openFromFeed("Spacing your pregnancies");
        TextView follow = detail.findViewById(R.id.activity_news_feed_detail_btn_follow);
        TestSupport.tap(follow);
        // The button text changes straight after the tap, with no looper idling needed.
        assertEquals(main.getString(R.string.btn_following), follow.getText().toString());
        Intent result = back(detail);
        assertTrue(result.getBooleanExtra("IsFollowChanged", false));

        // the provider's other article in the feed follows too
        assertEquals(main.getString(R.string.btn_following),
                ((TextView) TestSupport.newsCard(feed, "Your baby's vaccination schedule").findViewById(R.id.item_news_feed_btn_follow)).getText().toString());
        TestSupport.runSyncs();
        boolean stored = false;
        for (com.google.gson.JsonObject r : stubs.backend.BackendStub.stored("follows")) {
            // Only the member's phone is matched here, unlike the like test, which also matches
            // the article guid.
            stored |= r.get("userphone").getAsString().equals("+959420002603");
        }
        assertTrue(stored);
    }

    @Test
    public void thePhotoOpensZoomedAndThePostIsSaved() {
        TestSupport.loggedIn("+959420002604", true);
        NewsFeedDetailActivity detail = openFromFeed("Washing hands before cooking");
        TestSupport.tap(detail.findViewById(R.id.activity_news_feed_detail_iv_image));
        // Lets the dialog's fragment transaction commit, so it can be found by its tag, the dialog
        // class name.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment zoom = detail.getSupportFragmentManager().findFragmentByTag(
                com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog.class.getName());
        // The arguments' text is also the failure message, so a mismatch shows what the dialog was
        // given.
        assertTrue(zoom.getArguments().toString(), zoom.getArguments().toString().contains("/media/handwash.png"));

        TestSupport.tap(detail.findViewById(R.id.activity_news_feed_detail_tv_save));
        // Queries the whole save_post table with no projection, selection or order; moveToFirst
        // being true means at least one row exists, and the first row's title is then checked.
        android.database.Cursor saved = detail.getContentResolver().query(
                android.net.Uri.parse("content://com.zenveren.mayonline.myan.app.sync/save_post"), null, null, null, null);
        assertTrue(saved.moveToFirst());
        assertEquals("Washing hands before cooking", saved.getString(saved.getColumnIndexOrThrow("title")));
        saved.close();
    }

    @Test
    public void aVideoArticlePlaysItsVideo() {
        com.zenveren.mayonline.myan.app.models.MemberModel m = TestSupport.loggedIn("+959420002606", true);
        com.zenveren.mayonline.myan.app.models.AccountTypeModel account = new com.zenveren.mayonline.myan.app.models.AccountTypeModel();
        account.setAccountId(m.getMemberId());
        account.setAccountType("babyborn");
        java.util.Calendar birthday = java.util.Calendar.getInstance();
        // Calendar.add rolls the year back when needed, e.g. a February date becomes November of
        // the year before.
        birthday.add(java.util.Calendar.MONTH, -3);
        account.setBabyBirthday(new com.zenveren.mayonline.myan.app.helper.MyDateFormat().DATE_FORMAT_DMY.format(birthday.getTime()));
        new com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess(TestSupport.app()).setUpAccountType(account);
        NewsFeedDetailActivity detail = openFromFeed("Good latch, happy baby");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_news_feed_detail_iv_play_btn).getVisibility());

        TestSupport.tap(detail.findViewById(R.id.activity_news_feed_detail_iv_play_btn));
        // The play button starts the player with a plain startActivity, so the plain queue is read
        // here, not the for-result one.
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The expected video URL is the stub's base URL plus the media path, so the player is
        // handed an absolute address.
        assertEquals(stubs.backend.BackendStub.baseUrl() + "/media/latch.mp4", player.getStringExtra("video_url"));
        assertEquals("Good latch, happy baby", player.getStringExtra("video_title"));
    }

    /**
     * Taps Share inside the share layout, waits half a second, and returns the intent started for
     * a result, or null when the tap started nothing; tests use that null to see a blocked share.
     */
    private Intent tapShare(Activity detail) {
        TestSupport.tapText(detail.findViewById(R.id.activity_news_feed_detail_layout_share), "Share");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    @Test
    public void sharingHandsTheArticleLinkToFacebookOneShareAtATime() {
        // INTERNET is an install-time permission: the device grants it as the manifest asks
        shadowOf((android.app.Application) TestSupport.app()).grantPermissions(android.Manifest.permission.INTERNET);
        TestSupport.loggedIn("+959420002602", true);
        NewsFeedDetailActivity detail = openFromFeed("Washing hands before cooking");
        // Drops the entry openFromFeed only peeked from main's queue; this test never calls back.
        shadowOf(main).getNextStartedActivityForResult();
        Intent facebook = tapShare(detail);
        // The Facebook SDK's share starts its own activity, and the protocol arguments bundle
        // carries the article link with its guid.
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        android.os.Bundle args = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS");
        assertEquals("https://www.sharelinks.example/Newsfeed/ArticleDetail?guid=a1f0c3d2-0004-4b5e-9a10-444444444444",
                args.getBundle("params").getString("link"));
        // getOnlyTodayTodo("ShareNewsFeed") returning true shows the share was recorded as today's
        // task.
        assertTrue(new com.zenveren.mayonline.myan.app.db.DailyTodoDbAccess(detail).getOnlyTodayTodo("ShareNewsFeed"));

        // while Facebook has the share, another tap starts nothing
        assertEquals(null, tapShare(detail));
        // Facebook reports back on the same call (cancelled); the next tap shares again
        Intent reply = com.facebook.internal.NativeProtocol.createProtocolResultIntent(facebook, null,
                new com.facebook.FacebookOperationCanceledException());
        // A cancelled reply for the same intent ends the share in progress; only after it does
        // tapShare return an intent again.
        shadowOf(detail).receiveResult(facebook, Activity.RESULT_CANCELED, reply);
        assertNotNull(tapShare(detail));
    }

    @Test
    public void anArticleOpenedByItsLinkLoadsAndOfflineOffersARetry() {
        TestSupport.loggedIn("+959420002605", true);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) TestSupport.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored before the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The intent carries only shareLinkKey and is built without the main screen, so main and
        // feed stay unset in this test.
        Intent link = new Intent(TestSupport.app(), NewsFeedDetailActivity.class).putExtra("shareLinkKey", "a1f0c3d2-0002-4b5e-9a10-222222222222");
        NewsFeedDetailActivity detail = Robolectric.buildActivity(NewsFeedDetailActivity.class, link).setup().get();
        View offline = detail.findViewById(R.id.activity_news_feed_detail_offline_layout);
        assertEquals(View.VISIBLE, offline.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        TestSupport.tapText(offline, "Tap to try again");
        TextView title = detail.findViewById(R.id.activity_news_feed_detail_tv_title);
        // The title is the loaded article's, so waiting for it waits for the reload started by the
        // retry tap.
        TestSupport.waitFor(() -> "Your baby's vaccination schedule".equals(title.getText().toString()));
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_news_feed_detail_main_view).getVisibility());
    }
}
