/*
 * Gson writes the three fields under the keys UserPhone, Lat and Lng; callers fill them only
 * through the setters, as there is no constructor taking values and no getter.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of CustomData/CollectUserLocation: the member's phone number and the last known
 * position in decimal degrees.
 */
public class UserLocationLog {

    @SerializedName("UserPhone")
    @Expose
    private String userPhone;

    /**
     * A primitive, so if setLat or setLng is never called, Gson still sends 0.0 rather than
     * omitting the key.
     */
    @SerializedName("Lat")
    @Expose
    private double lat;

    @SerializedName("Lng")
    @Expose
    private double lng;

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        // Quotes the phone but not the coordinates.
        return "UserLocationLog{" +
                "userPhone='" + userPhone + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
