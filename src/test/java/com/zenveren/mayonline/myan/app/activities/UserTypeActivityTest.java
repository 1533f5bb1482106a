/*
 * Robolectric tests for the two onboarding choices: the user-type screen and the stage screen that
 * may follow it. chooseType opens the type screen and taps an icon and then Continue. The started
 * intent leads either to the stage screen or straight to the location screen. The tests read the
 * type and stage the location screen receives under the two extra keys, and check that Continue
 * without a choice starts nothing on either screen.
 */
package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mm.technomation.mmtext.MMTextView;

/** Pick the user type and the stage (the onboarding screens without an account type). */
@RunWith(RobolectricTestRunner.class)
public class UserTypeActivityTest {

    /**
     * Full extra keys under which the location screen receives the chosen type and stage.
     */
    private static final String TYPE = "com.zenveren.mayonline.myan.app.activities.RequestLocationActivity.user_type";
    private static final String STAGE = "com.zenveren.mayonline.myan.app.activities.RequestLocationActivity.user_stage";

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Returns the type screen after Continue; the caller reads the intent it started.
     */
    private static Activity chooseType(int icon) {
        Activity screen = TestSupport.open(new Intent(TestSupport.app(), UserTypeActivity.class));
        TestSupport.tap(screen.findViewById(icon));
        TestSupport.tapText(screen.getWindow().getDecorView(), "Continue");
        return screen;
    }

    @Test
    public void aManPicksHisStageAndIsAskedWhereHeLives() {
        // The man's choice opens the stage screen; its label is compared, as the Myanmar text the
        // MMTextView holds, against a fixed string.
        Activity stage = TestSupport.open(TestSupport.nextStarted(chooseType(R.id.activity_user_type_ivMan)));
        assertEquals("\u1021\u1016\u1031\u1016\u103c\u1005\u103a\u1010\u1031\u102c\u1037\u1019\u100a\u1037\u103a\u101e\u1030",
                ((MMTextView) stage.findViewById(R.id.activity_baby_stage_lblPregnant)).getMyanmarText().toString());
        // The planner icon gives the stage "planner" in the next intent.
        TestSupport.tap(stage.findViewById(R.id.activity_baby_stage_ivPlanner));
        TestSupport.tapText(stage.getWindow().getDecorView(), "Continue");

        Intent next = TestSupport.nextStarted(stage);
        assertEquals(RequestLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("man", next.getStringExtra(TYPE));
        assertEquals("planner", next.getStringExtra(STAGE));
    }

    @Test
    public void aHealthOfficerSkipsTheStage() {
        Intent next = TestSupport.nextStarted(chooseType(R.id.activity_user_type_ivHealthOfficer));
        assertEquals(RequestLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("health_officer", next.getStringExtra(TYPE));
        // A health officer goes straight to the location screen with an empty stage extra, present
        // but "", not a missing one.
        assertEquals("", next.getStringExtra(STAGE));
    }

    @Test
    public void continueNeedsAChoice() {
        Activity screen = TestSupport.open(new Intent(TestSupport.app(), UserTypeActivity.class));
        TestSupport.tapText(screen.getWindow().getDecorView(), "Continue");
        assertNull(TestSupport.nextStarted(screen));
        // The stage screen is opened through its own factory with type "woman", and it too needs a
        // choice before Continue does anything.
        Activity stage = TestSupport.open(BabyStageActivity.getNewIntent("woman", TestSupport.app()));
        TestSupport.tapText(stage.getWindow().getDecorView(), "Continue");
        assertNull(TestSupport.nextStarted(stage));
    }
}
