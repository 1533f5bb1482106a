/*
 * Plays a sequence of photos as full-screen timed stories. The fragment arguments carry the URL
 * list, and one index selects the photo on screen. A StoriesProgressView drives the timing and
 * calls back into onNext, onPrev and onComplete, which move the index and load the matching photo
 * with Glide. Pinch-zoom on the PhotoView pauses the progress until the zoom returns to about 1x.
 * When the last story ends, a replay button resets the index, zoom and progress and starts again
 * from the first photo.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.customui.storiesprogressview.StoriesProgressView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class StoriesDialogFragment extends DialogFragment implements StoriesProgressView.StoriesListener, View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the URL list and onCreate reads it back.
     */
    private static final String ARG_PHOTO_URLS = "com.zenveren.mayonline.myan.app.dialog.StoriesDialogFragment.photo_urls";

    private StoriesProgressView storiesProgressView;
    private PhotoView photoView;
    private ProgressBar loadingProgress;
    private ImageButton btnReplay;

    /**
     * Stays null when the fragment has no arguments; onCreateView then skips all story setup and
     * shows only the empty layout.
     */
    private ArrayList<String> photoUrls;
    /**
     * Index into photoUrls of the photo on screen; onNext and onPrev keep it between 0 and size -
     * 1.
     */
    private int counter = 0;
    /**
     * Running product of the incremental pinch scale factors, so it tracks the total zoom relative
     * to 1x; the replay click resets it.
     */
    private float cumulScaleFactor = 1.0f;

    public StoriesDialogFragment() {
    }

    /**
     * The list goes into the argument Bundle, so it is restored with the fragment rather than held
     * only in a field.
     */
    public static StoriesDialogFragment newInstance(ArrayList<String> photoUrls){
        StoriesDialogFragment fragment = new StoriesDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PHOTO_URLS, photoUrls);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Picks the full-screen dialog theme; onStart also stretches the window to match the
        // parent.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);

        if (getArguments() != null){
            photoUrls = getArguments().getStringArrayList(ARG_PHOTO_URLS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_stories, container, false);

        bindViews(view);
        init();

        // An empty or missing list would give a zero story count and no photo to load, so both the
        // progress view and the first load are skipped.
        if (photoUrls != null && !photoUrls.isEmpty()) {
            setupStoriesProgressView();
            setupPhotoView();
            loadPhoto(photoUrls.get(counter));
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null){
            // Runs after super.onStart, when the dialog window exists, so the size set here is not
            // replaced by the theme's default dialog size.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void bindViews(View view) {
        storiesProgressView = view.findViewById(R.id.dialog_stories_progress_stories);
        photoView = view.findViewById(R.id.dialog_stories_photo);
        loadingProgress = view.findViewById(R.id.dialog_stories_loading_progress);
        btnReplay = view.findViewById(R.id.dialog_stories_btn_replay);
    }

    private void init() {
        btnReplay.setOnClickListener(this);
        // The tint needs a Context, so it is skipped while the fragment is detached and the
        // spinner keeps its default color.
        if (getContext() != null)
            loadingProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.color_accent), PorterDuff.Mode.SRC_IN);
    }

    private void setupStoriesProgressView() {
        storiesProgressView.setStoriesCount(photoUrls.size());
        // Each story lasts 4000 ms before the progress view advances and calls onNext.
        storiesProgressView.setStoryDuration(4_000L);
        storiesProgressView.setStoriesListener(this);
        storiesProgressView.startStories();
    }

    private void setupPhotoView() {
        photoView.setOnScaleChangeListener(new OnScaleChangedListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                // Example: zoom in by 2.0, then out by 0.5, gives 2.0 * 0.5 = 1.0, so the stories
                // resume; at 2.0 they stay paused.
                cumulScaleFactor *= scaleFactor;
                if (isValueApproximate(cumulScaleFactor)) {
                    storiesProgressView.resume();
                } else {
                    storiesProgressView.pause();
                }
            }
        });
    }

    private void loadPhoto(String photoUrl){
        if (getActivity() != null) {
            loadingProgress.setVisibility(View.VISIBLE);
            // The flag is cleared right after into() returns. The fade-in plays only when the
            // listener fires before into() returns; a result that arrives later sees false and
            // appears without the fade.
            final AtomicBoolean playAnimation = new AtomicBoolean(true);
            GlideApp.with(getActivity())
                    .load(photoUrl)
                    .error(R.drawable.placeholder_newsfeed)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (loadingProgress != null)
                                loadingProgress.setVisibility(View.GONE);
                            // Returning false lets Glide go on and show the error drawable set
                            // above.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (loadingProgress != null)
                                loadingProgress.setVisibility(View.GONE);

                            if (playAnimation.get()) {
                                AlphaAnimation faceIn = new AlphaAnimation(0f, 1f);
                                faceIn.setInterpolator(new AccelerateInterpolator());
                                faceIn.setDuration(300);

                                photoView.startAnimation(faceIn);
                            }
                            // Returning false lets Glide set the drawable into photoView as usual.
                            return false;
                        }
                    })
                    .into(photoView);
            playAnimation.set(false);
        }
    }

    @Override
    public void onNext() {
        // Stops at the last photo. Example: with 3 URLs and counter 2, 3 > 2 returns without
        // loading.
        if ((counter + 1) > (photoUrls.size() - 1)) {
            return;
        }

        loadPhoto(photoUrls.get(++counter));
    }

    @Override
    public void onPrev() {
        // At the first photo, counter 0 gives -1 < 0, so nothing is loaded and the index stays at
        // 0.
        if ((counter - 1) < 0) {
            return;
        }

        loadPhoto(photoUrls.get(--counter));
    }

    @Override
    public void onComplete() {
        // Shown only here; the replay click hides it again.
        btnReplay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == btnReplay) {
            counter = 0;
            cumulScaleFactor = 1.0f;
            // The old progress bars are cleared before setupStoriesProgressView sets the count
            // again and restarts them from the first story.
            storiesProgressView.clear();
            setupStoriesProgressView();
            loadPhoto(photoUrls.get(counter));
            btnReplay.setVisibility(View.INVISIBLE);
            // Resets the zoom to 1x without animating, matching the reset of cumulScaleFactor
            // above.
            photoView.setScale(1 ,false);
        }
    }

    /**
     * Treats a total zoom within 0.01 of 1.0 as unzoomed, so float drift from many small factors
     * still resumes playback; 0.995 counts, 0.98 does not.
     */
    private boolean isValueApproximate(float scaleFactor) {
        return Math.abs(1.0f - scaleFactor) < 0.01f;
    }

    @Override
    public void onDestroyView() {
        // The progress view is released while the view fields are still set, before the superclass
        // tears the view down.
        storiesProgressView.destroy();
        super.onDestroyView();
    }
}
