/*
 * Robolectric test of a child's main menu. Each of its six rows is tapped in turn and the intent
 * it starts is checked. Then the font action opens the language settings, and the language flags
 * are read from SharePreferenceManager.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.setting.SettingLanguageChooseActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The child's main menu. */
@RunWith(RobolectricTestRunner.class)
public class STCMainMenuActivityTest {

    @Test
    public void eachEntryOpensItsScreenForTheChildAndTheFontMenuOffersTheThreeLanguages() {
        STCSteps.member("+959451000031");
        STCSteps.family("+959451000031", "Ma Hnin", 5);
        Activity menu = STCSteps.childMenu();
        RecyclerView rv = menu.findViewById(R.id.activity_stc_main_menu_rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        // screens and articleTypes are matched by row index. Rows 2, 3 and 5 open the article list
        // with type 1, 2 and 3, and 0 means no type is checked.
        Class<?>[] screens = {STCLearningProgressActivity.class, STCDevelopmentScreeningActivity.class, STCArticleListActivity.class,
                STCArticleListActivity.class, STCLearningRecordListActivity.class, STCArticleListActivity.class};
        int[] articleTypes = {0, 0, 1, 2, 0, 3};
        for (int i = 0; i < 6; i++) {
            // Each tap is read back as the menu's next started intent, so the rows are checked one
            // at a time, in order.
            STCSteps.tap(menu, rv, i);
            Intent next = TestSupport.nextStarted(menu);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (articleTypes[i] != 0) {
                assertEquals(articleTypes[i], next.getIntExtra(
                        "com.zenveren.mayonline.myan.app.activities.save_the_children.STCArticleListActivity.type", 0));
            }
        }

        // The font action in the menu's bar opens the language choice screen.
        TestSupport.tap(menu.findViewById(R.id.action_font));
        assertEquals(SettingLanguageChooseActivity.class.getName(), TestSupport.nextStarted(menu).getComponent().getClassName());
        SharePreferenceManager prefs = new SharePreferenceManager(TestSupport.app());
        // Poe and Sakaw are available, and Shan is not.
        assertTrue(prefs.getPoeLanguageAvailable());
        assertTrue(prefs.getSakawLanguageAvailable());
        assertFalse(prefs.getShanLanguageAvailable());
    }
}
