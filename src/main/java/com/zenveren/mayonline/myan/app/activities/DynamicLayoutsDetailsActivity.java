/*
 * Builds a detail screen at run time from a parcelled list of DynamicView blocks passed in the
 * launching Intent. getNewIntent packs the title, blocks and analytics names, and onCreate unpacks
 * them, records a KPI screen view and appends one view per block to the container. onResume
 * reports the analytics screen name. createView picks the view kind from the block's layout type,
 * and createTextView and toPx supply the shared text styling and dp conversion.
 */
package com.zenveren.mayonline.myan.app.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.DynamicView;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

/**
 * Shows an article built in code as a list of DynamicView blocks (breastfeeding guide, fortified
 * rice articles): each block becomes a text or image view, top to bottom, in list order.
 */
public class DynamicLayoutsDetailsActivity extends BaseActivity {

    /**
     * Keys for the extras written by getNewIntent and read back in onCreate.
     */
    private static final String EXTRA_TITLE = "com.zenveren.mayonline.myan.app.activities.DynamicLayoutsDetailsActivity.title";
    private static final String EXTRA_DYNAMIC_VIEWS = "com.zenveren.mayonline.myan.app.activities.DynamicLayoutsDetailsActivity.dynamic_views";
    private static final String EXTRA_SCREEN_NAME = "com.zenveren.mayonline.myan.app.activities.DynamicLayoutsDetailsActivity.screen_name";
    private static final String EXTRA_KPI_SCREEN_NAME = "com.zenveren.mayonline.myan.app.activities.DynamicLayoutsDetailsActivity.kpi_screen_name";
    private static final String EXTRA_KPI_VALUE = "com.zenveren.mayonline.myan.app.activities.DynamicLayoutsDetailsActivity.kpi_value";

    /**
     * Kept from the Intent so onResume can report it each time the screen returns to the
     * foreground.
     */
    private String screenName;

    /**
     * screenName is the analytics screen name; kpiScreenName and kpiValue name the KPI screen
     * view (e.g. "FR_ArticleDetail" and the article tag).
     */
    public static Intent getNewIntent(Context context, String title, ArrayList<DynamicView> dynamicViews,
                                      String screenName, String kpiScreenName, String kpiValue) {
        Intent intent = new Intent(context, DynamicLayoutsDetailsActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putParcelableArrayListExtra(EXTRA_DYNAMIC_VIEWS, dynamicViews);
        intent.putExtra(EXTRA_SCREEN_NAME, screenName);
        intent.putExtra(EXTRA_KPI_SCREEN_NAME, kpiScreenName);
        intent.putExtra(EXTRA_KPI_VALUE, kpiValue);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dynamic_layouts_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupToolbar is called before setupToolbarText, which then sets the title from the
        // extra.
        setupToolbar(true);

        Intent intent = getIntent();
        setupToolbarText(intent.getStringExtra(EXTRA_TITLE));
        screenName = intent.getStringExtra(EXTRA_SCREEN_NAME);
        String kpiScreenName = intent.getStringExtra(EXTRA_KPI_SCREEN_NAME);
        // The KPI screen view is recorded in onCreate, so it runs each time the activity is
        // created, including re-creation after a configuration change; the analytics screen name
        // is sent on every resume instead.
        new KpiDetailCollectHelper(this).collectDetailKpi(kpiScreenName, "Screen_View", kpiScreenName,
                intent.getStringExtra(EXTRA_KPI_VALUE));

        LinearLayout llContainer = findViewById(R.id.activity_dynamic_layouts_details_ll_container);
        // The list must come from getNewIntent; blocks are appended in list order, so list order
        // is screen order.
        ArrayList<DynamicView> dynamicViews = intent.getParcelableArrayListExtra(EXTRA_DYNAMIC_VIEWS);
        for (DynamicView dynamicView : dynamicViews) {
            llContainer.addView(createView(dynamicView));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName(screenName);
    }

    /**
     * Text blocks differ only in size and weight. An image fills the width at its ratio (4:3 or
     * 16:9). A spacer is an empty gap.
     */
    private View createView(DynamicView dynamicView) {
        switch (dynamicView.getLayoutType()) {
            case DynamicView.DV_IMAGE: {
                ImageView imageView = new ImageView(this);
                // Width is the screen width minus 16dp on each side. On a 1080 px screen at
                // density 3, width is 1080 - 96 = 984, and height is 738 for 4:3 or 984 * 9 / 16 =
                // 553 otherwise.
                int width = getResources().getDisplayMetrics().widthPixels - 2 * toPx(16);
                // Any ratio other than IR_4_3 is treated as 16:9.
                int height = DynamicView.IR_4_3.equals(dynamicView.getImageRatio()) ? width * 3 / 4 : width * 9 / 16;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.topMargin = toPx(8);
                params.bottomMargin = toPx(8);
                imageView.setLayoutParams(params);
                // FIT_CENTER scales the drawable to fit inside the fixed box without cropping.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(dynamicView.getDrawableResId());
                return imageView;
            }
            case DynamicView.DV_SPACER_VIEW: {
                View spacer = new View(this);
                spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, toPx(16)));
                return spacer;
            }
            case DynamicView.DV_TITLE_TEXT:
                return createTextView(dynamicView.getStringResId(), 20, true);
            case DynamicView.DV_SUB_TITLE_TEXT:
                return createTextView(dynamicView.getStringResId(), 17, true);
            case DynamicView.DV_SMALL_TEXT:
                return createTextView(dynamicView.getStringResId(), 12, false);
            // Any other layout type, including plain body text, gets 15sp regular.
            default:
                return createTextView(dynamicView.getStringResId(), 15, false);
        }
    }

    private MMTextView createTextView(int stringResId, int textSizeSp, boolean isBold) {
        MMTextView textView = new MMTextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = toPx(6);
        params.bottomMargin = toPx(6);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        if (isBold) {
            // Passing the current typeface keeps its family and only adds bold.
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
        textView.setMyanmarText(getString(stringResId));
        mmtext.prepareView(this, textView, 1, true, true);
        return textView;
    }

    private int toPx(float dp) {
        // Converts dp to pixels at the current density and truncates: 6dp at density 2.625 gives
        // 15.75, stored as 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
