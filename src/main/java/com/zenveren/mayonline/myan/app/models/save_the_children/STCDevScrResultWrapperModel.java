package com.zenveren.mayonline.myan.app.models.save_the_children;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One past screening result of C4CDPlus_STC/getDevelopmentResult: the STCDevScrResultModel keys
 * plus the date it was taken ("AccessTime", shown as it comes).
 */
public class STCDevScrResultWrapperModel {

    @Expose
    @SerializedName("AccessTime")
    private String date;

    @Expose
    @SerializedName("result")
    private String result;

    @Expose
    @SerializedName("Description")
    private String action;

    @Expose
    @SerializedName("rcmArticles")
    private List<STCDevScrActivityModel> recommendedActivities;

    public String getDate() {
        return date;
    }

    public String getResult() {
        return result;
    }

    public String getAction() {
        return action;
    }

    public List<STCDevScrActivityModel> getRecommendedActivities() {
        return recommendedActivities;
    }
}
