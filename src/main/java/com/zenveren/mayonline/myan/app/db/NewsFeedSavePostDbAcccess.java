/*
 * Converts saved news feed posts between NewsFeedContentSaveModel objects and table rows in both
 * directions without opening a database itself. addSavePostData builds ContentValues for a caller
 * to write, and cursorToSavePost turns every row of a caller's cursor into models. Both methods
 * must use the same column names, since the reader throws when a column is missing. Both are
 * static and the class keeps no state.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContentSaveModel;

import java.util.ArrayList;

public class NewsFeedSavePostDbAcccess {

	/**
	 * Keys are column names, and the caller supplies the table and runs the write. The follow flag
	 * is stored as 1 or 0, which cursorToSavePost turns back into a boolean.
	 */
	public static ContentValues addSavePostData(NewsFeedContentSaveModel newsFeedContentSaveModel) {


		ContentValues values = new ContentValues();

		values.put("article_id", newsFeedContentSaveModel.getArticleId());
		values.put("category_name", newsFeedContentSaveModel.getCategoryName());
		values.put("title", newsFeedContentSaveModel.getTitle());
		values.put("content", newsFeedContentSaveModel.getContent());
		values.put("photo", newsFeedContentSaveModel.getPhoto());
		values.put("create_date", newsFeedContentSaveModel.getCreateDate());
		values.put("like_count", newsFeedContentSaveModel.getLikeCount());
		values.put("useful_count", newsFeedContentSaveModel.getUsefulCount());
		values.put("thank_count", newsFeedContentSaveModel.getThankCount());
		values.put("provider_name", newsFeedContentSaveModel.getProviderName());
		values.put("provider_guid", newsFeedContentSaveModel.getProviderGUID());
		values.put("provider_photo", newsFeedContentSaveModel.getProviderPhoto());
		values.put("react_type", newsFeedContentSaveModel.getReactType());
		values.put("articleType", newsFeedContentSaveModel.getArticleType());
		values.put("thumbnail", newsFeedContentSaveModel.getThumbnail());
		values.put("video_url", newsFeedContentSaveModel.getVideoUrl());
		values.put("isfollow", newsFeedContentSaveModel.isFollow());

		return values;
	}

	/**
	 * Starts from the first row wherever the cursor was positioned and leaves it after the last
	 * row; closing it is up to the caller. An empty cursor gives an empty list.
	 */
	public static  ArrayList<NewsFeedContentSaveModel> cursorToSavePost(Cursor cursor) {
		ArrayList<NewsFeedContentSaveModel> savedPostList = new ArrayList<>();
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			NewsFeedContentSaveModel newsFeedContentSaveModel = new NewsFeedContentSaveModel();
			newsFeedContentSaveModel.setArticleId(cursor.getString(cursor.getColumnIndexOrThrow("article_id")));
			newsFeedContentSaveModel.setCategoryName(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
			newsFeedContentSaveModel.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
			newsFeedContentSaveModel.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
			newsFeedContentSaveModel.setPhoto(cursor.getString(cursor.getColumnIndexOrThrow("photo")));
			newsFeedContentSaveModel.setCreateDate(cursor.getString(cursor.getColumnIndexOrThrow("create_date")));
			newsFeedContentSaveModel.setLikeCount(cursor.getInt(cursor.getColumnIndexOrThrow("like_count")));
			newsFeedContentSaveModel.setUsefulCount(cursor.getInt(cursor.getColumnIndexOrThrow("useful_count")));
			newsFeedContentSaveModel.setThankCount(cursor.getInt(cursor.getColumnIndexOrThrow("thank_count")));
			newsFeedContentSaveModel.setProviderName(cursor.getString(cursor.getColumnIndexOrThrow("provider_name")));
			newsFeedContentSaveModel.setProviderGUID(cursor.getString(cursor.getColumnIndexOrThrow("provider_guid")));
			newsFeedContentSaveModel.setProviderPhoto(cursor.getString(cursor.getColumnIndexOrThrow("provider_photo")));
			newsFeedContentSaveModel.setReactType(cursor.getString(cursor.getColumnIndexOrThrow("react_type")));
			newsFeedContentSaveModel.setArticleType(cursor.getString(cursor.getColumnIndexOrThrow("articleType")));
			newsFeedContentSaveModel.setThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")));
			newsFeedContentSaveModel.setVideoUrl(cursor.getString(cursor.getColumnIndexOrThrow("video_url")));
			// Any value above 0 reads as true, so a stored 1 becomes true and 0 becomes false.
			newsFeedContentSaveModel.setFollow(cursor.getInt(cursor.getColumnIndexOrThrow("isfollow")) > 0);

			savedPostList.add(newsFeedContentSaveModel);
			cursor.moveToNext();
		}

		return savedPostList;
	}
}
