/*
 * Holds one answer option of a question, as read from JSON by Gson, with its point value, whether
 * it is right, an optional photo and the answer and tip text in several languages. Gson fills the
 * fields straight from the JSON keys given in @SerializedName and does not call the setters. The
 * getters and setters give the rest of the app plain access to the same fields. Select is the only
 * field that the JSON does not supply; the app sets it locally.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Each of the nine language keys (English, Unicode, Zawgyi, Mon, SagawKaren, Shan, PoeKaren,
 * KaChin, RaKhine) has one Answer field and one Tips field, so adding a language means adding both
 * fields, their accessors and their entries in toString. A key that is missing from the JSON
 * leaves its field at the Java default: 0 for int, false for boolean and null for String.
 */
public class AnswerModel {
    @Expose
    @SerializedName("AnswerId")
    private int AnswerId;
    @Expose
    @SerializedName("QuestionId")
    private int QuestionId;
    @Expose
    @SerializedName("Point")
    private int Point;
    /**
     * The JSON key "IsRight" fills the field Right, which isRight() reads. Renaming the field is
     * safe, but changing the annotation value breaks the mapping.
     */
    @Expose
    @SerializedName("IsRight")
    private boolean Right;
    @Expose
    @SerializedName("AnswerInEnglish")
    private String AnswerInEnglish;
    @Expose
    @SerializedName("AnswerInUnicode")
    private String AnswerInUnicode;
    @Expose
    @SerializedName("AnswerInZawgyi")
    private String AnswerInZawgyi;
    /**
     * The JSON key is "Photo" while the field and its accessors use AnswerPhoto.
     */
    @Expose
    @SerializedName("Photo")
    private String AnswerPhoto;
    @Expose
    @SerializedName("TipsInEnglish")
    private String TipsInEnglish;
    @Expose
    @SerializedName("TipsInUnicode")
    private String TipsInUnicode;
    @Expose
    @SerializedName("TipsInZawgyi")
    private String TipsInZawgyi;
    /**
     * The value is kept as the raw string from the JSON and is never parsed here.
     */
    @Expose
    @SerializedName("Accesstime")
    private String Accesstime;
    @Expose
    @SerializedName("Active")
    private boolean Active;
    @Expose
    @SerializedName("IsDeleted")
    private boolean IsDeleted;
    @Expose
    @SerializedName("AnswerInMon")
    private String answerInMon;
    @Expose
    @SerializedName("AnswerInSagawKaren")
    private String answerInSagawKaren;
    @Expose
    @SerializedName("AnswerInShan")
    private String answerInShan;
    @Expose
    @SerializedName("AnswerInPoeKaren")
    private String answerInPoeKaren;
    @Expose
    @SerializedName("TipsInMon")
    private String tipsInMon;
    @Expose
    @SerializedName("TipsInSagawKaren")
    private String tipsInSagawKaren;
    @Expose
    @SerializedName("TipsInShan")
    private String tipsInShan;
    @Expose
    @SerializedName("TipsInPoeKaren")
    private String tipsInPoeKaren;
    @Expose
    @SerializedName("AnswerInKaChin")
    private String answerInKaChin;
    @Expose
    @SerializedName("AnswerInRaKhine")
    private String answerInRaKhine;
    @Expose
    @SerializedName("TipsInKaChin")
    private String tipsInKaChin;
    @Expose
    @SerializedName("TipsInRaKhine")
    private String tipsInRaKhine;

    private boolean Select;

