package com.zenveren.mayonline.myan.app.models;

/**
 * One row of the settings menu. The id decides what a tap opens, and the icon is a drawable
 * resource id.
 */
public class SettingModel {

    private int id;
    private String title;
    private int icon;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
