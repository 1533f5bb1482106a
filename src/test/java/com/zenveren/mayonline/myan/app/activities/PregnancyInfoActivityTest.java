/*
 * Robolectric tests for PregnancyInfoActivity's date rules: given a pregnancy week, a due date or
 * a last period, it derives the others, with the due date 280 days after the last period. Expected
 * dates are built from today's calendar and formatted with DMY, the format the screen and the
 * stored member both use, so the tests hold on any day they run. One test goes through the
 * onboarding path and the server; the others open the screen directly and read the member back
 * from the local database.
 */
package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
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

/** The pregnancy week, the last period and the due date. */
@RunWith(RobolectricTestRunner.class)
public class PregnancyInfoActivityTest {

    /**
     * dd/MM/yyyy in the US locale so expected strings match whatever the default locale is.
     */
    private static final SimpleDateFormat DMY = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * For example, -84 gives the date twelve weeks back and 196 gives -84 + 280 days ahead.
     */
    private static String daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return DMY.format(day.getTime());
    }

    private static String text(Activity screen, int id) {
        return ((MMTextView) screen.findViewById(id)).getMyanmarText().toString();
    }

    /** Picks a date in the framework date picker a tap on this view opens. */
    private static void pickDate(Activity screen, int id, int daysFromToday) {
        // The tap is expected to open a DatePickerDialog; the date is set on it and confirmed with
        // the positive button.
        TestSupport.tap(screen.findViewById(id));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        TestSupport.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aPregnancyWeekGivesTheDatesAndReachesTheServer() {
        TestSupport.loggedIn("+959420000801", false);
        // Onboarding path: choosing pregnant on the baby stage screen and continuing starts the
        // pregnancy info screen.
        Activity stage = TestSupport.open(BabyStageActivity.getNewIntent("woman", TestSupport.app()));
        TestSupport.tap(stage.findViewById(R.id.activity_baby_stage_ivPregnant));
        TestSupport.tapText(stage.getWindow().getDecorView(), "Continue");
        Intent started = TestSupport.nextStarted(stage);
        Activity info = TestSupport.open(started);

        GridView weeks = info.findViewById(R.id.gv_pregnancy_week);
        // Tapping this week cell is expected to put the last period 84 days back (12 weeks of 7
        // days) and the due date 280 days after that.
        TestSupport.tapText(weeks, "\u1041\u1042");
        assertEquals(daysFromToday(-84), text(info, R.id.tv_lmp));
        assertEquals(daysFromToday(-84 + 280), text(info, R.id.tv_duedate));

        // Confirming and returning the result to the stage screen makes it start
        // RequestLocationActivity.
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.imgv_ok));
        TestSupport.deliverResult(stage, started, info);
        Intent next = TestSupport.nextStarted(stage);
        assertEquals(RequestLocationActivity.class.getName(), next.getComponent().getClassName());

        // After syncing, the stored member carries week 12, the pregnant flag and the same two
        // dates; 196 is -84 + 280.
        TestSupport.runSyncs();
        JsonObject member = TestSupport.storedMember("+959420000801");
        assertEquals(12, member.get("PregnancyWeek").getAsInt());
        assertTrue(member.get("IsPregnant").getAsBoolean());
        assertEquals(daysFromToday(-84), member.get("MemberLastMenstruationPeriod").getAsString());
        assertEquals(daysFromToday(196), member.get("MemberDueDate").getAsString());
    }

    @Test
    public void aDueDateIsCountedBack280DaysToTheLastPeriod() {
        MemberModel member = TestSupport.loggedIn("+959420000802", false);
        Activity info = TestSupport.open(new Intent(TestSupport.app(), PregnancyInfoActivity.class));
        // A due date 140 days ahead gives a last period at 140 - 280 = -140 days, and 140 days is
        // 20 weeks.
        pickDate(info, R.id.tv_duedate, 140);
        assertEquals(daysFromToday(-140), text(info, R.id.tv_lmp));
        assertEquals(daysFromToday(140), text(info, R.id.tv_duedate));
        assertEquals(20, new MemberDbAccess(TestSupport.app()).getMemberById(member.getMemberId()).getPregnancyWeek());
    }

    @Test
    public void theLastPeriodGivesTheWholeWeeksSinceIt() {
        MemberModel member = TestSupport.loggedIn("+959420000803", false);
        Activity info = TestSupport.open(new Intent(TestSupport.app(), PregnancyInfoActivity.class));
        // 100 days is 14 whole weeks with 2 days dropped; the due date is -100 + 280 = 180 days
        // ahead, and the stage becomes "pregnant".
        pickDate(info, R.id.tv_lmp, -100);
        MemberModel stored = new MemberDbAccess(TestSupport.app()).getMemberById(member.getMemberId());
        assertEquals(14, stored.getPregnancyWeek());   // 100 days
        assertEquals(daysFromToday(180), stored.getMemberDueDate());
        assertEquals("pregnant", stored.getStage());
    }
}
