package com.zenveren.mayonline.myan.app.helper;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCMenuModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import android.content.ContentResolver;
import android.provider.Settings;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrMenuModel;

/*
 * Groups the app's constant values: ad placement names, category and age range codes, AIA KPI
 * labels, language identifiers, file names and the Covid-19 chapter texts.
 */
public class MyConstant {
    /**
     * Prefixed with the application package name so that an action string of this form stays apart
     * from actions other apps define. BREAK_POINT_MSG reuses the same text with '.MESSAGE' added.
     * Intent actions and extra keys match only by exact string equality, so the two values must
     * stay distinct if they are used together.
     */
    public static final String BREAK_POINT_INTENT = "com.zenveren.mayonline.myan.app.BREAK_POINT";
    public static final String BREAK_POINT_MSG = "com.zenveren.mayonline.myan.app.BREAK_POINT.MESSAGE";
    public static final String COVID_19_LIFT_TEXT_BURMA = "\u1024\u1000\u100f\u1039\u100d\u1016\u103c\u1005\u103a\u1019\u103c\u1031\u102c\u1000\u103a\u101b\u1031\u1038\u1021\u1010\u103d\u1000\u103a (LIFT) \u1019\u103e \u1021\u1013\u102d\u1000\u1000\u1030\u100a\u102e\u1015\u1036\u1037\u1015\u102d\u102f\u1038 \u1015\u1031\u1038\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b";
    public static final String COVID_19_LIFT_TEXT_KAYAH = "\ua91c\ua91f\ua922\ua929\ua912\ua922\ua92c\ua91a\ua924\ua92c\ua913\ua91d\ua91f\ua925\ua92d\ua913\ua91b\ua922\ua92c \ua914\ua91f\ua924\ua918\ua91b\ua922\ua929 \ua912\ua91f\ua922\ua927\ua92c\ua91a\ua924\ua92c \ua91b\ua922\ua929\ua92d \ua922\ua92c\ua911\ua922\ua929\ua92d (LIFT) \ua912\ua922\ua92c\ua91a\ua924\ua92c\ua912\ua922\ua92c\ua91a\ua91b\ua922\ua92d \ua917\ua91f\ua922\ua929\ua92c\ua921\ua91d\ua91f\ua925 \ua914\ua91f\ua924\ua915\ua922\ua929\ua918\ua922\ua926\ua92c \ua915\ua91a\ua922\ua927\ua92f ";
    public static final String COVID_19_LIFT_TEXT_CHIN = "Hi konglam a tlamtlin khawh nak hnga (\u00a0LIFT ) nih a biapi in bawmhnak a kan pek.\u00a0";
    /**
     * Contains runs of several ASCII spaces and ends with a space. equals compares every
     * character, so a copy with the spaces collapsed or trimmed will not match this constant.
     */
    public static final String COVID_19_LIFT_TEXT_KACHIN = "NDai dawsang   byin tai wa na matu (LIFT) kaw na  madung garum shingtau ya taw ai re ";
    /**
     * Follows the same 'Send...Count' pattern as PUSH_NOTIFICATION_DIALOG_SERVICE but with a
     * different middle word, so the two values never compare equal even though their names look
     * alike.
     */
    public static final String ALERT_NOTIFICATION_DIALOG_SERVICE = "SendAlertNotificationCount";
    /**
     * Category codes are plain ints, and the declarations do not follow numeric order: CAT_TB 5
     * comes before CAT_COMMUNICABLE 3. Rely on the values, not on where they sit in the source.
     * Every one of the 23 CAT_ values differs from the others, so a switch can use all of them as
     * case labels. A new code has to avoid every value already taken between 1 and 24.
     */
    public static final int CAT_MALARIA = 1;
    public static final int CAT_MOTHER_HEALTH = 2;
    public static final int CAT_TB = 5;
    public static final int CAT_SHM = 6;
    public static final int CAT_COMMUNICABLE = 3;
    public static final int CAT_NON_COMMUNICABLE = 4;
    /**
     * The CAT_WV_ codes are 7, 8, 9, 10, 12, 13, 14, 21 and 22. A range test such as code >= 7 &&
     * code <= 14 would leave out CAT_WV_AG 21 and CAT_WV_ECO 22, so membership in this group has
     * to be tested value by value.
     */
    public static final int CAT_WV_AWV = 10;
    public static final int CAT_WV_NU = 8;
    public static final int CAT_WV_CP = 13;
    public static final int CAT_WV_MCH = 7;
    public static final int CAT_WV_WHS = 9;
    public static final int CAT_WV_WVMOA = 12;
    public static final int CAT_WV_EDU = 14;
    public static final int CAT_WV_AG = 21;
    public static final int CAT_WV_ECO = 22;
    /**
     * The CAT_SC_ codes are 15 to 20, plus 23 and 24. CAT_WV_AG 21 and CAT_WV_ECO 22 fall between
     * them, so a range test of 15 to 24 would also take in two WV codes.
     */
    public static final int CAT_SC_CIF = 15;
    public static final int CAT_SC_NA = 16;
    public static final int CAT_SC_BMSC = 17;
    public static final int CAT_SC_RG = 18;
    public static final int CAT_SC_DIR = 19;
    public static final int CAT_SC_NS = 20;
    public static final int CAT_SC_BFF = 23;
    public static final int CAT_SC_O = 24;
    /**
     * Three age buckets numbered 1 to 3 in rising age order. By name they match
     * zeroToOneYearOptions, oneToThreeYearsOptions and over3YearsOptions further down. The values
     * are bucket numbers, not years: AGE_RANGE_ONE_TO_THREE is 2, and that says nothing about the
     * child's age being 2.
     */
    public static final int AGE_RANGE_ZERO_TO_ONE = 1;
    public static final int AGE_RANGE_ONE_TO_THREE = 2;
    public static final int AGE_RANGE_OVER_THREE = 3;
    /**
     * The stage and state words differ in case. CONFIRM_STAGE and PENDING_STAGE are capitalised,
     * while COMPLETE_STATE, INITIAL_STATE and RUNNING_STATE are lower case. equals is
     * case-sensitive, so "confirm".equals(CONFIRM_STAGE) is false; equalsIgnoreCase would treat
     * the two forms as the same.
     */
    public static final String CONFIRM_STAGE = "Confirm";
    public static final String COMPLETE_STATE = "complete";
    /**
     * One of five provider type keys with the values 1 to 5: this one is 1,
     * WIN_WIN_AGENTS_TYPE_KEY 2, SUN_CLINIC_TYPE_KEY 3, WV_TYPE_KEY 4 and SC_TYPE_KEY 5. They are
     * declared far apart in the class, so check all five before choosing a value for another key,
     * to keep every key distinct.
     */
    public static final int COMMUNITY_HEALTH_SERVICE_PROVIDERS_TYPE_KEY = 1;
    /**
     * The placement names are lower case, and only ADS_PLACE_ALL_LIST contains an underscore. A
     * match needs exact equality, so "Banner" does not match ADS_PLACE_BANNER_RANDOM.
     */
    public static final String ADS_PLACE_BANNER_RANDOM = "banner";
    public static final String ADS_PLACE_ALERT_ONE = "alert";
    public static final String ADS_PLACE_ALL_LIST = "all_list";
    public static final String ADS_PLACE_SPLASH_ONE = "splash";
    /**
     * The language name and the server id are separate constants: 'Chin' here pairs with
     * CHIN_SERVER_LANGUAGE_ID 8 only through the shared CHIN_ prefix. The nine
     * *_SERVER_LANGUAGE_ID values are SAKAW 1, POE 2, MYANMAR 3, MON 4, SHAN 5, KACHIN 6, RAKHINE
     * 7, CHIN 8 and KAYAH 9. None repeats, so an id names exactly one language.
     */
    public static final String CHIN_LANGUAGE = "Chin";
    public static final int CHIN_SERVER_LANGUAGE_ID = 8;
    /**
     * ACCOUNTTYPE is the bare package name and AUTHORITY is the same text with '.sync' added. If
     * these are passed to the platform's account and sync framework, each must equal, character
     * for character, the account type and content authority the app declares to the platform. The
     * two values differ, so they cannot be swapped.
     */
    public static final String ACCOUNTTYPE ="com.zenveren.mayonline.myan.app";
    public static final String AUTHORITY ="com.zenveren.mayonline.myan.app.sync";
    /**
     * INCORRECT is declared much further down. 'INCORRECT' contains 'CORRECT', so a contains or
     * endsWith test on CORRECT matches both values; only equals tells them apart.
     */
    public static final String CORRECT = "CORRECT";
    /**
     * A lower-case word with no separator. PREGNANT, SINGLE, NORMAL and OTHER elsewhere in the
     * class are lower case too, so an upper-case or capitalised copy of any of them does not match
     * under equals.
     */
    public static final String BABYBORN = "babyborn";
    /**
     * Written in lower case with a hyphen, unlike the 'Covid19...' screen and KPI labels, which
     * have neither. 'covid-19' and 'Covid19' are different strings, so neither can be produced
     * from the other by changing case alone.
     */
    public static final String COVID = "covid-19";
    /**
     * The subject names are mixed case, and CHSP_INFECTIOUS contains spaces. CHSP_NUTRITION holds
     * 'Nutrition', the same text as KPI_MASTER_DETAIL_NUTRITION, so a value compared against both
     * matches both. The value alone cannot show which constant it came from.
     */
    public static final String CHSP_TB = "TB";
    public static final String CHSP_MALARIA = "Malaria";
    public static final String CHSP_NUTRITION = "Nutrition";
    public static final String CHSP_INFECTIOUS = "Diarrhea and Infectious";
    /**
     * Some saved-file names carry '.json' and some carry no extension, for example
     * COVID_19_E_MODULE_SAVED_FILE_NAME and NEWS_FEED_SAVED_FILE_NAME. The value is the whole file
     * name. A caller that appends '.json' itself would turn this constant into
     * 'CommitmentSaved.json.json'.
     */
    public static final String COMMITMENT_SAVE_FILE_NAME = "CommitmentSaved.json";
    public static final String COVID_19_CHAPTER_SAVE_FILE_NAME = "Covid19ChapterSaved.json";
    public static final String COVID_19_E_MODULE_SAVED_FILE_NAME = "Covid19EModuleSaved";
    /**
     * Holds the same text, 'Covid19ChapterDetail', as
     * KPI_MASTER_DETAIL_COVID_19_CHAPTER_DETAIL_SCREEN. equals cannot tell the two apart, and
     * editing one leaves the other unchanged.
     */
    public static final String COVID_19_CHAPTER_DETAIL = "Covid19ChapterDetail";
    public static final String COMMENT_TEMP_SAVED_FILE_NAME = "CommentTempSaved.json";
    /**
     * Each KPI label pairs by name with an int: AIA_HEALTH_INSURANCE_KPI with AIA_HEALTH_INSURANCE
     * 1, and AIA_SAVE_MONEY_KPI with AIA_SAVE_MONEY 2. Nothing in this class converts one to the
     * other, so any code that maps 1 to 'HEALTH_INSURANCE' has to be kept in step with these four
     * fields by hand.
     */
    public static final String AIA_HEALTH_INSURANCE_KPI = "HEALTH_INSURANCE";
    public static final String AIA_SAVE_MONEY_KPI = "SAVE_MONEY";
    public static final int AIA_HEALTH_INSURANCE = 1;
    public static final int AIA_SAVE_MONEY = 2;

    /**
     * Seven heading groups begin here: ARTICLE, WATCH, TIP, READ, ANSWER, QUIZ and VIDEO. Each
     * declares nine variants: BURMA, CHIN, KACHIN, KAYAH, MON, POE, RAKHINE, SAKAW and SHAN. The
     * order of the suffixes changes from group to group, so find a variant by its full constant
     * name, not by its position in the block.
     */
    public static final String COVID_19_CHAPTER_ARTICLE_BURMA = "\u1006\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u1038\u1019\u103b\u102c\u1038";
    public static final String COVID_19_CHAPTER_ARTICLE_CHIN = "Covid-19 kong ca thluan pawl";
    public static final String COVID_19_CHAPTER_ARTICLE_KAYAH = "\ua90a\ua925\ua92c\ua920\ua924-\ua901\ua909 \ua912\ua91f\ua922\ua927\ua92c\ua91a\ua922\ua92d\ua912\ua91f\ua922\ua92d \ua922\ua92c\ua91a\ua924\ua92c\ua922\ua92c\ua90a\ua91b\ua922\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String COVID_19_CHAPTER_ARTICLE_KACHIN = "Covid \u2013 19 sumhpa laika  ni";
    /**
     * Ends with a trailing space, as do the MON variants of the QUIZ and VIDEO groups. equals
     * treats that space as part of the value.
     */
    public static final String COVID_19_CHAPTER_ARTICLE_MON = "\u101c\u102d\u1000\u103a\u1015\u101b\u1031\u105a\u103a\u1006\u1031\u105a\u103a\u1005\u1015\u103a\u1000\u1035\u102f \u1002\u1040\u103a\u1017\u1031\u1010\u103a \u1041\u1049 \u1002\u1019\u1060\u102d\u102f\u105a\u103a ";
    public static final String COVID_19_CHAPTER_ARTICLE_RAKHINE = "\u1000\u102d\u102f\u1017\u1005\u103a - \u1041\u1049 \u1006\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u1038\u1010\u102d";
    public static final String COVID_19_CHAPTER_ARTICLE_POE = "\u1000\u102d\u102f\u101d\u103a\u1017\u1031\u101d\u103a\u1037-\u1041\u1049 \u101c\u102d\u1000\u103a\u101e\u102c\u1011\u102d\u1004\u103a\u108b\u101c\u103a\u102f\u1016\u1038";
    public static final String COVID_19_CHAPTER_ARTICLE_SHAN = "\u1015\u1030\u1010\u103a\u1087\u1075\u1082\u103a\u1062\u1019\u103a\u1038 \u1010\u1062\u1004\u103a\u1038\u1015\u1035\u107c\u103a \u1076\u1030\u101d\u103a\u1087\u101d\u102d\u1010\u103a\u1087";
    public static final String COVID_19_CHAPTER_ARTICLE_SAKAW = "\u1000\u102d\u1018\u1037\u1063\u103a\u1041\u1049\u1021\u1002\u1037\u1062\u103a\u1021\u1000\u103b\u102d\u1064\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";

    /**
     * The BURMA and RAKHINE watch labels share the same first six escapes and differ only in what
     * follows. A startsWith test cannot tell them apart; compare the whole strings.
     */
    public static final String COVID_19_CHAPTER_WATCH_BURMA = "\u1000\u103c\u100a\u1037\u103a\u1019\u100a\u103a";
    public static final String COVID_19_CHAPTER_WATCH_CHIN = "Zoh kaduh";
    public static final String COVID_19_CHAPTER_WATCH_KACHIN = "Htai na";
    public static final String COVID_19_CHAPTER_WATCH_KAYAH = "\ua919\ua922\ua917\ua925\ua92d\ua917\ua91b\ua922";
    public static final String COVID_19_CHAPTER_WATCH_MON = "\u1012\u1038\u101b\u1036\u105a\u103a";
    public static final String COVID_19_CHAPTER_WATCH_POE = "\u1019\u103a\u102f\u101a\u1031\u102c\u101d\u103a\u108b";
    public static final String COVID_19_CHAPTER_WATCH_RAKHINE = "\u1000\u103c\u100a\u1037\u103a\u1019\u1031";
    public static final String COVID_19_CHAPTER_WATCH_SAKAW = "\u1015\u1000\u1000\u103d\u1062\u103a\u1021\u102e\u1064";
    public static final String COVID_19_CHAPTER_WATCH_SHAN = "\u1010\u1030\u107a\u103a\u1038";

    /**
     * COVID_19_CHAPTER_TIP_BURMA and COVID_19_CHAPTER_TIP_RAKHINE hold exactly the same escapes,
     * so the two constants are equal strings. Code given only the text cannot work out which of
     * the two languages it was picked for.
     */
    public static final String COVID_19_CHAPTER_TIP_BURMA = "\u1019\u103e\u1010\u103a\u101e\u102c\u1038\u101b\u1014\u103a\u1019\u103b\u102c\u1038";
    public static final String COVID_19_CHAPTER_TIP_CHIN = "I Cinken/theih ding pawl";
    public static final String COVID_19_CHAPTER_TIP_KACHIN = "Matsing ra ai lam ni";
    public static final String COVID_19_CHAPTER_TIP_KAYAH = "\ua91c\ua91f\ua922\ua929\ua912\ua91f\ua925\ua92d\ua917\ua922\ua92c\ua914\ua91f\ua924 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String COVID_19_CHAPTER_TIP_MON = "\u1010\u105a\u103a\u101e\u1019\u1039\u1010\u102e\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
    public static final String COVID_19_CHAPTER_TIP_POE = "\u1011\u1036\u1004\u103a\u100f\u102c\u1004\u103a\u1038\u1016\u102b\u105c\u1038\u101c\u103a\u102f\u1016\u1038";
    public static final String COVID_19_CHAPTER_TIP_RAKHINE = "\u1019\u103e\u1010\u103a\u101e\u102c\u1038\u101b\u1014\u103a\u1019\u103b\u102c\u1038";
    public static final String COVID_19_CHAPTER_TIP_SAKAW = "\u1010\u1062\u103a\u1010\u102d\u1062\u103a\u1014\u102e\u1063\u103a\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";
    public static final String COVID_19_CHAPTER_TIP_SHAN = "\u1076\u1031\u1083\u1088\u107d\u1062\u1004\u103a\u1089\u1010\u103d\u1004\u103a\u1038\u00a0";

    /**
     * Like the WATCH pair above, the BURMA and RAKHINE read labels begin with the same escapes and
     * differ only in the last. An edit meant for one of them is easily copied into the other, so
     * check the whole value after changing either.
     */
    public static final String COVID_19_CHAPTER_READ_BURMA = "\u1016\u1010\u103a\u1019\u100a\u103a";
    public static final String COVID_19_CHAPTER_READ_CHIN = "Rel kaduh";
    public static final String COVID_19_CHAPTER_READ_KACHIN = "Hti Na";
    /**
     * Ends with a comma and a space, as does COVID_19_CHAPTER_ANSWER_KAYAH. Any text joined
     * directly after either value follows that comma and space.
     */
    public static final String COVID_19_CHAPTER_READ_KAYAH = "\ua91f\ua923\ua917\ua91b\ua922, ";
    public static final String COVID_19_CHAPTER_READ_MON = "\u1012\u1038\u1017\u103e\u103a";
    public static final String COVID_19_CHAPTER_READ_POE = "\u1019\u103a\u102f\u1015\u101d\u103a\u108b";
    public static final String COVID_19_CHAPTER_READ_RAKHINE = "\u1016\u1010\u103a\u1019\u1031";
    public static final String COVID_19_CHAPTER_READ_SAKAW = "\u1015\u1000\u1016\u1038\u1021\u102e\u1064";
    public static final String COVID_19_CHAPTER_READ_SHAN = "\u1022\u1062\u107c\u103a\u1087";

    public static final String COVID_19_CHAPTER_ANSWER_BURMA = "\u1016\u103c\u1031\u1019\u100a\u103a";
    /**
     * Ends with a trailing space, unlike the other ANSWER variants that use Latin letters. A
     * comparison against "Phit kaduh" without the space fails.
     */
    public static final String COVID_19_CHAPTER_ANSWER_CHIN = "Phit kaduh ";
    public static final String COVID_19_CHAPTER_ANSWER_KACHIN = "Yu na";
    public static final String COVID_19_CHAPTER_ANSWER_KAYAH = "\ua91f\ua922\ua929\ua90f\ua922\ua926\ua92c\ua917\ua91b\ua922, ";
    public static final String COVID_19_CHAPTER_ANSWER_MON = "\u1012\u1038\u101e\u103d\u101f\u103a";
    public static final String COVID_19_CHAPTER_ANSWER_POE = "\u1019\u103a\u102f\u1010\u1004\u103a";
    public static final String COVID_19_CHAPTER_ANSWER_RAKHINE = "\u1016\u103c\u1031\u1019\u1031";
    public static final String COVID_19_CHAPTER_ANSWER_SAKAW = "\u1015\u1000\u1005\u1036\u1038\u1006\u1062\u1021\u102e\u1064";
    public static final String COVID_19_CHAPTER_ANSWER_SHAN = "\u1010\u103d\u1015\u103a\u1087";

    public static final String COVID_19_CHAPTER_QUIZ_BURMA = "\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1019\u1031\u1038\u1001\u103d\u1014\u103a\u1038\u1019\u103b\u102c\u1038";
    public static final String COVID_19_CHAPTER_QUIZ_CHIN = "Covid-19 kong biahalnak theihtlei pawl";
    /**
     * Contains double spaces, after '19' and after 'chyam'. Only an exact copy of the text matches
     * it under equals.
     */
    public static final String COVID_19_CHAPTER_QUIZ_KACHIN = "Covid - 19  nyan chyam  hpaji hparat";
    public static final String COVID_19_CHAPTER_QUIZ_KAYAH = "\ua90a\ua925\ua92c\ua920\ua924-\ua901\ua909 \ua912\ua91f\ua922\ua927\ua92c\ua90f\ua922\ua928\ua92c\ua918\ua91b\ua922\ua92d \ua913\ua922\ua926\ua917\ua91b\ua922 \ua912\ua91f\ua922\ua927\ua92c\ua91a\ua924\ua92c\ua912\ua91f\ua922\ua927\ua92c\ua90a\ua91b\ua922\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String COVID_19_CHAPTER_QUIZ_MON = "\u1017\u101f\u102f\u101e\u102f\u1010\u101e\u1060\u102c\u1032\u1002\u1010\u1038\u1025\u102c\u100f\u103a \u1019\u1006\u1031\u105a\u103a\u1005\u102d\u102f\u1015\u103a\u1000\u1035\u102f \u1002\u1040\u103a\u1017\u1031\u1010\u103a \u1041\u1049 \u1002\u1019\u1060\u102d\u102f\u105a\u103a ";
    public static final String COVID_19_CHAPTER_QUIZ_RAKHINE = "\u1000\u102d\u102f\u1017\u1005\u103a - \u1041\u1049 \u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038 \u1017\u101f\u102f\u101e\u102f\u1010\u1010\u102d";
    public static final String COVID_19_CHAPTER_QUIZ_POE = "\u1000\u102d\u102f\u101d\u103a\u1017\u1031\u101d\u103a\u1037-\u1041\u1049 \u101c\u102f\u1004\u103a\u108b\u1025\u102c\u100f\u103a \u1006\u103a\u102f\u101e\u103e\u103a\u1031\u101a\u102c\u1037\u1017\u101f\u102f\u101e\u102f\u1010\u101c\u103a\u102f\u1016\u1038";
    public static final String COVID_19_CHAPTER_QUIZ_SHAN = "\u1076\u1030\u107c\u103a\u1038\u1081\u102f \u1010\u1062\u1004\u103a\u1038\u1081\u1030\u1089 \u1075\u1035\u101d\u103a\u101c\u1030\u107a\u103a\u1088 \u1010\u1062\u1004\u103a\u1038\u1015\u1035\u107c\u103a \u1076\u1030\u101d\u103a\u1087\u101d\u102d\u1010\u103a\u1087";
    public static final String COVID_19_CHAPTER_QUIZ_SAKAW = "\u1000\u102d\u1018\u1037\u1063\u103a\u1041\u1049\u1010\u1062\u103a\u1000\u1037\u1001\u103b\u102d\u1063\u103a\u1014\u1030\u1038\u1087 \u1010\u1062\u103a\u1014\u1062\u103a\u1015\u1062\u1062\u103a\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";

    public static final String COVID_19_CHAPTER_VIDEO_BURMA = "\u1017\u103d\u102e\u1012\u102e\u101a\u102d\u102f\u1019\u103b\u102c\u1038";
    public static final String COVID_19_CHAPTER_VIDEO_CHIN = "Covid-19 kong theihtlei video pawl";
    public static final String COVID_19_CHAPTER_VIDEO_KACHIN = "Covid- 19 hpaji hparat sumla hkrung ni";
    public static final String COVID_19_CHAPTER_VIDEO_KAYAH = "\ua90a\ua925\ua92c\ua920\ua924-\ua901\ua909 \ua922\ua92c\ua91a\ua924\ua92c\ua922\ua92c\ua90a\ua91b\ua922\ua92d \ua920\ua924\ua92c\ua918\ua924\ua92c\ua91b\ua925\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String COVID_19_CHAPTER_VIDEO_MON = "\u101b\u102f\u1015\u103a\u1002\u1019\u103b\u102d\u102f\u105a\u103a \u101e\u103d\u1000\u103a\u1017\u101f\u102f\u101e\u102f\u1010  \u1019\u1006\u1031\u105a\u103a\u1005\u102d\u102f\u1015\u103a\u1000\u1035\u102f \u101a\u1032\u1002\u1040\u103a\u1017\u1031\u1010\u103a \u1041\u1049 \u1002\u1019\u1060\u102d\u102f\u105a\u103a ";
    public static final String COVID_19_CHAPTER_VIDEO_RAKHINE = "\u1000\u102d\u102f\u1017\u1005\u103a - \u1041\u1049 \u1017\u101f\u102f\u101e\u102f\u1010 \u1017\u102e\u1012\u102e\u101a\u102d\u102f\u1010\u102d";
    public static final String COVID_19_CHAPTER_VIDEO_POE = "\u1000\u102d\u102f\u101d\u103a\u1017\u1031\u101d\u103a\u1037-\u1041\u1049 \u1006\u103a\u102f\u101e\u103e\u103a\u1031\u101a\u102c\u1037\u1017\u101f\u102f\u101e\u102f\u1010 \u1006\u103a\u102f\u101f\u103e\u1004\u103a\u1019\u102d\u102f\u1004\u103a\u1037\u105c\u1031\u101d\u103a\u100d\u1031\u101d\u103a\u101a\u102d\u102f\u101d\u103a\u101c\u103a\u102f\u1016\u1038";
    /**
     * Starts with a space, unlike the other VIDEO variants, so any text joined in front of it ends
     * up with an extra gap, and a test on its first character sees a space.
     */
    public static final String COVID_19_CHAPTER_VIDEO_SAKAW = " \u1000\u102d\u1018\u1037\u1063\u103a\u1041\u1049\u1010\u1062\u103a\u101e\u1037\u1063\u103a\u100a\u102b\u1014\u1062\u103a\u1015\u1062\u103a\u1010\u1062\u103a\u1002\u102e\u1064\u1019\u1030\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";
    public static final String COVID_19_CHAPTER_VIDEO_SHAN = "\u1076\u1085\u1015\u103a\u1038\u1010\u1030\u1004\u103a\u1089\u107c\u102d\u1030\u1004\u103a \u1010\u1062\u1004\u103a\u1038\u1081\u1030\u1089\u1075\u1035\u101d\u103a\u1087\u101c\u1030\u107a\u103a\u1088 \u1010\u1062\u1004\u103a\u1038\u1015\u1035\u107c\u103a \u1076\u1030\u101d\u103a\u1087\u101d\u102d\u1010\u103a\u1087";


