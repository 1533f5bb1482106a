/*
 * Renders portal category cards with a title, a category name and a photo, and chooses the click
 * behaviour from the item's content type. Video items show a play icon and open PlayerActivity
 * with the video URL and title. Photo items, or items with no content type, report their adapter
 * position to OnClickDetailListener, and any other type gets no click handler. Both clickable
 * paths first send an analytics event and a KPI detail record keyed by the item id as a string.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.PortalCategory;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class PortalCategoryAdapter extends RecyclerView.Adapter<PortalCategoryAdapter.PortalCategoryHolder> {
    private final ArrayList<PortalCategory> categoryList;
    private final KpiDetailCollectHelper kpiDetailCollectHelper;
    private final AnalyticsHelper analyticsHelper;
    private OnClickDetailListener listener;

    /**
     * The context must be an Activity because AnalyticsHelper receives it after a cast.
     */
    public PortalCategoryAdapter(Context context, ArrayList<PortalCategory> categoryList) {
        this.categoryList = categoryList;
        this.kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        this.analyticsHelper = new AnalyticsHelper((Activity) context);
    }

    /**
     * Must be set before a photo card is tapped, since that path calls the listener without a
     * check.
     */
    public void setListener(OnClickDetailListener listener) {
        this.listener = listener;
    }

    public interface OnClickDetailListener {
        void clickPhotoDetail(int pos);
    }

    @Override
    public PortalCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemly = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portal_category, parent, false);
        return new PortalCategoryHolder(mItemly);
    }

    @Override
    public void onBindViewHolder(PortalCategoryHolder holder, int position) {
        holder.bindPortalCategory(categoryList.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is final and read directly, so it must not be null.
        return categoryList.size();
    }


    class PortalCategoryHolder extends RecyclerView.ViewHolder {
        private final CardView cvMain;
        private final MMTextView tvCategory;
        private final MMTextView tvTitle;
        private final AppCompatImageView ivItem;
        private final AppCompatImageView ivPlayBtn;

        PortalCategoryHolder(View categoryItemView) {
            super(categoryItemView);
            cvMain = categoryItemView.findViewById(R.id.main_ipc);
            tvCategory = categoryItemView.findViewById(R.id.ipc_tv_category);
            tvTitle = categoryItemView.findViewById(R.id.ipc_tv_title);
            ivItem = categoryItemView.findViewById(R.id.ipc_img);
            ivPlayBtn = categoryItemView.findViewById(R.id.ipc_iv_play);
        }

        void bindPortalCategory(final PortalCategory category) {
            tvTitle.setMyanmarText(category.getTitle());
            tvCategory.setMyanmarText(category.getCategory());
            GlideApp.with(itemView.getContext())
                    .load(category.getPhoto())
                    .into(ivItem);

            // TextUtils.equals is case-sensitive, so only the exact string "video" takes this
            // branch; a value such as "Video" falls through to the last branch.
            if (!TextUtils.isEmpty(category.getContentType()) && TextUtils.equals(category.getContentType(), "video")) {
                ivPlayBtn.setVisibility(View.VISIBLE);
                cvMain.setOnClickListener(view -> {
                    // The id is converted once per click and reused for both the analytics event
                    // and the KPI record.
                    String id = String.valueOf(category.getId());
                    analyticsHelper.sendEvent("PortalCategoryScreen","Portal Category ", id, "view_item");
                    kpiDetailCollectHelper.collectDetailKpi("Portal_Category", "Event", "Portal Category ", id);
                    Intent intent = new Intent(itemView.getContext(), PlayerActivity.class);
                    intent.putExtra("video_url", category.getVideoUrl());
                    intent.putExtra("video_title", category.getTitle());
                    itemView.getContext().startActivity(intent);
                });
            } else if (TextUtils.isEmpty(category.getContentType()) || TextUtils.equals(category.getContentType(), "photo")) {
                ivPlayBtn.setVisibility(View.GONE);
                cvMain.setOnClickListener(view -> {
                    String id = String.valueOf(category.getId());
                    analyticsHelper.sendEvent("PortalCategoryScreen","Portal Category ", id, "view_item");
                    kpiDetailCollectHelper.collectDetailKpi("Portal_Category", "Event", "Portal Category ", id);
                    // The position is read at click time, so it reflects any moves since binding.
                    listener.clickPhotoDetail(getAdapterPosition());
                });
            } else {
                // Clearing the listener matters because this card may be a recycled holder that
                // still carries a handler from a video or photo item.
                ivPlayBtn.setVisibility(View.GONE);
                cvMain.setOnClickListener(null);
            }
        }
    }


}
