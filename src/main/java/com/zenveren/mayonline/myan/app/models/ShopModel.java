package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

/**
 * A shop, as listed by shop/getAllShops (inside ShopCustomModel) and returned by
 * shop/getShopDetail. Gson fills it from JSON, and the owner shop list hands it to the passcode
 * screen as the "shopModel" Parcel extra.
 */
public class ShopModel implements Pageable, Parcelable {

    @SerializedName("ShopId")
    @Expose
    private int shopId;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("AddressMyanmar")
    @Expose
    private String addressMyanmar;

    @SerializedName("PhNo")
    @Expose
    private String phNo;

    @SerializedName("Logo")
    @Expose
    private String logo;

    /**
     * Messenger id of the shop; an empty value hides the messenger button.
     */
    @SerializedName("MessengerLink")
    @Expose
    private String messengerLink;

    /**
     * Reads one int and six strings in the order writeToParcel writes them.
     */
    protected ShopModel(Parcel in) {
        shopId = in.readInt();
        name = in.readString();
        description = in.readString();
        addressMyanmar = in.readString();
        phNo = in.readString();
        logo = in.readString();
        messengerLink = in.readString();
    }

    public static final Creator<ShopModel> CREATOR = new Creator<ShopModel>() {
        @Override
        public ShopModel createFromParcel(Parcel in) {
            return new ShopModel(in);
        }

        @Override
        public ShopModel[] newArray(int size) {
            return new ShopModel[size];
        }
    };

    public int getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAddressMyanmar() {
        return addressMyanmar;
    }

    public String getPhNo() {
        return phNo;
    }

    public String getLogo() {
        return logo;
    }

    public String getMessengerLink() {
        return messengerLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shopId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(addressMyanmar);
        dest.writeString(phNo);
        dest.writeString(logo);
        dest.writeString(messengerLink);
    }
}
