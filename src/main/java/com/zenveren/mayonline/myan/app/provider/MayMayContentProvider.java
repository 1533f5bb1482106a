/*
 * Exposes the app's local SQLite tables through content URIs so that other components can insert,
 * query, update and delete rows through a ContentResolver. A static UriMatcher turns each incoming
 * URI into an integer code. Every data method switches on that code to pick a table and, for URIs
 * that end in a number, a key column to filter on. onCreate opens one writable database from the
 * shared helper and keeps it in the db field, which every later call uses. Writes notify the
 * ContentResolver afterwards, and query cursors register for those notifications, so open cursors
 * learn about changes.
 */
package com.zenveren.mayonline.myan.app.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;

public class MayMayContentProvider extends ContentProvider {

    /**
     * Log tag used by the error logging in the member, achievement, advertisement and survey
     * question insert branches.
     */
    private static final String TAG = "MayMayContentProvider";

    /**
     * Authority part of every URI below; the UriMatcher registrations use the same value, so URIs
     * built from these constants match their patterns.
     */
    private static final String PROVIDER_NAME = "com.zenveren.mayonline.myan.app.sync";

    /**
     * Collection URIs; the path segment after the authority is what the UriMatcher compares. The
     * path name is not always the table name: "achievements" and "advertisements" map to the
     * tables "achievement" and "advertisement".
     */
    public static final String URL_MEMBER = "content://" + PROVIDER_NAME + "/members";
    public static final String URL_ACHIEVEMENT = "content://" + PROVIDER_NAME + "/achievements";
    public static final String URL_ADVERTISEMENT = "content://" + PROVIDER_NAME + "/advertisements";
    public static final String URL_SURVEY_QUESTION = "content://" + PROVIDER_NAME + "/survey_question";
    public static final String URL_NOTIFICATION = "content://" + PROVIDER_NAME + "/notification";
    public static final String URL_KPI_MASTER = "content://" + PROVIDER_NAME + "/kpi_master";
    public static final String URL_KPI_DETAIL = "content://" + PROVIDER_NAME + "/kpi_detail";
    public static final String URL_SAVE_POST = "content://" + PROVIDER_NAME + "/save_post";

    /**
     * Parsed forms of the URLs, used as the base that insert appends a new row ID to.
     */
    public static final Uri CONTENT_URI_MEMBER = Uri.parse(URL_MEMBER);
    public static final Uri CONTENT_URI_ACHIEVEMENT = Uri.parse(URL_ACHIEVEMENT);
    public static final Uri CONTENT_URI_ADVERTISEMENT = Uri.parse(URL_ADVERTISEMENT);
    public static final Uri CONTENT_URI_SURVEY_QUESTION = Uri.parse(URL_SURVEY_QUESTION);
    public static final Uri CONTENT_URI_NOTIFICATION = Uri.parse(URL_NOTIFICATION);
    public static final Uri CONTENT_URI_KPI_MASTER = Uri.parse(URL_KPI_MASTER);
    public static final Uri CONTENT_URI_KPI_DETAIL = Uri.parse(URL_KPI_DETAIL);
    public static final Uri CONTENT_URI_SAVE_POST = Uri.parse(URL_SAVE_POST);


    // integer values used in content URI
    public static final int MEMBER = 1;
    /**
     * Each table has a collection code and an item code exactly one higher (for example MEMBER 1
     * and MEMBER_ID 2); every switch and getType pairs them this way.
     */
    public static final int MEMBER_ID = 2;
    public static final int ACHIEVEMENT = 3;
    public static final int ACHIEVEMENT_ID = 4;
    public static final int ADVERTISEMENT = 7;
    public static final int ADVERTISEMENT_ID = 8;
    public static final int SURVEY_QUESTION = 9;
    public static final int SURVEY_QUESTION_ID = 10;
    public static final int NOTIFICATION = 11;
    public static final int NOTIFICATION_ID = 12;
    public static final int KPI_MASTER = 13;
    public static final int KPI_MASTER_ID = 14;
    public static final int KPI_DETAIL = 15;
    public static final int KPI_DETAIL_ID = 16;
    public static final int SAVE_POST = 17;
    public static final int SAVE_POST_ID = 18;