    // Constant strings for exit dialog texts and titles, feature names, font codes, languages, intro video URLs and analytics screen names.
    public static final String FEATURE_MESSAGE_CONTENT = "message_content";
    /**
     * The feature keys are lower-case words joined by underscores, like the FEATURE_ block further
     * down. FEATURE_PRODUCT_BABY there holds 'product_baby', the same text as PRODUCT_BABY, so
     * those two compare equal.
     */
    public static final String FEATURE_LESSON = "lesson";


    /**
     * Capitalised 'Male' and 'Female'. equals is case-sensitive, so a lower-case 'male' obtained
     * elsewhere matches only through equalsIgnoreCase.
     */
    public static final String GENDER_MALE = "Male";
    public static final String GENDER_FEMALE = "Female";


    /**
     * The action and key share the package-name prefix. The NQ_ pair further down differs only by
     * 'NQ_' in the last segment. Actions and extra keys match by exact string, so the two pairs
     * never stand in for each other.
     */
    public static final String FAIL_QUESTION_INTENT = "com.zenveren.mayonline.myan.app.FAIL_QUESTION";
    public static final String FAIL_QUESTION_ID = "com.zenveren.mayonline.myan.app.FAIL_QUESTION_ID";

    /**
     * Includes its leading dot, so a base name is joined without adding one: MonAudioPath +
     * "intro" + Extension gives "songs/MonAudio/intro.mp3". Adding a dot of your own would give
     * "intro..mp3".
     */
    public static final String Extension = ".mp3";

    /**
     * Private, so no other class can read it. The public uri further down spells its host inline
     * and does not use this field, so editing HOST leaves uri unchanged.
     */
    private static final String HOST = "app-server.example";

    /**
     * Two short font codes, 'zg' and 'uni'. They share no prefix, so a stored or passed code must
     * equal one of them exactly; any other value matches neither.
     */
    public static final String FONT_ZAWGYI = "zg";
    public static final String FONT_UNICODE = "uni";

    public static final String INCORRECT = "INCORRECT";
    /**
     * The day codes are upper case. FRI, SAT and SUN have three letters but THURS has five, so
     * cutting a day name to its first three letters gives 'THU', which matches none of these
     * constants.
     */
    public static final String FRI = "FRI";
    public static final String HLP = "HLP";

    /**
     * INITIAL_STATE, RUNNING_STATE and COMPLETE_STATE are all lower case, while the *_STAGE words
     * are capitalised. Keep the case of each family when adding a member.
     */
    public static final String INITIAL_STATE = "initial";
    /**
     * Language names are single tokens, and names of two words are run together with capitals, as
     * in 'PoeKayin', 'SakawKayin' and 'TaAung'. Under equals, 'Poe Kayin' or 'poekayin' are
     * different values.
     */
    public static final String KACHIN_LANGUAGE = "Kachin";
    public static final String KAYAH_LANGUAGE = "Kayah";

    /**
     * Kachin is 6 and Kayah is 9 among the nine server ids; they are not in alphabetical order, so
     * map by name, never by position in a sorted list.
     */
    public static final int KACHIN_SERVER_LANGUAGE_ID = 6;
    public static final int KAYAH_SERVER_LANGUAGE_ID = 9;


    /**
     * Three constants hold 'InAppNotification': this one, KPI_MASTER_DETAIL_IN_APP_NOTIFICATION
     * and SCREEN_IN_APP_NOTIFICATION. A switch on a String cannot list two of them as case labels,
     * because Java rejects duplicate case values, and a stored value does not show which of the
     * three it came from.
     */
    public static final String IN_APP_NOTIFICATION = "InAppNotification";
    public static final String IN_APP_SURVEY_NOTIFICATION = "InAppSurveyNotification";
    /**
     * The KPI_MASTER_DETAIL_ labels mix styles: words run together, underscores as in
     * 'Constitution_Detail', a dot as in 'Hospitals.Detail', and spaces as in 'Leader Board'.
     * Nothing here normalises them, so every reader gets each label exactly as written, and a new
     * label must be copied character for character wherever it is matched.
     */
    public static final String KPI_MASTER_DETAIL_NOTIFICATION = "Notification";
    public static final String KPI_MASTER_DETAIL_IMPRESSION = "Impression";
    public static final String KPI_MASTER_DETAIL_EVENT = "Event";
    /**
     * Values do not always repeat their names. KPI_MASTER_DETAIL_MAIN_MESSAGE_SCREEN holds
     * 'MainMessage', without 'Screen', while SCREEN_MAIN_MESSAGE holds 'MainMessageScreen'. Go by
     * the stored value when matching.
     */
    public static final String KPI_MASTER_DETAIL_MAIN_MESSAGE_SCREEN = "MainMessage";
    public static final String KPI_MASTER_DETAIL_LESSON_CHOOSE_SCREEN = "LessonChoose";
    /**
     * 'HLP' is also the value of HLP, and KPI_MASTER_DETAIL_LCD_SCREEN holds 'LCD', as LCD does,
     * so both pairs are equal strings.
     */
    public static final String KPI_MASTER_DETAIL_HLP_SCREEN = "HLP";
    public static final String KPI_MASTER_DETAIL_LCD_SCREEN = "LCD";
    public static final String KPI_MASTER_DETAIL_COMMUNITY_CHAT_SCREEN = "CommunityChat";
    public static final String KPI_MASTER_DETAIL_ADD_NEW_COMMUNITY_CHAT_SCREEN = "AddNewCommunityChatQuestion";
    public static final String KPI_MASTER_DETAIL_COMMUNITY_CHAT_DETAIL_SCREEN = "CommunityChatDetail";
    /**
     * Holds 'Entry', the same as SCREEN_ENTRY. That screen value has no 'Screen' suffix, so here
     * the screen label and the KPI label are one string.
     */
    public static final String KPI_MASTER_DETAIL_ENTRY_SCREEN = "Entry";
    public static final String KPI_MASTER_DETAIL_DASHBOARD_SCREEN = "Dashboard";
    public static final String KPI_MASTER_DETAIL_DAILY_TODO_SCREEN = "DailyTodo";
    /**
     * The value contains a space, 'Leader Board', unlike most of its neighbours. A lookup by a
     * spaceless 'LeaderBoard' fails.
     */
    public static final String KPI_MASTER_DETAIL_LEADER_BOARD = "Leader Board";
    public static final String KPI_MASTER_DETAIL_HOSPITAL_SCREEN = "Hospitals";
    /**
     * Uses a dot where the neighbouring detail labels use an underscore or run the words together.
     * Splitting this label on '.' yields two parts.
     */
    public static final String KPI_MASTER_DETAIL_HOSPITAL_DETAIL_SCREEN = "Hospitals.Detail";
    public static final String KPI_MASTER_DETAIL_CONSTITUTION_SCREEN = "Constitution";
    public static final String KPI_MASTER_DETAIL_CONSTITUTION_DETAIL_SCREEN = "Constitution_Detail";
    public static final String KPI_MASTER_DETAIL_CA_NOTIFICATION = "ChristianAidNotification";
    public static final String KPI_MASTER_DETAIL_IPA_NOTIFICATION = "IPANotification";
    public static final String KPI_MASTER_DETAIL_FAQ_SCREEN = "FAQ";
    public static final String KPI_MASTER_DETAIL_FAQ_DETAIL_SCREEN = "FAQ_Detail";
    /**
     * KPI_MASTER_DETAIL_BABY_PRODUCT_DETAIL_ITEM_SCREEN holds 'Baby_ProductDetailItem', as
     * SCREEN_BABY_PRODUCT_DETAIL_ITEM_SCREEN does, and the Woman_ item labels pair up the same
     * way, so those screen and KPI constants are equal strings.
     */
    public static final String KPI_MASTER_DETAIL_BABY_PRODUCT_DETAIL_SCREEN = "Baby_ProductDetail";
    public static final String KPI_MASTER_DETAIL_BABY_PRODUCT_DETAIL_ITEM_SCREEN = "Baby_ProductDetailItem";
    public static final String KPI_MASTER_DETAIL_NEWS_FEED_SCREEN = "NewsFeed";
    public static final String KPI_MASTER_DETAIL_FORTIFIED_RICE_SCREEN = "FortifiedRice";
    /**
     * The fortified-rice values shorten to 'FR_' although the constant names spell the words out.
     * The SCREEN_FORTIFIED_RICE_ values keep the same 'FR_' start and add 'Screen': 'FR_FAQs'
     * becomes 'FR_FAQsScreen'.
     */
    public static final String KPI_MASTER_DETAIL_FORTIFIED_RICE_FAQS_SCREEN = "FR_FAQs";
    public static final String KPI_MASTER_DETAIL_FORTIFIED_RICE_FAQ_DETAIL_SCREEN = "FR_FAQDetail";
    public static final String KPI_MASTER_DETAIL_FORTIFIED_RICE_ARTICLE_DETAIL_SCREEN = "FR_ArticleDetail";
    public static final String KPI_MASTER_DETAIL_FORTIFIED_RICE_ARTICLES_SCREEN = "FR_Articles";
    public static final String KPI_MASTER_DETAIL_FORTIFIED_RICE_VIDEOS_SCREEN = "FR_Videos";
    public static final String KPI_MASTER_DETAIL_FOLLOW_PROVIDER = "FollowProviders";
    public static final String KPI_MASTER_DETAIL_NEWS_FEED_SEARCH_SCREEN = "NewsFeedSearch";
    public static final String KPI_MASTER_DETAIL_COMMENT_SCREEN = "Comment";
    public static final String KPI_MASTER_DETAIL_ASHRO_PRODUCT_LIST_SCREEN = "AshroProductList";
    public static final String KPI_MASTER_DETAIL_ASHRO_PRODUCT_DETAIL_SCREEN = "AshroProductDetail";
    public static final String KPI_MASTER_DETAIL_DOCTOR_LOCATOR = "DoctorLocator";
    public static final String KPI_MASTER_DETAIL_DOCTOR_LOCATOR_LIST = "DoctorLocatorList";
    public static final String KPI_MASTER_DETAIL_DOCTOR_LOCATOR_DETAIL = "DoctorLocatorDetail";
    public static final String KPI_MASTER_DETAIL_LESSON_TIMELINE_SCREEN = "LessonTimeLine";
    public static final String KPI_MASTER_DETAIL_ASHRO_PRODUCT_ORDER_SCREEN = "AshroProductOrder";
    public static final String KPI_MASTER_DETAIL_IN_APP_NOTIFICATION = "InAppNotification";
    /**
     * Holds 'InAppNotificationDetail', the same text as SCREEN_IN_APP_NOTIFICATION_DETAIL, so the
     * two compare equal.
     */
    public static final String KPI_MASTER_DETAIL_IN_APP_NOTIFICATION_DETAIL = "InAppNotificationDetail";
    /**
     * Each of the ten KPI_MASTER_DETAIL_COVID_19_E_MODULE_ labels equals the matching
     * SCREEN_COVID_19_E_MODULE_ value without its 'Screen' suffix. For example,
     * 'Covid19EModuleTips' pairs with 'Covid19EModuleTipsScreen'.
     */
    public static final String KPI_MASTER_DETAIL_COVID_19_E_MODULE_LIST_SCREEN = "Covid19EModuleList";

    public static final String KPI_MASTER_DETAIL_COVID_19_E_MODULE_LIST_PORTAL_SCREEN = "Covid19EModuleListPortal";
    public static final String KPI_MASTER_DETAIL_COVID_19_E_MODULE_DETAILS_SCREEN = "Covid19EModuleDetails";
    public static final String KPI_MASTER_DETAIL_COVID_19_E_MODULE_TIPS_SCREEN = "Covid19EModuleTips";
    public static final String KPI_MASTER_DETAIL_COVID_19_E_MODULE_TIP_DETAIL_SCREEN = "Covid19EModuleTipDetail";
    public static final String KPI_MASTER_DETAIL_COVID_19_E_MODULE_VIDEOS_SCREEN = "Covid19EModuleVideos";
    public static final String KPI_MASTER_DETAIL_COVID_19_E_MODULE_VIDEO_DETAIL_SCREEN = "Covid19EModuleVideoDetail";
    public static final String KPI_MASTER_DETAIL_COVID_19_E_MODULE_ARTICLES_SCREEN = "Covid19EModuleArticles";
    public static final String KPI_MASTER_DETAIL_COVID_19_E_MODULE_ARTICLE_DETAIL_SCREEN = "Covid19EModuleArticleDetail";
    public static final String KPI_MASTER_DETAIL_COVID_19_E_MODULE_QUIZZES_SCREEN = "Covid19EModuleQuizzes";




    /**
     * The NRC labels change style partway through. 'NRCInfo' and 'NRCInfoGraphQuiz' run the words
     * together, while 'NRC_Photo_List' and 'NRC_Faq' use underscores. KPI_MASTER_DETAIL_NRC_SCREEN
     * holds 'NRC', the same as PUSH_NOTI_NRC.
     */
    public static final String KPI_MASTER_DETAIL_NRC_INFO = "NRCInfo";
    public static final String KPI_MASTER_DETAIL_NRC_INFO_GRAPH_QUIZ = "NRCInfoGraphQuiz";
    public static final String KPI_MASTER_DETAIL_NRC_INFO_GRAPH_QUIZ_COMPLETE_SCREEN = "NRCInfoGraphQuizComplete";
    public static final String KPI_MASTER_DETAIL_NRC_PHOTO_LIST_SCREEN = "NRC_Photo_List";
    public static final String KPI_MASTER_DETAIL_NRC_MORE_LEARNING_PHOTO_LIST_SCREEN = "NRC_MoreLearning_List";
    public static final String KPI_MASTER_DETAIL_NRC_SCREEN = "NRC";
    /**
     * KPI_MASTER_DETAIL_NUTRITION holds 'Nutrition', as CHSP_NUTRITION does.
     * KPI_MASTER_DETAIL_NUTRITION_DETAIL holds 'NutritionDetail', as NUTRITION_CHAPTER_DETAIL
     * does. Each pair is one string under equals.
     */
    public static final String KPI_MASTER_DETAIL_NUTRITION = "Nutrition";
    public static final String KPI_MASTER_DETAIL_NUTRITION_DETAIL = "NutritionDetail";
    public static final String KPI_MASTER_DETAIL_NRC_FEATURE_LIST_SCREEN = "NRC_Feature_List";
    public static final String KPI_MASTER_DETAIL_NRC_FEATURE_ARTICLE_SCREEN = "NRC_Article";
    public static final String KPI_MASTER_DETAIL_NRC_FEATURE_VIDEO_SCREEN = "NRC_Video";
    public static final String KPI_MASTER_DETAIL_NRC_QUIZZES_SCREEN = "NRC_Quizzes";
    public static final String KPI_MASTER_DETAIL_NRC_FAQ_SCREEN = "NRC_Faq";
    public static final String KPI_MASTER_DETAIL_NUTRITION_LESSON_SCREEN = "NutritionLesson";
    public static final String KPI_MASTER_DETAIL_NUTRITION_KEY_MESSAGE_SCREEN = "NutritionKeyMessage";
    public static final String KPI_MASTER_DETAIL_NUTRITION_COMMITMENT_SCREEN = "NutritionCommitment";
    public static final String KPI_MASTER_DETAIL_NUTRITION_VIDEO_SCREEN = "NutritionVideo";
    public static final String KPI_MASTER_DETAIL_NUTRITION_QUIZ_SCREEN = "NutritionQuiz";
    public static final String KPI_MASTER_DETAIL_NUTRITION_QUIZ_COMPLETE_SCREEN = "NutritionQuizComplete";
    public static final String KPI_MASTER_DETAIL_NUTRITION_CHAPTER_SCREEN = "NutritionChapter";
    public static final String KPI_MASTER_DETAIL_NUTRITION_CHAPTER_DETAIL_SCREEN = "NutritionChapterDetail";

    /**
     * The financial labels run the words together with no underscores. Each matching
     * SCREEN_FINANCIAL_ value is the same text plus 'Screen', e.g. 'FinancialPost' and
     * 'FinancialPostScreen'.
     */
    public static final String KPI_MASTER_DETAIL_FINANCIAL_CHAPTER_LIST_SCREEN = "FinancialChapterList";
    public static final String KPI_MASTER_DETAIL_FINANCIAL_CHAPTER_DETAIL_SCREEN = "FinancialChapterDetail";
    public static final String KPI_MASTER_DETAIL_FINANCIAL_QUIZZES_SCREEN = "FinancialQuizzes";
    public static final String KPI_MASTER_DETAIL_FINANCIAL_QUIZZES_COMPLETE_SCREEN = "FinancialQuizzesComplete";
    public static final String KPI_MASTER_DETAIL_FINANCIAL_POST_SCREEN = "FinancialPost";
    public static final String KPI_MASTER_DETAIL_FINANCIAL_POST_DETAIL_SCREEN = "FinancialPostDetail";

    public static final String KPI_MASTER_DETAIL_NUTRITION_ARTICLE_DETAIL_SCREEN = "NutritionArticleDetail";
    public static final String KPI_MASTER_DETAIL_NUTRITION_ARTICLE_SCREEN = "NutritionArticle";

    /**
     * 'AgricultureDashboard' has no 'Category', while SCREEN_AGRICULTURE_DASHBOARD holds
     * 'AgricultureCategoryDashboardScreen'. The Covid-19 dashboard pair differs the same way, so
     * appending 'Screen' to a KPI label does not always give the screen label.
     */
    public static final String KPI_MASTER_DETAIL_AGRICULTURE_DASHBOARD_SCREEN = "AgricultureDashboard";
    public static final String KPI_MASTER_DETAIL_AGRICULTURE_ARTICLE_DETAIL_SCREEN = "AgricultureArticleDetail";
    public static final String KPI_MASTER_DETAIL_AGRICULTURE_ARTICLE_SCREEN = "AgricultureArticle";

    public static final String KPI_MASTER_DETAIL_COVID_19_DASHBOARD_SCREEN = "Covid19Dashboard";
    public static final String KPI_MASTER_DETAIL_COVID_19_ARTICLE_DETAIL_SCREEN = "Covid19ArticleDetail";
    public static final String KPI_MASTER_DETAIL_COVID_19_ARTICLE_SCREEN = "Covid19Article";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_ARTICLE_DETAIL_SCREEN = "Covid19ChapterArticleDetail";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_ARTICLE_SCREEN = "Covid19ChapterArticle";
    /**
     * Each matching SCREEN_COVID_19_CHAPTER_ value is this group's text plus 'Screen', from
     * 'Covid19Chapter' through to 'Covid19ChapterQuizComplete'. 'Covid19ChapterQuiz', for example,
     * becomes 'Covid19ChapterQuizScreen'.
     */
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_SCREEN = "Covid19Chapter";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_TIP_SCREEN = "Covid19ChapterTip";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_VIDEO_SCREEN = "Covid19ChapterVideo";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_DETAIL_SCREEN = "Covid19ChapterDetail";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_QUIZ_SCREEN = "Covid19ChapterQuiz";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_QUIZ_COMPLETE_SCREEN = "Covid19ChapterQuizComplete";


    public static final String KPI_MASTER_DETAIL_ONLINE_SHOPPING_SCREEN = "OnlineShopping";
    public static final String KPI_MASTER_DETAIL_HEALTH_ARTICLES = "HealthArticles";
    public static final String KPI_MASTER_DETAIL_HEALTH_ARTICLES_DETAIL = "HealthArticles_Detail";

    /**
     * The KPI form of the dialog label. SCREEN_INSURANCE_DIALOG is the same text with 'Screen'
     * added, so the two never compare equal.
     */
    public static final String KPI_MASTER_DETAIL_INSURANCE_DIALOG_SCREEN = "AIAInsuranceDialog";



    /**
     * 'tele_medicine' splits a word that the screen and KPI labels write as one:
     * 'TeleMedicineScreen' and 'Telemedicine'. The spellings are different strings and cannot
     * replace one another.
     */
    public static final String FEATURE_TELE_MEDICINE = "tele_medicine";
    public static final String FEATURE_SYMPTOM = "symptom";
    public static final String FEATURE_NUTRITION = "nutrition";
    public static final String FEATURE_PRODUCT_BABY = "product_baby";
    public static final String FEATURE_PRODUCT_PREGNANT_WOMEN = "product_pregnant_women";
    public static final String FEATURE_FAQ = "faq";
    public static final String FEATURE_CLINIC = "clinic";
    public static final String FEATURE_USEFUL_SECTION = "useful_section";
    public static final String FEATURE_DOCTOR_LOCATOR = "doctor_locator";

    /**
     * Ten exit-dialog titles, one per language suffix including TAAUNG. The EXIT_DIALOG_YES_ and
     * EXIT_DIALOG_NO_ groups below declare the same ten suffixes, so each language gets a title
     * and both buttons. A language added to one group needs entries in the other two as well.
     */
    public static final String EXIT_DIALOG_TITLE_MON = "\u101e\u103d\u1000\u103a\u1002\u103d\u1036\u1010\u102d\u1010\u103a\u1002\u103e\u103a \u1001\u103b\u102d\u102f\u1010\u103a\u1015\u1060\u102d\u102f\u1010\u103a\u1019\u1036\u105a\u103a\u101b\u101f\u102c";
    public static final String EXIT_DIALOG_TITLE_SHAN = "\u1010\u1031\u1022\u103d\u1075\u103a\u1087\u1010\u1031\u1089\u101a\u101d\u103a\u1089\u1081\u102f\u1089";
    public static final String EXIT_DIALOG_TITLE_TAAUNG = "\u1006\u1031\u1001\u103b\u102c\u1000\u1031\u102c \u1019\u102e\u1012\u102e\u101c\u100a\u103a\u101c\u1031";
    public static final String EXIT_DIALOG_TITLE_SAKAW = "\u1014\u1019\u1036\u1062\u103a\u1021\u1032\u1063\u103a\u1012\u102d\u1038 \u101f\u1038\u1011\u102e\u1063\u103a \u101c\u102e\u1064\u1010\u1036\u1062\u103a\u101c\u1036\u1027\u1064";
    public static final String EXIT_DIALOG_TITLE_RAKHINE = "\u1011\u103d\u1000\u103a\u1016\u102d\u102f\u1037\u101e\u1031\u1001\u103b\u102c\u101a\u102c\u101c\u102c\u1038";
    public static final String EXIT_DIALOG_TITLE_POE = "\u1019\u103a\u102f\u105c\u1038\u1010\u102c\u103a\u1011\u1004\u103a\u1038 \u1011\u102e\u1037\u1006\u102c\u101a\u102f\u1002\u103a\u101f\u103e\u1038";
    public static final String EXIT_DIALOG_TITLE_CHIN = "Na chuak tak lai maw";
    public static final String EXIT_DIALOG_TITLE_BURMA = "\u1011\u103d\u1000\u103a\u101b\u1014\u103a\u101e\u1031\u1001\u103b\u102c\u1015\u103c\u102e\u101c\u102c\u1038";
    public static final String EXIT_DIALOG_TITLE_KACHIN = "le na matu teng sai i";
    public static final String EXIT_DIALOG_TITLE_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua91e\ua922\ua927\ua910\ua91f\ua922\ua926 \ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua917\ua91f\ua922\ua914\ua91b\ua922\ua92d \ua91f\ua91f\ua922\ua927\ua92d";

