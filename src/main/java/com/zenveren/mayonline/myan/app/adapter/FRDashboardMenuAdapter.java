/*
 * Shows the fortified-rice dashboard menu and routes a tap to the articles, videos or FAQs screen.
 * Each holder finds its title and icon views and installs its click listener once, in its
 * constructor. bindMenu only swaps in the current MainMenuModel, so the listener always acts on
 * the item most recently bound. menuClick switches on the model id, logs the choice to the KPI
 * collector and then to analytics, and then starts the matching activity.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.fortified_rice.FRArticlesActivity;
import com.zenveren.mayonline.myan.app.activities.fortified_rice.FRFAQsActivity;
import com.zenveren.mayonline.myan.app.activities.fortified_rice.FRVideosActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class FRDashboardMenuAdapter extends RecyclerView.Adapter<FRDashboardMenuAdapter.FRDashboardMenuHolder> {

    private Context mContext;
    private ArrayList<MainMenuModel> menuList;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    public FRDashboardMenuAdapter(ArrayList<MainMenuModel> menuList, Context context) {
        this.menuList = menuList;
        this.mContext = context;
        // The cast requires the context to be an Activity; a different context type throws
        // ClassCastException here.
        this.analyticsHelper = new AnalyticsHelper((Activity) context);
        this.kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
    }

    @Override
    public FRDashboardMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View UIView = LayoutInflater.from(mContext).inflate(R.layout.fr_detail_menu_item, parent, false);
        return new FRDashboardMenuHolder(UIView);
    }

    @Override
    public void onBindViewHolder(FRDashboardMenuHolder holder, int position) {
        holder.bindMenu(menuList.get(position));
    }

    class FRDashboardMenuHolder extends RecyclerView.ViewHolder {
        /**
         * Set by bindMenu before the row is shown and read only by the click listener, so a tap
         * always resolves to the model currently displayed in this holder.
         */
        private MainMenuModel mMainMenuModel;
        private MMTextView tv_title;
        private ImageView img_item_photo;

        FRDashboardMenuHolder(View itemView) {
            super(itemView);

            this.tv_title = itemView.findViewById(R.id.tv_title);
            this.img_item_photo = itemView.findViewById(R.id.img_icon);

            // Registered once per holder rather than on every bind, so recycling a holder neither
            // stacks nor replaces listeners; the id is taken from mMainMenuModel at the moment of
            // the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuClick(mMainMenuModel.getId());
                }
            });
        }

        void bindMenu(MainMenuModel menuModel) {
            mMainMenuModel = menuModel;
            img_item_photo.setImageResource(menuModel.getIcon());
            tv_title.setMyanmarText(menuModel.getTitle());
        }

        private void menuClick(int menuID) {
            // Only ids 1, 2 and 3 do anything; any other id, such as 0 or 4, is ignored with no
            // logging and no navigation. Each case sends the same label, e.g. "Videos", as the KPI
            // detail value and as the analytics label.
            switch (menuID) {
                case 1: // Articles
                    kpiDetailCollectHelper.collectDetailKpi("FortifiedRice", "Event",
                            "FortifiedRice.Articles", "Articles");

                    analyticsHelper.sendEvent("FortifiedRiceScreen",
                            "FortifiedRiceScreen.Articles", "Articles", "view_item");

                    // A plain explicit intent with no extras; starting it from mContext needs no
                    // new-task flag, because mContext is an Activity.
                    mContext.startActivity(new Intent(mContext, FRArticlesActivity.class));
                    break;
                case 2: // Videos
                    kpiDetailCollectHelper.collectDetailKpi("FortifiedRice", "Event",
                            "FortifiedRice.Videos", "Videos");

                    analyticsHelper.sendEvent("FortifiedRiceScreen",
                            "FortifiedRiceScreen.Videos", "Videos", "view_item");

                    mContext.startActivity(new Intent(mContext, FRVideosActivity.class));
                    break;
                case 3: // FAQs
                    kpiDetailCollectHelper.collectDetailKpi("FortifiedRice", "Event",
                            "FortifiedRice.FAQs", "FAQs");

                    analyticsHelper.sendEvent("FortifiedRiceScreen",
                            "FortifiedRiceScreen.FAQs", "FAQs", "view_item");

                    mContext.startActivity(new Intent(mContext, FRFAQsActivity.class));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null menu list yields zero items, so onBindViewHolder never indexes into it.
        return (null != menuList) ? menuList.size() : 0;
    }
}
