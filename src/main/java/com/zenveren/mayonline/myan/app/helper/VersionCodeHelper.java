package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionCodeHelper {

    /**
     * The installed version code of this app. Callers handle NameNotFoundException, which the
     * package manager throws if the package cannot be found.
     */
    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionCode;
    }
}
