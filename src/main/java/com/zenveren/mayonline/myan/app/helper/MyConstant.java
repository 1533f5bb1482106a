package com.zenveren.mayonline.myan.app.helper;

/*
 * Groups the app's constant values: ad placement names, category and age range codes, AIA KPI
 * labels, language identifiers, file names and the Covid-19 chapter texts.
 */
public class MyConstant {
    /**
     * Every field is a compile-time constant, so javac copies the value into each class that reads
     * it. After changing a value, rebuild every class that uses it, not only this file.
     */
    public static final String BREAK_POINT_INTENT = "com.zenveren.mayonline.myan.app.BREAK_POINT";
    /**
     * Uses BREAK_POINT_INTENT as its prefix with ".MESSAGE" added. Both are plain literals, so
     * changing the action string does not update this one.
     */
    public static final String BREAK_POINT_MSG = "com.zenveren.mayonline.myan.app.BREAK_POINT.MESSAGE";
    /**
     * The LIFT text exists in only four languages. The chapter label groups below have nine, so
     * the other five languages have no LIFT constant here.
     */
    public static final String COVID_19_LIFT_TEXT_BURMA = "\u1024\u1000\u100f\u1039\u100d\u1016\u103c\u1005\u103a\u1019\u103c\u1031\u102c\u1000\u103a\u101b\u1031\u1038\u1021\u1010\u103d\u1000\u103a (LIFT) \u1019\u103e \u1021\u1013\u102d\u1000\u1000\u1030\u100a\u102e\u1015\u1036\u1037\u1015\u102d\u102f\u1038 \u1015\u1031\u1038\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b";
    public static final String COVID_19_LIFT_TEXT_KAYAH = "\ua91c\ua91f\ua922\ua929\ua912\ua922\ua92c\ua91a\ua924\ua92c\ua913\ua91d\ua91f\ua925\ua92d\ua913\ua91b\ua922\ua92c \ua914\ua91f\ua924\ua918\ua91b\ua922\ua929 \ua912\ua91f\ua922\ua927\ua92c\ua91a\ua924\ua92c \ua91b\ua922\ua929\ua92d \ua922\ua92c\ua911\ua922\ua929\ua92d (LIFT) \ua912\ua922\ua92c\ua91a\ua924\ua92c\ua912\ua922\ua92c\ua91a\ua91b\ua922\ua92d \ua917\ua91f\ua922\ua929\ua92c\ua921\ua91d\ua91f\ua925 \ua914\ua91f\ua924\ua915\ua922\ua929\ua918\ua922\ua926\ua92c \ua915\ua91a\ua922\ua927\ua92f ";
    public static final String COVID_19_LIFT_TEXT_CHIN = "Hi konglam a tlamtlin khawh nak hnga (\u00a0LIFT ) nih a biapi in bawmhnak a kan pek.\u00a0";
    /**
     * The double spaces and the trailing space are part of the value. Trimming or normalising it
     * would make it unequal to this constant.
     */
    public static final String COVID_19_LIFT_TEXT_KACHIN = "NDai dawsang   byin tai wa na matu (LIFT) kaw na  madung garum shingtau ya taw ai re ";
    public static final String ALERT_NOTIFICATION_DIALOG_SERVICE = "SendAlertNotificationCount";
    /**
     * Category codes are declared out of numeric order. All 23 are distinct and span 1 to 24, with
     * 11 unused. A new category must take 11 or a value above 24 so that no two categories share a
     * code.
     */
    public static final int CAT_MALARIA = 1;
    public static final int CAT_MOTHER_HEALTH = 2;
    public static final int CAT_TB = 5;
    public static final int CAT_SHM = 6;
    public static final int CAT_COMMUNICABLE = 3;
    public static final int CAT_NON_COMMUNICABLE = 4;
    public static final int CAT_WV_AWV = 10;
    public static final int CAT_WV_NU = 8;
    public static final int CAT_WV_CP = 13;
    public static final int CAT_WV_MCH = 7;
    public static final int CAT_WV_WHS = 9;
    public static final int CAT_WV_WVMOA = 12;
    public static final int CAT_WV_EDU = 14;
    public static final int CAT_WV_AG = 21;
    public static final int CAT_WV_ECO = 22;
    public static final int CAT_SC_CIF = 15;
    public static final int CAT_SC_NA = 16;
    public static final int CAT_SC_BMSC = 17;
    public static final int CAT_SC_RG = 18;
    public static final int CAT_SC_DIR = 19;
    public static final int CAT_SC_NS = 20;
    public static final int CAT_SC_BFF = 23;
    public static final int CAT_SC_O = 24;
    /**
     * Age ranges start at 1, so 0 matches none of them.
     */
    public static final int AGE_RANGE_ZERO_TO_ONE = 1;
    public static final int AGE_RANGE_ONE_TO_THREE = 2;
    public static final int AGE_RANGE_OVER_THREE = 3;
    /**
     * The two values differ in case: "Confirm" is capitalised and "complete" is not. String.equals
     * is case-sensitive, so each must be matched with exactly this spelling.
     */
    public static final String CONFIRM_STAGE = "Confirm";
    public static final String COMPLETE_STATE = "complete";
    public static final int COMMUNITY_HEALTH_SERVICE_PROVIDERS_TYPE_KEY = 1;
    public static final String ADS_PLACE_BANNER_RANDOM = "banner";
    public static final String ADS_PLACE_ALERT_ONE = "alert";
    public static final String ADS_PLACE_ALL_LIST = "all_list";
    public static final String ADS_PLACE_SPLASH_ONE = "splash";
    /**
     * This language name and CHIN_SERVER_LANGUAGE_ID belong to the same language, so change them
     * together.
     */
    public static final String CHIN_LANGUAGE = "Chin";
    public static final int CHIN_SERVER_LANGUAGE_ID = 8;
    public static final String ACCOUNTTYPE ="com.zenveren.mayonline.myan.app";
    /**
     * The value is ACCOUNTTYPE with ".sync" appended, but written out as its own literal. Editing
     * one does not update the other.
     */
    public static final String AUTHORITY ="com.zenveren.mayonline.myan.app.sync";
    public static final String CORRECT = "CORRECT";
    public static final String BABYBORN = "babyborn";
    public static final String COVID = "covid-19";
    public static final String CHSP_TB = "TB";
    public static final String CHSP_MALARIA = "Malaria";
    public static final String CHSP_NUTRITION = "Nutrition";
    public static final String CHSP_INFECTIOUS = "Diarrhea and Infectious";
    /**
     * Each file-name constant is the exact name the data is stored under. Renaming one points
     * reads at a different file, so data saved under the old name is no longer loaded.
     */
    public static final String COMMITMENT_SAVE_FILE_NAME = "CommitmentSaved.json";
    public static final String COVID_19_CHAPTER_SAVE_FILE_NAME = "Covid19ChapterSaved.json";
    /**
     * This name has no ".json" suffix, and neither does COVID_19_CHAPTER_DETAIL, unlike the names
     * around them. The string is used exactly as written.
     */
    public static final String COVID_19_E_MODULE_SAVED_FILE_NAME = "Covid19EModuleSaved";
    public static final String COVID_19_CHAPTER_DETAIL = "Covid19ChapterDetail";
    public static final String COMMENT_TEMP_SAVED_FILE_NAME = "CommentTempSaved.json";
    /**
     * The KPI labels and the ids below line up by meaning: HEALTH_INSURANCE with 1 and SAVE_MONEY
     * with 2. Keep the pairs in step when adding one.
     */
    public static final String AIA_HEALTH_INSURANCE_KPI = "HEALTH_INSURANCE";
    public static final String AIA_SAVE_MONEY_KPI = "SAVE_MONEY";
    public static final int AIA_HEALTH_INSURANCE = 1;
    public static final int AIA_SAVE_MONEY = 2;

