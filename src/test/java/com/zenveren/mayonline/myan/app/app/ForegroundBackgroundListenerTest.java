/*
 * Checks the usage sessions recorded while the app is in the foreground, read back through the
 * sync content provider. Building activities brings the app to the foreground, and stopping all of
 * them sends it to the background. The session master row then gets its end time, and detail rows
 * hold the screen events. The first test triggers the session sync and checks that the server got
 * the session with its log and that both local tables are then empty. The second checks that a
 * session begun before login has no phone.
 */
package com.zenveren.mayonline.myan.app.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.LanguageChooseActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;

/** Each foreground stint is one usage session with its screen events, uploaded by the sync and then deleted. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundBackgroundListenerTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.startLibraryProviders();
    }

    /**
     * Queries the named table through the sync content provider, ordered by id, and joins the
     * chosen columns of each row with "|"; a null column appends as the text null, e.g. no phone
     * and session id abc give "null|abc".
     */
    private static List<String> rows(String table, String... columns) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = TestSupport.app().getContentResolver().query(
                Uri.parse("content://com.zenveren.mayonline.myan.app.sync/" + table), null, null, null, "id")) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (String column : columns) row.append(row.length() == 0 ? "" : "|").append(c.getString(c.getColumnIndexOrThrow(column)));
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void aStintIsOneSessionThatTheSyncUploadsWithItsScreensAndDeletes() {
        TestSupport.loggedIn("+959420000053", true);

        // the app comes to the foreground, a second screen opens in the same stint, then the app
        // goes to the background
        ActivityController<LanguageChooseActivity> first = Robolectric.buildActivity(LanguageChooseActivity.class).setup();
        // Two screens in one stint must share a single session; the wait ends once no master row
        // has a null end time, i.e. the stint is closed.
        ActivityController<LanguageChooseActivity> second = Robolectric.buildActivity(LanguageChooseActivity.class).setup();
        first.pause().stop();
        second.pause().stop();
        TestSupport.waitFor(() -> rows("kpi_master", "end_time").stream().noneMatch(r -> r.equals("null")));

        List<String> sessions = rows("kpi_master", "user_phone", "session_id");
        assertEquals(1, sessions.size());
        // The session id is the second column, and it is matched against the upload below.
        String sessionId = sessions.get(0).split("\\|")[1];
        assertEquals("+959420000053|" + sessionId, sessions.get(0));
        assertTrue(rows("kpi_detail", "screen_name", "action_type").contains("LanguageChoose|Screen_View"));

        // The session sync is triggered explicitly before the queued syncs are run.
        SyncUtils.TriggerKpiMasterDetailSync();
        TestSupport.runSyncs();

        JsonObject uploaded = BackendStub.stored("kpi_sessions").stream()
                .filter(s -> sessionId.equals(s.get("SessionID").getAsString())).findFirst().orElse(null);
        assertNotNull(uploaded);
        assertEquals("+959420000053", uploaded.get("UserPhoneno").getAsString());
        assertEquals("LanguageChoose", uploaded.getAsJsonArray("Log").get(0).getAsJsonObject().get("ScreenName").getAsString());
        // After the upload both local tables are empty.
        assertEquals(List.of(), rows("kpi_master", "id"));
        assertEquals(List.of(), rows("kpi_detail", "id"));
    }

    @Test
    public void aSessionBeforeLoginIsMarkedWithoutAPhone() {
        Robolectric.buildActivity(LanguageChooseActivity.class).setup();

        // With no member logged in, the session row's phone is null.
        assertEquals(List.of("null"), rows("kpi_master", "user_phone"));
        // The preference flag records that the master row was created.
        assertTrue(new SharePreferenceHelper(TestSupport.app()).isMasterCreated());
    }
}
