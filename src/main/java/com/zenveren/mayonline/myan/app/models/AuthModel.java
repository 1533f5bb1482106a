package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the SMS verification service for both the code request and the code check. LoginActivity
 * opens the OTP screen only when the code is "002".
 */
public class AuthModel {

    /**
     * Status code as a string, e.g. "002" when the OTP was sent. Compared with TextUtils.equals, so
     * a missing key reads as null and counts as failure.
     */
    @Expose
    @SerializedName("Code")
    private String code;

    public String getCode() {
        return code;
    }
}
