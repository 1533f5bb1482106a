package com.zenveren.mayonline.myan.app.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.userType.LoginUserInfoCollectActivity;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.services.MQTTIntentService;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.util.Calendar;

/**
 * The sign-in step shared by SignInActivity (phone only) and OtpCodeActivity (after the SMS code
 * is verified). The caller hides its keyboard before and finishes itself after.
 */
public class SignInHelper {

    private static final String TAG = "SignInHelper";

    /**
     * Members are keyed by the E.164 string, so the same number typed in different formats maps to
     * one member. The member is found or created, the login is stored, the login sync runs, the
     * version code is kept, MQTT starts, and the next screen opens.
     */
    public static void signIn(Activity activity, String phoneNumber) {
        Log.d(TAG, "signInWith: " + phoneNumber);
        MemberDbAccess memberDbAccess = new MemberDbAccess(activity);
        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(activity);
        SharePreferenceManager sharePreferenceManager = new SharePreferenceManager(activity);
        MyDateFormat myDateFormat = new MyDateFormat();

        if (memberDbAccess.getMemberByPhone(phoneNumber) != null) {
            MemberModel memberModel = memberDbAccess.getMemberByPhone(phoneNumber);
            sharePreferenceHelper.setLoginSharePreference(memberModel.getMemberId(),
                    memberModel.getMemberPhoneNumber());
        } else {
            MemberModel memberModel = new MemberModel();
            memberModel.setMemberPhoneNumber(phoneNumber);
            memberModel.setRegisteredDate(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
            memberModel.setAgreeTermsAndConditions(true);
            memberModel.setNewVersionUser(true);
            memberModel.setAppVersion(activity.getString(R.string.txt_version_num));
            memberModel.setLanguage(sharePreferenceManager.getLanguage());
            memberDbAccess.addMember(memberModel);
            // The new model never has an id set here, so the stored row is read back by phone to
            // get the id kept in preferences.
            MemberModel memberModel1 = memberDbAccess.getMemberByPhone(memberModel.getMemberPhoneNumber());
            sharePreferenceHelper.setLoginSharePreference(memberModel1.getMemberId(),
                    memberModel1.getMemberPhoneNumber());
        }
        // Login details are saved before the login sync is triggered.
        SyncUtils.TriggerMemberLoginSync();
        // If the version code cannot be read, that is only logged and sign-in still continues.
        try {
            sharePreferenceHelper.setVersionCode(VersionCodeHelper.getVersionCode(activity));
            Log.d("VersionCode", "Done");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //Start MQTT Service
        if (MyConnectionDetector.isConnectingToInternet(activity)) {
            // The service is started only when online and when its isConnecting flag is not
            // already set.
            if (!MQTTIntentService.isConnecting) {
                Intent intent = new Intent(activity, MQTTIntentService.class);
                activity.startService(intent);
            }
        }

        // RequestLocationActivity and LoginUserTypeCollectActivity set this flag after collecting
        // user data. A returning user goes to the main screen on a cleared task, and others go to
        // the info-collect screen.
        if (sharePreferenceHelper.isUserDataPopupShown()) {
            Intent intent = new Intent(activity.getApplicationContext(), MainAppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, LoginUserInfoCollectActivity.class));
        }
    }
}
