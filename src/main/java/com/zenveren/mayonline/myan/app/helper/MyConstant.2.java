package com.zenveren.mayonline.myan.app.helper;

// Constant strings for exit dialog texts and titles, feature names, font codes, languages, intro video URLs and analytics screen names.
public class MyConstant {
    /**
     * Feature names here and in the group further down are lower-case with underscores. A new
     * feature name should follow the same form so it matches the existing values.
     */
    public static final String FEATURE_MESSAGE_CONTENT = "message_content";
    public static final String FEATURE_LESSON = "lesson";


    /**
     * Gender values start with a capital letter. Comparisons with equals are case-sensitive, so
     * "male" does not match.
     */
    public static final String GENDER_MALE = "Male";
    public static final String GENDER_FEMALE = "Female";


    /**
     * Both names carry the application package as a prefix, so they do not collide with action or
     * extra names from other packages. Any sender and receiver must use this exact text, so edit
     * the value only together with every place that matches it.
     */
    public static final String FAIL_QUESTION_INTENT = "com.zenveren.mayonline.myan.app.FAIL_QUESTION";
    public static final String FAIL_QUESTION_ID = "com.zenveren.mayonline.myan.app.FAIL_QUESTION_ID";

    /**
     * The leading dot is part of the value, so it can be appended directly to a base name: "abc" +
     * Extension gives "abc.mp3". Adding another dot gives "abc..mp3".
     */
    public static final String Extension = ".mp3";

    private static final String HOST = "app-server.example";

    /**
     * Only these two font codes are defined here. Any value stored or compared against them must
     * match these exact lower-case texts.
     */
    public static final String FONT_ZAWGYI = "zg";
    public static final String FONT_UNICODE = "uni";

    /**
     * These values are upper-case and compared as exact text.
     */
    public static final String INCORRECT = "INCORRECT";
    public static final String FRI = "FRI";
    public static final String HLP = "HLP";

    /**
     * This lower-case value stands for the starting state wherever it is used as a marker.
     */
    public static final String INITIAL_STATE = "initial";
    /**
     * These display names sit beside the server ids further down. Keep each name and its id in
     * step when editing either.
     */
    public static final String KACHIN_LANGUAGE = "Kachin";
    public static final String KAYAH_LANGUAGE = "Kayah";

    /**
     * Each id pairs with the language name of the same prefix above: 6 with "Kachin" and 9 with
     * "Kayah". The names say these ids are the server's numbers, so they are not free to renumber
     * on the client.
     */
    public static final int KACHIN_SERVER_LANGUAGE_ID = 6;
    public static final int KAYAH_SERVER_LANGUAGE_ID = 9;


