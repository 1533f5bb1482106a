package com.zenveren.mayonline.myan.app.models.ashro;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One medical product of a business, from medical/medandbuslist. Passed to the product detail and
 * order screens as the "productObj" Parcel extra. The photo URL is a file name that callers append
 * to a fixed media base URL.
 */
public class MedicalProductModel implements Parcelable {

    @Expose
    @SerializedName("Id")
    private int id;

    /**
     * Id of the business selling the product; sent back with an order.
     */
    @Expose
    @SerializedName("BizID")
    private int bizId;

    /**
     * Product name, shown as the title.
     */
    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("BrandName")
    private String brandName;

    /**
     * Whole-number price in kyats; the order screen multiplies it by the item count.
     */
    @Expose
    @SerializedName("Price")
    private int price;

    @Expose
    @SerializedName("PackingType")
    private String packingType;

    @Expose
    @SerializedName("Prescription")
    private String prescription;

    @Expose
    @SerializedName("ShortDescription")
    private String shortDescription;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("PhotoUrl")
    private String photoUrl;

    /**
     * Reads the fields in the order writeToParcel writes them: id, business id, type, brand, price,
     * packing type, prescription, short description, description, photo.
     */
    protected MedicalProductModel(Parcel in) {
        id = in.readInt();
        bizId = in.readInt();
        type = in.readString();
        brandName = in.readString();
        price = in.readInt();
        packingType = in.readString();
        prescription = in.readString();
        shortDescription = in.readString();
        description = in.readString();
        photoUrl = in.readString();
    }

    public static final Creator<MedicalProductModel> CREATOR = new Creator<MedicalProductModel>() {
        @Override
        public MedicalProductModel createFromParcel(Parcel in) {
            return new MedicalProductModel(in);
        }

        @Override
        public MedicalProductModel[] newArray(int size) {
            return new MedicalProductModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getBizId() {
        return bizId;
    }

    public String getType() {
        return type;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getPrice() {
        return price;
    }

    public String getPackingType() {
        return packingType;
    }

    public String getPrescription() {
        return prescription;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(bizId);
        dest.writeString(type);
        dest.writeString(brandName);
        dest.writeInt(price);
        dest.writeString(packingType);
        dest.writeString(prescription);
        dest.writeString(shortDescription);
        dest.writeString(description);
        dest.writeString(photoUrl);
    }
}
