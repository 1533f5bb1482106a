package com.zenveren.mayonline.myan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A health portal agent profile. Sent as the body of WWAgent/Insert and WWAgent/Update, and
 * returned by those and by WWAgent/Detail_memphno. An update sends back the object the detail call
 * returned, so the id Gson filled in travels with it.
 */
public class WwaAgent {

    /**
     * Server id of the profile, filled by Gson and sent back unchanged on update.
     */
    @SerializedName("Id")
    @Expose
    private int id;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("NickName")
    @Expose
    private String nickName;

    @SerializedName("Phone")
    @Expose
    private String phone;

    /**
     * State or division the agent works in.
     */
    @SerializedName("Location")
    @Expose
    private String location;

    @SerializedName("Background")
    @Expose
    private String background;

    /**
     * Month and year the agent joined as "<month>-<year>", e.g. "5-2024".
     */
    @SerializedName("JoinDate")
    @Expose
    private String joinDate;

    /**
     * Free "about" text.
     */
    @SerializedName("Text")
    @Expose
    private String text;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
