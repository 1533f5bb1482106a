/*
 * Builds one shared Retrofit client for the app's backend and declares each endpoint it calls as a
 * method of the nested ApiService interface. getClient creates the client on first use. It wires
 * in an OkHttp disk cache of 10 MB under the context's cache directory and a network interceptor
 * that rewrites each response's Cache-Control header: paths listed in ACTION_PATHS get no-store,
 * all others a 60-second max-age. The cache field is shared with removeFromCache, which evicts
 * stored responses for one endpoint so the next call reaches the network; it relies on getClient
 * having run first, because only getClient assigns cache. Both derive their URLs from baseUrl,
 * which reads a system property each time it is called.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;

import com.zenveren.mayonline.myan.app.models.AchievementModel;
import com.zenveren.mayonline.myan.app.models.AdsModel;
import com.zenveren.mayonline.myan.app.models.CategoryListModel;
import com.zenveren.mayonline.myan.app.models.IPANotification;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.NutritionResultModel;
import com.zenveren.mayonline.myan.app.models.OrderProductModel;
import com.zenveren.mayonline.myan.app.models.OrganizationResultModel;
import com.zenveren.mayonline.myan.app.models.OwnerShopModel;
import com.zenveren.mayonline.myan.app.models.PortalCategory;
import com.zenveren.mayonline.myan.app.models.PortalSubCategory;
import com.zenveren.mayonline.myan.app.models.ProductListModel;
import com.zenveren.mayonline.myan.app.models.ProductModel;
import com.zenveren.mayonline.myan.app.models.ShopCustomModel;
import com.zenveren.mayonline.myan.app.models.ShopModel;
import com.zenveren.mayonline.myan.app.models.UserLocationLog;
import com.zenveren.mayonline.myan.app.models.WwaAgent;
import com.zenveren.mayonline.myan.app.models.agriculture.AgricultureCategoryModel;
import com.zenveren.mayonline.myan.app.models.agriculture.AgricultureModel;
import com.zenveren.mayonline.myan.app.models.christian_aid.CaNotificationWrapperModel;
import com.zenveren.mayonline.myan.app.models.clinic.ClinicListModel;
import com.zenveren.mayonline.myan.app.models.clinic.ClinicModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19Article;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19CategoryModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterDetailWrapperModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterQuizResultModel;
import com.zenveren.mayonline.myan.app.models.dailyTodo.DailyTodo;
import com.zenveren.mayonline.myan.app.models.doctor.PsiDoctorCustomModel;
import com.zenveren.mayonline.myan.app.models.doctor.PsiDoctorDetailModel;
import com.zenveren.mayonline.myan.app.models.faq.FaqResultModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialAddMarksModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialChapterModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialTotalMarksModel;
import com.zenveren.mayonline.myan.app.models.forum.ForumAnswer;
import com.zenveren.mayonline.myan.app.models.forum.ForumQuestion;
import com.zenveren.mayonline.myan.app.models.forum.ForumQuestionResponse;
import com.zenveren.mayonline.myan.app.models.gbv.HealthArticleListModel;
import com.zenveren.mayonline.myan.app.models.insurance.InsuranceModel;
import com.zenveren.mayonline.myan.app.models.kpi.KpiMasterModel;
import com.zenveren.mayonline.myan.app.models.news_feed.InAppSurveyModel;
import com.zenveren.mayonline.myan.app.models.news_feed.LikeModel;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContent;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedProvider;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedSurveyRes;
import com.zenveren.mayonline.myan.app.models.news_feed.PostComment;
import com.zenveren.mayonline.myan.app.models.news_feed.SearchResultModel;
import com.zenveren.mayonline.myan.app.models.news_feed.SocialFeedCommentModel;
import com.zenveren.mayonline.myan.app.models.news_feed.SocialFeedModel;
import com.zenveren.mayonline.myan.app.models.nutrition.CommitmentModel;
import com.zenveren.mayonline.myan.app.models.nutrition.CommitmentPostModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionChapterDetailWrapperModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionChapterModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionMarkRankModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuizResultModel;
import com.zenveren.mayonline.myan.app.models.pre_school.PreSchoolListModel;
import com.zenveren.mayonline.myan.app.models.pre_school.PreSchoolModel;
import com.zenveren.mayonline.myan.app.models.referral.ReferralModel;
import com.zenveren.mayonline.myan.app.models.referral.ReferralResponseModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCArticleModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrAnsCompModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrPlayPlanWrapperModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrQuestionModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrResponseWrapperModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrResultWrapperModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCLRJAnswerModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCLRJQAWrapperModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCLRJQuestionModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCPlayingModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCProgressModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCProgressPostModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCStoryMusicModel;
import com.zenveren.mayonline.myan.app.models.survey.SurveyRes;
import com.zenveren.mayonline.myan.app.models.sympton.Symptom;
import com.zenveren.mayonline.myan.app.models.sympton.SymptomMasterListModel;
import com.zenveren.mayonline.myan.app.models.telemedicine.TeleMedicineMainModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds only static members, so the client and its cache, once built, are shared by every caller
 * for the life of the process.
 */