    public static final String EXIT_DIALOG_YES_MON = "\u1010\u102d\u1010\u103a";
    public static final String EXIT_DIALOG_YES_SHAN = "\u1022\u103d\u1075\u103a\u1087\u101a\u101d\u103a\u1089";
    /**
     * The ' ; ' and the parenthesised part are literal characters in this single value; nothing in
     * this class splits the text on them. EXIT_DIALOG_NO_TAAUNG has the same shape.
     */
    public static final String EXIT_DIALOG_YES_TAAUNG = "\u1012\u102e\u101c\u1031\u1038 ; \u101a\u102c\u1037\u103a (\u1012\u102e\u1011\u103d\u101a\u102c\u1037\u103a)";
    public static final String EXIT_DIALOG_YES_SAKAW = "\u101f\u1038\u1011\u102e\u1063\u103a\u1000\u103d\u1036\u102c\u103a";
    public static final String EXIT_DIALOG_YES_RAKHINE = "\u1011\u103d\u1000\u103a\u1019\u1031";
    public static final String EXIT_DIALOG_YES_POE = "\u1019\u103a\u102f\u1010\u102c\u103a\u1011\u1004\u103a\u1038";
    public static final String EXIT_DIALOG_YES_CHIN = "Ka chuak lai";
    public static final String EXIT_DIALOG_YES_BURMA = "\u1011\u103d\u1000\u103a\u1019\u100a\u103a";
    /**
     * Ends with a trailing space, as does EXIT_DIALOG_YES_KAYAH. An exact comparison must include
     * it.
     */
    public static final String EXIT_DIALOG_YES_KACHIN = "le na ";
    public static final String EXIT_DIALOG_YES_KAYAH = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c ";

    public static final String EXIT_DIALOG_NO_MON = "\u101f\u103d\u1036\u1010\u102d\u1010\u103a";
    public static final String EXIT_DIALOG_NO_SHAN = "\u1022\u1019\u103a\u1087\u1015\u1086\u1087\u1022\u103d\u1075\u103a\u1087";
    public static final String EXIT_DIALOG_NO_TAAUNG = "\u1000\u102c\u101c\u1031 ; \u1005\u102d (\u1000\u102c\u1011\u103d\u1005\u102d)";
    public static final String EXIT_DIALOG_NO_SAKAW = "\u1010\u101f\u1038\u1011\u102e\u1063\u103a\u1018\u1063\u103a";
    public static final String EXIT_DIALOG_NO_RAKHINE = "\u1019\u1011\u103d\u1000\u103a\u1015\u102b";
    public static final String EXIT_DIALOG_NO_POE = "\u1010\u102c\u103a\u1011\u1004\u103a\u1038\u1021\u1031\u1038";
    public static final String EXIT_DIALOG_NO_CHIN = "Ka chuak lai lo";
    public static final String EXIT_DIALOG_NO_BURMA = "\u1019\u1011\u103d\u1000\u103a\u1015\u102b";
    public static final String EXIT_DIALOG_NO_KACHIN = "N le ai";
    public static final String EXIT_DIALOG_NO_KAYAH = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua912\ua925\ua92c";

    public static final String EXIT_DIALOG_DESC_SHAN = "\u1022\u103d\u1075\u103a\u1075\u1082\u103a\u1062\u1087\u1010\u102e\u1088\u107c\u1083\u1088\u1010\u1031\u1083\u1088\u101c\u1035\u101d\u103a\u107c\u1086\u1089";

    /**
     * Complete HTTPS locations of .m4v files, one per named language group. They carry their own
     * scheme and host, so nothing has to be put in front of them before use.
     */
    public static final String INTRO_MYANMAR_VIDEO_URL ="https://media.example/videos/intro_myanmar.m4v";
    public static final String INTRO_SA_KAW_KAYIN_VIDEO_URL ="https://media.example/videos/intro_sagaw.m4v";
    public static final String INTRO_POE_KAYIN_VIDEO_URL ="https://media.example/videos/intro_poe.m4v";



    /**
     * The width bound 1024 is larger than the height bound 768, a 4:3 ratio. If an image is scaled
     * to fit inside both, a 4000x3000 source takes the factor min(1024/4000, 768/3000) = 0.256 and
     * becomes 1024x768.
     */
    public static final int MAX_WIDTH = 1024;
    public static final int MAX_HEIGHT = 768;

    ///analytics
    public static final String KPI_MASTER_DETAIL_SCREEN_VIEW = "Screen_View";

    //    - Portal
    public static final String KPI_MASTER_DETAIL_PORTAL_ON_OFF_SCREEN = "Portal_On_Off";
    /**
     * The portal labels use underscores ('Portal_Dialog', 'Portal_Fragment'), while the
     * SCREEN_PORTAL_ values run the words together ('PortalDialogScreen'), so neither family can
     * be derived from the other by appending a suffix.
     */
    public static final String KPI_MASTER_DETAIL_PORTAL_DIALOG_SCREEN = "Portal_Dialog";
    public static final String KPI_MASTER_DETAIL_PORTAL_FRAGMENT_SCREEN = "Portal_Fragment";
    /**
     * 'Preschool Detail' contains a space and writes 'Preschool' as one word with a lower-case s,
     * while SCREEN_PRESCHOOL_LIST holds 'PreSchoolScreen' with a capital S. A case-sensitive
     * comparison sees these as unrelated.
     */
    public static final String KPI_MASTER_DETAIL_PRE_SCHOOL_SCREEN = "Preschool";
    public static final String KPI_MASTER_DETAIL_PRE_SCHOOL_DETAIL_SCREEN = "Preschool Detail";

    //  - Shopping Cart
    public static final String KPI_MASTER_DETAIL_SHOPPING_CART_SCREEN = "Shopping Cart";
    /**
     * 'ProductItemList' differs from KPI_MASTER_DETAIL_PRODUCT_ITEM_LIST_SCREEN's 'Product Item
     * List' only by the spaces, so equals treats them as two separate labels.
     */
    public static final String KPI_PRODUCT_ITEM_SCREEN_VIEW = "ProductItemList";
    public static final String KPI_MASTER_DETAIL_PORTAL_CATEGORY_SCREEN = "Portal_Category";
    public static final String KPI_MASTER_DETAIL_PORTAL_SUB_CATEGORY_SCREEN = "Portal_Sub_Category";

    /**
     * The shop and order labels in this block contain spaces ('Owner Shop List', 'Shop Passcode').
     * Whatever receives them receives the spaces too.
     */
    public static final String KPI_MASTER_DETAIL_OWNER_SHOP_LIST_SCREEN = "Owner Shop List";
    public static final String KPI_MASTER_DETAIL_PRODUCT_ITEM_LIST_SCREEN = "Product Item List";
    public static final String KPI_MASTER_DETAIL_SHOP_PASSCODE_SCREEN = "Shop Passcode";
    public static final String KPI_MASTER_DETAIL_OWNER_MANAGE_ORDER_SCREEN = "Owner Manage Order";

    // - Product Detail
    public static final String KPI_MASTER_DETAIL_WOMAN_PRODUCT_DETAIL_SCREEN = "Woman_ProductDetail";
    /**
     * Holds 'Woman_ProductDetailItem', the same text as
     * SCREEN_PREGNANT_PRODUCT_DETAIL_ITEM_SCREEN.
     */
    public static final String KPI_MASTER_DETAIL_WOMAN_PRODUCT_DETAIL_ITEM_SCREEN = "Woman_ProductDetailItem";

    // - In the useful section
    public static final String KPI_MASTER_DETAIL_USEFUL_SECTION_SCREEN = "Useful_Section";


    //    - Organization Type:
    public static final String KPI_MASTER_DETAIL_ORGANIZATION_TYPE_SCREEN = "Organization_Type";

    //    - Yoma Services
    public static final String KPI_MASTER_DETAIL_YOMA_SERVICE_SCREEN = "YomaService";

    //    - Save Posts
    public static final String KPI_MASTER_DETAIL_SAVE_POST_SCREEN = "Save_Post";

    //    - State & Division Association
    public static final String KPI_MASTER_DETAIL_STATE_AND_DIVISION_SCREEN = "State_and_Division_Association";
    // - State & Division Association > Detail
    public static final String KPI_MASTER_DETAIL_STATE_AND_DIVISION_DETAIL_SCREEN = "State_and_Division_Association_Detail";

    //    - Policy & Guide Lines
    public static final String KPI_MASTER_DETAIL_POLICY_GUIDE_LINES_SCREEN = "Policy_Guide_Lines";
    // - Policy & Guide Lines > Detail
    public static final String KPI_MASTER_DETAIL_POLICY_GUIDE_LINES_DETAIL_SCREEN = "Policy_Guide_Lines_Detail";

    // - Referral
    public static final String KPI_MASTER_DETAIL_REFERRAL_SCREEN = "Referral";

    // - Symptoms
    public static final String KPI_MASTER_DETAIL_SYMPTOMS_SCREEN = "Symptoms";

    // - Telemedicine
    public static final String KPI_MASTER_DETAIL_TELEMEDICINE_SCREEN = "Telemedicine";

    //    - Question & Answer
    public static final String KPI_MASTER_DETAIL_QUESTION_ANSWER_SCREEN = "QuestionAnswer";

    //    - Provider Detail -
    public static final String KPI_MASTER_DETAIL_PROVIDER_DETAIL_SCREEN = "ProviderDetail";

    // - Weekly Message
    public static final String KPI_MASTER_DETAIL_WEEKLY_MESSAGE_SCREEN = "WeeklyMessage";

    // - Survey Question
    public static final String KPI_MASTER_DETAIL_SURVEY_QUESTION_SCREEN = "SurveyQuestion";

    // User Personal Settings / User profile
    public static final String KPI_MASTER_DETAIL_USER_PERSONAL_SCREEN = "UserPersonal";

    // Settings
    public static final String KPI_MASTER_DETAIL_SETTING_SCREEN = "Settings";

    // Push Notification
    public static final String KPI_MASTER_DETAIL_PUSH_NOTIFICATION = "PushNotification";

    // Shwemaymay Notification
    public static final String KPI_MASTER_DETAIL_SHWEMAYMAY_NOTIFICATION = "ShweMayMayNotification";


    /**
     * Equal to KPI_MASTER_DETAIL_LCD_SCREEN. SCREEN_LCD is 'LCD_Screen', which adds '_Screen', not
     * just 'Screen'.
     */
    public static final String LCD = "LCD";
    public static final String NORMAL = "normal";
    /**
     * Has no '.json' extension, unlike NUTRITION_CHAPTER_SAVE_FILE_NAME and several other
     * saved-file names. Use the value exactly as it stands.
     */
    public static final String NEWS_FEED_SAVED_FILE_NAME = "NewsFeedSaved";
    /**
     * Written in PascalCase, as is OTHER_CAREGIVER, while the RELATION_ values are single
     * capitalised words. The two families do not share any value.
     */
    public static final String MAIN_CAREGIVER = "MainCaregiver";

    /**
     * Differs from FAIL_QUESTION_INTENT only by 'NQ_' in the last segment. An exact action match
     * keeps the two streams apart.
     */
    public static final String NQ_FAIL_QUESTION_INTENT = "com.zenveren.mayonline.myan.app.NQ_FAIL_QUESTION";
    public static final String NQ_FAIL_QUESTION_ID = "com.zenveren.mayonline.myan.app.NQ_FAIL_QUESTION_ID";

    /**
     * Kept as a String, so it goes straight into a dial string: "tel:" + MOHS_DIAL_NUMBER gives
     * "tel:2019". An int field could not keep a leading zero.
     */
    public static final String MOHS_DIAL_NUMBER = "2019";

    /**
     * The nine NUTRITION_ALERT_COMMIT_DESCRIPTION_ texts come in two runs: BURMA, SHAN, CHIN, MON
     * and KAYAH here, then KACHIN, POE, RAKHINE and SAKAW a few lines below. The plain description
     * texts are interleaved with them, so search by full name when editing one language.
     */
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_BURMA = "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u104a \u1016\u103c\u1031\u1006\u102d\u102f\u1015\u103c\u102e\u1038\u1019\u103e\u101e\u102c\u101c\u103b\u103e\u1004\u103a \u1024\u1014\u1031\u101b\u102c\u101b\u103e\u102d\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1014\u102d\u102f\u1004\u103a\u1019\u100a\u103a\u104b";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_SHAN = "\u1022\u1062\u107c\u103a\u1087\u1081\u1030\u101d\u103a\u1076\u1031\u1083\u1088\u1075\u1030\u1088\u1010\u103d\u107c\u103a\u1088 \u1010\u103d\u1015\u103a\u1087\u101e\u1031\u101a\u101d\u103a\u1089\u1078\u1004\u103a\u1087\u1010\u1062\u1004\u103a\u1088\u101e\u102d\u102f\u1015\u103a\u1087\u1081\u1035\u1010\u103a\u1038\u1076\u1031\u1083\u1088\u1010\u1031\u1083\u1088\u1011\u1085\u1004\u103a\u1088";
    /**
     * Ends with a trailing space, as does the MON variant two lines down.
     */
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_CHIN = "Cawnnak/lesson pawl na rel/phit dih hnu lawngah hi ka a ummi tuahsernak pawl kha na tuah khawh lai. ";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_MON = "\u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1010\u1021\u103a\u1002\u103e\u103a \u1017\u103e\u103a\u1010\u102f\u1032\u104a \u101e\u103d\u101f\u103a\u1010\u102f\u1032\u1019\u103e\u101f\u1031\u105a\u103a \u1010\u105a\u103a\u1019\u1039\u1012\u1038\u1000\u1060\u1031\u102c\u1014\u103a\u101e\u1039\u1015\u1012\u105e\u102b\u1032\u100f\u1036 \u1002\u103e\u103a \u1000\u1060\u1031\u102c\u1014\u103a\u101e\u1039\u1015\u1019\u102c\u1014\u103a\u101b\u104b ";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua925\ua92d\ua919\ua922\ua927\ua92c \ua91f\ua923\ua917\ua91b\ua922 \ua91f\ua922\ua929\ua90f\ua922\ua926\ua92c\ua917\ua91b\ua922 \ua913\ua90c\ua923\ua92d\ua91f\ua922\ua92a \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua912\ua91f\ua922\ua92d \ua915\ua91d\ua91f\ua925\ua92d\ua912\ua923\ua92c\ua921\ua923\ua92c \ua912\ua922\ua926\ua917\ua922\ua92c \ua914\ua91f\ua922\ua927\ua92c \ua90a\ua91f\ua922\ua926 \ua917\ua91f\ua922\ua929\ua92c\ua921\ua91f\ua91b\ua922 \ua915\ua91f\ua925\ua918\ua922\ua926\ua92c \ua912\ua91f\ua922\ua927\ua92c\ua917\ua91f\ua922\ua929\ua92c \ua919\ua924\ua91b\ua922\ua929\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c \ua915\ua922\ua92d\ua92f";

    // Nutrition alert strings
    public static final String NUTRITION_ALERT_DESCRIPTION_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua925\ua92d\ua919\ua922\ua927\ua92c \ua91f\ua923\ua917\ua91b\ua922 \ua91f\ua922\ua929\ua90f\ua922\ua926\ua92c\ua917\ua91b\ua922 \ua913\ua90c\ua923\ua92d\ua91f\ua922\ua92a \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua912\ua91f\ua922\ua92d \ua915\ua91d\ua91f\ua925\ua92d\ua912\ua923\ua92c\ua921\ua923\ua92c \ua912\ua922\ua926\ua917\ua922\ua92c \ua914\ua91f\ua922\ua927\ua92c \ua90a\ua91f\ua922\ua926 \ua914\ua91f\ua90c\ua923\ua92d\ua917\ua91b\ua922 \ua921\ua91f\ua91b\ua922\ua915\ua91f\ua925 \ua918\ua923 \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua912\ua91f\ua922\ua92d \ua918\ua923 \ua922\ua92c\ua91a\ua91f\ua90c\ua923\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c \ua915\ua922\ua92d\ua92f";
    public static final String NUTRITION_ALERT_DESCRIPTION_CHIN = "Cawnnak/lesson pakhat cio I ai telmi konglam pawl na rel/phit dih hnu lawng ah a dang khan ah na kal kho lai.";
    /**
     * There are nine NUTRITION_ALERT_DESCRIPTION_ texts. KAYAH, CHIN, BURMA and KACHIN are here;
     * RAKHINE, SHAN, SAKAW, MON and POE are declared further down, next to the alert titles.
     */
    public static final String NUTRITION_ALERT_DESCRIPTION_BURMA = "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u1005\u103a\u1001\u102f\u1005\u102e\u101b\u103e\u102d\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1021\u101b\u102c\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u104a \u1016\u103c\u1031\u1006\u102d\u102f\u1015\u103c\u102e\u1038\u1019\u103e\u101e\u102c\u101c\u103b\u103e\u1004\u103a \u1021\u1001\u103c\u102c\u1038\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038\u101e\u102d\u102f\u1037 \u101d\u1004\u103a\u101b\u1031\u102c\u1000\u103a\u1014\u102d\u102f\u1004\u103a\u1019\u100a\u103a\u104b";
    public static final String NUTRITION_ALERT_DESCRIPTION_KACHIN = "sharin ginlam langai hta nga ai ginlam ni hpe hti/htai ngut na she laga sharin ginlam ni de shang lu na re.";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_KACHIN = "sharin ginlam ni hpe hti/htai ngut yang she ndai shara kaw nga ai galaw na lam ni hpe galaw gun hpai lu na re.";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_POE = "\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u1021\u103a\u102f\u100d\u1036\u1004\u103a\u101c\u103a\u102f\u1016\u1038\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1015\u101d\u103a\u108b\u101a\u1031\u102c\u101d\u103a\u108b\u100d\u102d\u102f\u101d\u103a\u1005\u1032\u1021\u1031\u101f\u103e\u1036\u1004\u103a\u1019\u102c\u108b \u1006\u103a\u102f\u1019\u102c\u101c\u1034\u1021\u103e\u103a\u1011\u1036\u1004\u103a\u1021\u103a\u102f\u101c\u1004\u103a\u108b\u101a\u102d\u102f\u101d\u103a \u101c\u103a\u102f\u1016\u1038\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1019\u102c\u101c\u1034\u1019\u103a\u102f\u1000\u1032\u101c\u103e\u103a\u104b";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_RAKHINE = "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u102d\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u104a \u1016\u103c\u1031\u1006\u102d\u102f\u1015\u103c\u102e\u1038\u1019\u101b\u102c \u1021\u1031\u1014\u102e\u101b\u102c\u101f\u102d\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a\u1010\u102d\u1000\u102d\u102f \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1014\u102d\u102f\u1004\u103a\u1019\u1031\u104b";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_SAKAW = "\u1010\u1062\u103a\u1019\u1064\u101c\u102d\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a \u1016\u1038\u1012\u102e\u1038 \u1005\u1036\u1038\u1006\u1032 \u1019\u1036\u101d\u1036\u1064\u1012\u102e\u1038 \u1010\u1062\u103a\u1018\u1063\u103a\u1019\u1064\u1010\u1062\u103a \u1021\u102d\u1063\u103a\u101c\u1062 \u1010\u1062\u103a\u101c\u102e\u1063\u103a\u1021\u1036\u1014\u1037\u1063\u103a \u1019\u1064\u1000\u101e\u1037\u101c\u102e\u1064.";
    /**
     * MON is 4 and MYANMAR is 3. Both are plain ints, inlined into readers at compile time, so a
     * renumbering reaches only recompiled classes.
     */
    public static final int MON_SERVER_LANGUAGE_ID = 4;
    public static final int MYANMAR_SERVER_LANGUAGE_ID = 3;

    public static final String NUTRITION_ALERT_CLOSE_BURMA = "\u1015\u102d\u1010\u103a\u1019\u100a\u103a";
    public static final String NUTRITION_ALERT_CLOSE_SHAN = "\u1010\u1031\u1022\u103d\u1075\u103a\u1087";
    public static final String NUTRITION_ALERT_CLOSE_CHIN = "Ka phih lai";
    public static final String NUTRITION_ALERT_CLOSE_MON = "\u1000\u105f\u102c\u1010\u103a\u101b\u1031\u102c\u105a\u103a\u104b ";
    public static final String NUTRITION_ALERT_CLOSE_KAYAH = "\ua917\ua91f\ua922\ua929\ua92c\ua919\ua924 \ua91f\ua922\ua92a\ua92f";
    public static final String NUTRITION_ALERT_CLOSE_POE = "\u1019\u103a\u102f\u1001\u102b\u105c\u102b\u103a\u101c\u103e\u103a";
    public static final String NUTRITION_ALERT_CLOSE_RAKHINE = "\u1015\u102d\u1010\u103a\u1019\u1031";
    public static final String NUTRITION_ALERT_CLOSE_KACHIN = "pat na";
    public static final String NUTRITION_ALERT_CLOSE_SAKAW = "\u1019\u1064\u1000\u1010\u1062\u1062\u103a";
    /**
     * MON_LANGUAGE holds 'Mon' and MON, below, holds 'MON'. They differ only in case, so equals
     * treats them as two values and equalsIgnoreCase as one.
     */
    public static final String MON_LANGUAGE = "Mon";
    public static final String MYANMAR_LANGUAGE = "Myanmar";

    /**
     * Each audio folder path ends with '/', so a file name is appended directly: MonAudioPath +
     * "a" + Extension gives "songs/MonAudio/a.mp3". The Poe folder is 'PoeKarenAudio' while the
     * language name is 'PoeKayin', so one cannot be built from the other.
     */
    public static final String MonAudioPath = "songs/MonAudio/";
    public static final String MON = "MON";


    /*Service*/
    public static final String KPI_MASTER_DETAIL_STC_PARENTING_ARTICLE = "STCParentingArticleList";
    /**
     * Every one of the 30 KPI_MASTER_DETAIL_STC_ labels has a SCREEN_STC_ twin that is the same
     * text plus 'Screen', e.g. 'STCLearningProgress' and 'STCLearningProgressScreen'. The values
     * do not always follow the names: KPI_MASTER_DETAIL_STC_STORY_READING holds
     * 'STCStoryLearning', and the article labels end in 'List' although their names do not.
     */
    public static final String KPI_MASTER_DETAIL_STC_PARENTING_ARTICLE_DETAIL = "STCParentingArticleDetail";
    public static final String KPI_MASTER_DETAIL_STC_WELL_BEING_ARTICLE = "STCWellBeingArticleList";
    public static final String KPI_MASTER_DETAIL_STC_WELL_BEING_ARTICLE_DETAIL = "STCWellBeingArticleDetail";
    public static final String KPI_MASTER_DETAIL_STC_DISCUSSION_ARTICLE= "STCDiscussionArticleList";
    public static final String KPI_MASTER_DETAIL_STC_CHILD_LIST= "STCChildList";
    public static final String KPI_MASTER_DETAIL_STC_CARE_GIVER_LIST= "STCCareGiverList";
    public static final String KPI_MASTER_DETAIL_STC_LEARNING_RECORD_LIST= "STCLearningRecordList";
    public static final String KPI_MASTER_DETAIL_STC_LEARNING_RECORD_DETAIL= "STCLearningRecordDetail";
    public static final String KPI_MASTER_DETAIL_STC_LEARNING_PROGRESS = "STCLearningProgress";

    /**
     * The values write 'SCR' in upper case ('STCDevSCRResult'). A case-sensitive match needs
     * exactly that form; 'STCDevScrResult' does not match.
     */
    public static final String KPI_MASTER_DETAIL_STC_DEV_SCR_PLAYED_LIST= "STCDevSCRPlayedList";
    public static final String KPI_MASTER_DETAIL_STC_DEV_SCR_QUESTION= "STCDevSCRQuestion";
    public static final String KPI_MASTER_DETAIL_STC_DEV_SCR_RESULT= "STCDevSCRResult";
    public static final String KPI_MASTER_DETAIL_STC_DEV_SCR_INTERVENTION= "STCDevSCRIntervention";
    public static final String KPI_MASTER_DETAIL_STC_DEV_SCR_BABY_PLAY_PLAN= "STCDevSCRBabyPlayPlan";

    public static final String KPI_MASTER_DETAIL_STC_CHILD_REGISTRATION= "STCChildRegistration";
    public static final String KPI_MASTER_DETAIL_STC_CARE_GIVER_REGISTRATION= "STCCareGiverRegistration";
    public static final String KPI_MASTER_DETAIL_STC_LEARNING_FREQUENCY= "STCLearningFrequency";
    public static final String KPI_MASTER_DETAIL_STC_LEARNING_OPTIONS_STEP_ONE= "STCLearningOptionsStepOne";
    public static final String KPI_MASTER_DETAIL_STC_LEARNING_OPTIONS_STEP_TWO= "STCLearningOptionsStepTwo";
    public static final String KPI_MASTER_DETAIL_STC_LEARNING= "STCLearning";
    public static final String KPI_MASTER_DETAIL_STC_MUSIC_LISTENING= "STCMusicListening";
    /**
     * Holds 'STCPlayingList', the same text as STC_PLAYING_LIST_SAVED_FILE_NAME, so a value equal
     * to one is equal to the other.
     */
    public static final String KPI_MASTER_DETAIL_STC_PLAYING_LIST= "STCPlayingList";
    public static final String KPI_MASTER_DETAIL_STC_PLAYING= "STCPlaying";
    public static final String KPI_MASTER_DETAIL_STC_LEARNING_REFLECTION_JOURNAL= "STCLearningReflectionJournal";
    public static final String KPI_MASTER_DETAIL_STC_DEV_SCREENING= "STCDevelopmentScreening";
    public static final String KPI_MASTER_DETAIL_STC_STORY_READING= "STCStoryLearning";
    public static final String KPI_MASTER_DETAIL_STC_DI_RECOMMENDATIONS= "STCDIRecommendations";
    public static final String KPI_MASTER_DETAIL_STC_INTRO = "STCIntro";
    public static final String KPI_MASTER_DETAIL_STC_MAIN_MENU = "STCMainMenu";

