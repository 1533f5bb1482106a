/*
 * Holds the play-plan results for one access time: a date string from the "AccessTime" key and,
 * from "babyActivityResults", a list of STCDevScrPlayPlanModel with one entry per played domain.
 * Gson builds the whole tree, so the nested lists come out as given in the JSON.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class STCDevScrPlayPlanWrapperModel {

    /**
     * Kept as the raw string from JSON; no date parsing happens here.
     */
    @Expose
    @SerializedName("AccessTime")
    private String date;

    @Expose
    @SerializedName("babyActivityResults")
    private List<STCDevScrPlayPlanModel> playedDomains;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<STCDevScrPlayPlanModel> getPlayedDomains() {
        return playedDomains;
    }

    public void setPlayedDomains(List<STCDevScrPlayPlanModel> playedDomains) {
        this.playedDomains = playedDomains;
    }

    @Override
    public String toString() {
        return "STCDevScrPlayPlanWrapperModel{" +
                "date='" + date + '\'' +
                ", playedDomains=" + playedDomains +
                '}';
    }
}
