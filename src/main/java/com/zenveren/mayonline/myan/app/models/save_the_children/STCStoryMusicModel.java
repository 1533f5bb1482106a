package com.zenveren.mayonline.myan.app.models.save_the_children;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A story book or a song of savetheChildren/getBookOrSongList (type 1 books, 2 songs). Books use
 * coverPhoto and open their pages by id; songs use audioUrl and duration (text such as "3:45").
 */
public class STCStoryMusicModel {

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("CoverPhoto")
    private String coverPhoto;

    @Expose
    @SerializedName("AudioUrl")
    private String audioUrl;

    @Expose
    @SerializedName("Duration")
    private String duration;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getDuration() {
        return duration;
    }
}
