/*
 * Data holder for one alert message: the same text in several languages, audio fields for three of
 * them, week and month scheduling values, and active and deleted flags. Gson maps all of it using
 * the JSON key named in each @SerializedName, and every field carries @Expose. It implements
 * Pageable, so it can be handed to code that works on Pageable items. The accessors only get and
 * set values without checks, and toString prints every field for logging parsed alerts.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class AlertMessageModel implements Pageable {
    @Expose
    @SerializedName("AlertId")
    private int AlertId;

    /**
     * Week and Month are plain ints taken as sent; if the key is missing from the JSON they stay
     * 0.
     */
    @Expose
    @SerializedName("Week")
    private int Week;

    /**
     * Each MessageIn field holds the alert text for one language. A language key absent from the
     * JSON leaves its field null, so display code must handle null for each language separately.
     */
    @Expose
    @SerializedName("MessageInEnglish")
    private String MessageInEnglish;

    @Expose
    @SerializedName("MessageInMyanmar")
    private String MessageInMyanmar;

    /**
     * The JSON key is "MessageInSakawKaren" with a lowercase k, while the field and its accessors
     * use SaKawKaren; only the annotation value decides the key.
     */
    @Expose
    @SerializedName("MessageInSakawKaren")
    private String MessageInSaKawKaren;

    @Expose
    @SerializedName("MessageInMon")
    private String MessageInMon;

    @Expose
    @SerializedName("MessageInShan")
    private String MessageInShan;

    @Expose
    @SerializedName("MessageInPoeKaren")
    private String MessageInPoeKaren;

    /**
     * PostedDateTime, and Accesstime further down, are kept as raw strings rather than parsed
     * dates.
     */
    @Expose
    @SerializedName("PostedDateTime")
    private String PostedDateTime;
    /**
     * AlertType and AlertCode are free strings; this class does not restrict them to any set of
     * values.
     */
    @Expose
    @SerializedName("AlertType")
    private String AlertType;
    @Expose
    @SerializedName("AlertCode")
    private String AlertCode;
    /**
     * SerialTag is an int stored as received; nothing in this class orders by it or checks it.
     */
    @Expose
    @SerializedName("SerialTag")
    private int SerialTag;

    /**
     * WhoPosted is stored as given, and stays null if the key is absent.
     */
    @Expose
    @SerializedName("WhoPosted")
    private String WhoPosted;

    /**
     * DataUsage is an int read straight from JSON; this class attaches no unit or limit to it.
     */
    @Expose
    @SerializedName("DataUsage")
    private int DataUsage;

    @Expose
    @SerializedName("Month")
    private int Month;

    @Expose
    @SerializedName("Accesstime")
    private String Accesstime;
    /**
     * Active and IsDeleted are independent flags, so a record can carry any combination of the
     * two. Both default to false when their keys are absent.
     */
    @Expose
    @SerializedName("Active")
    private boolean Active;

    @Expose
    @SerializedName("IsDeleted")
    private boolean IsDeleted;

    /**
     * The field rahineAudio reads the JSON key "RakhineAudio"; getRahineAudio and setRahineAudio
     * access it.
     */
    @Expose
    @SerializedName("RakhineAudio")
    private String rahineAudio;

    /**
     * Four more language texts follow, declared between the audio fields. Audio fields exist only
     * for RakhineAudio, ChinAudio and KayahAudio.
     */
    @Expose
    @SerializedName("MessageInKaChin")
    private String MessageInKaChin;

    @Expose
    @SerializedName("MessageInRaKhine")
    private String MessageInRaKhine;

    @Expose
    @SerializedName("ChinAudio")
    private String chinAudio;

    @Expose
    @SerializedName("KayahAudio")
    private String kayahAudio;
    @Expose
    @SerializedName("MessageInChin")
    private String MessageInChin;
    @Expose
    @SerializedName("MessageInKayah")
    private String MessageInKayah;

    public int getAlertId() {
        return AlertId;
    }

    public void setAlertId(int alertId) {
        AlertId = alertId;
    }

    public int getWeek() {
        return Week;
    }

    public void setWeek(int week) {
        Week = week;
    }

    public String getMessageInEnglish() {
        return MessageInEnglish;
    }

    public void setMessageInEnglish(String messageInEnglish) {
        MessageInEnglish = messageInEnglish;
    }

    public String getMessageInMyanmar() {
        return MessageInMyanmar;
    }

    public void setMessageInMyanmar(String messageInMyanmar) {
        MessageInMyanmar = messageInMyanmar;
    }

    public String getMessageInSaKawKaren() {
        return MessageInSaKawKaren;
    }

    public void setMessageInSaKawKaren(String messageInSaKawKaren) {
        MessageInSaKawKaren = messageInSaKawKaren;
    }

    public String getMessageInMon() {
        return MessageInMon;
    }

    public void setMessageInMon(String messageInMon) {
        MessageInMon = messageInMon;
    }

    public String getMessageInShan() {
        return MessageInShan;
    }

    public void setMessageInShan(String messageInShan) {
        MessageInShan = messageInShan;
    }

    public String getMessageInPoeKaren() {
        return MessageInPoeKaren;
    }

    public void setMessageInPoeKaren(String messageInPoeKaren) {
        MessageInPoeKaren = messageInPoeKaren;
    }

    public String getPostedDateTime() {
        return PostedDateTime;
    }

    public void setPostedDateTime(String postedDateTime) {
        PostedDateTime = postedDateTime;
    }

    public String getAlertType() {
        return AlertType;
    }

    public void setAlertType(String alertType) {
        AlertType = alertType;
    }

    public String getAlertCode() {
        return AlertCode;
    }

    public void setAlertCode(String alertCode) {
        AlertCode = alertCode;
    }

    public int getSerialTag() {
        return SerialTag;
    }

    public void setSerialTag(int serialTag) {
        SerialTag = serialTag;
    }

    public String getWhoPosted() {
        return WhoPosted;
    }

    public void setWhoPosted(String whoPosted) {
        WhoPosted = whoPosted;
    }

    public int getDataUsage() {
        return DataUsage;
    }

    public void setDataUsage(int dataUsage) {
        DataUsage = dataUsage;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int month) {
        Month = month;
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
     * The accessors for IsDeleted are named isDeleted and setDeleted, dropping the field's Is
     * prefix.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public String getRahineAudio() {
        return rahineAudio;
    }

    public void setRahineAudio(String rahineAudio) {
        this.rahineAudio = rahineAudio;
    }

    public String getMessageInKaChin() {
        return MessageInKaChin;
    }

    public void setMessageInKaChin(String messageInKaChin) {
        MessageInKaChin = messageInKaChin;
    }

    public String getMessageInRaKhine() {
        return MessageInRaKhine;
    }

    public void setMessageInRaKhine(String messageInRaKhine) {
        MessageInRaKhine = messageInRaKhine;
    }

    public String getChinAudio() {
        return chinAudio;
    }

    public void setChinAudio(String chinAudio) {
        this.chinAudio = chinAudio;
    }

    public String getKayahAudio() {
        return kayahAudio;
    }

    public void setKayahAudio(String kayahAudio) {
        this.kayahAudio = kayahAudio;
    }

    public String getMessageInChin() {
        return MessageInChin;
    }

    public void setMessageInChin(String messageInChin) {
        MessageInChin = messageInChin;
    }

    public String getMessageInKayah() {
        return MessageInKayah;
    }

    public void setMessageInKayah(String messageInKayah) {
        MessageInKayah = messageInKayah;
    }

    /**
     * Prints all 25 fields. Null strings appear inside quotes, for example MessageInEnglish='null'
     * when that key was missing. The order follows the declarations except that chinAudio and
     * kayahAudio come last, after MessageInKayah.
     */
    @Override
    public String toString() {
        return "AlertMessageModel{" +
                "AlertId=" + AlertId +
                ", Week=" + Week +
                ", MessageInEnglish='" + MessageInEnglish + '\'' +
                ", MessageInMyanmar='" + MessageInMyanmar + '\'' +
                ", MessageInSaKawKaren='" + MessageInSaKawKaren + '\'' +
                ", MessageInMon='" + MessageInMon + '\'' +
                ", MessageInShan='" + MessageInShan + '\'' +
                ", MessageInPoeKaren='" + MessageInPoeKaren + '\'' +
                ", PostedDateTime='" + PostedDateTime + '\'' +
                ", AlertType='" + AlertType + '\'' +
                ", AlertCode='" + AlertCode + '\'' +
                ", SerialTag=" + SerialTag +
                ", WhoPosted='" + WhoPosted + '\'' +
                ", DataUsage=" + DataUsage +
                ", Month=" + Month +
                ", Accesstime='" + Accesstime + '\'' +
                ", Active=" + Active +
                ", IsDeleted=" + IsDeleted +
                ", rahineAudio='" + rahineAudio + '\'' +
                ", MessageInKaChin='" + MessageInKaChin + '\'' +
                ", MessageInRaKhine='" + MessageInRaKhine + '\'' +
                ", MessageInChin='" + MessageInChin + '\'' +
                ", MessageInKayah='" + MessageInKayah + '\'' +
                ", chinAudio='" + chinAudio + '\'' +
                ", kayahAudio='" + kayahAudio + '\'' +
                '}';
    }
}
