/*
 * Shows a mixed list in one RecyclerView where the runtime type of each entry picks its row.
 * STCDevScrResultModel entries become result headings, STCDevScrActivityModel entries become
 * tappable activity rows, and anything else is treated as a title String. getItemViewType decides
 * the kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the entry
 * back using the holder's view type, so these three methods must stay in step. The adapter owns
 * its list, replaces it wholesale through addAllData, and forwards activity taps to the listener
 * given to setListener.
 */
package com.zenveren.mayonline.myan.app.adapter.save_the_children;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrActivityModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrResultModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class STCDevScrResultRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType; the values only need to be distinct from each other.
     */
    private static final int ITEM_RESULT = 0;
    private static final int ITEM_TITLE = 1;
    private static final int ITEM_ACTIVITY = 2;

    /**
     * Holds results, titles and activities in display order; an entry that is neither model must
     * be a String, or binding it throws ClassCastException.
     */
    private final List<Object> itemList;
    /**
     * May stay null, in which case activity taps are ignored.
     */
    private OnSTCDevScrResultRVAdapterListener listener;

    public interface OnSTCDevScrResultRVAdapterListener{
        void onActivityClicked(STCDevScrActivityModel stcDevScrActivityModel);
    }

    public STCDevScrResultRVAdapter(){
        itemList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // ITEM_TITLE has no case of its own and falls to default, so any view type other than
        // result or activity also gets a title row.
        switch (viewType){
            case ITEM_RESULT:
                itemView = layoutInflater.inflate(R.layout.item_stc_dev_scr_result_heading, parent, false);
                viewHolder = new STCDevScrResultHolder(itemView);
                break;

            case ITEM_ACTIVITY:
                itemView = layoutInflater.inflate(R.layout.item_stc_dev_scr_result_activity, parent, false);
                viewHolder = new STCDevScrActivityHolder(itemView);
                break;

            default:
                itemView = layoutInflater.inflate(R.layout.item_stc_dev_scr_result_title, parent, false);
                viewHolder = new STCDevScrTitleHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casts by the holder's view type, which came from getItemViewType for this same position,
        // so each cast matches the instanceof test made there.
        switch (holder.getItemViewType()){
            case ITEM_RESULT:
                ((STCDevScrResultHolder) holder).bindViews((STCDevScrResultModel) itemList.get(position));
                break;

            case ITEM_TITLE:
                ((STCDevScrTitleHolder) holder).bindViews((String) itemList.get(position));
                break;

            case ITEM_ACTIVITY:
                ((STCDevScrActivityHolder) holder).bindViews((STCDevScrActivityModel) itemList.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: result model first, then activity model, and everything else
        // becomes a title. For example, entries [String, result, activity] give types 1, 0, 2.
        Object listItem = itemList.get(position);
        if (listItem instanceof STCDevScrResultModel){
            return ITEM_RESULT;
        } else if (listItem instanceof STCDevScrActivityModel){
            return ITEM_ACTIVITY;
        } else {
            return ITEM_TITLE;
        }
    }

    static class STCDevScrResultHolder extends RecyclerView.ViewHolder{

        private final MMTextView tvResult;
        private final View dividerView;
        private final MMTextView lblAction;
        private final MMTextView tvAction;

        public STCDevScrResultHolder(@NonNull View itemView) {
            super(itemView);
            tvResult = itemView.findViewById(R.id.item_stc_dev_scr_result_heading_tv_result);
            dividerView = itemView.findViewById(R.id.item_stc_dev_scr_result_heading_divider);
            lblAction = itemView.findViewById(R.id.item_stc_dev_scr_result_heading_lbl_action);
            tvAction = itemView.findViewById(R.id.item_stc_dev_scr_result_heading_tv_action);
        }

        private void bindViews(STCDevScrResultModel stcDevScrResultModel){
            // A null or empty result shows "-"; otherwise surrounding whitespace is trimmed before
            // display.
            if (TextUtils.isEmpty(stcDevScrResultModel.getResult())){
                tvResult.setMyanmarText("-");
            } else {
                tvResult.setMyanmarText(stcDevScrResultModel.getResult().trim());
            }

            // Divider, label and action text are hidden or shown together, and both branches set
            // all three because holders are reused; a row recycled from an entry with an action
            // would otherwise keep showing the old action views.
            if (TextUtils.isEmpty(stcDevScrResultModel.getAction())){
                dividerView.setVisibility(View.GONE);
                lblAction.setVisibility(View.GONE);
                tvAction.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
                lblAction.setVisibility(View.VISIBLE);
                tvAction.setVisibility(View.VISIBLE);

                tvAction.setMyanmarText(stcDevScrResultModel.getAction().trim());
            }
        }
    }

    static class STCDevScrTitleHolder extends RecyclerView.ViewHolder{

        private final MMTextView tvTitle;

        public STCDevScrTitleHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_stc_dev_scr_result_title_tv);
        }

        private void bindViews(String title){
            tvTitle.setMyanmarText(title);
        }
    }

    /**
     * Not static, so the click handler can read the adapter's itemList and listener.
     */
    class STCDevScrActivityHolder extends RecyclerView.ViewHolder {

        private final MMTextView tvDesc;

        public STCDevScrActivityHolder(@NonNull View itemView) {
            super(itemView);

            tvDesc = itemView.findViewById(R.id.item_stc_dev_scr_result_activity_tv);

            // The click handler is attached once per holder and looks up the entry at tap time, so
            // it stays correct after the holder is rebound to another position.
            itemView.findViewById(R.id.item_stc_dev_scr_result_activity_main_layout)
                    .setOnClickListener(view -> {
                        int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION while the row is being removed or
                        // the data is being refreshed; returning early avoids calling
                        // itemList.get(-1).
                        if (position == RecyclerView.NO_POSITION) return;
                        Object listItem = itemList.get(position);
                        // The instanceof test ensures the listener only ever receives an activity
                        // model, even if the position now holds another kind of entry.
                        if (listener != null && listItem instanceof STCDevScrActivityModel){
                            listener.onActivityClicked((STCDevScrActivityModel) listItem);
                        }
                    });
        }

        private void bindViews(STCDevScrActivityModel stcDevScrActivityModel){
            if (TextUtils.isEmpty(stcDevScrActivityModel.getDescription())){
                tvDesc.setMyanmarText("-");
            } else {
                // A non-empty description is shown after passing through
                // WordCountHelper.getWordByCount10Space, not as the raw text; an empty or null one
                // shows "-".
                tvDesc.setMyanmarText(WordCountHelper.getWordByCount10Space(stcDevScrActivityModel.getDescription()));
            }
        }
    }

    /**
     * Clears before adding, so each call replaces the contents rather than appending, and an empty
     * list empties the view. The adapter keeps its own list, so later changes to the caller's list
     * are not seen; notifyDataSetChanged redraws every row.
     */
    public void addAllData(List<Object> data){
        itemList.clear();
        itemList.addAll(data);
        notifyDataSetChanged();
    }

    public void setListener(OnSTCDevScrResultRVAdapterListener listener) {
        this.listener = listener;
    }
}
