/*
 * Holds one page of article results as Gson maps it from JSON: the total item and page counts, the
 * links to the neighbouring pages, and the list of Covid19ArticleModel items under the "Results"
 * key. It is a plain holder with no logic. The no-argument constructor lets Gson create it, and
 * the full constructor and setters let callers build or adjust it by hand.
 */
package com.zenveren.mayonline.myan.app.models.covid19;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Covid19Article {

    @Expose
    @SerializedName("TotalCount")
    private int totalCount;

    @Expose
    @SerializedName("TotalPages")
    private int totalPages;

    /**
     * Both link fields stay null when the JSON omits them, because an absent key leaves a field at
     * its default.
     */
    @Expose
    @SerializedName("prevLink")
    private String prevLink;

    @Expose
    @SerializedName("nextLink")
    private String nextLink;

    /**
     * Stays null, not empty, when the response has no "Results" key, so code that iterates it has
     * to check for null first.
     */
    @Expose
    @SerializedName("Results")
    private ArrayList<Covid19ArticleModel> covid19ArticleModelArrayList;

    public Covid19Article() {
    }

    public Covid19Article(int totalCount, int totalPages, String prevLink, String nextLink, ArrayList<Covid19ArticleModel> covid19ArticleModelArrayList) {
        this.totalCount = totalCount;
        this.totalPages = totalPages;
        this.prevLink = prevLink;
        this.nextLink = nextLink;
        this.covid19ArticleModelArrayList = covid19ArticleModelArrayList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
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
     * Returns the stored list itself, so changes the caller makes to it show through this object.
     */
    public ArrayList<Covid19ArticleModel> getCovid19ArticleModelArrayList() {
        return covid19ArticleModelArrayList;
    }

    public void setCovid19ArticleModelArrayList(ArrayList<Covid19ArticleModel> covid19ArticleModelArrayList) {
        this.covid19ArticleModelArrayList = covid19ArticleModelArrayList;
    }

    @Override
    public String toString() {
        // String concatenation calls the list's toString, which prints every article in turn, so
        // the output grows with the page size.
        return "Covid19Article{" +
                "totalCount=" + totalCount +
                ", totalPages=" + totalPages +
                ", prevLink='" + prevLink + '\'' +
                ", nextLink='" + nextLink + '\'' +
                ", covid19ArticleModelArrayList=" + covid19ArticleModelArrayList +
                '}';
    }
}
