package com.zenveren.mayonline.myan.app.helper;

public class MyConstant {

    /**
     * The LABEL_TEXT group covers only POE, RAKHINE, SAKAW and SHAN. Naming a LABEL_TEXT constant
     * for any other language here does not compile.
     */
    public static final String NUTRITION_LOCAL_LABEL_TEXT_POE = "\u1019\u103a\u102f\u1015\u101d\u103a\u108b\u104a \u1019\u103a\u102f\u1011\u1036\u1004\u103a\u100f\u102c\u1004\u103a\u1038\u104a \u1019\u103a\u102f\u1000\u103b\u101d\u103a\u101e\u105e\u102c\u1037\u101c\u103a\u102f\u1016\u1038";
    public static final String NUTRITION_LOCAL_LABEL_TEXT_RAKHINE = "\u1016\u1010\u103a\u101b\u1014\u103a\u104a \u1019\u103e\u1010\u103a\u101b\u1014\u103a\u104a \u101c\u102d\u101c\u102c\u101b\u1014\u103a\u1010\u102d";
    public static final String NUTRITION_LOCAL_LABEL_TEXT_SAKAW = "\u1010\u1062\u103a\u1019\u1064\u101c\u102d\u101c\u1062 \u1000\u1018\u1063\u103a\u1016\u1038, \u1010\u102d\u1062\u103a\u1014\u102e\u1063\u103a\u1016\u1036\u1038\u1003\u102c\u103a, \u1003\u102f\u1011\u1036\u1063\u103a\u101e\u1037\u1063\u103a\u100a\u102b \u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a";
    public static final String NUTRITION_LOCAL_LABEL_TEXT_SHAN = "\u1076\u1031\u1083\u1088\u1022\u1062\u107c\u103a\u1087\u104a \u1076\u1031\u1083\u1088\u1010\u103d\u1004\u103a\u1038\u104a \u1076\u1031\u1083\u1088\u101c\u1035\u1015\u103a\u1088\u1081\u1035\u107c\u103a\u1038";

    /**
     * Each MARK value begins with a space, and some also end with spaces. That whitespace is part
     * of the value, and trimming it changes any text built from these constants. BURMA and RAKHINE
     * hold the same value, so each must be edited on its own if they are meant to stay equal.
     */
    public static final String NUTRITION_LOCAL_MARK_BURMA = " \u1019\u103e\u1010\u103a";
    public static final String NUTRITION_LOCAL_MARK_RAKHINE = " \u1019\u103e\u1010\u103a";
    public static final String NUTRITION_LOCAL_MARK_SHAN = " \u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
    /**
     * The trailing space here is part of the value, like the leading one.
     */
    public static final String NUTRITION_LOCAL_MARK_CHIN = " Hmak ";
    /**
     * This value ends with two spaces, not one. Keep both unless the spacing of the shown text is
     * meant to change.
     */
    public static final String NUTRITION_LOCAL_MARK_KACHIN = " masat  ";
    public static final String NUTRITION_LOCAL_MARK_MON = " \u1005\u105f\u1010\u103a";
    public static final String NUTRITION_LOCAL_MARK_KAYAH = " \ua912\ua925\ua92d\ua914\ua91f\ua924";
    public static final String NUTRITION_LOCAL_MARK_POE = " \u100f\u102c\u1004\u103a\u1038 ";
    public static final String NUTRITION_LOCAL_MARK_SAKAW = " \u1019\u1038";
    /**
     * The \n puts a line break inside the value, so it shows as two lines wherever it is displayed
     * unchanged. The KACHIN and SAKAW entries in this group also contain one.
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
     * Every LIFT_TEXT value carries the word LIFT in plain ASCII between escaped characters. Keep
     * the spaces on both sides of it, as each value has them. The BURMA and MON entries also
     * contain a \n line break.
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
     * The VIDEO_TEXT group has seven languages and no SHAN or SAKAW entry. BURMA and RAKHINE share
     * one value here, as in the MARK group.
     */
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_BURMA = "\u1017\u102e\u1012\u102e\u101a\u102d\u102f";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_RAKHINE = "\u1017\u102e\u1012\u102e\u101a\u102d\u102f";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_CHIN = "Video";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_KACHIN = "video";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_MON = "\u101b\u102f\u1015\u103a\u1002\u1019\u103b\u102d\u102f\u105a\u103a";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_KAYAH = "\ua920\ua924\ua92c\ua918\ua924\ua92c\ua91b\ua925\ua92c";
    public static final String NUTRITION_LOCAL_VIDEO_TEXT_POE = "\u1017\u1031\u101d\u103a\u100d\u1031\u101d\u103a\u101a\u102d\u102f\u101d\u103a";

    /**
     * Unlike VIDEO_TEXT above, the VIDEO group defines all nine language names.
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
     * Several STAGE_TEXT values, among them BURMA, RAKHINE, CHIN, MON and KAYAH, hold a \n line
     * break. The CHIN value also ends with a space after its second line.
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

    public static final String NUTRITION_LOCAL_SLIDE_TEXT_BURMA = "\u101b\u102f\u1015\u103a\u1015\u103c\u1019\u103e\u1010\u103a\u1005\u102f\u1019\u103b\u102c\u1038";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_RAKHINE = "\u101b\u102f\u1015\u103a\u1015\u103c\u1019\u103e\u1010\u103a\u1005\u102f\u1010\u102d";
    /**
     * The SHAN and CHIN values in this group end with a trailing space, which is kept as part of
     * the value.
     */
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_SHAN = "\u1010\u1030\u101d\u103a\u1081\u1062\u1004\u103a\u1088\u1015\u1062\u1086\u1038\u1010\u1062\u1004\u103a\u1038\u1081\u1030\u1089\u1010\u103d\u1004\u103a\u1038\u1075\u102d\u102f\u1019\u103a\u1038 ";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_CHIN = "Muicuang konglam pawl ";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_KACHIN = "hkrang madun matsing hpa ni";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_MON = "\u101c\u102d\u1000\u103a\u101e\u1019\u1039\u1010\u102e\u101e\u102e\u102f\u1017\u102e\u102f\u101b\u102f\u1015\u103a";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_KAYAH = "\ua912\ua91f\ua922\ua927\ua92c\ua91a\ua922\ua92d\ua91c\ua91f\ua90c\ua923\ua92d \ua915\ua922\ua929\ua914\ua922 \ua910\ua91f\ua922\ua910\ua91f\ua925\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_POE = "\u100d\u102f\u1002\u103a\u100f\u1032\u101f\u103e\u1004\u103a \u1011\u1036\u1004\u103a\u100f\u102c\u1004\u103a\u1038\u1015\u1039\u1000\u102f\u1036\u101c\u103a\u102f\u1016\u1038";
    public static final String NUTRITION_LOCAL_SLIDE_TEXT_SAKAW = "\u1010\u1062\u103a\u1019\u1064\u1014\u102e\u1063\u103a \u1015\u1062\u103a\u1016\u103b\u102b\u101c\u1062 \u1010\u1062\u103a\u1002\u102e\u1064";
}
