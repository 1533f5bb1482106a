/*
 * Saves health-article category names to health_article_category and reads them all back as
 * CategoryListModel objects. Each saved row gets a fresh random UUID string as its id, and only
 * the name is read back.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.CategoryListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HealthArticleCategoryDbAccess {

    private MayMaySQLiteHelper mayMayDbHelper;
    private SQLiteDatabase mayMayDb;

    public HealthArticleCategoryDbAccess(Context context) {
        mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
    }

    /**
     * The whole list goes in one transaction, so an exception partway leaves none of its rows, and
     * an empty list commits nothing. CONFLICT_REPLACE makes a row that clashes with an existing
     * row under a table constraint replace that row instead of failing.
     */
    public void addHealthArticleCategoryList(ArrayList<CategoryListModel> arrayListCategory){
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        mayMayDb.beginTransaction();
        try {
            for (CategoryListModel category : arrayListCategory){
                ContentValues values = new ContentValues();
                values.put("id", UUID.randomUUID().toString());
                values.put("name", category.getCategoryName());
                mayMayDb.insertWithOnConflict("health_article_category", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            mayMayDb.setTransactionSuccessful();
        } finally {
            mayMayDb.endTransaction();
        }
    }

    /**
     * Returns all rows in query order, or an empty list when the table is empty.
     */
    public List<CategoryListModel> getAllHealthArticleCategoryList() {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        List<CategoryListModel> allHealthArticleList = new ArrayList<>();
        String query = "select * from health_article_category";

        Cursor cursor = mayMayDb.rawQuery(query, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            CategoryListModel category = cursorToHealthArticle(cursor);
            allHealthArticleList.add(category);
            cursor.moveToNext();
        }
        cursor.close();
        return allHealthArticleList;
    }



    /**
     * Only the name column is copied; the stored id stays out of the model.
     */
    private CategoryListModel cursorToHealthArticle(Cursor cursor) {
        CategoryListModel category = new CategoryListModel();

        category.setCategoryName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        return category;
    }
}
