/*
 * Describes one child linked to a member, loaded from JSON through Gson and passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel move the same ten fields in
 * the same order. Any field that is added or moved must change in both places, or values are read
 * into the wrong fields. Two fields have no Gson annotations and are set in the app, not mapped to
 * a named JSON key.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class STCChildModel implements Parcelable {

    @Expose
    @SerializedName("Child_stcID")
    private int id;

    @Expose
    @SerializedName("Member_stcID")
    private int memberSTCId;

    @Expose
    @SerializedName("PhNumber")
    private String memberPhoneNumber;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("DOB")
    private String dob;

    @Expose
    @SerializedName("Gender")
    private String gender;

    /**
     * Starts as true, so a child built with the no-argument constructor, including one Gson fills
     * from JSON that lacks "IsPreborn", counts as pre-born until set otherwise.
     */
    @Expose
    @SerializedName("IsPreborn")
    private boolean isPreBorn = true;

    @Expose
    @SerializedName("GAge")
    private int gestationalAge;

    /**
     * Like ageRange below, this has no Gson annotation, yet both are still written to and read
     * from the parcel.
     */
    private String babyAgeInMMText;
    private int ageRange;


    /**
     * Leaves every field at its default: ints are 0, strings are null and isPreBorn is true.
     */
    public STCChildModel() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; the boolean comes back from
     * one byte, and any non-zero value means true.
     */
    protected STCChildModel(Parcel in) {
        id = in.readInt();
        memberSTCId = in.readInt();
        memberPhoneNumber = in.readString();
        name = in.readString();
        dob = in.readString();
        gender = in.readString();
        isPreBorn = in.readByte() != 0;
        gestationalAge = in.readInt();
        babyAgeInMMText = in.readString();
        ageRange = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a parcel and to size arrays of them; it must be
     * public, static and named CREATOR.
     */
    public static final Creator<STCChildModel> CREATOR = new Creator<STCChildModel>() {
        @Override
        public STCChildModel createFromParcel(Parcel in) {
            return new STCChildModel(in);
        }

        @Override
        public STCChildModel[] newArray(int size) {
            return new STCChildModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberSTCId() {
        return memberSTCId;
    }

    public void setMemberSTCId(int memberSTCId) {
        this.memberSTCId = memberSTCId;
    }

    public String getMemberPhoneNumber() {
        return memberPhoneNumber;
    }

    public void setMemberPhoneNumber(String memberPhoneNumber) {
        this.memberPhoneNumber = memberPhoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isPreBorn() {
        return isPreBorn;
    }

    public void setPreBorn(boolean preBorn) {
        isPreBorn = preBorn;
    }

    public int getGestationalAge() {
        return gestationalAge;
    }

    public void setGestationalAge(int gestationalAge) {
        this.gestationalAge = gestationalAge;
    }

    public String getBabyAgeInMMText() {
        return babyAgeInMMText;
    }

    public void setBabyAgeInMMText(String babyAgeInMMText) {
        this.babyAgeInMMText = babyAgeInMMText;
    }

    public int getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(int ageRange) {
        this.ageRange = ageRange;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values. isPreBorn goes out as one byte, 1 for true and 0 for false, which matches
     * the read in the parcel constructor. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(memberSTCId);
        parcel.writeString(memberPhoneNumber);
        parcel.writeString(name);
        parcel.writeString(dob);
        parcel.writeString(gender);
        parcel.writeByte((byte) (isPreBorn ? 1 : 0));
        parcel.writeInt(gestationalAge);
        parcel.writeString(babyAgeInMMText);
        parcel.writeInt(ageRange);
    }

    @Override
    public String toString() {
        return "STCChildModel{" +
                "id=" + id +
                ", memberSTCId=" + memberSTCId +
                ", memberPhoneNumber='" + memberPhoneNumber + '\'' +
                ", name='" + name + '\'' +
                ", dob='" + dob + '\'' +
                ", gender='" + gender + '\'' +
                ", isPreBorn=" + isPreBorn +
                ", gestationalAge=" + gestationalAge +
                ", babyAgeInMMText='" + babyAgeInMMText + '\'' +
                ", ageRange=" + ageRange +
                '}';
    }
}
