package com.zenveren.mayonline.myan.app.activities.newsFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

/** K29: the providers the member follows, from the personal tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowProvidersActivityTest {

    private static final int FOLLOWED_PROVIDERS_MENU = 3;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** Follows the provider of a feed article with its card's button, as the member would. */
    private static void followFromTheFeed(MainAppActivity main, String title) {
        ((ViewPager) main.findViewById(R.id.activity_main_app_view_pager)).setCurrentItem(1);
        RecyclerView feed = TestSupport.tab(main, FragmentNewsFeed.class).getView().findViewById(R.id.fragment_news_feed_rv);
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 3);
        TestSupport.newsCard(feed, title).findViewById(R.id.item_news_feed_btn_follow).performClick();
        TestSupport.runSyncs();
    }

    private static FollowProvidersActivity openFromPersonalMenu(MainAppActivity main) {
        RecyclerView menu = TestSupport.tab(main, FragmentUserPersonal.class).getView().findViewById(R.id.fragment_user_personal_rvPersonal);
        TestSupport.rowUnlessShorter(menu, FOLLOWED_PROVIDERS_MENU).performClick();
        Intent intent = TestSupport.nextStarted(main);
        assertEquals(FollowProvidersActivity.class.getName(), intent.getComponent().getClassName());
        FollowProvidersActivity list = (FollowProvidersActivity) TestSupport.open(intent);
        RecyclerView providers = list.findViewById(R.id.activity_follow_providers_rvProviders);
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

        provider.findViewById(R.id.item_follow_provider_cvMain).performClick();
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        assertTrue(started.getBooleanExtra("providerFollowOrNot", false));
        NewsFeedProviderDetailActivity page = (NewsFeedProviderDetailActivity) TestSupport.open(started);
        page.findViewById(R.id.btn_provider_news_feed_detail_follow).performClick();
        TestSupport.runSyncs();
        page.onBackPressed();
        shadowOf(list).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        // the list is asked again and is empty now
        TestSupport.waitFor(() -> list.findViewById(R.id.followProvidersEmptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, providers.getAdapter().getItemCount());
    }
}
