/*
 * Robolectric tests for the dashboard tab of the main screen. setUp signs a member in.
 * openDashboard runs the splash screen, builds the main activity from the intent the splash
 * starts, switches to the Dashboard tab and waits until the grid has items. The tests tap tiles
 * and check which activity each one starts, seed update counters in the database to check the
 * badges, and stage account types by age in days to check whether the age prompt shows. The
 * controller and main fields are set by openDashboard and read by later taps and lifecycle calls,
 * so each test calls openDashboard before anything else.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.BabyBirthDayActivity;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.SplashActivity;
import com.zenveren.mayonline.myan.app.activities.agriculture.AgricultureCategoryDashboardActivity;
import com.zenveren.mayonline.myan.app.activities.breastFeeding.BreastFeedingActivity;
import com.zenveren.mayonline.myan.app.activities.christian_aid.CaNotificationListActivity;
import com.zenveren.mayonline.myan.app.activities.covid19.Covid19CategoryActivity;
import com.zenveren.mayonline.myan.app.activities.doctorLocator.DoctorLocatorSearchActivity;
import com.zenveren.mayonline.myan.app.activities.faq.FaqActivity;
import com.zenveren.mayonline.myan.app.activities.financial.FinancialChapterListActivity;
import com.zenveren.mayonline.myan.app.activities.fortified_rice.FortifiedRiceActivity;
import com.zenveren.mayonline.myan.app.activities.forum.ForumActivity;
import com.zenveren.mayonline.myan.app.activities.gbv.GbvActivity;
import com.zenveren.mayonline.myan.app.activities.hospital.ClinicListActivity;
import com.zenveren.mayonline.myan.app.activities.ipa.IPANotificationListActivity;
import com.zenveren.mayonline.myan.app.activities.messageContent.GuestMessageContentActivity;
import com.zenveren.mayonline.myan.app.activities.messageContent.MessageContentActivity;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCActivity;
import com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionChapterActivity;
import com.zenveren.mayonline.myan.app.activities.preSchool.PreSchoolActivity;
import com.zenveren.mayonline.myan.app.activities.productShop.ProductItemListActivity;
import com.zenveren.mayonline.myan.app.activities.save_the_children.STCIntroActivity;
import com.zenveren.mayonline.myan.app.activities.sympton.SymptonsActivity;
import com.zenveren.mayonline.myan.app.activities.teleMedicine.TelemedicineActivity;
import com.zenveren.mayonline.myan.app.activities.usefulSection.UsefulSectionCategoryActivity;
import com.zenveren.mayonline.myan.app.db.UpdateCounterDbAccess;
import com.zenveren.mayonline.myan.app.models.mqtt.Message2Model;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.services.MQTTIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dashboard grid, its update badges and the age prompts. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDashboardTest {

    /**
     * The member returned by loggedIn. Tests pass it to TestSupport.stage, which takes an account
     * type and an age in days.
     */
    private MemberModel member;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        member = TestSupport.loggedIn("+959427000701", true);
    }

    /**
     * Both fields are replaced on each openDashboard call. After a second call, assertions read
     * the newer main screen.
     */
    private ActivityController<MainAppActivity> controller;
    private MainAppActivity main;

    /** The main screen as the splash screen opens it, on its dashboard tab. */
    private RecyclerView openDashboard() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-element array lets the lambda store the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The intent must also have a component, since it is checked against a class name next.
        TestSupport.waitFor(() -> (next[0] = TestSupport.nextStarted(splash)) != null && next[0].getComponent() != null);
        assertEquals(MainAppActivity.class.getName(), next[0].getComponent().getClassName());
        // The main activity is built from the splash's own intent, so it starts with whatever
        // extras the splash put on it.
        controller = Robolectric.buildActivity(MainAppActivity.class, next[0]).setup();
        main = controller.get();
        TestSupport.mainTab(main, "Dashboard");
        // get() throws if no FragmentDashboard is attached after switching tabs.
        FragmentDashboard dashboard = (FragmentDashboard) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentDashboard).findFirst().get();
        RecyclerView grid = dashboard.requireView().findViewById(R.id.rv_dashboard_menu);
        // Items load after the view exists, so tapping before this wait could find an empty grid.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    /** Taps every tile in order, opens the screen each one starts and lists them. */
    private List<Class<?>> tapEveryTile(RecyclerView grid) {
        List<Class<?>> opened = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Only rows of view type 1 are tiles. Rows of any other type are skipped and never
            // tapped.
            if (grid.getAdapter().getItemViewType(i) != 1) continue;
            // The tile's title view is the tap target. Each tap must start an activity, or
            // getNextStartedActivity returns null and open fails.
            TestSupport.tap(TestSupport.row(grid, i).findViewById(R.id.tv_title));
            // each screen opens with the intent its tile sends
            opened.add(TestSupport.open(shadowOf(main).getNextStartedActivity()).getClass());
        }
        return opened;
    }

    @Test
    public void everyTileOpensItsFeature() {
        // The expected list follows the grid order. The member here has no staged account type,
        // and in that case the first tile opens the guest message screen.
        assertEquals(Arrays.asList(GuestMessageContentActivity.class, NutritionChapterActivity.class, SymptonsActivity.class,
                BreastFeedingActivity.class, Covid19CategoryActivity.class, STCIntroActivity.class,
                TelemedicineActivity.class, FaqActivity.class, ForumActivity.class,
                DoctorLocatorSearchActivity.class, ProductItemListActivity.class, ClinicListActivity.class, PreSchoolActivity.class,
                UsefulSectionCategoryActivity.class, NRCActivity.class, GbvActivity.class, IPANotificationListActivity.class,
                FortifiedRiceActivity.class, FinancialChapterListActivity.class, AgricultureCategoryDashboardActivity.class,
                CaNotificationListActivity.class), tapEveryTile(openDashboard()));
    }

    /** A baby's age in days that the app counts as this many months (it counts years of 365.25 days). */
    private static int monthsAgo(int months) {
        // Each month is taken as 365.25 / 12 = 30.4375 days, then 5 days are added to land inside
        // the month. For 36 months: 36 × 30.4375 = 1095.75, truncated to 1095, plus 5 = 1100 days.
        // For 37 months: 1126.1875, truncated to 1126, plus 5 = 1131 days.
        return (int) (months * 365.25 / 12) + 5;
    }

    @Test
    public void aMemberWithAnAccountTypeGetsTheWeeklyMessages() {
        // 20 weeks is 140 days of pregnancy, which gives the member an account type.
        TestSupport.stage(member, "pregnant", 20 * 7);
        RecyclerView grid = openDashboard();
        // Row 1 is the first tile, and for a member with an account type it opens the member
        // message screen instead of the guest one.
        TestSupport.tap(TestSupport.row(grid, 1).findViewById(R.id.tv_title));
        assertEquals(MessageContentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateBadgeCountsUntilTheFeatureIsOpened() {
        UpdateCounterDbAccess counters = new UpdateCounterDbAccess(TestSupport.app());
        // Two "nutrition" updates of count 1 each are stored. The badge is expected to show their
        // sum, 2.
        for (int i = 0; i < 2; i++) {
            Message2Model update = new Message2Model();
            update.setFeature("nutrition");
            update.setCount(1);
            counters.addUpdateCounter(update);
        }
        RecyclerView grid = openDashboard();
        // online, the dashboard starts the MQTT service that brings these counters
        boolean mqtt = false;
        // Every started service is drained from the queue. The |= keeps the flag true once any one
        // of them is the MQTT service.
        for (Intent service; (service = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            mqtt |= service.getComponent() != null && service.getComponent().getClassName().equals(MQTTIntentService.class.getName());
        }
        assertTrue(mqtt);
        // Row 2 is the nutrition tile, the second tile after row 0.
        View nutrition = TestSupport.row(grid, 2);
        assertEquals(View.VISIBLE, nutrition.findViewById(R.id.linear_badge).getVisibility());
        assertEquals("2", ((TextView) nutrition.findViewById(R.id.tv_counter)).getText().toString());
        // Row 3 had no counter stored, so its badge stays hidden.
        assertEquals(View.GONE, TestSupport.row(grid, 3).findViewById(R.id.linear_badge).getVisibility());

        TestSupport.tap(nutrition.findViewById(R.id.tv_title));
        assertEquals(NutritionChapterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the feature is expected to clear its counter. The lifecycle round trip lets the
        // dashboard show that state when it resumes.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, TestSupport.row(grid, 2).findViewById(R.id.linear_badge).getVisibility());
    }

    private static Dialog prompt() {
        // Returns the first dialog that is still showing and has an OK image, or null. Dialogs
        // from an earlier openDashboard are excluded once they stop showing.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.imgv_ok) != null)
                .findFirst().orElse(null);
    }

    @Test
    public void pregnancyPastFortyWeeksAsksForTheBirthDay() {
        // 40 × 7 + 6 = 286 days is still within the fortieth week, so no prompt appears.
        TestSupport.stage(member, "pregnant", 40 * 7 + 6);
        openDashboard();
        assertNull(prompt());   // the fortieth week still counts

        // 41 × 7 + 1 = 288 days is past week forty. A new main screen is opened, and this time the
        // prompt must show.
        TestSupport.stage(member, "pregnant", 41 * 7 + 1);
        openDashboard();
        Dialog dialog = prompt();
        TestSupport.tap(dialog.findViewById(R.id.imgv_ok));
        assertTrue(!dialog.isShowing());
        // Tapping OK both dismisses the prompt and starts the birthday screen.
        assertEquals(BabyBirthDayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void babyPastThirtySixMonthsIsToldTheAdviceHasEnded() {
        // monthsAgo(36) gives 1100 days, still inside month thirty-six, so there is no prompt.
        TestSupport.stage(member, "babyborn", monthsAgo(36));
        openDashboard();
        assertNull(prompt());   // the thirty-sixth month still counts

        // monthsAgo(37) gives 1131 days, which must bring up the prompt that the advice has ended.
        TestSupport.stage(member, "babyborn", monthsAgo(37));
        openDashboard();
        Dialog dialog = prompt();
        TestSupport.tap(dialog.findViewById(R.id.imgv_ok));
        assertTrue(!dialog.isShowing());
        // For a baby, OK only closes the prompt and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
