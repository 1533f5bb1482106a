package com.zenveren.mayonline.myan.app.helper;

/**
 * Holds fixed display text for each supported language, grouped by screen. All values are
 * compile-time constants, so Java copies them into every class that uses them. After a value
 * changes, those classes must be recompiled or they keep showing the old text.
 */
public class MyConstant {

    /**
     * Relation labels are plain capitalised English words. A comparison with String.equals is
     * case-sensitive, so "brother" would not match RELATION_BROTHER.
     */
    public static final String RELATION_BROTHER = "Brother";
    public static final String RELATION_SISTER = "Sister";
    public static final String RELATION_OTHERS = "Others";

    /**
     * The older-generation relations form a separate block from the siblings and RELATION_OTHERS,
     * but all of them are ordinary independent strings.
     */
    public static final String RELATION_FATHER = "Father";
    public static final String RELATION_MOTHER = "Mother";
    public static final String RELATION_UNCLE = "Uncle";
    public static final String RELATION_AUNT = "Aunt";
    public static final String RELATION_GRANDFATHER = "Grandfather";
    public static final String RELATION_GRANDMOTHER = "Grandmother";

    /**
     * The display name and the numeric id are two separate constants with no link in code.
     * Changing one does not update the other.
     */
    public static final String RAKHINE_LANGUAGE        = "Rakhine";
    /**
     * This is an int, not a String, so it cannot be compared directly with RAKHINE_LANGUAGE. Each
     * value is used in its own context.
     */
    public static final int    RAKHINE_SERVER_LANGUAGE_ID = 7;



    /*<--- retry_layout language view text related constants ---->*/
    public static final String RETRY_LAYOUT_TEXT_MON = "\u1005\u105f\u1033\u1005\u105f\u1010\u103a\u101c\u102c\u105a\u103a\u1021\u1031\u1014\u103a\u1010\u102c\u1014\u1031\u1010\u103a\u1007\u1000\u102f\u100a\u102d";
    /**
     * The retry texts are covered for MON, KACHIN, CHIN, KAYAH, RAKHINE, BURMA, SAKAW and POE. No
     * SHAN or TAAUNG retry text is defined in this class.
     */
    public static final String RETRY_LAYOUT_TEXT_KACHIN = "Nang na  gan hkau matu mahkai lam(internet connection) hpe jep u";
    public static final String RETRY_LAYOUT_TEXT_CHIN = "Internet line kha check";
    public static final String RETRY_LAYOUT_TEXT_KAYAH = "\ua917\ua91b\ua922 \ua912\ua91f\ua922\ua92d\ua912\ua91f\ua922\ua929\ua92c\ua914\ua91f\ua924 \ua90b\ua91b\ua922\ua929\ua92d\ua91e\ua91b\ua922 \ua914\ua91f\ua922\ua927\ua92c \ua922\ua929\ua92c\ua912\ua922\ua92c\ua914\ua922\ua927 \ua90a\ua922\ua92a\ua92c\ua914\ua922\ua927\ua92c\ua90f\ua91b\ua922\ua929\ua92c \ua914\ua90c\ua923\ua92c\ua91c\ua922\ua929\ua92f";
    /**
     * RAKHINE and BURMA are separate constants even where their escapes look close. They differ in
     * places, so one cannot stand in for the other.
     */
    public static final String RETRY_LAYOUT_TEXT_RAKHINE = "\u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u102e\u1038\u1015\u102b";
    public static final String RETRY_LAYOUT_TEXT_BURMA = "\u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b";
    public static final String RETRY_LAYOUT_TEXT_SAKAW = "\u1019\u1064\u1000\u103d\u1062\u103a \u1014 \u1021\u1037\u1011\u1062\u1063\u103a\u1014\u1032\u1038 \u1021\u1000\u103d\u102e\u1064 \u1014\u1037\u1063\u103a \u1010\u1014\u1037\u1063\u103a";
    public static final String RETRY_LAYOUT_TEXT_POE = "\u100f\u103a\u102f\u101d\u1031\u1037 \u1021\u1031\u1014\u103a\u1010\u102c\u100f\u101a\u103a\u1037 \u1000\u1036\u1004\u103a\u100f\u101a\u103a\u101a\u103e\u1031\u1014\u103a\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1006\u105f\u102d\u102f\u101d\u103a\u101a\u1031\u102c\u101d\u103a\u108b\u105c\u1038\u101c\u102c\u108b\u1021\u103a\u102f";


