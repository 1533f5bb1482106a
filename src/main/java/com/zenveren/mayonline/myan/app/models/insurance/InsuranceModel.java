package com.zenveren.mayonline.myan.app.models.insurance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member's request for an insurance offer, sent to AIAMember/InsertMember. The reply is the same
 * model, and its isNew flag tells whether this was the member's first request.
 */
public class InsuranceModel {

    @Expose
    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * Requested offer: 2 for the saving money plan, 1 for health insurance.
     */
    @Expose
    @SerializedName("Type")
    private int type;

    /**
     * Set by the server in the reply: true for a new request, false when the member had already
     * asked before.
     */
    @Expose
    @SerializedName("IsNew")
    private boolean isNew;

    public InsuranceModel(String phoneNumber, String name, int type) {
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.type = type;
    }

    public boolean isNew() {
        return isNew;
    }
}