public class ServiceHelper {

    /**
     * Lazily created singleton; once set, every getClient call returns this same instance and
     * ignores its Context argument.
     */
    private static ApiService gitApiInterface;
    /**
     * Assigned only inside getClient; removeFromCache dereferences it, so eviction depends on a
     * client having been built first.
     */
    private static Cache cache;

    public static ApiService getClient(Context context) {

        // Only the first call builds the client, so the cache directory comes from whichever
        // Context is passed on that call.
        if (gitApiInterface == null) {

            // Set up caching interceptor
            Interceptor cacheInterceptor = chain -> {
                // As a network interceptor this sees only responses that actually came from the
                // server; responses served from the cache never pass through it. Rewriting the
                // header before OkHttp's cache layer stores the response decides whether and how
                // long it is kept, replacing whatever Cache-Control the server sent.
                Response response = chain.proceed(chain.request());

                // Requests that change state on the server are never cached
                if (isActionRequest(chain.request().url().encodedPath())) {
                    // no-store keeps the response out of the disk cache entirely, so repeating a
                    // call with the same query string, for example deleting the same commentId
                    // twice, still reaches the server instead of being answered from a stored
                    // copy.
                    return response.newBuilder()
                            .header("Cache-Control", "no-store")
                            .build();
                }

                // Cache for 60 seconds
                int cacheValidity = 60;

                // With max-age=60, an identical GET (same path and query string) issued within 60
                // seconds is answered from disk with no network round trip. Any change in a query
                // value, such as the page number, makes a different URL and so a separate cache
                // entry. OkHttp's cache does not store POST responses whatever this header says.
                return response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + cacheValidity)
                        .build();
            };

            // Set up cache directory
            File httpCacheDirectory = new File(context.getCacheDir(), "responses");
            // 10 * 1024 * 1024 = 10,485,760 bytes; once stored responses exceed this, OkHttp
            // evicts the least recently used entries.
            int cacheSize = 10 * 1024 * 1024; // 10 MB
            cache = new Cache(httpCacheDirectory, cacheSize);

            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();

            // Added as a network interceptor rather than an application one because OkHttp's cache
            // sits between those two layers, so only headers rewritten here are seen by the cache
            // when it stores a response.
            okBuilder.addNetworkInterceptor(cacheInterceptor);

            // Each of the connect, read and write phases may take up to 30 seconds before the call
            // fails with a timeout, reported to the Callback or thrown from execute.
            okBuilder.connectTimeout(30, TimeUnit.SECONDS);
            okBuilder.readTimeout(30, TimeUnit.SECONDS);
            okBuilder.writeTimeout(30, TimeUnit.SECONDS);
            okBuilder.cache(cache);

            // Retrofit resolves each relative path in ApiService against this base URL, which
            // therefore has to end with a slash. The Gson converter serialises @Body arguments and
            // parses each response body into the Call type the method declares.
            Retrofit retroBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(okBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // create returns a proxy; each interface method call builds a fresh Call that does
            // nothing until enqueue or execute is invoked on it.
            gitApiInterface = retroBuilder.create(ServiceHelper.ApiService.class);
        }
        return gitApiInterface;
    }

