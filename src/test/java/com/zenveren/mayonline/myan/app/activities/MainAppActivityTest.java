/*
 * Robolectric tests for MainAppActivity, run against the backend stub with one logged-in user.
 * They check which fragments the ViewPager adapter builds from the programme preferences and the
 * dialogs shown on launch: first the location agreement, then the daily to-do prompt. They also
 * check where each intent action sends the user, that a tapped reminder is cancelled, that
 * reselecting the feed tab scrolls it back to the top, and what the toolbar opens. Dialogs and
 * fragments are polled for with TestSupport.waitFor rather than assumed to be attached when launch
 * returns.
 */
package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.dailyTodo.DailyTodoActivity;
import com.zenveren.mayonline.myan.app.activities.ipa.IPANotificationListActivity;
import com.zenveren.mayonline.myan.app.activities.lesson.LessonGameActivity;
import com.zenveren.mayonline.myan.app.db.DailyTodoDbAccess;
import com.zenveren.mayonline.myan.app.dialog.DailyTodoDialog;
import com.zenveren.mayonline.myan.app.dialog.RequestLocationAgreementDialog;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentCovid19EModule;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentDashboard;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentMainMessage;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentNewsFeed;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentPortal;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentShop;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentUserPersonal;
import com.zenveren.mayonline.myan.app.helper.NotificationHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.Reminder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import stubs.backend.BackendStub;

/** The main screen: its tabs, the daily to-do prompt and the intents that land on it. */
@RunWith(RobolectricTestRunner.class)
public class MainAppActivityTest {

    /**
     * Built again in setUp for every test, over the application context; tests flip programme
     * flags through it and read back the location agreement.
     */
    private SharePreferenceHelper prefs;

    @Before
    public void setUp() {
        // The backend stub is started before the login so every test begins with the same user and
        // a running stub.
        TestSupport.startBackend();
        TestSupport.loggedIn("+959427000101", true);
        prefs = new SharePreferenceHelper(TestSupport.app());
    }

    /**
     * Calls getItem for each position from 0 to getCount() - 1 and records the class, so the list
     * follows the adapter's order whether or not those fragments are attached.
     */
    private static List<Class<?>> tabs(MainAppActivity main) {
        ViewPager pager = main.findViewById(R.id.activity_main_app_view_pager);
        // The cast assumes the pager is backed by a FragmentPagerAdapter; any other adapter type
        // throws ClassCastException.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        List<Class<?>> tabs = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) tabs.add(adapter.getItem(i).getClass());
        return tabs;
    }

    /**
     * Waits until a fragment of the type is among the support manager's fragments, then returns
     * the first such fragment.
     */
    private static <T extends Fragment> T shown(MainAppActivity main, Class<T> type) {
        TestSupport.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Unlike shown, this checks once without waiting, so it suits asserting that something is
     * absent after some other fragment has appeared.
     */
    private static boolean showing(MainAppActivity main, Class<?> type) {
        return main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance);
    }

    @Test
    public void tabsFollowTheProgrammePreferences() {
        // With no programme preference set, the expected layout is four tabs: messages, feed,
        // dashboard and personal.
        assertEquals(Arrays.asList(FragmentMainMessage.class, FragmentNewsFeed.class, FragmentDashboard.class,
                FragmentUserPersonal.class), tabs((MainAppActivity) TestSupport.launch()));

        // Each portal flag is switched on alone and expected to put FragmentPortal at index 3,
        // then switched off so the next flag is tested alone; the activity is relaunched each time
        // because the tabs are read from a new launch.
        List<Consumer<Boolean>> portals = Arrays.asList(prefs::setMNMAOnOff, prefs::setChspOnOff, prefs::setWwaOnOff,
                prefs::setSunGpOnOff, prefs::setWvOnOff, prefs::setScOnOff);
        for (Consumer<Boolean> portal : portals) {
            portal.accept(true);
            assertEquals(FragmentPortal.class, tabs((MainAppActivity) TestSupport.launch()).get(3));
            portal.accept(false);
        }
        // The shop flag adds a fifth tab before the personal tab instead of taking index 3.
        prefs.setShopOn(true);
        assertEquals(Arrays.asList(FragmentMainMessage.class, FragmentNewsFeed.class, FragmentDashboard.class,
                FragmentShop.class, FragmentUserPersonal.class), tabs((MainAppActivity) TestSupport.launch()));
        // The shop is turned off first, so index 3 is checked with only the Covid-19 module on.
        prefs.setShopOn(false);
        prefs.setCovid19EModuleOnOff(true);
        assertEquals(FragmentCovid19EModule.class, tabs((MainAppActivity) TestSupport.launch()).get(3));
    }

