/*
 * Shows STCPlayingModel steps as a vertical timeline. Each row shows a fixed Myanmar label
 * containing the step's priority, run through NumConvertHelper, followed by the step's own title.
 * Locked steps are greyed out and made unclickable, unlocked ones are highlighted, and completed
 * ones show a check in place of the play arrow. The connector lines above the first row and below
 * the last row are hidden. A tap reports only the adapter position, which the caller can turn back
 * into a step with getPlaying.
 */
package com.zenveren.mayonline.myan.app.adapter.save_the_children;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCPlayingModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class STCPlayingListRVAdapter extends RecyclerView.Adapter<STCPlayingListRVAdapter.STCPlayingViewHolder>{

    /**
     * May stay null, in which case taps do nothing.
     */
    private OnSTCPlayingListRVAdapterListener listener;
    private final Context context;
    /**
     * Owned by the adapter and replaced only through addAllPlayingList; getPlayingList hands out
     * this same list.
     */
    private final List<STCPlayingModel> playingList;

    public STCPlayingListRVAdapter(Context context){
        this.context = context;
        playingList = new ArrayList<>();
    }

    @Override
    public STCPlayingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_stc_playing_list, parent, false);
        return new STCPlayingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull STCPlayingViewHolder holder, int position) {
        STCPlayingModel stcPlayingModel = playingList.get(position);
        holder.bindViews(stcPlayingModel);
    }

    @Override
    public int getItemCount() {
        return playingList.size();
    }

    class STCPlayingViewHolder extends RecyclerView.ViewHolder {

        private final CardView mainCard;
        private final MMTextView tvTitle;
        private final MMTextView tvHeading;
        private final View topTimelineView;
        private final View bottomTimelineView;
        private final CardView checkPointView;
        private final ImageView ivPlay;
        private final ImageView ivChecked;

        public STCPlayingViewHolder(@NonNull View itemView) {
            super(itemView);
            mainCard = itemView.findViewById(R.id.item_stc_playing_list_main_card);
            tvTitle = itemView.findViewById(R.id.item_stc_playing_list_tv_title);
            tvHeading = itemView.findViewById(R.id.item_stc_playing_list_tv_heading);
            topTimelineView = itemView.findViewById(R.id.item_stc_playing_list_top_timeline_view);
            bottomTimelineView = itemView.findViewById(R.id.item_stc_playing_list_bottom_timeline_view);
            checkPointView = itemView.findViewById(R.id.item_stc_playing_list_cv_checkpoint);
            ivPlay = itemView.findViewById(R.id.item_stc_playing_list_iv_play);
            ivChecked = itemView.findViewById(R.id.item_stc_playing_list_iv_checked);

            // The handler is attached once per holder and reads the position at tap time, so it
            // stays correct after the holder is reused.
            setListener();
        }

        private void setListener() {
            mainCard.setOnClickListener(view -> {
                if (listener != null){
                    listener.onItemClicked(getAdapterPosition());
                }
            });
        }

        private void bindViews(STCPlayingModel stcPlayingModel){
            // Text and colours are set on every bind, because the holder may last have shown a
            // step whose lock or completion state was different.
            tvTitle.setMyanmarText("လုပ်ဆောင်ချက် (" + NumConvertHelper.getMyanmarNum(stcPlayingModel.getPriority()) + ")");
            tvHeading.setMyanmarText(stcPlayingModel.getTitle());

            // Each branch sets every property the other branch sets, so a recycled row fully
            // switches state. A locked card is made non-clickable after its listener is attached,
            // so touching it does not fire the tap callback.
            if (stcPlayingModel.isLocked()){
                checkPointView.setCardBackgroundColor(context.getResources().getColor(R.color.colorTimeline));
                checkPointView.setCardElevation(0);
                tvTitle.setTextColor(context.getResources().getColor(R.color.secondary_text));
                tvHeading.setTextColor(context.getResources().getColor(R.color.secondary_text));
                ivPlay.setImageResource(R.drawable.ic_stc_right_arrow);
                mainCard.setClickable(false);
                mainCard.setFocusable(false);
            } else {
                checkPointView.setCardBackgroundColor(context.getResources().getColor(R.color.color_white));
                // Converts 2dp to pixels for the current screen density; at a density of 3.0 this
                // gives 6px. Locked cards use 0 instead.
                checkPointView.setCardElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.getResources().getDisplayMetrics()));
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_main));
                tvHeading.setTextColor(context.getResources().getColor(R.color.color_black));
                ivPlay.setImageResource(R.drawable.ic_stc_right_arrow_pink);
                mainCard.setClickable(true);
                mainCard.setFocusable(true);
            }

            // The position is read at bind time. With 4 rows, row 0 hides its top line, row 3
            // hides its bottom line, and rows 1 and 2 show both; a single row hides both.
            // INVISIBLE keeps the line's space, so row heights stay the same.
            topTimelineView.setVisibility((getAdapterPosition() == 0)? View.INVISIBLE : View.VISIBLE);
            bottomTimelineView.setVisibility((getAdapterPosition() == getItemCount() - 1)? View.INVISIBLE : View.VISIBLE);

            // Exactly one of the play arrow and the check is visible, chosen by isCompleted; both
            // use INVISIBLE, so the hidden icon keeps its space.
            ivPlay.setVisibility(stcPlayingModel.isCompleted()? View.INVISIBLE : View.VISIBLE);
            ivChecked.setVisibility(stcPlayingModel.isCompleted()? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface OnSTCPlayingListRVAdapterListener{
        void onItemClicked(int position);
    }

    /**
     * Clears first, so each call replaces the contents rather than appending; entries are copied
     * into the adapter's own list, and every row is redrawn.
     */
    public void addAllPlayingList(List<STCPlayingModel> stcPlayingModelList){
        playingList.clear();
        playingList.addAll(stcPlayingModelList);
        notifyDataSetChanged();
    }

    /**
     * Indexes the owned list directly, so a position outside 0 to size - 1 throws
     * IndexOutOfBoundsException.
     */
    public STCPlayingModel getPlaying(int position){
        return playingList.get(position);
    }

    /**
     * Returns the internal list itself rather than a copy, so changes made through it are not
     * announced to the RecyclerView.
     */
    public List<STCPlayingModel> getPlayingList() {
        return playingList;
    }

    public void setListener(OnSTCPlayingListRVAdapterListener listener) {
        this.listener = listener;
    }
}
