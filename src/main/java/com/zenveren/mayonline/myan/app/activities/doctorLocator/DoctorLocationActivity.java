/*
 * Lets the user pick a state or region from a spinner and lists its townships in a recycler view.
 * The spinner is filled from the state_arr resource. Each selection stores the chosen label in a
 * static field of TownshipListAdapter and then loads the township array that matches the selected
 * item id. Analytics reports this screen only when the launching intent marks it as coming from
 * the doctor locator search.
 */
package com.zenveren.mayonline.myan.app.activities.doctorLocator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.CustomSpinnerAdapter;
import com.zenveren.mayonline.myan.app.adapter.TownshipListAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;

public class DoctorLocationActivity extends BaseActivity {

    private CustomSpinnerAdapter stateAdapter;
    private Spinner spinner_state;
    private TownshipListAdapter townshipListRVAdapter;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_doctor_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        init();

        // Android's Spinner also reports its initial selection once laid out, so the township list
        // is filled for the first entry without a user tap.
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The static field is shared by every TownshipListAdapter instance; it is assigned
                // before the content is replaced, so it already holds the new state when the list
                // is rebuilt.
                TownshipListAdapter.state = stateAdapter.getItem(i);
                getTownship(spinner_state.getSelectedItemId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to false, so launches without this extra send no screen name.
        boolean isFromDoctorLocatorSearch = getIntent().getBooleanExtra("isFromDoctorLocatorSearch", false);
        if (isFromDoctorLocatorSearch) {
            analyticsHelper.sendScreenName("DoctorLocationScreen");
        }
    }

    private void init() {
        analyticsHelper = new AnalyticsHelper(this);
        spinner_state = findViewById(R.id.spinner_state);
        RecyclerView rv_township = findViewById(R.id.rv_township);

        // The adapter is attached before the items are added. The items come from the state_arr
        // string array, and the ids the spinner reports for them must line up with the numbers
        // tested in getTownship.
        stateAdapter = new CustomSpinnerAdapter(this, R.layout.spinner_item_layout);
        spinner_state.setAdapter(stateAdapter);
        stateAdapter.addAll(getResources().getStringArray(R.array.state_arr));

        rv_township.setLayoutManager(new LinearLayoutManager(this));
        townshipListRVAdapter = new TownshipListAdapter(this);
        rv_township.setAdapter(townshipListRVAdapter);
    }

    /**
     * Maps the ids 1 to 15 onto one township array each; any other id, including 0, clears the
     * list with an empty array. For example, id 9 loads mandalay_township_arr.
     */
    private void getTownship(long stateId) {
        if (stateId == 1) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.yangon_township_arr));

        } else if (stateId == 2) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.ayeyarwaddy_township_arr));

        } else if (stateId == 3) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.bago_township_arr));

        } else if (stateId == 4) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.chin_township_arr));

        } else if (stateId == 5) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.kachin_township_arr));

        } else if (stateId == 6) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.kayah_township_arr));

        } else if (stateId == 7) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.kayin_township_arr));

        } else if (stateId == 8) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.magway_township_arr));

        } else if (stateId == 9) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.mandalay_township_arr));

        } else if (stateId == 10) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.mon_township_arr));

        } else if (stateId == 11) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.rakhine_township_arr));

        } else if (stateId == 12) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.sagaing_township_arr));

        } else if (stateId == 13) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.shan_township_arr));

        } else if (stateId == 14) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.tanintharyi_township_arr));

        } else if (stateId == 15) {
            townshipListRVAdapter.setContent(getResources().getStringArray(R.array.naypyitaw_township_arr));

        } else {
            townshipListRVAdapter.setContent(new String[]{});
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up button closes the screen instead of passing the item on.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
