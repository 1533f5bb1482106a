/*
 * Persists financial game progress as financial_game rows that hold chapter_id, session_id and
 * mode_id, and maps them to and from FinancialGameModel. The model's section id is always stored
 * in and read from the session_id column. addSectionByChapter writes new rows and updateGameRecord
 * rewrites a row by its id. Reads select by chapter, by the fixed session SESSION_ID_THREE, or by
 * a chapter and session pair. Nothing here keeps a chapter and session pair unique, so
 * checkExistData and getGameRecord decide on whatever rows match.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.financial.FinancialGameModel;

import java.util.LinkedList;
import java.util.List;

public class FinancialGameDbAccess {

    /**
     * Session numbers 1 to 4 as stored in session_id; getRecordsBySectionId filters on
     * SESSION_ID_THREE.
     */
    public static final int SESSION_ID_ONE = 1;
    public static final int SESSION_ID_TWO = 2;
    public static final int SESSION_ID_THREE = 3;
    public static final int SESSION_ID_FOUR = 4;

    /**
     * Three distinct codes, 1 to 3. The methods here store and return mode_id as given, without
     * checking it against these codes.
     */
    public static final int LOCK = 1;
    public static final int UNLOCK = 2;
    public static final int COMPLETE = 3;

    private MayMaySQLiteHelper maymayDbHelper;
    private SQLiteDatabase maymayDb;

    public FinancialGameDbAccess (Context context) {
        maymayDbHelper = MayMaySQLiteHelper.getInstance(context);
    }

    /**
     * True when at least one row has this chapter. Only the count is read, and the cursor is
     * closed on both branches.
     */
    public boolean checkExistData(int chapterId){
        maymayDb = maymayDbHelper.getWritableDatabase();
        String query = "SELECT * FROM financial_game WHERE chapter_id = ?";
        Cursor cursor = maymayDb.rawQuery(query,new String[]{String.valueOf(chapterId)});
        if (cursor.getCount() > 0){
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Inserts a new row without an id. The transaction commits only if no exception escapes the
     * try block.
     */
    public void addSectionByChapter(FinancialGameModel financialGameModel){

        maymayDb = maymayDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("chapter_id", financialGameModel.getChapterId());
        values.put("session_id", financialGameModel.getSectionId());
        values.put("mode_id", financialGameModel.getModeId());

        maymayDb.beginTransaction();
        try{
            maymayDb.insert("financial_game", null, values);
            maymayDb.setTransactionSuccessful();
        }finally {
             maymayDb.endTransaction();
        }
    }

    /**
     * Rewrites all three columns of the row whose id equals the model's id. An id that matches no
     * row changes nothing, and the count of changed rows is not returned.
     */
    public void updateGameRecord(FinancialGameModel financialGameModel){

        maymayDb = maymayDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("chapter_id", financialGameModel.getChapterId());
        values.put("session_id", financialGameModel.getSectionId());
        values.put("mode_id", financialGameModel.getModeId());

        maymayDb.update("financial_game", values, "id = ?",
                new String[]{String.valueOf(financialGameModel.getId())});

    }

    /**
     * Returns every row of the chapter in query order, or an empty list when none match, since the
     * loop never starts on an empty cursor.
     */
    public List<FinancialGameModel> getRecordsByChapterId(int chapterId) {
        List<FinancialGameModel> financialGameList = new LinkedList<>();
        maymayDb = maymayDbHelper.getWritableDatabase();
        String query = "SELECT * FROM financial_game WHERE chapter_id = ?";
        Cursor cursor = maymayDb.rawQuery(query, new String[]{String.valueOf(chapterId)});
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            FinancialGameModel model = cursorToFinancial(cursor);
            financialGameList.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return financialGameList;
    }

    /**
     * Takes no argument and always binds SESSION_ID_THREE. For example, it returns chapter 1
     * session 3 and chapter 2 session 3, but not chapter 1 session 2.
     */
    public List<FinancialGameModel> getRecordsBySectionId() {
        List<FinancialGameModel> financialGameList = new LinkedList<>();
        maymayDb = maymayDbHelper.getWritableDatabase();
        String query = "SELECT * FROM financial_game WHERE session_id = ?";
        Cursor cursor = maymayDb.rawQuery(query, new String[]{String.valueOf(SESSION_ID_THREE)});
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            FinancialGameModel model = cursorToFinancial(cursor);
            financialGameList.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return financialGameList;
    }

    public FinancialGameModel getGameRecord(int chapterId, int sectionId){
        maymayDb = maymayDbHelper.getWritableDatabase();
        String query = "SELECT * FROM financial_game WHERE chapter_id = ? AND session_id = ?";

        Cursor cursor = maymayDb.rawQuery(query, new String[]{String.valueOf(chapterId), String.valueOf(sectionId)});

        // Null when the pair has no row; when several rows match, moveToFirst picks the first one
        // the query returns.
        if (cursor.getCount() < 1){
            cursor.close();
            return null;
        } else {
            cursor.moveToFirst();

            FinancialGameModel model = new FinancialGameModel();
            model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            model.setChapterId(cursor.getInt(cursor.getColumnIndexOrThrow("chapter_id")));
            model.setSectionId(cursor.getInt(cursor.getColumnIndexOrThrow("session_id")));
            model.setModeId(cursor.getInt(cursor.getColumnIndexOrThrow("mode_id")));
            cursor.close();
            return model;
        }

    }

    /**
     * Reads the current row by column name; session_id fills the model's section id.
     */
    private  FinancialGameModel cursorToFinancial(Cursor cursor) {
        FinancialGameModel financialGameModel = new FinancialGameModel();
        financialGameModel.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        financialGameModel.setChapterId(cursor.getInt(cursor.getColumnIndexOrThrow("chapter_id")));
        financialGameModel.setSectionId(cursor.getInt(cursor.getColumnIndexOrThrow("session_id")));
        financialGameModel.setModeId(cursor.getInt(cursor.getColumnIndexOrThrow("mode_id")));
        return financialGameModel;
    }
}
