/*
 * Lists online shop menu entries as icon-and-title tiles. A tap on any tile opens
 * AshroProductListActivity with the tile's menu id as an extra. For ids 5 and 6 it first records a
 * KPI detail and an analytics event, each with a label specific to that id. The KPI and analytics
 * helpers are built once per adapter and shared by all tiles.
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
import com.zenveren.mayonline.myan.app.activities.productShop.AshroProductListActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class OnlineShopMenuAdapter extends RecyclerView.Adapter<OnlineShopMenuAdapter.ViewHolder> {

    private ArrayList<MainMenuModel> menuList;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    public OnlineShopMenuAdapter(ArrayList<MainMenuModel> menuList, Context context) {
        this.menuList = menuList;
        // The context must be an Activity, since it is cast for AnalyticsHelper; any other Context
        // throws ClassCastException here.
        this.analyticsHelper= new AnalyticsHelper((Activity) context);
        this.kpiDetailCollectHelper= new KpiDetailCollectHelper(context);
    }

    @Override
    public OnlineShopMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_shop_menu,parent,false);
        return new OnlineShopMenuAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OnlineShopMenuAdapter.ViewHolder holder, int position) {
        holder.bindMenu(menuList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null menu list yields zero items.
        return (menuList!=null?menuList.size():0);
    }


    class ViewHolder extends  RecyclerView.ViewHolder{

        private MMTextView tv_title;
        private ImageView img_item_photo;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title= itemView.findViewById(R.id.tv_title);
            img_item_photo = itemView.findViewById(R.id.img_icon);
        }

        /**
         * The click listener is replaced on every bind so that it captures the model now shown; a
         * null model leaves the previous icon, title and listener in place.
         */
        void bindMenu(final MainMenuModel mainMenuModel){
            if(mainMenuModel != null){
                img_item_photo.setImageResource(mainMenuModel.getIcon());
                tv_title.setText(mainMenuModel.getTitle());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only ids 5 and 6 are logged, each under its own event label; any other
                        // id skips logging and still goes on to open the product list.
                        switch (mainMenuModel.getId()) {
                            case 5:
                                kpiDetailCollectHelper.collectDetailKpi("OnlineShopping", "Event", "OnlineShopping.Ashro", "");
                                analyticsHelper.sendEvent("OnlineShoppingScreen", "OnlineShopping.Ashro", "", "view_item");
                                break;
                            case 6:
                                kpiDetailCollectHelper.collectDetailKpi("OnlineShopping", "Event", "OnlineShopping.Hillway", "");
                                analyticsHelper.sendEvent("OnlineShoppingScreen", "OnlineShopping.Hillway", "", "view_item");
                                break;
                        }
                        Intent mIntent = new Intent(itemView.getContext(), AshroProductListActivity.class);
                        // The extra key is the full activity-qualified name and must match the key
                        // read on the receiving screen.
                        mIntent.putExtra("com.zenveren.mayonline.myan.app.activities.productShop.AshroProductListActivity.menuId", mainMenuModel.getId());
                        itemView.getContext().startActivity(mIntent);
                    }
                });

            }
        }
    }
}
