/*
 * Starts the pre-school list against the backend stub in setUp and waits for two rows before any
 * test runs. The fields list and schools hold that activity and its RecyclerView for the tests.
 * Tests tap views inside rows and read the intent the list starts next, or type into the search
 * box and poll the adapter count. The last test uses whileBackendWaits to type while a search is
 * still loading.
 */
package com.zenveren.mayonline.myan.app.activities.preSchool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search pre-schools, call one, see it on a map. */
@RunWith(RobolectricTestRunner.class)
public class PreSchoolActivityTest {

    private Activity list;
    private RecyclerView schools;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("09791000019", true);
        // the dashboard's pre-school tile
        list = TestSupport.open(new Intent(TestSupport.app(), PreSchoolActivity.class));
        schools = list.findViewById(R.id.rv_preschool_list);
        // Two rows are the unfiltered result from the stub, and every test starts from that state.
        TestSupport.waitFor(() -> schools.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theFirstOfASchoolsNumbersIsCalledAndItsDetailsOpen() {
        // CALL_PHONE is granted first, and with it the tap yields an ACTION_CALL intent.
        shadowOf((Application) TestSupport.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.tap(TestSupport.row(schools, 1).findViewById(R.id.tv_preSchool_phoneNo));
        Intent call = TestSupport.nextStarted(list);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Row 1's phone field leads to a single tel: URI, which carries only the first of that
        // school's numbers.
        assertEquals("tel:09450222111", call.getDataString());

        // Tapping the name in row 0 starts the detail screen, which is then opened from the
        // captured intent.
        TestSupport.tap(TestSupport.row(schools, 0).findViewById(R.id.tv_preSchool_name));
        Activity detail = TestSupport.open(TestSupport.nextStarted(list));
        TextView website = detail.findViewById(R.id.tv_pre_school_website);
        // the detail shows its rows and a map with a height; the spinner has gone
        TestSupport.waitFor(() -> "https://sunflower.example.com".equals(website.getText().toString()) && website.getHeight() > 0);
        assertTrue(website.isShown() && detail.findViewById(R.id.preSchool_map).getHeight() > 0);
        // The progress bar must be hidden once the detail rows are shown.
        assertFalse(detail.findViewById(R.id.preSchoolDetailProgressBar).isShown());
    }

    @Test
    public void aKeywordListsOnlyTheMatchingSchools() {
        ((EditText) list.findViewById(R.id.et_pre_school_search)).setText("lotus");
        // The extra checks wait until row 0 is bound, because the count can drop to one before its
        // holder and name view exist.
        TestSupport.waitFor(() -> schools.getAdapter().getItemCount() == 1
                && schools.findViewHolderForAdapterPosition(0) != null
                && schools.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_preSchool_name) != null);
        assertEquals("Golden Lotus Kindergarten",
                ((TextView) TestSupport.row(schools, 0).findViewById(R.id.tv_preSchool_name)).getText().toString());
    }

    @Test
    public void aKeywordTypedWhileASearchLoadsIsSearchedWhenItEnds() {
        EditText search = list.findViewById(R.id.et_pre_school_search);
        // Both keywords are set while the backend holds its reply, with a typing pause after each,
        // so the "sun" search is still loading when "lotus" is typed.
        TestSupport.whileBackendWaits(() -> {
            search.setText("sun");
            TestSupport.typingPause();
            search.setText("lotus");
            TestSupport.typingPause();
        });
        // The final list must hold only the "lotus" match, so the later keyword was searched after
        // the earlier load ended rather than dropped.
        TestSupport.waitFor(() -> schools.getAdapter().getItemCount() == 1
                && TestSupport.row(schools, 0).findViewById(R.id.tv_preSchool_name) != null
                && "Golden Lotus Kindergarten".equals(((TextView) TestSupport.row(schools, 0)
                        .findViewById(R.id.tv_preSchool_name)).getText().toString()));
    }
}