    // maps content URI "patterns" to the integer values that were set above
    static final UriMatcher uriMatcher;

    static {
        // NO_MATCH makes match() return -1 for any unregistered URI, so it falls into each
        // method's default branch and throws.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(PROVIDER_NAME, "members", MEMBER);
        // The "#" wildcard matches only a numeric segment, so ID branches always see digits at
        // path index 1; "members/abc" matches nothing and is rejected.
        uriMatcher.addURI(PROVIDER_NAME, "members/#", MEMBER_ID);
        uriMatcher.addURI(PROVIDER_NAME, "achievements", ACHIEVEMENT);
        uriMatcher.addURI(PROVIDER_NAME, "achievements/#", ACHIEVEMENT_ID);
        uriMatcher.addURI(PROVIDER_NAME, "advertisements", ADVERTISEMENT);
        uriMatcher.addURI(PROVIDER_NAME, "advertisements/#", ADVERTISEMENT_ID);
        uriMatcher.addURI(PROVIDER_NAME, "survey_question", SURVEY_QUESTION);
        uriMatcher.addURI(PROVIDER_NAME, "survey_question/#", SURVEY_QUESTION_ID);
        uriMatcher.addURI(PROVIDER_NAME, "notification", NOTIFICATION);
        uriMatcher.addURI(PROVIDER_NAME, "notification/#", NOTIFICATION_ID);
        uriMatcher.addURI(PROVIDER_NAME, "kpi_master", KPI_MASTER);
        uriMatcher.addURI(PROVIDER_NAME, "kpi_master/#", KPI_MASTER_ID);
        uriMatcher.addURI(PROVIDER_NAME, "kpi_detail", KPI_DETAIL);
        uriMatcher.addURI(PROVIDER_NAME, "kpi_detail/#", KPI_DETAIL_ID);
        uriMatcher.addURI(PROVIDER_NAME, "save_post", SAVE_POST);
        uriMatcher.addURI(PROVIDER_NAME, "save_post/#", SAVE_POST_ID);
    }

    /**
     * Single database handle opened in onCreate and shared by every method; insert, query, update
     * and delete assume onCreate has already run.
     */
    private SQLiteDatabase db;

    /**
     * The framework creates the provider through this no-argument constructor; setup waits for
     * onCreate, where a Context is available.
     */
    public MayMayContentProvider() {
    }

