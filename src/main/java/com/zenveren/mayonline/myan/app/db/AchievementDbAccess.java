/*
 * Records lesson results in the achievement table: points, account type, week, month and access
 * time. Reads are done per member and filtered by lesson, by week, by month, or by Week and Month
 * both being 0, and there is also a total of points per phone number. Inserts run inside a
 * transaction, while updates address one row by AchievementId. Every row reader maps columns by
 * position 0 to 8, and the list queries repeat the same AchievementModel mapping. When nothing
 * matches, the single-row lookup returns null and the list readers return an empty list.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.AchievementModel;

import java.util.LinkedList;
import java.util.List;

public class AchievementDbAccess {
    private MayMaySQLiteHelper mayMayDbHelper;
    private SQLiteDatabase mayMayDb;
    private static final String TAG = "AchievementDbAccess";

    public AchievementDbAccess(Context context) {
        mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
    }

    /**
     * AchievementId is not put into the values, so the model's own id is not used on insert.
     */
    public void addAchievement(AchievementModel a)
    {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("MemberId", a.getMemberId());
        cv.put("MemberPhoneNumber", a.getMemberPhoneNumber());
        cv.put("LessonId", a.getLessonId());
        cv.put("Point", a.getPoint());
        // The model's type is stored under the AccountType column, which the week, month and
        // zero-period readers filter on.
        cv.put("AccountType", a.getType());
        cv.put("Week", a.getWeek());
        cv.put("Month", a.getMonth());
        cv.put("Accesstime", a.getAccesstime());

        mayMayDb.beginTransaction();
        try {
            mayMayDb.insert("achievement", null, cv);
            mayMayDb.setTransactionSuccessful();
        } finally {
            mayMayDb.endTransaction();
        }
    }

    public void updateAchievement(AchievementModel a)
    {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        ContentValues vals = new ContentValues();
        vals.put("MemberId", a.getMemberId());
        vals.put("MemberPhoneNumber", a.getMemberPhoneNumber());
        vals.put("LessonId", a.getLessonId());
        vals.put("Point", a.getPoint());
        vals.put("AccountType", a.getType());
        vals.put("Week", a.getWeek());
        vals.put("Month", a.getMonth());
        vals.put("Accesstime", a.getAccesstime());

        // Only the row whose AchievementId matches is changed; if no row has that id, nothing is
        // written and no error is raised.
        mayMayDb.update("achievement", vals, "AchievementId = ?", new String[]{String.valueOf(a.getAchievementId())});
    }

    /**
     * Parameter id is the lesson id, and both it and memberId must match. Returns null when
     * nothing matches, and only the first row when several do.
     */
    public AchievementModel getAchievementByLessonId(int id, int memberId) {

        mayMayDb = mayMayDbHelper.getWritableDatabase();
        String query = "SELECT * FROM achievement WHERE LessonId = ? AND MemberId = ?";
        Cursor cursor = mayMayDb.rawQuery(query, new String[]{String.valueOf(id), String.valueOf(memberId)});
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();

        AchievementModel achievement = new AchievementModel();
        // Positional mapping: 0 AchievementId, 1 MemberId, 2 MemberPhoneNumber, 3 LessonId, 4
        // Point, 5 AccountType, 6 Week, 7 Month, 8 Accesstime. The list readers below repeat it
        // and must be kept in step with it.
        achievement.setAchievementId(cursor.getInt(0));
        achievement.setMemberId(cursor.getInt(1));
        achievement.setMemberPhoneNumber(cursor.getString(2));
        achievement.setLessonId(cursor.getInt(3));
        achievement.setPoint(cursor.getInt(4));
        achievement.setType(cursor.getString(5));
        achievement.setWeek(cursor.getInt(6));
        achievement.setMonth(cursor.getInt(7));
        achievement.setAccesstime(cursor.getString(8));

        cursor.close();
        return achievement;
    }

    /**
     * Returns every row of the member whose AccountType equals type and whose Week equals week, in
     * whatever order SQLite yields them. Returns an empty LinkedList when none match.
     */
    public List<AchievementModel> getAchievementByWeek(int week, String type, int memberId) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();

        String selectQuery = "SELECT * FROM achievement WHERE MemberId = ? AND AccountType = ? AND Week = ?";
        // Bind values must follow the placeholder order: memberId, then type, then week.
        Cursor cursor = mayMayDb.rawQuery(selectQuery, new String[]{String.valueOf(memberId),type, String.valueOf(week)});
        List<AchievementModel> achievements= new LinkedList<AchievementModel>();

        // On an empty result moveToFirst returns false, which skips the do-while that would
        // otherwise try to read a row that does not exist.
        if (cursor.moveToFirst()) {
            do {
                AchievementModel achievement = new AchievementModel();
                achievement.setAchievementId(cursor.getInt(0));
                achievement.setMemberId(cursor.getInt(1));
                achievement.setMemberPhoneNumber(cursor.getString(2));
                achievement.setLessonId(cursor.getInt(3));
                achievement.setPoint(cursor.getInt(4));
                achievement.setType(cursor.getString(5));
                achievement.setWeek(cursor.getInt(6));
                achievement.setMonth(cursor.getInt(7));
                achievement.setAccesstime(cursor.getString(8));

                achievements.add(achievement);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return achievements;
    }

    /**
     * Works like getAchievementByWeek but matches the Month column. For example, month 3, type "x"
     * and memberId 7 return all of member 7's "x" rows with Month 3.
     */
    public List<AchievementModel> getAchievementByMonth(int month, String type, int memberId) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();

        String selectQuery = "SELECT * FROM achievement WHERE MemberId = ? AND AccountType = ? AND Month = ?";
        Cursor cursor = mayMayDb.rawQuery(selectQuery, new String[]{String.valueOf(memberId),type, String.valueOf(month)});
        List<AchievementModel> achievements= new LinkedList<AchievementModel>();

        if (cursor.moveToFirst()) {
            do {
                AchievementModel achievement = new AchievementModel();
                achievement.setAchievementId(cursor.getInt(0));
                achievement.setMemberId(cursor.getInt(1));
                achievement.setMemberPhoneNumber(cursor.getString(2));
                achievement.setLessonId(cursor.getInt(3));
                achievement.setPoint(cursor.getInt(4));
                achievement.setType(cursor.getString(5));
                achievement.setWeek(cursor.getInt(6));
                achievement.setMonth(cursor.getInt(7));
                achievement.setAccesstime(cursor.getString(8));

                achievements.add(achievement);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return achievements;
    }

    /**
     * Returns the member's rows of the given type whose Week and Month are both stored as 0. Only
     * type and memberId are bound, because the zeros are fixed in the SQL.
     */
    public List<AchievementModel> getAchievementBySingleWoman(String type, int memberId) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();

        String selectQuery = "SELECT * FROM achievement WHERE MemberId = ? AND AccountType = ? AND Week = 0 AND Month = 0";
        Cursor cursor = mayMayDb.rawQuery(selectQuery, new String[]{String.valueOf(memberId),type});
        List<AchievementModel> achievements= new LinkedList<AchievementModel>();

        if (cursor.moveToFirst()) {
            do {
                AchievementModel achievement = new AchievementModel();
                achievement.setAchievementId(cursor.getInt(0));
                achievement.setMemberId(cursor.getInt(1));
                achievement.setMemberPhoneNumber(cursor.getString(2));
                achievement.setLessonId(cursor.getInt(3));
                achievement.setPoint(cursor.getInt(4));
                achievement.setType(cursor.getString(5));
                achievement.setWeek(cursor.getInt(6));
                achievement.setMonth(cursor.getInt(7));
                achievement.setAccesstime(cursor.getString(8));

                achievements.add(achievement);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return achievements;
    }

    /**
     * Sums Point over all rows with this phone number, across every MemberId and AccountType.
     */
    public int getTotalPointsByMemberPhoneNumber(String memberPhonenumber) {
        int totalPoints = 0;
        mayMayDb = mayMayDbHelper.getReadableDatabase();

        String selectQuery = "SELECT SUM(Point) as Total FROM achievement WHERE MemberPhoneNumber=?";

        Cursor cursor = mayMayDb.rawQuery(selectQuery, new String[]{memberPhonenumber});

        // An aggregate without GROUP BY yields exactly one row; when no rows match, SUM is NULL in
        // that row.
        if (cursor.moveToFirst()) {
            // The column is found by its alias Total from the query rather than by position.
            totalPoints = cursor.getInt(cursor.getColumnIndex("Total"));
        }else{
            Log.d(TAG, "getTotalPointsByMemberPhoneNumber: Cannot get total points!");
        }

        cursor.close();
        return totalPoints;
    }
}