    /*
     * Localized nutrition text constants: alert descriptions and titles, chapter names,
     * articles, commitments, completion messages, entry labels and key messages.
     */

    // Local Nutrition Alert data
    public static final String NUTRITION_ALERT_DESCRIPTION_RAKHINE = "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u1005\u103a\u1001\u102f\u1005\u102e\u101f\u102d \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1021\u101b\u102c\u1010\u102d\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u1037 \u104a \u1016\u103c\u1031\u1006\u102d\u102f\u1015\u103c\u102e\u1038\u1019\u101b\u102c \u1021\u1001\u103c\u102c\u1038\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u102d\u1000\u102d\u102f \u1040\u1004\u103a\u101b\u1031\u102c\u1000\u103a\u1014\u102d\u102f\u1004\u103a\u1019\u1031\u104b";
    public static final String NUTRITION_ALERT_TITLE_RAKHINE = "\u101e\u1010\u102d\u1015\u102e\u1038\u1001\u103b\u1000\u103a";
    public static final String NUTRITION_ALERT_TITLE_CHIN = "Ralrin peknak";
    public static final String NUTRITION_ALERT_TITLE_BURMA = "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a";
    public static final String NUTRITION_ALERT_DESCRIPTION_SHAN = "\u1022\u1062\u107c\u103a\u1087\u1081\u1030\u101d\u103a\u1076\u1031\u1083\u1088\u1075\u1030\u1088\u1010\u103d\u107c\u103a\u1088\u101e\u1031\u101a\u101d\u103a\u1089\u101c\u1084\u1088 \u1078\u1004\u103a\u1087\u1078\u1062\u1004\u103a\u1088\u1076\u101d\u103a\u1088\u1010\u103d\u1015\u103a\u1088\u101c\u1086\u1088\u1011\u1085\u1004\u103a\u1088\u107c\u102d\u102f\u1004\u103a\u1088\u1010\u103d\u107c\u103a\u1088";
    public static final String NUTRITION_ALERT_TITLE_SHAN = "\u1076\u1031\u1083\u1088\u107d\u1062\u1004\u103a\u1089";
    public static final String NUTRITION_ALERT_TITLE_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua918\ua91b\ua922\ua929\ua91e\ua922\ua927\ua914\ua91f\ua922\ua929";
    public static final String NUTRITION_ALERT_TITLE_KACHIN = "sa di jaw ai lam";
    public static final String NUTRITION_ALERT_DESCRIPTION_SAKAW = "\u1010\u1062\u103a\u1019\u1064\u101c\u102d \u1010\u1001\u102b\u1018\u1063\u103a\u1010\u1001\u102b \u1021\u1010\u1062\u103a\u1002\u1037\u1062\u103a\u1010\u1062\u103a\u1000\u103b\u102d\u1064 \u1016\u1038\u1012\u102e\u1038 \u1005\u1036\u1038\u1006\u1032 \u1019\u1036\u101d\u1036\u1064\u1012\u102e\u1038  \u1014\u102f\u102c\u103a\u101c\u102e\u1064\u1006\u1030 \u1010\u1062\u103a\u1019\u1064\u101c\u102d\u1021\u1002\u102f\u1064\u1021\u1002\u1064 \u101e\u1037\u1014\u1037\u1063\u103a\u101c\u102e\u1064";
    public static final String NUTRITION_ALERT_TITLE_SAKAW = "\u1010\u1062\u103a\u101f\u1037\u1063\u103a\u1015\u101c\u102e\u1062\u103a";
    public static final String NUTRITION_ALERT_DESCRIPTION_MON = "\u1015\u101b\u1030\u1015\u101b\u102c \u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1019\u103d\u1032\u1019\u103d\u1032\u1010\u1021\u103a\u1002\u103e\u103a \u1017\u103e\u103a\u101c\u1039\u105a\u1010\u103a\u104a \u101e\u103d\u101f\u103a\u1010\u102f\u1032\u1019\u103e \u101f\u1031\u105a\u103a \u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1010\u105e\u101f\u103a\u101f\u103a\u1010\u1021\u103a\u1002\u103e\u103a \u101c\u102f\u1015\u103a\u1017\u1035\u102f\u1002\u103d\u1036\u101b\u104b";
    public static final String NUTRITION_ALERT_TITLE_MON = "\u1010\u105a\u103a\u1000\u1035\u102f\u101e\u1010\u102d";
    public static final String NUTRITION_ALERT_DESCRIPTION_POE = "\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u1021\u103a\u102f\u100d\u1036\u1004\u103a\u101c\u103a\u102f\u101f\u103e\u102c\u101f\u103e\u102c\u1021\u103e\u103a \u1021\u103a\u102f\u101f\u103e\u102c\u1004\u103a\u108b\u1021\u103a\u102f\u1016\u1060\u1036\u1004\u103a\u101c\u103a\u102f\u1016\u1038\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1015\u101d\u103a\u108b\u101a\u1031\u102c\u101d\u103a\u108b\u100d\u102d\u102f\u101d\u103a\u1005\u1032\u1021\u1031\u101f\u103e\u1036\u1004\u103a\u1019\u102c\u108b \u101c\u103a\u102f\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u1021\u103a\u102f\u100d\u1036\u1004\u103a\u1021\u103a\u102f\u101f\u103e\u1030\u1037\u101f\u103e\u102c\u1021\u102d\u102f\u101d\u103a \u1014\u102f\u1000\u103a\u101c\u1004\u103a\u1011\u1036\u1004\u103a\u1011\u102c\u1004\u103a\u1019\u103a\u102f\u1000\u1032\u101c\u103e\u103a\u104b";
    public static final String NUTRITION_ALERT_TITLE_POE = "\u1006\u103a\u102f\u1016\u103e\u103a\u1031\u101e\u1039\u1010\u102c\u103a";

    // Local Nutrition Chapter data
    public static final String NUTRITION_CHAPTER_DETAIL = "NutritionDetail";

    // Local Nutrition Chapter data
    public static final String NUTRITION_CHAPTER_SAVE_FILE_NAME = "NutritionChapterSaved.json";

    // Local Chapter Article data
    public static final String NUTRITION_LOCAL_ARTICLE_BURMA = "\u1021\u102c\u101f\u102c\u101b\u1006\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u1038\u1019\u103b\u102c\u1038";
    /**
     * The CHIN and KACHIN article headings are in ASCII letters, and the other seven are escapes.
     * Search for the constant name, not the text, to find a given language.
     */
    public static final String NUTRITION_LOCAL_ARTICLE_CHIN = "Eidin kong capar pawl";
    public static final String NUTRITION_LOCAL_ARTICLE_KACHIN = "ngun lu sha ga shagawp ni";
    public static final String NUTRITION_LOCAL_ARTICLE_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua91a\ua924\ua92c \ua919\ua922\ua927\ua92c\ua90a\ua91b\ua922\ua914\ua922 \ua91f\ua922\ua92c\ua91a\ua922\ua911\ua922\ua929\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String NUTRITION_LOCAL_ARTICLE_MON = "\u101c\u102d\u1000\u103a\u101e\u1000\u1031\u1036\u1010\u1032\u1019\u1006\u1031\u105a\u103a\u1005\u1015\u103a\u1000\u1035\u102f\u1005\u105e\u1021\u102c\u101f\u102c\u101b\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
    public static final String NUTRITION_LOCAL_ARTICLE_POE = "\u1021\u102c\u101f\u102c\u101b \u101c\u102d\u1000\u103a\u101e\u102c\u1011\u102d\u1004\u103a\u108b\u101c\u103a\u102f\u1016\u1038";
    public static final String NUTRITION_LOCAL_ARTICLE_RAKHINE = "\u1021\u102c\u101f\u102c\u101b\u1006\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u1038\u1010\u102d";
    public static final String NUTRITION_LOCAL_ARTICLE_SAKAW = "\u101c\u1062\u1021\u1014\u1037\u1062\u103a\u1002\u1036\u1062\u103a\u1014\u1037\u1062\u103a\u1018\u102b\u1021\u1002\u102e\u1062\u103a \u1010\u1062\u103a\u1000\u103d\u1032\u1038\u1016\u1038\u1011\u102e";
    public static final String NUTRITION_LOCAL_ARTICLE_SHAN = "\u101c\u103d\u107c\u103a\u1089\u1075\u1082\u103a\u1062\u1019\u103a\u1038\u1022\u1083\u1087\u1081\u1083\u1087\u101b \u1010\u1062\u1004\u103a\u1038\u101c\u1062\u1086";

    // Local Chapter Commitment data
    public static final String NUTRITION_LOCAL_COMMIT_TITLE_RAKHINE = "\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a ";
    /**
     * The commitment text partners the title just above, and the pair repeats for each of the nine
     * languages below. Titles and texts are separate constants and are never joined inside this
     * class.
     */
    public static final String NUTRITION_LOCAL_COMMITMENT_TEXT_RAKHINE = "\u1000\u1010\u102d\u1015\u103c\u102f \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a\u1010\u102d";

    /**
     * Each NUTRITION_LOCAL_COMMIT_TITLE_ value ends with a space, and its COMMITMENT_TEXT partner
     * does not. If a title is joined to more text, the gap is already there, so adding another
     * space gives two.
     */
    public static final String NUTRITION_LOCAL_COMMIT_TITLE_CHIN = "Tuahser nak ";
    public static final String NUTRITION_LOCAL_COMMITMENT_TEXT_CHIN = "Tuahser ding pawl";

    /**
     * NUTRITION_LOCAL_COMMIT_TITLE_BURMA and NUTRITION_LOCAL_COMMIT_TITLE_RAKHINE are the same
     * string, escapes and trailing space included.
     */
    public static final String NUTRITION_LOCAL_COMMIT_TITLE_BURMA = "\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a ";
    public static final String NUTRITION_LOCAL_COMMITMENT_TEXT_BURMA = "\u1000\u1010\u102d\u1015\u103c\u102f \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038";

    public static final String NUTRITION_LOCAL_COMMIT_TITLE_SHAN = "\u1075\u1062\u107c\u103a\u1081\u1035\u1010\u103a\u1038\u101e\u1062\u1004\u103a\u1088 ";
    public static final String NUTRITION_LOCAL_COMMITMENT_TEXT_SHAN = "\u101c\u103d\u1004\u103a\u1088\u1081\u1035\u1010\u103a\u1038\u101e\u1062\u1004\u103a\u1088\u1078\u103d\u1019\u103a\u1038\u1076\u1031\u1083\u1088\u1019\u107c\u103a\u1088\u1075\u1085\u107c\u103a\u1087";

    public static final String NUTRITION_LOCAL_COMMIT_TITLE_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua917\ua91f\ua922\ua929\ua92c\ua917\ua91b\ua922 ";
    public static final String NUTRITION_LOCAL_COMMITMENT_TEXT_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua922\ua92a\ua91c\ua91f\ua91b\ua922\ua92c \ua912\ua91f\ua922\ua927\ua92c\ua916\ua91b\ua922\ua929\ua912\ua91f\ua922\ua927\ua92c\ua917\ua91f\ua922\ua929\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";

    public static final String NUTRITION_LOCAL_COMMIT_TITLE_KACHIN = "galaw gun hpai ai lam ";
    public static final String NUTRITION_LOCAL_COMMITMENT_TEXT_KACHIN = "ga sadi tawn galaw ai lam ni";

    public static final String NUTRITION_LOCAL_COMMIT_TITLE_SAKAW = "\u1010\u1062\u103a\u1018\u1063\u103a\u1019\u1064\u1010\u1062\u103a ";
    public static final String NUTRITION_LOCAL_COMMITMENT_TEXT_SAKAW = "\u1010\u1062\u103a\u1021\u1062\u1063\u103a\u101c\u102e\u1064\u1021\u102e\u101c\u102e\u1064 \u1010\u1062\u103a\u1016\u1036\u1038\u1010\u1062\u103a\u1019\u1064\u101e\u1037\u1010\u1016\u1063\u103a";

    public static final String NUTRITION_LOCAL_COMMIT_TITLE_MON = "\u1010\u105a\u103a\u1019\u1039\u1012\u1038\u1000\u1060\u1031\u102c\u1014\u103a\u101e\u1039\u1015 ";
    public static final String NUTRITION_LOCAL_COMMITMENT_TEXT_MON = "\u1010\u105a\u103a\u1019\u1039\u1012\u1038\u1000\u1031\u1010\u103a\u1000\u1010\u102d\u1000\u1040\u1010\u103a\u1002\u1019\u1060\u102d\u102f\u105a\u103a";

    public static final String NUTRITION_LOCAL_COMMIT_TITLE_POE = "\u1006\u103a\u102f\u1019\u102c\u101c\u1034 ";
    public static final String NUTRITION_LOCAL_COMMITMENT_TEXT_POE = "\u1006\u103a\u102f\u1019\u102c\u101c \u1006\u103a\u102f\u1010\u102f\u1004\u103a\u108b\u1015\u102b\u1004\u103a\u101c\u103a\u102f\u1016\u1038";

    /**
     * The ENTER, COMPLETE and KEY_MESSAGE texts come in one small block per language. All nine
     * COMPLETE texts end with a space, as their values show, so an exact comparison must include
     * it.
     */
    public static final String NUTRITION_LOCAL_ENTER_TEXT_RAKHINE = "\u1040\u1004\u103a\u1019\u1031";
    public static final String NUTRITION_LOCAL_COMPLETE_TEXT_RAKHINE = "\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1019\u1030 ";
    public static final String NUTRITION_LOCAL_KEY_MESSAGE_RAKHINE = "\u1021\u1013\u102d\u1000\u101c\u102d\u101c\u102c\u101b\u1014\u103a";

    public static final String NUTRITION_LOCAL_ENTER_TEXT_CHIN = "ka lut lai";
    public static final String NUTRITION_LOCAL_COMPLETE_TEXT_CHIN = "Dih nak ";
    /**
     * The BURMA, CHIN, KAYAH, KACHIN and MON labels sit in their language blocks. The POE,
     * RAKHINE, SAKAW and SHAN labels are declared together after the POE block.
     */
    public static final String NUTRITION_LOCAL_LABEL_TEXT_CHIN = "Rel ding, cinken ding, cawnding pawl";
    public static final String NUTRITION_LOCAL_KEY_MESSAGE_CHIN = "A biapi cawn ding";

    public static final String NUTRITION_LOCAL_ENTER_TEXT_BURMA = "\u101d\u1004\u103a\u1019\u100a\u103a";
    public static final String NUTRITION_LOCAL_COMPLETE_TEXT_BURMA = "\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1019\u103e\u102f ";
    public static final String NUTRITION_LOCAL_LABEL_TEXT_BURMA = "\u1016\u1010\u103a\u101b\u1014\u103a\u104a \u1019\u103e\u1010\u103a\u101b\u1014\u103a\u104a \u101c\u1031\u1037\u101c\u102c\u101b\u1014\u103a\u1019\u103b\u102c\u1038";
    public static final String NUTRITION_LOCAL_KEY_MESSAGE_BURMA = "\u1021\u1013\u102d\u1000\u101c\u1031\u1037\u101c\u102c\u101b\u1014\u103a";

    public static final String NUTRITION_LOCAL_ENTER_TEXT_SHAN = "\u1010\u1031\u1076\u101d\u103a\u1088";
    public static final String NUTRITION_LOCAL_COMPLETE_TEXT_SHAN = "\u101a\u101d\u103a\u1089\u1075\u1082\u103a\u1062\u1087\u101a\u101d\u103a\u1089 ";
    public static final String NUTRITION_LOCAL_KEY_MESSAGE_SHAN = "\u1076\u1031\u1083\u1088\u101c\u1035\u1015\u103a\u1088\u1081\u1035\u107c\u103a\u1038\u1022\u1019\u103a\u101c\u1019\u103a\u1087\u101c\u103d\u1004\u103a\u1088";

    public static final String NUTRITION_LOCAL_ENTER_TEXT_KAYAH = "\ua90a\ua922\ua92c\ua914\ua91f\ua90c\ua923\ua92d\ua917\ua91b\ua922";
    public static final String NUTRITION_LOCAL_COMPLETE_TEXT_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua917\ua91f\ua922\ua929\ua92c\ua913\ua90c\ua923\ua92d\ua91f\ua922\ua92a ";
    public static final String NUTRITION_LOCAL_LABEL_TEXT_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua91f\ua923, \ua912\ua91f\ua922\ua927\ua92c\ua912\ua925\ua92d\ua914\ua91f\ua924, \ua912\ua91f\ua922\ua927\ua92c\ua915\ua91f\ua922\ua928\ua92d\ua91e\ua922\ua927\ua911\ua922\ua929\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String NUTRITION_LOCAL_KEY_MESSAGE_KAYAH = "\ua91c\ua91f\ua922\ua929\ua915\ua91f\ua922\ua928\ua92d\ua91e\ua922\ua927\ua911\ua922\ua929\ua92d \ua912\ua91f\ua922\ua927\ua92c\ua91a\ua924\ua92c\ua90b\ua925\ua90b\ua91b\ua922\ua929\ua92c\ua91b\ua922\ua929\ua92d";

    public static final String NUTRITION_LOCAL_ENTER_TEXT_KACHIN = "shang na";
    public static final String NUTRITION_LOCAL_COMPLETE_TEXT_KACHIN = "ngut kre ai lam ";
    public static final String NUTRITION_LOCAL_LABEL_TEXT_KACHIN = "hti na,matsing na,hka ja ai lam";
    public static final String NUTRITION_LOCAL_KEY_MESSAGE_KACHIN = "madung hka ja na lam";

    public static final String NUTRITION_LOCAL_ENTER_TEXT_SAKAW = "\u1014\u102f\u102c\u103a\u101c\u102e\u1064";
    public static final String NUTRITION_LOCAL_COMPLETE_TEXT_SAKAW = "\u1010\u1062\u103a\u1019\u1064\u101d\u1036\u1064\u1000\u1037\u1064\u1010\u1062\u103a ";
    public static final String NUTRITION_LOCAL_KEY_MESSAGE_SAKAW = "\u1010\u1062\u103a\u1003\u102f\u1011\u1036\u1063\u103a\u101e\u1037\u1063\u103a\u100a\u102b\u101c\u1062 \u1010\u1062\u103a\u1021\u1019\u102d\u1062\u103a\u1015\u103e\u1062\u103a";


    public static final String NUTRITION_LOCAL_ENTER_TEXT_MON = "\u101c\u102f\u1015\u103a\u101b\u1031\u102c\u105a\u103a\u104b";
    public static final String NUTRITION_LOCAL_COMPLETE_TEXT_MON = "\u1019\u1010\u102f\u1032\u1012\u103e\u103a\u1021\u102c ";
    public static final String NUTRITION_LOCAL_LABEL_TEXT_MON = "\u101e\u103d\u1000\u103a\u1002\u103d\u1036 \u1017\u103e\u103a\u104a \u101e\u1019\u1039\u1010\u102e\u104a \u101c\u1039\u105a\u1010\u103a \u1002\u1019\u1060\u102d\u102f\u105a\u103a";
    public static final String NUTRITION_LOCAL_KEY_MESSAGE_MON = "\u1010\u105a\u103a\u1019\u1039\u1012\u1038\u101c\u1039\u105a\u1010\u103a\u1021\u1013\u102d\u1000\u1002\u1019\u1060\u102d\u102f\u105a\u103a";

    public static final String NUTRITION_LOCAL_ENTER_TEXT_POE = "\u1019\u103a\u102f\u1014\u102f\u1000\u103a\u101c\u1004\u103a";
    public static final String NUTRITION_LOCAL_COMPLETE_TEXT_POE = "\u1006\u103a\u102f\u101f\u103e\u1036\u1004\u103a\u1000\u1032 ";
    public static final String NUTRITION_LOCAL_KEY_MESSAGE_POE = "\u1019\u103a\u102f\u105c\u1000\u103b\u101d\u103a\u101e\u105e\u102c\u1037\u1021\u103a\u102f\u1010\u103a\u102f\u1001\u102e";



    public static final String NUTRITION_LOCAL_LABEL_TEXT_POE = "\u1019\u103a\u102f\u1015\u101d\u103a\u108b\u104a \u1019\u103a\u102f\u1011\u1036\u1004\u103a\u100f\u102c\u1004\u103a\u1038\u104a \u1019\u103a\u102f\u1000\u103b\u101d\u103a\u101e\u105e\u102c\u1037\u101c\u103a\u102f\u1016\u1038";
    public static final String NUTRITION_LOCAL_LABEL_TEXT_RAKHINE = "\u1016\u1010\u103a\u101b\u1014\u103a\u104a \u1019\u103e\u1010\u103a\u101b\u1014\u103a\u104a \u101c\u102d\u101c\u102c\u101b\u1014\u103a\u1010\u102d";
    public static final String NUTRITION_LOCAL_LABEL_TEXT_SAKAW = "\u1010\u1062\u103a\u1019\u1064\u101c\u102d\u101c\u1062 \u1000\u1018\u1063\u103a\u1016\u1038, \u1010\u102d\u1062\u103a\u1014\u102e\u1063\u103a\u1016\u1036\u1038\u1003\u102c\u103a, \u1003\u102f\u1011\u1036\u1063\u103a\u101e\u1037\u1063\u103a\u100a\u102b \u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";
    public static final String NUTRITION_LOCAL_LABEL_TEXT_SHAN = "\u1076\u1031\u1083\u1088\u1022\u1062\u107c\u103a\u1087\u104a \u1076\u1031\u1083\u1088\u1010\u103d\u1004\u103a\u1038\u104a \u1076\u1031\u1083\u1088\u101c\u1035\u1015\u103a\u1088\u1081\u1035\u107c\u103a\u1038";

    /**
     * All nine NUTRITION_LOCAL_MARK_ values begin with a space, and CHIN, KACHIN and POE also end
     * with one or two. Joined after a number, the leading space separates them: "5" +
     * NUTRITION_LOCAL_MARK_CHIN gives "5 Hmak ". The BURMA and RAKHINE values are identical.
     */
    public static final String NUTRITION_LOCAL_MARK_BURMA = " \u1019\u103e\u1010\u103a";
    public static final String NUTRITION_LOCAL_MARK_RAKHINE = " \u1019\u103e\u1010\u103a";
    public static final String NUTRITION_LOCAL_MARK_SHAN = " \u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
    public static final String NUTRITION_LOCAL_MARK_CHIN = " Hmak ";
    public static final String NUTRITION_LOCAL_MARK_KACHIN = " masat  ";
    public static final String NUTRITION_LOCAL_MARK_MON = " \u1005\u105f\u1010\u103a";
    public static final String NUTRITION_LOCAL_MARK_KAYAH = " \ua912\ua925\ua92d\ua914\ua91f\ua924";
    public static final String NUTRITION_LOCAL_MARK_POE = " \u100f\u102c\u1004\u103a\u1038 ";
    public static final String NUTRITION_LOCAL_MARK_SAKAW = " \u1019\u1038";
    /**
     * The BURMA, RAKHINE, KACHIN and SAKAW mark texts contain \n, so a view that honours line
     * breaks shows them on two lines. The SHAN, CHIN, MON, KAYAH and POE texts have no break.
     */
    public static final String NUTRITION_LOCAL_MARK_TEXT_BURMA = "\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\n\u101b\u1019\u103e\u1010\u103a\u1019\u103b\u102c\u1038";
    public static final String NUTRITION_LOCAL_MARK_TEXT_RAKHINE = "\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\n\u101b\u1019\u103e\u1010\u103a\u1010\u102d";
    public static final String NUTRITION_LOCAL_MARK_TEXT_SHAN = "\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088\u101c\u1015\u103a\u1038\u1022\u107c\u103a\u101c\u1086\u1088";
    public static final String NUTRITION_LOCAL_MARK_TEXT_CHIN = "Thluakleh hmak hmuh mipawl";
    public static final String NUTRITION_LOCAL_MARK_TEXT_KACHIN = "Nyan chyam lu \n ai masat ni";
    public static final String NUTRITION_LOCAL_MARK_TEXT_MON = "\u1002\u103d\u1036\u1005\u105f\u1010\u103a\u101e\u103d\u1000\u103a\u101e\u105f\u102c\u1014\u103a\u101e\u103d\u101f\u103a\u1005\u1019\u103a\u1025\u102c\u100f\u103a";
    public static final String NUTRITION_LOCAL_MARK_TEXT_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua90f\ua922\ua928\ua92c\ua918\ua91b\ua922\ua92d\ua917\ua91b\ua922 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c \ua922\ua92c\ua911\ua922\ua929\ua92d \ua922\ua92c\ua917\ua922 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String NUTRITION_LOCAL_MARK_TEXT_POE = "\u101c\u102f\u1004\u103a\u108b\u1025\u102c\u100f\u103a\u100f\u1031\u101d\u103a\u108b\u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u101c\u103a\u102f\u1016\u1038";
    public static final String NUTRITION_LOCAL_MARK_TEXT_SAKAW = "\u1021\u1019\u1038 \u1019\u1064\u1014\u1037\u1063\u103a\u101c\u1062 \n\u1010\u1062\u103a\u1006\u1036\u1038\u1006\u1062\u1010\u1062\u103a";

