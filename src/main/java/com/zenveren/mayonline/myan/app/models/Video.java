package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video slide of the slideshow: the slide position it belongs to, with the URL and title to play.
 * Handed to SlideshowDialogFragment in a Parcelable list.
 */
public class Video implements Parcelable {

    private int position;
    private String videoURL;
    private String videoTitle;

    public Video() {
    }

    /**
     * Reads position, URL and title in the order writeToParcel writes them.
     */
    protected Video(Parcel in) {
        position = in.readInt();
        videoURL = in.readString();
        videoTitle = in.readString();
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeString(videoURL);
        dest.writeString(videoTitle);
    }
}
