package com.zenveren.mayonline.myan.app.models.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of v3/ref/RefQRScancode. Only the server's message is used; it is shown to the user as it
 * comes (success, failure or any other note).
 */
public class ReferralResponseModel {

    @Expose
    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }
}
