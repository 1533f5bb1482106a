/*
 * Shows one state or division association passed in through the intent extra "sdmodel": chapter,
 * subject and detail text in Myanmar-text views, plus an optional photo. onCreate stores the
 * parcelable in model before calling init, which fills every view from that field. Empty text
 * fields hide their views, and a photo URL sizes the image to a 16:9 box and loads it with Glide,
 * showing a placeholder both while loading and on error. Analytics gets a screen name on each
 * resume, and init sends one KPI record per creation.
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

public class StateAndDivisionAssociationDetailActivity extends BaseActivity {

    /**
     * Read from the intent in onCreate and used by init for every view it fills.
     */
    private OrganizationModel model;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sd_association_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        // Has to run before init, which reads model for all its lookups.
        model = getIntent().getParcelableExtra("sdmodel");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        // Sent on every resume, not once per creation as the KPI record in init is.
        analyticsHelper.sendScreenName("StateDivAssociationDetail");
    }

    private void init() {
        KpiDetailCollectHelper kpiDetailCollectHelper=new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("State_and_Division_Association_Detail","Screen_View",
                "State And Division Association Detail","");

        MMTextView chapter = (MMTextView) findViewById(R.id.txt_sd_association_chapter_detail);
        MMTextView subject = (MMTextView) findViewById(R.id.txt_association_subject_detail);
        MMTextView detail = (MMTextView) findViewById(R.id.txt_sd_association_detail);
        ImageView photoUrl = (ImageView) findViewById(R.id.img_sd_association_detail);

        // TextUtils.isEmpty hides the view for both null and ""; subject and detail use the same
        // rule.
        if (TextUtils.isEmpty(model.getChapter())) {
            chapter.setVisibility(View.GONE);
        } else {
            chapter.setVisibility(View.VISIBLE);
            chapter.setMyanmarText(model.getChapter());
        }
        if (TextUtils.isEmpty(model.getSubject())) {
            subject.setVisibility(View.GONE);
        } else {
            subject.setVisibility(View.VISIBLE);
            subject.setMyanmarText(model.getSubject());
        }
        if (TextUtils.isEmpty(model.getDetail())) {
            detail.setVisibility(View.GONE);
        } else {
            detail.setVisibility(View.VISIBLE);
            detail.setMyanmarText(model.getDetail());
        }
        if (model.getPhotoUrl() != null && !model.getPhotoUrl().equals("")) {
            photoUrl.setVisibility(View.VISIBLE);
            Display display = this.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screenWidth = size.x - 20;
            // Integer division truncates: on a 720-pixel-wide display, (720 - 20) * 9 / 16 = 6300
            // / 16 = 393 pixels high.
            int heightPixels = screenWidth * 9 / 16;
            photoUrl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPixels));
            GlideApp.with(getApplicationContext())
                    .load(model.getPhotoUrl())
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(photoUrl);
        } else {
            // With no URL the image is removed from the layout, so the text views fill its space.
            photoUrl.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen; other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
