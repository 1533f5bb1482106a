package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

/**
 * One organization entry: a constitution chapter, a policy guideline or a state and division
 * association. Gson fills it from the Organization/* lists, and the list hands it to the detail
 * screen as the "orgmodel" Parcel extra.
 */
public class OrganizationModel implements Pageable, Parcelable {

    @SerializedName("Id")
    @Expose
    private int id;

    @SerializedName("Chapter")
    @Expose
    private String chapter;

    @SerializedName("Subject")
    @Expose
    private String subject;

    @SerializedName("Detail")
    @Expose
    private String detail;

    @SerializedName("PhotoUrl")
    @Expose
    private String photoUrl;

    /**
     * Reads id, chapter, subject, detail and photo URL in the order writeToParcel writes them.
     */
    protected OrganizationModel(Parcel in) {
        id = in.readInt();
        chapter = in.readString();
        subject = in.readString();
        detail = in.readString();
        photoUrl = in.readString();
    }

    public static final Creator<OrganizationModel> CREATOR = new Creator<OrganizationModel>() {
        @Override
        public OrganizationModel createFromParcel(Parcel in) {
            return new OrganizationModel(in);
        }

        @Override
        public OrganizationModel[] newArray(int size) {
            return new OrganizationModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getChapter() {
        return chapter;
    }

    public String getSubject() {
        return subject;
    }

    public String getDetail() {
        return detail;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(chapter);
        dest.writeString(subject);
        dest.writeString(detail);
        dest.writeString(photoUrl);
    }
}
