/*
 * Lists financial posts as cards with a title, a shortened description, a photo and a play button
 * that depends on the post's content type. This adapter does not navigate itself. Its holder
 * records a KPI event and an analytics event, then passes the bound post to an
 * OnFinancialPostListener. setListener must therefore be called before the user taps a card or a
 * play button. Each holder keeps the bound post in content, so both of its click listeners act on
 * the item it currently shows.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.financial.FinancialPostModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class FinancialPostRVAdapter extends RecyclerView.Adapter<FinancialPostRVAdapter.FinancialPostViewHolder> {
    private ArrayList<FinancialPostModel> financialPostList;
    /**
     * The listener is read only inside the click handlers, so it can be set any time after
     * construction, provided this happens before the first tap.
     */
    private OnFinancialPostListener listener;

    public FinancialPostRVAdapter(ArrayList<FinancialPostModel> financialPostList) {
        this.financialPostList = financialPostList;
    }

    public void setListener(OnFinancialPostListener listener) {
        this.listener = listener;
    }

    @Override
    public FinancialPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_financial_post, parent, false);
        return new FinancialPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FinancialPostViewHolder holder, int position) {
        holder.bindView(financialPostList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.financialPostList != null ? this.financialPostList.size() : 0;
    }

    public interface OnFinancialPostListener {
        void onItemClicked(FinancialPostModel content);

        void onPlayBtnClicked(FinancialPostModel content);
    }

    /**
     * A non-static inner class, so its click handlers can reach the adapter's listener field.
     */
    class FinancialPostViewHolder extends RecyclerView.ViewHolder {
        private KpiDetailCollectHelper kpiDetailCollectHelper;
        private AnalyticsHelper analyticsHelper;
        private AppCompatImageView ivPhoto, ivPlayBtn;
        private MMTextView tvTitle, tvDesc;
        private FinancialPostModel content;

        FinancialPostViewHolder(View view) {
            super(view);
            kpiDetailCollectHelper = new KpiDetailCollectHelper(view.getContext());
            // The view's context must be an Activity, or this cast throws.
            analyticsHelper = new AnalyticsHelper((Activity) view.getContext());
            CardView cardView = view.findViewById(R.id.item_fp_mainCardLayout);

            ivPhoto = view.findViewById(R.id.item_fp_ivPhoto);
            tvTitle = view.findViewById(R.id.item_fp_tvTitle);
            tvDesc = view.findViewById(R.id.item_fp_tvDesc);
            ivPlayBtn = view.findViewById(R.id.item_fp_ivPlayBtn);

            // Both listener fields are set by their initializers before this constructor body
            // runs, so neither is null here.
            cardView.setOnClickListener(onCardViewClicked);
            ivPlayBtn.setOnClickListener(onPlayBtnClicked);
        }

        private final View.OnClickListener onCardViewClicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card and the play button log identical KPI and analytics events. Only the
                // listener callback below tells the two taps apart.
                kpiDetailCollectHelper.collectDetailKpi("FinancialPost", "Event", "FinancialPost", "Post Id : " + content.getPostId());
                analyticsHelper.sendEvent("FinancialPostScreen", "FinancialPostScreen", "Post Id : "+content.getPostId(), "view_item");
                listener.onItemClicked(content);
            }
        };

        private final View.OnClickListener onPlayBtnClicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kpiDetailCollectHelper.collectDetailKpi("FinancialPost", "Event", "FinancialPost", "Post Id : " + content.getPostId());
                analyticsHelper.sendEvent("FinancialPostScreen", "FinancialPostScreen", "Post Id : "+content.getPostId(), "view_item");
                listener.onPlayBtnClicked(content);
            }
        };

        void bindView(FinancialPostModel content) {
            this.content = content;
            // A null post skips all binding, so the views keep whatever the holder last showed.
            if (content != null) {
                if (!TextUtils.isEmpty(content.getTitle())) {
                    // Visibility is set in both branches because a recycled holder may have hidden
                    // the title for an earlier post.
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setMyanmarText(content.getTitle());
                } else tvTitle.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(content.getDescription())) {
                    tvDesc.setVisibility(View.VISIBLE);
                    // The description goes through WordCountHelper before display, so the card
                    // never shows the raw full text.
                    tvDesc.setMyanmarText(WordCountHelper.getWordByCount10Space(content.getDescription()));
                } else tvDesc.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(content.getPhotoUrl())) {
                    GlideApp.with(itemView.getContext())
                            .load(content.getPhotoUrl().trim())
                            .placeholder(R.drawable.placeholder_newsfeed)
                            .error(R.drawable.placeholder_newsfeed).into(ivPhoto);
                } else {
                    // With no URL, the placeholder itself is loaded through Glide, which replaces
                    // any image request still pending from a previous bind.
                    GlideApp.with(itemView.getContext())
                            .load(R.drawable.placeholder_newsfeed)
                            .placeholder(R.drawable.placeholder_newsfeed)
                            .error(R.drawable.placeholder_newsfeed).into(ivPhoto);
                }

                // The match is exact and case-sensitive, so a type such as "Video" matches neither
                // branch.
                if (TextUtils.equals(content.getContentType(), "content")) {
                    ivPlayBtn.setVisibility(View.GONE);
                } else if (TextUtils.equals(content.getContentType(), "video")) {
                    ivPlayBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
