/*
 * Robolectric tests for the search screen opened from the main screen's toolbar: the dashboard
 * shows first, typing swaps in a result list with providers ahead of articles, Zawgyi input is
 * matched as Unicode, a miss shows a message and the close button brings the dashboard back, and
 * offline a retry runs the search once the network returns. setUp logs a member in and opens the
 * search for each test. shown returns whatever fragment is in the container, and type waits until
 * that fragment changes or the offline layout shows, and the progress bar is not visible.
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.fragments.mainTab.SearchDashboardFragment;
import com.zenveren.mayonline.myan.app.fragments.mainTab.SearchResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

/** The search opened from the main screen's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Set fresh in setUp for each test from the intent the toolbar's search action started.
     */
    private SearchActivity search;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420002401", true);
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.action_search));
        search = (SearchActivity) TestSupport.open(TestSupport.nextStarted(main));
    }

    private Fragment shown() {
        return search.getSupportFragmentManager().findFragmentById(R.id.activity_search_fragment_container);
    }

    /** Types the query and waits for the search to settle (after the typing pause). */
    private void type(String text) {
        // Kept so the wait below can see a different fragment instance; a new fragment of the same
        // class also counts as a change.
        Fragment before = shown();
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        // The offline branch is needed because offline no fragment swap happens, and without it
        // the wait would never end.
        TestSupport.waitFor(() -> (shown() != before || search.findViewById(R.id.activity_search_offline_layout).getVisibility() == View.VISIBLE)
                && search.findViewById(R.id.activity_search_progress_bar).getVisibility() != View.VISIBLE);
    }

    private List<String> results() {
        RecyclerView list = shown().getView().findViewById(R.id.fragment_search_result_rv);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Titles are read with MMTextView's getMyanmarText rather than getText.
            values.add(((MMTextView) TestSupport.row(list, i).findViewById(R.id.item_search_result_tv_title)).getMyanmarText().toString());
        }
        return values;
    }

    private void tapResult(int position) {
        RecyclerView list = shown().getView().findViewById(R.id.fragment_search_result_rv);
        // Taps the title of the row at this adapter position in the result list shown now.
        TestSupport.tap(TestSupport.row(list, position).findViewById(R.id.item_search_result_tv_title));
    }

    @Test
    public void typingFindsProvidersThenArticlesAndOpensThem() {
        assertTrue(shown() instanceof SearchDashboardFragment);
        type("health");
        assertTrue(shown() instanceof SearchResultFragment);
        List<String> found = results();
        assertEquals("Ministry of Health", found.get(0));
        assertTrue(found.toString(), found.contains("Spacing your pregnancies"));

        tapResult(0);
        Intent provider = TestSupport.nextStarted(search);
        assertEquals(NewsFeedProviderDetailActivity.class.getName(), provider.getComponent().getClassName());
        assertEquals("4f6a1c2e-8d3b-4e71-9a55-0c1d2e3f4a5b", provider.getStringExtra("providerGUID"));
        // The article's position comes from the titles read before, since the same result list is
        // still shown.
        tapResult(found.indexOf("Spacing your pregnancies"));
        Intent article = TestSupport.nextStarted(search);
        assertEquals(NewsFeedDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1f0c3d2-0005-4b5e-9a10-555555555555", article.getStringExtra("shareLinkKey"));
    }

    @Test
    public void zawgyiTypingIsSearchedAsUnicode() {
        // "child" as a Zawgyi keyboard types it
        type("\u1000\u1031\u101c\u1038");
        // The results must be exactly one title, compared as a whole list.
        assertEquals(List.of("\u1000\u101c\u1031\u1038\u1019\u103b\u102c\u1038\u1021\u1010\u103d\u1000\u103a \u1021\u102c\u101f\u102c\u101b\u1015\u103c\u100a\u1037\u103a \u1021\u1005\u102c\u1038\u1021\u1005\u102c"), results());
    }

    @Test
    public void noMatchSaysSoAndClearingBringsBackTheDashboard() {
        type("malaria nets");
        View none = shown().getView().findViewById(R.id.fragment_search_result_tv_no_result);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertTrue(((MMTextView) none).getMyanmarText().toString().contains("malaria nets"));

        TestSupport.tap(search.findViewById(R.id.btn_close));
        TestSupport.waitFor(() -> shown() instanceof SearchDashboardFragment);
        assertEquals(View.GONE, search.findViewById(R.id.btn_close).getVisibility());
    }

    @Test
    public void offlineShowsARetryThatSearchesOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        type("vaccination");
        View offline = search.findViewById(R.id.activity_search_offline_layout);
        assertEquals(View.VISIBLE, offline.getVisibility());
        // The dashboard is still shown because no search ran while offline.
        assertTrue(shown() instanceof SearchDashboardFragment);

        shadowOf(cm).setActiveNetworkInfo(online);
        TestSupport.tapText(offline, "Tap to try again");
        // Waits for the result fragment and for the container to be visible again after the
        // offline layout.
        TestSupport.waitFor(() -> shown() instanceof SearchResultFragment
                && search.findViewById(R.id.activity_search_fragment_container).getVisibility() == View.VISIBLE);
        assertEquals(List.of("Your baby's vaccination schedule"), results());
    }
}
