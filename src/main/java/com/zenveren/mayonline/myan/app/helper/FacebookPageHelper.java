/*
 * Builds a VIEW intent for a web URL, wrapping it in an installed app's deep-link scheme when that
 * package is present and enabled, and otherwise keeping the plain URL.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

public class FacebookPageHelper {

    private static final String TAG = "FacebookPageHelper";

    public static Intent getFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            // A missing package throws NameNotFoundException, which is only logged; a present but
            // disabled one is skipped, so both cases open the plain URL.
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getFacebookIntent: Fail!", e);
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
