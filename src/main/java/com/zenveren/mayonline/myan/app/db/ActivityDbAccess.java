/*
 * Keeps answer records in the activity table, one row per answered question, looked up by lesson
 * and member. Answers are added one at a time and read back as ActivityModel lists. They can also
 * be exported as a JSON array, and deletion removes a whole lesson of one member at once. IsRight
 * is stored as the integer 1 or 0 and turned back into a boolean on every read.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.GsonBuilder;
import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.ActivityModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ActivityDbAccess {
    private MayMaySQLiteHelper mayMayDbHelper;
    private SQLiteDatabase mayMayDb;

    public ActivityDbAccess(Context context) {
        mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
    }

    public void addActivity(ActivityModel a)
    {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("MemberId", a.getMemberId());
        cv.put("MemberPhoneNumber", a.getMemberPhoneNumber());
        cv.put("LessonId", a.getLessonId());
        cv.put("QuestionId", a.getQuestionId());
        cv.put("AnswerId", a.getAnswerId());
        // The flag is kept as an integer: true becomes 1 and false becomes 0.
        cv.put("IsRight", a.isRight() ? 1:0);
        cv.put("Point", a.getPoint());
        cv.put("AccessTime", a.getAccessTime());


        mayMayDb.beginTransaction();
        try {
            mayMayDb.insert("activity", null, cv);
            mayMayDb.setTransactionSuccessful();
        } finally {
            mayMayDb.endTransaction();
        }
    }

    /**
     * id is the lesson id. Rows map by position, from 0 ActivityId through 8 AccessTime, and any
     * non-zero IsRight value reads back as true.
     */
    public List<ActivityModel> getActivityByLessonId(int id, int memberId) {
        List<ActivityModel> activities = new LinkedList<ActivityModel>();
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        String query = "SELECT * FROM activity WHERE LessonId = ? AND MemberId = ?";
        Cursor cursor = mayMayDb.rawQuery(query, new String[]{String.valueOf(id), String.valueOf(memberId)});
        if (cursor.moveToFirst()){
            do {
                ActivityModel activity = new ActivityModel();

                activity.setActivityId(cursor.getInt(0));
                activity.setMemberId(cursor.getInt(1));
                activity.setMemberPhoneNumber(cursor.getString(2));
                activity.setLessonId(cursor.getInt(3));
                activity.setQuestionId(cursor.getInt(4));
                activity.setAnswerId(cursor.getInt(5));
                activity.setIsRight(cursor.getInt(6) != 0);
                activity.setPoint(cursor.getInt(7));
                activity.setAccessTime(cursor.getString(8));

                activities.add(activity);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return activities;
    }

    /**
     * Removes all rows matching both lessonId and memberId; rows of other members or lessons stay.
     */
    public void deleteActivity(int lessonId, int memberId) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        mayMayDb.delete("activity", "LessonId = ? AND MemberId = ?", new String[]{String.valueOf(lessonId), String.valueOf(memberId)});
    }

    /**
     * Builds one map per matching row and serializes the list with Gson; with no matching rows the
     * result is the empty JSON array []. ActivityId and Point are left out of the output.
     */
    public String composeActivityJsonFromSQLite(int id, int memberId){
        ArrayList<HashMap<String, Object>> wordList;
        wordList = new ArrayList<>();
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        String query = "SELECT * FROM activity WHERE LessonId = ? AND MemberId = ?";
        Cursor cursor = mayMayDb.rawQuery(query, new String[]{String.valueOf(id), String.valueOf(memberId)});

        if (cursor.moveToFirst()) {
            do {
                HashMap<String, Object> map = new HashMap<>();
                // Numeric columns are read with getString, so MemberId, QuestionId, LessonId and
                // AnswerId come out as JSON strings, while IsRight becomes a JSON boolean; for
                // example, a stored 1 gives true. Key order in each object follows the HashMap,
                // not the order of the put calls.
                map.put("MemberId", cursor.getString(1));
                map.put("MemberPhoneNumber", cursor.getString(2));
                map.put("QuestionId", cursor.getString(4));
                map.put("LessonId", cursor.getString(3));
                map.put("AnswerId", cursor.getString(5));
                map.put("IsRight", cursor.getInt(6) != 0);
                map.put("AccessTime", cursor.getString(8));

                wordList.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return new GsonBuilder().create().toJson(wordList);
    }
}
