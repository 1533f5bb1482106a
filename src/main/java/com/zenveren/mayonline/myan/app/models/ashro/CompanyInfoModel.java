package com.zenveren.mayonline.myan.app.models.ashro;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Contact details of the business selling the products, passed to the product detail and order
 * screens as the "businessInfo" Parcel extra.
 */
public class CompanyInfoModel implements Parcelable {

    @Expose
    @SerializedName("ContactName")
    private String contactName;

    @Expose
    @SerializedName("ContactNo")
    private String contactNo;

    @Expose
    @SerializedName("Address")
    private String address;

    /**
     * Reads name, number and address in the order writeToParcel writes them.
     */
    protected CompanyInfoModel(Parcel in) {
        contactName = in.readString();
        contactNo = in.readString();
        address = in.readString();
    }

    public static final Creator<CompanyInfoModel> CREATOR = new Creator<CompanyInfoModel>() {
        @Override
        public CompanyInfoModel createFromParcel(Parcel in) {
            return new CompanyInfoModel(in);
        }

        @Override
        public CompanyInfoModel[] newArray(int size) {
            return new CompanyInfoModel[size];
        }
    };

    public String getContactName() {
        return contactName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactName);
        dest.writeString(contactNo);
        dest.writeString(address);
    }
}
