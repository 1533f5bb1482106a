/*
 * Holds one article that Gson reads from the keys Id, Title, Description, PhotoUrl, AudioUrl, Type
 * and Link, and passes it between screens as a Parcelable. Its fields have getters only, so after
 * parsing or unparceling the article stays as received. The Parcel constructor reads an int, four
 * strings, an int and a string, in the same order writeToParcel writes them.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An article of savetheChildren/getArticleBabylist. type 3 is an external link (link) opened in
 * the browser; other types open the detail screen with photo, text and optional audio.
 */
public class STCArticleModel implements Parcelable {

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("PhotoUrl")
    private String photoUrl;

    @Expose
    @SerializedName("AudioUrl")
    private String audioUrl;

    /**
     * Stays 0 when the JSON lacks the key.
     */
    @Expose
    @SerializedName("Type")
    private int type;

    /**
     * Stays null when the JSON has no Link key; any missing string key leaves its field null in
     * the same way.
     */
    @Expose
    @SerializedName("Link")
    private String link;


    public STCArticleModel() {

    }

    protected STCArticleModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        photoUrl = in.readString();
        audioUrl = in.readString();
        // type is read after audioUrl because writeToParcel writes it there, between the strings.
        type = in.readInt();
        link = in.readString();
    }

    public static final Creator<STCArticleModel> CREATOR = new Creator<STCArticleModel>() {
        @Override
        public STCArticleModel createFromParcel(Parcel in) {
            return new STCArticleModel(in);
        }

        @Override
        public STCArticleModel[] newArray(int size) {
            return new STCArticleModel[size];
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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(photoUrl);
        parcel.writeString(audioUrl);
        parcel.writeInt(type);
        parcel.writeString(link);
    }
}
