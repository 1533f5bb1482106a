/*
 * Seeds the app's content tables from JSON assets bundled in the APK: nutrition tips, alert
 * messages, lessons, questions, answers and push notifications each come from their own asset file
 * and go into their own table. Every setup method takes the same path: fetch the writable database
 * from the helper singleton, open a transaction, let an anonymous JsonStreamReader subclass turn
 * each parsed item into a ContentValues row inserted with replace-on-conflict, and mark the
 * transaction successful once read() returns. The methods share only the mayMayDb field and the
 * Context. The code imposes no order among them, although question rows carry a LessonId and
 * answer rows a QuestionId.
 */
package com.zenveren.mayonline.myan.app.db.setup;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.helper.JsonStreamReader;
import com.zenveren.mayonline.myan.app.models.AlertMessageModel;
import com.zenveren.mayonline.myan.app.models.AnswerModel;
import com.zenveren.mayonline.myan.app.models.LessonModel;
import com.zenveren.mayonline.myan.app.models.Nutrition;
import com.zenveren.mayonline.myan.app.models.PushNotiModel;
import com.zenveren.mayonline.myan.app.models.QuestionModel;

import java.io.IOException;

public class JsonDbSetup {
    /**
     * Each setup method reassigns this field, and its onEachRead override reads the field at
     * insert time, so each row goes to whatever database object the field holds when that row is
     * inserted.
     */
    private SQLiteDatabase mayMayDb;
    private MayMaySQLiteHelper mayMaySQLiteHelper;
    /**
     * Used only to reach the APK's assets through getAssets() in each setup method.
     */
    private Context context;

    /**
     * Only stores the Context and takes the helper from MayMaySQLiteHelper.getInstance; no
     * database is opened until a setup method runs.
     */
    public JsonDbSetup(Context context){
        this.context = context;
        mayMaySQLiteHelper = MayMaySQLiteHelper.getInstance(context);
    }

    /**
     * Loads nutritions.json into the nutrition table; an IOException from opening or reading the
     * asset reaches the caller after the finally block has ended the transaction without a commit,
     * so none of that file's rows remain.
     */
    public void nutritionDataSetup() throws IOException {
        mayMayDb = mayMaySQLiteHelper.getWritableDatabase();

        // One transaction per asset file lets the many inserts share a single commit instead of
        // one each, and a failure part-way leaves the table as it was before the call.
        mayMayDb.beginTransaction();
        try {
            // The asset is opened inside the try, so a missing nutritions.json throws after
            // beginTransaction and is still matched by the endTransaction in finally.
            final JsonStreamReader<Nutrition> jsonStreamReader
                    = new JsonStreamReader<Nutrition>(
                            context.getAssets().open("nutritions.json"), Nutrition.class) {

                        // Receives one parsed Nutrition at a time and maps each getter onto the
                        // nutrition column of the same meaning.
                        @Override
                        public void onEachRead(Nutrition item) {
                            ContentValues values = new ContentValues();
                            values.put("NutritionId",
                                                                item.getNutritionId());
                            values.put("Title",
                                                                item.getTitle());
                            values.put("Body",
                                                                item.getBody());
                            values.put("Accesstime",
                                                                item.getAccesstime());
                            values.put("Active",
                                                                item.isActive());
                            values.put("IsDeleted",
                                                                item.isDeleted());
                            values.put("Credit",
                                                                item.getCredit());

                            // With CONFLICT_REPLACE, a row that breaks a unique or primary-key
                            // constraint deletes the existing row and inserts this one; for
                            // example, if NutritionId is the key and 12 is already stored, the old
                            // row 12 is replaced whole rather than merged, so re-running the setup
                            // refreshes rows instead of failing.
                            mayMayDb.insertWithOnConflict("nutrition",
                                                null, values, SQLiteDatabase.CONFLICT_REPLACE);
                        }
                    };

            // The commit on the next line is reached only if read() returns normally; anything it
            // throws skips straight to endTransaction.
            jsonStreamReader.read();
            mayMayDb.setTransactionSuccessful();
        } finally {
            // endTransaction commits when setTransactionSuccessful was called and rolls back
            // otherwise, so it sits in finally to close the transaction on every path.
            mayMayDb.endTransaction();
        }
    }