    /**
     * All nine NUTRITION_LOCAL_LIFT_TEXT_ values contain 'LIFT' in ASCII. The BURMA value puts \n
     * before it and the MON value puts \n after it, giving two-line texts.
     */
    public static final String NUTRITION_LOCAL_LIFT_TEXT_BURMA = "\u1024\u1021\u102c\u101f\u102c\u101b\u1000\u100f\u1039\u100d\u1000\u102d\u102f\nLIFT \u1019\u103e\u1000\u1030\u100a\u102e\u1015\u1036\u1037\u1015\u102d\u102f\u1038\u1015\u1031\u1038\u1015\u102b\u101e\u100a\u103a\u104b";
    public static final String NUTRITION_LOCAL_LIFT_TEXT_RAKHINE = "\u1024\u1021\u102c\u101f\u102c\u101b\u1000\u100f\u1039\u100d\u1000\u102d\u102f LIFT \u1019 \u1000\u1030\u100a\u102e\u1015\u1036\u1037\u1015\u102d\u102f\u1038\u1015\u102e\u1038\u1015\u102b\u101b\u1031\u104b";
    public static final String NUTRITION_LOCAL_LIFT_TEXT_SHAN = "\u101c\u103d\u1004\u103a\u1088\u1010\u1062\u1004\u103a\u1038 \u1022\u1083\u1087\u1081\u1083\u1087\u101b \u1022\u107c\u103a\u107c\u1086\u1089 LIFT \u1078\u103d\u1086\u1088\u1011\u1085\u1019\u103a\u101d\u1086\u1089\u1076\u1083\u1088\u1022\u1031\u1083\u1088\u104b";
    public static final String NUTRITION_LOCAL_LIFT_TEXT_CHIN = "Hi eidin kong lam pawl caah hin LIFT nih a kan bomh";
    public static final String NUTRITION_LOCAL_LIFT_TEXT_KACHIN = "ndai ngun lu sha daw hpe LIFT kaw na garum madi shadaw da ya ai re.";
    public static final String NUTRITION_LOCAL_LIFT_TEXT_MON = "\u1000\u100f\u1039\u100d\u100f\u1036 \u1002\u103d\u1036\u1000\u1039\u1010\u1035\u102f\u1012\u103e\u103a\u1000\u1060\u102f\u105a\u103a\u1019\u102c\u1014\u103a\u1002\u103e\u103a \u1014\u1030\u1000\u1035\u102f LIFT\n\u1021\u1011\u102d\u1000\u1011\u1036\u1000\u103a\u1015\u105a\u103a\u101b\u102e\u102f\u1017\u105a\u103a\u101c\u1040\u103a\u101b\u104b";
    public static final String NUTRITION_LOCAL_LIFT_TEXT_POE = "\u1021\u103a\u102f\u1010\u102d\u102f\u1004\u103a\u1021\u102c\u101f\u102c\u101b\u1021\u103a\u102f\u1016\u102b\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a LIFT \u1001\u101d\u103a\u1037\u1011\u1039\u105c\u102b\u105c\u102d\u102f\u101d\u103a\u1016\u103e\u103a\u1031\u101d\u1031\u1037 \u1006\u1031\u101d\u103a\u108b\u101c\u103e\u103a";
    public static final String NUTRITION_LOCAL_LIFT_TEXT_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua912\ua922\ua92c\ua91a\ua924\ua92c \ua922\ua92c\ua91f\ua922\ua92c\ua91a\ua922 \ua91b\ua922\ua929\ua92d\ua922\ua92c\ua911\ua922\ua929\ua92d LIFT \ua912\ua922\ua92c\ua91a\ua924\ua92c \ua917\ua91f\ua922\ua929\ua92c\ua921\ua91d\ua91f\ua925 \ua915\ua922\ua929";
    public static final String NUTRITION_LOCAL_LIFT_TEXT_SAKAW = "\u1010\u1062\u103a\u101e\u1030\u1038\u1000\u103b\u1032\u1064 \u1006\u102e\u1063\u103a\u1011\u103d\u1032\u1019\u1064\u1005\u1062\u1064\u1010\u1062\u103a\u1014\u1037\u1063\u103a \u1019\u1037\u1064\u101d\u1032 LIFT \u1014\u1037\u1063\u103a\u101c\u102e\u1064";

    /**
     * Seven NUTRITION_LOCAL_VIDEO_TEXT_ values are here; the SHAN and SAKAW ones are declared
     * later, after the PRODUCT_ constants. The BURMA and RAKHINE values are identical.
     */
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_BURMA = "\u1017\u102e\u1012\u102e\u101a\u102d\u102f";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_RAKHINE = "\u1017\u102e\u1012\u102e\u101a\u102d\u102f";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_CHIN = "Video";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_KACHIN = "video";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_MON = "\u101b\u102f\u1015\u103a\u1002\u1019\u103b\u102d\u102f\u105a\u103a";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_KAYAH = "\ua920\ua924\ua92c\ua918\ua924\ua92c\ua91b\ua925\ua92c";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_POE = "\u1017\u1031\u101d\u103a\u100d\u1031\u101d\u103a\u101a\u102d\u102f\u101d\u103a";

    /**
     * These longer video headings are separate from the short NUTRITION_LOCAL_VIDEO_TEXT_ labels
     * above. The SAKAW heading contains ASCII parentheses, which are part of the value.
     */
    public static final String NUTRITION_LOCAL_VIDEO_BURMA = "\u1021\u102c\u101f\u102c\u101b\u1017\u102e\u1012\u102e\u101a\u102d\u102f\u1019\u103b\u102c\u1038";
    public static final String NUTRITION_LOCAL_VIDEO_RAKHINE = "\u1021\u102c\u101f\u102c\u101b\u1017\u102e\u1012\u102e\u101a\u102d\u102f\u1010\u102d";
    public static final String NUTRITION_LOCAL_VIDEO_SHAN = "\u1076\u1085\u1015\u103a\u1038\u1081\u1062\u1004\u103a\u1088\u1010\u1030\u1004\u103a\u1089 \u1022\u1083\u1087\u1081\u1083\u1087\u101b";
    public static final String NUTRITION_LOCAL_VIDEO_CHIN = "Eidin kong video pawl";
    public static final String NUTRITION_LOCAL_VIDEO_KACHIN = "ngun lu sha video ni";
    public static final String NUTRITION_LOCAL_VIDEO_MON = "\u101b\u102f\u1015\u103a\u1002\u1019\u103b\u102d\u102f\u105a\u103a\u101e\u103d\u1000\u103a\u1005\u105e\u1021\u102c\u101f\u102c\u101b\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
    public static final String NUTRITION_LOCAL_VIDEO_KAYAH = "\ua922\ua92c\ua91f\ua922\ua92c\ua91a\ua922\ua911\ua922\ua929\ua92d \ua920\ua924\ua92c\ua918\ua924\ua92c\ua91b\ua925\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String NUTRITION_LOCAL_VIDEO_POE = "\u1021\u102c\u101f\u102c\u101b \u1017\u1031\u101d\u103a\u100d\u1031\u101d\u103a\u101a\u102d\u102f\u101d\u103a\u101c\u103a\u102f\u1016\u1038";
    public static final String NUTRITION_LOCAL_VIDEO_SAKAW = "\u101c\u1062\u1021\u1014\u1037\u1062\u103a\u1002\u1036\u1062\u103a\u1014\u1037\u1062\u103a\u1018\u102b\u1021\u1002\u102e\u1062\u103a \u1018\u1036\u1062\u103a\u1012\u1036\u1062\u103a\u1021\u102d\u1063\u103a (\u1010\u1062\u103a\u1002\u102e\u1064\u1019\u1030)";

    public static final String NUTRITION_LOCAL_QUIZ_BURMA = "\u1021\u102c\u101f\u102c\u101b\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1019\u103b\u102c\u1038";
    public static final String NUTRITION_LOCAL_QUIZ_RAKHINE = "\u1021\u102c\u101f\u102c\u101b\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1010\u102d";
    public static final String NUTRITION_LOCAL_QUIZ_SHAN = "\u1022\u1083\u1087\u1081\u1083\u1087\u101b \u1076\u1031\u1083\u1088\u101c\u1015\u103a\u1038";
    public static final String NUTRITION_LOCAL_QUIZ_CHIN = "Eidin kong thluakleh biahalnak pawl";
    public static final String NUTRITION_LOCAL_QUIZ_KACHIN = "ngun lu sha nyan chyam ni";
    public static final String NUTRITION_LOCAL_QUIZ_MON = "\u1005\u1019\u103a\u1025\u102c\u100f\u103a\u101e\u103d\u1000\u103a\u1005\u105e\u1021\u102c\u101f\u102c\u101b\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
    public static final String NUTRITION_LOCAL_QUIZ_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua90f\ua922\ua928\ua92c\ua918\ua91b\ua922\ua92d\ua917\ua91b\ua922 \ua922\ua92c\ua91f\ua922\ua92c\ua91a\ua922 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c\ua911\ua922\ua929\ua92d";
    public static final String NUTRITION_LOCAL_QUIZ_POE = "\u1021\u102c\u101f\u102c\u101b\u101c\u102f\u1004\u103a\u108b\u1025\u102c\u100f\u103a\u101c\u103a\u102f\u1016\u1038";
    public static final String NUTRITION_LOCAL_QUIZ_SAKAW = "\u101c\u1062\u1021\u1014\u1037\u1062\u103a\u1002\u1036\u1062\u103a\u1014\u1037\u1062\u103a\u1018\u102b\u1021\u1002\u102e\u1062\u103a \u1010\u1062\u103a\u101e\u1036\u1000\u103d\u1062\u103a\u1005\u1036\u1038\u1006\u1062\u101e\u1037\u1010\u1016\u1063\u103a";

    /**
     * The BURMA, RAKHINE, CHIN, MON and KAYAH stage texts contain \n and wrap onto two lines. The
     * CHIN one also ends with a space.
     */
    public static final String NUTRITION_LOCAL_STAGE_TEXT_BURMA = "\u1021\u102c\u101f\u102c\u101b\u1017\u101f\u102f\u101e\u102f\u1010\n\u1021\u1006\u1004\u1037\u103a\u1019\u103b\u102c\u1038";
    public static final String NUTRITION_LOCAL_STAGE_TEXT_RAKHINE = "\u1021\u102c\u101f\u102c\u101b\u1017\u101f\u102f\u101e\u102f\u1010\n\u1021\u1006\u1004\u1037\u103a\u1010\u102d";
    public static final String NUTRITION_LOCAL_STAGE_TEXT_SHAN = "\u101c\u103d\u1004\u103a\u1088\u1081\u1030\u1089\u1019\u102d\u1030\u107c\u103a\u107c\u1004\u103a\u1087\u1010\u1062\u1004\u103a\u1038\u1081\u1030\u1089\u1022\u1083\u1087\u1081\u102f\u1087\u101b";
    public static final String NUTRITION_LOCAL_STAGE_TEXT_CHIN = "Eidin kong \ntheihtlei ";
    public static final String NUTRITION_LOCAL_STAGE_TEXT_KACHIN = "Ngun lu sha chye ging chye mai ai lam ni";
    public static final String NUTRITION_LOCAL_STAGE_TEXT_MON = "\u1017\u101f\u102f\u101e\u102f\u101e\u103d\u1000\u103a\u1005\u105e\n\u1021\u102c\u101f\u102c\u101b";
    public static final String NUTRITION_LOCAL_STAGE_TEXT_KAYAH = "\ua922\ua92c\ua91f\ua922\ua92c\ua91a\ua922\ua911\ua922\ua929\ua92d \n\ua912\ua91f\ua922\ua927\ua92c\ua91e\ua922\ua927\ua911\ua922\ua929\ua92d \ua922\ua92c\ua912\ua91f\ua925 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String NUTRITION_LOCAL_STAGE_TEXT_POE = "\u1021\u102c\u101f\u102c\u101b\u1017\u101f\u102f\u101e\u102f\u1010\u1021\u103a\u102f\u1006\u1004\u103a\u1037\u101c\u103a\u102f\u1016\u1038";
    public static final String NUTRITION_LOCAL_STAGE_TEXT_SAKAW = "\u1010\u1062\u103a\u1021\u1015\u1010\u102e\u1062\u103a\u101c\u1062 \u1010\u1062\u103a\u101e\u1037\u100a\u102b\u1014\u1062\u103a\u1015\u1062\u1062\u103a\u101c\u1062\u1021\u1014\u1037\u1062\u103a\u1002\u1036\u1062\u103a\u1014\u1037\u1062\u103a\u1018\u102b";

    /**
     * The SHAN and CHIN slide texts end with a space. The others end without one.
     */
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_BURMA = "\u101b\u102f\u1015\u103a\u1015\u103c\u1019\u103e\u1010\u103a\u1005\u102f\u1019\u103b\u102c\u1038";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_RAKHINE = "\u101b\u102f\u1015\u103a\u1015\u103c\u1019\u103e\u1010\u103a\u1005\u102f\u1010\u102d";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_SHAN = "\u1010\u1030\u101d\u103a\u1081\u1062\u1004\u103a\u1088\u1015\u1062\u1086\u1038\u1010\u1062\u1004\u103a\u1038\u1081\u1030\u1089\u1010\u103d\u1004\u103a\u1038\u1075\u102d\u102f\u1019\u103a\u1038 ";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_CHIN = "Muicuang konglam pawl ";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_KACHIN = "hkrang madun matsing hpa ni";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_MON = "\u101c\u102d\u1000\u103a\u101e\u1019\u1039\u1010\u102e\u101e\u102e\u102f\u1017\u102e\u102f\u101b\u102f\u1015\u103a";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua91a\ua922\ua92d\ua91c\ua91f\ua90c\ua923\ua92d \ua915\ua922\ua929\ua914\ua922 \ua910\ua91f\ua922\ua910\ua91f\ua925\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_POE = "\u100d\u102f\u1002\u103a\u100f\u1032\u101f\u103e\u1004\u103a \u1011\u1036\u1004\u103a\u100f\u102c\u1004\u103a\u1038\u1015\u1039\u1000\u102f\u1036\u101c\u103a\u102f\u1016\u1038";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_SAKAW = "\u1010\u1062\u103a\u1019\u1064\u1014\u102e\u1063\u103a \u1015\u1062\u103a\u1016\u103b\u102b\u101c\u1062 \u1010\u1062\u103a\u1002\u102e\u1064";


    /**
     * 'other' differs from RELATION_OTHERS, 'Others', in both case and spelling, so neither
     * matches the other under equals or equalsIgnoreCase.
     */
    public static final String OTHER = "other";
    public static final String OTHER_CAREGIVER = "OtherCaregiver";
    public static final String PENDING_STAGE = "Pending";
    public static final String POE_KAYIN_LANGUAGE = "PoeKayin";
    /**
     * Very short saved-file names: 'C' and 'SC' here, 'SCC' and 'SCSC' for the SC_PORTAL_ pair.
     * All four differ, but a startsWith("SC") test would match three of them: 'SC', 'SCC' and
     * 'SCSC'.
     */
    public static final String PORTAL_CAT_SAVED_FILE_NAME = "C";
    public static final String PORTAL_SUB_CAT_SAVED_FILE_NAME = "SC";
    /**
     * Capitalised 'Left', so a lower-case 'left' from elsewhere matches only through
     * equalsIgnoreCase.
     */
    public static final String POSITION_LEFT = "Left";
    public static final String PREGNANT = "pregnant";
    /**
     * The folder name says 'Karen' while POE_KAYIN_LANGUAGE says 'PoeKayin', so the path cannot be
     * built from the language name.
     */
    public static final String PoeKarenAudioPath = "songs/PoeKarenAudio/";

    public static final String PRODUCT_ITEM_LIST = "product_item_list";

    /**
     * PRODUCT_BABY holds 'product_baby', the same as FEATURE_PRODUCT_BABY. PRODUCT_PREGNANT is
     * 'product_pregnant' while FEATURE_PRODUCT_PREGNANT_WOMEN is 'product_pregnant_women', so
     * those two differ.
     */
    public static final String PRODUCT_PREGNANT = "product_pregnant";
    public static final String PRODUCT_BABY = "product_baby";
    public static final String PRODUCT_OWNER = "product_owner";

    /**
     * These belong with the NUTRITION_LOCAL_VIDEO_TEXT_ group declared earlier. The SAKAW label
     * contains ASCII parentheses.
     */
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_SHAN = "\u1076\u1085\u1015\u103a\u1038\u1081\u1062\u1004\u103a\u1088\u1010\u1030\u1004\u103a\u1089\u107c\u102d\u102f\u1004\u103a";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_SAKAW = "\u1018\u1036\u1062\u103a\u1012\u1036\u1062\u103a\u1021\u102d\u1063\u103a (\u1010\u1062\u103a\u1002\u102e\u1064\u1019\u1030)";

    /**
     * Nine languages declare a SAVE and SEND pair, each kept on adjacent lines. Choose by the full
     * name; the suffix order differs from the other quiz groups.
     */
    public static final String QUIZ_COMPLETE_SAVE_RESULT_BURMA = "\u101b\u1019\u103e\u1010\u103a\u1019\u103b\u102c\u1038\u101e\u102d\u1019\u103a\u1038\u1006\u100a\u103a\u1038\u1019\u100a\u103a";
    public static final String QUIZ_COMPLETE_SEND_RESULT_BURMA = "\u101b\u1019\u103e\u1010\u103a\u1019\u103b\u102c\u1038\u1015\u1031\u1038\u1015\u102d\u102f\u1037\u101b\u1014\u103a";

    public static final String QUIZ_COMPLETE_SAVE_RESULT_CHIN = "Hmak hmuhmi fimtawl nak";
    public static final String QUIZ_COMPLETE_SEND_RESULT_CHIN = "Hmak hmuhmi kuat nak";

    public static final String QUIZ_COMPLETE_SAVE_RESULT_KACHIN = "lu ai masat ni zing tawn na";
    public static final String QUIZ_COMPLETE_SEND_RESULT_KACHIN = "lu ai masat ni sa jaw na lam";

    public static final String QUIZ_COMPLETE_SAVE_RESULT_KAYAH = "\ua918\ua91b\ua922\ua92c\ua925\ua92c\ua918\ua91d\ua925\ua91a\ua91b\ua922 \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String QUIZ_COMPLETE_SEND_RESULT_KAYAH = "\ua91c\ua91f\ua922\ua929\ua91e\ua922\ua928\ua92d\ua921\ua91b\ua923 \ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua914\ua90c\ua923\ua92c";

    public static final String QUIZ_COMPLETE_SAVE_RESULT_MON = "\u1005\u105f\u1010\u103a\u1019\u1002\u103d\u1036\u101c\u1040\u103a\u1002\u103e\u103a \u1000\u101c\u1031\u105a\u103a\u101e\u102e\u1000\u1031\u1010\u103a\u1015\u1060\u1014\u103a\u101b\u1031\u102c\u105a\u103a";
    public static final String QUIZ_COMPLETE_SEND_RESULT_MON = "\u1015\u101c\u1036\u105a\u103a\u1000\u1035\u102f \u1005\u105f\u1010\u103a\u1007\u1000\u102f\u1019\u1002\u103d\u1036\u101c\u1040\u103a\u1002\u103e\u103a\u100a\u102d";

    public static final String QUIZ_COMPLETE_SAVE_RESULT_POE = "\u100f\u1031\u101d\u103a\u108b\u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u101c\u103a\u102f\u1016\u1038 \u1019\u103a\u102f\u101e\u102d\u1004\u103a\u1037\u1001\u103a\u102f\u105c\u102d\u102f\u101d\u103a\u1001\u103d\u102d\u1000\u103a\u101c\u103e\u103a";
    public static final String QUIZ_COMPLETE_SEND_RESULT_POE = "\u100f\u1031\u101d\u103a\u108b\u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u101c\u103a\u102f\u1016\u1038 \u101e\u102f\u1004\u103a\u1037\u1016\u103e\u103a\u1031\u105c\u1038\u101c\u102c\u108b\u1010\u101a\u103a";

    public static final String QUIZ_COMPLETE_SAVE_RESULT_RAKHINE = "\u101b\u1019\u103e\u1010\u103a\u1010\u102d\u101e\u102d\u1019\u103a\u1038\u1006\u100a\u103a\u1038\u1019\u1031";
    public static final String QUIZ_COMPLETE_SEND_RESULT_RAKHINE = "\u101b\u1019\u103e\u1010\u103a\u1010\u102d\u1015\u102e\u1038\u1015\u102d\u102f\u1037\u101b\u1014\u103a";

    public static final String QUIZ_COMPLETE_SAVE_RESULT_SAKAW = "\u1015\u102c\u103a\u1016\u103e\u102d\u1063\u103a\u1015\u102c\u103a\u1010\u1036\u1064 \u1021\u1019\u1038";
    public static final String QUIZ_COMPLETE_SEND_RESULT_SAKAW = "\u1006\u103e\u1062\u101f\u1037\u1063\u103a\u1000\u1037\u1064\u101a\u1064 \u1021\u1019\u1038";

    public static final String QUIZ_COMPLETE_SAVE_RESULT_SHAN = "\u1075\u1035\u1015\u103a\u1038\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088\u101d\u1086\u1089";
    public static final String QUIZ_COMPLETE_SEND_RESULT_SHAN = "\u101e\u1030\u1004\u103a\u1087\u1015\u107c\u103a\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";

    /**
     * QUIZ_COMPLETE_TEXT_1_ is declared for SHAN, TAAUNG, SAKAW, MON, RAKHINE, KAYAH, POE, CHIN
     * and KACHIN, while TEXT_2_ has BURMA in place of TAAUNG. Check each group for the suffix you
     * need rather than assuming the same set.
     */
    public static final String QUIZ_COMPLETE_TEXT_1_SHAN = "\u101a\u102d\u1004\u103a\u1038\u101c\u102e\u1078\u103d\u1019\u103a\u1038";
    /**
     * The ' ; ' separators are literal characters in one value; this class does not split them.
     */
    public static final String QUIZ_COMPLETE_TEXT_1_TAAUNG = "\u101b\u103b\u1036\u1014\u103a \u100a\u103e\u102d\u102f ; \u1010\u102d\u1030 ; \u1002\u102f\u1004\u103a\u1019\u102e\u1021\u1031\u1037";
    public static final String QUIZ_COMPLETE_TEXT_1_SAKAW = "\u1000\u1010\u102d\u1064 \u1012\u102d\u1063\u103a\u1015\u1010\u103c\u1062\u1064\u1018\u1063\u103a\u1014\u1064";
    public static final String QUIZ_COMPLETE_TEXT_1_MON = "\u1000\u1031\u1010\u103a\u1002\u102f\u100f\u103a\u1005\u101b\u102c\u1032\u1000\u103d\u1031\u1036\u101b";
    public static final String QUIZ_COMPLETE_TEXT_1_RAKHINE = "\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u101b\u1031";
    public static final String QUIZ_COMPLETE_TEXT_1_KAYAH = "\ua91e\ua922\ua927\ua90a\ua91a\ua91f\ua922\ua926\ua92d\ua91e\ua922\ua927\ua91c\ua91f\ua922\ua92a\ua92d\ua91c\ua922\ua92d";
    public static final String QUIZ_COMPLETE_TEXT_1_POE = "\u1011\u102d\u102f\u1004\u103a\u101e\u102c\u1037\u105c\u1038\u1006\u1031\u101d\u103a";
    public static final String QUIZ_COMPLETE_TEXT_1_CHIN = "Kan in lomhpi";
    /**
     * Ends with a trailing space, unlike the other Latin-letter TEXT_1 values.
     */
    public static final String QUIZ_COMPLETE_TEXT_1_KACHIN = "arawng la ga ai ";

    public static final String QUIZ_COMPLETE_TEXT_2_SHAN = "\u1081\u1035\u1010\u103a\u1038\u101a\u101d\u103a\u1089\u1075\u1082\u103a\u1062\u1087\u1076\u1031\u1083\u1088\u107c\u102d\u102f\u1004\u103a\u1088";
    public static final String QUIZ_COMPLETE_TEXT_2_BURMA = "\u101e\u1004\u103a \u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c \u1010\u1005\u103a\u1001\u102f \u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u1015\u103c\u102e";
    public static final String QUIZ_COMPLETE_TEXT_2_RAKHINE = "\u101e\u1004\u103a \u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c \u1010\u1005\u103a\u1001\u102f\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u101c\u102c\u1038\u1015\u102b\u101a\u102c";
    public static final String QUIZ_COMPLETE_TEXT_2_SAKAW = "\u1010\u1062\u103a\u1019\u1064\u101c\u102d \u1019\u1064\u1000\u1010\u1062\u1062\u103a \u101d\u1036 \u1010\u1001\u102b\u101c\u1036";
    public static final String QUIZ_COMPLETE_TEXT_2_MON = "\u1019\u105e\u1038\u1010\u102f\u1032 \u1012\u103e\u103a\u1021\u102c \u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1019\u103d\u1032\u101b";
    public static final String QUIZ_COMPLETE_TEXT_2_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua924\ua92c\ua91e\ua91d\ua925 \ua913\ua90c\ua923\ua92d\ua90a\ua91b\ua922\ua92d\ua91f\ua922\ua92a \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua912\ua91f\ua922\ua92d \ua912\ua923\ua92c\ua921\ua923\ua92c \ua91f\ua922\ua92a\ua92f";
    public static final String QUIZ_COMPLETE_TEXT_2_POE = "\u100f\u103a\u102f\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u101f\u103e\u1036\u1004\u103a\u1000\u1032\u1001\u103d\u102d\u1000\u103a \u101c\u103a\u102f\u1019\u102d\u1004\u103a\u101a\u102f\u1002\u103a";
    public static final String QUIZ_COMPLETE_TEXT_2_CHIN = "Khan/lesson pakhat na lim/dih";
    public static final String QUIZ_COMPLETE_TEXT_2_KACHIN =  "Nang sharin ginlam langai ngut kre mat sai";

