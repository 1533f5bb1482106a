package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of products (product/GetProductByShopID, product/GetAllProducts). Callers iterate the
 * array directly and stop loading at an empty page, so the JSON must carry "Results", even if empty.
 */
public class ProductListModel {

    @SerializedName("Results")
    @Expose
    private ProductModel[] productList;

    public ProductModel[] getProductList() {
        return productList;
    }
}
