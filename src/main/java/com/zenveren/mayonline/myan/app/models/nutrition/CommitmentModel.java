/*
 * Holds one commitment entry that Gson fills from the JSON keys CommitmentId, Title, IntChapterID,
 * activepic and inactivepic, plus a local isCommit flag that has no SerializedName of its own. The
 * object can be passed between Android components as a Parcelable. writeToParcel flattens the six
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Setters let callers change any field after parsing, including the flag.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommitmentModel implements Parcelable {

    @SerializedName("CommitmentId")
    private String id;
    @SerializedName("Title")
    private String title;
    @SerializedName("IntChapterID")
    private int chapterId;
    @SerializedName("activepic")
    private String activeLogoName;
    @SerializedName("inactivepic")
    private String inactiveLogoName;
    /**
     * Carries no SerializedName, so Gson matches it only to a JSON key spelled isCommit. It is
     * parcelled as a single byte.
     */
    private boolean isCommit;

    /**
     * Gives a no-argument constructor, which lets Gson or a caller build an empty instance and
     * fill it later through the setters.
     */
    public CommitmentModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping any two reads
     * would shift every later value; for example, reading chapterId before title would take the
     * title's bytes as an int.
     */
    protected CommitmentModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        chapterId = in.readInt();
        activeLogoName = in.readString();
        inactiveLogoName = in.readString();
        // A nonzero byte means true, so a written 1 comes back as true and a 0 as false.
        isCommit = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<CommitmentModel> CREATOR = new Creator<CommitmentModel>() {
        @Override
        public CommitmentModel createFromParcel(Parcel in) {
            return new CommitmentModel(in);
        }

        @Override
        public CommitmentModel[] newArray(int size) {
            return new CommitmentModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getActiveLogoName() {
        return activeLogoName;
    }

    public void setActiveLogoName(String activeLogoName) {
        this.activeLogoName = activeLogoName;
    }

    public String getInactiveLogoName() {
        return inactiveLogoName;
    }

    public void setInactiveLogoName(String inactiveLogoName) {
        this.inactiveLogoName = inactiveLogoName;
    }

    public boolean isCommit() {
        return isCommit;
    }

    public void setCommit(boolean commit) {
        isCommit = commit;
    }

    @Override
    public String toString() {
        return "CommitmentModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", chapterId=" + chapterId +
                ", activeLogoName='" + activeLogoName + '\'' +
                ", inactiveLogoName='" + inactiveLogoName + '\'' +
                ", isCommit=" + isCommit +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(chapterId);
        dest.writeString(activeLogoName);
        dest.writeString(inactiveLogoName);
        // Stores the boolean as one byte, 1 for true and 0 for false, which matches the read in
        // the Parcel constructor.
        dest.writeByte((byte) (isCommit ? 1 : 0));
    }
}
