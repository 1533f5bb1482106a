/*
 * Tests the COVID-19 chapter list screen and holds the navigation helpers that the other COVID-19
 * tests reuse to reach screens from the app's start. fromTheDashboard launches the main screen,
 * switches to the Dashboard tab, taps a menu tile and opens whatever that tile started.
 * chaptersFromTheApp goes one step further, through the COVID-19 category screen to the chapter
 * list. The chapter list is saved in a single cache file shared by all tests here, and setUp
 * deletes it so every test begins with nothing saved. The cache test depends on that file: it
 * rewrites what the screen saved, checks that the next screen shows it, then checks that a
 * language change empties it.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentDashboard;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The COVID-19 chapters, reached from the COVID-19 dashboard tile, and their language-guarded cache. */
@RunWith(RobolectricTestRunner.class)
public class Covid19ChapterActivityTest {

    /**
     * The name of the file the chapter screen saves its list under. The tests read and rewrite it
     * directly through CacheHelper.
     */
    private static final String CACHE = "Covid19ChapterSaved.json";

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000101", true);
        // Deleted before each test, because a list left by an earlier test would show on opening
        // and hide whether this test's own load worked.
        CacheHelper.getInstance(TestSupport.app()).deleteFile(CACHE);
    }

    private static RecyclerView loaded(Covid19ChapterActivity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.activity_covid_19_chapter_rv);
        // Returns only after the adapter holds exactly this many rows, so callers can read any of
        // those rows straight away.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** From the app's start: the Dashboard tab, then its tile of this title; returns the screen the tile opens. */
    public static Activity fromTheDashboard(String tile) {
        MainAppActivity main = (MainAppActivity) TestSupport.launch();
        TestSupport.mainTab(main, main.getString(R.string.txt_tab_dashboard));
        // The tile is picked by its text within the dashboard tab's menu list, not by its
        // position.
        TestSupport.tapText(TestSupport.tab(main, FragmentDashboard.class).requireView().findViewById(R.id.rv_dashboard_menu), tile);
        // The started Intent is opened as an activity. Callers cast it to the screen they expect,
        // so a tile opening some other screen fails at the cast.
        return TestSupport.open(TestSupport.nextStarted(main));
    }

    /** The chapter list from the app's start: the Dashboard's COVID-19 tile, then its learning chapters. */
    static Covid19ChapterActivity chaptersFromTheApp() {
        Covid19CategoryActivity dashboard = (Covid19CategoryActivity) fromTheDashboard("COVID-19");
        RecyclerView tiles = dashboard.findViewById(R.id.activity_covid19_category_rv);
        // the chapter course first, then the three Myanmar categories of the server
        TestSupport.waitFor(() -> tiles.getAdapter().getItemCount() == 4);
        // Row 0 is the chapter course tile, tapped by its text.
        TestSupport.tapText(TestSupport.row(tiles, 0), "Learning chapters");
        return (Covid19ChapterActivity) TestSupport.open(TestSupport.nextStarted(dashboard));
    }

    @Test
    public void dashboardTileOpensTheChaptersAndAChapterOpensItsDetail() {
        Covid19ChapterActivity chapters = chaptersFromTheApp();
        RecyclerView list = loaded(chapters, 2);
        View first = TestSupport.row(list, 0);
        // Row 0 of the two chapters is chapter 1. It is checked by its title here and by the id in
        // the started Intent below.
        assertEquals("What is COVID-19?", ((TextView) first.findViewById(R.id.item_covid_19_related_tvName)).getText().toString());
        TestSupport.tap(first.findViewById(R.id.item_covid_19_related_tvName));

        Intent detail = TestSupport.nextStarted(chapters);
        assertEquals(Covid19ChapterDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole chapter model as a Parcelable extra, and its id is
        // read back from that.
        Covid19ChapterModel chapter = detail.getParcelableExtra(Covid19ChapterDetailActivity.EXTRA_Covid19_CHAPTER);
        assertEquals(1, chapter.getChapterId());
    }

    @Test
    public void eachLanguageAsksForItsOwnLanguageId() {
        String[] languages = {"Myanmar", "SakawKayin", "PoeKayin", "Mon", "Shan", "Kachin", "Rakhine", "Chin", "Kayah", "English"};
        // Parallel to languages: languages[i] expects ids[i]. For example, Shan at index 4 expects
        // 5, and both Myanmar and English expect 3.
        int[] ids = {3, 1, 2, 4, 5, 6, 7, 8, 9, 3};
        SharePreferenceManager prefs = new SharePreferenceManager(TestSupport.app());
        // Each pass sets its own language before building a new screen, so a choice left by the
        // previous pass does not affect it.
        for (int i = 0; i < languages.length; i++) {
            prefs.setLanguageChoose(languages[i]);
            // Only setup runs and the list is not awaited, because the id is read from preferences
            // right after the screen starts.
            Robolectric.buildActivity(Covid19ChapterActivity.class).setup();
            // the id the request went out with is the one the cache is recorded under
            assertEquals(languages[i], ids[i], prefs.getCovidChoose());
        }
    }

    @Test
    public void theCacheIsShownWhileTheLanguageStaysAndDroppedWhenItChanges() throws Exception {
        // The first open loads two chapters from the server and writes them to the cache file.
        Covid19ChapterActivity first = Robolectric.buildActivity(Covid19ChapterActivity.class).setup().get();
        loaded(first, 2);
        ArrayList<Covid19ChapterModel> saved = CacheHelper.getInstance(TestSupport.app())
                .objectFromFile(CACHE, new TypeToken<ArrayList<Covid19ChapterModel>>() {
                });
        // Two saved chapters match the two rows the list loaded.
        assertEquals(2, saved.size());
        // keep only the first chapter in the cache: a list read from it has one row
        saved.remove(1);
        CacheHelper.getInstance(TestSupport.app()).objectToFile(CACHE, saved);

        // The language is unchanged, so the trimmed cache still counts as valid and is what this
        // screen shows.
        Covid19ChapterActivity again = Robolectric.buildActivity(Covid19ChapterActivity.class).setup().get();
        RecyclerView cached = again.findViewById(R.id.activity_covid_19_chapter_rv);
        // One row can only come from the edited file, since the server holds two chapters.
        TestSupport.waitFor(() -> cached.getAdapter().getItemCount() == 1);
        // While the cached list is shown, the loading, retry and empty views all stay hidden.
        for (int id : new int[]{R.id.progressBar, R.id.retry_layout, R.id.covid_19_chapter_ll_empty}) {
            assertEquals(View.GONE, again.findViewById(id).getVisibility());
        }

        // Changing the language makes the saved Myanmar list stale for the next screen built.
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Shan");
        Covid19ChapterActivity shan = Robolectric.buildActivity(Covid19ChapterActivity.class).setup().get();
        // the server has no Shan chapters: the Myanmar cache is not shown
        TestSupport.waitFor(() -> shan.findViewById(R.id.covid_19_chapter_ll_empty).getVisibility() == View.VISIBLE);
        // The list is empty, and below the cache file is shown to hold an empty list, so the old
        // chapters are neither shown nor kept.
        assertEquals(0, ((RecyclerView) shan.findViewById(R.id.activity_covid_19_chapter_rv)).getAdapter().getItemCount());
        ArrayList<Covid19ChapterModel> nowSaved = CacheHelper.getInstance(TestSupport.app())
                .objectFromFile(CACHE, new TypeToken<ArrayList<Covid19ChapterModel>>() {
                });
        assertTrue(nowSaved.isEmpty());
        // The screen stays open on its empty state rather than closing.
        assertFalse(shan.isFinishing());
    }
}
