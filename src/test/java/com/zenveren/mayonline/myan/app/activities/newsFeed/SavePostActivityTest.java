/*
 * One Robolectric test follows a saved post from the feed to the personal tab and back out again:
 * the post is saved from its feed card, the network is turned off, the saved-posts screen is
 * opened from the personal menu and lists it, its detail shows the stored title, content and
 * provider, and deleting it through the confirm dialog leaves the empty view. Each screen is
 * reached from the intent the previous screen started, read with TestSupport.nextStarted and
 * opened with TestSupport.open.
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.dialog.FragmentConfirmDialog;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentNewsFeed;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentUserPersonal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Posts saved from the feed, re-read offline from the personal tab, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class SavePostActivityTest {

    /**
     * Adapter position of the saved posts entry in the personal tab's menu; if the menu order
     * changes, this index must change with it.
     */
    private static final int SAVED_POSTS_MENU = 4;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void aSavedPostIsListedReadOfflineAndDeleted() {
        TestSupport.loggedIn("+959420003001", true);
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        TestSupport.mainTab(main, "News Feed");
        RecyclerView feed = TestSupport.tab(main, FragmentNewsFeed.class).getView().findViewById(R.id.fragment_news_feed_rv);
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 3);
        TestSupport.tap(TestSupport.newsCard(feed, "Spacing your pregnancies").findViewById(R.id.item_news_feed_tv_save));
        // the "saved" snackbar (a long one) covers the bottom of the screen until it leaves
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));

        // no network from here on
        shadowOf((ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.activity_main_app_tab_layout);
        // The personal tab is the last tab, so the tap goes to the tab at count - 1 through its
        // view.
        TestSupport.tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
        // Lets the view pager finish moving to the personal tab before its fragment is looked up.
        TestSupport.settle(main.findViewById(R.id.activity_main_app_view_pager));
        RecyclerView menu = TestSupport.tab(main, FragmentUserPersonal.class).getView().findViewById(R.id.fragment_user_personal_rvPersonal);
        TestSupport.tap(TestSupport.rowUnlessShorter(menu, SAVED_POSTS_MENU).findViewById(R.id.tv_title));
        Intent intent = TestSupport.nextStarted(main);
        assertEquals(SavePostActivity.class.getName(), intent.getComponent().getClassName());
        SavePostActivity saved = (SavePostActivity) TestSupport.open(intent);
        RecyclerView list = saved.findViewById(R.id.rv_savePostList);
        // Exactly one saved post is expected, the one saved above.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View post = TestSupport.rowUnlessShorter(list, 0);
        assertEquals("Spacing your pregnancies", ((TextView) post.findViewById(R.id.item_news_feed_tv_title)).getText().toString());

        TestSupport.tap(post.findViewById(R.id.item_news_feed_tv_title));
        // Opened while offline, so the detail is expected to show the stored copy of the post.
        SavePostDetailActivity detail = (SavePostDetailActivity) TestSupport.open(TestSupport.nextStarted(saved));
        assertEquals("Spacing your pregnancies", ((TextView) detail.findViewById(R.id.mtv_spd_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.mtv_spd_content)).getText().toString().startsWith("Waiting at least two years"));
        assertEquals("Ministry of Health", ((TextView) detail.findViewById(R.id.mtv_spd_provider_name)).getText().toString());

        // The delete button is on the same row view read earlier, which is still position 0 in the
        // list.
        TestSupport.tap(post.findViewById(R.id.item_news_feed_btn_delete));
        // Runs the pending transaction so the confirm dialog is among the fragments.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentConfirmDialog confirm = null;
        // If more than one confirm dialog were present, the last one found is used.
        for (Fragment f : saved.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentConfirmDialog) confirm = (FragmentConfirmDialog) f;
        }
        TestSupport.tapText(confirm.getView(), "Yes");
        // The empty view appearing marks the delete as done; the adapter is then checked to hold
        // no rows.
        TestSupport.waitFor(() -> saved.findViewById(R.id.savePostEmptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
