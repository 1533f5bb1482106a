/*
 * Tests the COVID-19 e-module tab of the main screen and the module screen it opens, both online
 * and offline. setUp turns the e-module switch on before any screen is built and deletes both
 * e-module cache files, so each test starts with nothing saved. openFirstModule launches the app,
 * selects the tab and waits for the info row plus the one module. It then taps the module and
 * skips other Intents the main screen started until it finds the module screen's. tiles and enter
 * follow the chapter detail helpers and are reused by the e-module quiz test. Going offline means
 * clearing the shadow ConnectivityManager's active network.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentCovid19EModule;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The COVID-19 e-modules, the main screen's tab when the e-module portal is on. */
@RunWith(RobolectricTestRunner.class)
public class Covid19EModuleCategoryActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000105", true);
        // The switch is set before any launch, so the main screen is built with the e-module tab.
        new SharePreferenceHelper(TestSupport.app()).setCovid19EModuleOnOff(true);
        CacheHelper.getInstance(TestSupport.app()).deleteFile("Covid19EModuleSaved.json");
        // Both cache files are removed, since otherwise the offline tests would show what an
        // earlier test saved.
        CacheHelper.getInstance(TestSupport.app()).deleteFile("Covid19EModuleSaved_2.json");
    }

    private static void offline() {
        // With no active network, the screens built afterwards take their offline path.
        shadowOf((ConnectivityManager) TestSupport.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The e-module tab's list on a newly opened main screen. */
    static RecyclerView moduleTab(MainAppActivity main) {
        // Keeps the last FragmentCovid19EModule among the main screen's fragments. If there is
        // none, tab stays null and the lookup below throws.
        Fragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentCovid19EModule) tab = f;
        }
        return tab.getView().findViewById(R.id.rv_fragment_covid19_e_module);
    }

    /** The e-module screen of the tab's first module, opened as the tab opens it. */
    static Covid19EModuleCategoryActivity openFirstModule() {
        MainAppActivity main = (MainAppActivity) TestSupport.launch();
        TestSupport.mainTab(main, main.getString(R.string.lbl_covid_19_e_module));
        RecyclerView modules = moduleTab(main);
        // the info text, then the server's one e-module
        TestSupport.waitFor(() -> modules.getAdapter().getItemCount() == 2);
        TestSupport.tap(TestSupport.row(modules, 1).findViewById(R.id.item_covid19_e_module_tvTitle));
        Intent open = TestSupport.nextStarted(main);
        // The main screen can start more than one Intent. The loop skips the others until the
        // module screen's Intent appears and stops if nextStarted gives null.
        while (open != null && !Covid19EModuleCategoryActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = TestSupport.nextStarted(main);
        }
        return Robolectric.buildActivity(Covid19EModuleCategoryActivity.class, open).setup().get();
    }

    static RecyclerView tiles(Covid19EModuleCategoryActivity module, int count) {
        RecyclerView tiles = module.findViewById(R.id.rvEModuleCategories);
        // The tile count must match exactly, as in the chapter detail helper.
        TestSupport.waitFor(() -> tiles.getAdapter().getItemCount() == count);
        return tiles;
    }

    static Intent enter(Covid19EModuleCategoryActivity module, RecyclerView tiles, int position) {
        // The tile's title is tapped, and the Intent the module screen started is returned.
        TestSupport.tap(TestSupport.row(tiles, position).findViewById(R.id.item_covid19_e_module_category_tvTitle));
        return TestSupport.nextStarted(module);
    }

    @Test
    public void theTabOpensAModuleAndItsArticles() {
        Covid19EModuleCategoryActivity module = openFirstModule();
        // Four tiles, where index 0 opens the articles and, as the quiz test uses it, index 2
        // opens the quiz.
        RecyclerView tiles = tiles(module, 4);

        Covid19EModuleContentActivity articles = Robolectric.buildActivity(Covid19EModuleContentActivity.class,
                enter(module, tiles, 0)).setup().get();
        RecyclerView list = articles.findViewById(R.id.rvEModuleContents);
        // Tapping the first article's title starts its details screen, which is built from that
        // Intent.
        TestSupport.tap(TestSupport.row(list, 0).findViewById(R.id.tvTitle));
        Covid19EModuleContentDetailsActivity article = Robolectric.buildActivity(Covid19EModuleContentDetailsActivity.class,
                TestSupport.nextStarted(articles)).setup().get();
        assertEquals("A separate room", ((TextView) article.findViewById(R.id.activity_covid19_e_module_content_details_tvTitle)).getText().toString());
        assertEquals("Let the sick person rest in a separate, airy room.",
                ((TextView) article.findViewById(R.id.activity_covid19_e_module_content_details_tvDesc)).getText().toString());
        TestSupport.tap(article.findViewById(R.id.activity_covid19_e_module_content_details_ivPhoto));
        // Tapping the photo adds the fragment tagged slideshow, whose presence shows the gallery
        // opened.
        TestSupport.waitFor(() -> article.getSupportFragmentManager().findFragmentByTag("slideshow") != null);
    }

    @Test
    public void theModulesAreTheMyanmarOnesWhateverTheLanguage() {
        // Shan is chosen before launch, yet the same four tiles load, which is all this test
        // checks.
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Shan");
        Covid19EModuleCategoryActivity module = openFirstModule();
        tiles(module, 4);
    }

    @Test
    public void offlineTheLastLoadedModulesAndModuleAreShown() {
        // The first, online open saves the module list and the module's tiles.
        tiles(openFirstModule(), 4);
        offline();
        // A second launch while offline must show the same four tiles from the saved copies, with
        // the retry view hidden.
        Covid19EModuleCategoryActivity module = openFirstModule();
        tiles(module, 4);
        assertEquals(View.GONE, module.findViewById(R.id.retryContainer).getVisibility());
    }

    @Test
    public void offlineWithNothingSavedTheTabOffersARetry() {
        offline();
        // Built directly rather than through launch, with nothing saved and no network.
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        RecyclerView modules = moduleTab(main);
        // the info text and the retry row
        TestSupport.waitFor(() -> modules.getAdapter().getItemCount() == 2);
        // Row 1 holds a retry container instead of a module row.
        assertTrue(TestSupport.row(modules, 1).findViewById(R.id.retry_container) != null);
    }
}
