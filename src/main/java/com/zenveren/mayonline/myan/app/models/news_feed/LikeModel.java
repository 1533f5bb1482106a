/*
 * A reaction by one user, keyed by phone number and a guid, with the reaction details in a nested
 * React object. Gson fills it from JSON, and it travels between Android components as a
 * Parcelable.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeModel implements Parcelable{
    @SerializedName("userphone")
    @Expose
    private String userPhone;
    @SerializedName("guid")
    @Expose
    private String guid;
    /**
     * React must itself be Parcelable for writeParcelable and readParcelable below to handle it.
     */
    @SerializedName("React")
    @Expose
    private React react;

    public LikeModel() {
    }
    /**
     * Reads the two strings before the React object, the same order writeToParcel uses; swapping
     * them would misread the stream.
     */
    protected LikeModel(Parcel in) {
        userPhone = in.readString();
        guid = in.readString();
        // React's class loader is passed so the nested object's class can be found when
        // unparcelling.
        react = in.readParcelable(React.class.getClassLoader());
    }

    public static final Creator<LikeModel> CREATOR = new Creator<LikeModel>() {
        @Override
        public LikeModel createFromParcel(Parcel in) {
            return new LikeModel(in);
        }

        @Override
        public LikeModel[] newArray(int size) {
            return new LikeModel[size];
        }
    };

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public React getReact() {
        return react;
    }

    public void setReact(React react) {
        this.react = react;
    }

    @Override
    public String toString() {
        return "LikeModel{" +
                "userPhone='" + userPhone + '\'' +
                ", guid='" + guid + '\'' +
                ", react=" + react +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userPhone);
        dest.writeString(guid);
        dest.writeParcelable(react, flags);
    }
}