    /**
     * Loads messages.json into message_content: one row per alert item, holding its text in each
     * language column alongside audio fields and posting metadata.
     */
    public void messageDataSetup() throws IOException {
        mayMayDb = mayMaySQLiteHelper.getWritableDatabase();

        mayMayDb.beginTransaction();
        try {
            final JsonStreamReader<AlertMessageModel> jsonStreamReader = new JsonStreamReader<AlertMessageModel>(
                            context.getAssets().open("messages.json"),
                            AlertMessageModel.class) {

                        @Override
                        public void onEachRead(AlertMessageModel item) {
                            ContentValues values = new ContentValues();
                            values.put("id",
                                        item.getAlertId());
                            values.put("alert_type",
                                        item.getAlertType());
                            values.put("week",
                                        item.getWeek());
                            values.put("month",
                                        item.getMonth());
                            values.put("message_english",
                                        item.getMessageInEnglish());
                            values.put("message_myanmar",
                                        item.getMessageInMyanmar());
                            values.put("message_sakawkaren",
                                        item.getMessageInSaKawKaren());
                            values.put("message_mon",
                                        item.getMessageInMon());
                            values.put("message_shan",
                                        item.getMessageInShan());
                            values.put("message_poekaren",
                                        item.getMessageInPoeKaren());

                            // The order of put calls does not matter, because ContentValues
                            // matches each value to its column by name; new columns can be added
                            // anywhere in this block.
                            values.put("alert_code",
                                        item.getAlertCode());
                            values.put("serial_tag",
                                        item.getSerialTag());
                            values.put("who_posted",
                                        item.getWhoPosted());
                            values.put("data_usage",
                                        item.getDataUsage());
                            values.put("posted_date_time",
                                        item.getPostedDateTime());
                            values.put("Accesstime",
                                        item.getAccesstime());
                            values.put("Active",
                                        item.isActive());
                            values.put("IsDeleted",
                                        item.isDeleted());

                            values.put("RakhineAudio",
                                        item.getRahineAudio());
                            values.put("message_kachin",
                                        item.getMessageInKaChin());
                            values.put("message_rakhine",
                                        item.getMessageInRaKhine());
                            values.put("ChinAudio",
                                        item.getChinAudio());
                            values.put("KayahAudio",
                                        item.getKayahAudio());
                            values.put("message_chin",
                                        item.getMessageInChin());
                            values.put("message_kayah",
                                        item.getMessageInKayah());

                            // A getter that returns null is still put, so that column is written
                            // as SQL NULL rather than left at its default.
                            mayMayDb.insertWithOnConflict(
                                    "message_content", null, values,
                                    SQLiteDatabase.CONFLICT_REPLACE);
                        }
                    };

            jsonStreamReader.read();
            mayMayDb.setTransactionSuccessful();
        } finally {
            mayMayDb.endTransaction();
        }
    }

