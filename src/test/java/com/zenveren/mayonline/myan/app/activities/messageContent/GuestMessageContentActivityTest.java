package com.zenveren.mayonline.myan.app.activities.messageContent;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** K35: sample messages for a member without an account type, from the dashboard's guest message tile. */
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
        MessageContentActivityTest.messages(guest, R.id.recycler_message_content_list, 6);
        assertEquals(TestSupport.app().getString(R.string.txt_message_content_month_title, "\u1046"), MessageContentActivityTest.title(list, 0));

        // the bundled messages start at week 12: one for week 8 is stored as the content setup stores them
        ContentValues week8 = new ContentValues();
        week8.put("id", 9008);
        week8.put("alert_type", "pregnant");
        week8.put("week", 8);
        week8.put("month", 0);
        week8.put("serial_tag", 2);
        week8.put("message_myanmar", "\u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a");
        week8.put("Active", true);
        week8.put("IsDeleted", false);
        MayMaySQLiteHelper.getInstance(TestSupport.app()).getWritableDatabase().insert("message_content", null, week8);
        TestSupport.tap(guest.findViewById(R.id.tv_pregnant));
        MessageContentActivityTest.messages(guest, R.id.recycler_message_content_list, 1);
        assertEquals(TestSupport.app().getString(R.string.txt_message_content_week_title, "\u1048"), MessageContentActivityTest.title(list, 0));
    }
}
