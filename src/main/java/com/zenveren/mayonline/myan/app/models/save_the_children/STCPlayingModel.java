/*
 * Holds one playing activity with its skills as Gson reads them from JSON. It also holds two
 * flags, isLocked and isCompleted, which the JSON lacks, so they start false until the setters
 * copy them in. The whole model, skills and flags included, is Parcelable, so a screen can hand
 * the activity on after the flags are set. The Parcel constructor and writeToParcel must list the
 * ten values in the same order, and the skills list goes through STCSkillModel's own Parcel code.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A playing activity of savetheChildren/getallPlaying. priority orders the list (1 first).
 * isLocked and isCompleted are not in the JSON: they are copied from the matching STCCheckPoint
 * before the list is shown, and travel with the model through the Parcel.
 */
public class STCPlayingModel implements Parcelable {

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
    @SerializedName("AudioUrl")
    private String audioUrl;

    @Expose
    @SerializedName("GifURL")
    private String gifURL;

    @Expose
    @SerializedName("Dia")
    private String dia;

    @Expose
    @SerializedName("Priority")
    private int priority;

    @Expose
    @SerializedName("Skills")
    private List<STCSkillModel> skills;

    /**
     * These two fields carry no Gson annotations and are set through setLocked and setCompleted.
     */
    private boolean isLocked;
    private boolean isCompleted;


    public STCPlayingModel() {

    }

    protected STCPlayingModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        audioUrl = in.readString();
        gifURL = in.readString();
        dia = in.readString();
        priority = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a reply
        // without Skills stays null after a Parcel round trip.
        skills = in.createTypedArrayList(STCSkillModel.CREATOR);
        // Each flag travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        isLocked = in.readByte() != 0;
        isCompleted = in.readByte() != 0;
    }

    public static final Creator<STCPlayingModel> CREATOR = new Creator<STCPlayingModel>() {
        @Override
        public STCPlayingModel createFromParcel(Parcel in) {
            return new STCPlayingModel(in);
        }

        @Override
        public STCPlayingModel[] newArray(int size) {
            return new STCPlayingModel[size];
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

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getGifURL() {
        return gifURL;
    }

    public String getDia() {
        return dia;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Returns the list Gson built itself, not a copy, so changes made through it reach the model.
     */
    public List<STCSkillModel> getSkills() {
        return skills;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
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
        parcel.writeString(audioUrl);
        parcel.writeString(gifURL);
        parcel.writeString(dia);
        parcel.writeInt(priority);
        parcel.writeTypedList(skills);
        // The flags are written last, after the skills, in the same order the Parcel constructor
        // reads them.
        parcel.writeByte((byte) (isLocked ? 1 : 0));
        parcel.writeByte((byte) (isCompleted ? 1 : 0));
    }
}
