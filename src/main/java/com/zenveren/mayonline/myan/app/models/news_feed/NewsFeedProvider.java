/*
 * Holds one news feed provider that Gson fills from the JSON keys UniqueKey, Name, ProviderPhoto
 * and isFollow, and passes it between components as a Parcelable. The Parcel constructor reads the
 * four fields in the same order writeToParcel writes them, so both must change together. setFollow
 * is the only mutator, so uniqueKey, name and providerPhoto keep whatever Gson or the Parcel gave
 * them.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

/**
 * A content provider shown in the feed carousel (SocialFeedModel "Providers") and in the followed
 * providers list. isFollow is changed locally when the member follows or unfollows.
 */
public class NewsFeedProvider implements Pageable, Parcelable {
    @SerializedName("UniqueKey")
    @Expose
    private String uniqueKey;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ProviderPhoto")
    @Expose
    private String providerPhoto;
    /**
     * A JSON object without this key leaves the field false.
     */
    @SerializedName("isFollow")
    @Expose
    private boolean isFollow;

    public NewsFeedProvider() {
    }

    protected NewsFeedProvider(Parcel in) {
        uniqueKey = in.readString();
        name = in.readString();
        providerPhoto = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        isFollow = in.readByte() != 0;
    }

    public static final Creator<NewsFeedProvider> CREATOR = new Creator<NewsFeedProvider>() {
        @Override
        public NewsFeedProvider createFromParcel(Parcel in) {
            return new NewsFeedProvider(in);
        }

        @Override
        public NewsFeedProvider[] newArray(int size) {
            // The framework calls this to build a typed array when a Parcel holds an array of
            // providers.
            return new NewsFeedProvider[size];
        }
    };

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getName() {
        return name;
    }

    public String getProviderPhoto() {
        return providerPhoto;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    @Override
    public String toString() {
        return "NewsFeedProvider{" +
                "uniqueKey='" + uniqueKey + '\'' +
                ", name='" + name + '\'' +
                ", providerPhoto='" + providerPhoto + '\'' +
                ", isFollow=" + isFollow +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueKey);
        dest.writeString(name);
        dest.writeString(providerPhoto);
        dest.writeByte((byte) (isFollow ? 1 : 0));
    }
}
