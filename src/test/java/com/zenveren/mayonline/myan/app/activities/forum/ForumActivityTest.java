/*
 * Exercises the community forum list and the screen for asking a question, against the stub
 * backend. Tests open the list and wait until its pages have finished loading before driving the
 * search box, the add button and the returned result. Posted questions are checked by reading what
 * the stub stored for the member's phone. The helpers openForum and questionAt are package-level
 * so the detail-screen tests reuse them. Other tests cover the nickname prompt for members with no
 * name and the checks made before a question is posted.
 */
package com.zenveren.mayonline.myan.app.activities.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.models.MemberModel;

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

/** Browse, search and ask community questions, from the dashboard's forum tile. */
@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Builds the list from an explicit intent and runs it through create, start and resume; the
     * member must already be logged in, because each test calls loggedIn before this.
     */
    static ForumActivity openForum() {
        return Robolectric.buildActivity(ForumActivity.class, new Intent(TestSupport.app(), ForumActivity.class)).setup().get();
    }

    /** The question text shown at this row of the forum list ("" on a loading row). */
    static String questionAt(RecyclerView list, int row) {
        // Row 0 is the header card, so callers start at row 1; a row without the question view,
        // such as a loading row, yields null here.
        MMTextView question = TestSupport.row(list, row).findViewById(R.id.item_forum_tvQuestion);
        return question == null ? "" : question.getMyanmarText().toString();
    }

    /**
     * No page is loading: the list holds its questions and its last row is one, not a loading
     * row. A refresh that comes while a page loads is dropped, as the forum means it to.
     */
    private static boolean settled(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        int count = adapter.getItemCount();
        // Needs the header, some questions and one more row, then compares the last row's view
        // type with row 1's question type. A trailing loading row has another type and fails the
        // check. For example, four rows whose fourth is a loader return false until the loader is
        // replaced by a question.
        return count >= 4 && adapter.getItemViewType(count - 1) == adapter.getItemViewType(1);
    }

    private static List<JsonObject> questionsFrom(String phone) {
        // Keeps only stored questions whose Userphono matches; records without that field are
        // skipped rather than read.
        return BackendStub.stored("forum_questions").stream()
                .filter(q -> q.has("Userphono") && phone.equals(q.get("Userphono").getAsString())).collect(Collectors.toList());
    }

    @Test
    public void browseSearchAndAskAQuestion() {
        TestSupport.loggedIn("+959420000201", true);
        ForumActivity forum = openForum();
        RecyclerView list = forum.findViewById(R.id.content_forum_rvForum);
        // the header card, then the questions newest first; the next page the list asks for once
        // they are shown is over before the member types
        TestSupport.waitFor(() -> questionAt(list, 1).startsWith("How do I keep breast milk") && settled(list));

        ((EditText) forum.findViewById(R.id.content_forum_etSearch)).setText("swollen");
        // Searching narrows the list to the header plus one matching question, so the count is
        // exactly two.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && questionAt(list, 1).startsWith("Is it normal to have swollen feet"));

        TestSupport.tap(forum.findViewById(R.id.fab_add_forum));
        Intent ask = TestSupport.nextStarted(forum);
        assertEquals(AddNewForumActivity.class.getName(), ask.getComponent().getClassName());
        // The started intent builds a real ask screen, so its post button runs against the stub.
        AddNewForumActivity add = Robolectric.buildActivity(AddNewForumActivity.class, ask).setup().get();
        ((EditText) add.findViewById(R.id.activity_add_new_forum_edt_question)).setText("Can I drink coconut water while pregnant?");
        TestSupport.tap(add.findViewById(R.id.activity_add_new_forum_btn_post));
        TestSupport.waitFor(add::isFinishing);
        // This RESULT_OK is the result that is later handed back to the list.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        List<JsonObject> asked = questionsFrom("+959420000201");
        // Only this member's questions are counted, so other seed questions cannot disturb the
        // one-record check; the stored member name is the logged-in member's, since the form has
        // no name field.
        assertEquals(1, asked.size());
        assertEquals("Can I drink coconut water while pregnant?", asked.get(0).get("Question").getAsString());
        assertEquals("Daw Hla", asked.get(0).get("MemberName").getAsString());

        // the list's own reload after the search box was cleared (and any next page it asks for)
        // is over while the member types, so the refresh the result asks for is not dropped
        TestSupport.waitFor(() -> settled(list));
        // The two activities were built separately, so the ask screen's result is delivered to the
        // list through its shadow.
        shadowOf(forum).receiveResult(ask, Activity.RESULT_OK, null);
        // The refreshed list puts the new question first, at row 1, right under the header.
        TestSupport.waitFor(() -> questionAt(list, 1).equals("Can I drink coconut water while pregnant?"));
    }

    @Test
    public void aKeywordTypedWhileASearchLoadsIsSearchedWhenItEnds() {
        TestSupport.loggedIn("+959420000204", true);
        ForumActivity forum = openForum();
        RecyclerView list = forum.findViewById(R.id.content_forum_rvForum);
        // The first load must settle before typing starts, so the searches below are not mixed
        // with it.
        TestSupport.waitFor(() -> settled(list));
        EditText search = forum.findViewById(R.id.content_forum_etSearch);
        // Both keywords are typed while the backend holds back its replies, with a typing pause
        // after each, so the first search is still loading when the second keyword arrives.
        TestSupport.whileBackendWaits(() -> {
            search.setText("milk");
            TestSupport.typingPause();
            search.setText("swollen");
            TestSupport.typingPause();
        });
        // Only the later keyword's result may remain: one question under the header.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && questionAt(list, 1).startsWith("Is it normal to have swollen feet"));
    }

    @Test
    public void aMemberWithoutANameIsAskedForANicknameFirst() {
        MemberModel member = TestSupport.loggedIn("+959420000202", true);
        MemberDbAccess members = new MemberDbAccess(TestSupport.app());
        // Storing an empty name for the member is what makes the forum ask for a nickname when it
        // opens.
        member.setMemberName("");
        members.updateMember(member);

        ForumActivity forum = openForum();
        // The prompt is taken as the latest dialog shown, right after the forum is built.
        Dialog nickname = ShadowDialog.getLatestDialog();
        assertTrue(nickname.isShowing());
        ((EditText) nickname.findViewById(R.id.edt_nickname)).setText("Ma Aye");
        TestSupport.tap(nickname.findViewById(R.id.btn_finish));
        assertFalse(nickname.isShowing());
        // Finishing the dialog writes the nickname to the member table, read back here by member
        // id.
        assertEquals("Ma Aye", members.getMemberById(member.getMemberId()).getMemberName());
        assertFalse(forum.isFinishing());

        // closing the dialog without a name leaves the forum
        member.setMemberName("");
        members.updateMember(member);
        // A second forum is opened after the name is cleared again, and its close button is
        // pressed without typing a name.
        ForumActivity again = openForum();
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aQuestionIsPostedOnlyWhenTypedAndOnline() {
        TestSupport.loggedIn("+959420000203", true);
        AddNewForumActivity add = Robolectric.buildActivity(AddNewForumActivity.class).setup().get();
        // A first tap with the question box empty must leave the screen open.
        TestSupport.tap(add.findViewById(R.id.activity_add_new_forum_btn_post));
        assertFalse(add.isFinishing());

        // Clearing the active network makes the device appear offline to the ask screen.
        shadowOf((ConnectivityManager) TestSupport.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((EditText) add.findViewById(R.id.activity_add_new_forum_edt_question)).setText("Where can I get iron tablets?");
        TestSupport.tap(add.findViewById(R.id.activity_add_new_forum_btn_post));
        // Offline, posting shows the connection alert fragment instead of finishing, and nothing
        // reaches the stub.
        TestSupport.waitFor(() -> add.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentConnectionAlertDialog));
        assertFalse(add.isFinishing());
        assertTrue(questionsFrom("+959420000203").isEmpty());
    }
}
