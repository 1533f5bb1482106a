/*
 * Builds the NRC dashboard grid from a list of menu entries, each with an icon and a title. Each
 * row keeps the entry it last bound, and a click on the row uses that entry's id. Id 1 leads to
 * LCDActivity and id 2 to HLPActivity. Before launching either screen, the click records the same
 * event to the KPI helper and the analytics helper. The title's font handling and minimum height
 * depend on the language stored in shared preferences.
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
import com.zenveren.mayonline.myan.app.activities.nrc.HLPActivity;
import com.zenveren.mayonline.myan.app.activities.nrc.LCDActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class NRCDashboardMenuAdapter extends RecyclerView.Adapter<NRCDashboardMenuAdapter.NRCDashboardMenuHolder> {

    private ArrayList<MainMenuModel> menuList;
    private Context mContext;
    /**
     * One preference manager serves every holder; bindMenu reads the language from it on each
     * bind.
     */
    private SharePreferenceManager sharePreferenceManager;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    public NRCDashboardMenuAdapter(ArrayList<MainMenuModel> menuList, Context mContext) {
        this.menuList = menuList;
        this.mContext = mContext;
        // Casting to Activity means this adapter can only be built with an Activity context.
        this.analyticsHelper = new AnalyticsHelper((Activity) mContext);
        this.kpiDetailCollectHelper = new KpiDetailCollectHelper(mContext);
        sharePreferenceManager = new SharePreferenceManager(mContext);
    }

    @Override
    public NRCDashboardMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, so the row picks up that
        // Activity's theme.
        View view = LayoutInflater.from(mContext).inflate(R.layout.nrc_menu_item, parent, false);
        return new NRCDashboardMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(NRCDashboardMenuHolder holder, int position) {
        holder.bindMenu(menuList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null menu list yields zero items.
        return (menuList!=null) ? menuList.size() : 0;
    }

    class NRCDashboardMenuHolder extends RecyclerView.ViewHolder{

        /**
         * Set by bindMenu and read by the click listener, so a click always acts on the entry most
         * recently bound to this row.
         */
        private MainMenuModel mMainMenuModel;
        private MMTextView tv_title;
        private ImageView img_item_photo;

        NRCDashboardMenuHolder(View view){
            super(view);

            tv_title = view.findViewById(R.id.tv_title);
            img_item_photo = view.findViewById(R.id.img_icon);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuClick(mMainMenuModel.getId());
                }
            });
        }

        void bindMenu(MainMenuModel mainMenuModel){
            mMainMenuModel = mainMenuModel;

            img_item_photo.setImageResource(mainMenuModel.getIcon());

            // Shan titles use plain text with the Shan typeface. Other languages use
            // setMyanmarText and then mmtext.prepareView with the arguments as they stand.
            if (sharePreferenceManager.getLanguage().equals("Shan")) {
                tv_title.setText(mainMenuModel.getTitle());
                tv_title.setTypeface(CustomFontsHelper.shanFonts(mContext));
            } else {
                tv_title.setMyanmarText(mainMenuModel.getTitle());
                mmtext.prepareView(mContext, tv_title, 1, true, true);
            }

            // Gives every tile a shared minimum height: five lines for TaAung and seven for the
            // other languages.
            if (sharePreferenceManager.getLanguage().equals("TaAung")) {
                tv_title.setMinLines(5);
            } else {
                tv_title.setMinLines(7);
            }
        }

        /**
         * Only ids 1 and 2 are handled; any other id makes the click do nothing. Each case logs
         * its event before starting the screen, so the event is recorded even if the launch fails.
         */
        private void menuClick(int id) {
            switch (id) {
                case 1:
                    kpiDetailCollectHelper.collectDetailKpi(
                            "NRC",
                            "Event",
                            "NRC.LCD",
                            "LCD");
                    analyticsHelper.sendEvent(
                            "NRC_Screen",
                            "NRC.LCD",
                            "LCD",
                            "view_item");

                    // Started from the adapter's Activity context, so no new-task flag is needed.
                    mContext.startActivity(new Intent(mContext, LCDActivity.class));
                    break;
                case 2:
                    kpiDetailCollectHelper.collectDetailKpi(
                            "NRC",
                            "Event",
                            "NRC.HLP",
                            "HLP");
                    analyticsHelper.sendEvent(
                            "NRC_Screen",
                            "NRC.HLP",
                            "HLP",
                            "view_item");

                    mContext.startActivity(new Intent(mContext, HLPActivity.class));
                    break;
            }
        }
    }
}
