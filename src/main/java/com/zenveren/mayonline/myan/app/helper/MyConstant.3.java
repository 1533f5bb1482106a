package com.zenveren.mayonline.myan.app.helper;

/**
 * Holds only static final fields and no instance state. Primitive and String values are
 * compile-time constants that Java copies into every class that uses them, so after a value
 * changes all of those classes must be recompiled.
 */
public class MyConstant {

    /**
     * The two limits form a 4:3 frame, since 1024 / 768 = 4 / 3. Changing one without the other
     * changes that ratio.
     */
    public static final int MAX_WIDTH = 1024;
    public static final int MAX_HEIGHT = 768;

    ///analytics
    public static final String KPI_MASTER_DETAIL_SCREEN_VIEW = "Screen_View";

    //    - Portal
    public static final String KPI_MASTER_DETAIL_PORTAL_ON_OFF_SCREEN = "Portal_On_Off";
    /**
     * The analytics string, not the field name, is the value other code receives. Formats are
     * mixed here (underscores, spaces and CamelCase), and each value is used as it stands.
     */
    public static final String KPI_MASTER_DETAIL_PORTAL_DIALOG_SCREEN = "Portal_Dialog";
    public static final String KPI_MASTER_DETAIL_PORTAL_FRAGMENT_SCREEN = "Portal_Fragment";
    public static final String KPI_MASTER_DETAIL_PRE_SCHOOL_SCREEN = "Preschool";
    public static final String KPI_MASTER_DETAIL_PRE_SCHOOL_DETAIL_SCREEN = "Preschool Detail";

    //  - Shopping Cart
    public static final String KPI_MASTER_DETAIL_SHOPPING_CART_SCREEN = "Shopping Cart";
    public static final String KPI_PRODUCT_ITEM_SCREEN_VIEW = "ProductItemList";
    /**
     * These hold Portal values although they sit in the shopping cart group.
     */
    public static final String KPI_MASTER_DETAIL_PORTAL_CATEGORY_SCREEN = "Portal_Category";
    public static final String KPI_MASTER_DETAIL_PORTAL_SUB_CATEGORY_SCREEN = "Portal_Sub_Category";

    public static final String KPI_MASTER_DETAIL_OWNER_SHOP_LIST_SCREEN = "Owner Shop List";
    /**
     * "Product Item List" and "ProductItemList" differ only by spaces and are two distinct values.
     * Consumers that compare these strings treat them as separate screens, so neither may be
     * swapped for the other.
     */
    public static final String KPI_MASTER_DETAIL_PRODUCT_ITEM_LIST_SCREEN = "Product Item List";
    public static final String KPI_MASTER_DETAIL_SHOP_PASSCODE_SCREEN = "Shop Passcode";
    public static final String KPI_MASTER_DETAIL_OWNER_MANAGE_ORDER_SCREEN = "Owner Manage Order";

    // - Product Detail
    public static final String KPI_MASTER_DETAIL_WOMAN_PRODUCT_DETAIL_SCREEN = "Woman_ProductDetail";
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
     * "LCD" is upper case and "normal" is lower case. Any equality check must use the same case.
     */
    public static final String LCD = "LCD";
    public static final String NORMAL = "normal";
    /**
     * The name has no extension, so any extension is left to the code that builds the file path.
     */
    public static final String NEWS_FEED_SAVED_FILE_NAME = "NewsFeedSaved";
    public static final String MAIN_CAREGIVER = "MainCaregiver";

    /**
     * The package prefix keeps this action string and the key below from clashing with names from
     * other apps. Sender and receiver must use these same strings.
     */
    public static final String NQ_FAIL_QUESTION_INTENT = "com.zenveren.mayonline.myan.app.NQ_FAIL_QUESTION";
    public static final String NQ_FAIL_QUESTION_ID = "com.zenveren.mayonline.myan.app.NQ_FAIL_QUESTION_ID";

