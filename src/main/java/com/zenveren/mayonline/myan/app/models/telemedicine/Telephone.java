/*
 * Holds one phone number and the text shown with it, read by Gson from JSON and passed between
 * screens as a Parcelable. Both values are strings, so if the Parcel constructor and writeToParcel
 * ever disagree on order, nothing fails, but the number and its text come back swapped.
 */
package com.zenveren.mayonline.myan.app.models.telemedicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One hotline number of a telemedicine entry (TeleMedicine "Link"): the number dialled and the
 * text shown for it.
 */
public class Telephone implements Parcelable {
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("Description")
    @Expose
    private String description;

    public Telephone() {
    }

    /**
     * Reads phoneNumber before description, the order in which writeToParcel writes them.
     */
    protected Telephone(Parcel in) {
        phoneNumber = in.readString();
        description = in.readString();
    }

    public static final Creator<Telephone> CREATOR = new Creator<Telephone>() {
        @Override
        public Telephone createFromParcel(Parcel in) {
            return new Telephone(in);
        }

        @Override
        public Telephone[] newArray(int size) {
            return new Telephone[size];
        }
    };

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Quotes both strings, so a null value shows as 'null'.
        return "Telephone{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeString(description);
    }
}
