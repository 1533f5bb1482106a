/*
 * Holds one page of health articles parsed by Gson: total count, total pages, previous and next
 * link strings, and the Results list of HealthArticleModel. The SerializedName annotations fix the
 * JSON keys, so the capitalised Java field names do not have to match them. A no-arg constructor
 * and a full constructor let the object be built empty or complete.
 */
package com.zenveren.mayonline.myan.app.models.gbv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HealthArticleListModel {

    @Expose
    @SerializedName("TotalCount")
    private int TotalCount;

    @Expose
    @SerializedName("TotalPages")
    private int TotalPages;

    @Expose
    @SerializedName("prevLink")
    private String prevLink;

    @Expose
    @SerializedName("nextLink")
    private String nextLink;

    @Expose
    @SerializedName("Results")
    private ArrayList<HealthArticleModel> Results;

    public HealthArticleListModel() {
    }

    /**
     * Stores the passed list reference rather than a copy, so later changes to that list show up
     * in this model.
     */
    public HealthArticleListModel(int totalCount, int totalPages, String prevLink, String nextLink, ArrayList<HealthArticleModel> results) {
        TotalCount = totalCount;
        TotalPages = totalPages;
        this.prevLink = prevLink;
        this.nextLink = nextLink;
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

    public String getPrevLink() {
        return prevLink;
    }

    public void setPrevLink(String prevLink) {
        this.prevLink = prevLink;
    }

    public String getNextLink() {
        return nextLink;
    }

    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }

    /**
     * Returns the stored list itself. It is null unless the JSON had a Results key or setResults
     * or the full constructor supplied a list.
     */
    public ArrayList<HealthArticleModel> getResults() {
        return Results;
    }

    public void setResults(ArrayList<HealthArticleModel> results) {
        Results = results;
    }

    @Override
    public String toString() {
        return "HealthArticleListModel{" +
                "TotalCount=" + TotalCount +
                ", TotalPages=" + TotalPages +
                ", prevLink='" + prevLink + '\'' +
                ", nextLink='" + nextLink + '\'' +
                ", Results=" + Results +
                '}';
    }
}
