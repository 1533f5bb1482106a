/*
 * Holds one owner-to-shop link that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the five fields in
 * one fixed order, because a Parcel stores values by position with no names. CREATOR is the entry
 * point the framework uses to rebuild instances from a Parcel.
 */
package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class OwnerShopModel implements Pageable, Parcelable {
    /**
     * Gson matches keys case-sensitively, so this field binds only to a lower-case memberId key,
     * while the other fields expect keys with a capital first letter.
     */
    @SerializedName("memberId")
    @Expose
    private int memberId;

    @SerializedName("ShopId")
    @Expose
    private int shopId;

    @SerializedName("Passcode")
    @Expose
    private String passcode;

    @SerializedName("EntityId")
    @Expose
    private int entityId;

    @SerializedName("State")
    @Expose
    private boolean state;

    /**
     * Used when building a record by hand before calling the setters. Until they are called, the
     * ints are 0, passcode is null and state is false.
     */
    public OwnerShopModel() {


    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Any non-zero state byte
     * becomes true.
     */
    protected OwnerShopModel(Parcel in) {
        memberId = in.readInt();
        shopId = in.readInt();
        passcode = in.readString();
        entityId = in.readInt();
        state = in.readByte() != 0;
    }

    public static final Creator<OwnerShopModel> CREATOR = new Creator<OwnerShopModel>() {
        @Override
        public OwnerShopModel createFromParcel(Parcel in) {
            return new OwnerShopModel(in);
        }

        @Override
        public OwnerShopModel[] newArray(int size) {
            return new OwnerShopModel[size];
        }
    };

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "OwnerShopModel{" +
                "memberId=" + memberId +
                ", shopId=" + shopId +
                ", passcode='" + passcode + '\'' +
                ", entityId=" + entityId +
                ", state=" + state +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(memberId);
        dest.writeInt(shopId);
        dest.writeString(passcode);
        dest.writeInt(entityId);
        // A boolean goes out as one byte, 1 for true and 0 for false, which the Parcel constructor
        // turns back into a boolean.
        dest.writeByte((byte) (state ? 1 : 0));
    }
}
