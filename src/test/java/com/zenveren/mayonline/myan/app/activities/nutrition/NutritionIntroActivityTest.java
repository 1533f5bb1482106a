/*
 * Covers the nutrition provider's own feed, reached from the News Feed tab by tapping the provider
 * name on a nutrition article. The single test likes an article and checks the react stored by
 * BackendStub. It then opens the comment dialog, opens the article detail, and taps a category
 * keyword in the first row to start a search. fromTheNewsFeed() is shared with
 * NutritionActivityTest, and row() finds the list item that holds a given view.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.NewsFeedDetailActivity;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentNewsFeed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.backend.BackendStub;

/** The nutrition provider's feed: like, detail, and the category tiles. */
@RunWith(RobolectricTestRunner.class)
public class NutritionIntroActivityTest {

    /**
     * Kept as a field because the react check below matches the stored userphone against it.
     */
    private static final String PHONE = "+959420000304";

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn(PHONE, true);
    }

    /** The row of the list that holds the view. */
    private static View row(RecyclerView list, View inside) {
        while (inside.getParent() != list) inside = (View) inside.getParent();
        // The result is the list item itself, so findViewById on it searches only that one
        // article's card.
        return inside;
    }

    /**
     * From the app's start: the News Feed tab, then the provider of a nutrition article, which opens
     * the nutrition provider's own feed.
     */
    static Intent fromTheNewsFeed() {
        MainAppActivity main = (MainAppActivity) TestSupport.launch();
        TestSupport.mainTab(main, main.getString(R.string.txt_tab_news_feed));
        RecyclerView feed = TestSupport.tab(main, FragmentNewsFeed.class).requireView().findViewById(R.id.fragment_news_feed_rv);
        TestSupport.waitFor(() -> TestSupport.viewWithText(feed, "Washing hands before cooking") != null);
        TestSupport.tap(TestSupport.newsCard(feed, "Washing hands before cooking").findViewById(R.id.item_news_feed_tv_provider_name));
        // The provider screen is started for a result, so it is read with
        // getNextStartedActivityForResult.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NutritionIntroActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    public void providerFeedLikesOpensArticlesAndSearchesByTile() {
        NutritionIntroActivity intro = (NutritionIntroActivity) TestSupport.open(fromTheNewsFeed());
        RecyclerView feed = intro.findViewById(R.id.rvNutritionIntro);
        TestSupport.waitFor(() -> TestSupport.viewWithText(feed, "Washing hands before cooking") != null);
        // Rows are found by article title, since their positions are not checked.
        View article = row(feed, TestSupport.viewWithText(feed, "Iron-rich foods during pregnancy"));

        TestSupport.tap(article.findViewById(R.id.item_news_feed_tv_like));
        // Advances the main looper's clock by half a second and runs what comes due, then runs the
        // pending syncs, before the stored reacts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestSupport.runSyncs();
        // The stored react must carry this user's phone, the article's guid and the type like.
        assertTrue(BackendStub.stored("reacts").stream().anyMatch(r -> PHONE.equals(r.get("userphone").getAsString())
                && "a1f0c3d2-0001-4b5e-9a10-111111111111".equals(r.get("guid").getAsString())
                && "like".equals(r.get("reacttype").getAsString())));

        // The row is looked up again after each action instead of reusing the old view, since the
        // list may rebind its items.
        article = row(feed, TestSupport.viewWithText(feed, "Iron-rich foods during pregnancy"));
        TestSupport.tapText(article.findViewById(R.id.item_news_feed_layout_comment), "Comment");
        // Idling lets the dialog fragment's commit run before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(intro.getSupportFragmentManager().findFragmentByTag("CommentDialog") != null);

        article = row(feed, TestSupport.viewWithText(feed, "Iron-rich foods during pregnancy"));
        TestSupport.tap(article.findViewById(R.id.item_news_feed_tv_title));
        Intent detail = TestSupport.nextStarted(intro);
        assertEquals(NewsFeedDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Tapping a keyword in the first row starts the search screen with that keyword as its
        // search_key extra.
        TestSupport.tapText(TestSupport.row(feed, 0), "ကလေး");
        Intent search = TestSupport.nextStarted(intro);
        assertEquals(NutritionActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("ကလေး", search.getStringExtra("search_key"));
    }
}
