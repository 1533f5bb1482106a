/*
 * Stores and reads db_update rows, each holding an update date string identified by db_update_id,
 * and maps them to DBVersionModel. New dates are inserted with conflict replacement, and existing
 * rows are changed by id. Lookups by id return null when nothing matches.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.DBVersionModel;

public class DBVersionDbAccess {
    private MayMaySQLiteHelper mayMayDbHelper;
    private SQLiteDatabase mayMayDb;

    public DBVersionDbAccess(Context context) {
        mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
    }

    public void addDbUpdate(DBVersionModel u)
    {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Only the date is supplied; db_update_id is not put, so the model's id is not used on
        // insert.
        cv.put("db_update_date", u.getDb_update_date());

        mayMayDb.beginTransaction();
        try {
            // CONFLICT_REPLACE removes any existing row that would break a uniqueness constraint
            // and inserts this one in its place, instead of failing.
            mayMayDb.insertWithOnConflict("db_update", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            mayMayDb.setTransactionSuccessful();
        } finally {
            mayMayDb.endTransaction();
        }
    }

    public DBVersionModel getDbUpdateById(int id) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        String query = "SELECT * FROM db_update WHERE db_update_id = ?";
        Cursor cursor = mayMayDb.rawQuery(query, new String[]{String.valueOf(id)});

        DBVersionModel m;
        if(cursor.getCount() < 1)
        {
            m = null;
        }else
        {
            cursor.moveToFirst();
            m = cursorToMessageContent(cursor);
        }
        cursor.close();
        return m;
    }

    /**
     * Reads both columns by name, so their order in the table does not matter.
     */
    private DBVersionModel cursorToMessageContent(Cursor cursor)
    {
        DBVersionModel u = new DBVersionModel();
        u.setDb_update_id(cursor.getInt(cursor.getColumnIndexOrThrow("db_update_id")));
        u.setDb_update_date(cursor.getString(cursor.getColumnIndexOrThrow("db_update_date")));
        return u;
    }

    public void updateDbUpdateDatetime(DBVersionModel u) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        ContentValues vals = new ContentValues();
        vals.put("db_update_date", u.getDb_update_date());
        // Changes only the date of the row with the model's db_update_id; if that id has no row,
        // nothing is created.
        mayMayDb.update("db_update", vals, "db_update_id = ?", new String[]{String.valueOf(u.getDb_update_id())});
    }
}
