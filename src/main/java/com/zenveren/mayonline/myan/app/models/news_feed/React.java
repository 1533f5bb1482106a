/*
 * Wraps a single reaction type string, mapped from the JSON key reacttype and parcelled as one
 * string.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class React implements Parcelable {

    /**
     * Public string constants for like, useful and thank. This class never checks reactType
     * against them, so any string can be set or parsed.
     */
    public static final String LIKE = "like";
    public static final String USEFUL = "useful";
    public static final String THANK = "thank";

    @SerializedName("reacttype")
    @Expose
    private String reactType;

    public React() {
    }

    /**
     * Reads the one string that writeToParcel writes; a null value comes back as null.
     */
    protected React(Parcel in) {
        reactType = in.readString();
    }

    public static final Creator<React> CREATOR = new Creator<React>() {
        @Override
        public React createFromParcel(Parcel in) {
            return new React(in);
        }

        @Override
        public React[] newArray(int size) {
            return new React[size];
        }
    };

    public String getReactType() {
        return reactType;
    }

    public void setReactType(String reactType) {
        this.reactType = reactType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reactType);
    }

    @Override
    public String toString() {
        return "React{" +
                "reactType='" + reactType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
