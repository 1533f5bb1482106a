package com.zenveren.mayonline.myan.app.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound by the sync manager (android.content.SyncAdapter, res/xml/syncadapter.xml) to run
 * SyncAdapter for the authority com.zenveren.mayonline.myan.app.sync, which SyncUtils requests.
 */
public class SyncService extends Service {

    /**
     * One adapter per process, shared by every binding. The lock guards its creation.
     */
    private static final Object sSyncAdapterLock = new Object();
    private static SyncAdapter sSyncAdapter = null;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
