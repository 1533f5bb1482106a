/*
 * Reads alert messages from the message_content table and returns them as AlertMessageModel
 * objects. Every query keeps only rows with Active = 1 and IsDeleted = 0 and filters by alert
 * type. Pregnancy queries also key on week, baby queries on month, and the covid query on row id.
 * List methods return every match, possibly none, while single-row methods return null when
 * nothing matches and otherwise the cursor's first row. Each public method fetches the database
 * from the helper, runs one rawQuery, maps rows through cursorToMessageContent and closes the
 * cursor before returning.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.AlertMessageModel;

import java.util.ArrayList;
import java.util.List;

public class MessageContentDbAccess {
	/**
	 * Reassigned at the start of every public method, so it only holds whichever handle the last
	 * call fetched.
	 */
	private SQLiteDatabase mayMayDb;
	private MayMaySQLiteHelper mayMayDbHelper;

	public MessageContentDbAccess(Context context) {
		// Only the helper is kept; the database itself is fetched again on each call.
		this.mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
	}

	/**
	 * Returns messages for every week up to and including the given one, latest week first. For
	 * example, week 12 yields rows for week 12, then 11, and so on down to the lowest stored week.
	 */
	public List<AlertMessageModel> getMessageForPregnant(String alertType, int week) {
		mayMayDb = mayMayDbHelper.getWritableDatabase();
		List<AlertMessageModel> messageContents = new ArrayList<>();
		Cursor cursor =
				mayMayDb.rawQuery("SELECT * FROM message_content WHERE Active = 1 AND IsDeleted = 0 AND "
										  + "week <= ? AND alert_type =  ? ORDER BY week  DESC",
								  new String[] {String.valueOf(week),
												alertType});

		// On an empty result moveToFirst leaves the cursor after the last row, so the loop never
		// runs and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			messageContents.add(cursorToMessageContent(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return messageContents;
	}


	/**
	 * Picks one row of the type at random through ORDER BY RANDOM() LIMIT 1, ignoring week and
	 * month, so repeated calls can return different messages.
	 */
	public AlertMessageModel getRandomMessageForSingle(String alertType) {

		mayMayDb = mayMayDbHelper.getWritableDatabase();

		Cursor cursor =
				mayMayDb.rawQuery("SELECT * FROM message_content WHERE IsDeleted = 0 AND Active = 1 AND "
										  + "alert_type = ? ORDER BY RANDOM() LIMIT 1",
								  new String[] {alertType});
		AlertMessageModel messageForPregnant;
		// Checking the count first keeps cursorToMessageContent from reading a cursor that has no
		// row.
		if (cursor.getCount() < 1) {
			messageForPregnant = null;
		} else {
			cursor.moveToFirst();
			messageForPregnant = cursorToMessageContent(cursor);
		}
		cursor.close();
		return messageForPregnant;
	}

	/**
	 * Returns all rows of the type in whatever order the cursor yields, with no week or month
	 * filter and no sort.
	 */
	public List<AlertMessageModel> getMessageForSingle(String alertType) {

		mayMayDb = mayMayDbHelper.getWritableDatabase();
		List<AlertMessageModel> messageContents = new ArrayList<>();
		Cursor cursor =
				mayMayDb.rawQuery("SELECT * FROM message_content WHERE IsDeleted = 0 AND Active = 1 AND "
										  + "alert_type = ?",
								  new String[] {alertType});


		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			messageContents.add(cursorToMessageContent(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return messageContents;
	}

	/**
	 * Unlike getMessageForPregnant, this matches the week exactly rather than up to it. A week
	 * with no messages gives null even if earlier weeks have some.
	 */
	public AlertMessageModel getRandomMessageForPregnant(String alertType, int week) {

		mayMayDb = mayMayDbHelper.getWritableDatabase();

		Cursor cursor =
				mayMayDb.rawQuery("SELECT * FROM message_content WHERE Active = 1 AND IsDeleted = 0 AND "
										  + "week = ? AND alert_type =  ? ORDER BY RANDOM() LIMIT 1",
								  new String[] {String.valueOf(week),
												alertType});
		AlertMessageModel messageForPregnant;
		if (cursor.getCount() < 1) {
			messageForPregnant = null;
		} else {
			cursor.moveToFirst();
			messageForPregnant = cursorToMessageContent(cursor);
		}
		cursor.close();
		return messageForPregnant;
	}


	/**
	 * Only active, non-deleted rows count. If several rows share this week, type and serial tag,
	 * only the first one the cursor yields is returned. Returns null when none match.
	 */
	public AlertMessageModel getSerialMessageForPregnant(String alertType, int week, int serialTag) {
		mayMayDb = mayMayDbHelper.getWritableDatabase();

		Cursor cursor =
				mayMayDb.rawQuery("SELECT * FROM message_content WHERE Active = 1 AND IsDeleted = 0 AND "
										  + "week = ? AND alert_type = ? AND serial_tag = ? ",

								  new String[] {String.valueOf(week), alertType,
												String.valueOf(serialTag)});
		AlertMessageModel messageForPregnant;

		if (cursor.getCount() < 1) {
			messageForPregnant = null;
		} else {
			cursor.moveToFirst();
			messageForPregnant = cursorToMessageContent(cursor);
		}
		cursor.close();
		return messageForPregnant;
	}

	/**
	 * Works the same as getMessageForPregnant with month in place of week. For example, month 3
	 * returns rows for months 3, 2 and 1, in that order.
	 */
	public List<AlertMessageModel> getMessageForBaby(String alertType, int month) {
		mayMayDb = mayMayDbHelper.getWritableDatabase();
		List<AlertMessageModel> messageContents = new ArrayList<>();
		Cursor cursor =
				mayMayDb.rawQuery("SELECT * FROM message_content WHERE Active = 1 AND IsDeleted = 0 AND "
										  + "month <= ? AND alert_type =  ? ORDER BY month  DESC",
								  new String[] {String.valueOf(month),
												alertType});

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			messageContents.add(cursorToMessageContent(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return messageContents;
	}

	/**
	 * Matches the month exactly and returns one random row, or null when that month has none of
	 * this type.
	 */
	public AlertMessageModel getRandomMessageForBaby(String alertType, int month) {
		mayMayDb = mayMayDbHelper.getWritableDatabase();

		Cursor cursor =
				mayMayDb.rawQuery("SELECT * FROM message_content WHERE Active = 1 AND IsDeleted = 0 AND "
										  + "month = ? AND alert_type = ? ORDER BY RANDOM() LIMIT 1",
								  new String[] {String.valueOf(month),
												alertType});
		AlertMessageModel messageForBaby;
		if (cursor.getCount() < 1) {
			messageForBaby = null;
		} else {
			cursor.moveToFirst();
			messageForBaby = cursorToMessageContent(cursor);
		}
		cursor.close();
		return messageForBaby;
	}


	/**
	 * Like getSerialMessageForPregnant, but keyed on month.
	 */
	public AlertMessageModel getSerialMessageForBaby(String alertType, int month, int serialTag) {
		mayMayDb = mayMayDbHelper.getWritableDatabase();

		Cursor cursor =
				mayMayDb.rawQuery("SELECT * FROM message_content WHERE Active = 1 AND IsDeleted = 0 AND "
										  + "month = ? AND alert_type = ? AND serial_tag = ? ",

								  new String[] {String.valueOf(month), alertType,
												String.valueOf(serialTag)});
		AlertMessageModel serialMessageForBaby;

		if (cursor.getCount() < 1) {
			serialMessageForBaby = null;
		} else {
			cursor.moveToFirst();
			serialMessageForBaby = cursorToMessageContent(cursor);
		}
		cursor.close();
		return serialMessageForBaby;
	}

	/**
	 * Both the id and the alert type must match, so an existing id stored under a different type
	 * still yields null.
	 */
	public AlertMessageModel getSerialMessageForCovid(String alertType, int id) {
		mayMayDb = mayMayDbHelper.getWritableDatabase();

		Cursor cursor =
				mayMayDb.rawQuery("SELECT * FROM message_content WHERE Active = 1 AND IsDeleted = 0 AND "
										  + "alert_type = ? AND id = ? ",

								  new String[]{alertType,
												String.valueOf(id)});
		AlertMessageModel serialMessageForCovid;

		if (cursor.getCount() < 1) {
			serialMessageForCovid = null;
		} else {
			cursor.moveToFirst();
			serialMessageForCovid = cursorToMessageContent(cursor);
		}
		cursor.close();
		return serialMessageForCovid;
	}

	/**
	 * Maps the row at the cursor's current position. getColumnIndexOrThrow throws
	 * IllegalArgumentException if a named column is absent, which is why every query selects all
	 * columns. Active and IsDeleted become true for any value above 0.
	 */
	private AlertMessageModel cursorToMessageContent(Cursor cursor) {
		AlertMessageModel newMessageContent = new AlertMessageModel();
		newMessageContent.setAlertId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
		newMessageContent.setAlertType(cursor.getString(cursor.getColumnIndexOrThrow("alert_type")));
		newMessageContent.setWeek(cursor.getInt(cursor.getColumnIndexOrThrow("week")));
		newMessageContent.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
		newMessageContent.setMessageInEnglish(cursor.getString(cursor.getColumnIndexOrThrow("message_english")));
		newMessageContent.setMessageInMyanmar(cursor.getString(cursor.getColumnIndexOrThrow("message_myanmar")));
		newMessageContent.setMessageInSaKawKaren(cursor.getString(cursor.getColumnIndexOrThrow("message_sakawkaren")));
		newMessageContent.setMessageInMon(cursor.getString(cursor.getColumnIndexOrThrow("message_mon")));
		newMessageContent.setMessageInShan(cursor.getString(cursor.getColumnIndexOrThrow("message_shan")));
		newMessageContent.setMessageInPoeKaren(cursor.getString(cursor.getColumnIndexOrThrow("message_poekaren")));
		newMessageContent.setAlertCode(cursor.getString(cursor.getColumnIndexOrThrow("alert_code")));
		newMessageContent.setSerialTag(cursor.getInt(cursor.getColumnIndexOrThrow("serial_tag")));
		newMessageContent.setWhoPosted(cursor.getString(cursor.getColumnIndexOrThrow("who_posted")));
		newMessageContent.setDataUsage(cursor.getInt(cursor.getColumnIndexOrThrow("data_usage")));
		newMessageContent.setPostedDateTime(cursor.getString(cursor.getColumnIndexOrThrow("posted_date_time")));
		newMessageContent.setAccesstime(cursor.getString(cursor.getColumnIndexOrThrow("Accesstime")));
		newMessageContent.setActive(cursor.getInt(cursor.getColumnIndexOrThrow("Active")) > 0);
		newMessageContent.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("IsDeleted")) > 0);
		newMessageContent.setRahineAudio(cursor.getString(cursor.getColumnIndexOrThrow("RakhineAudio")));
		newMessageContent.setMessageInKaChin(cursor.getString(cursor.getColumnIndexOrThrow("message_kachin")));
		newMessageContent.setMessageInRaKhine(cursor.getString(cursor.getColumnIndexOrThrow("message_rakhine")));
		newMessageContent.setChinAudio(cursor.getString(cursor.getColumnIndexOrThrow("ChinAudio")));
		newMessageContent.setKayahAudio(cursor.getString(cursor.getColumnIndexOrThrow("KayahAudio")));

		newMessageContent.setMessageInChin(cursor.getString(cursor.getColumnIndexOrThrow("message_chin")));
		newMessageContent.setMessageInKayah(cursor.getString(cursor.getColumnIndexOrThrow("message_kayah")));

		return newMessageContent;
	}


}
