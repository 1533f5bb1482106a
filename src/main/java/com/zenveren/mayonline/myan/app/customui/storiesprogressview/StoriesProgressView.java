package com.zenveren.mayonline.myan.app.customui.storiesprogressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of thin progress bars, one per story. startStories fills the first bar over the story
 * duration; each time a bar is full the listener gets onNext and the next bar starts, and after
 * the last bar it gets onComplete. pause and resume hold and continue the running bar.
 */
public class StoriesProgressView extends LinearLayout {

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private static final int MAX_PROGRESS = 1000;
    private static final int BAR_HEIGHT_DP = 2;
    private static final int SPACE_DP = 4;

    private final List<ProgressBar> progressBars = new ArrayList<>();
    private long storyDuration = 2000L;
    private StoriesListener storiesListener;
    private ValueAnimator animator;

    public StoriesProgressView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the bars with storiesCount empty ones.
     */
    public void setStoriesCount(int storiesCount) {
        removeAllViews();
        progressBars.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < storiesCount; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX_PROGRESS);
            bar.setProgressTintList(ColorStateList.valueOf(Color.WHITE));
            bar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.argb(0x66, 0xFF, 0xFF, 0xFF)));
            LayoutParams params = new LayoutParams(0, Math.round(BAR_HEIGHT_DP * density), 1f);
            if (i > 0) {
                params.leftMargin = Math.round(SPACE_DP * density);
            }
            addView(bar, params);
            progressBars.add(bar);
        }
    }

    public void setStoryDuration(long storyDuration) {
        this.storyDuration = storyDuration;
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    public void startStories() {
        startStory(0);
    }

    private void startStory(final int index) {
        final ProgressBar bar = progressBars.get(index);
        animator = ValueAnimator.ofInt(0, MAX_PROGRESS);
        animator.setDuration(storyDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled bar (clear, destroy) moves nothing on.
                if (cancelled) {
                    return;
                }
                if (index + 1 < progressBars.size()) {
                    storiesListener.onNext();
                    startStory(index + 1);
                } else {
                    storiesListener.onComplete();
                }
            }
        });
        animator.start();
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    /**
     * Stops the running bar and removes all bars, ready for setStoriesCount and startStories again.
     */
    public void clear() {
        destroy();
        removeAllViews();
        progressBars.clear();
    }

    /**
     * Stops the running bar without calling the listener.
     */
    public void destroy() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
