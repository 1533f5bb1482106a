/*
 * Shows a fixed catalogue of seven fortified-rice videos in a vertical RecyclerView. onCreate
 * binds the list view, sets the toolbar and records a screen-view KPI, builds the video list in
 * code, and then hands that list to FRVideosRVAdapter. The list must therefore be filled before
 * the adapter step. The screen name goes to analytics on each resume.
 */
package com.zenveren.mayonline.myan.app.activities.fortified_rice;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.FRVideosRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.FRVideo;

import java.util.ArrayList;
import java.util.List;

public class FRVideosActivity extends BaseActivity {

    private RecyclerView rvFRVideos;

    /**
     * Filled once in initializeData and passed to the adapter; it is null before then.
     */
    private List<FRVideo> videoList;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fortified_rice_videos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initializeData has to come before setupFRVideosRV, or the adapter would be built with a
        // null list.
        bindViews();
        init();
        initializeData();
        setupFRVideosRV();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, unlike the KPI, which init records once per creation.
        new AnalyticsHelper(this).sendScreenName("FR_VideosScreen");
    }

    private void bindViews() {
        rvFRVideos =findViewById(R.id.activity_fortified_rice_videos_rvVideos);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText(getResources().getString(R.string.txt_fr_videos));

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        // The fourth argument is empty because no single video is chosen on this screen.
        kpiDetailCollectHelper.collectDetailKpi("FR_Videos",
                "Screen_View", "FR_Videos",
                "");
    }

    private void initializeData() {
        videoList = new ArrayList<>();
        // Each FRVideo takes an id, an escaped Unicode title, a video file URL and a JPEG
        // thumbnail URL. Ids run 1 to 7 in list order. The URL paths are already percent-encoded,
        // with %20 for spaces and %27 for an apostrophe, so they need no further escaping.
        videoList.add(new FRVideo(1,
                "\u1021\u102c\u1038\u1016\u103c\u100a\u1037\u103a\u1006\u1014\u103a\u1011\u102f\u1010\u103a\u101c\u102f\u1015\u103a\u1015\u102f\u1036",
                "https://media.example/videos/FR%20Video%20Resized/Fortified%20Rice%20Production%20video.mp4",
                "https://media.example/videos/Thumbnails%20Pics/Fortified%20Rice%20Production%20video.jpg"));
        videoList.add(new FRVideo(2,
                "\u1021\u102c\u1038\u1016\u103c\u100a\u1037\u103a\u1006\u1014\u103a \u1005\u102c\u1038\u101e\u102f\u1036\u1038\u1014\u1031\u101e\u1030\u1010\u102d\u102f\u1037\u101b\u1032\u1037 \u1005\u1000\u102c\u1038\u101e\u1036",
                "https://media.example/videos/FR%20Video%20Resized/FR%20Consumers%27%20Testimonial.mp4",
                "https://media.example/videos/Thumbnails%20Pics/FR%20Consumers%27%20Testimonial.jpg"));
        // From here on the video files are .m4v instead of .mp4; each thumbnail is a .jpg with the
        // same base name, kept in a separate folder from the videos.
        videoList.add(new FRVideo(3,
                "\u101e\u102c\u1038\u101e\u102c\u1038\u1019\u102e\u1038\u1019\u102e\u1038\u1014\u1032\u1037 \u1019\u102d\u101e\u102c\u1038\u1005\u102f\u1010\u102d\u102f\u1004\u103a\u1038 \u1015\u103b\u1031\u102c\u103a\u1019\u103c\u1030\u1038\u1005\u1031\u1016\u102d\u102f\u1037",
                "https://media.example/videos/FR%20Video%20Resized/Fr%20Theme%20Song%20Animation-1.m4v",
                "https://media.example/videos/Thumbnails%20Pics/Fr%20Theme%20Song%20Animation-1.jpg"));
        videoList.add(new FRVideo(4,
                "\u1021\u102c\u1038\u1016\u103c\u100a\u1037\u103a\u1006\u1014\u103a \u1015\u103c\u1004\u103a\u1006\u1004\u103a\u1001\u103b\u1000\u103a\u1015\u103c\u102f\u1010\u103a\u1015\u102f\u1036",
                "https://media.example/videos/FR%20Video%20Resized/How%20To%20Cook%20Fortified%20Rice%20Animation-1.m4v",
                "https://media.example/videos/Thumbnails%20Pics/How%20To%20Cook%20Fortified%20Rice%20Animation-1.jpg"));
        videoList.add(new FRVideo(5,
                "\u1001\u103b\u1005\u103a\u101e\u102f\u101d\u1031 \u1015\u103c\u1031\u102c\u1015\u103c\u1010\u1032\u1037 \u1021\u102c\u1038\u1016\u103c\u100a\u1037\u103a\u1006\u1014\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038",
                "https://media.example/videos/FR%20Video%20Resized/Interview%20With%20Chit%20Thu%20Wai-1.m4v",
                "https://media.example/videos/Thumbnails%20Pics/Interview%20With%20Chit%20Thu%20Wai-1.jpg"));
        // Entries 6 and 7 share their title except for its closing characters, and their file
        // names differ only in the number 1 or 2.
        videoList.add(new FRVideo(6,
                "Parenting Blogger \u1019\u1031\u1019\u1031\u1010\u103d\u1031\u1016\u103c\u1005\u103a\u1010\u1032\u1037 \u1019 Jessica Mozart \u1014\u1032\u1037 \u1019\u1000\u103c\u100a\u103a\u1006\u102f\u101c\u103e\u102d\u102f\u1004\u103a \u1010\u102d\u102f\u1037\u1014\u1032\u1037 \u1021\u102c\u1038\u1016\u103c\u100a\u1037\u103a\u1006\u1014\u103a \u1021\u1015\u102d\u102f\u1004\u103a\u1038 (\u1041)",
                "https://media.example/videos/FR%20Video%20Resized/Kol%201-1.m4v",
                "https://media.example/videos/Thumbnails%20Pics/Kol%201-1.jpg"));
        videoList.add(new FRVideo(7,
                "Parenting Blogger \u1019\u1031\u1019\u1031\u1010\u103d\u1031\u1016\u103c\u1005\u103a\u1010\u1032\u1037 \u1019 Jessica Mozart \u1014\u1032\u1037 \u1019\u1000\u103c\u100a\u103a\u1006\u102f\u101c\u103e\u102d\u102f\u1004\u103a \u1010\u102d\u102f\u1037\u1014\u1032\u1037 \u1021\u102c\u1038\u1016\u103c\u100a\u1037\u103a\u1006\u1014\u103a \u1021\u1015\u102d\u102f\u1004\u103a\u1038 (\u1042)",
                "https://media.example/videos/FR%20Video%20Resized/Kol%202-1.m4v",
                "https://media.example/videos/Thumbnails%20Pics/Kol%202-1.jpg"));
    }

    private void setupFRVideosRV() {
        // Vertical list; the adapter is created once over the filled videoList.
        rvFRVideos.setLayoutManager(new LinearLayoutManager(this));
        FRVideosRVAdapter FRVideosRVAdapter = new FRVideosRVAdapter(this, videoList);
        rvFRVideos.setAdapter(FRVideosRVAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home; finishing closes the screen and consumes the
        // event.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
