/*
 * Shows a list of video cards, each with a thumbnail and a title. Tapping a card opens the player
 * screen for that video. onBindViewHolder hands each FRVideo to its holder, which stores it, loads
 * the thumbnail with Glide and sets the title. The click handler, attached once per holder, reads
 * the stored model at tap time. It sends a KPI record and an analytics event keyed by the video
 * id, then starts PlayerActivity with the video's URL and title as extras.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.FRVideo;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class FRVideosRVAdapter extends RecyclerView.Adapter<FRVideosRVAdapter.FRVideoViewHolder> {

    private Context context;
    private List<FRVideo> videoList;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    public FRVideosRVAdapter(Context context, List<FRVideo> videoList) {
        this.context = context;
        this.videoList = videoList;
        // The context must be an Activity because of this cast, otherwise construction throws
        // ClassCastException.
        analyticsHelper = new AnalyticsHelper((Activity) this.context);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
    }

    @NonNull
    @Override
    public FRVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // There is a single row type, so viewType is ignored.
        View view = inflater.inflate(R.layout.item_fortified_rice_video, parent, false);

        return new FRVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FRVideoViewHolder holder, int position) {
        holder.bindVideo(videoList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return videoList != null ? videoList.size() : 0;
    }

    class FRVideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced on each bind, so the click handler always uses the video the holder currently
         * displays.
         */
        private FRVideo model;
        private ImageView ivThumbnail;
        private MMTextView tvTitle;

        FRVideoViewHolder(View view) {
            super(view);

            ivThumbnail = view.findViewById(R.id.item_fortified_rice_video_ivThumbnail);
            tvTitle = view.findViewById(R.id.item_fortified_rice_video_tvTitle);

            View mainCard = view.findViewById(R.id.cv_fortified_rice_video);
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both events use the same id string. The KPI call goes first, then analytics,
                    // then the activity start.
                    kpiDetailCollectHelper.collectDetailKpi("FR_Videos", "Event", "FR_Videos.Select", String.valueOf(model.getId()));
                    analyticsHelper.sendEvent("FR_VideosScreen", "FR_VideosScreen.Select", String.valueOf(model.getId()), "view_item");
                    // Open Detail Page
                    Intent intent = new Intent(context, PlayerActivity.class);
                    // PlayerActivity receives only the URL and title as plain extras, under the
                    // keys "video_url" and "video_title".
                    intent.putExtra("video_url", model.getVideoURL());
                    intent.putExtra("video_title", model.getTitle());
                    context.startActivity(intent);
                }
            });
        }

        void bindVideo(FRVideo video) {
            this.model = video;

            // Glide is tied to the adapter's context. The same placeholder drawable shows while
            // loading and when the load fails, so a broken URL leaves the placeholder in place.
            GlideApp.with(FRVideosRVAdapter.this.context)
                    .load(video.getThumbnailURL())
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(ivThumbnail);

            tvTitle.setMyanmarText(video.getTitle());
        }
    }
}
