/*
 * Shows a fixed list of category rows in a vertical RecyclerView. It records a screen-view KPI
 * once per onCreate and sends an analytics screen name on every resume. onCreate calls init before
 * getData: init creates the list, the adapter and both helpers, and getData appends the entries to
 * the list given to the adapter and then notifies it. The rows are built in code, in display
 * order; nothing is read from a network or from storage.
 */
package com.zenveren.mayonline.myan.app.activities.usefulSection;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.UsefulSectionCategoryAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.useful_section.UsefulSectionCategoryModel;

import java.util.ArrayList;

public class UsefulSectionCategoryActivity extends BaseActivity {

    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    /**
     * Declared with the Pageable element type, so the UsefulSectionCategoryModel entries built in
     * getData are stored through that type.
     */
    private ArrayList<Pageable> usefulSectionCategoryModels;
    private UsefulSectionCategoryAdapter usefulSectionCategoryAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_useful_section_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        // This order is required: getData uses the list and the adapter, and the KPI call below
        // uses kpiDetailCollectHelper, and all of these stay null until init has run.
        init();
        getData();

        // Runs once per onCreate, so it fires again whenever Android recreates the activity, for
        // example on a configuration change. It does not fire when the user only returns to the
        // screen.
        kpiDetailCollectHelper.collectDetailKpi(
                "Useful_Section",
                "Screen_View",
                "Useful_Section",
                "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the KPI above, this fires each time the screen comes back to the foreground.
        // analyticsHelper is set in init, and onResume always follows onCreate, so it is non-null
        // here.
        analyticsHelper.sendScreenName("UsefulSectionScreen");
    }

    private void init() {
        // Views
        RecyclerView rv_usefulSectionCategory = findViewById(R.id.rv_usefulSectionCategory);
        // With no orientation given, LinearLayoutManager stacks the rows vertically.
        rv_usefulSectionCategory.setLayoutManager(new LinearLayoutManager(this));

        // Init Lists
        usefulSectionCategoryModels = new ArrayList<>();

        // Adapters
        usefulSectionCategoryAdapter = new UsefulSectionCategoryAdapter(usefulSectionCategoryModels, this);
        rv_usefulSectionCategory.setAdapter(usefulSectionCategoryAdapter);

        // KPI Helper
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
    }

