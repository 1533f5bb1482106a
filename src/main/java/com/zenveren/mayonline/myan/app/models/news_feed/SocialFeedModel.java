/*
 * Holds one page of a feed response as Gson maps it from JSON keys such as "TotalCount" and
 * "Results". It also lets that page pass between Android components as a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two methods must
 * change together. The provider and content lists are rebuilt through their element types' CREATOR
 * objects, and the survey is rebuilt through its class loader.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialFeedModel implements Parcelable {
    @Expose
    @SerializedName("TotalCount")
    private int totalCount;

    @Expose
    @SerializedName("TotalPages")
    private int totalPages;

    /**
     * The paging links are kept as raw strings and may be null, since writeString and readString
     * carry null through unchanged.
     */
    @Expose
    @SerializedName("prevLink")
    private String prevLink;

    @Expose
    @SerializedName("nextLink")
    private String nextLink;

    @Expose
    @SerializedName("Providers")
    private List<NewsFeedProvider> providers;

    @Expose
    @SerializedName("Survey")
    private InAppSurveyModel inAppSurvey;

    @Expose
    @SerializedName("Results")
    private List<NewsFeedContent> contents;

    public SocialFeedModel() {
    }

    /**
     * Reads in the same order writeToParcel writes: two ints, two strings, the provider list, the
     * survey, then the content list. A list written as null comes back as null from
     * createTypedArrayList, not as an empty list.
     */
    protected SocialFeedModel(Parcel in) {
        totalCount = in.readInt();
        totalPages = in.readInt();
        prevLink = in.readString();
        nextLink = in.readString();
        providers = in.createTypedArrayList(NewsFeedProvider.CREATOR);
        // The class loader lets Parcel resolve the class name that writeParcelable stored. A null
        // survey reads back as null.
        inAppSurvey = in.readParcelable(InAppSurveyModel.class.getClassLoader());
        contents = in.createTypedArrayList(NewsFeedContent.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalCount);
        dest.writeInt(totalPages);
        dest.writeString(prevLink);
        dest.writeString(nextLink);
        // writeTypedList stores a length and then each element's own writeToParcel output, or a
        // length of -1 for a null list.
        dest.writeTypedList(providers);
        dest.writeParcelable(inAppSurvey, flags);
        dest.writeTypedList(contents);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public List<NewsFeedProvider> getProviders() {
        return providers;
    }

    public void setProviders(List<NewsFeedProvider> providers) {
        this.providers = providers;
    }

    public InAppSurveyModel getInAppSurvey() {
        return inAppSurvey;
    }

    public void setInAppSurvey(InAppSurveyModel inAppSurvey) {
        this.inAppSurvey = inAppSurvey;
    }

    public List<NewsFeedContent> getContents() {
        return contents;
    }

    public void setContents(List<NewsFeedContent> contents) {
        this.contents = contents;
    }

    @Override
    public String toString() {
        return "SocialFeedModel{" +
                "totalCount=" + totalCount +
                ", totalPages=" + totalPages +
                ", prevLink='" + prevLink + '\'' +
                ", nextLink='" + nextLink + '\'' +
                ", providers=" + providers +
                ", inAppSurvey=" + inAppSurvey +
                ", contents=" + contents +
                '}';
    }

    /**
     * Parcel and Intent extras look up this public static CREATOR field by name to rebuild
     * instances. newArray only sizes an empty array.
     */
    public static final Creator<SocialFeedModel> CREATOR = new Creator<SocialFeedModel>() {
        @Override
        public SocialFeedModel createFromParcel(Parcel in) {
            return new SocialFeedModel(in);
        }

        @Override
        public SocialFeedModel[] newArray(int size) {
            return new SocialFeedModel[size];
        }
    };
}
