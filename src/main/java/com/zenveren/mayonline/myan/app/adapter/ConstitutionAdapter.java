/*
 * Shows constitution entries from a paged list as cards with an image, a chapter, a subject and a
 * shortened detail text. Tapping a card opens ConstitutionDetailActivity with the whole
 * OrganizationModel. Creation and binding go through BaseAdapter's custom hooks. Each holder
 * stores the model it last bound so its click listener can read it. Before the activity opens,
 * each tap sends an analytics event and a KPI entry keyed by the model id. Empty text fields hide
 * their views instead of showing blank space.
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
import com.zenveren.mayonline.myan.app.activities.mnma.ConstitutionDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.OrganizationModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class ConstitutionAdapter extends BaseAdapter {

    private Context mContext;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    public ConstitutionAdapter(ArrayList<Pageable> list, Context mContext) {
        super(list);
        this.mContext = mContext;
        this.kpiDetailCollectHelper = new KpiDetailCollectHelper(mContext);
        // Both helpers are shared by all holders; the AnalyticsHelper cast requires an Activity
        // context.
        this.analyticsHelper = new AnalyticsHelper((Activity) mContext);
    }

    /**
     * No header holder is created, so the header bind hook below stays empty.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_constitution, parent, false);
        return new ConstitutionViewHolder(view);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Every item at a bound position must be an OrganizationModel, or the cast throws
     * ClassCastException.
     */
    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ConstitutionViewHolder) holder).bindConstitution((OrganizationModel) getItemsList().get(position));
    }

    private class ConstitutionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Written by bindConstitution and read by the card's click listener, so it always matches
         * the row on screen.
         */
        OrganizationModel organizationModel;

        private CardView cv_constitution;
        private MMTextView txt_constitution_chapter;
        private MMTextView txt_constitution_subject;
        private MMTextView txt_constitution_detail;
        private ImageView img_constitution;

        ConstitutionViewHolder(View itemView) {
            super(itemView);
            cv_constitution = itemView.findViewById(R.id.cv_constitution);
            img_constitution = itemView.findViewById(R.id.img_constitution);
            txt_constitution_chapter = itemView.findViewById(R.id.txt_constitution_chapter);
            txt_constitution_subject = itemView.findViewById(R.id.txt_constitution_subject);
            txt_constitution_detail = itemView.findViewById(R.id.txt_constitution_detail);


            cv_constitution.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Tracking runs before startActivity, with the model id turned into a string.
                    clickEvent(String.valueOf(organizationModel.getId()));

                    Intent intent = new Intent(mContext, ConstitutionDetailActivity.class);
                    // The whole model goes in as one extra under "orgmodel", so OrganizationModel
                    // must be Serializable or Parcelable for this putExtra call to compile.
                    intent.putExtra("orgmodel", organizationModel);
                    mContext.startActivity(intent);
                }
            });
        }

        void bindConstitution(OrganizationModel organizationModel) {
            this.organizationModel = organizationModel;

            // An empty URL clears any pending Glide load and sets the placeholder directly so a
            // recycled view doesn't keep the previous image. Glide shows the same placeholder
            // while loading and on error.
            if (!TextUtils.isEmpty(organizationModel.getPhotoUrl())) {
                GlideApp.with(mContext)
                        .load(organizationModel.getPhotoUrl())
                        .placeholder(R.drawable.placeholder_provider)
                        .error(R.drawable.placeholder_provider)
                        .into(img_constitution);
            } else {
                GlideApp.with(mContext).clear(img_constitution);
                img_constitution.setImageResource(R.drawable.placeholder_provider);
            }


            // Each field sets visibility in both directions because rows are recycled: a view
            // hidden for an empty field must be shown again for the next item that has text.
            if (TextUtils.isEmpty(organizationModel.getChapter())) {
                txt_constitution_chapter.setVisibility(View.GONE);
            } else {
                txt_constitution_chapter.setVisibility(View.VISIBLE);
                txt_constitution_chapter.setMyanmarText(organizationModel.getChapter());
            }
            if (TextUtils.isEmpty(organizationModel.getSubject())) {
                txt_constitution_subject.setVisibility(View.GONE);
            } else {
                txt_constitution_subject.setVisibility(View.VISIBLE);
                txt_constitution_subject.setMyanmarText(organizationModel.getSubject());
            }
            if (TextUtils.isEmpty(organizationModel.getDetail())) {
                txt_constitution_detail.setVisibility(View.GONE);
            } else {
                txt_constitution_detail.setVisibility(View.VISIBLE);
                // The detail is shown after passing through WordCountHelper.getWordByCount10Space,
                // not as stored.
                txt_constitution_detail.setMyanmarText(WordCountHelper.getWordByCount10Space(organizationModel.getDetail()));
            }

        }

        /**
         * The parameter called title actually receives the model id. The same action label,
         * including its trailing space, goes to both analytics and KPI.
         */
        private void clickEvent(String title) {
            analyticsHelper.sendEvent(
                    "ConstitutionScreen",
                    "Consititution ",
                    title
                    , "view_item");

            kpiDetailCollectHelper.collectDetailKpi("Constitution", "Event", "Consititution ", title);
        }
    }


}
