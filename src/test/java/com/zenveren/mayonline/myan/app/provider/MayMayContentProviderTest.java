/*
 * Drives the app's content provider through a ContentResolver, using URIs under its sync
 * authority. values builds ContentValues from alternating key and value arguments, and count runs
 * an unfiltered query and returns its row count. The first test walks seven tables through insert,
 * getType, a row query, update and delete, in that order. The other tests check that a second
 * save_post insert with the same article_id replaces the first row, and that a table outside the
 * served set is refused by query, insert and delete.
 */
package com.zenveren.mayonline.myan.app.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** The content provider's table and row URIs, as the sync, inbox and overlays use them. */
@RunWith(RobolectricTestRunner.class)
public class MayMayContentProviderTest {

    /**
     * A table URI is BASE plus the table name, and insert hands back that URI plus "/" and the new
     * row id.
     */
    private static final String BASE = "content://com.zenveren.mayonline.myan.app.sync/";

    /**
     * Arguments alternate key, value, key, value. An Integer value uses put(String, Integer) and
     * any other value is cast to String, so another type throws ClassCastException and an odd
     * argument count throws ArrayIndexOutOfBoundsException. For example, values("LessonId", 1,
     * "Point", 10) gives two integer columns.
     */
    private static ContentValues values(Object... pairs) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Integer) v.put((String) pairs[i], (Integer) pairs[i + 1]);
            else v.put((String) pairs[i], (String) pairs[i + 1]);
        }
        return v;
    }

    private static int count(ContentResolver resolver, Uri uri) {
        // try-with-resources closes the cursor even when getCount throws; a null cursor from query
        // would end in NullPointerException here.
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void eachTableIsReachedByItsUriAndEachRowByItsId() {
        ContentResolver resolver = TestSupport.app().getContentResolver();
        // LinkedHashMap keeps the tables in the order they are put, so the loop always reaches
        // them in the same order. Index 0 of each array is the row to insert and index 1 is the
        // update applied to it.
        Map<String, ContentValues[]> tables = new LinkedHashMap<>();
        tables.put("members", new ContentValues[]{values("member_name", "Daw Hla"), values("member_name", "Daw Mya")});
        tables.put("achievements", new ContentValues[]{values("LessonId", 1, "Point", 10), values("Point", 20)});
        tables.put("advertisements", new ContentValues[]{values("id", 5, "place", "splash"), values("place", "banner")});
        tables.put("survey_question", new ContentValues[]{values("id", 31, "question", "Did you visit the clinic?"), values("is_answered", 1)});
        tables.put("notification", new ContentValues[]{values("title", "Alert", "state", "unread"), values("state", "read")});
        tables.put("kpi_master", new ContentValues[]{values("session_id", "s-1"), values("end_time", "2024-06-01 10:00:00")});
        tables.put("kpi_detail", new ContentValues[]{values("master_id", 1, "screen_name", "MainScreen"), values("action_type", "Event")});

        for (Map.Entry<String, ContentValues[]> table : tables.entrySet()) {
            Uri all = Uri.parse(BASE + table.getKey());
            Uri row = resolver.insert(all, table.getValue()[0]);
            // Cutting the returned row URI at its last "/" must give the table URI back; for
            // example, ".../members/1" becomes ".../members".
            assertEquals(all, Uri.parse(row.toString().substring(0, row.toString().lastIndexOf('/'))));
            // Table URIs must report a directory MIME type and row URIs an item type.
            assertTrue(resolver.getType(all).startsWith("vnd.android.cursor.dir/"));
            assertTrue(resolver.getType(row).startsWith("vnd.android.cursor.item/"));
            // The table name is the assertion message, so a failure says which table broke.
            assertEquals(table.getKey(), 1, count(resolver, row));
            assertEquals(table.getKey(), 1, resolver.update(row, table.getValue()[1], null, null));
            assertEquals(table.getKey(), 1, resolver.delete(row, null, null));
            // After its one inserted row is deleted the table must be empty, which also requires
            // each table to start empty in this test.
            assertEquals(table.getKey(), 0, count(resolver, all));
        }
    }

    @Test
    public void savedPostsAreKeptByArticle() {
        ContentResolver resolver = TestSupport.app().getContentResolver();
        Uri posts = Uri.parse(BASE + "save_post");
        resolver.insert(posts, values("article_id", "a1f0c3d2-0001-4b5e-9a10-111111111111", "title", "Iron in pregnancy"));
        // saving the same article again replaces it
        resolver.insert(posts, values("article_id", "a1f0c3d2-0001-4b5e-9a10-111111111111", "title", "Iron and folic acid"));

        try (Cursor c = resolver.query(posts, null, null, null, null)) {
            // Both inserts share one article_id, so one row remains and it holds the later title.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Iron and folic acid", c.getString(c.getColumnIndexOrThrow("title")));
        }
        // A selection on article_id deletes by article rather than by a row URI.
        assertEquals(1, resolver.delete(posts, "article_id = ?", new String[]{"a1f0c3d2-0001-4b5e-9a10-111111111111"}));
    }

    @Test
    public void otherTablesAreNotServed() {
        ContentResolver resolver = TestSupport.app().getContentResolver();
        // "lesson" is not one of the provider's tables.
        Uri lessons = Uri.parse(BASE + "lesson");

        assertThrows(IllegalArgumentException.class, () -> resolver.query(lessons, null, null, null, null));
        // insert fails with SQLException, while query and delete on the same URI fail with
        // IllegalArgumentException.
        assertThrows(SQLException.class, () -> resolver.insert(lessons, values("LessonId", 1)));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(lessons, null, null));
    }
}
