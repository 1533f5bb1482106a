package com.zenveren.mayonline.myan.app.models;

/**
 * Pairs the achievement earned at the end of a lesson with the lesson's activity rows, which
 * ActivityDbAccess has already composed into a JSON string.
 */
public class ActivityAndAchievementModel {

    private AchievementModel achievement;

    /**
     * JSON array text of the activity rows, as returned by composeActivityJsonFromSQLite.
     */
    private String activity;

    public AchievementModel getAchievement() {
        return achievement;
    }

    public void setAchievement(AchievementModel achievement) {
        this.achievement = achievement;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }
}
