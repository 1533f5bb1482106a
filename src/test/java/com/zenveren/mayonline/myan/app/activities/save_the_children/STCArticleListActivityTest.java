/*
 * Drives the article screens reached from a registered child's menu under Robolectric. A private
 * helper opens the list at a given menu position and waits for an expected row count, and each
 * test first sets up its own member phone number and family. One test reads two articles and
 * checks the progress entries stored under the child's id. Another taps a discussion row online
 * and then offline. The last switches the chosen language between two openings of the list and
 * expects the second list to be empty.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Parenting and well-being articles, discussion topics; the STC language id. */
@RunWith(RobolectricTestRunner.class)
public class STCArticleListActivityTest {

    /** The article list the child's menu entry at this position opens, once loaded. */
    private static Activity articles(Activity menu, int position, int count) {
        // The menu row at the given position is tapped and the started STCArticleListActivity is
        // taken up; the tests below use positions 2, 3 and 5.
        Activity list = STCSteps.next(STCSteps.menu(menu, R.id.activity_stc_main_menu_rv, position), STCArticleListActivity.class);
        RecyclerView rv = list.findViewById(R.id.activity_stc_article_list_rv);
        // The wait ends only when the adapter reports exactly count rows, so the caller's lookups
        // by row index see the loaded list.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == count);
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.activity_stc_article_list_rv);
    }

    @Test
    public void parentingAndWellBeingArticlesAreReadAndQueuedForTheProgress() {
        STCSteps.member("+959451000121");
        int child = STCSteps.family("+959451000121", "Ma Cho", 5);
        Activity menu = STCSteps.childMenu();

        // Position 2 is expected to hold two articles: row 1 is checked by its text and row 0 is
        // opened.
        Activity parenting = articles(menu, 2, 2);
        assertTrue(STCSteps.text(STCSteps.row(rows(parenting), 1)).contains("Praise every try"));
        ActivityController<STCArticleDetailsActivity> talk = STCSteps.nextController(STCSteps.tap(parenting, rows(parenting), 0),
                STCArticleDetailsActivity.class);
        assertTrue(STCSteps.text(talk.get().findViewById(R.id.activity_stc_article_details_tv_desc)).contains("Name the things you see"));
        assertEquals(View.VISIBLE, talk.get().findViewById(R.id.activity_stc_dev_scr_article_details_rl_audio).getVisibility());
        // The details screen is taken through pause and stop before the preference is read at the
        // end of the test, and the assertions there expect both progress entries to be present by
        // then.
        talk.pause().stop();

        Activity wellBeing = articles(menu, 3, 1);
        ActivityController<STCArticleDetailsActivity> rest = STCSteps.nextController(STCSteps.tap(wellBeing, rows(wellBeing), 0),
                STCArticleDetailsActivity.class);
        assertTrue(STCSteps.text(rest.get().findViewById(R.id.activity_stc_article_details_tv_title)).contains("Take care of yourself"));
        rest.pause().stop();

        // The key is the child id followed by _progress, and the default is empty, so a missing
        // key fails both contains checks below with the stored text as the message.
        String queued = STCCheckPointPref.getInstance(TestSupport.app()).getStringPrefs(child + "_progress", "");
        // Each entry is matched as a raw JSON fragment, so key order and spacing in the stored
        // text matter: the parenting article is expected with link id 1 and progress type 2, the
        // well-being one with link id 3 and type 3.
        assertTrue(queued, queued.contains("\"ProgresslinkId\":1,\"AgeRange\":1,\"ProgressType\":2"));
        assertTrue(queued, queued.contains("\"ProgresslinkId\":3,\"AgeRange\":1,\"ProgressType\":3"));
    }

    @Test
    public void aDiscussionTopicOpensItsLinkOnlyOnline() {
        STCSteps.member("+959451000122");
        STCSteps.family("+959451000122", "Ma Ngwe", 5);
        Activity discussion = articles(STCSteps.childMenu(), 5, 1);
        STCSteps.tap(discussion, rows(discussion), 0);
        // While online, the tap is expected to start an ACTION_VIEW intent for the topic's page.
        Intent link = TestSupport.nextStarted(discussion);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.savethechildren.example/parenting", link.getDataString());

        STCSteps.offline();
        // After going offline the same tap must start nothing, so nextStarted returns null.
        STCSteps.tap(discussion, rows(discussion), 0);
        assertNull(TestSupport.nextStarted(discussion));
    }

    @Test
    public void theArticlesFollowTheChosenLanguage() {
        STCSteps.member("+959451000123");
        STCSteps.family("+959451000123", "Naw Paw", 5);
        SharePreferenceManager language = new SharePreferenceManager(TestSupport.app());
        // The language is set before the menu opens, so the first list loads in that language.
        language.setLanguageChoose("PoeKayin");
        Activity menu = STCSteps.childMenu();
        Activity poe = articles(menu, 2, 1);
        assertTrue(STCSteps.text(STCSteps.row(rows(poe), 0)).contains("Sing to your baby (Poe Kayin)"));

        language.setLanguageChoose("SakawKayin");
        // The list is reopened without the counting helper because this language is expected to
        // give no rows; the wait is on the empty-state view instead.
        Activity sakaw = STCSteps.next(STCSteps.menu(menu, R.id.activity_stc_main_menu_rv, 2), STCArticleListActivity.class);
        TestSupport.waitFor(() -> sakaw.findViewById(R.id.activity_stc_article_list_tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(sakaw).getAdapter().getItemCount());
    }
}
