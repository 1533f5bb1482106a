/*
 * Shows the online-shop menu as a grid whose column count comes from the window size. onCreate
 * binds the RecyclerView, creates the list and adapter, and fills the list. onResume rebuilds the
 * list each time, so it always holds the single entry rather than growing. menuList and adapter
 * are shared by init and setupMainMenu, so init must run first.
 */
package com.zenveren.mayonline.myan.app.activities.productShop;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.OnlineShopMenuAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

public class OnlineShopActivity extends BaseActivity {
    private RecyclerView rvOnlineShop;
    private OnlineShopMenuAdapter adapter;
    private ArrayList<MainMenuModel> menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: init needs rvOnlineShop from bindViews, and setupMainMenu needs the
        // menuList and adapter that init creates.
        bindViews();
        init();
        setupMainMenu();
    }

    private void bindViews() {
        rvOnlineShop = findViewById(R.id.rv_online_shop_dashboard_menu);
    }

    private void init() {
        setupToolbar(true);

        KpiDetailCollectHelper helper = new KpiDetailCollectHelper(this);
        helper.collectDetailKpi("OnlineShopping","Screen_View",
                "","");

        menuList = new ArrayList<>();

        int spanCount = RVSpanCountHelper.getSpanCount(getWindowManager());
        rvOnlineShop.setLayoutManager(new GridLayoutManager(this, spanCount));

        adapter = new OnlineShopMenuAdapter(menuList, this);
        rvOnlineShop.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_online_shop;
    }

    private void setupMainMenu() {
        // onResume also runs after onCreate, so without this clear each resume would append
        // another copy. On first launch onCreate adds one item, then onResume finds size 1, clears
        // it, and re-adds it, so the size stays 1.
        if (!menuList.isEmpty()) {
            menuList.clear();
            adapter.notifyDataSetChanged();
        }

        MainMenuModel ashro = new MainMenuModel();
        ashro.setId(5);
        ashro.setIcon(R.drawable.img_ashro_logo);
        ashro.setTitle("Ashro");
        menuList.add(ashro);

        // The new item was appended, so its position is size - 1, which is 0 for this one-item
        // list.
        adapter.notifyItemInserted(menuList.size() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper analytics = new AnalyticsHelper(this);
        analytics.sendScreenName("OnlineShoppingScreen");

        setupMainMenu();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) button closes this screen instead of using the default handling.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else return super.onOptionsItemSelected(item);
    }
}
