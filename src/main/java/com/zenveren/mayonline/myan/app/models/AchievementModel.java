/*
 * Data holder for one achievement record, mapped to and from JSON by Gson using the exact key in
 * each @SerializedName. Every field carries @Expose, so all of them are included even when Gson is
 * limited to exposed fields. The accessors only get and set values; there is no validation, and an
 * int key missing from the JSON leaves that field at 0.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AchievementModel {


    @Expose
    @SerializedName("AchievementId")
    private int AchievementId;

    @Expose
    @SerializedName("MemberId")
    private int MemberId;

    @Expose
    @SerializedName("LessonId")
    private int LessonId;

    @Expose
    @SerializedName("Point")
    private int Point;

    /**
     * The access time is kept as a raw string in whatever format the JSON supplies; it is never
     * parsed here.
     */
    @Expose
    @SerializedName("Accesstime")
    private String Accesstime;

    /**
     * The JSON keys "Week", "Month" and "Type" are capitalised while the Java fields are lower
     * case. Renaming a field keeps the mapping, but changing an annotation value breaks it.
     */
    @Expose
    @SerializedName("Week")
    private int week;

    @Expose
    @SerializedName("Month")
    private int month;

    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("MemberPhoneNumber")
    private String MemberPhoneNumber;

    public int getAchievementId() {
        return AchievementId;
    }

    public void setAchievementId(int achievementId) {
        AchievementId = achievementId;
    }

    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int memberId) {
        MemberId = memberId;
    }

    public int getLessonId() {
        return LessonId;
    }

    public void setLessonId(int lessonId) {
        LessonId = lessonId;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public String getAccesstime() {
        return Accesstime;
    }

    public void setAccesstime(String accesstime) {
        Accesstime = accesstime;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMemberPhoneNumber() {
        return MemberPhoneNumber;
    }

    public void setMemberPhoneNumber(String memberPhoneNumber) {
        MemberPhoneNumber = memberPhoneNumber;
    }
}
