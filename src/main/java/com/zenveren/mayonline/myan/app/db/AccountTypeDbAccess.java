/*
 * Stores one account_type row per AccountId in the app's SQLite database and reads it back as an
 * AccountTypeModel. Callers save through setUpAccountType, which first checks for a row with the
 * same AccountId and then either updates it or inserts a new one. Reads return null when no row
 * matches. Every method fetches the database again from the helper and keeps it in the mayMayDb
 * field before using it.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.AccountTypeModel;

public class AccountTypeDbAccess {
    /**
     * Obtained through MayMaySQLiteHelper.getInstance in the constructor; every method asks it for
     * the writable database.
     */
    private MayMaySQLiteHelper mayMayDbHelper;
    private SQLiteDatabase mayMayDb;

    public AccountTypeDbAccess(Context context) {
        mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
    }

    /**
     * Save keyed on AccountId: if a row already has this id it is overwritten, otherwise a new row
     * is added. The existence check runs as its own query before the write.
     */
    public void setUpAccountType(AccountTypeModel accountType)
    {
        if(isAccountTypeSetup(accountType.getAccountId())){
            updateAccountType(accountType);
        }else
        {
            addAccountType(accountType);
        }
    }

    public boolean isAccountTypeSetup(int id) {
        boolean isSetup = false;
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        String query = "SELECT * FROM account_type WHERE AccountId = ?";
        Cursor cursor = mayMayDb.rawQuery(query, new String[]{String.valueOf(id)});
        // Any number of matching rows counts as set up; only zero rows gives false.
        if (cursor.getCount() != 0)
            isSetup = true;
        cursor.close();
        return isSetup;
    }

    public AccountTypeModel getAccountType(int id) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        String query = "SELECT * FROM account_type WHERE AccountId = ?";
        Cursor cursor = mayMayDb.rawQuery(query, new String[]{String.valueOf(id)});
        // With no matching row the method returns null, so callers must null-check; if several
        // rows match, only the first is read.
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();

        AccountTypeModel accountType = new AccountTypeModel();
        // Columns are read by position, so this depends on the table's column order being
        // AccountId, AccountType, BabyBirthday, LmpDate.
        accountType.setAccountId(cursor.getInt(0));
        accountType.setAccountType(cursor.getString(1));
        accountType.setBabyBirthday(cursor.getString(2));
        accountType.setLmpDate(cursor.getString(3));
        cursor.close();
        return accountType;
    }

    public void deleteAccountType(AccountTypeModel accountType) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        mayMayDb.delete("account_type", "AccountId = ?", new String[]{String.valueOf(accountType.getAccountId())});
    }

    private void addAccountType(AccountTypeModel accountType)
    {

        mayMayDb = mayMayDbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("AccountId", accountType.getAccountId());
        cv.put("AccountType", accountType.getAccountType());
        cv.put("BabyBirthday", accountType.getBabyBirthday());
        cv.put("LmpDate", accountType.getLmpDate());


        // endTransaction in the finally block always closes the transaction, and it commits only
        // if setTransactionSuccessful was reached.
        mayMayDb.beginTransaction();
        try {
            mayMayDb.insert("account_type", null, cv);
            mayMayDb.setTransactionSuccessful();
        } finally {
            mayMayDb.endTransaction();
        }
    }

    private void updateAccountType(AccountTypeModel cat)
    {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        ContentValues vals = new ContentValues();
        vals.put("AccountId", cat.getAccountId());
        vals.put("AccountType", cat.getAccountType());
        vals.put("BabyBirthday", cat.getBabyBirthday());
        vals.put("LmpDate", cat.getLmpDate());
        // AccountId is written back too, but the WHERE clause matches the same id, so the key
        // itself does not change.
        mayMayDb.update("account_type", vals, "AccountId = ?", new String[]{String.valueOf(cat.getAccountId())});
    }
}
