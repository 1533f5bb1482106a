package com.zenveren.mayonline.myan.app.models.christian_aid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of Christian Aid notifications with the number of pages. The list is null, not empty,
 * when the JSON has no "Results" key.
 */
public class CaNotificationWrapperModel {

    @Expose
    @SerializedName("TotalPages")
    private int totalPages;

    @Expose
    @SerializedName("Results")
    private ArrayList<CaNotificationModel> caNotificationModelArrayList;

    public int getTotalPages() {
        return totalPages;
    }

    public ArrayList<CaNotificationModel> getCaNotificationModelArrayList() {
        return caNotificationModelArrayList;
    }
}
