package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.zenveren.mayonline.myan.app.app.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand for this project in place of the class Glide's annotation processor
 * (com.github.bumptech.glide:compiler) would generate. Glide looks this class up by name when it
 * starts; its only job here is to make Glide.with return app.GlideRequests, which app.GlideApp
 * relies on. It has to live in Glide's package because GeneratedAppGlideModule is package-private.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * Glide calls this constructor by reflection with the application context.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
