/*
 * Represents one page of a paged telemedicine response: a total count, a total page count,
 * previous and next link strings, and the TeleMedicine results on this page. Gson fills it from
 * JSON, and Parcelable lets the whole page, results included, be passed through a Parcel. Each
 * result is written with writeTypedList and rebuilt with TeleMedicine.CREATOR, so the two classes'
 * parcel formats are nested. Fields are stored as given, and nothing checks that totalPages,
 * totalCount and the results size agree.
 */
package com.zenveren.mayonline.myan.app.models.telemedicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeleMedicineMainModel implements Parcelable {

    @SerializedName("TotalCount")
    @Expose
    private int totalCount;
    @SerializedName("TotalPages")
    @Expose
    private int totalPages;
    /**
     * These two keys start in lowercase, unlike the other keys here, and stay null when absent
     * from the JSON.
     */
    @SerializedName("prevLink")
    @Expose
    private String prevLink;
    @SerializedName("nextLink")
    @Expose
    private String nextLink;
    @SerializedName("Results")
    @Expose
    private List<TeleMedicine> results = null;

    public TeleMedicineMainModel() {
    }

    /**
     * Reads two ints, two strings and then the typed list, matching writeToParcel's order;
     * swapping the two int reads would silently exchange totalCount and totalPages.
     */
    protected TeleMedicineMainModel(Parcel in) {
        totalCount = in.readInt();
        totalPages = in.readInt();
        prevLink = in.readString();
        nextLink = in.readString();
        // A null results list written by writeTypedList comes back as null here rather than as an
        // empty list.
        results = in.createTypedArrayList(TeleMedicine.CREATOR);
    }

    public static final Creator<TeleMedicineMainModel> CREATOR = new Creator<TeleMedicineMainModel>() {
        @Override
        public TeleMedicineMainModel createFromParcel(Parcel in) {
            return new TeleMedicineMainModel(in);
        }

        @Override
        public TeleMedicineMainModel[] newArray(int size) {
            return new TeleMedicineMainModel[size];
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

    public List<TeleMedicine> getResults() {
        return results;
    }

    public void setResults(List<TeleMedicine> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "TeleMedicineMainModel{" +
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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(totalCount);
        parcel.writeInt(totalPages);
        parcel.writeString(prevLink);
        parcel.writeString(nextLink);
        // Writes each TeleMedicine through its own writeToParcel, which in turn writes that
        // entry's Telephone list.
        parcel.writeTypedList(results);
    }
}