    /**
     * The eight GET endpoints whose calls change data on the server. Only GETs need listing here,
     * since OkHttp never caches POST responses. A new state-changing GET endpoint has to be added,
     * or an identical repeat of it within 60 seconds would be served from cache without reaching
     * the server.
     */
    private static final String[] ACTION_PATHS = {
            "account/FCMTokenUpdate",
            "newsfeed/deleteComment",
            "newsfeed/followprovider",
            "savetheChildren/updateSTCTime",
            "HealthService/sendPDFListToEmail",
            "HealthService/sendEmail",
            "Communicationchat/Delete",
            "shop/Delete"
    };

    /**
     * Matches against the encoded path only, so query parameters never affect the result, and the
     * comparison is case-sensitive.
     */
    private static boolean isActionRequest(String path) {
        for (String action : ACTION_PATHS) {
            // Prefixing a slash anchors the match on a path segment boundary. With base path
            // /api/, a request to /api/shop/Delete ends with /shop/Delete and matches; a path
            // ending in /myshop/Delete does not, and neither does /api/shop/delete.
            if (path.endsWith("/" + action)) {
                return true;
            }
        }
        return false;
    }

    /** The backend's address: the setting maymay.base_url (the stand-in in stubs/), else the app's own. */
    private static String baseUrl() {
        // Read on every call, so getClient and removeFromCache each use whatever the property
        // holds at the moment they run; the built-in default applies only when the property is
        // unset.
        return System.getProperty("maymay.base_url", "https://api.healthapp.example/api/");
    }

    /**
     * Evicts every cached response whose URL contains baseUrl() + endpoint, so the next call to
     * that endpoint goes to the network even inside the 60-second window.
     */
    public static void removeFromCache(String endpoint) {
        try {
            // Because matching is by substring, passing newsfeed/getcomment removes the stored
            // responses for every ArticleId, page and pageSize combination of that endpoint.
            String url = baseUrl() + endpoint;

            // OkHttp's cache URL iterator supports remove, which deletes the stored entry behind
            // the URL just returned by next.
            Iterator<String> iterator = cache.urls();
            while (iterator.hasNext()) {
                if (iterator.next().contains(url)) {
                    iterator.remove();
                }
            }
        } catch (IOException exception) {
            // Only cache.urls() can throw the IOException; it is printed and the method returns
            // normally with nothing evicted.
            exception.printStackTrace();
        }
    }

    public interface ApiService {
        @GET("account/getWithPhNo")
        Call<MemberModel> getMemberByPhone(@Query("memPhNo") String memPhNo);

        @POST("account/updateWithPhNo")
        Call<MemberModel> updateMemberInfoByPhone(@Body MemberModel body);

        /**
         * Every distinct combination of these seven query values is a separate cache entry;
         * repeating the exact same request within 60 seconds returns the stored page rather than
         * fresh data.
         */
        @GET("newsfeed/contentproviderver4")
        Call<SocialFeedModel> getSocialFeeds(
                @Query("userphoneno") String phoneNo,
                @Query("sessionID") String sessionId,
                @Query("page") int page,
                @Query("pageSize") int pageSize,
                @Query("usertype") String userType,
                @Query("stage") int stage,
                @Query("refresh") int refresh

        );

        /**
         * Listed in ACTION_PATHS, so every token update reaches the server even when the same
         * phone number and token are sent again.
         */
        @GET("account/FCMTokenUpdate")
        Call<String> sendFCMToken(
                @Query("phoneno") String phoneNo,
                @Query("fcmToken") String fcmToken
        );