    /*<--- warning text - when user want some quiz what is completed constants ---->*/
    public static final String QUIZ_COMPLETE_WARNING_TEXT_MON = "\u101e\u103d\u1000\u103a\u1002\u103d\u1036\u1010\u102e\u1005\u105f\u1010\u103a\u1019\u105e\u1038\u100d\u102c\u1036\u100d\u102c\u1036\u1015\u103c\u1015\u103c\u1002\u103e\u103a \u1019\u1039\u1012\u1038\u1015\u1036\u1000\u103a\u101c\u1040\u103a\u101c\u102c\u105a\u103a\u1021\u1031\u1014\u103a\u1010\u102c\u1014\u1031\u1010\u103a\u1011\u1031\u1000\u103a\u101b\u104b";
    /**
     * The completion warnings are covered for MON, POE, KAYAH, RAKHINE, SHAN and SAKAW. No KACHIN,
     * CHIN or BURMA warning is defined here.
     */
    public static final String QUIZ_COMPLETE_WARNING_TEXT_POE = "\u100f\u103a\u102f\u100f\u1031\u101d\u103a\u108b\u101d\u101a\u103a\u1021\u103e\u103a\u101d\u1031\u1037 \u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u1021\u103a\u102f\u1011\u102c\u1021\u103a\u102f\u1011\u103b\u102c\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u105c\u1031\u1037\u1019\u103a\u102f\u101e\u103e\u103a\u1031\u101a\u102c\u1037\u101e\u102d\u102f\u101d\u103a\u1021\u103a\u102f\u101f\u103e\u1004\u103a\u108b \u1019\u103a\u102f\u105c\u1038\u1015\u102f\u1002\u103a\u1011\u1004\u103a\u1038\u1021\u1031\u1014\u103a\u1010\u102c\u100f\u101a\u103a\u1037\u101e\u102e\u1038 \u1010\u102d\u1000\u103a\u105c\u1038\u101d\u1031\u1037\u1006\u1031\u101d\u103a\u108b\u101f\u103e\u101d\u103a\u108b";
    public static final String QUIZ_COMPLETE_WARNING_TEXT_KAYAH = "\ua91e\ua91b\ua922\ua916\ua922\ua928 \ua914\ua91f\ua922\ua927\ua92c \ua90a\ua91f\ua922\ua926 \ua91e\ua922\ua927\ua911\ua922\ua929\ua92d \ua914\ua922 \ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua91c\ua91f\ua922\ua92a\ua92d\ua915\ua91c\ua924\ua92d \ua919\ua922\ua912\ua922\ua929\ua92d \ua914\ua90c\ua923\ua92c \ua922\ua92c\ua911\ua922\ua929\ua92d \ua914\ua91f\ua922\ua927\ua92c \ua912\ua925\ua92d\ua919\ua922\ua927\ua92c \ua919\ua922\ua917\ua925\ua92d\ua925\ua92c\ua914\ua91f\ua924 \ua914\ua91f\ua922\ua927\ua92c \ua922\ua929\ua92c\ua912\ua922\ua92c\ua914\ua922\ua927 \ua914\ua90c\ua923\ua92c\ua92f";
    /**
     * This value contains two \n line breaks, so it spans three lines when shown. Any view
     * displaying it must allow multiple lines.
     */
    public static final String QUIZ_COMPLETE_WARNING_TEXT_RAKHINE = "\u101e\u1004\u103a \u101b\u101f\u102d\u1011\u102c\u1038\u101b\u1031 \u101b\u1019\u103e\u1010\u103a \u1021\u1010\u102d\u1021\u1000\u103b\u1000\u102d\u102f \n\u101e\u102d\u101f\u102d\u1016\u102d\u102f\u1037\u1021\u1010\u103d\u1000\u103a \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u1037\u103a\u1011\u102c\u1038\u1015\u102e\u1038\u1016\u102d\u102f\u1037 \n\u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101b\u1031";
    public static final String QUIZ_COMPLETE_WARNING_TEXT_SHAN = "\u107c\u1004\u103a\u1087\u1081\u1082\u103a\u1088\u1010\u1031\u101c\u1086\u1088\u1081\u1030\u1089\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088\u1010\u1062\u1004\u103a\u1038\u101e\u1035\u1004\u103a\u1088 \u107d\u1030\u107a\u103a\u1087\u1015\u107c\u103a\u1022\u102d\u107c\u103a\u1087\u1010\u1083\u1087\u107c\u1035\u1010\u103a\u1087";
    public static final String QUIZ_COMPLETE_WARNING_TEXT_SAKAW = "\u1021\u102e\u1038\u1011\u102e\u1063\u103a\u1012\u1036\u102c\u103a\u1003\u1038 \u1021\u1037\u1011\u1062\u1063\u103a\u1014\u1032\u1038\u101c\u1062 \u1014\u1000\u101e\u1037\u1063\u103a\u100a\u102b \u1014\u1021\u1019\u1038 \u101c\u102e\u1064\u1010\u1036\u1062\u103a\u101c\u102e\u1064\u1006\u1032\u1038";

/*<--- result layout text related constants ---->*/
    public static final String QUIZ_RESULT_RIGHT_ANSWER_MON = "\u101e\u103d\u101f\u103a\u100d\u102c\u1036\u1019\u1036\u105a\u103a\u101b";
    /**
     * Each result label has its own constant per language. The right-answer and wrong-answer sets
     * cover the same nine languages: MON, KACHIN, CHIN, POE, KAYAH, RAKHINE, BURMA, SHAN and
     * SAKAW.
     */
    public static final String QUIZ_RESULT_RIGHT_ANSWER_KACHIN = "mahtai jaw ai";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_CHIN = "A phi na hman";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_POE = "\u1021\u103a\u102f\u1010\u1004\u103a\u1010\u101d\u103a\u1006\u1031\u101d\u103a\u108b\u101c\u103e\u103a";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua91f\ua922\ua927\ua92c \ua922\ua92c\ua912\ua925\ua92d \ua915\ua91a\ua922\ua927\ua92f";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_RAKHINE = "\u1021\u1016\u103c\u1031\u1019\u103e\u1014\u103a\u1015\u102b\u101b\u1031";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_BURMA = "\u1021\u1016\u103c\u1031\u1019\u103e\u1014\u103a\u1015\u102b\u101e\u100a\u103a";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_SHAN = "\u1076\u1031\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u1011\u102f\u1075\u103a\u1087";
    public static final String QUIZ_RESULT_RIGHT_ANSWER_SAKAW = "\u1010\u1062\u103a\u1005\u1036\u1038\u1006\u1062\u1010\u1062\u103a\u1014\u1037\u1063\u103a \u1019\u1064\u1018\u1063\u103a";

