/*
 * Keeps per-feature counts in the SQLite table updatecounter, written and read as Message2Model
 * objects holding a feature name and a count. Writes replace a conflicting row, reads return every
 * row or the rows of one feature, and deletes remove a feature's rows; each method reopens the
 * writable database into the shared maymayDb field first.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.mqtt.Message2Model;

import java.util.ArrayList;
import java.util.List;

public class UpdateCounterDbAccess {
	private MayMaySQLiteHelper maymayDbHelper;
	private SQLiteDatabase maymayDb;

	public UpdateCounterDbAccess(Context context){
		maymayDbHelper = MayMaySQLiteHelper.getInstance(context);
	}
	
	/**
	 * With CONFLICT_REPLACE, a row that breaks a unique or primary-key constraint on the table
	 * removes the old row before the new one is inserted, so the stored count is overwritten
	 * instead of added to.
	 */
	public void addUpdateCounter(Message2Model model){
		maymayDb = maymayDbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("feature", model.getFeature());
		cv.put("count", model.getCount());
		
		maymayDb.beginTransaction();
		try {
			maymayDb.insertWithOnConflict("updatecounter", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			maymayDb.setTransactionSuccessful();
		} finally {
			maymayDb.endTransaction();
		}
	}
	
	/**
	 * Returns an empty list when the table has no rows, since the loop never runs.
	 */
	public List<Message2Model> getAllUpdateCounter(){
		maymayDb = maymayDbHelper.getWritableDatabase();
		List<Message2Model> list = new ArrayList<Message2Model>();
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM updatecounter", null);
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			Message2Model model = cursorToUpdateCounter(cursor);
			list.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Returns a list rather than one model, so it also copes with several rows sharing a feature
	 * name.
	 */
	public List<Message2Model> getAllUpdateCounterByFeature(String feature){
		maymayDb = maymayDbHelper.getWritableDatabase();
		List<Message2Model> list = new ArrayList<Message2Model>();
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM updatecounter WHERE feature = ? ", new String[]{feature});
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			Message2Model model = cursorToUpdateCounter(cursor);
			list.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Removes every row for the feature; a name with no rows deletes nothing.
	 */
	public void deleteUpdateCounterByFeature(String feature){
		maymayDb = maymayDbHelper.getWritableDatabase();
		maymayDb.delete("updatecounter", "feature = ?", new String[]{feature});
	}
	
	/**
	 * Finds columns by name, so getColumnIndexOrThrow throws if the cursor lacks feature or count.
	 */
	private Message2Model cursorToUpdateCounter(Cursor cursor){
		Message2Model model = new Message2Model();
		model.setFeature(cursor.getString(cursor.getColumnIndexOrThrow("feature")));
		model.setCount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));
		return model;
	}
}
