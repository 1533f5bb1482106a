package com.zenveren.mayonline.myan.app.models;

/**
 * A reminder shown as a local notification. The id is both the notification id and the request
 * code of its tap intent, and the title is the notification text.
 */
public class Reminder {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
