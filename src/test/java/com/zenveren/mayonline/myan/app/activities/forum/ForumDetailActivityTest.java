/*
 * Exercises a forum question's detail screen: answering the question, editing and deleting one's
 * own answer through dialogs, hiding those buttons on other members' answers, and opening the
 * question's photo full size. Each test opens the question from the real forum list through
 * ForumActivityTest's helpers, so the detail gets the same intent the list sends. Stored answers
 * are checked in the stub by the poster's phone. Rows are checked in the detail list, where row 0
 * is the question and the later rows are answers.
 */
package com.zenveren.mayonline.myan.app.activities.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.dialog.ForumAnswerDeleteDialog;
import com.zenveren.mayonline.myan.app.dialog.ForumAnswerUpdateDialog;
import com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog;
import com.zenveren.mayonline.myan.app.models.forum.ForumQuestion;

import mm.technomation.mmtext.MMTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.BackendStub;

/** Answer a forum question and edit or delete one's own answers. */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** The detail screen of the list's question that starts so, opened as the list opens it. */
    private static ForumDetailActivity openQuestion(ForumActivity forum, String questionStart) {
        RecyclerView list = forum.findViewById(R.id.content_forum_rvForum);
        // Waits for the header card and some question rows before scanning them.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 4);
        int row = 1;
        while (!ForumActivityTest.questionAt(list, row).startsWith(questionStart)) row++;
        TestSupport.tap(TestSupport.row(list, row).findViewById(R.id.item_forum_tvQuestion));
        // The detail is built from the intent the list tap started, so it receives the question
        // just as the list passes it.
        return Robolectric.buildActivity(ForumDetailActivity.class, TestSupport.nextStarted(forum)).setup().get();
    }

    private static RecyclerView rows(ForumDetailActivity detail) {
        // Row 0 of this list is the question itself and every later row is an answer.
        return detail.findViewById(R.id.activity_forum_detail_rv);
    }

    private static void send(ForumDetailActivity detail, String answer) {
        ((EditText) detail.findViewById(R.id.et_answer)).setText(answer);
        TestSupport.tap(detail.findViewById(R.id.btn_send));
        // the answer is stored once the server gave it an id: then its edit button shows
        TestSupport.waitFor(() -> TestSupport.row(rows(detail), 1).findViewById(R.id.item_forum_answer_btn_edit).getVisibility() == View.VISIBLE);
    }

    private static List<JsonObject> answersFrom(String phone) {
        // Every stored answer must carry a Userphono field, since it is read without a presence
        // check.
        return BackendStub.stored("forum_answers").stream()
                .filter(a -> phone.equals(a.get("Userphono").getAsString())).collect(Collectors.toList());
    }

    private static DialogFragment dialog(ForumDetailActivity detail, Class<?> type) {
        // Dialogs are looked up by their class name used as the fragment tag, and the wait also
        // requires a created dialog because callers read views through getDialog() right after.
        TestSupport.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag(type.getName()) != null
                && ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(type.getName())).getDialog() != null);
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    @Test
    public void answerThenEditAndDeleteOnesOwnAnswer() {
        String phone = "+959420000211";
        TestSupport.loggedIn(phone, true);
        ForumActivity forum = ForumActivityTest.openForum();
        ForumDetailActivity detail = openQuestion(forum, "My baby is 6 months old");
        // the question, then its answers (two in the seed data)
        TestSupport.waitFor(() -> rows(detail).getAdapter().getItemCount() >= 3);
        // Row count before answering, used later to check that deleting the answer brings the list
        // back to where it started.
        int shown = rows(detail).getAdapter().getItemCount();

        // The new answer lands in row 1, right under the question, which is the row send waits on.
        send(detail, "Try mashed sweet potato.");
        List<JsonObject> mine = answersFrom(phone);
        assertEquals(1, mine.size());
        // The question picked has id 1 in the seed data, and the stored user name is the logged-in
        // member's own.
        assertEquals(1, mine.get(0).get("QuestionId").getAsInt());
        assertEquals("Daw Hla", mine.get(0).get("Username").getAsString());

        TestSupport.tap(TestSupport.row(rows(detail), 1).findViewById(R.id.item_forum_answer_btn_edit));
        DialogFragment update = dialog(detail, ForumAnswerUpdateDialog.class);
        ((EditText) update.getDialog().findViewById(R.id.dialog_forum_answer_update_et_answer)).setText("Try mashed sweet potato with egg.");
        TestSupport.tap(update.getDialog().findViewById(R.id.dialog_forum_answer_update_btn_update));
        // Waits until both the stored text and the row's shown text carry the edit, so both the
        // stub and the list have taken it.
        TestSupport.waitFor(() -> "Try mashed sweet potato with egg.".equals(answersFrom(phone).get(0).get("ChatText").getAsString())
                && ((MMTextView) TestSupport.row(rows(detail), 1).findViewById(R.id.item_forum_answer_tvAnswer)).getMyanmarText()
                .toString().equals("Try mashed sweet potato with egg."));

        TestSupport.tap(TestSupport.row(rows(detail), 1).findViewById(R.id.item_forum_answer_btn_delete));
        TestSupport.tap(dialog(detail, ForumAnswerDeleteDialog.class).getDialog().findViewById(R.id.dialog_forum_answer_delete_btn_delete));
        // The delete is done when the stub holds none of this member's answers and the list is
        // back to its starting count.
        TestSupport.waitFor(() -> answersFrom(phone).isEmpty() && rows(detail).getAdapter().getItemCount() == shown);

        // going back hands the question, with its answers as now, to the list
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key makes the detail finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        ForumQuestion returned = shadowOf(detail).getResultIntent().getParcelableExtra(ForumDetailActivity.EXTRA_RETURN_FORUM_QUESTION);
        // The returned answer list has one item fewer than the rows shown, since one row is the
        // question itself: with the seed's two answers, shown is 3 and the list holds 2.
        assertEquals(shown - 1, returned.getAnswerList().size());
    }

    @Test
    public void onlyOnesOwnStoredAnswersOfferEditAndDelete() {
        TestSupport.loggedIn("+959420000212", true);
        ForumDetailActivity detail = openQuestion(ForumActivityTest.openForum(), "My baby is 6 months old");
        TestSupport.waitFor(() -> rows(detail).getAdapter().getItemCount() >= 3);
        // Row 0 is the question, so every answer row from 1 on is checked, and none of them belong
        // to this member yet.
        for (int row = 1; row < rows(detail).getAdapter().getItemCount(); row++) {
            assertEquals(View.GONE, TestSupport.row(rows(detail), row).findViewById(R.id.item_forum_answer_btn_edit).getVisibility());
            assertEquals(View.GONE, TestSupport.row(rows(detail), row).findViewById(R.id.item_forum_answer_btn_delete).getVisibility());
        }
        send(detail, "Mashed banana worked for us.");
        // After sending, the member's own answer in row 1 offers delete, while the seed answer
        // pushed down to row 2 still hides edit.
        assertEquals(View.VISIBLE, TestSupport.row(rows(detail), 1).findViewById(R.id.item_forum_answer_btn_delete).getVisibility());
        assertEquals(View.GONE, TestSupport.row(rows(detail), 2).findViewById(R.id.item_forum_answer_btn_edit).getVisibility());
    }

    @Test
    public void theQuestionsPhotoOpensFullSize() {
        TestSupport.loggedIn("+959420000213", true);
        ForumDetailActivity detail = openQuestion(ForumActivityTest.openForum(), "Is it normal to have swollen feet");
        // The photo view sits in row 0, the question row; this question has a photo in the seed
        // data.
        TestSupport.tap(TestSupport.row(rows(detail), 0).findViewById(R.id.item_forum_question_ivPhoto));
        assertTrue(dialog(detail, ImageDetailsDialog.class).getDialog().isShowing());
    }
}
