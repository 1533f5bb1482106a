/*
 * Tests the chapter detail screen, whose tiles depend on what a chapter holds, and the screens
 * each tile starts. openChapter reuses chaptersFromTheApp, taps a chapter row and builds the
 * detail screen from the Intent that row started. tiles waits for an expected tile count, and
 * enter taps one tile's button and returns the Intent it started. The quiz tests reuse all three
 * helpers. setUp deletes the chapter list cache and the detail caches of chapters 1 and 3, which
 * are the chapters these tests open, so every run loads from the backend.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A chapter's tiles (article, video, quiz, tip, for what it holds) and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class Covid19ChapterDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000102", true);
        // Detail caches are named by chapter id. Chapters 1 and 3 sit at rows 0 and 1 of the
        // chapter list.
        for (String file : new String[]{"Covid19ChapterSaved.json", "Covid19ChapterDetail_1.json", "Covid19ChapterDetail_3.json"}) {
            CacheHelper.getInstance(TestSupport.app()).deleteFile(file);
        }
    }

    /** The detail screen of the chapter at this row of the chapter list, opened as the list opens it. */
    static Covid19ChapterDetailActivity openChapter(int row) {
        Covid19ChapterActivity chapters = Covid19ChapterActivityTest.chaptersFromTheApp();
        RecyclerView list = chapters.findViewById(R.id.activity_covid_19_chapter_rv);
        // Waits only until the wanted row exists, not for a full list. For example, openChapter(1)
        // needs at least two rows.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > row);
        TestSupport.tap(TestSupport.row(list, row).findViewById(R.id.item_covid_19_related_tvName));
        // The detail screen is built from the Intent the list started, so it receives the chapter
        // extra exactly as the app passes it.
        return Robolectric.buildActivity(Covid19ChapterDetailActivity.class, TestSupport.nextStarted(chapters)).setup().get();
    }

    static RecyclerView tiles(Covid19ChapterDetailActivity detail, int count) {
        RecyclerView tiles = detail.findViewById(R.id.activity_covid_19_chapter_detail_rv);
        // The tile count must match exactly, so an extra or missing tile kind makes the wait time
        // out.
        TestSupport.waitFor(() -> tiles.getAdapter().getItemCount() == count);
        return tiles;
    }

    /** Taps the tile's button and returns the screen it starts. */
    static Intent enter(Covid19ChapterDetailActivity detail, RecyclerView tiles, int position) {
        // Only the tile's enter button is tapped, so the returned Intent is the one that button
        // started.
        TestSupport.tap(TestSupport.row(tiles, position).findViewById(R.id.item_covid_19_chapter_detail_btnEnter));
        return TestSupport.nextStarted(detail);
    }

    @Test
    public void aChapterLeadsToItsArticlesPhotosAndVideos() {
        Covid19ChapterDetailActivity detail = openChapter(0);
        // Chapter 1 shows four tiles, with articles at index 0 and videos at index 1, in the order
        // checked in tilesFollowWhatTheChapterHolds.
        RecyclerView tiles = tiles(detail, 4);

        // Each tile's Intent builds its own screen while the detail screen remains, so later enter
        // calls still tap the same tiles.
        Covid19ChapterArticleActivity articles = Robolectric.buildActivity(Covid19ChapterArticleActivity.class,
                enter(detail, tiles, 0)).setup().get();
        RecyclerView articleList = articles.findViewById(R.id.activity_covid_19_chapter_article_rvArticles);
        TestSupport.tap(TestSupport.row(articleList, 0).findViewById(R.id.item_covid_19_chapter_article_tvTitle));
        Covid19ChapterArticleDetailActivity article = Robolectric.buildActivity(Covid19ChapterArticleDetailActivity.class,
                TestSupport.nextStarted(articles)).setup().get();
        // The first article row opens the article detail screen, checked first by its title.
        assertEquals("The virus", ((TextView) article.findViewById(R.id.activity_covid_19_chapter_article_detail_tvTitle)).getText().toString());
        // two photos: the first is shown, one more is counted
        assertEquals("\u1041+", ((TextView) article.findViewById(R.id.activity_covid_19_chapter_article_tv_count)).getText().toString());
        TestSupport.tap(article.findViewById(R.id.activity_covid_19_chapter_article_detail_ivPhoto));
        // Tapping the photo adds a fragment tagged slideshow. Its presence is the check that the
        // gallery opened.
        TestSupport.waitFor(() -> article.getSupportFragmentManager().findFragmentByTag("slideshow") != null);

        Covid19ChapterVideoActivity videos = Robolectric.buildActivity(Covid19ChapterVideoActivity.class,
                enter(detail, tiles, 1)).setup().get();
        // Video rows reuse the article row's title view id, so the same id is tapped.
        TestSupport.tap(TestSupport.row(videos.findViewById(R.id.activity_covid_19_chapter_video_rvVideo), 0)
                .findViewById(R.id.item_covid_19_chapter_article_tvTitle));
        // A video opens in the same article detail screen, this time with its play button shown.
        Covid19ChapterArticleDetailActivity video = Robolectric.buildActivity(Covid19ChapterArticleDetailActivity.class,
                TestSupport.nextStarted(videos)).setup().get();
        TestSupport.tap(video.findViewById(R.id.covid_19_video_iv_play_btn));
        Intent player = TestSupport.nextStarted(video);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives both the URL and the title as extras. Only the end of the URL is
        // checked.
        assertTrue(player.getStringExtra("video_url").endsWith("/media/covid-spread.mp4"));
        assertEquals("How it spreads", player.getStringExtra("video_title"));
    }

    @Test
    public void tilesFollowWhatTheChapterHolds() {
        // chapter 1 holds all four kinds, in the order article, video, quiz, tip
        Covid19ChapterDetailActivity full = openChapter(0);
        RecyclerView fullTiles = tiles(full, 4);
        String[] screens = {Covid19ChapterArticleActivity.class.getName(), Covid19ChapterVideoActivity.class.getName(),
                Covid19ChapterQuizActivity.class.getName(), Covid19ChapterTipActivity.class.getName()};
        // Each of the four tiles must start screens[i], in order.
        for (int i = 0; i < 4; i++) {
            assertEquals(screens[i], enter(full, fullTiles, i).getComponent().getClassName());
        }

        // chapter 3 has articles and tips only: no video and no quiz tile
        Covid19ChapterDetailActivity partial = openChapter(1);
        RecyclerView partialTiles = tiles(partial, 2);
        // With no video or quiz, the tips tile moves up to index 1, so only the kinds a chapter
        // holds get tiles.
        assertEquals(Covid19ChapterArticleActivity.class.getName(), enter(partial, partialTiles, 0).getComponent().getClassName());
        Intent tips = enter(partial, partialTiles, 1);
        assertEquals(Covid19ChapterTipActivity.class.getName(), tips.getComponent().getClassName());
        // The tips screen is given the tips as a Parcelable list and the chapter's title as
        // extras.
        assertNotNull(tips.getParcelableArrayListExtra(Covid19ChapterTipActivity.EXTRA_TIP));
        assertEquals("Living with COVID-19", tips.getStringExtra(Covid19ChapterTipActivity.EXTRA_TITLE));
    }

    @Test
    public void aLanguageChangeDropsTheChaptersSavedInTheOldLanguage() {
        // Opening chapter 1 and waiting for its four tiles writes its detail cache file, which is
        // checked next.
        tiles(openChapter(0), 4);
        // The path is built from getCacheDir with the same name that setUp deletes through
        // CacheHelper.
        File saved = new File(TestSupport.app().getCacheDir(), "Covid19ChapterDetail_1.json");
        assertTrue(saved.exists());
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Shan");
        // A chapter list opened in another language removes the old language's chapter detail
        // files as well as the list cache.
        Covid19ChapterActivity shan = Robolectric.buildActivity(Covid19ChapterActivity.class).setup().get();
        // The empty view appearing means the Shan load has finished, so the file check that
        // follows runs after it.
        TestSupport.waitFor(() -> shan.findViewById(R.id.covid_19_chapter_ll_empty).getVisibility() == View.VISIBLE);
        assertFalse(saved.exists());
    }
}
