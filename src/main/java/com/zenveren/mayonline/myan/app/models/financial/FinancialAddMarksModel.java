/*
 * Carries a member's mark for one chapter as a Gson-mapped, Serializable object, built through its
 * three-argument constructor from the chapter id, member phone number and mark. The full-mark flag
 * is not a constructor argument, so it stays false until setFullMark is called.
 */
package com.zenveren.mayonline.myan.app.models.financial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinancialAddMarksModel implements Serializable {

    @Expose
    @SerializedName("ChapterId")
    private int chapterId;

    @Expose
    @SerializedName("Memberphno")
    private String memberPhoneNumber;

    @Expose
    @SerializedName("Mark")
    private int marks;

    /**
     * Mapped to the all-lowercase key "isfullmark", unlike the capitalised keys above; Gson
     * matches keys case-sensitively.
     */
    @Expose
    @SerializedName("isfullmark")
    private boolean isFullMark;

    /**
     * Stores its arguments as given with no range check, so a negative or zero mark is kept
     * unchanged.
     */
    public FinancialAddMarksModel(int chapterId, String memberPhoneNumber, int marks) {
        this.chapterId = chapterId;
        this.memberPhoneNumber = memberPhoneNumber;
        this.marks = marks;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getMemberPhoneNumber() {
        return memberPhoneNumber;
    }

    public void setMemberPhoneNumber(String memberPhoneNumber) {
        this.memberPhoneNumber = memberPhoneNumber;
    }

    public int getMarks() {
        return marks;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public boolean isFullMark() {
        return isFullMark;
    }

    public void setFullMark(boolean fullMark) {
        isFullMark = fullMark;
    }

    @Override
    public String toString() {
        return "FinancialAddMarksModel{" +
                "chapterId=" + chapterId +
                ", memberPhoneNumber='" + memberPhoneNumber + '\'' +
                ", marks=" + marks +
                ", isFullMark=" + isFullMark +
                '}';
    }
}
