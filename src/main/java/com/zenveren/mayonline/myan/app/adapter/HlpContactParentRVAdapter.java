/*
 * Shows contact sections, each with a heading and a nested RecyclerView that lists the section's
 * contacts through HlpContactChildRVAdapter. A new child adapter is built and attached on every
 * bind, so a recycled section row always shows the current section's contacts.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.nrc.NRCContactChildModel;
import com.zenveren.mayonline.myan.app.models.nrc.NRCContactParentModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class HlpContactParentRVAdapter extends RecyclerView.Adapter<HlpContactParentRVAdapter.HlpParentHolder> {

    private ArrayList<NRCContactParentModel> nrcContactParentList;

    public HlpContactParentRVAdapter(ArrayList<NRCContactParentModel> nrcContactParentList) {
        this.nrcContactParentList = nrcContactParentList;
    }

    @Override
    public HlpParentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hlp_parent, parent, false);
        return new HlpParentHolder(v);
    }

    @Override
    public void onBindViewHolder(HlpParentHolder holder, int position) {
        holder.bindViews(nrcContactParentList.get(position));
    }

    @Override
    public int getItemCount() {
        return nrcContactParentList.size();
    }

    class HlpParentHolder extends RecyclerView.ViewHolder {

        private MMTextView tvHeading;
        private RecyclerView rvHlpParent;

        HlpParentHolder(View view) {
            super(view);
            tvHeading = view.findViewById(R.id.item_hlp_parent_heading);
            rvHlpParent = view.findViewById(R.id.item_hlp_parent_rv);
            // Nested scrolling is turned off so the inner list does not scroll separately inside
            // the outer list.
            rvHlpParent.setNestedScrollingEnabled(false);
        }

        private void bindViews(NRCContactParentModel model) {
            tvHeading.setMyanmarText(model.getHeading());

            ArrayList<NRCContactChildModel> nrcContactChildList = model.getNrcContactChildList();
            // The child adapter reads this list directly for its count, so every section model
            // must carry a non-null child list.
            HlpContactChildRVAdapter nrcContactChildRVAdapter = new HlpContactChildRVAdapter(nrcContactChildList);
            rvHlpParent.setAdapter(nrcContactChildRVAdapter);
            nrcContactChildRVAdapter.notifyDataSetChanged();
        }
    }

}
