/*
 * A plain holder for a badge record: id, type, point value, description, photo, deleted flag and
 * access time. The class has no Gson annotations, and it does no checks or conversions.
 */
package com.zenveren.mayonline.myan.app.models;

public class BadgeModel {
    private int BadgeId;
    private String Type;
    private int Point;
    private String Description;
    private String Photo;
    private boolean IsDeleted;
    /**
     * The access time is stored as an unparsed string.
     */
    private String Accesstime;

    public int getBadgeId() {
        return BadgeId;
    }

    public void setBadgeId(int badgeId) {
        BadgeId = badgeId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    /**
     * Reads IsDeleted. The setter is setIsDeleted, so the getter and setter names do not follow
     * the same boolean pattern.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getAccesstime() {
        return Accesstime;
    }

    public void setAccesstime(String accesstime) {
        Accesstime = accesstime;
    }
}
