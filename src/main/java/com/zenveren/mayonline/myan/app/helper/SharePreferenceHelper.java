package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class to store and remove shared preferences
 *
 */
public class SharePreferenceHelper {
    /**
     * Two separate files: myPref holds login and most app state, kpiPref holds the KPI master
     * values. Only myPref is cleared on logout.
     */
    private final SharedPreferences sharedPreference;
    private final SharedPreferences kpiSharedPreference;
    private static final String PHOTO_NAME_TEMP_KEY = "photo_name";
    private static final String PHOTO_PATH_TEMP_KEY = "photo_path";
    private static final String NOTIFICATION_KEY = "notificationValue";
    private static final String CHAT_USER_NAME_KEY = "chatUsername";
    private static final String TUTORIAL_MESSAGE_SWIPE_KEY = "messageSwipe";
    private static final String VERSION_CHECK = "versionCheck";
    private static final String VERSION_CHECK_DAY = "versionCheckDay";
    private static final String VERSION_STATUS = "versionStatus";
    private static final String SHARE_ACTION_CHECK = "share_action";
    private static final String STC_INTRO_SCREEN = "stc_intro_screen";
    private static final String KPI_MASTER_ID = "kpimasterid";
    private static final String KPI_MASTER_SESSION = "sessionid";
    private static final String COVID_MESSAGE_ID = "covid_message_id";

    /**
     * Constructor to save shared preference
     *
     * @param context App context
     */
    public SharePreferenceHelper(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreference = context.getSharedPreferences("myPref", 0);
        kpiSharedPreference = context.getSharedPreferences("kpiPref", 0);
    }

    /**
     * Get KPI master session shared preference
     *
     * @return String session
     */
    public String getKpiMasterSession() {
        return kpiSharedPreference.getString(KPI_MASTER_SESSION, "");
    }

    /**
     * Set KPI master session shared preference
     *
     * @param session Kpi session
     */
    public void setKpiMasterSession(String session){
        // commit writes synchronously on the calling thread; the setters that use apply instead
        // return before the write reaches disk.
        SharedPreferences.Editor editor = kpiSharedPreference.edit();
        editor.putString(KPI_MASTER_SESSION, session);
        editor.commit();
    }

    /**
     * Check KPI master session is setup in SharedPreference
     *
     * @return true/false
     */
    public boolean isKpiMasterSessionSetup() {
        // True once any value is stored, even an empty string; the content is not checked.
        return kpiSharedPreference.contains(KPI_MASTER_SESSION);
    }

    /**
     * Check KPI master id is setup in SharedPreference
     *
     * @return true/false
     */
    public boolean isKpiMasterIdSetup() {
        return kpiSharedPreference.contains(KPI_MASTER_ID);
    }

    /**
     * Get KPI master id in shared preference
     *
     * @return KPI master id
     */
    public int getKpiMasterId() {
        // 0 is returned when nothing is stored; isKpiMasterIdSetup tells that apart from a stored
        // 0.
        return kpiSharedPreference.getInt(KPI_MASTER_ID, 0);
    }

    /**
     * Set KPI master id shared preference
     *
     * @param kpiMasterId KPI master id
     */
    public void setKpiMasterId(int kpiMasterId) {
        SharedPreferences.Editor editor = kpiSharedPreference.edit();
        editor.putInt(KPI_MASTER_ID, kpiMasterId);
        editor.commit();
    }


    /**
     * Set Covid alert KPI id shared preference
     *
     * @param kpiMessageId  Covid alert KPI id
     */
    public void setCovidMessageId(int kpiMessageId){
        // Stored in myPref, not kpiPref, so it is wiped by logoutSharePreference and reads as 0
        // afterwards.
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putInt(COVID_MESSAGE_ID, kpiMessageId);
        editor.commit();
    }

    /**
     * Get Covid alert KPI id in shared preference
     *
     * @return Covid alert KPI id
     */
    public int getCovidMessageId(){
        return sharedPreference.getInt(COVID_MESSAGE_ID, 0);
    }

