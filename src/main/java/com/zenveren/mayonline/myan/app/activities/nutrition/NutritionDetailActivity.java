/*
 * Shows one nutrition item passed in the launching Intent as a Parcelable under "obj": its Unicode
 * title in the toolbar and heading, its body, credit and posting date. It then records a screen
 * view in analytics and KPI, tagged with the item's id. init must run before the model is read,
 * because it binds the views and creates the helpers used afterwards.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.NutritionModel;

import java.text.ParseException;
import java.util.Date;

import mm.technomation.mmtext.MMTextView;

public class NutritionDetailActivity extends BaseActivity{
    private MMTextView nutrition_title;
    private MMTextView nutrition_body;
    private MMTextView tv_postedDate, tv_credit;
    private MyDateFormat myDateFormat;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nutrition_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);

        init();

        // getParcelableExtra returns null when "obj" is missing, and the next line would then
        // throw, so every caller must supply it.
        NutritionModel nutritionModel= getIntent().getParcelableExtra("obj");
        setupToolbarText(nutritionModel.getTitleInMyanmarUnicode());
        // Html.fromHtml followed by toString drops the markup and keeps only plain text, for both
        // the title and the body.
        nutrition_title.setMyanmarText(Html.fromHtml(nutritionModel.getTitleInMyanmarUnicode()).toString());
        nutrition_body.setMyanmarText(Html.fromHtml(nutritionModel.getBodyInMyanmarUnicode()).toString());
        tv_credit.setMyanmarText(nutritionModel.getCredit());

        // get formatted time
        try {
            // The server timestamp goes through removeTFromServerDate before parsing with the
            // year-month-day hour-minute-second format. On a ParseException the date view keeps
            // its layout text and only a stack trace is printed.
            Date posted = myDateFormat.DATE_FORMAT_YMD_HMS.parse(myDateFormat.removeTFromServerDate(nutritionModel.getAccesstime()));
            tv_postedDate.setMyanmarText(myDateFormat.DATE_FORMAT_YMD_TEXT.format(posted));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The id is appended directly to the screen name, giving a separate screen name per item.
        analyticsHelper.sendScreenName("NutritionDetailScreen" + nutritionModel.getNutritionId());
        kpiDetailCollectHelper.collectDetailKpi("NutritionDetail", "Screen_View", "NutritionDetail", String.valueOf(nutritionModel.getNutritionId()));
    }

    public void init(){
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

        myDateFormat = new MyDateFormat();
        nutrition_title =  findViewById(R.id.nutrition_title);
        nutrition_body =  findViewById(R.id.nutrition_body);
        tv_postedDate =  findViewById(R.id.tv_postedDate);
        tv_credit = findViewById(R.id.tv_credit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
