/*
 * Keeps each member's progress through nutrition chapters in the local SQLite table
 * shwe_may_may_nutrition, one row per chapter and phone, with four completion flags, a commit flag
 * and a server-sync flag. Writers turn a NutritionProgressModel into ContentValues, and most
 * readers turn rows back into models through cursorToNutritionProgress, which finds columns by
 * name. Every method first reopens the writable database from the shared helper into the maymayDb
 * field, so no call order is needed between methods. addProgress does not look for an existing
 * row, so isNotExit is the way to test for one before inserting.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseBooleanArray;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionProgressModel;

import java.util.LinkedList;
import java.util.List;

public class ShweMayMayNutritionDbAccess {

	private MayMaySQLiteHelper maymayDbHelper;
	/**
	 * Reassigned at the start of every method, so it only ever holds the handle the current call
	 * fetched.
	 */
	private SQLiteDatabase maymayDb;
	/**
	 * Read only by deleteAllShweMayMayNutrition, to get the logged-in member's phone.
	 */
	private SharePreferenceHelper sharePreferenceHelper;
	
	public ShweMayMayNutritionDbAccess(Context context) {
		// The helper comes from getInstance, so every access object built from a context shares it
		// rather than opening its own.
		maymayDbHelper = MayMaySQLiteHelper.getInstance(context);
		sharePreferenceHelper = new SharePreferenceHelper(context);
	}

	/**
	 * Inserts a new row without putting shwe_may_may_nutrition_id, so the table's own default
	 * decides the id; a second call for the same chapter and phone is not blocked here.
	 */
	public void addProgress(NutritionProgressModel nutrition) {
		maymayDb = maymayDbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("shwe_may_may_nutrition_chapter_id", nutrition.getChapterId());
		cv.put("shwe_may_may_nutrition_phone", nutrition.getMemberPhone());
		// Boolean values are bound to SQLite as 1 or 0, which the readers below turn back into
		// booleans by testing for a value above zero.
		cv.put("shwe_may_may_nutrition_key_message", nutrition.isCompleteKeyMessage());
		cv.put("shwe_may_may_nutrition_article", nutrition.isCompleteArticle());
		cv.put("shwe_may_may_nutrition_video", nutrition.isCompleteVideo());
		cv.put("shwe_may_may_nutrition_quiz", nutrition.isCompleteQuiz());
		cv.put("shwe_may_may_nutrition_commit", nutrition.isCommit());
		cv.put("shwe_may_may_nutrition_sync_server", nutrition.isSyncToServer());

		// The transaction commits only if setTransactionSuccessful is reached; if insert throws,
		// endTransaction in the finally block rolls it back.
		maymayDb.beginTransaction();
		try {
			maymayDb.insert("shwe_may_may_nutrition", null, cv);
			maymayDb.setTransactionSuccessful();
		} finally {
			maymayDb.endTransaction();
		}

	}

	/**
	 * Rewrites every column of the row whose id equals nutrition.getId(), including the id itself
	 * with the same value; if no row has that id nothing changes, and unlike addProgress no
	 * transaction is used.
	 */
	public void updateProgress(NutritionProgressModel nutrition) {
		maymayDb = maymayDbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("shwe_may_may_nutrition_id", nutrition.getId());
		cv.put("shwe_may_may_nutrition_chapter_id", nutrition.getChapterId());
		cv.put("shwe_may_may_nutrition_phone", nutrition.getMemberPhone());
		cv.put("shwe_may_may_nutrition_key_message", nutrition.isCompleteKeyMessage());
		cv.put("shwe_may_may_nutrition_article", nutrition.isCompleteArticle());
		cv.put("shwe_may_may_nutrition_video", nutrition.isCompleteVideo());
		cv.put("shwe_may_may_nutrition_quiz", nutrition.isCompleteQuiz());
		cv.put("shwe_may_may_nutrition_commit", nutrition.isCommit());
		cv.put("shwe_may_may_nutrition_sync_server", nutrition.isSyncToServer());
		maymayDb.update("shwe_may_may_nutrition", cv, "shwe_may_may_nutrition_id = ?", new String[] { String.valueOf(nutrition.getId()) });

	}

	/**
	 * Returns the rows of every member, not only one phone, and reads columns by position rather
	 * than by name.
	 */
	public List<NutritionProgressModel> getAllProgressList() {
		List<NutritionProgressModel> completedChapterList = new LinkedList<NutritionProgressModel>();

		maymayDb = maymayDbHelper.getWritableDatabase();

		Cursor cursor = maymayDb.rawQuery("SELECT * FROM shwe_may_may_nutrition", new String[] {});
		if (cursor.moveToFirst()) {
			do {
				NutritionProgressModel nutrition = new NutritionProgressModel();
				// The positions assume the column order id, chapter id, phone, key message,
				// article, video, quiz, commit, sync server, as indexes 0 to 8.
				nutrition.setId(cursor.getInt(0));
				nutrition.setChapterId(cursor.getInt(1));
				nutrition.setMemberPhone(cursor.getString(2));

				// Any stored value above zero counts as true, so 1 gives true and 0 gives false.
				boolean complete_key_message = cursor.getInt(3) > 0 ? true : false;
				nutrition.setCompleteKeyMessage(complete_key_message);

				boolean complete_article = cursor.getInt(4) > 0 ? true : false;
				nutrition.setCompleteArticle(complete_article);

				boolean complete_video = cursor.getInt(5) > 0 ? true : false;
				nutrition.setCompleteVideo(complete_video);

				boolean complete_quiz = cursor.getInt(6) > 0 ? true : false;
				nutrition.setCompleteQuiz(complete_quiz);

				boolean commit = cursor.getInt(7) > 0 ? true : false;
				nutrition.setCommit(commit);

				boolean sync_server = cursor.getInt(8) > 0 ? true : false;
				nutrition.setSyncToServer(sync_server);

				completedChapterList.add(nutrition);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return completedChapterList;
	}

	/**
	 * Returns null when no row matches; if several rows share the chapter and phone, only the
	 * first one the cursor returns is used.
	 */
	public NutritionProgressModel getProgress(int chapterId, String phone) {
		NutritionProgressModel nutrition = null;
		maymayDb = maymayDbHelper.getWritableDatabase();
		// String.valueOf turns a null phone into the text "null", which is then matched literally.
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM shwe_may_may_nutrition WHERE shwe_may_may_nutrition_chapter_id = ? AND shwe_may_may_nutrition_phone = ?", new String[] { String.valueOf(chapterId), String.valueOf(phone) });
		if (cursor.getCount() < 1) {
			cursor.close();
			return nutrition;
		}
		cursor.moveToFirst();
		nutrition = cursorToNutritionProgress(cursor);
		cursor.close();
		return nutrition;
	}

	/**
	 * Collects chapter ids in cursor order; with no matching rows moveToFirst leaves the cursor
	 * after the last row, so the loop is skipped and the list is empty.
	 */
	public List<Integer> getAllProgressChapterId(String phone) {
		List<Integer> chapterList = new LinkedList<Integer>();
		maymayDb = maymayDbHelper.getWritableDatabase();
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM shwe_may_may_nutrition WHERE shwe_may_may_nutrition_phone = ?", new String[] { String.valueOf(phone) });
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			NutritionProgressModel model = cursorToNutritionProgress(cursor);
			chapterList.add(model.getChapterId());
			cursor.moveToNext();
		}
		cursor.close();
		return chapterList;
	}
	
	/**
	 * Same scan as getAllProgressChapterId, but keeps only chapters whose commit flag is set.
	 */
	public List<Integer> getAllChapterIdsThatCommit(String phone){
		List<Integer> chapterList = new LinkedList<Integer>();
		maymayDb = maymayDbHelper.getWritableDatabase();
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM shwe_may_may_nutrition WHERE shwe_may_may_nutrition_phone = ?", new String[] { String.valueOf(phone) });
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			NutritionProgressModel model = cursorToNutritionProgress(cursor);
			if(model.isCommit()){
				chapterList.add(model.getChapterId());
			}
			cursor.moveToNext();
		}
		cursor.close();
		return chapterList;
	}

	/**
	 * Maps chapter id to commit flag for this phone's rows whose four completion flags are all 1
	 * and whose sync flag is 0. For example, unsynced complete rows for chapter 2 with commit set
	 * and chapter 5 without it give {2: true, 5: false}, while an already synced or half-finished
	 * chapter is left out.
	 */
	public SparseBooleanArray getUnSyncAllCompletedCommitments(String phone) {
		maymayDb = maymayDbHelper.getWritableDatabase();
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM shwe_may_may_nutrition WHERE shwe_may_may_nutrition_phone = ? AND shwe_may_may_nutrition_key_message = ? AND shwe_may_may_nutrition_article = ? AND shwe_may_may_nutrition_video = ? AND shwe_may_may_nutrition_quiz = ? AND shwe_may_may_nutrition_sync_server = ?", new String[] { String.valueOf(phone), String.valueOf(1), String.valueOf(1), String.valueOf(1), String.valueOf(1), String.valueOf(0) });
		cursor.moveToFirst();
		SparseBooleanArray comArray = new SparseBooleanArray();
		while (!cursor.isAfterLast()) {
			NutritionProgressModel model = cursorToNutritionProgress(cursor);
			// append also accepts keys out of order, and a repeated chapter id overwrites the
			// earlier value.
			comArray.append(model.getChapterId(), model.isCommit());
			cursor.moveToNext();
		}
		cursor.close();
		return comArray;
	}

	/**
	 * Returns true when no row exists for this chapter and phone, and false when one or more do.
	 */
	public boolean isNotExit(int chapterId, String phone) {
		maymayDb = maymayDbHelper.getWritableDatabase();
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM shwe_may_may_nutrition WHERE shwe_may_may_nutrition_chapter_id = ? AND shwe_may_may_nutrition_phone = ?", new String[] { String.valueOf(chapterId), String.valueOf(phone) });

		if (cursor.getCount() < 1) {
			cursor.close();
			return true;
		}

		cursor.close();
		return false;
	}

	/**
	 * True only when a row exists and all four completion flags are set; the commit and sync flags
	 * play no part, and a missing row gives false.
	 */
	public boolean isAllComplete(int chapterId, String phone) {
		NutritionProgressModel model = null;
		maymayDb = maymayDbHelper.getWritableDatabase();
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM shwe_may_may_nutrition WHERE shwe_may_may_nutrition_chapter_id = ? AND shwe_may_may_nutrition_phone = ?", new String[] { String.valueOf(chapterId), phone });
		if (cursor.getCount() < 1) {
			cursor.close();
			return false;
		}
		cursor.moveToFirst();
		model = cursorToNutritionProgress(cursor);
		cursor.close();

		if (model != null && model.isCompleteKeyMessage() && model.isCompleteArticle() && model.isCompleteVideo() && model.isCompleteQuiz())
			return true;
		else
			return false;
	}

	/**
	 * Removes only the rows of the phone stored as the logged-in member, one delete call per row,
	 * without a wrapping transaction.
	 */
	public void deleteAllShweMayMayNutrition() {
		List<NutritionProgressModel> nutritionProgressList = getAllNutritionProgress(sharePreferenceHelper.getLoginMemberPhone());
		for (NutritionProgressModel nutritionProgress : nutritionProgressList) {
			deleteShweMayMayNutritionRecord(nutritionProgress.getId());
		}
	}

	/**
	 * Deletes by primary key; an id with no row deletes nothing.
	 */
	private void deleteShweMayMayNutritionRecord(int id) {
		maymayDb = maymayDbHelper.getWritableDatabase();
		maymayDb.delete("shwe_may_may_nutrition", "shwe_may_may_nutrition_id = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * Same query as getAllProgressChapterId but keeps whole models, giving
	 * deleteAllShweMayMayNutrition the ids it needs.
	 */
	private List<NutritionProgressModel> getAllNutritionProgress(String phone) {
		List<NutritionProgressModel> chapterList = new LinkedList<NutritionProgressModel>();
		maymayDb = maymayDbHelper.getWritableDatabase();
		Cursor cursor = maymayDb.rawQuery("SELECT * FROM shwe_may_may_nutrition WHERE shwe_may_may_nutrition_phone = ?", new String[] { String.valueOf(phone) });
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			NutritionProgressModel model = cursorToNutritionProgress(cursor);
			chapterList.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return chapterList;
	}

	/**
	 * Looks each column up by name, so column order does not matter, but getColumnIndexOrThrow
	 * throws IllegalArgumentException if a column is missing from the cursor; the caller must have
	 * moved the cursor onto a row.
	 */
	private NutritionProgressModel cursorToNutritionProgress(Cursor cursor) {
		NutritionProgressModel nutrition = new NutritionProgressModel();
		nutrition.setId(cursor.getInt(cursor.getColumnIndexOrThrow("shwe_may_may_nutrition_id")));
		nutrition.setChapterId(cursor.getInt(cursor.getColumnIndexOrThrow("shwe_may_may_nutrition_chapter_id")));
		nutrition.setMemberPhone(cursor.getString(cursor.getColumnIndexOrThrow("shwe_may_may_nutrition_phone")));

		boolean isKeyMessageCompleted = cursor.getInt(cursor.getColumnIndexOrThrow("shwe_may_may_nutrition_key_message")) > 0 ? true : false;
		nutrition.setCompleteKeyMessage(isKeyMessageCompleted);

		boolean isArticleCompleted = cursor.getInt(cursor.getColumnIndexOrThrow("shwe_may_may_nutrition_article")) > 0 ? true : false;
		nutrition.setCompleteArticle(isArticleCompleted);

		boolean isVideoCompleted = cursor.getInt(cursor.getColumnIndexOrThrow("shwe_may_may_nutrition_video")) > 0 ? true : false;
		nutrition.setCompleteVideo(isVideoCompleted);

		boolean isQuizCompleted = cursor.getInt(cursor.getColumnIndexOrThrow("shwe_may_may_nutrition_quiz")) > 0 ? true : false;
		nutrition.setCompleteQuiz(isQuizCompleted);

		boolean isCommit = cursor.getInt(cursor.getColumnIndexOrThrow("shwe_may_may_nutrition_commit")) > 0 ? true : false;
		nutrition.setCommit(isCommit);

		boolean isSync = cursor.getInt(cursor.getColumnIndexOrThrow("shwe_may_may_nutrition_sync_server")) > 0 ? true : false;
		nutrition.setSyncToServer(isSync);

		return nutrition;
	}

}
