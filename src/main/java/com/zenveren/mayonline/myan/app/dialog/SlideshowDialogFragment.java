/*
 * Shows a full-screen, swipeable gallery of images that opens on a given page and can play a video
 * attached to certain pages. newInstance packs the image list, start position, seek-bar and
 * drawable flags, and the video list into the arguments. onCreate unpacks them and collects each
 * video's page position into videoPositions. onCreateView sets up the ViewPager and seek bar and
 * jumps to the start page. Swiping updates the counter, seek bar and play button together, and
 * releasing the seek bar moves the pager.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.adapter.SlideshowViewPagerAdapter;
import com.zenveren.mayonline.myan.app.models.Video;

import java.util.ArrayList;
import java.util.List;

public class SlideshowDialogFragment extends DialogFragment implements View.OnClickListener {

    //---------------------------------------------static reference---------------------------------
    private static final String ARG_IMAGES = "com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment.images";
    private static final String ARG_POSITION = "com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment.position";
    private static final String ARG_SHOW_SEEKBAR = "com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment.showSeekBar";
    private static final String ARG_DRAWABLE_PHOTO = "com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment.drawablePhoto";
    private static final String ARG_VIDEOS = "com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment.videos";

    //----------------------------------Fragment Element----------------------------------------------------
    private ViewPager viewPager;
    private TextView lblCount;
    private ImageView playBtn;

    //----------------------------------Variable------------------------------------------------------------
    private ArrayList<String> images;
    private ArrayList<Video> videos;
    /**
     * Start page taken from the arguments; it is used once, when the view is created.
     */
    private int selectedPosition = 0;
    /**
     * Updated only in onPageSelected and read by onClick to find the video for the page on screen;
     * it starts at 0.
     */
    private int currentVisiblePosition;
    private boolean showSeekBar = false;
    private SeekBar seekBar;
    /**
     * Passed unchanged to SlideshowViewPagerAdapter together with the image list.
     */
    private boolean drawablePhoto = false;
    /**
     * Page indexes that have a video. Each page change checks membership with contains to show or
     * hide the play button, so duplicate positions do no harm.
     */
    private final List<Integer> videoPositions = new ArrayList<>();

    //--------------------------------public constructor ---------------------------------------------------
    public SlideshowDialogFragment() {
    }

    public static SlideshowDialogFragment newInstance(ArrayList<String> images, int position, boolean showSeekBar, boolean drawablePhoto, ArrayList<Video> videos) {
        SlideshowDialogFragment fragment = new SlideshowDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_IMAGES, images);
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_SHOW_SEEKBAR, showSeekBar);
        args.putBoolean(ARG_DRAWABLE_PHOTO, drawablePhoto);
        args.putParcelableArrayList(ARG_VIDEOS, videos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
        if (getArguments() != null) {
            images = getArguments().getStringArrayList(ARG_IMAGES);
            selectedPosition = getArguments().getInt(ARG_POSITION);
            showSeekBar = getArguments().getBoolean(ARG_SHOW_SEEKBAR);
            drawablePhoto = getArguments().getBoolean(ARG_DRAWABLE_PHOTO);
            videos = getArguments().getParcelableArrayList(ARG_VIDEOS);
            // A null or empty video list leaves videoPositions empty, so the play button stays
            // hidden on every page.
            if (videos != null && !videos.isEmpty()) {
                for (Video video : videos) {
                    videoPositions.add(video.getPosition());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        lblCount = (TextView) view.findViewById(R.id.lbl_count);
        seekBar = (SeekBar) view.findViewById(R.id.fragment_image_slider_sbSeek);
        playBtn = (ImageView) view.findViewById(R.id.fragment_image_slider_ivPlayBtn);
        playBtn.setOnClickListener(this);
        // Sets visibility for page 0 here; later pages update it in onPageSelected.
        playBtn.setVisibility(videoPositions.contains(0) ? View.VISIBLE : View.GONE);
        triggerViewPager();
        triggerSeekBar();
        // Runs after the adapter is attached, so the pager has pages to move to; it also sets the
        // counter directly for the start page.
        setCurrentItem(selectedPosition, false);
        seekBar.setVisibility(showSeekBar ? View.VISIBLE : View.GONE);
        return view;
    }

    private void triggerViewPager() {
        SlideshowViewPagerAdapter adapter = new SlideshowViewPagerAdapter(getActivity(), images, drawablePhoto);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int newPosition) {
                // Keeps the counter, the seek bar thumb and the play button in step with the page
                // the user swiped to.
                currentVisiblePosition = newPosition;
                displayMetaInfo(newPosition);
                // Setting progress from code does not move the pager back, because only
                // onStopTrackingTouch calls setCurrentItem.
                seekBar.setProgress(newPosition);
                playBtn.setVisibility(videoPositions.contains(newPosition) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    private void triggerSeekBar() {
        // Seek bar progress equals the page index: with 5 images the max is 4, so progress runs
        // from 0 to 4. The images list must be non-null here.
        seekBar.setMax(images.size() - 1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The pager jumps only when the thumb is released; dragging alone changes neither
                // the page nor the counter.
                setCurrentItem(seekBar.getProgress(), true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    private void setCurrentItem(int position, boolean smooth) {
        viewPager.setCurrentItem(position, smooth);
        displayMetaInfo(position);
    }

    /**
     * Shows a one-based count: position 2 with 5 images gives "3 of 5".
     */
    private void displayMetaInfo(int position) {
        lblCount.setText((position + 1) + " of " + images.size());
    }

    @Override
    public void onClick(View v) {
        if (v == playBtn) {
            if (videos == null || videos.isEmpty()) {
                return;
            }
            String videoUrl = "";
            String videoTitle = "";
            // Takes the first video whose position matches the visible page. If none matches,
            // videoUrl stays empty and nothing is started.
            for (Video video : videos) {
                if (currentVisiblePosition == video.getPosition()) {
                    videoUrl = video.getVideoURL();
                    videoTitle = video.getVideoTitle();
                    break;
                }
            }
            if (!TextUtils.isEmpty(videoUrl)) {
                // The URL and title are handed to PlayerActivity as the extras video_url and
                // video_title.
                Intent intent = new Intent(getActivity(), PlayerActivity.class);
                intent.putExtra("video_url", videoUrl);
                intent.putExtra("video_title", videoTitle);
                startActivity(intent);
            }
        }
    }
}
