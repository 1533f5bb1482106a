/*
 * Builds an immutable request body that Gson turns into JSON to report one progress entry for a
 * caregiver and child. All six fields are final and set once by the constructor, so each report
 * needs a new instance.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class STCProgressPostModel {
    @SerializedName("CaregiverID")
    @Expose
    private final int caregiverId;
    @SerializedName("ChildId")
    @Expose
    private final int childId;
    /**
     * Sent under the key ProgresslinkId, which differs from the Java name tagOrContentId; the
     * receiving side sees only the JSON key.
     */
    @SerializedName("ProgresslinkId")
    @Expose
    private final int tagOrContentId;
    @SerializedName("AgeRange")
    @Expose
    private final int ageRange;
    @SerializedName("ProgressType")
    @Expose
    private final int type;
    @SerializedName("UserPhoneno")
    @Expose
    private final String userPhoneNo;

    /**
     * Five of the arguments are positional ints, so swapping caregiverId, childID, tagOrContentId,
     * ageRange or type compiles without error but sends wrong data.
     */
    public STCProgressPostModel(int caregiverId, int childID, int tagOrContentId, int ageRange, int type, String userPhoneNo) {
        this.caregiverId = caregiverId;
        this.childId = childID;
        this.tagOrContentId = tagOrContentId;
        this.ageRange = ageRange;
        this.type = type;
        this.userPhoneNo = userPhoneNo;
    }

    public int getCaregiverId() {
        return caregiverId;
    }

    public int getChildId() {
        return childId;
    }

    public int getTagOrContentId() {
        return tagOrContentId;
    }

    public int getAgeRange() {
        return ageRange;
    }

    public int getType() {
        return type;
    }

    public String getUserPhoneNo() {
        return userPhoneNo;
    }

    @Override
    public String toString() {
        return "STCProgressPostModel{" +
                "caregiverId=" + caregiverId +
                ", childId=" + childId +
                ", tagOrContentId=" + tagOrContentId +
                ", ageRange=" + ageRange +
                ", type=" + type +
                ", userPhoneNo='" + userPhoneNo + '\'' +
                '}';
    }
}
