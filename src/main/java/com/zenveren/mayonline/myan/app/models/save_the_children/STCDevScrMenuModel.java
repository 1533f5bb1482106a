/*
 * Describes one menu entry: an int for its logo resource, a title, a type code, completion and
 * lock flags, and a serial position. It moves between Android components as a Parcelable and has
 * no Gson annotations. The parcel constructor and writeToParcel must keep the same order for all
 * seven fields. The two booleans each travel as one byte, 1 for true and 0 for false.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

public class STCDevScrMenuModel implements Parcelable {

    private int id;
    private int logoResId;
    private String title;
    private int type;
    private boolean isCompleted;
    private boolean isLocked;
    private int serial;


    /**
     * Leaves all fields at Java defaults: 0, null and false.
     */
    public STCDevScrMenuModel() {

    }

    /**
     * Sets every field at once; the arguments follow the same order as the parcel layout.
     */
    public STCDevScrMenuModel(int id, int logoResId, String title, int type, boolean isCompleted, boolean isLocked, int serial) {
        this.id = id;
        this.logoResId = logoResId;
        this.title = title;
        this.type = type;
        this.isCompleted = isCompleted;
        this.isLocked = isLocked;
        this.serial = serial;
    }

    /**
     * Reads in write order. isCompleted comes before isLocked, so swapping them on only one side
     * would exchange the two flags.
     */
    protected STCDevScrMenuModel(Parcel in) {
        id = in.readInt();
        logoResId = in.readInt();
        title = in.readString();
        type = in.readInt();
        isCompleted = in.readByte() != 0;
        isLocked = in.readByte() != 0;
        serial = in.readInt();
    }

    /**
     * Rebuilds entries from a parcel and creates typed arrays when Android unpacks a list of them.
     */
    public static final Creator<STCDevScrMenuModel> CREATOR = new Creator<STCDevScrMenuModel>() {
        @Override
        public STCDevScrMenuModel createFromParcel(Parcel in) {
            return new STCDevScrMenuModel(in);
        }

        @Override
        public STCDevScrMenuModel[] newArray(int size) {
            return new STCDevScrMenuModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(logoResId);
        parcel.writeString(title);
        parcel.writeInt(type);
        parcel.writeByte((byte) (isCompleted ? 1 : 0));
        parcel.writeByte((byte) (isLocked ? 1 : 0));
        parcel.writeInt(serial);
    }

    /**
     * Leaves out logoResId, so two entries that differ only in their logo print the same.
     */
    @Override
    public String toString() {
        return "STCDevScrMenuModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", isCompleted=" + isCompleted +
                ", isLocked=" + isLocked +
                ", serial=" + serial +
                '}';
    }
}
