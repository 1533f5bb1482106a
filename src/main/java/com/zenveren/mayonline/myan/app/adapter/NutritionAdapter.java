/*
 * Shows pages of NutritionModel items as cards with a title, a plain-text body, a formatted posted
 * date and a credit line, and opens NutritionDetailActivity when a card is tapped. Items come from
 * the list handed to BaseAdapter and are read back through getItemsList(); this class supplies
 * only the item layout and the binding, and builds no header holder. Each tap first logs a KPI
 * detail event and an analytics event carrying the item's nutrition id, then starts the detail
 * screen with the whole model in the "obj" extra.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.nutrition.NutritionDetailActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.NutritionModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import mm.technomation.mmtext.MMTextView;

public class NutritionAdapter extends BaseAdapter {

    private MyDateFormat myDateFormat;
    private Context context;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    /**
     * The context must be an Activity, because it is cast for AnalyticsHelper; an application
     * context throws ClassCastException here. The same context later starts the detail screen.
     */
    public NutritionAdapter(Context context, ArrayList<Pageable> pageables) {
        super(pageables);
        this.context = context;
        myDateFormat=new MyDateFormat();
        kpiDetailCollectHelper=new KpiDetailCollectHelper(context);
        analyticsHelper=new AnalyticsHelper((Activity) context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nutrition_item_layout, parent, false);
        return new NutritionHolder(itemView);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Both casts assume that every item at a bound position is a NutritionModel and that the
     * holder came from onCreateCustomViewHolder.
     */
    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NutritionHolder) holder).bindNutrition((NutritionModel) getItemsList().get(position));
    }

    private class NutritionHolder extends RecyclerView.ViewHolder{
        CardView cv_nutrition;
        MMTextView nutrition_title,nutrition_body,tv_credit,tv_postedDate;
        public NutritionHolder(View itemView) {
            super(itemView);
            cv_nutrition=itemView.findViewById(R.id.cv_nutrition);
            nutrition_title=itemView.findViewById(R.id.nutrition_title);
            nutrition_body=itemView.findViewById(R.id.nutrition_body);
            tv_credit=itemView.findViewById(R.id.tv_credit);
            tv_postedDate=itemView.findViewById(R.id.tv_postedDate);

        }

        void bindNutrition(final NutritionModel nutritionModel){
            nutrition_title.setMyanmarText(nutritionModel.getTitleInMyanmarUnicode());
            // The body counts as missing when it is null, empty or the literal text "NULL".
            // Otherwise it is parsed as HTML and only the plain text is shown, so tags never
            // appear on the card.
            if (nutritionModel.getBodyInMyanmarUnicode()!=null &&
                    !nutritionModel.getBodyInMyanmarUnicode().equals("NULL") &&
                    !nutritionModel.getBodyInMyanmarUnicode().equals("")) {
                nutrition_body.setMyanmarText(Html.fromHtml(nutritionModel.getBodyInMyanmarUnicode()).toString());
            } else {
                nutrition_body.setMyanmarText("");
            }

            // If parsing fails, the stack trace is printed and tv_postedDate is cleared for
            // this item.
            try {
                // The server time has its T removed so that it fits the DATE_FORMAT_YMD_HMS
                // parser. It is then formatted again with DATE_FORMAT_YMD_TEXT after a
                // Myanmar-language label.
                Date dt=myDateFormat.DATE_FORMAT_YMD_HMS.parse(myDateFormat.removeTFromServerDate(nutritionModel.getAccesstime()));
                tv_postedDate.setMyanmarText("ဖော်ပြရက်စွဲ : "+myDateFormat.DATE_FORMAT_YMD_TEXT.format(dt));
            } catch (ParseException e) {
                e.printStackTrace();
                tv_postedDate.setMyanmarText("");
            }

            // The credit follows the same missing-value rule as the body. An empty text is set in
            // the else branch so that a recycled card does not keep the previous item's credit.
            if (nutritionModel.getCredit()!=null &&
                    !nutritionModel.getCredit().equals("NULL")&&
                    !nutritionModel.getCredit().equals("")) {
                tv_credit.setMyanmarText("Credit : "+nutritionModel.getCredit());
            } else {
                tv_credit.setMyanmarText("");
            }

            // The listener is replaced on every bind, so a recycled card opens the item it now
            // shows and not the one it showed before.
            cv_nutrition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // To Collect Deatil Kpi
                    kpiDetailCollectHelper.collectDetailKpi("Nutrition", "Event", "Nutrition.ChooseDetail", String.valueOf(nutritionModel.getNutritionId()));
                    analyticsHelper.sendEvent("NutritionScreen","Nutrition.ChooseDetail",String.valueOf(nutritionModel.getNutritionId()),"view_item");
                    Intent intent = new Intent(context, NutritionDetailActivity.class);
                    // This compiles only because NutritionModel is Serializable or Parcelable. The
                    // key "obj" is the name the detail screen must read it under.
                    intent.putExtra("obj", nutritionModel);
                    context.startActivity(intent);
                }
            });
        }
    }
}
