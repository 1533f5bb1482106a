/*
 * Holds a screening result: a result string, an action text read from the JSON key "Description",
 * and a list of recommended STCDevScrActivityModel entries. Gson fills it from JSON, and
 * Parcelable carries it between Android components. In both directions the two strings go first
 * and the list goes last.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class STCDevScrResultModel implements Parcelable {

    @Expose
    @SerializedName("result")
    private String result;

    /**
     * The Java name differs from the key: "Description" in JSON becomes action here.
     */
    @Expose
    @SerializedName("Description")
    private String action;

    @Expose
    @SerializedName("rcmArticles")
    private List<STCDevScrActivityModel> recommendedActivities;


    public STCDevScrResultModel() {

    }

    /**
     * createTypedArrayList rebuilds the list through STCDevScrActivityModel.CREATOR and returns
     * null when a null list was written.
     */
    protected STCDevScrResultModel(Parcel in) {
        result = in.readString();
        action = in.readString();
        recommendedActivities = in.createTypedArrayList(STCDevScrActivityModel.CREATOR);
    }

    public static final Creator<STCDevScrResultModel> CREATOR = new Creator<STCDevScrResultModel>() {
        @Override
        public STCDevScrResultModel createFromParcel(Parcel in) {
            return new STCDevScrResultModel(in);
        }

        @Override
        public STCDevScrResultModel[] newArray(int size) {
            return new STCDevScrResultModel[size];
        }
    };

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<STCDevScrActivityModel> getRecommendedActivities() {
        return recommendedActivities;
    }

    public void setRecommendedActivities(List<STCDevScrActivityModel> recommendedActivities) {
        this.recommendedActivities = recommendedActivities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes the list size and then each element's own fields without class names,
     * so the reader must use the matching CREATOR. A null list is written as a marker that reads
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(result);
        parcel.writeString(action);
        parcel.writeTypedList(recommendedActivities);
    }

    @Override
    public String toString() {
        return "STCDevScrResultModel{" +
                "result='" + result + '\'' +
                ", action='" + action + '\'' +
                ", recommendedActivities=" + recommendedActivities +
                '}';
    }
}
