/*
 * A lighter symptom entry holding only an id and one name. Gson fills it from the "SymptomId" and
 * "Name" keys, and it implements Parcelable so it can be passed between Android components.
 */
package com.zenveren.mayonline.myan.app.models.sympton;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SymptomMasterListModel implements Parcelable {
    @SerializedName("SymptomId")
    @Expose
    private int symptomId;
    @SerializedName("Name")
    @Expose
    private String name;

    public SymptomMasterListModel() {
    }

    /**
     * Reads an int and then a string, the same order writeToParcel writes them. A new field must
     * be added to both methods at the same position, or later values are read from the wrong
     * slots.
     */
    protected SymptomMasterListModel(Parcel in) {
        symptomId = in.readInt();
        name = in.readString();
    }

    /**
     * The static CREATOR field that Parcelable requires; newArray only allocates an array whose
     * slots start as null.
     */
    public static final Creator<SymptomMasterListModel> CREATOR = new Creator<SymptomMasterListModel>() {
        @Override
        public SymptomMasterListModel createFromParcel(Parcel in) {
            return new SymptomMasterListModel(in);
        }

        @Override
        public SymptomMasterListModel[] newArray(int size) {
            return new SymptomMasterListModel[size];
        }
    };

    public int getSymptomId() {
        return symptomId;
    }

    public void setSymptomId(int symptomId) {
        this.symptomId = symptomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SymptomMasterListModel{" +
                "symptomId=" + symptomId +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(symptomId);
        parcel.writeString(name);
    }
}
