/*
 * Shows a three-card menu whose images, labels and click actions depend on the "type" string
 * extra. onCreate binds the nine card, image and label views first, then init reads the extra and
 * configures the cards. For "Organization" each card records a KPI and analytics screen name and
 * opens the constitution, policy guideline or state and division association screen. For
 * "Announcement" each card only shows the same snackbar. With any other or missing type, init sets
 * no images, labels or click handlers.
 */
package com.zenveren.mayonline.myan.app.activities.mnma;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SnackbarHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;

import mm.technomation.mmtext.MMTextView;

public class MnmaTypeActivity extends BaseActivity {

    /**
     * Cards one to three, with their icons and labels, share these slots across both types; their
     * meaning depends on type.
     */
    private CardView cvOne, cvTwo, cvThree;
    private AppCompatImageView imgOne, imgTwo, imgThree;
    private MMTextView tvOne, tvTwo, tvThree;

    private String type;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        // bindViews must come before init, which writes images, text and listeners into these
        // fields.
        bindViews();
        init();


    }

    private void bindViews() {

        cvOne = findViewById(R.id.cv_one);
        cvTwo = findViewById(R.id.cv_two);
        cvThree = findViewById(R.id.cv_three);

        imgOne = findViewById(R.id.ivMnmaTypeOne);
        imgTwo = findViewById(R.id.ivMnmaTypeTwo);
        imgThree = findViewById(R.id.ivMnmaTypeThree);

        tvOne = findViewById(R.id.tvMnmaTypeOne);
        tvTwo = findViewById(R.id.tvMnmaTypeTwo);
        tvThree = findViewById(R.id.tvMnmaTypeThree);

    }

    private void init() {

        // getExtras returns null when the intent carries no extras; type then stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            Log.i("Hein", "init: " + type);
        }


        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);

        // The isEmpty check covers null as well, so a missing extra skips all configuration.
        if (!TextUtils.isEmpty(type)) {

            if (type.equals("Organization")) {

                // The title is passed as a literal string, not a resource.
                setupToolbarText("About MNMA");
                // The Organization menu itself is reported once on creation; the Announcement
                // branch reports nothing.
                kpiDetailCollectHelper.collectDetailKpi("Organization_Type","Screen_View","Organization Type","");
                analyticsHelper.sendScreenName("OrganizationTypeScreen");

                // The icons in this branch are the constitution, policy guideline and state
                // division drawables, in card order.
                imgOne.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.constitution));
                imgTwo.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.policyguideline));
                imgThree.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.statedivision));

                tvOne.setText(getString(R.string.lbl_mnma_type_one));
                tvTwo.setText(getString(R.string.lbl_mnma_type_two));
                tvThree.setText(getString(R.string.lbl_mnma_type_three));

                cvOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //KPI
                        kpiDetailCollectHelper.collectDetailKpi("Constitution","Screen_View","Constitution","");
                        // The KPI and screen name are recorded on the tap, just before the target
                        // screen starts.
                        analyticsHelper.sendScreenName("ConstitutionScreen");

                        // The intent is built with the application as context but started from
                        // this activity, so the new screen joins this task.
                        Intent intent = new Intent(getApplication(), ConstitutionActivity.class);
                        startActivity(intent);
                    }
                });

                cvTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // KPI
                        kpiDetailCollectHelper.collectDetailKpi("Policy_Guide_Lines","Screen_View","Policy Guide Lines","");
                        analyticsHelper.sendScreenName("PolicyGuideLinesScreen");
                        Intent intent = new Intent(getApplication(), PolicyGuideLinesActivity.class);
                        startActivity(intent);
                    }
                });

                cvThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //KPI
                        kpiDetailCollectHelper.collectDetailKpi("State_and_Division_Association","Screen_View","State and Division Association","");
                        analyticsHelper.sendScreenName("StateDivisionAssociation");
                        Intent intent = new Intent(getApplication(), StateAndDivisionAssociationActivity.class);
                        startActivity(intent);
                    }
                });

            } else if (type.equals("Announcement")) {

                // This branch sends no KPI or analytics events, not even for the menu itself.
                setupToolbarText("General");

                imgOne.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.general_events));
                imgTwo.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.general_annoucement));
                imgThree.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.general_faq));

                tvOne.setText(getString(R.string.lbl_mnma_type_four));
                tvTwo.setText(getString(R.string.lbl_mnma_type_five));
                tvThree.setText(getString(R.string.lbl_mnma_type_six));

                cvOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All three Announcement cards show this same info-coloured snackbar and
                        // open nothing.
                        SnackbarHelper.showSnack(v, R.string.announcement_type_toast, R.color.info, R.color.color_white);
                    }
                });

                cvTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SnackbarHelper.showSnack(v, R.string.announcement_type_toast, R.color.info, R.color.color_white);
                    }
                });

                cvThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SnackbarHelper.showSnack(v, R.string.announcement_type_toast, R.color.info, R.color.color_white);
                    }
                });

            }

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
        return R.layout.activity_mnma_type;
    }

}
