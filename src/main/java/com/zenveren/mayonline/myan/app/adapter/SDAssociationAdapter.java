/*
 * Lists state and division associations as cards on top of BaseAdapter, which supplies each bound
 * position from its item list. Each view holder registers one click listener when it is created,
 * and that listener reads the model stored by the latest bind, so a tap on a recycled card acts on
 * the row it currently shows. A tap first records the organisation id with both the analytics and
 * the KPI helper, then starts the detail activity with the model as an intent extra. The header
 * hooks return null and do nothing.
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
import com.zenveren.mayonline.myan.app.activities.mnma.StateAndDivisionAssociationDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.OrganizationModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class SDAssociationAdapter extends BaseAdapter {
    private Context mcontext;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    /**
     * The context must be an Activity, because it is cast to one for AnalyticsHelper; any other
     * Context type throws ClassCastException here.
     */
    public SDAssociationAdapter(ArrayList<Pageable> pageables, Context mcontext) {
        super(pageables);
        this.mcontext = mcontext;
        this.kpiDetailCollectHelper = new KpiDetailCollectHelper(mcontext);
        this.analyticsHelper = new AnalyticsHelper((Activity) mcontext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sd_association, parent, false);
        return new SDAssociationViewHolder(view);
    }

    /**
     * Every item in the list must be an OrganizationModel, since the cast throws
     * ClassCastException for any other Pageable at that position.
     */
    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SDAssociationViewHolder) holder).bindSDAssociation((OrganizationModel) getItemsList().get(position));
    }


    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    private class SDAssociationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each bind replaces this model, and the click listener created in the constructor reads
         * it at tap time.
         */
        OrganizationModel organizationModel;
        private CardView cv_sd_association;
        private ImageView img_sd_association;
        private MMTextView txt_sd_association_chapter;
        private MMTextView txt_sd_association_subject;
        private MMTextView txt_sd_association_detail;

        SDAssociationViewHolder(View view) {
            super(view);
            cv_sd_association = view.findViewById(R.id.cv_sd_association);
            img_sd_association = view.findViewById(R.id.img_sd_association);
            txt_sd_association_chapter = view.findViewById(R.id.txt_sd_association_chapter);
            txt_sd_association_subject = view.findViewById(R.id.txt_sd_association_subject);
            txt_sd_association_detail = view.findViewById(R.id.txt_sd_association_detail);


            // The listener is attached once per holder rather than on each bind. This works only
            // because the handler reads the organizationModel field instead of capturing a model.
            cv_sd_association.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickEvent(String.valueOf(organizationModel.getId()));
                    Intent intent = new Intent(mcontext, StateAndDivisionAssociationDetailActivity.class);
                    // The detail screen receives the whole model under the key "sdmodel", so the
                    // receiving activity has to read that same key.
                    intent.putExtra("sdmodel", organizationModel);
                    mcontext.startActivity(intent);
                }
            });


        }

        void bindSDAssociation(OrganizationModel organizationModel) {
            this.organizationModel = organizationModel;
            // A null or empty URL clears any pending Glide load and sets the placeholder directly. This also
            // replaces any image left from a previous row.
            if (!TextUtils.isEmpty(organizationModel.getPhotoUrl())) {
                GlideApp.with(mcontext)
                        .load(organizationModel.getPhotoUrl())
                        .placeholder(R.drawable.placeholder_provider)
                        .error(R.drawable.placeholder_provider)
                        .into(img_sd_association);
            } else {
                GlideApp.with(mcontext).clear(img_sd_association);
                img_sd_association.setImageResource(R.drawable.placeholder_provider);
            }
            // Each text field sets its visibility in both branches, because a recycled holder may
            // still have the field hidden or shown from an earlier row.
            if (TextUtils.isEmpty(organizationModel.getChapter())) {
                txt_sd_association_chapter.setVisibility(View.GONE);
            } else {
                txt_sd_association_chapter.setVisibility(View.VISIBLE);
                txt_sd_association_chapter.setMyanmarText(organizationModel.getChapter());
            }
            if (TextUtils.isEmpty(organizationModel.getSubject())) {
                txt_sd_association_subject.setVisibility(View.GONE);
            } else {
                txt_sd_association_subject.setVisibility(View.VISIBLE);
                txt_sd_association_subject.setMyanmarText(organizationModel.getSubject());
            }
            if (TextUtils.isEmpty(organizationModel.getDetail())) {
                txt_sd_association_detail.setVisibility(View.GONE);
            } else {
                txt_sd_association_detail.setVisibility(View.VISIBLE);
                // Only the detail text goes through WordCountHelper before display; the chapter
                // and subject are shown as stored.
                txt_sd_association_detail.setMyanmarText(WordCountHelper.getWordByCount10Space(organizationModel.getDetail()));
            }

        }

        /**
         * Sends the same id to both trackers with matching labels. It is called before the intent
         * is built, so the event is logged before the detail activity is launched.
         */
        private void clickEvent(String id) {
            analyticsHelper.sendEvent(  "StateDivisionAssociation",
                    "State and Division Association ",
                    id,
                    "view_item");
            kpiDetailCollectHelper.collectDetailKpi("State_and_Division_Association",
                    "Event",
                    "State and Division Association ",
                    id
            );
        }

    }
}
