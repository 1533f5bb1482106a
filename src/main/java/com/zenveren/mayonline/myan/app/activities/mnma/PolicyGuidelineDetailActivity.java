/*
 * Shows one guideline entry passed in through the launching intent under the key "guidelinemodel":
 * chapter, subject and detail text in Myanmar-text views, plus an optional photo. onCreate stores
 * the parcelable in guidelienmodel before calling init, and init fills every view from that field,
 * so the extra has to be read first. Each text view is hidden when its value is empty, and a photo
 * URL sizes the image to a 16:9 box and loads it with Glide. A screen name goes to analytics on
 * every resume, while the KPI record is sent once per creation from init.
 */
package com.zenveren.mayonline.myan.app.activities.mnma;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.OrganizationModel;

import mm.technomation.mmtext.MMTextView;

public class PolicyGuidelineDetailActivity extends BaseActivity {

    /**
     * Set once in onCreate from the intent extra and read by init for every view it fills.
     */
    private OrganizationModel guidelienmodel;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_guideline_policy_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        // Must run before init, which reads this field for every chapter, subject, detail and
        // photo lookup.
        guidelienmodel = getIntent().getParcelableExtra("guidelinemodel");
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen from another one sends the screen
        // name again, unlike the KPI record in init, which is sent once per onCreate.
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("PolicyGuideLinesDetail");
    }

    private void init() {
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("Policy_Guide_Lines_Detail", "Screen_View",
                "Policy Guide Lines Detail", "");

        MMTextView chapter = (MMTextView) findViewById(R.id.txt_guidelinePolicy_chapter_detail);
        MMTextView subject = (MMTextView) findViewById(R.id.txt_guidelinePolicy_subject_detail);
        MMTextView detail = (MMTextView) findViewById(R.id.txt_guidelinePolicy_detail);
        ImageView photoUrl = (ImageView) findViewById(R.id.img_guidelinepolicy_detail);

        // TextUtils.isEmpty treats null and "" alike, so a missing chapter removes the view
        // instead of leaving blank space; subject and detail below follow the same rule.
        if (TextUtils.isEmpty(guidelienmodel.getChapter())) {
            chapter.setVisibility(View.GONE);
        } else {
            chapter.setVisibility(View.VISIBLE);
            chapter.setMyanmarText(guidelienmodel.getChapter());
        }
        if (TextUtils.isEmpty(guidelienmodel.getSubject())) {
            subject.setVisibility(View.GONE);
        } else {
            subject.setVisibility(View.VISIBLE);
            subject.setMyanmarText(guidelienmodel.getSubject());
        }
        if (TextUtils.isEmpty(guidelienmodel.getDetail())) {
            detail.setVisibility(View.GONE);
        } else {
            detail.setVisibility(View.VISIBLE);
            detail.setMyanmarText(guidelienmodel.getDetail());
        }
        // The photo check spells out null and "" by hand, which matches the isEmpty rule used for
        // the text fields.
        if (guidelienmodel.getPhotoUrl() != null && !guidelienmodel.getPhotoUrl().equals("")) {
            photoUrl.setVisibility(View.VISIBLE);
            Display display = this.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screenWidth = size.x - 20;
            // Integer division keeps a 16:9 ratio of the adjusted width: on a 1080-pixel-wide
            // display, (1080 - 20) * 9 / 16 = 9540 / 16 = 596 pixels high.
            int heightPixels = screenWidth * 9 / 16;
            photoUrl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPixels));
            // The same drawable is used while loading and on failure, so a bad URL leaves the
            // placeholder in the 16:9 box rather than an empty area.
            GlideApp.with(getApplicationContext())
                    .load(guidelienmodel.getPhotoUrl())
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(photoUrl);
        } else {
            photoUrl.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen; every other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
