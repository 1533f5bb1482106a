/*
 * Tests for the general FAQ list and its answer screen against the backend stub. `openAnswer`
 * opens the list, waits for at least three questions, taps one and opens the answer screen from
 * the intent it started. The paging test adds nine FAQ rows to the stub and clears the cached FAQ
 * response so the list really fetches. In `finally` it removes both the rows and the cache entry,
 * so later tests see the stub's original data.
 */
package com.zenveren.mayonline.myan.app.activities.faq;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;

/** Browse the general FAQ and read an answer. */
@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("09791000009", true);
    }

    private static Activity openAnswer(int position) {
        // the dashboard's FAQ tile
        Activity faqs = TestSupport.open(new Intent(TestSupport.app(), FaqActivity.class));
        RecyclerView list = faqs.findViewById(R.id.rv_faq);
        // Waiting for three rows guarantees that positions 0 and 1, used by the tests, exist
        // before a row is looked up.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        TestSupport.tap(TestSupport.row(list, position).findViewById(R.id.tv_question));
        return TestSupport.open(TestSupport.nextStarted(faqs));
    }

    @Test
    public void theTappedQuestionsAnswerIsShown() {
        Activity detail = openAnswer(1);
        assertEquals("Can I read the articles offline?", ((TextView) detail.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("Save a post with the bookmark button; saved posts open without internet.",
                ((TextView) detail.findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    public void theGeneralFaqShowsTheBaseAnswerWhateverTheLanguage() {
        // The language choice is stored before the screen opens; the expected answer is still the
        // base text.
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Kachin");
        Activity detail = openAnswer(0);
        assertEquals("Log out in Settings and log in again with the new number; your code arrives by SMS.",
                ((TextView) detail.findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    public void scrollingToTheEndFetchesTenMoreUntilAPageComesBackEmpty() throws Exception {
        List<AutoCloseable> added = new ArrayList<>();
        for (int id = 101; id <= 109; id++) {
            // Each `with` call returns a handle whose `close` removes that row again; ids 101 to
            // 109 are all added, on top of the three questions already there.
            added.add(BackendStub.with("faqs", "{\"FAQId\": " + id + ", \"Category\": \"MayMay\", \"Question\": \"Question "
                    + id + "\", \"Answer\": \"Answer\", \"Active\": true, \"IsDeleted\": false}"));
        }
        try {
            // The client is created first so that the cached FAQ/getByCategory response from an
            // earlier test can be dropped before the list loads.
            ServiceHelper.getClient(TestSupport.app());
            ServiceHelper.removeFromCache("FAQ/getByCategory");
            Activity faqs = TestSupport.open(new Intent(TestSupport.app(), FaqActivity.class));
            RecyclerView list = faqs.findViewById(R.id.rv_faq);
            // the first page holds ten; reaching its end fetches the second
            TestSupport.waitFor(() -> TestSupport.viewWithText(list, "Question 109") != null);
            // the third page comes back empty and ends the paging: no more footer rows
            TestSupport.rowAt(list, 11);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
            // A second scroll to the end must neither add a footer row nor fetch again, so the
            // count stays at 12.
            TestSupport.rowAt(list, 11);
            assertEquals(12, list.getAdapter().getItemCount());
            // Id 109 must be stored exactly once, so the additions left no duplicate in the stub.
            assertEquals(1, BackendStub.stored("faqs").stream().filter(f -> f.get("FAQId").getAsInt() == 109).count());
        } finally {
            // Runs even when an assertion fails, so the extra rows and the stale cache entry never
            // leak into other tests.
            for (AutoCloseable row : added) row.close();
            ServiceHelper.removeFromCache("FAQ/getByCategory");
        }
    }
}