        /**
         * Cached for 60 seconds like other reads; after createUpdateComment or deleteComment,
         * calling removeFromCache with newsfeed/getcomment lets the next read fetch the list from
         * the server.
         */
        @GET("newsfeed/getcomment")
        Call<SocialFeedCommentModel> getCommentsByArticleId(
                @Query("ArticleId") String articleId,
                @Query("page") int page,
                @Query("pageSize") int pageSize
        );

        /**
         * A POST, so its response is never stored in the cache and the path needs no ACTION_PATHS
         * entry.
         */
        @POST("newsfeed/postcomment")
        Call<PostComment> createUpdateComment(@Body PostComment body);

        @GET("newsfeed/deleteComment")
        Call<Boolean> deleteComment(@Query("commentId") String commentId, @Query("articleId") String articleId);

        @GET("newsfeed/followedproviderlist")
        Call<List<NewsFeedProvider>> getFollowProviderList(@Query("userphoneno") String phno);

        @GET("newsfeed/providerarticlesVersion3")
        Call<SocialFeedModel> getNewsFeedProviderDetails(@Query("UniqueKey") String unique, @Query("userphone") String phoneNo, @Query("page") int page, @Query("pagesize") int pagesize);

        /**
         * In ACTION_PATHS, so two calls in a row with the same phone number and provider both
         * reach the server instead of the second returning the first response from cache.
         */
        @GET("newsfeed/followprovider")
        Call<String> setFollowUnFollowProvider(@Query("userphone") String phoneNo, @Query("providerguid") String providerGuid);

        @GET("savetheChildren/getSTCMemberByPhoneNumber")
        Call<List<STCCaregiverModel>> getSTCCaregivers(@Query("phnumber") String phoneNumber);

        @POST("savetheChildren/addSTCMember")
        Call<STCCaregiverModel> postSTCCaregiver(@Body STCCaregiverModel caregiver);

        @GET("savetheChildren/getSTCChild")
        Call<List<STCChildModel>> getSTCChildList(@Query("phnumber") String phoneNumber);

        @POST("savetheChildren/addSTCChild")
        Call<STCChildModel> postSTCChild(@Body STCChildModel child);

        /**
         * Declared as ArrayList rather than List; Gson builds whichever collection type the
         * signature names.
         */
        @GET("LearningQuestionSTC/getQuestionList")
        Call<ArrayList<STCLRJQuestionModel>> getAllLRJQuestions(
                @Query("tag") int tag,
                @Query("ageRange") int ageRange,
                @Query("language") int language
        );

        @GET("LearningQuestionSTC/getAnswerListByKidID")
        Call<List<STCLRJQAWrapperModel>> getAllQuestionAnswerList(
                @Query("KidID") int childId,
                @Query("language") int language
        );

        @POST("LearningQuestionSTC/postAnswer")
        Call<Integer> sendLRJAnswer(@Body STCLRJAnswerModel answer);

        @GET("savetheChildren/getallPlaying")
        Call<List<STCPlayingModel>> getAllPlaying(
                @Query("tag") int tag,
                @Query("ageRange") int ageRange,
                @Query("language") int language
        );

        @GET("savetheChildren/getArticleBabylist")
        Call<List<STCArticleModel>> getAllArticles(
                @Query("type") int type,
                @Query("ageRange") int ageRange,
                @Query("language") int language
        );

        @GET("savetheChildren/getBookOrSongList")
        Call<ArrayList<STCStoryMusicModel>> getAllBookOrSongList(@Query("type") int type);

        @GET("savetheChildren/getDetailStory")
        Call<ArrayList<String>> getDetailStory(@Query("bookId") int bookId);

        /**
         * TagID, ChildID and language all go into the query string, so each combination is cached
         * under its own URL for 60 seconds.
         */
        @GET("C4CDPlus_STC/getDevelopmentScreeningQuestion")
        Call<STCDevScrQuestionModel> getDevScrFirstQuestion(
                @Query("TagID") int tagId,
                @Query("ChildID") int childId,
                @Query("language") int language
        );

