/*
 * Robolectric tests for the breastfeeding menu and the screens it starts, with a logged-in member
 * and the shared test backend. setUp builds the menu fresh for each test. firstWeekTopics taps the
 * first-week entry, opens the started topic list and waits until its rows are shown. From there
 * one test opens a topic's detail and its photo preview dialog, and another taps the play button
 * on a row and checks the player intent's extras. The third opens the how-to guide and checks the
 * blocks the detail screen builds into its container.
 */
package com.zenveren.mayonline.myan.app.activities.breastFeeding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.DynamicLayoutsDetailsActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.dialog.CampaignImageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Breastfeeding topics from the bundled campaign files; the illustrated how-to guide. */
@RunWith(RobolectricTestRunner.class)
public class BreastFeedingActivityTest {

    private BreastFeedingActivity menu;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+95943001001", true);
        menu = Robolectric.buildActivity(BreastFeedingActivity.class).setup().get();
    }

    /**
     * Returns the list only once a known row, Feed often, is bound, so callers can tap or index
     * rows at once.
     */
    private CampaignFeatureListActivity firstWeekTopics() {
        TestSupport.tapText(menu.findViewById(R.id.rvBf), "First week breastfeeding");
        CampaignFeatureListActivity list = (CampaignFeatureListActivity) TestSupport.open(TestSupport.nextStarted(menu));
        RecyclerView items = list.findViewById(R.id.activity_campaign_feature_list_rv);
        TestSupport.waitFor(() -> TestSupport.viewWithText(items, "Feed often") != null);
        return list;
    }

    @Test
    public void aTopicOpensItsTextAndZoomsItsPhoto() {
        CampaignFeatureListActivity list = firstWeekTopics();
        // Each started screen is opened by hand from the intent the previous one started.
        TestSupport.tapText(list.findViewById(R.id.activity_campaign_feature_list_rv), "Breastfeed in the first hour");
        CampaignFeatureDetailActivity detail = (CampaignFeatureDetailActivity) TestSupport.open(TestSupport.nextStarted(list));
        assertEquals("Breastfeed in the first hour",
                TestSupport.shownText(detail.findViewById(R.id.activity_covid19_e_module_content_details_tvTitle)));
        assertEquals("Put your baby to the breast within one hour of birth. The first thick yellow milk (colostrum) protects your baby against infections.",
                TestSupport.shownText(detail.findViewById(R.id.activity_covid19_e_module_content_details_tvDesc)));

        TestSupport.tap(detail.findViewById(R.id.activity_covid19_e_module_content_details_ivPhoto));
        // The dialog appears through a fragment transaction run on the main looper; idling it
        // first makes the fragment findable by its class-name tag.
        shadowOf(detail.getMainLooper()).idle();
        CampaignImageDialog dialog = (CampaignImageDialog) detail.getSupportFragmentManager()
                .findFragmentByTag(CampaignImageDialog.class.getName());
        ImageView photo = dialog.getView().findViewById(R.id.dialog_image_preview_pv_image);
        // The photo is matched by the resource id its drawable was created from, not by pixels.
        assertEquals(R.drawable.img_how_to_intro, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aVideoTopicsPlayButtonOpensThePlayer() {
        CampaignFeatureListActivity list = firstWeekTopics();
        // The row at index 2 is the one with a video; the tap goes to its play button, not to the
        // row itself.
        View row = TestSupport.row(list.findViewById(R.id.activity_campaign_feature_list_rv), 2);
        TestSupport.tap(row.findViewById(R.id.item_campaign_feature_ivPlayBtn));
        Intent play = TestSupport.nextStarted(list);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The space in the topic name is expected percent-encoded as %20 in the video URL.
        assertEquals("https://media.example/videos/Breastfeeding/First%20week%20breastfeeding.mp4", play.getStringExtra("video_url"));
        assertEquals("The first week in pictures", play.getStringExtra("video_title"));
    }

    @Test
    public void howToBreastfeedShowsTheIllustratedGuide() {
        TestSupport.tapText(menu.findViewById(R.id.rvBf), "How to breastfeed");
        Intent open = TestSupport.nextStarted(menu);
        assertEquals(DynamicLayoutsDetailsActivity.class.getName(), open.getComponent().getClassName());
        DynamicLayoutsDetailsActivity guide = (DynamicLayoutsDetailsActivity) TestSupport.open(open);
        LinearLayout blocks = guide.findViewById(R.id.activity_dynamic_layouts_details_ll_container);
        // The guide has 27 blocks: index 0 is the intro image, 1 the title, 4 the first step and
        // 26 the last hold position. These fixed indexes mean any block added or moved shifts
        // them.
        assertEquals(27, blocks.getChildCount());
        assertEquals(R.drawable.img_how_to_intro, shadowOf(((ImageView) blocks.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(guide.getString(R.string.title_how_to), TestSupport.shownText(blocks.getChildAt(1)));
        assertEquals(guide.getString(R.string.desc_how_to_step_one), TestSupport.shownText(blocks.getChildAt(4)));
        assertEquals(guide.getString(R.string.desc_how_to_hold_position_three), TestSupport.shownText(blocks.getChildAt(26)));
    }
}
