package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tile of a menu grid, built in code. The id selects what a tap opens, the icon is a drawable
 * resource id, and count is the badge number (0 hides the badge). Travels between screens as a
 * Parcel (PassCodeActivity to PortalOnOffActivity).
 */
public class MainMenuModel implements Parcelable {

    private int id;
    private String title;
    private int icon;
    private int count;

    public MainMenuModel() {
    }

    /**
     * Reads id, title, icon and count in the order writeToParcel writes them.
     */
    protected MainMenuModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        icon = in.readInt();
        count = in.readInt();
    }

    public static final Creator<MainMenuModel> CREATOR = new Creator<MainMenuModel>() {
        @Override
        public MainMenuModel createFromParcel(Parcel in) {
            return new MainMenuModel(in);
        }

        @Override
        public MainMenuModel[] newArray(int size) {
            return new MainMenuModel[size];
        }
    };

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(icon);
        dest.writeInt(count);
    }
}