        @POST("C4CDPlus_STC/postDomainAnswer")
        Call<STCDevScrResponseWrapperModel> sendDevScrAnsOrCompletion(@Body STCDevScrAnsCompModel answerOrCompletion);

        @GET("C4CDPlus_STC/getDevelopmentResult")
        Call<List<STCDevScrResultWrapperModel>> getLast3DevScrResults(
                @Query("ChildID") int childId,
                @Query("language") int language
        );

        @GET("C4CDPlus_STC/getBabyPlan")
        Call<List<STCDevScrPlayPlanWrapperModel>> getLast3DevScrPlayPlans(
                @Query("ChildID") int childId,
                @Query("language") int language
        );

        @GET("NutritionChapter/getAllNuChapOMSN")
        Call<ArrayList<NutritionChapterModel>> getNutritionChapterList(
                @Query("LanguageID") int languageID
        );

        @GET("NutritionChapter/GetChapDetailsOMSN")
        Call<NutritionChapterDetailWrapperModel> getNutritionChapterDetail(
                @Query("UserType") String userType,
                @Query("chapID") int chapID,
                @Query("LanguageID") int languageID
        );

        @POST("NutritionChapter/AddmarksOMSN")
        Call<NutritionQuizResultModel> postNutritionResult(@Body NutritionQuizResultModel body);

        @GET("NutritionChapter/GetBymemPhNoOMSN")
        Call<NutritionMarkRankModel> getNutritionMarkRank(
                @Query("memberphno") String memberPhNo,
                @Query("chapCount") int chapCount,
                @Query("LanguageID") int languageID
        );

        @GET("NutritionChapter/GetCommitmentOMSN")
        Call<ArrayList<CommitmentModel>> getCommitmentList(@Query("LanguageID") int languageID);

        @POST("NutritionChapter/PostCommitment")
        Call<Boolean> postCommitment(@Body CommitmentPostModel body);

        @GET("nutrition/getNutrition")
        Call<NutritionResultModel> getNutritionList(
                @Query("page") int page,
                @Query("Keyword") String keyword
        );

        @GET("IPANotificationRecord/getNotilist")
        Call<ArrayList<IPANotification>> getIPANotificationList(
                @Query("phoneNumber") String phoneNumber
        );

        /**
         * Sends the whole list as one JSON array body; an empty list is still posted, as an empty
         * array.
         */
        @POST("savetheChildren/postActivityProgress")
        Call<Integer> sendSTCProgress(@Body List<STCProgressPostModel> body);

        @GET("savetheChildren/getActivityProgress")
        Call<List<STCProgressModel>> getAllSTCProgress(
                @Query("childId") int childId,
                @Query("language") int language
        );

        /**
         * A GET that updates stored data; its path is in ACTION_PATHS, so responses are never
         * cached.
         */
        @GET("savetheChildren/updateSTCTime")
        Call<STCCaregiverModel> updateLearningFrequency(
                @Query("memberSTCid") int memberId,
                @Query("phoneNum") String phoneNumber,
                @Query("time") int learningTime
        );

        @GET("Organization/GetConstitution")
        Call<OrganizationResultModel> getConstitution(
                @Query("page") int page,
                @Query("pageSize") int pageSize
        );

        @GET("Organization/GetPolicyGuideLines")
        Call<OrganizationResultModel> getPolicyGuidelines(
                @Query("page") int page,
                @Query("pageSize") int pageSize
        );

        @GET("Organization/GetStateAndDivsionAssociation")
        Call<OrganizationResultModel> getStateAndDivisionAssociations(
                @Query("page") int page,
                @Query("pageSize") int pageSize
        );

        @GET("FAQ/getByCategory")
        Call<FaqResultModel> getFAQByCategory(
                @Query("category") String category,
                @Query("page") int page,
                @Query("pageSize") int pageSize
        );

