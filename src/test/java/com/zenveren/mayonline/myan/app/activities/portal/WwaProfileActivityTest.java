/*
 * Exercises the agent profile screen against the backend stub. open logs in the given phone, turns
 * the WWA switch on, starts the activity and waits until its progress bar is no longer visible,
 * which is when the profile lookup has answered. fillAndSave types the fields, picks spinner
 * positions, taps the create/update button and waits for the activity to finish. agents reads back
 * what the stub stored under "wwa_agents" for one phone, so each test checks both the toast and
 * the stored record. The second test relies on the order register, reopen, update.
 */
package com.zenveren.mayonline.myan.app.activities.portal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.BackendStub;

/** A WWA agent registers the agent profile and later updates it. */
@RunWith(RobolectricTestRunner.class)
public class WwaProfileActivityTest {

    @Before
    public void setUp() {
        // Only the backend starts here; each open logs in its own phone, so tests do not share an
        // agent.
        TestSupport.startBackend();
    }

    /** The WWA portal's profile tile (DashboardPortalMenuAdapter id 3) once the lookup has answered. */
    private Activity open(String phone) {
        TestSupport.loggedIn(phone, true);
        new SharePreferenceHelper(TestSupport.app()).setWwaOnOff(true);
        Activity profile = TestSupport.open(new Intent(TestSupport.app(), WwaProfileActivity.class));
        // The progress bar stays visible while the lookup runs; reading the fields before it hides
        // would see an empty form.
        TestSupport.waitFor(() -> profile.findViewById(R.id.wwa_progressBar).getVisibility() != android.view.View.VISIBLE);
        return profile;
    }

    private void fillAndSave(Activity profile, String name, String about, int state) {
        ((EditText) profile.findViewById(R.id.edt_wwa_name)).setText(name);
        ((EditText) profile.findViewById(R.id.edt_wwa_about)).setText(about);
        ((Spinner) profile.findViewById(R.id.sp_wwa_location)).setSelection(state);
        ((Spinner) profile.findViewById(R.id.sp_wwa_background)).setSelection(1);
        ((Spinner) profile.findViewById(R.id.sp_wwa_month)).setSelection(4);
        // An always-true condition puts one waitFor pass between setting the spinners and tapping
        // save.
        TestSupport.waitFor(() -> true);
        TestSupport.tap(profile.findViewById(R.id.btn_wwa_createUpdate));
        // The save ends by finishing the activity, so callers assert only after that point.
        TestSupport.waitFor(profile::isFinishing);
    }

    private List<JsonObject> agents(String phone) {
        // Filtering on the exact "Phone" value ignores records stored for other phones in the same
        // store.
        return BackendStub.stored("wwa_agents").stream().filter(a -> phone.equals(a.get("Phone").getAsString()))
                .collect(Collectors.toList());
    }

    @Test
    public void aNewAgentRegistersTheProfile() {
        Activity profile = open("+95943003004");
        // A phone with no stored agent shows the button as "Register".
        assertEquals("Register", TestSupport.shownText(profile.findViewById(R.id.btn_wwa_createUpdate)));
        fillAndSave(profile, "Daw Aye Aye", "Village midwife", 1);
        assertEquals("Create Agent Account Successfully", ShadowToast.getTextOfLatestToast());
        JsonObject agent = agents("+95943003004").get(0);
        assertEquals("Daw Aye Aye", agent.get("Name").getAsString());
        // Location spinner position 1 is stored as "Yangon", and background position 1 as
        // "Midwife".
        assertEquals("Yangon", agent.get("Location").getAsString());
        assertEquals("Midwife", agent.get("Background").getAsString());
        // The month spinner was set to position 4 and the stored JoinDate begins "5-", so the
        // stored month is the position plus one, followed by a dash.
        assertEquals("5-", agent.get("JoinDate").getAsString().substring(0, 2));
    }

    @Test
    public void theNextOpenShowsTheStoredProfileAndSavingUpdatesIt() {
        // Location position 2 registers this phone's agent; the reopen below shows it as
        // "Ayeyarwady".
        fillAndSave(open("+95943003005"), "Daw Mya", "First text", 2);

        Activity again = open("+95943003005");
        // Once an agent is stored for the phone, the button reads "Update".
        assertEquals("Update", TestSupport.shownText(again.findViewById(R.id.btn_wwa_createUpdate)));
        assertEquals("Daw Mya", ((EditText) again.findViewById(R.id.edt_wwa_name)).getText().toString());
        assertEquals("Ayeyarwady", ((Spinner) again.findViewById(R.id.sp_wwa_location)).getSelectedItem());
        // Location position 3 is stored as "Bago", as asserted below.
        fillAndSave(again, "Daw Mya Mya", "Second text", 3);
        assertEquals("Update Agent Account Successfully", ShadowToast.getTextOfLatestToast());
        List<JsonObject> stored = agents("+95943003005");
        // Exactly one record for the phone proves that the update replaced the registration rather
        // than adding a second one.
        assertEquals(1, stored.size());
        assertEquals("Daw Mya Mya", stored.get(0).get("Name").getAsString());
        assertEquals("Bago", stored.get(0).get("Location").getAsString());
        // within a minute of the update the profile opens with the new details, not the old reply
        assertEquals("Daw Mya Mya", ((EditText) open("+95943003005").findViewById(R.id.edt_wwa_name)).getText().toString());
    }
}
