/*
 * Reads advertisement rows by their place column and turns them into AdsModel objects. It can
 * return all rows for a place or one row picked at random. Every reader hands its cursor row to
 * cursorToAdsContent, which looks up each column by name. The single-row readers return null when
 * the place has no rows.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.AdsModel;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementDbAccess {

    private SQLiteDatabase mayMayDb;
    private MayMaySQLiteHelper mayMayDbHelper;

    public AdvertisementDbAccess(Context context) {
        mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
    }

    public List<AdsModel> getAdsListByPlace(String place) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        String selectQuery = "SELECT * FROM advertisement WHERE place = ?";

        List<AdsModel> dsList = new ArrayList<AdsModel>();

        Cursor cursor = mayMayDb.rawQuery(selectQuery, new String[]{place});

        // looping through all rows and adding to list
        cursor.moveToFirst();
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop never
        // runs and an empty list is returned.
        while (!cursor.isAfterLast()) {
            AdsModel ds = cursorToAdsContent(cursor);
            dsList.add(ds);
            cursor.moveToNext();
        }
        cursor.close();
        return dsList;
    }

    public AdsModel getAdsObjectByPlace(String place) {
        mayMayDb = mayMayDbHelper.getWritableDatabase();

        // ORDER BY RANDOM() LIMIT 1 shuffles the matching rows and keeps one, so repeated calls
        // can return different ads for the same place.
        String query = "SELECT * FROM advertisement WHERE place = ? ORDER BY RANDOM() LIMIT 1";
        Cursor cursor = mayMayDb.rawQuery(query, new String[]{place});

        AdsModel ds;
        if(cursor.getCount() < 1)
        {
            ds = null;
        }else
        {
            cursor.moveToFirst();
            ds = cursorToAdsContent(cursor);
        }
        cursor.close();
        return ds;
    }

    /**
     * Runs the same query as getAdsObjectByPlace with the place fixed to "banner".
     */
    public AdsModel getRandomBannerAds() {
        mayMayDb = mayMayDbHelper.getWritableDatabase();
        String place = "banner";
        String query = "SELECT * FROM advertisement WHERE place = ? ORDER BY RANDOM() LIMIT 1";
        Cursor cursor = mayMayDb.rawQuery(query, new String[]{place});

        AdsModel ds;
        if(cursor.getCount() < 1)
        {
            ds = null;
        }else
        {
            cursor.moveToFirst();
            ds = cursorToAdsContent(cursor);
        }
        cursor.close();
        return ds;
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter.
     * getColumnIndexOrThrow throws IllegalArgumentException if any named column is absent from the
     * result.
     */
    private AdsModel cursorToAdsContent(Cursor cursor)
    {
        AdsModel ads = new AdsModel();
        ads.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        ads.setPicture(cursor.getString(cursor.getColumnIndexOrThrow("picture")));
        ads.setWeborfblink(cursor.getString(cursor.getColumnIndexOrThrow("wfb_link")));
        ads.setLinkText(cursor.getString(cursor.getColumnIndexOrThrow("link_text")));
        ads.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
        ads.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        ads.setPlace(cursor.getString(cursor.getColumnIndexOrThrow("place")));
        ads.setDate_from(cursor.getString(cursor.getColumnIndexOrThrow("date_from")));
        ads.setDate_to(cursor.getString(cursor.getColumnIndexOrThrow("date_to")));
        return ads;
    }
}
