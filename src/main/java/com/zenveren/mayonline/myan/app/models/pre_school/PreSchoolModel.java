package com.zenveren.mayonline.myan.app.models.pre_school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

/**
 * A pre-school, from the list (PreSchool/getall Results) and the detail (PreSchool/getDetail).
 * phoneNo may hold several numbers separated by commas. lat and lng are decimal text, parsed only
 * when the map marker is placed; either may be null.
 */
public class PreSchoolModel implements Pageable {

    @SerializedName("Id")
    @Expose
    private int id;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("PhoneNo")
    @Expose
    private String phoneNo;

    @SerializedName("AddressInMyanmar")
    @Expose
    private String addressInMyanmar;

    @SerializedName("TownShip")
    @Expose
    private String townShip;

    @SerializedName("StateDivision")
    @Expose
    private String stateDivision;

    @SerializedName("Website")
    @Expose
    private String website;

    @SerializedName("Photo")
    @Expose
    private String photo;

    @SerializedName("Lat")
    @Expose
    private String lat;

    @SerializedName("Lng")
    @Expose
    private String lng;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getAddressInMyanmar() {
        return addressInMyanmar;
    }

    public String getTownShip() {
        return townShip;
    }

    public String getStateDivision() {
        return stateDivision;
    }

    public String getWebsite() {
        return website;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