    /**
     * Kept as a String rather than a number, so it is handled as text and any leading zeros or
     * signs would be kept.
     */
    public static final String MOHS_DIAL_NUMBER = "2019";

    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_BURMA = "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u104a \u1016\u103c\u1031\u1006\u102d\u102f\u1015\u103c\u102e\u1038\u1019\u103e\u101e\u102c\u101c\u103b\u103e\u1004\u103a \u1024\u1014\u1031\u101b\u102c\u101b\u103e\u102d\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1014\u102d\u102f\u1004\u103a\u1019\u100a\u103a\u104b";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_SHAN = "\u1022\u1062\u107c\u103a\u1087\u1081\u1030\u101d\u103a\u1076\u1031\u1083\u1088\u1075\u1030\u1088\u1010\u103d\u107c\u103a\u1088 \u1010\u103d\u1015\u103a\u1087\u101e\u1031\u101a\u101d\u103a\u1089\u1078\u1004\u103a\u1087\u1010\u1062\u1004\u103a\u1088\u101e\u102d\u102f\u1015\u103a\u1087\u1081\u1035\u1010\u103a\u1038\u1076\u1031\u1083\u1088\u1010\u1031\u1083\u1088\u1011\u1085\u1004\u103a\u1088";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_CHIN = "Cawnnak/lesson pawl na rel/phit dih hnu lawngah hi ka a ummi tuahsernak pawl kha na tuah khawh lai. ";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_MON = "\u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1010\u1021\u103a\u1002\u103e\u103a \u1017\u103e\u103a\u1010\u102f\u1032\u104a \u101e\u103d\u101f\u103a\u1010\u102f\u1032\u1019\u103e\u101f\u1031\u105a\u103a \u1010\u105a\u103a\u1019\u1039\u1012\u1038\u1000\u1060\u1031\u102c\u1014\u103a\u101e\u1039\u1015\u1012\u105e\u102b\u1032\u100f\u1036 \u1002\u103e\u103a \u1000\u1060\u1031\u102c\u1014\u103a\u101e\u1039\u1015\u1019\u102c\u1014\u103a\u101b\u104b ";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua925\ua92d\ua919\ua922\ua927\ua92c \ua91f\ua923\ua917\ua91b\ua922 \ua91f\ua922\ua929\ua90f\ua922\ua926\ua92c\ua917\ua91b\ua922 \ua913\ua90c\ua923\ua92d\ua91f\ua922\ua92a \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua912\ua91f\ua922\ua92d \ua915\ua91d\ua91f\ua925\ua92d\ua912\ua923\ua92c\ua921\ua923\ua92c \ua912\ua922\ua926\ua917\ua922\ua92c \ua914\ua91f\ua922\ua927\ua92c \ua90a\ua91f\ua922\ua926 \ua917\ua91f\ua922\ua929\ua92c\ua921\ua91f\ua91b\ua922 \ua915\ua91f\ua925\ua918\ua922\ua926\ua92c \ua912\ua91f\ua922\ua927\ua92c\ua917\ua91f\ua922\ua929\ua92c \ua919\ua924\ua91b\ua922\ua929\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c \ua915\ua922\ua92d\ua92f";

    // Nutrition alert strings
    public static final String NUTRITION_ALERT_DESCRIPTION_KAYAH = "\ua914\ua91f\ua922\ua927\ua92c \ua912\ua925\ua92d\ua919\ua922\ua927\ua92c \ua91f\ua923\ua917\ua91b\ua922 \ua91f\ua922\ua929\ua90f\ua922\ua926\ua92c\ua917\ua91b\ua922 \ua913\ua90c\ua923\ua92d\ua91f\ua922\ua92a \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua912\ua91f\ua922\ua92d \ua915\ua91d\ua91f\ua925\ua92d\ua912\ua923\ua92c\ua921\ua923\ua92c \ua912\ua922\ua926\ua917\ua922\ua92c \ua914\ua91f\ua922\ua927\ua92c \ua90a\ua91f\ua922\ua926 \ua914\ua91f\ua90c\ua923\ua92d\ua917\ua91b\ua922 \ua921\ua91f\ua91b\ua922\ua915\ua91f\ua925 \ua918\ua923 \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua912\ua91f\ua922\ua92d \ua918\ua923 \ua922\ua92c\ua91a\ua91f\ua90c\ua923\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c \ua915\ua922\ua92d\ua92f";
    public static final String NUTRITION_ALERT_DESCRIPTION_CHIN = "Cawnnak/lesson pakhat cio I ai telmi konglam pawl na rel/phit dih hnu lawng ah a dang khan ah na kal kho lai.";
    public static final String NUTRITION_ALERT_DESCRIPTION_BURMA = "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u1005\u103a\u1001\u102f\u1005\u102e\u101b\u103e\u102d\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1021\u101b\u102c\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u104a \u1016\u103c\u1031\u1006\u102d\u102f\u1015\u103c\u102e\u1038\u1019\u103e\u101e\u102c\u101c\u103b\u103e\u1004\u103a \u1021\u1001\u103c\u102c\u1038\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038\u101e\u102d\u102f\u1037 \u101d\u1004\u103a\u101b\u1031\u102c\u1000\u103a\u1014\u102d\u102f\u1004\u103a\u1019\u100a\u103a\u104b";
    public static final String NUTRITION_ALERT_DESCRIPTION_KACHIN = "sharin ginlam langai hta nga ai ginlam ni hpe hti/htai ngut na she laga sharin ginlam ni de shang lu na re.";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_KACHIN = "sharin ginlam ni hpe hti/htai ngut yang she ndai shara kaw nga ai galaw na lam ni hpe galaw gun hpai lu na re.";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_POE = "\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u1021\u103a\u102f\u100d\u1036\u1004\u103a\u101c\u103a\u102f\u1016\u1038\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1015\u101d\u103a\u108b\u101a\u1031\u102c\u101d\u103a\u108b\u100d\u102d\u102f\u101d\u103a\u1005\u1032\u1021\u1031\u101f\u103e\u1036\u1004\u103a\u1019\u102c\u108b \u1006\u103a\u102f\u1019\u102c\u101c\u1034\u1021\u103e\u103a\u1011\u1036\u1004\u103a\u1021\u103a\u102f\u101c\u1004\u103a\u108b\u101a\u102d\u102f\u101d\u103a \u101c\u103a\u102f\u1016\u1038\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1019\u102c\u101c\u1034\u1019\u103a\u102f\u1000\u1032\u101c\u103e\u103a\u104b";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_RAKHINE = "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u102d\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u104a \u1016\u103c\u1031\u1006\u102d\u102f\u1015\u103c\u102e\u1038\u1019\u101b\u102c \u1021\u1031\u1014\u102e\u101b\u102c\u101f\u102d\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a\u1010\u102d\u1000\u102d\u102f \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1014\u102d\u102f\u1004\u103a\u1019\u1031\u104b";
    public static final String NUTRITION_ALERT_COMMIT_DESCRIPTION_SAKAW = "\u1010\u1062\u103a\u1019\u1064\u101c\u102d\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a \u1016\u1038\u1012\u102e\u1038 \u1005\u1036\u1038\u1006\u1032 \u1019\u1036\u101d\u1036\u1064\u1012\u102e\u1038 \u1010\u1062\u103a\u1018\u1063\u103a\u1019\u1064\u1010\u1062\u103a \u1021\u102d\u1063\u103a\u101c\u1062 \u1010\u1062\u103a\u101c\u102e\u1063\u103a\u1021\u1036\u1014\u1037\u1063\u103a \u1019\u1064\u1000\u101e\u1037\u101c\u102e\u1064.";
    /**
     * Language ids are plain ints, Mon is 4 and Myanmar is 3, and they are separate from the
     * language name strings below. Each pair must change together if one side changes.
     */
    public static final int MON_SERVER_LANGUAGE_ID = 4;
    public static final int MYANMAR_SERVER_LANGUAGE_ID = 3;

