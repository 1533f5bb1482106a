/*
 * Runs one background synchronization job per request, picked by the integer "SYNC_TRIGGER" extra
 * that onPerformSync switches on. Each case either pushes local data to the REST service, pulls
 * server data into local storage, or merges the two. Every Retrofit call uses execute(), so
 * network requests block the sync thread and the steps inside a case run strictly in order. Local
 * data is read and written through a content provider under the sync authority (members,
 * achievements, advertisements, kpi_master, kpi_detail) and through the db access helpers built in
 * the constructor. Member and achievement jobs report failure by broadcasting to SyncFailReceiver,
 * while most other jobs catch and log their own exceptions.
 */
package com.zenveren.mayonline.myan.app.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.db.NutritionQuizResultDbAccess;
import com.zenveren.mayonline.myan.app.db.ShweMayMayNutritionDbAccess;
import com.zenveren.mayonline.myan.app.db.SurveyQuestionDbAccess;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.AchievementModel;
import com.zenveren.mayonline.myan.app.models.AdsModel;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.UserLocationLog;
import com.zenveren.mayonline.myan.app.models.kpi.KpiDetailModel;
import com.zenveren.mayonline.myan.app.models.kpi.KpiDetailPostModel;
import com.zenveren.mayonline.myan.app.models.kpi.KpiMasterModel;
import com.zenveren.mayonline.myan.app.models.news_feed.LikeModel;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedSurveyRes;
import com.zenveren.mayonline.myan.app.models.news_feed.React;
import com.zenveren.mayonline.myan.app.models.nutrition.CommitmentModel;
import com.zenveren.mayonline.myan.app.models.nutrition.CommitmentPostModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionProgressModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuizResultModel;
import com.zenveren.mayonline.myan.app.models.survey.SurveyModel;
import com.zenveren.mayonline.myan.app.models.survey.SurveyRes;
import com.zenveren.mayonline.myan.app.receivers.AppVersionReceiver;
import com.zenveren.mayonline.myan.app.receivers.SyncFailReceiver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The framework calls onPerformSync on a worker thread, so blocking network and provider calls are
 * acceptable here; the fields below are set once in the constructor and then shared by every sync
 * run.
 */
class SyncAdapter extends AbstractThreadedSyncAdapter {
    private static final String TAG = "SyncAdapter";

    /**
     * Page size for the KPI upload: sendKpiMasterDetail divides the row count by it, and
     * getKpiMasterByPage uses it for the OFFSET. The LIMIT in that query is written as the literal
     * 10, so the two must change together.
     */
    private static final int TAKE = 10;
    /**
     * ContentResolver
     */
    private final ContentResolver contentResolver;
    /**
     * Service Api
     */
    private ServiceHelper.ApiService service;
 
    /**
     * Supplies the logged-in member's phone and id, plus the stored date of the last version check
     * that found an update.
     */
    private SharePreferenceHelper sharePreferenceHelper;

    /**
     * Only used to read the current language when a member record is merged at login.
     */
    private SharePreferenceManager sharePreferenceManager;

    /**
     * Holds whichever member call ran last; getMemberByPhoneNo and updateMemberByPhone both
     * overwrite it, so it never refers to more than one request.
     */
    private Call<MemberModel> callMember;

    /**
     * Used by trigger 21 to write the server's wear date into the local member data.
     */
    private MemberDbAccess memberDbAccess;

    /**
     * Reads chapter commitments not yet sent and updates nutrition progress rows once a commitment
     * is accepted.
     */
    private ShweMayMayNutritionDbAccess shweMayMayNutritionDbAccess;

    /**
     * Source of quiz results not yet on the server and sink for their synced flag.
     */
    private NutritionQuizResultDbAccess nutritionQuizResultDbAccess;

    /**
     * Constructor. Obtains handle to content resolver for later use.
     */
    SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        // Builds the Retrofit API used by every network step below.
        service = ServiceHelper.getClient(context);
        sharePreferenceHelper = new SharePreferenceHelper(getContext());

