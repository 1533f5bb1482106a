/*
 * Holds one caregiver record that Gson turns to and from JSON under the keys Member_stcID,
 * PhNumber, Name, DOB, Gender, RelationWithChild, Type and LearningTime, and that travels between
 * screens as a Parcelable. A screen builds it with the no-arg constructor and setters. id has no
 * setter, so in this class only Gson or the Parcel fills it, and it stays 0 on an instance built
 * locally. The Parcel constructor and writeToParcel handle an int, six strings and an int in one
 * fixed order.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A caregiver (STC member). Filled by the registration screen and posted to
 * savetheChildren/addSTCMember; the server's copy carries the id. type is "MainCaregiver" or
 * "OtherCaregiver"; learningFrequency is the "time" chosen on the learning frequency screen.
 */
public class STCCaregiverModel implements Parcelable {

    @Expose
    @SerializedName("Member_stcID")
    private int id;

    @Expose
    @SerializedName("PhNumber")
    private String memberPhoneNumber;

    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * "yyyy-MM-ddTHH:mm:ss".
     */
    @Expose
    @SerializedName("DOB")
    private String dob;

    /**
     * gender, relationWithChild and type have setters but no getters; besides Gson, only
     * writeToParcel and toString read them.
     */
    @Expose
    @SerializedName("Gender")
    private String gender;

    @Expose
    @SerializedName("RelationWithChild")
    private String relationWithChild;

    @Expose
    @SerializedName("Type")
    private String type;

    /**
     * The JSON key is LearningTime even though the field is learningFrequency, so renaming the
     * field keeps the key, while changing the annotation changes what is sent.
     */
    @Expose
    @SerializedName("LearningTime")
    private int learningFrequency;


    public STCCaregiverModel() {

    }

    protected STCCaregiverModel(Parcel in) {
        id = in.readInt();
        memberPhoneNumber = in.readString();
        name = in.readString();
        dob = in.readString();
        gender = in.readString();
        relationWithChild = in.readString();
        type = in.readString();
        // learningFrequency is written last, so it is read last; the order here must match
        // writeToParcel.
        learningFrequency = in.readInt();
    }

    public static final Creator<STCCaregiverModel> CREATOR = new Creator<STCCaregiverModel>() {
        @Override
        public STCCaregiverModel createFromParcel(Parcel in) {
            return new STCCaregiverModel(in);
        }

        @Override
        public STCCaregiverModel[] newArray(int size) {
            return new STCCaregiverModel[size];
        }
    };

    public int getId() {
        return id;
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

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRelationWithChild(String relationWithChild) {
        this.relationWithChild = relationWithChild;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLearningFrequency() {
        // Returns 0 when the value was never set and was absent from the JSON.
        return learningFrequency;
    }

    public void setLearningFrequency(int learningFrequency) {
        this.learningFrequency = learningFrequency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(memberPhoneNumber);
        parcel.writeString(name);
        parcel.writeString(dob);
        parcel.writeString(gender);
        parcel.writeString(relationWithChild);
        parcel.writeString(type);
        parcel.writeInt(learningFrequency);
    }

    @Override
    public String toString() {
        // Includes every field, the phone number and date of birth among them.
        return "STCCaregiverModel{" +
                "id=" + id +
                ", memberPhoneNumber='" + memberPhoneNumber + '\'' +
                ", name='" + name + '\'' +
                ", dob='" + dob + '\'' +
                ", gender='" + gender + '\'' +
                ", relationWithChild='" + relationWithChild + '\'' +
                ", type='" + type + '\'' +
                ", learningFrequency=" + learningFrequency +
                '}';
    }
}
