/*
 * Shows story items as cards with a Myanmar-text title and a cover image, and reports a tapped
 * card as that story's id. The adapter inflates one row layout per holder. Each holder finds its
 * views once and wires the card click. On every bind it stores the current story, so a later tap
 * reports whichever story is shown. setListener must be called before any card can be tapped,
 * because the click handler calls the listener directly.
 */
package com.zenveren.mayonline.myan.app.adapter.save_the_children;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCStoryMusicModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class STCStoryRVAdapter extends RecyclerView.Adapter<STCStoryRVAdapter.STCStoryViewHolder> {
    private final Context context;
    /**
     * Kept as the caller's own list, not a copy. getItemCount and onBindViewHolder read it on
     * every call, so edits to it appear once the adapter is notified.
     */
    private final ArrayList<STCStoryMusicModel> storyModelList;
    /**
     * Read when a card is tapped, not when the holder is built, so a listener set or replaced
     * after rows exist still gets clicks.
     */
    private OnStoryClickedListener listener;

    public STCStoryRVAdapter(Context context, ArrayList<STCStoryMusicModel> storyModelList) {
        this.context = context;
        this.storyModelList = storyModelList;
    }

    public void setListener(OnStoryClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public STCStoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself, while parent still
        // supplies its layout params.
        return new STCStoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stc_story, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull STCStoryViewHolder holder, int position) {
        holder.bindViews(storyModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return storyModelList.size();
    }

    class STCStoryViewHolder extends RecyclerView.ViewHolder {
        private final MMTextView tvTitle;
        private final AppCompatImageView ivPhoto;
        /**
         * Replaced on each bind. For a recycled holder it always refers to the story bound most
         * recently.
         */
        private STCStoryMusicModel story;

        public STCStoryViewHolder(View itemView) {
            super(itemView);

            CardView mainCard = itemView.findViewById(R.id.item_stc_mainLayout);
            ivPhoto = itemView.findViewById(R.id.item_stc_iv_photo);
            tvTitle = itemView.findViewById(R.id.item_stc_tvTitle);
            // The lambda reads story at tap time, so after recycling it reports the rebound story,
            // not the one present when the holder was made.
            mainCard.setOnClickListener(view -> listener.onMainCardItem(story.getId()));
        }

        void bindViews(STCStoryMusicModel story) {
            this.story = story;

            // TextUtils.isEmpty is true for both null and "", so either case shows a dash instead
            // of a blank title.
            if (!TextUtils.isEmpty(story.getName())) {
                tvTitle.setMyanmarText(story.getName());
            } else {
                tvTitle.setMyanmarText("-");
            }

            // One placeholder drawable covers both the loading state and the failed state. Calling
            // into on a recycled image view replaces the request left over from the previous
            // binding.
            GlideApp.with(context)
                    .load(story.getCoverPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(ivPhoto);
        }
    }

    public interface OnStoryClickedListener {
        void onMainCardItem(int storyId);
    }
}