        sharePreferenceManager = new SharePreferenceManager(getContext());
        // Kept so provider queries, inserts and deletes can run without fetching the resolver
        // again.
        this.contentResolver = context.getContentResolver();
        memberDbAccess = new MemberDbAccess(context);
        shweMayMayNutritionDbAccess = new ShweMayMayNutritionDbAccess(context);
        nutritionQuizResultDbAccess = new NutritionQuizResultDbAccess(context);
    }

    /**
     * Called by the Android system in response to a request to run the sync
     * adapter.
     * <p>
     * This method is run on a background thread
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        Log.i(TAG, "Beginning network synchronization");
        
        // getInt returns 0 when the key is missing; 0 matches no case, so such a run only logs its
        // start and end lines.
        final int syncTrigger = extras.getInt("SYNC_TRIGGER");
        switch (syncTrigger) { 
            // Login merge: the server's record by phone is the base, and local values are laid
            // over it field by field before the result is written both locally and to the server.
            case 4:
                Log.d("SYNC", "****** Member Login ******");
                try {  
                    // Null when the server sends no body or an error status, because Retrofit's
                    // body() is null for unsuccessful responses; network failures throw into the
                    // catch below.
                    MemberModel memberInfoByPhone = getMemberByPhoneNo(sharePreferenceHelper.getLoginMemberPhone());
                    // Reads the local members row for the stored id; null when that row is absent.
                    MemberModel memberInfoAfterLogin = getMemberById(sharePreferenceHelper.getLoginMemberId());
                    // With no server record, the local record is sent as it stands and no local
                    // write happens.
                    if (memberInfoByPhone == null) {
                        updateMemberByPhone(memberInfoAfterLogin);
                        Log.d("SYNC", "****** Member Login New ******");
                    } else { 
                        // Only non-null local values replace server values, so a field left blank
                        // locally keeps what the server has.
                        if(memberInfoAfterLogin != null) {
                            if(memberInfoAfterLogin.getWhoRU() != null) {
                                memberInfoByPhone.setWhoRU(memberInfoAfterLogin.getWhoRU());
                            }
                            if(memberInfoAfterLogin.getStage() != null) {
                                memberInfoByPhone.setStage(memberInfoAfterLogin.getStage());
                            }
                            if(memberInfoAfterLogin.getState() != null) {
                                memberInfoByPhone.setState(memberInfoAfterLogin.getState());
                            }
                            if(memberInfoAfterLogin.getTownship() != null) {
                                memberInfoByPhone.setTownship(memberInfoAfterLogin.getTownship());
                            }
                            if(memberInfoAfterLogin.getUserType() != null ) {
                                memberInfoByPhone.setUserType(memberInfoAfterLogin.getUserType());
                            }
                            if(memberInfoAfterLogin.getMemberName() != null) {
                                memberInfoByPhone.setMemberName(memberInfoAfterLogin.getMemberName());
                            }
                            if(memberInfoAfterLogin.getMemberDateOfBirth() != null) {
                                memberInfoByPhone.setMemberDateOfBirth(memberInfoAfterLogin.getMemberDateOfBirth());
                            }
                            if(memberInfoAfterLogin.getMemberGender() != null) {
                                memberInfoByPhone.setMemberGender(memberInfoAfterLogin.getMemberGender());
                            }
                            if(memberInfoAfterLogin.getMemberEmail() != null) {
                                memberInfoByPhone.setMemberEmail(memberInfoAfterLogin.getMemberEmail());
                            }

                            // Zero counts as unset for the int fields, so a local 0 never clears a
                            // server pregnancy week or baby age.
                            if(memberInfoAfterLogin.getPregnancyWeek() != 0) {
                                memberInfoByPhone.setPregnancyWeek(memberInfoAfterLogin.getPregnancyWeek());
                            }
                            if(memberInfoAfterLogin.getMemberDueDate() != null) {
                                memberInfoByPhone.setMemberDueDate(memberInfoAfterLogin.getMemberDueDate());
                            }
                            if(memberInfoAfterLogin.getMemberLastMenstruationPeriod() != null) {
                                memberInfoByPhone.setMemberLastMenstruationPeriod(memberInfoAfterLogin.getMemberLastMenstruationPeriod());
                            }

                            if(memberInfoAfterLogin.getBabyAgeInMonth() != 0) {
                                memberInfoByPhone.setBabyAgeInMonth(memberInfoAfterLogin.getBabyAgeInMonth());
                            }
                            if(memberInfoAfterLogin.getBabyDateOfBirth() != null) {
                                memberInfoByPhone.setBabyDateOfBirth(memberInfoAfterLogin.getBabyDateOfBirth());
                            }

                            // The registration date is filled from local data only when the server
                            // has none, so an existing server date always wins.
                            if(memberInfoAfterLogin.getRegisteredDate() != null && memberInfoByPhone.getRegisteredDate() == null) {
                                memberInfoByPhone.setRegisteredDate(memberInfoAfterLogin.getRegisteredDate());
                            }
                            if(memberInfoAfterLogin.getModifiedDate() != null) {
                                memberInfoByPhone.setModifiedDate(memberInfoAfterLogin.getModifiedDate());
                            }
                        }
                        // The id comes from preferences so that updateMember below selects the
                        // same row that getMemberById read.
                        memberInfoByPhone.setMemberId(sharePreferenceHelper.getLoginMemberId());
                        memberInfoByPhone.setNewVersionUser(true);
                        // Every login merge stamps the running app's version and marks the member
                        // as a new-version user, whatever either side held before.
                        memberInfoByPhone.setAppVersion(getContext().getString(R.string.txt_version_num));
                        memberInfoByPhone.setLanguage(sharePreferenceManager.getLanguage());

                        // The local provider row is updated before the server call; if the server
                        // update then throws, the local change remains and the failure broadcast
                        // is still sent.
                        updateMember(memberInfoByPhone);

                        Log.d("SYNC", "****** Member Login Update (Content Provider) ******");

                        updateMemberByPhone(memberInfoByPhone);

                        Log.d("SYNC", "****** Member Login Update ******");
                    }
                } catch (Exception ex) {
                    // Any exception in this case, including an error status from
                    // updateMemberByPhone, reports trigger 4 to SyncFailReceiver.
                    sendSyncFailBroadcast(4);
                }
                 
                break;
            // Profile update: unlike trigger 4, local values overwrite the server's
            // unconditionally, nulls and zeros included, and only the server is written.
            case 6:
                Log.d("SYNC", "****** Member Update ******");
                try {  
                    MemberModel memberInfoByPhone = getMemberByPhoneNo(sharePreferenceHelper.getLoginMemberPhone());
                    MemberModel memberInfoAfterLogin = getMemberById(sharePreferenceHelper.getLoginMemberId());
                    // Without a server record the local record is pushed unchanged.
                    if (memberInfoByPhone == null) { 
                        updateMemberByPhone(memberInfoAfterLogin);
                    } else {
                        // A null local record makes this line throw, and the catch turns that into
                        // a trigger 6 failure broadcast.
                        memberInfoByPhone.setMemberName(memberInfoAfterLogin.getMemberName());
                        memberInfoByPhone.setMemberEmail(memberInfoAfterLogin.getMemberEmail());
                        memberInfoByPhone.setMemberDateOfBirth(memberInfoAfterLogin.getMemberDateOfBirth());
                        // The phone comes from preferences rather than the local row, so the
                        // server record stays keyed by the login phone.
                        memberInfoByPhone.setMemberPhoneNumber(sharePreferenceHelper.getLoginMemberPhone());

                        memberInfoByPhone.setMemberProfilePhoto(memberInfoAfterLogin.getMemberProfilePhoto());
                         
                        memberInfoByPhone.setModifiedDate(memberInfoAfterLogin.getModifiedDate());  
                        memberInfoByPhone.setOperatorName(memberInfoAfterLogin.getOperatorName());
                        memberInfoByPhone.setNewVersionUser(memberInfoAfterLogin.isNewVersionUser());
                        memberInfoByPhone.setPregnant(memberInfoAfterLogin.isPregnant());
                        memberInfoByPhone.setHasKid(memberInfoAfterLogin.isHasKid());
                        memberInfoByPhone.setBabyAgeInMonth(memberInfoAfterLogin.getBabyAgeInMonth());

                        memberInfoByPhone.setBabyDateOfBirth(memberInfoAfterLogin.getBabyDateOfBirth());
                        memberInfoByPhone.setPregnancyWeek(memberInfoAfterLogin.getPregnancyWeek());
                        memberInfoByPhone.setMemberDueDate(memberInfoAfterLogin.getMemberDueDate());
                        memberInfoByPhone.setMemberLastMenstruationPeriod(memberInfoAfterLogin.getMemberLastMenstruationPeriod());

                        memberInfoByPhone.setAppVersion(memberInfoAfterLogin.getAppVersion());

                        memberInfoByPhone.setMemberGender(memberInfoAfterLogin.getMemberGender());
                        memberInfoByPhone.setState(memberInfoAfterLogin.getState());
                        memberInfoByPhone.setTownship(memberInfoAfterLogin.getTownship());
                        memberInfoByPhone.setLanguage(memberInfoAfterLogin.getLanguage());

                        memberInfoByPhone.setWhoRU(memberInfoAfterLogin.getWhoRU());
                        memberInfoByPhone.setStage(memberInfoAfterLogin.getStage());
                        memberInfoByPhone.setLatPatState(memberInfoAfterLogin.getLatPatState());
                        memberInfoByPhone.setLatPatWearDate(memberInfoAfterLogin.getLatPatWearDate());

                        memberInfoByPhone.setUserType(memberInfoAfterLogin.getUserType());             
                        memberInfoByPhone.setHealthOfficer(memberInfoAfterLogin.isHealthOfficer());
                        updateMemberByPhone(memberInfoByPhone);
                    }
                } catch (Exception ex) {
                    // Reports trigger 6 so the receiver can tell a profile update failure from a
                    // login failure.
                    sendSyncFailBroadcast(6);
                }
                break;
            case 5:
                Log.d("SYNC", "****** Achievement ******");
                try {
                    // The lesson extra defaults to 0 when absent, and the same value is passed to
                    // the failure broadcast.
                    postAchievement(extras.getInt("LESSON_ID"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // postAchievement throws both on network failure and on an error status, so
                    // either path sends the lesson id with trigger 5.
                    sendAchievementSyncFailBroadcast(extras.getInt("LESSON_ID"));
                }
                break;
            case 10:
                Log.d("SYNC", "***** Check Version *****");
                // Today's date in dd-MMM-yyyy with English month names, the same pattern
                // checkVersionApi stores, so the two strings compare equal on the same day.
                Date currentDateTime = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                String strCurrentDate = dateFormat.format(currentDateTime);

                // Asks the server when no date is stored or the stored date is not today; since
                // only a found update stores the date, a day with no update asks again on every
                // trigger.
                if (TextUtils.isEmpty(sharePreferenceHelper.getVesionCheckDate())) {
                    checkVersionApi();
                } else {
                    if (!TextUtils.isEmpty(sharePreferenceHelper.getVesionCheckDate())) {
                        if (!sharePreferenceHelper.getVesionCheckDate().equals(strCurrentDate)) {
                            checkVersionApi();
                        }
                    }
                }

                // Logged even when the check failed, because checkVersionApi catches its own
                // exceptions.
                Log.d("SYNC", "***** Check Version Successfully *****");
                break;
            case 12:
                Log.d("SYNC", "***** Ads *****");
                // Replaces the local ads table with the server list; adsGetAndDelete handles its
                // own failures.
                adsGetAndDelete();

                Log.d("SYNC", "***** Ads Successful *****");
                break;
            case 17:
                Log.d("SYNC", "***** Kpi Master Detail *****");
                // Uploads KPI sessions page by page; nothing here catches, so provider errors
                // leave onPerformSync.
                sendKpiMasterDetail();

                Log.d("SYNC", "***** Kpi Master Detail Successful *****");
                break;
            case 22:
                Log.d("SYNC", "***** Nutrition Quiz Result *****");
                try {
                    // Posts each quiz result not yet synced and marks each one accepted by the
                    // server.
                    sendNutritionQuizResult();
                } catch (Exception e) {
                    Log.e(TAG, "onPerformSync:(Nutrition Quiz Result) fail!", e);
                }
                Log.d("SYNC", "***** Nutrition Quiz Result *****");
                break;
            case 23:
                Log.d("SYNC", "***** Commitment *****");
                try {
                    // Sends completed chapter commitments; a failure while building the list is
                    // caught here.
                    sendCommitments();
                } catch (Exception e) {
                    Log.e(TAG, "onPerformSync:(Commitment) fail!", e);
                }
                Log.d("SYNC", "***** Commitment *****");
                break;
            case 20:
                Log.d("SYNC", "***** NewsFeed Survey Respond *****");
                // The response arrives as a JSON string in the extras and is parsed with Gson into
                // the request model.
                String newsFeedSurveyRes = extras.getString("NEWS_FEED_SURVEY_RES");
                Log.d("WPA", "onPerformSync(NEWS_FEED_SURVEY_RES_JSON_Str): " + newsFeedSurveyRes);

                Gson gson = new Gson();

                // Parsing and the toString log inside sendNewsFeedSurveyRespond run outside any
                // try, so a malformed or missing extra throws out of onPerformSync; only the
                // network call is guarded.
                NewsFeedSurveyRes resModel = gson.fromJson(newsFeedSurveyRes, NewsFeedSurveyRes.class);
                sendNewsFeedSurveyRespond(resModel);

                Log.d("SYNC", "***** NewsFeed Survey Respond Successful *****");
                break;
            case 19:
                Log.d("SYNC", "***** In App Survey Respond *****");
                // Uses the same "SURVEY_RES" key as trigger 16 but carries no question, so nothing
                // is marked answered locally.
                String inAppSurveyRes = extras.getString("SURVEY_RES");
                Log.d("WPA", "onPerformSync(IN_APP_SURVEY_RES_JSON_Str): " + inAppSurveyRes);

                Gson inAppGson = new Gson();

                SurveyRes inAppResModel = inAppGson.fromJson(inAppSurveyRes, SurveyRes.class);
                sendInAppSurveyRespond(inAppResModel);

                Log.d("SYNC", "***** In App Survey Respond Successful *****");
                break;
            case 18:
                Log.d("SYNC", "***** User Location Log *****");
                String userPhone = extras.getString("USER_PHONE");
                // getDouble returns 0.0 for a missing coordinate, and that value is sent as is.
                double lat = extras.getDouble("LATITUDE");
                double lng = extras.getDouble("LONGITUDE");

                UserLocationLog userLocationLog = new UserLocationLog();
                userLocationLog.setUserPhone(userPhone);
                userLocationLog.setLat(lat);
                userLocationLog.setLng(lng);

                sendUserLocationLog(userLocationLog);

                Log.d("SYNC", "***** User Location Log Successful *****");
                break;
            case 16:
                Log.d("SYNC", "***** Survey Respond *****");
                // Trigger 16 needs both the question and the response so that a confirmed response
                // can mark the stored question answered.
                String surveyQuestionJson = extras.getString("SURVEY_QUE");
                String surveyResJson = extras.getString("SURVEY_RES");

                Log.d("WPA", "onPerformSync(SURVEY_QUE_JSON_Str): " + surveyQuestionJson);
                Log.d("WPA", "onPerformSync(SURVEY_RES_JSON_Str): " + surveyResJson);

                Gson gsonTest = new Gson();

                SurveyModel model = gsonTest.fromJson(surveyQuestionJson, SurveyModel.class);
                SurveyRes resModel2 = gsonTest.fromJson(surveyResJson, SurveyRes.class);

                sendSurveyRespond(model, resModel2);

                Log.d("SYNC", "***** Survey Respond Successful *****");
                break;
            case 15:

                Log.d("SYNC", "***** React NewsFeed Content *****");
                // A reaction is sent as a LikeModel holding the phone and content guid, with the
                // reaction type wrapped in a React object.
                String reactUserPhone = extras.getString("USER_PHONE");
                String guid = extras.getString("GUID");
                String reactType = extras.getString("REACT_TYPE");

                LikeModel likeModel = new LikeModel(); 
                likeModel.setUserPhone(reactUserPhone);
                likeModel.setGuid(guid);

                React react = new React();
                react.setReactType(reactType);
                likeModel.setReact(react);

                postNewsFeedReact(likeModel);
                Log.d("SYNC", "***** React NewsFeed Content Successful *****");
                break;
            case 14:
                Log.d("SYNC", "***** Follow / Unfollow Content Provider *****");
                String providerUserPhone = extras.getString("USER_PHONE");
                String providerGuid = extras.getString("PROVIDER_GUID");

                // Sends the follow or unfollow toggle for the provider guid; the method clears a
                // cached reply first.
                setFollowUnfollowContentProvider(providerUserPhone, providerGuid);
                Log.d("SYNC", "***** Follow / Unfollow Content Provider Successful *****");
                break;
            case 21:
                Log.d("SYNC", "***** Lat Pat Wear Date *****");
                try {
                    // Pulls the wear date from the server record and stores it locally against the
                    // login phone.
                    String loginMemberPhone = sharePreferenceHelper.getLoginMemberPhone();

                    MemberModel memberInfoByPhone = getMemberByPhoneNo(loginMemberPhone);
                    // An empty or missing server date leaves the local value untouched.
                    if (memberInfoByPhone != null && !TextUtils.isEmpty(memberInfoByPhone.getLatPatWearDate())) {
                        memberDbAccess.setLatPatWearDateByMemberPhone(loginMemberPhone, memberInfoByPhone.getLatPatWearDate());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onPerformSync:(Lat Pat Wear Date) fail!", e);
                }
                Log.d("SYNC", "***** Lat Pat Wear Date Successful *****");
                break;
        }
        Log.i(TAG, "Network synchronization complete");
    }

    /**
     * Sends the app's version string to the server and, when an update exists, records today's
     * date and broadcasts to AppVersionReceiver.
     */
    private void checkVersionApi() {
        try {
            String currentVersion = getContext().getString(R.string.txt_version_num);

            // Throws on network failure, caught below, in which case no date is stored and the
            // next trigger checks again.
            boolean isVersionUpdate = isVersionUpdate(currentVersion);

            if (isVersionUpdate) {
                Date currentDateTime = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                String strCurrentDate = dateFormat.format(currentDateTime);

                // Storing the date is what limits further checks to once per day in trigger 10.
                sharePreferenceHelper.setVersionCheckDate(strCurrentDate);

                Intent intent = new Intent(getContext(), AppVersionReceiver.class);
                getContext().sendBroadcast(intent);

                Log.d("Version", "True");
            } else {
                Log.d("Version", "False");
            }
        } catch (Exception e) {
            Log.e("Version", "Error : " + e.getMessage());
        }
    }

    /**
     * Posts the response and, only when the server answers 1, marks the question answered in the
     * local survey table.
     */
    private void sendSurveyRespond(SurveyModel surveyQuestion, SurveyRes surveyRes) {

        Log.d("WPA", "onPerformSync(SURVEY_QUE_OBJ): " + surveyQuestion.toString());
        Log.d("WPA", "onPerformSync(SURVEY_RES_OBJ): " + surveyRes.toString());

        // The call is built before the try, so an exception from building it is not caught here.
        Call<Integer> callPost = service.postSurveyRespond(surveyRes);
        try {
            Response<Integer> response = callPost.execute();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    int respond = response.body();
                    Log.d("WPA", "sendSurveyRespond: respond ::: " + respond);

                    // Any other number, an error status or an empty body leaves the question
                    // unanswered locally, so it can be offered again.
                    if (respond == 1) {
                        surveyQuestion.setAnswered(true);
                        SurveyQuestionDbAccess surveyQuestionDbAccess = new SurveyQuestionDbAccess(getContext());
                        surveyQuestionDbAccess.updateSurveyQuestionIsAnswered(surveyQuestion);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("WPA", "sendSurveyRespond: fail!", ex);
        }
    }

    /**
     * Sends the response and ignores the result; only a thrown exception is logged, and an error
     * status looks the same as success.
     */
    private void sendInAppSurveyRespond(SurveyRes surveyRes) {

        Log.d("WPA", "onPerformSync(IN_APP_SURVEY_RES_OBJ): " + surveyRes.toString());

        Call<Integer> callPost = service.postSurveyRespond(surveyRes);
        try {
            callPost.execute();
        } catch (Exception ex) {
            Log.e("WPA", "sendInAppSurveyRespond: fail!", ex);
        }
    }

    /**
     * Sends the news feed survey response without reading the result; only exceptions are logged.
     */
    private void sendNewsFeedSurveyRespond(NewsFeedSurveyRes newsFeedSurveyRes) {
        Log.d("WPA", "onPerformSync(NEWS_FEED_SURVEY_RES_OBJ): " + newsFeedSurveyRes.toString());

        Call<Integer> callPost = service.postNewsFeedSurveyRespond(newsFeedSurveyRes);
        try {
            callPost.execute();
        } catch (Exception ex) {
            Log.e("WPA", "sendNewsFeedSurveyRespond: fail!", ex);
        }
    }

    /**
     * Sends the location and ignores the result; an error status is not distinguished from
     * success.
     */
    private void sendUserLocationLog(UserLocationLog userLocationLog) {
        Log.d("WPA", userLocationLog.toString());

        Call<Integer> callPost = service.postUserLocationLog(userLocationLog);
        try {
            callPost.execute();
        } catch (Exception ex) {
            Log.e(TAG, "sendUserLocationLog: fail!", ex);
        }
    }

    /**
     * Sends the reaction and ignores the result; only exceptions are logged.
     */
    private void postNewsFeedReact(LikeModel likeModel) {
        Log.d("WPA", likeModel.toString());
        Call<Integer> callPost = service.postNewsFeedReact(likeModel);
        try {
            callPost.execute();
        } catch (Exception ex) {
            Log.e(TAG, "postNewsFeedReact: fail!", ex);
        }
    }

    private void setFollowUnfollowContentProvider(String userPhone, String guid) {
        Log.d("WPA", userPhone + " ::: " + guid);
        // The same request toggles back, so a cached reply to the last toggle must not answer it.
        ServiceHelper.removeFromCache("newsfeed/followprovider");
        // The server's String reply is discarded, so the outcome of the toggle is not checked.
        Call<String> callPost = service.setFollowUnFollowProvider(userPhone, guid);
        try {
            callPost.execute();
        } catch (Exception ex) {
            Log.e(TAG, "setFollowUnfollowContentProvider: fail!", ex);
        }
    }

    /**
     * Fetches the full ads list and rebuilds the local advertisements table from it.
     */
    private void adsGetAndDelete() {
        Call<List<AdsModel>> call = service.GetAllAds();
        try {
            Response<List<AdsModel>> rsp = call.execute();
            // Null on an error status, which leaves the existing local ads in place.
            List<AdsModel> mAdsModelList = rsp.body();

            if (mAdsModelList != null) {
                Uri uri = Uri.parse("content://com.zenveren.mayonline.myan.app.sync/advertisements");
                // Every row is deleted before the inserts, so an empty list from the server clears
                // the table and inserts nothing.
                contentResolver.delete(uri, null, null);

                for (int i = 0; i < mAdsModelList.size(); i++) {
                    // One insert per ad, in server order, using the column mapping in
                    // adsModelToContentValue.
                    contentResolver.insert(uri, adsModelToContentValue(mAdsModelList.get(i)));
                }
                Log.d(TAG, "Ads Count : " + mAdsModelList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts each result not yet synced on its own, so one failed result does not stop the rest.
     */
    private void sendNutritionQuizResult() {
        List<NutritionQuizResultModel> nutritionQuizResultList = nutritionQuizResultDbAccess.getUnSyncResultList();
        // getUnSyncResultList must not return null, because isEmpty is called on it directly.
        if (!nutritionQuizResultList.isEmpty()) {
            for (NutritionQuizResultModel nutritionQuizResultModel : nutritionQuizResultList) {
                Call<NutritionQuizResultModel> callPost = service.postNutritionResult(nutritionQuizResultModel);
                try {
                    // An error status skips the result, leaving it unsynced for the next run.
                    if (!callPost.execute().isSuccessful()) continue;
                    // Clears the cached chapter response before marking the result synced, so the
                    // next read fetches server data that includes this result.
                    ServiceHelper.removeFromCache("NutritionChapter/GetBymemPhNoOMSN");
                    nutritionQuizResultModel.setSyncToServer(true);
                    nutritionQuizResultDbAccess.updateNutritionQuizResult(nutritionQuizResultModel);
                } catch (Exception ex) {
                    Log.e(TAG, "nutritionResult: fail!", ex);
                }
            }
        }
    }

    /**
     * Builds the commitments to send, posts each, and marks the chapter's progress row synced once
     * the server accepts it.
     */
    private void sendCommitments() {
        List<CommitmentPostModel> commitmentPostModelList = getUnSyncCommitmentList();

        if (!commitmentPostModelList.isEmpty()) {
            for (CommitmentPostModel commitmentPostModel : commitmentPostModelList) {

                Call<Boolean> callPost = service.postCommitment(commitmentPostModel);
                try {
                    // An error status leaves the progress row unsynced, so the commitment is
                    // rebuilt and sent again on a later run.
                    if (!callPost.execute().isSuccessful()) continue;

                    NutritionProgressModel nutritionProgressModel = shweMayMayNutritionDbAccess.getProgress(
                            commitmentPostModel.getChapterId(),
                            commitmentPostModel.getUserPhoneNumber());

                    // If no progress row exists for the chapter and phone, nothing is marked.
                    if (nutritionProgressModel != null) {
                        nutritionProgressModel.setSyncToServer(true);
                        shweMayMayNutritionDbAccess.updateProgress(nutritionProgressModel);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "sendCommitments: fail!", ex);
                }
            }
        }
    }

    /**
     * Turns the db's chapter-to-flag map for the login phone into post models, skipping chapters
     * with no commitment id in the cache file.
     */
    private List<CommitmentPostModel> getUnSyncCommitmentList() {
        String loginMemberPhone = sharePreferenceHelper.getLoginMemberPhone();

        List<CommitmentPostModel> commitmentPostModelList = new ArrayList<>();

        SparseBooleanArray accomplishedArrays = shweMayMayNutritionDbAccess.getUnSyncAllCompletedCommitments(loginMemberPhone);
        // Example: entries {3: true, 7: false} with a cached id only for chapter 3 give one model,
        // for chapter 3 with commit true; chapter 7 is logged and left out.
        for (int i = 0; i < accomplishedArrays.size(); i++) {
            int chapterId = accomplishedArrays.keyAt(i);

            String commitmentId = getCommitmentId(chapterId);
            if (!TextUtils.isEmpty(commitmentId)) {
                CommitmentPostModel commitmentPostModel = new CommitmentPostModel();
                commitmentPostModel.setCommitmentId(commitmentId);
                commitmentPostModel.setChapterId(chapterId);
                commitmentPostModel.setUserPhoneNumber(loginMemberPhone);
                // get(chapterId) looks up by key and returns the same flag as the entry at index
                // i.
                commitmentPostModel.setCommit(accomplishedArrays.get(chapterId));

                commitmentPostModelList.add(commitmentPostModel);
            } else {
                Log.i(TAG, "getUnSyncCommitmentList: Commitment Id is empty");
            }
        }
        return commitmentPostModelList;
    }

    /**
     * Returns the cached commitment id for a chapter, or an empty string when the file cannot be
     * read or holds no match.
     */
    private String getCommitmentId(int chapterId) {
        String commitmentId = "";
        try {
            // The cache file is read afresh on every call, once per chapter in
            // getUnSyncCommitmentList.
            CacheHelper cacheHelper = CacheHelper.getInstance(getContext());
            ArrayList<CommitmentModel> caughtCommitments = cacheHelper
                    .objectFromFile("CommitmentSaved.json",
                            new TypeToken<ArrayList<CommitmentModel>>() {
                            });

            if (caughtCommitments != null && !caughtCommitments.isEmpty()) {
                // The loop does not stop at the first match, so if two cached commitments share a
                // chapter id the later one wins.
                for (CommitmentModel commitmentModel : caughtCommitments) {
                    if (chapterId == commitmentModel.getChapterId()) {
                        commitmentId = commitmentModel.getId();
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "init: unable to read catch file", e);
        }

        return commitmentId;
    }

    /**
     * Maps each ad field to its advertisements column name; the web or Facebook link goes to
     * wfb_link.
     */
    private ContentValues adsModelToContentValue(AdsModel model) {
        ContentValues values = new ContentValues();
        values.put("id", model.getId());
        values.put("picture", model.getPicture());
        values.put("wfb_link", model.getWeborfblink());
        values.put("link_text", model.getLinkText());
        values.put("description", model.getDescription());
        values.put("title", model.getTitle());
        values.put("place", model.getPlace());
        values.put("date_from", model.getDate_from());
        values.put("date_to", model.getDate_to());
        return values;
    }

    /**
     * Uploads every kpi_master row with its kpi_detail rows, in pages of TAKE masters.
     */
    private void sendKpiMasterDetail() {
        int kpiMasterCount = getAllKpiMasterCount();
        int kpiTotalPage;

        // Number of pages is the count divided by TAKE, rounded up: 25 rows gives 25 % 10 = 5, so
        // 2 + 1 = 3 pages; 20 rows gives 2; 0 rows gives 0 and the loop does not run.
        if (kpiMasterCount % TAKE == 0) {
            kpiTotalPage = kpiMasterCount / TAKE;
        } else {
            kpiTotalPage = (kpiMasterCount / TAKE) + 1;
        }

        // Each page is posted, and on success deleted, before the query for the next page runs.
        for (int i = 1; i <= kpiTotalPage; i++) {
            List<KpiMasterModel> kpiMasterModels = new ArrayList<>();
            // getKpiMasterByPage runs a new provider query on every loop test and every element
            // read, so the page contents must not change during this loop.
            for (int j = 0; j < getKpiMasterByPage(i).size(); j++) {
                KpiMasterModel kpiMasterModel = getKpiMasterByPage(i).get(j);

                ArrayList<KpiDetailPostModel> viewDetailPostModelList = new ArrayList<>();

                // Every detail row of this master, found by master_id; an empty list still sends
                // the master with an empty log.
                List<KpiDetailModel> viewDetailModelList = getKpiDetailByMaster(kpiMasterModel.getKpiMasterId());

                ArrayList<KpiDetailModel> viewDetailModelList1 = new ArrayList<>(viewDetailModelList);

                for (int k = 0; k < viewDetailModelList1.size(); k++) {
                    KpiDetailPostModel viewDetailPostModel = new KpiDetailPostModel();
                    viewDetailPostModel.setActionTime(viewDetailModelList1.get(k).getActionTime());
                    viewDetailPostModel.setActionDescription(viewDetailModelList1.get(k).getActionDescription());
                    viewDetailPostModel.setActionType(viewDetailModelList1.get(k).getActionType());
                    // The post model's detail ID is the detail's session id, not its row id.
                    viewDetailPostModel.setDetailID(viewDetailModelList1.get(k).getSessionId());
                    viewDetailPostModel.setScreenName(viewDetailModelList1.get(k).getScreenName());
                    viewDetailPostModelList.add(viewDetailPostModel);
                }

                // Attaches the converted details to the master, so the page is sent as masters
                // each carrying their own log.
                kpiMasterModel.setLog(viewDetailPostModelList);

                kpiMasterModels.add(kpiMasterModel);
            }

            postKpiMasterDetail(kpiMasterModels);
        }
    }

    /**
     * Once the post call returns a successful status, the posted masters and their details are deleted locally. A
     * thrown exception keeps them for the next run.
     */
    private void postKpiMasterDetail(List<KpiMasterModel> kpiMasterModels) {
        Log.d("WPA_KPI", "KpiMasterModel List size = [" + kpiMasterModels.size() + "]");

        Call<Integer> callPost = service.postKpiMasterDetail(kpiMasterModels);
        try {
            // An error status also returns early, keeping the whole page for the next run.
            if (!callPost.execute().isSuccessful()) return;
            for (int i = 0; i < kpiMasterModels.size(); i++) {
                // Both deletes use the master's row id: the master row by id, then its details by
                // master_id.
                deleteKpiMaster(kpiMasterModels.get(i).getKpiMasterId());
                deleteKpiDetailByMasterid(kpiMasterModels.get(i).getKpiMasterId());
            }
        } catch (Exception ex) {
            Log.e(TAG, "postViewDetailLog: fail!", ex);
        }
    }

    /**
     * Removes all detail rows belonging to one master once that master has been uploaded.
     */
    private void deleteKpiDetailByMasterid(int kpi_master_id) {

        Log.d(TAG, "Delete : view_detail_log_id " + kpi_master_id);
        Uri uri = Uri.parse("content://com.zenveren.mayonline.myan.app.sync/kpi_detail");

        String selection = "master_id = ?";
        String[] selectionArg = {String.valueOf(kpi_master_id)};

        contentResolver.delete(uri, selection, selectionArg);

    }

    /**
     * Returns the detail rows for one master id; a null cursor or no rows gives an empty list.
     */
    private List<KpiDetailModel> getKpiDetailByMaster(int viewDetailLogIdentity) {
        List<KpiDetailModel> kpiDetailModelList = new ArrayList<>();
        KpiDetailModel kpiDetailModel;

        Uri uri = Uri.parse("content://com.zenveren.mayonline.myan.app.sync/kpi_detail");

        String selection = "master_id = ?";
        String[] selectionArg = {String.valueOf(viewDetailLogIdentity)};

        Cursor cursor = contentResolver.query(uri, null, selection, selectionArg, null);

        if (cursor != null) {
            // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body never
            // runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                kpiDetailModel = cursorToKpiDetailModel(cursor);

                kpiDetailModelList.add(kpiDetailModel);

                cursor.moveToNext();
            }
            cursor.close();
        }

        return kpiDetailModelList;
    }

    /**
     * Deletes the single master row whose id column equals the given id.
     */
    private void deleteKpiMaster(int viewDetailLogIdentity) {

        Log.d(TAG, "Delete : view_detail_log_id " + viewDetailLogIdentity);
        Uri uri = Uri.parse("content://com.zenveren.mayonline.myan.app.sync/kpi_master");

        String selection = "id = ?";
        String[] selectionArg = {String.valueOf(viewDetailLogIdentity)};

        contentResolver.delete(uri, selection, selectionArg);
    }

    /**
     * Returns up to TAKE master rows for a 1-based page, ordered by id.
     */
    private List<KpiMasterModel> getKpiMasterByPage(int page) {

        List<KpiMasterModel> kpiMasterModel = new ArrayList<>();
        KpiMasterModel kpiMaster;

        Uri uri = Uri.parse("content://com.zenveren.mayonline.myan.app.sync/kpi_master");
        // paging is appended to the sort order
        String selection = "id" + " LIMIT 10 OFFSET " + (page - 1) * TAKE;

        // Page 1 gives OFFSET 0 and page 3 gives OFFSET 20, since the offset is (page - 1) * TAKE.
        Cursor cursor = contentResolver.query(uri, null, null, null, selection);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                kpiMaster = cursorToKpiMasterModel(cursor);
                kpiMasterModel.add(kpiMaster);

                cursor.moveToNext();
            }
            cursor.close();
        }

        return kpiMasterModel;

    }

    /**
     * Counts master rows by loading them all and reading the cursor count; a null cursor counts as
     * 0.
     */
    private int getAllKpiMasterCount() {

        Uri uri = Uri.parse("content://com.zenveren.mayonline.myan.app.sync/kpi_master");

        Cursor cursor = contentResolver.query(uri, null, null, null, null);

        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;

    }

    /**
     * Throws if no local achievement matches the lesson and the logged-in member, or if the server
     * answers with an error status, and that reaches the caller's catch. Only the listed fields are
     * copied, so the local AchievementId and MemberId are not sent.
     */
    private void postAchievement(int lessonId) throws Exception {
        // Uses the stored login member id, so only that member's achievement for the lesson is
        // posted.
        AchievementModel achievement = getAchievementByLessonIdAndMemberId(lessonId, sharePreferenceHelper.getLoginMemberId());
        AchievementModel achievementModel = new AchievementModel();

        achievementModel.setMemberPhoneNumber(achievement.getMemberPhoneNumber());
        achievementModel.setLessonId(achievement.getLessonId());
        achievementModel.setPoint(achievement.getPoint());
        achievementModel.setAccesstime(achievement.getAccesstime());
        achievementModel.setWeek(achievement.getWeek());
        achievementModel.setMonth(achievement.getMonth());
        achievementModel.setType(achievement.getType());

        // Only the status is checked; the response body is not read.
        if (!service.postAchievement(achievementModel).execute().isSuccessful()) throw new Exception("postAchievement failed");
    }

    /**
     * Returns the server's Boolean answer, or false on an error status or empty body; network
     * exceptions go to checkVersionApi.
     */
    private boolean isVersionUpdate(String versionName) throws Exception {

        Call<Boolean> callVersionCheck = service.isVersionUpdateAvailable(versionName);
        Response<Boolean> response;
        Boolean isVersionUpdate;
        response = callVersionCheck.execute();

        if (response.isSuccessful()) {
            if (response.body() != null) {
                isVersionUpdate = response.body();
                return isVersionUpdate;
            }
        }

        return false;
    }

    /**
     * Fetches the server's member for a phone; the body is returned as is, so an error status
     * yields null rather than an exception.
     */
    private MemberModel getMemberByPhoneNo(String phoneNo) throws Exception {

        callMember = service.getMemberByPhone(phoneNo);
        Response<MemberModel> response = callMember.execute();

        MemberModel memberInfo;
        memberInfo = response.body();
        return memberInfo;
    }

    /**
     * Only the status is read: an error status throws, as a network failure does, to tell the
     * caller the update failed.
     */
    private void updateMemberByPhone(MemberModel memberModel) throws Exception {

        callMember = service.updateMemberInfoByPhone(memberModel);
        if (!callMember.execute().isSuccessful()) throw new Exception("updateMemberByPhone failed");
    }

    /**
     * Sends an explicit broadcast to SyncFailReceiver carrying the trigger number of the failed
     * job.
     */
    private void sendSyncFailBroadcast(int syncTrigger) {
        Intent syncFailIntent = new Intent(getContext(), SyncFailReceiver.class);
        syncFailIntent.putExtra("SYNC_TRIGGER", syncTrigger);
        getContext().sendBroadcast(syncFailIntent);
    }

    private void sendAchievementSyncFailBroadcast(int lessonId) {
        Intent syncFailIntent = new Intent(getContext(), SyncFailReceiver.class);
        syncFailIntent.putExtra("LESSON_ID", lessonId);
        // The trigger is always 5 here, matching the achievement case, and the lesson id travels
        // with it.
        syncFailIntent.putExtra("SYNC_TRIGGER", 5);
        getContext().sendBroadcast(syncFailIntent);
    }

    /*Achievement*/
    private AchievementModel getAchievementByLessonIdAndMemberId(int lessonId, int memberID) {
        // Stays null when the provider returns no cursor or no row.
        AchievementModel achievementModel = null;

        Uri uri = Uri.parse("content://com.zenveren.mayonline.myan.app.sync/achievements"); 

        String selection = "LessonId = ? AND MemberId = ?";
        String[] selectionArgs = {String.valueOf(lessonId), String.valueOf(memberID)};

        Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, null);

        if (cursor != null) {
            // When several rows match, only the first is read.
            if (cursor.getCount() >= 1) {
                cursor.moveToFirst();
                achievementModel = cursorToAchievement(cursor);
            }
            cursor.close();
        }

        return achievementModel;
    }

    /*Member*/
    private MemberModel getMemberById(int memberId) {
        // Null when no members row has this id, which the login and update cases treat
        // differently.
        MemberModel memberModel = null;

        Uri uri = Uri.parse("content://com.zenveren.mayonline.myan.app.sync/members"); 
        String selection = "member_id = ?";
        String[] selectionArgs = {String.valueOf(memberId)};

        Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, null);

        if (cursor != null) {
            if (cursor.getCount() >= 1) {
                cursor.moveToFirst();

                memberModel = cursorToMember(cursor);
            }
            cursor.close();
        }

        return memberModel;
    }

    /**
     * Writes the member's fields over the members row with its id; if no row matches, nothing is
     * written and nothing is inserted.
     */
    private void updateMember(MemberModel memberModel) {
        Uri uri = Uri.parse("content://com.zenveren.mayonline.myan.app.sync/members"); 
        String selection = "member_id = ?";
        String[] selectionArgs = {String.valueOf(memberModel.getMemberId())};
        // member_id is not among the written values, so the row's key is never changed by this
        // update.
        contentResolver.update(uri, memberModelToContentValue(memberModel), selection, selectionArgs);
    }

    /*Convert Cursor To Object */
    private MemberModel cursorToMember(Cursor cursor) {
        // getColumnIndexOrThrow throws if a column is missing, so the members schema must keep
        // every name read here.
        MemberModel memberModel = new MemberModel();

        memberModel.setMemberId(cursor.getInt(cursor.getColumnIndexOrThrow("member_id")));
        memberModel.setMemberName(cursor.getString(cursor.getColumnIndexOrThrow("member_name")));
        memberModel.setMemberEmail(cursor.getString(cursor.getColumnIndexOrThrow("member_email")));
        memberModel.setMemberDateOfBirth(cursor.getString(cursor.getColumnIndexOrThrow("member_dob")));
        memberModel.setMemberPhoneNumber(cursor.getString(cursor.getColumnIndexOrThrow("member_phone")));
        memberModel.setMemberProfilePhoto(cursor.getString(cursor.getColumnIndexOrThrow("member_photo")));
        memberModel.setRegisteredDate(cursor.getString(cursor.getColumnIndexOrThrow("member_reg_date")));
        memberModel.setModifiedDate(cursor.getString(cursor.getColumnIndexOrThrow("member_modif_date")));
        // Flags are stored as integers, so any value above 0 reads as true.
        memberModel.setAgreeTermsAndConditions(cursor.getInt(cursor.getColumnIndexOrThrow("member_terms")) > 0);
        memberModel.setOperatorName(cursor.getString(cursor.getColumnIndexOrThrow("member_operator")));
        memberModel.setNewVersionUser(cursor.getInt(cursor.getColumnIndexOrThrow("member_new_version")) > 0);
        memberModel.setPregnant(cursor.getInt(cursor.getColumnIndexOrThrow("is_pregnant")) > 0);
        memberModel.setHasKid(cursor.getInt(cursor.getColumnIndexOrThrow("has_kid")) > 0);
        memberModel.setBabyAgeInMonth(cursor.getInt(cursor.getColumnIndexOrThrow("baby_age_in_month")));
        memberModel.setBabyDateOfBirth(cursor.getString(cursor.getColumnIndexOrThrow("baby_date_of_birth")));
        memberModel.setPregnancyWeek(cursor.getInt(cursor.getColumnIndexOrThrow("pregnancy_week")));
        memberModel.setMemberDueDate(cursor.getString(cursor.getColumnIndexOrThrow("member_due_date")));
        memberModel.setMemberLastMenstruationPeriod(cursor.getString(cursor.getColumnIndexOrThrow("member_lmp")));

        memberModel.setAppVersion(cursor.getString(cursor.getColumnIndexOrThrow("app_version")));
        memberModel.setMemberGender(cursor.getString(cursor.getColumnIndexOrThrow("gender")));
        memberModel.setState(cursor.getString(cursor.getColumnIndexOrThrow("state")));
        memberModel.setTownship(cursor.getString(cursor.getColumnIndexOrThrow("township")));
        memberModel.setLanguage(cursor.getString(cursor.getColumnIndexOrThrow("language")));
        memberModel.setWhoRU(cursor.getString(cursor.getColumnIndexOrThrow("who_r_u")));
        memberModel.setStage(cursor.getString(cursor.getColumnIndexOrThrow("stage")));
        memberModel.setLatPatState(cursor.getString(cursor.getColumnIndexOrThrow("is_wearing_lat_pat")));
        memberModel.setLatPatWearDate(cursor.getString(cursor.getColumnIndexOrThrow("lat_pat_wear_date")));

        memberModel.setUserType(cursor.getString(cursor.getColumnIndexOrThrow("user_type")));
        memberModel.setHealthOfficer(cursor.getInt(cursor.getColumnIndexOrThrow("member_health_officer")) > 0);
        return memberModel;
    }

    /**
     * Produces the column values used by updateMember; member_id is left out on purpose of the
     * row's selection, and the flags are put as Boolean values that cursorToMember reads back as
     * integers.
     */
    private ContentValues memberModelToContentValue(MemberModel memberModel) {
        ContentValues values = new ContentValues();

        values.put("member_name", memberModel.getMemberName());
        values.put("member_email", memberModel.getMemberEmail());
        values.put("member_dob", memberModel.getMemberDateOfBirth());
        values.put("member_phone", memberModel.getMemberPhoneNumber());
        values.put("member_photo", memberModel.getMemberProfilePhoto());
        values.put("member_reg_date", memberModel.getRegisteredDate());
        values.put("member_modif_date", memberModel.getModifiedDate());
        values.put("member_terms", memberModel.isAgreeTermsAndConditions());
        values.put("member_operator", memberModel.getOperatorName());
        values.put("member_new_version", memberModel.isNewVersionUser());
        values.put("is_pregnant", memberModel.isPregnant());
        values.put("has_kid", memberModel.isHasKid());
        values.put("baby_age_in_month", memberModel.getBabyAgeInMonth());
        values.put("baby_date_of_birth", memberModel.getBabyDateOfBirth());
        values.put("pregnancy_week", memberModel.getPregnancyWeek());
        values.put("member_due_date", memberModel.getMemberDueDate());
        values.put("member_lmp", memberModel.getMemberLastMenstruationPeriod());

        values.put("app_version", memberModel.getAppVersion());
        values.put("gender", memberModel.getMemberGender());
        values.put("state", memberModel.getState());
        values.put("township", memberModel.getTownship());
        values.put("language", memberModel.getLanguage());
        values.put("who_r_u", memberModel.getWhoRU());
        values.put("stage", memberModel.getStage());

        values.put("is_wearing_lat_pat", memberModel.getLatPatState());
        values.put("lat_pat_wear_date", memberModel.getLatPatWearDate());

        values.put("user_type", memberModel.getUserType());
        values.put("member_health_officer", memberModel.isHealthOfficer());
        return values;
    }

    /**
     * The type field is read from the AccountType column, and it is later sent as the
     * achievement's type.
     */
    private AchievementModel cursorToAchievement(Cursor cursor) {
        AchievementModel achievementModel = new AchievementModel();

        achievementModel.setAchievementId(cursor.getInt(cursor.getColumnIndexOrThrow("AchievementId")));
        achievementModel.setMemberId(cursor.getInt(cursor.getColumnIndexOrThrow("MemberId")));
        achievementModel.setMemberPhoneNumber(cursor.getString(cursor.getColumnIndexOrThrow("MemberPhoneNumber")));
        achievementModel.setLessonId(cursor.getInt(cursor.getColumnIndexOrThrow("LessonId")));
        achievementModel.setPoint(cursor.getInt(cursor.getColumnIndexOrThrow("Point")));
        achievementModel.setType(cursor.getString(cursor.getColumnIndexOrThrow("AccountType")));
        achievementModel.setWeek(cursor.getInt(cursor.getColumnIndexOrThrow("Week")));
        achievementModel.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("Month")));
        achievementModel.setAccesstime(cursor.getString(cursor.getColumnIndexOrThrow("Accesstime")));
        return achievementModel;
    }

    /**
     * Maps one kpi_master row; the id read here is what the detail rows point to through
     * master_id.
     */
    private KpiMasterModel cursorToKpiMasterModel(Cursor cursor) {

        KpiMasterModel model = new KpiMasterModel();

        model.setKpiMasterId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        model.setKpiMasterSessionId(cursor.getString(cursor.getColumnIndexOrThrow("session_id")));
        model.setKpiMasterStartTime(cursor.getString(cursor.getColumnIndexOrThrow("start_time")));
        model.setKpiMasterEndTime(cursor.getString(cursor.getColumnIndexOrThrow("end_time")));
        model.setKpiMasterAppVersion(cursor.getString(cursor.getColumnIndexOrThrow("app_version")));
        model.setKpiMasterMemberPhone(cursor.getString(cursor.getColumnIndexOrThrow("user_phone")));
        model.setKpiMasterDeviceModel(cursor.getString(cursor.getColumnIndexOrThrow("device_model")));

        return model;
    }

    /**
     * The detail_session_id column becomes the session id, which sendKpiMasterDetail sends as the
     * detail ID.
     */
    private KpiDetailModel cursorToKpiDetailModel(Cursor cursor) {

        KpiDetailModel model = new KpiDetailModel();

        model.setKpiDetailId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        model.setKpiMasterId(cursor.getInt(cursor.getColumnIndexOrThrow("master_id")));
        model.setScreenName(cursor.getString(cursor.getColumnIndexOrThrow("screen_name")));
        model.setSessionId(cursor.getString(cursor.getColumnIndexOrThrow("detail_session_id")));
        model.setActionType(cursor.getString(cursor.getColumnIndexOrThrow("action_type")));
        model.setActionDescription(cursor.getString(cursor.getColumnIndexOrThrow("action_desc")));
        model.setActionTime(cursor.getString(cursor.getColumnIndexOrThrow("action_time")));

        return model;

    }

}
