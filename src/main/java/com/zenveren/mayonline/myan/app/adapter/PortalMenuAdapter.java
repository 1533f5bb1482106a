/*
 * Shows a list of menu entries in a RecyclerView, each row an icon and a Myanmar title, and hands
 * a tapped row's model to one listener. Each holder inflates the row layout and sets its click
 * handler once; binding stores the model in the holder, so a tap reports the item last bound to
 * that row.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class PortalMenuAdapter extends RecyclerView.Adapter<PortalMenuAdapter.PortalMenuHolder> {

    private Context mContext;
    private ArrayList<MainMenuModel> portalList;

    /**
     * Receives row taps; it must be set through setListener before any row is tapped, because the
     * click handler calls it with no null check.
     */
    private OnPortalItemClick listener;

    public interface OnPortalItemClick {
        void onItemClicked(MainMenuModel item);
    }

    /**
     * Keeps a reference to the given list rather than a copy, so changes made to it later only
     * show once the owner notifies the adapter.
     */
    public PortalMenuAdapter(Context mContext, ArrayList<MainMenuModel> portalList) {
        this.mContext = mContext;
        this.portalList = portalList;
    }

    public void setListener(OnPortalItemClick listener) {
        this.listener = listener;
    }

    @Override
    public PortalMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_portal, parent, false);
        return new PortalMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(PortalMenuHolder holder, int position) {
        holder.bindPortalMenu(portalList.get(position));
    }

    @Override
    public int getItemCount() {
        return portalList.size();
    }

    class PortalMenuHolder extends RecyclerView.ViewHolder {
        /**
         * The item last bound to this holder; the click listener reads it at tap time, so a
         * recycled row reports its new item and not the old one.
         */
        private MainMenuModel mMainMenuModel;

        private AppCompatImageView imgPortal;
        private MMTextView tvPortal;

        PortalMenuHolder(View view) {
            super(view);

            imgPortal = view.findViewById(R.id.img_item_portal);
            tvPortal = view.findViewById(R.id.tv_item_portal);

            LinearLayout main = view.findViewById(R.id.main_item_portal);
            main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(mMainMenuModel);
                }
            });
        }

        /**
         * The model's icon is used directly as a drawable resource id, and its title goes through
         * the Myanmar text setter.
         */
        void bindPortalMenu(MainMenuModel mMainMenuModel) {
            this.mMainMenuModel = mMainMenuModel;

            imgPortal.setImageResource(mMainMenuModel.getIcon());
            tvPortal.setMyanmarText(mMainMenuModel.getTitle());
        }
    }
}
