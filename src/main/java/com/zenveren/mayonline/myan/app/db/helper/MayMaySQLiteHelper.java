/*
 * Defines the layout of the app's local SQLite database and hands out one shared helper that opens
 * it. Column-name constants feed the CREATE TABLE strings, and the constants are public so queries
 * elsewhere can name tables and columns without repeating literals. On a fresh database onCreate
 * runs the CREATE strings. When DATABASE_VERSION exceeds the version stored in the file, onUpgrade
 * drops retired tables, adds columns an older file lacks and creates listed tables that are
 * absent. Both paths finish by starting DbSetupIntentService, and two private probes decide what
 * is absent by whether a SELECT naming the table or column can be prepared.
 */
package com.zenveren.mayonline.myan.app.db.helper;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.zenveren.mayonline.myan.app.services.DbSetupIntentService;

/**
 * SQLiteOpenHelper compares the stored version with DATABASE_VERSION the first time
 * getReadableDatabase or getWritableDatabase is called, not in the constructor, so onCreate or
 * onUpgrade runs lazily on that first open. A fresh file gets onCreate alone, never onUpgrade; an
 * older file gets onUpgrade alone. The framework runs either callback inside one transaction, so a
 * thrown exception rolls the schema change and the version back, and the callback runs again on
 * the next open.
 */
