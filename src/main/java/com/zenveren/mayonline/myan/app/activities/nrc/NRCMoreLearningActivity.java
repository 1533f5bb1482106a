/*
 * Shows a grid of extra learning topics for one NRC feature and opens a topic's images in a
 * slideshow when it is tapped. onCreate first builds the RecyclerView and an adapter over a shared
 * list. init then reads the "featureType" extra and fills that list with one LCD item or two HLP
 * items, notifying the adapter of each insertion. Taps come back through onItemClick, which logs
 * KPI and analytics events and shows a SlideshowDialogFragment.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.news_feed.NRCMoreLearningAdapter;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCFeatureModel;

import java.util.ArrayList;

public class NRCMoreLearningActivity extends BaseActivity implements NRCMoreLearningAdapter.NRCMoreLearningItemClick {
    private NRCMoreLearningAdapter nrcMoreLearningAdapter;
    private RecyclerView recyclerView;
    /**
     * The adapter is built on this same list, so every change made here must be followed by a
     * notify call on the adapter.
     */
    private ArrayList<NRCFeatureModel> nrcMoreLearningFeatureModelList = new ArrayList<>();
    private String featureType;
    public static final String TYPE_LCD_MORE_LEARNING = "lcd_more_learning";
    public static final String TYPE_HLP_MORE_LEARNING = "hlp_more_learning";
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before init, because the setup methods notify the adapter created here.
        setUpRecyclerView();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Relies on init, called from onCreate, having created analyticsHelper.
        analyticsHelper.sendScreenName("NRC_MoreLearningScreen");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nrc_more_learning_layout;
    }

    private void setUpRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_nrc_more_learning);
        // The grid's column count comes from the window manager through RVSpanCountHelper, so it
        // follows the screen.
        int spanCount = RVSpanCountHelper.getSpanCount(getWindowManager());
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerView.setHasFixedSize(true);
        nrcMoreLearningAdapter = new NRCMoreLearningAdapter(nrcMoreLearningFeatureModelList);
        recyclerView.setAdapter(nrcMoreLearningAdapter);

        nrcMoreLearningAdapter.setListener(this);
    }

    private void init() {
        setupToolbar(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The value is matched against TYPE_LCD_MORE_LEARNING and TYPE_HLP_MORE_LEARNING; any
            // other string adds no items.
            featureType = bundle.getString("featureType");
        }

        switch (featureType) {
            case TYPE_LCD_MORE_LEARNING:
                setupLCDMoreLearning();
                break;
            case TYPE_HLP_MORE_LEARNING:
                setupHLPMoreLearning();
                break;
            default:
                break;
        }

        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("NRC_MoreLearning_List", "Screen_View", "NRC Feature List", "");
    }

    private void setupLCDMoreLearning() {
        setupToolbarText(getResources().getString(R.string.txt_nrc_ml_toolbar_title));

        // Clearing first stops the list from holding duplicate items if a setup method runs again.
        if (!nrcMoreLearningFeatureModelList.isEmpty()) {
            nrcMoreLearningFeatureModelList.clear();
            nrcMoreLearningAdapter.notifyDataSetChanged();
        }

        NRCFeatureModel featureModel = new NRCFeatureModel();
        // The item's id is passed to onItemClick as featureId and is logged there.
        featureModel.setId(300);
        featureModel.setTitle(getString(R.string.txt_ml_lcd_one));

        nrcMoreLearningFeatureModelList.add(featureModel);
        nrcMoreLearningAdapter.notifyItemInserted(nrcMoreLearningFeatureModelList.size() - 1);
    }

    private void setupHLPMoreLearning() {
        setupToolbarText(getResources().getString(R.string.txt_nrc_ml_toolbar_title));

        if (!nrcMoreLearningFeatureModelList.isEmpty()) {
            nrcMoreLearningFeatureModelList.clear();
            nrcMoreLearningAdapter.notifyDataSetChanged();
        }

        NRCFeatureModel featureModel1 = new NRCFeatureModel();
        featureModel1.setId(400);
        featureModel1.setTitle(getString(R.string.txt_ml_hlp_one));

        NRCFeatureModel featureModel2 = new NRCFeatureModel();
        featureModel2.setId(401);
        featureModel2.setTitle(getString(R.string.txt_ml_hlp_two));

        nrcMoreLearningFeatureModelList.add(featureModel1);
        nrcMoreLearningFeatureModelList.add(featureModel2);
        // size() - 2 is the index of the first of the two new items. Starting from an empty list,
        // size is 2, so the inserted range starts at 0 and has a count of 2.
        nrcMoreLearningAdapter.notifyItemRangeInserted(nrcMoreLearningFeatureModelList.size() - 2, 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up button closes the screen.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(ArrayList<String> urlList, int featureId) {

        // Both logs run even when the topic has no images.
        kpiDetailCollectHelper.collectDetailKpi("NRC_MoreLearning_List", "Event", "NRC Feature List", "NRC Feature ID : " + featureId);
        analyticsHelper.sendEvent("NRC_MoreLearningScreen", "NRC Feature List", "NRC Feature ID : " + featureId, "view_item");

        // The adapter's list is copied, and an empty copy opens nothing.
        ArrayList<String> images = new ArrayList<>(urlList);
        if (!images.isEmpty()) {

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            // With more than one image, the third argument of newInstance is true; with a single
            // image it is false. Both start at position 0 and share the "slideshow" tag.
            if (images.size() > 1) {
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance(images, 0, true, false, null);
                newFragment.show(ft, "slideshow");
            } else {
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance(images, 0, false, false, null);
                newFragment.show(ft, "slideshow");
            }
        }
    }

}
