/*
 * Wraps one page of forum questions: total count, total pages, previous and next link strings, and
 * a Results list of ForumQuestion. Gson maps each field through its SerializedName key. The class
 * is also Parcelable, so the whole page, list included, can be handed between Android components,
 * with each list element parcelled by ForumQuestion's own CREATOR.
 */
package com.zenveren.mayonline.myan.app.models.forum;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumQuestionResponse implements Parcelable {

    @Expose
    @SerializedName("TotalCount")
    private int totalCount;

    @Expose
    @SerializedName("TotalPages")
    private int totalPages;

    @Expose
    @SerializedName("prevLink")
    private String prevLink;

    @Expose
    @SerializedName("nextLink")
    private String nextLink;

    @Expose
    @SerializedName("Results")
    private List<ForumQuestion> results;

    /**
     * Field order must match writeToParcel. createTypedArrayList rebuilds each element with
     * ForumQuestion.CREATOR and returns null if a null list was written.
     */
    protected ForumQuestionResponse(Parcel in) {
        totalCount = in.readInt();
        totalPages = in.readInt();
        prevLink = in.readString();
        nextLink = in.readString();
        results = in.createTypedArrayList(ForumQuestion.CREATOR);
    }

    public static final Creator<ForumQuestionResponse> CREATOR = new Creator<ForumQuestionResponse>() {
        @Override
        public ForumQuestionResponse createFromParcel(Parcel in) {
            return new ForumQuestionResponse(in);
        }

        @Override
        public ForumQuestionResponse[] newArray(int size) {
            return new ForumQuestionResponse[size];
        }
    };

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
        // Writes the list size and then each element through its own writeToParcel, so
        // ForumQuestion must also keep its read and write order in step. A null results list is
        // written as a marker and comes back as null.
        dest.writeTypedList(results);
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
     * Returns the held list itself, so a caller that adds or removes items changes this response.
     */
    public List<ForumQuestion> getResults() {
        return results;
    }

    public void setResults(List<ForumQuestion> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "ForumQuestionResponse{" +
                "totalCount=" + totalCount +
                ", totalPages=" + totalPages +
                ", prevLink='" + prevLink + '\'' +
                ", nextLink='" + nextLink + '\'' +
                ", results=" + results +
                '}';
    }
}
