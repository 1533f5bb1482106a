package com.zenveren.mayonline.myan.app.models.clinic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

/**
 * A clinic, as listed by clinic/getall (inside ClinicListModel) and returned by clinic/getDetail.
 */
public class ClinicModel implements Pageable {

    @Expose
    @SerializedName("ClinicId")
    private int clinicId;

    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * Street address in Myanmar; township and state/division are shown after it.
     */
    @Expose
    @SerializedName("AddressMyanmar")
    private String addressMyanmar;

    @Expose
    @SerializedName("Township")
    private String township;

    @Expose
    @SerializedName("StateDivision")
    private String stateDivision;

    /**
     * One or more numbers separated by commas; the call button offers each.
     */
    @Expose
    @SerializedName("Phone")
    private String phone;

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("Website")
    private String website;

    @Expose
    @SerializedName("Specialty")
    private String specialty;

    /**
     * File name that callers append to a fixed image base URL.
     */
    @Expose
    @SerializedName("Photo")
    private String photo;

    /**
     * Latitude and longitude as decimal strings, parsed when the map marker is set. A null value hides the map.
     */
    @Expose
    @SerializedName("Lat")
    private String lat;

    @Expose
    @SerializedName("Lng")
    private String lng;

    public int getClinicId() {
        return clinicId;
    }

    public String getName() {
        return name;
    }

    public String getAddressMyanmar() {
        return addressMyanmar;
    }

    public String getTownship() {
        return township;
    }

    public String getStateDivision() {
        return stateDivision;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getSpecialty() {
        return specialty;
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
