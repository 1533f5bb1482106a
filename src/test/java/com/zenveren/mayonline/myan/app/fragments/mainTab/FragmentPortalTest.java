/*
 * Checks the main screen's fourth tab, whose menu is chosen by the portal switch saved in shared
 * preferences before the screen launches. Each test sets one switch and calls openPortal to launch
 * a fresh main screen and reach the FragmentPortal view. It then reads the size of the menu list
 * and taps rows through tap, which returns the activity that the newest main screen started. The
 * switches are stored preferences, so each one is turned off again before the next is set, and
 * only one is on per launch.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.mnma.MnmaTypeActivity;
import com.zenveren.mayonline.myan.app.activities.portal.PortalSubCategoryActivity;
import com.zenveren.mayonline.myan.app.activities.portal.SCPortalActivity;
import com.zenveren.mayonline.myan.app.activities.portal.WwaProfileActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The portal tab a portal preference adds, and the menu it opens. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPortalTest {

    private SharePreferenceHelper prefs;
    /**
     * Replaced on each openPortal call, so tap always reads the activities started by the newest
     * main screen.
     */
    private MainAppActivity main;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959427000401", true);
        prefs = new SharePreferenceHelper(TestSupport.app());
    }

    /** The portal tab (the fourth) of the main screen as the splash screen opens it. */
    private View openPortal() {
        // A new launch on every call, so a switch set just before is picked up by the menu.
        main = (MainAppActivity) TestSupport.launch();
        TestSupport.tap(((TabLayout) main.findViewById(R.id.activity_main_app_tab_layout)).getTabAt(3).view);
        TestSupport.settle(main.findViewById(R.id.activity_main_app_view_pager));
        // The pager builds the tab's fragment only after the tap and settle, so this waits until a
        // FragmentPortal is in the manager; the get() below relies on that.
        TestSupport.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FragmentPortal));
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentPortal)
                .findFirst().get().requireView();
    }

    private Intent tap(RecyclerView menu, int position) {
        // The row is found by its adapter position and its title text is tapped, as a user would
        // tap it.
        TestSupport.tap(TestSupport.row(menu, position).findViewById(R.id.tv_title));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theMnmaPortalOpensItsOrganisationAndAnnouncements() {
        prefs.setMNMAOnOff(true);
        RecyclerView menu = openPortal().findViewById(R.id.rv_mnma_menu);
        // MNMA has two rows: organisation at 0 and announcements at 1. Both open MnmaTypeActivity
        // and differ only in the "type" extra.
        assertEquals(2, menu.getAdapter().getItemCount());
        Intent organisation = tap(menu, 0);
        assertEquals(MnmaTypeActivity.class.getName(), organisation.getComponent().getClassName());
        assertEquals("Organization", organisation.getStringExtra("type"));
        assertEquals("Announcement", tap(menu, 1).getStringExtra("type"));
    }

    @Test
    public void eachPortalFlagBuildsItsOwnMenu() {
        prefs.setChspOnOff(true);
        RecyclerView chsp = openPortal().findViewById(R.id.rv_mnma_menu);
        // Row counts per switch, traced below: CHSP 7, WWA 4, WV 10, SC 8. For CHSP, WWA and SC
        // the first row is tapped to check where it leads.
        assertEquals(7, chsp.getAdapter().getItemCount());
        Intent malaria = tap(chsp, 0);
        assertEquals(PortalSubCategoryActivity.class.getName(), malaria.getComponent().getClassName());
        // CHSP rows pass the portal's label as "type" and the row's own label as "category"; here
        // that is the first one.
        assertEquals(main.getString(R.string.lbl_chsp), malaria.getStringExtra("type"));
        assertEquals(main.getString(R.string.lbl_chsp_one), malaria.getStringExtra("category"));
        prefs.setChspOnOff(false);

        prefs.setWwaOnOff(true);
        RecyclerView wwa = openPortal().findViewById(R.id.rv_mnma_menu);
        assertEquals(4, wwa.getAdapter().getItemCount());
        assertEquals(WwaProfileActivity.class.getName(), tap(wwa, 0).getComponent().getClassName());
        prefs.setWwaOnOff(false);

        prefs.setWvOnOff(true);
        assertEquals(10, ((RecyclerView) openPortal().findViewById(R.id.rv_mnma_menu)).getAdapter().getItemCount());
        prefs.setWvOnOff(false);

        prefs.setScOnOff(true);
        RecyclerView sc = openPortal().findViewById(R.id.rv_mnma_menu);
        assertEquals(8, sc.getAdapter().getItemCount());
        assertEquals(SCPortalActivity.class.getName(), tap(sc, 0).getComponent().getClassName());
        prefs.setScOnOff(false);

        // the SUN group flag names the tab but has no menu
        prefs.setSunGpOnOff(true);
        View sun = openPortal();
        // When there are no rows, the tab shows its empty image instead.
        assertEquals(0, ((RecyclerView) sun.findViewById(R.id.rv_mnma_menu)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, sun.findViewById(R.id.emptyImage).getVisibility());
    }
}
