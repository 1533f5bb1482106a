/*
 * Shows agriculture articles as cards through the BaseAdapter hooks. Each article's photo, title
 * and content view is shown only when that field is non-empty. The content is displayed as text
 * taken from WordCountHelper.getWordByCount10Space rather than set directly. Taps are not handled
 * here but are passed to the AgricultureAdapterListener given to the constructor, which must be
 * non-null. No header view is supplied by this adapter.
 */
package com.zenveren.mayonline.myan.app.adapter.agriculture;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.models.agriculture.AgricultureArticleModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class AgricultureArticleAdapter extends BaseAdapter {

    private Context context;
    private AgricultureAdapterListener mAgricultureAdapterListener;

    public AgricultureArticleAdapter(ArrayList<Pageable> itemsList, Context context, AgricultureAdapterListener listener) {
        super(itemsList);
        this.context = context;
        this.mAgricultureAdapterListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agriculture_article, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every Pageable in the list must be an AgricultureArticleModel, or the cast throws
     * ClassCastException.
     */
    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindData((AgricultureArticleModel) getItemsList().get(position));
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        return null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CardView cvMainLayout;
        private ImageView ivPhoto;
        private MMTextView tvTitle;
        private MMTextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);

            cvMainLayout = (CardView) itemView.findViewById(R.id.item_agriculture_mainCardLayout);
            ivPhoto = (ImageView) itemView.findViewById(R.id.item_agriculture_ivPhoto);
            tvTitle = (MMTextView) itemView.findViewById(R.id.item_agriculture_tvTitle);
            tvDesc = (MMTextView) itemView.findViewById(R.id.item_agriculture_tvDesc);
        }

        public void bindData(final AgricultureArticleModel agricultureArticleModel) {

            // When the model is null, nothing is rebound, so a recycled card keeps showing the
            // previous article's views. The click listener below is still set and will pass null
            // to the listener.
            if (null != agricultureArticleModel) {

                // TextUtils.isEmpty is true for both null and "", so a missing photo URL hides the
                // image instead of loading it.
                if (TextUtils.isEmpty(agricultureArticleModel.getArticlePhoto())) {
                    ivPhoto.setVisibility(View.GONE);
                } else {
                    ivPhoto.setVisibility(View.VISIBLE);
                    // The placeholder is shown while loading and is also used as the error image
                    // when the load fails.
                    GlideApp.with(itemView.getContext()).load(agricultureArticleModel.getArticlePhoto())
                            .placeholder(R.drawable.placeholder_newsfeed)
                            .error(R.drawable.placeholder_newsfeed)
                            .into(ivPhoto);
                }
                // Each field sets VISIBLE as well as GONE, because recycled holders may carry a
                // hidden view from an earlier article.
                if (TextUtils.isEmpty(agricultureArticleModel.getArticleTitle())) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setMyanmarText(agricultureArticleModel.getArticleTitle());
                }

                if (TextUtils.isEmpty(agricultureArticleModel.getArticleContent())) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    // The full article content is not shown; the card shows what
                    // getWordByCount10Space returns for it.
                    tvDesc.setMyanmarText(WordCountHelper.getWordByCount10Space(agricultureArticleModel.getArticleContent()));
                }
            }

            // The listener is replaced on each bind, so a tap always reports the article this
            // holder currently shows.
            cvMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAgricultureAdapterListener.onItemClicked(agricultureArticleModel);
                }
            });

        }
    }

    /**
     * Implemented by the screen that owns the list, which decides what to do when an article is
     * chosen.
     */
    public interface AgricultureAdapterListener {
        void onItemClicked(AgricultureArticleModel item);
    }
}
