/*
 * Holds one lesson record as read from JSON by Gson. The record has an id, a break point, a
 * pregnancy week and a baby month, a type string, an access time, and active and deleted flags.
 * Gson fills the fields straight from the @SerializedName keys and does not call the setters. Any
 * key missing from the JSON leaves its field at 0, false or null.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LessonModel {
    @Expose
    @SerializedName("LessonId")
    private int LessonId;
    /**
     * The JSON key is "Breakpoint" with a lower-case p, while the field and its accessors use
     * BreakPoint. Only the annotation value has to match the JSON.
     */
    @Expose
    @SerializedName("Breakpoint")
    private int BreakPoint;
    /**
     * Week and BabyMonth are separate ints. Which one applies is decided outside this class, and
     * an unused one stays 0.
     */
    @Expose
    @SerializedName("Week")
    private int Week;
    @Expose
    @SerializedName("BabyMonth")
    private int BabyMonth;
    @Expose
    @SerializedName("Type")
    private String Type;
    @Expose
    @SerializedName("Accesstime")
    private String Accesstime;
    @Expose
    @SerializedName("Active")
    private boolean Active;
    @Expose
    @SerializedName("IsDeleted")
    private boolean IsDeleted;

    public int getLessonId() {
        return LessonId;
    }

    public void setLessonId(int lessonId) {
        LessonId = lessonId;
    }

    public int getBreakPoint() {
        return BreakPoint;
    }

    public void setBreakPoint(int breakPoint) {
        BreakPoint = breakPoint;
    }

    public int getWeek() {
        return Week;
    }

    public void setWeek(int week) {
        Week = week;
    }

    public int getBabyMonth() {
        return BabyMonth;
    }

    public void setBabyMonth(int babyMonth) {
        BabyMonth = babyMonth;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getAccesstime() {
        return Accesstime;
    }

    public void setAccesstime(String accesstime) {
        Accesstime = accesstime;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    /**
     * Reads IsDeleted. The setter is named setIsDeleted.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    /**
     * Prints every field in declaration order. Type and Accesstime are wrapped in single quotes,
     * so a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "LessonModel{" +
                "LessonId=" + LessonId +
                ", BreakPoint=" + BreakPoint +
                ", Week=" + Week +
                ", BabyMonth=" + BabyMonth +
                ", Type='" + Type + '\'' +
                ", Accesstime='" + Accesstime + '\'' +
                ", Active=" + Active +
                ", IsDeleted=" + IsDeleted +
                '}';
    }
}
