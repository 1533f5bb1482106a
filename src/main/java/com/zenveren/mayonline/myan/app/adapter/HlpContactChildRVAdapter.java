/*
 * Binds one contact card per NRCContactChildModel, with a title and up to six detail rows: name,
 * phone, email, website, Facebook link and address. Each holder looks up its views once at
 * creation, and bindViews decides field by field whether a row is shown. The list passed to the
 * constructor is read directly for the count and for each bind, so it must not be null.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.nrc.NRCContactChildModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class HlpContactChildRVAdapter extends RecyclerView.Adapter<HlpContactChildRVAdapter.HlpChildHolder> {

    /**
     * Held by reference with no copy, so changes made to this list elsewhere show up only after
     * the owner notifies the adapter.
     */
    private ArrayList<NRCContactChildModel> nrcContactChildList;

    public HlpContactChildRVAdapter(ArrayList<NRCContactChildModel> nrcContactChildList) {
        this.nrcContactChildList = nrcContactChildList;
    }

    @Override
    public HlpChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hlp_child, parent, false);
        return new HlpChildHolder(v);
    }

    @Override
    public void onBindViewHolder(HlpChildHolder holder, int position) {
        holder.bindViews(nrcContactChildList.get(position));
    }

    @Override
    public int getItemCount() {
        return nrcContactChildList.size();
    }

    class HlpChildHolder extends RecyclerView.ViewHolder {

        /**
         * Row containers for each detail field; when a field is empty the code hides the
         * container, not just its text view.
         */
        private LinearLayout llName;
        private LinearLayout llPhone;
        private LinearLayout llEmail;
        private LinearLayout llWebsite;
        private LinearLayout llFacebook;
        private LinearLayout llAddress;

        private MMTextView tvTitle;
        private MMTextView tvName;
        private MMTextView tvPhone;
        private MMTextView tvEmail;
        private MMTextView tvWebsite;
        private MMTextView tvFacebook;
        private MMTextView tvAddress;

        HlpChildHolder(View view) {
            super(view);
            llName = view.findViewById(R.id.item_hlp_child_ll_name);
            llPhone = view.findViewById(R.id.item_hlp_child_ll_phone);
            llEmail = view.findViewById(R.id.item_hlp_child_ll_email);
            llWebsite = view.findViewById(R.id.item_hlp_child_ll_website);
            llFacebook = view.findViewById(R.id.item_hlp_child_ll_facebook);
            llAddress = view.findViewById(R.id.item_hlp_child_ll_address);

            tvTitle = view.findViewById(R.id.item_hlp_child_tv_title);
            tvName = view.findViewById(R.id.item_hlp_child_tv_name);
            tvPhone = view.findViewById(R.id.item_hlp_child_tv_phone);
            tvEmail = view.findViewById(R.id.item_hlp_child_tv_email);
            tvWebsite = view.findViewById(R.id.item_hlp_child_tv_website);
            tvFacebook = view.findViewById(R.id.item_hlp_child_tv_facebook);
            tvAddress = view.findViewById(R.id.item_hlp_child_tv_address);
        }

        /**
         * Every field is tested with TextUtils.isEmpty, which is true for both null and "", so
         * either value hides the row, while text made only of spaces is still shown. Both branches
         * set visibility on each bind because holders are recycled. Without the VISIBLE branch, a
         * row hidden for one contact would stay hidden for the next.
         */
        private void bindViews(NRCContactChildModel model) {
            // The title is the one field that is hidden through its own text view instead of a row
            // container.
            if (TextUtils.isEmpty(model.getTitle())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setMyanmarText(model.getTitle());
            }

            if (TextUtils.isEmpty(model.getName())) {
                llName.setVisibility(View.GONE);
            } else {
                llName.setVisibility(View.VISIBLE);
                tvName.setMyanmarText(model.getName());
            }

            if (TextUtils.isEmpty(model.getPhone())) {
                llPhone.setVisibility(View.GONE);
            } else {
                llPhone.setVisibility(View.VISIBLE);
                tvPhone.setMyanmarText(model.getPhone());
            }

            if (TextUtils.isEmpty(model.getEmail())) {
                llEmail.setVisibility(View.GONE);
            } else {
                llEmail.setVisibility(View.VISIBLE);
                tvEmail.setMyanmarText(model.getEmail());
            }

            if (TextUtils.isEmpty(model.getWebsite())) {
                llWebsite.setVisibility(View.GONE);
            } else {
                llWebsite.setVisibility(View.VISIBLE);
                tvWebsite.setMyanmarText(model.getWebsite());
            }

            if (TextUtils.isEmpty(model.getFacebookLink())) {
                llFacebook.setVisibility(View.GONE);
            } else {
                llFacebook.setVisibility(View.VISIBLE);
                tvFacebook.setMyanmarText(model.getFacebookLink());
            }

            if (TextUtils.isEmpty(model.getAddress())) {
                llAddress.setVisibility(View.GONE);
            } else {
                llAddress.setVisibility(View.VISIBLE);
                tvAddress.setMyanmarText(model.getAddress());
            }

        }
    }

}
