package com.zenveren.mayonline.myan.app.models.christian_aid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

/**
 * One Christian Aid notification from IPANotificationRecord/getlistbytype. It is the same kind of
 * record as models.IPANotification, so the title and description keys match that class. Language 5
 * is shown as plain text, the others through the Myanmar text path.
 */
public class CaNotificationModel implements Pageable {

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Desc")
    private String description;

    @Expose
    @SerializedName("LanguageID")
    private int languageId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getLanguageId() {
        return languageId;
    }
}