        @GET("FAQ/getByType")
        Call<FaqResultModel> getFAQByType(
                @Query("category") String category,
                @Query("type") String type,
                @Query("page") int page,
                @Query("pageSize") int pageSize
        );

        @GET("HealthService/getlist")
        Call<ArrayList<PortalCategory>> getCategoryList(
                @Query("category") String category,
                @Query("subcategory") String subCaterory,
                @Query("type") String type
        );

        @GET("HealthService/getListbycategoryId")
        Call<ArrayList<PortalSubCategory>> getByCategory(
                @Query("category") String category,
                @Query("type") String type
        );

        /**
         * Both email endpoints are GETs listed in ACTION_PATHS, so a repeated call with the same
         * address and name still reaches the server.
         */
        @GET("HealthService/sendPDFListToEmail")
        Call<String> sendScEmail4All(
                @Query("email") String email,
                @Query("categoryName") String categoryName
        );

        @GET("HealthService/sendEmail")
        Call<String> sendScEmail(
                @Query("email") String email,
                @Query("articleName") String articleName
        );

        @GET("HealthArticle/Categories")
        Call<ArrayList<CategoryListModel>> getCategoryList();

        @GET("posted/getCovid19ArticleCategoryByLanguage")
        Call<ArrayList<Covid19CategoryModel>> getCovid19CategoryList(
                @Query("LanguageID") int languageID
        );

        @GET("HealthArticle/getArticlesByLanguage")
        Call<HealthArticleListModel> getAllHealthArticles(
                @Query("LanguageID") int languageID,
                @Query("page") int page
        );

        @GET("Covid19article/GetCovidChapters")
        Call<ArrayList<Covid19ChapterModel>> getCovid19ChapterOrEModuleList(
                @Query("LanguageID") int languageID,
                @Query("chapterType") String chapterType
        );

        @GET("Covid19article/GetCovidChaptersDetails")
        Call<Covid19ChapterDetailWrapperModel> getCovid19ChapterOrEModuleDetail(
                @Query("LanguageID") int languageID,
                @Query("chapterId") int chapterId
        );

        @POST("Covid19article/Addmarks")
        Call<Covid19ChapterQuizResultModel> postCovid19QuizResult(@Body Covid19ChapterQuizResultModel body);

        @GET("posted/GetCovid19ArticleByLanguage")
        Call<Covid19Article> getCovid19ArticleList(
                @Query("LanguageID") int languageID,
                @Query("CategoryID") int categoryId,
                @Query("page") int page
        );

        @GET("psiDoctor/search")
        Call<PsiDoctorCustomModel> getPsiDoctorsList(
                @Query("stateDiv") String stateDiv,
                @Query("township") String township,
                @Query("specialty") String specialty,
                @Query("page") int page
        );

        /**
         * The path has no folder segment, so it resolves directly under the base URL;
         * locateDateTime is sent as preformatted text.
         */
        @GET("docDetail_phNoLog")
        Call<PsiDoctorDetailModel> getDoctorDetailsById(
                @Query("docId") int docId,
                @Query("memberPhNo") String memberPhNo,
                @Query("locateDateTime") String locateDateTime
        );

        @GET("newsfeed/contentdetail")
        Call<NewsFeedContent> getNewsFeedDetail(
                @Query("guid") String guid,
                @Query("phoneno") String phno
        );

        @GET("symptom/masterlist")
        Call<List<SymptomMasterListModel>> getSymptomMasterList();

        @GET("symptom/alldata")
        Call<Symptom> getSymptomDetails(
                @Query("SymptomID") int SymptomID,
                @Query("ReadDatetime") String dateTime,
                @Query("MemberID") int memberId
        );

        /**
         * A POST whose body is a JSON array of KpiMasterModel; its response is never cached.
         */
        @POST("CustomData/SessionLog")
        Call<Integer> postKpiMasterDetail(@Body List<KpiMasterModel> body);