    /**
     * Each chapter label group below holds one value for each of nine language suffixes. A new
     * language needs an entry in every group. The order of suffixes varies from group to group, so
     * match entries by name, not by position.
     */
    public static final String COVID_19_CHAPTER_ARTICLE_BURMA = "\u1006\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u1038\u1019\u103b\u102c\u1038";
    public static final String COVID_19_CHAPTER_ARTICLE_CHIN = "Covid-19 kong ca thluan pawl";
    public static final String COVID_19_CHAPTER_ARTICLE_KAYAH = "\ua90a\ua925\ua92c\ua920\ua924-\ua901\ua909 \ua912\ua91f\ua922\ua927\ua92c\ua91a\ua922\ua92d\ua912\ua91f\ua922\ua92d \ua922\ua92c\ua91a\ua924\ua92c\ua922\ua92c\ua90a\ua91b\ua922\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String COVID_19_CHAPTER_ARTICLE_KACHIN = "Covid \u2013 19 sumhpa laika  ni";
    public static final String COVID_19_CHAPTER_ARTICLE_MON = "\u101c\u102d\u1000\u103a\u1015\u101b\u1031\u105a\u103a\u1006\u1031\u105a\u103a\u1005\u1015\u103a\u1000\u1035\u102f \u1002\u1040\u103a\u1017\u1031\u1010\u103a \u1041\u1049 \u1002\u1019\u1060\u102d\u102f\u105a\u103a ";
    public static final String COVID_19_CHAPTER_ARTICLE_RAKHINE = "\u1000\u102d\u102f\u1017\u1005\u103a - \u1041\u1049 \u1006\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u1038\u1010\u102d";
    public static final String COVID_19_CHAPTER_ARTICLE_POE = "\u1000\u102d\u102f\u101d\u103a\u1017\u1031\u101d\u103a\u1037-\u1041\u1049 \u101c\u102d\u1000\u103a\u101e\u102c\u1011\u102d\u1004\u103a\u108b\u101c\u103a\u102f\u1016\u1038";
    public static final String COVID_19_CHAPTER_ARTICLE_SHAN = "\u1015\u1030\u1010\u103a\u1087\u1075\u1082\u103a\u1062\u1019\u103a\u1038 \u1010\u1062\u1004\u103a\u1038\u1015\u1035\u107c\u103a \u1076\u1030\u101d\u103a\u1087\u101d\u102d\u1010\u103a\u1087";
    public static final String COVID_19_CHAPTER_ARTICLE_SAKAW = "\u1000\u102d\u1018\u1037\u1063\u103a\u1041\u1049\u1021\u1002\u1037\u1062\u103a\u1021\u1000\u103b\u102d\u1064\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";

