/*
 * End-to-end tests of the doctor search screen. A location comes back from the township picker and
 * a specialty from the specialty grid, each through a delivered activity result. Search then fills
 * the results list from the backend, and tapping a doctor opens the details screen. Results and
 * details load asynchronously, so the tests wait on the adapter count and on bound row views
 * before they read any text.
 */
package com.zenveren.mayonline.myan.app.activities.doctorLocator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Find a doctor by state, township and specialty and see the details. */
@RunWith(RobolectricTestRunner.class)
public class DoctorLocatorSearchActivityTest {

    /**
     * The search screen under test, opened again before each test so that no choice carries over.
     */
    private Activity search;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("09791000007", true);
        // the dashboard's doctor tile
        search = TestSupport.open(new Intent(TestSupport.app(), DoctorLocatorSearchActivity.class));
    }

    @Test
    public void theChosenLocationAndSpecialtyListTheirDoctorWhoseDetailsOpen() {
        TestSupport.tap(search.findViewById(R.id.activity_doctor_locator_search_tv_location));
        Intent started = TestSupport.nextStarted(search);
        Activity picker = TestSupport.open(started);
        // Mandalay, then its second township, Chanayethazan
        TestSupport.tap(TestSupport.row(DoctorLocationActivityTest.chooseState(picker, 9), 1).findViewById(R.id.tv_township));
        TestSupport.deliverResult(search, started, picker);

        TestSupport.tap(search.findViewById(R.id.activity_doctor_locator_search_tv_specialty));
        started = TestSupport.nextStarted(search);
        Activity specialties = TestSupport.open(started);
        GridView grid = specialties.findViewById(R.id.activity_doctor_speciality_gv_specialty);
        // The third grid cell is expected to hold the Paediatrics label; tapping it selects that
        // specialty before the grid's search button returns it.
        TestSupport.tapText(grid.getChildAt(2), "Paediatrics");
        TestSupport.tap(specialties.findViewById(R.id.activity_doctor_speciality_btn_search));
        TestSupport.deliverResult(search, started, specialties);

        TestSupport.tap(search.findViewById(R.id.activity_doctor_locator_search_btn_search));
        RecyclerView doctors = search.findViewById(R.id.activity_doctor_locator_search_rv_doctors);
        // The adapter can report an item before RecyclerView has bound a view for it, so the wait
        // also requires row 0's holder and name view; otherwise `row(doctors, 0)` could find
        // nothing.
        TestSupport.waitFor(() -> doctors.getAdapter().getItemCount() == 1
                && doctors.findViewHolderForAdapterPosition(0) != null
                && doctors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_doctor_name) != null);
        TextView name = TestSupport.row(doctors, 0).findViewById(R.id.tv_doctor_name);
        assertEquals("Dr. Min Thu", name.getText().toString());

        TestSupport.tap(TestSupport.row(doctors, 0).findViewById(R.id.tv_doctor_name));
        // Tapping a doctor's name starts the details screen, which is opened from the recorded
        // intent.
        Activity details = TestSupport.open(TestSupport.nextStarted(search));
        TextView address = details.findViewById(R.id.tv_address);
        // The address arrives after the details screen opens; waiting for the chosen township
        // proves the details belong to the selected location before the phone number is checked.
        TestSupport.waitFor(() -> address.getText().toString().contains("Chanayethazan"));
        assertEquals("09450333444", ((TextView) details.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void aSearchWithoutLocationAsksForItAndSendsNothing() {
        TestSupport.tap(search.findViewById(R.id.activity_doctor_locator_search_btn_search));
        // With no location chosen, search shows the state and township hint as a toast.
        assertEquals(search.getString(R.string.hint_state_township), ShadowToast.getTextOfLatestToast());
        RecyclerView doctors = search.findViewById(R.id.activity_doctor_locator_search_rv_doctors);
        // An empty adapter shows that no results were added.
        assertEquals(0, doctors.getAdapter().getItemCount());
    }

    @Test
    public void withoutASpecialtyEveryDoctorOfTheTownshipIsListed() {
        TestSupport.tap(search.findViewById(R.id.activity_doctor_locator_search_tv_location));
        Intent started = TestSupport.nextStarted(search);
        Activity picker = TestSupport.open(started);
        // Yangon, then Hlaing
        TestSupport.tap(TestSupport.row(DoctorLocationActivityTest.chooseState(picker, 1), 43).findViewById(R.id.tv_township));
        TestSupport.deliverResult(search, started, picker);

        TestSupport.tap(search.findViewById(R.id.activity_doctor_locator_search_btn_search));
        RecyclerView doctors = search.findViewById(R.id.activity_doctor_locator_search_rv_doctors);
        // Waiting for equal view types at positions 0 and 1 keeps the check from passing while one
        // of the two items is still a row of a different kind.
        TestSupport.waitFor(() -> doctors.getAdapter().getItemCount() == 2
                && doctors.getAdapter().getItemViewType(1) == doctors.getAdapter().getItemViewType(0));
        assertEquals("Dr. Aye Aye Mon", ((TextView) TestSupport.row(doctors, 0).findViewById(R.id.tv_doctor_name)).getText().toString());
    }
}