        @GET("newsfeed/searcharticle")
        Call<ArrayList<SearchResultModel>> getSearchResult(
                @Query("searchval") String keyword,
                @Query("phoneno") String phNo
        );

        @POST("Survey/SurveyResult")
        Call<Integer> postSurveyRespond(@Body SurveyRes surveyRes);

        @POST("Survey/newsfeedsurveyResult")
        Call<Integer> postNewsFeedSurveyRespond(@Body NewsFeedSurveyRes surveyRes);

        @GET("Survey/GetIPASurveyQuestionList")
        Call<InAppSurveyModel> getIPASurvey(@Query("SurveyName") String surveyName);

        @GET("Telemedicine/getall")
        Call<TeleMedicineMainModel> getAllTeleMedicines(
                @Query("page") int page,
                @Query("pageSize") int pageSize
        );

        @GET("AppVersion/CheckAppVersion")
        Call<Boolean> isVersionUpdateAvailable(@Query("AppVersion") String localVersion);

        @GET("posted/getMedaArticleCategory")
        Call<ArrayList<AgricultureCategoryModel>> getAgricultureArticleCategory();

        @GET("posted/getMedaArticle")
        Call<AgricultureModel> getAgricultureArticleList(
                @Query("guid") String uuid,
                @Query("SubCategoryID") int category,
                @Query("page") int page
        );

        @POST("AIAMember/InsertMember")
        Call<InsuranceModel> postInsurance(@Body InsuranceModel insurance);

        @GET("Communicationchat/getall")
        Call<ForumQuestionResponse> getForumQuestions(
                @Query("page") int page,
                @Query("pageSize") int pageSize,
                @Query("searchval") String searchVal
        );

        @POST("Communicationchat/postquestion")
        Call<ForumQuestion> postNewForumQuestion(@Body ForumQuestion question);

        /**
         * Targets Communicationchat/Delete, which is in ACTION_PATHS, so repeating a deletion with
         * the same Id is never answered from cache.
         */
        @GET("Communicationchat/Delete")
        Call<String> deleteForumAnswer(@Query("Id") int id);

        @POST("Communicationchat/postanswer")
        Call<ForumAnswer> postForumAnswer(@Body ForumAnswer answer);

        @GET("PreSchool/getall")
        Call<PreSchoolListModel> getAllPreSchoolList(
                @Query("page") int page,
                @Query("schoolname") String schoolName
        );

        @GET("PreSchool/getDetail")
        Call<PreSchoolModel> getPreSchoolDetail(@Query("Id") int id);

        @POST("Communicationchat/Edit")
        Call<ForumAnswer> postUpdatedForumAnswer(@Body ForumAnswer answer);

        @GET("Financial/GetFinancialHeader")
        Call<ArrayList<FinancialChapterModel>> getFinancialHeader();

        @GET("Financial/GetFinancialDetails")
        Call<FinancialChapterModel> getFinancialDetails(@Query("chapterID") int chapterID);

        @GET("Financial/GetMarksBymemPhNo")
        Call<FinancialTotalMarksModel> getSumMarks(@Query("memPhNo") String memPhNo);

        @POST("Financial/Addmarks")
        Call<FinancialAddMarksModel> postMarks(@Body FinancialAddMarksModel body);

        @GET("maymayads/getall")
        Call<List<AdsModel>> GetAllAds();

        @POST("CustomData/CollectUserLocation")
        Call<Integer> postUserLocationLog(@Body UserLocationLog body);

        /**
         * The signature argument is sent as an HTTP request header rather than in the query or
         * body, and Retrofit omits the header when the value is null.
         */
        @POST("v3/ref/RefQRScancode")
        Call<ReferralResponseModel> postReferralData(
                @Header("Signature") String signature,
                @Body ReferralModel referralModel
        );

        @POST("WWAgent/Insert")
        Call<WwaAgent> createWwaAgent(@Body WwaAgent agent);

