/*
 * Static helpers that register the app's sync account, switch on automatic sync and queue one-off
 * sync requests for the app's sync authority. CreateSyncAccount adds the account returned by
 * GenericAccountService.GetAccount() and records a setup flag in default shared preferences. Each
 * Trigger method builds a Bundle marked manual and expedited, adds an int "SYNC_TRIGGER" code from
 * the constants below plus any extra data for that job, and passes it to
 * ContentResolver.requestSync for that same account. The sync adapter on the other side picks the
 * job from the "SYNC_TRIGGER" value, so the constants and extra keys here must match what it
 * reads.
 */
package com.zenveren.mayonline.myan.app.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncStatusObserver;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.zenveren.mayonline.myan.app.accounts.GenericAccountService;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedSurveyRes;
import com.zenveren.mayonline.myan.app.models.survey.SurveyModel;
import com.zenveren.mayonline.myan.app.models.survey.SurveyRes;

/**
 * Static helper methods for working with the SyncAdapter framework.
 */
public class SyncUtils {

    /**
     * Values written to the "SYNC_TRIGGER" extra; each one identifies a kind of job, and only the
     * first three are public to code outside this package.
     */
    public static final int MEMBER_LOGIN_SYNC = 4;
    public static final int ACHIEVEMENT_SYNC = 5;
    public static final int MEMBER_UPDATE_SYNC = 6;
    static final int VERSION_CHECK_SYNC = 10;
    static final int ADS_SYNC = 12;
    static final int FOLLOW_UNFOLLOW_CONTENT_PROVIDER_SYNC = 14;
    static final int REACT_NEWSFEED_CONTENT_SYNC = 15;
    static final int SURVEY_RESPOND_SYNC = 16;
    static final int KPI_MASTER_DETAIL_SYNC = 17;
    static final int USER_LOCATION_LOG_SYNC = 18;
    static final int IN_APP_SURVEY_RESPOND_SYNC = 19;
    static final int NEWS_FEED_SURVEY_RESPOND_SYNC = 20;
    static final int LAT_PAT_WEAR_DATE_SYNC = 21;
    static final int NUTRITION_QUIZ_RESULT_SYNC = 22;
    static final int COMMITMENT_SYNC = 23;

    /**
     * Key of the boolean in default shared preferences that CreateSyncAccount sets to true.
     */
    private static final String PREF_SETUP_COMPLETE = "setup_complete";

    /**
     * Every requestSync and setSyncAutomatically call here uses this authority, so it must equal
     * the authority that the app's sync adapter is declared for, or no sync runs.
     */
    private static final String CONTENT_AUTHORITY = "com.zenveren.mayonline.myan.app.sync";

    /**
     * Create a new account for the SyncAdapter.
     */
    public static void CreateSyncAccount(Context context) {
        // Create account, if it's missing. (Either first run, or user has deleted account.)
        boolean newAccount = false;
        // Read before the account is added; false on the first run and again after the app's data
        // has been cleared.
        boolean setupComplete = PreferenceManager
                .getDefaultSharedPreferences(context).getBoolean(PREF_SETUP_COMPLETE, false);

        // Get an instance of the Android account manager
        Account account = GenericAccountService.GetAccount();
        // Can be null, in which case no account is added and newAccount stays false.
        AccountManager accountManager =
                (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        // addAccountExplicitly returns false when the account already exists, so newAccount is
        // true only on the call that actually creates it.
        if (accountManager != null && accountManager.addAccountExplicitly(account, null, null)) {
            // add succeeded
            newAccount = true;
        }
        // Mark setup as complete if the account is new or the local data has been cleared.
        // (App data can be cleared WITHOUT affecting the account list, so both are checked.)
        if (newAccount || !setupComplete) {
            // Written only when needed: with an existing account and the flag already true,
            // nothing is saved; in every other case the flag becomes true.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putBoolean(PREF_SETUP_COMPLETE, true)
                    .apply();
        }

    }

    /**
     * setMasterSyncAutomatically turns on auto-sync for the whole device, not just this app,
     * before per-account auto-sync is enabled for this authority.
     */
    public static void enableAutoSync() {
        // enable sync on the system level
        ContentResolver.setMasterSyncAutomatically(true);
        ContentResolver.setSyncAutomatically(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, true);
    }

    /**
     * Each call registers one more observer, and the handle returned by addStatusChangeListener is
     * not kept, so these observers cannot be removed later.
     */
    public static void setStickySync() {
        // re-enable auto sync whenever the sync settings change
        ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS, new SyncStatusObserver() {
            @Override
            public void onStatusChanged(int which) {
                // Runs whenever any sync setting on the device changes, turning both switches back
                // on even if the user turned them off.
                enableAutoSync();
            }
        });
    }