    /**
     * get master created in shared preference
     * @return isCreated
     */
    public boolean isMasterCreated(){
        // The key is a literal shared with setMasterCreated; both must change together.
        return kpiSharedPreference.getBoolean("isMasterCreated",false);
    }
    /**
     * set master created in shared preference
     * @param isCreated is master is created or not
     */
    public void setMasterCreated(boolean isCreated){
        SharedPreferences.Editor editor = kpiSharedPreference.edit();
        editor.putBoolean("isMasterCreated", isCreated);
        editor.commit();
    }

    /**
     * get master created from service in shared preference
     * @return isCreated
     */
    public boolean isMasterCreatedFromService() {
        return kpiSharedPreference.getBoolean("isMasterCreatedFromService",false);
    }
    /**
     * set master created from service in shared preference
     * @param isCreated is master is created or not
     */
    public void setMasterCreatedFromService(boolean isCreated) {
        SharedPreferences.Editor editor = kpiSharedPreference.edit();
        editor.putBoolean("isMasterCreatedFromService", isCreated);
        editor.commit();
    }

    /**
     * Login Shared Preference
     *
     * @param loginMemberId    Member id
     * @param loginMemberPhone Member phone
     */
    public void setLoginSharePreference(int loginMemberId, String loginMemberPhone) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        // Both values go in one commit, so they are written together or not at all.
        editor.putInt("memberId", loginMemberId);
        editor.putString("memberPhone", loginMemberPhone);
        editor.commit();
    }

    /**
     * Remove Login Shared Preference
     */
    public void logoutSharePreference() {
        SharedPreferences.Editor editor = sharedPreference.edit();
        // clear removes every key in myPref, not only the login ones: notification setting,
        // tutorial flag, version check, feature flags, photo, chat name, location agreement and
        // counts are all reset. kpiPref is untouched.
        editor.clear();
        editor.commit();
    }

    /**
     * Get Logged in Member id
     *
     * @return Member id
     */
    public int getLoginMemberId() {
        int memSharePreferenceId = sharedPreference.getInt("memberId", 0);
        return memSharePreferenceId;
    }

    /**
     * Get Logged in phone
     *
     * @return member phone
     */
    public String getLoginMemberPhone() {
        // Returns the literal "memberPhone" when nothing is stored; call isLogin first rather than
        // testing for an empty string.
        String memberPhone = sharedPreference.getString("memberPhone", "memberPhone");
        return memberPhone;
    }



    /**
     * Check MayOnline is logged in
     *
     * @return true if user is logged in
     */
    public boolean isLogin() {
        // Login is judged only by the phone key being present, not by memberId. Storing a null
        // phone removes the key, so isLogin then returns false.
        return sharedPreference.contains("memberPhone");
    }

    /**
     * Notification Shared Preference
     *
     * @param isOn whether notification is on or not
     */
    public void setNotificationSharePreference(boolean isOn) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean(NOTIFICATION_KEY, isOn);
        editor.commit();
    }

    /**
     * Get Notification On Off
     *
     * @return true if notification is on
     */
    public boolean isNotificationSetup() {
        // Defaults to true: notifications count as on until the user turns them off.
        // isNotificationKeyExist tells the default apart from a stored value.
        boolean notificationOnOff = sharedPreference.getBoolean(NOTIFICATION_KEY, true);
        return notificationOnOff;
    }

    /**
     * NOTIFICATION_KEY exist or not
     *
     * @return true if NOTIFICATION_KEY exist
     */
    public boolean isNotificationKeyExist() {
        return sharedPreference.contains(NOTIFICATION_KEY);
    }

    /**
     * Add Message Swipe Shared Preference
     *
     */
    public void setTutorialMessageSwipeSharePrefrence() {
        SharedPreferences.Editor editor = sharedPreference.edit();
        // Only the key's presence is checked by isTutorialMessageSwipeSetup; the stored text does
        // not matter there.
        editor.putString(TUTORIAL_MESSAGE_SWIPE_KEY, "msg_swipe");
        editor.commit();
    }

    /**
     * Check do we have swipe message share preference
     *
     * @return true if already exist, otherwise return false
     */
    public boolean isTutorialMessageSwipeSetup() {
        return sharedPreference.contains(TUTORIAL_MESSAGE_SWIPE_KEY);
    }

    /**
     * Check do we have version code exist
     *
     * @return true if already exist, otherwise return false
     */
    public boolean isVersionCodeSet() {
        // Checks presence only; a stored version code of 0 still counts as set, while
        // getVersionCode returns 0 in both cases.
        return sharedPreference.contains(VERSION_CHECK);
    }

    /**
     * Set version status newest or not
     *
     * @param isNewest version status
     */
    public void setVersionStatus(boolean isNewest) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean(VERSION_STATUS, isNewest);
        editor.commit();
    }

    /**
     * Get version status
     *
     * @return true if newest
     */
    public boolean getVersionStatus() {
        // An unknown status reads as false, the same as a stored false.
        return sharedPreference.getBoolean(VERSION_STATUS, false);
    }


    /**
     * Set version code
     *
     * @param versionCode version code
     */
    public void setVersionCode(int versionCode) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putInt(VERSION_CHECK, versionCode);
        editor.commit();
    }

    /**
     * Get version code
     *
     * @return version code
     */
    public int getVersionCode() {
        return sharedPreference.getInt(VERSION_CHECK, 0);
    }

    /**
     * Set version code check Date
     *
     * @param date Date of current check day
     */
    public void setVersionCheckDate(String date) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(VERSION_CHECK_DAY, date);
        editor.commit();
    }

    /**
     * Get version code check day
     *
     * @return version code check day
     */
    public String getVesionCheckDate() {
        // Empty string means no check date has been stored since install or the last logout.
        return sharedPreference.getString(VERSION_CHECK_DAY, "");
    }

    /**
     * Save user selection during share
     *
     * @param shareAction share action user chosen
     */
    public void setShareAction(String shareAction) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(SHARE_ACTION_CHECK, shareAction);
        editor.commit();
    }

    /**
     * Get user selection during share
     *
     * @return share action String
     */
    public String getShareAction() {
        return sharedPreference.getString(SHARE_ACTION_CHECK, "");
    }

    /**
     * Set STC intro screen viewed
     */
    public void setStcIntroScreenViewed() {
        SharedPreferences.Editor editor = sharedPreference.edit();
        // Only ever set to true here; it goes back to false only when logout clears myPref.
        editor.putBoolean(STC_INTRO_SCREEN, true);
        editor.commit();
    }

    /**
     * Check STC intro screen shown
     *
     * @return true if already shown and vice versa
     */
    public boolean isSTCIntroScreenShown() {
        return sharedPreference.getBoolean(STC_INTRO_SCREEN, false);
    }


    /**
     * Keep track of update available value
     *
     * @param actionView  Constant value
     * @param isAvailable Is update available for this section
     */
    public void setUpdateAvailable(String actionView, boolean isAvailable) {
        // The key is chosen by the caller and shares myPref with every other key here. Reusing a
        // key that holds a non-boolean value makes getBoolean throw ClassCastException. Written
        // with apply, so the write is asynchronous.
        sharedPreference.edit().putBoolean(actionView, isAvailable).apply();
    }

    /**
     * Get update available
     *
     * @param actionView Constant value
     * @return Is update available for this section
     */
    public boolean getUpdateAvailable(String actionView) {
        // False when the key is absent, including after logout.
        return sharedPreference.getBoolean(actionView, false);
    }

    /**
     * Check if chat user name is set or not
     *
     * @return true if chat user name set, otherwise return false
     */
    public boolean isChatUsernameSetup() {
        return sharedPreference.contains(CHAT_USER_NAME_KEY);
    }

    /**
     * Set chat user name
     *
     * @param username chat user name
     */
    public void setChatUsername(String username) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(CHAT_USER_NAME_KEY, username);
        editor.commit();
    }

    /**
     * Get chat user name
     *
     * @return chat user name
     */
    public String getChatUserName() {
        // Empty string when unset; isChatUsernameSetup checks presence instead.
        return sharedPreference.getString(CHAT_USER_NAME_KEY, "");
    }

    /**
     * Get taken photo name
     *
     * @return photo name
     */
    public String getTempPhotoName() {
        // Temp photo name and path are separate keys; each reads as an empty string when unset or
        // after logout.
        return sharedPreference.getString(PHOTO_NAME_TEMP_KEY, "");
    }

    /**
     * Set taken photo name
     *
     * @param photoName Photo name
     */
    public void setTempPhotoName(String photoName) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(PHOTO_NAME_TEMP_KEY, photoName);
        editor.commit();
    }

    /**
     * Get taken photo path
     *
     * @return Photo path
     */
    public String getTempPhotoPath() {
        return sharedPreference.getString(PHOTO_PATH_TEMP_KEY, "");
    }

    /**
     * Set taken photo path
     *
     * @param photoPath Photo path
     */
    public void setTempPhotoPath(String photoPath) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(PHOTO_PATH_TEMP_KEY, photoPath);
        editor.commit();
    }

    /**
     * Save notification count
     *
     * @param key         String key
     * @param countNumber Integer number
     */
    public void saveNotificationCount(String key, int countNumber) {
        // Same caller-chosen key space as setUpdateAvailable; a key already holding a boolean or
        // string makes getInt throw ClassCastException. Written with apply.
        sharedPreference.edit().putInt(key, countNumber).apply();
    }

    /**
     * get notification count
     *
     * @param key String key
     * @return countValue
     */
    public int getNotificationCount(String key) {
        return sharedPreference.getInt(key, 0);
    }


    /**
     * check user data popup is shown or not
     *
     * @return user data popup is shown
     */
    public boolean isUserDataPopupShown() {
        return sharedPreference.getBoolean("isUserDataPopupShown", false);
    }

    /**
     * set user data popup is shown or not
     *
     * @param isUserDataPopupShown user data popup is shown
     */
    public void setUserDataPopupShown(boolean isUserDataPopupShown) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("isUserDataPopupShown", isUserDataPopupShown);
        editor.commit();
    }


    /**
     * get MNMACheckOn
     *
     * @return MNMACheckOn
     */
    public boolean isMNMAOn() {
        // This and the other OnOff flags below default to false, so each feature reads as off
        // until its setter runs, and again after logout.
        return sharedPreference.getBoolean("MNMAOnOff", false);
    }

    /**
     * set MNMAOnOff
     *
     * @param isOn MNMAOnOff
     */
    public void setMNMAOnOff(boolean isOn) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("MNMAOnOff", isOn);
        editor.commit();
    }


    /**
     * get ChspCheckOn
     *
     * @return ChspCheckOn
     */
    public boolean isChspOn() {
        return sharedPreference.getBoolean("ChspOnOff", false);
    }

    /**
     * set ChspOnOff
     *
     * @param isOn chspOn
     */
    public void setChspOnOff(boolean isOn) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("ChspOnOff", isOn);
        editor.commit();
    }


    /**
     * get WwaCheckOn
     *
     * @return WwaCheckOn
     */
    public boolean isWwaOn() {
        return sharedPreference.getBoolean("WwaOnOff", false);
    }

    /**
     * set WwaOnOff
     *
     * @param isOn WwaOnOff
     */
    public void setWwaOnOff(boolean isOn) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("WwaOnOff", isOn);
        editor.commit();
    }

    /**
     * get SunGp CheckOn
     *
     * @return SunGp CheckOn
     */
    public boolean isSunGpOn() {
        return sharedPreference.getBoolean("SunGpOnOff", false);
    }

    /**
     * set SunGpOnOff
     *
     * @param isOn SunGpOnOff
     */
    public void setSunGpOnOff(boolean isOn) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("SunGpOnOff", isOn);
        editor.commit();
    }


    /**
     * get wvCheckOn
     *
     * @return wvCheckOn
     */
    public boolean isWvOn() {
        return sharedPreference.getBoolean("WvOnOff", false);
    }

    /**
     * set WvOnOff
     *
     * @param isOn WvOnOff
     */
    public void setWvOnOff(boolean isOn) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("WvOnOff", isOn);
        editor.commit();
    }

    /**
     * get sc CheckOn
     *
     * @return sc CheckOn
     */
    public boolean isScOn() {
        return sharedPreference.getBoolean("ScOnOff", false);
    }

    /**
     * set sc CheckOn
     *
     * @param isOn ScOnOff
     */
    public void setScOnOff(boolean isOn) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("ScOnOff", isOn);
        editor.commit();
    }

    /**
     * set Covid19EModuleOnOff
     *
     * @param isOn Covid19EModuleOnOff
     */
    public void setCovid19EModuleOnOff(boolean isOn) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("Covid19EModuleOnOff", isOn);
        editor.commit();
    }

    /**
     * get Covid19EModuleCheckOn
     *
     * @return Covid19EModuleCheckOn
     */
    public boolean isCovid19EModuleOn() {
        return sharedPreference.getBoolean("Covid19EModuleOnOff", false);
    }

    /**
     * set Referral Portal Module is on or not
     *
     * @param isOn Referral Portal Module is on or not
     */
    public void setReferralPortalOnOff(boolean isOn) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("ReferralPortalOnOff", isOn);
        editor.commit();
    }


    /**
     * get Referral Portal Module is on or not
     *
     * @return ReferralPortalModuleCheckOn
     */
    public boolean isReferralPortalOn() {
        return sharedPreference.getBoolean("ReferralPortalOnOff", false);
    }

    /**
     * get shop is on or not
     *
     * @return ShopOnOff
     */
    public boolean isShopOn() {
        return sharedPreference.getBoolean("ShopOnOff", false);
    }

    /**
     * set shop is on or not
     *
     * @param isOn shop is on or not
     */
    public void setShopOn(boolean isOn) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("ShopOnOff", isOn);
        editor.commit();
    }


    /**
     * Set last location send time
     *
     * @param strDateTime last location send time string
     */
    public void setLastLocationSendTime(String strDateTime) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString("LastLocationSendTime", strDateTime);
        editor.commit();
    }


    /**
     * get LastLocationSendTime
     *
     * @return return last location send time string
     */
    public String getLastLocationSendTime() {
        // The default is the string "0", not empty; callers parsing this must accept "0" when no
        // time was stored.
        return sharedPreference.getString("LastLocationSendTime", "0");
    }

    /**
     * set user is agree on location functionality
     *
     * @param isAgree is agree location or not
     */
    public void setLocationAgreement(boolean isAgree) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("LocationAgreement", isAgree);
        editor.commit();
    }

    /**
     * False both when the user declined and when no choice was stored; isLocAgreementDialogShown
     * separates the two.
     */
    public boolean isLocationAgree() {
        return sharedPreference.getBoolean("LocationAgreement", false);
    }

    public boolean isLocAgreementDialogShown() {
        // Presence of the key, whatever its value, means a choice was recorded; a declined
        // agreement still counts as shown.
        return sharedPreference.contains("LocationAgreement");
    }

    public boolean isReferralQRCodeShown() {
        return sharedPreference.getBoolean("isReferralQRCodeShown",false);
    }

    public void setReferralQRCodeShown(boolean isShown){
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("isReferralQRCodeShown", isShown);
        // apply, not commit: returns before the value is written to disk.
        editor.apply();
    }
    /**
     * get isCompleteDialog
     *
     * @return isCompleteDialog
     */
    public boolean isCompleteDialog() {
        return sharedPreference.getBoolean("ToDoComplete", false);
    }

    /**
     * set CompleteDialog
     *
     * @param isAgree complete dialog value
     */
    public void setCompleteDialog(boolean isAgree) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("ToDoComplete", isAgree);
        editor.commit();
    }

}
