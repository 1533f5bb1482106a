package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One IPA notification record from IPANotificationRecord/getNotilist. The keys follow the FCM data
 * payload the notification was pushed with (Title, Desc, Type, Photo, Pdflink), plus the date it was
 * sent. Type "Notification" opens the message detail; any other type is a survey looked up by title.
 */
public class IPANotification {

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Desc")
    private String description;

    @Expose
    @SerializedName("Type")
    private String type;

    /**
     * Server date string, e.g. "2020-05-01T10:00:00"; the adapter removes the "T" before parsing.
     */
    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("Photo")
    private String photo;

    @Expose
    @SerializedName("Pdflink")
    private String pdfLink;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPdfLink() {
        return pdfLink;
    }
}
