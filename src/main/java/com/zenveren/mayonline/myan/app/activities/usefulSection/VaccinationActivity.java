/*
 * Shows vaccination items in a GridView. The integer intent extra "vaccination" chooses the data
 * set, and only value 1 is handled: it sets the toolbar text and adds
 * VaccinationDataHelper.getVaccination1() to the adapter. Any other value, including the default
 * of 0 when the extra is missing, leaves the grid empty.
 */
package com.zenveren.mayonline.myan.app.activities.usefulSection;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.VaccinationAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.VaccinationDataHelper;

public class VaccinationActivity extends BaseActivity {

    private AnalyticsHelper analyticsHelper;
    private VaccinationAdapter vaccinationAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_vaccination;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        init();

        // Defaults to 0 when the starting intent does not carry the extra, which matches no branch
        // below.
        int vaccination = getIntent().getIntExtra("vaccination", 0);

        if (vaccination == 1) {
            getVaccination1();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // analyticsHelper is created in init, which onCreate calls before any resume.
        analyticsHelper.sendScreenName("VaccinationScreen");
    }

    private void init() {
        // Grid View Adapter
        GridView gv_vaccination = findViewById(R.id.gv_vaccination);
        vaccinationAdapter = new VaccinationAdapter(this, R.layout.item_vaccination);
        gv_vaccination.setAdapter(vaccinationAdapter);

        analyticsHelper = new AnalyticsHelper(this);
    }

    private void getVaccination1() {
        // The toolbar text is set only here, so it stays unchanged for any selector other than 1.
        setupToolbarText(getString(R.string.txt_vaccination_1));
        vaccinationAdapter.addAll(VaccinationDataHelper.getVaccination1());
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
