package com.zenveren.mayonline.myan.app.activities.doctorLocator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.SpecialityListAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.models.DoctorSpecialtyModel;

import java.util.ArrayList;

/**
 * Specialty picker of the doctor search. The cards toggle in SpecialityListAdapter, which shows the
 * search button while at least one is chosen; the button returns the choice to
 * DoctorLocatorSearchActivity.
 */
public class DoctorSpecialityActivity extends BaseActivity {

    public static final String EXTRA_SPECIALTY_VALUE = "com.zenveren.mayonline.myan.app.activities.doctorLocator.DoctorSpecialityActivity.specialty_value";
    public static final String EXTRA_SPECIALTY_TEXT = "com.zenveren.mayonline.myan.app.activities.doctorLocator.DoctorSpecialityActivity.specialty_text";

    /**
     * Shown and hidden by SpecialityListAdapter as specialties are toggled.
     */
    public static View btn_search;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_doctor_speciality;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_doctor_specialty_title));

        String[] specialtyTexts = getResources().getStringArray(R.array.doctor_specialty_text_arr);
        String[] specialtyValues = getResources().getStringArray(R.array.doctor_specialty_value_arr);
        // A new adapter starts with an empty selection.
        SpecialityListAdapter specialityListAdapter = new SpecialityListAdapter(this, R.layout.item_doctor_speciality);
        for (int i = 0; i < specialtyValues.length; i++) {
            DoctorSpecialtyModel model = new DoctorSpecialtyModel();
            model.setSpecialtyText(specialtyTexts[i]);
            model.setSpecialtyValue(specialtyValues[i]);
            specialityListAdapter.add(model);
        }
        GridView gvSpecialty = findViewById(R.id.activity_doctor_speciality_gv_specialty);
        gvSpecialty.setAdapter(specialityListAdapter);

        btn_search = findViewById(R.id.activity_doctor_speciality_btn_search);
        btn_search.setVisibility(View.GONE);
        btn_search.setOnClickListener(v -> returnSelection());
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("DoctorSpecialityScreen");
    }

    /**
     * The chosen values go back comma-separated, as the search sends them, with their texts for
     * display.
     */
    private void returnSelection() {
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> texts = new ArrayList<>();
        for (DoctorSpecialtyModel model : SpecialityListAdapter.selected_text) {
            values.add(model.getSpecialtyValue());
            texts.add(model.getSpecialtyText());
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SPECIALTY_VALUE, TextUtils.join(",", values));
        intent.putExtra(EXTRA_SPECIALTY_TEXT, TextUtils.join(", ", texts));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field would keep this screen's views alive.
        btn_search = null;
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
