package com.zenveren.mayonline.myan.app.helper;

// Screen names, saved file names, language identifiers and other fixed values shared across the app.
public class MyConstant {

    /**
     * Every field here is a static final String or int set from a literal, so each is a
     * compile-time constant. Java copies the value into each class that uses it, and it can serve
     * as a switch case label. After changing a value, rebuild every class that uses it. Keep
     * values distinct, because two equal labels in one switch do not compile.
     */
    public static final String SCREEN_SPLASH = "SplashScreen";
    public static final String SCREEN_LANGUAGE_CHOOSE = "LanguageChooseScreen";
    public static final String SCREEN_MAIN_APP = "MainScreen";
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
     * These three values put an underscore before "Screen", unlike most values in this class.
     */
    public static final String SCREEN_LCD = "LCD_Screen";
    public static final String SCREEN_NRC = "NRC_Screen";
    public static final String SCREEN_HLP = "HLP_Screen";
    public static final String SCREEN_CA_NOTIFICATION_LIST = "ChristianAidNotificationScreen";
    public static final String SCREEN_IPA_NOTIFICATION_LIST = "IPANotificationScreen";
    public static final String SCREEN_MAIN_SCREEN_NEWS_FEED = "NewsFeedScreen";
    public static final String SCREEN_MAIN_SCREEN_DASH_BOARD = "DashboardScreen";
    public static final String SCREEN_MAIN_SCREEN_NOTIFICATION = "InAppNotificationScreen";
    /**
     * Value suffixes are not uniform: this one has no "Screen" while
     * SCREEN_MAIN_SCREEN_NOTIFICATION is "InAppNotificationScreen". Never build or parse a screen
     * name by adding or stripping "Screen"; use the constant itself.
     */
    public static final String SCREEN_IN_APP_NOTIFICATION = "InAppNotification";
    public static final String SCREEN_IN_APP_NOTIFICATION_DETAIL = "InAppNotificationDetail";
    public static final String SCREEN_BREAST_FEEDING = "BreastFeedingScreen";
    public static final String SCREEN_BABY_BIRTH = "BabyBirthScreen";
    public static final String SCREEN_PREGNANCY_INFO = "PregnancyInfoScreen";
    public static final String SCREEN_STATE_AND_DIVISION = "StateDivisionAssociation";
    public static final String SCREEN_STATE_AND_DIVISION_DETAIL = "StateDivAssociationDetail";
    public static final String SCREEN_SINGLE_WOMEN_HEALTH_CONTACT = "SingleWomenHealthContact";
    public static final String SCREEN_MESSAGE_CONTENT = "WeeklyMessageScreen";
    public static final String SCREEN_COMMENT = "CommentScreen";
    public static final String SCREEN_CAMPAIGN_FEATURE = "CampaignFeature";
    public static final String SCREEN_CLINIC_LIST = "HospitalsScreen";
    public static final String SCREEN_CLINIC_DETAIL = "HospitalDetailScreen";


    /**
     * Saved file names are used exactly as given, with or without an extension: this one and the
     * SC portal names have none, while the search suggestion files end in ".json". Changing a
     * value points at a different file, so data saved under the old name is no longer found
     * through this constant.
     */
    public final static String STC_ARTICLE_LIST_SAVED_FILE_NAME = "STCArticles";

    public final static String SCREEN_NEWSFEED_SEARCH = "NewsFeedSearchScreen";
    public final static String SEARCH_SUG_PROV_TEMP_SAVED_FILE_NAME = "SearchSugProvTempSaved.json";
    public final static String SC_PORTAL_CAT_SAVED_FILE_NAME = "SCC";
    public final static String SC_PORTAL_SUB_CAT_SAVED_FILE_NAME = "SCSC";
    public final static String SEARCH_SUG_ARC_TEMP_SAVED_FILE_NAME = "SearchSugArcTempSaved.json";
    public final static String SEARCH_SUG_KW_TEMP_SAVED_FILE_NAME = "SearchSugKWTempSaved.json";

