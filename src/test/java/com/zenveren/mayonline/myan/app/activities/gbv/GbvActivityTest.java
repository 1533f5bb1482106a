/*
 * Checks that the GBV screen loads its article list from the stub backend. Tapping an entry must
 * start the health-article detail with the article's id and title as extras, and that detail is
 * then opened.
 */
package com.zenveren.mayonline.myan.app.activities.gbv;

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

/** GBV: the dashboard's GBV entry lists the health articles of the member's language and opens one. */
@RunWith(RobolectricTestRunner.class)
public class GbvActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420001702", true);
    }

    @Test
    public void anArticleOfTheListOpensItsDetail() {
        GbvActivity screen = Robolectric.buildActivity(GbvActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.activity_gbv_rv_articles);
        // The list fills after the screen is built, so the test waits for the title's view before
        // tapping it.
        TestSupport.waitFor(() -> TestSupport.viewWithText(list, "Where to get help") != null);
        TestSupport.tapText(list, "Where to get help");
        Intent open = TestSupport.nextStarted(screen);
        assertEquals(HealthArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        // The default of 0 keeps a missing extra apart from the expected id of 1.
        assertEquals(1, open.getIntExtra("h_article_id", 0));
        assertEquals("Where to get help", open.getStringExtra("h_article_title"));
        // No checks follow, but the test still fails if the detail cannot be built from these
        // extras.
        TestSupport.open(open);
    }
}