    public static void TriggerAchievementSync(int lessonId) {

        Bundle data = new Bundle();

        // SYNC_EXTRAS_MANUAL makes the request ignore the auto-sync settings and backoff, and
        // SYNC_EXTRAS_EXPEDITED puts it ahead of other queued syncs; every Trigger method sets
        // both.
        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        data.putInt("SYNC_TRIGGER", ACHIEVEMENT_SYNC);
        // For example, lessonId 7 gives a bundle with SYNC_TRIGGER 5 and LESSON_ID 7.
        data.putInt("LESSON_ID", lessonId);

        // requestSync only queues the job and returns at once; results, if any, come from the sync
        // adapter, not from this method.
        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    public static void TriggerMemberLoginSync() {

        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        // Carries no data besides the trigger code 4; what the adapter uploads or fetches is
        // decided on its side.
        data.putInt("SYNC_TRIGGER", MEMBER_LOGIN_SYNC);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    public static void TriggerMemberUpdateSync() {

        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        data.putInt("SYNC_TRIGGER", MEMBER_UPDATE_SYNC);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    public static void TriggerVersionCheckSync() {

        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        // Trigger code 10; like ADS_SYNC below, the constant is package-private, so only code in
        // this package can compare against it.
        data.putInt("SYNC_TRIGGER", VERSION_CHECK_SYNC);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    public static void TriggerAdsSync() {

        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        data.putInt("SYNC_TRIGGER", ADS_SYNC);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    /**
     * Both strings go in as given; a null value is stored in the bundle as null rather than left
     * out.
     */
    public static void triggerFollowUnfollowContentProviderSync(String iUserPhone, String iProviderGuid) {
        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        data.putInt("SYNC_TRIGGER", FOLLOW_UNFOLLOW_CONTENT_PROVIDER_SYNC);
        data.putString("USER_PHONE", iUserPhone);
        data.putString("PROVIDER_GUID", iProviderGuid);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    /**
     * Sends trigger code 15 with the content guid and the reaction type as strings under "GUID"
     * and "REACT_TYPE".
     */
    public static void triggerReactNewsFeedContentSync(String iUserPhone, String iGuid, String iReactTypeValue) {
        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        data.putInt("SYNC_TRIGGER", REACT_NEWSFEED_CONTENT_SYNC);
        data.putString("USER_PHONE", iUserPhone);
        data.putString("GUID", iGuid);
        data.putString("REACT_TYPE", iReactTypeValue);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    /**
     * Coordinates are stored as doubles under "LATITUDE" and "LONGITUDE", so the adapter must read
     * them with getDouble.
     */
    public static void triggerUserLocationLogSync(String iPhoneNumber, double iLatitude, double iLongitude) {
        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        data.putInt("SYNC_TRIGGER", USER_LOCATION_LOG_SYNC);
        data.putString("USER_PHONE", iPhoneNumber);
        data.putDouble("LATITUDE", iLatitude);
        data.putDouble("LONGITUDE", iLongitude);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    /**
     * Both objects travel as JSON strings, because a sync Bundle holds only simple values; the
     * adapter has to parse them back into the same model classes.
     */
    public static void triggerSurveyRespondSync(SurveyModel iSurvey, SurveyRes iSurveyRes) {
        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

        Gson gson = new Gson();
        // Gson turns a null argument into the text "null" instead of throwing.
        data.putString("SURVEY_QUE", gson.toJson(iSurvey));
        data.putString("SURVEY_RES", gson.toJson(iSurveyRes));
        data.putInt("SYNC_TRIGGER", SURVEY_RESPOND_SYNC);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    /**
     * Sends only the response JSON under "SURVEY_RES", with no "SURVEY_QUE" entry, so the adapter
     * must handle trigger code 19 without the survey itself.
     */
    public static void triggerInAppSurveyRespondSync(SurveyRes iSurveyRes) {
        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

        Gson gson = new Gson();
        data.putString("SURVEY_RES", gson.toJson(iSurveyRes));
        data.putInt("SYNC_TRIGGER", IN_APP_SURVEY_RESPOND_SYNC);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    /**
     * The JSON goes under its own key "NEWS_FEED_SURVEY_RES", separate from the "SURVEY_RES" key
     * used by the two survey methods above.
     */
    public static void triggerNewsFeedSurveyRespondSync(NewsFeedSurveyRes iNewsFeedSurveyRes) {
        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

        Gson gson = new Gson();
        data.putString("NEWS_FEED_SURVEY_RES", gson.toJson(iNewsFeedSurveyRes));
        data.putInt("SYNC_TRIGGER", NEWS_FEED_SURVEY_RESPOND_SYNC);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    /**
     * Trigger code 17 with no extra data, the same shape as the login and update triggers.
     */
    public static void TriggerKpiMasterDetailSync() {
        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        data.putInt("SYNC_TRIGGER", KPI_MASTER_DETAIL_SYNC);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    /**
     * Trigger code 21; no dates are passed in the bundle, so the adapter must get any values it
     * sends elsewhere.
     */
    public static void triggerLatPatWearDateSync() {
        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        data.putInt("SYNC_TRIGGER", LAT_PAT_WEAR_DATE_SYNC);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    /**
     * Trigger code 22 with no result data in the bundle; the adapter gets it from its own source.
     */
    public static void triggerNutritionQuizResultSync() {
        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        data.putInt("SYNC_TRIGGER", NUTRITION_QUIZ_RESULT_SYNC);

        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }

    /**
     * Trigger code 23, the highest code defined here.
     */
    public static void triggerCommitmentSync() {
        Bundle data = new Bundle();

        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        data.putInt("SYNC_TRIGGER", COMMITMENT_SYNC);

        // Like every other Trigger method, this reuses the single account from GetAccount, so a
        // request made before CreateSyncAccount has added it targets an account that is not
        // registered.
        ContentResolver.requestSync(GenericAccountService.GetAccount(), CONTENT_AUTHORITY, data);
    }
}
