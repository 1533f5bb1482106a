/*
 * Lists nutrition articles as cards with an optional photo, title and shortened description, and
 * passes the tapped article to the NutritionArticleAdapterListener given at construction. Each
 * holder stores the article it last bound, and its single click listener reads that field, so a
 * recycled card reports the article it currently shows.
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

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class NutritionArticleRVAdapter extends RecyclerView.Adapter<NutritionArticleRVAdapter.ViewHolder> {

    private ArrayList<NutritionArticleModel> items;
    private Context context;
    private NutritionArticleAdapterListener listener;

    public NutritionArticleRVAdapter(ArrayList<NutritionArticleModel> items, Context context, NutritionArticleAdapterListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nutrition_article, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NutritionArticleModel nutritionArticleModel = items.get(position);
        holder.bindView(nutritionArticleModel);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by bindView; it stays null until the first bind, or after a null item is bound.
         */
        private NutritionArticleModel article;
        private ImageView ivPhoto;
        private MMTextView tvTitle;
        private MMTextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            CardView mainCardLayout = itemView.findViewById(R.id.item_nutrition_article_mainCardLayout);
            ivPhoto = itemView.findViewById(R.id.item_nutrition_article_ivPhoto);
            tvTitle = itemView.findViewById(R.id.item_nutrition_article_tvTitle);
            tvDesc = itemView.findViewById(R.id.item_nutrition_article_tvDesc);

            // The listener is attached once per holder, not on each bind, and reads the article
            // field at click time.
            mainCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must not be null. A null item in the list is passed on as null.
                    listener.onItemClicked(article);
                }
            });
        }

        void bindView(NutritionArticleModel article) {
            this.article = article;
            // A null article skips every view update, so the card keeps whatever its recycled
            // holder showed before.
            if (article != null) {
                // Each part is hidden when its text is empty, so an article with only a title
                // shows a card with the title alone.
                if (TextUtils.isEmpty(article.getPhotoUrl())) {
                    ivPhoto.setVisibility(View.GONE);
                } else {
                    ivPhoto.setVisibility(View.VISIBLE);
                    // Loads with the adapter's context, and uses the same placeholder both while
                    // loading and when the load fails.
                    GlideApp.with(context).load(article.getPhotoUrl()).placeholder(R.drawable.placeholder_newsfeed).error(R.drawable.placeholder_newsfeed).into(ivPhoto);
                }

                if (TextUtils.isEmpty(article.getTitle())) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setMyanmarText(article.getTitle());
                }

                if (TextUtils.isEmpty(article.getDescription())) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    // The description is passed through WordCountHelper.getWordByCount10Space
                    // before it is shown, rather than shown in full.
                    tvDesc.setMyanmarText(WordCountHelper.getWordByCount10Space(article.getDescription()));
                }
            }
        }
    }

    public interface NutritionArticleAdapterListener {
        void onItemClicked(NutritionArticleModel article);
    }
}
