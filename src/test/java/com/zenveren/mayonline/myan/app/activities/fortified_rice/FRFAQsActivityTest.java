/*
 * Checks that the fortified-rice FAQ screen lists five questions, and that tapping the second one
 * starts the detail screen. It then checks that the detail shows that question with its matching
 * answer. All three strings come from app resources, so the test follows whatever those resources
 * hold rather than fixed text.
 */
package com.zenveren.mayonline.myan.app.activities.fortified_rice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fortified-rice FAQs, a question opening its full answer. */
@RunWith(RobolectricTestRunner.class)
public class FRFAQsActivityTest {

    /**
     * Runs before each test, so the screen is always built with the stub backend running and a
     * member logged in.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420001703", true);
    }

    @Test
    public void aQuestionOpensItsFullAnswer() {
        FRFAQsActivity screen = Robolectric.buildActivity(FRFAQsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_faq);
        // The count is checked right after setup with no waiting, so all five rows must be in the
        // adapter as soon as the activity is created.
        assertEquals(5, list.getAdapter().getItemCount());
        TestSupport.tapText(list, screen.getString(R.string.fr_faq_question_2));
        // Reads the intent the tap started instead of letting a new screen come up on its own.
        Intent open = TestSupport.nextStarted(screen);
        assertEquals(FRFAQDetailActivity.class.getName(), open.getComponent().getClassName());
        // Opening the started intent builds a real detail activity, so its views can be read and
        // not just the intent's target.
        FRFAQDetailActivity detail = (FRFAQDetailActivity) TestSupport.open(open);
        assertEquals(screen.getString(R.string.fr_faq_question_2),
                TestSupport.shownText(detail.findViewById(R.id.activity_fortified_rice_faq_detail_tvQuestion)));
        assertEquals(screen.getString(R.string.fr_faq_answer_2),
                TestSupport.shownText(detail.findViewById(R.id.activity_fortified_rice_faq_detail_tvAnswer)));
    }
}
