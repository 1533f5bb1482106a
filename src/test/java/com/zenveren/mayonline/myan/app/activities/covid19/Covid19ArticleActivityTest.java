/*
 * Tests the COVID-19 category article screens under Robolectric, against the test backend and with
 * a member logged in. Each test reaches a screen the way the app does: a tap records a started
 * Intent, and the next screen is built from that Intent. So each screen gets exactly the extras
 * its caller put in. The article list is reached from the app's start, through the Dashboard's
 * COVID-19 tile and then one of the category screen's tiles. Detail and player screens are then
 * built in turn from the rows and buttons tapped.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** COVID-19 news articles by category, from the COVID-19 dashboard. */
@RunWith(RobolectricTestRunner.class)
public class Covid19ArticleActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every screen built in it loads from a freshly started backend
        // with a member already logged in.
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000104", true);
    }

    /** The article list of the dashboard tile at this row, opened as the dashboard opens it. */
    private static Covid19ArticleActivity openCategory(int row, int tileCount) {
        Covid19CategoryActivity dashboard = (Covid19CategoryActivity) Covid19ChapterActivityTest.fromTheDashboard("COVID-19");
        RecyclerView tiles = dashboard.findViewById(R.id.activity_covid19_category_rv);
        // Waiting for the full tile count means the server's categories have arrived, so the row
        // index hits the intended tile and not a half-filled list. For example, openCategory(1, 4)
        // waits for four tiles and then taps the second one.
        TestSupport.waitFor(() -> tiles.getAdapter().getItemCount() == tileCount);
        TestSupport.tap(TestSupport.row(tiles, row).findViewById(R.id.item_tv_covid_19_category_title));
        // The tap only records the Intent. Building the activity from it is what opens the article
        // list, with the category extras the dashboard set.
        return Robolectric.buildActivity(Covid19ArticleActivity.class, TestSupport.nextStarted(dashboard)).setup().get();
    }

    private static RecyclerView articles(Covid19ArticleActivity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.activity_covid_19_article_rv);
        // The count must match exactly, so a server returning more or fewer articles makes the
        // test time out instead of passing.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void aCategoryListsItsArticlesNewestFirstAndOpensThem() {
        // Row 1 of four tiles, since row 0 is the chapter course tile, so this is the server's
        // first category.
        Covid19ArticleActivity screen = openCategory(1, 4);
        RecyclerView list = articles(screen, 2);

        // newest first: the hand-washing video, then the mask article
        TestSupport.tap(TestSupport.row(list, 1).findViewById(R.id.item_covid_19_tvTitle));
        // The Intent the tap started is checked to name the detail screen before the screen is
        // built from it.
        Intent open = TestSupport.nextStarted(screen);
        assertEquals(Covid19ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        Covid19ArticleDetailActivity article = Robolectric.buildActivity(Covid19ArticleDetailActivity.class, open).setup().get();
        assertEquals("Wear a mask in crowded places",
                ((TextView) article.findViewById(R.id.activity_covid_19_chapter_article_detail_tvTitle)).getText().toString());
        assertTrue(((TextView) article.findViewById(R.id.activity_covid_19_chapter_article_detail_tvDesc)).getText().toString()
                .startsWith("Cover your nose and mouth."));
        // The mask article has no video, so its play button stays hidden. The video row tapped
        // next is where the button is used.
        assertEquals(View.GONE, article.findViewById(R.id.covid_19_video_iv_play_btn).getVisibility());

        // Rows are tapped on the list screen again, so the next started Intent comes from the list
        // screen and not from the article built above.
        TestSupport.tap(TestSupport.row(list, 0).findViewById(R.id.item_covid_19_tvTitle));
        Covid19ArticleDetailActivity video = Robolectric.buildActivity(Covid19ArticleDetailActivity.class,
                TestSupport.nextStarted(screen)).setup().get();
        TestSupport.tap(video.findViewById(R.id.covid_19_video_iv_play_btn));
        Intent player = TestSupport.nextStarted(video);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // Only the end of the URL is checked, so the test does not depend on the backend's host or
        // port.
        assertTrue(player.getStringExtra("video_url").endsWith("/media/handwash.mp4"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // "Home care" holds eleven articles: ten on the first page, one on the second
        Covid19ArticleActivity screen = openCategory(3, 4);
        // The list is read without the exact-count helper, because the row count may already pass
        // ten before any scroll.
        RecyclerView list = screen.findViewById(R.id.activity_covid_19_article_rv);
        // ten short rows can fill the screen's end at once, which loads the next page without a scroll
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 10);
        // Position 9 is the tenth and last row of the first page. Showing it is what asks for the
        // second page.
        list.scrollToPosition(9);
        // The check is an exact 11, ten plus the single article of the second page, so a second
        // page that repeated rows would not pass.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void theCategoriesAreThoseOfTheChosenLanguage() {
        // The language is set before the dashboard is built, so its first load already uses the
        // Shan choice.
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Shan");
        // The dashboard is built directly and not from the app's start, because only it and the
        // Intent it starts are checked here.
        Covid19CategoryActivity dashboard = Robolectric.buildActivity(Covid19CategoryActivity.class).setup().get();
        RecyclerView tiles = dashboard.findViewById(R.id.activity_covid19_category_rv);
        // Two tiles here, against four in the Myanmar tests. Row 1 is the Shan category checked
        // below.
        TestSupport.waitFor(() -> tiles.getAdapter().getItemCount() == 2);
        TestSupport.tap(TestSupport.row(tiles, 1).findViewById(R.id.item_tv_covid_19_category_title));
        Intent open = TestSupport.nextStarted(dashboard);
        assertEquals("Prevention (Shan)", open.getStringExtra(Covid19ArticleActivity.EXTRA_COVID_19_CATEGORY_NAME));
        // The id is read with a default of 0, so a missing extra fails against the expected 3.
        assertEquals(3, open.getIntExtra(Covid19ArticleActivity.EXTRA_COVID_19_CATEGORY_ID, 0));
    }
}
