/*
 * Shows the useful-section categories as cards in a RecyclerView through the BaseAdapter hooks,
 * and turns a tap on a card into a launch of a screen chosen only by that card's adapter position.
 * Items come from the Pageable list kept by BaseAdapter and are read as
 * UsefulSectionCategoryModel. This adapter supplies no header view of its own. After each tap, an
 * analytics event and a KpiDetailCollectHelper record are both sent with the tapped position.
 * Because the target screen is chosen by index, reordering or inserting categories in the list
 * changes which screen each card opens.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.usefulSection.CwhNoticeActivity;
import com.zenveren.mayonline.myan.app.activities.usefulSection.FeedingActivity;
import com.zenveren.mayonline.myan.app.activities.usefulSection.ProviderListActivity;
import com.zenveren.mayonline.myan.app.activities.usefulSection.ReadingSisterActivity;
import com.zenveren.mayonline.myan.app.activities.usefulSection.UsefulSectionActivity;
import com.zenveren.mayonline.myan.app.activities.usefulSection.VaccinationActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.useful_section.UsefulSectionCategoryModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

/**
 * Useful Section
 */


public class UsefulSectionCategoryAdapter extends BaseAdapter {

    private Context mContext;
    private AnalyticsHelper analyticsHelper;

    public UsefulSectionCategoryAdapter(ArrayList<Pageable> itemsList, Context mContext) {
        super(itemsList);
        this.mContext = mContext;
        // The context is cast to Activity, so the constructor throws ClassCastException unless it
        // is given an Activity.
        analyticsHelper = new AnalyticsHelper((Activity) mContext);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_useful_section_category, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every Pageable in the list must be a UsefulSectionCategoryModel, or the cast throws
     * ClassCastException while binding.
     */
    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindView((UsefulSectionCategoryModel) getItemsList().get(position));
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        return null;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cv_usefulSectionCategory;
        private MMTextView tv_title;
        private MMTextView tv_subTitle;
        private ImageView imgv_icon;

        public ViewHolder(View view) {
            super(view);

            cv_usefulSectionCategory = (CardView) view.findViewById(R.id.cv_usefulSectionCategory);
            tv_title = (MMTextView) view.findViewById(R.id.tv_title);
            tv_subTitle = (MMTextView) view.findViewById(R.id.tv_subTitle);
            imgv_icon=(ImageView)view.findViewById(R.id.imgv_icon);
        }

        void bindView(UsefulSectionCategoryModel model) {

            // tv_title shows the model's subtitle and tv_subTitle shows its title. The GONE branch
            // matters because holders are recycled, and a reused card would otherwise keep showing
            // an earlier item's subtitle.
            if(model.isSubContain()){
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setMyanmarText(model.getSubTitle());
            }else{
                tv_title.setVisibility(View.GONE);
            }

            imgv_icon.setImageResource(model.getIcon());
            tv_subTitle.setMyanmarText(model.getTitle());

            // A new listener is set on every bind and replaces the one left by the item this
            // holder showed before.
            cv_usefulSectionCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KpiDetailCollectHelper helper=new KpiDetailCollectHelper(mContext);
                    // The position is read at click time rather than captured at bind time, so it
                    // follows later changes to the list. It can be RecyclerView.NO_POSITION (-1),
                    // which matches no case but is still logged.
                    int position=getAdapterPosition();
                    // Positions map to fixed targets. For example, a tap on position 6 calls
                    // goToFeedingSection(2), which opens FeedingActivity with section 2. Any
                    // position above 9 starts no screen.
                    switch (position){
                        case 0:
                            goToUsefulSection(1);
                            break;
                        case 1:
                            goToUsefulSection(2);
                            break;
                        case 2://CWH NOTICE
                            gotoCwhNotice(1);
                            break;
                        case 3:
                            gotoProviderList(1);
                            break;
                        case 4://Reading Sister
                            gotoReadingSister();
                            break;
                        case 5:
                            goToFeedingSection(1);
                            break;
                        case 6:
                            goToFeedingSection(2);
                            break;
                        case 7:
                            goToFeedingSection(3);
                            break;
                        case 8:
                            goToFeedingSection(4);
                            break;
                        case 9://Vaccination
                            goToVaccination(1);
                            break;

                    }

                    // Both records are sent after the switch for every tap, including taps that
                    // started no screen.
                    analyticsHelper.sendEvent("UsefulSectionScreen", "UsefulSection.Select", String.valueOf(position),"view_item");
                    helper.collectDetailKpi("Useful_Section","Event","Useful_Section.Select",String.valueOf(position));
                }
            });
        }

        /**
         * The value goes in the "notice" extra. The caller only passes 1.
         */
        private void gotoCwhNotice(int i) {
            Intent intent = new Intent(mContext, CwhNoticeActivity.class);
            intent.putExtra("notice", i);
            mContext.startActivity(intent);
        }

        /**
         * The value goes in the "vaccination" extra, a different key from the section-based
         * screens.
         */
        private void goToVaccination(int i) {
            Intent intent = new Intent(mContext, VaccinationActivity.class);
            intent.putExtra("vaccination", i);
            mContext.startActivity(intent);
        }

        /**
         * Shares the "section" key with goToFeedingSection and gotoProviderList, but each one
         * targets a different activity.
         */
        private void goToUsefulSection(int i) {
            Intent intent = new Intent(mContext, UsefulSectionActivity.class);
            intent.putExtra("section", i);
            mContext.startActivity(intent);
        }


        private void goToFeedingSection(int i) {
            Intent intent = new Intent(mContext, FeedingActivity.class);
            intent.putExtra("section", i);
            mContext.startActivity(intent);
        }

        private void gotoProviderList(int i) {
            Intent intent = new Intent(mContext, ProviderListActivity.class);
            intent.putExtra("section", i);
            mContext.startActivity(intent);
        }

        /**
         * Sends no extras, so ReadingSisterActivity gets no section value from here.
         */
        private void gotoReadingSister() {
            Intent intent = new Intent(mContext, ReadingSisterActivity.class);
            mContext.startActivity(intent);
        }
    }

}
