/*
 * Wraps one page of shop results from JSON: the Results list of ShopModel plus TotalCount and
 * TotalPages exactly as the server sent them. Nothing here computes or checks those totals.
 * Results stays null when the key is missing.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShopCustomModel {
    public ArrayList<ShopModel> getResults() {
        return Results;
    }

    public void setResults(ArrayList<ShopModel> results) {
        Results = results;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int totalPages) {
        TotalPages = totalPages;
    }

    @SerializedName("Results")
    @Expose
    private ArrayList<ShopModel> Results;

    @SerializedName("TotalCount")
    @Expose
    private int TotalCount;


    @SerializedName("TotalPages")
    @Expose
    private int TotalPages;

}
