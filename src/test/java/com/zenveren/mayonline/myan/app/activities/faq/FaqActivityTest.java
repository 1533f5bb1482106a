package com.zenveren.mayonline.myan.app.activities.faq;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: browse the general FAQ and read an answer. */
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
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        TestSupport.row(list, position).findViewById(R.id.cv_faq).performClick();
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
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Kachin");
        Activity detail = openAnswer(0);
        assertEquals("Log out in Settings and log in again with the new number; your code arrives by SMS.",
                ((TextView) detail.findViewById(R.id.tv_answer)).getText().toString());
    }
}
