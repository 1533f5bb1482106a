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
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String t : new String[]{MayMaySQLiteHelper.TABLE_NAME_MEMBER, MayMaySQLiteHelper.TABLE_ACCOUNT_TYPE,
                MayMaySQLiteHelper.TABLE_NAME_MESSAGE_CONTENT, MayMaySQLiteHelper.TABLE_NAME_NOTIFICATION}) {
            assertTrue(t + " in " + tables, tables.contains(t));
        }
    }

    @Test
    public void storesAndReadsBackAMemberByPhone() {
        MemberDbAccess access = new MemberDbAccess(RuntimeEnvironment.getApplication());
        assertNull(access.getMemberByPhone("+959123456789"));
        MemberModel member = new MemberModel();
        member.setMemberName("Daw Mya");
        member.setMemberPhoneNumber("+959123456789");
        member.setPregnant(true);
        access.addMember(member);

        MemberModel read = access.getMemberByPhone("+959123456789");
        assertEquals("Daw Mya", read.getMemberName());
        assertTrue(read.isPregnant());
        assertEquals(1, access.getAllMember().size());
    }
}
