/*
 * For one domain, identified by the integer "Tag" key, holds the list of STCDevScrActivityModel
 * entries found under the "C4CDPlus" key. Gson fills both fields from JSON, and the class adds
 * only accessors and toString.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class STCDevScrPlayPlanModel {

    @Expose
    @SerializedName("Tag")
    private int domainTag;

    /**
     * Stays null when the JSON has no "C4CDPlus" key, and the getter returns it unchanged.
     */
    @Expose
    @SerializedName("C4CDPlus")
    private List<STCDevScrActivityModel> activities;


    public int getDomainTag() {
        return domainTag;
    }

    public void setDomainTag(int domainTag) {
        this.domainTag = domainTag;
    }

    public List<STCDevScrActivityModel> getActivities() {
        return activities;
    }

    public void setActivities(List<STCDevScrActivityModel> activities) {
        this.activities = activities;
    }

    @Override
    public String toString() {
        return "STCDevScrPlayPlanModel{" +
                "domainTag=" + domainTag +
                ", activities=" + activities +
                '}';
    }
}
