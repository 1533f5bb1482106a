/*
 * Lists useful-information entries, each with an optional subtitle and its content text. Items
 * come from the base class's shared item list, and every item is cast to UsefulSectionModel. This
 * adapter creates no header row, and its header binding does nothing.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.useful_section.UsefulSectionModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class UsefulSectionAdapter extends BaseAdapter {

    public UsefulSectionAdapter(ArrayList<Pageable> itemsList) {
        super(itemsList);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_useful_section, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every item in the shared list must be a UsefulSectionModel, or this cast fails.
        UsefulSectionModel usefulSectionModel = (UsefulSectionModel) getItemsList().get(position);
        viewHolder.bindView(usefulSectionModel);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        return null;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private MMTextView tv_subTitle, tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_subTitle = itemView.findViewById(R.id.tv_subTitle);
            tv_content = itemView.findViewById(R.id.tv_content);
        }

        void bindView(UsefulSectionModel model) {
            // Only null hides the subtitle; an empty string still leaves the view visible, just
            // blank. Visibility is set in both branches because a recycled holder may have had its
            // subtitle hidden for an earlier item.
            if (model.getSubTitle() == null) {
                tv_subTitle.setVisibility(View.GONE);
            } else {
                tv_subTitle.setVisibility(View.VISIBLE);
                tv_subTitle.setMyanmarText(model.getSubTitle());
            }
            tv_content.setMyanmarText(model.getContent());
        }
    }
}
