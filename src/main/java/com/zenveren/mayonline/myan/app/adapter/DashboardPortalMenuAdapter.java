/*
 * Shows portal dashboard menu entries in a RecyclerView and turns a tap on an entry into
 * navigation. onCreateViewHolder inflates main_menu_item, and onBindViewHolder passes the
 * MainMenuModel at that position to the holder. The holder fills in the badge, icon and title and
 * installs a click listener that calls menuClick. menuClick switches on the model id, records the
 * tap through clickEvent (analytics plus KPI collection) and then starts an activity, usually
 * PortalSubCategoryActivity via goToPortalSubCategory with the adapter-wide type string. The
 * context passed in must be an Activity, because the analytics helper is built from a cast.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.mnma.MnmaTypeActivity;
import com.zenveren.mayonline.myan.app.activities.portal.PortalSubCategoryActivity;
import com.zenveren.mayonline.myan.app.activities.portal.SCPortalActivity;
import com.zenveren.mayonline.myan.app.activities.portal.WwaProfileActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class DashboardPortalMenuAdapter extends RecyclerView.Adapter<DashboardPortalMenuAdapter.DashboardMNMAMenuHolder> {

    private Context mContext;
    private ArrayList<MainMenuModel> menuMMNAList;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    /**
     * Passed unchanged as the "type" extra to every PortalSubCategoryActivity launch; the
     * MnmaTypeActivity launches set their own fixed "type" value instead.
     */
    private String type = "";

    public DashboardPortalMenuAdapter(ArrayList<MainMenuModel> menuMMNAList, Context context, String type) {
        this.menuMMNAList = menuMMNAList;
        this.mContext = context;
        this.type = type;
        this.kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        // The cast throws ClassCastException if the adapter is built with a context that is not an
        // Activity.
        this.analyticsHelper = new AnalyticsHelper((Activity) context);
    }

    @Override
    public DashboardMNMAMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View UIView = LayoutInflater.from(mContext).inflate(R.layout.main_menu_item, parent, false);
        return new DashboardMNMAMenuHolder(UIView);
    }

    @Override
    public void onBindViewHolder(DashboardMNMAMenuHolder holder, int position) {
        holder.bindMenu(menuMMNAList.get(position));
    }

    class DashboardMNMAMenuHolder extends RecyclerView.ViewHolder {
        private MainMenuModel mMainMenuModel;
        /**
         * Field initializers run after super(itemView) in the holder constructor, so itemView is
         * already set when these views are looked up.
         */
        private MMTextView tv_title = (MMTextView) itemView.findViewById(R.id.tv_title);
        private ImageView img_item_photo = (ImageView) itemView.findViewById(R.id.img_icon);
        private LinearLayout linear_badge = (LinearLayout) itemView.findViewById(R.id.linear_badge);
        private TextView tv_counter;

        DashboardMNMAMenuHolder(View itemView) {
            super(itemView);
            linear_badge = itemView.findViewById(R.id.linear_badge);
            tv_counter = itemView.findViewById(R.id.tv_counter);
        }

        void bindMenu(MainMenuModel mainMenuModel) {
            mMainMenuModel = mainMenuModel;
            // A count of 0 hides the badge; any other value is shown as plain digits, e.g. a count
            // of 3 shows "3". Holders are recycled, so both branches must set the visibility, or a
            // badge from an earlier item would stay on screen.
            if (mainMenuModel.getCount() == 0) {
                linear_badge.setVisibility(View.GONE);
            } else {
                linear_badge.setVisibility(View.VISIBLE);
                tv_counter.setText(String.valueOf(mainMenuModel.getCount()));
            }
            img_item_photo.setImageResource(mainMenuModel.getIcon());
            // Id 24 shows a fixed English title instead of the model's title, but the click
            // handler still passes getTitle() to SCPortalActivity for this id, so the shown text
            // and the passed title can differ.
            if (mainMenuModel.getId() == 24) {
                tv_title.setMyanmarText("Breast Milk Substitute Code (BMS Code)");
            } else {
                tv_title.setMyanmarText(mainMenuModel.getTitle());
            }

            // Each bind replaces the previous listener; it reads mMainMenuModel at click time,
            // which has just been set above, so a recycled row opens its current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuClick(mMainMenuModel);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return menuMMNAList.size();
    }

    /**
     * Sends the same category name to both sinks, analytics as a view_item event and the KPI
     * collector, so each navigating tap is recorded once in each before its activity starts.
     */
    private void clickEvent(String categoryName) {
        this.analyticsHelper.sendEvent("Portal_Fragment", "PortalFragment ", categoryName, "view_item");
        this.kpiDetailCollectHelper.collectDetailKpi("PortalFragmentScreen", "Event",
                "PortalFragment ", categoryName);
    }

    /**
     * Ids not listed, such as 0 or anything above 31, do nothing: no event is recorded and nothing
     * is opened. Depending on the case, the category string comes either from the model title or
     * from a fixed string resource.
     */
    private void menuClick(MainMenuModel mainMenuModel) {
        switch (mainMenuModel.getId()) {
            case 1:

                clickEvent(mainMenuModel.getTitle());
                Intent i1 = new Intent(mContext, MnmaTypeActivity.class);
                i1.putExtra("type", "Organization");
                mContext.startActivity(i1);
                break;
            case 2:
                clickEvent(mainMenuModel.getTitle());
                Intent i2 = new Intent(mContext, MnmaTypeActivity.class);
                i2.putExtra("type", "Announcement");
                mContext.startActivity(i2);
                break;
            case 3:
                clickEvent(mainMenuModel.getTitle());
                Intent i3 = new Intent(mContext, WwaProfileActivity.class);
                mContext.startActivity(i3);
                break;

            case 4:
                // For id 4, both the recorded event name and the category come from the string
                // resource, not from the model's title.
                clickEvent(mContext.getString(R.string.lbl_wwa_mnch_type));
                goToPortalSubCategory(type, mContext.getString(R.string.lbl_wwa_mnch_type));
                break;
            case 5:
            // Ids 5, 6, 7 and 11 pass the model title straight through as both the event name and
            // the category.
            case 6:
            case 7:
            case 11:
                clickEvent(mainMenuModel.getTitle());
                goToPortalSubCategory(type, mainMenuModel.getTitle());
                break;
            case 8:
                clickEvent(mContext.getString(R.string.lbl_chsp_two_type));
                goToPortalSubCategory(type, mContext.getString(R.string.lbl_chsp_two_type));
                break;
            case 9:
                clickEvent(mContext.getString(R.string.lbl_chsp_three_type));
                goToPortalSubCategory(type, mContext.getString(R.string.lbl_chsp_three_type));
                break;
            case 10:
                clickEvent(mContext.getString(R.string.lbl_chsp_four_type));
                goToPortalSubCategory(type, mContext.getString(R.string.lbl_chsp_four_type));
                break;
            case 12:
                clickEvent(mContext.getString(R.string.lbl_chsp_six_type));
                goToPortalSubCategory(type, mContext.getString(R.string.lbl_chsp_six_type));
                break;
            case 13:
                clickEvent(mContext.getString(R.string.lbl_wv_one_type));
                goToPortalSubCategory(type, mContext.getString(R.string.lbl_wv_one_type));
                break;
            case 14:
                // Here the event uses the lbl_wv_two resource while the category sent on is the
                // model title; ids 16, 19, 20, 21, 28 and 29 split their values the same way.
                clickEvent(mContext.getString(R.string.lbl_wv_two));
                goToPortalSubCategory(type, mainMenuModel.getTitle());
                break;
            case 15:
                clickEvent(mContext.getString(R.string.lbl_wv_three_type));
                goToPortalSubCategory(type, mContext.getString(R.string.lbl_wv_three_type));
                break;
            case 16:
                clickEvent(mContext.getString(R.string.lbl_wv_four));
                goToPortalSubCategory(type, mainMenuModel.getTitle());
                break;
            case 17:
                clickEvent(mContext.getString(R.string.lbl_wv_five_type));
                goToPortalSubCategory(type, mContext.getString(R.string.lbl_wv_five_type));
                break;
            case 18:
                clickEvent(mContext.getString(R.string.txt_nrc_quizzes_title));
                goToPortalSubCategory(type, mContext.getString(R.string.txt_nrc_quizzes_title));
                break;
            case 19:
                clickEvent(mContext.getString(R.string.lbl_wv_six));
                goToPortalSubCategory(type, mainMenuModel.getTitle());
                break;
            case 20:
                clickEvent(mContext.getString(R.string.lbl_wv_seven));
                goToPortalSubCategory(type, mainMenuModel.getTitle());
                break;
            case 21:
                clickEvent(mContext.getString(R.string.lbl_wv_eight));
                goToPortalSubCategory(type, mainMenuModel.getTitle());
                break;

            // These ids skip the sub-category screen and open SCPortalActivity, with the model
            // title as its argument.
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 30:
            case 31:
                clickEvent(mainMenuModel.getTitle());
                mContext.startActivity(SCPortalActivity.getNewIntent(mContext, mainMenuModel.getTitle()));
                break;
            case 28:
                clickEvent(mContext.getString(R.string.lbl_wv_nine));
                goToPortalSubCategory(type, mainMenuModel.getTitle());
                break;
            case 29:
                clickEvent(mContext.getString(R.string.lbl_wv_ten));
                goToPortalSubCategory(type, mainMenuModel.getTitle());
                break;
        }
    }

    /**
     * Builds an intent carrying two string extras, "type" and "category". Calling startActivity on
     * mContext needs no new-task flag, because the constructor requires mContext to be an
     * Activity.
     */
    private void goToPortalSubCategory(String type, String category) {
        Intent intent = new Intent(mContext, PortalSubCategoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("category", category);
        mContext.startActivity(intent);
    }
}
