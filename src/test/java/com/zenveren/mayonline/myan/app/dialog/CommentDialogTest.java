/*
 * Exercises an article's comment dialog from the news feed against BackendStub: posting, editing
 * and deleting a comment, asking a nameless member for a name, and keeping an unsent draft for
 * each article. openFeed builds the main activity on the feed tab and stores the feed fragment and
 * its card list in fields that comments() and commentCount() then read, so each test must call it
 * first. Stored comments are found by their text among the backend's comment rows, and the card's
 * comment count shows that the feed follows each change.
 */
package com.zenveren.mayonline.myan.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentNewsFeed;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;

/** The comments of an article, opened from its card in the feed. */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest {

    /**
     * Article id the posted comment must carry in its articleId field.
     */
    private static final String VACCINES = "a1f0c3d2-0002-4b5e-9a10-222222222222";

    private MainAppActivity main;
    private FragmentNewsFeed feed;
    private RecyclerView cards;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private void openFeed() {
        main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        TestSupport.mainTab(main, "News Feed");
        // Keeps the last FragmentNewsFeed found; if none is attached, feed stays null and the next
        // line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentNewsFeed) feed = (FragmentNewsFeed) f;
        }
        cards = feed.getView().findViewById(R.id.fragment_news_feed_rv);
        // More than three cards must have loaded before any test looks for a card by its title.
        TestSupport.waitFor(() -> cards.getAdapter().getItemCount() > 3);
    }

    /** Taps the card's comment button and waits for the first page of comments. */
    private CommentDialog comments(String title) {
        TestSupport.tapText(TestSupport.newsCard(cards, title).findViewById(R.id.item_news_feed_layout_comment), "Comment");
        // Running half a second of main-looper time lets the dialog be added before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CommentDialog dialog = (CommentDialog) feed.getChildFragmentManager().findFragmentByTag("CommentDialog");
        // The wait below ends when the list is empty or its last row has a view type above 1,
        // which the test takes as a loaded comment rather than the progress row.
        RecyclerView list = dialog.getView().findViewById(R.id.rv_comments);
        // the progress row leaves when the page has come
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0 || list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) > 1);
        return dialog;
    }

    /** The comment texts shown, top first; read again from the top when the list shrinks meanwhile. */
    private static List<String> shown(CommentDialog dialog) {
        RecyclerView list = dialog.getView().findViewById(R.id.rv_comments);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = TestSupport.rowUnlessShorter(list, i);
            // A null row means the list got shorter during the loop, so the read starts again from
            // the top until one pass completes.
            if (row == null) return shown(dialog);
            texts.add(((TextView) row.findViewById(R.id.item_comment_tv_comment)).getText().toString());
        }
        return texts;
    }

    /**
     * Returns the first row whose comment text matches exactly, and fails the test when no row
     * does.
     */
    private static View commentRow(CommentDialog dialog, String text) {
        RecyclerView list = dialog.getView().findViewById(R.id.rv_comments);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = TestSupport.rowUnlessShorter(list, i);
            if (((TextView) row.findViewById(R.id.item_comment_tv_comment)).getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no comment " + text);
    }

    private static void send(CommentDialog dialog, String text) {
        ((EditText) dialog.getView().findViewById(R.id.et_comment)).setText(text);
        TestSupport.tap(dialog.getView().findViewById(R.id.btn_send));
    }

    private static JsonObject stored(String text) {
        // The first stored comment with exactly this text wins; null means none is stored.
        for (JsonObject c : BackendStub.stored("comments")) {
            if (c.get("text").getAsString().equals(text)) return c;
        }
        return null;
    }

    private int commentCount(String title) {
        TextView count = TestSupport.newsCard(cards, title).findViewById(R.id.item_news_feed_tv_comment_count);
        // A hidden count reads as zero; a visible one keeps only its digits, so a label such as "3
        // comments" reads as 3.
        return count.getVisibility() == View.VISIBLE ? Integer.parseInt(count.getText().toString().replaceAll("\\D+", "")) : 0;
    }

    @Test
    public void aCommentIsPostedEditedAndDeleted() {
        TestSupport.loggedIn("+959420002701", true);
        openFeed();
        // The count is taken before posting, so the checks below can expect one more and then the
        // same again.
        int count = commentCount("Your baby's vaccination schedule");
        CommentDialog dialog = comments("Your baby's vaccination schedule");
        assertTrue(shown(dialog).contains("Where can I get the measles vaccine?"));

        send(dialog, "Is it free at the clinic?");
        TextView status = commentRow(dialog, "Is it free at the clinic?").findViewById(R.id.item_comment_tv_status);
        // The row's status turns to "Just now" once the post is confirmed.
        TestSupport.waitFor(() -> "Just now".equals(status.getText().toString()));
        // A new comment goes to the top of the list.
        assertEquals("Is it free at the clinic?", shown(dialog).get(0));
        assertEquals(VACCINES, stored("Is it free at the clinic?").get("articleId").getAsString());
        assertEquals("Daw Hla", stored("Is it free at the clinic?").get("username").getAsString());
        assertEquals(count + 1, commentCount("Your baby's vaccination schedule"));

        TestSupport.tap(commentRow(dialog, "Is it free at the clinic?").findViewById(R.id.item_comment_btn_edit));
        // Idling lets the update dialog attach before it is looked up by its class name.
        shadowOf(Looper.getMainLooper()).idle();
        CommentUpdateDialog update = (CommentUpdateDialog) dialog.getChildFragmentManager().findFragmentByTag(CommentUpdateDialog.class.getName());
        EditText edit = update.getView().findViewById(R.id.dialog_comment_update_et_comment);
        assertEquals("Is it free at the clinic?", edit.getText().toString());
        edit.setText("Is it free at every clinic?");
        TestSupport.tap(update.getView().findViewById(R.id.dialog_comment_update_btn_update));
        // An edit replaces the stored text rather than adding a row, so the old text must be gone.
        TestSupport.waitFor(() -> stored("Is it free at every clinic?") != null);
        assertNull(stored("Is it free at the clinic?"));
        // Waits for the list to refresh, with the edited comment still at the top.
        TestSupport.waitFor(() -> shown(dialog).indexOf("Is it free at every clinic?") == 0);

        View mine = commentRow(dialog, "Is it free at every clinic?");
        // only the member's own comments can be changed
        assertEquals(View.GONE, commentRow(dialog, "Where can I get the measles vaccine?").findViewById(R.id.item_comment_btn_delete).getVisibility());
        TestSupport.tap(mine.findViewById(R.id.item_comment_btn_delete));
        shadowOf(Looper.getMainLooper()).idle();
        CommentDeleteDialog delete = (CommentDeleteDialog) dialog.getChildFragmentManager().findFragmentByTag(CommentDeleteDialog.class.getName());
        TestSupport.tap(delete.getView().findViewById(R.id.dialog_comment_delete_btn_delete));
        TestSupport.waitFor(() -> !shown(dialog).contains("Is it free at every clinic?"));
        assertNull(stored("Is it free at every clinic?"));
        // Deleting brings the card's count back to its value before posting.
        assertEquals(count, commentCount("Your baby's vaccination schedule"));
    }

    @Test
    public void aMemberWithoutANameIsAskedForOneFirst() {
        MemberModel member = TestSupport.loggedIn("+959420002702", true);
        member.setMemberName("");
        // Writing the empty name back makes the comments open with the name request.
        new MemberDbAccess(TestSupport.app()).updateMember(member);
        openFeed();
        CommentDialog dialog = comments("Your baby's vaccination schedule");
        // The name request appears in the comment dialog's child manager under its class name,
        // with no tap needed to bring it up.
        RequestNameDialog ask = (RequestNameDialog) dialog.getChildFragmentManager().findFragmentByTag(RequestNameDialog.class.getName());
        ((EditText) ask.getView().findViewById(R.id.dialog_request_name_et_name)).setText("Ma Thida");
        TestSupport.tapText(ask.getView(), "OK");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ma Thida", new MemberDbAccess(TestSupport.app()).getMemberByPhone("+959420002702").getMemberName());

        send(dialog, "Thank you for the list");
        TestSupport.waitFor(() -> stored("Thank you for the list") != null);
        // The comment is sent under the name just entered.
        assertEquals("Ma Thida", stored("Thank you for the list").get("username").getAsString());
    }

    @Test
    public void anUnsentCommentIsKeptForItsArticleUntilSentAndThenListed() {
        TestSupport.loggedIn("+959420002703", true);
        openFeed();
        // The text typed below ends in a space, and it is never sent before the dialog is
        // dismissed.
        CommentDialog dialog = comments("Your baby's vaccination schedule");
        ((EditText) dialog.getView().findViewById(R.id.et_comment)).setText("My son had a fever after ");
        // Dismissing with text left in the field keeps it as a draft for this article only.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // another article's comments start empty
        CommentDialog other = comments("Washing hands before cooking");
        // The other article's field is empty, so the draft is not shared between articles.
        assertEquals("", ((EditText) other.getView().findViewById(R.id.et_comment)).getText().toString());
        other.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        dialog = comments("Your baby's vaccination schedule");
        EditText field = dialog.getView().findViewById(R.id.et_comment);
        // The restored draft comes back trimmed, without the trailing space that was typed.
        assertEquals("My son had a fever after", field.getText().toString());
        TestSupport.tap(dialog.getView().findViewById(R.id.btn_send));
        // The sent draft is stored under its trimmed text.
        TestSupport.waitFor(() -> stored("My son had a fever after") != null);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        dialog = comments("Your baby's vaccination schedule");
        // After sending, the draft is gone, so reopening shows an empty field.
        assertEquals("", ((EditText) dialog.getView().findViewById(R.id.et_comment)).getText().toString());
        // the sent comment is listed when the comments are opened again
        assertEquals("My son had a fever after", shown(dialog).get(0));
    }
}
