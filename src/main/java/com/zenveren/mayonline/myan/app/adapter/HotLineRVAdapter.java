/*
 * Lists hotline entries as tappable rows that show each Telephone's description, and passes the
 * tapped entry's phone number to an OnHotLineListener. The click listener is created once per
 * holder and reads the holder's model field, which bindHotline replaces on each bind, so a tap
 * always reports the row's current item.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.telemedicine.Telephone;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class HotLineRVAdapter extends RecyclerView.Adapter<HotLineRVAdapter.HotLineViewHolder> {

    private List<Telephone> hotLineList;
    private OnHotLineListener listener;

    public HotLineRVAdapter(List<Telephone> hotLineList) {
        this.hotLineList = hotLineList;
    }

    @Override
    public HotLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotline_call, parent, false);
        return new HotLineViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HotLineViewHolder holder, int position) {
        holder.bindHotline(hotLineList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return hotLineList != null ? hotLineList.size() : 0;
    }

    /**
     * Must be called before any row can be tapped, because the click handler calls the listener
     * without a null check.
     */
    public void setListener(OnHotLineListener listener) {
        this.listener = listener;
    }

    class HotLineViewHolder extends RecyclerView.ViewHolder {

        private MMTextView tvDescription;
        private LinearLayout mainLayout;
        /**
         * Set on every bind and read by the click handler, which is created only once in the
         * constructor.
         */
        private Telephone model;

        HotLineViewHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.item_hotline_call_main_layout);
            tvDescription = view.findViewById(R.id.item_hotline_call_tv_description);
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onHotLineClicked(model.getPhoneNumber());
                }
            });
        }

        void bindHotline(Telephone model) {
            this.model = model;
            tvDescription.setMyanmarText(model.getDescription());
        }
    }

    /**
     * Receives the phone number string of the tapped Telephone exactly as the model returns it.
     */
    public interface OnHotLineListener {
        void onHotLineClicked(String phoneNumber);
    }
}
