package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.sync.SyncService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import mm.technomation.mmtext.MMTextView;
import stubs.backend.BackendStub;

/** Shared steps of the Save the Children job tests: a family at the stand-in and the walk to the child's menu. */
final class STCSteps {

    private STCSteps() {
    }

    /**
     * A signed-in member as onboarding leaves it (name and birthday set), the stand-in running,
     * and the app's process-wide holders bound to this test's application, as on a fresh start.
     */
    static MemberModel member(String phone) {
        TestSupport.startBackend();
        // these keep the first context they are given for the life of the process (one app per test here)
        dropSingleton(STCCheckPointPref.class, "sSTCCheckPointPref");
        dropSingleton(SyncService.class, "sSyncAdapter");
        // and the HTTP client's response cache lives in the first test's data folder
        dropSingleton(ServiceHelper.class, "gitApiInterface");
        MemberModel member = TestSupport.loggedIn(phone, true);
        member.setMemberDateOfBirth("1990-04-12T00:00:00");
        new MemberDbAccess(TestSupport.app()).updateMember(member);
        return member;
    }

    private static void dropSingleton(Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A caregiver (learning time set) and one child born monthsAgo, registered at the stand-in for this phone. */
    static int family(String phone, String childName, int monthsAgo) {
        JsonObject cg = post("savetheChildren/addSTCMember", "{\"PhNumber\":\"" + phone + "\",\"Name\":\"Daw Hla\","
                + "\"DOB\":\"1990-04-12T00:00:00\",\"Gender\":\"Female\",\"RelationWithChild\":\"Mother\","
                + "\"Type\":\"MainCaregiver\",\"LearningTime\":3}");
        return post("savetheChildren/addSTCChild", "{\"Member_stcID\":" + cg.get("Member_stcID").getAsInt() + ",\"PhNumber\":\""
                + phone + "\",\"Name\":\"" + childName + "\",\"DOB\":\"" + monthsAgo(monthsAgo) + "\",\"Gender\":\"Female\","
                + "\"IsPreborn\":false,\"GAge\":0}").get("Child_stcID").getAsInt();
    }

    static String monthsAgo(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -months);
        return new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(c.getTime());
    }

    /** Posts a body to the stand-in as another device of the family would; its reply object. */
    static JsonObject post(String path, String json) {
        return send(path, json).getAsJsonObject();
    }

    static JsonElement send(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BackendStub.baseUrl() + "/api/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The caregiver list, as the main screen's dashboard opens it for a member who has seen the intro. */
    static ActivityController<STCCaregiverListActivity> caregiverList() {
        new SharePreferenceHelper(TestSupport.app()).setStcIntroScreenViewed();
        return nextController(STCIntroActivityTest.fromDashboard(), STCCaregiverListActivity.class);
    }

    /** From the caregiver list (as the dashboard opens it after the intro) to the first child's menu. */
    static Activity childMenu() {
        return childMenu(0);
    }

    /** The same walk to the menu of the child at this position of the list. */
    static Activity childMenu(int position) {
        Activity list = caregiverList().get();
        RecyclerView caregivers = list.findViewById(R.id.activity_stc_caregiver_list_rv_caregivers);
        TestSupport.waitFor(() -> caregivers.getAdapter().getItemCount() > 0);
        Activity children = next(tap(list, caregivers, 0), STCChildListActivity.class);
        RecyclerView rv = children.findViewById(R.id.activity_stc_child_list_rv_children);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > position);
        Activity recommendations = next(tap(children, rv, position), STCDIRecommendationsActivity.class);
        TestSupport.tap(recommendations.findViewById(R.id.activity_stc_dir_btn_continue));
        return next(recommendations, STCMainMenuActivity.class);
    }

    /** The learning menu, as the child's progress screen opens it. */
    static Activity learningMenu(Activity childMenu) {
        Activity progress = next(menu(childMenu, R.id.activity_stc_main_menu_rv, 0), STCLearningProgressActivity.class);
        TestSupport.tap(progress.findViewById(R.id.activity_stc_learning_progress_btn_start));
        return next(progress, STCLearningActivity.class);
    }

    /** Taps the menu entry at this position of a screen's STCMenuRVAdapter list. */
    static Activity menu(Activity screen, int rvId, int position) {
        return tap(screen, screen.findViewById(rvId), position);
    }

    /** Taps the row at this position as a user does, on its first shown text (or the row itself). */
    static Activity tap(Activity screen, RecyclerView rv, int position) {
        View row = row(rv, position);
        View text = firstText(row);
        TestSupport.tap(text != null ? text : row);
        return screen;
    }

    /** The row at this adapter position, scrolled into view and laid out on the screen. */
    static View row(RecyclerView rv, int position) {
        return TestSupport.row(rv, position);
    }

    private static View firstText(View v) {
        if (!v.isShown()) return null;
        String shown = TestSupport.shownText(v);
        if (shown != null && !shown.trim().isEmpty()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = firstText(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** All text shown in a view tree, joined by newlines. */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Myanmar text views show the device's font encoding: read them back in Unicode
        if (v instanceof MMTextView) sb.append(((MMTextView) v).getMyanmarText()).append('\n');
        else if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Opens the screen the given one started, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = TestSupport.nextStarted(from)) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return expected.cast(TestSupport.open(started[0]));
    }

    /** The screen the given one started, created and resumed, with its controller to move it on. */
    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = TestSupport.nextStarted(from)) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup();
    }

    private static NetworkInfo network;

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void online() {
        ConnectivityManager cm = (ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network);
    }
}
