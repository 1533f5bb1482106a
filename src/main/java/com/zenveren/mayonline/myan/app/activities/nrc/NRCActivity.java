/*
 * Builds a fixed two-entry grid menu in code, with ids 1 and 2, titles from string resources and
 * coloured icons, and hands it to NRCDashboardMenuAdapter. The column count comes from
 * RVSpanCountHelper for the current window. A KPI view is recorded on creation, and a screen name
 * is sent on every resume.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.NRCDashboardMenuAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

/**
 * NRC entry (dashboard tile 32) with its two sections: id 1 LCD (legal and civil documents) and
 * id 2 HLP (housing, land and property), opened by NRCDashboardMenuAdapter.
 */
public class NRCActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nrc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_nrc_title));
        new KpiDetailCollectHelper(this).collectDetailKpi("NRC", "Screen_View", "NRC", "");

        ArrayList<MainMenuModel> menuList = new ArrayList<>();
        MainMenuModel lcdModel = new MainMenuModel();
        // The ids follow the section numbering in the class comment, 1 for LCD and 2 for HLP, so
        // changing one changes which section the entry stands for.
        lcdModel.setId(1);
        lcdModel.setTitle(getString(R.string.txt_lcd));
        lcdModel.setIcon(R.drawable.ic_nrc_blue);
        menuList.add(lcdModel);

        MainMenuModel hlpModel = new MainMenuModel();
        hlpModel.setId(2);
        hlpModel.setTitle(getString(R.string.txt_hlp));
        hlpModel.setIcon(R.drawable.ic_nrc_green);
        menuList.add(hlpModel);

        RecyclerView rvMenu = findViewById(R.id.activity_nrc_rv_menu);
        // The span count is worked out once, from the window as it is when the screen is created.
        rvMenu.setLayoutManager(new GridLayoutManager(this, RVSpanCountHelper.getSpanCount(getWindowManager())));
        rvMenu.setAdapter(new NRCDashboardMenuAdapter(menuList, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning from a section counts as another view of this screen.
        new AnalyticsHelper(this).sendScreenName("NRC_Screen");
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