    /**
     * This has the same text as KPI_MASTER_DETAIL_IN_APP_NOTIFICATION, so code that compares
     * strings cannot tell the two constants apart. Changing either value separates them.
     */
    public static final String IN_APP_NOTIFICATION = "InAppNotification";
    public static final String IN_APP_SURVEY_NOTIFICATION = "InAppSurveyNotification";
    /**
     * These three values follow the same KPI_MASTER_DETAIL prefix as the screen names below. They
     * keep their own texts, so none of them equals a screen name value.
     */
    public static final String KPI_MASTER_DETAIL_NOTIFICATION = "Notification";
    public static final String KPI_MASTER_DETAIL_IMPRESSION = "Impression";
    public static final String KPI_MASTER_DETAIL_EVENT = "Event";
    public static final String KPI_MASTER_DETAIL_MAIN_MESSAGE_SCREEN = "MainMessage";
    public static final String KPI_MASTER_DETAIL_LESSON_CHOOSE_SCREEN = "LessonChoose";
    /**
     * This has the same text as HLP above. A switch or equals check on the string treats the two
     * constants as one value.
     */
    public static final String KPI_MASTER_DETAIL_HLP_SCREEN = "HLP";
    public static final String KPI_MASTER_DETAIL_LCD_SCREEN = "LCD";
    public static final String KPI_MASTER_DETAIL_COMMUNITY_CHAT_SCREEN = "CommunityChat";
    public static final String KPI_MASTER_DETAIL_ADD_NEW_COMMUNITY_CHAT_SCREEN = "AddNewCommunityChatQuestion";
    public static final String KPI_MASTER_DETAIL_COMMUNITY_CHAT_DETAIL_SCREEN = "CommunityChatDetail";
    public static final String KPI_MASTER_DETAIL_ENTRY_SCREEN = "Entry";
    public static final String KPI_MASTER_DETAIL_DASHBOARD_SCREEN = "Dashboard";
    public static final String KPI_MASTER_DETAIL_DAILY_TODO_SCREEN = "DailyTodo";
    /**
     * Analytics names here mix styles: underscores, a dot in "Hospitals.Detail" and a space in
     * "Leader Board". The text is passed on as it is, so keep each value exactly as written.
     * Normalising the style produces a different name.
     */
    public static final String KPI_MASTER_DETAIL_LEADER_BOARD = "Leader Board";
    public static final String KPI_MASTER_DETAIL_HOSPITAL_SCREEN = "Hospitals";
    public static final String KPI_MASTER_DETAIL_HOSPITAL_DETAIL_SCREEN = "Hospitals.Detail";
    public static final String KPI_MASTER_DETAIL_CONSTITUTION_SCREEN = "Constitution";
    public static final String KPI_MASTER_DETAIL_CONSTITUTION_DETAIL_SCREEN = "Constitution_Detail";
    public static final String KPI_MASTER_DETAIL_CA_NOTIFICATION = "ChristianAidNotification";
    public static final String KPI_MASTER_DETAIL_IPA_NOTIFICATION = "IPANotification";
    public static final String KPI_MASTER_DETAIL_FAQ_SCREEN = "FAQ";
    public static final String KPI_MASTER_DETAIL_FAQ_DETAIL_SCREEN = "FAQ_Detail";
    public static final String KPI_MASTER_DETAIL_BABY_PRODUCT_DETAIL_SCREEN = "Baby_ProductDetail";
    public static final String KPI_MASTER_DETAIL_BABY_PRODUCT_DETAIL_ITEM_SCREEN = "Baby_ProductDetailItem";
    public static final String KPI_MASTER_DETAIL_NEWS_FEED_SCREEN = "NewsFeed";
    public static final String KPI_MASTER_DETAIL_FORTIFIED_RICE_SCREEN = "FortifiedRice";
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
    public static final String KPI_MASTER_DETAIL_IN_APP_NOTIFICATION_DETAIL = "InAppNotificationDetail";
    /**
     * Each COVID-19 e-module screen has its own name, split into a list, portal, detail, tips,
     * videos, articles and quizzes. A new screen in this module gets a new constant rather than
     * reusing one.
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
     * NRC and nutrition screen names use mixed separators, some with underscores and some in camel
     * case. Match the existing value exactly when reusing one.
     */
    public static final String KPI_MASTER_DETAIL_NRC_INFO = "NRCInfo";
    public static final String KPI_MASTER_DETAIL_NRC_INFO_GRAPH_QUIZ = "NRCInfoGraphQuiz";
    public static final String KPI_MASTER_DETAIL_NRC_INFO_GRAPH_QUIZ_COMPLETE_SCREEN = "NRCInfoGraphQuizComplete";
    public static final String KPI_MASTER_DETAIL_NRC_PHOTO_LIST_SCREEN = "NRC_Photo_List";
    public static final String KPI_MASTER_DETAIL_NRC_MORE_LEARNING_PHOTO_LIST_SCREEN = "NRC_MoreLearning_List";
    public static final String KPI_MASTER_DETAIL_NRC_SCREEN = "NRC";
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
     * Financial screens pair a list or post screen with its detail screen, and the quiz screen
     * with its completion screen.
     */
    public static final String KPI_MASTER_DETAIL_FINANCIAL_CHAPTER_LIST_SCREEN = "FinancialChapterList";
    public static final String KPI_MASTER_DETAIL_FINANCIAL_CHAPTER_DETAIL_SCREEN = "FinancialChapterDetail";
    public static final String KPI_MASTER_DETAIL_FINANCIAL_QUIZZES_SCREEN = "FinancialQuizzes";
    public static final String KPI_MASTER_DETAIL_FINANCIAL_QUIZZES_COMPLETE_SCREEN = "FinancialQuizzesComplete";
    public static final String KPI_MASTER_DETAIL_FINANCIAL_POST_SCREEN = "FinancialPost";
    public static final String KPI_MASTER_DETAIL_FINANCIAL_POST_DETAIL_SCREEN = "FinancialPostDetail";

