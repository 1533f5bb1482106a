/*
 * A WorkManager worker that only writes a debug log line and returns success, so each request
 * built from it finishes at once with no output data and no retry.
 */
package com.zenveren.mayonline.myan.app.services.fcm;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Needs the two-argument constructor so WorkManager's default factory can create it by reflection.
 */
public class MayMayFcmWorker extends Worker {

    private static final String TAG = "MyWorker";

    public MayMayFcmWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {

        Log.d(TAG, "Performing long running task in scheduled job");


        // Indicate whether the task finished successfully with the Result
        return Result.success();
    }
}
