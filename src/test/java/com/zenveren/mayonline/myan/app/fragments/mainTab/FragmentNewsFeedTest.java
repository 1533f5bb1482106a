/*
 * Robolectric tests for the news feed tab of the main screen. Each test signs in a member,
 * optionally with an account type stored as the profile screens store it, then opens the feed and
 * reads its rows. It scrolls, which loads more pages, and acts on cards: like, follow, survey
 * answers, ads and the lesson card. The saved page files that CacheHelper writes are checked for
 * offline use. Actions meant for the backend are pushed with TestSupport.runSyncs and then found
 * among the backend stub's stored rows. The controller, main and rv fields are set by openFeed and
 * used by every helper.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.lesson.LessonGameActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.NewsFeedDetailActivity;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.models.AccountTypeModel;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubs.backend.BackendStub;

/** The news feed tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FragmentNewsFeedTest {

    private ActivityController<MainAppActivity> controller;
    private MainAppActivity main;
    /**
     * The feed list of the current main screen. It is replaced by each openFeed call.
     */
    private RecyclerView rv;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** A signed-in member; with a type, "pregnant" for so many weeks or "babyborn" so many months old. */
    private static MemberModel member(String phone, String type, int weeksOrMonths) {
        MemberModel m = TestSupport.loggedIn(phone, true);
        // A null type leaves the member with no account type.
        if (type != null) accountType(m, type, weeksOrMonths);
        return m;
    }

    /** The account type as the profile screens store it. */
    private static void accountType(MemberModel m, String type, int weeksOrMonths) {
        AccountTypeModel account = new AccountTypeModel();
        account.setAccountId(m.getMemberId());
        account.setAccountType(type);
        Calendar date = Calendar.getInstance();
        if (type.equals("pregnant")) {
            // Pregnancy is stored as a last-period date weeks × 7 days back. For example, 20 weeks
            // gives a date 140 days before today. A baby is stored as a birthday so many calendar
            // months back.
            date.add(Calendar.DATE, -7 * weeksOrMonths);
            account.setLmpDate(new MyDateFormat().DATE_FORMAT_DMY.format(date.getTime()));
        } else {
            date.add(Calendar.MONTH, -weeksOrMonths);
            account.setBabyBirthday(new MyDateFormat().DATE_FORMAT_DMY.format(date.getTime()));
        }
        // The record is written to the database directly, so an open feed only sees it after it
        // reloads, for example on resume.
        new AccountTypeDbAccess(TestSupport.app()).setUpAccountType(account);
    }

    /** Opens the main screen on the feed tab and waits for the first page. */
    private void openFeed() {
        controller = Robolectric.buildActivity(MainAppActivity.class).setup();
        main = controller.get();
        TestSupport.mainTab(main, "News Feed");
        // The tab's view must exist after switching to it. The first page is awaited so callers
        // read a loaded list.
        rv = feed().getView().findViewById(R.id.fragment_news_feed_rv);
        waitLoaded();
    }

    private FragmentNewsFeed feed() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentNewsFeed) return (FragmentNewsFeed) f;
        }
        // Thrown if the feed tab's fragment is not attached, so a test fails at once rather than
        // with a null fragment.
        throw new AssertionError("no feed tab");
    }

    /** Waits until no page is loading (no progress row at the end); returns the row count. */
    private int waitLoaded() {
        TestSupport.waitFor(() -> {
            int n = rv.getAdapter().getItemCount();
            // The list needs more than one row, and the last row's view type must be above 1. Per
            // the javadoc, that means the progress row is gone.
            return n > 1 && rv.getAdapter().getItemViewType(n - 1) > 1;
        });
        return rv.getAdapter().getItemCount();
    }

    /** The row at the position, scrolled into view; null once the list has become shorter (a page footer left). */
    private View row(int position) {
        // Scrolling to a position can change the list, so a null here means the position no longer
        // exists.
        return TestSupport.rowUnlessShorter(rv, position);
    }

    /** The titles of the article rows, top to bottom. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // scrolling down may fetch the next page: each row is read once loading has settled
        for (int i = 0; waitLoaded() > i; i++) {
            View r = row(i);
            TextView title = r == null ? null : r.findViewById(R.id.item_news_feed_tv_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private int rowOf(String title) {
        // Unlike titles(), this scan reads the count directly. A page loading during the scan may
        // leave a title unfound and raise the AssertionError.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(i);
            TextView t = r == null ? null : r.findViewById(R.id.item_news_feed_tv_title);
            if (t != null && t.getText().toString().equals(title)) return i;
        }
        throw new AssertionError("no row " + title);
    }

    private static ConnectivityManager network() {
        // Tests clear or restore the active network on this service, which switches the app
        // between online and offline.
        return (ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void feedShowsTheMembersArticlesAndOpensThem() {
        // With no account type, the feed must hold the general articles and leave out the
        // pregnancy and breastfeeding ones.
        member("+959420001301", null, 0);
        openFeed();

        List<String> titles = titles();
        assertTrue(titles.toString(), titles.contains("Spacing your pregnancies"));
        assertTrue(titles.contains("Your baby's vaccination schedule"));
        assertFalse(titles.contains("Iron-rich foods during pregnancy"));
        assertFalse(titles.contains("Good latch, happy baby"));
        // the lesson card first, the article's ad just before it
        TestSupport.tapText(row(0), "Play a lesson");
        assertEquals(LessonGameActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        int article = rowOf("Your baby's vaccination schedule");
        // The detail button on the ad row just above the article starts a VIEW intent for the ad's
        // web page.
        TestSupport.tap(row(article - 1).findViewById(R.id.ads_native_layout_btn_detail));
        Intent ad = TestSupport.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("https://www.facebook.com/examplepage/", ad.getDataString());

        TestSupport.tap(row(article).findViewById(R.id.item_news_feed_tv_title));
        Intent detail = TestSupport.nextStarted(main);
        assertEquals(NewsFeedDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewsFeedContent sent = detail.getParcelableExtra("NewsFeedObj");
        assertEquals("Your baby's vaccination schedule", sent.getArticle().getTitle());
        // ItemPosition carries the adapter position of the tapped row.
        assertEquals(article, detail.getIntExtra("ItemPosition", -1));
    }

    private static List<NewsFeedContent> cachedPage(int page) {
        try {
            // Reads the saved file for the given page, named "NewsFeedSaved_<page>.json". An
            // IOException is wrapped so callers need no throws clause, and a page never saved may
            // come back null, as the refresh test allows.
            return CacheHelper.getInstance(TestSupport.app()).objectFromFile("NewsFeedSaved_" + page + ".json",
                    new TypeToken<ArrayList<NewsFeedContent>>() {
                    });
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void pagesLoadOnScrollAndTheFirstPagesAreReadBackOffline() {
        member("+959420001302", "babyborn", 30);
        openFeed();
        // page 1 of the 14 articles for a 2-3 year old, before any scrolling
        assertEquals(10, cachedPage(1).size());
        List<String> online = titles();
        // Reading the titles scrolls to the end, which loads page 2 with the other 14 − 10 = 4.
        assertEquals(14, online.size());
        assertEquals(4, cachedPage(2).size());
        controller.pause().stop().destroy();

        // Offline, the reopened feed must rebuild the same list from the two saved pages.
        shadowOf(network()).setActiveNetworkInfo(null);
        openFeed();
        assertEquals(online, titles());
    }

    @Test
    public void refreshAfterAnOfflineStartReloadsFromTheFirstPage() throws Exception {
        member("+959420001306", null, 0);
        // A one-article list is written as both page 1 and page 2, so the offline feed shows the
        // same title twice.
        List<NewsFeedContent> old = new Gson().fromJson("[{\"Article\": {\"UniqueKey\": \"old-1\", \"Title\": \"Yesterday's article\","
                + " \"ArticleType\": \"Content\"}, \"ProviderName\": \"Old\", \"ProviderGuid\": \"p-old\"}]",
                new TypeToken<ArrayList<NewsFeedContent>>() {
                }.getType());
        CacheHelper.getInstance(TestSupport.app()).objectToFile("NewsFeedSaved_1.json", old);
        CacheHelper.getInstance(TestSupport.app()).objectToFile("NewsFeedSaved_2.json", old);
        // The current network info is kept so the test can go back online later.
        android.net.NetworkInfo online = network().getActiveNetworkInfo();
        shadowOf(network()).setActiveNetworkInfo(null);
        openFeed();
        assertEquals(List.of("Yesterday's article", "Yesterday's article"), titles());

        // back online, a pull to refresh drops the stored pages and starts again from page 1
        shadowOf(network()).setActiveNetworkInfo(online);
        // onRefresh is called directly, as a pull to refresh would call it.
        feed().onRefresh();
        List<String> titles = titles();
        assertFalse(titles.contains("Yesterday's article"));
        assertTrue(titles.contains("Spacing your pregnancies"));
        // After the refresh the old saved second page is gone or empty, so the stale pages were
        // dropped.
        assertTrue(cachedPage(2) == null || cachedPage(2).isEmpty());
    }

    @Test
    public void aNewAccountTypeReloadsTheFeedForItsStage() {
        MemberModel m = member("+959420001307", null, 0);
        openFeed();
        assertTrue(titles().contains("Spacing your pregnancies"));

        // the member records a pregnancy (20 weeks) and comes back to the feed
        accountType(m, "pregnant", 20);
        // Pause and resume let the tab notice the new account type and reload the feed for the
        // pregnancy stage.
        controller.pause().resume();
        List<String> titles = titles();
        assertTrue(titles.contains("Iron-rich foods during pregnancy"));
        assertFalse(titles.contains("Spacing your pregnancies"));
    }

    @Test
    public void tappingTheFeedTabAgainScrollsToTheTop() {
        member("+959420001308", "babyborn", 30);
        openFeed();
        // Reading row 12 scrolls the list there. The 14-article feed for a 30-month-old has that
        // row, so the first visible row is no longer 0.
        row(12);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        // Tapping the tab that is already selected must scroll the feed back to row 0.
        TestSupport.tapText(main.findViewById(R.id.activity_main_app_tab_layout), "News Feed");
        TestSupport.waitFor(() -> lm.findFirstVisibleItemPosition() == 0);
    }

    private static JsonObject storedRow(String table, String k1, String v1, String k2, String v2) {
        // Returns the first stored row whose two members match the given strings. Rows lacking
        // either member are skipped, and null means no match.
        for (JsonObject row : BackendStub.stored(table)) {
            if (row.has(k1) && row.get(k1).getAsString().equals(v1) && row.has(k2) && row.get(k2).getAsString().equals(v2)) return row;
        }
        return null;
    }

    @Test
    public void likeTogglesTheCountAndEachTapIsSynced() {
        String phone = "+959420001303";
        member(phone, null, 0);
        openFeed();
        String key = "a1f0c3d2-0004-4b5e-9a10-444444444444";
        View card = TestSupport.newsCard(rv, "Washing hands before cooking");
        TextView count = card.findViewById(R.id.item_news_feed_tv_react_count);
        // The count is read from the digits in its text. A hidden count counts as 0.
        int before = count.getVisibility() == View.VISIBLE ? Integer.parseInt(count.getText().toString().replaceAll("\\D+", "")) : 0;

        TestSupport.tap(card.findViewById(R.id.item_news_feed_tv_like));
        // Idling the main looper for 500 ms lets updates that were posted with a delay run before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(before + 1, Integer.parseInt(count.getText().toString().replaceAll("\\D+", "")));
        // The like must reach the backend as a react row of type "like" for this phone and article
        // key.
        TestSupport.runSyncs();
        assertEquals("like", storedRow("reacts", "userphone", phone, "guid", key).get("reacttype").getAsString());

        TestSupport.tap(card.findViewById(R.id.item_news_feed_tv_like));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // A second tap undoes the like. If there were no likes before, the count hides again;
        // otherwise it stays visible.
        assertEquals(before == 0 ? View.GONE : View.VISIBLE, count.getVisibility());
        TestSupport.runSyncs();
        // The undo must delete the backend react row, not just change it.
        assertEquals(null, storedRow("reacts", "userphone", phone, "guid", key));
    }

    @Test
    public void followOnOneCardFollowsTheProviderEverywhereAndSyncs() {
        String phone = "+959420001304";
        member(phone, null, 0);
        openFeed();
        String following = main.getString(R.string.btn_following);
        String provider = "4f6a1c2e-8d3b-4e71-9a55-0c1d2e3f4a5b";
        // The follow button must not already read "following" before the first tap.
        TextView follow = TestSupport.newsCard(rv, "Spacing your pregnancies").findViewById(R.id.item_news_feed_btn_follow);
        assertFalse(following.equals(follow.getText().toString()));

        TestSupport.tap(follow);
        // Following one card must change the button on every card from the same provider.
        shadowOf(Looper.getMainLooper()).idle();
        // the other article of the same provider shows it too
        TextView other = TestSupport.newsCard(rv, "Your baby's vaccination schedule").findViewById(R.id.item_news_feed_btn_follow);
        assertEquals(following, other.getText().toString());
        TestSupport.runSyncs();
        assertNotNull(storedRow("follows", "userphone", phone, "providerguid", provider));

        // Unfollowing from the other card turns the first card's button back to "follow" and
        // deletes the backend follow row.
        TestSupport.tap(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.btn_follow), ((TextView) TestSupport.newsCard(rv, "Spacing your pregnancies").findViewById(R.id.item_news_feed_btn_follow)).getText().toString());
        TestSupport.runSyncs();
        assertEquals(null, storedRow("follows", "userphone", phone, "providerguid", provider));
    }

    @Test
    public void answeringTheSurveyCardRemovesItAndSendsTheAnswer() {
        String phone = "+959420001305";
        member(phone, "babyborn", 6);
        openFeed();
        int survey = -1;
        // Finds the first row that contains the answer group. The loop stops once one is found,
        // and row(i) scrolls down to reach it.
        for (int i = 0; i < rv.getAdapter().getItemCount() && survey < 0; i++) {
            View r = row(i);
            if (r != null && r.findViewById(R.id.item_news_feed_survey_rg_answer) != null) survey = i;
        }
        View card = row(survey);
        assertEquals("Did this video help you?", ((TextView) card.findViewById(R.id.item_news_feed_survey_tv_question)).getText().toString());
        // the answer "A little" (code 2)
        TestSupport.tap(card.findViewById(2));
        // Idling 400 ms lets the card's delayed removal run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(i);
            // No row anywhere in the list may still hold a survey card.
            assertTrue(r == null || r.findViewById(R.id.item_news_feed_survey_rg_answer) == null);
        }

        TestSupport.runSyncs();
        // The answer is stored under this phone and question code "101", and its AnswerCode
        // matches the tapped view id, 2.
        JsonObject answer = storedRow("feed_survey_answers", "UserPhoneno", phone, "QuestionCode", "101");
        assertEquals(2, answer.get("AnswerCode").getAsInt());
    }
}
