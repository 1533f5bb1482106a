/*
 * Saves and reads nutrition entries in the nutrition table through the shared helper. Writes use
 * insertWithOnConflict with CONFLICT_REPLACE inside a transaction, so an entry that clashes with
 * an existing row replaces it. Reads return only rows with Active = 1 and IsDeleted = 0. All reads
 * map rows through cursorToMessageContent, which sets the id, title, body, access time and credit.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.Nutrition;

import java.util.ArrayList;
import java.util.List;

public class NutritionDbAccess {
	private SQLiteDatabase mayMayDb;
	private MayMaySQLiteHelper mayMayDbHelper;

	public NutritionDbAccess(Context context) {
		this.mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
	}

	public void addNutrition(Nutrition nutrition) {
		mayMayDb = mayMayDbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("NutritionId", nutrition.getNutritionId());
		values.put("Title", nutrition.getTitle());
		values.put("Body", nutrition.getBody());
		values.put("Accesstime", nutrition.getAccesstime());
		values.put("Active", nutrition.isActive());
		values.put("IsDeleted", nutrition.isDeleted());
		values.put("Credit", nutrition.getCredit());

		// endTransaction in the finally block commits only if setTransactionSuccessful was
		// reached, so an exception from the insert rolls the write back.
		mayMayDb.beginTransaction();
		try {
			mayMayDb
					.insertWithOnConflict("nutrition", null,
										  values,
										  SQLiteDatabase.CONFLICT_REPLACE);
			mayMayDb.setTransactionSuccessful();
		} finally {
			mayMayDb.endTransaction();
		}

	}

	public void addNutritionList(ArrayList<Nutrition> nutritionList) {
		mayMayDb = mayMayDbHelper.getWritableDatabase();
		// A single transaction covers the whole loop. Either every entry is written or, if any
		// insert throws, none are, and the rows are committed once rather than per entry.
		mayMayDb.beginTransaction();
		try {
			for (Nutrition nutrition : nutritionList) {
				// A new ContentValues per entry ensures no value carries over from the previous
				// entry.
				ContentValues values = new ContentValues();
				values.put("NutritionId", nutrition.getNutritionId());
				values.put("Title", nutrition.getTitle());
				values.put("Body", nutrition.getBody());
				values.put("Accesstime", nutrition.getAccesstime());
				values.put("Active", nutrition.isActive());
				values.put("IsDeleted", nutrition.isDeleted());
				values.put("Credit", nutrition.getCredit());
				mayMayDb
						.insertWithOnConflict("nutrition", null,
											  values,
											  SQLiteDatabase.CONFLICT_REPLACE);
			}
			mayMayDb.setTransactionSuccessful();
		} finally {
			mayMayDb.endTransaction();
		}
	}

	/**
	 * Returns every active, non-deleted entry in cursor order, or an empty list when there are
	 * none.
	 */
	public List<Nutrition> getAllNutrition() {
		mayMayDb = mayMayDbHelper.getWritableDatabase();
		List<Nutrition> nutritionList = new ArrayList<>();
		Cursor cursor = mayMayDb
				.rawQuery("select * from nutrition WHERE Active = 1 AND IsDeleted = 0 ", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			nutritionList.add(cursorToMessageContent(cursor));
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		return nutritionList;
	}


	/**
	 * Returns null when no active, non-deleted row has this id. If several rows match, only the
	 * first row the cursor yields is returned.
	 */
	public Nutrition getNutritionById(int nutritionId) {
		mayMayDb = mayMayDbHelper.getWritableDatabase();

		Cursor cursor = mayMayDb
				.rawQuery("select * from nutrition WHERE Active = 1 AND IsDeleted = 0 AND "
								  + "NutritionId = ?", new String[]{String.valueOf(
										  nutritionId)});

		Nutrition nutrition = null;
		// moveToFirst returns false on an empty cursor, which leaves nutrition as null.
		if (cursor.moveToFirst()) {
			nutrition = cursorToMessageContent(cursor);
		}
		cursor.close();
		return nutrition;
	}

	/**
	 * Maps the row at the cursor's current position. Active and IsDeleted are not copied into the
	 * model.
	 */
	private Nutrition cursorToMessageContent(Cursor cursor) {
		Nutrition nutrition = new Nutrition();
		nutrition.setNutritionId(
				cursor.getInt(cursor.getColumnIndexOrThrow("NutritionId")));
		nutrition.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("Title")));
		nutrition.setBody(cursor.getString(cursor.getColumnIndexOrThrow("Body")));
		nutrition.setAccesstime(
				cursor.getString(cursor.getColumnIndexOrThrow("Accesstime")));
		nutrition
				.setCredit(cursor.getString(cursor.getColumnIndexOrThrow("Credit")));


		return nutrition;
	}


}