    @Override
    public boolean onCreate() {
        // Uses the helper's shared instance, so this provider and any other user of getInstance
        // share the same helper.
        MayMaySQLiteHelper helper = MayMaySQLiteHelper.getInstance(getContext());
        db = helper.getWritableDatabase();
        // Reports success to the framework only when a database handle was obtained.
        return db != null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        // Only collection codes are handled; an ID URI such as members/5 reaches the default
        // branch and throws.
        switch (uriMatcher.match(uri)) {

            case MEMBER: {
                // Starts at 0 so that, if the insert throws and is caught, the row > 0 check below
                // fails and null is returned.
                long row = 0;
                try {
                    // The transaction is always closed by endTransaction in the finally block,
                    // whether the insert succeeds or throws.
                    db.beginTransaction();
                    // CONFLICT_REPLACE deletes any existing row that clashes on a unique or
                    // primary key and inserts the new one, so re-sending the same record
                    // overwrites it instead of failing. The result is the new row ID, or -1 on
                    // failure.
                    row = db.insertWithOnConflict(
                            "members",
                            null,values,
                            SQLiteDatabase.CONFLICT_REPLACE
                    );
                    // Reached only when the insert did not throw; endTransaction commits only if
                    // this flag was set, otherwise it rolls back.
                    db.setTransactionSuccessful();
                    Log.i("CONTENT_PROVIDER_MEMBER", "Inserted : "+row);
                }catch (SQLiteException e) {
                    Log.e(TAG, "insert: member", e);
                } finally {
                    db.endTransaction();
                }

                // If record is added successfully
                if (row > 0) {
                    Uri _uri = ContentUris.withAppendedId(CONTENT_URI_MEMBER, row);
                    if (getContext() != null) {
                        // Notifying the item URI also reaches cursors registered on the members
                        // collection, because setNotificationUri watches descendant URIs.
                        getContext().getContentResolver().notifyChange(_uri, null);
                    }
                    return _uri;
                } else {
                    return null;
                }
            }

            // Writes to the "achievement" table, although the URI path is "achievements"; query,
            // update and delete use the same table name.
            case ACHIEVEMENT: {
                long row = 0;
                try {
                    db.beginTransaction();
                    row = db.insertWithOnConflict(
                            "achievement",
                            null,values,
                            SQLiteDatabase.CONFLICT_REPLACE
                    );
                    db.setTransactionSuccessful();
                    Log.i("CONTENT_PROVIDER_ACHV", "Inserted : "+row);
                }catch (SQLiteException e) {
                    Log.e(TAG, "insert: Achievement", e);
                } finally {
                    db.endTransaction();
                }

                // If record is added successfully
                if (row > 0) {
                    Uri _uri = ContentUris.withAppendedId(CONTENT_URI_ACHIEVEMENT, row);
                    if (getContext() != null) {
                        getContext().getContentResolver().notifyChange(_uri, null);
                    }
                    return _uri;
                }
                else {
                    return null;
                }
            }

            // Same flow as members; the item URI returned carries the advertisement table's row
            // ID.
            case ADVERTISEMENT: {
                long row = 0;
                try {
                    db.beginTransaction();
                    row = db.insertWithOnConflict(
                            "advertisement",
                            null,values,
                            SQLiteDatabase.CONFLICT_REPLACE
                    );
                    db.setTransactionSuccessful();
                    Log.i("CONTENT_PROVIDER_ADS", "Inserted : "+row);
                }catch (SQLiteException e) {
                    Log.e(TAG, "insert: Advertisement", e);
                } finally {
                    db.endTransaction();
                }

                // If record is added successfully
                if (row > 0) {
                    Uri _uri = ContentUris.withAppendedId(CONTENT_URI_ADVERTISEMENT, row);
                    if (getContext() != null) {
                        getContext().getContentResolver().notifyChange(_uri, null);
                    }
                    return _uri;
                }
                else {
                    return null;
                }

            }

            // Same transactional replace-on-conflict flow as the branches above, against the
            // survey_question table.
            case SURVEY_QUESTION: {
                long row = 0;
                try {
                    db.beginTransaction();
                    row = db.insertWithOnConflict(
                            "survey_question",
                            null,values,
                            SQLiteDatabase.CONFLICT_REPLACE
                    );
                    db.setTransactionSuccessful();
                    Log.i("CONTENT_PROVIDER_SURVEY", "Inserted : "+row);
                }catch (SQLiteException e) {
                    Log.e(TAG, "insert: Survey Question", e);
                } finally {
                    db.endTransaction();
                }

                // If record is added successfully
                if (row > 0) {
                    Uri _uri = ContentUris.withAppendedId(CONTENT_URI_SURVEY_QUESTION, row);
                    if (getContext() != null) {
                        getContext().getContentResolver().notifyChange(_uri, null);
                    }
                    return _uri;
                }
                else {
                    return null;
                }

            }

            // From here on, the catch clauses take android.database.SQLException, the parent of
            // SQLiteException, and only print the stack trace.
            case NOTIFICATION: {
                long row = 0;
                try {
                    db.beginTransaction();
                    row = db.insertWithOnConflict(
                            "notification",
                            null,values,
                            SQLiteDatabase.CONFLICT_REPLACE
                    );
                    db.setTransactionSuccessful();
                    Log.i("CONTENT_PROVIDER_NOTI", "Inserted : "+row);
                }catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }

                // If record is added successfully
                if (row > 0) {
                    Uri _uri = ContentUris.withAppendedId(CONTENT_URI_NOTIFICATION, row);
                    if (getContext() != null) {
                        getContext().getContentResolver().notifyChange(_uri, null);
                    }
                    return _uri;
                }
                else {
                    return null;
                }

            }

            // Same insert flow against kpi_master; on failure the caller gets null and no
            // notification is sent.
            case KPI_MASTER : {
                long row = 0;
                try {
                    db.beginTransaction();
                    row = db.insertWithOnConflict(
                            "kpi_master",
                            null,values,
                            SQLiteDatabase.CONFLICT_REPLACE
                    );
                    db.setTransactionSuccessful();
                    Log.i("CONTENT_PROVIDER_KPI_MA", "Inserted : "+row);
                }catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                if (row > 0) {
                    Uri _uri = ContentUris.withAppendedId(CONTENT_URI_KPI_MASTER, row);
                    if (getContext() != null) {
                        getContext().getContentResolver().notifyChange(_uri, null);
                    }
                    return _uri;
                }
                else {
                    return null;
                }
            }

            // Same insert flow against kpi_detail.
            case KPI_DETAIL: {
                long row = 0;
                try {
                    db.beginTransaction();
                    row = db.insertWithOnConflict(
                            "kpi_detail",
                            null,values,
                            SQLiteDatabase.CONFLICT_REPLACE
                    );
                    db.setTransactionSuccessful();
                    Log.i("CONTENT_PROVIDER_KPI_DT", "Inserted : "+row);
                }catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                if (row > 0) {
                    Uri _uri = ContentUris.withAppendedId(CONTENT_URI_KPI_DETAIL, row);
                    if (getContext() != null) {
                        getContext().getContentResolver().notifyChange(_uri, null);
                    }
                    return _uri;
                }
                else {
                    return null;
                }
            }

            // Same insert flow against save_post; the returned URI uses the row ID, while
            // save_post ID URIs elsewhere filter on article_id.
            case SAVE_POST: {
                long row = 0;
                try {
                    db.beginTransaction();
                    row = db.insertWithOnConflict(
                            "save_post",
                            null,values,
                            SQLiteDatabase.CONFLICT_REPLACE
                    );
                    db.setTransactionSuccessful();
                    Log.i("CONTENT_PROVIDER_SAVE", "Inserted : "+row);
                }catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                if (row > 0) {
                    Uri _uri = ContentUris.withAppendedId(CONTENT_URI_SAVE_POST, row);
                    if (getContext() != null) {
                        getContext().getContentResolver().notifyChange(_uri, null);
                    }
                    return _uri;
                }
                else {
                    return null;
                }
            }

            default:
                // Thrown for unknown URIs and for every ID URI, since insert accepts only
                // collection URIs.
                throw new SQLException("Failed to insert row into " + uri);
        }

    }



    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        Cursor cursor = null;
        // The builder holds the table and any ID restriction; the caller's selection is added when
        // the query is built.
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // Each branch sets only the table, plus a key filter for ID codes; projection, selection
        // and sort order come unchanged from the caller.
        switch (uriMatcher.match(uri)){
            case MEMBER:
                qb.setTables("members");
                break;
            case MEMBER_ID:
                qb.setTables("members");
                // Segment 0 is "members" and segment 1 is the numeric ID, so members/7 becomes
                // member_id=7. The builder combines this with the caller's selection as
                // (member_id=7) AND (selection).
                qb.appendWhere("member_id" + "=" + uri.getPathSegments().get(1));
                break;
            case ACHIEVEMENT:
                qb.setTables("achievement");
                break;
            case ACHIEVEMENT_ID:
                qb.setTables("achievement");
                // Achievement rows are keyed by AchievementId, not id, so the number in the URI
                // must be that column's value.
                qb.appendWhere("AchievementId" + "=" + uri.getPathSegments().get(1));
                break;
            case ADVERTISEMENT:
                qb.setTables("advertisement");
                break;
            case ADVERTISEMENT_ID:
                qb.setTables("advertisement");
                // Advertisement, survey question, notification and KPI tables are all filtered on
                // a column named id.
                qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
                break;
            case SURVEY_QUESTION:
                qb.setTables("survey_question");
                break;
            case SURVEY_QUESTION_ID:
                qb.setTables("survey_question");
                qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
                break;
            case NOTIFICATION:
                qb.setTables("notification");
                break;
            case NOTIFICATION_ID:
                qb.setTables("notification");
                qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
                break;
            case KPI_MASTER:
                qb.setTables("kpi_master");
                break;
            case KPI_MASTER_ID:
                qb.setTables("kpi_master");
                qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
                break;
            case KPI_DETAIL:
                qb.setTables("kpi_detail");
                break;
            case KPI_DETAIL_ID:
                qb.setTables("kpi_detail");
                qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
                break;
            case SAVE_POST:
                qb.setTables("save_post");
                break;
            case SAVE_POST_ID:
                qb.setTables("save_post");
                // save_post rows are looked up by article_id, so save_post/123 selects the row
                // whose article_id is 123.
                qb.appendWhere("article_id" + "=" + uri.getPathSegments().get(1));
                break;
            default:
                // Unlike insert, unknown URIs here raise IllegalArgumentException.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either becomes null and no ORDER
        // BY is applied.
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = null;
        }

        // No grouping or HAVING clause; selectionArgs bind to "?" placeholders in the caller's
        // selection only.
        cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // register to watch a content URI for changes
        if (getContext() != null) {
            // Registers the cursor on the requested URI and its descendants, so a later
            // notifyChange from insert, update or delete on that table makes it report a change.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        // The caller owns the returned cursor and must close it.
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Stays 0 only if the database deletes nothing; every recognised URI assigns it.
        int count = 0;
        switch (uriMatcher.match(uri)){
            case MEMBER:
                // A null selection deletes every row in the table, and the count reports how many
                // were removed.
                count = db.delete("members", selection, selectionArgs);
                break;
            case MEMBER_ID:
                String id = uri.getPathSegments().get(1);
                // For example, members/5 with selection "read=?" yields the clause "member_id = 5
                // AND (read=?)", and selectionArgs fill the caller's placeholder.
                count = db.delete( "members", "member_id" + " = " + id +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            case ACHIEVEMENT:
                count = db.delete("achievement", selection, selectionArgs);
                break;
            case ACHIEVEMENT_ID:
                String idAchv = uri.getPathSegments().get(1);
                // The key column is AchievementId here as well, matching query.
                count = db.delete( "achievement",
                        "AchievementId" + " = " + idAchv +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                        selectionArgs);
                break;
            case ADVERTISEMENT:
                count = db.delete("advertisement", selection, selectionArgs);
                break;
            case ADVERTISEMENT_ID:
                String idAdvv = uri.getPathSegments().get(1);
                count = db.delete( "advertisement",
                        "id" + " = " + idAdvv +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            case SURVEY_QUESTION:
                count = db.delete("survey_question", selection, selectionArgs);
                break;
            case SURVEY_QUESTION_ID:
                String idQues = uri.getPathSegments().get(1);
                count = db.delete( "survey_question",
                        "id" + " = " + idQues +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            case NOTIFICATION:
                count = db.delete("notification", selection, selectionArgs);
                break;
            case NOTIFICATION_ID:
                String idNoti = uri.getPathSegments().get(1);
                // Same ID-plus-selection clause as the others, written without spaces around "=";
                // SQLite parses both forms the same way.
                count = db.delete("notification",
                        "id" + "=" + idNoti
                                + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                break;
            case KPI_MASTER:
                count = db.delete("kpi_master", selection, selectionArgs);
                break;
            case KPI_MASTER_ID:
                String idKpiMa = uri.getPathSegments().get(1);
                count = db.delete("kpi_master",
                        "id" + "=" + idKpiMa
                                + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            case KPI_DETAIL:
                count = db.delete("kpi_detail", selection, selectionArgs);
                break;
            case KPI_DETAIL_ID:
                String idKpiDetail = uri.getPathSegments().get(1);
                count = db.delete("kpi_detail",
                        "id" + "=" + idKpiDetail
                                + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            case SAVE_POST:
                count = db.delete("save_post", selection, selectionArgs);
                break;
            case SAVE_POST_ID:
                String idSavePost = uri.getPathSegments().get(1);
                // save_post deletes by article_id, consistent with query and update.
                count = db.delete("save_post",
                        "article_id" + "=" + idSavePost
                                + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            default:
                // Unknown URIs throw before any database call, so no notification is sent for
                // them.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (getContext() != null) {
            // Sent on the URI exactly as given, even when count is 0, so observers may be woken
            // when nothing changed.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Holds the number of rows SQLite reports as changed, returned to the caller.
        int count = 0;
        switch (uriMatcher.match(uri)){
            case MEMBER:
                // A null selection updates every row in the table with the given values.
                count = db.update("members", values, selection, selectionArgs);
                break;
            case MEMBER_ID:
                // For example, members/5 with selection "active=?" updates only rows matching
                // "member_id = 5 AND (active=?)".
                count = db.update("members", values,
                        "member_id" + " = " + uri.getPathSegments().get(1) +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            case ACHIEVEMENT:
                count = db.update("achievement", values, selection, selectionArgs);
                break;
            case ACHIEVEMENT_ID:
                // Uses AchievementId as the key, as in query and delete.
                count = db.update("achievement", values,
                        "AchievementId" + " = " + uri.getPathSegments().get(1) +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            case ADVERTISEMENT:
                count = db.update("advertisement", values, selection, selectionArgs);
                break;
            case ADVERTISEMENT_ID:
                count = db.update("advertisement", values,
                        "id" + " = " + uri.getPathSegments().get(1) +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            case SURVEY_QUESTION:
                count = db.update("survey_question", values, selection, selectionArgs);
                break;
            case SURVEY_QUESTION_ID:
                count = db.update("survey_question", values,
                        "id" + " = " + uri.getPathSegments().get(1) +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            case NOTIFICATION:
                count = db.update("notification", values, selection, selectionArgs);
                break;
            case NOTIFICATION_ID:
                count = db.update("notification",values,
                        "id" + " = " + uri.getPathSegments().get(1) +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            case KPI_MASTER:
                count = db.update("kpi_master", values, selection, selectionArgs);
                break;
            case KPI_MASTER_ID:
                count = db.update("kpi_master",values,
                        "id" + " = " + uri.getPathSegments().get(1) +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            case KPI_DETAIL:
                count = db.update("kpi_detail", values, selection, selectionArgs);
                break;
            case KPI_DETAIL_ID:
                count = db.update("kpi_detail",values,
                        "id" + " = " + uri.getPathSegments().get(1) +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            case SAVE_POST:
                count = db.update("save_post", values, selection, selectionArgs);
                break;
            case SAVE_POST_ID:
                // Matches on article_id, so the URI number is an article ID rather than a row ID.
                count = db.update("save_post",values,
                        "article_id" + " = " + uri.getPathSegments().get(1) +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri );
        }
        if (getContext() != null) {
            // Notifies on the request URI regardless of count; cursors registered on that URI or
            // an ancestor collection URI are told of the change.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }


    @Override
    public String getType(Uri uri) {
        // Collection codes return a vnd.android.cursor.dir type (many rows) and ID codes a
        // vnd.android.cursor.item type (one row), following the platform's MIME convention for
        // cursors.
        switch (uriMatcher.match(uri)){
            case MEMBER:
                return "vnd.android.cursor.dir/vnd.example.members";
            case MEMBER_ID:
                return "vnd.android.cursor.item/vnd.example.members";
            case ACHIEVEMENT:
                return "vnd.android.cursor.dir/vnd.example.achievements";
            case ACHIEVEMENT_ID:
                return "vnd.android.cursor.item/vnd.example.achievements";
            case ADVERTISEMENT:
                return "vnd.android.cursor.dir/vnd.example.advertisements";
            case ADVERTISEMENT_ID:
                return "vnd.android.cursor.item/vnd.example.advertisements";
            case SURVEY_QUESTION:
                return "vnd.android.cursor.dir/vnd.example.survey_question";
            case SURVEY_QUESTION_ID:
                return "vnd.android.cursor.item/vnd.example.survey_question";
            case NOTIFICATION:
                return "vnd.android.cursor.dir/vnd.example.notification";
            case NOTIFICATION_ID:
                return "vnd.android.cursor.item/vnd.example.notification";
            case KPI_MASTER:
                return "vnd.android.cursor.dir/vnd.example.kpi_master";
            case KPI_MASTER_ID:
                return "vnd.android.cursor.item/vnd.example.kpi_master";
            case KPI_DETAIL:
                return "vnd.android.cursor.dir/vnd.example.kpi_detail";
            case KPI_DETAIL_ID:
                return "vnd.android.cursor.item/vnd.example.kpi_detail";
            case SAVE_POST:
                return "vnd.android.cursor.dir/vnd.example.save_post";
            case SAVE_POST_ID:
                return "vnd.android.cursor.item/vnd.example.save_post";
            default:
                // Any URI the matcher does not recognise throws rather than returning null.
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }
}
