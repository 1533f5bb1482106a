/*
 * Robolectric tests of the MNMA menu screen, opened with a type extra of Organization or
 * Announcement. Organization cards lead to a list screen, and from one of its entries to a detail
 * screen whose shown text is checked. Announcement cards start nothing and only show a snackbar
 * that goes away on its own. The stub backend starts and a member is signed in before each test.
 */
package com.zenveren.mayonline.myan.app.activities.mnma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/** The MNMA portal's organisation pages and its announcement menu. */
@RunWith(RobolectricTestRunner.class)
public class MnmaTypeActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+95943002003", true);
    }

    /** The menu as the portal tab's MNMA menu opens it. */
    private static MnmaTypeActivity menu(String type) {
        return (MnmaTypeActivity) TestSupport.open(new Intent(TestSupport.app(), MnmaTypeActivity.class).putExtra("type", type));
    }

    /** Taps the card of this label, then the entry with this subject in the list it opens; returns the detail screen. */
    private static Activity openEntry(MnmaTypeActivity menu, int label, int list, String subject) {
        // The card is found by its label text across the whole window. The list screen is then
        // built from the intent the tap recorded.
        TestSupport.tapText(menu.getWindow().getDecorView(), menu.getString(label));
        Activity entries = TestSupport.open(TestSupport.nextStarted(menu));
        RecyclerView rows = entries.findViewById(list);
        // The entries may not be listed right away, so the helper waits until a row with the
        // subject exists before tapping it.
        TestSupport.waitFor(() -> TestSupport.viewWithText(rows, subject) != null);
        TestSupport.tapText(rows, subject);
        return TestSupport.open(TestSupport.nextStarted(entries));
    }

    @Test
    public void eachOrganisationCardListsItsEntriesAndOpensOne() {
        MnmaTypeActivity menu = menu("Organization");
        Activity constitution = openEntry(menu, R.string.lbl_mnma_type_one, R.id.rv_constitution, "Membership");
        assertEquals("Any registered midwife or nurse may join by paying the yearly fee.",
                TestSupport.shownText(constitution.findViewById(R.id.txt_constitution_detail)));

        Activity guideline = openEntry(menu, R.string.lbl_mnma_type_two, R.id.rv_guideline, "Continuing education");
        // For the guideline and association cards, the detail screen's class is checked as well as
        // its text.
        assertEquals(PolicyGuidelineDetailActivity.class, guideline.getClass());
        assertEquals("Members attend at least one training a year.",
                TestSupport.shownText(guideline.findViewById(R.id.txt_guidelinePolicy_detail)));

        Activity association = openEntry(menu, R.string.lbl_mnma_type_three, R.id.rv_SD_Assonciation, "Mandalay Region association");
        assertEquals(StateAndDivisionAssociationDetailActivity.class, association.getClass());
        assertEquals("Office: 26th Street. Phone 09450999000.",
                TestSupport.shownText(association.findViewById(R.id.txt_sd_association_detail)));
    }

    @Test
    public void announcementCardsOnlySayComingSoon() {
        MnmaTypeActivity menu = menu("Announcement");
        String soon = menu.getString(R.string.announcement_type_toast);
        for (int card : new int[]{R.string.lbl_mnma_type_four, R.string.lbl_mnma_type_five, R.string.lbl_mnma_type_six}) {
            TestSupport.tapText(menu.getWindow().getDecorView(), menu.getString(card));
            // Idling the main looper lets the snackbar be added before its text is searched for.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(TestSupport.viewWithText(menu.getWindow().getDecorView(), soon));
            // No activity was started by the tap, only the snackbar.
            assertNull(TestSupport.nextStarted(menu));
            // the long snackbar goes before the next card is tapped
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Four seconds is longer than a long snackbar stays up, so its text is gone and the
            // next card starts from no snackbar.
            assertNull(TestSupport.viewWithText(menu.getWindow().getDecorView(), soon));
        }
    }
}