    @Test
    public void theDailyPromptOpensTheToDosWhoseFeedButtonShowsTheFeedTab() {
        MainAppActivity main = (MainAppActivity) TestSupport.launch();
        // Declining the location agreement is followed by the daily to-do dialog, which is waited
        // for next.
        TestSupport.tapText(shown(main, RequestLocationAgreementDialog.class).requireView(), "Not agree");
        View open = shown(main, DailyTodoDialog.class).requireView().findViewById(R.id.imgv_open);
        assertEquals(View.VISIBLE, open.getVisibility());
        TestSupport.tap(open);
        // Tapping open is expected to record today's "AppOpen" to-do straight away, before any
        // result comes back.
        assertTrue(new DailyTodoDbAccess(main).getOnlyTodayTodo("AppOpen"));

        // The to-do screen is started for a result, and that result is what moves the pager.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DailyTodoActivity.class.getName(), started.intent.getComponent().getClassName());
        DailyTodoActivity todos = (DailyTodoActivity) TestSupport.open(started.intent);
        TestSupport.tapText(todos.getWindow().getDecorView(), "Go to the news feed");
        assertTrue(todos.isFinishing());
        // Passes the finished to-do screen's result back to the main screen.
        TestSupport.deliverResult(main, started.intent, todos);
        // Index 1 is the news feed, per the tab order checked in the first test.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.activity_main_app_view_pager)).getCurrentItem());
    }

    @Test
    public void closingThePromptRecordsTheOpeningAndItIsNotAskedAgainToday() {
        MainAppActivity first = (MainAppActivity) TestSupport.launch();
        TestSupport.tapText(shown(first, RequestLocationAgreementDialog.class).requireView(), "Not agree");
        TestSupport.tapText(shown(first, DailyTodoDialog.class).requireView(), "Close");
        assertTrue(new DailyTodoDbAccess(first).getOnlyTodayTodo("AppOpen"));
        // Closing records the opening but starts no other screen.
        assertNull(shadowOf(first).getNextStartedActivity());

        // A second launch on the same day; waiting for the messages tab gives the screen time to
        // reach the point where the dialogs showed before, so their absence means something.
        MainAppActivity again = (MainAppActivity) TestSupport.launch();
        TestSupport.waitFor(() -> showing(again, FragmentMainMessage.class));
        assertTrue(!showing(again, DailyTodoDialog.class) && !showing(again, RequestLocationAgreementDialog.class));
    }

