/*
 * Holds one contact entry of seven strings and passes it between components as a Parcelable; it
 * carries no Gson annotations. title, name, phone, email and website have setters, while
 * facebookLink and address have only getters, so within this class those two get values only from
 * the Parcel constructor. The Parcel constructor and writeToParcel handle the seven strings in the
 * same order, title through address, so a new field must go in at the same place in both.
 */
package com.zenveren.mayonline.myan.app.models.nrc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One contact under an NRCContactParentModel heading. Any field may be empty; the adapter hides
 * the row of an empty one. phone may hold several numbers separated by commas.
 */
public class NRCContactChildModel implements Parcelable {
    private String title;
    private String name;
    private String phone;
    private String email;
    private String website;
    private String facebookLink;
    private String address;

    public NRCContactChildModel() {
    }

    protected NRCContactChildModel(Parcel in) {
        // Each read takes the next string in the order writeToParcel wrote them, so one missing or
        // extra line shifts every later field.
        title = in.readString();
        name = in.readString();
        phone = in.readString();
        email = in.readString();
        website = in.readString();
        facebookLink = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(website);
        dest.writeString(facebookLink);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds only strings and no file descriptors.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        // Prints every field, with null ones shown as the word null.
        return "NRCContactChildModel{" +
                "title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", website='" + website + '\'' +
                ", facebookLink='" + facebookLink + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    public static final Creator<NRCContactChildModel> CREATOR = new Creator<NRCContactChildModel>() {
        @Override
        public NRCContactChildModel createFromParcel(Parcel in) {
            return new NRCContactChildModel(in);
        }

        @Override
        public NRCContactChildModel[] newArray(int size) {
            return new NRCContactChildModel[size];
        }
    };
}
