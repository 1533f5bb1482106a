/*
 * Holds one pictorial item, an int id and a photoPes string, which Gson fills from the JSON keys
 * "Id" and "PhotoPEs" and which Android components pass along as a Parcelable. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them. CREATOR is the
 * entry point Android uses to rebuild instances from a Parcel.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NutritionPictorialModel implements Parcelable {

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("PhotoPEs")
    private String photoPes;

    public NutritionPictorialModel() {
    }

    /**
     * Reads id and then photoPes, which must stay the same order as writeToParcel; otherwise the
     * int and the string would be read from the wrong positions.
     */
    protected NutritionPictorialModel(Parcel in) {
        id = in.readInt();
        photoPes = in.readString();
    }

    public static final Creator<NutritionPictorialModel> CREATOR = new Creator<NutritionPictorialModel>() {
        @Override
        public NutritionPictorialModel createFromParcel(Parcel in) {
            return new NutritionPictorialModel(in);
        }

        @Override
        public NutritionPictorialModel[] newArray(int size) {
            return new NutritionPictorialModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(photoPes);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Can be null when the JSON has no "PhotoPEs" key or when the object was built with the
     * no-argument constructor and never set.
     */
    public String getPhotoPes() {
        return photoPes;
    }

    public void setPhotoPes(String photoPes) {
        this.photoPes = photoPes;
    }

    @Override
    public String toString() {
        return "NutritionPictorialModel{" +
                "id=" + id +
                ", photoPes='" + photoPes + '\'' +
                '}';
    }

    /**
     * Returns 0 because the parcel carries only an int and a string, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
