/*
 * One entry of the lesson timeline, made usable as a Pageable. It holds a label, a picture
 * reference, a week or month number, a display string and a type. No value is derived here; every
 * field holds exactly what was last set.
 */
package com.zenveren.mayonline.myan.app.models;

import com.zenveren.mayonline.myan.app.helper.Pageable;

public class LessonTimelineModel implements Pageable {

    private String weekOrMonthText;
    private String picture;
    /**
     * The number and its display string are stored separately, and nothing keeps them in sync. For
     * example, setting the number to 12 leaves the display string unchanged.
     */
    private int weeksOrMonthNum;
    private String weeksMonthDisplay;
    /**
     * The type string may show whether the entry counts weeks or months, but this class never
     * reads it.
     */
    private String type;

    public String getWeekOrMonthText() {
        return weekOrMonthText;
    }

    public void setWeekOrMonthText(String weekOrMonthText) {
        this.weekOrMonthText = weekOrMonthText;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getWeeksOrMonthNum() {
        return weeksOrMonthNum;
    }

    public void setWeeksOrMonthNum(int weeksOrMonthNum) {
        this.weeksOrMonthNum = weeksOrMonthNum;
    }

    public String getWeeksMonthDisplay() {
        return weeksMonthDisplay;
    }

    public void setWeeksMonthDisplay(String weeksMonthDisplay) {
        this.weeksMonthDisplay = weeksMonthDisplay;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
