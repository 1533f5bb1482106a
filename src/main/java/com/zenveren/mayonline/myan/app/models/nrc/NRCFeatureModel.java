package com.zenveren.mayonline.myan.app.models.nrc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A static NRC menu tile: an id the screens branch on, a title and a drawable resource id for the
 * icon (0 when the tile has none). Passed whole to the next screen as the "featureObj" extra.
 */
public class NRCFeatureModel implements Parcelable {
    private int id;
    private String title;
    private int icon;

    public NRCFeatureModel() {
    }

    protected NRCFeatureModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        icon = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(icon);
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public static final Creator<NRCFeatureModel> CREATOR = new Creator<NRCFeatureModel>() {
        @Override
        public NRCFeatureModel createFromParcel(Parcel in) {
            return new NRCFeatureModel(in);
        }

        @Override
        public NRCFeatureModel[] newArray(int size) {
            return new NRCFeatureModel[size];
        }
    };
}
