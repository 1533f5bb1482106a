package com.zenveren.mayonline.myan.app.helper;

/**
 * All fields are static final and set from literals, so they are compile-time constants that javac
 * copies into every class that uses them. After changing a value, rebuild those classes as well,
 * or they keep the old value.
 */
public class MyConstant {

    /**
     * The value is all lower case, unlike most values here. Java string equality is
     * case-sensitive, so "Other" or "OTHER" will not match this.
     */
    public static final String OTHER = "other";
    public static final String OTHER_CAREGIVER = "OtherCaregiver";
    public static final String PENDING_STAGE = "Pending";
    /**
     * The value spells "Kayin", while the audio path below uses "PoeKaren". The two do not match
     * each other and must each be kept exactly as written.
     */
    public static final String POE_KAYIN_LANGUAGE = "PoeKayin";
    /**
     * This is a one-letter value, and the sub-category name below is a two-letter one. They are
     * used as saved file names, so changing either makes them differ from names already written
     * under the old values.
     */
    public static final String PORTAL_CAT_SAVED_FILE_NAME = "C";
    public static final String PORTAL_SUB_CAT_SAVED_FILE_NAME = "SC";
    public static final String POSITION_LEFT = "Left";
    /**
     * This is lower case, like OTHER. Any string compared to it must match the case exactly.
     */
    public static final String PREGNANT = "pregnant";
    /**
     * The value is a relative path ending in a slash. Whatever is appended to it goes straight
     * after that slash, with no separator added.
     */
    public static final String PoeKarenAudioPath = "songs/PoeKarenAudio/";

    public static final String PRODUCT_ITEM_LIST = "product_item_list";

    public static final String PRODUCT_PREGNANT = "product_pregnant";
    public static final String PRODUCT_BABY = "product_baby";
    public static final String PRODUCT_OWNER = "product_owner";

    public static final String NUTRITION_LOCAL_VIDEO_TEXT_SHAN = "\u1076\u1085\u1015\u103a\u1038\u1081\u1062\u1004\u103a\u1088\u1010\u1030\u1004\u103a\u1089\u107c\u102d\u102f\u1004\u103a";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_SAKAW = "\u1018\u1036\u1062\u103a\u1012\u1036\u1062\u103a\u1021\u102d\u1063\u103a (\u1010\u1062\u103a\u1002\u102e\u1064\u1019\u1030)";

    /**
     * Each quiz text comes as one constant per language suffix, and the suffixes present differ by
     * group. For example, TEXT_1 has TAAUNG but no BURMA, while TEXT_2 has BURMA but no TAAUNG.
     */
    public static final String QUIZ_COMPLETE_SAVE_RESULT_BURMA = "\u101b\u1019\u103e\u1010\u103a\u1019\u103b\u102c\u1038\u101e\u102d\u1019\u103a\u1038\u1006\u100a\u103a\u1038\u1019\u100a\u103a";
    public static final String QUIZ_COMPLETE_SEND_RESULT_BURMA = "\u101b\u1019\u103e\u1010\u103a\u1019\u103b\u102c\u1038\u1015\u1031\u1038\u1015\u102d\u102f\u1037\u101b\u1014\u103a";

    /**
     * The Latin-script texts are plain literals, unlike the escaped ones around them.
     */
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

