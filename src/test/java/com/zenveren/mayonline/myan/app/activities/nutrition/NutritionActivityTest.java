/*
 * Tests the nutrition search screen from two starting points. From the provider feed's second
 * category tile, it searches by that tile's keyword. Opened directly with a search_key extra, it
 * lists results, and then a keyword typed in another spelling is searched. Both paths check which
 * result rows appear and which do not. The first also opens a result's detail and checks its body
 * and credit lines.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nutrition facts found by a category keyword or a typed one, Zawgyi included. */
@RunWith(RobolectricTestRunner.class)
public class NutritionActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000305", true);
    }

    @Test
    public void categoryKeywordFindsItsFactsAndOpensOne() {
        // The intro screen comes from the news-feed path in NutritionIntroActivityTest; the tile
        // shows only after loading, so the test waits for it.
        NutritionIntroActivity intro = (NutritionIntroActivity) TestSupport.open(NutritionIntroActivityTest.fromTheNewsFeed());
        TestSupport.waitFor(() -> intro.findViewById(R.id.ni_rl_type_two) != null);
        TestSupport.tap(intro.findViewById(R.id.ni_rl_type_two));
        // The started intent is built into an activity here, since nothing in the test environment
        // launches it.
        NutritionActivity search = Robolectric.buildActivity(NutritionActivity.class, TestSupport.nextStarted(intro))
                .setup().get();
        RecyclerView results = search.findViewById(R.id.recyclerNutrition);
        TestSupport.waitFor(() -> TestSupport.viewWithText(results, "ကလေးအတွက် ရွှေဖရုံသီးဆန်ပြုတ်") != null);
        // A keyword from another category must be absent, which shows that the tile's keyword
        // filters the list.
        assertNull(TestSupport.viewWithText(results, "ကိုယ်ဝန်ဆောင်မိခင်အတွက်"));

        TestSupport.tapText(results, "ကလေးအတွက် ရွှေဖရုံသီးဆန်ပြုတ်");
        NutritionDetailActivity detail = Robolectric.buildActivity(NutritionDetailActivity.class,
                TestSupport.nextStarted(search)).setup().get();
        assertEquals("ဆန်နှင့် ရွှေဖရုံသီးကို နူးအောင်ပြုတ်ပြီး ကြိတ်ပါ။",
                TestSupport.shownText(detail.findViewById(R.id.nutrition_body)));
        assertEquals("Nutrition for Mothers", TestSupport.shownText(detail.findViewById(R.id.tv_credit)));
    }

    @Test
    public void zawgyiKeywordIsSearchedAsUnicode() {
        NutritionActivity search = Robolectric.buildActivity(NutritionActivity.class,
                new Intent(TestSupport.app(), NutritionActivity.class).putExtra("search_key", "ကလေး")).setup().get();
        RecyclerView results = search.findViewById(R.id.recyclerNutrition);
        TestSupport.waitFor(() -> TestSupport.viewWithText(results, "ကလေးအတွက်") != null);

        ((EditText) search.findViewById(R.id.edittext_search)).setText("ကိုယ္ဝန္ေဆာင္");
        // The typed keyword is spelled differently from the stored titles, yet tapping the search
        // icon finds the matching rows, and the earlier keyword's rows are gone.
        TestSupport.tap(search.findViewById(R.id.imgv_search));
        TestSupport.waitFor(() -> TestSupport.viewWithText(results, "ကိုယ်ဝန်ဆောင်မိခင်အတွက် သံဓာတ်") != null);
        assertNull(TestSupport.viewWithText(results, "ကလေးအတွက်"));
        assertNotNull(TestSupport.viewWithText(results, "ပဲ၊ ဟင်းရွက်စိမ်း"));
    }
}
