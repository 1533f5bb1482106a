package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An advertisement. SyncAdapter fills it from maymayads/getall and stores it in the local
 * advertisements table; AdvertisementDbAccess reads it back from there. The picture is a Base64
 * image, and place says where the ad is shown ("splash", "alert", "banner", "all_list").
 */
public class AdsModel {

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("Picture")
    private String picture;

    /**
     * The key is all lowercase, as in NewsFeedAds.
     */
    @Expose
    @SerializedName("weborfblink")
    private String weborfblink;

    @Expose
    @SerializedName("LinkText")
    private String linkText;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Place")
    private String place;

    /**
     * Start and end dates are kept as the strings the server sends.
     */
    @Expose
    @SerializedName("Date_from")
    private String date_from;

    @Expose
    @SerializedName("Date_to")
    private String date_to;

    /**
     * Local display state of the ad card, not part of the JSON.
     */
    private boolean isExpand;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getWeborfblink() {
        return weborfblink;
    }

    public void setWeborfblink(String weborfblink) {
        this.weborfblink = weborfblink;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDate_from() {
        return date_from;
    }

    public void setDate_from(String date_from) {
        this.date_from = date_from;
    }

    public String getDate_to() {
        return date_to;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
