/*
 * Builds nine menu entries in code into portalList, and that same list instance is handed to
 * PortalMenuAdapter before it is filled. The activity is the adapter's click listener. Every tap
 * is logged to analytics and KPI first, then routed by the entry's id. init runs from onCreate and
 * creates the analytics helper, so the helper exists by the time onResume sends the screen name.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.PortalMenuAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

/**
 * Shows a fixed list of portal entries. Tapping one opens PassCodeActivity with the chosen entry,
 * or OwnerShopListActivity for the shop owner entry.
 */
public class HealthPortalAgentListActivity extends BaseActivity implements PortalMenuAdapter.OnPortalItemClick {

    /**
     * The same instance the adapter displays, so changes here show only after the matching notify
     * call on portalMenuAdapter.
     */
    private ArrayList<MainMenuModel> portalList;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private PortalMenuAdapter portalMenuAdapter;
    private RecyclerView rvPortal;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_health_portal_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);
        setupToolbarText("Portal Agents");

        bindViews();
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including a return from PassCodeActivity or OwnerShopListActivity.
        analyticsHelper.sendScreenName("PortalDialogScreen");
    }

    private void bindViews() {
        rvPortal = findViewById(R.id.rv_portal);
    }

    private void init() {
        kpiDetailCollectHelper = new KpiDetailCollectHelper(getApplicationContext());
        analyticsHelper = new AnalyticsHelper(HealthPortalAgentListActivity.this);

        portalList = new ArrayList<>();
        rvPortal.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter receives portalList while it is still empty; setUpPortalData fills that list
        // afterwards and reports the insertion.
        portalMenuAdapter = new PortalMenuAdapter(getApplicationContext(), portalList);
        portalMenuAdapter.setListener(HealthPortalAgentListActivity.this);
        rvPortal.setAdapter(portalMenuAdapter);
        setUpPortalData();
        kpiDetailCollectHelper.collectDetailKpi("Portal_Dialog",
                "Screen_View",
                "Portal_Dialog",
                "");
    }

    private void setUpPortalData() {

        // Removes earlier entries and reports it first, so the range insert below counts from an
        // empty list; without this, a second call would list all nine entries twice.
        if (!portalList.isEmpty()) {
            portalList.clear();
            portalMenuAdapter.notifyDataSetChanged();
        }

        MainMenuModel model1 = new MainMenuModel();
        // The entry ids are fixed values: 1111 to 6666, then 7777 (shop owner), 8888 and 9999.
        // Any code that matches on them must use these exact numbers.
        model1.setId(1111);
        model1.setTitle(getString(R.string.lbl_mnma));
        model1.setIcon(R.drawable.ic_mnma);
        portalList.add(model1);

        MainMenuModel model2 = new MainMenuModel();
        model2.setId(2222);
        model2.setTitle(getString(R.string.lbl_chsp));
        model2.setIcon(R.drawable.ic_chsp);
        portalList.add(model2);

        MainMenuModel model3 = new MainMenuModel();
        model3.setId(3333);
        model3.setTitle(getString(R.string.lbl_wwa));
        model3.setIcon(R.drawable.ic_wwa);
        portalList.add(model3);

        MainMenuModel model4 = new MainMenuModel();
        model4.setId(4444);
        model4.setTitle(getString(R.string.lbl_sgp));
        model4.setIcon(R.drawable.ic_sun);
        portalList.add(model4);

        MainMenuModel model5 = new MainMenuModel();
        model5.setId(5555);
        model5.setTitle(getString(R.string.lbl_wv));
        model5.setIcon(R.drawable.ic_wv);
        portalList.add(model5);

        MainMenuModel model6 = new MainMenuModel();
        model6.setId(6666);
        model6.setTitle(getString(R.string.lbl_sun_csa));
        model6.setIcon(R.drawable.ic_save_children);
        portalList.add(model6);

        // The shop owner's entry: the shop's own passcode is checked by the server
        // (OwnerShopListActivity, ShopPassCodeActivity), not here.
        MainMenuModel model7 = new MainMenuModel();
        model7.setId(7777);
        model7.setTitle(getString(R.string.lbl_owner_shop_list));
        model7.setIcon(R.drawable.shop);
        portalList.add(model7);

        MainMenuModel model9 = new MainMenuModel();
        model9.setId(8888);
        model9.setTitle(getString(R.string.lbl_covid_19_e_module));
        model9.setIcon(R.drawable.img_covid_19_e_module_portal);
        portalList.add(model9);

        MainMenuModel model10 = new MainMenuModel();
        model10.setId(9999);
        model10.setTitle(getString(R.string.lbl_referral_portal));
        model10.setIcon(R.drawable.img_referral_portal);
        portalList.add(model10);

        // With nine entries added, this reports positions 0 to 8 as inserted.
        portalMenuAdapter.notifyItemRangeInserted(0, portalList.size());
    }

    @Override
    public void onItemClicked(MainMenuModel mainMenuModel) {
        // Both records are sent for every entry, including 7777, before the routing below; the
        // entry's title is the event label.
        analyticsHelper.sendEvent("PortalDialogScreen",
                "PortalDialog ",
                mainMenuModel.getTitle(),
                "view_item");
        kpiDetailCollectHelper.collectDetailKpi("Portal_Dialog",
                "Event",
                "PortalDialog ",
                mainMenuModel.getTitle());

        // 7777 is the only id routed away from PassCodeActivity, and its screen is opened with no
        // extras.
        if (mainMenuModel.getId() == 7777) {
            startActivity(new Intent(HealthPortalAgentListActivity.this, OwnerShopListActivity.class));
            return;
        }

        Intent intent = new Intent(HealthPortalAgentListActivity.this,
                PassCodeActivity.class);
        // The whole entry goes under the key PortalData, so PassCodeActivity must read that exact
        // key; for this putExtra to compile, MainMenuModel must be Parcelable or Serializable.
        intent.putExtra("PortalData", mainMenuModel);
        startActivity(intent);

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