    public static final String QUIZ_RESULT_WRONG_ANSWER_MON = "\u101e\u103d\u101f\u103a\u1017\u1060\u1031\u1010\u103a\u1019\u1036\u105a\u103a\u101b";
    public static final String QUIZ_RESULT_WRONG_ANSWER_KACHIN = "mahtai shut ai";
    public static final String QUIZ_RESULT_WRONG_ANSWER_CHIN = "A phi na palh";
    public static final String QUIZ_RESULT_WRONG_ANSWER_POE = "\u1021\u103a\u102f\u1010\u1004\u103a\u1010\u103a\u102f\u1016\u1060\u1038\u1006\u1031\u101d\u103a\u108b\u101c\u103e\u103a";
    public static final String QUIZ_RESULT_WRONG_ANSWER_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua91f\ua922\ua927\ua92c \ua922\ua92c\ua912\ua925\ua92d \ua912\ua925\ua92c\ua92f";
    public static final String QUIZ_RESULT_WRONG_ANSWER_RAKHINE = "\u1021\u1016\u103c\u1031\u1019\u103e\u102c\u1038\u1015\u102b\u101b\u1031";
    public static final String QUIZ_RESULT_WRONG_ANSWER_BURMA = "\u1021\u1016\u103c\u1031\u1019\u103e\u102c\u1038\u1015\u102b\u101e\u100a\u103a";
    public static final String QUIZ_RESULT_WRONG_ANSWER_SHAN = "\u1076\u1031\u1083\u1088\u1010\u103d\u1015\u103a\u1087\u1022\u1019\u103a\u1087\u1011\u102f\u1075\u103a\u1087";
    public static final String QUIZ_RESULT_WRONG_ANSWER_SAKAW = "\u1010\u1062\u103a\u1005\u1036\u1038\u1006\u1062\u1010\u1062\u103a\u1014\u1037\u1063\u103a \u1000\u1019\u1063\u103a";

