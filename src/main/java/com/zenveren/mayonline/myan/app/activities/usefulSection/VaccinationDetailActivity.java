/*
 * Shows a swipeable pager of vaccination photos on a black status bar. It starts on the page given
 * by the "current_index" extra. As in the list screen, the "vaccination" extra value 1 is the only
 * one that builds a pager adapter.
 */
package com.zenveren.mayonline.myan.app.activities.usefulSection;

import android.os.Build;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.VaccinationPhotoPagerAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.VaccinationDataHelper;

public class VaccinationDetailActivity extends BaseActivity {

    private VaccinationPhotoPagerAdapter vaccinationPhotoPagerAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_vaccination_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_black));
        }

        // UI
        ViewPager vaccination_pager = findViewById(R.id.pager);

        int vaccination = getIntent().getIntExtra("vaccination", 0);

        // For any other value, vaccinationPhotoPagerAdapter is still null when it is passed to
        // setAdapter below.
        if (vaccination == 1) {
            vaccinationPhotoPagerAdapter = new VaccinationPhotoPagerAdapter(getSupportFragmentManager(), VaccinationDataHelper.getVaccination1(), this);
        }

        vaccination_pager.setAdapter(vaccinationPhotoPagerAdapter);
        // Without the extra, the pager opens on index 0, the first page.
        vaccination_pager.setCurrentItem(getIntent().getIntExtra("current_index", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh helper is created on each resume instead of being kept in a field.
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("VaccinationDetailScreen");
    }
}
