/*
 * Describes one health article from the server, with each field bound to a JSON key by
 * SerializedName. Gson reads and writes the fields directly, so keys such as "IsDeleted" and
 * "Active" map correctly even though the getters are named isDeleted and isActive. The class
 * implements Serializable, so whole instances can go through Java serialization, and it also
 * implements Pageable.
 */
package com.zenveren.mayonline.myan.app.models.gbv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

import java.io.Serializable;

public class HealthArticleModel implements Serializable, Pageable {

    @Expose
    @SerializedName("HealthArticleID")
    private int HealthArticleID;

    @Expose
    @SerializedName("Title")
    private String Title;

    @Expose
    @SerializedName("Content")
    private String Content;

    @Expose
    @SerializedName("CategoryName")
    private String CategoryName;

    @Expose
    @SerializedName("Photo")
    private String Photo;

    @Expose
    @SerializedName("Accesstime")
    private String Accesstime;

    /**
     * Gson sets this from the JSON key "IsDeleted". When the key is missing it stays false, which
     * cannot be told apart from an explicit false.
     */
    @Expose
    @SerializedName("IsDeleted")
    private boolean IsDeleted;

    @Expose
    @SerializedName("Active")
    private boolean Active;

    @Expose
    @SerializedName("WhoPosted")
    private String WhoPosted;

    @Expose
    @SerializedName("PostedUserPhoto")
    private String PostedUserPhoto;

    /**
     * Gson can create instances through this constructor before assigning the fields. Java
     * deserialization of this Serializable class does not call it.
     */
    public HealthArticleModel() {
    }

    /**
     * Takes all ten values by position. Several String parameters sit next to each other, so
     * swapping two at a call site, such as title and content, still compiles.
     */
    public HealthArticleModel(int healthArticleID, String title, String content, String categoryName, String photo, String accesstime, boolean isDeleted, boolean active, String whoPosted, String postedUserPhoto) {
        HealthArticleID = healthArticleID;
        Title = title;
        Content = content;
        CategoryName = categoryName;
        Photo = photo;
        Accesstime = accesstime;
        IsDeleted = isDeleted;
        Active = active;
        WhoPosted = whoPosted;
        PostedUserPhoto = postedUserPhoto;
    }

    public int getHealthArticleID() {
        return HealthArticleID;
    }

    public void setHealthArticleID(int healthArticleID) {
        HealthArticleID = healthArticleID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getAccesstime() {
        return Accesstime;
    }

    public void setAccesstime(String accesstime) {
        Accesstime = accesstime;
    }

    /**
     * Returns the IsDeleted flag exactly as parsed. Nothing in this class uses it to hide or
     * filter an article.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public String getWhoPosted() {
        return WhoPosted;
    }

    public void setWhoPosted(String whoPosted) {
        WhoPosted = whoPosted;
    }

    public String getPostedUserPhoto() {
        return PostedUserPhoto;
    }

    public void setPostedUserPhoto(String postedUserPhoto) {
        PostedUserPhoto = postedUserPhoto;
    }

    /**
     * Includes the whole Content text, so the length of this string grows with the article body.
     */
    @Override
    public String toString() {
        return "HealthArticleModel{" +
                "HealthArticleID=" + HealthArticleID +
                ", Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", Photo='" + Photo + '\'' +
                ", Accesstime='" + Accesstime + '\'' +
                ", IsDeleted=" + IsDeleted +
                ", Active=" + Active +
                ", WhoPosted='" + WhoPosted + '\'' +
                ", PostedUserPhoto='" + PostedUserPhoto + '\'' +
                '}';
    }
}