    public static final String QUIZ_COMPLETE_TEXT_1_SHAN = "\u101a\u102d\u1004\u103a\u1038\u101c\u102e\u1078\u103d\u1019\u103a\u1038";
    public static final String QUIZ_COMPLETE_TEXT_1_TAAUNG = "\u101b\u103b\u1036\u1014\u103a \u100a\u103e\u102d\u102f ; \u1010\u102d\u1030 ; \u1002\u102f\u1004\u103a\u1019\u102e\u1021\u1031\u1037";
    public static final String QUIZ_COMPLETE_TEXT_1_SAKAW = "\u1000\u1010\u102d\u1064 \u1012\u102d\u1063\u103a\u1015\u1010\u103c\u1062\u1064\u1018\u1063\u103a\u1014\u1064";
    public static final String QUIZ_COMPLETE_TEXT_1_MON = "\u1000\u1031\u1010\u103a\u1002\u102f\u100f\u103a\u1005\u101b\u102c\u1032\u1000\u103d\u1031\u1036\u101b";
    public static final String QUIZ_COMPLETE_TEXT_1_RAKHINE = "\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u101b\u1031";
    public static final String QUIZ_COMPLETE_TEXT_1_KAYAH = "\ua91e\ua922\ua927\ua90a\ua91a\ua91f\ua922\ua926\ua92d\ua91e\ua922\ua927\ua91c\ua91f\ua922\ua92a\ua92d\ua91c\ua922\ua92d";
    public static final String QUIZ_COMPLETE_TEXT_1_POE = "\u1011\u102d\u102f\u1004\u103a\u101e\u102c\u1037\u105c\u1038\u1006\u1031\u101d\u103a";
    public static final String QUIZ_COMPLETE_TEXT_1_CHIN = "Kan in lomhpi";
    /**
     * The trailing space belongs to the value. Concatenating, measuring or comparing this string
     * includes it, so "arawng la ga ai" without the space is not equal to it.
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

    public static final String QUIZ_ANSWER_TAAUNG = "\u1012\u102e\u1015\u1039\u101c\u102b\u1014\u103a";

    /**
     * The embedded \n characters split the text over three lines. The second break is followed by
     * a space, so the third line starts with a space.
     */
    public static final String QUIZ_COMPLETE_WARNING_TEXT_BURMA = "\u101e\u1004\u103a \u101b\u101b\u103e\u102d\u1011\u102c\u1038\u1010\u1032\u1037 \u101b\u1019\u103e\u1010\u103a\u1021\u1010\u102d\u1021\u1000\u103b\u1000\u102d\u102f\n\u101e\u102d\u101b\u103e\u102d\u101b\u1014\u103a\u1021\u1010\u103d\u1000\u103a \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u1037\u103a\u1011\u102c\u1038\u1015\u1031\u1038\u1016\u102d\u102f\u1037\n \u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u1010\u101a\u103a\u1014\u1031\u102c\u103a\u104b";
    public static final String QUIZ_COMPLETE_WARNING_TEXT_CHIN = "Na hmak hmuhmi dik tein theih nak ding caah internet on a hau.";
    public static final String QUIZ_COMPLETE_WARNING_TEXT_KACHIN = "Nang lu tawn da ai masat tup hkrak hpe chye lu na matu lamu gan hkau( internet) hpaw da na matu ra nga ai";

    /**
     * This value ends in a space after the final escape. Comparisons and length counts include
     * that space.
     */
    public static final String QUIZ_COMPLETE_THANK_TEXT_SHAN = "\u1004\u102d\u107c\u103a\u1038\u1078\u1030\u1019\u103a\u1038\u1010\u103d\u107c\u103a\u1088\u1010\u1083\u1087\u1031\u1076\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u1076\u1083\u1088\u104b ";
    public static final String QUIZ_COMPLETE_THANK_TEXT_TAAUNG = "\u1001\u102d\u1030\u100a\u103a\u1019\u102e  \u1015\u1039\u101c\u102b\u1014\u103a\u1012\u1032 ; \u100a\u102c\u1001\u102d\u1030\u100a\u103a \u1012\u102e\u1014\u103a\u101b\u102c\u103a\u1037 \u100a\u103e\u102d\u102f ; \u100a\u103e\u102d\u102f ; \u1019\u102e\u1021\u1031\u1037";
    public static final String QUIZ_COMPLETE_THANK_TEXT_KACHIN = "Htai ya ai majaw chyeju kaba sai.";

