/*
 * Displays policy guideline entries as cards on top of BaseAdapter, which holds the list given to
 * the constructor and calls the onCreateCustom and onBindCustom hooks. Each list entry is cast to
 * OrganizationModel at bind time. The context, the KPI helper and the analytics helper come from
 * the constructor, and every holder uses them. Tapping a card sends both events through
 * clickEvent, then opens PolicyGuidelineDetailActivity with the whole model as an extra.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.mnma.PolicyGuidelineDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.OrganizationModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class GuideLinePolicyAdapter extends BaseAdapter {
    private Context mContext;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    /**
     * mContext must be an Activity because of the cast below. It is also used for Glide loads and
     * for starting the detail screen.
     */
    public GuideLinePolicyAdapter(ArrayList<Pageable> list, Context mContext) {
        super(list);
        this.mContext = mContext;
        kpiDetailCollectHelper = new KpiDetailCollectHelper(mContext);
        analyticsHelper =  new AnalyticsHelper((Activity) mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_policyguideline, parent, false);
        return new PolicyGuideLineViewHolder(view);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PolicyGuideLineViewHolder) holder).bindGuideLinePolicy((OrganizationModel) getItemsList().get(position));
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        return null;
    }


    /**
     * A non-static inner class, so it can use the adapter's mContext and helpers without holding
     * its own copies.
     */
    private class PolicyGuideLineViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by bindGuideLinePolicy and read by the click listener, so a tap always acts on the
         * entry currently shown.
         */
        OrganizationModel organizationModel;

        private CardView cv_guideline;
        private ImageView img_guidelinepolicy;
        private MMTextView txt_guidelinePolicy_chapter;
        private MMTextView txt_guidelinePolicy_subject;
        private MMTextView txt_guidelinePolicy_detaill;

        PolicyGuideLineViewHolder(View view) {
            super(view);
            cv_guideline = view.findViewById(R.id.cv_guideline);
            img_guidelinepolicy = view.findViewById(R.id.img_guidelinepolicy);
            txt_guidelinePolicy_chapter = view.findViewById(R.id.txt_guidelinePolicy_chapter);
            txt_guidelinePolicy_subject = view.findViewById(R.id.txt_guidelinePolicy_subject);
            txt_guidelinePolicy_detaill = view.findViewById(R.id.txt_guidelinePolicy_detail);

            cv_guideline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric id is turned into a String once and used as the label for both
                    // events.
                    clickEvent(String.valueOf(organizationModel.getId()));
                    Intent intent = new Intent(mContext, PolicyGuidelineDetailActivity.class);
                    // Passing the model itself as an extra compiles only because OrganizationModel
                    // is Parcelable or Serializable. The detail screen receives a copy rebuilt
                    // from the intent.
                    intent.putExtra("guidelinemodel", organizationModel);
                    mContext.startActivity(intent);
                }
            });
        }

        void bindGuideLinePolicy(OrganizationModel organizationModel) {
            this.organizationModel = organizationModel;

            //load image
            if (!TextUtils.isEmpty(organizationModel.getPhotoUrl())) {
                // Without a URL, any pending Glide load is cleared and the placeholder is set directly.
                GlideApp.with(mContext)
                        .load(organizationModel.getPhotoUrl())
                        .placeholder(R.drawable.placeholder_provider)
                        .error(R.drawable.placeholder_provider).into(img_guidelinepolicy);
            } else {
                GlideApp.with(mContext).clear(img_guidelinepolicy);
                img_guidelinepolicy.setImageResource(R.drawable.placeholder_provider);
            }

            //chapter
            if (TextUtils.isEmpty(organizationModel.getChapter())) {
                // Each text view is hidden when its value is empty and made visible again
                // otherwise, since a recycled holder may have hidden it before.
                txt_guidelinePolicy_chapter.setVisibility(View.GONE);
            } else {
                txt_guidelinePolicy_chapter.setVisibility(View.VISIBLE);
                txt_guidelinePolicy_chapter.setMyanmarText(organizationModel.getChapter());
            }
            //subject
            if (TextUtils.isEmpty(organizationModel.getSubject())) {
                txt_guidelinePolicy_subject.setVisibility(View.GONE);
            } else {
                txt_guidelinePolicy_subject.setVisibility(View.VISIBLE);
                txt_guidelinePolicy_subject.setMyanmarText(organizationModel.getSubject());
            }

            //detail
            if (TextUtils.isEmpty(organizationModel.getDetail())) {
                txt_guidelinePolicy_detaill.setVisibility(View.GONE);
            } else {
                txt_guidelinePolicy_detaill.setVisibility(View.VISIBLE);
                // Only the detail text is shortened by WordCountHelper; the chapter and subject
                // are shown in full.
                txt_guidelinePolicy_detaill.setMyanmarText(WordCountHelper.getWordByCount10Space(organizationModel.getDetail()));
            }
        }

        private void clickEvent(String id) {
            // The analytics event is sent before the KPI record. The category strings are kept
            // exactly as written, including the trailing space, so reports stay grouped under the
            // same labels.
            analyticsHelper.sendEvent("PolicyGuideLinesScreen", "Policy Guide Lines ", id, "view_item");
            kpiDetailCollectHelper.collectDetailKpi("Policy_Guide_Lines", "Event", "Policy Guide Lines ", id);
        }

    }
}
