/*
 * Describes one telemedicine contact entry as Gson reads it from JSON: an id, a logo string, a
 * title, a type string, a messenger id and a list of Telephone entries. It is both Pageable and
 * Parcelable. The Parcel constructor and writeToParcel must handle the six fields in the same
 * order, and the phone list is parceled through Telephone.CREATOR.
 */
package com.zenveren.mayonline.myan.app.models.telemedicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

import java.util.ArrayList;

public class TeleMedicine implements Parcelable, Pageable {

    /**
     * Two fixed type-name strings are exposed for callers, but nothing in this class compares type
     * against them.
     */
    public static final String MESSENGER = "Messenger";
    public static final String PHONE = "Telephone";
    @SerializedName("ID")
    @Expose
    private int id;
    @SerializedName("Logo")
    @Expose
    private String logo;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("MessengerID")
    @Expose
    private String messengerID;
    /**
     * The JSON key is "Link" although the field holds a list of Telephone objects, so renaming
     * either one breaks the mapping.
     */
    @SerializedName("Link")
    @Expose
    private ArrayList<Telephone> phoneList;

    public TeleMedicine() {
    }

    /**
     * Mirrors writeToParcel exactly: int, four strings, then the typed list.
     */
    protected TeleMedicine(Parcel in) {
        id = in.readInt();
        logo = in.readString();
        title = in.readString();
        type = in.readString();
        messengerID = in.readString();
        // Returns null when writeTypedList was given null, so a null phoneList stays null after a
        // Parcel round trip.
        phoneList = in.createTypedArrayList(Telephone.CREATOR);
    }

    public static final Creator<TeleMedicine> CREATOR = new Creator<TeleMedicine>() {
        @Override
        public TeleMedicine createFromParcel(Parcel in) {
            return new TeleMedicine(in);
        }

        @Override
        public TeleMedicine[] newArray(int size) {
            return new TeleMedicine[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessengerID() {
        return messengerID;
    }

    public void setMessengerID(String messengerID) {
        this.messengerID = messengerID;
    }

    public ArrayList<Telephone> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(ArrayList<Telephone> phoneList) {
        this.phoneList = phoneList;
    }

    @Override
    public String toString() {
        return "TeleMedicine{" +
                "id=" + id +
                ", logo='" + logo + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", messengerID='" + messengerID + '\'' +
                ", phoneList=" + phoneList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(logo);
        parcel.writeString(title);
        parcel.writeString(type);
        parcel.writeString(messengerID);
        // Writes each Telephone through its own writeToParcel, so Telephone must stay Parcelable
        // with a matching CREATOR.
        parcel.writeTypedList(phoneList);
    }
}
