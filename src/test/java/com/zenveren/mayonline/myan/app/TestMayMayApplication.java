package com.zenveren.mayonline.myan.app;

import com.zenveren.mayonline.myan.app.app.MayMayApplication;
import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;

/**
 * The app as each test gets it (robolectric.properties): Robolectric makes a new application and
 * data folder for every test, so the database singleton left by the test before is dropped first,
 * as on a fresh install.
 */
public class TestMayMayApplication extends MayMayApplication {

    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field instance = MayMaySQLiteHelper.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
