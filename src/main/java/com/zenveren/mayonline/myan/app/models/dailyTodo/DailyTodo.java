package com.zenveren.mayonline.myan.app.models.dailyTodo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A daily task the member did (e.g. "PlayLesson"), kept in the local daily todo table and sent in a
 * list to achievement/Dailytodo. The date is the day the task was done, as MyDateHelper formats it.
 */
public class DailyTodo {

    /**
     * Local row id; used to delete the row once the server accepted it.
     */
    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("Task")
    private String task;

    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("MemberPhone")
    private String memberPhone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }
}
