package com.zenveren.mayonline.myan.app.models.ashro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An order of a medical product, sent as the body of order/upsertdata. The reply is parsed into the
 * same class, and only its presence is checked.
 */
public class OrderModel {

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Phone")
    private String phone;

    @Expose
    @SerializedName("Address")
    private String address;

    @Expose
    @SerializedName("BizID")
    private int bizId;

    @Expose
    @SerializedName("ProductID")
    private int productId;

    /**
     * Product name (MedicalProductModel.getType).
     */
    @Expose
    @SerializedName("Type")
    private String type;

    /**
     * Number of items ordered, at least 1.
     */
    @Expose
    @SerializedName("Count")
    private int count;

    /**
     * Name of the ordering app, so the merchant knows where the order came from.
     */
    @Expose
    @SerializedName("AppName")
    private String appName;

    public OrderModel(String name, String phone, String address, int bizId, int productId,
                      String type, int count, String appName) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.bizId = bizId;
        this.productId = productId;
        this.type = type;
        this.count = count;
        this.appName = appName;
    }
}
