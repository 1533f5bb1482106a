/*
 * Holds one member's summed points as Gson reads them from JSON, with "SUM_POINT" mapped to
 * totalPoint and "Memberphno" to memberPhoneNumber.
 */
package com.zenveren.mayonline.myan.app.models.financial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinancialTotalMarksModel implements Serializable {

    @Expose
    @SerializedName("Memberphno")
    private String memberPhoneNumber;

    /**
     * A missing "SUM_POINT" key leaves totalPoint at 0, the same value as a real total of zero.
     */
    @Expose
    @SerializedName("SUM_POINT")
    private int totalPoint;

    public String getMemberPhoneNumber() {
        return memberPhoneNumber;
    }

    public void setMemberPhoneNumber(String memberPhoneNumber) {
        this.memberPhoneNumber = memberPhoneNumber;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    @Override
    public String toString() {
        return "FinancialTotalMarksModel{" +
                "memberPhoneNumber='" + memberPhoneNumber + '\'' +
                ", totalPoint=" + totalPoint +
                '}';
    }
}
