package com.zenveren.mayonline.myan.app.models.nrc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An NRC article card: title, description and a list of photo URLs. The adapter shows the first
 * three photos and opens the whole list in a slideshow; the model itself goes to the detail screen
 * as a Parcelable.
 */
public class NRCArticleModel implements Parcelable {
    private int id;
    private String title;
    private String description;
    private ArrayList<String> photoList;

    public NRCArticleModel() {
    }

    protected NRCArticleModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        photoList = in.createStringArrayList();
    }

    public static final Creator<NRCArticleModel> CREATOR = new Creator<NRCArticleModel>() {
        @Override
        public NRCArticleModel createFromParcel(Parcel in) {
            return new NRCArticleModel(in);
        }

        @Override
        public NRCArticleModel[] newArray(int size) {
            return new NRCArticleModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getPhotoList() {
        return photoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeStringList(photoList);
    }
}
