/*
 * Drives the fortified-rice dashboard into its two content areas. The articles list opens a
 * generic detail screen that builds the article from blocks of text and images. The videos list
 * starts the player with a stream address and a title. Each test taps a dashboard tile by its
 * resource label, opens the screen that tile started, then checks the next intent or the views of
 * the opened activity.
 */
package com.zenveren.mayonline.myan.app.activities.fortified_rice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.DynamicLayoutsDetailsActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fortified-rice articles; the fortified-rice videos. */
@RunWith(RobolectricTestRunner.class)
public class FortifiedRiceActivityTest {

    /**
     * The article's title, used both as the listed text to tap and as the title expected in the
     * detail toolbar, so it must match the listed text exactly.
     */
    private static final String ARTICLE_MM = "\u1019\u103c\u1014\u103a\u1019\u102c\u1014\u102d\u102f\u1004\u103a\u1004\u1036\u104f\u1021\u1014\u102c\u1002\u1010\u103a\u1014\u103e\u1004\u1037\u103a \u1021\u102c\u1038\u1016\u103c\u100a\u1037\u103a\u1006\u1014\u103a";

    /**
     * Built fresh in setUp for each test, after the backend starts and the member logs in, so both
     * tests begin on the dashboard.
     */
    private FortifiedRiceActivity dashboard;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+95943001002", true);
        dashboard = Robolectric.buildActivity(FortifiedRiceActivity.class).setup().get();
    }

    @Test
    public void anArticleOpensItsIllustratedText() {
        TestSupport.tapText(dashboard.findViewById(R.id.activity_fortified_rice_rvMenuDashboard), dashboard.getString(R.string.txt_fr_articles));
        // The tile starts the articles screen; opening that intent gives a real articles activity
        // whose list can be tapped.
        FRArticlesActivity articles = (FRArticlesActivity) TestSupport.open(TestSupport.nextStarted(dashboard));
        TestSupport.tapText(articles.findViewById(R.id.activity_fortified_rice_articles_rvArticles), ARTICLE_MM);
        Intent open = TestSupport.nextStarted(articles);
        // The article is shown by a shared detail activity, not by a fortified-rice screen of its
        // own.
        assertEquals(DynamicLayoutsDetailsActivity.class.getName(), open.getComponent().getClassName());
        DynamicLayoutsDetailsActivity article = (DynamicLayoutsDetailsActivity) TestSupport.open(open);
        assertEquals(ARTICLE_MM, TestSupport.shownText(article.findViewById(R.id.toolbar_title)));
        LinearLayout blocks = article.findViewById(R.id.activity_dynamic_layouts_details_ll_container);
        // The detail builds the article as child views of one container: nine blocks, with a title
        // first, an image second and a description last.
        assertEquals(9, blocks.getChildCount());
        assertEquals(article.getString(R.string.frawim_title1), TestSupport.shownText(blocks.getChildAt(0)));
        // The image is matched by the drawable resource Robolectric records it was created from,
        // which checks the right picture without comparing pixels.
        assertEquals(R.drawable.fortified_rice_article_03, shadowOf(((ImageView) blocks.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(article.getString(R.string.frawim_desc3_1), TestSupport.shownText(blocks.getChildAt(8)));
    }

    @Test
    public void aVideoOpensThePlayerWithItsAddress() {
        TestSupport.tapText(dashboard.findViewById(R.id.activity_fortified_rice_rvMenuDashboard), dashboard.getString(R.string.txt_fr_videos));
        FRVideosActivity videos = (FRVideosActivity) TestSupport.open(TestSupport.nextStarted(dashboard));
        RecyclerView list = videos.findViewById(R.id.activity_fortified_rice_videos_rvVideos);
        // The tap target is the title view of the first row; that row's address and title then
        // come back as intent extras.
        TestSupport.tap(TestSupport.row(list, 0).findViewById(R.id.item_fortified_rice_video_tvTitle));
        Intent play = TestSupport.nextStarted(videos);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the address with its spaces percent-encoded, under the extra key
        // video_url, and the title under video_title.
        assertEquals("https://media.example/videos/FR%20Video%20Resized/Fortified%20Rice%20Production%20video.mp4",
                play.getStringExtra("video_url"));
        assertEquals("\u1021\u102c\u1038\u1016\u103c\u100a\u1037\u103a\u1006\u1014\u103a\u1011\u102f\u1010\u103a\u101c\u102f\u1015\u103a\u1015\u102f\u1036",
                play.getStringExtra("video_title"));
    }
}
