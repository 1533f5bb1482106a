/*
 * Shows articles as an optional rounded photo above a title and reports taps by adapter position.
 * The adapter owns its list. addAllArticles appends and refreshes, removeAllArticles empties the
 * list, and getArticle lets the listener map a tapped position back to its model. The view holder
 * does no navigation itself. It only forwards the position, and only when a listener has been set.
 */
package com.zenveren.mayonline.myan.app.adapter.save_the_children;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCArticleModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class STCArticlesRVAdapter extends RecyclerView.Adapter<STCArticlesRVAdapter.STCArticleViewHolder> {

    private final Context context;
    /**
     * Created empty in the constructor and changed only through the add and remove methods, so
     * getItemCount never sees null.
     */
    private final List<STCArticleModel> articles;
    private OnSTCArticlesRVAdapterListener listener;

    public STCArticlesRVAdapter(Context context) {
        this.context = context;
        this.articles = new ArrayList<>();
    }

    @NonNull
    @Override
    public STCArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new STCArticleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stc_article, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull STCArticleViewHolder holder, int position) {
        holder.bindViews(articles.get(position));
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    class STCArticleViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivPhoto;
        private final MMTextView tvTitle;

        public STCArticleViewHolder(@NonNull View itemView) {
            super(itemView);

            ivPhoto = itemView.findViewById(R.id.item_stc_article_iv_photo);
            tvTitle = itemView.findViewById(R.id.item_stc_article_tv_title);
            // The click is bound once to each row's main layout, and the position is looked up
            // only when the row is tapped.
            itemView.findViewById(R.id.item_stc_article_main_layout).setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
                // tied to a current position, such as during a pending data change.
                listener.onItemClicked(getAdapterPosition());
            }
        }

        private void bindViews(STCArticleModel model) {
            // An empty or null URL hides the image view. Both branches set visibility so that a
            // recycled row that hid its photo shows it again.
            if (TextUtils.isEmpty(model.getPhotoUrl())) {
                ivPhoto.setVisibility(View.GONE);
            } else {
                ivPhoto.setVisibility(View.VISIBLE);
                // CenterCrop runs first so the corners are rounded on the cropped bitmap, with the
                // radius taken in pixels from the rounded_corners dimension.
                GlideApp.with(context).load(model.getPhotoUrl().trim())
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(
                                context.getResources().getDimensionPixelSize(R.dimen.rounded_corners))))
                        .into(ivPhoto);
            }

            // An empty or null title is shown as a single dash, so a recycled row never keeps an
            // earlier title.
            if (TextUtils.isEmpty(model.getTitle())) {
                tvTitle.setMyanmarText("-");
            } else {
                tvTitle.setMyanmarText(model.getTitle());
            }
        }
    }

    public void setListener(OnSTCArticlesRVAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, so reloading the same data without removeAllArticles first
     * shows each article twice. notifyDataSetChanged redraws every row.
     */
    public void addAllArticles(List<STCArticleModel> articles) {
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    public STCArticleModel getArticle(int position) {
        return articles.get(position);
    }

    public void removeAllArticles() {
        articles.clear();
        notifyDataSetChanged();
    }

    public interface OnSTCArticlesRVAdapterListener {
        void onItemClicked(int position);
    }
}
