/*
 * Lists helper contact groups for one feature chosen by the launching screen. The intent carries
 * an NRCFeatureModel under "featureObj". Its title becomes the toolbar text, and its id picks
 * which group list from NRCContactDataHelper is given to the adapter. The list is chosen once in
 * onCreate and is not refreshed afterwards.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.HlpContactParentRVAdapter;
import com.zenveren.mayonline.myan.app.helper.NRCContactDataHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCContactParentModel;
import com.zenveren.mayonline.myan.app.models.nrc.NRCFeatureModel;

import java.util.ArrayList;

public class HLPContactActivity extends BaseActivity {
    private RecyclerView rvHlpContact;
    private ArrayList<NRCContactParentModel> nrcContactParentList;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hlp_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        bindViews();
        init();
    }

    private void bindViews() {
        rvHlpContact = findViewById(R.id.activity_hlp_contact_rv);
    }

    private void init() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra is read as a Parcelable, so callers must put an NRCFeatureModel under
            // exactly this key.
            NRCFeatureModel obj = bundle.getParcelable("featureObj");
            if (obj != null) {
                setupToolbarText(obj.getTitle());
                // Id 1001 selects the law helper group and 1002 the NGO group. Any other id, for
                // example 1003, falls through to the law helper group as well.
                if (obj.getId() == 1001) {
                    nrcContactParentList = NRCContactDataHelper.getLawHelperGroup();
                } else if (obj.getId() == 1002) {

                    nrcContactParentList = NRCContactDataHelper.getNGOHelperGroup();
                } else {

                    nrcContactParentList = NRCContactDataHelper.getLawHelperGroup();
                }
            }
        }
        HlpContactParentRVAdapter adapter = new HlpContactParentRVAdapter(nrcContactParentList);
        rvHlpContact.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home/up item finishes the activity; other items go to the base class.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