    public static final String COVID_19_CHAPTER_WATCH_BURMA = "\u1000\u103c\u100a\u1037\u103a\u1019\u100a\u103a";
    public static final String COVID_19_CHAPTER_WATCH_CHIN = "Zoh kaduh";
    public static final String COVID_19_CHAPTER_WATCH_KACHIN = "Htai na";
    public static final String COVID_19_CHAPTER_WATCH_KAYAH = "\ua919\ua922\ua917\ua925\ua92d\ua917\ua91b\ua922";
    public static final String COVID_19_CHAPTER_WATCH_MON = "\u1012\u1038\u101b\u1036\u105a\u103a";
    public static final String COVID_19_CHAPTER_WATCH_POE = "\u1019\u103a\u102f\u101a\u1031\u102c\u101d\u103a\u108b";
    public static final String COVID_19_CHAPTER_WATCH_RAKHINE = "\u1000\u103c\u100a\u1037\u103a\u1019\u1031";
    public static final String COVID_19_CHAPTER_WATCH_SAKAW = "\u1015\u1000\u1000\u103d\u1062\u103a\u1021\u102e\u1064";
    public static final String COVID_19_CHAPTER_WATCH_SHAN = "\u1010\u1030\u107a\u103a\u1038";

    public static final String COVID_19_CHAPTER_TIP_BURMA = "\u1019\u103e\u1010\u103a\u101e\u102c\u1038\u101b\u1014\u103a\u1019\u103b\u102c\u1038";
    public static final String COVID_19_CHAPTER_TIP_CHIN = "I Cinken/theih ding pawl";
    public static final String COVID_19_CHAPTER_TIP_KACHIN = "Matsing ra ai lam ni";
    public static final String COVID_19_CHAPTER_TIP_KAYAH = "\ua91c\ua91f\ua922\ua929\ua912\ua91f\ua925\ua92d\ua917\ua922\ua92c\ua914\ua91f\ua924 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String COVID_19_CHAPTER_TIP_MON = "\u1010\u105a\u103a\u101e\u1019\u1039\u1010\u102e\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
    public static final String COVID_19_CHAPTER_TIP_POE = "\u1011\u1036\u1004\u103a\u100f\u102c\u1004\u103a\u1038\u1016\u102b\u105c\u1038\u101c\u103a\u102f\u1016\u1038";
    /**
     * This holds the same escape sequence as COVID_19_CHAPTER_TIP_BURMA. Editing one leaves the
     * other unchanged.
     */
    public static final String COVID_19_CHAPTER_TIP_RAKHINE = "\u1019\u103e\u1010\u103a\u101e\u102c\u1038\u101b\u1014\u103a\u1019\u103b\u102c\u1038";
    public static final String COVID_19_CHAPTER_TIP_SAKAW = "\u1010\u1062\u103a\u1010\u102d\u1062\u103a\u1014\u102e\u1063\u103a\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";
    public static final String COVID_19_CHAPTER_TIP_SHAN = "\u1076\u1031\u1083\u1088\u107d\u1062\u1004\u103a\u1089\u1010\u103d\u1004\u103a\u1038\u00a0";

