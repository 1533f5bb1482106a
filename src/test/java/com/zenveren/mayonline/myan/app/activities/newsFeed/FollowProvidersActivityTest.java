/*
 * A Robolectric test of the followed-providers list. The member follows an article's provider from
 * the news feed tab and opens the list from the personal tab's menu, where that provider appears.
 * The member then unfollows on the provider's page and returns a result that makes the list reload
 * empty. Syncs run after each follow or unfollow tap, so the stub backend holds the change before
 * the next screen reads it.
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentNewsFeed;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentUserPersonal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The providers the member follows, from the personal tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowProvidersActivityTest {

    /**
     * Row index of the followed-providers entry in the personal tab's menu list.
     */
    private static final int FOLLOWED_PROVIDERS_MENU = 3;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** Follows the provider of a feed article with its card's button, as the member would. */
    private static void followFromTheFeed(MainAppActivity main, String title) {
        TestSupport.mainTab(main, "News Feed");
        RecyclerView feed = TestSupport.tab(main, FragmentNewsFeed.class).getView().findViewById(R.id.fragment_news_feed_rv);
        // The feed is awaited until it holds more than three items before the article's card is
        // searched for.
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 3);
        TestSupport.tap(TestSupport.newsCard(feed, title).findViewById(R.id.item_news_feed_btn_follow));
        TestSupport.runSyncs();
    }

    private static FollowProvidersActivity openFromPersonalMenu(MainAppActivity main) {
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.activity_main_app_tab_layout);
        // The personal tab is the last tab, so its index is the tab count minus one. Settling lets
        // the pager finish moving there before its fragment is looked up.
        TestSupport.tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
        TestSupport.settle(main.findViewById(R.id.activity_main_app_view_pager));
        RecyclerView menu = TestSupport.tab(main, FragmentUserPersonal.class).getView().findViewById(R.id.fragment_user_personal_rvPersonal);
        TestSupport.tap(TestSupport.rowUnlessShorter(menu, FOLLOWED_PROVIDERS_MENU).findViewById(R.id.tv_title));
        Intent intent = TestSupport.nextStarted(main);
        assertEquals(FollowProvidersActivity.class.getName(), intent.getComponent().getClassName());
        FollowProvidersActivity list = (FollowProvidersActivity) TestSupport.open(intent);
        RecyclerView providers = list.findViewById(R.id.activity_follow_providers_rvProviders);
        // Two end states count as loaded: no providers at all, or a last item whose view type is
        // above 1. Either way the caller can read the count at once.
        TestSupport.waitFor(() -> providers.getAdapter().getItemCount() == 0
                || providers.getAdapter().getItemViewType(providers.getAdapter().getItemCount() - 1) > 1);
        return list;
    }

    @Test
    public void theFollowedProviderIsListedAndUnfollowingItEmptiesTheList() {
        TestSupport.loggedIn("+959420002901", true);
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        followFromTheFeed(main, "Washing hands before cooking");

        FollowProvidersActivity list = openFromPersonalMenu(main);
        RecyclerView providers = list.findViewById(R.id.activity_follow_providers_rvProviders);
        assertEquals(1, providers.getAdapter().getItemCount());
        View provider = TestSupport.rowUnlessShorter(providers, 0);
        assertEquals("Nutrition for Mothers", ((TextView) provider.findViewById(R.id.item_follow_provider_tvProviderName)).getText().toString());

        TestSupport.tap(provider.findViewById(R.id.item_follow_provider_tvProviderName));
        // The provider page is started for a result, with providerFollowOrNot true because the
        // member follows this provider.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        assertTrue(started.getBooleanExtra("providerFollowOrNot", false));
        NewsFeedProviderDetailActivity page = (NewsFeedProviderDetailActivity) TestSupport.open(started);
        TestSupport.tap(page.findViewById(R.id.btn_provider_news_feed_detail_follow));
        TestSupport.runSyncs();
        page.onBackPressed();
        // Pressing back on the page sets its result. The result code and data are then handed to
        // the list with receiveResult, against the same intent that started the page.
        shadowOf(list).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        // the list is asked again and is empty now
        TestSupport.waitFor(() -> list.findViewById(R.id.followProvidersEmptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, providers.getAdapter().getItemCount());
    }
}
