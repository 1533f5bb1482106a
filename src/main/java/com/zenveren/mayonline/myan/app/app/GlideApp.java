package com.zenveren.mayonline.myan.app.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point for image loading: the same as {@link Glide#with}, typed as {@link GlideRequests}.
 * The cast holds because com.bumptech.glide.GeneratedAppGlideModuleImpl makes Glide build
 * GlideRequests for every context.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * Requests follow the lifecycle of the context: an activity context ties them to that
     * activity, any other context to the application.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Requests are paused and cleared with the activity.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
