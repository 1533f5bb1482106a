/*
 * Checks the nutrition timeline screen: the member's total marks and rank, chapters that open only
 * in order, and the chapter list reloading after a language choice. Every test logs in fresh.
 * openTimeline builds the screen directly, while the first test takes it from the dashboard path,
 * and both wait until the list shows its last title. Progress is changed through the nutrition DB
 * and reaches the timeline when the detail screen is closed with Back and its result is delivered.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterActivityTest;
import com.zenveren.mayonline.myan.app.activities.setting.SettingLanguageChooseActivity;
import com.zenveren.mayonline.myan.app.db.ShweMayMayNutritionDbAccess;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionChapterModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionProgressModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The chapter timeline with marks and rank, chapters unlocking in order, the language menu. */
@RunWith(RobolectricTestRunner.class)
public class NutritionChapterActivityTest {

    /** The stand-in holds lesson marks 20 and 10 for this member, the best of all members. */
    private static final String PHONE = "+959450000002";

    /**
     * Set by showTimeline; every tap and text lookup in the tests goes through the chapters list.
     */
    private NutritionChapterActivity timeline;
    private RecyclerView chapters;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.freshCacheHelper();
        TestSupport.loggedIn(PHONE, true);
    }

    /** Opens the timeline as the dashboard does and waits for the chapter titles. */
    private void openTimeline(String lastTitle) {
        showTimeline(Robolectric.buildActivity(NutritionChapterActivity.class,
                new Intent(TestSupport.app(), NutritionChapterActivity.class)).setup().get(), lastTitle);
    }

    private void showTimeline(NutritionChapterActivity screen, String lastTitle) {
        timeline = screen;
        chapters = timeline.findViewById(R.id.activity_nutrition_timeline_rvTimeline);
        // Waiting for the last title as well as visibility means the list has been filled, not
        // only laid out.
        TestSupport.waitFor(() -> chapters.isShown() && TestSupport.viewWithText(chapters, lastTitle) != null);
    }

    @Test
    public void showsChaptersWithMarksAndRankAndOpensTheFirstChapter() {
        showTimeline((NutritionChapterActivity) Covid19ChapterActivityTest.fromTheDashboard("Nutrition"), "Breastfeeding");
        // Marks and rank are compared as shown text, so the number formatting of the screen is
        // part of what is checked.
        assertEquals("၃၀ မှတ်", marks(timeline));
        assertEquals("၁", TestSupport.shownText(timeline.findViewById(R.id.activity_nutrition_timeline_tvLevel)));

        TestSupport.tapText(chapters, "Eating well in pregnancy");
        Intent detail = TestSupport.nextStarted(timeline);
        assertEquals(NutritionChapterDetailActivity.class.getName(), detail.getComponent().getClassName());
        NutritionChapterModel chapter = detail.getParcelableExtra(NutritionChapterDetailActivity.EXTRA_NUTRITION_CHAPTER);
        // The first chapter opens with no earlier progress.
        assertEquals(1, chapter.getChapterId());
    }

    @Test
    public void nextChapterOpensOnlyOnceEveryPartOfTheLastIsDone() {
        openTimeline("Breastfeeding");
        TestSupport.tapText(chapters, "Breastfeeding");
        // With chapter 1 unfinished, tapping chapter 2 starts no screen and shows a lock dialog,
        // which is dismissed before the next tap.
        assertNull(TestSupport.nextStarted(timeline));
        Dialog locked = ShadowDialog.getLatestDialog();
        assertTrue(locked.isShowing());
        locked.dismiss();

        // chapter 1 with three parts done comes back from its detail screen: chapter 2 stays locked
        TestSupport.tapText(chapters, "Eating well in pregnancy");
        Intent detail = TestSupport.nextStarted(timeline);
        ShweMayMayNutritionDbAccess progress = new ShweMayMayNutritionDbAccess(TestSupport.app());
        NutritionProgressModel row = progress.getProgress(1, PHONE);
        row.setCompleteKeyMessage(true);
        row.setCompleteArticle(true);
        row.setCompleteVideo(true);
        progress.updateProgress(row);
        // Three of four parts are done; coming back from the detail screen gives the timeline the
        // new row, yet chapter 2 still starts nothing.
        backFrom(detail);
        TestSupport.tapText(chapters, "Breastfeeding");
        assertNull(TestSupport.nextStarted(timeline));

        // the quiz done too: chapter 2 opens
        row.setCompleteQuiz(true);
        // This is the same row object, now with all four flags set; the timeline sees it only
        // after another visit to chapter 1's detail screen.
        progress.updateProgress(row);
        TestSupport.tapText(chapters, "Eating well in pregnancy");
        // Opening chapter 1 and leaving it with Back is what hands the updated progress to the
        // timeline.
        backFrom(TestSupport.nextStarted(timeline));
        TestSupport.tapText(chapters, "Breastfeeding");
        Intent second = TestSupport.nextStarted(timeline);
        assertNotNull(second);
        assertEquals(2, ((NutritionChapterModel) second.getParcelableExtra(
                NutritionChapterDetailActivity.EXTRA_NUTRITION_CHAPTER)).getChapterId());

        // a later start from the cache keeps chapter 2 open
        openTimeline("Breastfeeding");
        // A newly built timeline, loading from the cache, still lets chapter 2 start.
        TestSupport.tapText(chapters, "Breastfeeding");
        assertNotNull(TestSupport.nextStarted(timeline));
    }

    @Test
    public void languageMenuReloadsTheChaptersOfTheChosenLanguage() {
        openTimeline("Breastfeeding");
        // The font action starts the language chooser, whose result comes back to the timeline.
        TestSupport.tap(timeline.findViewById(R.id.action_font));
        Intent chooser = TestSupport.nextStarted(timeline);
        assertEquals(SettingLanguageChooseActivity.class.getName(), chooser.getComponent().getClassName());
        SettingLanguageChooseActivity language = Robolectric.buildActivity(SettingLanguageChooseActivity.class, chooser)
                .setup().get();
        TestSupport.tap(language.findViewById(R.id.radioRakhine));
        language.onBackPressed();
        // After Rakhine is picked and Back pressed, the chooser's result is delivered to the
        // timeline, which must reload a single chapter carrying the Rakhine marker.
        TestSupport.deliverResult(timeline, chooser, language);

        TestSupport.waitFor(() -> TestSupport.viewWithText(chapters, "(Rakhine)") != null);
        assertEquals(1, chapters.getAdapter().getItemCount());
    }

    /** The timeline's total marks, once they have loaded. */
    static String marks(NutritionChapterActivity timeline) {
        View marks = timeline.findViewById(R.id.activity_nutrition_timeline_tvTotalMarks);
        // Waits for both a visible view and non-empty text, since the view can be shown before the
        // marks arrive.
        TestSupport.waitFor(() -> marks.getVisibility() == View.VISIBLE && !TestSupport.shownText(marks).isEmpty());
        return TestSupport.shownText(marks);
    }

    /** The detail screen closed with Back, its result handed to the timeline. */
    private void backFrom(Intent detailIntent) {
        NutritionChapterDetailActivity detail = Robolectric.buildActivity(NutritionChapterDetailActivity.class, detailIntent)
                .setup().get();
        detail.onBackPressed();
        TestSupport.deliverResult(timeline, detailIntent, detail);
        // Idling runs the timeline's result handling before the next tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
