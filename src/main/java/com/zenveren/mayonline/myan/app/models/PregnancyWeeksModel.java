package com.zenveren.mayonline.myan.app.models;

/**
 * One cell of the pregnancy week grid, built in code by PregnancyInfoActivity for weeks 5 to 40.
 * The selected cell is the member's current week.
 */
public class PregnancyWeeksModel {

    private int week;
    private String title;
    private boolean selected;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
