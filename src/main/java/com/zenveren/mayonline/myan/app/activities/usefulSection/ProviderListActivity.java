package com.zenveren.mayonline.myan.app.activities.usefulSection;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.UsefulSectionAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.useful_section.UsefulSectionModel;

import java.util.ArrayList;

/**
 * Service providers of a useful-section card, shown like the other useful-section lists: each
 * provider's name as a sub-title over its contact details. "section" 1 is the gender-based
 * violence counselling card; its providers are the string arrays of that section. Offline.
 */
public class ProviderListActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_useful_section;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        ArrayList<Pageable> providerList = new ArrayList<>();
        // A missing extra reads as 0 and leaves the list empty.
        if (getIntent().getIntExtra("section", 0) == 1) {
            // The title of the card that opens this section.
            setupToolbarText("\u1000\u103b\u102c\u1038\u104a\u1019 \u1021\u1001\u103c\u1031\u1015\u103c\u102f\u1021\u1000\u103c\u1019\u103a\u1038\u1016\u1000\u103a\u1019\u103e\u102f\u1019\u103b\u102c\u1038\u1021\u1010\u103d\u1000\u103a \u1006\u103d\u1031\u1038\u1014\u103d\u1031\u1038\u1010\u102d\u102f\u1004\u103a\u1015\u1004\u103a\u101b\u1014\u103a");
            String[] names = getResources().getStringArray(R.array.provider_list_names_section_one);
            String[] contacts = getResources().getStringArray(R.array.provider_list_contacts_section_one);
            for (int i = 0; i < names.length; i++) {
                UsefulSectionModel model = new UsefulSectionModel();
                model.setSubTitle(names[i]);
                model.setContent(contacts[i]);
                providerList.add(model);
            }
        }

        RecyclerView rvProviders = findViewById(R.id.rv_usefulSection);
        rvProviders.setLayoutManager(new LinearLayoutManager(this));
        rvProviders.setAdapter(new UsefulSectionAdapter(providerList));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("ProviderListScreen");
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