    /**
     * Builds ten entries in the order they appear on screen. Only the three entries with
     * subContain set to true get a subtitle. The titles are either inline Unicode literals or
     * string resources, and each icon is a drawable resource.
     */
    private void getData() {
        UsefulSectionCategoryModel usefulSectionCategoryModel = new UsefulSectionCategoryModel();
        usefulSectionCategoryModel.setSubContain(true);
        usefulSectionCategoryModel.setSubTitle(getResources().getString(R.string.txt_useful_section_sub_title));
        usefulSectionCategoryModel.setIcon(R.drawable.direction);
        usefulSectionCategoryModel.setTitle("\u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u103b\u102c\u1038\u1021\u1010\u103d\u1000\u103a \u100a\u103d\u103e\u1014\u103a\u1000\u103c\u102c\u1038\u1001\u103b\u1000\u103a");
        usefulSectionCategoryModels.add(usefulSectionCategoryModel);

        // A new model object is created for each row. Reusing one instance would add the same
        // object several times, and every row would then show the values of the last entry.
        usefulSectionCategoryModel = new UsefulSectionCategoryModel();
        usefulSectionCategoryModel.setSubContain(false);
        usefulSectionCategoryModel.setIcon(R.drawable.emergency_car);
        usefulSectionCategoryModel.setTitle("\u1021\u1031\u102c\u1000\u103a\u1015\u102b\u1010\u102d\u102f\u1037\u1016\u103c\u1005\u103a\u101c\u103b\u103e\u1004\u103a \u1006\u1031\u1038\u101b\u102f\u1036\u101e\u102d\u102f\u1037\u1001\u103b\u1000\u103a\u1001\u103b\u1004\u103a\u1038\u101c\u102c\u1015\u103c\u1015\u102b");
        usefulSectionCategoryModels.add(usefulSectionCategoryModel);

        usefulSectionCategoryModel = new UsefulSectionCategoryModel();
        usefulSectionCategoryModel.setSubContain(false);
        usefulSectionCategoryModel.setIcon(R.drawable.notice1);
        usefulSectionCategoryModel.setTitle("\u1017\u101f\u102d\u102f\u1021\u1019\u103b\u102d\u102f\u1038\u101e\u1019\u102e\u1038\u1006\u1031\u1038\u101b\u102f\u1036\u1019\u103e \u100a\u103d\u103e\u1014\u103a\u1000\u103c\u102c\u1038\u1001\u103b\u1000\u103a");
        usefulSectionCategoryModels.add(usefulSectionCategoryModel);

        usefulSectionCategoryModel = new UsefulSectionCategoryModel();
        usefulSectionCategoryModel.setSubContain(false);
        usefulSectionCategoryModel.setIcon(R.drawable.sun_logo);
        usefulSectionCategoryModel.setTitle("\u1000\u103b\u102c\u1038\u104a\u1019 \u1021\u1001\u103c\u1031\u1015\u103c\u102f\u1021\u1000\u103c\u1019\u103a\u1038\u1016\u1000\u103a\u1019\u103e\u102f\u1019\u103b\u102c\u1038\u1021\u1010\u103d\u1000\u103a \u1006\u103d\u1031\u1038\u1014\u103d\u1031\u1038\u1010\u102d\u102f\u1004\u103a\u1015\u1004\u103a\u101b\u1014\u103a");
        usefulSectionCategoryModels.add(usefulSectionCategoryModel);

        usefulSectionCategoryModel = new UsefulSectionCategoryModel();
        usefulSectionCategoryModel.setSubContain(false);
        usefulSectionCategoryModel.setIcon(R.drawable.reading);
        usefulSectionCategoryModel.setTitle("\u100a\u102e\u1019\u101c\u1031\u1038\u1016\u1010\u103a\u1016\u102d\u102f\u1037");
        usefulSectionCategoryModels.add(usefulSectionCategoryModel);

        usefulSectionCategoryModel = new UsefulSectionCategoryModel();
        usefulSectionCategoryModel.setSubContain(true);
        // The feeding entries take their subtitle and titles from string resources instead of
        // inline literals.
        usefulSectionCategoryModel.setSubTitle(getString(R.string.txt_feeding_sub_titl));
        usefulSectionCategoryModel.setIcon(R.drawable.feeding_1_1);
        usefulSectionCategoryModel.setTitle(getString(R.string.txt_feeding_1));
        usefulSectionCategoryModels.add(usefulSectionCategoryModel);

        usefulSectionCategoryModel = new UsefulSectionCategoryModel();
        usefulSectionCategoryModel.setSubContain(false);
        usefulSectionCategoryModel.setIcon(R.drawable.feeding_2_1);
        usefulSectionCategoryModel.setTitle(getString(R.string.txt_feeding_2));
        usefulSectionCategoryModels.add(usefulSectionCategoryModel);

        usefulSectionCategoryModel = new UsefulSectionCategoryModel();
        usefulSectionCategoryModel.setSubContain(false);
        usefulSectionCategoryModel.setIcon(R.drawable.feeding_3_1);
        usefulSectionCategoryModel.setTitle(getString(R.string.txt_feeding_3));
        usefulSectionCategoryModels.add(usefulSectionCategoryModel);

        usefulSectionCategoryModel = new UsefulSectionCategoryModel();
        usefulSectionCategoryModel.setSubContain(false);
        usefulSectionCategoryModel.setIcon(R.drawable.feeding_4_1);
        usefulSectionCategoryModel.setTitle(getString(R.string.txt_feeding_4));
        usefulSectionCategoryModels.add(usefulSectionCategoryModel);

        usefulSectionCategoryModel = new UsefulSectionCategoryModel();
        usefulSectionCategoryModel.setSubContain(true);
        usefulSectionCategoryModel.setSubTitle(getResources().getString(R.string.txt_useful_section_sub_title1));
        usefulSectionCategoryModel.setIcon(R.drawable.useful_section_category_1);
        usefulSectionCategoryModel.setTitle("\u1000\u102c\u1000\u103d\u101a\u103a\u1006\u1031\u1038 \u1011\u102d\u102f\u1038\u1014\u103e\u1036\u1001\u103c\u1004\u103a\u1038\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 \u101e\u102d\u1000\u1031\u102c\u1004\u103a\u1038\u1005\u101b\u102c\u1019\u103b\u102c\u1038");
        usefulSectionCategoryModels.add(usefulSectionCategoryModel);

        // One full refresh after all ten entries are added, rather than one notification per add.
        usefulSectionCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's home/up item. Pressing it finishes this activity,
        // which returns to whatever screen is beneath it on the back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
