/*
 * Reads push-notification rows from the pushnoti table through the SQLite helper and turns one row
 * into a PushNotiModel. getPushNotiByDay runs the query and hands the positioned cursor to
 * cursorToPushnoti. That mapper copies each column by name, so it works whatever the column order
 * is, but it fails if any named column is absent.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.Context;
import android.database.Cursor;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.PushNotiModel;

public class PushNotiDbAccess {
    /**
     * Set once in the constructor; each query asks it for a database instead of keeping one.
     */
    private MayMaySQLiteHelper mayMayDbHelper;

    public PushNotiDbAccess(Context context) {
        mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
    }

    /**
     * Picks one row whose type and day both match, or returns null when none do. With several
     * matches, ORDER BY RANDOM() LIMIT 1 lets repeated calls return different rows.
     */
    public PushNotiModel getPushNotiByDay(String forDay, String type) {
        // The argument array is {type, forDay}, in the same order as the placeholders type=? then
        // day=?; swapping them would compare each value against the wrong column.
        Cursor cursor = mayMayDbHelper.getWritableDatabase().rawQuery("select * from pushnoti WHERE type=? AND day = ? ORDER BY RANDOM() LIMIT 1", new String[]{type, forDay});
        PushNotiModel pushnoti = null;
        if (cursor.getCount() < 1) {
            pushnoti = null;
        } else {
            // A new cursor sits before its first row, so it must be moved before any column is
            // read.
            cursor.moveToFirst();
            pushnoti = cursorToPushnoti(cursor);
        }
        cursor.close();
        return pushnoti;
    }

    /**
     * Reads the current row by column name, and getColumnIndexOrThrow throws
     * IllegalArgumentException if a name is missing. The isdeleted and active flags are true only
     * for values above zero, so 0 and negative values read as false.
     */
    private PushNotiModel cursorToPushnoti(Cursor cursor) {
        PushNotiModel pushnoti = new PushNotiModel();
        pushnoti.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        pushnoti.setHeading(cursor.getString(cursor.getColumnIndexOrThrow("heading")));
        pushnoti.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        pushnoti.setNotification(cursor.getString(cursor.getColumnIndexOrThrow("notification")));
        pushnoti.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
        pushnoti.setDay(cursor.getString(cursor.getColumnIndexOrThrow("day")));
        pushnoti.setPhotoLink(cursor.getString(cursor.getColumnIndexOrThrow("photolink")));
        pushnoti.setLinkArticle(cursor.getString(cursor.getColumnIndexOrThrow("linkarticle")));
        pushnoti.setSpecificMonth(cursor.getInt(cursor.getColumnIndexOrThrow("specificmonth")));
        pushnoti.setSpecificWeek(cursor.getInt(cursor.getColumnIndexOrThrow("specificweek")));
        pushnoti.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
        pushnoti.setWhoPosted(cursor.getString(cursor.getColumnIndexOrThrow("whoposted")));
        pushnoti.setAccesstime(cursor.getString(cursor.getColumnIndexOrThrow("accesstime")));
        pushnoti.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("isdeleted")) > 0);
        pushnoti.setActive(cursor.getInt(cursor.getColumnIndexOrThrow("active")) > 0);
        pushnoti.setMyanmarAudio(cursor.getString(cursor.getColumnIndexOrThrow("myanmarAudio")));
        pushnoti.setShanAudio(cursor.getString(cursor.getColumnIndexOrThrow("shanAudio")));
        pushnoti.setKachinAudio(cursor.getString(cursor.getColumnIndexOrThrow("kachinAudio")));
        pushnoti.setTaaungAudio(cursor.getString(cursor.getColumnIndexOrThrow("taaungAudio")));

        pushnoti.setNotificationInShan(cursor.getString(cursor.getColumnIndexOrThrow("notificationInShan")));
        pushnoti.setNotificationInKachin(cursor.getString(cursor.getColumnIndexOrThrow("notificationInKachin")));
        pushnoti.setNotificationInTaaung(cursor.getString(cursor.getColumnIndexOrThrow("notificationInTaaung")));
        return pushnoti;
    }
}
