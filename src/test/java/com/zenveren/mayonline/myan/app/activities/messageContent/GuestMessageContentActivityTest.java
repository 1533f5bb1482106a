/*
 * A Robolectric test of the guest message screen after the bundled content is set up. The screen
 * opens on the single card; taps on the baby and pregnant cards refill the same list, and each
 * time the item count and the first title are checked. Counts are three messages per period: 13 *
 * 3 covers months 0 to 12, and 11 * 3 covers weeks 0 to 10.
 */
package com.zenveren.mayonline.myan.app.activities.messageContent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sample messages for a member without an account type, from the dashboard's guest message tile. */
@RunWith(RobolectricTestRunner.class)
public class GuestMessageContentActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void theThreeCardsShowSingleWeekTenAndMonthTwelveMessages() {
        TestSupport.loggedIn("+959420000311", true);
        TestSupport.runContentSetup();
        GuestMessageContentActivity guest = Robolectric.buildActivity(GuestMessageContentActivity.class,
                new Intent(TestSupport.app(), GuestMessageContentActivity.class)).setup().get();

        // opens on the single card: the advice messages
        RecyclerView list = MessageContentActivityTest.messages(guest, R.id.recycler_message_content_list, 2);
        assertEquals(TestSupport.app().getString(R.string.txt_message_content_advice_title), MessageContentActivityTest.title(list, 0));

        TestSupport.tap(guest.findViewById(R.id.tv_baby));
        // The same RecyclerView is refilled after each card tap, so waiting on its new count is
        // enough before reading row 0 of the list found earlier.
        MessageContentActivityTest.messages(guest, R.id.recycler_message_content_list, 13 * 3);
        assertEquals(TestSupport.app().getString(R.string.txt_message_content_month_title, "\u1041\u1042"), MessageContentActivityTest.title(list, 0));

        TestSupport.tap(guest.findViewById(R.id.tv_pregnant));
        MessageContentActivityTest.messages(guest, R.id.recycler_message_content_list, 11 * 3);
        assertEquals(TestSupport.app().getString(R.string.txt_message_content_week_title, "\u1041\u1040"), MessageContentActivityTest.title(list, 0));
    }
}