    public static final String QUIZ_RESULT_EXPLAIN_MON = "\u1010\u105a\u103a\u101e\u1031\u102c\u105a\u103a\u1000\u101c\u1038";
    /**
     * The trailing space is part of the value. Trimming it changes the displayed string and its
     * length.
     */
    public static final String QUIZ_RESULT_EXPLAIN_KACHIN = "sang lang ai lam ";
    public static final String QUIZ_RESULT_EXPLAIN_CHIN = "Fianter nak";
    public static final String QUIZ_RESULT_EXPLAIN_POE = "\u1006\u103a\u102f\u1000\u1060\u103a\u102f\u1006\u102d\u1004\u103a\u1037";
    public static final String QUIZ_RESULT_EXPLAIN_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua91f\ua922\ua929\ua90f\ua925\ua92c\ua91c\ua91f\ua90c\ua923\ua92d";
    /**
     * RAKHINE and BURMA hold identical escapes here, but they remain two constants.
     */
    public static final String QUIZ_RESULT_EXPLAIN_RAKHINE = "\u101b\u103e\u1004\u103a\u1038\u101c\u1004\u103a\u1038\u1001\u103b\u1000\u103a";
    public static final String QUIZ_RESULT_EXPLAIN_BURMA = "\u101b\u103e\u1004\u103a\u1038\u101c\u1004\u103a\u1038\u1001\u103b\u1000\u103a";
    public static final String QUIZ_RESULT_EXPLAIN_SHAN = "\u1076\u1031\u1083\u1088\u101e\u1015\u103a\u1038\u101c\u1085\u1004\u103a\u1038";
    public static final String QUIZ_RESULT_EXPLAIN_SAKAW = "\u1010\u1062\u103a\u1015\u102c\u103a\u1016\u103b\u102b\u101b\u103e\u1032\u1010\u1062\u103a";
    /**
     * TAAUNG appears only in the explain and next groups.
     */
    public static final String QUIZ_RESULT_EXPLAIN_TAAUNG = "\u1002\u103c\u100a\u103a \u1015\u1039\u101c\u102b\u1004\u103a";

