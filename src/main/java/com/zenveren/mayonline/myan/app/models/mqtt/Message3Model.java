package com.zenveren.mayonline.myan.app.models.mqtt;

/**
 * Payload of an MQTT message of type 3: a shop update notification that opens the shop's detail
 * screen. Gson fills it by field name from the "message3" object.
 */
public class Message3Model {
    private int shopId;
    /**
     * Product type of the shop, handed to the detail screen as the "type" extra.
     */
    private String type;
    private String title;
    private String message;

    public int getShopId() {
        return shopId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Message3Model{" +
                "shopId=" + shopId +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