    /**
     * "SavePost" is not a screen value even though it sits beside two that are; it differs from
     * SCREEN_SAVE_POST only by the missing "Screen" suffix.
     */
    public final static String SAVE_POST = "SavePost";
    public final static String SCREEN_SAVE_POST = "SavePostScreen";
    public final static String SCREEN_SAVE_POST_DETAIL_SCREEN = "SavePostDetailScreen";
    /**
     * "single" is lowercase while SAT below is uppercase; string comparisons against either must
     * use the same case.
     */
    public static final String SINGLE = "single";
    public static final String SAT = "SAT";
    /**
     * Language identifiers are compared as case-sensitive strings under String.equals;
     * "SakawKayin" has no space and a capital K.
     */
    public final static String SHAN_LANGUAGE = "Shan";
    public final static String SAKAW_KAYIN_LANGUAGE = "SakawKayin";
    /**
     * These are the server's language ids, not positions in any list: Shan is 5 and Sakaw Kayin is
     * 1, so the numbers cannot be worked out from the order of the names above.
     */
    public final static int SHAN_SERVER_LANGUAGE_ID = 5;
    public final static int SAKAW_SERVER_LANGUAGE_ID = 1;

    /**
     * The article guid is appended straight after "guid=" with no separator, so this prefix must
     * keep ending in "guid="; for a guid of abc the shared link ends in "?guid=abc".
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

    /**
     * Shares the value 5 with SHAN_SERVER_LANGUAGE_ID but is a separate constant; a check that
     * compared one against the other would pass by coincidence, so keep each check on its own
     * constant.
     */
    public static final int SC_TYPE_KEY = 5;

    /**
     * The value is lowercase "running"; an equals check against "Running" would fail.
     */
    public static final String RUNNING_STATE = "running";

    public static final String RETRY_LAYOUT_TEXT_SHAN = "\u1010\u1030\u107a\u103a\u1038\u1076\u102d\u102f\u107c\u103a\u1038\u1010\u1062\u1004\u103a\u1038\u101d\u1086\u1038\u1076\u103d\u1004\u103a\u1022\u102d\u107c\u103a\u1087\u1010\u1083\u1087\u107c\u1085\u1010\u103a\u1087 \u101e\u1030";

    public final static String SCREEN_MAIN_MESSAGE = "MainMessageScreen";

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
    public static final String SCREEN_BABY_PRODUCT_DETAIL = "Baby_ProductDetailScreen";
    public static final String SCREEN_BABY_PRODUCT_DETAIL_ITEM_SCREEN = "Baby_ProductDetailItem";
    /**
     * The value "Woman_ProductDetailItemScreen" differs from the item constant below only by its
     * trailing "Screen", and neither value follows its field name's wording; copy the exact string
     * when matching.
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

    public static final String SCREEN_ADD_NEW_COMMUNITY_CHAT = "AddNewCommunityChatQueScreen";
    public final static String SCREEN_COMMUNITY_CHAT = "CommunityChatScreen";
    public final static String SCREEN_COMMUNITY_CHAT_DETAIL = "CommunityChatDetailScreen";

    /**
     * "Entry" carries no "Screen" suffix, so it cannot be found by scanning for values that end in
     * "Screen".
     */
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
    public static final String SCREEN_SYMPTONS = "SymptonsScreen";
    public static final String SCREEN_SYMPTONS_DETAIL = "SymptonsDetailScreen";

    public static final String SCREEN_READING_SISTER = "ReadingSisterScreen";
    public static final String SCREEN_CONSTITUTION = "ConstitutionScreen";
    public static final String SCREEN_CONSTITUTION_DETAIL = "ConstitutionDetailScreen";
    public static final String SCREEN_USEFUL_SECTION = "UsefulSectionScreen";
    public static final String SCREEN_POLICY_GUIDE_LINES = "PolicyGuideLinesScreen";
    public static final String SCREEN_POLICY_GUIDE_LINES_DETAIL = "PolicyGuideLinesDetail";
    public static final String SCREEN_YOMA_SERVICE = "YomaServiceScreen";

    public static final String SCREEN_PORTAL_CATEGORY = "PortalCategoryScreen";
    public static final String SCREEN_PORTAL_SUB_CATEGORY = "PortalSubCategoryScreen";
    public static final String SCREEN_PORTAL_DIALOG = "PortalDialogScreen";
    public static final String SCREEN_PORTAL_FRAGMENT = "PortalFragmentScreen";

    public static final String SCREEN_PORTAL_ON_OFF = "PortalOnOffScreen";

    public static final String SCREEN_OWNER_MANAGE_ORDER = "OwnerManageOrderScreen";
    public static final String SCREEN_OWNER_SHOP_LIST = "OwnerShopListScreen";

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

    public static final String SCREEN_CWH_NOTICE_DETAIL = "CWH_NOTICE_DetailScreen";

    /**
     * The two shop values follow different styles, camel case and snake case, so match each one
     * exactly rather than by a naming pattern.
     */
    public static final String SHOP_PORTAL = "ShopPortal";
    public static final String SHOP_DETAIL = "shop_detail";

}
