/*
 * Covers the hospital list: calling a clinic from its phone number, opening the clinic's details
 * with a map, and searching with a keyword typed in Zawgyi. setUp opens the list fresh for each
 * test and waits until the four seeded clinics are shown, so each test starts from the full
 * unfiltered list.
 */
package com.zenveren.mayonline.myan.app.activities.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import mm.technomation.mmtext.MMTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search hospitals, call one, see it on a map. */
@RunWith(RobolectricTestRunner.class)
public class ClinicListActivityTest {

    /**
     * Held as a plain Activity, since only its views and started intents are used.
     */
    private Activity list;
    private RecyclerView clinics;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("09791000013", true);
        // the dashboard's hospitals tile
        list = TestSupport.open(new Intent(TestSupport.app(), ClinicListActivity.class));
        clinics = list.findViewById(R.id.rv_clinic_list);
        TestSupport.waitFor(() -> clinics.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aClinicIsCalledAndItsDetailsOpen() {
        // The call permission is granted first, and the started intent must then be ACTION_CALL, a
        // direct call rather than the dialer.
        shadowOf((Application) TestSupport.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.tap(TestSupport.row(clinics, 0).findViewById(R.id.tv_phoneNo));
        Intent call = TestSupport.nextStarted(list);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The clinic's number becomes a tel: URI with no other characters.
        assertEquals("tel:09250111222", call.getDataString());

        TestSupport.tap(TestSupport.row(clinics, 0).findViewById(R.id.tv_clinic_name));
        // Tapping the clinic's name starts the detail screen, which is opened as a real activity.
        Activity detail = TestSupport.open(TestSupport.nextStarted(list));
        TextView email = detail.findViewById(R.id.tv_clinic_email);
        // the detail shows its rows, and the map has a height
        TestSupport.waitFor(() -> "shwepyi@example.com".equals(email.getText().toString()) && email.getHeight() > 0);
        // A laid-out height is required for both the email row and the map, so a view that exists
        // but was never measured fails.
        assertTrue(email.isShown() && detail.findViewById(R.id.map).getHeight() > 0);
    }

    @Test
    public void aZawgyiKeywordIsSentAsUnicode() {
        // "clinic" typed with a Zawgyi keyboard
        ((EditText) list.findViewById(R.id.et_clinic_search)).setText("ေဆးခန္း");
        // the search's progress footer also counts as one row: wait for the clinic's row
        TestSupport.waitFor(() -> clinics.getAdapter().getItemCount() == 1
                && TestSupport.row(clinics, 0).findViewById(R.id.tv_clinic_name) != null);
        // The name is read as Myanmar text from the custom view and compared in Unicode form, so
        // the Zawgyi keyword must have matched this clinic.
        MMTextView name = TestSupport.row(clinics, 0).findViewById(R.id.tv_clinic_name);
        assertEquals("ရတနာ ဆေးခန်း", name.getMyanmarText().toString());
    }
}
