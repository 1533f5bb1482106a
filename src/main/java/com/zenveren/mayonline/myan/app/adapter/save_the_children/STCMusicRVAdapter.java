/*
 * Lists STCStoryMusicModel items, one card per item, showing the name and duration with "-" used
 * for missing values. Tapping a card records a KPI detail event and an analytics event tagged with
 * the music id, then starts PlayerActivity with the item's audio URL and name. The list, caregiver
 * and child come from the caller and are used as given. The constructor casts the context to
 * Activity, and the same context is later used to start the player.
 */
package com.zenveren.mayonline.myan.app.adapter.save_the_children;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCStoryMusicModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class STCMusicRVAdapter extends RecyclerView.Adapter<STCMusicRVAdapter.STCMusicViewHolder>{

    /**
     * The caller's list, held by reference; the adapter itself never changes it.
     */
    private final ArrayList<STCStoryMusicModel> musicModelList;
    private final AnalyticsHelper analyticsHelper;
    /**
     * The ids of the caregiver and the child go into every KPI record, so both must be non-null by
     * the time a card is tapped.
     */
    private final STCCaregiverModel caregiver;
    private final STCChildModel child;
    private final Context context;
    private final KpiDetailCollectHelper kpiDetailCollectHelper;

    public STCMusicRVAdapter(Context context, STCCaregiverModel caregiver, STCChildModel child, ArrayList<STCStoryMusicModel> musicModelList){
        this.context = context;
        this.musicModelList = musicModelList;
        this.caregiver = caregiver;
        this.child = child;
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        // Throws ClassCastException if the context passed to the constructor is not an Activity.
        this.analyticsHelper = new AnalyticsHelper((Activity) context);
    }

    @Override
    public STCMusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_stc_music, parent, false);
        return new STCMusicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull STCMusicViewHolder holder, int position) {
        STCStoryMusicModel musicModel = musicModelList.get(position);
        holder.bindViews(musicModel);
    }

    @Override
    public int getItemCount() {
        return musicModelList.size();
    }

    class STCMusicViewHolder extends RecyclerView.ViewHolder{

        private final MMTextView tvSongName;
        private final MMTextView tvDuration;
        /**
         * The entry last bound to this holder. The click handler is built once in the constructor
         * and reads this field at tap time, so it always uses whatever entry the row currently
         * shows; the field is null until the first bind.
         */
        private STCStoryMusicModel music;

        public STCMusicViewHolder(@NonNull View itemView) {
            super(itemView);

            CardView mainCard = itemView.findViewById(R.id.item_stc_music_cv_main);
            tvSongName = itemView.findViewById(R.id.item_stc_music_tv_music_name);
            tvDuration = itemView.findViewById(R.id.item_stc_music_tv_music_duration);

            mainCard.setOnClickListener(view -> {
                // The detail string joins labels and ids with no separators; music id 5, caregiver
                // 12 and child 3 give "MusicId5CgId:12ChildId:3".
                kpiDetailCollectHelper.collectDetailKpi("STCMusicListening",
                        "Event", "MusicListeningDetail",
                        "MusicId" + music.getId()
                        + "CgId:" + caregiver.getId()
                        + "ChildId:" + child.getId());

                // The analytics value is the music id as text, for example "5".
                analyticsHelper.sendEvent("STCMusicListeningScreen",
                        "MusicListeningDetail",
                        String.valueOf(music.getId()),
                        "view_item");

                Intent intent = new Intent(context, PlayerActivity.class);
                // Audio is passed under the same "video_url" and "video_title" keys as video, with
                // "is_music" set to 1 to mark it as music.
                intent.putExtra("video_url", music.getAudioUrl());
                intent.putExtra("video_title", music.getName());
                intent.putExtra("is_music", 1);
                context.startActivity(intent);
            });
        }

        void bindViews(STCStoryMusicModel st){
            music = st;

            // Both texts are set on every bind, so a reused holder never keeps text from the
            // previous item.
            if (!TextUtils.isEmpty(st.getName())){
                tvSongName.setMyanmarText(st.getName());
            } else {
                tvSongName.setMyanmarText("-");
            }

            if (!TextUtils.isEmpty(st.getDuration())){
                // The duration is shown as stored, with a prefix; a stored "3:20" displays as
                // "Duration - 3:20".
                tvDuration.setMyanmarText("Duration - " + st.getDuration());
            } else {
                tvDuration.setMyanmarText("-");
            }
        }
    }
}