    public static final String NUTRITION_ALERT_CLOSE_BURMA = "\u1015\u102d\u1010\u103a\u1019\u100a\u103a";
    public static final String NUTRITION_ALERT_CLOSE_SHAN = "\u1010\u1031\u1022\u103d\u1075\u103a\u1087";
    public static final String NUTRITION_ALERT_CLOSE_CHIN = "Ka phih lai";
    /**
     * The value ends with a space after the final sign, and so do the Mon and Chin commit
     * descriptions; string comparisons and layout both see that space, so it stays exactly as
     * written.
     */
    public static final String NUTRITION_ALERT_CLOSE_MON = "\u1000\u105f\u102c\u1010\u103a\u101b\u1031\u102c\u105a\u103a\u104b ";
    public static final String NUTRITION_ALERT_CLOSE_KAYAH = "\ua917\ua91f\ua922\ua929\ua92c\ua919\ua924 \ua91f\ua922\ua92a\ua92f";
    public static final String NUTRITION_ALERT_CLOSE_POE = "\u1019\u103a\u102f\u1001\u102b\u105c\u102b\u103a\u101c\u103e\u103a";
    public static final String NUTRITION_ALERT_CLOSE_RAKHINE = "\u1015\u102d\u1010\u103a\u1019\u1031";
    public static final String NUTRITION_ALERT_CLOSE_KACHIN = "pat na";
    public static final String NUTRITION_ALERT_CLOSE_SAKAW = "\u1019\u1064\u1000\u1010\u1062\u1062\u103a";
    /**
     * "Mon" here and "MON" below differ only in case. String.equals is case sensitive, so the two
     * are not interchangeable.
     */
    public static final String MON_LANGUAGE = "Mon";
    public static final String MYANMAR_LANGUAGE = "Myanmar";

    /**
     * The trailing slash lets a file name be appended directly with no separator, so
     * "songs/MonAudio/" plus "a.mp3" gives "songs/MonAudio/a.mp3".
     */
    public static final String MonAudioPath = "songs/MonAudio/";
    public static final String MON = "MON";


    /*Service*/
    public static final String KPI_MASTER_DETAIL_STC_PARENTING_ARTICLE = "STCParentingArticleList";
    /**
     * Each list screen and its detail screen have separate values ending in "List" and "Detail",
     * so the two are recorded apart.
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
    public static final String KPI_MASTER_DETAIL_STC_PLAYING_LIST= "STCPlayingList";
    public static final String KPI_MASTER_DETAIL_STC_PLAYING= "STCPlaying";
    public static final String KPI_MASTER_DETAIL_STC_LEARNING_REFLECTION_JOURNAL= "STCLearningReflectionJournal";
    /**
     * Unlike the DEV_SCR values below, this value does not use the "STCDevSCR" prefix. Any
     * grouping by that prefix leaves this screen out.
     */
    public static final String KPI_MASTER_DETAIL_STC_DEV_SCREENING= "STCDevelopmentScreening";
    /**
     * The field name says reading but the value says learning. Callers get the value, so renaming
     * the field leaves the recorded text unchanged, and editing the value changes it.
     */
    public static final String KPI_MASTER_DETAIL_STC_STORY_READING= "STCStoryLearning";
    public static final String KPI_MASTER_DETAIL_STC_DI_RECOMMENDATIONS= "STCDIRecommendations";
    public static final String KPI_MASTER_DETAIL_STC_INTRO = "STCIntro";
    public static final String KPI_MASTER_DETAIL_STC_MAIN_MENU = "STCMainMenu";
}
