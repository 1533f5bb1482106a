/*
 * A read-only video entry with an id, a title, a video URL and a thumbnail URL. All four are set
 * once by the constructor, and there are no setters.
 */
package com.zenveren.mayonline.myan.app.models;

public class FRVideo {

    private int id;
    private String title;
    private String videoURL;
    private String thumbnailURL;

    public FRVideo(int id, String title, String videoURL, String thumbnailURL) {
        this.id = id;
        this.title = title;
        this.videoURL = videoURL;
        this.thumbnailURL = thumbnailURL;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }
}
