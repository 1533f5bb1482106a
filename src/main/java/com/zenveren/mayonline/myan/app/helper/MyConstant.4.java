package com.zenveren.mayonline.myan.app.helper;

/*
 * Localized nutrition text constants: alert descriptions and titles, chapter names,
 * articles, commitments, completion messages, entry labels and key messages.
 */
public class MyConstant {

    // Local Nutrition Alert data
    public static final String NUTRITION_ALERT_DESCRIPTION_RAKHINE = "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u1005\u103a\u1001\u102f\u1005\u102e\u101f\u102d \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1021\u101b\u102c\u1010\u102d\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u1037 \u104a \u1016\u103c\u1031\u1006\u102d\u102f\u1015\u103c\u102e\u1038\u1019\u101b\u102c \u1021\u1001\u103c\u102c\u1038\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u102d\u1000\u102d\u102f \u1040\u1004\u103a\u101b\u1031\u102c\u1000\u103a\u1014\u102d\u102f\u1004\u103a\u1019\u1031\u104b";
    /**
     * Every field here is a compile-time constant, so javac copies its value into each class that
     * reads it. After changing a value, recompile those classes too, or they keep the old text.
     */
    public static final String NUTRITION_ALERT_TITLE_RAKHINE = "\u101e\u1010\u102d\u1015\u102e\u1038\u1001\u103b\u1000\u103a";
    public static final String NUTRITION_ALERT_TITLE_CHIN = "Ralrin peknak";
    /**
     * Differs from the Rakhine title above by a single code point. The two are separate fields and
     * should not be swapped for each other.
     */
    public static final String NUTRITION_ALERT_TITLE_BURMA = "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a";
    /**
     * Only Rakhine, Shan, Sakaw, Mon and Poe have an alert description. Chin, Burma, Kayah and
     * Kachin have a title alone, so a lookup by language cannot assume both a title and a
     * description exist.
     */
    public static final String NUTRITION_ALERT_DESCRIPTION_SHAN = "\u1022\u1062\u107c\u103a\u1087\u1081\u1030\u101d\u103a\u1076\u1031\u1083\u1088\u1075\u1030\u1088\u1010\u103d\u107c\u103a\u1088\u101e\u1031\u101a\u101d\u103a\u1089\u101c\u1084\u1088 \u1078\u1004\u103a\u1087\u1078\u1062\u1004\u103a\u1088\u1076\u101d\u103a\u1088\u1010\u103d\u1015\u103a\u1088\u101c\u1086\u1088\u1011\u1085\u1004\u103a\u1088\u107c\u102d\u102f\u1004\u103a\u1088\u1010\u103d\u107c\u103a\u1088";
    public static final String NUTRITION_ALERT_TITLE_SHAN = "\u1076\u1031\u1083\u1088\u107d\u1062\u1004\u103a\u1089";
    /**
     * Kayah strings use code points from U+A900 upward, the Kayah Li block, while the
     * Myanmar-script languages stay within U+1000 to U+109F.
     */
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
     * One article heading per language, nine in all, matching the nine alert titles above.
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
     * Title and text are paired per language. Every COMMIT_TITLE value ends with a space and the
     * matching COMMITMENT_TEXT does not, so trimming the title or comparing it with an unspaced
     * string changes the result.
     */
    public static final String NUTRITION_LOCAL_COMMITMENT_TEXT_RAKHINE = "\u1000\u1010\u102d\u1015\u103c\u102f \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a\u1010\u102d";

    public static final String NUTRITION_LOCAL_COMMIT_TITLE_CHIN = "Tuahser nak ";
    public static final String NUTRITION_LOCAL_COMMITMENT_TEXT_CHIN = "Tuahser ding pawl";

    /**
     * Same value as NUTRITION_LOCAL_COMMIT_TITLE_RAKHINE. It is kept as its own field so either
     * language can change without touching the other.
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
     * Each language has an ENTER, a COMPLETE and a KEY_MESSAGE text. Every COMPLETE value ends
     * with a trailing space, like the commitment titles.
     */
    public static final String NUTRITION_LOCAL_ENTER_TEXT_RAKHINE = "\u1040\u1004\u103a\u1019\u1031";
    public static final String NUTRITION_LOCAL_COMPLETE_TEXT_RAKHINE = "\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1019\u1030 ";
    public static final String NUTRITION_LOCAL_KEY_MESSAGE_RAKHINE = "\u1021\u1013\u102d\u1000\u101c\u102d\u101c\u102c\u101b\u1014\u103a";

    public static final String NUTRITION_LOCAL_ENTER_TEXT_CHIN = "ka lut lai";
    public static final String NUTRITION_LOCAL_COMPLETE_TEXT_CHIN = "Dih nak ";
    /**
     * LABEL_TEXT exists only for Chin, Burma, Kayah, Kachin and Mon. Rakhine, Shan, Sakaw and Poe
     * have no label field, so code selecting a label by language needs a case for its absence.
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
    /**
     * Unlike the other Kayah texts, this one contains ASCII commas and spaces between its Kayah Li
     * runs.
     */
    public static final String NUTRITION_LOCAL_LABEL_TEXT_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua91f\ua923, \ua912\ua91f\ua922\ua927\ua92c\ua912\ua925\ua92d\ua914\ua91f\ua924, \ua912\ua91f\ua922\ua927\ua92c\ua915\ua91f\ua922\ua928\ua92d\ua91e\ua922\ua927\ua911\ua922\ua929\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String NUTRITION_LOCAL_KEY_MESSAGE_KAYAH = "\ua91c\ua91f\ua922\ua929\ua915\ua91f\ua922\ua928\ua92d\ua91e\ua922\ua927\ua911\ua922\ua929\ua92d \ua912\ua91f\ua922\ua927\ua92c\ua91a\ua924\ua92c\ua90b\ua925\ua90b\ua91b\ua922\ua929\ua92c\ua91b\ua922\ua929\ua92d";

    public static final String NUTRITION_LOCAL_ENTER_TEXT_KACHIN = "shang na";
    public static final String NUTRITION_LOCAL_COMPLETE_TEXT_KACHIN = "ngut kre ai lam ";
    /**
     * Items are separated by commas with no following space, unlike the Chin and Burma labels.
     */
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

}
