/*
 * Records one KPI action per call by copying the model's master id, screen name, session id,
 * action type, description and time into a single kpi_detail row, using the database from
 * MayMaySQLiteHelper.getInstance.
 */
package com.zenveren.mayonline.myan.app.db.kpi;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.kpi.KpiDetailModel;

public class KpiDetailDbAccess {
    private MayMaySQLiteHelper mayMayDbHelper;

    public KpiDetailDbAccess(Context context) {
        mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
    }

    public void addKpiDetail(KpiDetailModel model) {
        SQLiteDatabase mayMayDb = mayMayDbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("master_id", model.getKpiMasterId());
        values.put("screen_name", model.getScreenName());
        values.put("detail_session_id", model.getSessionId());
        values.put("action_type", model.getActionType());
        values.put("action_desc", model.getActionDescription());
        values.put("action_time", model.getActionTime());

        // The insert runs in a transaction: endTransaction in finally commits only after
        // setTransactionSuccessful, so if the insert throws, the write is rolled back and the
        // exception reaches the caller.
        mayMayDb.beginTransaction();
        try {
            mayMayDb.insertWithOnConflict("kpi_detail", null,
                    values, SQLiteDatabase.CONFLICT_REPLACE);
            mayMayDb.setTransactionSuccessful();
        } finally {
            mayMayDb.endTransaction();
        }
    }
}
