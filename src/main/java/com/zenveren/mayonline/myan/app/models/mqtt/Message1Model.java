package com.zenveren.mayonline.myan.app.models.mqtt;

/**
 * Payload of an MQTT message of type 1: a notification that opens the url when tapped. Gson fills
 * it by field name from the "message1" object.
 */
public class Message1Model {
    private String title;
    private String message;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Message1Model{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
