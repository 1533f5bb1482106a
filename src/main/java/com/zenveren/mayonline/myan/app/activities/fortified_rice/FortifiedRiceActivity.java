/*
 * Hub screen for the fortified-rice section: a grid of three menu entries, Articles, Videos and
 * FAQ, each with an id, icon and title. onCreate binds the grid, sets the toolbar and a
 * screen-view KPI, and creates the empty list and its adapter. Only then does it fill the list, so
 * setupFRDashboardMenuRV must run before setupMainMenu or menuList would still be null.
 */
package com.zenveren.mayonline.myan.app.activities.fortified_rice;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.FRDashboardMenuAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

public class FortifiedRiceActivity extends BaseActivity {

    private RecyclerView rvFRDashboardMenu;

    private FRDashboardMenuAdapter adapter;

    /**
     * Created in setupFRDashboardMenuRV, filled in setupMainMenu, and given to the adapter at
     * construction.
     */
    private ArrayList<MainMenuModel> menuList;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fortified_rice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        init();
        setupFRDashboardMenuRV();
        setupMainMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("FortifiedRiceScreen");
    }

    private void bindViews() {
        rvFRDashboardMenu = findViewById(R.id.activity_fortified_rice_rvMenuDashboard);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText(getResources().getString(R.string.txt_fortified_rice));

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("FortifiedRice",
                "Screen_View", "FortifiedRice",
                "");
    }

    private void setupFRDashboardMenuRV() {
        menuList = new ArrayList<>();
        // The column count comes from RVSpanCountHelper with the window manager instead of a fixed
        // number.
        int spanCount = RVSpanCountHelper.getSpanCount(getWindowManager());
        rvFRDashboardMenu.setLayoutManager(new GridLayoutManager(this, spanCount));
        adapter = new FRDashboardMenuAdapter(menuList, this);
        rvFRDashboardMenu.setAdapter(adapter);
    }

    private void setupMainMenu() {
        // On its call from onCreate the list is new and empty, so this branch is skipped; it
        // clears and refreshes the grid only if the menu is rebuilt while entries are already
        // present.
        if (!menuList.isEmpty()) {
            menuList.clear();
            adapter.notifyDataSetChanged();
        }

        // Articles
        MainMenuModel articles = new MainMenuModel();
        // Ids 1 to 3 tell the entries apart; the titles reuse the strings shown in the toolbars of
        // the article, video and FAQ screens.
        articles.setId(1);
        articles.setIcon(R.drawable.fortified_rice_article);
        articles.setTitle(getResources().getString(R.string.txt_fr_articles));
        menuList.add(articles);

        // Videos
        MainMenuModel videos = new MainMenuModel();
        videos.setId(2);
        videos.setIcon(R.drawable.fortified_rice_video);
        videos.setTitle(getResources().getString(R.string.txt_fr_videos));
        menuList.add(videos);

        // FAQ
        MainMenuModel faqs = new MainMenuModel();
        faqs.setId(3);
        faqs.setIcon(R.drawable.fortified_rice_faq);
        faqs.setTitle(getResources().getString(R.string.txt_fr_faqs));
        menuList.add(faqs);

        // Announces all new entries as one range starting at 0 with count menuList.size(), here 3,
        // covering positions 0 to 2.
        adapter.notifyItemRangeInserted(0, menuList.size());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
