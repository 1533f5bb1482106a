/*
 * Holds a provider suggestion, made of a unique key and a name, which Gson fills from UniqueKey
 * and Name and which travels in a Parcel as two strings. It has no getters, so outside the class
 * the values show only through toString and the Parcel.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of SearchSuggestionModel "provider". No caller reads its fields yet; it only travels
 * inside SearchSuggestionModel's Parcel.
 */
public class SugProvider implements Parcelable {
    @SerializedName("UniqueKey")
    @Expose
    private String uniqueKey;
    @SerializedName("Name")
    @Expose
    private String name;

    public SugProvider() {
    }

    protected SugProvider(Parcel in) {
        uniqueKey = in.readString();
        // This second read matches the second write, of name, in writeToParcel; the two orders
        // must stay in step.
        name = in.readString();
    }

    public static final Creator<SugProvider> CREATOR = new Creator<SugProvider>() {
        @Override
        public SugProvider createFromParcel(Parcel in) {
            return new SugProvider(in);
        }

        @Override
        public SugProvider[] newArray(int size) {
            return new SugProvider[size];
        }
    };

    @Override
    public String toString() {
        return "SugProvider{" +
                "uniqueKey='" + uniqueKey + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueKey);
        dest.writeString(name);
    }
}