        @GET("WWAgent/Detail_memphno")
        Call<WwaAgent> getWwaAgentDetail(@Query("memberphno") String memberPhoneNo);

        @POST("WWAgent/Update")
        Call<WwaAgent> updateWwaAgent(@Body WwaAgent agent);

        @POST("newsfeed/reactver2")
        Call<Integer> postNewsFeedReact(@Body LikeModel body);

        //shop

        @GET("shop/getAllShops")
        Call<ShopCustomModel> getAllOwnerShop(@Query("page") int page);

        /**
         * memPhNo and readDateTime are part of the URL, so passing a new readDateTime on each call
         * yields a new cache key and the 60-second reuse does not apply.
         */
        @GET("shop/getShopDetail")
        Call<ShopModel> getShopDetailById(
                @Query("shopId") int id,
                @Query("memPhNo") String memPhNo,
                @Query("readDateTime") String readDateTime
        );

        /**
         * shopId and passcode together form the cache key, so repeating the same pair within 60
         * seconds returns the stored OwnerShopModel without contacting the server.
         */
        @GET("shop/ShopLogIn")
        Call<OwnerShopModel> checkOwnerPassword(
                @Query("shopId") int shopId,
                @Query("passcode") String pass
        );

        @GET("product/GetProductByShopID")
        Call<ProductListModel> getProductListByShopId(
                @Query("shopId") int shopId,
                @Query("memPhNo") String memPhNo,
                @Query("type") String type,
                @Query("readDateTime") String readDateTime,
                @Query("page") int page
        );

        @GET("product/getProductByid")
        Call<ProductModel> getProductByid(
                @Query("productId") int productId,
                @Query("memPhNo") String memPhNo,
                @Query("readDateTime") String readDateTime
        );

        @GET("product/GetAllProducts")
        Call<ProductListModel> getAllProducts(@Query("page") int page);

        /**
         * A POST whose parameters travel only in the query string; being a POST, it is never
         * cached.
         */
        @POST("shop/CustomerOrder")
        Call<String> customerOrder(
                @Query("memberphno") String memberPhoneNumber,
                @Query("productId") int productId
        );

        @GET("shop/OrderListForUser")
        Call<ArrayList<OrderProductModel>> getAllOrderProducts(@Query("memberphno") String memberPhoneNumber);

        @GET("shop/OrderListForShop")
        Call<ArrayList<OrderProductModel>> getAllOrderListForShop(@Query("shopId") int userId);

        /**
         * Removes an order through a GET; listed in ACTION_PATHS, so repeats are never served from
         * cache.
         */
        @GET("shop/Delete")
        Call<String> deleteOrderProduct(@Query("orderid") int orderId);

        /**
         * Status changes go through POST, so unlike shop/Delete this path needs no ACTION_PATHS
         * entry.
         */
        @POST("shop/ChangeOrderCode")
        Call<String> changeStatusOrderProduct(
                @Query("orderid") int orderId,
                @Query("statuscode") String statusCode
        );

        // DailyTodo APIS
        @POST("achievement/Dailytodo")
        Call<String> postDailyTodo(@Body List<DailyTodo> dailyTodos);

        @POST("achievement/AddAchievement")
        Call<AchievementModel> postAchievement(@Body AchievementModel body);


        /**
         * Retrofit leaves a null clinicName out of the query string, so an unfiltered page and a
         * named search are cached as separate entries.
         */
        @GET("clinic/getall")
        Call<ClinicListModel> getAllClinicList(@Query("page") int page, @Query("clinicname") String clinicName);

        @GET("clinic/getDetail")
        Call<ClinicModel> getClinicDetail(@Query("clinicId") int clinicId);


        /**
         * Each langid, typename and page triple is its own URL and so its own 60-second cache
         * entry.
         */
        @GET("IPANotificationRecord/getlistbytype")
        Call<CaNotificationWrapperModel> getAllCaNotificationList(
                @Query("langid") int langId,
                @Query("typename") String typeName,
                @Query("page") int page
        );
    }
}
