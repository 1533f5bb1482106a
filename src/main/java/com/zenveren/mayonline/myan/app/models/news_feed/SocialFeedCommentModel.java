/*
 * Holds one page of comments from a paged JSON response: the totals, links to the neighbouring
 * pages and the CommentModel items of this page. Gson fills it from the keys TotalCount,
 * TotalPages, prevLink, nextLink and Results. It is parcelled as two ints, two strings and a typed
 * list, in that order.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialFeedCommentModel implements Parcelable {

    /**
     * Both totals default to 0 when their keys are missing. Nothing here checks that totalCount
     * agrees with the size of results.
     */
    @SerializedName("TotalCount")
    @Expose
    private int totalCount;
    @SerializedName("TotalPages")
    @Expose
    private int totalPages;
    /**
     * Links are kept as raw strings without parsing or checking, and a missing key leaves them
     * null.
     */
    @SerializedName("prevLink")
    @Expose
    private String prevLink;
    @SerializedName("nextLink")
    @Expose
    private String nextLink;
    @SerializedName("Results")
    @Expose
    private List<CommentModel> results;

    public SocialFeedCommentModel() {
    }

    /**
     * Reads the ints, then the strings, then the list via CommentModel.CREATOR, mirroring
     * writeToParcel. A null results list is restored as null.
     */
    protected SocialFeedCommentModel(Parcel in) {
        totalCount = in.readInt();
        totalPages = in.readInt();
        prevLink = in.readString();
        nextLink = in.readString();
        results = in.createTypedArrayList(CommentModel.CREATOR);
    }

    public static final Creator<SocialFeedCommentModel> CREATOR = new Creator<SocialFeedCommentModel>() {
        @Override
        public SocialFeedCommentModel createFromParcel(Parcel in) {
            return new SocialFeedCommentModel(in);
        }

        @Override
        public SocialFeedCommentModel[] newArray(int size) {
            return new SocialFeedCommentModel[size];
        }
    };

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
     * Returns the stored list itself, so a caller that modifies it changes this object's state.
     */
    public List<CommentModel> getResults() {
        return results;
    }

    public void setResults(List<CommentModel> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "SocialFeedCommentModel{" +
                "totalCount=" + totalCount +
                ", totalPages=" + totalPages +
                ", prevLink='" + prevLink + '\'' +
                ", nextLink='" + nextLink + '\'' +
                ", results=" + results +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalCount);
        dest.writeInt(totalPages);
        dest.writeString(prevLink);
        dest.writeString(nextLink);
        dest.writeTypedList(results);
    }
}
