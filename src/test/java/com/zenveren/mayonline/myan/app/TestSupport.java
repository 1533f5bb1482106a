package com.zenveren.mayonline.myan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.zenveren.mayonline.myan.app.accounts.GenericAccountService;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.sync.SyncService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStub;

/** Shared steps of the job tests: the backend stand-in, the device's main thread, a logged-in member. */
public final class TestSupport {

    private static boolean backendStarted;

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in once per test JVM and points the app at it. Retrofit hands its
     * callbacks to the main thread only on Android ("Dalvik"), as on a device.
     */
    public static synchronized void startBackend() {
        System.setProperty("java.vm.name", "Dalvik");
        try {
            if (!backendStarted) {
                BackendStub.start(0);
                backendStarted = true;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds or 10 s pass. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            main.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            main.idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runs every sync the app has requested so far through its SyncService, as the system's sync
     * manager would, each on its own thread, and waits for each to finish.
     */
    public static void runSyncs() {
        List<Bundle> pending;
        synchronized (SyncHostShadow.requested) {
            pending = new ArrayList<>(SyncHostShadow.requested);
            SyncHostShadow.requested.clear();
        }
        IBinder binder = Robolectric.buildService(SyncService.class).create().get().onBind(new Intent());
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(binder);
        // the adapter takes sync requests only from the system, as the sync manager is
        org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID);
        for (int i = 0; i < pending.size(); i++) {
            Bundle extras = pending.get(i);
            CountDownLatch done = new CountDownLatch(1);
            SyncResult[] finished = new SyncResult[1];
            try {
                adapter.startSync(new ISyncContext.Stub() {
                    @Override
                    public void sendHeartbeat() {
                    }

                    @Override
                    public void onFinished(SyncResult result) {
                        finished[0] = result;
                        done.countDown();
                    }
                }, "com.zenveren.mayonline.myan.app.sync", GenericAccountService.GetAccount(), extras);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
            waitFor(() -> done.getCount() == 0);
            // the previous sync's thread reports before it leaves: this one was refused, run it again
            if (finished[0] == SyncResult.ALREADY_IN_PROGRESS) {
                i--;
            }
        }
        org.robolectric.shadows.ShadowBinder.reset();
    }

    /** The next activity the app started from the given one, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A member logged in as SignInHelper leaves it, with the first-run choices made. */
    public static MemberModel loggedIn(String phone, boolean profileDone) {
        SharePreferenceManager manager = new SharePreferenceManager(app());
        manager.setLanguageChoose("Myanmar");
        // the first launch before signing in clears the install's default "needs logout" flag
        manager.setNeedLogout(false);
        MemberDbAccess members = new MemberDbAccess(app());
        MemberModel member = new MemberModel();
        member.setMemberPhoneNumber(phone);
        member.setMemberName("Daw Hla");
        members.addMember(member);
        member = members.getMemberByPhone(phone);
        SharePreferenceHelper prefs = new SharePreferenceHelper(app());
        prefs.setLoginSharePreference(member.getMemberId(), phone);
        prefs.setUserDataPopupShown(profileDone);
        return member;
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity as the launcher icon does and opens the screen it routes to. */
    public static Activity launch() {
        Activity splash = Robolectric.buildActivity(com.zenveren.mayonline.myan.app.activities.SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return open(nextStarted(splash));
    }

    /** The stand-in's account for this phone (what the syncs sent), or null. */
    public static com.google.gson.JsonObject storedMember(String phone) {
        for (com.google.gson.JsonObject m : BackendStub.stored("members")) {
            if (phone.equals(m.get("MemberPhoneNumber").getAsString())) return m;
        }
        return null;
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void deliverResult(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The row view of an adapter position, scrolled into view and laid out. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs the content setup that creating the database started (DbSetupIntentService, bundled
     * assets into message_content, lesson, question, answer...) as the system runs the service,
     * and waits until it is done.
     */
    public static void runContentSetup() {
        if (new com.zenveren.mayonline.myan.app.db.DBVersionDbAccess(app()).getDbUpdateById(1) != null) {
            return;
        }
        Intent setup = null;
        for (Intent started; (started = shadowOf((android.app.Application) app()).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName()
                    .equals(com.zenveren.mayonline.myan.app.services.DbSetupIntentService.class.getName())) {
                setup = started;
            }
        }
        Robolectric.buildService(com.zenveren.mayonline.myan.app.services.DbSetupIntentService.class, setup)
                .create().startCommand(0, 1);
        waitFor(() -> new com.zenveren.mayonline.myan.app.db.DBVersionDbAccess(app()).getDbUpdateById(1) != null);
    }

    /** Stores the member's stage as the profile screens do: "pregnant" since, or a "babyborn" baby born, this many days ago. */
    public static void stage(MemberModel member, String type, int daysAgo) {
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.add(java.util.Calendar.DAY_OF_YEAR, -daysAgo);
        String date = new com.zenveren.mayonline.myan.app.helper.MyDateFormat().DATE_FORMAT_DMY.format(then.getTime());
        com.zenveren.mayonline.myan.app.models.AccountTypeModel account = new com.zenveren.mayonline.myan.app.models.AccountTypeModel();
        account.setAccountId(member.getMemberId());
        account.setAccountType(type);
        if ("pregnant".equals(type)) account.setLmpDate(date);
        else account.setBabyBirthday(date);
        new com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess(app()).setUpAccountType(account);
    }
}
