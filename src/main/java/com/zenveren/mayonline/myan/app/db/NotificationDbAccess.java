/*
 * Builds ContentValues for notification rows: a full set from a NotificationModel for writing a
 * row, and a set holding only the state column for changing a row's state. Neither method touches
 * the database; the caller applies the values.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;

import com.zenveren.mayonline.myan.app.models.NotificationModel;

public class NotificationDbAccess {
	public static ContentValues addNotificationData(NotificationModel notificationModel) {
		ContentValues values = new ContentValues();

		values.put("title", notificationModel.getNotificationTitle());
		values.put("body", notificationModel.getNotificationBody());
		values.put("description", notificationModel.getNotificationDescription());
		values.put("time", notificationModel.getNotificationTime());
		values.put("type", notificationModel.getNotificationType());
		values.put("state", notificationModel.getNotificationState());
		return values;
	}

	/**
	 * Only state is put, so an update with these values leaves title, body and the other columns
	 * as they were.
	 */
	public static ContentValues updateNotification(String MADE_OK) {
		ContentValues values = new ContentValues();
		values.put("state", MADE_OK);
		return values;
	}

}
