/*
 * Lists NRC videos as cards, each with a title, an optional description and a 16:9 thumbnail
 * loaded through Glide. Tapping a card first records the view with the KPI helper and the
 * analytics helper, using the video id. It then opens PlayerActivity with the video's URL and
 * title. The screen width passed in sets the thumbnail height once per holder, so every row has
 * the same image size. The three helpers are built once in the constructor and shared by all rows.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCVideoModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class NRCVideoAdapter extends RecyclerView.Adapter<NRCVideoAdapter.NRCVideoMenuHolder> {
    private ArrayList<NRCVideoModel> nrcVideoList;
    private int screenWidth;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private SharePreferenceManager sharePreferenceManager;

    /**
     * The context is cast to Activity for AnalyticsHelper, so passing an application or other
     * non-Activity context throws ClassCastException.
     */
    public NRCVideoAdapter(Context context, ArrayList<NRCVideoModel> nrcVideoModelArrayList, int screenWidth) {
        this.nrcVideoList = nrcVideoModelArrayList;
        this.screenWidth = screenWidth;
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        analyticsHelper = new AnalyticsHelper((Activity) context);
        sharePreferenceManager = new SharePreferenceManager(context);
    }

    @NonNull
    @Override
    public NRCVideoMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nrc_video, parent,false);
        return new NRCVideoMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NRCVideoMenuHolder holder, int position) {
        holder.bindMenu(nrcVideoList.get(position));
    }

    @Override
    public int getItemCount() {
        return nrcVideoList != null ? nrcVideoList.size() : 0;
    }

    class NRCVideoMenuHolder extends RecyclerView.ViewHolder {
        private MMTextView tvTitle;
        private MMTextView tvDesc;
        private AppCompatImageView imgPhoto;
        private CardView cvMain;

        NRCVideoMenuHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_nrc_video_title);
            tvDesc = itemView.findViewById(R.id.item_nrc_video_desc);
            imgPhoto = itemView.findViewById(R.id.item_nrc_video_iv);
            cvMain = itemView.findViewById(R.id.cv_nrc_video);
            // Integer math truncates the height: a width of 1080 gives 9720 / 16 = 607.5, stored
            // as 607. The new layout params make the image match its parent's width at this height
            // for every row the holder later binds.
            int height = screenWidth * 9 / 16;
            imgPhoto.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        }

        void bindMenu(NRCVideoModel nrcVideoModel) {
            // Calls equals on the stored language, so a null value would throw here. Shan gets
            // plain text with the Shan typeface, and every other language goes through
            // setMyanmarText.
            if (sharePreferenceManager.getLanguage().equals("Shan")) {
                tvTitle.setText(nrcVideoModel.getTitle());
                tvTitle.setTypeface(CustomFontsHelper.shanFonts(itemView.getContext()));
            } else {
                tvTitle.setMyanmarText(nrcVideoModel.getTitle());
            }
            // Only null hides the description; an empty string leaves the view visible but blank.
            if (nrcVideoModel.getDescription() != null) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setMyanmarText(nrcVideoModel.getDescription());
            } else {
                tvDesc.setVisibility(View.GONE);
            }
            // The same placeholder shows while loading and stays if loading fails.
            GlideApp.with(itemView.getContext())
                    .load(nrcVideoModel.getPhotoUrl())
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(imgPhoto);

            cvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both records are sent before the player starts, each with the video id
                    // turned into a string.
                    kpiDetailCollectHelper.collectDetailKpi("NRC_Video",
                            "Event", "NRC.Video",
                            String.valueOf(nrcVideoModel.getId()));
                    analyticsHelper.sendEvent("NRC_VideoScreen",
                            "NRC.Video",
                            String.valueOf(nrcVideoModel.getId()),
                            "view_item");
                    // Launched from the row's own context. The raw title is passed whatever the
                    // display language is.
                    Intent intent = new Intent(itemView.getContext(), PlayerActivity.class);
                    intent.putExtra("video_url", nrcVideoModel.getVideoUrl());
                    intent.putExtra("video_title", nrcVideoModel.getTitle());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
