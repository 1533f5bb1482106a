/*
 * Shows NRC info entries as cards, each with an optional icon and an optional title styled for the
 * saved language. Tapping a card records a KPI detail event and an analytics event for its feature
 * id. Ids 601, 602 and 603 then open NRCInfoGraphQuizActivity, passing a quiz type and an info
 * type as string extras. Any other id only records the two events and opens nothing.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCInfoGraphQuizActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCFeatureModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class NRCInfoAdapter extends RecyclerView.Adapter<NRCInfoAdapter.NRCInfoViewHolder> {
    private ArrayList<NRCFeatureModel> nrcFeatureModelArrayList;
    private Context context;

    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    private SharePreferenceManager sharePreferenceManager;

    /**
     * The context must be an Activity, because it is cast for AnalyticsHelper. The model list is
     * stored by reference, so later edits need an adapter notify call before they show.
     */
    public NRCInfoAdapter(ArrayList<NRCFeatureModel> nrcFeatureModelArrayList, Context context) {
        this.nrcFeatureModelArrayList = nrcFeatureModelArrayList;
        this.context = context;
        analyticsHelper = new AnalyticsHelper((Activity) context);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        sharePreferenceManager = new SharePreferenceManager(context);
    }

    @NonNull
    @Override
    public NRCInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nrc_info, parent, false);
        return new NRCInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NRCInfoViewHolder holder, int position) {
        holder.bindData(nrcFeatureModelArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return nrcFeatureModelArrayList.size();
    }

    public class NRCInfoViewHolder extends RecyclerView.ViewHolder {
        private MMTextView tvNRCInfo;
        private AppCompatImageView ivNRCInfo;
        private CardView mainCV;

        public NRCInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNRCInfo = itemView.findViewById(R.id.tv_nrc_info);
            ivNRCInfo = itemView.findViewById(R.id.iv_nrc_info);
            mainCV = itemView.findViewById(R.id.main_nrc_info);
        }

        /**
         * Each bind resets icon visibility, title visibility, text style and the click listener.
         * This matters because holders are recycled and would otherwise keep the previous item's
         * state.
         */
        public void bindData(NRCFeatureModel nrcFeatureModel) {

            // An icon id of 0 means no icon, and GONE removes the image from the layout.
            if (nrcFeatureModel.getIcon() != 0) {
                ivNRCInfo.setVisibility(View.VISIBLE);
                ivNRCInfo.setImageDrawable(ContextCompat.getDrawable(context, nrcFeatureModel.getIcon()));
            } else {
                ivNRCInfo.setVisibility(View.GONE);
            }

            // Only a null title hides the text view; an empty string stays visible. Inside, only
            // the exact value "Shan" uses the Shan typeface, and any other language goes through
            // mmtext Myanmar rendering.
            if (nrcFeatureModel.getTitle() != null) {
                tvNRCInfo.setVisibility(View.VISIBLE);
                if (sharePreferenceManager.getLanguage().equals("Shan")) {
                    tvNRCInfo.setText(nrcFeatureModel.getTitle());
                    tvNRCInfo.setTypeface(CustomFontsHelper.shanFonts(context));
                } else {
                    tvNRCInfo.setMyanmarText(nrcFeatureModel.getTitle());
                    mmtext.prepareView(context, tvNRCInfo, 1, true, true);
                }
            } else {
                tvNRCInfo.setVisibility(View.GONE);
            }
            mainCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The KPI and analytics calls run before the id checks, so they fire for every
                    // tapped card, including ids that open nothing.
                    kpiDetailCollectHelper.collectDetailKpi("NRCInfo", "Event", "NRCInfoQuizList", "NRC Info feature ID : " + nrcFeatureModel.getId());
                    analyticsHelper.sendEvent("NRCInfoScreen", "NRCInfoQuizList", "NRC Feature ID : " + nrcFeatureModel.getId(), "view_item");
                    // Each id maps to a fixed pair of QuizType and infoType extras. 601 gives TOF
                    // and Citizen, 602 gives MCQ and Citizen, and 603 gives TOF and Birth. Two ids
                    // can share one value, so both extras are needed to tell them apart.
                    if (nrcFeatureModel.getId() == 601) {
                        Intent intent = new Intent(itemView.getContext(), NRCInfoGraphQuizActivity.class);
                        intent.putExtra("com.zenveren.mayonline.myan.app.activities.nrc.NRCInfoGraphQuizActivity.QuizType", "TOF");
                        intent.putExtra("com.zenveren.mayonline.myan.app.activities.nrc.NRCInfoGraphQuizActivity.infoType", "Citizen");
                        // The activity is started from the clicked view's context, and the intent
                        // itself is built from the holder's itemView context.
                        view.getContext().startActivity(intent);
                    } else if (nrcFeatureModel.getId() == 602) {
                        Intent intent = new Intent(itemView.getContext(), NRCInfoGraphQuizActivity.class);
                        intent.putExtra("com.zenveren.mayonline.myan.app.activities.nrc.NRCInfoGraphQuizActivity.QuizType", "MCQ");
                        intent.putExtra("com.zenveren.mayonline.myan.app.activities.nrc.NRCInfoGraphQuizActivity.infoType", "Citizen");
                        view.getContext().startActivity(intent);
                    } else if (nrcFeatureModel.getId() == 603) {
                        Intent intent = new Intent(itemView.getContext(), NRCInfoGraphQuizActivity.class);
                        intent.putExtra("com.zenveren.mayonline.myan.app.activities.nrc.NRCInfoGraphQuizActivity.QuizType", "TOF");
                        intent.putExtra("com.zenveren.mayonline.myan.app.activities.nrc.NRCInfoGraphQuizActivity.infoType", "Birth");
                        view.getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}
