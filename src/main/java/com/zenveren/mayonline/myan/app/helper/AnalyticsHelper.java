/*
 * Sends screen views and custom events for one activity to Firebase Analytics. The user is tagged
 * with the stored login phone number when one is present. sendEvent puts its category, action and
 * label into Firebase's item_name, content_type and item_id parameters, while sendException only
 * writes to the log.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    private final FirebaseAnalytics mFirebaseAnalytics;
    private final Activity activity;
    public AnalyticsHelper(Activity activity) {
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());
        this.activity = activity;

        String phone = new SharePreferenceHelper(activity.getApplicationContext()).getLoginMemberPhone();
        // No user id is set when the stored value is the literal string memberPhone.
        if (!phone.equals("memberPhone")){
            mFirebaseAnalytics.setUserId(phone);
        }
    }

    public void sendScreenName(String screenName) {
        // Names longer than 36 characters are also shown in a long toast; the screen view is
        // logged either way.
        if(screenName.length() > 36){
            Toast.makeText(activity,  screenName, Toast.LENGTH_LONG).show();
        }else{
            Log.d("WPA_GA", "screen name valid");
        }

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // The screen class is the activity's simple class name, for example MainActivity.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());
        Log.d("WPA_KPI_GA", "sendScreenName: "+bundle.toString());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public void sendEvent(String category, String action, String label,  String eventType) {
        Log.d("WPA_KPI_GA", "sendEvent: category(itemName) -> " + category + " action(contentType) -> " + action + " label(itemId) -> " + label+ "event type ->" + eventType);
        Bundle bundle = new Bundle();
        bundle.putString("item_name", category);
        bundle.putString("content_type", action);

        // A null or empty label leaves item_id out of the bundle entirely.
        if (!TextUtils.isEmpty(label)) {
            bundle.putString("item_id", label);
        }
        mFirebaseAnalytics.logEvent(eventType, bundle);
    }

    public void sendException(Exception e) {
        Log.e("AnalyticsHelper", "sendException: ",e );
    }
}