    public static final String COVID_19_CHAPTER_READ_BURMA = "\u1016\u1010\u103a\u1019\u100a\u103a";
    public static final String COVID_19_CHAPTER_READ_CHIN = "Rel kaduh";
    public static final String COVID_19_CHAPTER_READ_KACHIN = "Hti Na";
    /**
     * The Kayah read and answer labels end in ", " as written. Anything that concatenates them
     * gets that separator as well.
     */
    public static final String COVID_19_CHAPTER_READ_KAYAH = "\ua91f\ua923\ua917\ua91b\ua922, ";
    public static final String COVID_19_CHAPTER_READ_MON = "\u1012\u1038\u1017\u103e\u103a";
    public static final String COVID_19_CHAPTER_READ_POE = "\u1019\u103a\u102f\u1015\u101d\u103a\u108b";
    public static final String COVID_19_CHAPTER_READ_RAKHINE = "\u1016\u1010\u103a\u1019\u1031";
    public static final String COVID_19_CHAPTER_READ_SAKAW = "\u1015\u1000\u1016\u1038\u1021\u102e\u1064";
    public static final String COVID_19_CHAPTER_READ_SHAN = "\u1022\u1062\u107c\u103a\u1087";

    public static final String COVID_19_CHAPTER_ANSWER_BURMA = "\u1016\u103c\u1031\u1019\u100a\u103a";
    /**
     * The trailing space is part of the value.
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
     * This value starts with a space, unlike the other video labels. The space is part of the
     * value and counts in any equality check.
     */
    public static final String COVID_19_CHAPTER_VIDEO_SAKAW = " \u1000\u102d\u1018\u1037\u1063\u103a\u1041\u1049\u1010\u1062\u103a\u101e\u1037\u1063\u103a\u100a\u102b\u1014\u1062\u103a\u1015\u1062\u103a\u1010\u1062\u103a\u1002\u102e\u1064\u1019\u1030\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";
    public static final String COVID_19_CHAPTER_VIDEO_SHAN = "\u1076\u1085\u1015\u103a\u1038\u1010\u1030\u1004\u103a\u1089\u107c\u102d\u1030\u1004\u103a \u1010\u1062\u1004\u103a\u1038\u1081\u1030\u1089\u1075\u1035\u101d\u103a\u1087\u101c\u1030\u107a\u103a\u1088 \u1010\u1062\u1004\u103a\u1038\u1015\u1035\u107c\u103a \u1076\u1030\u101d\u103a\u1087\u101d\u102d\u1010\u103a\u1087";

}
