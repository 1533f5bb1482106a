package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of a health service portal category list (HealthService/getlist). Gson fills it from
 * JSON and SCPortalActivity also caches the list to a file with Gson. Content type "video" has a
 * video URL beside the photo; "photo", or an empty type, is a picture only.
 */
public class PortalCategory {

    @SerializedName("Id")
    @Expose
    private int id;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Category")
    @Expose
    private String category;

    @SerializedName("ContentType")
    @Expose
    private String contentType;

    @SerializedName("Photo")
    @Expose
    private String photo;

    @SerializedName("VideoUrl")
    @Expose
    private String videoUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getContentType() {
        return contentType;
    }

    public String getPhoto() {
        return photo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
