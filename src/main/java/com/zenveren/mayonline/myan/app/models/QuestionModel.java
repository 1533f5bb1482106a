/*
 * Holds one question as Gson reads it from JSON: an identifier, a type and a photo, the lesson it
 * belongs to, status flags, and the question text in up to nine fields. Those text fields are
 * English, Unicode, Zawgyi and six fields named by language. It implements neither Parcelable nor
 * Serializable, so it cannot go into an Intent or Bundle as it is. It exists only as an in-memory
 * object. The default constructor leaves ints at 0, booleans at false and Strings at null for any
 * key missing from the JSON.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionModel {

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getQuestionPhoto() {
        return QuestionPhoto;
    }

    public void setQuestionPhoto(String questionPhoto) {
        QuestionPhoto = questionPhoto;
    }

    public String getQuestionInEnglish() {
        return QuestionInEnglish;
    }

    public void setQuestionInEnglish(String questionInEnglish) {
        QuestionInEnglish = questionInEnglish;
    }

    public String getQuestionInUnicode() {
        return QuestionInUnicode;
    }

    public void setQuestionInUnicode(String questionInUnicode) {
        QuestionInUnicode = questionInUnicode;
    }

    public String getQuestionInZawgyi() {
        return QuestionInZawgyi;
    }

    public void setQuestionInZawgyi(String questionInZawgyi) {
        QuestionInZawgyi = questionInZawgyi;
    }

    public int getLessonId() {
        return LessonId;
    }

    public void setLessonId(int lessonId) {
        LessonId = lessonId;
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
     * Reads IsDeleted. The matching setter is setIsDeleted, not setDeleted.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getWhoPosted() {
        return whoPosted;
    }

    public void setWhoPosted(String whoPosted) {
        this.whoPosted = whoPosted;
    }

    public String getQuestionInMon() {
        return questionInMon;
    }

    public void setQuestionInMon(String questionInMon) {
        this.questionInMon = questionInMon;
    }

    public String getQuestionInSagawKaren() {
        return questionInSagawKaren;
    }

    public void setQuestionInSagawKaren(String questionInSagawKaren) {
        this.questionInSagawKaren = questionInSagawKaren;
    }

    public String getQuestionInShan() {
        return questionInShan;
    }

    public void setQuestionInShan(String questionInShan) {
        this.questionInShan = questionInShan;
    }

    public String getQuestionInPoeKaren() {
        return questionInPoeKaren;
    }

    public void setQuestionInPoeKaren(String questionInPoeKaren) {
        this.questionInPoeKaren = questionInPoeKaren;
    }

    public String getQuestionInKaChin() {
        return questionInKaChin;
    }

    public void setQuestionInKaChin(String questionInKaChin) {
        this.questionInKaChin = questionInKaChin;
    }

    public String getQuestionInRaKhine() {
        return questionInRaKhine;
    }

    public void setQuestionInRaKhine(String questionInRaKhine) {
        this.questionInRaKhine = questionInRaKhine;
    }

    /**
     * QuestionId is 0 when the key is absent, which cannot be told apart from a real id of 0.
     */
    @SerializedName("QuestionId")
    @Expose
    private int QuestionId;

    /**
     * The Java name QuestionType maps to the JSON key Type, so a payload never holds a key named
     * QuestionType.
     */
    @SerializedName("Type")
    @Expose
    private String QuestionType;


    /**
     * In the same way, QuestionPhoto is read from the key Photo, not QuestionPhoto.
     */
    @SerializedName("Photo")
    @Expose
    private String QuestionPhoto;

    @SerializedName("QuestionInEnglish")
    @Expose
    private String QuestionInEnglish;

    @SerializedName("QuestionInUnicode")
    @Expose
    private String QuestionInUnicode;

    @SerializedName("QuestionInZawgyi")
    @Expose
    private String QuestionInZawgyi;


    /**
     * A primitive int, so a missing LessonId key gives 0.
     */
    @SerializedName("LessonId")
    @Expose
    private int LessonId;


    @SerializedName("Accesstime")
    @Expose
    private String Accesstime;


    /**
     * Active and IsDeleted are separate primitive flags. A missing or null key gives false for
     * each, so a question with neither key looks inactive and not deleted.
     */
    @SerializedName("Active")
    @Expose
    private boolean Active;



    @SerializedName("IsDeleted")
    @Expose
    private boolean IsDeleted;


    /**
     * Lower-case Java name but upper-camel JSON key, WhoPosted. The key comes from SerializedName,
     * not from the field name.
     */
    @SerializedName("WhoPosted")
    @Expose
    private String whoPosted;



    /**
     * Each language field is independent and may be null. None is filled from QuestionInEnglish or
     * from any other field.
     */
    @SerializedName("QuestionInMon")
    @Expose
    private String questionInMon;

    @SerializedName("QuestionInSagawKaren")
    @Expose
    private String questionInSagawKaren;


    @SerializedName("QuestionInShan")
    @Expose
    private String questionInShan;

    @SerializedName("QuestionInPoeKaren")
    @Expose
    private String questionInPoeKaren;

    @SerializedName("QuestionInKaChin")
    @Expose
    private String questionInKaChin;


    @SerializedName("QuestionInRaKhine")
    @Expose
    private String questionInRaKhine;


    /**
     * Prints every field, so a new field must be added here by hand to appear in logs.
     */
    @Override
    public String toString() {
        return "QuestionModel{" +
                "QuestionId=" + QuestionId +
                ", QuestionType='" + QuestionType + '\'' +
                ", QuestionPhoto='" + QuestionPhoto + '\'' +
                ", QuestionInEnglish='" + QuestionInEnglish + '\'' +
                ", QuestionInUnicode='" + QuestionInUnicode + '\'' +
                ", QuestionInZawgyi='" + QuestionInZawgyi + '\'' +
                ", LessonId=" + LessonId +
                ", Accesstime='" + Accesstime + '\'' +
                ", Active=" + Active +
                ", IsDeleted=" + IsDeleted +
                ", whoPosted='" + whoPosted + '\'' +
                ", questionInMon='" + questionInMon + '\'' +
                ", questionInSagawKaren='" + questionInSagawKaren + '\'' +
                ", questionInShan='" + questionInShan + '\'' +
                ", questionInPoeKaren='" + questionInPoeKaren + '\'' +
                ", questionInKaChin='" + questionInKaChin + '\'' +
                ", questionInRaKhine='" + questionInRaKhine + '\'' +
                '}';
    }
}
