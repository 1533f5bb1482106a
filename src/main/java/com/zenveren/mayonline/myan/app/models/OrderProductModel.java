package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

/**
 * One customer order of a product, as listed by shop/OrderListForUser and shop/OrderListForShop.
 * Gson fills it from JSON, and it is handed to the order dialogs as a Parcel. Status is
 * "Pending", "Confirm" or "Deliver".
 */
public class OrderProductModel implements Pageable, Parcelable {

    @SerializedName("OrderId")
    @Expose
    private int orderId;

    @SerializedName("ProductId")
    @Expose
    private int productId;

    @SerializedName("ProductName")
    @Expose
    private String productName;

    /**
     * Whole-number price in MMK; 0 means no price is shown.
     */
    @SerializedName("Price")
    @Expose
    private int price;

    @SerializedName("Quantity")
    @Expose
    private int quantity;

    @SerializedName("Photo")
    @Expose
    private String photo;

    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * Phone number of the member who ordered; the shop calls it and checks it against the scanned
     * QR code "&lt;phone&gt;@&lt;order id&gt;".
     */
    @SerializedName("UserPhoneNumber")
    @Expose
    private String userPhonenumber;

    /**
     * Reads in the order writeToParcel writes: order id, product id, name, price, quantity, photo,
     * status, phone.
     */
    protected OrderProductModel(Parcel in) {
        orderId = in.readInt();
        productId = in.readInt();
        productName = in.readString();
        price = in.readInt();
        quantity = in.readInt();
        photo = in.readString();
        status = in.readString();
        userPhonenumber = in.readString();
    }

    public static final Creator<OrderProductModel> CREATOR = new Creator<OrderProductModel>() {
        @Override
        public OrderProductModel createFromParcel(Parcel in) {
            return new OrderProductModel(in);
        }

        @Override
        public OrderProductModel[] newArray(int size) {
            return new OrderProductModel[size];
        }
    };

    public int getOrderId() {
        return orderId;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getPhoto() {
        return photo;
    }

    public String getStatus() {
        return status;
    }

    public String getUserPhonenumber() {
        return userPhonenumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeInt(productId);
        dest.writeString(productName);
        dest.writeInt(price);
        dest.writeInt(quantity);
        dest.writeString(photo);
        dest.writeString(status);
        dest.writeString(userPhonenumber);
    }
}
