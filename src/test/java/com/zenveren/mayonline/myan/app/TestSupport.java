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
import android.os.SystemClock;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.accounts.GenericAccountService;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.db.DailyTodoDbAccess;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.dailyTodo.DailyTodo;
import com.zenveren.mayonline.myan.app.sync.SyncService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import mm.technomation.mmtext.MMTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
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
     * Starts the backend stand-in once per test JVM (per sandbox) and points the app at it. Retrofit hands its
     * callbacks to the main thread only on Android ("Dalvik"), as on a device.
     */
    public static synchronized void startBackend() {
        System.setProperty("java.vm.name", "Dalvik");
        try {
            if (!backendStarted) {
                BackendStub.start(0);
                backendStarted = true;
            }
            BackendStub.pointApp();   // another sandbox's copy may have pointed the app at its own
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the steps while the backend stand-in answers nothing (it answers one request at a time,
     * under its store's lock): what the app sends meanwhile stays in flight until the steps end.
     */
    public static void whileBackendWaits(Runnable steps) {
        try {
            Field store = BackendStub.class.getDeclaredField("store");
            store.setAccessible(true);
            synchronized (store.get(null)) {
                steps.run();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The member stops typing long enough for a search box's 500 ms timer to run its search. */
    public static void typingPause() {
        try {
            Thread.sleep(700);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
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
        waitFor(() -> laidOut(list, position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Whether the row at the position is laid out; if not, the list scrolls to it again: a row
     * that took another's place after the list had scrolled there (a page in place of its
     * loading footer) can lie below a tall first row, out of view.
     */
    private static boolean laidOut(RecyclerView list, int position) {
        boolean shown = list.findViewHolderForAdapterPosition(position) != null;
        if (!shown) list.scrollToPosition(position);
        return shown;
    }

    /** The row at the position, scrolled into view; null once the list has become shorter (a page footer left). */
    public static View rowUnlessShorter(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> position >= list.getAdapter().getItemCount() || laidOut(list, position));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The news feed card of this title, scrolled into view. */
    public static View newsCard(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = rowUnlessShorter(list, i);
            TextView t = r == null ? null : r.findViewById(R.id.item_news_feed_tv_title);
            if (t != null && t.getText().toString().equals(title)) return r;
        }
        throw new AssertionError("no card " + title);
    }

    /** The main screen's tab of this type. */
    public static <T extends Fragment> T tab(MainAppActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type);
    }

    /** A daily to-do row of this task, done the given number of days ago. */
    public static void dailyTodo(String task, int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        DailyTodo todo = new DailyTodo();
        todo.setTask(task);
        todo.setDate(new MyDateFormat().DATE_FORMAT_YMD.format(day.getTime()));
        new DailyTodoDbAccess(app()).addDailyTodo(todo);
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

    /** The text a view shows, as Unicode without mmtext's syllable breaks; null for a view without text. */
    public static String shownText(View view) {
        if (view instanceof MMTextView) return ((MMTextView) view).getMyanmarText().toString();
        return view instanceof TextView ? ((TextView) view).getText().toString().replace("\u200B", "") : null;
    }

    /**
     * The first view under root (root included) whose shown text contains the text, or null. Every
     * row of the lists under root is looked at (see rowAt).
     */
    public static View viewWithText(View root, String text) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView list = (RecyclerView) root;
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                View row = rowAt(list, position);
                View found = row == null ? null : viewWithText(row, text);
                if (found != null) return found;
            }
            return null;
        }
        String shown = shownText(root);
        if (shown != null && shown.contains(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Taps the view as a user does: it is shown with a size, is scrolled into view where its screen
     * scrolls, and a touch DOWN/UP at the centre of its visible part goes through its window's root
     * (the activity or dialog), so a 0-px, hidden, covered or off-screen target takes no tap.
     */
    public static void tap(View view) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        String name = view.toString();   // with its id's name where the id is a resource
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown or 0 px: " + name);
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        main.idle();
        Rect visible = new Rect();
        View root = view.getRootView();
        if (!view.getGlobalVisibleRect(visible) || !visible.intersect(0, 0, root.getWidth(), root.getHeight())) {
            throw new AssertionError("outside the window: " + name);
        }
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, visible.exactCenterX(), visible.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, visible.exactCenterX(), visible.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // a list or grid item takes its click once it has shown as pressed
        main.idleFor(android.view.ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    }

    /** Runs a pager's slide to its end: Robolectric draws no frames, which move it on a device. */
    public static void settle(ViewPager pager) {
        waitFor(() -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        });
    }

    /** Taps the main screen's tab of this title and lets the pager slide to it. */
    public static void mainTab(Activity main, String title) {
        tapText(main.findViewById(R.id.activity_main_app_tab_layout), title);
        settle(main.findViewById(R.id.activity_main_app_view_pager));
    }

    /** Taps the shown text (see viewWithText) at its centre, as a user does (see tap). */
    public static void tapText(View root, String text) {
        View view = viewWithText(root, text);
        if (view == null) throw new AssertionError("nothing shows \"" + text + "\"");
        tap(view);
    }

    /**
     * The row of the list at this adapter position, scrolled to and laid out; a list the screen's
     * layout left no room is laid out at a phone screen's size.
     */
    public static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        int height = list.getHeight() > 0 ? list.getHeight() : 1920;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    /**
     * Points the app's CacheHelper, a process-wide singleton that keeps the first context it was
     * given, at this test's app, as in a fresh app process (see TestMayMayApplication).
     */
    public static void freshCacheHelper() {
        try {
            Field instance = Class.forName(CacheHelper.class.getName() + "$SingletonHelper").getDeclaredField("cacheHelper");
            instance.setAccessible(true);
            Field context = CacheHelper.class.getDeclaredField("contextHelper");
            context.setAccessible(true);
            context.set(instance.get(null), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The extras of every sync the app has requested and the sync manager has not run yet. */
    public static List<Bundle> pendingSyncs() {
        synchronized (SyncHostShadow.requested) {
            return new ArrayList<>(SyncHostShadow.requested);
        }
    }

    /**
     * Starts the libraries' startup provider (WorkManager, the process lifecycle) as the system does
     * when the app's process starts; Robolectric creates providers only on first use.
     */
    public static void startLibraryProviders() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "com.zenveren.mayonline.myan.app.androidx-startup");
    }
}