    /** Opens the main screen with an intent as its sender builds it; returns the screen it opens, if any. */
    private static Intent landWith(Intent intent) {
        // setup() runs the lifecycle up to resumed with this intent, so the launch-time intent
        // handling runs; the result is null when no other screen was started.
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class, intent).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent action(String action) {
        // An explicit intent to the main screen with NEW_TASK and CLEAR_TOP flags and the given
        // action.
        return new Intent(TestSupport.app(), MainAppActivity.class).setAction(action)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void intentActionsReachTheirScreens() {
        // GoToMsgDetail is expected to forward heading, message and dbId, and to add type "Push".
        Intent msg = landWith(action("GoToMsgDetail").putExtra("heading", "Week 20").putExtra("title", "Checkup")
                .putExtra("message", "Visit the clinic this week").putExtra("dbId", "7"));
        assertEquals(CustomPushNotiMessageDetailActivity.class.getName(), msg.getComponent().getClassName());
        assertEquals("Push", msg.getStringExtra("type"));
        assertEquals("Week 20", msg.getStringExtra("heading"));
        assertEquals("Visit the clinic this week", msg.getStringExtra("message"));
        assertEquals("7", msg.getStringExtra("dbId"));

        assertEquals(LessonGameActivity.class.getName(), landWith(action("GoToLesson")).getComponent().getClassName());

        // For GoToCovidDetail the message extra comes out as the detail's title, with type "Alert"
        // and category "covid".
        Intent covid = landWith(action("GoToCovidDetail").putExtra("message", "Wear a mask"));
        assertEquals(CustomPushNotiMessageDetailActivity.class.getName(), covid.getComponent().getClassName());
        assertEquals("Alert", covid.getStringExtra("type"));
        assertEquals("covid", covid.getStringExtra("category"));
        assertEquals("Wear a mask", covid.getStringExtra("title"));

        // GoToShweMayMayDetail is routed like the Covid action but with no category.
        Intent shwe = landWith(action("GoToShweMayMayDetail").putExtra("message", "Eat fortified rice"));
        assertEquals(CustomPushNotiMessageDetailActivity.class.getName(), shwe.getComponent().getClassName());
        assertEquals("Alert", shwe.getStringExtra("type"));
        assertNull(shwe.getStringExtra("category"));
        assertEquals("Eat fortified rice", shwe.getStringExtra("title"));

        // An IPA item of type "Notification" goes to the detail screen with group "ipa", and
        // pdfLink and photoLink forwarded as link and photo.
        Intent ipa = landWith(action("IPANotification").putExtra("title", "Clinic day").putExtra("message", "Saturday")
                .putExtra("type", "Notification").putExtra("gender", "2").putExtra("pdfLink", "http://ipa.example/a.pdf")
                .putExtra("photoLink", "http://ipa.example/a.png"));
        assertEquals(CustomPushNotiMessageDetailActivity.class.getName(), ipa.getComponent().getClassName());
        assertEquals("ipa", ipa.getStringExtra("group"));
        assertEquals("Saturday", ipa.getStringExtra("message"));
        assertEquals("http://ipa.example/a.pdf", ipa.getStringExtra("link"));
        assertEquals("http://ipa.example/a.png", ipa.getStringExtra("photo"));

        // The same action with type "Survey" goes to the IPA list screen instead.
        Intent survey = landWith(action("IPANotification").putExtra("title", "Feeding survey").putExtra("type", "Survey"));
        assertEquals(IPANotificationListActivity.class.getName(), survey.getComponent().getClassName());

        // a pop-up tapped while the main screen is open reaches it as a new intent
        ActivityController<MainAppActivity> open = Robolectric.buildActivity(MainAppActivity.class,
                new Intent(TestSupport.app(), MainAppActivity.class)).setup();
        // newIntent delivers to the already-resumed activity, which checks the new-intent path
        // rather than the launch path.
        open.newIntent(action("GoToLesson"));
        assertEquals(LessonGameActivity.class.getName(), shadowOf(open.get()).getNextStartedActivity().getComponent().getClassName());

        // the detail screen shows what the pop-up carried
        CustomPushNotiMessageDetailActivity detail = (CustomPushNotiMessageDetailActivity) TestSupport.open(covid);
        // The Covid intent captured above is opened for real; its forwarded title is expected in
        // the detail's message view.
        assertEquals("Wear a mask", ((mm.technomation.mmtext.MMTextView) detail.findViewById(R.id.tv_detail_message))
                .getMyanmarText().toString());
    }

    @Test
    public void aReminderNotificationOpensTheAppAndIsDismissed() {
        Context app = TestSupport.app();
        // A default Reminder is expected to post exactly one notification.
        NotificationHelper.createNotification(app, new Reminder());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        // The intent saved in the notification's PendingIntent is what a tap would deliver.
        Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // Handling the tapped intent starts no other screen and cancels the notification, leaving
        // none posted.
        assertNull(landWith(tapped));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void reselectingTheFeedTabScrollsTheFeedToTheTop() {
        MainAppActivity main = (MainAppActivity) TestSupport.launch();
        TabLayout tabLayout = main.findViewById(R.id.activity_main_app_tab_layout);
        // The first tap selects the feed tab; the second tap further down is a reselect.
        TestSupport.tap(tabLayout.getTabAt(1).view);
        RecyclerView list = shown(main, FragmentNewsFeed.class).requireView().findViewById(R.id.fragment_news_feed_rv);
        // More than four items are needed so the list can scroll past its first row.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 4);
        list.scrollBy(0, 2 * list.getHeight());
        // Confirms the scroll took effect before the reselect, so the final check cannot pass on
        // an unscrolled list.
        TestSupport.waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        TestSupport.tap(tabLayout.getTabAt(1).view);
        // Reselecting must bring item 0 fully into view.
        TestSupport.waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
    }

    @Test
    public void agreeingToShareTheLocationSendsItOnceADay() {
        // Permission, an enabled network provider and a fixed location are all set before launch,
        // so a position is available as soon as the user agrees.
        shadowOf((android.app.Application) TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) TestSupport.app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(16.8409);
        here.setLongitude(96.1735);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);

        MainAppActivity main = (MainAppActivity) TestSupport.launch();
        TestSupport.tapText(shown(main, RequestLocationAgreementDialog.class).requireView(), "Agree");
        assertTrue(prefs.isLocationAgree());
        // Runs pending uploads into the stub; the rows are filtered by this user's phone so rows
        // from anyone else are not counted.
        TestSupport.runSyncs();
        List<JsonObject> sent = BackendStub.stored("user_locations").stream()
                .filter(l -> "+959427000101".equals(l.get("UserPhone").getAsString())).collect(Collectors.toList());
        assertEquals(1, sent.size());
        // Latitude is compared within 1e-6.
        assertEquals(16.8409, sent.get(0).get("Lat").getAsDouble(), 1e-6);

        // the next opening the same day sends nothing more
        TestSupport.launch();
        // After the second launch the same day, syncing again must leave exactly one stored
        // location.
        TestSupport.runSyncs();
        assertEquals(1, BackendStub.stored("user_locations").stream()
                .filter(l -> "+959427000101".equals(l.get("UserPhone").getAsString())).count());
    }

    @Test
    public void theToolbarOpensSearchAndSettings() {
        MainAppActivity main = (MainAppActivity) TestSupport.launch();
        // Toolbar items are found by id and tapped one at a time, each checked against the next
        // started activity.
        TestSupport.tap(main.findViewById(R.id.action_search));
        assertEquals(com.zenveren.mayonline.myan.app.activities.newsFeed.SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.tap(main.findViewById(R.id.action_setting));
        assertEquals(com.zenveren.mayonline.myan.app.activities.setting.SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
