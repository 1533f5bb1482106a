/*
 * Shows a fixed list of four fortified rice questions followed by one info row. onCreate logs a
 * screen-view KPI, turns off pull-to-refresh, builds the items from string resources and hands
 * them to FRFAQsRVAdapter. onResume reports the screen name each time the screen comes to the
 * front.
 */
package com.zenveren.mayonline.myan.app.activities.fortified_rice;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.FRFAQsRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.fortified_rice.FRFAQ;

import java.util.ArrayList;
import java.util.List;

/**
 * Fortified rice questions, built in code from string resources like the fortified rice articles.
 * A question opens FRFAQDetailActivity; the last row is the info card with the Facebook page.
 */
public class FRFAQsActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        // This reuses the general FAQ layout, which provides the swipe refresh view and the rv_faq
        // list.
        return R.layout.activity_faq;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_fr_faqs));
        new KpiDetailCollectHelper(this).collectDetailKpi("FR_FAQs", "Screen_View", "FR_FAQs", "");

        // The list is fixed, so there is nothing to refresh.
        findViewById(R.id.swipe_refresh_layout).setEnabled(false);

        List<Object> itemList = new ArrayList<>();
        // Items are added in display order, and each id matches the number of its string
        // resources.
        itemList.add(new FRFAQ(1, getString(R.string.fr_faq_question_1), getString(R.string.fr_faq_short_answer_1), getString(R.string.fr_faq_answer_1)));
        itemList.add(new FRFAQ(2, getString(R.string.fr_faq_question_2), getString(R.string.fr_faq_short_answer_2), getString(R.string.fr_faq_answer_2)));
        itemList.add(new FRFAQ(3, getString(R.string.fr_faq_question_3), getString(R.string.fr_faq_short_answer_3), getString(R.string.fr_faq_answer_3)));
        itemList.add(new FRFAQ(4, getString(R.string.fr_faq_question_4), getString(R.string.fr_faq_short_answer_4), getString(R.string.fr_faq_answer_4)));
        // Any item that is not an FRFAQ becomes the info card.
        itemList.add(getString(R.string.txt_fr_faqs));

        RecyclerView rvFAQs = findViewById(R.id.rv_faq);
        rvFAQs.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a mixed list of FRFAQ items and one String.
        rvFAQs.setAdapter(new FRFAQsRVAdapter(this, itemList));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("FR_FAQsScreen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes this screen and returns to the screen that started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