    public int getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(int answerId) {
        AnswerId = answerId;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public boolean isRight() {
        return Right;
    }

    public void setRight(boolean right) {
        Right = right;
    }

    public String getAnswerInEnglish() {
        return AnswerInEnglish;
    }

    public void setAnswerInEnglish(String answerInEnglish) {
        AnswerInEnglish = answerInEnglish;
    }

    public String getAnswerInUnicode() {
        return AnswerInUnicode;
    }

    public void setAnswerInUnicode(String answerInUnicode) {
        AnswerInUnicode = answerInUnicode;
    }

    public String getAnswerInZawgyi() {
        return AnswerInZawgyi;
    }

    public void setAnswerInZawgyi(String answerInZawgyi) {
        AnswerInZawgyi = answerInZawgyi;
    }

    public String getAnswerPhoto() {
        return AnswerPhoto;
    }

    public void setAnswerPhoto(String answerPhoto) {
        AnswerPhoto = answerPhoto;
    }

    public String getTipsInEnglish() {
        return TipsInEnglish;
    }

    public void setTipsInEnglish(String tipsInEnglish) {
        TipsInEnglish = tipsInEnglish;
    }

    public String getTipsInUnicode() {
        return TipsInUnicode;
    }

    public void setTipsInUnicode(String tipsInUnicode) {
        TipsInUnicode = tipsInUnicode;
    }

    public String getTipsInZawgyi() {
        return TipsInZawgyi;
    }

    public void setTipsInZawgyi(String tipsInZawgyi) {
        TipsInZawgyi = tipsInZawgyi;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean select) {
        Select = select;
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
     * Reads the field IsDeleted. The matching setter is named setIsDeleted, not setDeleted.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getAnswerInMon() {
        return answerInMon;
    }

    public void setAnswerInMon(String answerInMon) {
        this.answerInMon = answerInMon;
    }

    public String getAnswerInSagawKaren() {
        return answerInSagawKaren;
    }

    public void setAnswerInSagawKaren(String answerInSagawKaren) {
        this.answerInSagawKaren = answerInSagawKaren;
    }

    public String getAnswerInShan() {
        return answerInShan;
    }

    public void setAnswerInShan(String answerInShan) {
        this.answerInShan = answerInShan;
    }

    public String getAnswerInPoeKaren() {
        return answerInPoeKaren;
    }

    public void setAnswerInPoeKaren(String answerInPoeKaren) {
        this.answerInPoeKaren = answerInPoeKaren;
    }

    public String getTipsInMon() {
        return tipsInMon;
    }

    public void setTipsInMon(String tipsInMon) {
        this.tipsInMon = tipsInMon;
    }

    public String getTipsInSagawKaren() {
        return tipsInSagawKaren;
    }

    public void setTipsInSagawKaren(String tipsInSagawKaren) {
        this.tipsInSagawKaren = tipsInSagawKaren;
    }

    public String getTipsInShan() {
        return tipsInShan;
    }

    public void setTipsInShan(String tipsInShan) {
        this.tipsInShan = tipsInShan;
    }

    public String getTipsInPoeKaren() {
        return tipsInPoeKaren;
    }

    public void setTipsInPoeKaren(String tipsInPoeKaren) {
        this.tipsInPoeKaren = tipsInPoeKaren;
    }

    public String getAnswerInKaChin() {
        return answerInKaChin;
    }

    public void setAnswerInKaChin(String answerInKaChin) {
        this.answerInKaChin = answerInKaChin;
    }

    public String getAnswerInRaKhine() {
        return answerInRaKhine;
    }

    public void setAnswerInRaKhine(String answerInRaKhine) {
        this.answerInRaKhine = answerInRaKhine;
    }

    public String getTipsInKaChin() {
        return tipsInKaChin;
    }

    public void setTipsInKaChin(String tipsInKaChin) {
        this.tipsInKaChin = tipsInKaChin;
    }

    public String getTipsInRaKhine() {
        return tipsInRaKhine;
    }

    public void setTipsInRaKhine(String tipsInRaKhine) {
        this.tipsInRaKhine = tipsInRaKhine;
    }

    /**
     * Lists every field, including Select, in declaration order. String values are wrapped in
     * single quotes, so a null AnswerInEnglish prints as AnswerInEnglish='null'. That output looks
     * the same as the four-letter string "null".
     */
    @Override
    public String toString() {
        return "AnswerModel{" +
                "AnswerId=" + AnswerId +
                ", QuestionId=" + QuestionId +
                ", Point=" + Point +
                ", Right=" + Right +
                ", AnswerInEnglish='" + AnswerInEnglish + '\'' +
                ", AnswerInUnicode='" + AnswerInUnicode + '\'' +
                ", AnswerInZawgyi='" + AnswerInZawgyi + '\'' +
                ", AnswerPhoto='" + AnswerPhoto + '\'' +
                ", TipsInEnglish='" + TipsInEnglish + '\'' +
                ", TipsInUnicode='" + TipsInUnicode + '\'' +
                ", TipsInZawgyi='" + TipsInZawgyi + '\'' +
                ", Accesstime='" + Accesstime + '\'' +
                ", Active=" + Active +
                ", IsDeleted=" + IsDeleted +
                ", answerInMon='" + answerInMon + '\'' +
                ", answerInSagawKaren='" + answerInSagawKaren + '\'' +
                ", answerInShan='" + answerInShan + '\'' +
                ", answerInPoeKaren='" + answerInPoeKaren + '\'' +
                ", tipsInMon='" + tipsInMon + '\'' +
                ", tipsInSagawKaren='" + tipsInSagawKaren + '\'' +
                ", tipsInShan='" + tipsInShan + '\'' +
                ", tipsInPoeKaren='" + tipsInPoeKaren + '\'' +
                ", answerInKaChin='" + answerInKaChin + '\'' +
                ", answerInRaKhine='" + answerInRaKhine + '\'' +
                ", tipsInKaChin='" + tipsInKaChin + '\'' +
                ", tipsInRaKhine='" + tipsInRaKhine + '\'' +
                ", Select=" + Select +
                '}';
    }
}
