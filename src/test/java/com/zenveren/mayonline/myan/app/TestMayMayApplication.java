package com.zenveren.mayonline.myan.app;

import com.zenveren.mayonline.myan.app.app.MayMayApplication;
import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.sync.SyncService;

/**
 * The app as each test gets it (robolectric.properties): Robolectric makes a new application and
 * data folder for every test, so the database and sync adapter singletons left by the test before
 * are dropped first, as on a fresh install.
 */
public class TestMayMayApplication extends MayMayApplication {

    @Override
    public void onCreate() {
        drop(MayMaySQLiteHelper.class, "sInstance");
        // the sync adapter keeps the context (and so the preferences) it was made with
        drop(SyncService.class, "sSyncAdapter");
        // The content provider was made before this: a thread the test before left running may
        // have made the database helper again, for that test's data folder, and the provider taken
        // it. It takes this test's helper, the one the app's code gets too.
        android.content.ContentProviderClient provider = getContentResolver().acquireContentProviderClient("com.zenveren.mayonline.myan.app.sync");
        provider.getLocalContentProvider().onCreate();
        provider.close();
        super.onCreate();
    }

    private static void drop(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field instance = owner.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
