package com.zenveren.mayonline.myan.app.models;

import com.zenveren.mayonline.myan.app.helper.Pageable;

/**
 * One in-app notification row of the local notification table (columns id, title, body,
 * description, time, type, state). All values are kept as strings: time is epoch milliseconds in
 * decimal, type is "Push", "Alert", "Update" and the like, and state is "unread" until opened.
 */
public class NotificationModel implements Pageable {

    private String id;
    private String notificationTitle;
    private String notificationBody;
    private String notificationDescription;
    private String notificationTime;
    private String notificationType;
    private String notificationState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationBody() {
        return notificationBody;
    }

    public void setNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public void setNotificationDescription(String notificationDescription) {
        this.notificationDescription = notificationDescription;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getNotificationState() {
        return notificationState;
    }

    public void setNotificationState(String notificationState) {
        this.notificationState = notificationState;
    }
}
