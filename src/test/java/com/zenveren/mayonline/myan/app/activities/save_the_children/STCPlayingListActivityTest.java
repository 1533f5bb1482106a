/*
 * Checks the unlock state of a child's play items, which the app keeps in STCCheckPointPref under
 * the child's id joined with "_1". Each test seeds that stored array and uses STCSteps to walk
 * from the caregiver list to the first learning material's playing list. It then completes a play
 * item in STCPlayingActivity and reads either the list rows or the stored array. The first test
 * seeds two children of one family identically, so any difference between their lists comes only
 * from the completion done for one of them.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play items unlocking: kept per child and material, and the end of a material without journal questions. */
@RunWith(RobolectricTestRunner.class)
public class STCPlayingListActivityTest {

    /** The playing list of the cup material for the child at this position, picked at random among the not-done ones. */
    private static Activity cupActivities(int childPosition) {
        Activity learning = STCSteps.learningMenu(STCSteps.childMenu(childPosition));
        Activity list = STCSteps.next(STCSteps.menu(learning, R.id.activity_stc_learning_menu_rv, 0), STCPlayingListActivity.class);
        RecyclerView rv = list.findViewById(R.id.activity_stc_playing_list_rv);
        // The adapter is filled after the screen opens, so the count is polled; the exact 2 also
        // checks how many items the seeded array leaves on the list.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    public void aPlayedActivityStaysDoneForThatChildOnly() {
        STCSteps.member("+959451000071");
        int first = STCSteps.family("+959451000071", "Ma Aye", 5);
        // The second child is posted with the caregiver id 1 and a birth date three months back,
        // so the same family lists two children.
        int second = STCSteps.post("savetheChildren/addSTCChild", "{\"Member_stcID\":1,\"PhNumber\":\"+959451000071\","
                + "\"Name\":\"Mg Oo\",\"DOB\":\"" + STCSteps.monthsAgo(3) + "\",\"IsPreborn\":false}").get("Child_stcID").getAsInt();
        STCCheckPointPref pref = STCCheckPointPref.getInstance(TestSupport.app());
        // Both keys get the same array, so the two children's lists start alike.
        pref.setStringPrefs(first + "_1", "[102,103,104,105,106,107,108]");
        pref.setStringPrefs(second + "_1", "[102,103,104,105,106,107,108]");

        Activity list = cupActivities(0);
        RecyclerView rv = list.findViewById(R.id.activity_stc_playing_list_rv);
        Activity playing = STCSteps.next(STCSteps.tap(list, rv, 0), STCPlayingActivity.class);
        TestSupport.tap(playing.findViewById(R.id.activity_stc_playing_btn_complete));
        // Here a second row remains on the list and the playing screen simply finishes, unlike the
        // single-row case of the second test.
        assertTrue(playing.isFinishing());

        RecyclerView again = cupActivities(0).findViewById(R.id.activity_stc_playing_list_rv);
        assertEquals(View.VISIBLE, STCSteps.row(again, 0).findViewById(R.id.item_stc_playing_list_iv_checked).getVisibility());
        // The check mark on row 0 and a clickable row 1 show that the completion unlocked the next
        // item.
        assertTrue(STCSteps.row(again, 1).findViewById(R.id.item_stc_playing_list_main_card).isClickable());

        RecyclerView sibling = cupActivities(1).findViewById(R.id.activity_stc_playing_list_rv);
        // The sibling's row 0 is unchecked and its row 1 is not clickable, so the completion was
        // stored only under the first child's key.
        assertEquals(View.INVISIBLE, STCSteps.row(sibling, 0).findViewById(R.id.item_stc_playing_list_iv_checked).getVisibility());
        assertFalse(STCSteps.row(sibling, 1).findViewById(R.id.item_stc_playing_list_main_card).isClickable());
    }

    @Test
    public void aMaterialWithoutJournalQuestionsReturnsToTheProgress() {
        STCSteps.member("+959451000072");
        int child = STCSteps.family("+959451000072", "Ma Khin", 5);
        STCCheckPointPref pref = STCCheckPointPref.getInstance(TestSupport.app());
        pref.setStringPrefs(child + "_1", "[101,103,104,105,106,107,108]");
        Activity learning = STCSteps.learningMenu(STCSteps.childMenu());
        Activity list = STCSteps.next(STCSteps.menu(learning, R.id.activity_stc_learning_menu_rv, 0), STCPlayingListActivity.class);
        RecyclerView rv = list.findViewById(R.id.activity_stc_playing_list_rv);
        // With this array only one row is listed, so completing it ends the material.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        Activity playing = STCSteps.next(STCSteps.tap(list, rv, 0), STCPlayingActivity.class);
        TestSupport.tap(playing.findViewById(R.id.activity_stc_playing_btn_complete));

        // A one-element array lets the polling lambda keep the intent it found.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = TestSupport.nextStarted(playing)) != null);
        assertEquals(STCLearningProgressActivity.class.getName(), next[0].getComponent().getClassName());
        // A masked test, since the intent may carry other flags besides FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The completed item's id, 102, is appended to the end of the stored array rather than
        // inserted in order.
        assertEquals("[101,103,104,105,106,107,108,102]", pref.getStringPrefs(child + "_1", ""));
    }
}
