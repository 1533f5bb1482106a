/*
 * Checks member storage against a real SQLite database under Robolectric: the helper creates the
 * tables, a member round-trips by phone, and an older schema is upgraded when the database is
 * reopened. The helper is a shared instance, so the upgrade test alters the same database the
 * helper hands out, then closes it so the next open runs the upgrade.
 */
package com.zenveren.mayonline.myan.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberDbAccessTest {

    @Test
    public void helperCreatesTheTablesTheJobsUse() {
        SQLiteDatabase db = MayMaySQLiteHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        List<String> tables = new ArrayList<>();
        // sqlite_master holds one row per table, so listing it lets the failure message show every
        // table the helper did create.
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String t : new String[]{MayMaySQLiteHelper.TABLE_NAME_MEMBER, MayMaySQLiteHelper.TABLE_ACCOUNT_TYPE,
                MayMaySQLiteHelper.TABLE_NAME_MESSAGE_CONTENT, MayMaySQLiteHelper.TABLE_NAME_NOTIFICATION}) {
            // The message carries the whole table list, so a missing table is reported next to the
            // tables that were created.
            assertTrue(t + " in " + tables, tables.contains(t));
        }
    }

    @Test
    public void storesAndReadsBackAMemberByPhone() {
        MemberDbAccess access = new MemberDbAccess(RuntimeEnvironment.getApplication());
        // The lookup must return null before the insert, so the single-member count below shows
        // the insert added exactly one row.
        assertNull(access.getMemberByPhone("+959123456789"));
        MemberModel member = new MemberModel();
        member.setMemberName("Daw Mya");
        member.setMemberPhoneNumber("+959123456789");
        member.setPregnant(true);
        access.addMember(member);

        MemberModel read = access.getMemberByPhone("+959123456789");
        assertEquals("Daw Mya", read.getMemberName());
        assertTrue(read.isPregnant());
        // A count of one also shows that reading back by phone added no row.
        assertEquals(1, access.getAllMember().size());
    }

    @Test
    public void anOlderInstallIsUpgradedToTheTablesAndColumnsTheJobsUse() {
        MayMaySQLiteHelper helper = MayMaySQLiteHelper.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // an install from before the saved posts and the members' new-version column
        db.execSQL("DROP TABLE " + MayMaySQLiteHelper.TABLE_NAME_SAVE_POST);
        List<String> columns = new ArrayList<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + MayMaySQLiteHelper.TABLE_NAME_MEMBER + ")", null)) {
            while (c.moveToNext()) columns.add(c.getString(1));
        }
        // The new-version column is taken out of the list, so copying the remaining columns into a
        // fresh table drops that column but keeps the rest.
        columns.remove(MayMaySQLiteHelper.COLUMN_MEMBER_NEW_VERSION_USER);
        db.execSQL("CREATE TABLE old_members AS SELECT " + String.join(", ", columns) + " FROM " + MayMaySQLiteHelper.TABLE_NAME_MEMBER);
        db.execSQL("DROP TABLE " + MayMaySQLiteHelper.TABLE_NAME_MEMBER);
        db.execSQL("ALTER TABLE old_members RENAME TO " + MayMaySQLiteHelper.TABLE_NAME_MEMBER);
        // Setting version 41 and closing the helper makes the next getWritableDatabase run the
        // helper's upgrade from that version.
        db.setVersion(41);
        helper.close();

        SQLiteDatabase upgraded = helper.getWritableDatabase();
        // Each query only has to compile, because rawQuery throws when the column or table is
        // absent, so closing the cursor unread is the whole check.
        upgraded.rawQuery("select " + MayMaySQLiteHelper.COLUMN_MEMBER_NEW_VERSION_USER + " from " + MayMaySQLiteHelper.TABLE_NAME_MEMBER, null).close();
        upgraded.rawQuery("select " + MayMaySQLiteHelper.COLUMN_SAVE_POST_IS_FOLLOW + " from " + MayMaySQLiteHelper.TABLE_NAME_SAVE_POST, null).close();
    }
}
