/*
 * Shows one FAQ entry's question and answer, taken from a Parcelable FRFAQ passed in the launching
 * Intent under EXTRA_FRFAQ. init reads the model before setupData and onResume use it. Each of
 * them skips its work when the model is null, so a launch without the extra gives an empty screen
 * with no KPI or screen-name event.
 */
package com.zenveren.mayonline.myan.app.activities.fortified_rice;

import android.os.Bundle;
import android.view.MenuItem;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.fortified_rice.FRFAQ;

import mm.technomation.mmtext.MMTextView;

public class FRFAQDetailActivity extends BaseActivity {

    /**
     * Callers must put the FRFAQ under this exact key; the full class path keeps it from clashing
     * with other extras.
     */
    public static final String EXTRA_FRFAQ = "com.zenveren.mayonline.myan.app.activities.fortified_rice.FRFAQDetailActivity.FRFAQ";

    private FRFAQ model;

    private MMTextView tvQuestion;
    private MMTextView tvAnswer;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fortified_rice_faq_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        init();
        setupData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the model is already loaded here; an FAQ with id 7 is
        // reported as FR_FAQDetailScreen_7.
        if (model != null)
            new AnalyticsHelper(this).sendScreenName("FR_FAQDetailScreen_" + model.getId());
    }

    private void bindViews() {
        tvQuestion = findViewById(R.id.activity_fortified_rice_faq_detail_tvQuestion);
        tvAnswer = findViewById(R.id.activity_fortified_rice_faq_detail_tvAnswer);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText(getResources().getString(R.string.txt_fr_faqs));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getParcelable gives null when the key is absent, which leaves model null.
            model = extras.getParcelable(EXTRA_FRFAQ);
        }
        if (model != null) {
            // The id goes in as text, so id 7 is recorded as "7" in the detail field.
            new KpiDetailCollectHelper(this).collectDetailKpi(
                    "FR_FAQDetail",
                    "Screen_View",
                    "FR_FAQDetail",
                    String.valueOf(model.getId()));
        }

    }

    private void setupData() {
        if (model != null) {
            tvQuestion.setMyanmarText(model.getQuestion());
            tvAnswer.setMyanmarText(model.getAnswer());
        }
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