    public static final String QUIZ_RESULT_NEXT_MON = "\u1006\u1000\u103a\u1021\u102c\u1015\u1060\u1014\u103a\u100f\u1031\u102b\u105a\u103a";
    /**
     * The leading space is part of the value. Its length is one more than the visible words.
     */
    public static final String QUIZ_RESULT_NEXT_KACHIN = " shawng de matut sa na";
    public static final String QUIZ_RESULT_NEXT_CHIN = "Hmai kal nak";
    public static final String QUIZ_RESULT_NEXT_POE = "\u1019\u103a\u102f\u101c\u1031\u101d\u103a\u1011\u102f\u1002\u103a\u101c\u103a\u102f\u101a\u102c\u1037\u100d\u102c\u103a";
    public static final String QUIZ_RESULT_NEXT_KAYAH = "\ua921\ua91b\ua923\ua915\ua91f\ua925\ua918\ua923\ua911\ua922\ua929\ua92d";
    public static final String QUIZ_RESULT_NEXT_RAKHINE = "\u101b\u103e\u1031\u1037\u1006\u1000\u103a\u101c\u102c\u1038\u1019\u1031";
    public static final String QUIZ_RESULT_NEXT_BURMA = "\u101b\u103e\u1031\u1037\u1006\u1000\u103a\u101e\u103d\u102c\u1038\u1019\u100a\u103a";
    public static final String QUIZ_RESULT_NEXT_SHAN = "\u1075\u1082\u103a\u1062\u1087\u1010\u1062\u1004\u103a\u1038\u107c\u1083\u1088";
    public static final String QUIZ_RESULT_NEXT_SAKAW = "\u1000\u101c\u1032\u1064 \u1006\u1030\u100a\u102b";
    public static final String QUIZ_RESULT_NEXT_TAAUNG = "\u1012\u102e\u1006\u102e\u102f\u1015\u103a\u101c\u102c\u103a ; \u101b\u1021\u102c\u1010\u103a";
    /**
     * NO_MARK is a complete label on its own. It does not combine with the GET_MARK parts.
     */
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
     * GET_MARK_1 and GET_MARK_2 are two separate parts of one result label, kept per language.
     * Their spacing is fixed in the values themselves. For example, POE part 1 ends with a space
     * and KACHIN part 2 ends with a space, while most others have none.
     */
    public static final String QUIZ_RESULT_GET_MARK_1_MON = "\u1019\u105e\u1038";
    public static final String QUIZ_RESULT_GET_MARK_1_KACHIN = "Nang";
    public static final String QUIZ_RESULT_GET_MARK_1_CHIN = "Nangmah";
    /**
     * The trailing space is part of the value and sets the gap after this part.
     */
    public static final String QUIZ_RESULT_GET_MARK_1_POE = "\u100f\u103a\u102f ";
    public static final String QUIZ_RESULT_GET_MARK_1_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c";
    public static final String QUIZ_RESULT_GET_MARK_1_RAKHINE = "\u101e\u1004\u103a";
    public static final String QUIZ_RESULT_GET_MARK_1_BURMA = "\u101e\u1004\u103a";
    public static final String QUIZ_RESULT_GET_MARK_1_SHAN = "\u101e\u1030";
    public static final String QUIZ_RESULT_GET_MARK_1_SAKAW = "\u1014\u1064";

    public static final String QUIZ_RESULT_GET_MARK_2_MON = "\u1002\u103d\u1036\u1005\u105f\u1010\u103a\u101b";
    /**
     * The trailing space is part of the value and is kept when the string is joined or measured.
     */
    public static final String QUIZ_RESULT_GET_MARK_2_KACHIN = "masat lu ai ";
    public static final String QUIZ_RESULT_GET_MARK_2_CHIN = "Hmak na hmu";
    public static final String QUIZ_RESULT_GET_MARK_2_POE = "\u100f\u102c\u1004\u103a\u1038 \u100f\u1031\u101d\u103a\u1021\u103e\u103a\u101c\u103e\u103a";
    public static final String QUIZ_RESULT_GET_MARK_2_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua919\ua922\ua91b\ua922\ua929\ua92d\ua92f";
    public static final String QUIZ_RESULT_GET_MARK_2_RAKHINE = "\u1019\u103e\u1010\u103a \u101b\u101f\u102d\u101e\u100a\u103a";
    public static final String QUIZ_RESULT_GET_MARK_2_BURMA = "\u1019\u103e\u1010\u103a \u101b\u101b\u103e\u102d\u101e\u100a\u103a";
    public static final String QUIZ_RESULT_GET_MARK_2_SHAN = "\u101c\u1086\u1088\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
    /**
     * The literal text (-----) is part of the value and is shown exactly as written.
     */
    public static final String QUIZ_RESULT_GET_MARK_2_SAKAW = "\u1019\u1064\u1014\u1036\u1063\u103a (-----) \u1019\u1038";
}
