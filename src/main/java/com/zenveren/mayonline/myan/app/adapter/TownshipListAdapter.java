/*
 * Shows township names for picking one. Tapping a township ends the hosting Activity and returns
 * the chosen township, plus the current state name, as its result. The list starts empty and is
 * filled with setContent, which swaps the array and refreshes every row.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMTextView;

public class TownshipListAdapter extends RecyclerView.Adapter<TownshipListAdapter.TownshipViewHolder> {

    /**
     * Static, so every instance shares it. It must be assigned before a tap, because its value is
     * read at click time and sent back with the selection.
     */
    public static String state = "";

    private String[] townshipList;
    private Activity activity;

    public TownshipListAdapter(Activity activity) {
        this.activity = activity;
        // An empty array rather than null, so getItemCount returns 0 before any content is set.
        townshipList = new String[]{};
    }

    @NonNull
    @Override
    public TownshipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_township, parent, false);
        return new TownshipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TownshipViewHolder holder, int position) {
        holder.bindTownshipList(townshipList[position]);
    }

    @Override
    public int getItemCount() {
        return townshipList.length;
    }

    public void setContent(String[] townshipList) {
        this.townshipList = null;
        this.townshipList = townshipList;
        notifyDataSetChanged();
    }

    class TownshipViewHolder extends RecyclerView.ViewHolder {

        private MMTextView itemTownship;
        private CardView itemCardView;

        TownshipViewHolder(View itemView) {
            super(itemView);
            itemCardView = itemView.findViewById(R.id.cv_township);
            itemTownship = itemView.findViewById(R.id.tv_township);
        }

        void bindTownshipList(String township) {
            itemTownship.setMyanmarText(township);

            itemCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result intent carries the township under "township_text" and the state
                    // under "state_text". The caller that started this Activity reads these keys
                    // with RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("township_text", township);
                    intent.putExtra("state_text", state);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
    }
}
