/*
 * Entry built in code for a timeline, holding a title, an int image id, an int completeState and a
 * boolean lockState. It implements Parcelable so it can be passed between Android components, and
 * has no Gson annotations. Values are stored and returned exactly as given, so completeState is
 * not limited to any range here.
 */
package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NutritionTimelineModel implements Parcelable {

    private String title            ;
    private int    logoImageResId   ;
    private int    completeState    ;
    private boolean lockState       ;

    public NutritionTimelineModel() {
    }

    public NutritionTimelineModel(String title, int logoImageResId, int completeState, boolean lockState) {
        this.title = title;
        this.logoImageResId = logoImageResId;
        this.completeState = completeState;
        this.lockState = lockState;
    }

    /**
     * Reads title, logoImageResId, completeState and then the lock flag, the exact order that
     * writeToParcel uses. Swapping the two ints on one side only would silently exchange their
     * values, since both are read as plain ints.
     */
    protected NutritionTimelineModel(Parcel in) {
        title = in.readString();
        logoImageResId = in.readInt();
        completeState = in.readInt();
        // lockState arrives as a byte and is true when nonzero; writeToParcel sends 1 for true and
        // 0 for false.
        lockState = in.readByte() != 0;
    }

    public static final Creator<NutritionTimelineModel> CREATOR = new Creator<NutritionTimelineModel>() {
        @Override
        public NutritionTimelineModel createFromParcel(Parcel in) {
            return new NutritionTimelineModel(in);
        }

        @Override
        public NutritionTimelineModel[] newArray(int size) {
            return new NutritionTimelineModel[size];
        }
    };

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(logoImageResId);
        dest.writeInt(completeState);
        dest.writeByte((byte) (lockState ? 1 : 0));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLogoImageResId() {
        return logoImageResId;
    }

    public void setLogoImageResId(int logoImageResId) {
        this.logoImageResId = logoImageResId;
    }

    public int getCompleteState() {
        return completeState;
    }

    public void setCompleteState(int completeState) {
        this.completeState = completeState;
    }

    public boolean isLockState() {
        return lockState;
    }

    public void setLockState(boolean lockState) {
        this.lockState = lockState;
    }

    /**
     * Reports the four fields in parcel order, with a null title shown as 'null'.
     */
    @Override
    public String toString() {
        return "NutritionTimelineModel{" +
                "title='" + title + '\'' +
                ", logoImageResId=" + logoImageResId +
                ", completeState=" + completeState +
                ", lockState=" + lockState +
                '}';
    }
}
