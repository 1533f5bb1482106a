/*
 * Shows nutrition articles as clickable cards in a RecyclerView, each with a thumbnail, an
 * optional title and an optional description. One holder is created per visible card and rebound
 * as the list scrolls. The click handler is set up once in each holder and reports, through
 * NutritionVideoAdapterListener, whichever article was last bound to that holder.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionArticleModel;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class NutritionVideoRVAdapter extends RecyclerView.Adapter<NutritionVideoRVAdapter.ViewHolder> {

    private List<NutritionArticleModel> items;
    private Context context;
    private NutritionVideoAdapterListener listener;

    public NutritionVideoRVAdapter(List<NutritionArticleModel> items, Context context, NutritionVideoAdapterListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nutrition_video, parent, false);
        return new ViewHolder(mLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return (items != null ? items.size() : 0);
    }

    /**
     * Keeps the bound article in a field so the single click listener sees the current item after
     * recycling.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private NutritionArticleModel video;
        private ImageView ivPhoto;
        private MMTextView tvTitle, tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            CardView mainCardLayout = itemView.findViewById(R.id.item_nutrition_video_mainCardLayout);
            ivPhoto = itemView.findViewById(R.id.item_nutrition_video_ivPhoto);
            tvTitle = itemView.findViewById(R.id.item_nutrition_video_tvTitle);
            tvDesc = itemView.findViewById(R.id.item_nutrition_video_tvDesc);
            // Set once per holder, not per bind; the listener reads the video field at click time,
            // so it reports the item bound most recently.
            mainCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(video);
                }
            });
        }

        /**
         * A null article is still stored, so a later click passes null to the listener, but the
         * views keep whatever they showed before.
         */
        void bindView(NutritionArticleModel video) {
            this.video = video;
            if (this.video != null) {
                // The same placeholder drawable is shown while the thumbnail loads and if the load
                // fails.
                GlideApp.with(context)
                        .load(this.video.getThumbnailUrl())
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(ivPhoto);
                // An empty or null title hides the view entirely; the VISIBLE branch is needed
                // because a recycled holder may have hidden it for an earlier item.
                if (TextUtils.isEmpty(this.video.getTitle())) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setMyanmarText(this.video.getTitle());
                }
                // Uses the same hide-or-show handling as the title, with the description text
                // passed through WordCountHelper before display.
                if (TextUtils.isEmpty(this.video.getDescription())) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setMyanmarText(WordCountHelper.getWordByCount10Space(this.video.getDescription()));
                }
            }
        }
    }

    public interface NutritionVideoAdapterListener {
        void onItemClicked(NutritionArticleModel video);
    }

}