public class MayMaySQLiteHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 42;
    // Database Name
    private static final String DATABASE_NAME = "MessageDb";

    //Singleton Instance
    private static MayMaySQLiteHelper sInstance;

    //Table Names
    public static final String TABLE_NAME_KPI_MASTER = "kpi_master";
    /**
     * kpi_detail rows point at kpi_master through master_id, a plain INTEGER with no FOREIGN KEY
     * clause, so SQLite neither checks that the master row exists nor removes details when a
     * master row is deleted.
     */
    public static final String TABLE_NAME_KPI_DETAIL = "kpi_detail";
    /**
     * Its id is INTEGER PRIMARY KEY without AUTOINCREMENT, which makes it the rowid: an id
     * supplied on insert is stored as given, and an insert without one gets one more than the
     * largest rowid present, so the id of a deleted top row can be handed out again.
     */
    public static final String TABLE_NAME_MESSAGE_CONTENT = "message_content";
    public static final String TABLE_NUTRITION_QUESTION = "nutritionQuestion";
    public static final String TABLE_NUTRITION_LESSON = "nutritionLesson";
    public static final String TABLE_NUTRITION_ANSWER = "nutritionAnswer";
    /**
     * The nutrition table reuses the generic COLUMN_TITLE, COLUMN_BODY, COLUMN_ACCESSTIME and
     * COLUMN_ACTIVE names declared below; only its id, deletion flag and credit columns have
     * table-specific constants.
     */
    public static final String TABLE_NAME_NUTRITION = "nutrition";
    /**
     * db_update_id is AUTOINCREMENT, so SQLite records the highest id ever used in sqlite_sequence
     * and never reissues one, even after every row is deleted.
     */
    public static final String TABLE_NAME_DB_UPDATE = "db_update";
    public static final String TABLE_ACCOUNT_TYPE = "account_type";
    public static final String TABLE_LESSON = "lesson";
    public static final String TABLE_QUESTION = "question";
    public static final String TABLE_ANSWER = "answer";
    /**
     * The stored name is the plural members; raw SQL has to use this exact string or the constant.
     */
    public static final String TABLE_NAME_MEMBER = "members";
    public static final String TABLE_NAME_ACTIVITY = "activity";
    public static final String TABLE_NAME_ACHIEVEMENT = "achievement";
    /**
     * pushnoti keys its rows on a plain INTEGER PRIMARY KEY that an insert may set, while
     * notification below uses AUTOINCREMENT and lets SQLite number its rows.
     */
    public static final String TABLE_NAME_PUSH_NOTI = "pushnoti";
    public static final String TABLE_NAME_NOTIFICATION ="notification";
    public static final String TABLE_NAME_UPDATE_COUNTER ="updatecounter";
    /**
     * One of the two tables whose key is TEXT rather than INTEGER; its CREATE string below notes
     * what that means for duplicate ids.
     */
    public static final String TABLE_NAME_HEALTH_ARTICLE_CATEGORY = "health_article_category";
    public static final String TABLE_NAME_ADVERTISEMENT = "advertisement";
    public static final String TABLE_NAME_SURVEY_QUESTION = "survey_question";
    /**
     * save_post is among the tables that onUpgrade both extends with new columns and creates from
     * scratch when the table is absent.
     */
    public static final String TABLE_NAME_SAVE_POST = "save_post";
    /**
     * dailyTodo is camel-case on disk, like the three nutrition quiz tables; SQLite matches table
     * names without regard to ASCII case, so dailytodo in raw SQL finds the same table.
     */
    public static final String TABLE_NAME_DAILY_TODO = "dailyTodo";
    public static final String TABLE_NAME_FINANCIAL_GAME = "financial_game";
    public static final String TABLE_NAME_SHWE_MAY_MAY_NUTRITION = "shwe_may_may_nutrition";
    /**
     * With shwe_may_may_nutrition, this is the last table created in onCreate and the last table
     * check in onUpgrade.
     */
    public static final String TABLE_NAME_NUTRITION_QUIZ_RESULT = "nutrition_quiz_result";

    // kpi_master Table - column names
    public static final String COLUMN_KPI_MASTER_ID = "id";
    /**
     * session_id is TEXT here, while financial_game stores a column of the same name as INTEGER
     * through COLUMN_SECTION_ID.
     */
    public static final String COLUMN_KPI_MASTER_SESSION_ID = "session_id";
    public static final String COLUMN_KPI_MASTER_START_TIME = "start_time";
    public static final String COLUMN_KPI_MASTER_END_TIME = "end_time";
    public static final String COLUMN_KPI_MASTER_APP_VERSION = "app_version";
    /**
     * The phone is kept as TEXT, so leading zeros survive; under INTEGER affinity a
     * numeric-looking string would be converted to a number and lose them.
     */
    public static final String COLUMN_KPI_MASTER_USER_PHONE = "user_phone";
    /**
     * device_model is the only kpi_master column that onUpgrade adds to older files; the rest come
     * only from the CREATE string.
     */
    public static final String COLUMN_KPI_MASTER_DEVICE_MODEL = "device_model";

    // kpi_detail Table - column names
    public static final String COLUMN_KPI_DETAIL_ID = "id";
    /**
     * master_id holds a kpi_master id value. Since both tables call their key id, a join has to
     * qualify it, as in kpi_detail.master_id = kpi_master.id.
     */
    public static final String COLUMN_KPI_DETAIL_MASTER_ID = "master_id";
    public static final String COLUMN_KPI_DETAIL_SCREEN_NAME = "screen_name";
    /**
     * Stored as detail_session_id rather than session_id, so a join with kpi_master can select
     * both session columns without aliasing either one.
     */
    public static final String COLUMN_KPI_DETAIL_SESSION_ID = "detail_session_id";
    public static final String COLUMN_KPI_DETAIL_ACTION_TYPE = "action_type";
    public static final String COLUMN_KPI_DETAIL_ACTION_DESCRIPTION = "action_desc";
    /**
     * action_time is TEXT, so ORDER BY on it sorts by character order; that equals time order only
     * when every stored value uses one fixed-width, most-significant-first format.
     */
    public static final String COLUMN_KPI_DETAIL_ACTION_TIME = "action_time";

    //nutrition Table - common column names
    public static final String COLUMN_TITLE = "Title";
    /**
     * These shared names have the same values as the lesson, question, answer and message_content
     * counterparts, Accesstime and Active for example. SQLite compares column names without regard
     * to case, so activity's AccessTime and pushnoti's accesstime are the same identifier as
     * Accesstime, each inside its own table.
     */
    public static final String COLUMN_BODY = "Body";
    public static final String COLUMN_ACCESSTIME = "Accesstime";
    /**
     * Active and the other flag columns are declared INTEGER; with that affinity a bound text
     * value such as "1" is stored as the integer 1, while a non-numeric string stays text.
     */
    public static final String COLUMN_ACTIVE = "Active";

    //nutrition Table - column names
    public static final String COLUMN_NUTRITION_ID = "NutritionId";
    /**
     * COLUMN_IS_DELETED is used only by the nutrition CREATE string; lesson, question, answer and
     * message_content declare their own constants with the same IsDeleted value.
     */
    public static final String COLUMN_IS_DELETED = "IsDeleted";
    /**
     * Credit is the single nutrition column that onUpgrade adds when an older file lacks it.
     */
    public static final String COLUMN_NUTRITION_CREDIT = "Credit";

    //db_update Table - column names
    public static final String COLUMN_DB_UPDATE_ID = "db_update_id";
    /**
     * db_update_id is filled by AUTOINCREMENT, so an insert needs to supply only the date text.
     */
    public static final String COLUMN_DB_UPDATE_DATE = "db_update_date";

    // member Table - column names
    public static final String COLUMN_MEMBER_ID = "member_id";
    public static final String COLUMN_MEMBER_NAME = "member_name";
    public static final String COLUMN_MEMBER_EMAIL = "member_email";
    public static final String COLUMN_MEMBER_DOB = "member_dob";
    /**
     * The phone is TEXT. Activity, achievement, dailyTodo, kpi_master and the two nutrition
     * progress tables also keep a phone string, and no constraint ties any of them to this column.
     */
    public static final String COLUMN_MEMBER_PHONE_NUMBER = "member_phone";
    public static final String COLUMN_MEMBER_PHOTO = "member_photo";
    public static final String COLUMN_MEMBER_REGISTER_DATE = "member_reg_date";
    public static final String COLUMN_MEMBER_MODIFIED_DATE = "member_modif_date";
    public static final String COLUMN_MEMBER_AGREE_TERMS = "member_terms";
    public static final String COLUMN_MEMBER_OPERATOR_NAME = "member_operator";
    /**
     * is_pregnant, has_kid, baby_age_in_month and pregnancy_week are INTEGER, while the lat-pat
     * and user-type fields below are TEXT; binding the string "1" yields the integer 1 in the
     * first group but stays the string "1" in the second.
     */
    public static final String COLUMN_MEMBER_IS_PREGNANT = "is_pregnant";
    public static final String COLUMN_MEMBER_HAS_KID = "has_kid";
    public static final String COLUMN_MEMBER_BABY_AGE_IN_MONTH = "baby_age_in_month";
    public static final String COLUMN_MEMBER_BABY_DOB = "baby_date_of_birth";
    public static final String COLUMN_MEMBER_PREGNANCY_WEEK = "pregnancy_week";
    public static final String COLUMN_MEMBER_DUE_DATE = "member_due_date";
    public static final String COLUMN_MEMBER_LMP = "member_lmp";
    /**
     * Same value, app_version, as COLUMN_KPI_MASTER_APP_VERSION; both columns are TEXT.
     */
    public static final String COLUMN_MEMBER_APP_VERSION = "app_version";
    public static final String COLUMN_MEMBER_GENDER = "gender";
    public static final String COLUMN_MEMBER_STATE = "state";
    public static final String COLUMN_MEMBER_TOWNSHIP = "township";
    public static final String COLUMN_MEMBER_LANGUAGE = "language";
    public static final String COLUMN_MEMBER_WHO_R_U = "who_r_u";
    public static final String COLUMN_MEMBER_STAGE = "stage";
    /**
     * Declared TEXT although it sits among yes/no fields, so a value bound as a number is stored
     * in its text form.
     */
    public static final String COLUMN_MEMBER_IS_WEARING_LAT_PAT = "is_wearing_lat_pat";
    public static final String COLUMN_MEMBER_LAT_PAT_WEAR_DATE = "lat_pat_wear_date";
    public static final String COLUMN_MEMBER_USER_TYPE = "user_type";
    /**
     * member_new_version and member_health_officer are the last member columns in both the CREATE
     * string and onUpgrade's additions; on an upgraded file they read NULL for every pre-existing
     * row, since the ALTER statements give no default.
     */
    public static final String COLUMN_MEMBER_NEW_VERSION_USER = "member_new_version";
    public static final String COLUMN_MEMBER_HEALTH_OFFICER = "member_health_officer";

    /* advertisement table - column names */
    public static final String COLUMN_ADVERTISEMENT_ID = "id";
    public static final String COLUMN_ADVERTISEMENT_PICTURE = "picture";
    public static final String COLUMN_ADVERTISEMENT_WEB_FB_LINK = "wfb_link";
    /**
     * link_text is the single advertisement column onUpgrade adds; an older table gains it as a
     * NULL column on every existing row.
     */
    public static final String COLUMN_ADVERTISEMENT_LINK_TEXT = "link_text";
    public static final String COLUMN_ADVERTISEMENT_DESCRIPTION = "description";
    public static final String COLUMN_ADVERTISEMENT_TITLE = "title";
    public static final String COLUMN_ADVERTISEMENT_PLACE = "place";
    /**
     * date_from and date_to are TEXT, so any SQL range test on them compares strings character by
     * character, not as points in time.
     */
    public static final String COLUMN_ADVERTISEMENT_DATE_FROM = "date_from";
	public static final String COLUMN_ADVERTISEMENT_DATE_TO = "date_to";

    // Account Type Table - column names
    public static final String COLUMN_ACCOUNT_TYPE_ACCOUNT_ID = "AccountId";
    /**
     * AccountId is INTEGER PRIMARY KEY without AUTOINCREMENT and so is the rowid alias of
     * account_type.
     */
    public static final String COLUMN_ACCOUNT_TYPE_ACCOUNT_TYPE = "AccountType";
    public static final String COLUMN_ACCOUNT_TYPE_BABY_BIRTHDAY = "BabyBirthday";
    public static final String COLUMN_ACCOUNT_TYPE_LMP_DATE = "LmpDate";

    // Lesson Table - column names
    public static final String COLUMN_LESSON_ID = "LessonId";
    /**
     * BreakPoint, Week and BabyMonth are INTEGER lesson columns; Type is TEXT.
     */
    public static final String COLUMN_LESSON_BREAK_POINT = "BreakPoint";
    public static final String COLUMN_LESSON_WEEK = "Week";
    public static final String COLUMN_LESSON_BABY_MONTH = "BabyMonth";
    /**
     * IsDeleted, Accesstime and Active are the three lesson columns that onUpgrade adds to an
     * older lesson table.
     */
    public static final String COLUMN_LESSON_IS_DELETED = "IsDeleted";
    public static final String COLUMN_LESSON_TYPE = "Type";
    public static final String COLUMN_LESSON_ACCESS_TIME = "Accesstime";
    public static final String COLUMN_LESSON_ACTIVE = "Active";

    //survey_question id and financial_game chapter - column names
    public static final String COLUMN_QUESTION_ID = "id";
    /**
     * COLUMN_QUESTION_ID is the key of survey_question and COLUMN_CHAPTER_ID a plain INTEGER in
     * financial_game; the lesson question table uses TQ_COLUMN_QUESTION_ID instead.
     */
    public static final String COLUMN_CHAPTER_ID = "chapter_id";

    //survey_question Table - column names
    public static final String COLUMN_ANSWERS = "answers";
    /**
     * time is INTEGER in survey_question, unlike the TEXT time column in notification.
     */
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_QUESTION = "question";
    /**
     * is_answered carries the only DEFAULT in the schema: a survey row inserted without it reads
     * back 0, not NULL.
     */
    public static final String COLUMN_IS_ANSWERED = "is_answered";
    /**
     * question_type is INTEGER here, while the lesson question table's QuestionType is TEXT.
     */
    public static final String COLUMN_QUESTION_TYPE = "question_type";
    
    //message_content Table - column names
    public static final String COLUMN_MESSAGE_CONTENT_ID = "id";
    /**
     * alert_type is TEXT; week and month are INTEGER, so range filters on them compare
     * numerically.
     */
    public static final String COLUMN_MESSAGE_CONTENT_ALERT_TYPE = "alert_type";
    public static final String COLUMN_MESSAGE_CONTENT_WEEK = "week";
    public static final String COLUMN_MESSAGE_CONTENT_MONTH = "month";
    public static final String COLUMN_MESSAGE_CONTENT_MESSAGE_IN_ENG = "message_english";
    public static final String COLUMN_MESSAGE_CONTENT_MESSAGE_IN_MYN = "message_myanmar";
    public static final String COLUMN_MESSAGE_CONTENT_MESSAGE_IN_SAKAWKAREN = "message_sakawkaren";
    public static final String COLUMN_MESSAGE_CONTENT_MESSAGE_IN_MON = "message_mon";
    public static final String COLUMN_MESSAGE_CONTENT_MESSAGE_IN_KACHIN = "message_kachin";
    public static final String COLUMN_MESSAGE_CONTENT_MESSAGE_IN_RAKHINE = "message_rakhine";
    public static final String COLUMN_MESSAGE_CONTENT_MESSAGE_IN_SHAN = "message_shan";
    public static final String COLUMN_MESSAGE_CONTENT_MESSAGE_IN_POEKAREN = "message_poekaren";
    public static final String COLUMN_MESSAGE_CONTENT_MESSAGE_IN_KAYAH = "message_kayah";
    public static final String COLUMN_MESSAGE_CONTENT_MESSAGE_IN_CHIN = "message_chin";
    /**
     * The three audio columns use capitalised names, unlike the lowercase message_* text columns;
     * SQLite accepts either spelling in queries.
     */
    public static final String COLUMN_MESSAGE_CONTENT_RAKHINE_AUDIO = "RakhineAudio";
    public static final String COLUMN_MESSAGE_CONTENT_MESSAGE_IN_CHIN_AUDIO = "ChinAudio";
    public static final String COLUMN_MESSAGE_CONTENT_MESSAGE_IN_KAYAH_AUDIO = "KayahAudio";
    /**
     * onUpgrade adds only the per-language text, audio, Accesstime, Active and IsDeleted columns
     * to an older message_content table; alert_code, serial_tag, who_posted, data_usage,
     * posted_date_time, week, month and the English and Myanmar texts must already be present in a
     * file being upgraded.
     */
    public static final String COLUMN_MESSAGE_CONTENT_ALERT_CODE = "alert_code";
    public static final String COLUMN_MESSAGE_CONTENT_SERIAL_TAG = "serial_tag";
    public static final String COLUMN_MESSAGE_CONTENT_WHO_POSTED = "who_posted";
    public static final String COLUMN_MESSAGE_CONTENT_POSTED_DATE_TIME= "posted_date_time";
    public static final String COLUMN_MESSAGE_CONTENT_DATA_USAGE= "data_usage";
    public static final String COLUMN_MESSAGE_CONTENT_ACCESSTIME ="Accesstime";
    public static final String COLUMN_MESSAGE_CONTENT_ACTIVE = "Active";
    public static final String COLUMN_MESSAGE_CONTENT_IS_DELETED="IsDeleted";

    //answer Table - column names
    public static final String TA_COLUMN_ANSWER_ID = "AnswerId";
    /**
     * QuestionId holds a question table key by value; the schema does not enforce the link.
     */
    public static final String TA_COLUMN_QUESTION_ID = "QuestionId";
    public static final String TA_COLUMN_POINT = "Point";
    public static final String TA_COLUMN_RIGHT = "Right";
    public static final String TA_COLUMN_ANSWER_IN_ENGLISH = "AnswerInEnglish";
    /**
     * Each language has an answer column and a tips column. onUpgrade adds the Mon, Sagaw Karen,
     * Shan, Poe Karen, Kachin and Rakhine pairs to older answer tables, while the English, Unicode
     * and Zawgyi pairs come only from the CREATE string.
     */
    public static final String TA_COLUMN_ANSWER_IN_UNICODE = "AnswerInUnicode";
    public static final String TA_COLUMN_ANSWER_IN_ZAWGYI = "AnswerInZawgyi";
    public static final String TA_COLUMN_ANSWER_IN_MON = "AnswerInMon";
    public static final String TA_COLUMN_ANSWER_IN_SAGAW_KAREN = "AnswerInSagawKaren";
    public static final String TA_COLUMN_ANSWER_IN_SHAN = "AnswerInShan";
    public static final String TA_COLUMN_ANSWER_IN_POE_KAREN = "AnswerInPoeKaren";
    public static final String TA_COLUMN_ANSWER_IN_KACHIN = "AnswerInKachin";
    public static final String TA_COLUMN_ANSWER_IN_RAKHINE = "AnswerInRakhine";
    /**
     * AnswerPhoto is TEXT, like QuestionPhoto and nutritionAnswerPhoto.
     */
    public static final String TA_COLUMN_ANSWER_PHOTO = "AnswerPhoto";
    public static final String TA_COLUMN_TIPS_IN_ENGLISH = "TipsInEnglish";
    public static final String TA_COLUMN_TIPS_IN_UNICODE = "TipsInUnicode";
    public static final String TA_COLUMN_TIPS_IN_MON = "TipsInMon";
    public static final String TA_COLUMN_TIPS_IN_ZAWGYI = "TipsInZawgyi";
    public static final String TA_COLUMN_TIPS_IN_SAGAW_KAREN = "TipsInSagawKaren";
    public static final String TA_COLUMN_TIPS_IN_SHAN = "TipsInShan";
    public static final String TA_COLUMN_TIPS_IN_POE_KAREN = "TipsInPoeKaren";
    public static final String TA_COLUMN_TIPS_IN_KACHIN = "TipsInKachin";
    public static final String TA_COLUMN_TIPS_IN_RAKHINE = "TipsInRakhine";
    public static final String TA_COLUMN_IS_DELETED = "IsDeleted";
    public static final String TA_COLUMN_ACCESSTIME = "Accesstime";
    public static final String TA_COLUMN_ACTIVE = "Active";
    
    //question Table - column names
    public static final String TQ_COLUMN_QUESTION_ID = "QuestionId";
    /**
     * QuestionType and QuestionPhoto are TEXT.
     */
    public static final String TQ_COLUMN_QUESTION_TYPE = "QuestionType";
    public static final String TQ_COLUMN_QUESTION_PHOTO = "QuestionPhoto";
    /**
     * LessonId refers to lesson.LessonId by value and is the same string as TACT_COLUMN_LESSON_ID
     * and COLUMN_ACHIEVEMENT_LESSON_ID.
     */
    public static final String TQ_COLUMN_LESSON_ID = "LessonId";
    /**
     * onUpgrade adds the Mon, Sagaw Karen, Shan, Poe Karen, Kachin and Rakhine question columns
     * plus IsDeleted, Accesstime, Active and WhoPosted; the English, Unicode and Zawgyi columns
     * come only from the CREATE string.
     */
    public static final String TQ_COLUMN_QUESTION_IN_ENGLISH = "QuestionInEnglish";
    public static final String TQ_COLUMN_QUESTION_IN_UNICODE = "QuestionInUnicode";
    public static final String TQ_COLUMN_QUESTION_IN_ZAWGYI = "QuestionInZawgyi";
    public static final String TQ_COLUMN_QUESTION_IN_MON = "QuestionInMon";
    public static final String TQ_COLUMN_QUESTION_IN_SAGAW_KAREN  = "QuestionInSagawKaren";
    public static final String TQ_COLUMN_QUESTION_IN_SHAN = "QuestionInShan";
    public static final String TQ_COLUMN_QUESTION_IN_POE_KAREN = "QuestionInPoeKaren";
    public static final String TQ_COLUMN_QUESTION_IN_KACHIN = "QuestionInKachin";
    public static final String TQ_COLUMN_QUESTION_IN_RAKHINE = "QuestionInRakhine";
    public static final String TQ_COLUMN_IS_DELETED = "IsDeleted";
    public static final String TQ_COLUMN_ACCESSTIME = "Accesstime";
    public static final String TQ_COLUMN_ACTIVE = "Active";
    public static final String TQ_COLUMN_WHO_POSTED = "WhoPosted";

    //Activity Table - column names
    public static final String TACT_COLUMN_ACTIVITY_ID = "ActivityId";
    /**
     * Each activity row stores a member id and phone next to lesson, question and answer ids and
     * the IsRight and Point values; ActivityId is AUTOINCREMENT.
     */
    public static final String TACT_COLUMN_MEMBER_ID = "MemberId";
    public static final String TACT_COLUMN_MEMBER_PHONE_NUMBER = "MemberPhoneNumber";
    public static final String TACT_COLUMN_LESSON_ID = "LessonId";
    public static final String TACT_COLUMN_QUESTION_ID = "QuestionId";
    public static final String TACT_COLUMN_ANSWER_ID= "AnswerId";
    public static final String TACT_COLUMN_POINT = "Point";
    public static final String TACT_COLUMN_IS_RIGHT= "IsRight";
    /**
     * AccessTime is spelled with a capital T here, unlike Accesstime elsewhere; SQLite treats both
     * spellings as one name.
     */
    public static final String TACT_COLUMN_ACCESSTIME = "AccessTime";

    //nutritionQuestion Table - column names
    public static final String TQ_COLUMN_NUTRITION_QUESTION_ID = "nutritionQuestionId";
    /**
     * Every nutritionQuestion column starts with nutrition, so none collides with the lesson
     * question table's column names.
     */
    public static final String TQ_COLUMN_NUTRITION_QUESTION_TYPE = "nutritionQuestionType";
    public static final String TQ_COLUMN_NUTRITION_QUESTION_PHOTO = "nutritionQuestionPhoto";
    /**
     * Same value, nutritionLessonId, as COLUMN_NUTRITION_LESSON_ID, so nutritionQuestion rows join
     * to nutritionLesson on columns of equal name.
     */
    public static final String TQ_COLUMN_NUTRITION_LESSON_ID = "nutritionLessonId";
    public static final String TQ_COLUMN_NUTRITION_QUESTION_IN_UNICODE= "nutritionQuestionInUnicode";
    /**
     * nutritionIsDeleted, nutritionAccesstime and nutritionActive are the same strings in
     * nutritionQuestion, nutritionLesson and nutritionAnswer.
     */
    public static final String TQ_COLUMN_NUTRITION_IS_DELETED = "nutritionIsDeleted";
    public static final String TQ_COLUMN_NUTRITION_ACCESSTIME = "nutritionAccesstime";
    public static final String TQ_COLUMN_NUTRITION_ACTIVE = "nutritionActive";
    public static final String TQ_COLUMN_NUTRITION_WHO_POSTED = "nutritionWhoPosted";

    //nutritionLesson Table - column names
    public static final String COLUMN_NUTRITION_LESSON_ID= "nutritionLessonId";
    public static final String COLUMN_NUTRITION_LESSON_BREAK_POINT= "nutritionBreakPoint";
    public static final String COLUMN_NUTRITION_LESSON_IS_DELETED = "nutritionIsDeleted";
    public static final String COLUMN_NUTRITION_LESSON_ACCESS_TIME = "nutritionAccesstime";
    public static final String COLUMN_NUTRITION_LESSON_ACTIVE= "nutritionActive";

    //nutritionAnswer Table - column names
    public static final String TA_COLUMN_NUTRITION_ANSWER_ID = "nutritionAnswerId";
    /**
     * Same value as TQ_COLUMN_NUTRITION_QUESTION_ID, linking answers to nutritionQuestion rows by
     * value with no enforced constraint.
     */
    public static final String TA_COLUMN_NUTRITION_QUESTION_ID = "nutritionQuestionId";
    public static final String TA_COLUMN_NUTRITION_POINT = "nutritionPoint";
    public static final String TA_COLUMN_NUTRITION_RIGHT = "nutritionRight";
    public static final String TA_COLUMN_NUTRITION_ANSWER_IN_UNICODE = "nutritionAnswerInUnicode";
    public static final String TA_COLUMN_NUTRITION_ANSWER_PHOTO = "nutritionAnswerPhoto";
    public static final String TA_COLUMN_NUTRITION_TIPS_IN_UNICODE = "nutritionTipsInUnicode";
    /**
     * nutritionSide is INTEGER while nutritionIsMatch is TEXT.
     */
    public static final String TA_COLUMN_NUTRITION_SIDE = "nutritionSide";
    public static final String TA_COLUMN_NUTRITION_IS_MATCH = "nutritionIsMatch";
    public static final String TA_COLUMN_NUTRITION_IS_DELETED = "nutritionIsDeleted";
    public static final String TA_COLUMN_NUTRITION_ACCESSTIME = "nutritionAccesstime";
    public static final String TA_COLUMN_NUTRITION_ACTIVE = "nutritionActive";

    //Achievement Table - column names
    public static final String COLUMN_ACHIEVEMENT_ID = "AchievementId";
    /**
     * MemberId and MemberPhoneNumber have the same values as the activity table's member columns.
     */
    public static final String COLUMN_ACHIEVEMENT_MEMBER_ID = "MemberId";
    public static final String COLUMN_ACHIEVEMENT_MEMBER_PHONE = "MemberPhoneNumber";
    public static final String COLUMN_ACHIEVEMENT_LESSON_ID = "LessonId";
    public static final String COLUMN_ACHIEVEMENT_POINT = "Point";
    public static final String COLUMN_ACHIEVEMENT_ACCOUNT_TYPE = "AccountType";
    /**
     * Week and Month are INTEGER; AccountType is TEXT, the same name and type as
     * account_type.AccountType.
     */
    public static final String COLUMN_ACHIEVEMENT_WEEK = "Week";
    public static final String COLUMN_ACHIEVEMENT_MONTH = "Month";
    public static final String COLUMN_ACHIEVEMENT_ACCESSTIME = "Accesstime";

    //Push Notification Table-column names
    public static final String COLUMN_PUSH_NOTI_ID = "id";
    public static final String COLUMN_PUSH_NOTI_HEADING = "heading";
    public static final String COLUMN_PUSH_NOTI_TITLE = "title";
    public static final String COLUMN_PUSH_NOTI_NOTIFICATION = "notification";
    /**
     * The Shan, Kachin and Taaung notification texts and the four audio columns are what onUpgrade
     * adds to an older pushnoti table.
     */
    public static final String COLUMN_PUSH_NOTI_NOTIFICATION_IN_SHAN = "notificationInShan";
    public static final String COLUMN_PUSH_NOTI_NOTIFICATION_IN_KACHIN = "notificationInKachin";
    public static final String COLUMN_PUSH_NOTI_NOTIFICATION_IN_TAAUNG = "notificationInTaaung";
    public static final String COLUMN_PUSH_NOTI_TYPE = "type";
    /**
     * day is TEXT while specificmonth and specificweek are INTEGER.
     */
    public static final String COLUMN_PUSH_NOTI_DAY = "day";
    public static final String COLUMN_PUSH_NOTI_PHOTO_LINK = "photolink";
    public static final String COLUMN_PUSH_NOTI_LINK_ARTICLE = "linkarticle";
    public static final String COLUMN_PUSH_NOTI_SPECIFIC_MONTH = "specificmonth";
    public static final String COLUMN_PUSH_NOTI_SPECIFIC_WEEK = "specificweek";
    /**
     * status is TEXT; isdeleted and active are INTEGER.
     */
    public static final String COLUMN_PUSH_NOTI_STATUS = "status";
    public static final String COLUMN_PUSH_NOTI_WHO_POSTED = "whoposted";
    public static final String COLUMN_PUSH_NOTI_ACCESSTIME = "accesstime";
    public static final String COLUMN_PUSH_NOTI_IS_DELETED = "isdeleted";
    public static final String COLUMN_PUSH_NOTI_ACTIVE = "active";
    public static final String COLUMN_PUSH_NOTI_MYANMAR_AUDIO = "myanmarAudio";
    public static final String COLUMN_PUSH_NOTI_SHAN_AUDIO = "shanAudio";
    public static final String COLUMN_PUSH_NOTI_KACHIN_AUDIO = "kachinAudio";
    public static final String COLUMN_PUSH_NOTI_TAAUNG_AUDIO = "taaungAudio";

    //Notification Table-column names
    public static final String COLUMN_NOTIFICATION_ID = "id";
    /**
     * notification's id is AUTOINCREMENT, and title, body, description, time, type and state are
     * all TEXT.
     */
    public static final String COLUMN_NOTIFICATION_TITLE = "title";
    public static final String COLUMN_NOTIFICATION_BODY = "body";
    public static final String COLUMN_NOTIFICATION_DESCRIPTION = "description";
    public static final String COLUMN_NOTIFICATION_TIME = "time";
    public static final String COLUMN_NOTIFICATION_TYPE = "type";
    public static final String COLUMN_NOTIFICATION_STATE = "state";

    //Update Counter Table-column names
    public static final String COLUMN_UPDATE_COUNTER_ID="id";
    /**
     * feature has no UNIQUE constraint, so the schema allows two rows for the same feature;
     * keeping one counter per feature depends on callers updating an existing row rather than
     * inserting another.
     */
    public static final String COLUMN_UPDATE_COUNTER_FEATURE="feature";
    public static final String COLUMN_UPDATE_COUNTER_COUNT="count";
    
    //health_article_category Table-column name
    public static final String COLUMN_HEALTH_ARTICLE_ID = "id";
    public static final String COLUMN_HEALTH_ARTICLE_NAME = "name";

    //save post Table - column name
    public static final String COLUMN_SAVE_POST_ARTICLE_ID = "article_id";
    /**
     * article_id is a TEXT primary key, so saving the same article twice hits a uniqueness
     * conflict as described at the CREATE string.
     */
    public static final String COLUMN_SAVE_POST_CATEGORY_NAME = "category_name";
    public static final String COLUMN_SAVE_POST_TITLE = "title";
    public static final String COLUMN_SAVE_POST_CONTENT = "content";
    public static final String COLUMN_SAVE_POST_PHOTO = "photo";
    public static final String COLUMN_SAVE_POST_CREATE_DATE = "create_date";
    public static final String COLUMN_SAVE_POST_LIKE_COUNT = "like_count";
    public static final String COLUMN_SAVE_POST_USEFUL_COUNT = "useful_count";
    public static final String COLUMN_SAVE_POST_THANK_COUNT = "thank_count";
    public static final String COLUMN_SAVE_POST_PROVIDER_NAME = "provider_name";
    public static final String COLUMN_SAVE_POST_PROVIDER_GUID = "provider_guid";
    public static final String COLUMN_SAVE_POST_PROVIDER_PHOTO = "provider_photo";
    public static final String COLUMN_SAVE_POST_REACT_TYPE = "react_type";
    /**
     * articleType is camel-case among snake-case save_post columns; it, thumbnail, video_url and
     * isfollow are the columns onUpgrade adds to an older save_post table.
     */
    public static final String COLUMN_SAVE_POST_ARTICLE_TYPE = "articleType";
    public static final String COLUMN_SAVE_POST_THUMBNAIL = "thumbnail";
    public static final String COLUMN_SAVE_POST_VIDEO_URL = "video_url";
    public static final String COLUMN_SAVE_POST_IS_FOLLOW = "isfollow";

    //daily Todo Table - column name
    public static final String COLUMN_DAILY_TODO_ID = "id";
    /**
     * dailyTodo's id is AUTOINCREMENT; task, date and phone are TEXT.
     */
    public static final String COLUMN_DAILY_TODO_TASK = "task";
    public static final String COLUMN_DAILY_TODO_DATE = "date";
    public static final String COLUMN_DAILY_TODO_PHONE = "phone";

    //Financial Game Table - column name
    public static final String COLUMN_GAME_ID = "id";
    /**
     * The value is session_id, the same string as COLUMN_KPI_MASTER_SESSION_ID, but financial_game
     * declares it INTEGER.
     */
    public static final String COLUMN_SECTION_ID = "session_id";
    public static final String COLUMN_MODE_ID = "mode_id";

    //SHWE_MAY_MAY Table - column name
    public static final String COLUMN_SHWE_MAY_MAY_NUTRITION_ID = "shwe_may_may_nutrition_id";
    /**
     * The key is AUTOINCREMENT; the chapter id and the key message, article, video, quiz and
     * commit columns are INTEGER.
     */
    public static final String COLUMN_SHWE_MAY_MAY_NUTRITION_CHAPTER_ID = "shwe_may_may_nutrition_chapter_id";
    public static final String COLUMN_SHWE_MAY_MAY_NUTRITION_KEY_MESSAGE = "shwe_may_may_nutrition_key_message";
    public static final String COLUMN_SHWE_MAY_MAY_NUTRITION_ARTICLE = "shwe_may_may_nutrition_article";
    public static final String COLUMN_SHWE_MAY_MAY_NUTRITION_VIDEO = "shwe_may_may_nutrition_video";
    public static final String COLUMN_SHWE_MAY_MAY_NUTRITION_QUIZ = "shwe_may_may_nutrition_quiz";
    public static final String COLUMN_SHWE_MAY_MAY_NUTRITION_COMMIT = "shwe_may_may_nutrition_commit";
    /**
     * sync_server is INTEGER; nothing in the schema limits it to 0 or 1.
     */
    public static final String COLUMN_SHWE_MAY_MAY_NUTRITION_SYNC_SERVER = "shwe_may_may_nutrition_sync_server";
    /**
     * The stored name is shwe_may_may_nutrition_phone, a TEXT column.
     */
    public static final String COLUMN_SHWE_MAY_MAY_NUTRITION_MEMBER_PHONE = "shwe_may_may_nutrition_phone";

    //NUTRITION QUIZ RESULT TABLE - column name
    public static final String COLUMN_NUTRITION_QUIZ_RESULT_ID = "nutrition_quiz_result_id";
    public static final String COLUMN_NUTRITION_QUIZ_RESULT_CHAPTER_ID = "nutrition_quiz_result_chapter_id";
    public static final String COLUMN_NUTRITION_QUIZ_RESULT_LESSON_ID = "nutrition_quiz_result_lesson_id";
    /**
     * mark is INTEGER, while the chapter and lesson ids beside it are INTEGER and the phone is
     * TEXT.
     */
    public static final String COLUMN_NUTRITION_QUIZ_RESULT_MARK = "nutrition_quiz_result_mark";
    public static final String COLUMN_NUTRITION_QUIZ_RESULT_PHONE = "nutrition_quiz_result_phone";
    public static final String COLUMN_NUTRITION_QUIZ_RESULT_SYNC_SERVER = "nutrition_quiz_result_sync_server";

    /**
     * The method is static synchronized and so locks the class object; two threads racing on the
     * first call cannot both see null and build two helpers. Only the first call's context is
     * used: a first call from an Activity and a later one from a Service both return the helper
     * built from that first application context.
     */
    public static synchronized MayMaySQLiteHelper getInstance(Context context) {

        // Use the application context to avoid leaking activity
        if (sInstance == null) {
            // A null context throws NullPointerException here and leaves sInstance null, so the
            // next call tries again.
            sInstance = new MayMaySQLiteHelper(context.getApplicationContext());
        }
        // Returns the shared helper; the database file itself is not opened by this method.
        return sInstance;
    }

    /**
     * Set once by the constructor to the application context passed from getInstance; onCreate and
     * onUpgrade use it to start DbSetupIntentService, which the SQLiteDatabase argument alone
     * cannot do.
     */
    private Context context;
    private MayMaySQLiteHelper(Context context) {
        // The null argument selects the default cursor factory. Passing DATABASE_VERSION here is
        // what makes the framework call onUpgrade with the file's stored version as oldVersion; a
        // lower constant than the stored one reaches SQLiteOpenHelper's default onDowngrade, which
        // throws because this class does not override it.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * A new column belongs both here, for fresh installs, and in an isColumnNotExist check in
     * onUpgrade with a higher DATABASE_VERSION, for existing files; a column placed in only one of
     * the two is absent on the other kind of install.
     */
    private static final String CREATE_MESSAGE_CONTENT_TABLE = "CREATE TABLE "
            + TABLE_NAME_MESSAGE_CONTENT + " ( "
            + COLUMN_MESSAGE_CONTENT_ID+ " INTEGER PRIMARY KEY, "
            + COLUMN_MESSAGE_CONTENT_ALERT_TYPE + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_WEEK + " INTEGER, "
            + COLUMN_MESSAGE_CONTENT_MONTH + " INTEGER, "
            + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_ENG + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_MYN + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_SAKAWKAREN + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_MON + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_SHAN + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_POEKAREN + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_ALERT_CODE + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_SERIAL_TAG + " INTEGER, "
            + COLUMN_MESSAGE_CONTENT_WHO_POSTED + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_DATA_USAGE + " INTEGER, "
            + COLUMN_MESSAGE_CONTENT_POSTED_DATE_TIME + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_ACCESSTIME + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_ACTIVE + " INTEGER, "
            + COLUMN_MESSAGE_CONTENT_IS_DELETED + " INTEGER, "
            + COLUMN_MESSAGE_CONTENT_RAKHINE_AUDIO + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_KACHIN + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_RAKHINE + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_CHIN_AUDIO + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_KAYAH_AUDIO + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_CHIN + " TEXT, "
            + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_KAYAH + " TEXT"
            + ");";

    /**
     * NutritionId is INTEGER PRIMARY KEY without AUTOINCREMENT, so ids are stored as supplied with
     * the data.
     */
    private static final String CREATE_NUTRITION_TABLE = "CREATE TABLE "
            + TABLE_NAME_NUTRITION + " ( "
            + COLUMN_NUTRITION_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_TITLE + " TEXT, "
            + COLUMN_BODY + " TEXT, "
            + COLUMN_IS_DELETED + " INTEGER,"
            + COLUMN_ACCESSTIME + " TEXT, "
            + COLUMN_ACTIVE + " INTEGER, "
            + COLUMN_NUTRITION_CREDIT + " TEXT"
            + ");";

    private static final String CREATE_DB_UPDATE_TABLE = "CREATE TABLE "
            + TABLE_NAME_DB_UPDATE + " ( "
            + COLUMN_DB_UPDATE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_DB_UPDATE_DATE + " TEXT"
            + "); ";

    /**
     * member_id is AUTOINCREMENT, so each inserted member gets a new, rising id and a deleted
     * member's id is never reused.
     */
    private static final String CREATE_MEMBER_TABLE = "CREATE TABLE "
            + TABLE_NAME_MEMBER + " ( "
            + COLUMN_MEMBER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_MEMBER_NAME + " TEXT, "
            + COLUMN_MEMBER_EMAIL + " TEXT, "
            + COLUMN_MEMBER_DOB + " TEXT, "
            + COLUMN_MEMBER_PHONE_NUMBER + " TEXT, "
            + COLUMN_MEMBER_PHOTO + " TEXT, "
            + COLUMN_MEMBER_REGISTER_DATE + " TEXT, "
            + COLUMN_MEMBER_MODIFIED_DATE + " TEXT, "
            + COLUMN_MEMBER_AGREE_TERMS + " INTEGER, "
            + COLUMN_MEMBER_OPERATOR_NAME + " TEXT, "
            + COLUMN_MEMBER_IS_PREGNANT + " INTEGER, "
            + COLUMN_MEMBER_HAS_KID+ " INTEGER, "
            + COLUMN_MEMBER_BABY_AGE_IN_MONTH+ " INTEGER, "
            + COLUMN_MEMBER_BABY_DOB+ " TEXT, "
            + COLUMN_MEMBER_PREGNANCY_WEEK + " INTEGER, "
            + COLUMN_MEMBER_DUE_DATE + " TEXT, "
            + COLUMN_MEMBER_LMP + " TEXT, "
            + COLUMN_MEMBER_APP_VERSION + " TEXT, "
            + COLUMN_MEMBER_GENDER + " TEXT, "
            + COLUMN_MEMBER_STATE + " TEXT, "
            + COLUMN_MEMBER_TOWNSHIP + " TEXT, "
            + COLUMN_MEMBER_LANGUAGE + " TEXT, "
            + COLUMN_MEMBER_WHO_R_U + " TEXT, "
            + COLUMN_MEMBER_STAGE + " TEXT, "
            + COLUMN_MEMBER_IS_WEARING_LAT_PAT + " TEXT, "
            + COLUMN_MEMBER_LAT_PAT_WEAR_DATE + " TEXT, "
            + COLUMN_MEMBER_USER_TYPE + " TEXT, "
            + COLUMN_MEMBER_NEW_VERSION_USER + " INTEGER , "
            + COLUMN_MEMBER_HEALTH_OFFICER + " INTEGER"
            + "); ";

    /**
     * account_type is created only by onCreate; onUpgrade neither checks for the table nor adds
     * columns to it.
     */
    private static final String CREATE_ACCOUNT_TYPE_TABLE = "CREATE TABLE "
            + TABLE_ACCOUNT_TYPE + " ( "
            + COLUMN_ACCOUNT_TYPE_ACCOUNT_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_ACCOUNT_TYPE_ACCOUNT_TYPE + " TEXT, "
            + COLUMN_ACCOUNT_TYPE_BABY_BIRTHDAY + " TEXT, "
            + COLUMN_ACCOUNT_TYPE_LMP_DATE + " TEXT"
            + " )";

    private static final String CREATE_LESSON_TABLE = "CREATE TABLE "
            + TABLE_LESSON + " ( "
            + COLUMN_LESSON_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_LESSON_BREAK_POINT + " INTEGER, "
            + COLUMN_LESSON_WEEK + " INTEGER, "
            + COLUMN_LESSON_BABY_MONTH + " INTEGER, "
            + COLUMN_LESSON_TYPE + " TEXT, "
            + COLUMN_LESSON_IS_DELETED + " INTEGER, "
            + COLUMN_LESSON_ACCESS_TIME + " TEXT, "
            + COLUMN_LESSON_ACTIVE + " INTEGER"
            + ")";

    /**
     * Here IsDeleted, Accesstime, Active and WhoPosted come before the language columns. A fresh
     * table takes this order, while an upgraded one has columns appended in onUpgrade's order, so
     * code must look columns up by name rather than by position.
     */
    private static final String CREATE_QUESTION_TABLE = "CREATE TABLE "
            + TABLE_QUESTION + " ( "
            + TQ_COLUMN_QUESTION_ID + " INTEGER PRIMARY KEY, "
            + TQ_COLUMN_QUESTION_TYPE + " TEXT, "
            + TQ_COLUMN_QUESTION_PHOTO + " TEXT, "
            + TQ_COLUMN_LESSON_ID + " INTEGER, "
            + TQ_COLUMN_QUESTION_IN_ENGLISH + " TEXT, "
            + TQ_COLUMN_QUESTION_IN_UNICODE + " TEXT, "
            + TQ_COLUMN_QUESTION_IN_ZAWGYI + " TEXT, "
            + TQ_COLUMN_IS_DELETED + " INTEGER, "
            + TQ_COLUMN_ACCESSTIME + " TEXT, "
            + TQ_COLUMN_ACTIVE + " INTEGER, "
            + TQ_COLUMN_WHO_POSTED + " TEXT, "
            + TQ_COLUMN_QUESTION_IN_MON+ " TEXT, "
            + TQ_COLUMN_QUESTION_IN_SAGAW_KAREN + " TEXT, "
            + TQ_COLUMN_QUESTION_IN_SHAN + " TEXT, "
            + TQ_COLUMN_QUESTION_IN_POE_KAREN + " TEXT, "
            + TQ_COLUMN_QUESTION_IN_KACHIN + " TEXT, "
            + TQ_COLUMN_QUESTION_IN_RAKHINE + " TEXT"
            + "); ";

    /**
     * SELECT * on answer returns columns in table order, which differs between a freshly created
     * table and one extended by onUpgrade; reading by column name gives the same result on both.
     */
    private static final String CREATE_ANSWER_TABLE = "CREATE TABLE "
            + TABLE_ANSWER + " ( "
            + TA_COLUMN_ANSWER_ID + " INTEGER PRIMARY KEY, "
            + TA_COLUMN_QUESTION_ID + " INTEGER, "
            + TA_COLUMN_POINT + " INTEGER, "
            + TA_COLUMN_RIGHT + " INTEGER, "
            + TA_COLUMN_ANSWER_IN_ENGLISH + " TEXT, "
            + TA_COLUMN_ANSWER_IN_UNICODE + " TEXT, "
            + TA_COLUMN_ANSWER_IN_ZAWGYI + " TEXT, "
            + TA_COLUMN_ANSWER_PHOTO + " TEXT, "
            + TA_COLUMN_TIPS_IN_ENGLISH + " TEXT, "
            + TA_COLUMN_TIPS_IN_UNICODE + " TEXT, "
            + TA_COLUMN_TIPS_IN_ZAWGYI + " TEXT, "
            + TA_COLUMN_IS_DELETED + " INTEGER, "
            + TA_COLUMN_ACCESSTIME + " TEXT, "
            + TA_COLUMN_ACTIVE + " INTEGER,"
            + TA_COLUMN_ANSWER_IN_MON + " TEXT, "
            + TA_COLUMN_ANSWER_IN_SAGAW_KAREN + " TEXT, "
            + TA_COLUMN_ANSWER_IN_SHAN + " TEXT, "
            + TA_COLUMN_ANSWER_IN_POE_KAREN + " TEXT, "
            + TA_COLUMN_TIPS_IN_MON + " TEXT, "
            + TA_COLUMN_TIPS_IN_SAGAW_KAREN + " TEXT, "
            + TA_COLUMN_TIPS_IN_SHAN + " TEXT, "
            + TA_COLUMN_TIPS_IN_POE_KAREN + " TEXT, "
            + TA_COLUMN_ANSWER_IN_KACHIN + " TEXT, "
            + TA_COLUMN_ANSWER_IN_RAKHINE + " TEXT, "
            + TA_COLUMN_TIPS_IN_KACHIN + " TEXT, "
            + TA_COLUMN_TIPS_IN_RAKHINE + " TEXT"
            + "); ";

    /**
     * nutritionQuestion, nutritionLesson and nutritionAnswer key on INTEGER PRIMARY KEY without
     * AUTOINCREMENT, so their ids arrive with the data.
     */
    private static final String CREATE_NUTRITION_QUESTION_TABLE = "CREATE TABLE "
            + TABLE_NUTRITION_QUESTION + " ( "
            + TQ_COLUMN_NUTRITION_QUESTION_ID + " INTEGER PRIMARY KEY, "
            + TQ_COLUMN_NUTRITION_QUESTION_TYPE + " TEXT, "
            + TQ_COLUMN_NUTRITION_QUESTION_PHOTO + " TEXT, "
            + TQ_COLUMN_NUTRITION_LESSON_ID+ " INTEGER, "
            + TQ_COLUMN_NUTRITION_QUESTION_IN_UNICODE + " TEXT, "
            + TQ_COLUMN_NUTRITION_IS_DELETED+ " INTEGER, "
            + TQ_COLUMN_NUTRITION_ACCESSTIME + " TEXT, "
            + TQ_COLUMN_NUTRITION_ACTIVE+ " INTEGER, "
            + TQ_COLUMN_NUTRITION_WHO_POSTED + " TEXT"
            + "); ";

    private static final String CREATE_NUTRITION_LESSON_TABLE = "CREATE TABLE "
            + TABLE_NUTRITION_LESSON + " ( "
            + COLUMN_NUTRITION_LESSON_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_NUTRITION_LESSON_BREAK_POINT + " INTEGER, "
            + COLUMN_NUTRITION_LESSON_IS_DELETED + " INTEGER, "
            + COLUMN_NUTRITION_LESSON_ACCESS_TIME + " TEXT, "
            + COLUMN_NUTRITION_LESSON_ACTIVE + " INTEGER"
            + ")";

    private static final String CREATE_NUTRITION_ANSWER_TABLE = "CREATE TABLE "
            + TABLE_NUTRITION_ANSWER + " ( "
            + TA_COLUMN_NUTRITION_ANSWER_ID + " INTEGER PRIMARY KEY, "
            + TA_COLUMN_NUTRITION_QUESTION_ID + " INTEGER, "
            + TA_COLUMN_NUTRITION_POINT + " INTEGER, "
            + TA_COLUMN_NUTRITION_RIGHT + " INTEGER, "
            + TA_COLUMN_NUTRITION_ANSWER_IN_UNICODE + " TEXT, "
            + TA_COLUMN_NUTRITION_ANSWER_PHOTO + " TEXT, "
            + TA_COLUMN_NUTRITION_TIPS_IN_UNICODE + " TEXT, "
            + TA_COLUMN_NUTRITION_SIDE + " INTEGER, "
            + TA_COLUMN_NUTRITION_IS_MATCH + " TEXT, "
            + TA_COLUMN_NUTRITION_IS_DELETED + " INTEGER, "
            + TA_COLUMN_NUTRITION_ACCESSTIME + " TEXT, "
            + TA_COLUMN_NUTRITION_ACTIVE + " INTEGER"
            + ") ;";

    /**
     * ActivityId is AUTOINCREMENT; the CREATE lists IsRight before Point, which only affects
     * column order.
     */
    private static final String CREATE_ACTIVITY_TABLE = "CREATE TABLE "
            + TABLE_NAME_ACTIVITY + " ( "
            + TACT_COLUMN_ACTIVITY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TACT_COLUMN_MEMBER_ID + " INTEGER, "
            + TACT_COLUMN_MEMBER_PHONE_NUMBER + " TEXT, "
            + TACT_COLUMN_LESSON_ID + " INTEGER, "
            + TACT_COLUMN_QUESTION_ID + " INTEGER, "
            + TACT_COLUMN_ANSWER_ID + " INTEGER, "
            + TACT_COLUMN_IS_RIGHT + " INTEGER, "
            + TACT_COLUMN_POINT + " INTEGER, "
            + TACT_COLUMN_ACCESSTIME + " TEXT "
            + ")";

    private static final String CREATE_ACHIEVEMENT_TABLE = "CREATE TABLE "
            + TABLE_NAME_ACHIEVEMENT + " ( "
            + COLUMN_ACHIEVEMENT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_ACHIEVEMENT_MEMBER_ID + " INTEGER, "
            + COLUMN_ACHIEVEMENT_MEMBER_PHONE + " TEXT, "
            + COLUMN_ACHIEVEMENT_LESSON_ID + " INTEGER, "
            + COLUMN_ACHIEVEMENT_POINT + " INTEGER, "
            + COLUMN_ACHIEVEMENT_ACCOUNT_TYPE + " TEXT, "
            + COLUMN_ACHIEVEMENT_WEEK + " INTEGER, "
            + COLUMN_ACHIEVEMENT_MONTH + " INTEGER, "
            + COLUMN_ACHIEVEMENT_ACCESSTIME+ " TEXT "
            + ")";

    /**
     * id is INTEGER PRIMARY KEY without AUTOINCREMENT; the audio columns precede the per-language
     * notification texts, the same order onUpgrade appends them in.
     */
    private static final String CREATE_PUSH_NOTI_TABLE = "CREATE TABLE "
            + TABLE_NAME_PUSH_NOTI + " ( "
            + COLUMN_PUSH_NOTI_ID+ " INTEGER PRIMARY KEY, "
            + COLUMN_PUSH_NOTI_HEADING+ " TEXT, "
            + COLUMN_PUSH_NOTI_TITLE + " TEXT, "
            + COLUMN_PUSH_NOTI_NOTIFICATION+ " TEXT, "
            + COLUMN_PUSH_NOTI_TYPE+ " TEXT, "
            + COLUMN_PUSH_NOTI_DAY + " TEXT, "
            + COLUMN_PUSH_NOTI_PHOTO_LINK + " TEXT, "
            + COLUMN_PUSH_NOTI_LINK_ARTICLE + " TEXT, "
            + COLUMN_PUSH_NOTI_SPECIFIC_MONTH + " INTEGER, "
            + COLUMN_PUSH_NOTI_SPECIFIC_WEEK + " INTEGER, "
            + COLUMN_PUSH_NOTI_STATUS + " TEXT, "
            + COLUMN_PUSH_NOTI_WHO_POSTED + " TEXT, "
            + COLUMN_PUSH_NOTI_ACCESSTIME+ " TEXT, "
            + COLUMN_PUSH_NOTI_IS_DELETED+ " INTEGER, "
            + COLUMN_PUSH_NOTI_ACTIVE+ " INTEGER, "
            + COLUMN_PUSH_NOTI_MYANMAR_AUDIO + " TEXT, "
            + COLUMN_PUSH_NOTI_SHAN_AUDIO + " TEXT, "
            + COLUMN_PUSH_NOTI_KACHIN_AUDIO + " TEXT, "
            + COLUMN_PUSH_NOTI_TAAUNG_AUDIO + " TEXT, "
            + COLUMN_PUSH_NOTI_NOTIFICATION_IN_SHAN+ " TEXT, "
            + COLUMN_PUSH_NOTI_NOTIFICATION_IN_KACHIN+ " TEXT, "
            + COLUMN_PUSH_NOTI_NOTIFICATION_IN_TAAUNG+ " TEXT"
            + "); ";


    private static final String CREATE_NOTIFICATION_TABLE = "CREATE TABLE "
            + TABLE_NAME_NOTIFICATION + " ( "
            + COLUMN_NOTIFICATION_ID+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_NOTIFICATION_TITLE+ " TEXT, "
            + COLUMN_NOTIFICATION_BODY + " TEXT, "
            + COLUMN_NOTIFICATION_DESCRIPTION+ " TEXT, "
            + COLUMN_NOTIFICATION_TIME+ " TEXT, "
            + COLUMN_NOTIFICATION_TYPE + " TEXT, "
            + COLUMN_NOTIFICATION_STATE + " TEXT"
            + "); ";

    private static final String CREATE_UPDATE_COUNTER_TABLE = "CREATE TABLE "
            + TABLE_NAME_UPDATE_COUNTER + " ( "
            + COLUMN_UPDATE_COUNTER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_UPDATE_COUNTER_FEATURE + " TEXT, "
            + COLUMN_UPDATE_COUNTER_COUNT + " INTEGER"
            + "); ";

    /**
     * A TEXT primary key is not the rowid, so SQLite enforces it with a separate unique index;
     * inserting an id already present fails with a UNIQUE constraint error unless the insert names
     * a conflict strategy such as replace.
     */
    private static final String CREATE_HEALTH_ARTICLE_CATEGORY_TABLE = "CREATE TABLE "
            + TABLE_NAME_HEALTH_ARTICLE_CATEGORY + " ( "
            + COLUMN_HEALTH_ARTICLE_ID + " TEXT PRIMARY KEY, "
            + COLUMN_HEALTH_ARTICLE_NAME + " TEXT"
            + "); ";

    /**
     * This string is public, like CREATE_FINANCIAL_GAME, CREATE_SHWE_MAY_MAY_NUTRITION and
     * CREATE_NUTRITION_QUIZ_RESULT, whereas the other CREATE strings are private to the class.
     */
    public static final String CREATE_DAILY_TODO = "CREATE TABLE "
            + TABLE_NAME_DAILY_TODO + " ( "
            + COLUMN_DAILY_TODO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_DAILY_TODO_TASK + " TEXT, "
            + COLUMN_DAILY_TODO_DATE + " TEXT, "
            + COLUMN_DAILY_TODO_PHONE + " TEXT"
            + " ) ";

    public static final String CREATE_FINANCIAL_GAME = "CREATE TABLE "
            + TABLE_NAME_FINANCIAL_GAME + " ( "
            + COLUMN_GAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_CHAPTER_ID + " INTEGER, "
            + COLUMN_SECTION_ID + " INTEGER, "
            + COLUMN_MODE_ID + " INTEGER"
            + " )";

    private static final String CREATE_KPI_MASTER_TABLE = "CREATE TABLE "
            + TABLE_NAME_KPI_MASTER + " ( "
            + COLUMN_KPI_MASTER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_KPI_MASTER_SESSION_ID + " TEXT, "
            + COLUMN_KPI_MASTER_START_TIME + " TEXT, "
            + COLUMN_KPI_MASTER_END_TIME + " TEXT, "
            + COLUMN_KPI_MASTER_APP_VERSION + " TEXT, "
            + COLUMN_KPI_MASTER_USER_PHONE + " TEXT, "
            + COLUMN_KPI_MASTER_DEVICE_MODEL + " TEXT"
            + ");";

    private static final String CREATE_KPI_DETAIL_TABLE = "CREATE TABLE "
            + TABLE_NAME_KPI_DETAIL + " ( "
            + COLUMN_KPI_DETAIL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_KPI_DETAIL_MASTER_ID + " INTEGER, "
            + COLUMN_KPI_DETAIL_SCREEN_NAME + " TEXT, "
            + COLUMN_KPI_DETAIL_SESSION_ID + " TEXT, "
            + COLUMN_KPI_DETAIL_ACTION_TYPE + " TEXT, "
            + COLUMN_KPI_DETAIL_ACTION_DESCRIPTION + " TEXT, "
            + COLUMN_KPI_DETAIL_ACTION_TIME + " TEXT"
            + ");";

    /**
     * The advertisement id is INTEGER PRIMARY KEY without AUTOINCREMENT, so ids are taken from the
     * inserted data when given.
     */
    private static final String CREATE_ADVERTISEMENT_TABLE = "CREATE TABLE "
            + TABLE_NAME_ADVERTISEMENT + " ( "
            + COLUMN_ADVERTISEMENT_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_ADVERTISEMENT_PICTURE + " TEXT, "
            + COLUMN_ADVERTISEMENT_WEB_FB_LINK + " TEXT, "
            + COLUMN_ADVERTISEMENT_LINK_TEXT + " TEXT, "
            + COLUMN_ADVERTISEMENT_DESCRIPTION + " TEXT, "
            + COLUMN_ADVERTISEMENT_TITLE + " TEXT, "
            + COLUMN_ADVERTISEMENT_PLACE + " TEXT, "
            + COLUMN_ADVERTISEMENT_DATE_FROM + " TEXT, "
            + COLUMN_ADVERTISEMENT_DATE_TO + " TEXT"
            + ");";

    private static final String CREATE_SURVEY_QUESTION_TABLE = "CREATE TABLE "
            + TABLE_NAME_SURVEY_QUESTION + " ( "
            + COLUMN_QUESTION_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_QUESTION_TYPE + " INTEGER, "
            + COLUMN_QUESTION + " TEXT, "
            + COLUMN_ANSWERS + " TEXT, "
            + COLUMN_TIME + " INTEGER, "
            + COLUMN_IS_ANSWERED + " INTEGER DEFAULT 0"
            + ");";

    /**
     * The blank lines inside the concatenation are only Java whitespace and do not affect the SQL;
     * article_id follows the TEXT-key duplicate rule described for health_article_category.
     */
    private static final String CREATE_SAVE_POST_TABLE = "CREATE TABLE "
            + TABLE_NAME_SAVE_POST + " ( "
            + COLUMN_SAVE_POST_ARTICLE_ID + " TEXT PRIMARY KEY, "
            + COLUMN_SAVE_POST_CATEGORY_NAME + " TEXT, "
            + COLUMN_SAVE_POST_TITLE+ " TEXT, "
            + COLUMN_SAVE_POST_CONTENT + " TEXT,"
            + COLUMN_SAVE_POST_PHOTO + " TEXT, "
            + COLUMN_SAVE_POST_CREATE_DATE + " TEXT, "
            + COLUMN_SAVE_POST_LIKE_COUNT + " INTEGER, "
            + COLUMN_SAVE_POST_USEFUL_COUNT + " INTEGER,"

            + COLUMN_SAVE_POST_THANK_COUNT + " INTEGER, "
            + COLUMN_SAVE_POST_PROVIDER_NAME + " TEXT, "
            + COLUMN_SAVE_POST_PROVIDER_GUID + " TEXT, "
            + COLUMN_SAVE_POST_PROVIDER_PHOTO + " TEXT,"

            + COLUMN_SAVE_POST_REACT_TYPE + " TEXT, "
            + COLUMN_SAVE_POST_ARTICLE_TYPE + " TEXT, "
            + COLUMN_SAVE_POST_THUMBNAIL + " TEXT, "
            + COLUMN_SAVE_POST_VIDEO_URL + " TEXT, "
            + COLUMN_SAVE_POST_IS_FOLLOW + " INTEGER"
            + ");";

    public static final String CREATE_SHWE_MAY_MAY_NUTRITION = "CREATE TABLE "
            + TABLE_NAME_SHWE_MAY_MAY_NUTRITION + " ( "
            + COLUMN_SHWE_MAY_MAY_NUTRITION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_SHWE_MAY_MAY_NUTRITION_CHAPTER_ID + " INTEGER, "
            + COLUMN_SHWE_MAY_MAY_NUTRITION_MEMBER_PHONE+ " TEXT, "
            + COLUMN_SHWE_MAY_MAY_NUTRITION_KEY_MESSAGE + " INTEGER, "
            + COLUMN_SHWE_MAY_MAY_NUTRITION_ARTICLE + " INTEGER, "
            + COLUMN_SHWE_MAY_MAY_NUTRITION_VIDEO + " INTEGER, "
            + COLUMN_SHWE_MAY_MAY_NUTRITION_QUIZ + " INTEGER, "
            + COLUMN_SHWE_MAY_MAY_NUTRITION_COMMIT + " INTEGER, "
            + COLUMN_SHWE_MAY_MAY_NUTRITION_SYNC_SERVER + " INTEGER"
            + " )";

    public static final String CREATE_NUTRITION_QUIZ_RESULT = "CREATE TABLE "
            + TABLE_NAME_NUTRITION_QUIZ_RESULT+ " ( "
            + COLUMN_NUTRITION_QUIZ_RESULT_ID+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_NUTRITION_QUIZ_RESULT_CHAPTER_ID + " INTEGER, "
            + COLUMN_NUTRITION_QUIZ_RESULT_LESSON_ID + " INTEGER, "
            + COLUMN_NUTRITION_QUIZ_RESULT_MARK + " INTEGER, "
            + COLUMN_NUTRITION_QUIZ_RESULT_PHONE + " TEXT, "
            + COLUMN_NUTRITION_QUIZ_RESULT_SYNC_SERVER + " INTEGER"
            + " )";

    /**
     * Runs once for a file with no stored version yet, that is a new install or cleared app data.
     * It creates each table, then starts DbSetupIntentService; if any CREATE throws, the
     * framework's transaction rolls all of them back and the method runs again on the next open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Debug-level log entry marking each run of onCreate.
        Log.d("DB_onCreate", "Running");

        // No CREATE string declares a FOREIGN KEY, so the order of these statements does not
        // change the resulting schema.
        db.execSQL(CREATE_MESSAGE_CONTENT_TABLE);
        db.execSQL(CREATE_NUTRITION_TABLE);
        db.execSQL(CREATE_DB_UPDATE_TABLE);
        db.execSQL(CREATE_MEMBER_TABLE);
        db.execSQL(CREATE_ACCOUNT_TYPE_TABLE);
        db.execSQL(CREATE_LESSON_TABLE);
        db.execSQL(CREATE_QUESTION_TABLE);
        db.execSQL(CREATE_ANSWER_TABLE);

        // The three nutrition quiz tables, in lesson, question, answer order.
        db.execSQL(CREATE_NUTRITION_LESSON_TABLE);
        db.execSQL(CREATE_NUTRITION_QUESTION_TABLE);
        db.execSQL(CREATE_NUTRITION_ANSWER_TABLE);

        db.execSQL(CREATE_ACTIVITY_TABLE);
        db.execSQL(CREATE_ACHIEVEMENT_TABLE);
        db.execSQL(CREATE_PUSH_NOTI_TABLE);
        db.execSQL(CREATE_NOTIFICATION_TABLE);
        db.execSQL(CREATE_UPDATE_COUNTER_TABLE);
        db.execSQL(CREATE_HEALTH_ARTICLE_CATEGORY_TABLE);
        db.execSQL(CREATE_ADVERTISEMENT_TABLE);
        db.execSQL(CREATE_SURVEY_QUESTION_TABLE);
        db.execSQL(CREATE_KPI_MASTER_TABLE);
        db.execSQL(CREATE_KPI_DETAIL_TABLE);
        db.execSQL(CREATE_SAVE_POST_TABLE);
        db.execSQL(CREATE_DAILY_TODO);
        db.execSQL(CREATE_FINANCIAL_GAME);
        db.execSQL(CREATE_SHWE_MAY_MAY_NUTRITION);
        db.execSQL(CREATE_NUTRITION_QUIZ_RESULT);

        // Explicit intent naming the service class, built on the application context held by the
        // helper.
        Intent intent = new Intent(context, DbSetupIntentService.class);

        // From API 26 an app not in the foreground may not start a background service with
        // startService, so startForegroundService is used; the platform then requires
        // DbSetupIntentService to call startForeground within a few seconds, or it stops the app
        // with an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            // Below API 26 a plain startService is allowed from the background.
            context.startService(intent);
        }
    }

    /**
     * Called once per open when the stored version is below DATABASE_VERSION: a jump from 30 to 42
     * is one call with oldVersion 30, not one per step. Apart from the version-22 branch, each
     * step first inspects the current schema, so one body brings any older file up to date and
     * skips every guarded step a file already satisfies.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // IF EXISTS makes each drop a no-op on a file that never had the table; none of these
        // tables is created anywhere in this class.
        db.execSQL("DROP TABLE IF EXISTS messages");
        db.execSQL("DROP TABLE IF EXISTS contacts");
        db.execSQL("DROP TABLE IF EXISTS kpi_log");
        db.execSQL("DROP TABLE IF EXISTS symptoms");
        db.execSQL("DROP TABLE IF EXISTS chat_message");
        db.execSQL("DROP TABLE IF EXISTS reminder");
        db.execSQL("DROP TABLE IF EXISTS memories");

        // Empties lesson, question and answer only when the upgrade starts at exactly version 22:
        // 22 to 42 clears them, while 21 to 42 or 23 to 42 keeps their rows. The DELETEs run
        // before any column is added and need the three tables to exist.
        if (oldVersion == 22) {
            db.execSQL("DELETE FROM lesson");
            db.execSQL("DELETE FROM question");
            db.execSQL("DELETE FROM answer");
        }

        // Each block pairs one column check with one ALTER TABLE ADD COLUMN. SQLite appends the
        // new column at the end of the table and gives it NULL in every existing row, since no
        // default is declared.
        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_ACCESSTIME)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_ACCESSTIME + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_ACTIVE)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_ACTIVE + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_IS_DELETED)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_IS_DELETED + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_MESSAGE_IN_SAKAWKAREN)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_SAKAWKAREN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_MESSAGE_IN_MON)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_MON + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_MESSAGE_IN_SHAN)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_SHAN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_MESSAGE_IN_POEKAREN)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_POEKAREN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_RAKHINE_AUDIO)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_RAKHINE_AUDIO + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_MESSAGE_IN_KACHIN)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_KACHIN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_MESSAGE_IN_RAKHINE)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_RAKHINE + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_MESSAGE_IN_CHIN_AUDIO)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_CHIN_AUDIO + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_MESSAGE_IN_KAYAH_AUDIO)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_KAYAH_AUDIO + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_MESSAGE_IN_CHIN)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_CHIN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MESSAGE_CONTENT, COLUMN_MESSAGE_CONTENT_MESSAGE_IN_KAYAH)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGE_CONTENT + " ADD COLUMN " + COLUMN_MESSAGE_CONTENT_MESSAGE_IN_KAYAH + " TEXT");
        }

        // The lesson, question and answer blocks that follow only add columns; none of these three
        // tables is created in onUpgrade.
        if (isColumnNotExist(db, TABLE_LESSON, COLUMN_LESSON_IS_DELETED)) {
            db.execSQL("ALTER TABLE " + TABLE_LESSON + " ADD COLUMN " + COLUMN_LESSON_IS_DELETED + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_LESSON, COLUMN_LESSON_ACCESS_TIME)) {
            db.execSQL("ALTER TABLE " + TABLE_LESSON + " ADD COLUMN " + COLUMN_LESSON_ACCESS_TIME + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_LESSON, COLUMN_LESSON_ACTIVE)) {
            db.execSQL("ALTER TABLE " + TABLE_LESSON + " ADD COLUMN " + COLUMN_LESSON_ACTIVE + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_QUESTION, TQ_COLUMN_IS_DELETED)) {
            db.execSQL("ALTER TABLE " + TABLE_QUESTION + " ADD COLUMN " + TQ_COLUMN_IS_DELETED + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_QUESTION, TQ_COLUMN_ACCESSTIME)) {
            db.execSQL("ALTER TABLE " + TABLE_QUESTION + " ADD COLUMN " + TQ_COLUMN_ACCESSTIME + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_QUESTION, TQ_COLUMN_ACTIVE)) {
            db.execSQL("ALTER TABLE " + TABLE_QUESTION + " ADD COLUMN " + TQ_COLUMN_ACTIVE + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_QUESTION, TQ_COLUMN_WHO_POSTED)) {
            db.execSQL("ALTER TABLE " + TABLE_QUESTION + " ADD COLUMN " + TQ_COLUMN_WHO_POSTED + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_QUESTION, TQ_COLUMN_QUESTION_IN_MON)) {
            db.execSQL("ALTER TABLE " + TABLE_QUESTION + " ADD COLUMN " + TQ_COLUMN_QUESTION_IN_MON + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_QUESTION, TQ_COLUMN_QUESTION_IN_SAGAW_KAREN)) {
            db.execSQL("ALTER TABLE " + TABLE_QUESTION + " ADD COLUMN " + TQ_COLUMN_QUESTION_IN_SAGAW_KAREN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_QUESTION, TQ_COLUMN_QUESTION_IN_SHAN)) {
            db.execSQL("ALTER TABLE " + TABLE_QUESTION + " ADD COLUMN " + TQ_COLUMN_QUESTION_IN_SHAN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_QUESTION, TQ_COLUMN_QUESTION_IN_POE_KAREN)) {
            db.execSQL("ALTER TABLE " + TABLE_QUESTION + " ADD COLUMN " + TQ_COLUMN_QUESTION_IN_POE_KAREN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_QUESTION, TQ_COLUMN_QUESTION_IN_KACHIN)) {
            db.execSQL("ALTER TABLE " + TABLE_QUESTION + " ADD COLUMN " + TQ_COLUMN_QUESTION_IN_KACHIN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_QUESTION, TQ_COLUMN_QUESTION_IN_RAKHINE)) {
            db.execSQL("ALTER TABLE " + TABLE_QUESTION + " ADD COLUMN " + TQ_COLUMN_QUESTION_IN_RAKHINE + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_IS_DELETED)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_IS_DELETED + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_ACCESSTIME)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_ACCESSTIME + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_ACTIVE)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_ACTIVE + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_ANSWER_IN_MON)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_ANSWER_IN_MON + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_ANSWER_IN_SAGAW_KAREN)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_ANSWER_IN_SAGAW_KAREN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_ANSWER_IN_SHAN)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_ANSWER_IN_SHAN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_ANSWER_IN_POE_KAREN)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_ANSWER_IN_POE_KAREN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_TIPS_IN_MON)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_TIPS_IN_MON + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_TIPS_IN_SAGAW_KAREN)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_TIPS_IN_SAGAW_KAREN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_TIPS_IN_SHAN)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_TIPS_IN_SHAN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_TIPS_IN_POE_KAREN)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_TIPS_IN_POE_KAREN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_ANSWER_IN_KACHIN)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_ANSWER_IN_KACHIN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_ANSWER_IN_RAKHINE)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_ANSWER_IN_RAKHINE + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_TIPS_IN_KACHIN)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_TIPS_IN_KACHIN + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_ANSWER, TA_COLUMN_TIPS_IN_RAKHINE)) {
            db.execSQL("ALTER TABLE " + TABLE_ANSWER + " ADD COLUMN " + TA_COLUMN_TIPS_IN_RAKHINE + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_NUTRITION, COLUMN_NUTRITION_CREDIT)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_NUTRITION + " ADD COLUMN " + COLUMN_NUTRITION_CREDIT + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_KPI_MASTER, COLUMN_KPI_MASTER_DEVICE_MODEL)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_KPI_MASTER + " ADD COLUMN " + COLUMN_KPI_MASTER_DEVICE_MODEL + " TEXT");
        }

        // The member blocks only add columns; onUpgrade has no table check for members.
        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_IS_PREGNANT)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_IS_PREGNANT + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_HAS_KID)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_HAS_KID + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_BABY_AGE_IN_MONTH)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_BABY_AGE_IN_MONTH + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_BABY_DOB)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_BABY_DOB + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_PREGNANCY_WEEK)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_PREGNANCY_WEEK + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_DUE_DATE)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_DUE_DATE + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_LMP)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_LMP + " TEXT");

        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_APP_VERSION)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_APP_VERSION + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_GENDER)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_GENDER + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_STATE)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_STATE + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_TOWNSHIP)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_TOWNSHIP + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_LANGUAGE)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_LANGUAGE + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_WHO_R_U)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_WHO_R_U + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_STAGE)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_STAGE + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_IS_WEARING_LAT_PAT)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_IS_WEARING_LAT_PAT + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_LAT_PAT_WEAR_DATE)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_LAT_PAT_WEAR_DATE + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_USER_TYPE)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_USER_TYPE + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_NEW_VERSION_USER)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_NEW_VERSION_USER + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_NAME_MEMBER, COLUMN_MEMBER_HEALTH_OFFICER)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MEMBER + " ADD COLUMN " + COLUMN_MEMBER_HEALTH_OFFICER + " INTEGER");
        }

        if (isColumnNotExist(db, TABLE_NAME_ADVERTISEMENT, COLUMN_ADVERTISEMENT_LINK_TEXT)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_ADVERTISEMENT + " ADD COLUMN " + COLUMN_ADVERTISEMENT_LINK_TEXT + " TEXT");
        }

        if (isColumnNotExist(db, TABLE_NAME_SAVE_POST, COLUMN_SAVE_POST_ARTICLE_TYPE)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_SAVE_POST + " ADD COLUMN " + COLUMN_SAVE_POST_ARTICLE_TYPE + " TEXT");
        }
        if (isColumnNotExist(db, TABLE_NAME_SAVE_POST, COLUMN_SAVE_POST_THUMBNAIL)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_SAVE_POST + " ADD COLUMN " + COLUMN_SAVE_POST_THUMBNAIL + " TEXT");
        }
        if (isColumnNotExist(db, TABLE_NAME_SAVE_POST, COLUMN_SAVE_POST_VIDEO_URL)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_SAVE_POST + " ADD COLUMN " + COLUMN_SAVE_POST_VIDEO_URL + " TEXT");
        }
        if (isColumnNotExist(db, TABLE_NAME_SAVE_POST, COLUMN_SAVE_POST_IS_FOLLOW)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_SAVE_POST + " ADD COLUMN " + COLUMN_SAVE_POST_IS_FOLLOW + " INTEGER");
        }
        // pushnoti columns are checked here, before the table checks further down create pushnoti
        // on a file that lacks it.
        if (isColumnNotExist(db, TABLE_NAME_PUSH_NOTI, COLUMN_PUSH_NOTI_MYANMAR_AUDIO)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_PUSH_NOTI + " ADD COLUMN " + COLUMN_PUSH_NOTI_MYANMAR_AUDIO + " TEXT");
        }
        if (isColumnNotExist(db, TABLE_NAME_PUSH_NOTI, COLUMN_PUSH_NOTI_SHAN_AUDIO)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_PUSH_NOTI + " ADD COLUMN " + COLUMN_PUSH_NOTI_SHAN_AUDIO + " TEXT");
        }
        if (isColumnNotExist(db, TABLE_NAME_PUSH_NOTI, COLUMN_PUSH_NOTI_KACHIN_AUDIO)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_PUSH_NOTI + " ADD COLUMN " + COLUMN_PUSH_NOTI_KACHIN_AUDIO + " TEXT");
        }
        if (isColumnNotExist(db, TABLE_NAME_PUSH_NOTI, COLUMN_PUSH_NOTI_TAAUNG_AUDIO)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_PUSH_NOTI + " ADD COLUMN " + COLUMN_PUSH_NOTI_TAAUNG_AUDIO + " TEXT");
        }
        if (isColumnNotExist(db, TABLE_NAME_PUSH_NOTI, COLUMN_PUSH_NOTI_NOTIFICATION_IN_SHAN)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_PUSH_NOTI + " ADD COLUMN " + COLUMN_PUSH_NOTI_NOTIFICATION_IN_SHAN + " TEXT");
        }
        if (isColumnNotExist(db, TABLE_NAME_PUSH_NOTI, COLUMN_PUSH_NOTI_NOTIFICATION_IN_KACHIN)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_PUSH_NOTI + " ADD COLUMN " + COLUMN_PUSH_NOTI_NOTIFICATION_IN_KACHIN + " TEXT");
        }
        if (isColumnNotExist(db, TABLE_NAME_PUSH_NOTI, COLUMN_PUSH_NOTI_NOTIFICATION_IN_TAAUNG)) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_PUSH_NOTI + " ADD COLUMN " + COLUMN_PUSH_NOTI_NOTIFICATION_IN_TAAUNG + " TEXT");
        }

        // Absent tables are created after the column pass from the same CREATE strings onCreate
        // uses, so a table made here already has every current column and needs nothing from the
        // pass above.
        if (isTableNotExist(db, TABLE_NAME_SAVE_POST)) {
            db.execSQL(CREATE_SAVE_POST_TABLE);
        }

        if (isTableNotExist(db, TABLE_NAME_PUSH_NOTI)) {
            db.execSQL(CREATE_PUSH_NOTI_TABLE);
        }

        // Both KPI tables are checked separately, so a file holding only kpi_master still gets
        // kpi_detail.
        if (isTableNotExist(db, TABLE_NAME_KPI_MASTER)) {
            db.execSQL(CREATE_KPI_MASTER_TABLE);
        }

        if (isTableNotExist(db, TABLE_NAME_KPI_DETAIL)) {
            db.execSQL(CREATE_KPI_DETAIL_TABLE);
        }

        if (isTableNotExist(db, TABLE_NAME_NOTIFICATION)) {
            db.execSQL(CREATE_NOTIFICATION_TABLE);
        }

        if (isTableNotExist(db, TABLE_NAME_UPDATE_COUNTER)) {
            db.execSQL(CREATE_UPDATE_COUNTER_TABLE);
        }

        if (isTableNotExist(db, TABLE_NAME_HEALTH_ARTICLE_CATEGORY)) {
            db.execSQL(CREATE_HEALTH_ARTICLE_CATEGORY_TABLE);
        }

        if (isTableNotExist(db, TABLE_NAME_ADVERTISEMENT)) {
            db.execSQL(CREATE_ADVERTISEMENT_TABLE);
        }

        if (isTableNotExist(db, TABLE_NAME_SURVEY_QUESTION)) {
            db.execSQL(CREATE_SURVEY_QUESTION_TABLE);
        }

        if (isTableNotExist(db, TABLE_NAME_DAILY_TODO)) {
            db.execSQL(CREATE_DAILY_TODO);
        }

        if (isTableNotExist(db, TABLE_NAME_FINANCIAL_GAME)) {
            db.execSQL(CREATE_FINANCIAL_GAME);
        }
        // The two nutrition progress tables are the last ones onUpgrade creates when absent.
        if (isTableNotExist(db, TABLE_NAME_SHWE_MAY_MAY_NUTRITION)) {
            db.execSQL(CREATE_SHWE_MAY_MAY_NUTRITION);
        }
        if (isTableNotExist(db, TABLE_NAME_NUTRITION_QUIZ_RESULT)) {
            db.execSQL(CREATE_NUTRITION_QUIZ_RESULT);
        }

        // The service is started after an upgrade as well as after a fresh create; this call hands
        // the intent to the system and does not wait for the service to run.
        Intent intent = new Intent(context, DbSetupIntentService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    // A failing query on an existing table means the column is missing
    private boolean isColumnNotExist(SQLiteDatabase db, String tableName, String columnName) {
        // The table and column names are concatenated into the SQL unquoted, so they must be plain
        // identifiers; every call passes constants. The ? is left unbound because rawQuery gets
        // null arguments, and in SQLite an unbound parameter is NULL, so col = NULL matches no row
        // even when the column exists.
        String checkQuery = "SELECT * FROM " + tableName + " WHERE " + columnName + " = ?";
        Cursor c = null;
        try {
            // rawQuery prepares the statement at once; an unknown column makes preparation fail
            // with SQLiteException, a RuntimeException, which lands in the catch.
            c = db.rawQuery(checkQuery, null);
        } catch (RuntimeException e) {
            // Any RuntimeException counts as "column missing", not only "no such column". If the
            // table itself is absent this returns false, so no ALTER TABLE runs, and the table is
            // later created whole from its CREATE string.
            return !isTableNotExist(db, tableName);
        } finally {
            // Also runs after the catch's return; c is still null on that path, so only a
            // successfully opened cursor is closed.
            if (null != c) {
                c.close();
            }
        }
        // Reached only when preparation succeeded, meaning the column exists.
        return false;
    }

    /**
     * Returns true when SELECT * FROM the table cannot be prepared. The cursor is closed without
     * being read, and SQLiteCursor fetches rows only on first access, so a large table is not
     * scanned here.
     */
    private boolean isTableNotExist(SQLiteDatabase db, String tableName) {
        String checkQuery = "SELECT * FROM " + tableName;
        Cursor c = null;
        try {
            c = db.rawQuery(checkQuery, null);
        } catch (RuntimeException e) {
            // Any RuntimeException from preparing the query is reported as a missing table.
            return true;
        } finally {
            // Closing releases the prepared statement behind the cursor.
            if (null != c) {
                c.close();
            }
        }
        // Preparation succeeded, so the table exists.
        return false;
    }
}
