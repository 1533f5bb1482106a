/*
 * Wraps a single suggested keyword that Gson fills from the key Keyword and that travels in a
 * Parcel as one string. It has no getter, so the keyword is reachable only through toString or by
 * unparceling a copy.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of SearchSuggestionModel "keyword". No caller reads its fields yet; it only travels
 * inside SearchSuggestionModel's Parcel.
 */
public class SugKeyword implements Parcelable {
    @SerializedName("Keyword")
    @Expose
    private String keyword;

    public SugKeyword() {
    }

    protected SugKeyword(Parcel in) {
        // A null keyword written by writeToParcel comes back here as null.
        keyword = in.readString();
    }

    public static final Creator<SugKeyword> CREATOR = new Creator<SugKeyword>() {
        @Override
        public SugKeyword createFromParcel(Parcel in) {
            return new SugKeyword(in);
        }

        @Override
        public SugKeyword[] newArray(int size) {
            // The framework calls this to create an array of this type when it unparcels arrays.
            return new SugKeyword[size];
        }
    };

    @Override
    public String toString() {
        return "SugKeyword{" +
                "keyword='" + keyword + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
    }
}
