/*
 * Writes and reads kpi_master rows holding a session id, start and end times, app version, user
 * phone and device model. Rows go in through insert-or-replace or are rewritten by id, and lookups
 * match on session_id or id. A private mapper turns the current cursor row back into a
 * KpiMasterModel. Each method first loads the helper's writable database into the mayMayDb field.
 */
package com.zenveren.mayonline.myan.app.db.kpi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.kpi.KpiMasterModel;

public class KpiMasterDbAccess {
    /**
     * Overwritten at the start of every public method, so its value between calls is never relied
     * on.
     */
    private SQLiteDatabase mayMayDb;
    private MayMaySQLiteHelper mayMayDbHelper;

    public KpiMasterDbAccess(Context context) {
        mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
    }

    /**
     * The id column is not written here, so the new row's id comes from the table's own key rule
     * rather than from the model.
     */
    public void addKpiMaster(KpiMasterModel model) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("session_id", model.getKpiMasterSessionId());
        values.put("start_time", model.getKpiMasterStartTime());
        values.put("end_time", model.getKpiMasterEndTime());
        values.put("app_version", model.getKpiMasterAppVersion());
        values.put("user_phone", model.getKpiMasterMemberPhone());
        values.put("device_model", model.getKpiMasterDeviceModel());

        mayMayDb.beginTransaction();
        try {
            mayMayDb.insertWithOnConflict("kpi_master", null,
                    values, SQLiteDatabase.CONFLICT_REPLACE);
            mayMayDb.setTransactionSuccessful();
        } finally {
            mayMayDb.endTransaction();
        }
    }

    /**
     * Returns the first kpi_master row whose session_id equals the argument, or null when none
     * matches; the argument is bound as a query parameter, not spliced into the SQL.
     */
    public KpiMasterModel getKpiMasterBySessionId(String sessionId) {
        Cursor cursor;
        mayMayDb = mayMayDbHelper.getWritableDatabase();

        String query = "select * from kpi_master WHERE session_id = ? ";

        cursor = mayMayDb.rawQuery(query, new String[]{
                sessionId
        });
        KpiMasterModel model = null;
        // When several rows match, only the first is mapped, and without ORDER BY SQLite decides
        // which row comes first.
        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            model = cursorToKpiMasterModel(cursor);
        }
        cursor.close();

        return model;
    }

    /**
     * Rewrites every column of the row whose id equals the model's id and returns the count of
     * rows changed; with no such id it returns 0 and inserts nothing.
     */
    public int updateMember(KpiMasterModel model) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("id", model.getKpiMasterId());
        values.put("session_id", model.getKpiMasterSessionId());
        values.put("start_time", model.getKpiMasterStartTime());
        values.put("end_time", model.getKpiMasterEndTime());
        values.put("app_version", model.getKpiMasterAppVersion());
        values.put("user_phone", model.getKpiMasterMemberPhone());
        values.put("device_model", model.getKpiMasterDeviceModel());

        return mayMayDb.update("kpi_master", values,
                "id = ?",
                new String[]{ String.valueOf(model.getKpiMasterId()) });
    }

    /**
     * Example: for id 7 with no matching row the count is 0, the flag stays false, and the
     * negation returns true.
     */
    public boolean isMasterRecordNotExist(int id) {
        boolean isAlreadyExit = false;
        mayMayDb = mayMayDbHelper.getWritableDatabase();

        String query = "SELECT * FROM kpi_master WHERE id=?";

        Cursor cursor = mayMayDb.rawQuery(query, new String[]{ String.valueOf(id) });

        if (cursor.getCount() > 0) {
            isAlreadyExit = true;
        }
        cursor.close();

        return !isAlreadyExit;
    }

    /**
     * The cursor must already be positioned on a row; getColumnIndexOrThrow throws
     * IllegalArgumentException for any column absent from the result.
     */
    private KpiMasterModel cursorToKpiMasterModel(Cursor cursor) {
        KpiMasterModel model = new KpiMasterModel();
        model.setKpiMasterId(cursor.getInt(
                cursor.getColumnIndexOrThrow("id")));
        model.setKpiMasterSessionId(cursor.getString(
                cursor.getColumnIndexOrThrow("session_id")));
        model.setKpiMasterStartTime(cursor.getString(
                cursor.getColumnIndexOrThrow("start_time")));
        model.setKpiMasterEndTime(cursor.getString(
                cursor.getColumnIndexOrThrow("end_time")));
        model.setKpiMasterAppVersion(cursor.getString(
                cursor.getColumnIndexOrThrow("app_version")));
        model.setKpiMasterMemberPhone(cursor.getString(
                cursor.getColumnIndexOrThrow("user_phone")));
        model.setKpiMasterDeviceModel(cursor.getString(
                cursor.getColumnIndexOrThrow("device_model")));

        return model;
    }

}
