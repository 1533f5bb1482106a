/*
 * Groups a list of NRCContactChildModel entries under an id and a heading, and carries the group
 * as a Parcel between Android components. Code builds it with all three values at once. The Parcel
 * constructor restores them in write order, int then string then list, rebuilding each child
 * through NRCContactChildModel.CREATOR.
 */
package com.zenveren.mayonline.myan.app.models.nrc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NRCContactParentModel implements Parcelable {
    private int id;
    private String heading;
    private ArrayList<NRCContactChildModel> nrcContactChildList;

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes show up here.
     * getNrcContactChildList likewise hands out that same list.
     */
    public NRCContactParentModel(int id, String heading, ArrayList<NRCContactChildModel> nrcContactChildList) {
        this.id = id;
        this.heading = heading;
        this.nrcContactChildList = nrcContactChildList;
    }

    /**
     * createTypedArrayList builds a fresh ArrayList, so the restored group does not share its
     * child list with the one written. A null list comes back as null.
     */
    protected NRCContactParentModel(Parcel in) {
        id = in.readInt();
        heading = in.readString();
        nrcContactChildList = in.createTypedArrayList(NRCContactChildModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(heading);
        dest.writeTypedList(nrcContactChildList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public ArrayList<NRCContactChildModel> getNrcContactChildList() {
        return nrcContactChildList;
    }

    public void setNrcContactChildList(ArrayList<NRCContactChildModel> nrcContactChildList) {
        this.nrcContactChildList = nrcContactChildList;
    }

    @Override
    public String toString() {
        return "NRCContactParentModel{" +
                "id=" + id +
                ", heading='" + heading + '\'' +
                ", nrcContactChildList=" + nrcContactChildList +
                '}';
    }

    /**
     * Parcel finds this field by its exact name, so it must stay public, static and called
     * CREATOR.
     */
    public static final Creator<NRCContactParentModel> CREATOR = new Creator<NRCContactParentModel>() {
        @Override
        public NRCContactParentModel createFromParcel(Parcel in) {
            return new NRCContactParentModel(in);
        }

        @Override
        public NRCContactParentModel[] newArray(int size) {
            return new NRCContactParentModel[size];
        }
    };
}
