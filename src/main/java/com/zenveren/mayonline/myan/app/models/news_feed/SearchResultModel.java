/*
 * Holds one search hit that Gson reads from the keys Id, Type, Value, Photo and isFollow, and
 * passes it between screens as a Parcelable. Which fields carry meaning depends on type, so a
 * reader branches on getType before it uses photo or isFollow. There are no setters, so after
 * parsing or unparceling the object does not change.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One hit of newsfeed/searcharticle. type 1 is a provider (id = provider guid, value = its name,
 * photo and isFollow for the provider screen); type 2 is an article (id = article key, value = its
 * title).
 */
public class SearchResultModel implements Parcelable {
    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * Stays 0 when the key is missing, which matches neither 1 nor 2.
     */
    @SerializedName("Type")
    @Expose
    private int type;
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("Photo")
    @Expose
    private String photo;
    @SerializedName("isFollow")
    @Expose
    private boolean isFollow;

    public SearchResultModel() {
    }

    protected SearchResultModel(Parcel in) {
        id = in.readString();
        type = in.readInt();
        value = in.readString();
        photo = in.readString();
        // Reads in the order writeToParcel writes: a String, an int, two Strings, then the boolean
        // as a byte that counts as true when it is nonzero.
        isFollow = in.readByte() != 0;
    }

    public static final Creator<SearchResultModel> CREATOR = new Creator<SearchResultModel>() {
        @Override
        public SearchResultModel createFromParcel(Parcel in) {
            return new SearchResultModel(in);
        }

        @Override
        public SearchResultModel[] newArray(int size) {
            return new SearchResultModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isFollow() {
        return isFollow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(value);
        dest.writeString(photo);
        dest.writeByte((byte) (isFollow ? 1 : 0));
    }
}
