/*
 * Checks the portal screens reached from a programme tile: the sub-categories of a type and
 * category, the items of one sub-category, and the JSON files both lists are cached in.
 * openChspOne builds the tile's intent from string resources. openItems waits for a named row,
 * taps it and opens the item list from the started intent. The cache test adds rows to the backend
 * stub, clears the HTTP cache, and expects reopened screens to show the old file contents until
 * onRefresh fetches again and rewrites the file.
 */
package com.zenveren.mayonline.myan.app.activities.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.backend.BackendStub;

/** A programme portal tile's sub-categories, their items, and the cache behind both lists. */
@RunWith(RobolectricTestRunner.class)
public class PortalSubCategoryActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.freshCacheHelper();
        TestSupport.loggedIn("+95943003001", true);
    }

    /** The intent the portal tab's first CHSP tile sends (DashboardPortalMenuAdapter). */
    private PortalSubCategoryActivity openChspOne() {
        // Type and category are passed as extras named type and category, holding the tile's
        // resource strings.
        return (PortalSubCategoryActivity) TestSupport.open(new Intent(TestSupport.app(), PortalSubCategoryActivity.class)
                .putExtra("type", TestSupport.app().getString(R.string.lbl_chsp))
                .putExtra("category", TestSupport.app().getString(R.string.lbl_chsp_one)));
    }

    private PortalCategoryListActivity openItems(PortalSubCategoryActivity subs, String subCategory) {
        RecyclerView list = subs.findViewById(R.id.rvSubCategory);
        // The row is tapped only once it is listed, after the sub-categories have loaded.
        TestSupport.waitFor(() -> TestSupport.viewWithText(list, subCategory) != null);
        TestSupport.tapText(list, subCategory);
        Intent next = TestSupport.nextStarted(subs);
        assertEquals(PortalCategoryListActivity.class.getName(), next.getComponent().getClassName());
        return (PortalCategoryListActivity) TestSupport.open(next);
    }

    @Test
    public void aSubCategoryListsItsVideosAndPhotos() {
        PortalCategoryListActivity items = openItems(openChspOne(), "Malaria prevention");
        // The item screen carries the same category extra the tile sent.
        assertEquals("CHSP one", items.getIntent().getStringExtra("category"));
        RecyclerView list = items.findViewById(R.id.rvCategory);
        TestSupport.waitFor(() -> TestSupport.viewWithText(list, "How malaria spreads") != null);

        TestSupport.tapText(list, "How malaria spreads");
        Intent play = TestSupport.nextStarted(items);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // A video item starts the player with a URL ending in that item's media path.
        assertTrue(play.getStringExtra("video_url").endsWith("/media/chsp-spread.mp4"));

        TestSupport.tapText(list, "Sleep under a treated net");
        // A photo item opens a slideshow fragment tagged slideshow, whose counter reads 1 of 2.
        TestSupport.waitFor(() -> items.getSupportFragmentManager().findFragmentByTag("slideshow") != null);
        SlideshowDialogFragment slides = (SlideshowDialogFragment) items.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertEquals("1 of 2", TestSupport.shownText(slides.requireView().findViewById(R.id.lbl_count)));
    }

    @Test
    public void bothListsComeFromTheirCacheFilesUntilRefreshed() throws Exception {
        File cacheDir = TestSupport.app().getCacheDir();
        PortalSubCategoryActivity subs = openChspOne();
        PortalCategoryListActivity items = openItems(subs, "Malaria prevention");
        RecyclerView itemList = items.findViewById(R.id.rvCategory);
        TestSupport.waitFor(() -> TestSupport.viewWithText(itemList, "How malaria spreads") != null);
        // After the first open, both cache files exist: one for the sub-category list, one whose
        // name includes the sub-category.
        assertTrue(new File(cacheDir, "SC_1_1.json").isFile());
        assertTrue(new File(cacheDir, "C_1_1_Malaria prevention.json").isFile());

        // Each with() returns a handle that the try closes when the block ends.
        try (AutoCloseable sub = BackendStub.with("portal_subcategories", "{\"ArticleId\": 40, \"Type\": \"CHSP\", "
                + "\"Category\": \"CHSP one\", \"Subcategory\": \"Mosquito nets\", \"ArticleName\": \"Nets\", \"Photo\": \"\"}");
             AutoCloseable item = BackendStub.with("portal_items", "{\"Id\": 40, \"Type\": \"CHSP\", \"Category\": \"CHSP one\", "
                     + "\"Subcategory\": \"Malaria prevention\", \"Title\": \"Treating fever early\", \"ContentType\": \"photo\"}")) {
            // a second open reads the files, not the server (nor the replies' 60 s HTTP cache)
            ServiceHelper.removeFromCache("HealthService/");
            PortalSubCategoryActivity again = openChspOne();
            RecyclerView subList = again.findViewById(R.id.rvSubCategory);
            PortalCategoryListActivity itemsAgain = openItems(again, "Malaria prevention");
            RecyclerView itemListAgain = itemsAgain.findViewById(R.id.rvCategory);
            TestSupport.waitFor(() -> TestSupport.viewWithText(itemListAgain, "How malaria spreads") != null);
            // Neither added row is shown, so both lists came from the files.
            assertNull(TestSupport.viewWithText(subList, "Mosquito nets"));
            assertNull(TestSupport.viewWithText(itemListAgain, "Treating fever early"));

            // a refresh fetches both lists again
            again.onRefresh();
            // Refreshing both screens fetches again; the wait lasts until both added rows appear.
            itemsAgain.onRefresh();
            TestSupport.waitFor(() -> TestSupport.viewWithText(subList, "Mosquito nets") != null
                    && TestSupport.viewWithText(itemListAgain, "Treating fever early") != null);
            // Two sub-categories now: Malaria prevention plus the added Mosquito nets.
            assertEquals(2, subList.getAdapter().getItemCount());
            // The earlier photo item is still listed beside the new one.
            assertNotNull(TestSupport.viewWithText(itemListAgain, "Sleep under a treated net"));
        } finally {
            // The HTTP cache is cleared again so replies fetched with the added rows are not
            // reused.
            ServiceHelper.removeFromCache("HealthService/");
        }
        // the refreshed lists replaced the files
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(cacheDir, "SC_1_1.json").toPath())).contains("Mosquito nets"));
    }
}
