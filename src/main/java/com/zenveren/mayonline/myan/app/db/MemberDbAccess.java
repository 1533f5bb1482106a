/*
 * Maps MemberModel objects to rows of the members table and back. Lookups go by member_id or by
 * member_phone. The wear-date helpers read or write a single column by phone, and the profile
 * check builds on getMemberByPhone. addMember inserts with CONFLICT_REPLACE, while updateMember
 * rewrites every column of the row with the model's member_id and reports how many rows changed.
 * Boolean fields are put into ContentValues as Booleans and read back in cursorToMember as
 * integers greater than zero. Every method reassigns mayMayDb from the helper before use, so the
 * field holds no state between calls.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import java.util.ArrayList;
import java.util.List;

public class MemberDbAccess {

    private MayMaySQLiteHelper mayMayDbHelper;
    /**
     * Reassigned at the start of every method and never read before that.
     */
    private SQLiteDatabase mayMayDb;

    public MemberDbAccess(Context context) {
        mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
    }


    /**
     * Updates only lat_pat_wear_date, on every row whose member_phone equals phone; other columns
     * are left as they are. When no row matches, nothing changes, yet the log line still reports
     * completion.
     */
    public void setLatPatWearDateByMemberPhone(String phone, String wearDate){
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("lat_pat_wear_date", wearDate);
        mayMayDb.update("members", data, "member_phone= ?", new String[]{phone});

        Log.d("MemberDbAccess", "setLatPatWearDateByMemberPhone: complete");
    }

    /**
     * Returns null when no member has this phone, and also when the row exists but its
     * lat_pat_wear_date is null. When several rows match, the first one wins.
     */
    public String getLatPatWearDateByMemberPhone(String phone){
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        String wearDate;

        String query = "SELECT lat_pat_wear_date FROM members WHERE member_phone= ?";

        Cursor cursor = mayMayDb.rawQuery(query, new String[]{phone});

        if (cursor.getCount() < 1){
            wearDate = null;
        } else {
            cursor.moveToFirst();
            wearDate = cursor.getString(cursor.getColumnIndexOrThrow("lat_pat_wear_date"));
        }

        cursor.close();
        return wearDate;
    }


    /**
     * False when no member has this phone. Otherwise name, date of birth, state, township and
     * gender must each be non-empty, and TextUtils.isEmpty treats null and the empty string alike.
     * For example, a member with a name but an empty date of birth gives false. Email, photo and
     * the pregnancy fields are not checked.
     */
    public boolean isAllNecessaryProfileInfoFilled(String phone) {

        MemberModel memberModel = getMemberByPhone(phone);
        return memberModel != null
                && !TextUtils.isEmpty(memberModel.getMemberName())
                && !TextUtils.isEmpty(memberModel.getMemberDateOfBirth())
                && !TextUtils.isEmpty(memberModel.getState())
                && !TextUtils.isEmpty(memberModel.getTownship())
                && !TextUtils.isEmpty(memberModel.getMemberGender());

    }

    /**
     * member_id is not written. With CONFLICT_REPLACE, a new row that breaks a uniqueness
     * constraint of the table deletes the conflicting row and takes its place rather than failing.
     */
    public void addMember(MemberModel memberModel){

        mayMayDb = mayMayDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("member_name", memberModel.getMemberName());
        values.put("member_email", memberModel.getMemberEmail());
        values.put("member_dob", memberModel.getMemberDateOfBirth());
        values.put("member_phone", memberModel.getMemberPhoneNumber());
        values.put("member_photo", memberModel.getMemberProfilePhoto());
        values.put("member_reg_date", memberModel.getRegisteredDate());
        values.put("member_modif_date", memberModel.getModifiedDate());
        // Boolean values go in through ContentValues.put(String, Boolean). cursorToMember turns
        // them back into booleans by testing whether the stored integer is greater than zero.
        values.put("member_terms", memberModel.isAgreeTermsAndConditions());
        values.put("member_operator", memberModel.getOperatorName());
        values.put("member_new_version", memberModel.isNewVersionUser());
        values.put("is_pregnant", memberModel.isPregnant());
        values.put("has_kid", memberModel.isHasKid());
        values.put("baby_age_in_month", memberModel.getBabyAgeInMonth());
        values.put("baby_date_of_birth", memberModel.getBabyDateOfBirth());
        values.put("pregnancy_week", memberModel.getPregnancyWeek());
        values.put("member_due_date", memberModel.getMemberDueDate());
        values.put("member_lmp", memberModel.getMemberLastMenstruationPeriod());
        values.put("app_version", memberModel.getAppVersion());
        values.put("gender", memberModel.getMemberGender());
        values.put("state", memberModel.getState());
        values.put("township", memberModel.getTownship());
        values.put("language", memberModel.getLanguage());
        values.put("who_r_u", memberModel.getWhoRU());
        values.put("stage", memberModel.getStage());
        // The wearing state is stored as whatever string getLatPatState returns and is read back
        // unchanged as a string.
        values.put("is_wearing_lat_pat", memberModel.getLatPatState());
        values.put("lat_pat_wear_date", memberModel.getLatPatWearDate());
        values.put("user_type", memberModel.getUserType());
        values.put("member_health_officer", memberModel.isHealthOfficer());



        // Committed only when insertWithOnConflict returns normally; an exception ends the
        // transaction unmarked, which rolls the insert back.
        mayMayDb.beginTransaction();
        try{
            mayMayDb.insertWithOnConflict("members", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            mayMayDb.setTransactionSuccessful();
        }finally {
            mayMayDb.endTransaction();
        }

    }

    /**
     * Every member row in query order; an empty table gives an empty list because the loop never
     * starts.
     */
    public List<MemberModel> getAllMember() {
        mayMayDb = mayMayDbHelper.getWritableDatabase();

        List<MemberModel> memberList = new ArrayList<>();
        String query = "SELECT * FROM members";

        Cursor cursor = mayMayDb.rawQuery(query, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            MemberModel memberModel = cursorToMember(cursor);
            memberList.add(memberModel);
            cursor.moveToNext();
        }
        cursor.close();
        return memberList;
    }

    /**
     * Null when no row has this member_id; otherwise the first row is mapped.
     */
    public MemberModel getMemberById(int memberId) {

        mayMayDb = mayMayDbHelper.getWritableDatabase();
        MemberModel memberModel;
        String query = "SELECT * FROM members WHERE member_id = ?";
        Cursor cursor = mayMayDb.rawQuery(query, new String[]{String.valueOf(memberId)});

        if (cursor.getCount() < 1) {
            memberModel = null;
        } else {
            cursor.moveToFirst();
            memberModel = cursorToMember(cursor);

        }

        cursor.close();
        return memberModel;
    }

    /**
     * Same shape as getMemberById but keyed on member_phone. If several rows share a phone, the
     * first one the query returns is used.
     */
    public MemberModel getMemberByPhone(String phone) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        String query = "select * from members where member_phone = ?";

        MemberModel memberModel;
        Cursor cursor = mayMayDb.rawQuery(query, new String[]{phone});

        if (cursor.getCount() < 1) {
            memberModel = null;
        } else {
            cursor.moveToFirst();

            memberModel = cursorToMember(cursor);
        }

        cursor.close();
        return memberModel;
    }

    // Builds a member from the cursor's current row.
    private MemberModel cursorToMember(Cursor cursor) {

        MemberModel memberModel = new MemberModel();
        // Each column is found by name with getColumnIndexOrThrow, which throws
        // IllegalArgumentException if the query did not return it. Every caller here selects all
        // columns with SELECT *.
        memberModel.setMemberId(cursor.getInt(cursor.getColumnIndexOrThrow("member_id")));
        memberModel.setMemberName(cursor.getString(cursor.getColumnIndexOrThrow("member_name")));
        memberModel.setMemberEmail(cursor.getString(cursor.getColumnIndexOrThrow("member_email")));
        memberModel.setMemberDateOfBirth(cursor.getString(cursor.getColumnIndexOrThrow("member_dob")));
        memberModel.setMemberPhoneNumber(cursor.getString(cursor.getColumnIndexOrThrow("member_phone")));
        memberModel.setMemberProfilePhoto(cursor.getString(cursor.getColumnIndexOrThrow("member_photo")));
        memberModel.setRegisteredDate(cursor.getString(cursor.getColumnIndexOrThrow("member_reg_date")));
        memberModel.setModifiedDate(cursor.getString(cursor.getColumnIndexOrThrow("member_modif_date")));
        // Any nonzero integer counts as true, so 1 maps to true and 0 to false.
        memberModel.setAgreeTermsAndConditions(cursor.getInt(cursor.getColumnIndexOrThrow("member_terms")) > 0);
        memberModel.setOperatorName(cursor.getString(cursor.getColumnIndexOrThrow("member_operator")));
        memberModel.setNewVersionUser(cursor.getInt(cursor.getColumnIndexOrThrow("member_new_version")) > 0);
        memberModel.setPregnant(cursor.getInt(cursor.getColumnIndexOrThrow("is_pregnant")) > 0);
        memberModel.setHasKid(cursor.getInt(cursor.getColumnIndexOrThrow("has_kid")) > 0);
        memberModel.setBabyAgeInMonth(cursor.getInt(cursor.getColumnIndexOrThrow("baby_age_in_month")));
        memberModel.setBabyDateOfBirth(cursor.getString(cursor.getColumnIndexOrThrow("baby_date_of_birth")));
        memberModel.setPregnancyWeek(cursor.getInt(cursor.getColumnIndexOrThrow("pregnancy_week")));
        memberModel.setMemberDueDate(cursor.getString(cursor.getColumnIndexOrThrow("member_due_date")));
        memberModel.setMemberLastMenstruationPeriod(cursor.getString(cursor.getColumnIndexOrThrow("member_lmp")));
        memberModel.setAppVersion(cursor.getString(cursor.getColumnIndexOrThrow("app_version")));
        memberModel.setMemberGender(cursor.getString(cursor.getColumnIndexOrThrow("gender")));
        memberModel.setState(cursor.getString(cursor.getColumnIndexOrThrow("state")));
        memberModel.setTownship(cursor.getString(cursor.getColumnIndexOrThrow("township")));
        memberModel.setLanguage(cursor.getString(cursor.getColumnIndexOrThrow("language")));
        memberModel.setWhoRU(cursor.getString(cursor.getColumnIndexOrThrow("who_r_u")));
        memberModel.setStage(cursor.getString(cursor.getColumnIndexOrThrow("stage")));
        memberModel.setLatPatState(cursor.getString(cursor.getColumnIndexOrThrow("is_wearing_lat_pat")));
        memberModel.setLatPatWearDate(cursor.getString(cursor.getColumnIndexOrThrow("lat_pat_wear_date")));
        memberModel.setUserType(cursor.getString(cursor.getColumnIndexOrThrow("user_type")));
        memberModel.setHealthOfficer(cursor.getInt(cursor.getColumnIndexOrThrow("member_health_officer")) > 0);

        return memberModel;
    }


    /**
     * Matches on the model's member_id and rewrites every other column, member_phone included, so
     * later phone lookups find the row under its new phone. Returns the number of rows updated,
     * which is 0 when no row has that id.
     */
    public int updateMember(MemberModel memberModel) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("member_name", memberModel.getMemberName());
        values.put("member_email", memberModel.getMemberEmail());
        values.put("member_dob", memberModel.getMemberDateOfBirth());
        values.put("member_phone", memberModel.getMemberPhoneNumber());
        values.put("member_photo", memberModel.getMemberProfilePhoto());
        values.put("member_reg_date", memberModel.getRegisteredDate());
        values.put("member_modif_date", memberModel.getModifiedDate());
        values.put("member_terms", memberModel.isAgreeTermsAndConditions());
        values.put("member_operator", memberModel.getOperatorName());
        values.put("member_new_version", memberModel.isNewVersionUser());
        values.put("is_pregnant", memberModel.isPregnant());
        values.put("has_kid", memberModel.isHasKid());
        values.put("baby_age_in_month", memberModel.getBabyAgeInMonth());
        values.put("baby_date_of_birth", memberModel.getBabyDateOfBirth());
        values.put("pregnancy_week", memberModel.getPregnancyWeek());
        values.put("member_due_date", memberModel.getMemberDueDate());
        values.put("member_lmp", memberModel.getMemberLastMenstruationPeriod());
        values.put("app_version", memberModel.getAppVersion());
        values.put("gender", memberModel.getMemberGender());
        values.put("state", memberModel.getState());
        values.put("township", memberModel.getTownship());
        values.put("language", memberModel.getLanguage());
        values.put("who_r_u", memberModel.getWhoRU());
        values.put("stage", memberModel.getStage());
        values.put("is_wearing_lat_pat", memberModel.getLatPatState());
        values.put("lat_pat_wear_date", memberModel.getLatPatWearDate());
        values.put("user_type", memberModel.getUserType());
        values.put("member_health_officer", memberModel.isHealthOfficer());

        return mayMayDb.update("members", values, "member_id = ?",
                new String[]{String.valueOf(memberModel.getMemberId())});
    }

    /**
     * Only the model's member_id picks the row and its other fields are ignored; an id that
     * matches no row deletes nothing.
     */
    public void deleteMemeber(MemberModel memberModel) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        mayMayDb.delete("members",
                "member_id = ?",
                new String[]{String.valueOf(memberModel.getMemberId())});
    }

}
