/*
 * Drives the commitment list opened from the dashboard's nutrition timeline, then checks the
 * member's local progress row and what the backend stub received. Setup logs in, opens the
 * timeline, waits for the commitments cache file, taps the commitment text and builds the list
 * screen from the intent the timeline started. The tests finish a chapter by writing all four
 * completion flags through the progress DB, then tap a commitment. The first follows the ticked
 * row through a connectivity broadcast and a sync run to the posted record; the second expects a
 * lock dialog instead.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterActivityTest;
import com.zenveren.mayonline.myan.app.db.ShweMayMayNutritionDbAccess;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionProgressModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.backend.BackendStub;

/** Commitments, which only a finished chapter may tick, sent by the sync adapter. */
@RunWith(RobolectricTestRunner.class)
public class CommitmentListActivityTest {

    private static final String PHONE = "+959420000303";

    private CommitmentListActivity commitments;
    private RecyclerView list;
    private ShweMayMayNutritionDbAccess progress;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.freshCacheHelper();
        TestSupport.loggedIn(PHONE, true);
        NutritionChapterActivity timeline = (NutritionChapterActivity) Covid19ChapterActivityTest.fromTheDashboard("Nutrition");
        File saved = new File(TestSupport.app().getCacheDir(), "CommitmentSaved.json");
        // The timeline's commitment text is tapped only after the commitments file exists in the
        // cache directory, so the list screen does not open before that file is written.
        TestSupport.waitFor(saved::exists);
        TestSupport.tap(timeline.findViewById(R.id.nutrition_commitment_text));
        commitments = Robolectric.buildActivity(CommitmentListActivity.class, TestSupport.nextStarted(timeline)).setup().get();
        list = commitments.findViewById(R.id.activity_commitment_list_rvCommitments);
        // Idling the main looper runs posted work before the tests read the list's adapter.
        shadowOf(Looper.getMainLooper()).idle();
        progress = new ShweMayMayNutritionDbAccess(TestSupport.app());
    }

    /**
     * Sets all four completion flags on the member's progress row for this chapter and writes the
     * row back; ticking a commitment depends on the chapter being finished.
     */
    private void finishChapter(int chapterId) {
        NutritionProgressModel row = progress.getProgress(chapterId, PHONE);
        row.setCompleteKeyMessage(true);
        row.setCompleteArticle(true);
        row.setCompleteVideo(true);
        row.setCompleteQuiz(true);
        progress.updateProgress(row);
    }

    @Test
    public void tickedCommitmentOfAFinishedChapterIsSentBySync() {
        // Three commitments are listed before anything is tapped.
        assertEquals(3, list.getAdapter().getItemCount());
        finishChapter(1);
        TestSupport.tapText(list, "I will eat one extra meal every day");

        NutritionProgressModel row = progress.getProgress(1, PHONE);
        assertTrue(row.isCommit());
        // The tick is stored locally first and is not yet flagged as synced.
        assertFalse(row.isSyncToServer());

        // The connectivity broadcast, a looper idle and the sync run together send the pending
        // commitment; the posted record is then found by phone number among the stub's stored
        // commitment posts.
        TestSupport.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.runSyncs();
        JsonObject sent = BackendStub.stored("commitment_posts").stream()
                .filter(c -> PHONE.equals(c.get("UserPhoneNumber").getAsString())).findFirst().get();
        assertEquals(1, sent.get("ChapterID").getAsInt());
        assertTrue(sent.get("IsSet").getAsBoolean());
        assertTrue(progress.getProgress(1, PHONE).isSyncToServer());
    }

    @Test
    public void commitmentOfAnUnfinishedChapterStaysLocked() {
        // Chapter 2 is never finished in this test, so the tap is refused: the row stays
        // uncommitted and a dialog shows instead.
        TestSupport.tapText(list, "I will give only breast milk for six months");

        assertFalse(progress.getProgress(2, PHONE).isCommit());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
