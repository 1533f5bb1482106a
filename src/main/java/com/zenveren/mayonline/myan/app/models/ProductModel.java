/*
 * Describes one product listing that Gson fills from a JSON object and that Android moves between
 * components through the Parcelable methods. The only constructor is the protected Parcel one, so
 * there is no empty product to build with new outside this package and its subclasses.
 * writeToParcel and the Parcel constructor walk the thirteen fields in the same order. The
 * deletion flag is the one field with a custom encoding, because it is a nullable Boolean that a
 * Parcel has no direct method for.
 */
package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class ProductModel implements Pageable, Parcelable {


    /**
     * Must mirror writeToParcel field for field. For example, reading Category before phoneNumber
     * would swap the two strings, and reading an int where a String was written shifts every later
     * read.
     */
    protected ProductModel(Parcel in) {
        ProductId = in.readInt();
        ProductName = in.readString();
        ProductDescription = in.readString();
        ShopId = in.readInt();
        phoneNumber = in.readString();
        Category = in.readString();
        ProductCode = in.readString();
        Remark = in.readString();
        Photo = in.readString();
        // 0 = null, 1 = true, anything else = false
        byte tmpIsDeleted = in.readByte();
        // Traced: a written 2 (false) gives tmpIsDeleted 2, which is not 0, so the result is 2 ==
        // 1, that is false. A written 0 gives null.
        IsDeleted = tmpIsDeleted == 0 ? null : tmpIsDeleted == 1;
        Accesstime = in.readString();
        Type = in.readString();
        Price = in.readInt();
    }

    public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel in) {
            return new ProductModel(in);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    /**
     * Returns null when the JSON had no IsDeleted key or held null there. Unboxing the result into
     * a boolean without a check then throws NullPointerException.
     */
    public Boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getAccesstime() {
        return Accesstime;
    }

    public void setAccesstime(String accesstime) {
        Accesstime = accesstime;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Reads and writes the same IsDeleted field as getIsDeleted and setIsDeleted, so a change made
     * through one pair is seen through the other.
     */
    public Boolean getDeleted() {
        return IsDeleted;
    }

    public void setDeleted(Boolean deleted) {
        IsDeleted = deleted;
    }

    @Override
    public String toString() {
        return "ProductModel{" +
                "ProductId=" + ProductId +
                ", ProductName='" + ProductName + '\'' +
                ", ProductDescription='" + ProductDescription + '\'' +
                ", ShopId=" + ShopId +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", Category='" + Category + '\'' +
                ", ProductCode='" + ProductCode + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Photo='" + Photo + '\'' +
                ", IsDeleted=" + IsDeleted +
                ", Accesstime='" + Accesstime + '\'' +
                ", Type='" + Type + '\'' +
                ", Price=" + Price +
                '}';
    }

    @SerializedName("ProductId")
    @Expose
    private int ProductId;

    @SerializedName("ProductName")
    @Expose
    private String ProductName;

    @SerializedName("ProductDescription")
    @Expose
    private String ProductDescription;

    @SerializedName("ShopId")
    @Expose
    private int ShopId;

    /**
     * The Java name starts lower-case but the JSON key is PhoneNumber. SerializedName decides the
     * key, so renaming the field does not change the wire format.
     */
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("Category")
    @Expose
    private String Category;

    @SerializedName("ProductCode")
    @Expose
    private String ProductCode;

    @SerializedName("Remark")
    @Expose
    private String Remark;

    @SerializedName("Photo")
    @Expose
    private String Photo;

    /**
     * Boxed rather than primitive, so a missing or null IsDeleted in the JSON stays distinct from
     * false.
     */
    @SerializedName("IsDeleted")
    @Expose
    private Boolean IsDeleted;

    @SerializedName("Accesstime")
    @Expose
    private String Accesstime;

    @SerializedName("Type")
    @Expose
    private String Type;

    @SerializedName("Price")
    @Expose
    private int Price;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the contract for the Parcel constructor. Adding, removing or
     * reordering a write needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ProductId);
        dest.writeString(ProductName);
        dest.writeString(ProductDescription);
        dest.writeInt(ShopId);
        dest.writeString(phoneNumber);
        dest.writeString(Category);
        dest.writeString(ProductCode);
        dest.writeString(Remark);
        dest.writeString(Photo);
        // Packs three states into one byte: null as 0, true as 1 and false as 2, so the reader can
        // map 0 back to null.
        dest.writeByte((byte) (IsDeleted == null ? 0 : IsDeleted ? 1 : 2));
        dest.writeString(Accesstime);
        dest.writeString(Type);
        // Price is written last as an int, so it must also be read last.
        dest.writeInt(Price);
    }
}
