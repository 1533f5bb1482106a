/*
 * Holds one push notification as received from JSON: its text in several languages, per-language
 * audio references, scheduling fields and status flags. Gson fills the fields through their
 * SerializedName keys. The class is Serializable rather than Parcelable, so it can go into an
 * Intent or Bundle whole through Java serialization. Every field is a primitive or a String, so
 * serialization needs no extra code. With no explicit constructor, ints start at 0, booleans at
 * false and Strings at null until JSON or the setters supply them.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

import java.io.Serializable;

public class PushNotiModel implements Serializable, Pageable {
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getPhotoLink() {
        return photoLink;
    }

    public void setPhotoLink(String photoLink) {
        this.photoLink = photoLink;
    }

    public String getLinkArticle() {
        return linkArticle;
    }

    public void setLinkArticle(String linkArticle) {
        this.linkArticle = linkArticle;
    }

    public int getSpecificMonth() {
        return specificMonth;
    }

    public void setSpecificMonth(int specificMonth) {
        this.specificMonth = specificMonth;
    }

    public int getSpecificWeek() {
        return specificWeek;
    }

    public void setSpecificWeek(int specificWeek) {
        this.specificWeek = specificWeek;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWhoPosted() {
        return whoPosted;
    }

    public void setWhoPosted(String whoPosted) {
        this.whoPosted = whoPosted;
    }

    public String getAccesstime() {
        return accesstime;
    }

    public void setAccesstime(String accesstime) {
        this.accesstime = accesstime;
    }

    /**
     * The getter is isDeleted() and the setter is setDeleted, while the field is also named
     * isDeleted. Gson binds through the JSON key IsDeleted whatever the accessors are called.
     */
    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The JSON key is upper-case ID. Gson matches keys case-sensitively, so a response that used
     * Id would leave this field at 0.
     */
    @SerializedName("ID")
    @Expose
    private int id;

    @SerializedName("Heading")
    @Expose
    private String heading;


    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Notification")
    @Expose
    private String notification;

    @SerializedName("Type")
    @Expose
    private String type;

    @SerializedName("Day")
    @Expose
    private String day;

    @SerializedName("PhotoLink")
    @Expose
    private String photoLink;

    @SerializedName("LinkArticle")
    @Expose
    private String linkArticle;

    /**
     * Primitive int, so a missing SpecificMonth key leaves 0, which reads the same as an explicit
     * 0 in the JSON. The same holds for SpecificWeek.
     */
    @SerializedName("SpecificMonth")
    @Expose
    private int specificMonth;

    @SerializedName("SpecificWeek")
    @Expose
    private int specificWeek;

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("WhoPosted")
    @Expose
    private String whoPosted;

    /**
     * Kept as the raw String from the JSON; nothing here parses it into a date or time.
     */
    @SerializedName("Accesstime")
    @Expose
    private String accesstime;

    /**
     * Primitive boolean: Gson leaves it at false when IsDeleted is absent or null. The same goes
     * for active.
     */
    @SerializedName("IsDeleted")
    @Expose
    private boolean isDeleted;

    @SerializedName("Active")
    @Expose
    private boolean active;



    public String getMyanmarAudio() {
        return myanmarAudio;
    }

    public void setMyanmarAudio(String myanmarAudio) {
        this.myanmarAudio = myanmarAudio;
    }

    public String getShanAudio() {
        return shanAudio;
    }

    public void setShanAudio(String shanAudio) {
        this.shanAudio = shanAudio;
    }

    public String getKachinAudio() {
        return kachinAudio;
    }

    public void setKachinAudio(String kachinAudio) {
        this.kachinAudio = kachinAudio;
    }

    public String getTaaungAudio() {
        return taaungAudio;
    }

    public void setTaaungAudio(String taaungAudio) {
        this.taaungAudio = taaungAudio;
    }

    /**
     * Audio references for four languages. Each is set on its own and may be null, and nothing
     * here falls back from one language to another.
     */
    @SerializedName("MyanmarAudio")
    @Expose
    private String myanmarAudio;

    @SerializedName("ShanAudio")
    @Expose
    private String shanAudio;

    @SerializedName("KachinAudio")
    @Expose
    private String kachinAudio;

    @SerializedName("TaaungAudio")
    @Expose
    private String taaungAudio;


    public String getNotificationInShan() {
        return notificationInShan;
    }

    public void setNotificationInShan(String notificationInShan) {
        this.notificationInShan = notificationInShan;
    }

    public String getNotificationInKachin() {
        return notificationInKachin;
    }

    public void setNotificationInKachin(String notificationInKachin) {
        this.notificationInKachin = notificationInKachin;
    }

    public String getNotificationInTaaung() {
        return notificationInTaaung;
    }

    public void setNotificationInTaaung(String notificationInTaaung) {
        this.notificationInTaaung = notificationInTaaung;
    }

    /**
     * Alternate-language texts next to notification. Each is null when the JSON lacks that key, so
     * a caller choosing a language has to handle null itself.
     */
    @SerializedName("NotificationInShan")
    @Expose
    private String notificationInShan;

    @SerializedName("NotificationInKachin")
    @Expose
    private String notificationInKachin;

    @SerializedName("NotificationInTaaung")
    @Expose
    private String notificationInTaaung;


    /**
     * Lists every field by hand, so a new field shows up in log output only if it is added here
     * too.
     */
    @Override
    public String toString() {
        return "PushNotiModel{" +
                "id=" + id +
                ", heading='" + heading + '\'' +
                ", title='" + title + '\'' +
                ", notification='" + notification + '\'' +
                ", type='" + type + '\'' +
                ", day='" + day + '\'' +
                ", photoLink='" + photoLink + '\'' +
                ", linkArticle='" + linkArticle + '\'' +
                ", specificMonth=" + specificMonth +
                ", specificWeek=" + specificWeek +
                ", status='" + status + '\'' +
                ", whoPosted='" + whoPosted + '\'' +
                ", accesstime='" + accesstime + '\'' +
                ", isDeleted=" + isDeleted +
                ", active=" + active +
                ", myanmarAudio='" + myanmarAudio + '\'' +
                ", shanAudio='" + shanAudio + '\'' +
                ", kachinAudio='" + kachinAudio + '\'' +
                ", taaungAudio='" + taaungAudio + '\'' +
                ", notificationInShan='" + notificationInShan + '\'' +
                ", notificationInKachin='" + notificationInKachin + '\'' +
                ", notificationInTaaung='" + notificationInTaaung + '\'' +
                '}';
    }
}
