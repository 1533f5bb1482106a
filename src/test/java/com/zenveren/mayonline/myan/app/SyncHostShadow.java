package com.zenveren.mayonline.myan.app;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.SyncStatusObserver;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * The sync manager's part of the host, which Robolectric's ContentResolver leaves out: status
 * listeners are accepted, and every requested sync is kept so that TestSupport.runSyncs can hand
 * it to the app's SyncService as the system would.
 */
@Implements(ContentResolver.class)
public class SyncHostShadow extends ShadowContentResolver {

    static final List<Bundle> requested = new ArrayList<>();

    @Implementation
    protected static Object addStatusChangeListener(int mask, SyncStatusObserver callback) {
        return callback;
    }

    @Implementation
    protected static void removeStatusChangeListener(Object handle) {
    }

    @Implementation
    protected static void requestSync(Account account, String authority, Bundle extras) {
        synchronized (requested) {
            requested.add(new Bundle(extras));
        }
        ShadowContentResolver.requestSync(account, authority, extras);
    }

    @Resetter
    public static void reset() {
        synchronized (requested) {
            requested.clear();
        }
        ShadowContentResolver.reset();
    }
}
