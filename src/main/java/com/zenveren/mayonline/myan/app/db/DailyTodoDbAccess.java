/*
 * Stores daily to-do rows in the dailyTodo table and answers questions about them. addDailyTodo
 * stamps each new row with the logged-in phone from SharePreferenceHelper, not with the model's
 * own phone. Both query methods load every row through getAllDailyTodoList and cursorToDailyTodo,
 * then filter in memory with MyDateHelper.checkTodayDate. getOnlyTodayTodo also matches task and
 * phone, while getBeforeTodayList keeps the non-today rows of every phone. Each method reassigns
 * maymayDb from the helper before use, so calls need no set order.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.dailyTodo.DailyTodo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DailyTodoDbAccess {

    private MayMaySQLiteHelper maymayDbHelper;
    /**
     * Shared by all methods but reassigned at the start of each, so it carries no state from one
     * call to the next.
     */
    private SQLiteDatabase maymayDb;
    /**
     * Kept so SharePreferenceHelper can supply the logged-in phone on each add and each check.
     */
    private Context context;

    public DailyTodoDbAccess(Context context) {
        maymayDbHelper = MayMaySQLiteHelper.getInstance(context);
        this.context = context;
    }

    public void addDailyTodo(DailyTodo dailyTodo) {
        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(context);
        maymayDb = maymayDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("task", dailyTodo.getTask());
        values.put("date", dailyTodo.getDate());
        values.put("phone", sharePreferenceHelper.getLoginMemberPhone());
        // Only task, date and phone are written; the model's id is not. The row is committed only
        // when no exception escapes the try block, because endTransaction without
        // setTransactionSuccessful rolls the transaction back.
        maymayDb.beginTransaction();

        try {
            maymayDb.insert("dailyTodo", null, values);
            maymayDb.setTransactionSuccessful();
        } finally {
            maymayDb.endTransaction();
        }

    }

    /**
     * Returns every row in query order, for all phones. On an empty table moveToFirst leaves the
     * cursor after the last row, so the loop is skipped and an empty list comes back.
     */
    private List<DailyTodo> getAllDailyTodoList(){
        List<DailyTodo> allTodoList = new LinkedList<>();
        maymayDb = maymayDbHelper.getWritableDatabase();
        String query = "select * from dailyTodo";

        Cursor cursor = maymayDb.rawQuery(query,null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()){
            DailyTodo dailyTodo = cursorToDailyTodo(cursor);
            allTodoList.add(dailyTodo);
            cursor.moveToNext();
        }

        cursor.close();
        return allTodoList;

    }
    private DailyTodo cursorToDailyTodo(Cursor cursor){
        DailyTodo dailyTodo = new DailyTodo();

        // getColumnIndexOrThrow throws IllegalArgumentException if a named column is missing from
        // the result.
        dailyTodo.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        dailyTodo.setTask(cursor.getString(cursor.getColumnIndexOrThrow("task")));
        dailyTodo.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
        dailyTodo.setMemberPhone(cursor.getString(cursor.getColumnIndexOrThrow("phone")));

        return dailyTodo;
    }

    /**
     * Deletes the row with this id outside any transaction; an id that matches no row deletes
     * nothing.
     */
    public void deleteDailyTodo(int id){
        maymayDb = maymayDbHelper.getWritableDatabase();
        maymayDb.delete("dailyTodo","id = ?",new String[]{String.valueOf(id)});
    }


    /**
     * True only when some row of the phone logged in now is dated today by checkTodayDate and its
     * task text exactly equals task. TextUtils.equals also counts two nulls as equal.
     */
    public boolean getOnlyTodayTodo (String task){
        MyDateHelper myDateHelper = new MyDateHelper();
        List<DailyTodo> allDailyTodoList = getAllDailyTodoList();
        String phone = new SharePreferenceHelper(context).getLoginMemberPhone();

        if (allDailyTodoList.size() > 0){
            for (DailyTodo dailyTodo : allDailyTodoList){
                String date = dailyTodo.getDate();
                boolean isToday = myDateHelper.checkTodayDate(date);
                boolean isExist = TextUtils.equals(task,dailyTodo.getTask())
                        && TextUtils.equals(phone,dailyTodo.getMemberPhone());

                // Stops at the first match, so duplicate rows for the same task and day still give
                // a single true.
                if (isToday && isExist)
                    return true;
            }

        }
        return false;

    }

    /**
     * Rows come back in query order and are not filtered by phone. With one row dated today and
     * one dated yesterday, only yesterday's is kept; every row that checkTodayDate rejects is
     * kept, whatever its date.
     */
    public ArrayList<DailyTodo> getBeforeTodayList(){
        ArrayList<DailyTodo> dailyTodosList = new ArrayList<>();

        List<DailyTodo> allDailyTodoList = getAllDailyTodoList();

        MyDateHelper myDateHelper = new MyDateHelper();
        if (allDailyTodoList.size() > 0){
            for (DailyTodo dailyTodo : allDailyTodoList){
                String date = dailyTodo.getDate();
                boolean isToday = myDateHelper.checkTodayDate(date);

                if (!isToday){
                    dailyTodosList.add(dailyTodo);
                }
            }
        }
        return dailyTodosList;
    }
}
