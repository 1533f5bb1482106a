/*
 * Holds one news feed comment's id, text and date, filled by Gson from the lower-case keys or
 * built through the setters, and passed between screens as a Parcel whose read and write order is
 * guid, text, date.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The comment itself inside a CommentModel. guid is empty until the server has created the
 * comment; date is the server's "yyyy-MM-ddTHH:mm:ss" text, or the local send time before that.
 */
public class Comment implements Parcelable {
    @SerializedName("guid")
    @Expose
    private String guid;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Lets code build a blank comment and fill it through the setters, and lets Gson create one
     * before setting fields by key.
     */
    public Comment() {
    }

    /**
     * Must read in the order writeToParcel writes; all three values are strings, so a wrong order
     * would not fail but would swap fields.
     */
    protected Comment(Parcel in) {
        guid = in.readString();
        text = in.readString();
        date = in.readString();
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "guid='" + guid + '\'' +
                ", text='" + text + '\'' +
                ", date='" + date + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(text);
        dest.writeString(date);
    }
}
