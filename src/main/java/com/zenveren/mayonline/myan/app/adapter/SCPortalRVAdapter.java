/*
 * Shows portal sub-categories as image cards in a RecyclerView and reports taps to a listener
 * supplied by the caller. The adapter reads items straight from the list given to its constructor.
 * Each view holder keeps the item it last bound. One click handler per holder tells a tap on the
 * card from a tap on the send-email button, passing the sub-category name for the first and the
 * article name for the second.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.PortalSubCategory;

import java.util.ArrayList;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class SCPortalRVAdapter extends RecyclerView.Adapter<SCPortalRVAdapter.SCPortalViewHolder> {

    private Context context;
    /**
     * The caller's list is held by reference. Changes the caller makes to it show up only after
     * the caller notifies the adapter, and a null list counts as empty in getItemCount.
     */
    private ArrayList<PortalSubCategory> itemList;
    private SCPortalRVAdapter.OnSCPortalListener listener;

    public SCPortalRVAdapter(Context context, ArrayList<PortalSubCategory> itemList, OnSCPortalListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SCPortalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sc_portal, parent, false);
        return new SCPortalRVAdapter.SCPortalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SCPortalViewHolder holder, int position) {
        holder.bindViews(itemList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    class SCPortalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView mainLayout;
        private AppCompatImageView ivPhoto;
        private MMTextView tvTitle;
        private MMButtonView btnSendEmail;

        /**
         * This is set on every bind, so a click reports the item this recycled holder currently
         * shows rather than the one it was created for.
         */
        private PortalSubCategory model;

        SCPortalViewHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.item_sc_portal_mainLayout);
            ivPhoto = view.findViewById(R.id.item_sc_portal_ivPhoto);
            tvTitle = view.findViewById(R.id.item_sc_portal_tvTitle);
            btnSendEmail = view.findViewById(R.id.item_sc_btnSendEmail);

            // Both views share this holder's onClick, which tells them apart by comparing view
            // identity.
            mainLayout.setOnClickListener(this);
            btnSendEmail.setOnClickListener(this);
        }


        void bindViews(PortalSubCategory model) {
            this.model = model;
            tvTitle.setMyanmarText(model.getSubCategoryName());
            GlideApp.with(context)
                    .load(model.getPhoto().trim())
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(ivPhoto);

        }

        @Override
        public void onClick(View view) {
            // With no listener, taps are ignored. A click from any view other than the two
            // registered ones also does nothing.
            if(listener !=null){
                if(view==mainLayout){
                    listener.onItemClicked(model.getSubCategoryName());
                }else if(view == btnSendEmail){
                    listener.onEmailSendClicked(model.getArticleName());
                }
            }
        }
    }

    public interface OnSCPortalListener {
        void onItemClicked(String subCategoryName);
        void onEmailSendClicked(String articleName);
    }
}
