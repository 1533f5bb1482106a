/*
 * An advertisement card for the news feed with a key, a picture, a link with its label text, a
 * title and a description, parsed by Gson under explicit JSON keys. It implements the adapter's
 * PageableAd interface so the feed adapter can accept it, and Parcelable so it can be passed
 * between Android components. The isExpand flag is view state with no JSON key; it survives
 * parcelling but not a fresh parse from JSON.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.adapter.news_feed.NewsFeedRVAdapter;

public class NewsFeedAds implements NewsFeedRVAdapter.PageableAd,Parcelable {
    @SerializedName("UniqueKey")
    @Expose
    private String uniqueKey;
    @SerializedName("Picture")
    @Expose
    private String picture;
    @SerializedName("weborfblink")
    @Expose
    private String webOrFBLink;
    @SerializedName("LinkText")
    @Expose
    private String linkText;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * Starts false for each new or parsed ad; setExpand changes it, and the parcel keeps the
     * current value.
     */
    private boolean isExpand;

    public NewsFeedAds() {
    }
    /**
     * Reads six strings then the flag byte, in writeToParcel's order; a new field must go at the
     * same position in both.
     */
    protected NewsFeedAds(Parcel in) {
        uniqueKey = in.readString();
        picture = in.readString();
        webOrFBLink = in.readString();
        linkText = in.readString();
        description = in.readString();
        title = in.readString();
        isExpand = in.readByte() != 0;
    }

    public static final Creator<NewsFeedAds> CREATOR = new Creator<NewsFeedAds>() {
        @Override
        public NewsFeedAds createFromParcel(Parcel in) {
            return new NewsFeedAds(in);
        }

        @Override
        public NewsFeedAds[] newArray(int size) {
            return new NewsFeedAds[size];
        }
    };

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getWebOrFBLink() {
        return webOrFBLink;
    }

    public void setWebOrFBLink(String webOrFBLink) {
        this.webOrFBLink = webOrFBLink;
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

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    @Override
    public String toString() {
        return "NewsFeedAds{" +
                "uniqueKey='" + uniqueKey + '\'' +
                ", picture='" + picture + '\'' +
                ", webOrFBLink='" + webOrFBLink + '\'' +
                ", linkText='" + linkText + '\'' +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                ", isExpand=" + isExpand +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; Parcel.writeString records null and readString returns it as null.
        dest.writeString(uniqueKey);
        dest.writeString(picture);
        dest.writeString(webOrFBLink);
        dest.writeString(linkText);
        dest.writeString(description);
        dest.writeString(title);
        // Flag stored as one byte, 1 for true, and read back as true for any nonzero value.
        dest.writeByte((byte) (isExpand ? 1 : 0));
    }
}
