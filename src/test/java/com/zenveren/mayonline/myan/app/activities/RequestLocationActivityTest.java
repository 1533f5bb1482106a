/*
 * Robolectric tests for the location step that ends onboarding. Each test starts the shared test
 * backend, logs a member in without a profile, and opens the screen through its own intent factory
 * with a user type and a stage. It then taps through the views by their shown text. The first test
 * follows a chosen place into the main screen, runs the pending syncs and reads the member record
 * the backend holds; the second checks that nothing moves on without a place.
 */
package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.doctorLocator.DoctorLocationActivityTest;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The place where the member lives finishes onboarding. */
@RunWith(RobolectricTestRunner.class)
public class RequestLocationActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void thePlaceTypeAndStageReachTheServer() {
        TestSupport.loggedIn("+959420000701", false);
        // The type and stage come in through the intent factory, so this screen needs no earlier
        // onboarding screen to have run.
        Activity screen = TestSupport.open(RequestLocationActivity.getNewIntent("woman", "parent", TestSupport.app()));
        TestSupport.tapText(screen.getWindow().getDecorView(), "State / Township");
        // The township picker is shared with the doctor-locator test; its argument is passed as
        // that helper expects.
        DoctorLocationActivityTest.pickFirstTownship(screen, 9);
        TestSupport.tapText(screen.getWindow().getDecorView(), "Continue");

        // One Continue tap both starts the main screen and sets the user-data popup flag.
        assertEquals(MainAppActivity.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
        assertTrue(new SharePreferenceHelper(TestSupport.app()).isUserDataPopupShown());
        // The backend's copy is read only after runSyncs has run the pending syncs.
        TestSupport.runSyncs();
        JsonObject member = TestSupport.storedMember("+959420000701");
        assertEquals("woman", member.get("WhoAmI").getAsString());
        // MemberGender and Usertype are not in the intent; they are derived from type "woman" and
        // stage "parent", here as 2 and babyborn.
        assertEquals("2", member.get("MemberGender").getAsString());
        assertEquals("parent", member.get("Stage").getAsString());
        assertEquals("babyborn", member.get("Usertype").getAsString());
        assertEquals("Mandalay", member.get("State").getAsString());
        assertEquals("Aungmyethazan", member.get("Township").getAsString());
    }

    @Test
    public void continueNeedsAPlace() {
        TestSupport.loggedIn("+959420000702", false);
        Activity screen = TestSupport.open(RequestLocationActivity.getNewIntent("man", "helper", TestSupport.app()));
        TestSupport.tapText(screen.getWindow().getDecorView(), "Continue");
        // With no place chosen, Continue starts nothing and the popup flag stays unset.
        assertNull(TestSupport.nextStarted(screen));
        assertFalse(new SharePreferenceHelper(TestSupport.app()).isUserDataPopupShown());
    }
}
