/*
 * Lists the sub-categories of one portal category and, on tap, logs the choice and opens the
 * matching screen. Every row shares the type and category strings given to the constructor.
 * Binding compares type with localized labels to pick the row icon and to decide whether a
 * send-mail button shows. A tap compares both strings to choose between the quiz screen and the
 * generic category list. The hosting activity builds the analytics and KPI helpers and supplies
 * the fragment manager for the email dialog.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCQuizzesActivity;
import com.zenveren.mayonline.myan.app.activities.portal.PortalCategoryListActivity;
import com.zenveren.mayonline.myan.app.dialog.ScEmailDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.PortalSubCategory;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class PortalSubCategoryAdapter extends RecyclerView.Adapter<PortalSubCategoryAdapter.PortalSubCategoryHolder> {

    private ArrayList<PortalSubCategory> subCategoryList;
    private String category;
    private String type;
    private AppCompatActivity activity;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    /**
     * type and category must be non-null, since equals is called on them at every bind and every
     * tap.
     */
    public  PortalSubCategoryAdapter(AppCompatActivity activity, ArrayList<PortalSubCategory> subCategoryList, String category, String type) {
        this.subCategoryList = subCategoryList;
        this.category = category;
        this.type = type;
        this.activity = activity;
        kpiDetailCollectHelper  = new KpiDetailCollectHelper(activity);
        analyticsHelper = new AnalyticsHelper(activity);
    }

    @Override
    public PortalSubCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portal_sub_category, parent, false);
        return new PortalSubCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(PortalSubCategoryHolder holder, int position) {
        holder.bindPortalSubCategory(subCategoryList.get(position));
    }

    @Override
    public int getItemCount() {
        return subCategoryList.size();
    }

    class PortalSubCategoryHolder extends RecyclerView.ViewHolder {
        private CardView cvMain;
        private AppCompatImageView ivItem;
        private MMTextView tvName,btnSendMail;

        PortalSubCategoryHolder(View view) {
            super(view);
            cvMain = view.findViewById(R.id.main_ipsc);
            tvName = view.findViewById(R.id.ipsc_tv_name);
            ivItem = view.findViewById(R.id.ipsc_iv);
            btnSendMail= view.findViewById(R.id.btn_send_mail);

        }

        /**
         * The send-mail button is hidden before the type checks, so a recycled row shows it only
         * when its own type is the save-the-children label. Example: a type equal to lbl_wwa gives
         * the ic_wwa icon and no button. When type matches none of the labels, no image is set
         * here.
         */
        void bindPortalSubCategory(final PortalSubCategory portalSubCategory) {
            tvName.setMyanmarText(portalSubCategory.getSubCategoryName());
            btnSendMail.setVisibility(View.GONE);
            if (type.equals(itemView.getContext().getString(R.string.lbl_chsp)))
                ivItem.setImageResource(R.drawable.ic_chsp);
            else if (type.equals(itemView.getContext().getString(R.string.lbl_wwa)))
                ivItem.setImageResource(R.drawable.ic_wwa);
            else if (type.equals(itemView.getContext().getString(R.string.lbl_sgp)))
                ivItem.setImageResource(R.drawable.ic_sun);
            else if (type.equals(itemView.getContext().getString(R.string.lbl_wv)))
                ivItem.setImageResource(R.drawable.ic_wv);
            else if (type.equals(itemView.getContext().getString(R.string.lbl_save_the_children))) {
                ivItem.setImageResource(R.drawable.ic_save_children);
                btnSendMail.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on each bind, so the anonymous class captures this row's
            // current sub-category.
            cvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both trackers get the same label built as type:category:name. For example,
                    // type "A", category "B" and name "C" give "A:B:C".
                    analyticsHelper.sendEvent("PortalSubCategoryScreen", "Portal Sub Category ", type +":"+ category +":"+portalSubCategory.getSubCategoryName() , "view_item");
                    kpiDetailCollectHelper.collectDetailKpi("Portal_Sub_Category", "Event", "Portal Sub Category  ",  type +":"+ category +":"+portalSubCategory.getSubCategoryName());
                    // Only two type and category pairs open the quiz screen, and both pass the
                    // sub-category name. For example, type lbl_wv with category lbl_wv_seven opens
                    // it, while lbl_wv with any other category falls through to the list screen.
                    if (type.equals(itemView.getContext().getString(R.string.lbl_chsp)) && category.equals(itemView.getContext().getString(R.string.txt_nrc_quizzes_title))) {
                        itemView.getContext().startActivity(NRCQuizzesActivity.getNewIntent(itemView.getContext(), portalSubCategory.getSubCategoryName()));
                    } else if (type.equals(itemView.getContext().getString(R.string.lbl_wv)) && category.equals(itemView.getContext().getString(R.string.lbl_wv_seven))) {
                        itemView.getContext().startActivity(NRCQuizzesActivity.getNewIntent(itemView.getContext(), portalSubCategory.getSubCategoryName()));
                    } else {
                        // The list screen receives all three strings under the extra keys type,
                        // category and subCategory.
                        Intent intent = new Intent(itemView.getContext(), PortalCategoryListActivity.class)
                                .putExtra("type", type)
                                .putExtra("category", category)
                                .putExtra("subCategory", portalSubCategory.getSubCategoryName());
                        itemView.getContext().startActivity(intent);
                    }
                }
            });

            btnSendMail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens when the sub-category has no article name; otherwise the
                    // email dialog opens for that article through the activity's fragment manager.
                    if (!TextUtils.isEmpty(portalSubCategory.getArticleName())){
                        ScEmailDialog dialog =ScEmailDialog.newInstance(portalSubCategory.getArticleName(),false);
                        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getName());
                    }
                }
            });

        }
    }
}
