package com.zenveren.mayonline.myan.app.models.mqtt;

/**
 * Payload of an MQTT message of type 2: the number of updates of an app feature, kept in the local
 * update counter table (columns feature, count). Gson fills it by field name from the "message2"
 * object.
 */
public class Message2Model {
    private String feature;
    private int count;

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "Message2Model{" +
                "feature='" + feature + '\'' +
                ", count=" + count +
                '}';
    }
}
