/*
 * Keeps nutrition quiz results in the nutrition_quiz_result table along with a flag marking
 * whether each one has been sent to a server. Results are added, looked up by chapter or lesson
 * together with a phone number, listed when the flag is 0, updated by id, and deleted one row at a
 * time. Every method fetches the database from the helper into maymayDb, and every read maps rows
 * through cursorToNutritionQuizResult.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuizResultModel;

import java.util.LinkedList;
import java.util.List;

public class NutritionQuizResultDbAccess {

	private SQLiteDatabase maymayDb;
	private MayMaySQLiteHelper maymayDbHelper;

	public NutritionQuizResultDbAccess(Context context) {
		this.maymayDbHelper = MayMaySQLiteHelper.getInstance(context);
	}

	/**
	 * No id is put, so the row's id is left for the database to fill.
	 */
	public void addNutritionQuizResult(NutritionQuizResultModel quizResult) {
		maymayDb = maymayDbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("nutrition_quiz_result_chapter_id",
				quizResult.getChapterId());
		values.put("nutrition_quiz_result_lesson_id",
				quizResult.getLessonId());
		values.put("nutrition_quiz_result_mark",
				quizResult.getTotalMarks());
		values.put("nutrition_quiz_result_phone",
				quizResult.getMemberPhoneNumber());
		// The boolean flag is stored as 1 or 0; getUnSyncResultList selects rows where it is 0.
		values.put("nutrition_quiz_result_sync_server", quizResult.isSyncToServer());

		maymayDb.beginTransaction();
		try {
			// SQLiteDatabase.insert reports failure by returning -1 instead of throwing. The
			// result is not checked, so the transaction still commits and the method returns
			// normally.
			maymayDb.insert("nutrition_quiz_result", null, values);
			maymayDb.setTransactionSuccessful();
		} finally {
			maymayDb.endTransaction();
		}
	}

	/**
	 * The row is found by the model's id, so the model must come from a row read back from this
	 * table. If no row has that id, nothing changes and no error is raised.
	 */
	public void updateNutritionQuizResult(NutritionQuizResultModel quizResult) {
		maymayDb = maymayDbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("nutrition_quiz_result_id", quizResult.getId());
		values.put("nutrition_quiz_result_chapter_id",
				quizResult.getChapterId());
		values.put("nutrition_quiz_result_lesson_id",
				quizResult.getLessonId());
		values.put("nutrition_quiz_result_mark",
				quizResult.getTotalMarks());
		values.put("nutrition_quiz_result_phone",
				quizResult.getMemberPhoneNumber());
		values.put("nutrition_quiz_result_sync_server", quizResult.isSyncToServer());

		maymayDb.update("nutrition_quiz_result", values,
				"nutrition_quiz_result_id = ?",
				new String[]{String.valueOf(quizResult.getId())});
	}

	/**
	 * Selects rows whose sync flag is 0 across all phone numbers, in cursor order. The result is
	 * empty when everything is flagged as sent.
	 */
	public List<NutritionQuizResultModel> getUnSyncResultList() {
		List<NutritionQuizResultModel> unSyncResult = new LinkedList<>();
		maymayDb = maymayDbHelper.getWritableDatabase();
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM nutrition_quiz_result WHERE "
						+ "nutrition_quiz_result_sync_server = ?",
				new String[]{String.valueOf(0)});
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			unSyncResult.add(cursorToNutritionQuizResult(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return unSyncResult;
	}

	/**
	 * Returns every result for the chapter recorded under this phone number, or an empty list when
	 * there are none.
	 */
	public List<NutritionQuizResultModel> getResultByChapterId(int chapterId, String phone) {
		List<NutritionQuizResultModel> resultModelList = new LinkedList<>();

		maymayDb = maymayDbHelper.getWritableDatabase();
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM nutrition_quiz_result WHERE "
						+ "nutrition_quiz_result_chapter_id = ? AND nutrition_quiz_result_phone = ?",
				new String[]{String.valueOf(chapterId), phone});
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			resultModelList.add(cursorToNutritionQuizResult(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return resultModelList;
	}

	/**
	 * Returns null when the lesson has no result for this phone. If several rows match, only the
	 * first row the cursor yields is returned.
	 */
	public NutritionQuizResultModel getResultByLessonId(int lessonId, String phone) {
		maymayDb = maymayDbHelper.getWritableDatabase();
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM nutrition_quiz_result WHERE "
						+ "nutrition_quiz_result_lesson_id = ? AND nutrition_quiz_result_phone = ?",
				new String[]{String.valueOf(lessonId), phone});

		// The cursor is closed before the early return as well as on the normal path.
		if (cursor.getCount() < 1) {
			cursor.close();
			return null;
		}
		cursor.moveToFirst();
		NutritionQuizResultModel result = cursorToNutritionQuizResult(cursor);
		cursor.close();
		return result;
	}

	private NutritionQuizResultModel cursorToNutritionQuizResult(Cursor cursor) {
		NutritionQuizResultModel result = new NutritionQuizResultModel();
		result.setId(cursor.getInt(cursor
				.getColumnIndexOrThrow("nutrition_quiz_result_id")));
		result.setChapterId(cursor.getInt(cursor
				.getColumnIndexOrThrow("nutrition_quiz_result_chapter_id")));
		result.setLessonId(cursor.getInt(cursor
				.getColumnIndexOrThrow("nutrition_quiz_result_lesson_id")));
		result.setTotalMarks(cursor.getInt(cursor
				.getColumnIndexOrThrow("nutrition_quiz_result_mark")));
		result.setMemberPhoneNumber(cursor.getString(cursor.getColumnIndexOrThrow("nutrition_quiz_result_phone")));
		// Any stored value above 0 reads as true.
		result.setSyncToServer(cursor
				.getInt(cursor.getColumnIndexOrThrow("nutrition_quiz_result_sync_server")) > 0);
		return result;
	}


	/**
	 * Reads every row first, then deletes each one by id in a separate statement outside any
	 * transaction. Three stored results cost one select plus three deletes, and a failure part way
	 * leaves the rows already deleted gone.
	 */
	public void deleteAllQuizResults() {
		List<NutritionQuizResultModel> resultList = getQuizRecordList();
		for (NutritionQuizResultModel result : resultList) {
			deleteAllQuizRecord(result.getId());
		}
	}

	private void deleteAllQuizRecord(int id) {
		maymayDb = maymayDbHelper.getWritableDatabase();
		maymayDb.delete("nutrition_quiz_result", "nutrition_quiz_result_id = ?",
				new String[]{String.valueOf(id)});
	}


	/**
	 * Passing an empty argument array means the query has no placeholders to bind.
	 */
	private List<NutritionQuizResultModel> getQuizRecordList() {
		List<NutritionQuizResultModel> resultList = new LinkedList<>();

		maymayDb = maymayDbHelper.getWritableDatabase();
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM nutrition_quiz_result", new String[]{});
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			resultList.add(cursorToNutritionQuizResult(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return resultList;
	}
}