    public static final String KPI_MASTER_DETAIL_NUTRITION_ARTICLE_DETAIL_SCREEN = "NutritionArticleDetail";
    public static final String KPI_MASTER_DETAIL_NUTRITION_ARTICLE_SCREEN = "NutritionArticle";

    public static final String KPI_MASTER_DETAIL_AGRICULTURE_DASHBOARD_SCREEN = "AgricultureDashboard";
    public static final String KPI_MASTER_DETAIL_AGRICULTURE_ARTICLE_DETAIL_SCREEN = "AgricultureArticleDetail";
    public static final String KPI_MASTER_DETAIL_AGRICULTURE_ARTICLE_SCREEN = "AgricultureArticle";

    /**
     * COVID-19 dashboard and chapter screens are kept apart from the e-module screens above, so
     * each value is distinct from those.
     */
    public static final String KPI_MASTER_DETAIL_COVID_19_DASHBOARD_SCREEN = "Covid19Dashboard";
    public static final String KPI_MASTER_DETAIL_COVID_19_ARTICLE_DETAIL_SCREEN = "Covid19ArticleDetail";
    public static final String KPI_MASTER_DETAIL_COVID_19_ARTICLE_SCREEN = "Covid19Article";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_ARTICLE_DETAIL_SCREEN = "Covid19ChapterArticleDetail";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_ARTICLE_SCREEN = "Covid19ChapterArticle";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_SCREEN = "Covid19Chapter";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_TIP_SCREEN = "Covid19ChapterTip";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_VIDEO_SCREEN = "Covid19ChapterVideo";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_DETAIL_SCREEN = "Covid19ChapterDetail";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_QUIZ_SCREEN = "Covid19ChapterQuiz";
    public static final String KPI_MASTER_DETAIL_COVID_19_CHAPTER_QUIZ_COMPLETE_SCREEN = "Covid19ChapterQuizComplete";


    public static final String KPI_MASTER_DETAIL_ONLINE_SHOPPING_SCREEN = "OnlineShopping";
    public static final String KPI_MASTER_DETAIL_HEALTH_ARTICLES = "HealthArticles";
    public static final String KPI_MASTER_DETAIL_HEALTH_ARTICLES_DETAIL = "HealthArticles_Detail";

    public static final String KPI_MASTER_DETAIL_INSURANCE_DIALOG_SCREEN = "AIAInsuranceDialog";



    /**
     * This continues the lower-case feature names begun at the top of the class.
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
     * Each language has one title, one yes label and one no label, written as Unicode escapes so
     * the source file stays ASCII. Chin and Kachin are written in plain Latin letters. Adding a
     * language means adding all three constants under the same suffix.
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
    public static final String EXIT_DIALOG_YES_TAAUNG = "\u1012\u102e\u101c\u1031\u1038 ; \u101a\u102c\u1037\u103a (\u1012\u102e\u1011\u103d\u101a\u102c\u1037\u103a)";
    public static final String EXIT_DIALOG_YES_SAKAW = "\u101f\u1038\u1011\u102e\u1063\u103a\u1000\u103d\u1036\u102c\u103a";
    public static final String EXIT_DIALOG_YES_RAKHINE = "\u1011\u103d\u1000\u103a\u1019\u1031";
    public static final String EXIT_DIALOG_YES_POE = "\u1019\u103a\u102f\u1010\u102c\u103a\u1011\u1004\u103a\u1038";
    public static final String EXIT_DIALOG_YES_CHIN = "Ka chuak lai";
    public static final String EXIT_DIALOG_YES_BURMA = "\u1011\u103d\u1000\u103a\u1019\u100a\u103a";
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

    /**
     * Shan is the only language with a description constant in this class.
     */
    public static final String EXIT_DIALOG_DESC_SHAN = "\u1022\u103d\u1075\u103a\u1075\u1082\u103a\u1062\u1087\u1010\u102e\u1088\u107c\u1083\u1088\u1010\u1031\u1083\u1088\u101c\u1035\u101d\u103a\u107c\u1086\u1089";

    /**
     * Intro videos exist only for these three languages, all as .m4v files.
     */
    public static final String INTRO_MYANMAR_VIDEO_URL ="https://media.example/videos/intro_myanmar.m4v";
    public static final String INTRO_SA_KAW_KAYIN_VIDEO_URL ="https://media.example/videos/intro_sagaw.m4v";
    public static final String INTRO_POE_KAYIN_VIDEO_URL ="https://media.example/videos/intro_poe.m4v";

}
