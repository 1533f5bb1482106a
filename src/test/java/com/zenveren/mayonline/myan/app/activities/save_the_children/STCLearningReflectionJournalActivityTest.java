/*
 * Robolectric test of the reflection journal that follows the last activity of a material.
 * Progress seeded in STCCheckPointPref leaves the cup material as the only one not done, with its
 * first activity complete, so the second playing-list row is the last activity. Answers are read
 * back from BackendStub's "stc_lrj_answers" for the child. Each Continue after an answer posts it,
 * and the final free-text answer leads back to the progress screen.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.BackendStub;

/** The learning reflection journal after the last activity of a material. */
@RunWith(RobolectricTestRunner.class)
public class STCLearningReflectionJournalActivityTest {

    /**
     * Keeps only the stored answers whose KidID matches the child.
     */
    private static List<JsonObject> answers(int child) {
        return BackendStub.stored("stc_lrj_answers").stream().filter(a -> a.get("KidID").getAsInt() == child)
                .collect(Collectors.toList());
    }

    @Test
    public void eachAnswerIsSentAndTheLastOneLeadsBackToTheProgress() {
        STCSteps.member("+959451000061");
        int child = STCSteps.family("+959451000061", "Ma Nwe", 5);
        STCCheckPointPref pref = STCCheckPointPref.getInstance(TestSupport.app());
        // the cup material is the one left, and its first activity was played before
        pref.setStringPrefs(child + "_1", "[102,103,104,105,106,107,108]");
        // The key "101_1_" + child holds each activity's state in priority order: the first is
        // unlocked and completed, the second unlocked and not completed.
        pref.setStringPrefs("101_1_" + child, "[{\"priority\":1,\"isLocked\":false,\"isCompleted\":true},"
                + "{\"priority\":2,\"isLocked\":false,\"isCompleted\":false}]");
        Activity learning = STCSteps.learningMenu(STCSteps.childMenu());
        // Row 0 of the learning menu opens the cup material's list here.
        Activity list = STCSteps.next(STCSteps.menu(learning, R.id.activity_stc_learning_menu_rv, 0), STCPlayingListActivity.class);
        RecyclerView rv = list.findViewById(R.id.activity_stc_playing_list_rv);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Row 1 is the material's second and last activity, so completing it opens the journal.
        Activity playing = STCSteps.next(STCSteps.tap(list, rv, 1), STCPlayingActivity.class);
        TestSupport.tap(playing.findViewById(R.id.activity_stc_playing_btn_complete));
        Activity journal = STCSteps.next(playing, STCLearningReflectionJournalActivity.class);

        String question = STCSteps.text(journal.findViewById(R.id.activity_stc_learning_reflection_tv_question));
        assertTrue(question, question.contains("Did your child look at the cup"));
        // Continue with no choice made must post nothing. The always-true wait only makes the
        // count come after TestSupport's wait step rather than right after the tap.
        TestSupport.tap(journal.findViewById(R.id.activity_stc_learning_reflection_btn_continue));
        TestSupport.waitFor(() -> true);
        assertEquals(0, answers(child).size());

        // Yes is posted as "1" and No as "2", as the checks at the end confirm.
        TestSupport.tap(journal.findViewById(R.id.activity_stc_learning_reflection_rdo_btn_yes));
        TestSupport.tap(journal.findViewById(R.id.activity_stc_learning_reflection_btn_continue));
        TestSupport.waitFor(() -> answers(child).size() == 1);
        TestSupport.tap(journal.findViewById(R.id.activity_stc_learning_reflection_rdo_btn_no));
        TestSupport.tap(journal.findViewById(R.id.activity_stc_learning_reflection_btn_continue));
        TestSupport.waitFor(() -> answers(child).size() == 2);
        // After the two choice answers, the free-text card appears.
        TestSupport.waitFor(() -> journal.findViewById(R.id.activity_stc_learning_reflection_cv_free_text).isShown());
        ((EditText) journal.findViewById(R.id.activity_stc_learning_reflection_et_free_text)).setText("Hiding the toy");
        TestSupport.tap(journal.findViewById(R.id.activity_stc_learning_reflection_btn_continue));

        Intent[] back = new Intent[1];
        TestSupport.waitFor(() -> (back[0] = TestSupport.nextStarted(journal)) != null);
        assertEquals(STCLearningProgressActivity.class.getName(), back[0].getComponent().getClassName());
        // The way back to the progress screen sets FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((back[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        List<JsonObject> sent = answers(child);
        assertEquals("1", sent.get(0).get("Answer").getAsString());
        assertEquals("2", sent.get(1).get("Answer").getAsString());
        assertEquals("Hiding the toy", sent.get(2).get("Answer").getAsString());
        // The third answer carries question id 3 and the member's phone as MainGiverPhNumber.
        assertEquals(3, sent.get(2).get("LearningRecordQuestionID").getAsInt());
        assertEquals("+959451000061", sent.get(2).get("MainGiverPhNumber").getAsString());
    }
}
