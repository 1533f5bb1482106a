/*
 * Robolectric tests for the home tab of the main screen. setUp signs a member in. splashRoute runs
 * the splash screen and returns the intent it starts for the main activity. openHome builds the
 * main activity from a given intent and waits until the feed has loaded. The tests read the header
 * and feed rows, tap buttons and check the started intents, feed app links in at launch and again
 * while the screen is open, check the feed saved for offline use, and check how daily to-dos are
 * uploaded or marked. The controller and main fields are replaced on each openHome call, and
 * next() reads from the current one.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.SplashActivity;
import com.zenveren.mayonline.myan.app.activities.messageContent.GuestMessageContentActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.NewsFeedDetailActivity;
import com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionChapterActivity;
import com.zenveren.mayonline.myan.app.activities.save_the_children.STCIntroActivity;
import com.zenveren.mayonline.myan.app.activities.setting.SettingActivity;
import com.zenveren.mayonline.myan.app.db.DailyTodoDbAccess;
import com.zenveren.mayonline.myan.app.db.MessageContentDbAccess;
import com.zenveren.mayonline.myan.app.dialog.DailyTodoDialog;
import com.zenveren.mayonline.myan.app.dialog.FragmentUpdateDialog;
import com.zenveren.mayonline.myan.app.dialog.RefQRCodeExplainDialog;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import mm.technomation.mmtext.MMTextView;
import stubs.backend.BackendStub;

/** The home tab, its feed, its buttons, its app links and its daily to-do work. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMainMessageTest {

    /**
     * The same number is used to filter the uploaded to-dos, so only this member's rows are
     * compared.
     */
    private static final String PHONE = "+959427000601";
    private MemberModel member;
    private ActivityController<MainAppActivity> controller;
    /**
     * Set by openHome. Tests that open the screen twice destroy the first controller before
     * opening it again.
     */
    private MainAppActivity main;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        member = TestSupport.loggedIn(PHONE, true);
    }

    private Intent splashRoute() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand back the intent it found. The intent also needs
        // a component to be checked against a class name.
        TestSupport.waitFor(() -> (next[0] = TestSupport.nextStarted(splash)) != null && next[0].getComponent() != null);
        assertEquals(MainAppActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The home tab of the main screen opened with the given intent, once its feed has loaded. */
    private RecyclerView openHome(Intent intent) {
        controller = Robolectric.buildActivity(MainAppActivity.class, intent).setup();
        main = controller.get();
        // get() throws if the home fragment is not attached.
        Fragment home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentMainMessage).findFirst().get();
        RecyclerView feed = home.requireView().findViewById(R.id.fragment_main_message_rvNewsFeed);
        // The wait needs more than 2 rows: the header at 0 plus at least two feed rows.
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 2);
        return feed;
    }

    /** The titles of the article and ad rows, in the order shown. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Starts at 1 to skip the header. Article rows carry one title view and ad rows another,
        // and rows with neither are left out.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = TestSupport.row(list, i);
            TextView title = row.findViewById(R.id.item_news_feed_tv_title);
            if (title == null) title = row.findViewById(R.id.ads_native_layout_tv_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void homeShowsTheLatestArticlesForThePregnancy() {
        // 13 weeks and 2 days. The progress bar is expected to show whole weeks, so it reads 13.
        TestSupport.stage(member, "pregnant", 13 * 7 + 2);
        TestSupport.runContentSetup();
        RecyclerView feed = openHome(splashRoute());
        View header = TestSupport.row(feed, 0);
        // The greeting is expected to end with the member's name.
        assertTrue(((MMTextView) header.findViewById(R.id.item_news_feed_header_tvGreeting)).getMyanmarText().toString().endsWith("Daw Hla"));
        assertEquals(13, ((ProgressBar) header.findViewById(R.id.item_news_feed_header_user_progress)).getProgress());
        // one of this week's messages
        String message = ((MMTextView) header.findViewById(R.id.item_news_feed_header_tvMessageContent)).getMyanmarText().toString();
        MessageContentDbAccess messages = new MessageContentDbAccess(TestSupport.app());
        // The header message must match one of the week-13 pregnancy messages with tags 1 to 3.
        // The message is passed as the failure text so a mismatch shows it.
        assertTrue(message, IntStream.rangeClosed(1, 3).mapToObj(tag -> messages.getSerialMessageForPregnant("pregnant", 13, tag))
                .anyMatch(m -> m != null && m.getMessageInMyanmar().equals(message)));
        // Expected top to bottom for week 13: articles with one ad row in second place.
        assertEquals(Arrays.asList("Iron-rich foods during pregnancy", "Happy Baby Clinic", "Your baby's vaccination schedule",
                "Washing hands before cooking"), titles(feed));
    }

    @Test
    public void aNewerVersionListedShowsTheUpdateCardNextTime() throws Exception {
        SharePreferenceHelper prefs = new SharePreferenceHelper(TestSupport.app());
        // The backend lists a newer version only inside this block. Closing the resource removes
        // it again.
        try (AutoCloseable newer = BackendStub.with("app_versions", "{\"AppVersion\":\"4.1.16\",\"ReleaseDate\":\"2024-08-01\"}")) {
            View header = TestSupport.row(openHome(splashRoute()), 0);
            // On the first launch the update card stays hidden even though a newer version is
            // listed. Only the stored version status is waited for.
            assertEquals(View.GONE, header.findViewById(R.id.item_news_feed_header_version_update).getVisibility());
            TestSupport.waitFor(prefs::getVersionStatus);
            // Destroying the first screen lets the next launch read the stored status afresh.
            controller.pause().stop().destroy();
        }
        // The card shows on the next launch even though the backend no longer lists the newer
        // version, so it depends on the stored status.
        View update = TestSupport.row(openHome(splashRoute()), 0).findViewById(R.id.item_news_feed_header_version_update);
        assertEquals(View.VISIBLE, update.getVisibility());
        TestSupport.tapText(update, "Tap to update");
        TestSupport.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FragmentUpdateDialog));
    }

    @Test
    public void headerButtonsOpenTheirScreens() {
        RecyclerView feed = openHome(splashRoute());
        View header = TestSupport.row(feed, 0);
        // The first two taps check header buttons, and the message text itself also opens the
        // guest message screen.
        TestSupport.tapText(header, "Nutrition");
        assertEquals(NutritionChapterActivity.class.getName(), next().getComponent().getClassName());
        TestSupport.tap(header.findViewById(R.id.item_news_feed_header_tvMessageContent));
        assertEquals(GuestMessageContentActivity.class.getName(), next().getComponent().getClassName());
        TestSupport.tapText(header, "Save the Children");
        assertEquals(STCIntroActivity.class.getName(), next().getComponent().getClassName());

        // Without CALL_PHONE granted, the first tap only requests that permission and starts
        // nothing.
        TestSupport.tapText(header, "Call the MOHS hotline");
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // After the grant, the same tap starts an ACTION_CALL with a tel: URI.
        TestSupport.tapText(header, "Call the MOHS hotline");
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:2019"), call.getData());

        // "Your referral QR code" opens an explain dialog tagged "RefQRCodeExplainDialog", and its
        // "View my QR code" button starts the settings screen.
        TestSupport.tapText(main.findViewById(R.id.fragment_main_message_qr_code_card), "Your referral QR code");
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("RefQRCodeExplainDialog") instanceof RefQRCodeExplainDialog);
        TestSupport.tapText(main.getSupportFragmentManager().findFragmentByTag("RefQRCodeExplainDialog").requireView(), "View my QR code");
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        // The close button hides the whole QR card.
        TestSupport.tap(main.findViewById(R.id.fragment_main_message_btnQRCodeClose));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_main_message_qr_code_card).getVisibility());
    }

    /**
     * Returns the next started activity's intent, or null. Each call takes one intent off the
     * queue, so calls must follow the order of the taps.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void anArticleAppLinkOpensTheArticle() {
        // The link's guid query parameter is expected to reach the detail screen as the
        // shareLinkKey extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://www.newsfeed-app.example/Newsfeed/ArticleDetail?guid=a1f0c3d2-0004-4b5e-9a10-444444444444"))
                .setClass(TestSupport.app(), MainAppActivity.class);
        openHome(link);
        Intent article = next();
        assertEquals(NewsFeedDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1f0c3d2-0004-4b5e-9a10-444444444444", article.getStringExtra("shareLinkKey"));

        // a link opened while the main screen is still open comes to it again (single top)
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://www.newsfeed-app.example/Newsfeed/ArticleDetail?guid=a1f0c3d2-0002-4b5e-9a10-222222222222")));
        // The second link goes through newIntent, not a new activity, and must start another
        // detail screen with its own guid.
        article = next();
        assertEquals(NewsFeedDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1f0c3d2-0002-4b5e-9a10-222222222222", article.getStringExtra("shareLinkKey"));
    }

    @Test
    public void offlineTheHomeShowsTheFeedSavedLastTime() {
        // The titles shown while online are recorded before the screen is destroyed.
        List<String> online = titles(openHome(splashRoute()));
        controller.pause().stop().destroy();
        ConnectivityManager connectivity = (ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline, so the reopened home
        // must show the saved feed in the same order.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(online, titles(openHome(splashRoute())));
    }

    @Test
    public void earlierDaysToDosAreUploadedThenDeleted() {
        // Two to-dos are stored with second argument 2 and 1, and one with 0. The test expects the
        // first two to be uploaded and the 0 one kept as today's.
        TestSupport.dailyTodo("AppOpen", 2);
        TestSupport.dailyTodo("ReadNewsFeed", 1);
        TestSupport.dailyTodo("AppOpen", 0);
        openHome(splashRoute());
        // The wait ends when no earlier day's to-do remains in the local database, which means the
        // upload has finished.
        TestSupport.waitFor(() -> new DailyTodoDbAccess(TestSupport.app()).getBeforeTodayList().isEmpty());
        List<String> sent = new ArrayList<>();
        // Backend rows are kept only if they match this phone, then their task names are compared
        // in stored order.
        BackendStub.stored("daily_todos").stream().filter(t -> PHONE.equals(t.get("MemberPhone").getAsString()))
                .forEach(t -> sent.add(t.get("Task").getAsString()));
        assertEquals(Arrays.asList("AppOpen", "ReadNewsFeed"), sent);
        // Today's AppOpen must survive the cleanup.
        assertTrue(new DailyTodoDbAccess(TestSupport.app()).getOnlyTodayTodo("AppOpen"));
    }

    @Test
    public void allFourToDosDoneShowsTheCompletionOnce() {
        // All four tasks are done today, so opening home must show the completion dialog, with its
        // open button hidden.
        for (String task : new String[]{"AppOpen", "PlayLesson", "ReadNewsFeed", "ShareNewsFeed"}) TestSupport.dailyTodo(task, 0);
        openHome(splashRoute());
        DailyTodoDialog done = (DailyTodoDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DailyTodoDialog).findFirst().get();
        assertEquals(View.GONE, done.requireView().findViewById(R.id.imgv_open).getVisibility());
        TestSupport.tapText(done.requireView(), "Close");
        TestSupport.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DailyTodoDialog));
        // After the dialog is closed, a pause and resume must not bring it back, because the
        // completion shows only once.
        controller.pause().resume();
        TestSupport.waitFor(() -> true);
        assertFalse(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DailyTodoDialog));
    }

    @Test
    public void readingAndSharingAnArticleAreToDos() {
        // INTERNET is an install-time permission: the device grants it as the manifest asks
        shadowOf((android.app.Application) TestSupport.app()).grantPermissions(Manifest.permission.INTERNET);
        // Row 2 must be the vaccination article; the assertion below checks this before any taps.
        RecyclerView feed = openHome(splashRoute());
        DailyTodoDbAccess todos = new DailyTodoDbAccess(TestSupport.app());
        View article = TestSupport.row(feed, 2);
        assertEquals("Your baby's vaccination schedule", ((TextView) article.findViewById(R.id.item_news_feed_tv_title)).getText().toString());
        assertFalse(todos.getOnlyTodayTodo("ReadNewsFeed"));
        // Tapping the title marks ReadNewsFeed for today and opens the detail screen.
        TestSupport.tap(article.findViewById(R.id.item_news_feed_tv_title));
        assertTrue(todos.getOnlyTodayTodo("ReadNewsFeed"));
        assertEquals(NewsFeedDetailActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(todos.getOnlyTodayTodo("ShareNewsFeed"));
        // The card's Share button marks ShareNewsFeed.
        TestSupport.tapText(article, "Share");
        assertTrue(todos.getOnlyTodayTodo("ShareNewsFeed"));
    }
}
