/*
 * Robolectric tests for the baby birthday screen, run against the stub backend started before each
 * test. The first test reaches the screen the way a user does, through the baby stage screen, and
 * picks a birthday 14 months and 10 days back. It checks the age shown, confirms the dialog and
 * hands the result back to the stage screen. It then runs the syncs and reads the member the
 * server stored. The second test opens the screen directly and picks 31 December of this year,
 * which counts as a future date on every day but that one.
 */
package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import mm.technomation.mmtext.MMTextView;

/** The baby's birthday and age. */
@RunWith(RobolectricTestRunner.class)
public class BabyBirthDayActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** Sets the day, month and year spinners (the years offered are this one and the three before). */
    private static void pick(Activity screen, Calendar day) {
        ((Spinner) screen.findViewById(R.id.spn_day)).setSelection(day.get(Calendar.DAY_OF_MONTH) - 1);
        ((Spinner) screen.findViewById(R.id.spn_month)).setSelection(day.get(Calendar.MONTH));
        ((Spinner) screen.findViewById(R.id.spn_year)).setSelection(
                day.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR) + 3);
        // pick also submits the form, so each call both sets the date and saves it. The day index
        // is zero-based (the 10th is position 9), the month index is Calendar's zero-based month,
        // and the year index puts this year at 3, so a date last year lands on 2.
        TestSupport.tapText(screen.getWindow().getDecorView(), "Save");
    }

    @Test
    public void aBirthdayGivesTheAgeAndReachesTheServer() {
        TestSupport.loggedIn("+959420000901", false);
        Activity stage = TestSupport.open(BabyStageActivity.getNewIntent("man", TestSupport.app()));
        // Choosing the parent image and tapping Continue makes the stage screen start the birthday
        // screen; that intent is kept so its result can be delivered back at the end.
        TestSupport.tap(stage.findViewById(R.id.activity_baby_stage_ivParent));
        TestSupport.tapText(stage.getWindow().getDecorView(), "Continue");
        Intent started = TestSupport.nextStarted(stage);
        Activity screen = TestSupport.open(started);

        Calendar birthday = Calendar.getInstance();
        // Going back 14 months and then 10 more days keeps the whole-month age at 14, which is
        // both the stored BabyAgeInMonth and the year-and-months text checked below.
        birthday.add(Calendar.MONTH, -14);
        birthday.add(Calendar.DAY_OF_MONTH, -10);
        pick(screen, birthday);
        assertEquals("\u1000\u101c\u1031\u1038\u1021\u101e\u1000\u103a \u1041 \u1014\u103e\u1005\u103a \u1042 \u101c",
                ((MMTextView) screen.findViewById(R.id.tv_age)).getMyanmarText().toString());   // 1 year 2 months

        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.imgv_ok));
        // Only once the result reaches the stage screen does it move on to the location request
        // screen.
        TestSupport.deliverResult(stage, started, screen);
        assertEquals(RequestLocationActivity.class.getName(), TestSupport.nextStarted(stage).getComponent().getClassName());

        // The stored member is read only after the pending syncs have run, so it holds what the
        // app sent.
        TestSupport.runSyncs();
        JsonObject member = TestSupport.storedMember("+959420000901");
        assertTrue(member.get("HasKid").getAsBoolean());
        assertFalse(member.get("IsPregnant").getAsBoolean());
        assertEquals(14, member.get("BabyAgeInMonth").getAsInt());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(birthday.getTime()),
                member.get("BabyDateOfBirth").getAsString());
        assertEquals("parent", member.get("Stage").getAsString());
    }

    @Test
    public void aBirthdayAfterTodayIsRefused() {
        MemberModel member = TestSupport.loggedIn("+959420000902", false);
        Activity screen = TestSupport.open(new Intent(TestSupport.app(), BabyBirthDayActivity.class));
        Calendar lastDayOffered = Calendar.getInstance();
        lastDayOffered.set(Calendar.MONTH, Calendar.DECEMBER);
        lastDayOffered.set(Calendar.DAY_OF_MONTH, 31);
        pick(screen, lastDayOffered);
        // on 31 December no later day is offered; on every other day the 31st is refused
        boolean future = lastDayOffered.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A refused date shows a dialog with a close button and leaves the account type unset; on
        // 31 December both checks expect the opposite.
        assertEquals(future, ShadowDialog.getLatestDialog().findViewById(R.id.btn_close) != null);
        assertEquals(future, !new AccountTypeDbAccess(TestSupport.app()).isAccountTypeSetup(member.getMemberId()));
    }
}
