/*
 * Tests for the state and township picker, and shared helpers that the doctor search tests use to
 * drive it. `chooseState` selects a spinner position and idles the main looper so the township
 * list has been refilled before it is read. `pickFirstTownship` expects the caller to have just
 * started the picker; it opens the picker, taps the first township and delivers the result back.
 * The picker answers with the "state_text" and "township_text" extras.
 */
package com.zenveren.mayonline.myan.app.activities.doctorLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pick my state and township. */
@RunWith(RobolectricTestRunner.class)
public class DoctorLocationActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** Picks the state at this spinner position, then the first township listed for it. */
    static RecyclerView chooseState(Activity picker, int position) {
        ((Spinner) picker.findViewById(R.id.spinner_state)).setSelection(position);
        // Spinner selection callbacks are posted to the main looper, so without idling it the
        // returned list would still hold the previous state's townships.
        shadowOf(Looper.getMainLooper()).idle();
        return picker.findViewById(R.id.rv_township);
    }

    /**
     * For a screen that has just opened the picker: picks the state at this position and its first
     * township and hands the answer back, as the user does.
     */
    public static void pickFirstTownship(Activity caller, int statePosition) {
        // Fails at once if the caller's most recently started screen is not the picker.
        Intent started = TestSupport.nextStarted(caller);
        assertEquals(DoctorLocationActivity.class.getName(), started.getComponent().getClassName());
        Activity picker = TestSupport.open(started);
        TestSupport.tap(TestSupport.row(chooseState(picker, statePosition), 0).findViewById(R.id.tv_township));
        // Passes the finished picker's result back into the caller, as the system does when the
        // picker closes.
        TestSupport.deliverResult(caller, started, picker);
    }

    @Test
    public void theTappedTownshipOfTheChosenStateIsReturned() {
        Activity picker = TestSupport.open(new Intent(TestSupport.app(), DoctorLocationActivity.class)
                .putExtra("isFromDoctorLocatorSearch", false));
        // Position 9 is Mandalay, so the list must be exactly as long as the mandalay_township_arr
        // resource.
        RecyclerView townships = chooseState(picker, 9);
        assertEquals(picker.getResources().getStringArray(R.array.mandalay_township_arr).length,
                townships.getAdapter().getItemCount());
        // Row 1 is the second township in that array, which the extras below expect to be
        // Chanayethazan.
        TestSupport.tap(TestSupport.row(townships, 1).findViewById(R.id.tv_township));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Mandalay", result.getStringExtra("state_text"));
        assertEquals("Chanayethazan", result.getStringExtra("township_text"));
    }

    @Test
    public void thePromptRowListsNoTownships() {
        Activity picker = TestSupport.open(new Intent(TestSupport.app(), DoctorLocationActivity.class));
        // A spinner reports a selection only when it changes, and a new one starts at 0, so the
        // test first moves to state 1 and then back to 0, the prompt row, which must empty the
        // list.
        chooseState(picker, 1);
        assertEquals(0, chooseState(picker, 0).getAdapter().getItemCount());
    }
}
