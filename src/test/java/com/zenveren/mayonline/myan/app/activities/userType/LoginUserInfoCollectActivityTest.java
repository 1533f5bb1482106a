/*
 * Walks the profile screen shown after login: first a health-officer dialog, then gender, state
 * and township, and birthday, with Continue leading to the stage screen. The first test signs in
 * through the login flow and runs the login sync so the server has a member. It then answers
 * everything and checks the uploaded record. The other two log in directly with the flag false;
 * one checks the dialog's back path and the other checks that Continue waits for every answer.
 * setUp only starts the backend, so each test sets up its own member.
 */
package com.zenveren.mayonline.myan.app.activities.userType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.auth.LoginActivityTest;
import com.zenveren.mayonline.myan.app.activities.doctorLocator.DoctorLocationActivityTest;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Gender, location, birthday and "health officer?" after the first login. */
@RunWith(RobolectricTestRunner.class)
public class LoginUserInfoCollectActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** Answers the health-officer question the screen shows. */
    static void answerHealthOfficer(Activity screen, boolean yes) {
        // The looper is idled first because the dialog fragment is committed asynchronously;
        // without this, findFragmentByTag can return null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("HealthOfficerDialogFrag");
        TestSupport.tap(dialog.requireView().findViewById(yes ? R.id.dialog_health_officer_btnYes : R.id.dialog_health_officer_btnNo));
    }

    /** Woman, the first Yangon township and the birthday the picker offers (12 years back). */
    static void fillIn(Activity screen) {
        // Controls are found by their visible labels, so a change to a label's text breaks these
        // helpers.
        TestSupport.tapText(screen.getWindow().getDecorView(), "Woman");
        TestSupport.tapText(screen.getWindow().getDecorView(), "State / Township");
        // The test below expects this choice to reach the server as Yangon and Hlaingthaya.
        DoctorLocationActivityTest.pickFirstTownship(screen, 1);
        TestSupport.tap(screen.findViewById(R.id.activity_login_user_info_collect_pickBirthdayCard));
        // The picker's default date is accepted with its positive button; the expected value is
        // rebuilt below as today minus 12 years.
        TestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void theProfileGivenAfterLoginReachesTheServer() {
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Myanmar");
        LoginActivityTest.installedSigned();
        Activity screen = TestSupport.open(LoginActivityTest.signIn(TestSupport.launch(), "09 420 000 501", "+959420000501"));
        TestSupport.runSyncs();   // the login sync makes the server's member
        answerHealthOfficer(screen, true);
        fillIn(screen);
        TestSupport.tapText(screen.getWindow().getDecorView(), "Continue");

        Activity stage = TestSupport.open(TestSupport.nextStarted(screen));
        // Chooses the planner stage, which the server later holds as Stage planner.
        TestSupport.tap(stage.findViewById(R.id.activity_baby_stage_ivPlanner));
        TestSupport.tapText(stage.getWindow().getDecorView(), "Continue");
        assertEquals(MainAppActivity.class.getName(), TestSupport.nextStarted(stage).getComponent().getClassName());
        // The user-data popup flag is already set by the time the main screen is started.
        assertTrue(new SharePreferenceHelper(TestSupport.app()).isUserDataPopupShown());

        TestSupport.runSyncs();
        JsonObject member = TestSupport.storedMember("+959420000501");
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -12);
        // The date is rebuilt with the same minus-12-years step, so the check holds on any run
        // date; the server keeps the date part followed by T00:00:00.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday.getTime()) + "T00:00:00",
                member.get("MemberDateOfBirth").getAsString());
        // Woman reaches the server as gender code 2 and as WhoAmI woman.
        assertEquals("2", member.get("MemberGender").getAsString());
        assertEquals("woman", member.get("WhoAmI").getAsString());
        assertEquals("Yangon", member.get("State").getAsString());
        assertEquals("Hlaingthaya", member.get("Township").getAsString());
        assertEquals("planner", member.get("Stage").getAsString());
        assertEquals("other", member.get("Usertype").getAsString());
        // True because the dialog was answered yes.
        assertTrue(member.get("IsHealthWorker").getAsBoolean());
    }

    @Test
    public void backAsksTheHealthOfficerQuestionAgainAndTheNewAnswerCounts() {
        TestSupport.loggedIn("+959420000502", false);
        Activity screen = TestSupport.launch();
        answerHealthOfficer(screen, true);
        // Back brings the health-officer dialog up again, and the second answer, no, must replace
        // the first.
        TestSupport.tapText(screen.getWindow().getDecorView(), "Back");
        answerHealthOfficer(screen, false);
        fillIn(screen);
        TestSupport.tapText(screen.getWindow().getDecorView(), "Continue");
        Intent next = TestSupport.nextStarted(screen);
        // The default is true, so false can only come from the extra being set by the second
        // answer.
        assertFalse(next.getBooleanExtra(
                "com.zenveren.mayonline.myan.app.activities.userType.LoginUserTypeCollectActivity.is_health_officer", true));
    }

    @Test
    public void continueWaitsForAllFourAnswers() {
        TestSupport.loggedIn("+959420000503", false);
        Activity screen = TestSupport.launch();
        answerHealthOfficer(screen, false);
        TestSupport.tap(screen.findViewById(R.id.activity_login_user_info_collect_ivMan));
        TestSupport.tapText(screen.getWindow().getDecorView(), "State / Township");
        DoctorLocationActivityTest.pickFirstTownship(screen, 1);
        TestSupport.tapText(screen.getWindow().getDecorView(), "Continue");
        // Man, state and township are given but no birthday, so Continue starts nothing.
        assertNull(TestSupport.nextStarted(screen));   // no birthday yet
    }
}
