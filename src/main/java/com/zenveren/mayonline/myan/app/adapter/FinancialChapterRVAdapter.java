/*
 * Shows financial chapters as tappable cards with a name, a photo and a total-marks label, and
 * opens a detail screen for the tapped chapter. The adapter keeps the list given to its
 * constructor and hands each item to the holder's bindViews. The holder stores that item in
 * content, so its single click listener always acts on the chapter currently bound, even after the
 * holder is recycled. A tap records a KPI event and an analytics event, then starts
 * FinancialChapterDetailActivity with the chapter's id and name as extras.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.financial.FinancialChapterDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.financial.FinancialChapterModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class FinancialChapterRVAdapter extends RecyclerView.Adapter<FinancialChapterRVAdapter.FinancialChapterHolder> {

    /**
     * The caller's list reference is kept as is, so changes the caller makes to it reach the
     * screen only once the adapter is notified.
     */
    private ArrayList<FinancialChapterModel> chapterList;

    public FinancialChapterRVAdapter(ArrayList<FinancialChapterModel> chapterList) {
        this.chapterList = chapterList;
    }

    @Override
    public FinancialChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_financial_chapter, parent, false);
        return new FinancialChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(FinancialChapterHolder holder, int position) {
        holder.bindViews(chapterList.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be attached before data arrives.
        return this.chapterList != null ? this.chapterList.size() : 0;
    }

    static class FinancialChapterHolder extends RecyclerView.ViewHolder {
        private AnalyticsHelper analyticsHelper;
        private KpiDetailCollectHelper kpiDetailCollectHelper;
        private AppCompatImageView ivPhoto;
        private MMTextView tvName, tvMarks;
        /**
         * Replaced on every bind and read only at click time, so a recycled holder reports the
         * chapter it shows now, not the first one it showed.
         */
        private FinancialChapterModel content;

        FinancialChapterHolder(View itemView) {
            super(itemView);
            kpiDetailCollectHelper = new KpiDetailCollectHelper(itemView.getContext());
            // The cast requires the RecyclerView to be inflated from an Activity context; any
            // other context fails here with a ClassCastException.
            analyticsHelper = new AnalyticsHelper((Activity) itemView.getContext());

            CardView cardView = itemView.findViewById(R.id.item_financial_cvMain);
            ivPhoto = itemView.findViewById(R.id.item_financial_ivPhoto);
            tvName = itemView.findViewById(R.id.item_financial_tvName);
            tvMarks = itemView.findViewById(R.id.item_financial_tvMarks);

            // Instance field initializers run before the constructor body, so onItemClicked is
            // already assigned even though it is declared below.
            cardView.setOnClickListener(onItemClicked);
        }

        private final View.OnClickListener onItemClicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kpiDetailCollectHelper.collectDetailKpi("FinancialChapterList", "Event", "FinancialChapterList", "Chapter Id : "+content.getChapterId());
                analyticsHelper.sendEvent("FinancialChapterListScreen", "FinancialChapterListScreen", "Chapter Id : "+content.getChapterId(), "view_item");

                // The detail screen gets only the id and the name, not the whole model.
                Intent intent = new Intent(itemView.getContext(), FinancialChapterDetailActivity.class);
                intent.putExtra("chapter", content.getChapterId());
                intent.putExtra("title", content.getName());
                itemView.getContext().startActivity(intent);
            }
        };

        private void bindViews(FinancialChapterModel content) {
            this.content = content;

            if (!TextUtils.isEmpty(content.getName()))
                tvName.setMyanmarText(content.getName());
            else tvName.setMyanmarText("-");

            // The URL is trimmed before loading, and the placeholder stays up while loading and
            // when the load fails.
            if (!TextUtils.isEmpty(content.getPhotoUrl())) {
                GlideApp.with(itemView.getContext())
                        .load(content.getPhotoUrl().trim())
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed).into(ivPhoto);
            } else {
                // The default drawable is loaded through Glide rather than set directly, so the
                // new request replaces any load still pending on this recycled ImageView.
                GlideApp.with(itemView.getContext())
                        .load(R.drawable.financial_one)
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed).into(ivPhoto);
            }

            // Zero marks show "-". Any other value, for example 25, is passed through
            // NumConvertHelper and then followed by a fixed Myanmar-script suffix.
            if (content.getTotalMarks() != 0)
                tvMarks.setMyanmarText(NumConvertHelper.getMyanmarNum(content.getTotalMarks()) + " \u1019\u103e\u1010\u103a");
            else tvMarks.setMyanmarText("-");
        }
    }
}
