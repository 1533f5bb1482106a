/*
 * Data holder for one answered question, linking a member, lesson, question and chosen answer with
 * whether the answer was right. It is converted to and from JSON through Gson using the key in
 * each @SerializedName.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityModel {
    @Expose
    @SerializedName("ActivityId")
    private int ActivityId;
    @Expose
    @SerializedName("MemberId")
    private int MemberId;
    @Expose
    @SerializedName("QuestionId")
    private int QuestionId;
    @Expose
    @SerializedName("LessonId")
    private int LessonId;
    @Expose
    @SerializedName("AnswerId")
    private int AnswerId;
    /**
     * The JSON key is "IsRight", while the accessors are named isRight and setIsRight.
     */
    @Expose
    @SerializedName("IsRight")
    private boolean IsRight;
    /**
     * The field AccessTime maps to the JSON key "Accesstime" with a lowercase t; the annotation,
     * not the field name, decides the key.
     */
    @Expose
    @SerializedName("Accesstime")
    private String AccessTime;

    private int Point;

    @Expose
    @SerializedName("MemberPhoneNumber")
    private String MemberPhoneNumber;

    public int getActivityId() {
        return ActivityId;
    }

    public void setActivityId(int activityId) {
        ActivityId = activityId;
    }

    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int memberId) {
        MemberId = memberId;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public int getLessonId() {
        return LessonId;
    }

    public void setLessonId(int lessonId) {
        LessonId = lessonId;
    }

    public int getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(int answerId) {
        AnswerId = answerId;
    }

    public boolean isRight() {
        return IsRight;
    }

    public void setIsRight(boolean isRight) {
        IsRight = isRight;
    }

    public String getAccessTime() {
        return AccessTime;
    }

    public void setAccessTime(String accessTime) {
        AccessTime = accessTime;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public String getMemberPhoneNumber() {
        return MemberPhoneNumber;
    }

    public void setMemberPhoneNumber(String memberPhoneNumber) {
        MemberPhoneNumber = memberPhoneNumber;
    }
}