    /**
     * Loads lessons.json into lesson; question rows written by questionSetup refer to a LessonId,
     * but nothing here checks or orders that link, so either setup may run first.
     */
    public void lessonSetup() throws IOException {
        mayMayDb = mayMaySQLiteHelper.getWritableDatabase();

        mayMayDb.beginTransaction();
        try {
            final JsonStreamReader<LessonModel> jsonStreamReader = new JsonStreamReader<LessonModel>(
                    context.getAssets().open("lessons.json"), LessonModel.class){

                @Override
                public void onEachRead(LessonModel item) {
                    ContentValues values = new ContentValues();
                    values.put("LessonId",
                            item.getLessonId());
                    values.put("BreakPoint",
                            item.getBreakPoint());
                    values.put("Week",
                            item.getWeek());
                    values.put("BabyMonth",
                            item.getBabyMonth());
                    values.put("Type",
                            item.getType());
                    values.put("IsDeleted",
                            item.isDeleted());
                    values.put("Accesstime",
                            item.getAccesstime());
                    values.put("Active",
                            item.isActive());

                    // If LessonId is the table's key and the file repeats a LessonId, the item
                    // inserted last replaces the earlier one.
                    mayMayDb.insertWithOnConflict("lesson", null,
                            values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            };
            jsonStreamReader.read();

            mayMayDb.setTransactionSuccessful();
        } finally {
            mayMayDb.endTransaction();
        }
    }

    /**
     * Loads questions.json into question; each row keeps its question text across the language
     * columns, an optional photo field and the LessonId that ties it to a lesson row.
     */
    public void questionSetup() throws IOException {
        mayMayDb = mayMaySQLiteHelper.getWritableDatabase();

        mayMayDb.beginTransaction();
        try {
            final JsonStreamReader<QuestionModel> jsonStreamReader = new JsonStreamReader<QuestionModel>(
                    context.getAssets().open("questions.json"), QuestionModel.class){

                @Override
                public void onEachRead(QuestionModel item) {
                    ContentValues values = new ContentValues();
                    values.put("QuestionId",
                            item.getQuestionId());
                    values.put("QuestionType",
                            item.getQuestionType());
                    values.put("QuestionPhoto",
                            item.getQuestionPhoto());
                    values.put("LessonId",
                            item.getLessonId());
                    values.put("QuestionInEnglish",
                            item.getQuestionInEnglish());
                    values.put("QuestionInUnicode",
                            item.getQuestionInUnicode());
                    values.put("QuestionInZawgyi",
                            item.getQuestionInZawgyi());
                    values.put("IsDeleted",
                            item.isDeleted());
                    values.put("Accesstime",
                            item.getAccesstime());
                    values.put("Active",
                            item.isActive());

                    values.put("WhoPosted",
                            item.getWhoPosted());

                    values.put("QuestionInMon",
                            item.getQuestionInMon());
                    values.put("QuestionInSagawKaren",
                            item.getQuestionInSagawKaren());
                    values.put("QuestionInShan",
                            item.getQuestionInShan());
                    values.put("QuestionInPoeKaren",
                            item.getQuestionInPoeKaren());

                    values.put("QuestionInKachin",
                            item.getQuestionInKaChin());
                    values.put("QuestionInRakhine",
                            item.getQuestionInRaKhine());

                    // As in the other setups, this insert runs inside the transaction opened
                    // above, so none of the question rows are visible as committed until the whole
                    // file has been read.
                    mayMayDb.insertWithOnConflict("question", null,
                            values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            };
            jsonStreamReader.read();

            mayMayDb.setTransactionSuccessful();
        } finally {
            mayMayDb.endTransaction();
        }
    }

    /**
     * Loads answers.json into answer; each row carries its QuestionId, a Point value, the Right
     * flag, and answer and tip text across the language columns.
     */
    public void answerSetup() throws IOException {
        mayMayDb = mayMaySQLiteHelper.getWritableDatabase();

        mayMayDb.beginTransaction();
        try {
            final JsonStreamReader<AnswerModel> jsonStreamReader = new JsonStreamReader<AnswerModel>(
                    context.getAssets().open("answers.json"), AnswerModel.class){

                @Override
                public void onEachRead(AnswerModel item) {
                    ContentValues values = new ContentValues();
                    values.put("AnswerId",
                            item.getAnswerId());
                    values.put("QuestionId",
                            item.getQuestionId());
                    values.put("Point",
                            item.getPoint());

                    // isRight() is converted explicitly, true to 1 and false to 0, so the Right
                    // column always receives an integer.
                    values.put("Right",
                            item.isRight() ? 1 : 0);
                    values.put("AnswerInEnglish",
                            item.getAnswerInEnglish());
                    values.put("AnswerInUnicode",
                            item.getAnswerInUnicode());
                    values.put("AnswerInZawgyi",
                            item.getAnswerInZawgyi());
                    values.put("AnswerPhoto",
                            item.getAnswerPhoto());
                    values.put("TipsInEnglish",
                            item.getTipsInEnglish());
                    values.put("TipsInUnicode",
                            item.getTipsInUnicode());
                    values.put("TipsInZawgyi",
                            item.getTipsInZawgyi());
                    values.put("IsDeleted",
                            item.isDeleted());
                    values.put("Accesstime",
                            item.getAccesstime());
                    values.put("Active",
                            item.isActive());

                    values.put("AnswerInMon",
                            item.getAnswerInMon());
                    values.put("AnswerInSagawKaren",
                            item.getAnswerInSagawKaren());
                    values.put("AnswerInShan",
                            item.getAnswerInShan());
                    values.put("AnswerInPoeKaren",
                            item.getAnswerInPoeKaren());

                    values.put("TipsInMon",
                            item.getTipsInMon());
                    values.put("TipsInSagawKaren",
                            item.getTipsInSagawKaren());
                    values.put("TipsInShan",
                            item.getTipsInShan());
                    values.put("TipsInPoeKaren",
                            item.getTipsInPoeKaren());

                    values.put("AnswerInKachin",
                            item.getAnswerInKaChin());
                    values.put("AnswerInRakhine",
                            item.getAnswerInRaKhine());

                    values.put("TipsInKachin",
                            item.getTipsInKaChin());
                    values.put("TipsInRakhine",
                            item.getTipsInRaKhine());

                    // If AnswerId is the key, a second item with the same AnswerId replaces the
                    // first; a repeated QuestionId is normal, since several answers can point at
                    // one question.
                    mayMayDb.insertWithOnConflict("answer", null,
                            values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            };

            jsonStreamReader.read();

            mayMayDb.setTransactionSuccessful();
        } finally {
            mayMayDb.endTransaction();
        }
    }

    /**
     * Loads pushnoti.json into pushnoti; this table uses lower-case and camel-case column names,
     * and its text and audio columns cover a different set of languages from the other tables.
     */
    public void pushNotiSetup() throws IOException {
        mayMayDb = mayMaySQLiteHelper.getWritableDatabase();

        mayMayDb.beginTransaction();
        try {
            final JsonStreamReader<PushNotiModel> jsonStreamReader = new JsonStreamReader<PushNotiModel>(
                    context.getAssets().open("pushnoti.json"), PushNotiModel.class){

                @Override
                public void onEachRead(PushNotiModel item) {
                    ContentValues values = new ContentValues();
                    // The id comes from the JSON item, not from the database, so if id is the
                    // table's key, re-running with the same file replaces rows rather than adding
                    // new ones.
                    values.put("id", item.getId());
                    values.put("heading", item.getHeading());
                    values.put("title", item.getTitle());
                    values.put("notification", item.getNotification());
                    values.put("type", item.getType());
                    values.put("day", item.getDay());
                    values.put("photolink", item.getPhotoLink());
                    values.put("linkarticle", item.getLinkArticle());
                    values.put("specificmonth", item.getSpecificMonth());
                    values.put("specificweek", item.getSpecificWeek());
                    values.put("status", item.getStatus());
                    values.put("whoposted", item.getWhoPosted());
                    // SQLite compares column names case-insensitively, so these lower-case names
                    // match the table whatever case its schema uses.
                    values.put("accesstime", item.getAccesstime());
                    values.put("isdeleted", item.isDeleted());
                    values.put("active", item.isActive());

                    values.put("myanmarAudio",
                            item.getMyanmarAudio());

                    values.put("shanAudio",
                            item.getShanAudio());
                    values.put("kachinAudio",
                            item.getKachinAudio());
                    values.put("taaungAudio",
                            item.getTaaungAudio());

                    values.put("notificationInShan",
                            item.getNotificationInShan());
                    values.put("notificationInKachin",
                            item.getNotificationInKachin());
                    values.put("notificationInTaaung",
                            item.getNotificationInTaaung());

                    mayMayDb.insertWithOnConflict("pushnoti", null,
                            values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            };

            // Android's beginTransaction opens an exclusive transaction, so other connections
            // cannot write to the database until this commit or rollback, however long
            // pushnoti.json takes to stream.
            jsonStreamReader.read();
            mayMayDb.setTransactionSuccessful();

        } finally {
            mayMayDb.endTransaction();
        }
    }
}
