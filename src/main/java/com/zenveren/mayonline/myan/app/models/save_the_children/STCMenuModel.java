/*
 * Holds one menu entry, made of a title, an int logo resource id and either a numeric id or a list
 * of skill tags, and passes it between Android components as a Parcelable. Each public constructor
 * fills only one of id and skillTags, so the other keeps its default of 0 or null. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class STCMenuModel implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<STCMenuModel> CREATOR = new Creator<STCMenuModel>() {
        @Override
        public STCMenuModel createFromParcel(Parcel source) {
            return new STCMenuModel(source);
        }

        @Override
        public STCMenuModel[] newArray(int size) {
            return new STCMenuModel[size];
        }
    };
    private final String title;
    private final int logoResId;
    private ArrayList<Integer> skillTags;
    private int id;

    public STCMenuModel(int id, String title, int logoResId) {
        this.id = id;
        this.title = title;
        this.logoResId = logoResId;
    }

    public STCMenuModel(ArrayList<Integer> skillTags, String title, int logoResId) {
        this.skillTags = skillTags;
        this.title = title;
        this.logoResId = logoResId;
    }

    /**
     * Reads title, logoResId, id and skillTags in exactly the order writeToParcel writes them,
     * since a mismatch would shift every later value. skillTags is always a fresh ArrayList here,
     * even for an entry first built with the id constructor.
     */
    protected STCMenuModel(Parcel in) {
        this.title = in.readString();
        this.logoResId = in.readInt();
        this.id = in.readInt();
        this.skillTags = new ArrayList<>();
        in.readList(this.skillTags, Integer.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public ArrayList<Integer> getSkillTags() {
        return skillTags;
    }

    public String getTitle() {
        return title;
    }

    public int getLogoResId() {
        return logoResId;
    }

    @Override
    public String toString() {
        return "STCMenuModel{" +
                "title='" + title + '\'' +
                ", id=" + id +
                ", skillTags=" + skillTags +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.logoResId);
        dest.writeInt(this.id);
        dest.writeList(this.skillTags);
    }
}
