/*
 * Lists telemedicine contact options as cards, each with a logo, a type icon and a title. Items
 * come from the base class's shared list, and this adapter supplies no header row. Tapping a card
 * is routed by the item's type string to one of two listener callbacks. "Messenger" sends the
 * messenger id, and "Telephone" sends the list of phone numbers.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.telemedicine.TeleMedicine;
import com.zenveren.mayonline.myan.app.models.telemedicine.Telephone;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class TelemedicineAdapter extends BaseAdapter {

    private Context context;
    private OnTelemedicineAdapterListener listener;

    public TelemedicineAdapter(ArrayList<Pageable> itemsList, Context context, OnTelemedicineAdapterListener listener) {
        super(itemsList);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tele_med, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TeleMedicine teleMedicine = (TeleMedicine) getItemsList().get(position);
        viewHolder.bindView(teleMedicine);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        return null;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private CardView cv_tele_med;
        private ImageView iv_logo, iv_typeLogo;
        private MMTextView tv_title;
        /**
         * Holds whichever item was bound most recently. The click listener is attached once per
         * holder and reads this field, so a recycled holder always dispatches for its current
         * item.
         */
        private TeleMedicine model;

        public ViewHolder(View itemView) {
            super(itemView);
            cv_tele_med = itemView.findViewById(R.id.cv_teleMed);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            iv_typeLogo = itemView.findViewById(R.id.iv_typeLogo);

            cv_tele_med.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The type must match "Messenger" or "Telephone" exactly, including case. Any
                    // other type makes a tap do nothing.
                    switch (model.getType()) {
                        case "Messenger":
                            listener.onMessengerClicked(model.getMessengerID());
                            break;
                        case "Telephone":
                            listener.onHotLineClicked(model.getPhoneList());
                            break;
                    }
                }
            });
        }

        void bindView(TeleMedicine teleMedicine) {
            this.model = teleMedicine;
            double logoSize = 786432.0;
            int size = (int) Math.ceil(Math.sqrt(logoSize));
            GlideApp.with(context)
                    .load(teleMedicine.getLogo())
                    .placeholder(R.drawable.photo_placeholder)
                    .error(R.drawable.photo_placeholder)
                    .into(iv_logo);
            // Chooses the small icon showing how the contact is reached, using the same type
            // strings as the click routing.
            switch (teleMedicine.getType()) {
                case "Telephone":
                    // The drawable is found by its resource name at run time. If no drawable has
                    // that name, getIdentifier returns 0.
                    iv_typeLogo.setImageResource(context.getResources().getIdentifier("phone", "drawable", context.getPackageName()));
                    break;
                case "Messenger":
                    iv_typeLogo.setImageResource(context.getResources().getIdentifier("messenger_logo", "drawable", context.getPackageName()));
                    break;
            }
            tv_title.setMyanmarText(teleMedicine.getTitle());
        }
    }
    /**
     * Implemented by the screen hosting the list, which decides how to open a chat or offer the
     * numbers to dial.
     */
    public interface OnTelemedicineAdapterListener {
        void onHotLineClicked(ArrayList<Telephone> telephoneList);
        void onMessengerClicked(String messengerId);
    }
}
