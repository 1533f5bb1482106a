/*
 * Robolectric tests of a child's learning progress screen, and of the progress queue kept in
 * STCCheckPointPref under child + "_progress". Figures are compared as display strings built by
 * percent. Progress that reaches the backend is read back from BackendStub's "stc_progress"
 * records for the child. The second test depends on order: an article is read and queued, the
 * screen is opened offline and then online, and only the online visit sends the queue and leaves
 * it empty.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import mm.technomation.mmtext.mmtext;
import stubs.backend.BackendStub;

/** The child's learning progress; the progress queue kept offline and sent later. */
@RunWith(RobolectricTestRunner.class)
public class STCLearningProgressActivityTest {

    /** A percentage as the screen shows it, in Myanmar digits and the device's font encoding. */
    static String percent(int value) {
        // Builds the expected text the same way the figure is shown, so comparisons do not depend
        // on the digits' encoding. For example, percent(13) is 13 in Myanmar digits followed by
        // "%", then passed through mmtext with the same flags.
        return mmtext.processText(NumConvertHelper.getMyanmarNum(value) + "%", 1, true, true);
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Keeps only the stored progress records whose ChildId matches.
     */
    static List<JsonObject> sent(int childId) {
        return BackendStub.stored("stc_progress").stream().filter(p -> p.get("ChildId").getAsInt() == childId)
                .collect(Collectors.toList());
    }

    /** The progress screen as the child's menu opens it, once its figures are in. */
    static Activity progress(Activity menu) {
        // Row 0 of the child's main menu opens the screen. The wait holds until the caring figure
        // has been filled in, because it starts empty.
        Activity screen = STCSteps.next(STCSteps.menu(menu, R.id.activity_stc_main_menu_rv, 0), STCLearningProgressActivity.class);
        TestSupport.waitFor(() -> !shown(screen, R.id.activity_stc_learning_progress_tv_caring_percent).isEmpty());
        return screen;
    }

    @Test
    public void theProgressOfTheChildsAgeRangeIsShownAndStartOpensTheLearningMenu() {
        STCSteps.member("+959451000041");
        int child = STCSteps.family("+959451000041", "Ma Thiri", 5);
        // one of the eight first-year materials was played on another phone of the family
        STCSteps.send("savetheChildren/postActivityProgress", "[{\"CaregiverID\":1,\"ChildId\":" + child
                + ",\"ProgresslinkId\":101,\"AgeRange\":1,\"ProgressType\":1,\"UserPhoneno\":\"+959451000041\"}]");

        Activity screen = progress(STCSteps.childMenu());
        // One of the eight materials played is 1/8 = 12.5%, which the screen shows as 13.
        assertEquals(percent(13), shown(screen, R.id.activity_stc_learning_progress_tv_learning_tools_percent));
        assertEquals(percent(0), shown(screen, R.id.activity_stc_learning_progress_tv_caring_percent));
        // A child of this age sees the one-to-three chip, but the zero-to-one range is the one
        // selected.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_stc_learning_progress_one_to_three_chip).getVisibility());
        assertEquals(R.id.activity_stc_learning_progress_zero_to_one_chip, screen.<com.google.android.material.chip.ChipGroup>findViewById(
                R.id.activity_stc_learning_progress_age_range_chip_group).getCheckedChipId());

        // The start button opens the learning menu.
        TestSupport.tap(screen.findViewById(R.id.activity_stc_learning_progress_btn_start));
        STCSteps.next(screen, STCLearningActivity.class);
    }

    @Test
    public void aReadArticleIsQueuedKeptWhileOfflineAndSentOnceOnline() {
        STCSteps.member("+959451000042");
        int child = STCSteps.family("+959451000042", "Ma Phyu", 5);
        Activity menu = STCSteps.childMenu();
        // Before any article is read, the caring figure is 0.
        assertEquals(percent(0), shown(progress(menu), R.id.activity_stc_learning_progress_tv_caring_percent));

        Activity articles = STCSteps.next(STCSteps.menu(menu, R.id.activity_stc_main_menu_rv, 2), STCArticleListActivity.class);
        RecyclerView rv = articles.findViewById(R.id.activity_stc_article_list_rv);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        ActivityController<STCArticleDetailsActivity> article = STCSteps.nextController(STCSteps.tap(articles, rv, 0),
                STCArticleDetailsActivity.class);
        // Pausing and stopping the article screen is the point where the read is queued. The queue
        // then holds an entry with ProgresslinkId 1.
        article.pause().stop();
        STCCheckPointPref pref = STCCheckPointPref.getInstance(TestSupport.app());
        assertTrue(pref.getStringPrefs(child + "_progress", "").contains("\"ProgresslinkId\":1,"));

        STCSteps.offline();
        // Offline, the screen shows the internet notice, the figure stays 0 and nothing reaches
        // the backend.
        Activity offline = progress(menu);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.activity_stc_learning_progress_cv_internet_info).getVisibility());
        assertEquals(percent(0), shown(offline, R.id.activity_stc_learning_progress_tv_caring_percent));
        assertEquals(0, sent(child).size());

        STCSteps.online();
        Activity online = progress(menu);
        // Back online, reopening the screen sends the queued read. The figure reaches 50, one
        // record with ProgressType 2 is stored, and the queue string becomes "[]".
        TestSupport.waitFor(() -> percent(50).equals(shown(online, R.id.activity_stc_learning_progress_tv_caring_percent)));
        assertEquals(1, sent(child).size());
        assertEquals(2, sent(child).get(0).get("ProgressType").getAsInt());
        assertEquals("[]", pref.getStringPrefs(child + "_progress", ""));
    }
}
