/*
 * Empties the health_article_category table in the database obtained from MayMaySQLiteHelper.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;

public class ClearDbAccess {
    private MayMaySQLiteHelper mayMaySQLiteHelper;

    public ClearDbAccess(Context context)
    {
        mayMaySQLiteHelper = MayMaySQLiteHelper.getInstance(context);
    }

    public void removeHealthArticleCategory()
    {
        SQLiteDatabase sqLiteDatabase = mayMaySQLiteHelper.getWritableDatabase();
        // A null where clause with null arguments deletes every row; the table itself remains.
        sqLiteDatabase.delete("health_article_category", null, null);
    }
}
