package com.zenveren.mayonline.myan.app.app;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.evernote.android.job.JobManager;
import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.zenveren.mayonline.myan.app.job.MayMayJobCreator;

/**
 * Application class: sets up the Facebook SDK and the job library once per process, and records
 * the app's foreground and background stints through ForegroundBackgroundListener.
 */
public class MayMayApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());

        // The creator must be registered before any job runs, so jobs scheduled in an earlier
        // process (NetworkChangeJob) find it when the library restarts them.
        JobManager.create(this).addJobCreator(new MayMayJobCreator());

        // ON_START and ON_STOP of the whole process, not of single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ForegroundBackgroundListener(this));
    }

    /**
     * A new factory for media data on every call; PlayerActivity streams its video through it.
     * It reads http(s), file, asset and content URIs.
     */
    public DataSource.Factory buildDataSourceFactory() {
        return new DefaultDataSourceFactory(this, Util.getUserAgent(this, "com.zenveren.mayonline.myan.app"));
    }
}
