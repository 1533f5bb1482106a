/*
 * Opens chapter 1's detail screen from the dashboard timeline and checks how each of its four
 * cards becomes complete: key message, articles, videos and quiz at positions 0 to 3. Each part's
 * screen is built from the intent its card's enter button starts, used, then closed with Back,
 * with its result delivered to the detail screen. The tests then read the card's complete flag
 * from the adapter and the flag in the member's stored progress row. A part left half done must
 * leave both unticked.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterActivityTest;
import com.zenveren.mayonline.myan.app.adapter.NutritionChapterCategoryRVAdapter;
import com.zenveren.mayonline.myan.app.db.NutritionQuizResultDbAccess;
import com.zenveren.mayonline.myan.app.db.ShweMayMayNutritionDbAccess;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuizResultModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A chapter's four parts, each marked done only when its screen says so. */
@RunWith(RobolectricTestRunner.class)
public class NutritionChapterDetailActivityTest {

    private static final String PHONE = "+959420000301";

    private NutritionChapterDetailActivity detail;
    private RecyclerView cards;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.freshCacheHelper();
        TestSupport.loggedIn(PHONE, true);
        NutritionChapterActivity timeline = (NutritionChapterActivity) Covid19ChapterActivityTest.fromTheDashboard("Nutrition");
        RecyclerView chapters = timeline.findViewById(R.id.activity_nutrition_timeline_rvTimeline);
        TestSupport.waitFor(() -> TestSupport.viewWithText(chapters, "Eating well in pregnancy") != null);
        TestSupport.tapText(chapters, "Eating well in pregnancy");
        detail = Robolectric.buildActivity(NutritionChapterDetailActivity.class, TestSupport.nextStarted(timeline))
                .setup().get();
        cards = detail.findViewById(R.id.activity_nutrition_timeline_detail_rvCategory);
        // The cards are tapped only once the list is visible, after the chapter's parts have
        // loaded.
        TestSupport.waitFor(() -> cards.getVisibility() == View.VISIBLE);
    }

    /** Taps the enter button of the card at this position and returns what it starts. */
    private Intent enter(int position) {
        // Positions map to parts as the tests use them: 0 key message, 1 articles, 2 videos, 3
        // quiz.
        TestSupport.tap(TestSupport.row(cards, position).findViewById(R.id.item_nutrition_timeline_category_btnEnter));
        return TestSupport.nextStarted(detail);
    }

    /** Leaves the part's screen with Back and hands its result to the chapter screen. */
    private void back(Intent started, Activity part) {
        part.onBackPressed();
        // Delivering the part's result is what lets the detail screen update the card and the
        // stored progress.
        TestSupport.deliverResult(detail, started, part);
    }

    private boolean ticked(int position) {
        // Reads the adapter's model rather than a view, so it shows the state after the result was
        // handled.
        return ((NutritionChapterCategoryRVAdapter) cards.getAdapter()).getItem(position).isComplete();
    }

    @Test
    public void readingTheKeyMessageMarksItDone() {
        Intent started = enter(0);
        NutritionKeyMessageActivity keyMessage = Robolectric.buildActivity(NutritionKeyMessageActivity.class, started)
                .setup().get();
        assertEquals("Eat one extra meal a day and take iron-folic acid tablets every day.",
                TestSupport.shownText(keyMessage.findViewById(R.id.activity_nutrition_key_message_tvMessage)));
        back(started, keyMessage);

        assertTrue(ticked(0));
        assertTrue(new ShweMayMayNutritionDbAccess(TestSupport.app()).getProgress(1, PHONE).isCompleteKeyMessage());
        // One part of four done fills the completion bar to 25: 1 / 4 × 100.
        assertEquals(25, ((android.widget.ProgressBar) detail.findViewById(
                R.id.activity_nutrition_timeline_detail_pbCompleteState)).getProgress());
    }

    @Test
    public void articlesAreDoneOnlyWhenEveryArticleWasOpened() {
        Intent started = enter(1);
        NutritionArticleActivity articles = Robolectric.buildActivity(NutritionArticleActivity.class, started).setup().get();
        View list = articles.findViewById(R.id.activity_nutrition_article_rvArticles);
        TestSupport.tapText(list, "An extra meal");
        Intent opened = TestSupport.nextStarted(articles);
        NutritionArticleDetailActivity article = Robolectric.buildActivity(NutritionArticleDetailActivity.class, opened)
                .setup().get();
        assertEquals("A pregnant woman needs more food: add rice, beans and vegetables.",
                TestSupport.shownText(article.findViewById(R.id.activity_nutrition_article_detail_tvDesc)));
        // Only two of the three articles are opened on this visit.
        TestSupport.tapText(list, "Supporting your wife");
        back(started, articles);
        // Two of three opened leaves both the card and the stored flag false.
        assertFalse(ticked(1));
        assertFalse(new ShweMayMayNutritionDbAccess(TestSupport.app()).getProgress(1, PHONE).isCompleteArticle());

        started = enter(1);
        articles = Robolectric.buildActivity(NutritionArticleActivity.class, started).setup().get();
        list = articles.findViewById(R.id.activity_nutrition_article_rvArticles);
        // On a fresh articles screen all three titles are opened, which ticks the card.
        for (String title : new String[]{"An extra meal", "Supporting your wife", "Iodised salt"}) {
            TestSupport.tapText(list, title);
        }
        back(started, articles);
        assertTrue(ticked(1));
        assertTrue(new ShweMayMayNutritionDbAccess(TestSupport.app()).getProgress(1, PHONE).isCompleteArticle());
    }

    @Test
    public void quizIsDoneOnlyWhenEveryLessonHasAResult() {
        Intent started = enter(3);
        NutritionLessonActivity lessons = Robolectric.buildActivity(NutritionLessonActivity.class, started).setup().get();
        // With no quiz result stored, leaving the lesson screen does not tick the quiz card.
        back(started, lessons);
        assertFalse(ticked(3));

        // One result for lesson 1 of chapter 1 is written straight to the DB; that alone ticks the
        // quiz card on the next visit.
        NutritionQuizResultModel result = new NutritionQuizResultModel();
        result.setChapterId(1);
        result.setLessonId(1);
        result.setTotalMarks(10);
        result.setMemberPhoneNumber(PHONE);
        new NutritionQuizResultDbAccess(TestSupport.app()).addNutritionQuizResult(result);
        started = enter(3);
        lessons = Robolectric.buildActivity(NutritionLessonActivity.class, started).setup().get();
        back(started, lessons);
        assertTrue(ticked(3));
        assertTrue(new ShweMayMayNutritionDbAccess(TestSupport.app()).getProgress(1, PHONE).isCompleteQuiz());
    }

    @Test
    public void videosAreDoneOnlyWhenEveryVideoWasWatched() {
        Intent started = enter(2);
        NutritionVideoActivity videos = Robolectric.buildActivity(NutritionVideoActivity.class, started).setup().get();
        // The image slider is shown, but viewing it alone does not count as watching.
        assertEquals(View.VISIBLE, videos.findViewById(R.id.activity_nutrition_video_image_slider).getVisibility());
        back(started, videos);
        assertFalse(ticked(2));

        started = enter(2);
        videos = Robolectric.buildActivity(NutritionVideoActivity.class, started).setup().get();
        // Tapping the video starts the player screen, and the card is ticked on return.
        TestSupport.tapText(videos.findViewById(R.id.activity_nutrition_video_rvVideos), "Cooking a balanced meal");
        assertEquals("com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity",
                TestSupport.nextStarted(videos).getComponent().getClassName());
        back(started, videos);
        assertTrue(ticked(2));
        assertTrue(new ShweMayMayNutritionDbAccess(TestSupport.app()).getProgress(1, PHONE).isCompleteVideo());
    }
}