    public static final String QUIZ_COMPLETE_TEXT_3_SHAN = "\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088\u1010\u1062\u1004\u103a\u1038\u101e\u1035\u1004\u103a\u1088";
    public static final String QUIZ_COMPLETE_TEXT_3_SAKAW = "\u1001\u1032\u101c\u1062\u102c\u103a\u1015\u102c\u103a\u1016\u103e\u102d\u1063\u103a \u1021\u1019\u1038";
    public static final String QUIZ_COMPLETE_TEXT_3_MON = "\u1021\u1015\u1036\u105a\u103a\u1002\u103d\u1036\u1005\u105f\u1010\u103a";
    public static final String QUIZ_COMPLETE_TEXT_3_RAKHINE = "\u101b\u1019\u103e\u1010\u103a\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038";
    public static final String QUIZ_COMPLETE_TEXT_3_BURMA = "\u101b\u1019\u103e\u1010\u103a\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038";
    public static final String QUIZ_COMPLETE_TEXT_3_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua91c\ua91f\ua922\ua92a\ua92d\ua915\ua91c\ua924\ua92d \ua91b\ua922\ua929\ua92d";
    public static final String QUIZ_COMPLETE_TEXT_3_POE = "\u100f\u1031\u101d\u103a\u108b\u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u1015\u1039\u1000\u102f\u1036";
    public static final String QUIZ_COMPLETE_TEXT_3_CHIN = "Na hmak hmuhmi dihlak fonh";
    public static final String QUIZ_COMPLETE_TEXT_3_KACHIN = "lu ai masat yawng hpawn";

    /**
     * A quiz answer label, declared for the TAAUNG suffix alone in this class.
     */
    public static final String QUIZ_ANSWER_TAAUNG = "\u1012\u102e\u1015\u1039\u101c\u102b\u1014\u103a";

    /**
     * The nine QUIZ_COMPLETE_WARNING_TEXT_ values are split: BURMA, CHIN and KACHIN here, the
     * other six under the warning-text marker further down. The BURMA and RAKHINE values each
     * contain two \n breaks, so a view that honours them shows three lines.
     */
    public static final String QUIZ_COMPLETE_WARNING_TEXT_BURMA = "\u101e\u1004\u103a \u101b\u101b\u103e\u102d\u1011\u102c\u1038\u1010\u1032\u1037 \u101b\u1019\u103e\u1010\u103a\u1021\u1010\u102d\u1021\u1000\u103b\u1000\u102d\u102f\n\u101e\u102d\u101b\u103e\u102d\u101b\u1014\u103a\u1021\u1010\u103d\u1000\u103a \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u1037\u103a\u1011\u102c\u1038\u1015\u1031\u1038\u1016\u102d\u102f\u1037\n \u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u1010\u101a\u103a\u1014\u1031\u102c\u103a\u104b";
    public static final String QUIZ_COMPLETE_WARNING_TEXT_CHIN = "Na hmak hmuhmi dik tein theih nak ding caah internet on a hau.";
    public static final String QUIZ_COMPLETE_WARNING_TEXT_KACHIN = "Nang lu tawn da ai masat tup hkrak hpe chye lu na matu lamu gan hkau( internet) hpaw da na matu ra nga ai";

    public static final String QUIZ_COMPLETE_THANK_TEXT_SHAN = "\u1004\u102d\u107c\u103a\u1038\u1078\u1030\u1019\u103a\u1038\u1010\u103d\u107c\u103a\u1088\u1010\u1083\u1087\u1031\u1076\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u1076\u1083\u1088\u104b ";
    public static final String QUIZ_COMPLETE_THANK_TEXT_TAAUNG = "\u1001\u102d\u1030\u100a\u103a\u1019\u102e  \u1015\u1039\u101c\u102b\u1014\u103a\u1012\u1032 ; \u100a\u102c\u1001\u102d\u1030\u100a\u103a \u1012\u102e\u1014\u103a\u101b\u102c\u103a\u1037 \u100a\u103e\u102d\u102f ; \u100a\u103e\u102d\u102f ; \u1019\u102e\u1021\u1031\u1037";
    public static final String QUIZ_COMPLETE_THANK_TEXT_KACHIN = "Htai ya ai majaw chyeju kaba sai.";

    /**
     * The result-response texts are declared for TAAUNG, SHAN and KACHIN. The TAAUNG one ends with
     * an ASCII full stop.
     */
    public static final String QUIZ_COMPLETE_RESULT_RESPONSE_TEXT_TAAUNG = "\u1000\u1031\u102f\u102c\u103a\u1019\u103a \u1001\u102d\u1030\u100a\u103a \u1015\u103a\u102f\u1014\u103a \u1015\u1039\u101c\u102b\u1014\u103a \u1019\u102e\u1012\u102e\u1014\u103a.";
    public static final String QUIZ_COMPLETE_RESULT_RESPONSE_TEXT_SHAN = "\u1078\u103d\u1019\u103a\u1038\u101c\u1030\u107a\u103a\u1088\u1031\u1076\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u101e\u1030\u1031\u101e";
    public static final String QUIZ_COMPLETE_RESULT_RESPONSE_TEXT_KACHIN = "Nang htai ai lam hte maren";

    /**
     * Nine 'all done' texts. The CHIN value ends with a space after its full stop.
     */
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_SHAN = "\u1081\u1035\u1010\u103a\u1038\u101a\u101d\u103a\u1089\u1075\u1082\u103a\u1062\u1087\u1076\u1031\u1083\u1088\u1011\u1062\u1019\u103a\u101c\u1015\u103a\u1038 \u1076\u1031\u1083\u1088\u107c\u102d\u102f\u1004\u103a\u1088";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_BURMA = "\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1019\u1031\u1038\u1001\u103d\u1014\u103a\u1038\u1019\u103b\u102c\u1038\u1016\u103c\u1031\u1006\u102d\u102f\u1019\u103e\u102f\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1015\u102b\u1015\u103c\u102e";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_MON = "\u101e\u105f\u102c\u1014\u103a\u101e\u103d\u101f\u103a\u101e\u103d\u1000\u103a\u1005\u1019\u103a\u1025\u102c\u100f\u103a\u1002\u103e\u103a \u1010\u102f\u1032\u1012\u103e\u103a\u1021\u102c\u101b";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_RAKHINE = "\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1019\u102d\u1014\u103a\u1038\u1001\u103d\u1014\u103a\u1038\u1010\u102d\u1016\u103c\u1031\u1006\u102d\u102f\u1019\u1030\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1015\u102b\u101a\u102c";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_SAKAW = "\u1010\u1062\u103a\u101e\u1036\u1000\u103d\u1062\u103a\u1005\u1036\u1038\u1006\u1062 \u1010\u1016\u1063\u103a \u1005\u1036\u1038\u1006\u1062\u101d\u1036\u101c\u1036";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua917\ua91f\ua922\ua929\ua92c\ua913\ua90c\ua923\ua92d\ua91f\ua922\ua92a \ua912\ua91f\ua922\ua927\ua92c\ua90f\ua922\ua928\ua92c\ua918\ua91b\ua922\ua92d\ua917\ua91b\ua922 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c \ua91f\ua922\ua92a\ua92f";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_POE = "\u101c\u102f\u1004\u103a\u108b\u1025\u102c\u100f\u103a\u1006\u103a\u102f\u1021\u1004\u103a\u1038\u1005\u102c\u101c\u103a\u102f\u1016\u1038 \u1006\u103a\u102f\u100d\u102d\u102f\u101d\u103a\u1005\u1032\u101f\u103e\u1036\u1004\u103a\u1000\u1032\u101d\u1031\u1037\u101a\u102f\u1002\u103a";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_CHIN = "Thluakleh biahalnak pawl na phit dih. ";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_KACHIN = "Nyan chyam san htai ni htai ai lam ngut kre sai";

    /**
     * POE is 2, between SAKAW 1 and MYANMAR 3. Every server id from 1 to 9 is taken, so a new
     * language needs 10 or above.
     */
    public static final int POE_SERVER_LANGUAGE_ID = 2;



    // Push Notification
    public static final String PUSH_NOTIFICATION_DIALOG_SERVICE = "SendPushNotificationCount";
    /**
     * PUSH_NOTI_NRC holds 'NRC', the same as KPI_MASTER_DETAIL_NRC_SCREEN. PUSH_NOTI_GENERAL is
     * capitalised 'General', so matching is case-sensitive.
     */
    public static final String PUSH_NOTI_NRC = "NRC";
    public static final String PUSH_NOTI_GENERAL = "General";


    /**
     * Private and apart from uri. The uri string writes 1883 as its own literal, so editing PORT
     * leaves uri unchanged.
     */
    private static final int PORT = 1883;



    /**
     * Capitalised single words. RELATION_OTHERS is the plural 'Others' and so differs from OTHER
     * ('other') in both case and spelling.
     */
    public static final String RELATION_BROTHER = "Brother";
    public static final String RELATION_SISTER = "Sister";
    public static final String RELATION_OTHERS = "Others";

    public static final String RELATION_FATHER = "Father";
    public static final String RELATION_MOTHER = "Mother";
    public static final String RELATION_UNCLE = "Uncle";
    public static final String RELATION_AUNT = "Aunt";
    public static final String RELATION_GRANDFATHER = "Grandfather";
    public static final String RELATION_GRANDMOTHER = "Grandmother";

    /**
     * Rakhine's server id is 7. The extra spaces in this declaration only align the source and do
     * not touch the values.
     */
    public static final String RAKHINE_LANGUAGE        = "Rakhine";
    public static final int    RAKHINE_SERVER_LANGUAGE_ID = 7;



    /*<--- retry_layout language view text related constants ---->*/
    public static final String RETRY_LAYOUT_TEXT_MON = "\u1005\u105f\u1033\u1005\u105f\u1010\u103a\u101c\u102c\u105a\u103a\u1021\u1031\u1014\u103a\u1010\u102c\u1014\u1031\u1010\u103a\u1007\u1000\u102f\u100a\u102d";
    /**
     * Eight retry texts are here; RETRY_LAYOUT_TEXT_SHAN is declared apart, near RUNNING_STATE.
     * The KACHIN value has a double space after 'na'.
     */
    public static final String RETRY_LAYOUT_TEXT_KACHIN = "Nang na  gan hkau matu mahkai lam(internet connection) hpe jep u";
    public static final String RETRY_LAYOUT_TEXT_CHIN = "Internet line kha check";
    public static final String RETRY_LAYOUT_TEXT_KAYAH = "\ua917\ua91b\ua922 \ua912\ua91f\ua922\ua92d\ua912\ua91f\ua922\ua929\ua92c\ua914\ua91f\ua924 \ua90b\ua91b\ua922\ua929\ua92d\ua91e\ua91b\ua922 \ua914\ua91f\ua922\ua927\ua92c \ua922\ua929\ua92c\ua912\ua922\ua92c\ua914\ua922\ua927 \ua90a\ua922\ua92a\ua92c\ua914\ua922\ua927\ua92c\ua90f\ua91b\ua922\ua929\ua92c \ua914\ua90c\ua923\ua92c\ua91c\ua922\ua929\ua92f";
    public static final String RETRY_LAYOUT_TEXT_RAKHINE = "\u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u102e\u1038\u1015\u102b";
    public static final String RETRY_LAYOUT_TEXT_BURMA = "\u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b";
    public static final String RETRY_LAYOUT_TEXT_SAKAW = "\u1019\u1064\u1000\u103d\u1062\u103a \u1014 \u1021\u1037\u1011\u1062\u1063\u103a\u1014\u1032\u1038 \u1021\u1000\u103d\u102e\u1064 \u1014\u1037\u1063\u103a \u1010\u1014\u1037\u1063\u103a";
    public static final String RETRY_LAYOUT_TEXT_POE = "\u100f\u103a\u102f\u101d\u1031\u1037 \u1021\u1031\u1014\u103a\u1010\u102c\u100f\u101a\u103a\u1037 \u1000\u1036\u1004\u103a\u100f\u101a\u103a\u101a\u103e\u1031\u1014\u103a\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1006\u105f\u102d\u102f\u101d\u103a\u101a\u1031\u102c\u101d\u103a\u108b\u105c\u1038\u101c\u102c\u108b\u1021\u103a\u102f";


    /*<--- warning text - when user want some quiz what is completed constants ---->*/
    public static final String QUIZ_COMPLETE_WARNING_TEXT_MON = "\u101e\u103d\u1000\u103a\u1002\u103d\u1036\u1010\u102e\u1005\u105f\u1010\u103a\u1019\u105e\u1038\u100d\u102c\u1036\u100d\u102c\u1036\u1015\u103c\u1015\u103c\u1002\u103e\u103a \u1019\u1039\u1012\u1038\u1015\u1036\u1000\u103a\u101c\u1040\u103a\u101c\u102c\u105a\u103a\u1021\u1031\u1014\u103a\u1010\u102c\u1014\u1031\u1010\u103a\u1011\u1031\u1000\u103a\u101b\u104b";
    /**
     * The six warning texts in this block finish the nine begun with BURMA, CHIN and KACHIN above.
     * The RAKHINE value contains two \n breaks.
     */
    public static final String QUIZ_COMPLETE_WARNING_TEXT_POE = "\u100f\u103a\u102f\u100f\u1031\u101d\u103a\u108b\u101d\u101a\u103a\u1021\u103e\u103a\u101d\u1031\u1037 \u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u1021\u103a\u102f\u1011\u102c\u1021\u103a\u102f\u1011\u103b\u102c\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u105c\u1031\u1037\u1019\u103a\u102f\u101e\u103e\u103a\u1031\u101a\u102c\u1037\u101e\u102d\u102f\u101d\u103a\u1021\u103a\u102f\u101f\u103e\u1004\u103a\u108b \u1019\u103a\u102f\u105c\u1038\u1015\u102f\u1002\u103a\u1011\u1004\u103a\u1038\u1021\u1031\u1014\u103a\u1010\u102c\u100f\u101a\u103a\u1037\u101e\u102e\u1038 \u1010\u102d\u1000\u103a\u105c\u1038\u101d\u1031\u1037\u1006\u1031\u101d\u103a\u108b\u101f\u103e\u101d\u103a\u108b";
    public static final String QUIZ_COMPLETE_WARNING_TEXT_KAYAH = "\ua91e\ua91b\ua922\ua916\ua922\ua928 \ua914\ua91f\ua922\ua927\ua92c \ua90a\ua91f\ua922\ua926 \ua91e\ua922\ua927\ua911\ua922\ua929\ua92d \ua914\ua922 \ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua91c\ua91f\ua922\ua92a\ua92d\ua915\ua91c\ua924\ua92d \ua919\ua922\ua912\ua922\ua929\ua92d \ua914\ua90c\ua923\ua92c \ua922\ua92c\ua911\ua922\ua929\ua92d \ua914\ua91f\ua922\ua927\ua92c \ua912\ua925\ua92d\ua919\ua922\ua927\ua92c \ua919\ua922\ua917\ua925\ua92d\ua925\ua92c\ua914\ua91f\ua924 \ua914\ua91f\ua922\ua927\ua92c \ua922\ua929\ua92c\ua912\ua922\ua92c\ua914\ua922\ua927 \ua914\ua90c\ua923\ua92c\ua92f";
    public static final String QUIZ_COMPLETE_WARNING_TEXT_RAKHINE = "\u101e\u1004\u103a \u101b\u101f\u102d\u1011\u102c\u1038\u101b\u1031 \u101b\u1019\u103e\u1010\u103a \u1021\u1010\u102d\u1021\u1000\u103b\u1000\u102d\u102f \n\u101e\u102d\u101f\u102d\u1016\u102d\u102f\u1037\u1021\u1010\u103d\u1000\u103a \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u1037\u103a\u1011\u102c\u1038\u1015\u102e\u1038\u1016\u102d\u102f\u1037 \n\u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101b\u1031";
    public static final String QUIZ_COMPLETE_WARNING_TEXT_SHAN = "\u107c\u1004\u103a\u1087\u1081\u1082\u103a\u1088\u1010\u1031\u101c\u1086\u1088\u1081\u1030\u1089\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088\u1010\u1062\u1004\u103a\u1038\u101e\u1035\u1004\u103a\u1088 \u107d\u1030\u107a\u103a\u1087\u1015\u107c\u103a\u1022\u102d\u107c\u103a\u1087\u1010\u1083\u1087\u107c\u1035\u1010\u103a\u1087";
    public static final String QUIZ_COMPLETE_WARNING_TEXT_SAKAW = "\u1021\u102e\u1038\u1011\u102e\u1063\u103a\u1012\u1036\u102c\u103a\u1003\u1038 \u1021\u1037\u1011\u1062\u1063\u103a\u1014\u1032\u1038\u101c\u1062 \u1014\u1000\u101e\u1037\u1063\u103a\u100a\u102b \u1014\u1021\u1019\u1038 \u101c\u102e\u1064\u1010\u1036\u1062\u103a\u101c\u102e\u1064\u1006\u1032\u1038";

/*<--- result layout text related constants ---->*/
    public static final String QUIZ_RESULT_RIGHT_ANSWER_MON = "\u101e\u103d\u101f\u103a\u100d\u102c\u1036\u1019\u1036\u105a\u103a\u101b";
    /**
     * The Latin-letter right-answer texts (KACHIN, CHIN) are plain phrases. The others are escapes
     * and differ from their WRONG partners only near the end.
     */
    public static final String QUIZ_RESULT_RIGHT_ANSWER_KACHIN = "mahtai jaw ai";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_CHIN = "A phi na hman";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_POE = "\u1021\u103a\u102f\u1010\u1004\u103a\u1010\u101d\u103a\u1006\u1031\u101d\u103a\u108b\u101c\u103e\u103a";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua91f\ua922\ua927\ua92c \ua922\ua92c\ua912\ua925\ua92d \ua915\ua91a\ua922\ua927\ua92f";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_RAKHINE = "\u1021\u1016\u103c\u1031\u1019\u103e\u1014\u103a\u1015\u102b\u101b\u1031";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_BURMA = "\u1021\u1016\u103c\u1031\u1019\u103e\u1014\u103a\u1015\u102b\u101e\u100a\u103a";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_SHAN = "\u1076\u1031\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u1011\u102f\u1075\u103a\u1087";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_SAKAW = "\u1010\u1062\u103a\u1005\u1036\u1038\u1006\u1062\u1010\u1062\u103a\u1014\u1037\u1063\u103a \u1019\u1064\u1018\u1063\u103a";

    /**
     * Each WRONG text pairs with the RIGHT text of the same suffix, and most pairs share their
     * opening escapes. BURMA, for example, differs only from its fifth escape onward, so decide
     * between right and wrong by comparing whole strings.
     */
    public static final String QUIZ_RESULT_WRONG_ANSWER_MON = "\u101e\u103d\u101f\u103a\u1017\u1060\u1031\u1010\u103a\u1019\u1036\u105a\u103a\u101b";
    public static final String QUIZ_RESULT_WRONG_ANSWER_KACHIN = "mahtai shut ai";
    public static final String QUIZ_RESULT_WRONG_ANSWER_CHIN = "A phi na palh";
    public static final String QUIZ_RESULT_WRONG_ANSWER_POE = "\u1021\u103a\u102f\u1010\u1004\u103a\u1010\u103a\u102f\u1016\u1060\u1038\u1006\u1031\u101d\u103a\u108b\u101c\u103e\u103a";
    public static final String QUIZ_RESULT_WRONG_ANSWER_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua91f\ua922\ua927\ua92c \ua922\ua92c\ua912\ua925\ua92d \ua912\ua925\ua92c\ua92f";
    public static final String QUIZ_RESULT_WRONG_ANSWER_RAKHINE = "\u1021\u1016\u103c\u1031\u1019\u103e\u102c\u1038\u1015\u102b\u101b\u1031";
    public static final String QUIZ_RESULT_WRONG_ANSWER_BURMA = "\u1021\u1016\u103c\u1031\u1019\u103e\u102c\u1038\u1015\u102b\u101e\u100a\u103a";
    public static final String QUIZ_RESULT_WRONG_ANSWER_SHAN = "\u1076\u1031\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u1022\u1019\u103a\u1087\u1011\u102f\u1075\u103a\u1087";
    public static final String QUIZ_RESULT_WRONG_ANSWER_SAKAW = "\u1010\u1062\u103a\u1005\u1036\u1038\u1006\u1062\u1010\u1062\u103a\u1014\u1037\u1063\u103a \u1000\u1019\u1063\u103a";

    /**
     * Ten explain labels including TAAUNG. QUIZ_RESULT_EXPLAIN_BURMA and
     * QUIZ_RESULT_EXPLAIN_RAKHINE are identical strings, and the KACHIN one ends with a space.
     */
    public static final String QUIZ_RESULT_EXPLAIN_MON = "\u1010\u105a\u103a\u101e\u1031\u102c\u105a\u103a\u1000\u101c\u1038";
    public static final String QUIZ_RESULT_EXPLAIN_KACHIN = "sang lang ai lam ";
    public static final String QUIZ_RESULT_EXPLAIN_CHIN = "Fianter nak";
    public static final String QUIZ_RESULT_EXPLAIN_POE = "\u1006\u103a\u102f\u1000\u1060\u103a\u102f\u1006\u102d\u1004\u103a\u1037";
    public static final String QUIZ_RESULT_EXPLAIN_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua91f\ua922\ua929\ua90f\ua925\ua92c\ua91c\ua91f\ua90c\ua923\ua92d";
    public static final String QUIZ_RESULT_EXPLAIN_RAKHINE = "\u101b\u103e\u1004\u103a\u1038\u101c\u1004\u103a\u1038\u1001\u103b\u1000\u103a";
    public static final String QUIZ_RESULT_EXPLAIN_BURMA = "\u101b\u103e\u1004\u103a\u1038\u101c\u1004\u103a\u1038\u1001\u103b\u1000\u103a";
    public static final String QUIZ_RESULT_EXPLAIN_SHAN = "\u1076\u1031\u1083\u1088\u101e\u1015\u103a\u1038\u101c\u1085\u1004\u103a\u1038";
    public static final String QUIZ_RESULT_EXPLAIN_SAKAW = "\u1010\u1062\u103a\u1015\u102c\u103a\u1016\u103b\u102b\u101b\u103e\u1032\u1010\u1062\u103a";
    public static final String QUIZ_RESULT_EXPLAIN_TAAUNG = "\u1002\u103c\u100a\u103a \u1015\u1039\u101c\u102b\u1004\u103a";

    /**
     * Ten next labels including TAAUNG. QUIZ_RESULT_NEXT_KACHIN begins with a space, and the
     * TAAUNG value holds a literal ' ; '.
     */
    public static final String QUIZ_RESULT_NEXT_MON = "\u1006\u1000\u103a\u1021\u102c\u1015\u1060\u1014\u103a\u100f\u1031\u102b\u105a\u103a";
    public static final String QUIZ_RESULT_NEXT_KACHIN = " shawng de matut sa na";
    public static final String QUIZ_RESULT_NEXT_CHIN = "Hmai kal nak";
    public static final String QUIZ_RESULT_NEXT_POE = "\u1019\u103a\u102f\u101c\u1031\u101d\u103a\u1011\u102f\u1002\u103a\u101c\u103a\u102f\u101a\u102c\u1037\u100d\u102c\u103a";
    public static final String QUIZ_RESULT_NEXT_KAYAH = "\ua921\ua91b\ua923\ua915\ua91f\ua925\ua918\ua923\ua911\ua922\ua929\ua92d";
    public static final String QUIZ_RESULT_NEXT_RAKHINE = "\u101b\u103e\u1031\u1037\u1006\u1000\u103a\u101c\u102c\u1038\u1019\u1031";
    public static final String QUIZ_RESULT_NEXT_BURMA = "\u101b\u103e\u1031\u1037\u1006\u1000\u103a\u101e\u103d\u102c\u1038\u1019\u100a\u103a";
    public static final String QUIZ_RESULT_NEXT_SHAN = "\u1075\u1082\u103a\u1062\u1087\u1010\u1062\u1004\u103a\u1038\u107c\u1083\u1088";
    public static final String QUIZ_RESULT_NEXT_SAKAW = "\u1000\u101c\u1032\u1064 \u1006\u1030\u100a\u102b";
    public static final String QUIZ_RESULT_NEXT_TAAUNG = "\u1012\u102e\u1006\u102e\u102f\u1015\u103a\u101c\u102c\u103a ; \u101b\u1021\u102c\u1010\u103a";
    public static final String QUIZ_RESULT_NO_MARK_MON = "\u1019\u105e\u1038\u101f\u103d\u1036\u1002\u103d\u1036\u1005\u105f\u1010\u103a\u101b";
    public static final String QUIZ_RESULT_NO_MARK_KACHIN = "Nang masat nlu ai";
    public static final String QUIZ_RESULT_NO_MARK_CHIN = "Hmak na hmu lo";
    public static final String QUIZ_RESULT_NO_MARK_POE = "\u100f\u103a\u102f\u100f\u1031\u101d\u103a\u108b\u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u101c\u103a\u102f\u1021\u103e\u103a\u105c\u1038";
    public static final String QUIZ_RESULT_NO_MARK_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua912\ua925\ua92c\ua92f";
    public static final String QUIZ_RESULT_NO_MARK_RAKHINE = "\u101e\u1004\u103a\u1021\u1019\u103e\u1010\u103a\u1019\u101b\u101f\u102d\u1015\u102b";
    public static final String QUIZ_RESULT_NO_MARK_BURMA = "\u101e\u1004\u103a\u1021\u1019\u103e\u1010\u103a\u1019\u101b\u101b\u103e\u102d\u1015\u102b";
    public static final String QUIZ_RESULT_NO_MARK_SHAN = "\u1022\u1019\u103a\u1087\u101c\u1086\u1088\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
    public static final String QUIZ_RESULT_NO_MARK_SAKAW = "\u1014\u1010\u1019\u1064\u1014\u1037\u1063\u103a \u1021\u1019\u1038";

