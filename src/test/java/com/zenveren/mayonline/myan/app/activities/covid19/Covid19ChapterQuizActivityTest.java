/*
 * Plays chapter 1's quiz from start to end and checks the score that the complete screen shows and
 * sends. The quiz is reached through the chapter detail helpers. Its ViewPager pages are found by
 * the switcher tags FragmentPagerAdapter gives them, and each answer goes through pick, confirm,
 * result dialog and continue. After the last answer the quiz finishes and starts the complete
 * screen, whose Close button sends the mark. Marks are read back from the backend's store and
 * filtered by this member's phone number, and they are counted before and after Close rather than
 * taken as absolute numbers.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;

import mm.technomation.mmtext.MMTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.BackendStub;

/** A chapter's quiz, its score and the score sent from the complete screen. */
@RunWith(RobolectricTestRunner.class)
public class Covid19ChapterQuizActivityTest {

    /**
     * The logged-in member. The same number is used to filter the marks stored by the backend.
     */
    private static final String PHONE = "+959420000103";

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn(PHONE, true);
        // Clearing the list cache and chapter 1's detail cache makes the quiz load from the
        // backend.
        for (String file : new String[]{"Covid19ChapterSaved.json", "Covid19ChapterDetail_1.json"}) {
            CacheHelper.getInstance(TestSupport.app()).deleteFile(file);
        }
    }

    private static Fragment page(Covid19ChapterQuizActivity quiz, int page) {
        // Pages carry the tag "android:switcher:" plus the pager id and position, as
        // FragmentPagerAdapter names them. So page 1 is the second question.
        String tag = "android:switcher:" + R.id.covid_19_quiz_viewpager + ":" + page;
        // The pager is settled first, so a page moved to after the previous answer is attached
        // before the lookup.
        TestSupport.settle(quiz.findViewById(R.id.covid_19_quiz_viewpager));
        // Also waits for the page's view, because the answer list and the button are read from it.
        TestSupport.waitFor(() -> quiz.getSupportFragmentManager().findFragmentByTag(tag) != null
                && quiz.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return quiz.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Picks the answer at this row of the page, confirms it and continues past the result dialog. */
    private static void answer(Covid19ChapterQuizActivity quiz, int page, int row) {
        Fragment fragment = page(quiz, page);
        RecyclerView answers = fragment.getView().findViewById(R.id.rv_covid_quiz);
        // Answer is enabled only once an answer is picked
        assertFalse(fragment.getView().findViewById(R.id.btn_covid_quiz_Answer).isEnabled());
        // Picking an answer row is what enables the Answer button tapped next.
        TestSupport.tap(TestSupport.row(answers, row).findViewById(R.id.tv_nrc_info_graph_quiz_answer));
        TestSupport.tap(fragment.getView().findViewById(R.id.btn_covid_quiz_Answer));
        TestSupport.waitFor(() -> quiz.getSupportFragmentManager().findFragmentByTag("Covid19QuizResultDialog") != null
                && ((DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag("Covid19QuizResultDialog")).getDialog() != null);
        DialogFragment result = (DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag("Covid19QuizResultDialog");
        // Continue dismisses the result dialog and moves the quiz on.
        TestSupport.tap(result.getDialog().findViewById(R.id.btn_covid_quiz_Continue));
        // Waits for the dialog to go, so the next page lookup or the finishing check sees the quiz
        // after Continue.
        TestSupport.waitFor(() -> quiz.getSupportFragmentManager().findFragmentByTag("Covid19QuizResultDialog") == null);
    }

    private static Covid19ChapterQuizActivity openChapterOneQuiz() {
        Covid19ChapterDetailActivity detail = Covid19ChapterDetailActivityTest.openChapter(0);
        RecyclerView tiles = Covid19ChapterDetailActivityTest.tiles(detail, 4);
        // Tile index 2 is the quiz, in chapter 1's order of article, video, quiz and tip.
        return Robolectric.buildActivity(Covid19ChapterQuizActivity.class,
                Covid19ChapterDetailActivityTest.enter(detail, tiles, 2)).setup().get();
    }

    /** The complete screen after one right (10 points) and one wrong answer on chapter 1's quiz. */
    private static Covid19ChapterQuizCompleteActivity playChapterOneQuiz() {
        Covid19ChapterQuizActivity quiz = openChapterOneQuiz();
        // Row 0 on page 0 is the right answer and row 1 on page 1 a wrong one, which gives the ten
        // points checked later.
        answer(quiz, 0, 0);
        answer(quiz, 1, 1);
        // After the second answer the quiz closes itself and starts the complete screen.
        assertTrue(quiz.isFinishing());
        Intent complete = TestSupport.nextStarted(quiz);
        assertEquals(Covid19ChapterQuizCompleteActivity.class.getName(), complete.getComponent().getClassName());
        return Robolectric.buildActivity(Covid19ChapterQuizCompleteActivity.class, complete).setup().get();
    }

    private static List<JsonObject> marksOfThisMember() {
        // Only this member's marks are kept, so marks stored for other members do not change the
        // counts.
        return BackendStub.stored("covid_marks").stream()
                .filter(m -> PHONE.equals(m.get("Memberphno").getAsString())).collect(Collectors.toList());
    }

    @Test
    public void aRightAndAWrongAnswerScoreTenAndTheScoreIsSent() {
        Covid19ChapterQuizCompleteActivity complete = playChapterOneQuiz();
        // Counted after the complete screen is built and before Close, so the difference below is
        // the mark that Close sends.
        int sentBefore = marksOfThisMember().size();
        // The total is read through getMyanmarText of the screen's MMTextView.
        assertEquals("\u1041\u1040 \u1019\u103e\u1010\u103a",
                ((MMTextView) complete.findViewById(R.id.tv_covid_quiz_complete_TotalMarks)).getMyanmarText().toString());

        TestSupport.tap(complete.findViewById(R.id.btn_covid_quiz_complete_Close));
        TestSupport.waitFor(complete::isFinishing);
        List<JsonObject> sent = marksOfThisMember();
        // Exactly one new mark: 10 points, link 1 and lesson 1, of type Chapter.
        assertEquals(1, sent.size() - sentBefore);
        assertEquals(10, sent.get(sentBefore).get("Mark").getAsInt());
        assertEquals(1, sent.get(sentBefore).get("LinkID").getAsInt());
        assertEquals(1, sent.get(sentBefore).get("LessonId").getAsInt());
        assertEquals("Chapter", sent.get(sentBefore).get("Type").getAsString());
    }

    @Test
    public void offlineTheScoreStaysAndTheInternetDialogShows() {
        Covid19ChapterQuizCompleteActivity complete = playChapterOneQuiz();
        int sentBefore = marksOfThisMember().size();
        // Clearing the active network makes the app find no connection when Close is tapped.
        shadowOf((ConnectivityManager) TestSupport.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        TestSupport.tap(complete.findViewById(R.id.btn_covid_quiz_complete_Close));
        // The no-connection prompt is an AppCompat AlertDialog, waited for as the latest dialog
        // shown.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Offline, the complete screen stays open and the backend stores no new mark.
        assertFalse(complete.isFinishing());
        assertEquals(sentBefore, marksOfThisMember().size());
    }
}
