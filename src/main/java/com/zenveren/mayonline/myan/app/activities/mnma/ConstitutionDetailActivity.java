/*
 * Displays one constitution entry received through the intent extra "orgmodel": chapter, subject,
 * detail text and an optional photo. onCreate reads the model before init, which fills each view
 * and hides any whose value is empty. A screen-view KPI is collected once in init, while the
 * analytics screen name is sent on every onResume.
 */
package com.zenveren.mayonline.myan.app.activities.mnma;

import android.content.Intent;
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

public class ConstitutionDetailActivity extends BaseActivity {

    private OrganizationModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        Intent intent = getIntent();
        // Assigned before init because init reads every displayed field from it.
        model = intent.getParcelableExtra("orgmodel");
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including a return from another screen, so every time the screen is
        // shown is reported.
        new AnalyticsHelper(this).sendScreenName("ConstitutionDetailScreen");

    }

    private void init() {

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("Constitution_Detail","Screen_View","Constitution Detail","");

        MMTextView txtConsChapter = findViewById(R.id.txt_constitution_chapter_detail);
        MMTextView txtConsSubject = findViewById(R.id.txt_constitution_subject_detail);
        MMTextView txtConsDetail = findViewById(R.id.txt_constitution_detail);
        ImageView imgPhoto = findViewById(R.id.img_constitution_detail);

        // TextUtils.isEmpty treats null and "" the same, so either one hides the view.
        if(!TextUtils.isEmpty(model.getChapter())){

            txtConsChapter.setVisibility(View.VISIBLE);
            txtConsChapter.setMyanmarText(model.getChapter());

        } else {

            txtConsChapter.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(model.getSubject())){

            txtConsSubject.setVisibility(View.VISIBLE);
            txtConsSubject.setMyanmarText(model.getSubject());

        } else {

            txtConsSubject.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(model.getDetail())){

            txtConsDetail.setVisibility(View.VISIBLE);
            txtConsDetail.setMyanmarText(model.getDetail());

        } else {

            txtConsDetail.setVisibility(View.GONE);
        }

        // Applies the same null-or-empty rule to the photo URL by explicit checks.
        if(model.getPhotoUrl()!= null && !model.getPhotoUrl().equals("")){

            imgPhoto.setVisibility(View.VISIBLE);

            // 16:9 image height based on screen width
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Example: on a 1080 px wide display, width is 1060 and height is 1060 * 9 / 16 = 596,
            // because integer division drops the .25.
            int width = size.x - 20;
            int height = width * 9 / 16;

            // The width stays MATCH_PARENT; the computed width only serves to derive the height.
            LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height);
            imgPhoto.setLayoutParams(imgParam);

            // Glide loads with the application context; the same placeholder drawable shows during
            // loading and after an error.
            GlideApp.with(this.getApplicationContext())
                    .load(model.getPhotoUrl())
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(imgPhoto);

        } else {

            imgPhoto.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_constitution_detail;
    }
}
