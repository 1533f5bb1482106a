/*
 * Maps a job tag to a new job instance: only NetworkChangeJob's tag is recognised, and any other
 * tag yields null.
 */
package com.zenveren.mayonline.myan.app.job;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class MayMayJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        if (NetworkChangeJob.TAG.equals(tag)) {
            return new NetworkChangeJob();
        }
        return null;
    }
}
