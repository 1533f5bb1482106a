/*
 * Robolectric tests for the notice list, against the shared test backend with a member logged in
 * with a profile. open starts the list with a plain intent and waits until a given notice appears.
 * One test taps a notice and checks that the detail screen shows its title and message. The other
 * changes the chosen language between refreshes and checks that each refresh asks for the notices
 * of the current language, with the earlier language's rows gone.
 */
package com.zenveren.mayonline.myan.app.activities.christian_aid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.CustomPushNotiMessageDetailActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Christian Aid notices, from the dashboard's Christian Aid tile. */
@RunWith(RobolectricTestRunner.class)
public class CaNotificationListActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+95943002001", true);
    }

    /** The list as the dashboard tile opens it, once the given notice is shown. */
    private static CaNotificationListActivity open(String shown) {
        CaNotificationListActivity list = (CaNotificationListActivity) TestSupport.open(
                new Intent(TestSupport.app(), CaNotificationListActivity.class));
        RecyclerView rows = list.findViewById(R.id.ca_notification_rv);
        TestSupport.waitFor(() -> TestSupport.viewWithText(rows, shown) != null);
        return list;
    }

    @Test
    public void aTappedNoticeOpensInFull() {
        CaNotificationListActivity list = open("Cash support registration");
        TestSupport.tapText(list.findViewById(R.id.ca_notification_rv), "Cash support registration");
        Intent started = TestSupport.nextStarted(list);
        assertEquals(CustomPushNotiMessageDetailActivity.class.getName(), started.getComponent().getClassName());
        // The tapped row's intent is opened by hand so its detail views can be read.
        Activity detail = TestSupport.open(started);
        assertEquals("Cash support registration", TestSupport.shownText(detail.findViewById(R.id.tv_detail_title)));
        assertEquals("Families in the listed villages can register for cash support until 30 June.",
                TestSupport.shownText(detail.findViewById(R.id.tv_detail_message)));
    }

    @Test
    public void theNoticesAskedForFollowTheAppLanguageAgainOnEachRefresh() {
        // The language is read again at each refresh, so changing it here takes effect on the next
        // onRefresh without reopening the screen.
        SharePreferenceManager prefs = new SharePreferenceManager(TestSupport.app());
        prefs.setLanguageChoose("Shan");
        CaNotificationListActivity list = open("Flood preparedness (Shan)");
        RecyclerView rows = list.findViewById(R.id.ca_notification_rv);
        // Under Shan only Shan notices come, so the Myanmar notice is absent.
        assertNull(TestSupport.viewWithText(rows, "Cash support registration"));

        prefs.setLanguageChoose("Kachin");
        // onRefresh is called directly on the screen instead of through a gesture.
        list.onRefresh();
        TestSupport.waitFor(() -> TestSupport.viewWithText(rows, "Flood preparedness (Kachin)") != null);
        // The refresh replaces the Shan rows with Kachin ones instead of adding to them.
        assertNull(TestSupport.viewWithText(rows, "(Shan)"));

        // any other language (here TaAung) asks for the Myanmar notices
        prefs.setLanguageChoose("TaAung");
        list.onRefresh();
        TestSupport.waitFor(() -> TestSupport.viewWithText(rows, "Cash support registration") != null);
        assertNull(TestSupport.viewWithText(rows, "(Kachin)"));
    }
}
