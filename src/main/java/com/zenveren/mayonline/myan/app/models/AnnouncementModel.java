/*
 * Data holder for one announcement, filled from JSON by Gson and able to pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must write and read the
 * same fields in the same order, because a Parcel carries no field names. CREATOR is the static
 * entry point the platform uses to rebuild instances from a Parcel.
 */
package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class AnnouncementModel implements Pageable, Parcelable {

    @Expose
    @SerializedName("About")
    private String about;
    @Expose
    @SerializedName("Active")
    private boolean active;
    @Expose
    @SerializedName("ID")
    private int id;
    @Expose
    @SerializedName("PhotoUrl")
    private String photoUrl;
    @Expose
    @SerializedName("PostedDate")
    private String postedDate;
    @Expose
    @SerializedName("TimePlace")
    private String timePlace;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("WhoPosted")
    private String whoPosted;

    @Expose
    @SerializedName("Category ")
    private String category;


    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public String getTimePlace() {
        return timePlace;
    }

    public void setTimePlace(String timePlace) {
        this.timePlace = timePlace;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWhoPosted() {
        return whoPosted;
    }

    public void setWhoPosted(String whoPosted) {
        this.whoPosted = whoPosted;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Prints all nine fields, with null strings shown as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "AnnouncementModel{" +
                "about='" + about + '\'' +
                ", active=" + active +
                ", id=" + id +
                ", photoUrl='" + photoUrl + '\'' +
                ", postedDate='" + postedDate + '\'' +
                ", timePlace='" + timePlace + '\'' +
                ", title='" + title + '\'' +
                ", whoPosted='" + whoPosted + '\'' +
                ", category='" + category + '\'' +
                '}';
    }

    /**
     * Returns 0 because none of the fields written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.about);
        // The boolean is written as one byte, 1 for true and 0 for false. The reading constructor
        // treats any non-zero byte as true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        // The id goes between active and the strings. Moving any write without changing the
        // constructor in step shifts every later field, for example reading photoUrl's bytes as
        // postedDate.
        dest.writeInt(this.id);
        dest.writeString(this.photoUrl);
        dest.writeString(this.postedDate);
        dest.writeString(this.timePlace);
        dest.writeString(this.title);
        dest.writeString(this.whoPosted);
        dest.writeString(this.category);
    }

    /**
     * Public no-argument constructor, which Gson can use to create an instance before filling its
     * fields.
     */
    public AnnouncementModel() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: about, active, id, then photoUrl,
     * postedDate, timePlace, title, whoPosted and category.
     */
    protected AnnouncementModel(Parcel in) {
        this.about = in.readString();
        this.active = in.readByte() != 0;
        this.id = in.readInt();
        this.photoUrl = in.readString();
        this.postedDate = in.readString();
        this.timePlace = in.readString();
        this.title = in.readString();
        this.whoPosted = in.readString();
        this.category = in.readString();

    }

    /**
     * createFromParcel delegates to the Parcel constructor, while newArray only allocates an array
     * of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<AnnouncementModel> CREATOR = new Parcelable.Creator<AnnouncementModel>() {
        @Override
        public AnnouncementModel createFromParcel(Parcel source) {
            return new AnnouncementModel(source);
        }

        @Override
        public AnnouncementModel[] newArray(int size) {
            return new AnnouncementModel[size];
        }
    };
}
