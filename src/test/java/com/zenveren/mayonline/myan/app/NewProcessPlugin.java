package com.zenveren.mayonline.myan.app;

import android.database.sqlite.SQLiteOpenHelper;

import com.zenveren.mayonline.myan.app.activities.lesson.QuestionAnswerMainActivity;
import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.services.MQTTIntentService;
import com.zenveren.mayonline.myan.app.sync.SyncService;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.evernote.android.job.JobManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The host's part that Robolectric leaves out between tests: each test runs in a new app process,
 * so what the app and its libraries keep in static fields for the life of the process (the shared
 * database helper, the sync adapter, the HTTP client and its cache, the cache-file helper's context,
 * the running flags, the libraries' singletons, the pending sync requests) starts empty again, as on
 * a device. Robolectric calls this before it creates each test's application (registered in
 * META-INF/services), so the content providers it creates see the new state too.
 */
public class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // the test before's HTTP calls die with its process: a late reply (which may open a dialog)
        // must not reach this process's main thread while Robolectric starts it without an app yet
        endHttpCalls();
        // what the test before's threads (late replies, timers) posted to the main thread after it
        // ended belongs to that process, not to this one
        org.robolectric.shadows.ShadowPausedLooper.resetLoopers();
        try {
            Field helper = field(MayMaySQLiteHelper.class, "sInstance");
            SQLiteOpenHelper db = (SQLiteOpenHelper) helper.get(null);
            if (db != null) {
                db.close();
            }
            helper.set(null, null);
            field(SyncService.class, "sSyncAdapter").set(null, null);
            field(ServiceHelper.class, "gitApiInterface").set(null, null);
            field(ServiceHelper.class, "cache").set(null, null);
            Object cacheHelper = field(Class.forName(CacheHelper.class.getName() + "$SingletonHelper"), "cacheHelper").get(null);
            field(CacheHelper.class, "contextHelper").set(cacheHelper, null);
            // the libraries' own process state: the startup initializers, WorkManager, the job
            // library and the process lifecycle (back to "no activity started yet")
            field(AppInitializer.class, "sInstance").set(null, null);
            field(WorkManagerImpl.class, "sDelegatedInstance").set(null, null);
            field(WorkManagerImpl.class, "sDefaultInstance").set(null, null);
            field(JobManager.class, "instance").set(null, null);
            ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            field(ProcessLifecycleOwner.class, "mStartedCounter").set(process, 0);
            field(ProcessLifecycleOwner.class, "mResumedCounter").set(process, 0);
            field(ProcessLifecycleOwner.class, "mPauseSent").set(process, true);
            field(ProcessLifecycleOwner.class, "mStopSent").set(process, true);
            field(ProcessLifecycleOwner.class, "mRegistry").set(process, new LifecycleRegistry(process));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        MQTTIntentService.isConnecting = false;
        QuestionAnswerMainActivity.isActivityOpen = false;
        // the system's sync manager forgets the syncs asked for in the test before
        synchronized (SyncHostShadow.requested) {
            SyncHostShadow.requested.clear();
        }
    }

    /** Cancels the app's HTTP calls still running and waits until their callbacks are posted. */
    private static void endHttpCalls() {
        try {
            Object api = field(ServiceHelper.class, "gitApiInterface").get(null);
            if (api == null) {
                return;
            }
            Object handler = Proxy.getInvocationHandler(api);
            Retrofit retrofit = (Retrofit) field(handler.getClass(), "this$0").get(handler);
            Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            calls.cancelAll();
            long end = System.currentTimeMillis() + 5_000;
            while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
