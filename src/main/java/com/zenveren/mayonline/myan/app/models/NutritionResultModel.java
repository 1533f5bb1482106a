/*
 * Gson target for one page of nutrition results: the Results list of NutritionModel items, plus
 * TotalCount and TotalPages as the JSON reports them. Nothing here computes these numbers or
 * checks them against the list size.
 */
package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NutritionResultModel {

    @SerializedName("Results")
    @Expose
    private ArrayList<NutritionModel> Results;

    @SerializedName("TotalCount")
    @Expose
    private int TotalCount;

    @SerializedName("TotalPages")
    @Expose
    private int TotalPages;

    /**
     * Returns the stored list itself, not a copy, or null when the JSON had no Results key.
     */
    public ArrayList<NutritionModel> getResults() {
        return Results;
    }

    public void setResults(ArrayList<NutritionModel> results) {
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

    /**
     * Results prints through ArrayList.toString, which calls each NutritionModel's toString in
     * turn.
     */
    @Override
    public String toString() {
        return "NutritionResultModel{" +
                "Results=" + Results +
                ", TotalCount=" + TotalCount +
                ", TotalPages=" + TotalPages +
                '}';
    }
}
