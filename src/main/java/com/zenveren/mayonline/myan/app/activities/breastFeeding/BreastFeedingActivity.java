/*
 * Shows a grid of six fixed breastfeeding menu entries and sends a screen-view name to analytics
 * each time the screen resumes. onCreate sets up the toolbar with a fixed title, binds the
 * RecyclerView, and then calls init. init attaches a grid layout and a CampaignMenuAdapter to
 * campaignMenuList, and only then calls setupBreastFeeding to fill that same list. Tapping the
 * toolbar's home button closes the activity.
 */
package com.zenveren.mayonline.myan.app.activities.breastFeeding;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.CampaignMenuAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

public class BreastFeedingActivity extends BaseActivity {

    //UI
    private RecyclerView rvBf;

    //RV
    private ArrayList<MainMenuModel> campaignMenuList;
    /**
     * Holds a reference to campaignMenuList, so every change to that list must be followed by a
     * notify call on this adapter.
     */
    private CampaignMenuAdapter campaignAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText("မိခင်နို့တိုက်ကျွေးခြင်း");
        // bindViews has to run before init, because init configures rvBf and would otherwise work
        // on a null view.
        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new AnalyticsHelper is created on every resume, so the screen name is sent each time
        // the activity returns to the foreground, not only when it is created.
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("BreastFeedingScreen");
    }

    private void bindViews(){
        rvBf = findViewById(R.id.rvBf);
    }

    private void init(){

        campaignMenuList = new ArrayList<>();
        // RVSpanCountHelper works out the number of grid columns from the window manager.
        int spanCount = RVSpanCountHelper.getSpanCount(getWindowManager());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), spanCount);
        rvBf.setLayoutManager(mLayoutManager);
        // The adapter gets the same list object that setupBreastFeeding fills later, so it sees
        // the entries once it is notified.
        campaignAdapter = new CampaignMenuAdapter(campaignMenuList,this);
        rvBf.setAdapter(campaignAdapter);

        setupBreastFeeding();

    }


    //Fixed breastfeeding menu entries
    private void setupBreastFeeding() {
        // If the method runs while entries are already present, it clears them and tells the
        // adapter before re-adding. On the first call from init the list is empty, so this step is
        // skipped.
        if (!campaignMenuList.isEmpty()) {
            campaignMenuList.clear();
            campaignAdapter.notifyDataSetChanged();
        }

        // Each entry gets an id from 2 to 7, a title from a string resource, and a drawable icon,
        // and is appended in display order.
        MainMenuModel modelTwo = new MainMenuModel();
        modelTwo.setId(2);
        modelTwo.setTitle(getResources().getString(R.string.lbl_first_week_breastfeeding));
        modelTwo.setIcon(R.drawable.ic_breastfeedbaby_pink);
        campaignMenuList.add(modelTwo);

        MainMenuModel modelThree = new MainMenuModel();
        modelThree.setId(3);
        modelThree.setTitle(getResources().getString(R.string.lbl_how_to_breastfeed));
        modelThree.setIcon(R.drawable.ic_breastfeeding);
        campaignMenuList.add(modelThree);

        MainMenuModel modelFour = new MainMenuModel();
        modelFour.setId(4);
        modelFour.setTitle(getResources().getString(R.string.lbl_advantages_of_breastfeeding));
        modelFour.setIcon(R.drawable.ic_newborn);
        campaignMenuList.add(modelFour);

        MainMenuModel modelFive = new MainMenuModel();
        modelFive.setId(5);
        modelFive.setTitle(getResources().getString(R.string.lbl_breastfeeding_faq));
        modelFive.setIcon(R.drawable.ic_breastfeeding_faq);
        campaignMenuList.add(modelFive);

        MainMenuModel modelSix = new MainMenuModel();
        modelSix.setId(6);
        modelSix.setTitle(getResources().getString(R.string.lbl_store_breast_milk));
        modelSix.setIcon(R.drawable.ic_store_breast_milk);
        campaignMenuList.add(modelSix);

        MainMenuModel modelSeven = new MainMenuModel();
        modelSeven.setId(7);
        modelSeven.setTitle(getResources().getString(R.string.lbl_help_breast_feeding));
        modelSeven.setIcon(R.drawable.ic_help_breastfeeding);
        campaignMenuList.add(modelSeven);

        // Reports positions 0 to size-1 as newly inserted, which is 0 to 5 for the six entries.
        // This is correct only because the list was empty or had just been cleared before these
        // additions.
        campaignAdapter.notifyItemRangeInserted(0, campaignMenuList.size());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's home/up action finishes this activity; any other item is passed to the
        // superclass.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_breast_feeding;
    }
}
