package com.zenveren.mayonline.myan.app.models.save_the_children;

/**
 * Local progress of one playing activity, keyed by its priority. Lists of these are kept as Gson
 * JSON in STCCheckPointPref, one list per tag, age range and child; they are never sent to the
 * server.
 */
public class STCCheckPoint {
    private int priority;
    private boolean isLocked;
    private boolean isCompleted;

    public STCCheckPoint(int priority, boolean isLocked, boolean isCompleted) {
        this.priority = priority;
        this.isLocked = isLocked;
        this.isCompleted = isCompleted;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }
}