    /**
     * The GET_MARK_1_ and GET_MARK_2_ groups cover the same nine suffixes and are held as separate
     * pieces. Joined around a score, CHIN gives "Nangmah" + " 3 " + "Hmak na hmu" = "Nangmah 3
     * Hmak na hmu". The POE first piece already ends with a space, as does the KACHIN second
     * piece. The BURMA and RAKHINE first pieces are identical.
     */
    public static final String QUIZ_RESULT_GET_MARK_1_MON = "\u1019\u105e\u1038";
    public static final String QUIZ_RESULT_GET_MARK_1_KACHIN = "Nang";
    public static final String QUIZ_RESULT_GET_MARK_1_CHIN = "Nangmah";
    public static final String QUIZ_RESULT_GET_MARK_1_POE = "\u100f\u103a\u102f ";
    public static final String QUIZ_RESULT_GET_MARK_1_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c";
    public static final String QUIZ_RESULT_GET_MARK_1_RAKHINE = "\u101e\u1004\u103a";
    public static final String QUIZ_RESULT_GET_MARK_1_BURMA = "\u101e\u1004\u103a";
    public static final String QUIZ_RESULT_GET_MARK_1_SHAN = "\u101e\u1030";
    public static final String QUIZ_RESULT_GET_MARK_1_SAKAW = "\u1014\u1064";

    /**
     * The SAKAW second piece holds the literal characters '(-----)' between its words. This class
     * does not replace them.
     */
    public static final String QUIZ_RESULT_GET_MARK_2_MON = "\u1002\u103d\u1036\u1005\u105f\u1010\u103a\u101b";
    public static final String QUIZ_RESULT_GET_MARK_2_KACHIN = "masat lu ai ";
    public static final String QUIZ_RESULT_GET_MARK_2_CHIN = "Hmak na hmu";
    public static final String QUIZ_RESULT_GET_MARK_2_POE = "\u100f\u102c\u1004\u103a\u1038 \u100f\u1031\u101d\u103a\u1021\u103e\u103a\u101c\u103e\u103a";
    public static final String QUIZ_RESULT_GET_MARK_2_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua919\ua922\ua91b\ua922\ua929\ua92d\ua92f";
    public static final String QUIZ_RESULT_GET_MARK_2_RAKHINE = "\u1019\u103e\u1010\u103a \u101b\u101f\u102d\u101e\u100a\u103a";
    public static final String QUIZ_RESULT_GET_MARK_2_BURMA = "\u1019\u103e\u1010\u103a \u101b\u101b\u103e\u102d\u101e\u100a\u103a";
    public static final String QUIZ_RESULT_GET_MARK_2_SHAN = "\u101c\u1086\u1088\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
    public static final String QUIZ_RESULT_GET_MARK_2_SAKAW = "\u1019\u1064\u1014\u1036\u1063\u103a (-----) \u1019\u1038";

    // Screen names, saved file names, language identifiers and other fixed values shared across the app.

    public static final String SCREEN_SPLASH = "SplashScreen";
    /**
     * SCREEN_ values mostly end in 'Screen', but not all of them: SCREEN_ENTRY is 'Entry',
     * SCREEN_IN_APP_NOTIFICATION is 'InAppNotification' and SCREEN_CAMPAIGN_FEATURE is
     * 'CampaignFeature'. Treat each value as an opaque label; adding or removing 'Screen' does not
     * reliably turn one family into another.
     */
    public static final String SCREEN_LANGUAGE_CHOOSE = "LanguageChooseScreen";
    public static final String SCREEN_MAIN_APP = "MainScreen";
    /**
     * The value 'QuestionAnswerScreen' does not repeat the constant's name. Go by the value when
     * matching.
     */
    public static final String SCREEN_SINGLE_CHOICE = "QuestionAnswerScreen";
    public static final String SCREEN_FEEDING = "FeedingScreen";
    public static final String SCREEN_SETTING = "SettingsScreen";
    public static final String SCREEN_VACCINATION = "VaccinationScreen";
    public static final String SCREEN_LESSON = "LessonScreen";
    public static final String SCREEN_LESSON_CHOOSE = "LessonChooseScreen";
    public static final String SCREEN_LESSON_TIMELINE = "LessonTimelineScreen";
    public static final String SCREEN_GUEST_LESSON_TIMELINE = "GuestLessonTimelineScreen";
    public static final String SCREEN_HEALTH_ARTICLE_LIST = "HealthArticleScreen";
    public static final String SCREEN_HEALTH_ARTICLE_DETAIL = "HealthArticleDetailScreen";
    public static final String SCREEN_PASS_CODE = "PassCodeScreen";
    public static final String SCREEN_OTP_CODE = "OtpCodeScreen";
    public static final String SCREEN_PROFILE = "ProfileScreen";
    /**
     * Holds 'NotificationScreen', without the word 'Dialog' that appears in the constant's name.
     */
    public static final String SCREEN_NOTIFICATION_DIALOG = "NotificationScreen";
    public static final String SCREEN_SHWEMAYMAY_NOTIFICATION_DIALOG = "ShweMayMayNotificationScreen";
    public static final String SCREEN_INSURANCE_DIALOG = "AIAInsuranceDialogScreen";
    public static final String SCREEN_LEADER_BOARD = "LeaderBoardScreen";
    public static final String SCREEN_DAILY_TODO_LIST = "DailyTodoScreen";
    public static final String SCREEN_NEWS_FEED_DETAIL = "NewsFeedDetailScreen";
    public static final String SCREEN_REFERRAL = "ReferralScreen";
    public static final String SCREEN_FAQ = "FAQScreen";
    public static final String SCREEN_FAQ_DETAIL = "FAQDetailScreen";
    /**
     * Adds '_Screen' with an underscore, as SCREEN_NRC and SCREEN_HLP do, where most screen values
     * add plain 'Screen'.
     */
    public static final String SCREEN_LCD = "LCD_Screen";
    public static final String SCREEN_NRC = "NRC_Screen";
    public static final String SCREEN_HLP = "HLP_Screen";
    public static final String SCREEN_CA_NOTIFICATION_LIST = "ChristianAidNotificationScreen";
    public static final String SCREEN_IPA_NOTIFICATION_LIST = "IPANotificationScreen";
    public static final String SCREEN_MAIN_SCREEN_NEWS_FEED = "NewsFeedScreen";
    public static final String SCREEN_MAIN_SCREEN_DASH_BOARD = "DashboardScreen";
    public static final String SCREEN_MAIN_SCREEN_NOTIFICATION = "InAppNotificationScreen";
    public static final String SCREEN_IN_APP_NOTIFICATION = "InAppNotification";
    public static final String SCREEN_IN_APP_NOTIFICATION_DETAIL = "InAppNotificationDetail";
    public static final String SCREEN_BREAST_FEEDING = "BreastFeedingScreen";
    public static final String SCREEN_BABY_BIRTH = "BabyBirthScreen";
    public static final String SCREEN_PREGNANCY_INFO = "PregnancyInfoScreen";
    public static final String SCREEN_STATE_AND_DIVISION = "StateDivisionAssociation";
    public static final String SCREEN_STATE_AND_DIVISION_DETAIL = "StateDivAssociationDetail";
    public static final String SCREEN_SINGLE_WOMEN_HEALTH_CONTACT = "SingleWomenHealthContact";
    /**
     * Holds 'WeeklyMessageScreen', a value unrelated to the MESSAGE_CONTENT in its name or to
     * FEATURE_MESSAGE_CONTENT's 'message_content'.
     */
    public static final String SCREEN_MESSAGE_CONTENT = "WeeklyMessageScreen";
    public static final String SCREEN_COMMENT = "CommentScreen";
    public static final String SCREEN_CAMPAIGN_FEATURE = "CampaignFeature";
    /**
     * The clinic screens carry 'Hospital' in their values ('HospitalsScreen',
     * 'HospitalDetailScreen'), as the KPI labels 'Hospitals' and 'Hospitals.Detail' do.
     */
    public static final String SCREEN_CLINIC_LIST = "HospitalsScreen";
    public static final String SCREEN_CLINIC_DETAIL = "HospitalDetailScreen";


    /**
     * 'public final static' has the same meaning as 'public static final' used elsewhere; modifier
     * order does not change anything. The file name has no extension.
     */
    public final static String STC_ARTICLE_LIST_SAVED_FILE_NAME = "STCArticles";

    public final static String SCREEN_NEWSFEED_SEARCH = "NewsFeedSearchScreen";
    public final static String SEARCH_SUG_PROV_TEMP_SAVED_FILE_NAME = "SearchSugProvTempSaved.json";
    /**
     * 'SCC' and 'SCSC' differ from PORTAL_CAT_SAVED_FILE_NAME 'C' and
     * PORTAL_SUB_CAT_SAVED_FILE_NAME 'SC' only by a leading 'SC', which keeps the two pairs of
     * files apart.
     */
    public final static String SC_PORTAL_CAT_SAVED_FILE_NAME = "SCC";
    public final static String SC_PORTAL_SUB_CAT_SAVED_FILE_NAME = "SCSC";
    public final static String SEARCH_SUG_ARC_TEMP_SAVED_FILE_NAME = "SearchSugArcTempSaved.json";
    public final static String SEARCH_SUG_KW_TEMP_SAVED_FILE_NAME = "SearchSugKWTempSaved.json";

    /**
     * 'SavePost' has no underscore, while KPI_MASTER_DETAIL_SAVE_POST_SCREEN holds 'Save_Post', so
     * they are different strings.
     */
    public final static String SAVE_POST = "SavePost";
    public final static String SCREEN_SAVE_POST = "SavePostScreen";
    public final static String SCREEN_SAVE_POST_DETAIL_SCREEN = "SavePostDetailScreen";
    public static final String SINGLE = "single";
    public static final String SAT = "SAT";
    /**
     * SHAN_SERVER_LANGUAGE_ID 5 and SAKAW_SERVER_LANGUAGE_ID 1 pair with these names only through
     * their shared prefixes.
     */
    public final static String SHAN_LANGUAGE = "Shan";
    public final static String SAKAW_KAYIN_LANGUAGE = "SakawKayin";
    public final static int SHAN_SERVER_LANGUAGE_ID = 5;
    public final static int SAKAW_SERVER_LANGUAGE_ID = 1;

    /**
     * Ends with 'guid=', so the article id is appended directly: SHARE_LINK + "abc123" gives a
     * link ending in '?guid=abc123'. An id containing '&', '#' or spaces would need
     * URLEncoder.encode before it is appended, or the query would be cut short or malformed.
     */
    public static final String SHARE_LINK = "https://www.articles.example/Newsfeed/ArticleDetail?guid=";

    public final static String SCREEN_REQUEST_LOCATION_ON_OFF = "RequestLocationOnOffScreen";
    public final static String SCREEN_NOTIFICATION_ON_OFF = "NotificationOnOffScreen";
    public final static String SCREEN_SETTING_LANGUAGE_CHOOSE = "SettingLanguageChooseScreen";
    public final static String SCREEN_USER_PERSONAL = "UserPersonalScreen";
    public final static String SCREEN_ORGANIZATION_TYPE = "OrganizationTypeScreen";
    public final static String SCREEN_FOLLOW_PROVIDER = "FollowProvidersScreen";
    public final static String SCREEN_LOGIN_USER_TYPE_COLLECT = "LoginUserTypeCollectScreen";
    public final static String SCREEN_LOGIN_USER_INFO_COLLECT = "LoginUserInfoCollectScreen";
    public final static String SCREEN_VACCINATION_DETAIL = "VaccinationDetailScreen";

    public static final int SC_TYPE_KEY = 5;

    /**
     * Lower case, like INITIAL_STATE and COMPLETE_STATE.
     */
    public static final String RUNNING_STATE = "running";

    /**
     * Belongs with the retry texts declared earlier. Its value contains one space and does not end
     * with one.
     */
    public static final String RETRY_LAYOUT_TEXT_SHAN = "\u1010\u1030\u107a\u103a\u1038\u1076\u102d\u102f\u107c\u103a\u1038\u1010\u1062\u1004\u103a\u1038\u101d\u1086\u1038\u1076\u103d\u1004\u103a\u1022\u102d\u107c\u103a\u1087\u1010\u1083\u1087\u107c\u1085\u1010\u103a\u1087 \u101e\u1030";

    public final static String SCREEN_MAIN_MESSAGE = "MainMessageScreen";

    /**
     * These values are the NRCInfo KPI labels plus 'Screen'. SCREEN_NRC uses 'NRC_Screen' with an
     * underscore instead.
     */
    public static final String SCREEN_NRC_INFO = "NRCInfoScreen";
    public static final String SCREEN_NRC_INFO_GRAPH_QUIZ = "NRCInfoGraphQuizScreen";
    public static final String SCREEN_NRC_INFO_GRAPH_QUIZ_COMPLETE = "NRCInfoGraphQuizCompleteScreen";

    public static final String SCREEN_GBV = "GenderBasedViolenceScreen";
    public static final String SCREEN_FEEDING_DETAIL = "FeedingDetailScreen";

    public static final String SCREEN_ONLINE_SHOPPING = "OnlineShoppingScreen";
    public static final String SCREEN_ASHRO_PRODUCT_LIST = "AshroProductListScreen";
    public static final String SCREEN_ASHRO_PRODUCT_DETAIL = "AshroProductDetailScreen";
    public static final String SCREEN_ASHRO_PRODUCT_ORDER = "AshroProductOrderScreen";
    public static final String SCREEN_PRODUCT_ITEM_LIST = "ProductItemListScreen";
    /**
     * SCREEN_BABY_PRODUCT_DETAIL ends in 'Screen' but SCREEN_BABY_PRODUCT_DETAIL_ITEM_SCREEN does
     * not, even though its name does. The pregnant pair below behaves the same way.
     */
    public static final String SCREEN_BABY_PRODUCT_DETAIL = "Baby_ProductDetailScreen";
    public static final String SCREEN_BABY_PRODUCT_DETAIL_ITEM_SCREEN = "Baby_ProductDetailItem";
    /**
     * Holds 'Woman_ProductDetailItemScreen', which contains 'Item' even though the constant's name
     * does not.
     */
    public static final String SCREEN_PREGNANT_PRODUCT_DETAIL = "Woman_ProductDetailItemScreen";
    public static final String SCREEN_PREGNANT_PRODUCT_DETAIL_ITEM_SCREEN = "Woman_ProductDetailItem";
    public static final String SCREEN_SHOPPING_CART = "ShoppingCartScreen";
    public static final String SCREEN_SHOP_PASSCODE = "ShopPasscodeScreen";

    public static final String SCREEN_USER_GUIDE = "UserGuideScreen";

    public static final String SCREEN_PROVIDER_LIST = "ProviderListScreen";
    public static final String SCREEN_PROVIDER_DETAIL = "ProviderDetailScreen";
    public static final String SCREEN_DOCTOR_LOCATION = "DoctorLocationScreen";
    public static final String SCREEN_DOCTOR_LOCATOR = "DoctorLocatorScreen";
    public static final String SCREEN_DOCTOR_LOCATOR_LIST = "DoctorLocatorListScreen";
    public static final String SCREEN_DOCTOR_DETAIL = "DoctorLocatorDetailScreen";

    public static final String SCREEN_PRESCHOOL_LIST = "PreSchoolScreen";
    public static final String SCREEN_PRESCHOOL_DETAIL = "PreSchoolDetailScreen";

    public static final String SCREEN_FORTIFIED_RICE = "FortifiedRiceScreen";
    public static final String SCREEN_FORTIFIED_RICE_ARTICLES = "FR_ArticlesScreen";
    public static final String SCREEN_FORTIFIED_RICE_VIDEOS = "FR_VideosScreen";
    public static final String SCREEN_FORTIFIED_RICE_FAQS = "FR_FAQsScreen";
    public static final String SCREEN_FORTIFIED_RICE_ARTICLE_DETAIL = "FR_ArticleDetailScreen";
    public static final String SCREEN_FORTIFIED_RICE_FAQ_DETAIL = "FR_FAQDetailScreen";

    /**
     * 'Que' shortens the word that KPI_MASTER_DETAIL_ADD_NEW_COMMUNITY_CHAT_SCREEN writes in full
     * as 'AddNewCommunityChatQuestion', so the two cannot be derived from each other.
     */
    public static final String SCREEN_ADD_NEW_COMMUNITY_CHAT = "AddNewCommunityChatQueScreen";
    public final static String SCREEN_COMMUNITY_CHAT = "CommunityChatScreen";
    public final static String SCREEN_COMMUNITY_CHAT_DETAIL = "CommunityChatDetailScreen";

    public static final String SCREEN_ENTRY = "Entry";

    public static final String SCREEN_NUTRITION = "NutritionScreen";
    public static final String SCREEN_NUTRITION_CHAPTER = "NutritionChapterScreen";
    public static final String SCREEN_NUTRITION_CHAPTER_DETAIL = "NutritionChapterDetailScreen";
    public static final String SCREEN_NUTRITION_ARTICLE = "NutritionArticleScreen";
    public static final String SCREEN_NUTRITION_ARTICLE_DETAIL = "NutritionArticleDetailScreen";
    public static final String SCREEN_NUTRITION_DETAIL = "NutritionDetailScreen";
    public static final String SCREEN_NUTRITION_VIDEO = "NutritionVideoScreen";
    public static final String SCREEN_NUTRITION_LESSON = "NutritionLessonScreen";
    public static final String SCREEN_NUTRITION_COMMITMENT = "NutritionCommitmentScreen";
    public static final String SCREEN_NUTRITION_KEY_MESSAGE = "NutritionKeyMessageScreen";
    public static final String SCREEN_NUTRITION_QUIZ = "NutritionQuizScreen";
    public static final String SCREEN_NUTRITION_QUIZ_COMPLETE = "NutritionQuizCompleteScreen";

    public static final String SCREEN_NRC_VIDEO = "NRC_VideoScreen";
    public static final String SCREEN_NRC_FAQ = "NRC_FaqScreen";
    public static final String SCREEN_NRC_ARTICLE = "NRC_ArticleScreen";
    public static final String SCREEN_NRC_FEATURE_LIST = "NRC_FeatureListScreen";
    public static final String SCREEN_NRC_MORE_LEARNING_PHOTO_LIST = "NRC_MoreLearningScreen";
    public static final String SCREEN_NRC_PHOTO_LIST = "NRC_PhotoListScreen";
    public static final String SCREEN_NRC_QUIZZES = "NRC_QuizzesScreen";

    public static final String SCREEN_TELEMEDICINE = "TeleMedicineScreen";
    /**
     * The value is spelled 'SymptonsScreen', while KPI_MASTER_DETAIL_SYMPTOMS_SCREEN holds
     * 'Symptoms'. A match must use the exact spelling of each.
     */
    public static final String SCREEN_SYMPTONS = "SymptonsScreen";
    public static final String SCREEN_SYMPTONS_DETAIL = "SymptonsDetailScreen";

    public static final String SCREEN_READING_SISTER = "ReadingSisterScreen";
    public static final String SCREEN_CONSTITUTION = "ConstitutionScreen";
    public static final String SCREEN_CONSTITUTION_DETAIL = "ConstitutionDetailScreen";
    public static final String SCREEN_USEFUL_SECTION = "UsefulSectionScreen";
    public static final String SCREEN_POLICY_GUIDE_LINES = "PolicyGuideLinesScreen";
    /**
     * 'PolicyGuideLinesDetail' has no 'Screen' suffix, unlike SCREEN_POLICY_GUIDE_LINES just above
     * it.
     */
    public static final String SCREEN_POLICY_GUIDE_LINES_DETAIL = "PolicyGuideLinesDetail";
    public static final String SCREEN_YOMA_SERVICE = "YomaServiceScreen";

    public static final String SCREEN_PORTAL_CATEGORY = "PortalCategoryScreen";
    public static final String SCREEN_PORTAL_SUB_CATEGORY = "PortalSubCategoryScreen";
    public static final String SCREEN_PORTAL_DIALOG = "PortalDialogScreen";
    public static final String SCREEN_PORTAL_FRAGMENT = "PortalFragmentScreen";

    public static final String SCREEN_PORTAL_ON_OFF = "PortalOnOffScreen";

    public static final String SCREEN_OWNER_MANAGE_ORDER = "OwnerManageOrderScreen";
    public static final String SCREEN_OWNER_SHOP_LIST = "OwnerShopListScreen";

    /**
     * The dashboard value includes 'Category', which the KPI label 'AgricultureDashboard' omits.
     */
    public static final String SCREEN_AGRICULTURE_DASHBOARD = "AgricultureCategoryDashboardScreen";
    public static final String SCREEN_AGRICULTURE_ARTICLE = "AgricultureArticleScreen";
    public static final String SCREEN_AGRICULTURE_ARTICLE_DETAIL = "AgricultureArticleDetailScreen";

    public static final String SCREEN_FINANCIAL_CHAPTER_LIST = "FinancialChapterListScreen";
    public static final String SCREEN_FINANCIAL_CHAPTER_DETAIL = "FinancialChapterDetailScreen";
    public static final String SCREEN_FINANCIAL_POST = "FinancialPostScreen";
    public static final String SCREEN_FINANCIAL_POST_DETAIL = "FinancialPostDetailScreen";
    public static final String SCREEN_FINANCIAL_QUIZZES = "FinancialQuizzesScreen";
    public static final String SCREEN_FINANCIAL_QUIZZES_COMPLETE = "FinancialQuizzesCompleteScreen";

    public static final String SCREEN_COVID_19_DASHBOARD = "Covid19CategoryDashboardScreen";
    public static final String SCREEN_COVID_19_E_MODULE_LIST = "Covid19EModuleListScreen";
    public static final String SCREEN_COVID_19_E_MODULE_DETAILS = "Covid19EModuleDetailsScreen";
    public static final String SCREEN_COVID_19_E_MODULE_TIPS = "Covid19EModuleTipsScreen";
    public static final String SCREEN_COVID_19_E_MODULE_TIP_DETAIL = "Covid19EModuleTipDetailScreen";
    public static final String SCREEN_COVID_19_E_MODULE_VIDEOS = "Covid19EModuleVideosScreen";
    public static final String SCREEN_COVID_19_E_MODULE_VIDEO_DETAIL = "Covid19EModuleVideoDetailScreen";
    public static final String SCREEN_COVID_19_E_MODULE_QUIZZES = "Covid19EModuleQuizzesScreen";
    public static final String SCREEN_COVID_19_E_MODULE_LIST_PORTAL = "Covid19EModuleListPortalScreen";
    public static final String SCREEN_COVID_19_E_MODULE_ARTICLES = "Covid19EModuleArticlesScreen";
    public static final String SCREEN_COVID_19_E_MODULE_ARTICLE_DETAIL = "Covid19EModuleArticleDetailScreen";

    public static final String SCREEN_COVID_19_CHAPTER = "Covid19ChapterScreen";
    public static final String SCREEN_COVID_19_CHAPTER_DETAIL = "Covid19ChapterDetailScreen";
    public static final String SCREEN_COVID_19_CHAPTER_ARTICLE = "Covid19ChapterArticleScreen";
    public static final String SCREEN_COVID_19_CHAPTER_ARTICLE_DETAIL = "Covid19ChapterArticleDetailScreen";
    public static final String SCREEN_COVID_19_CHAPTER_TIP = "Covid19ChapterTipScreen";
    public static final String SCREEN_COVID_19_CHAPTER_VIDEO = "Covid19ChapterVideoScreen";
    public static final String SCREEN_COVID_19_CHAPTER_QUIZ = "Covid19ChapterQuizScreen";
    public static final String SCREEN_COVID_19_CHAPTER_QUIZ_COMPLETE = "Covid19ChapterQuizCompleteScreen";

    public static final String SCREEN_COVID_19_ARTICLE = "Covid19ArticleScreen";
    public static final String SCREEN_COVID_19_ARTICLE_DETAIL = "Covid19ArticleDetailScreen";

