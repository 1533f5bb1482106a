/*
 * Opens the useful-section category screen against the stub backend and checks the screens its
 * cards open, chosen by position. openCard taps a card's subtitle and opens whatever it started.
 * picturesOpenAtTheTappedOne goes on for picture cards: it taps the second grid picture and checks
 * the viewer. Cards 0 and 3 open text lists; cards 2, 4 and 5 to 9 open picture grids.
 */
package com.zenveren.mayonline.myan.app.activities.usefulSection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import mm.technomation.mmtext.MMTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The useful section's cards and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class UsefulSectionCategoryActivityTest {

    private Activity categories;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("09791000028", true);
        // the dashboard's useful-section tile
        categories = TestSupport.open(new Intent(TestSupport.app(), UsefulSectionCategoryActivity.class));
    }

    /**
     * Positions index the category list in the order it loads, so a different order would send
     * every test to a different screen.
     */
    private Activity openCard(int position) {
        RecyclerView cards = categories.findViewById(R.id.rv_usefulSectionCategory);
        TestSupport.tap(TestSupport.row(cards, position).findViewById(R.id.tv_subTitle));
        return TestSupport.open(TestSupport.nextStarted(categories));
    }

    /** Opens the card's picture grid, taps its second picture and checks the viewer pages the whole set from it. */
    private void picturesOpenAtTheTappedOne(int position, int gridId, int pictureId) {
        Activity grid = openCard(position);
        GridView pictures = grid.findViewById(gridId);
        int count = pictures.getAdapter().getCount();
        // More than one picture is required so that index 1 exists and the pager check below means
        // something.
        assertTrue(count > 1);
        // getChildAt(1) is the second laid-out child, which matches adapter position 1 only while
        // the grid shows its first item at the top.
        TestSupport.tap(pictures.getChildAt(1).findViewById(pictureId));
        Activity viewer = TestSupport.open(TestSupport.nextStarted(grid));
        ViewPager pager = viewer.findViewById(R.id.pager);
        // The viewer pages the whole set and opens on the tapped picture; e.g. a grid of 5 gives a
        // pager of 5 at item 1.
        assertEquals(count, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void j28TheGuidanceCardListsItsEntries() {
        RecyclerView entries = openCard(0).findViewById(R.id.rv_usefulSection);
        assertTrue(entries.getAdapter().getItemCount() > 0);
        MMTextView content = TestSupport.row(entries, 0).findViewById(R.id.tv_content);
        // Only checks that some text is shown, not its wording.
        assertTrue(content.getText().length() > 0);
    }

    @Test
    public void j33TheProviderCardListsEachProviderWithItsContact() {
        RecyclerView providers = openCard(3).findViewById(R.id.rv_usefulSection);
        assertEquals(2, providers.getAdapter().getItemCount());
        // Row 1 is the second of exactly two providers.
        assertEquals("Legal aid service (placeholder)", TestSupport.shownText(TestSupport.row(providers, 1).findViewById(R.id.tv_subTitle)));
        assertEquals("Hotline and address of the legal aid service (placeholder)",
                TestSupport.shownText(TestSupport.row(providers, 1).findViewById(R.id.tv_content)));
    }

    @Test
    public void j29j31j32HospitalNoticesTheReadingSisterBookAndVaccinationPictures() {
        picturesOpenAtTheTappedOne(2, R.id.gv_cwhNotice, R.id.imgv_cwhNotice);
        picturesOpenAtTheTappedOne(4, R.id.gv_reading_sister, R.id.img_reading_sister);
        picturesOpenAtTheTappedOne(9, R.id.gv_vaccination, R.id.imgv_vaccination);
    }

    @Test
    public void j30TheFourFeedingGuides() {
        // Cards 5 to 8 inclusive, four in all, share one grid id and one picture id.
        for (int card = 5; card <= 8; card++) {
            picturesOpenAtTheTappedOne(card, R.id.gv_feeding, R.id.imgv_feeding);
        }
    }
}
