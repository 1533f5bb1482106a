/*
 * Joins manufacturer, model and OS release into one space-separated string, skipping empty parts;
 * manufacturer M, model X1 and release 11 give "M X1 11".
 */
package com.zenveren.mayonline.myan.app.helper;

import android.os.Build;
import android.text.TextUtils;

public class DeviceModelHelper {

    public static String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;

        String device_info = (TextUtils.isEmpty(manufacturer) ? "" : manufacturer+ " ")+(TextUtils.isEmpty(model) ? "" : model+ " ")+(TextUtils.isEmpty(release) ? "" : release);

        return device_info;
    }

}