    public static final String QUIZ_COMPLETE_RESULT_RESPONSE_TEXT_TAAUNG = "\u1000\u1031\u102f\u102c\u103a\u1019\u103a \u1001\u102d\u1030\u100a\u103a \u1015\u103a\u102f\u1014\u103a \u1015\u1039\u101c\u102b\u1014\u103a \u1019\u102e\u1012\u102e\u1014\u103a.";
    public static final String QUIZ_COMPLETE_RESULT_RESPONSE_TEXT_SHAN = "\u1078\u103d\u1019\u103a\u1038\u101c\u1030\u107a\u103a\u1088\u1031\u1076\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u101e\u1030\u1031\u101e";
    public static final String QUIZ_COMPLETE_RESULT_RESPONSE_TEXT_KACHIN = "Nang htai ai lam hte maren";

    public static final String QUIZ_COMPLETE_ALL_TEXT_2_SHAN = "\u1081\u1035\u1010\u103a\u1038\u101a\u101d\u103a\u1089\u1075\u1082\u103a\u1062\u1087\u1076\u1031\u1083\u1088\u1011\u1062\u1019\u103a\u101c\u1015\u103a\u1038 \u1076\u1031\u1083\u1088\u107c\u102d\u102f\u1004\u103a\u1088";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_BURMA = "\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1019\u1031\u1038\u1001\u103d\u1014\u103a\u1038\u1019\u103b\u102c\u1038\u1016\u103c\u1031\u1006\u102d\u102f\u1019\u103e\u102f\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1015\u102b\u1015\u103c\u102e";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_MON = "\u101e\u105f\u102c\u1014\u103a\u101e\u103d\u101f\u103a\u101e\u103d\u1000\u103a\u1005\u1019\u103a\u1025\u102c\u100f\u103a\u1002\u103e\u103a \u1010\u102f\u1032\u1012\u103e\u103a\u1021\u102c\u101b";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_RAKHINE = "\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1019\u102d\u1014\u103a\u1038\u1001\u103d\u1014\u103a\u1038\u1010\u102d\u1016\u103c\u1031\u1006\u102d\u102f\u1019\u1030\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1015\u102b\u101a\u102c";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_SAKAW = "\u1010\u1062\u103a\u101e\u1036\u1000\u103d\u1062\u103a\u1005\u1036\u1038\u1006\u1062 \u1010\u1016\u1063\u103a \u1005\u1036\u1038\u1006\u1062\u101d\u1036\u101c\u1036";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua917\ua91f\ua922\ua929\ua92c\ua913\ua90c\ua923\ua92d\ua91f\ua922\ua92a \ua912\ua91f\ua922\ua927\ua92c\ua90f\ua922\ua928\ua92c\ua918\ua91b\ua922\ua92d\ua917\ua91b\ua922 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c \ua91f\ua922\ua92a\ua92f";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_POE = "\u101c\u102f\u1004\u103a\u108b\u1025\u102c\u100f\u103a\u1006\u103a\u102f\u1021\u1004\u103a\u1038\u1005\u102c\u101c\u103a\u102f\u1016\u1038 \u1006\u103a\u102f\u100d\u102d\u102f\u101d\u103a\u1005\u1032\u101f\u103e\u1036\u1004\u103a\u1000\u1032\u101d\u1031\u1037\u101a\u102f\u1002\u103a";
    /**
     * The trailing space after "dih." is part of the value. Trimming it changes equality with the
     * stored string.
     */
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_CHIN = "Thluakleh biahalnak pawl na phit dih. ";
    public static final String QUIZ_COMPLETE_ALL_TEXT_2_KACHIN = "Nyan chyam san htai ni htai ai lam ngut kre sai";

    /**
     * This is an int compile-time constant like the strings, so users compiled against it hold the
     * literal 2 until they are rebuilt.
     */
    public static final int POE_SERVER_LANGUAGE_ID = 2;



    // Push Notification
    public static final String PUSH_NOTIFICATION_DIALOG_SERVICE = "SendPushNotificationCount";
    /**
     * These type values are exact-case strings. Matching against "nrc" or "general" fails with
     * equals.
     */
    public static final String PUSH_NOTI_NRC = "NRC";
    public static final String PUSH_NOTI_GENERAL = "General";


    private static final int PORT = 1883;

}