    /**
     * Each SCREEN_STC_ value is its KPI_MASTER_DETAIL_STC_ twin plus 'Screen', so the 30 pairs
     * line up one to one.
     */
    public static final String SCREEN_STC_INTRO = "STCIntroScreen";
    public static final String SCREEN_STC_MAIN_MENU = "STCMainMenuScreen";
    public static final String SCREEN_STC_CARE_GIVER_LIST = "STCCareGiverListScreen";
    public static final String SCREEN_STC_CARE_GIVER_REGISTRATION = "STCCareGiverRegistrationScreen";
    public static final String SCREEN_STC_CHILD_LIST = "STCChildListScreen";
    public static final String SCREEN_STC_CHILD_REGISTRATION = "STCChildRegistrationScreen";
    public static final String SCREEN_STC_DEV_SCREENING = "STCDevelopmentScreeningScreen";
    public static final String SCREEN_STC_DEV_SCR_BABY_PLAY_PLAN = "STCDevSCRBabyPlayPlanScreen";
    public static final String SCREEN_STC_DEV_SCR_INTERVENTION = "STCDevSCRInterventionScreen";
    public static final String SCREEN_STC_DEV_SCR_PLAYED_LIST = "STCDevSCRPlayedListScreen";
    public static final String SCREEN_STC_DEV_SCR_QUESTION = "STCDevSCRQuestionScreen";
    public static final String SCREEN_STC_DEV_SCR_RESULT = "STCDevSCRResultScreen";
    public static final String SCREEN_STC_DI_RECOMMENDATIONS = "STCDIRecommendationsScreen";
    public static final String SCREEN_STC_DISCUSSION_ARTICLE = "STCDiscussionArticleListScreen";
    public static final String SCREEN_STC_LEARNING = "STCLearningScreen";
    public static final String SCREEN_STC_LEARNING_FREQUENCY = "STCLearningFrequencyScreen";
    public static final String SCREEN_STC_LEARNING_OPTIONS_STEP_ONE = "STCLearningOptionsStepOneScreen";
    public static final String SCREEN_STC_LEARNING_OPTIONS_STEP_TWO = "STCLearningOptionsStepTwoScreen";
    public static final String SCREEN_STC_LEARNING_PROGRESS = "STCLearningProgressScreen";
    public static final String SCREEN_STC_LEARNING_RECORD_DETAIL = "STCLearningRecordDetailScreen";
    public static final String SCREEN_STC_LEARNING_RECORD_LIST = "STCLearningRecordListScreen";
    public static final String SCREEN_STC_LEARNING_REFLECTION_JOURNAL = "STCLearningReflectionJournalScreen";
    public static final String SCREEN_STC_MUSIC_LISTENING = "STCMusicListeningScreen";
    public static final String SCREEN_STC_PARENTING_ARTICLE = "STCParentingArticleListScreen";
    public static final String SCREEN_STC_PARENTING_ARTICLE_DETAIL = "STCParentingArticleDetailScreen";
    public static final String SCREEN_STC_PLAYING = "STCPlayingScreen";
    public static final String SCREEN_STC_PLAYING_LIST = "STCPlayingListScreen";
    public static final String SCREEN_STC_STORY_READING = "STCStoryLearningScreen";
    public static final String SCREEN_STC_WELL_BEING_ARTICLE = "STCWellBeingArticleListScreen";
    public static final String SCREEN_STC_WELL_BEING_ARTICLE_DETAIL = "STCWellBeingArticleDetailScreen";

    /**
     * Mixes an upper-case, underscored part with 'DetailScreen', a pattern no other screen value
     * uses.
     */
    public static final String SCREEN_CWH_NOTICE_DETAIL = "CWH_NOTICE_DetailScreen";

    /**
     * 'ShopPortal' is PascalCase and SHOP_DETAIL is lower snake case, so the two keys follow
     * different conventions and need exact copies when matched.
     */
    public static final String SHOP_PORTAL = "ShopPortal";
    public static final String SHOP_DETAIL = "shop_detail";


    /**
     * Constant values for saved file names, media paths, type keys and the Save the Children menu option lists.
     */
    private static final String topic = "maymay/topic/";
    /**
     * A single public string holding the scheme, host and port. The port is written as a literal
     * here rather than read from PORT, and the host is written inline rather than read from HOST,
     * so editing either private field does not change this value.
     */
    public static final String uri = "tcp://broker.example:1883";

    /**
     * Upper case, like FRI, SAT and SUN. THURS is the only five-letter day code.
     */
    public static final String THURS = "THURS";
    public static final String SUN = "SUN";
    /**
     * Lower-case names for int bounds. As compile-time constants they are inlined into readers, so
     * a change needs those readers recompiled. Whether a bound is inclusive is decided where it is
     * compared, not here.
     */
    public static final int max_week = 40;
    public static final int max_month = 36;
    public static final int WV_TYPE_KEY = 4;
    public static final String WV_MCHN = "MCHN";
    public static final String WV_CHILD_PROTECTION = "ChildProtection";


    public static final int SUN_CLINIC_TYPE_KEY = 3;

    /**
     * TOF, MCQ and MATCH are upper case, but TYPE_BIRTH 'Birth' and TYPE_CITIZEN 'Citizen' are
     * capitalised words. Upper-casing both sides before comparing would break the match for those
     * two.
     */
    public static final String TYPE_TOF = "TOF";
    public static final String TYPE_MCQ = "MCQ";
    public static final String TYPE_BIRTH = "Birth";
    public static final String TYPE_MATCH = "MATCH";
    public static final String TOD0_APP_OPEN = "AppOpen";
    public static final String TODO_PLAY_LESSON = "PlayLesson";
    public static final String TODO_READ_NEWS_FEED = "ReadNewsFeed";
    public static final String TODO_SHARE_NEWS_FEED = "ShareNewsFeed";
    /**
     * Ends with '/', like the other audio folder paths, so a file name and Extension are appended
     * directly.
     */
    public static final String SaKawAudioPath = "songs/SakawAudio/";
    public static final String ShanAudioPath = "songs/ShanAudio/";
    public static final String TYPE_CITIZEN = "Citizen";

    /**
     * Six consecutive ids from 3350 to 3355: TIP_ONLY_LESSON_SINGLE_n is 3349 + n, so SINGLE_FOUR
     * is 3349 + 4 = 3353. The test id >= 3350 && id <= 3355 covers all six; an id of 3356 would
     * fall outside it.
     */
    public static final int TIP_ONLY_LESSON_SINGLE_ONE = 3350;
    public static final int TIP_ONLY_LESSON_SINGLE_TWO = 3351;
    public static final int TIP_ONLY_LESSON_SINGLE_THREE = 3352;
    public static final int TIP_ONLY_LESSON_SINGLE_FOUR = 3353;
    public static final int TIP_ONLY_LESSON_SINGLE_FIVE = 3354;
    public static final int TIP_ONLY_LESSON_SINGLE_SIX = 3355;


    //STC
    public static final String STC_PROGRESS_LIST_SAVED_FILE_NAME = "STCProgress";
    /**
     * The STC saved-file names mix forms. The progress, playing, story and record names have no
     * extension, while the caregiver and child lists end in '.json'.
     * STC_PLAYING_LIST_SAVED_FILE_NAME holds 'STCPlayingList', the same as
     * KPI_MASTER_DETAIL_STC_PLAYING_LIST.
     */
    public static final String STC_PLAYING_LIST_SAVED_FILE_NAME = "STCPlayingList";
    public static final String STC_STORY_LIST_FILE_NAME = "STCStoryList";
    public static final String STC_STORY_DETAIL_FILE_NAME = "STCStoryDetail";
    public static final String STC_RECORD_LIST_SAVED_FILE_NAME = "STCRecord";
    public static final String STC_CAREGIVER_LIST_SAVED_FILE_NAME = "STCCaregivers.json";
    public static final String STC_CHILD_LIST_SAVED_FILE_NAME = "STCChildList.json";
    public static final String STC_BUILD_BRAIN = "https://media.example/sci/brain-building.m4v";

    public static final String TELE_MEDICINE_SAVED_FILE_NAME = "TeleMedicineSaved.json";
    public static final String SYMPTOMS_MASTER_LIST_SAVED_FILE_NAME = "SymptomMasterListSaved.json";

    /**
     * Type codes repeat across families. TYPE_WELL_BEING_ARTICLE and TYPE_MUSIC are both 2, and
     * TYPE_SECRET_PARENTING_ARTICLE and TYPE_STORY are both 1. An int alone does not say which
     * family it belongs to, and one switch cannot hold two equal codes as separate cases.
     */
    public static final int TYPE_WELL_BEING_ARTICLE = 2;
    /**
     * The progress family is TYPE_MATERIAL_OR_GAME_PROGRESS 1, TYPE_SECRET_PARENTING_PROGRESS 2
     * and TYPE_WELL_BEING_PROGRESS 3, declared out of order across the next few lines.
     */
    public static final int TYPE_WELL_BEING_PROGRESS = 3;
    public static final int TYPE_MUSIC = 2;

    /**
     * 'TaAung' has a capital A in the middle, so 'Taaung' or 'TAAUNG' does not match it under
     * equals.
     */
    public static final String TAAUNG_LANGUAGE = "TaAung";

    public static final int TYPE_MATERIAL_OR_GAME_PROGRESS = 1;

    public static final int TYPE_SECRET_PARENTING_PROGRESS = 2;
    public static final int TYPE_SECRET_PARENTING_ARTICLE = 1;
    public static final int TYPE_DISCUSSION_ARTICLE = 3;
    public static final int TYPE_STORY = 1;

    public static final int WIN_WIN_AGENTS_TYPE_KEY = 2;

    /**
     * The screening types are numbered 1 to 3 (DOMAIN, RESULT, PLAY_PLAN), the same numbers the
     * article and progress families use.
     */
    public static final int TYPE_DEV_SCR_DOMAIN = 1;
    public static final int TYPE_DEV_SCR_RESULT = 2;
    public static final int TYPE_DEV_SCR_PLAY_PLAN = 3;

    /**
     * The menu for AGE_RANGE_ZERO_TO_ONE, built with a double-brace initializer: the outer braces
     * make an anonymous ArrayList subclass, and the inner block calls add eight times when
     * MyConstant is initialised. The ids run from 101 to 108 in list order, so index i holds 101 +
     * i; index 4, for example, is 105 with img_stc_hand. The list is mutable, so an add or remove
     * anywhere changes it for every reader.
     */
    public static final ArrayList<STCMenuModel> zeroToOneYearOptions = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(101, "\u1001\u103d\u1000\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_cup));
        add(new STCMenuModel(102, "\u1021\u102d\u1019\u103a\u101e\u102f\u1036\u1038\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_household));
        add(new STCMenuModel(103, "\u1021\u101d\u1010\u103a\u1005\u1015\u102d\u102f\u1004\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_clothes));
        add(new STCMenuModel(104, "\u101e\u1018\u102c\u101d\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_nature));
        add(new STCMenuModel(105, "\u101c\u1000\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_hand));
        add(new STCMenuModel(106, "\u1005\u102c\u1021\u102f\u1015\u103a\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u103a\u1037 \u101b\u102f\u1015\u103a\u1015\u102f\u1036\u1019\u103b\u102c\u1038", R.drawable.img_stc_book));
        // Entry 107 is the only one that differs from oneToThreeYearsOptions: there it has another
        // label and img_stc_material_story_telling instead of img_stc_vocab. Every other id, label
        // and drawable is the same in both lists.
        add(new STCMenuModel(107, "\u101d\u1031\u102b\u101f\u102c\u101b\u1019\u103b\u102c\u1038", R.drawable.img_stc_vocab));
        add(new STCMenuModel(108, "\u1005\u102d\u1010\u103a\u1000\u1030\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_imagination));
    }};

    /**
     * Uses the same ids, 101 to 108, as zeroToOneYearOptions, so an id alone does not show which
     * age list it came from. Keep the list, or the AGE_RANGE_ code, with it.
     */
    public static final ArrayList<STCMenuModel> oneToThreeYearsOptions = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(101, "\u1001\u103d\u1000\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_cup));
        add(new STCMenuModel(102, "\u1021\u102d\u1019\u103a\u101e\u102f\u1036\u1038\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_household));
        add(new STCMenuModel(103, "\u1021\u101d\u1010\u103a\u1005\u1015\u102d\u102f\u1004\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_clothes));
        add(new STCMenuModel(104, "\u101e\u1018\u102c\u101d\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_nature));
        add(new STCMenuModel(105, "\u101c\u1000\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_hand));
        add(new STCMenuModel(106, "\u1005\u102c\u1021\u102f\u1015\u103a\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u103a\u1037 \u101b\u102f\u1015\u103a\u1015\u102f\u1036\u1019\u103b\u102c\u1038", R.drawable.img_stc_book));
        add(new STCMenuModel(107, "\u1015\u102f\u1036\u1015\u103c\u1004\u103a\u1015\u103c\u1031\u102c\u1000\u1005\u102c\u1038\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_material_story_telling));
        add(new STCMenuModel(108, "\u1005\u102d\u1010\u103a\u1000\u1030\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_imagination));
    }};

    /**
     * The number in the name ties this list to menu id 101 of the zero-to-one menu. Each entry
     * holds a list of small int codes, a label and a drawable. new ArrayList<>(Arrays.asList(...))
     * copies the fixed-size array view into a resizable list, so adding to the code list later
     * does not throw UnsupportedOperationException.
     */
    public static final ArrayList<STCMenuModel> zeroToOne101Skills = new ArrayList<STCMenuModel>() {{
        // Codes keep their written order: this entry lists 1 before 2 and the next lists 3 before
        // 1, so reading element 0 gives 1 here and 3 there.
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(1, 2)), "\u1000\u103c\u103d\u1000\u103a\u101e\u102c\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1019\u103e\u102f\u1014\u103e\u1004\u103a\u1037 \u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_muscle_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(3, 1)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1000\u103c\u103d\u1000\u103a\u101e\u102c\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1019\u103e\u102f", R.drawable.img_stc_communation_muscle_skill));
    }};

    public static final ArrayList<STCMenuModel> oneToThree101Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(2)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(3, 1, 4)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u104a \u1000\u103c\u103d\u1000\u103a\u101e\u102c\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1019\u103e\u102f\u1014\u103e\u1004\u1037\u103a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_emotion_muscle_skill));
    }};

    /**
     * Collections.singletonList returns an immutable one-element list. Wrapping it in new
     * ArrayList<> gives a mutable copy, so lists built from singletonList or from Arrays.asList
     * end up the same kind of ArrayList.
     */
    public static final ArrayList<STCMenuModel> zeroToOne102Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Collections.singletonList(2)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(3, 4)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u1037\u103a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_emotion_skill));
    }};

    public static final ArrayList<STCMenuModel> oneToThree102Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Collections.singletonList(2)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Collections.singletonList(4)), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_emotional_skill));
    }};

    /**
     * The second entry holds three codes, 5, 4 and 3, while oneToThree103Skills holds only 5 and 4
     * in its second entry. Both start with 5.
     */
    public static final ArrayList<STCMenuModel> zeroToOne103Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Collections.singletonList(2)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(5, 4, 3)), "\u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u104a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_memory_emotion_communation_skill));
    }};

    public static final ArrayList<STCMenuModel> oneToThree103Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Collections.singletonList(2)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(5, 4)), "\u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_memory_emotion_skill));
    }};

    public static final ArrayList<STCMenuModel> zeroToOne104Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(1, 2)), "\u1000\u103c\u103d\u1000\u103a\u101e\u102c\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1019\u103e\u102f\u1014\u103e\u1004\u1037\u103a \u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_muscle_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(4, 3)), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_emotion_skill));
    }};

    public static final ArrayList<STCMenuModel> oneToThree104Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(2, 1)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1000\u103c\u103d\u1000\u103a\u101e\u102c\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1019\u103e\u102f", R.drawable.img_stc_muscle_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(3, 4, 1)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u104a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1000\u103c\u103d\u1000\u103a\u101e\u102c\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1019\u103e\u102f", R.drawable.img_stc_communation_emotion_muscle_skill));
    }};

    /**
     * Code 6 appears only in zeroToOne105Skills, oneToThree105Skills and oneToThree106Skills.
     * Across all these skill lists the codes run from 1 to 6.
     */
    public static final ArrayList<STCMenuModel> zeroToOne105Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(3, 6)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u103a\u1037 \u1021\u1000\u103c\u102d\u102f\u1005\u102c\u1016\u1010\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_pre_reading_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(4, 5)), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1014\u103e\u1004\u1037\u103a \u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_memory_emotion_skill));
    }};


    public static final ArrayList<STCMenuModel> oneToThree105Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>(Arrays.asList(2, 3, 6)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u104a \u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u1037\u103a \u1021\u1000\u103c\u102d\u102f\u1005\u102c\u1016\u1010\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_communation_pre_reading_skill));
        add(new STCMenuModel(new ArrayList<Integer>(Arrays.asList(5, 4)), "\u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_memory_emotion_skill));
    }};

    public static final ArrayList<STCMenuModel> zeroToOne106Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>(Arrays.asList(3, 4)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u1037\u103a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_emotion_skill));
        add(new STCMenuModel(new ArrayList<Integer>(Arrays.asList(4, 5, 3)), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u104a \u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_memory_emotion_communation_skill));
    }};
    public static final ArrayList<STCMenuModel> oneToThree106Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>(Arrays.asList(3, 6)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u1037\u103a \u1021\u1000\u103c\u102d\u102f\u1005\u102c\u1016\u1010\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_pre_reading_skill));
        add(new STCMenuModel(new ArrayList<Integer>(Arrays.asList(4, 5)), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_memory_emotion_skill));
    }};

    public static final ArrayList<STCMenuModel> zeroToOne107Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(4))), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_emotional_skill));
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(3))), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communicaiton_skill));
    }};
    public static final ArrayList<STCMenuModel> oneToThree107Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>((Arrays.asList(3, 4))), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u1037\u103a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_emotion_skill));
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(4))), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_emotional_skill));
    }};

    public static final ArrayList<STCMenuModel> zeroToOne108Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(4))), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_emotional_skill));
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(2))), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_skill));
    }};
    /**
     * Same codes and labels as zeroToOne108Skills. The only difference is the second entry's
     * drawable: img_stc_thinking_emotion_skill here, img_stc_thinking_skill there.
     */
    public static final ArrayList<STCMenuModel> oneToThree108Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(4))), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_emotional_skill));
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(2))), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_emotion_skill));
    }};

    /**
     * Ids 201 to 204 head the four game lists below. Each game id is its menu id times 100 plus
     * its position counted from 1, so the third entry of gamesThinking is 203 * 100 + 3 = 20303.
     * The fields gamesHand, gamesAboutWorld, gamesThinking and gamesEmotion follow the same order,
     * 201 to 204.
     */
    public static final ArrayList<STCMenuModel> over3YearsOptions = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(201, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u1010\u102d\u102f\u1037\u104f \u101c\u1000\u103a\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u103a\u1037 \u101c\u1000\u103a\u1001\u103b\u1031\u102c\u1004\u103a\u1038\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101e\u1031\u102c \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_hands));
        add(new STCMenuModel(202, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u1010\u102d\u102f\u1037\u1015\u1010\u103a\u101d\u1014\u103a\u1038\u1000\u103b\u1004\u103a\u101b\u103e\u102d \u1000\u1019\u1039\u1018\u102c\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_explore_game));
        add(new STCMenuModel(203, "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a \u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1005\u1031\u101e\u1031\u102c \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_brain_game));
        add(new STCMenuModel(204, "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a \u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1005\u1031\u101e\u1031\u102c \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_emotion));
    }};

    /**
     * The first entry reuses img_stc_physical_development, the drawable of the first devScrMenus
     * entry. The second reuses img_stc_hands, the drawable of menu entry 201.
     */
    public static final ArrayList<STCMenuModel> gamesHand = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(20101, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u1010\u102d\u102f\u1037\u104f \u1001\u1014\u1039\u1013\u102c\u1000\u102d\u102f\u101a\u103a\u1014\u103e\u1004\u1037\u103a \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038\u1000\u1005\u102c\u1038\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_physical_development));
        add(new STCMenuModel(20102, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u1010\u102d\u102f\u1037\u104f \u101c\u1000\u103a\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u1037\u103a \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038\u1000\u1005\u102c\u1038\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_hands));
        add(new STCMenuModel(20103, "\u101e\u1032\u1011\u1032\u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1006\u103d\u1032\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_sand_drawing));
        add(new STCMenuModel(20104, "\u101c\u1000\u103a\u1001\u102f\u1015\u103a\u1010\u102e\u1038\u1000\u1005\u102c\u1038\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_clapping));
    }};

    public static final ArrayList<STCMenuModel> gamesAboutWorld = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(20201, "\u1021\u101d\u1010\u103a\u1005\u1015\u102d\u102f\u1004\u103a\u1038/\u1021\u101d\u1010\u103a\u1021\u1011\u100a\u103a\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u103a\u1037 \u1000\u1005\u102c\u1038\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_shirt));
        add(new STCMenuModel(20202, "\u101f\u1004\u103a\u1038\u101e\u102e\u1038\u101f\u1004\u103a\u1038\u101b\u103d\u1000\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_vegetable));
        add(new STCMenuModel(20203, "\u1010\u102d\u101b\u1005\u1039\u1006\u102c\u1014\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_animal));
        add(new STCMenuModel(20204, "\u1021\u101b\u1031\u102c\u1004\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_colors));
    }};

    /**
     * Entry 20302 reuses img_stc_brain_game, the drawable of menu entry 203, so a drawable does
     * not identify a single entry.
     */
    public static final ArrayList<STCMenuModel> gamesThinking = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(20301, "\u101b\u1031\u1010\u103d\u1000\u103a\u1001\u103c\u1004\u103a\u1038 \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_counting_game));
        add(new STCMenuModel(20302, "\u1005\u1025\u103a\u1038\u1005\u102c\u1038\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_brain_game));
        add(new STCMenuModel(20303, "\u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_memory_game));
        add(new STCMenuModel(20304, "\u1000\u103b\u103d\u1014\u103a\u1015\u103a\u1010\u102d\u102f\u1037\u104f\u1015\u102f\u1036\u1015\u103c\u1004\u103a\u1015\u103c\u1031\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1000\u102d\u102f \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_story_telling));
    }};

    public static final ArrayList<STCMenuModel> gamesEmotion = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(20401, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u1010\u102d\u102f\u1037\u104f \u1001\u1036\u1005\u102c\u1038\u1001\u103b\u1000\u103a\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_emotion_telling));
        add(new STCMenuModel(20402, "\u1021\u1001\u103c\u102c\u1038\u101c\u1030\u1019\u103b\u102c\u1038\u1021\u102c\u1038\u1000\u1030\u100a\u102e\u1001\u103c\u1004\u103a\u1038\u1014\u103e\u1004\u1037\u103a\u1015\u1010\u103a\u101e\u1000\u103a\u101e\u1031\u102c\u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_helping_game));
        add(new STCMenuModel(20403, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u1010\u102d\u102f\u1037\u1000\u102d\u102f\u101a\u103a\u1010\u102d\u102f\u1004\u103a\u1021\u1010\u103d\u1000\u103a \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_selfhelp_game));
        add(new STCMenuModel(20404, "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_greateful_game));
    }};

    //development screen
    public static final ArrayList<STCDevScrMenuModel> devScrMenus = new ArrayList<STCDevScrMenuModel>() {{
        // Each of the four entries takes seven arguments: an id, a drawable, a label, then 1,
        // false, a boolean and a final int. The ids are 3001, 3002, 3004 and 3003, and the final
        // int runs 1 to 4 in list order, so 3004 sits third and 3003 fourth. Sorting by id would
        // swap those two. The sixth argument is false only in this first entry.
        add(new STCDevScrMenuModel(3001, R.drawable.img_stc_physical_development, "\u101b\u102f\u1015\u103a\u1015\u102d\u102f\u1004\u103a\u1038\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1014\u101a\u103a\u1015\u101a\u103a", 1, false, false, 1));
        add(new STCDevScrMenuModel(3002, R.drawable.img_stc_language_dev, "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u103a\u1037\u1018\u102c\u101e\u102c\u1005\u1000\u102c\u1038\u1014\u101a\u103a\u1015\u101a\u103a", 1, false, true, 2));
        add(new STCDevScrMenuModel(3004, R.drawable.img_stc_problem_solving_dev, "\u1015\u103c\u103f\u1014\u102c\u1016\u103c\u1031\u101b\u103e\u1004\u103a\u1038\u1001\u103c\u1004\u103a\u1038/\u101e\u102d\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1014\u101a\u103a\u1015\u101a\u103a", 1, false, true, 3));
        // Fourth, with final value 4, although its id 3003 is lower than the 3004 of the entry
        // above.
        add(new STCDevScrMenuModel(3003, R.drawable.img_stc_social_dev, "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1014\u101a\u103a\u1015\u101a\u103a", 1, false, true, 4));
    }};

    /**
     * Prefixes the given topic with "maymay/topic/". For example, "news" gives
     * "maymay/topic/news". An empty topic gives "maymay/topic/", and a null one gives
     * "maymay/topic/null" through string concatenation. A topic level cannot hold MQTT's "+"
     * wildcard, so the "+" of a phone number in E.164 form is left out: "+959..." gives
     * "maymay/topic/959...".
     */
    public static String getTopicName(String topic) {
        // String.valueOf turns a null topic into the text "null" before replace runs, so no null
        // is ever dereferenced. replace removes every '+', not only a leading one: "+95+1" becomes
        // "951", giving "maymay/topic/951". The prefix is written inline here, not read from the
        // private topic field, which this method's parameter hides by name.
        return "maymay/topic/" + String.valueOf(topic).replace("+", "");
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the given resolver on every call. Nothing is
     * cached, so each call queries the settings provider again. Pass a resolver obtained from a
     * live Context, such as context.getContentResolver().
     */
    public static String getAndroidId(ContentResolver contentResolver) {
        return Settings.Secure.getString(contentResolver,
                Settings.Secure.ANDROID_ID);
    }

}
