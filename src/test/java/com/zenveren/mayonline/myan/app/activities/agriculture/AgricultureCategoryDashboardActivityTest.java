/*
 * Robolectric test of the farming-article path, against the shared test backend with a logged-in
 * member who has a profile. It walks three screens in turn. The dashboard waits for its two
 * sub-category tiles, a tapped tile starts the article list, and a tapped article starts the
 * detail screen. Each started intent is opened by hand before the next tap, and the detail screen
 * must show the chosen article's title and body.
 */
package com.zenveren.mayonline.myan.app.activities.agriculture;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Farming articles by sub-category, from the dashboard's agriculture tile. */
@RunWith(RobolectricTestRunner.class)
public class AgricultureCategoryDashboardActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420001701", true);
    }

    @Test
    public void aSubCategoryListsItsArticlesAndOpensOne() {
        AgricultureCategoryDashboardActivity dashboard = Robolectric.buildActivity(AgricultureCategoryDashboardActivity.class).setup().get();
        RecyclerView tiles = dashboard.findViewById(R.id.activity_agriculture_dashboard_rv);
        // The tiles arrive after the activity is set up, so the test waits until the adapter holds
        // exactly two.
        TestSupport.waitFor(() -> tiles.getAdapter().getItemCount() == 2);
        TestSupport.tapText(tiles, "Home gardens");
        Intent open = TestSupport.nextStarted(dashboard);
        assertEquals(AgricultureArticleActivity.class.getName(), open.getComponent().getClassName());

        // The started intent is opened by hand; Robolectric does not launch the next activity on
        // its own.
        AgricultureArticleActivity list = (AgricultureArticleActivity) TestSupport.open(open);
        RecyclerView articles = list.findViewById(R.id.activity_agriculture_article_rv);
        // The articles also load after the list opens; waiting for the row's text keeps the tap
        // from missing it.
        TestSupport.waitFor(() -> TestSupport.viewWithText(articles, "Growing leafy greens") != null);
        TestSupport.tapText(articles, "Growing leafy greens");
        AgricultureArticleDetailActivity detail = (AgricultureArticleDetailActivity) TestSupport.open(TestSupport.nextStarted(list));
        assertEquals("Growing leafy greens", TestSupport.shownText(detail.findViewById(R.id.activity_agriculture_detail_tvTitle)));
        assertEquals("Plant morning glory and mustard greens near the house for vitamins all year.",
                TestSupport.shownText(detail.findViewById(R.id.activity_agriculture_detail_tvDesc)));
    }
}
